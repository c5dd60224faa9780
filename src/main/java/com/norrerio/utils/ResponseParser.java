/*
 * ResponseParser turns server JSON replies into the app's bean objects. Most methods hand JSON
 * text straight to fastjson's parseArray or parseObject with a bean class, so reply keys bind to
 * bean properties by name. The rest walk a JSONArray or JSONObject by hand: they copy named keys,
 * strip thousands separators before parsing amounts, and map strings onto enum constants. Several
 * list parsers accept either a bare JSONArray or a JSONObject that wraps the array under "list".
 * Html2Text is a static helper that parseNewsInfo uses to reduce HTML article bodies to short
 * plain text. Apart from the lazily created shared instance there is no state, and the methods
 * need no particular call order.
 */
package com.norrerio.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.AccountInfo;
import com.norrerio.beans.Announcement;
import com.norrerio.beans.AppVersion;
import com.norrerio.beans.ArticleInfo;
import com.norrerio.beans.AttachmentInfo;
import com.norrerio.beans.AutoBid;
import com.norrerio.beans.BID_STATUS;
import com.norrerio.beans.BID_TYPE;
import com.norrerio.beans.Bank;
import com.norrerio.beans.BankCard;
import com.norrerio.beans.Banner;
import com.norrerio.beans.BackPlan;
import com.norrerio.beans.Bid;
import com.norrerio.beans.Bid2;
import com.norrerio.beans.BidRecord;
import com.norrerio.beans.Coupon;
import com.norrerio.beans.CreditDetail;
import com.norrerio.beans.CreditorBuyed;
import com.norrerio.beans.CreditorTurnOutedBean;
import com.norrerio.beans.ExperDetail;
import com.norrerio.beans.GoodsTag;
import com.norrerio.beans.InvestRecord;
import com.norrerio.beans.InvestRecord2;
import com.norrerio.beans.InvestRepayPlan;
import com.norrerio.beans.KeyValueItem;
import com.norrerio.beans.LETTER_FLAG;
import com.norrerio.beans.LoanDetail;
import com.norrerio.beans.LoanDetail2;
import com.norrerio.beans.LoanInfo;
import com.norrerio.beans.LoanInvestDetail;
import com.norrerio.beans.Letter;
import com.norrerio.beans.MoneyManage;
import com.norrerio.beans.MyPoints;
import com.norrerio.beans.PersonalInfo;
import com.norrerio.beans.ProductType;
import com.norrerio.beans.RepaymentPlan;
import com.norrerio.beans.Region;
import com.norrerio.beans.SysConfig;
import com.norrerio.beans.TradeRecord;
import com.norrerio.beans.UserInfo;
import com.norrerio.beans.WarrantInfo;
import com.norrerio.common.JSONObjectFetchResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class ResponseParser {
	
	/**
	 * Shared instance that getInstance creates on first use; the parser has no other fields, so
	 * reusing it carries no parse state between calls.
	 */
	private static ResponseParser instance;
	
	/**
	 * Creates the parser on the first call, and every later call returns that same object.
	 */
	public static ResponseParser getInstance(){
		if(instance == null){
			instance = new ResponseParser();
		}
		return instance;
	}
	
	/**
	 * 去掉HTMLTAG
	 */
	public static String Html2Text(String inputString) {
		String htmlStr = inputString; // 含html标签的字符串
		// textStr stays empty unless all three passes complete. Any exception therefore returns an
		// empty string, including the NullPointerException that a null input raises when it
		// reaches matcher.
		String textStr = "";
		java.util.regex.Pattern p_script;
		java.util.regex.Matcher m_script;
		java.util.regex.Pattern p_style;
		java.util.regex.Matcher m_style;
		java.util.regex.Pattern p_html;
		java.util.regex.Matcher m_html;
		try {
			// 定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script>
			String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
			// 定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style>
			String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";
			String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
			// Script and style blocks are removed whole, body included, before the generic tag
			// pass. If the tag pass ran first, "<script>x</script><b>Hi</b>" would become "xHi"
			// instead of "Hi". CASE_INSENSITIVE also catches <SCRIPT>. The lazy [\s\S]*? stops at
			// the first closing tag, so text between two separate script blocks survives.
			p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
			m_script = p_script.matcher(htmlStr);
			htmlStr = m_script.replaceAll(""); // 过滤script标签

			p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
			m_style = p_style.matcher(htmlStr);
			htmlStr = m_style.replaceAll(""); // 过滤style标签

			// Deletes any remaining "<...>" run. Entities such as &nbsp; are left in place for the
			// caller to handle.
			p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
			m_html = p_html.matcher(htmlStr);
			htmlStr = m_html.replaceAll(""); // 过滤html标签
			textStr = htmlStr;
		} catch (Exception e) {
		}
		
		return textStr;// 返回文本字符串
	}
	
	/**
	 * Expects JSON array text and binds each element to a Bid through fastjson's name-based
	 * property mapping; the analy methods below follow the same pattern with other bean classes.
	 */
	public List<Bid> analyBids(String jsonStr){
		return JSON.parseArray(jsonStr, Bid.class);
	}
	
	public Bid analyBid(String jsonStr){
		return JSON.parseObject(jsonStr, Bid.class);
	}
	
	public Bank analyBank(String jsonStr){
		return JSON.parseObject(jsonStr, Bank.class);
	}
	
	public List<MoneyManage> analyMoneyManage(String jsonStr){
		return JSON.parseArray(jsonStr, MoneyManage.class);
	}
	
	public LoanInvestDetail analyLoanInvestDetail(String jsonStr){
		return JSON.parseObject(jsonStr, LoanInvestDetail.class);
	}
	
	public PersonalInfo analyPersonalInfo(String jsonStr){
		return JSON.parseObject(jsonStr, PersonalInfo.class);
	}
	
	public List<ProductType> analyMortgageInfos(String jsonStr){
		return JSON.parseArray(jsonStr, ProductType.class);
	}
	
	public WarrantInfo analyWarrantInfo(String jsonStr){
		return JSON.parseObject(jsonStr, WarrantInfo.class);
	}
	
	public List<AttachmentInfo> analyAttatchmentInfos(String jsonStr){
		return JSON.parseArray(jsonStr, AttachmentInfo.class);
	}
	
	/**
	 * Each element binds to AutoBid, whatever the method name suggests.
	 */
	public List<AutoBid> analyInvestRecords(String jsonStr){
		return JSON.parseArray(jsonStr, AutoBid.class);
	}
	
	public List<CreditDetail> analyCreditorTransfers(String jsonStr){
		return JSON.parseArray(jsonStr, CreditDetail.class);
	}
	
	/**
	 * Binds the reply object to AccountInfo.
	 */
	public AccountInfo analyCreditorTransferDetail(String jsonStr){
		return JSON.parseObject(jsonStr, AccountInfo.class);
	}
	
	public List<RepaymentPlan> analyRepaymentPlans(String jsonStr){
		return JSON.parseArray(jsonStr, RepaymentPlan.class);
	}
	
	public List<GoodsTag> analyGoodsTags(String jsonStr){
		return JSON.parseArray(jsonStr, GoodsTag.class);
	}
	
	public List<KeyValueItem> analyGoodsLoanMoney(String jsonstr){
		return JSON.parseArray(jsonstr, KeyValueItem.class);
	}
	
	/**
	 * request must be a JSONArray or a JSONObject; any other type throws ClassCastException at the
	 * cast. A JSONObject without "list" leaves jarray null, and an empty list is returned.
	 */
	public List<ArticleInfo> parseNewsInfo(Object request,String jsonStr){
		JSONArray jarray;
		if(request instanceof JSONArray){
			jarray = (JSONArray) request;
		}else{
			JSONObject obj = (JSONObject)request;
			jarray = obj.getJSONArray("list");
		}
		List<ArticleInfo> list = new ArrayList<ArticleInfo>(15);
		if(jarray != null){
			for(int i = 0;i < jarray.size();i++){
				ArticleInfo ni = new ArticleInfo();
				JSONObject jo = jarray.getJSONObject(i);
				ni.setCatId(jo.getIntValue("catId"));
				ni.setId(jo.getIntValue("id"));
				ni.setTitle(jo.getString("title"));
				// Example: "<p>Hello&nbsp;world</p>\n" loses its tags in Html2Text, then trim
				// drops the newline, and finally "&nbsp;" is removed with no space put back,
				// giving "Helloworld". Tabs, CR and LF inside the text are deleted too, so lines
				// run together.
				String content = Html2Text(jo.getString("content")).trim().replace("\t", "").replace("\n", "").replace("\r", "").replace("&nbsp;", "");
				// Keeps only the first 60 chars as a preview. A 75-char text keeps indexes 0 to
				// 59, and text of 60 chars or fewer is kept whole.
				if(content.length() > 60){
					content = content.substring(0,60);
				}
				ni.setContent(content);
				
				ni.setPic(jo.getString("pic"));
				ni.setPublishDate(jo.getString("publishDate"));
				ni.setSourceFrom(jo.getString("sourceFrom"));
				list.add(ni);
			}
		}
		return list;
	}
	
	/**
	 * Uses the same array-or-wrapped-"list" rule as parseNewsInfo. Numeric keys read through
	 * getIntValue default to 0 when absent.
	 */
	public List<Region> parseProviceInfo(Object request){
		JSONArray jarray;
		if(request instanceof JSONArray){
			jarray = (JSONArray)request;
		}else{
			JSONObject obj = (JSONObject)request;
			jarray = obj.getJSONArray("list");
		}
		List<Region> list = new ArrayList<Region>(15);
		if(jarray != null){
			for(int i = 0;i < jarray.size();i++){
				Region region = new Region();
				JSONObject jo = jarray.getJSONObject(i);
				region.setId(jo.getIntValue("id"));
				region.setName(jo.getString("name"));
				region.setParentId(jo.getIntValue("parentId"));
				region.setPath(jo.getString("path"));
				region.setLevel(jo.getIntValue("levle"));
				region.setTelCode(jo.getString("telCode"));
				list.add(region);
			}
		}
		return list;
	}
	
	/**
	 * 解析公告
	 */
	public List<Announcement> parseNoticeData(JSONObjectFetchResult request) {
		// The list stays empty unless the code is exactly "000000" and data is a JSONObject whose
		// "list" has at least one element. Any other data type throws ClassCastException.
		List<Announcement> list = new ArrayList<Announcement>(15);
		String code = request.code;
		if (code != null && "000000".equals(code)) {
			if (request.data != null) {
				JSONObject jobj = (JSONObject) request.data;
				JSONArray jarray = jobj.getJSONArray("list");
				if (jarray != null && jarray.size() > 0) {
					list.clear();
					for (int i = 0; i < jarray.size(); i++) {
						JSONObject jo = jarray.getJSONObject(i);
						Announcement announ = new Announcement();
						announ.setId(jo.getIntValue("id"));
						announ.setTitle(jo.getString("title"));
						// The announcement time comes from the reply's "publishDate" key.
						announ.setTime(jo.getString("publishDate"));
						announ.setContent(jo.getString("content"));
						list.add(announ);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 解析Banner信息
	 */
	public List<Banner> parseBannerData(JSONObjectFetchResult request) {
		// Takes the same "000000" success check as parseNoticeData, but here data itself is cast
		// to a JSONArray rather than read from a "list" key.
		List<Banner> list = new ArrayList<Banner>(15);
		String code = request.code;
		if (code != null && "000000".equals(code)) {
			if (request.data != null) {
				JSONArray jsonArray = (JSONArray) request.data;
				if (jsonArray != null && jsonArray.size() > 0) {
					list.clear();
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						Banner banner = new Banner();
						banner.setImageUrl(jo.getString("pic"));
						banner.setTitle(jo.getString("title"));
						banner.setLinkUrl(jo.getString("link"));
						list.add(banner);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 解析MyAccount数据返回结果
	 */
	public UserInfo parseMyAccountUserInfoData(JSONObject object) {
		// object must contain both "currUser" and "accountInfo"; a missing one throws
		// NullPointerException at the first call made on it. Only "experDetail" is optional.
		UserInfo userInfo = new UserInfo();

		//体验金
		JSONObject experDetailObj = object.getJSONObject("currUser").getJSONObject("experDetail");
		ExperDetail experDetail = new ExperDetail();
		// With no experDetail node, every experience-fund field becomes the string "0.00", so
		// callers always receive a filled ExperDetail.
		if(experDetailObj==null){
			experDetail.setEarnInterest("0.00");
			experDetail.setExpBalance("0.00");
			experDetail.setExpTotal("0.00");
			experDetail.setInvAmount("0.00");
			experDetail.setWaitInterest("0.00");
		}else{
			experDetail.setEarnInterest(experDetailObj.getString("earnInterest"));
			experDetail.setExpBalance(experDetailObj.getString("expBalance"));
			experDetail.setExpTotal(experDetailObj.getString("expTotal"));
			experDetail.setInvAmount(experDetailObj.getString("invAmount"));
			experDetail.setWaitInterest(experDetailObj.getString("waitInterest"));
		}
		userInfo.setExperDetail(experDetail);
		
		// 账户信息结点
		JSONObject accountInfoObj = object.getJSONObject("accountInfo");

		userInfo.setCurrentDate(accountInfoObj.getString("currentDate"));
		userInfo.setFriendlyTips(accountInfoObj.getString("friendlyTips"));
		userInfo.setSetDealPwd(accountInfoObj.getBooleanValue("isSetDealPwd"));

		userInfo.setDealPwdEmpty(accountInfoObj.getBooleanValue("isDealPwdEmpty"));

		userInfo.setTrustee(accountInfoObj.getBooleanValue("isTrustee"));
		userInfo.setUnpaidPrincipal(accountInfoObj.getDoubleValue("unpaidPrincipal"));
		userInfo.setUnpaidInterest(accountInfoObj.getDoubleValue("unpaidInterest"));
		userInfo.setPaidPrincipal(accountInfoObj.getDoubleValue("paidPrincipal"));
		userInfo.setPaidInterest(accountInfoObj.getDoubleValue("paidInterest"));

		// These amounts arrive as formatted strings: "12,345.67" loses its commas to give
		// 12345.67. An absent key throws NullPointerException, and a non-numeric value throws
		// NumberFormatException, whereas the getDoubleValue fields above default to 0.
		userInfo.setTotalProfit(Double.valueOf(accountInfoObj.getString("totalProfit").replace(",", "")));
		userInfo.setTotal(Double.valueOf(accountInfoObj.getString("total").replace(",", "")));
		userInfo.setAvailable(Double.valueOf(accountInfoObj.getString("available").replace(",", "")));
		userInfo.setLocked(Double.valueOf(accountInfoObj.getString("locked").replace(",", "")));
		userInfo.setTotalLoanAmount(Double.valueOf(accountInfoObj.getString("totalLoanAmount").replace(",", "")));
		userInfo.setTotalInvest(Double.valueOf(accountInfoObj.getString("totalInvest").replace(",", "")));
		userInfo.setLevel(accountInfoObj.getString("level"));

		// ivrCount and points are read from the top-level object, not from accountInfo.
		userInfo.setIvrCount(object.getIntValue("ivrCount"));

		userInfo.setPoints(object.getIntValue("points"));

		// 当前用户信息
		JSONObject currUser = object.getJSONObject("currUser");

		// Verification flags are true only for "yes" in any letter case. A null or any other value
		// gives false.
		userInfo.setEmailVerified("yes".equalsIgnoreCase(currUser.getString("emailVerified")));
		userInfo.setIdcardVerified("yes".equalsIgnoreCase(currUser.getString("idcardVerified")));
		userInfo.setIsBindCard(currUser.getBoolean("isBindCard"));
		userInfo.setMobileVerified("yes".equalsIgnoreCase(currUser.getString("mobileVerified")));

		userInfo.setLastLoginTime(currUser.getString("lastLoginTime"));
		userInfo.setLetterCount(currUser.getIntValue("letterCount"));
		userInfo.setLoginName(currUser.getString("loginName"));
		userInfo.setId(currUser.getIntValue("userId"));

		userInfo.setUserThirdAuthed(currUser.getBooleanValue("isUserThirdAuthed"));
		userInfo.setRegisterThird(currUser.getBooleanValue("isRegisterThird"));
		userInfo.setRealName(currUser.getString("realName"));
		userInfo.setPhone(currUser.getString("mobile"));
		userInfo.setEmail(currUser.getString("email"));
		userInfo.setIdCard(currUser.getString("idcard"));
		userInfo.setInviteCode(currUser.getString("inviteCode"));

		userInfo.setExperAmount(currUser.getString("experAmount"));
		userInfo.setExpectedAmount(currUser.getString("expectedAmount"));

		userInfo.setMerchantType(currUser.getString("merchantType"));
		userInfo.setAvatarUrl(currUser.getString("headImg"));

		userInfo.setIsBid(currUser.getBooleanValue("isBid"));

		// Unlike the verification flags, these compare after trim but with case kept: " yes "
		// gives true, while "YES" gives false.
		String isBlack = currUser.getString("isBlackList");
		String isLocked = currUser.getString("isLocked");
		if (isBlack != null && isBlack.trim().equals("yes")) {
			userInfo.setBlackList(true);
		} else {
			userInfo.setBlackList(false);
		}
		if (isLocked != null && isLocked.trim().equals("yes")) {
			userInfo.setLocked(true);
		} else {
			userInfo.setLocked(false);
		}

		userInfo.setYuqiUnpaid(currUser.getBooleanValue("isYuqiUnpaid"));

		userInfo.setAuthenManager(currUser.getIntValue("authenManager"));

		return userInfo;
	}

	/**
	 * 解析我的银行卡列表
	 */
	public List<BankCard> parseBankCardData(Object request) {
		// Accepts the same request shapes as parseNewsInfo, but jarray is not null-checked here: a
		// JSONObject without "list" throws NullPointerException at size().
		List<BankCard> list = new ArrayList<BankCard>(15);
		JSONArray jarray;
		if (request instanceof JSONArray) {
			jarray = (JSONArray) request;
		} else {
			JSONObject obj = (JSONObject) request;
			jarray = obj.getJSONArray("list");
		}
		for (int i = 0; i < jarray.size(); i++) {
			JSONObject jo = jarray.getJSONObject(i);
			BankCard bankCard = new BankCard();
			bankCard.setBankId(jo.getIntValue("bankId"));
			bankCard.setUserId(jo.getIntValue("userId"));
			bankCard.setBankName(jo.getString("bankName"));
			// The card number comes from "cardno" and the sub-branch from "branch".
			bankCard.setCardNum(jo.getString("cardno"));
			bankCard.setIcon(jo.getString("icon"));
			bankCard.setId(jo.getIntValue("id"));
			bankCard.setOpenSubBank(jo.getString("branch"));
			bankCard.setLimit_single(jo.getString("limit_single"));
			bankCard.setLimit_day(jo.getString("limit_day"));
			bankCard.setLimit_month(jo.getString("limit_month"));
			list.add(bankCard);
		}
		return list;
	}

	/**
	 * Reads a bank catalogue rather than user cards. Each bank's "id" goes into bankId, and every
	 * other BankCard field keeps its default value.
	 */
	public List<BankCard> parseBankData(Object request) {
		List<BankCard> list = new ArrayList<BankCard>(15);
		JSONArray jarray;
		if (request instanceof JSONArray) {
			jarray = (JSONArray) request;
		} else {
			JSONObject obj = (JSONObject) request;
			jarray = obj.getJSONArray("list");
		}
		for (int i = 0; i < jarray.size(); i++) {
			JSONObject jo = jarray.getJSONObject(i);
			BankCard bankCard = new BankCard();
				
			bankCard.setBankName(jo.getString("name"));
			bankCard.setIcon(jo.getString("icon"));
			bankCard.setBankId(jo.getIntValue("id"));
			list.add(bankCard);
		}
		return list;
	}

	/**
	 * 解析我的关注
	 */
	public List<Bid> parseMyCollectionData(JSONObject object) {
		// object must carry "list", or size() throws NullPointerException. One bad element aborts
		// the whole parse, so no partial list is returned.
		List<Bid> list = new ArrayList<Bid>();
		JSONArray jarray = object.getJSONArray("list");
		for (int i = 0; i < jarray.size(); i++) {
			JSONObject jo = jarray.getJSONObject(i);
			Bid bid = new Bid();
			bid.setId(jo.getIntValue("id"));
			bid.setTitle(jo.getString("title"));
			bid.setYearRate(jo.getFloatValue("yearRate"));
			// A missing "amount" throws NullPointerException. A value like "50,000" becomes
			// 50000.0.
			bid.setAmount(Double.valueOf(jo.getString("amount").replace(",","")));
			bid.setRepaymentMonths(jo.getIntValue("repaymentMonths"));
			// type and status must exactly match constant names of BID_TYPE and BID_STATUS.
			// Otherwise valueOf throws IllegalArgumentException, or NullPointerException when the
			// key is absent.
			bid.setType(BID_TYPE.valueOf(jo.getString("type")));
			bid.setStatus(BID_STATUS.valueOf(jo.getString("status")));
			// The reply's "progress" is stored through setProess.
			bid.setProess(jo.getIntValue("progress"));
			bid.setRewardRate(jo.getFloatValue("rewardRate"));
			bid.setRewardRateP(jo.getString("rewardRateP"));
			list.add(bid);
		}
		return list;
	}	

	/**
	 * 解析我的积分
	 */
	public MyPoints parseMyPoints(JSONObject object) {
		// Serialises the already parsed object back to text so fastjson can bind it to MyPoints by
		// property name; parseSysConfig and parseVersion do the same.
		return JSON.parseObject(object.toString(), MyPoints.class);
	}

	/**
	 * 解析站内信
	 */
	public List<Letter> parseLetterData(Object request) {
		List<Letter> list = new ArrayList<Letter>(15);
		JSONArray jarray;
		if (request instanceof JSONArray) {
			jarray = (JSONArray) request;
		} else {
			JSONObject obj = (JSONObject) request;
			jarray = obj.getJSONArray("list");
		}
		for (int i = 0; i < jarray.size(); i++) {

			JSONObject jo = jarray.getJSONObject(i);
			Letter letter = new Letter();
			letter.setId(jo.getIntValue("id"));
			letter.setContent(jo.getString("content"));
			letter.setTitle(jo.getString("title"));
			letter.setCreateTime(jo.getString("createTime"));
			// flag must name a LETTER_FLAG constant exactly, or valueOf throws, ending the parse
			// of every letter.
			letter.setFlag(LETTER_FLAG.valueOf(jo.getString("flag")));

			list.add(letter);
		}
		return list;
	}

	/**
	 * 解析我的投资记录
	 */
	public List<InvestRecord> parseMyInvestMentData(String returnData) {
		return  JSON.parseArray(returnData, InvestRecord.class);
	}

	/**
	 * 解析我的投资中数据
	 */
	public List<Bid2> parseMyInvestInvestInData(String returnData) {
		return JSON.parseArray(returnData, Bid2.class);
	}

	/**
	 * 解析我的投资已结清数据
	 */
	public List<InvestRecord2> parseMyInvestSettleData(String returnData) {
		return  JSON.parseArray(returnData, InvestRecord2.class);
	}

	/**
	 * 解析我的投资流标记录
	 */
	public List<BidRecord> parseMyInvestFailureData(String returnData) {
		return  JSON.parseArray(returnData, BidRecord.class);
	}

	/**
	 * Accepts the same request shapes as parseBankCardData, with no null check on jarray.
	 */
	public List<InvestRepayPlan> parsePaymentDetailData(Object request) {
		List<InvestRepayPlan> list = new ArrayList<InvestRepayPlan>();
		JSONArray jarray;
		if (request instanceof JSONArray) {
			jarray = (JSONArray) request;
		} else {
			JSONObject obj = (JSONObject) request;
			jarray = obj.getJSONArray("list");
		}
		for (int i = 0; i < jarray.size(); i++) {
			JSONObject jo = jarray.getJSONObject(i);

			InvestRepayPlan repayPlan = new InvestRepayPlan();

			repayPlan.setLoanId(jo.getIntValue("loanId"));
			repayPlan.setExpectRepayTime(jo.getString("expectRepayTime"));
			repayPlan.setPeriodNo(jo.getString("periodNo"));
			repayPlan.setRecoveryStatus(jo.getString("recoveryStatus"));
			// principal, interest, expectRepayPenalty, penalty and weiyuejin must all be present
			// strings. Each is comma-stripped before Double.valueOf, so "1,000.00" gives 1000.0.
			repayPlan.setPrincipal(Double.valueOf(jo.getString("principal").replace(",","")));
			repayPlan.setInterest(Double.valueOf(jo.getString("interest").replace(",","")));
			repayPlan.setExpectRepayPenalty(Double.valueOf(jo.getString("expectRepayPenalty").replace(",","")));
			repayPlan.setPenalty(Double.valueOf(jo.getString("penalty").replace(",","")));
			repayPlan.setWeiyuejin(Double.valueOf(jo.getString("weiyuejin").replace(",","")));
			repayPlan.setRealRepayTimeString(jo.getString("realRepayTimeString"));

			// getDouble returns a boxed Double that is null when the key is absent, unlike the
			// required amounts above.
			repayPlan.setRewardInterest(jo.getDouble("rewardInterest"));
			repayPlan.setRewardInterestPaper(jo.getDouble("rewardInterestPaper"));

			list.add(repayPlan);
		}
		return list;
	}

	/**
	 * 用户交易记录json解析
	 */
	public List<TradeRecord> parseTradeRecordData(String returnData) {
		return  JSON.parseArray(returnData, TradeRecord.class);
	}

	/**
	 * 用户借款记录解析
	 */
	public List<LoanInfo> parseMyLoanRepaymentIn(String returnData) {
		return JSON.parseArray(returnData, LoanInfo.class);
	}

	/**
	 * 用户借款记录列表解析
	 */
	public List<LoanDetail> parseMyLoanDetailData(String returnData) {
		return JSON.parseArray(returnData, LoanDetail.class);
	}

	/**
	 * 解析原债权转入详情
	 */
	public List<CreditorBuyed> parseCreditorZQData(String returnData) {
		return JSON.parseArray(returnData, CreditorBuyed.class);
	}

	/**
	 * 解析回款计划
	 */
	public List<BackPlan> parseBackPlanData(String returnData) {
		return JSON.parseArray(returnData, BackPlan.class);
	}

	/**
	 * 获取优惠券
	 */
	public List<Coupon> parseCoupon(String returnData) {
		return JSON.parseArray(returnData, Coupon.class);
	}

	/**
	 * 获取系统配置信息
	 */
	public SysConfig parseSysConfig(JSONObject object) {
		return JSON.parseObject(object.toString(), SysConfig.class);
	}

	/**
	 * 版本更新
	 */
	public AppVersion parseVersion(JSONObject object) {
		return JSON.parseObject(object.toString(), AppVersion.class);
	}

	public LoanDetail2 parseCreditorTurnOutBean(JSONObject object) {
		// Premium bounds and transfer rate come from "loanPublicRule", and every other field from
		// "recoveryCreditor". Both nodes must exist, or the first call on the missing one throws
		// NullPointerException.
		LoanDetail2 detail = new LoanDetail2();
		JSONObject jo = object.getJSONObject("loanPublicRule");
		JSONObject jjo = object.getJSONObject("recoveryCreditor");
		
		// Boxed getters such as getDouble, getInteger and getBoolean return null for absent keys,
		// so what happens then rests on each LoanDetail2 setter's parameter type.
		detail.setAmount(jjo.getDouble("amount"));
		detail.setBidAmount(jjo.getString("bidAmount"));
		detail.setCollectedAmount(jjo.getString("collectedAmount"));
		
		detail.setCreditorPremiumMax(jo.getDouble("creditorPremiumMax"));
		detail.setCreditorPremiumMin(jo.getDouble("creditorPremiumMin"));
		detail.setCreditorTransferRate(jo.getDouble("creditorTransferRate"));
		detail.setCreId(jjo.getInteger("creId"));
		detail.setCreNum(jjo.getString("creNum"));
		detail.setDebtCreateTimeString(jjo.getString("debtCreateTimeString"));
		detail.setExpiryDateTimeString(jjo.getString("expiryDateTimeString"));
		detail.setFee(jjo.getDouble("fee"));
		detail.setInterest(jjo.getDouble("interest"));
		detail.setInterestDays(jjo.getInteger("interestDays"));
		detail.setInterestReward(jjo.getDouble("interestReward"));
		
		detail.setLastPayTime(jjo.getString("lastPayTime"));
		detail.setLoanId(jjo.getInteger("loanId"));
		detail.setLoanTitle(jjo.getString("loanTitle"));
		
		// nextTime is taken as milliseconds since the epoch for Date(long). getLong returns a
		// Long, so an absent key fails while it is unboxed.
		detail.setNextTime(new Date(jjo.getLong("nextTime")));
		detail.setNextTimeString(jjo.getString("nextTimeString"));
		detail.setNumber(jjo.getString("number"));
		detail.setPenalty(jjo.getDouble("penalty"));
		detail.setPrice(jjo.getDouble("price"));
		detail.setPrincipal(jjo.getDouble("principal"));
		detail.setRepaymentType(jjo.getString("repaymentType"));
		detail.setRewardRate(jjo.getDouble("rewardRate"));
		detail.setRewardRateString(jjo.getString("rewardRateString"));
		detail.setScout(jjo.getInteger("scout"));
		
		detail.setTransferInterestByDays(jjo.getDouble("transferInterestByDays"));
		detail.setTransferTimeString(jjo.getString("transferTimeString"));
		detail.setTransferValue(jjo.getString("transferValue"));
		detail.setYearRate(jjo.getDouble("yearRate"));
		detail.setYearRateString(jjo.getString("yearRateString"));
		detail.setyInterest(jjo.getDouble("yInterest"));
		detail.setYinterestReward(jjo.getDouble("yinterestReward"));
		detail.setZount(jjo.getInteger("zount"));
		detail.setZz(jjo.getBoolean("zz"));
	
		return detail;
	}

	/**
	 * Binds each element of the array text to CreditorTurnOutedBean by property name.
	 */
	public List<CreditorTurnOutedBean> parseCreditorTurnOut(String returnData) {
		return  JSON.parseArray(returnData, CreditorTurnOutedBean.class);
	}

}
