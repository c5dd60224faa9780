/*
 * Holds one user's account data as plain fields with getters and setters and no logic of its own,
 * so it carries values between whatever fills it and whatever displays it. Being Serializable, an
 * instance can be written out and read back with all its instance fields, or passed between
 * Android components as a Serializable extra. Unset fields keep Java defaults: 0 for int, 0.0 for
 * double, false for boolean and null for String. toString renders every field, so a new field
 * appears there only if it is added by hand.
 */
package com.norrerio.std.beans;

import java.io.Serializable;

/**
 * 
 * User account info bean
 */
public class UserInfo implements Serializable {

	/**
	 * Serialized instances are read back only if this value matches, so changing it makes
	 * instances written with the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 21699209692974173L;
	private int id, letterCount, bankCount;
	private String realName, email;
	private String phone;
	/**
	 * lastLoginTime, like currentDate below, is kept as a String, so its format is whatever the
	 * caller stored; nothing here parses or checks it.
	 */
	private String loginName, loginPwd, lastLoginTime;
	/**
	 * Read through isEmailVerified, isMobileVerified, isIdcardVerified and isTranPsw; each stays
	 * false until its setter is called.
	 */
	private boolean emailVerified, mobileVerified, idcardVerified, tranPsw;
	private String friendlyTips; // 温馨提示
	private String currentDate;

	private boolean isRegisterThird; // 是否为第三方注册
	private String usrCustId, tgRegisUrl, idCard, inviteCode;
	/**
	 * Fields named with an is prefix keep it, but their accessors drop it: field isSetDealPwd is
	 * read by isSetDealPwd() and written by setSetDealPwd(boolean). isSetDealPwd and
	 * isDealPwdEmpty are set independently, so nothing here keeps them consistent with each other.
	 */
	private boolean isUserThirdAuthed, isTrustee, isSetDealPwd, isDealPwdEmpty; // 是否开户,是否托管，是否设置交易密码
	// 是否是黑名单,账号是否被锁定，是否有逾期未还款
	private boolean isBlackList, isLocked, isYuqiUnpaid;

	/**
	 * Amounts are stored as given with no rounding or currency scale, so callers must format them
	 * for display; locked here is an amount, distinct from the isLocked flag.
	 */
	private double totalProfit, totalInvest, total, available, locked,
			totalLoanAmount, totalDianfuAmount;

	private int safeLevel;

	/**
	 * Amounts kept as text, unlike the double fields above, so they come back exactly as set,
	 * including null.
	 */
	private String experAmount, expectedAmount;

	public double getAvailable() {
		return available;
	}

	public int getBankCount() {
		return bankCount;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public String getEmail() {
		return email;
	}

	public String getExpectedAmount() {
		return expectedAmount;
	}

	public String getExperAmount() {
		return experAmount;
	}

	public String getFriendlyTips() {
		return friendlyTips;
	}

	public int getId() {
		return id;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public int getLetterCount() {
		return letterCount;
	}

	public double getLocked() {
		return locked;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public String getPhone() {
		return phone;
	}

	public String getRealName() {
		return realName;
	}

	public int getSafeLevel() {
		return safeLevel;
	}

	public String getTgRegisUrl() {
		return tgRegisUrl;
	}

	public double getTotal() {
		return total;
	}

	public double getTotalDianfuAmount() {
		return totalDianfuAmount;
	}

	public double getTotalInvest() {
		return totalInvest;
	}

	public double getTotalLoanAmount() {
		return totalLoanAmount;
	}

	public double getTotalProfit() {
		return totalProfit;
	}

	public String getUsrCustId() {
		return usrCustId;
	}

	public boolean isBlackList() {
		return isBlackList;
	}

	public boolean isDealPwdEmpty() {
		return isDealPwdEmpty;
	}

	public boolean isEmailVerified() {
		return emailVerified;
	}

	public boolean isIdcardVerified() {
		return idcardVerified;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public boolean isMobileVerified() {
		return mobileVerified;
	}

	public boolean isRegisterThird() {
		return isRegisterThird;
	}

	public boolean isSetDealPwd() {
		return isSetDealPwd;
	}

	public boolean isTranPsw() {
		return tranPsw;
	}

	public boolean isTrustee() {
		return isTrustee;
	}

	public boolean isUserThirdAuthed() {
		return isUserThirdAuthed;
	}

	public boolean isYuqiUnpaid() {
		return isYuqiUnpaid;
	}

	public void setAvailable(double available) {
		this.available = available;
	}

	public void setBankCount(int bankCount) {
		this.bankCount = bankCount;
	}

	public void setBlackList(boolean isBlackList) {
		this.isBlackList = isBlackList;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public void setDealPwdEmpty(boolean isDealPwdEmpty) {
		this.isDealPwdEmpty = isDealPwdEmpty;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailVerified(boolean emailVerified) {
		this.emailVerified = emailVerified;
	}

	public void setExpectedAmount(String expectedAmount) {
		this.expectedAmount = expectedAmount;
	}

	public void setExperAmount(String experAmount) {
		this.experAmount = experAmount;
	}

	public void setFriendlyTips(String friendlyTips) {
		this.friendlyTips = friendlyTips;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIdcardVerified(boolean idcardVerified) {
		this.idcardVerified = idcardVerified;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setLetterCount(int letterCount) {
		this.letterCount = letterCount;
	}

	/**
	 * setLocked is overloaded: this double version sets the amount read by getLocked, and the
	 * boolean version below sets the flag read by isLocked. The argument type decides which one
	 * runs, so setLocked(0) stores 0.0 as the amount, while setLocked(false) clears the flag.
	 */
	public void setLocked(double locked) {
		this.locked = locked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setMobileVerified(boolean mobileVerified) {
		this.mobileVerified = mobileVerified;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRegisterThird(boolean isRegisterThird) {
		this.isRegisterThird = isRegisterThird;
	}

	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}

	public void setSetDealPwd(boolean isSetDealPwd) {
		this.isSetDealPwd = isSetDealPwd;
	}

	public void setTgRegisUrl(String tgRegisUrl) {
		this.tgRegisUrl = tgRegisUrl;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public void setTotalDianfuAmount(double totalDianfuAmount) {
		this.totalDianfuAmount = totalDianfuAmount;
	}

	public void setTotalInvest(double totalInvest) {
		this.totalInvest = totalInvest;
	}

	public void setTotalLoanAmount(double totalLoanAmount) {
		this.totalLoanAmount = totalLoanAmount;
	}

	public void setTotalProfit(double totalProfit) {
		this.totalProfit = totalProfit;
	}

	public void setTranPsw(boolean tranPsw) {
		this.tranPsw = tranPsw;
	}

	public void setTrustee(boolean isTrustee) {
		this.isTrustee = isTrustee;
	}

	public void setUserThirdAuthed(boolean isUserThirdAuthed) {
		this.isUserThirdAuthed = isUserThirdAuthed;
	}

	public void setUsrCustId(String usrCustId) {
		this.usrCustId = usrCustId;
	}

	public void setYuqiUnpaid(boolean isYuqiUnpaid) {
		this.isYuqiUnpaid = isYuqiUnpaid;
	}

	/**
	 * Builds one line from all fields in a fixed order, starting with safeLevel, by string
	 * concatenation, so null Strings print as "null" and doubles print in Java's default form, for
	 * example 1500.0.
	 */
	@Override
	public String toString() {
		return "UserInfo [safeLevel=" + safeLevel + ", phone=" + phone
				+ ", idCard=" + idCard + ", idcardVerified=" + idcardVerified
				+ ", isTrustee=" + isTrustee + ", emailVerified="
				+ emailVerified + ", id=" + id + ", tranPsw=" + tranPsw
				+ ", mobileVerified=" + mobileVerified + ", usrCustId="
				+ usrCustId + ", isUserThirdAuthed=" + isUserThirdAuthed
				+ ", isRegisterThird=" + isRegisterThird + ", email=" + email
				+ ", realName=" + realName + ", isSetDealPwd=" + isSetDealPwd
				+ ", isDealPwdEmpty=" + isDealPwdEmpty + ", tgRegisUrl="
				+ tgRegisUrl + ", letterCount=" + letterCount + ", bankCount="
				+ bankCount + ", loginPwd=" + loginPwd + ", totalProfit="
				+ totalProfit + ", totalInvest=" + totalInvest + ", total="
				+ total + ", available=" + available + ", locked=" + locked
				+ ", totalLoanAmount=" + totalLoanAmount
				+ ", totalDianfuAmount=" + totalDianfuAmount + ", experAmount="
				+ experAmount + ", expectedAmount=" + expectedAmount
				+ ", loginName=" + loginName + ", lastLoginTime="
				+ lastLoginTime + ", friendlyTips=" + friendlyTips
				+ ", currentDate=" + currentDate + ", inviteCode=" + inviteCode
				+ ", isBlackList=" + isBlackList + ", isLocked=" + isLocked
				+ ", isYuqiUnpaid=" + isYuqiUnpaid + "]";
	}

}
