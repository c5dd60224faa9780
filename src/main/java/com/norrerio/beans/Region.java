/*
 * Stores one region's name, id, level, parent id, path and telCode as plain fields with getters
 * and setters and no other logic.
 */
package com.norrerio.beans;

public class Region 
{
	private String name;
	private int id;
	private int level;
	/**
	 * An int, so a region whose parent was never set reads 0; nothing here checks that a region
	 * with that id exists.
	 */
	private int parentId;
	private String path;
	private String telCode;
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getTelCode() {
		return telCode;
	}
	public void setTelCode(String telCode) {
		this.telCode = telCode;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

}
