/*
 * Generic mutable item of an int id with key, type and value strings, all stored and returned
 * unchanged.
 */
package com.norrerio.beans;

public class KeyValueItem {
	private int id;
	private String key;
	private String type;
	private String value;
	
	public KeyValueItem(int id, String key, String type, String value) {
		super();
		this.id = id;
		this.key = key;
		this.type = type;
		this.value = value;
	}

	public KeyValueItem() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "GoodsLoanMoney [id=" + id + ", key=" + key + ", type=" + type + ", value=" + value + "]";
	}
	
	
}
