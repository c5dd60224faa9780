/*
 * Holds one user's profile, verification flags, account totals and display values as a
 * Serializable bean with getters, setters and a toString. Values are only stored and returned: no
 * setter checks or derives anything. Flags such as idcardVerified and isUserThirdAuthed, and
 * amounts such as total, available and locked, stay consistent only if the code filling the object
 * sets them together. A few fields start with non-default values, and toString prints most of the
 * fields but not all of them.
 */
package com.norrerio.beans;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable{
	/**
	 * Held constant so that UserInfo objects serialized earlier still deserialize after compatible
	 * field changes; a different value makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 21699209692974173L;
	/**
	 * Starts at -1 instead of 0, so a fresh object reads -1 until setAuthenManager runs.
	 */
	private int authenManager = -1;//身份验证管理器:授权通知
	private int safeLevel;//用户安全级别
	private String phone;//手机号码
	private String idCard;//真实身份证号
	private boolean idcardVerified;//是否通过身份认证(实名认证)
	private boolean isTrustee;//是否在第三方托管资金.是true
	/**
	 * A Boolean wrapper, unlike the other flags: it starts as false but can be set to null, and
	 * using a null value in an if or with ! throws NullPointerException on unboxing.
	 */
	private Boolean isBindCard = false;//是否绑了银行卡 默认false
	private boolean emailVerified;//是否通过邮箱认证
	private boolean mobileVerified;//是否通过手机认证
	/**
	 * An int, so a user whose id was never set reads 0.
	 */
	private int id;//当前用户的ID
	private boolean tranPsw;//有否交易密码
	private String usrCustId;//标识
	private String email;//邮箱
	private String merchantType;//商户类型
	private String realName;//用户真实姓名
	private boolean isUserThirdAuthed;//用户已被第三方认证，即完成实名认证、预留手机号认证、预留身份证认证三项则为true
	private boolean isRegisterThird;//当前用户是否已在第三方进行注册
	private boolean isSetDealPwd;//用户是否已设置交易管理密码
	private boolean isDealPwdEmpty;//用户是否在第三方已清空交易密码，true为已清空
	private String tgRegisUrl;//第三方注册链接请求URL
	private int letterCount;//未读站内信数量
	private int bankCount;//银行卡数量
	private String loginPwd;//是否设置登录密码
	/**
	 * Totals marked 分 hold hundredths of a yuan, so a stored 12345 stands for 123.45 yuan; divide
	 * by 100 before showing them in yuan.
	 */
	private double totalProfit;//总收益,分
	private double totalInvest;//代收本,分
	private double total;//资产总额,分
	/**
	 * available and locked have no unit noted here, and nothing here checks them against total.
	 */
	private double available;//可用
	private double locked;//冻结
	/**
	 * Paid and unpaid principal and interest are only stored; they are not added into any total
	 * here and toString does not print them.
	 */
	private double paidPrincipal;
	private double paidInterest;
	private double unpaidPrincipal;
	private double unpaidInterest;
	private String level; //VIP等级
	private double totalLoanAmount;//累计借款金额
	private double totalDianfuAmount;//累计垫付总额
	/**
	 * experAmount and expectedAmount are Strings, unlike the double totals above, so they must be
	 * parsed before any arithmetic.
	 */
	private String experAmount;//体验金
	private String expectedAmount;//预期收益
	private String loginName;// 本地用户名
	private int ivrCount;//语音验证次数
	private String lastLoginTime;// 最后一次登录时间
	private String friendlyTips;// 温馨提示,用户累计完成多少笔，赚取多少金额
	private int points;//积分
	private ExperDetail experDetail;//体验金和总收益详情
	private String currentDate;//当前时间
	private String inviteCode;//邀请码
	private boolean isBlackList;//是否黑名单
	private boolean isLocked;//是否已锁定
	private boolean isYuqiUnpaid; //T/F 是否有逾期未还款标的
	/**
	 * Starts as an empty String rather than null, so getAvatarUrl returns a non-null value unless
	 * setAvatarUrl is given null.
	 */
	private String avatarUrl = "";//头像URL
	private boolean isBid;//是否投资过
	
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public int getIvrCount() {
		return ivrCount;
	}
	public void setIvrCount(int ivrCount) {
		this.ivrCount = ivrCount;
	}
	public ExperDetail getExperDetail() {
		return experDetail;
	}
	public void setExperDetail(ExperDetail experDetail) {
		this.experDetail = experDetail;
	}
	public int getAuthenManager() {
		return authenManager;
	}
	public void setAuthenManager(int authenManager) {
		this.authenManager = authenManager;
	}
	
	public String getCurrentDate() {
		return currentDate;
	}
	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}
	public String getInviteCode() {
		return inviteCode;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public int getSafeLevel() {
		return safeLevel;
	}
	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public boolean isIdcardVerified() {
		return idcardVerified;
	}
	public void setIdcardVerified(boolean idcardVerified) {
		this.idcardVerified = idcardVerified;
	}

	/**
	 * Under JavaBeans naming, isTrustee() and setTrustee() form a property called trustee rather
	 * than isTrustee; this matters to any tool that maps properties by name.
	 */
	public boolean isTrustee() {
		return isTrustee;
	}
	public void setTrustee(boolean isTrustee) {
		this.isTrustee = isTrustee;
	}
	public double getAvailable() {
		return available;
	}
	public void setAvailable(double available) {
		this.available = available;
	}
	/**
	 * Returns the double amount field locked; the boolean isLocked flag is read through isLocked()
	 * instead.
	 */
	public double getLocked() {
		return locked;
	}
	/**
	 * Overloaded with setLocked(boolean): a numeric argument, even an int such as 5, widens to
	 * double and lands here, while true or false goes to the boolean version and sets isLocked.
	 */
	public void setLocked(double locked) {
		this.locked = locked;
	}
	public double getTotalLoanAmount() {
		return totalLoanAmount;
	}
	public void setTotalLoanAmount(double totalLoanAmount) {
		this.totalLoanAmount = totalLoanAmount;
	}
	public double getTotalDianfuAmount() {
		return totalDianfuAmount;
	}
	public void setTotalDianfuAmount(double totalDianfuAmount) {
		this.totalDianfuAmount = totalDianfuAmount;
	}
	public boolean isEmailVerified() {
		return emailVerified;
	}
	public void setEmailVerified(boolean emailVerified) {
		this.emailVerified = emailVerified;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public boolean isTranPsw() {
		return tranPsw;
	}
	public void setTranPsw(boolean tranPsw) {
		this.tranPsw = tranPsw;
	}
	public boolean isMobileVerified() {
		return mobileVerified;
	}
	public void setMobileVerified(boolean mobileVerified) {
		this.mobileVerified = mobileVerified;
	}
	public String getUsrCustId() {
		return usrCustId;
	}
	public void setUsrCustId(String usrCustId) {
		this.usrCustId = usrCustId;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getTgRegisUrl() {
		return tgRegisUrl;
	}
	public void setTgRegisUrl(String tgRegisUrl) {
		this.tgRegisUrl = tgRegisUrl;
	}
	public int getLetterCount() {
		return letterCount;
	}
	public void setLetterCount(int letterCount) {
		this.letterCount = letterCount;
	}
	public int getBankCount() {
		return bankCount;
	}
	public void setBankCount(int bankCount) {
		this.bankCount = bankCount;
	}

	public String getLoginPwd() {
		return loginPwd;
	}
	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}
	public double getTotalProfit() {
		return totalProfit;
	}
	public void setTotalProfit(double totalProfit) {
		this.totalProfit = totalProfit;
	}
	public double getTotalInvest() {
		return totalInvest;
	}
	public void setTotalInvest(double totalInvest) {
		this.totalInvest = totalInvest;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	/**
	 * isSetDealPwd() and setSetDealPwd() pair up as a JavaBeans property named setDealPwd.
	 */
	public boolean isSetDealPwd() {
		return isSetDealPwd;
	}
	public void setSetDealPwd(boolean isSetDealPwd) {
		this.isSetDealPwd = isSetDealPwd;
	}
	public String getExperAmount() {
		return experAmount;
	}
	public void setExperAmount(String experAmount) {
		this.experAmount = experAmount;
	}
	public String getExpectedAmount() {
		return expectedAmount;
	}
	public void setExpectedAmount(String expectedAmount) {
		this.expectedAmount = expectedAmount;
	}
	public String getFriendlyTips() {
		return friendlyTips;
	}
	public void setFriendlyTips(String friendlyTips) {
		this.friendlyTips = friendlyTips;
	}
	
	public boolean isUserThirdAuthed() {
		return isUserThirdAuthed;
	}
	public void setUserThirdAuthed(boolean isUserThirdAuthed) {
		this.isUserThirdAuthed = isUserThirdAuthed;
	}
	public boolean isRegisterThird() {
		return isRegisterThird;
	}
	public void setRegisterThird(boolean isRegisterThird) {
		this.isRegisterThird = isRegisterThird;
	}
	

	public boolean isBlackList() {
		return isBlackList;
	}
	public void setBlackList(boolean isBlackList) {
		this.isBlackList = isBlackList;
	}
	
	public boolean isLocked() {
		return isLocked;
	}
	/**
	 * Writes the isLocked flag, not the locked amount; Java picks the overload from the argument's
	 * compile-time type alone.
	 */
	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}
	public boolean isYuqiUnpaid() {
		return isYuqiUnpaid;
	}
	public void setYuqiUnpaid(boolean isYuqiUnpaid) {
		this.isYuqiUnpaid = isYuqiUnpaid;
	}
	
	public boolean isDealPwdEmpty() {
		return isDealPwdEmpty;
	}
	public void setDealPwdEmpty(boolean isDealPwdEmpty) {
		this.isDealPwdEmpty = isDealPwdEmpty;
	}
	public double getUnpaidPrincipal() {
		return unpaidPrincipal;
	}
	public void setUnpaidPrincipal(double unpaidPrincipal) {
		this.unpaidPrincipal = unpaidPrincipal;
	}
	public double getUnpaidInterest() {
		return unpaidInterest;
	}
	public void setUnpaidInterest(double unpaidInterest) {
		this.unpaidInterest = unpaidInterest;
	}
	public double getPaidPrincipal() {
		return paidPrincipal;
	}
	public void setPaidPrincipal(double paidPrincipal) {
		this.paidPrincipal = paidPrincipal;
	}
	public double getPaidInterest() {
		return paidInterest;
	}
	public void setPaidInterest(double paidInterest) {
		this.paidInterest = paidInterest;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getMerchantType() {
		return merchantType;
	}
	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}
	
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	/**
	 * Hands back the wrapper itself, which may be null after setIsBindCard(null), so a caller
	 * should check for null before using it as a condition.
	 */
	public Boolean isBindCard() {
		return isBindCard;
	}
	public void setIsBindCard(Boolean isBindCard) {
		this.isBindCard = isBindCard;
	}
	
	public boolean isBid() {
		return isBid;
	}
	public void setIsBid(boolean isBid) {
		this.isBid = isBid;
	}
	
	/**
	 * Prints 39 of the 50 fields, leaving out authenManager, isBindCard, points, ivrCount,
	 * experDetail, level, isBid and the four paid and unpaid principal and interest values. Null
	 * Strings appear as null, and doubles appear in Double.toString form, so 12345 shows as
	 * 12345.0.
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
				+ ", isYuqiUnpaid=" + isYuqiUnpaid + ", merchantType=" + merchantType
				+ ", avatarUrl=" + avatarUrl + "]";
	}

}
