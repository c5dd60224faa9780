/*
 * Mutable holder for one attachment: its id, a numeric type id with a matching display name, and a
 * URL string, set and read through unchecked accessors.
 */
package com.norrerio.beans;

public class AttachmentInfo {
	
	private int id;
	private int typeId;
	private String typeName;
	private String url;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTypeId() {
		return typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
