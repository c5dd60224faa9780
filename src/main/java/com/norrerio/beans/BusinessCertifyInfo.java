/*
 * Wraps a single text value for one dictionary entry; nothing else is stored.
 */
package com.norrerio.beans;

/**
 * 商户认证的字典项（经营类型、所属行业）
 */
public class BusinessCertifyInfo {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
