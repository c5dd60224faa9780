// Stand-in for the P2P platform's JSON API server (the app's HttpRequestTask talks to it): JDK HttpServer on 127.0.0.1, state in memory seeded from stubs/server/data.json.
package com.norrerio.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 平台接口的替身。加一个路径：在构造方法里 on("/x/v1/y", this::y)（或从别的类调用 on），
 * 方法读 Request（路径、JSON请求体、令牌），从 state 算出应答，返回 ok(data) 或 fail(code, description)；
 * 需要登录的路径用 user(r)，为 null 时返回 expired()（code 200001）。
 */
public class PlatformServer {

	/** 一个路径的处理 */
	public interface Answer {
		JSONObject answer(Request r);
	}

	/** 一次请求：路径、请求体（GET 时为空对象）、Authorization 令牌 */
	public static final class Request {
		public final String path;
		public final JSONObject body;
		public final String token;

		Request(String path, JSONObject body, String token) {
			this.path = path;
			this.body = body;
			this.token = token;
		}
	}

	/** 内存中的数据：users、accounts、bankCards、loans ...（见 data.json） */
	public final JSONObject state;
	/** 收到的请求路径，按先后 */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private final Map<String, Answer> paths = new HashMap<String, Answer>();
	private final Map<String, Integer> tokens = new HashMap<String, Integer>();
	private HttpServer server;
	private int port;

	public PlatformServer() {
		this(new File("stubs/server/data.json"));
	}

	public PlatformServer(File data) {
		try {
			state = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + data, e);
		}
		on("/user/v1/getconfig", this::getconfig);
		on("/platinfo/v1/commonConstansValue", this::commonConstansValue);
		on("/platinfo/v1/getNewTipInfo", this::getNewTipInfo);
		on("/platinfo/v1/commonCheckUpdate", this::commonCheckUpdate);
		on("/user/v1/userLogin", this::userLogin);
		on("/user/v1/userAccountInfo", this::userAccountInfo);
		// 投资：标的详情、投标、优惠券；生意宝；债权转让
		on("/invest/v1/loanInvestDetail", this::loanInvestDetail);
		on("/invest/v1/loanForBuy", this::loanForBuy);
		on("/user/v1/getUserNotUseInterestPaperAndVouchersListApp", this::couponsForLoan);
		on("/user/v1/spreadExpMoneyInfo", this::spreadExpMoneyInfo);
		on("/user/v1/sendFeedBack", this::sendFeedBack);
		on("/user/v1/applyProductUserLoan", this::applyProductUserLoan);
		on("/platinfo/v1/productDetailInfo", this::productDetailInfo);
		// 我的列表（投资、债权、借款、收藏、站内信、资讯、交易记录、合同、奖励）
		on("/user/v1/financialInvestList", r -> userPage(r, "myInvests", "investStatus", "list"));
		on("/user/v1/financialPaymentList", r -> userRows(r, "paymentPlans", "loanId"));
		on("/user/v1/financialTransferCreditor", this::financialTransferCreditor);
		on("/invest/v1/getUserRecoveryCreditorRecordsYCTForApp", r -> creditorPage(r, "creditors", "buyed", "recoveryCreditorRecordList"));
		on("/invest/v1/getUserRecoveryCreditorRecordsCTForApp", r -> creditorPage(r, "creditors", "holding", "recoveryCreditorRecordList"));
		on("/invest/v1/getCreditorTransferedsForApp", r -> creditorPage(r, "creditorTransfers", null, "creditorTransferedList"));
		on("/invest/v1/getCreditorTransInfoForApp", this::getCreditorTransInfoForApp);
		on("/invest/v1/transferCreditorForApp", this::transferCreditorForApp);
		on("/user/v1/borrowInfoList", r -> userPage(r, "borrows", "borrowStatus", "list"));
		on("/user/v1/borrowRepaymentList", r -> userRows(r, "repayments", "loanId"));
		on("/user/v1/favoriteList", this::favoriteList);
		on("/user/v1/favoriteForDel", this::favoriteForDel);
		on("/user/v1/favoriteForAdd", this::favoriteForAdd);
		on("/user/v1/letterList", this::letterList);
		on("/user/v1/letterForChange", this::letterForChange);
		on("/platinfo/v1/articleInfoList", r -> ok(page(r, findAll("articles", "catId", r.body.get("catId")), "list")));
		on("/platinfo/v1/articleInfoDetail", r -> find("articles", "id", r.body.get("id")) == null ? fail("000001", "文章不存在") : ok(find("articles", "id", r.body.get("id"))));
		on("/user/v1/capitalTradingRecordList", r -> userPage(r, "tradeRecords", null, "list"));
		on("/user/v1/viewLoanAgreement", r -> agreement(r, "借款协议", "id", "loans", "borrows"));
		on("/user/v1/viewZqzrAgreement", r -> agreement(r, "债权转让协议", "creNum", "creditors", "myInvests"));
		on("/user/v1/getRedPackage", r -> userPage(r, "redPackets", null, "list"));
		on("/user/v1/getUserVouchersListApp", r -> userPage(r, "vouchers", null, "list"));
		on("/user/v1/getUserInterestPaperListApp", r -> userPage(r, "interestPapers", null, "list"));
		on("/user/v1/receiveRedPaper", this::receiveRedPaper);
		// 旧版投资详情的分页（基本信息、单证、投资记录、还款计划）与债权购买
		on("/invest/v1/loanExtPersonalInfo", r -> loanExt(r, "personal"));
		on("/invest/v1/loanExtMortgageInfo", r -> loanExt(r, "mortgages"));
		on("/invest/v1/loanExtWarrantInfo", r -> loanExt(r, "warrant"));
		on("/invest/v1/loanExtAttatchmentInfo", r -> loanExt(r, "attachments"));
		on("/invest/v1/loanExtInvestRecordList", this::loanExtInvestRecordList);
		on("/invest/v1/loanExtRepaymentPlanList", this::loanExtRepaymentPlanList);
		on("/invest/v1/getCreditorDetailsForBuyForApp", this::creditorDetailForBuy);
		on("/invest/v1/creditorForBuy", this::creditorForBuy);
	}

	public final void on(String path, Answer answer) {
		paths.put(path, answer);
	}

	/** 在 127.0.0.1 上监听（首次取空闲端口，停止后再启动沿用该端口），返回端口 */
	public synchronized int start() {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.createContext("/", this::handle);
			server.start();
			port = server.getAddress().getPort();
		}
		return port;
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public int port() {
		return port;
	}

	/** 主机地址，即 app 的主机设置的值 */
	public String url() {
		return "http://127.0.0.1:" + port;
	}

	// ---------------- 投资（issue 8、9） ----------------

	static final String[][] REPAYMENTS = {{"等额本息", "debx"}, {"等额本金", "debj"}, {"到期还本付息", "ycxhbfx"}, {"按月付息到期还本", "xxhb"}};

	/** 标的（LoanObject 的结构） */
	JSONObject loanObject(JSONObject loan) {
		JSONObject o = new JSONObject();
		double amount = loan.getDoubleValue("amount"), remain = amount - loan.getDoubleValue("investedAmount");
		o.put("id", loan.get("id"));
		o.put("title", loan.getString("title"));
		o.put("yearRate", loan.getDoubleValue("yearRate") / 100);
		o.put("yearRateP", String.valueOf(loan.getDoubleValue("yearRate")));
		o.put("repaymentMonths", loan.getIntValue("months"));
		o.put("loanTypeUnit", "个月");
		o.put("type", "credit");
		o.put("amount", amount);
		o.put("remainAmount", remain);
		o.put("proess", (int) ((amount - remain) * 100 / amount));
		for (String[] t : REPAYMENTS)
			if (t[0].equals(loan.getString("repaymentType")))
				o.put("repaymentType", t[1]);
		o.put("status", "repaying".equals(loan.getString("status")) ? "deal" : loan.getString("status"));
		o.put("statusDescr", "bidding".equals(loan.getString("status")) ? "马上投资" : "还款中");
		o.put("isNewbie", loan.getBooleanValue("newbie") ? "yes" : "no");
		o.put("publishTime", loan.containsKey("publishTime") ? loan.getLongValue("publishTime") : System.currentTimeMillis());
		o.put("bidDays", 7);
		o.put("goldVouchers", true);
		o.put("ratesVouchers", true);
		o.put("investmentNumber", String.valueOf(findAll("investments", "loanId", loan.get("id")).size()));
		return o;
	}

	JSONObject loanInvestDetail(Request r) {
		JSONObject loan = find("loans", "id", r.body.get("investId"));
		if (loan == null)
			return fail("000001", "标的不存在");
		JSONObject data = new JSONObject();
		JSONObject u = user(r);
		JSONObject account = u == null ? null : find("accounts", "userId", u.get("id"));
		data.put("loanObject", loanObject(loan));
		data.put("available", account == null ? 0 : account.getDoubleValue("available"));
		data.put("systemTime", System.currentTimeMillis());
		data.put("minBidAmount", loan.getDoubleValue("minAmount"));
		data.put("maxBidAmount", loan.getDoubleValue("amount"));
		data.put("stepAmount", loan.getDoubleValue("minAmount"));
		data.put("isOpenDealpwd", true);
		data.put("myFavorite", u == null ? 0 : findAll("favorites", "userId", u.get("id")).stream().filter(f -> loan.get("id").equals(f.get("loanId"))).count());
		return ok(data);
	}

	/** 检查交易密码，错时返回应答 */
	JSONObject checkDealPwd(JSONObject u, Request r) {
		return u.getString("dealPwd") != null && u.getString("dealPwd").equals(r.body.getString("dealPwd")) ? null
				: fail("000003", "交易密码错误");
	}

	/** 投标：扣余额（代金券抵扣部分）、减标的剩余、记投资；用过的券标为已用 */
	JSONObject loanForBuy(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject loan = find("loans", "id", r.body.get("investId")), bad = checkDealPwd(u, r);
		if (loan == null || bad != null)
			return loan == null ? fail("000001", "标的不存在") : bad;
		double amount = r.body.getDoubleValue("amount"), remain = loan.getDoubleValue("amount") - loan.getDoubleValue("investedAmount");
		JSONObject voucher = find("coupons", "id", r.body.get("voucherId"));
		double pay = amount - (voucher == null ? 0 : voucher.getDoubleValue("amount"));
		JSONObject account = find("accounts", "userId", u.get("id"));
		if (amount <= 0 || amount > remain)
			return fail("000004", "投标金额超过剩余可投金额");
		if (account.getDoubleValue("available") < pay)
			return fail("000005", "账户余额不足");
		account.put("available", account.getDoubleValue("available") - pay);
		account.put("totalInvest", account.getDoubleValue("totalInvest") + amount);
		loan.put("investedAmount", loan.getDoubleValue("investedAmount") + amount);
		for (Object id : new Object[] {r.body.get("voucherId"), r.body.get("interestPaperId")}) {
			JSONObject c = find("coupons", "id", id);
			if (c != null && c.get("userId").equals(u.get("id")))
				c.put("used", true);
		}
		JSONObject inv = new JSONObject();
		inv.put("id", 4000 + list("investments").size() + 1);
		inv.put("userId", u.get("id"));
		inv.put("loanId", loan.get("id"));
		inv.put("amount", amount);
		inv.put("voucherId", r.body.get("voucherId"));
		inv.put("interestPaperId", r.body.get("interestPaperId"));
		inv.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		list("investments").add(inv);
		return ok(inv);
	}

	/** 未使用的代金券与加息券，按本次投资金额分为可用（Yes）与不可用（No） */
	JSONObject couponsForLoan(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		double amount = r.body.getDoubleValue("amount");
		JSONObject data = new JSONObject();
		for (String k : new String[] {"vouchersYes", "vouchersNo", "interestPaperYes", "interestPaperNo"})
			data.put(k, new JSONArray());
		for (JSONObject c : findAll("coupons", "userId", u.get("id")))
			if (!c.getBooleanValue("used")) {
				JSONObject o = (JSONObject) c.clone();
				boolean paper = "interest".equals(c.getString("kind")), yes = amount >= c.getDoubleValue("investAmountStr");
				o.put(paper ? "memo" : "mEmo", yes ? "yes" : "no");
				data.getJSONArray((paper ? "interestPaper" : "vouchers") + (yes ? "Yes" : "No")).add(o);
			}
		return ok(data);
	}

	// ---------------- 我的列表 ----------------

	/** 按请求的页码 reqPageNum（从1起）与每页条数 maxResults 取一页：key 为列表，recordCount 与 ajaxPage.rowCount 为总数 */
	JSONObject page(Request r, List<JSONObject> all, String key) {
		int size = r.body.getIntValue("maxResults") > 0 ? r.body.getIntValue("maxResults") : 10;
		int from = Math.max(r.body.getIntValue("reqPageNum"), 1) * size - size;
		JSONObject data = new JSONObject();
		data.put(key, new JSONArray(new ArrayList<Object>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())))));
		data.put("recordCount", all.size());
		JSONObject ajaxPage = new JSONObject();
		ajaxPage.put("rowCount", all.size());
		data.put("ajaxPage", ajaxPage);
		return data;
	}

	/** 登录用户在列表 list 中的记录（field 不为空时只取其值与请求中同名参数相同的），分页 */
	JSONObject userPage(Request r, String list, String field, String key) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject o : findAll(list, "userId", u.get("id")))
			if (field == null || String.valueOf(r.body.get(field)).equals(o.getString(field)))
				mine.add(o);
		return ok(page(r, mine, key));
	}

	/** 登录用户的某笔投资/借款（field 为请求中的同名参数）的回款或还款计划，不分页 */
	JSONObject userRows(Request r, String list, String field) {
		return user(r) == null ? expired() : ok(new JSONArray(new ArrayList<Object>(findAll(list, field, r.body.get(field)))));
	}

	JSONObject creditorPage(Request r, String list, String state, String key) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject o : findAll(list, "userId", u.get("id")))
			if (state == null || state.equals(o.getString("state")))
				mine.add(o);
		return ok(page(r, mine, key));
	}

	/** 把一笔债权挂出转让：进入“已转出”列表（转让中） */
	JSONObject putUpForTransfer(JSONObject u, JSONObject c, double price) {
		JSONObject t = new JSONObject();
		t.put("id", list("creditorTransfers").size() + 1);
		t.put("userId", u.get("id"));
		t.put("oldCreId", c.get("creId"));
		t.put("projectId", c.get("loanId"));
		t.put("projectName", c.getString("loanTitle"));
		t.put("yearRateString", c.getString("yearRateString"));
		t.put("rewardRate", c.getDoubleValue("rewardRate"));
		t.put("value", c.getDoubleValue("principal"));
		t.put("transferInterestByDays", c.getDoubleValue("transferInterestByDays"));
		t.put("price", price);
		t.put("remainPeriodNo", 1);
		t.put("zcount", c.getIntValue("zount"));
		t.put("creStatus", "transferring");
		t.put("transferCreateTime", System.currentTimeMillis());
		list("creditorTransfers").add(t);
		c.put("state", "transferring");
		c.put("debtTransfer", "1");
		return ok(new JSONObject());
	}

	/** 我的投资中的“转让”：金额不得超过待收本金 */
	JSONObject financialTransferCreditor(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject c = null;
		for (JSONObject o : findAll("myInvests", "creId", r.body.get("creditorId")))
			if (u.get("id").equals(o.get("userId")))
				c = o;
		if (c == null || "1".equals(c.getString("debtTransfer")))
			return fail("000001", "该债权不可转让");
		if (r.body.getDoubleValue("amount") > c.getDoubleValue("principal"))
			return fail("000001", "转让金额不能大于待收本金");
		return putUpForTransfer(u, c, r.body.getDoubleValue("amount"));
	}

	JSONObject holdingCreditor(Request r, JSONObject u) {
		for (JSONObject o : findAll("creditors", "creId", r.body.get("creditorId")))
			if (u.get("id").equals(o.get("userId")) && "holding".equals(o.getString("state")))
				return o;
		return null;
	}

	JSONObject getCreditorTransInfoForApp(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject c = holdingCreditor(r, u);
		if (c == null)
			return fail("000001", "该债权不可转让");
		JSONObject data = new JSONObject();
		data.put("loanPublicRule", state.getJSONObject("creditorRule"));
		data.put("recoveryCreditor", c);
		return ok(data);
	}

	JSONObject transferCreditorForApp(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		if (!String.valueOf(u.getString("dealPwd")).equals(r.body.getString("dealpwd")))
			return fail("000003", "交易密码错误");
		JSONObject c = holdingCreditor(r, u);
		return c == null ? fail("000001", "该债权不可转让") : putUpForTransfer(u, c, r.body.getDoubleValue("transferedAmount"));
	}

	/** 收藏的标：Bid 的结构（标的状态按 BID_STATUS 的名字） */
	JSONObject favoriteList(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		List<JSONObject> bids = new ArrayList<JSONObject>();
		for (JSONObject f : findAll("favorites", "userId", u.get("id"))) {
			JSONObject loan = find("loans", "id", f.get("loanId"));
			JSONObject bid = new JSONObject();
			bid.put("id", loan.get("id"));
			bid.put("title", loan.getString("title"));
			bid.put("yearRate", loan.get("yearRate"));
			bid.put("amount", money(loan.getDoubleValue("amount")));
			bid.put("repaymentMonths", loan.get("months"));
			bid.put("type", "credit");
			bid.put("status", "repaying".equals(loan.getString("status")) ? "deal" : loan.getString("status"));
			bid.put("progress", (int) (loan.getDoubleValue("investedAmount") * 100 / loan.getDoubleValue("amount")));
			bid.put("rewardRate", 0);
			bids.add(bid);
		}
		return ok(page(r, bids, "list"));
	}

	JSONObject favoriteForDel(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		for (JSONObject f : findAll("favorites", "userId", u.get("id")))
			if (String.valueOf(r.body.get("loanIds")).equals(f.getString("loanId")))
				list("favorites").remove(f);
		return ok(new JSONObject());
	}

	JSONObject letterList(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		List<JSONObject> letters = new ArrayList<JSONObject>();
		for (JSONObject l : findAll("letters", "userId", u.get("id"))) {
			JSONObject o = new JSONObject();
			o.put("id", l.get("id"));
			o.put("title", l.getString("title"));
			o.put("content", l.getString("content"));
			try {
				o.put("createTime", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(l.getString("time")).getTime()));
			} catch (java.text.ParseException e) {
				throw new IllegalStateException(e);
			}
			o.put("flag", l.getBooleanValue("read") ? "read" : "unread");
			letters.add(o);
		}
		return ok(page(r, letters, "list"));
	}

	JSONObject letterForChange(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		for (JSONObject l : findAll("letters", "id", r.body.get("letterIds")))
			if (u.get("id").equals(l.get("userId")))
				l.put("read", "read".equals(r.body.getString("updateStatus")));
		return ok(new JSONObject());
	}

	/** 合同：按编号找到标的或债权，写出协议正文 */
	JSONObject agreement(Request r, String name, String key, String... lists) {
		if (user(r) == null)
			return expired();
		JSONObject o = null;
		for (String list : lists)
			if (o == null)
				o = find(list, key, r.body.get("id"));
		JSONObject data = new JSONObject();
		data.put("agreementView", o == null ? "" : "<h3>" + name + "</h3><p>编号：" + r.body.get("id") + "</p><p>项目："
				+ (o.containsKey("title") ? o.getString("title") : o.getString("loanTitle")) + "</p>");
		return ok(data);
	}

	/** 领取红包：未领取的变为已领取，金额记入可用余额 */
	JSONObject receiveRedPaper(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject p = find("redPackets", "redpackageId", r.body.get("id"));
		if (p == null || !u.get("id").equals(p.get("userId")) || !"not_receive".equals(p.getString("rpstatus")))
			return fail("000001", "红包不可领取");
		p.put("rpstatus", "receive");
		JSONObject account = find("accounts", "userId", u.get("id"));
		account.put("available", account.getDoubleValue("available") + Double.parseDouble(p.getString("rpAmount")));
		return ok(new JSONObject());
	}

	/** 收藏标的（旧版投资详情） */
	JSONObject favoriteForAdd(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject loan = find("loans", "id", r.body.get("loanId"));
		if (loan == null)
			return fail("000001", "标的不存在");
		JSONObject f = new JSONObject();
		f.put("userId", u.get("id"));
		f.put("loanId", loan.get("id"));
		list("favorites").add(f);
		return ok(new JSONObject());
	}

	/** 标的的扩展资料（loanExts 中 loanId 为 bidId 的一项的 part）：借款人信息、抵押物、担保、单证 */
	JSONObject loanExt(Request r, String part) {
		JSONObject ext = find("loanExts", "loanId", r.body.get("bidId"));
		return ext == null ? fail("000001", "标的不存在") : ok(ext.get(part));
	}

	/** 标的的投资记录（investments），投资人为其登录名，分页 */
	JSONObject loanExtInvestRecordList(Request r) {
		List<JSONObject> records = new ArrayList<JSONObject>();
		for (JSONObject inv : findAll("investments", "loanId", r.body.get("bidId"))) {
			JSONObject o = new JSONObject();
			o.put("id", inv.get("id"));
			o.put("loginName", find("users", "id", inv.get("userId")).getString("accountName"));
			o.put("amount", inv.getDoubleValue("amount"));
			try {
				o.put("bidTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inv.getString("time")).getTime());
			} catch (java.text.ParseException e) {
				throw new IllegalStateException(e);
			}
			records.add(o);
		}
		return ok(page(r, records, "list"));
	}

	/** 标的的还款计划：按期数、年利率由已投金额算出（等额本金之外本金在最后一期），分页 */
	JSONObject loanExtRepaymentPlanList(Request r) {
		JSONObject loan = find("loans", "id", r.body.get("bidId"));
		if (loan == null)
			return fail("000001", "标的不存在");
		int months = loan.getIntValue("months");
		double amount = loan.getDoubleValue("investedAmount"), monthRate = loan.getDoubleValue("yearRate") / 1200;
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.setTimeInMillis(loan.containsKey("publishTime") ? loan.getLongValue("publishTime") : System.currentTimeMillis());
		List<JSONObject> plans = new ArrayList<JSONObject>();
		for (int i = 1; i <= months; i++) {
			boolean even = "等额本金".equals(loan.getString("repaymentType"));
			double principal = even ? amount / months : i == months ? amount : 0;
			double left = even ? amount * (months - i + 1) / months : amount;
			day.add(java.util.Calendar.MONTH, 1);
			JSONObject p = new JSONObject();
			p.put("repayTime", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
			p.put("principal", Math.round(principal * 100) / 100.0);
			p.put("interest", Math.round(left * monthRate * 100) / 100.0);
			p.put("status", "待还");
			plans.add(p);
		}
		return ok(page(r, plans, "list"));
	}

	/** 转让中的债权详情（AccountInfo 的结构：loanObject、debtTransfer、available） */
	JSONObject creditorDetailForBuy(Request r) {
		JSONObject u = user(r), c = find("creditors", "id", r.body.get("creditorId"));
		if (u == null)
			return expired();
		if (c == null || !"transferring".equals(c.getString("status")))
			return fail("000001", "该债权已被承接或已撤销");
		JSONObject t = (JSONObject) c.clone(), data = new JSONObject(), seller = find("users", "id", c.get("userId"));
		t.put("creditorId", c.get("id"));
		t.put("oldUser", c.get("userId"));
		t.put("oldUserName", seller.getString("accountName"));
		data.put("debtTransfer", t);
		data.put("loanObject", loanObject(find("loans", "id", c.get("loanId"))));
		data.put("available", find("accounts", "userId", u.get("id")).getDoubleValue("available"));
		data.put("isOpenDealpwd", true);
		return ok(data);
	}

	/** 承接债权：买方付转让价格给卖方，债权归买方 */
	JSONObject creditorForBuy(Request r) {
		JSONObject u = user(r), c = find("creditors", "id", r.body.get("investId"));
		if (u == null)
			return expired();
		JSONObject bad = checkDealPwd(u, r);
		if (bad != null || c == null || !"transferring".equals(c.getString("status")))
			return bad != null ? bad : fail("000001", "该债权已被承接或已撤销");
		if (c.get("userId").equals(u.get("id")))
			return fail("000006", "不能承接自己转让的债权");
		JSONObject buyer = find("accounts", "userId", u.get("id")), seller = find("accounts", "userId", c.get("userId"));
		double price = c.getDoubleValue("price");
		if (buyer.getDoubleValue("available") < price)
			return fail("000005", "账户余额不足");
		buyer.put("available", buyer.getDoubleValue("available") - price);
		seller.put("available", seller.getDoubleValue("available") + price);
		c.put("sellerId", c.get("userId"));
		c.put("userId", u.get("id"));
		c.put("status", "bought");
		c.put("transferTime", System.currentTimeMillis());
		JSONObject o = ok(c);
		o.put("description", "承接成功");
		return o;
	}

	// ---------------- 供处理方法与测试使用 ----------------

	public JSONObject ok(Object data) {
		JSONObject o = response("000000", "成功");
		o.put("data", data);
		return o;
	}

	public JSONObject fail(String code, String description) {
		return response(code, description);
	}

	private JSONObject response(String code, String description) {
		JSONObject o = new JSONObject();
		o.put("code", code);
		o.put("description", description);
		o.put("imageUrlPre", url() + state.getJSONObject("config").getString("imageUrlPre"));
		return o;
	}

	public JSONObject expired() {
		return fail("200001", "登录已过期，请重新登录");
	}

	/** 令牌对应的登录用户，未知或已过期时为 null */
	public synchronized JSONObject user(Request r) {
		Integer id = r.token == null ? null : tokens.get(r.token);
		return id == null ? null : find("users", "id", id);
	}

	/** 为用户发一个新令牌（登录） */
	public synchronized String issueToken(int userId) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, userId);
		return token;
	}

	/** 令牌过期：之后带它的请求得到 200001 */
	public synchronized void expireToken(String token) {
		tokens.remove(token);
	}

	public int count(String path) {
		return Collections.frequency(calls, path);
	}

	/** state 中名为 name 的列表（没有时建一个空的） */
	public synchronized JSONArray list(String name) {
		JSONArray a = state.getJSONArray(name);
		if (a == null)
			state.put(name, a = new JSONArray());
		return a;
	}

	public synchronized List<JSONObject> findAll(String list, String key, Object value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < list(list).size(); i++) {
			JSONObject o = list(list).getJSONObject(i);
			if (String.valueOf(value).equals(String.valueOf(o.get(key))))
				found.add(o);
		}
		return found;
	}

	public JSONObject find(String list, String key, Object value) {
		List<JSONObject> found = findAll(list, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	// ---------------- 路径 ----------------

	JSONObject getconfig(Request r) {
		JSONObject data = (JSONObject) state.getJSONObject("config").clone();
		data.put("imageUrlPre", url() + data.getString("imageUrlPre"));
		return ok(data);
	}

	JSONObject commonConstansValue(Request r) {
		String key = r.body.getString("key");
		String value = state.getJSONObject("constants").getString(key);
		if (value == null)
			return fail("000001", "没有该配置项");
		JSONObject data = new JSONObject();
		data.put("key", key);
		data.put("value", value);
		return ok(data);
	}

	/** 新手提示：未登录的提示注册，未绑卡的提示绑卡，未投资的提示新手标，其余没有提示 */
	JSONObject getNewTipInfo(Request r) {
		JSONObject user = find("users", "id", r.body.get("userId"));
		String who = null;
		if (user == null)
			who = "guest";
		else if (find("bankCards", "userId", user.get("id")) == null)
			who = "noCard";
		else if (find("investments", "userId", user.get("id")) == null)
			who = "noInvest";
		JSONObject tip = find("newUserTips", "for", who);
		JSONObject data = new JSONObject();
		data.put("tip", tip == null ? null : tip.toJSONString());
		data.put("loan", tip == null ? 0 : tip.getIntValue("loan"));
		return ok(data);
	}

	JSONObject commonCheckUpdate(Request r) {
		JSONObject data = (JSONObject) state.getJSONObject("appVersion").clone();
		data.put("url", url() + data.getString("url"));
		return ok(data);
	}

	JSONObject userLogin(Request r) {
		JSONObject user = find("users", "accountName", r.body.getString("accountName"));
		if (user == null || !user.getString("password").equals(r.body.getString("password")))
			return fail("000002", "用户名或密码错误");
		user.put("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		JSONObject data = accountInfo(user);
		data.put("token", issueToken(user.getIntValue("id")));
		return ok(data);
	}

	JSONObject userAccountInfo(Request r) {
		JSONObject user = user(r);
		return user == null ? expired() : ok(accountInfo(user));
	}

	/** 账户信息（ResponseParser.parseMyAccountUserInfoData 读的结构）：currUser、accountInfo、points、ivrCount */
	public synchronized JSONObject accountInfo(JSONObject user) {
		Object id = user.get("id");
		JSONObject account = find("accounts", "userId", id);
		if (account == null)
			account = new JSONObject();
		JSONObject u = new JSONObject();
		u.put("userId", id);
		u.put("loginName", user.getString("accountName"));
		u.put("realName", user.getString("realName"));
		u.put("mobile", user.getString("phone"));
		u.put("email", user.getString("email"));
		u.put("idcard", user.getString("idcard"));
		u.put("inviteCode", user.getString("inviteCode"));
		u.put("headImg", user.getString("headImg"));
		u.put("merchantType", user.getString("merchantType"));
		u.put("lastLoginTime", user.getString("lastLoginTime"));
		u.put("mobileVerified", yes(user.getString("phone")));
		u.put("emailVerified", yes(user.getString("email")));
		u.put("idcardVerified", yes(user.getString("idcard")));
		u.put("isBindCard", find("bankCards", "userId", id) != null);
		u.put("isLocked", user.getBooleanValue("locked") ? "yes" : "no");
		u.put("isBlackList", "no");
		int unread = 0;
		for (JSONObject letter : findAll("letters", "userId", id))
			if (!letter.getBooleanValue("read"))
				unread++;
		u.put("letterCount", unread);
		JSONObject a = new JSONObject();
		double available = account.getDoubleValue("available"), locked = account.getDoubleValue("locked");
		double unpaidPrincipal = account.getDoubleValue("unpaidPrincipal"), unpaidInterest = account.getDoubleValue("unpaidInterest");
		a.put("available", money(available));
		a.put("locked", money(locked));
		a.put("total", money(available + locked + unpaidPrincipal + unpaidInterest));
		a.put("totalProfit", money(account.getDoubleValue("paidInterest") + unpaidInterest));
		a.put("totalLoanAmount", money(account.getDoubleValue("totalLoanAmount")));
		a.put("totalInvest", money(account.getDoubleValue("totalInvest")));
		a.put("unpaidPrincipal", unpaidPrincipal);
		a.put("unpaidInterest", unpaidInterest);
		a.put("paidPrincipal", account.getDoubleValue("paidPrincipal"));
		a.put("paidInterest", account.getDoubleValue("paidInterest"));
		a.put("level", account.getString("level"));
		a.put("isSetDealPwd", user.getString("dealPwd") != null);
		a.put("isDealPwdEmpty", user.getString("dealPwd") == null);
		a.put("isTrustee", false);
		a.put("currentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		JSONObject data = new JSONObject();
		data.put("currUser", u);
		data.put("accountInfo", a);
		data.put("points", user.getIntValue("points"));
		data.put("ivrCount", 0);
		return data;
	}

	/** 推广体验金：推广天数、被邀请的用户数及其奖励、用户体验金（experiences）总额、账户等级 */
	JSONObject spreadExpMoneyInfo(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject rule = state.getJSONObject("expSpread");
		int count = findAll("users", "inviterId", user.get("id")).size();
		double total = 0;
		for (JSONObject e : findAll("experiences", "userId", user.get("id")))
			total += e.getDoubleValue("amount");
		JSONObject account = find("accounts", "userId", user.get("id"));
		JSONObject data = new JSONObject();
		data.put("spreadDays", rule.getString("days"));
		data.put("spreadCount", String.valueOf(count));
		data.put("spreadMoney", money(count * rule.getDoubleValue("moneyPerInvite")));
		data.put("expTotal", money(total));
		data.put("spreadLevel", account == null ? "" : account.getString("level"));
		return ok(data);
	}

	/** 意见反馈：记入 feedbacks */
	JSONObject sendFeedBack(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		String content = r.body.getString("fbContent");
		if (content == null || content.trim().isEmpty())
			return fail("000001", "请输入反馈内容");
		JSONObject feedback = new JSONObject();
		feedback.put("userId", user.get("id"));
		feedback.put("content", content);
		feedback.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		list("feedbacks").add(feedback);
		return ok(null);
	}

	/** 贷款/预约申请：记入 loanApplications（姓名、用途按 UTF-8 解码） */
	JSONObject applyProductUserLoan(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject b = r.body;
		if (b.getString("mobile") == null || b.getString("applyMoney") == null || b.getString("applyMoney").isEmpty())
			return fail("000001", "请完成申请资料的填写");
		JSONObject apply = new JSONObject();
		apply.put("id", list("loanApplications").size() + 1);
		apply.put("userId", user.get("id"));
		apply.put("productId", b.getString("productId"));
		apply.put("applyMoney", b.getString("applyMoney"));
		apply.put("applyMonth", b.getString("applyMonth"));
		apply.put("applyType", b.getString("applyType"));
		apply.put("userName", decode(b.getString("userName")));
		apply.put("mobile", b.getString("mobile"));
		apply.put("applyFor", decode(b.getString("applyFor")));
		apply.put("region", decode(b.getString("region")));
		list("loanApplications").add(apply);
		return ok(null);
	}

	/** 贷款产品详情（loanProducts 中 cate 为 productCate 的一项） */
	JSONObject productDetailInfo(Request r) {
		JSONObject product = find("loanProducts", "cate", r.body.getString("productCate"));
		return product == null ? fail("000001", "产品不存在") : ok(product.clone());
	}

	static String decode(String value) {
		try {
			return value == null ? null : URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String yes(String value) {
		return value == null || value.isEmpty() ? "no" : "yes";
	}

	static String money(double value) {
		return String.format(Locale.US, "%,.2f", value);
	}

	// ---------------- HTTP ----------------

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		calls.add(path);
		Answer answer = paths.get(path);
		byte[] out = new byte[0];
		if (answer != null) {
			JSONObject body;
			try {
				body = JSON.parseObject(read(exchange.getRequestBody()));
			} catch (RuntimeException e) {
				body = null; // 加密的请求体：本替身的配置不加密
			}
			Request r = new Request(path, body == null ? new JSONObject() : body,
					exchange.getRequestHeaders().getFirst("Authorization"));
			JSONObject response;
			synchronized (this) {
				response = answer.answer(r);
			}
			out = response.toJSONString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		}
		exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; )
			bytes.write(buffer, 0, n);
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
