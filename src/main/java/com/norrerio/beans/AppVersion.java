/*
 * Holds one version-update record as parsed from the server: a numeric id to compare, a display
 * name, a download url, a force-update flag and release notes.
 */
package com.norrerio.beans;

/**
 * 版本更新信息
 */
public class AppVersion {
	/** 版本号（与本地versionCode比较） */
	private int versionId;
	private String versionName;
	/** 下载地址 */
	private String url;
	/** 是否强制更新：yes/no */
	private String ifUpdate;
	/** 更新说明 */
	private String descr;

	/**
	 * An int, so it can be compared numerically with the installed versionCode; versionName is
	 * display text only.
	 */
	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The flag is text, not a boolean, so a check must compare strings; null matches neither "yes"
	 * nor "no".
	 */
	public String getIfUpdate() {
		return ifUpdate;
	}

	public void setIfUpdate(String ifUpdate) {
		this.ifUpdate = ifUpdate;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}
}
