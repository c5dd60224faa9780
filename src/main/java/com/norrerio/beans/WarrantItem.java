package com.norrerio.beans;

/**
 * A label and value pair for one line of guarantee details; toString is for logging and prints
 * both fields.
 */
public class WarrantItem {
	private String label;
	private String value;
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return "WarrantInfoIntroduction [label=" + label + ", value=" + value
				+ "]";
	}
	
}
