/*
 * Gesture-password record for one user, holding the gesture string, user id, account name and a
 * locally kept login password, which Android passes between components as a Parcelable.
 * writeToParcel writes two ints and then three strings, and the Parcel constructor reads them back
 * in that same order. CREATOR supplies the LockPwdCreator that Android looks up to rebuild
 * instances.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Name: LockPwd.java
 * <p>Description: 手势密码信息实体类</p>
 */
public class LockPwd implements Parcelable {
	
	/** id */
	private int id;
	/** 用户id */
	private int userId;
	/** 手势 */
	private String pwd;
	/** 用户名称 */
	private String account;
	/** 登录密码（本地） */
	private String loginPwd;
	
	public LockPwd() {
		super();
	}
	
	/**
	 * The read order must exactly mirror writeToParcel; reordering either side shifts values into
	 * the wrong fields without any error.
	 */
	public LockPwd(Parcel in) {
		id = in.readInt();
		userId = in.readInt();
		pwd = in.readString();
		account = in.readString();
		loginPwd = in.readString();
	}
	
	@Override
	public int describeContents() {
		// Zero tells Android that the flattened data carries no file descriptors.
		return 0;
	}
	
	public String getAccount() {
		return account;
	}
	
	public int getId() {
		return id;
	}
	
	public String getLoginPwd() {
		return loginPwd;
	}
	
	public String getPwd() {
		return pwd;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public void setAccount(String account) {
		this.account = account;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}
	
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(userId);
		dest.writeString(pwd);
		dest.writeString(account);
		dest.writeString(loginPwd);
	}

	/**
	 * Android finds this public static field by name when unparcelling, so it must keep the name
	 * CREATOR.
	 */
	public final static Parcelable.Creator<LockPwd> CREATOR = new LockPwdCreator();

}
