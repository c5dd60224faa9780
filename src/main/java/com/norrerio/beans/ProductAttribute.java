/*
 * One id, name and value triple describing a bid attribute; the empty constructor allows filling
 * through setters, while the other constructor sets all three at once.
 */
package com.norrerio.beans;

/**
 * 标中的各个属性！
 */
public class ProductAttribute {
	private int attrId;//属性id
	private String attrName;// 属性名
	private String attrValue;// 属性值

	public ProductAttribute() {
		super();
	}

	public ProductAttribute(int attrId, String attrName, String attrValue) {
		super();
		this.attrId = attrId;
		this.attrName = attrName;
		this.attrValue = attrValue;
	}

	public int getAttrId() {
		return attrId;
	}

	public void setAttrId(int attrId) {
		this.attrId = attrId;
	}

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}

	
}
