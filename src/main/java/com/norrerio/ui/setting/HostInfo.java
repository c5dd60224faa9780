/*
 * Plain bean that pairs a server's display name with its address. The no-argument constructor
 * leaves both fields null, and the adapter shows them as name(address).
 */
package com.norrerio.ui.setting;

public class HostInfo {

	private String name;// 服务器名称

	private String address;// 服务器地址

	public HostInfo() {
		super();
	}

	public HostInfo(String name, String address) {
		super();
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
