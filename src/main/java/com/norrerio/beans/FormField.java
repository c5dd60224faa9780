/*
 * Mutable bean holding one form field as an int id, a label and a value.
 */
package com.norrerio.beans;

public class FormField {

	private int fieldId;
	private String fieldLabel;
	private String fieldValue;

	/**
	 * Leaves fieldId at 0 and both strings null; the three-argument constructor sets all fields at
	 * once.
	 */
	public FormField() {
		
	}
	
	public FormField(int fieldId, String fieldLabel, String fieldValue) {
		this.fieldId = fieldId;
		this.fieldLabel = fieldLabel;
		this.fieldValue = fieldValue;
	}

	public int getFieldId() {
		return fieldId;
	}

	public void setFieldId(int fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldLabel() {
		return fieldLabel;
	}

	public void setFieldLabel(String fieldLabel) {
		this.fieldLabel = fieldLabel;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

}
