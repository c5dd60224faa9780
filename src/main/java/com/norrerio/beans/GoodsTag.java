/*
 * Simple id and name pair for a tag, with a no-argument constructor for empty creation and a
 * two-argument one that fills both fields.
 */
package com.norrerio.beans;

public class GoodsTag {
	
	private int id;
	private String name;

	public GoodsTag() {
		super();
	}

	public GoodsTag(int id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return "Tag [id=" + id + ", name=" + name + "]";
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
