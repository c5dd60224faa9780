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
import java.net.URLEncoder;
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
import java.util.function.Supplier;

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

	/** 一次请求：路径、请求体（GET 时为查询参数）、Authorization 令牌 */
	public static final class Request {
		public final String path;
		public final JSONObject body;
		public final String token;
		/** 处理方法可设：非 JSON 的应答体（返回 null 时发出）、应答头（如 Set-Cookie）、状态码 */
		public byte[] raw;
		public final Map<String, String> headers = new HashMap<String, String>();
		public int status = 200;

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
	private final File data;
	private final Map<String, Integer> tokens = new HashMap<String, Integer>();
	private HttpServer server;
	private int port;

	public PlatformServer() {
		this(new File("stubs/server/data.json"));
	}

	public PlatformServer(File data) {
		this.data = data;
		state = new JSONObject();
		reset();
		on("/user/v1/getconfig", this::getconfig);
		on("/platinfo/v1/commonConstansValue", this::commonConstansValue);
		on("/platinfo/v1/getNewTipInfo", this::getNewTipInfo);
		on("/platinfo/v1/commonCheckUpdate", this::commonCheckUpdate);
		on("/user/v1/userLogin", this::userLogin);
		on("/user/v1/userAccountInfo", this::userAccountInfo);
		// 我的列表（投资、债权、借款、收藏、站内信、资讯、交易记录、合同、奖励）
		on("/user/v1/financialInvestList", this::financialInvestList);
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
		on("/user/v1/letterList", this::letterList);
		on("/user/v1/letterForChange", this::letterForChange);
		on("/platinfo/v1/articleInfoList", r -> ok(page(r, findAll("articles", "catId", r.body.get("catId")), "list")));
		on("/platinfo/v1/articleInfoDetail", r -> find("articles", "id", r.body.get("id")) == null ? fail("000001", "文章不存在") : ok(find("articles", "id", r.body.get("id"))));
		on("/user/v1/viewLoanAgreement", r -> agreement(r, "借款协议", "id", "loans", "borrows"));
		on("/user/v1/viewZqzrAgreement", r -> agreement(r, "债权转让协议", "creNum", "creditors", "investments"));
		on("/user/v1/getRedPackage", r -> userPage(r, "redPackets", null, "list"));
		on("/user/v1/getUserVouchersListApp", r -> myCoupons(r, "voucher"));
		on("/user/v1/getUserInterestPaperListApp", r -> myCoupons(r, "interest"));
		on("/user/v1/receiveRedPaper", this::receiveRedPaper);
		// 更新下载与家世（services、ui/jiashi）
		on("/download/norrerio.apk", this::download);
		on("/images/notice/1001.html", this::download);
		on("/ums/users/zall-applogin", this::zallAppLogin);
		on("/ums/users/zall-register", this::zallRegister);
		on("/user/v1/spreadExpMoneyInfo", this::spreadExpMoneyInfo);
		on("/user/v1/sendFeedBack", this::sendFeedBack);
		on("/user/v1/applyProductUserLoan", this::applyProductUserLoan);
		on("/platinfo/v1/productDetailInfo", this::productDetailInfo);
		// 我的：资产、充值、提现、银行卡、安全信息、积分、回款计划、推荐、反馈
		on("/invest/v1/businessTotalAmount", this::businessTotalAmount);
		on("/invest/v1/homePageBusinessTreasure", this::homePageBusinessTreasure);
		on("/user/v1/capitalTradingRecordList", this::capitalTradingRecordList);
		on("/user/v1/bankBindingCardLimitList", this::bankBindingCardList);
		on("/user/v1/bankBindingCardList", this::bankBindingCardList);
		on("/user/v1/capitalOperationFee", this::capitalOperationFee);
		on("/user/v1/getBankByCardIdFromLianLian", this::getBankByCardIdFromLianLian);
		on("/user/v1/capitalRecharge", this::capitalRecharge);
		on("/user/v1/rechargeNew", this::capitalRecharge);
		on(NOTIFY_PATH, this::payNotify);
		on("/platinfo/v1/resetVerifyCodeRegister", this::verifyCodeRegister);
		on("/platinfo/v1/resetVerifyCodeNoLogin", this::verifyCodeNoLogin);
		on("/platinfo/v1/resetVerifyCodeDeal", this::verifyCodeDeal);
		on("/platinfo/v1/resetCheckVerifyCode", this::checkVerifyCode);
		on("/user/v1/userRegister", this::userRegister);
		on("/platinfo/v1/aboutUsRegProtocol", this::aboutUsRegProtocol);
		on("/platinfo/v1/resetFindPwd", this::resetFindPwd);
		on("/user/v1/secrurityAddDealPwd", this::addDealPwd);
		on("/user/v1/userThridPartLogin", this::thirdPartLogin);
		on("/user/v1/userGetThirdAccountAuth", this::thirdAccountAuth);
		// 托管模式（config.trustee）：托管方的页面
		on("/user/v1/userRegisterThirdAccount", this::thirdAccountAuth);
		on("/third/register", this::thirdRegister);
		on("/third/auth", this::thirdAuth);
		on("/third/recharge", this::thirdRecharge);
		on("/third/bid", this::thirdBid);
		on("/third/return", r -> html(r, "000000".equals(r.body.getString("code")) ? "办理成功" : r.body.getString("description"), ""));
		// 我的：提现、银行卡、安全信息、商户标识、积分、回款计划、推荐
		on("/platinfo/v1/regionProsOrCitysList", r -> ok(rows(findAll("regions", "parentId", r.body.getIntValue("subRegionId")))));
		on("/user/v1/capitalWithdrawCash", this::capitalWithdrawCash);
		on("/user/v1/bankUnbindBankCard", this::bankUnbindBankCard);
		on("/user/v1/secrurityRealNameAuthen", this::realNameAuthen);
		on("/platinfo/v1/resetVerifyCode", this::verifyCodeBind);
		on("/user/v1/secrurityBindPhone", r -> bindByCode(r, "phone", "newMobile"));
		on("/user/v1/secrurityBindEmail", r -> bindByCode(r, "email", "newEmail"));
		on("/user/v1/getProductDictionariesForUser", r -> ok(state.getJSONObject("merchantDictionaries")));
		on("/user/v1/updatePerBasicShop", this::updatePerBasicShop);
		on("/user/v1/getPerBasicShop", this::getPerBasicShop);
		on("/user/v1/pointsInfos", this::pointsInfos);
		on("/user/v1/financialReceivedPlansList", this::receivedPlans);
		on("/platinfo/v1/prizeRecommendedAwardRules", r -> ok(url() + state.getJSONObject("recommend").getString("rulesPage")));
		on("/user/v1/uploadHead", this::uploadHead);
		on("/user/v1/userLogout", this::userLogout);
		on("/ums/users/logout", this::umsLogout);
		on("/user/v1/secrurityModifyPwd", this::secrurityModifyPwd);
		on("/user/v1/secrurityUpdateDealPwd", this::secrurityUpdateDealPwd);
		on("/invest/v1/loanInvestDetail", this::loanInvestDetail);
		on("/invest/v1/loanInvestListByBidding", this::loanInvestListByBidding);
		on("/invest/v1/loanForBuy", this::loanForBuy);
		on("/user/v1/getUserNotUseInterestPaperAndVouchersListApp", this::couponsForLoan);
		on("/invest/v1/businessTreasureDetail", this::businessTreasureDetail);
		on("/invest/v1/businessTreasureTurnInto", r -> businessTreasureTurn(r, true));
		on("/invest/v1/businessTreasureTurnOut", r -> businessTreasureTurn(r, false));
		on("/invest/v1/businessTreasureTransaction", this::businessTreasureTransaction);
		on("/invest/v1/getCreditorDetailsForBuyForApp", this::creditorDetailForBuy);
		on("/invest/v1/creditorForBuy", this::creditorForBuy);
		on("/invest/v1/cancelCreditorForApp", this::cancelCreditor);
		on("/user/v1/favoriteForAdd", this::favoriteForAdd);
		on("/invest/v1/loanExtPersonalInfo", r -> loanExt(r, "personal"));
		on("/invest/v1/loanExtMortgageInfo", r -> loanExt(r, "mortgages"));
		on("/invest/v1/loanExtWarrantInfo", r -> loanExt(r, "warrant"));
		on("/invest/v1/loanExtAttatchmentInfo", r -> loanExt(r, "attachments"));
		on("/invest/v1/loanExtInvestRecordList", this::loanExtInvestRecordList);
		on("/invest/v1/loanExtRepaymentPlanList", this::loanExtRepaymentPlanList);
		on("/user/v1/securityValidateDealPwd", this::validateDealPwd);
		on("/user/v1/secrurityJudgeDealPwd", this::validateDealPwd);
	}

	/** 状态回到种子数据（data.json），令牌与请求记录清空：每个测试从同样的数据开始 */
	public synchronized void reset() {
		try {
			state.clear();
			state.putAll(JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + data, e);
		}
		tokens.clear();
		calls.clear();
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

	/** 我的投资：investments 中登录用户 investStatus 为所请求的（1 投资中，2 回款中，3 已结清；已转让的不列出），投资中的一行为其标的（Bid2，id 为标的 id） */
	JSONObject financialInvestList(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject inv : findAll("investments", "userId", u.get("id")))
			if (String.valueOf(r.body.get("investStatus")).equals(inv.getString("investStatus")) && !"transfered".equals(inv.getString("state")))
				rows.add(inv.getIntValue("investStatus") == 1 ? bidRow(inv) : inv);
		return ok(page(r, rows, "list"));
	}

	/** 投资中的一行：标的（标题、期限、进度、利率）与这笔投资的金额、时间 */
	JSONObject bidRow(JSONObject inv) {
		JSONObject loan = find("loans", "id", inv.get("loanId")), o = loanObject(loan);
		o.put("bidNum", "JK" + loan.get("id"));
		o.put("yearRateString", loan.getString("yearRate"));
		o.put("amount", inv.getDoubleValue("amount"));
		o.put("remainingTime", o.getIntValue("bidDays") + "天");
		o.put("bidTimeString", inv.getString("time").substring(0, 16));
		return o;
	}

	/** 登录用户的代金券（kind voucher）或加息券（interest），分页 */
	JSONObject myCoupons(Request r, String kind) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject c : findAll("coupons", "userId", u.get("id")))
			if (kind.equals(c.getString("kind")))
				mine.add(c);
		return ok(page(r, mine, "list"));
	}

	/** 按 creId 找债权：creditors 中的，或 investments 中回款的那笔投资 */
	JSONObject claim(Object creId) {
		JSONObject c = find("creditors", "creId", creId);
		return c != null ? c : find("investments", "creId", creId);
	}

	/** 列表 list 中 key 的下一个编号（现有最大值加一，至少 first） */
	int nextId(String list, String key, int first) {
		int id = first;
		for (int i = 0; i < list(list).size(); i++)
			id = Math.max(id, list(list).getJSONObject(i).getIntValue(key) + 1);
		return id;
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

	/** 把一笔债权挂出转让：一条转让（creditorTransfers，id 为市场上的编号）进入“已转出”列表与市场（转让中） */
	JSONObject putUpForTransfer(JSONObject u, JSONObject c, double price) {
		JSONObject t = new JSONObject();
		double rate = state.getJSONObject("creditorRule").getDoubleValue("creditorTransferRate");
		t.put("id", nextId("creditorTransfers", "id", 7001));
		t.put("userId", u.get("id"));
		t.put("oldCreId", c.get("creId"));
		t.put("projectId", c.get("loanId"));
		t.put("projectName", c.getString("loanTitle"));
		t.put("yearRateString", c.getString("yearRateString"));
		t.put("rewardRate", c.getDoubleValue("rewardRate"));
		t.put("value", c.getDoubleValue("principal"));
		t.put("amount", c.getDoubleValue("principal"));
		t.put("interest", c.getDoubleValue("interest"));
		t.put("transferInterestByDays", c.getDoubleValue("transferInterestByDays"));
		t.put("price", price);
		t.put("fee", Math.round(price * rate * 100) / 100.0);
		t.put("creditorTransferRate", rate);
		t.put("transferRate", c.getDoubleValue("yearRateString") / 100);
		t.put("nextTimeString", c.getString("nextTimeString"));
		String[] periods = c.getString("number").split("/"); // 剩余期数/总期数，如 4/6
		t.put("remainPeriodNo", Integer.parseInt(periods[0]));
		t.put("zcount", Integer.parseInt(periods[1]));
		t.put("creStatus", "transferring");
		t.put("createTime", System.currentTimeMillis());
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
		for (JSONObject o : findAll("investments", "creId", r.body.get("creditorId")))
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
		addTradeRecord(u.get("id"), "HB", "红包", Double.parseDouble(p.getString("rpAmount")), 0, "领取红包");
		return ok(new JSONObject());
	}

	// ---------------- 我的 ----------------

	/** 生意宝总额：账户信息，accountInfo.totalLoanAmount 为生意宝本金，opreListInterest 为生意宝累计收益 */
	JSONObject businessTotalAmount(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject data = accountInfo(user), bao = find("businessBaoHoldings", "userId", user.get("id"));
		data.getJSONObject("accountInfo").put("totalLoanAmount", bao == null ? 0 : bao.getDoubleValue("amount"));
		data.put("opreListInterest", bao == null ? 0 : bao.getDoubleValue("totalInterest"));
		return ok(data);
	}

	JSONObject homePageBusinessTreasure(Request r) {
		JSONObject product = find("products", "type", "business_bao"), data = new JSONObject();
		data.put("avilableAmount", product.getDoubleValue("available") / 10000); // 可用金额以万元计：app 显示为“万元”
		data.put("releaseRate", product.getString("yearRate"));
		data.put("startPurchaseAmount", product.getString("minAmount"));
		return ok(data);
	}

	/** 交易记录，按 reqPageNum、maxResults 分页：list、recordCount */
	JSONObject capitalTradingRecordList(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		List<JSONObject> all = findAll("tradeRecords", "userId", user.get("id"));
		int size = r.body.getIntValue("maxResults") > 0 ? r.body.getIntValue("maxResults") : 10;
		int from = Math.max(0, r.body.getIntValue("reqPageNum") - 1) * size;
		JSONObject data = new JSONObject();
		data.put("list", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
		data.put("recordCount", all.size());
		return ok(data);
	}

	/** 用户绑定的银行卡（含限额）：list */
	JSONObject bankBindingCardList(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject data = new JSONObject();
		data.put("list", findAll("bankCards", "userId", user.get("id")));
		return ok(data);
	}

	/** 手续费规则（type CZ 充值，TX 提现） */
	JSONObject capitalOperationFee(Request r) {
		JSONObject data = new JSONObject();
		data.put("feeRateRegular", state.getJSONObject("fees").getString(r.body.getString("type")));
		return ok(data);
	}

	/** 卡号所属的银行：按卡号前六位（卡 BIN）查 banks，查不到为 null */
	JSONObject bankOf(String card) {
		return card == null || card.length() < 6 ? null : find("banks", "bin", card.substring(0, 6));
	}

	/** 按卡号前六位（卡 BIN）查所属银行及其限额 */
	JSONObject getBankByCardIdFromLianLian(Request r) {
		JSONObject bank = bankOf(r.body.getString("cardId"));
		if (bank == null)
			return fail("000003", "不支持该银行卡");
		JSONObject data = new JSONObject();
		data.put("bank", bank);
		return ok(data);
	}

	/** 连连付款结果的异步通知地址（订单的 notify_url 为 url() 加此路径） */
	static final String NOTIFY_PATH = "/pay/v1/lianlianNotify";

	/**
	 * 充值下单：已绑卡用绑定的卡（capitalRecharge），新卡带卡号、姓名（UTF-8 编码）、身份证（rechargeNew）；url 为给连连的订单 JSON，
	 * 其 notify_url 指向 payNotify；订单记入 rechargeOrders（未付款）
	 */
	JSONObject capitalRecharge(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject card = find("bankCards", "userId", user.get("id"));
		String cardNo = r.path.endsWith("rechargeNew") ? r.body.getString("bankCardId") : card == null ? null : card.getString("cardno");
		if (cardNo == null || r.body.getDoubleValue("amount") <= 0)
			return fail("000001", "充值参数错误");
		JSONObject order = new JSONObject();
		order.put("oid_partner", "201408071000001546");
		order.put("busi_partner", "101001");
		order.put("no_order", "CZ" + (list("rechargeOrders").size() + 1) + System.currentTimeMillis());
		order.put("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		order.put("name_goods", "账户充值");
		order.put("money_order", r.body.getString("amount"));
		order.put("user_id", user.getString("id"));
		order.put("card_no", cardNo);
		order.put("notify_url", url() + NOTIFY_PATH);
		order.put("acct_name", r.body.containsKey("realName") ? decode(r.body.getString("realName")) : user.getString("realName"));
		order.put("id_no", r.body.containsKey("idCard") ? r.body.getString("idCard") : user.getString("idcard"));
		JSONObject saved = (JSONObject) order.clone();
		saved.put("userId", user.get("id"));
		saved.put("status", "unpaid");
		saved.put("newCard", r.path.endsWith("rechargeNew"));
		list("rechargeOrders").add(saved);
		JSONObject data = new JSONObject();
		data.put("url", trustee() ? url() + "/third/recharge?no_order=" + order.getString("no_order") : order.toJSONString());
		return ok(data);
	}

	/**
	 * 连连的付款通知（POST 到订单的 notify_url，不带令牌）：result_pay 为 SUCCESS 时把该 no_order 的充值订单记为已付款
	 * （只记一次，重复的通知不再改动），订单金额加到用户的可用余额并记一笔交易记录，新卡订单绑定该卡
	 */
	JSONObject payNotify(Request r) {
		JSONObject order = find("rechargeOrders", "no_order", r.body.getString("no_order"));
		if (order == null || !"SUCCESS".equalsIgnoreCase(r.body.getString("result_pay")))
			return fail("000001", "订单不存在或未付款");
		if ("paid".equals(order.getString("status")))
			return ok(null);
		order.put("status", "paid");
		JSONObject account = find("accounts", "userId", order.get("userId"));
		if (account == null) {
			list("accounts").add(account = new JSONObject()); // 注册后还没有账户的用户
			account.put("userId", order.get("userId"));
		}
		account.put("available", account.getDoubleValue("available") + order.getDoubleValue("money_order"));
		addTradeRecord(order.get("userId"), "CZ", "充值", order.getDoubleValue("money_order"), 0, "快捷充值");
		if (order.getBooleanValue("newCard"))
			bindCard(order);
		return ok(null);
	}

	/** 把新卡订单的卡绑给下单的用户：银行与限额按卡 BIN（bankOf）；用户尚未实名时记下订单的姓名与身份证号 */
	void bindCard(JSONObject order) {
		JSONObject user = find("users", "id", order.get("userId")), bank = bankOf(order.getString("card_no")), card = new JSONObject();
		card.put("id", nextId("bankCards", "id", 1));
		card.put("userId", order.get("userId"));
		card.put("cardno", order.getString("card_no"));
		if (bank != null) {
			card.put("bankId", bank.get("id"));
			card.put("bankName", bank.getString("name"));
			for (String k : new String[] {"icon", "limit_single", "limit_day", "limit_month"})
				card.put(k, bank.get(k));
		}
		list("bankCards").add(card);
		if (user.getString("realName") == null || user.getString("realName").isEmpty()) {
			user.put("realName", order.getString("acct_name"));
			user.put("idcard", order.getString("id_no"));
		}
	}

	/** 意见反馈：记入 feedbacks */
	JSONObject sendFeedBack(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		String content = r.body.getString("fbContent");
		if (content == null || content.trim().isEmpty())
			return fail("000001", "反馈内容不能为空");
		JSONObject feedback = new JSONObject();
		feedback.put("userId", user.get("id"));
		feedback.put("content", content);
		list("feedbacks").add(feedback);
		return ok(null);
	}

	/** 合作站点的登录（LoginRequestThread）：账号密码正确时答 phone 与 zallUserId，否则答错误 */
	// ---------------- 更新下载与家世（services、ui/jiashi） ----------------

	/** 安装包文件与网页（.html，如站内信链接的公告）：data.json 的 downloads 中该路径的内容 */
	JSONObject download(Request r) {
		r.raw = state.getJSONObject("downloads").getString(r.path).getBytes(StandardCharsets.UTF_8);
		r.headers.put("Content-Type", r.path.endsWith(".html") ? "text/html;charset=UTF-8" : "application/vnd.android.package-archive");
		return null;
	}

	/** 家世登录：账号密码对且已授权（zallUsers 有记录）时应答体为空、Set-Cookie 会话；未授权时给出授权要用的 phone、zallUserId */
	JSONObject zallAppLogin(Request r) {
		JSONObject user = find("users", "accountName", r.body.getString("account"));
		if (user == null || !user.getString("password").equals(r.body.getString("password")))
			return fail("000002", "用户名或密码错误");
		JSONObject bound = find("zallUsers", "userId", user.get("id"));
		if (bound != null)
			return session(r, bound);
		JSONObject o = new JSONObject();
		o.put("phone", user.getString("phone"));
		o.put("zallUserId", "Z" + user.get("id"));
		return o;
	}

	/** 发一个 6 位验证码到手机（记在 verifyCodes 里，测试从那里读），uid 为其编号 */
	String sendCode(String phone, String type, Object userId) {
		JSONObject code = new JSONObject();
		code.put("uid", String.valueOf(10000 + list("verifyCodes").size() + 1));
		code.put("phone", phone);
		code.put("type", type);
		code.put("userId", userId);
		code.put("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
		code.put("checked", false);
		list("verifyCodes").add(code);
		return code.getString("uid");
	}

	/** 该手机号最近一次发出的验证码 */
	public JSONObject lastCode(String phone) {
		List<JSONObject> codes = findAll("verifyCodes", "phone", phone);
		return codes.isEmpty() ? null : codes.get(codes.size() - 1);
	}

	JSONObject verifyCodeRegister(Request r) {
		String phone = r.body.getString("dome");
		if (phone == null || !phone.matches("1\\d{10}"))
			return fail("000001", "手机号格式不正确");
		if (find("users", "phone", phone) != null)
			return fail("300002", "该手机号已注册");
		JSONObject data = new JSONObject();
		data.put("userId", sendCode(phone, "register", null));
		return ok(data);
	}

	JSONObject verifyCodeNoLogin(Request r) {
		JSONObject user = find("users", "phone", r.body.getString("dome"));
		if (user == null)
			return fail("300003", "手机号码未注册");
		JSONObject data = new JSONObject();
		data.put("findPwdUserId", sendCode(user.getString("phone"), "login_pwd_by_mobile", user.get("id")));
		return ok(data);
	}

	JSONObject verifyCodeDeal(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		if (!user.getString("phone").equals(r.body.getString("dome")))
			return fail("300004", "手机号与账户绑定的手机号不一致");
		JSONObject data = new JSONObject();
		data.put("findPwdUserId", sendCode(user.getString("phone"), "withdraw_pwd_by_mobile", user.get("id")));
		return ok(data);
	}

	/** 核对验证码：按 uid（注册时）或用户 id（找回密码时）找到发出的码 */
	JSONObject checkVerifyCode(Request r) {
		JSONObject code = find("verifyCodes", "uid", r.body.getString("userId"));
		if (code == null || !code.getString("phone").equals(r.body.getString("dome")))
			return fail("300005", "请先获取验证码");
		if (!code.getString("code").equals(r.body.getString("verifyCode")))
			return fail("300006", "验证码错误，请重新输入");
		code.put("checked", true);
		return ok(new JSONObject());
	}

	JSONObject userRegister(Request r) {
		String phone = r.body.getString("phone");
		JSONObject code = lastCode(phone);
		if (code == null || !code.getString("code").equals(r.body.getString("verifyCode")) || !code.getBooleanValue("checked"))
			return fail("300006", "验证码错误，请重新输入");
		if (find("users", "phone", phone) != null || find("users", "accountName", r.body.getString("accountName")) != null)
			return fail("300002", "该手机号已注册");
		int id = 10001;
		for (int i = 0; i < list("users").size(); i++)
			id = Math.max(id, list("users").getJSONObject(i).getIntValue("id") + 1);
		JSONObject user = new JSONObject();
		user.put("id", id);
		user.put("accountName", r.body.getString("accountName"));
		user.put("password", r.body.getString("onePwd"));
		user.put("phone", phone);
		user.put("inviteCode", "U" + id);
		JSONObject inviter = find("users", "inviteCode", r.body.getString("inventCode"));
		if (inviter != null)
			user.put("inviterId", inviter.get("id"));
		user.put("merchantType", "0");
		list("users").add(user);
		list("verifyCodes").remove(code);
		JSONObject data = accountInfo(user);
		data.put("token", issueToken(id));
		return ok(data);
	}

	JSONObject aboutUsRegProtocol(Request r) {
		JSONObject article = find("articles", "type", r.body.getString("type"));
		if (article == null)
			return fail("000001", "没有该协议");
		JSONObject data = new JSONObject();
		data.put("title", article.getString("title"));
		data.put("content", article.getString("content"));
		return ok(data);
	}

	/** 找回登录密码：该用户的验证码须已核对 */
	JSONObject resetFindPwd(Request r) {
		JSONObject code = find("verifyCodes", "uid", r.body.getString("userId"));
		if (code == null || !code.getBooleanValue("checked") || !"login_pwd_by_mobile".equals(code.getString("type")))
			return fail("300005", "请先获取验证码");
		find("users", "id", code.get("userId")).put("password", r.body.getString("newPwd"));
		list("verifyCodes").remove(code);
		return ok(new JSONObject());
	}

	/** 设置交易密码：只在还没有时；已有的只在找回交易密码核对过验证码之后（用掉该码），修改走 secrurityUpdateDealPwd */
	JSONObject addDealPwd(Request r) {
		JSONObject user = user(r), found = null;
		if (user == null)
			return expired();
		String pwd = r.body.getString("dealPwd");
		if (pwd == null || pwd.isEmpty())
			return fail("000001", "交易密码不能为空");
		for (JSONObject code : findAll("verifyCodes", "userId", user.get("id")))
			if ("withdraw_pwd_by_mobile".equals(code.getString("type")) && code.getBooleanValue("checked"))
				found = code;
		if (user.getString("dealPwd") != null && found == null)
			return fail("000008", "交易密码已设置，请通过修改交易密码更改");
		list("verifyCodes").remove(found);
		user.put("dealPwd", pwd);
		return ok(new JSONObject());
	}

	/** 第三方登录：按 type 与 openid 找到绑定的用户 */
	JSONObject thirdPartLogin(Request r) {
		String type = r.body.getString("type"), openid = r.body.getString("openid");
		JSONObject bound = null;
		for (JSONObject a : findAll("thirdAccounts", "openid", openid))
			if (a.getString("type").equals(type))
				bound = a;
		if (bound == null || r.body.getString("accessToken") == null)
			return fail("000004", "该第三方账号尚未绑定平台账户");
		JSONObject user = find("users", "id", bound.get("userId"));
		JSONObject data = accountInfo(user);
		data.put("token", issueToken(user.getIntValue("id")));
		return ok(data);
	}

	/** 第三方托管账户授权页（userGetThirdAccountAuth）或注册页（userRegisterThirdAccount）的地址 */
	JSONObject thirdAccountAuth(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject data = new JSONObject();
		data.put("url", url() + (r.path.endsWith("Auth") ? "/third/auth" : "/third/register") + "?userId=" + user.get("id"));
		return ok(data);
	}

	/** 托管模式（data.json 的 config.trustee，默认关）：账户信息的 isTrustee，充值与投标答托管方页面的地址 */
	boolean trustee() {
		return state.getJSONObject("config").getBooleanValue("trustee");
	}

	private boolean nextPaid;

	/** 测试用：托管方充值页的下一次付款是否成功（用过一次即恢复为未付款） */
	public synchronized void setNextPaid(boolean paid) {
		nextPaid = paid;
	}

	/** 答一页 HTML */
	JSONObject html(Request r, String title, String body) {
		r.raw = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body
				+ "</body></html>").getBytes(StandardCharsets.UTF_8);
		r.headers.put("Content-Type", "text/html;charset=UTF-8");
		return null;
	}

	/**
	 * 托管方的一页（subject 为请求参数 param 所指的用户或订单）：不带 confirm 时答 HTML，其确认链接为本页地址加 confirm=1；
	 * 带 confirm 时办理 effect（答 null 为成功，否则为拒绝的说明），再 302 转到返回地址，带 code 000000，拒绝时带 000004 与 description
	 */
	JSONObject custodyPage(Request r, String title, String param, JSONObject subject, String text, Supplier<String> effect) {
		String refused = subject == null ? "订单不存在" : null;
		if (refused == null && !r.body.containsKey("confirm"))
			return html(r, title, "<p>" + text + "</p><a href=\"" + url() + r.path + "?" + param + "=" + r.body.getString(param) + "&confirm=1\">确认</a>");
		if (refused == null)
			refused = effect.get();
		r.status = 302;
		try {
			r.headers.put("Location", url() + "/third/return?code=" + (refused == null ? "000000" : "000004&description=" + URLEncoder.encode(refused, "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return null;
	}

	/** 托管方的开户页：确认后该用户在托管方开了户（registerThird，账户信息的 currUser.isRegisterThird） */
	JSONObject thirdRegister(Request r) {
		JSONObject user = find("users", "id", r.body.get("userId"));
		return custodyPage(r, "开通托管账户", "userId", user, user == null ? null : "用户：" + user.getString("accountName"), () -> {
			user.put("registerThird", true);
			return null;
		});
	}

	/** 托管方的授权页：确认后记下该用户的授权（thirdAuth） */
	JSONObject thirdAuth(Request r) {
		JSONObject user = find("users", "id", r.body.get("userId"));
		return custodyPage(r, "授权", "userId", user, "授权平台代为办理充值与投标", () -> {
			user.put("thirdAuth", true);
			return null;
		});
	}

	/**
	 * 托管方的充值页（no_order 为 rechargeOrders 中的订单）：确认即付款，像 MobileSecurePayer 那样默认未付款，只有测试的
	 * setNextPaid(true) 让下一次付款成功；付款成功时像连连的付款通知那样入账（payNotify）
	 */
	JSONObject thirdRecharge(Request r) {
		JSONObject order = find("rechargeOrders", "no_order", r.body.get("no_order"));
		return custodyPage(r, "充值", "no_order", order, order == null ? null : "充值金额：" + order.getString("money_order") + "元", () -> {
			boolean paid = nextPaid; // 处理方法在 synchronized (this) 中运行
			nextPaid = false;
			if (!paid)
				return "充值未完成";
			r.body.put("result_pay", "SUCCESS");
			payNotify(r);
			return null;
		});
	}

	/** 托管方的投标页（no_order 为 custodyBids 中的投标）：确认时这笔投标按 loanForBuy 的规则办理，投标随之了结 */
	JSONObject thirdBid(Request r) {
		JSONObject bid = find("custodyBids", "no_order", r.body.get("no_order"));
		return custodyPage(r, "投标", "no_order", bid, bid == null ? null : "投标金额：" + bid.getJSONObject("body").getString("amount") + "元", () -> {
			list("custodyBids").remove(bid);
			JSONObject done = loanForBuy(new Request("/third/bid", bid.getJSONObject("body"), bid.getString("token")));
			return "000000".equals(done.getString("code")) ? null : done.getString("description");
		});
	}

	// ---------------- 我的：提现、银行卡、安全信息、商户标识、积分、回款计划 ----------------

	static JSONObject rows(List<JSONObject> list) {
		JSONObject data = new JSONObject();
		data.put("list", list);
		return data;
	}

	/** 提现：交易密码、本人的卡、不超过可用余额；金额从可用转入冻结（待审核），记入 withdrawals */
	JSONObject capitalWithdrawCash(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject account = find("accounts", "userId", user.get("id")), card = find("bankCards", "id", r.body.get("bankCardId"));
		double amount = r.body.getDoubleValue("amount");
		if (!String.valueOf(user.getString("dealPwd")).equals(r.body.getString("dealPwd")))
			return fail("300007", "交易密码错误，请重新输入");
		if (card == null || !String.valueOf(user.get("id")).equals(card.getString("userId")) || amount <= 0)
			return fail("000001", "提现参数错误");
		if (account == null || amount > account.getDoubleValue("available"))
			return fail("300009", "可用余额不足");
		account.put("available", account.getDoubleValue("available") - amount);
		account.put("locked", account.getDoubleValue("locked") + amount);
		addTradeRecord(user.get("id"), "TX", "提现", 0, amount, "提现申请");
		JSONObject w = new JSONObject();
		w.put("userId", user.get("id"));
		w.put("bankCardId", card.get("id"));
		w.put("amount", amount);
		w.put("region", r.body.get("region"));
		w.put("branch", r.body.getString("branch"));
		w.put("status", "auditing");
		list("withdrawals").add(w);
		return ok(new JSONObject());
	}

	/** 解绑本人的一张卡（backCardId） */
	JSONObject bankUnbindBankCard(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject card = find("bankCards", "id", r.body.get("backCardId"));
		if (card == null || !String.valueOf(user.get("id")).equals(card.getString("userId")))
			return fail("000001", "银行卡不存在");
		list("bankCards").remove(card);
		return ok(new JSONObject());
	}

	/** 实名认证：姓名（UTF-8 编码）与 15/18 位身份证号，一个身份证号只认证一个用户 */
	JSONObject realNameAuthen(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		String name = decode(r.body.getString("realName")), idCard = r.body.getString("idCard");
		if (idCard == null || !idCard.matches("\\d{15}|\\d{17}[\\dXx]"))
			return fail("000003", "身份证号码格式不正确");
		if (find("users", "idcard", idCard) != null)
			return fail("300008", "该身份证号已被认证");
		user.put("realName", name);
		user.put("idcard", idCard);
		return ok(new JSONObject());
	}

	/** 绑定新手机（newMobile）或新邮箱（newEmail）的验证码，发到 dome */
	JSONObject verifyCodeBind(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		String type = r.body.getString("type"), to = r.body.getString("dome");
		String key = "newMobile".equals(type) ? "phone" : "newEmail".equals(type) ? "email" : null;
		if (key == null || to == null || to.isEmpty())
			return fail("000001", "参数错误");
		if (find("users", key, to) != null)
			return fail("300002", "phone".equals(key) ? "该手机号已被绑定" : "该邮箱已被绑定");
		sendCode(to, type, user.get("id"));
		return ok(new JSONObject());
	}

	/** 凭验证码（codeVerity）把手机号或邮箱绑到用户 */
	JSONObject bindByCode(Request r, String key, String type) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject code = lastCode(r.body.getString(key));
		if (code == null || !type.equals(code.getString("type")) || !String.valueOf(user.get("id")).equals(code.getString("userId"))
				|| !code.getString("code").equals(r.body.getString("codeVerity")))
			return fail("000007", "验证码错误");
		user.put(key, r.body.getString(key));
		list("verifyCodes").remove(code);
		return ok(new JSONObject());
	}

	/** 商户标识：行业与业务类型（UTF-8 编码）存入用户，成为待审核的临时商户（merchantType 1） */
	JSONObject updatePerBasicShop(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		user.put("industry", decode(r.body.getString("trade")));
		user.put("business", decode(r.body.getString("business")));
		user.put("merchantType", "1");
		return ok(new JSONObject());
	}

	JSONObject getPerBasicShop(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		JSONObject shop = new JSONObject(), data = new JSONObject();
		shop.put("industry", user.getString("industry"));
		shop.put("business", user.getString("business"));
		data.put("userShopInfo", shop);
		return ok(data);
	}

	/** 积分：获得记录（pointRecords，最多 maxResults 条）之和为总积分，用户的 points 为可用，其差为已用 */
	JSONObject pointsInfos(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		List<JSONObject> records = findAll("pointRecords", "userId", user.get("id"));
		int total = 0;
		for (JSONObject p : records)
			total += p.getIntValue("point");
		int max = r.body.getIntValue("maxResults") > 0 ? r.body.getIntValue("maxResults") : records.size();
		JSONObject data = new JSONObject();
		data.put("totalScore", String.valueOf(total));
		data.put("unusedScore", String.valueOf(user.getIntValue("points")));
		data.put("usedScore", String.valueOf(total - user.getIntValue("points")));
		data.put("scoreList", records.subList(0, Math.min(max, records.size())));
		return ok(data);
	}

	/** 回款计划：receivablesTime 在 startTime 至 endTime（yyyy-MM-dd，含两端）之间的 */
	JSONObject receivedPlans(Request r) {
		JSONObject user = user(r);
		if (user == null)
			return expired();
		List<JSONObject> plans = new ArrayList<JSONObject>();
		for (JSONObject p : findAll("receivedPlans", "userId", user.get("id"))) {
			String day = p.getString("receivablesTime").substring(0, 10);
			if (day.compareTo(r.body.getString("startTime")) >= 0 && day.compareTo(r.body.getString("endTime")) <= 0)
				plans.add(p);
		}
		return ok(rows(plans));
	}

	/** 家世授权（注册）：name、phone、zallUserId 须与用户相符，记下授权并发会话 cookie；不符时 403 */
	JSONObject zallRegister(Request r) {
		JSONObject user = find("users", "accountName", r.body.getString("name"));
		if (user == null || !user.getString("phone").equals(r.body.getString("phone"))
				|| !("Z" + user.get("id")).equals(r.body.getString("zallUserId"))) {
			r.status = 403;
			return null;
		}
		JSONObject bound = find("zallUsers", "userId", user.get("id"));
		if (bound == null) {
			bound = new JSONObject();
			bound.put("userId", user.get("id"));
			bound.put("zallUserId", r.body.getString("zallUserId"));
			list("zallUsers").add(bound);
		}
		session(r, bound);
		JSONObject data = new JSONObject();
		data.put("zallUserId", bound.getString("zallUserId"));
		return ok(data);
	}

	/** 发一个新会话：Set-Cookie p2psessionid，记在授权记录的 session 上 */
	private JSONObject session(Request r, JSONObject bound) {
		bound.put("session", UUID.randomUUID().toString().replace("-", ""));
		r.headers.put("Set-Cookie", "p2psessionid=" + bound.getString("session") + "; Path=/; HttpOnly;");
		return null;
	}

	/** 上传头像：file 为 Base64 的图片，存为该用户的 headImg（相对 imageUrlPre） */
	JSONObject uploadHead(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		String file = r.body.getString("file");
		byte[] image = file == null ? new byte[0] : java.util.Base64.getMimeDecoder().decode(file);
		if (image.length == 0)
			return fail("000001", "请选择头像图片");
		u.put("headImg", "head/" + u.get("id") + "_" + Integer.toHexString(java.util.Arrays.hashCode(image)) + ".jpg");
		JSONObject data = new JSONObject();
		data.put("headImg", u.getString("headImg"));
		return ok(data);
	}

	/** 退出登录：令牌作废 */
	JSONObject userLogout(Request r) {
		if (r.token != null)
			expireToken(r.token);
		return ok(null);
	}

	/** 家世站点的退出：请求不带令牌也不带 cookie，结束替身发给这个 app 的家世会话（授权记录留下） */
	JSONObject umsLogout(Request r) {
		for (int i = 0; i < list("zallUsers").size(); i++)
			list("zallUsers").getJSONObject(i).remove("session");
		return ok(null);
	}

	JSONObject secrurityModifyPwd(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		if (!u.getString("password").equals(r.body.getString("oldPwd")))
			return fail("000003", "原登录密码不正确");
		u.put("password", r.body.getString("newPwd"));
		return ok(null);
	}

	JSONObject secrurityUpdateDealPwd(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		if (!String.valueOf(u.getString("dealPwd")).equals(r.body.getString("oldDealPwd")))
			return fail("000005", "原交易密码不正确");
		u.put("dealPwd", r.body.getString("dealPwd"));
		return ok(null);
	}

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
		o.put("repaymentTypeDescr", loan.getString("repaymentType"));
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

	/** 募集中的标（mjz）：loans 中 status 为 bidding 的，Bid 的结构 */
	JSONObject loanInvestListByBidding(Request r) {
		List<JSONObject> bids = new ArrayList<JSONObject>();
		for (JSONObject loan : findAll("loans", "status", "bidding"))
			bids.add(loanObject(loan));
		JSONObject data = new JSONObject();
		data.put("mjz", bids);
		return ok(data);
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

	/** 投标：扣余额（代金券抵扣部分）、减标的剩余、记投资与交易记录；用的券须是本人未用且满足起投金额的，用后标为已用 */
	JSONObject loanForBuy(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject loan = find("loans", "id", r.body.get("investId")), bad = checkDealPwd(u, r);
		if (loan == null || bad != null)
			return loan == null ? fail("000001", "标的不存在") : bad;
		if (trustee() && !r.path.startsWith("/third/"))
			return custodyBid(r);
		double amount = r.body.getDoubleValue("amount"), remain = loan.getDoubleValue("amount") - loan.getDoubleValue("investedAmount"), pay = amount;
		List<JSONObject> coupons = new ArrayList<JSONObject>();
		for (String kind : new String[] {"voucher", "interest"}) {
			String id = r.body.getString("voucher".equals(kind) ? "voucherId" : "interestPaperId");
			if (id == null || id.isEmpty())
				continue;
			JSONObject c = find("coupons", "id", id);
			if (c == null || !u.get("id").equals(c.get("userId")) || !kind.equals(c.getString("kind"))
					|| !"receive_not_use".equals(c.getString("status")) || amount < c.getDoubleValue("investAmountStr"))
				return fail("000006", "voucher".equals(kind) ? "该代金券不可用或已使用" : "该加息券不可用或已使用");
			coupons.add(c);
			pay -= "voucher".equals(kind) ? c.getDoubleValue("amount") : 0;
		}
		JSONObject account = find("accounts", "userId", u.get("id"));
		if (amount <= 0 || amount > remain)
			return fail("000004", "投标金额超过剩余可投金额");
		if (account.getDoubleValue("available") < pay)
			return fail("000005", "账户余额不足");
		account.put("available", account.getDoubleValue("available") - pay);
		account.put("totalInvest", account.getDoubleValue("totalInvest") + amount);
		loan.put("investedAmount", loan.getDoubleValue("investedAmount") + amount);
		for (JSONObject c : coupons)
			c.put("status", "partial_use");
		JSONObject inv = new JSONObject();
		inv.put("id", 4000 + list("investments").size() + 1);
		inv.put("userId", u.get("id"));
		inv.put("loanId", loan.get("id"));
		inv.put("amount", amount);
		inv.put("investStatus", 1);
		inv.put("voucherId", r.body.get("voucherId"));
		inv.put("interestPaperId", r.body.get("interestPaperId"));
		inv.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		list("investments").add(inv);
		addTradeRecord(u.get("id"), "TZ", "投资", 0, pay, loan.getString("title"));
		return ok(inv);
	}

	/** 托管模式的投标：记下这笔投标（custodyBids，带请求与令牌），答托管方投标页的地址；确认时才按 loanForBuy 办理 */
	JSONObject custodyBid(Request r) {
		JSONObject bid = new JSONObject(), data = new JSONObject();
		bid.put("no_order", "TB" + (list("custodyBids").size() + 1) + System.currentTimeMillis());
		bid.put("token", r.token);
		bid.put("body", r.body);
		list("custodyBids").add(bid);
		data.put("url", url() + "/third/bid?no_order=" + bid.getString("no_order"));
		return ok(data);
	}

	/** 记一笔交易记录（交易记录页读的字段）：转入 in、转出 out 元，余额为记录时的可用余额（在余额变动之后调用） */
	void addTradeRecord(Object userId, String type, String name, double in, double out, String memo) {
		JSONObject t = new JSONObject(), account = find("accounts", "userId", userId);
		t.put("userId", userId);
		t.put("transType", type);
		t.put("transTypeName", name);
		t.put("happenTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		t.put("amountIn", String.format(Locale.US, "%.2f", in));
		t.put("amountOut", String.format(Locale.US, "%.2f", out));
		t.put("amountInString", money(in));
		t.put("amountOutString", money(out));
		t.put("balanceCount", money(account == null ? 0 : account.getDoubleValue("available")));
		t.put("memo", memo);
		list("tradeRecords").add(t);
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
			if ("receive_not_use".equals(c.getString("status"))) {
				JSONObject o = (JSONObject) c.clone();
				boolean paper = "interest".equals(c.getString("kind")), yes = amount >= c.getDoubleValue("investAmountStr");
				o.put(paper ? "memo" : "mEmo", yes ? "yes" : "no");
				data.getJSONArray((paper ? "interestPaper" : "vouchers") + (yes ? "Yes" : "No")).add(o);
			}
		return ok(data);
	}

	/** 用户的生意宝持有（没有时建一个空的） */
	JSONObject baoHolding(JSONObject u) {
		JSONObject h = find("businessBaoHoldings", "userId", u.get("id"));
		if (h == null) {
			list("businessBaoHoldings").add(h = new JSONObject());
			h.put("userId", u.get("id"));
		}
		return h;
	}

	JSONObject businessTreasureDetail(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject data = (JSONObject) state.getJSONObject("businessBao").clone(), h = baoHolding(u);
		double held = h.getDoubleValue("amount"), in = 0, out = 0;
		for (JSONObject t : findAll("businessBaoRecords", "userId", u.get("id"))) {
			in += "转入".equals(t.getString("transType")) ? t.getDoubleValue("amountIn") : 0;
			out += t.getDoubleValue("amountOut");
		}
		data.put("totalAmount", held);
		data.put("yesterInterest", h.getDoubleValue("yesterInterest"));
		data.put("totalInterest", h.getDoubleValue("totalInterest"));
		data.put("redeemAmount", held);
		data.put("userAvailableOut", held);
		data.put("userAvailableIn", Math.max(0, data.getDoubleValue("investmentAmount") - held));
		data.put("overflowAmount", Math.max(0, held - data.getDoubleValue("investmentAmount")));
		data.put("totalAmountTurnIn", in);
		data.put("totalAmountTurnOut", out);
		data.put("lockedAmount", 0);
		return ok(data);
	}

	/** 转入（余额到持有）或转出（持有到余额），记一条流水 */
	JSONObject businessTreasureTurn(Request r, boolean in) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject bad = checkDealPwd(u, r), h = baoHolding(u), account = find("accounts", "userId", u.get("id"));
		if (bad != null)
			return fail("000012", bad.getString("description"));
		double amount = r.body.getDoubleValue("amount");
		if (amount <= 0 || amount > (in ? account.getDoubleValue("available") : h.getDoubleValue("amount")))
			return fail("000013", in ? "账户余额不足" : "转出金额超过可转出金额");
		account.put("available", account.getDoubleValue("available") + (in ? -amount : amount));
		h.put("amount", h.getDoubleValue("amount") + (in ? amount : -amount));
		addTradeRecord(u.get("id"), in ? "SYBZR" : "SYBZC", in ? "生意宝转入" : "生意宝转出", in ? 0 : amount, in ? amount : 0, "生意宝");
		JSONObject t = new JSONObject();
		t.put("id", String.valueOf(list("businessBaoRecords").size() + 1));
		t.put("userId", u.get("id"));
		t.put("transType", in ? "转入" : "转出");
		t.put("occurTime", System.currentTimeMillis());
		t.put("amountIn", in ? String.format(Locale.US, "%.2f", amount) : "0");
		t.put("amountOut", in ? "0" : String.format(Locale.US, "%.2f", amount));
		list("businessBaoRecords").add(t);
		JSONObject o = ok(t);
		o.put("description", in ? "资金已转入" : "资金已转出");
		return o;
	}

	/** 生意宝流水（转入转出）与收益记录，按页 */
	JSONObject businessTreasureTransaction(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		List<JSONObject> trans = new ArrayList<JSONObject>(), interest = new ArrayList<JSONObject>();
		for (JSONObject t : findAll("businessBaoRecords", "userId", u.get("id")))
			("收益".equals(t.getString("transType")) ? interest : trans).add(0, t);
		int size = Math.max(1, r.body.getIntValue("maxResults")), page = Math.max(1, r.body.getIntValue("reqPageNum"));
		JSONObject data = new JSONObject();
		data.put("opreListTrans", trans.subList(Math.min(trans.size(), (page - 1) * size), Math.min(trans.size(), page * size)));
		data.put("opreListInterest", interest.subList(Math.min(interest.size(), (page - 1) * size), Math.min(interest.size(), page * size)));
		data.put("totalTrans", trans.size());
		data.put("totalInterest", interest.size());
		data.put("lockedAmount", "0.00");
		return ok(data);
	}

	/** 市场上转让中的债权详情（creditorId 为转让的 id；AccountInfo 的结构：loanObject、debtTransfer、available） */
	JSONObject creditorDetailForBuy(Request r) {
		JSONObject u = user(r), t = find("creditorTransfers", "id", r.body.get("creditorId"));
		if (u == null)
			return expired();
		if (t == null || !"transferring".equals(t.getString("creStatus")))
			return fail("000001", "该债权已被承接或已撤销");
		JSONObject d = (JSONObject) t.clone(), data = new JSONObject(), seller = find("users", "id", t.get("userId"));
		d.put("creditorId", t.get("id"));
		d.put("oldUser", t.get("userId"));
		d.put("oldUserName", seller.getString("accountName"));
		data.put("debtTransfer", d);
		data.put("loanObject", loanObject(find("loans", "id", t.get("projectId"))));
		data.put("available", find("accounts", "userId", u.get("id")).getDoubleValue("available"));
		data.put("isOpenDealpwd", true);
		return ok(data);
	}

	/** 承接债权（investId 为转让的 id）：买方付转让价格给卖方，卖方的债权转为已转让，买方得到一笔已承接的债权 */
	JSONObject creditorForBuy(Request r) {
		JSONObject u = user(r), t = find("creditorTransfers", "id", r.body.get("investId"));
		if (u == null)
			return expired();
		JSONObject bad = checkDealPwd(u, r);
		if (bad != null || t == null || !"transferring".equals(t.getString("creStatus")))
			return bad != null ? bad : fail("000001", "该债权已被承接或已撤销");
		if (t.get("userId").equals(u.get("id")))
			return fail("000006", "不能承接自己转让的债权");
		JSONObject buyer = find("accounts", "userId", u.get("id")), seller = find("accounts", "userId", t.get("userId"));
		double price = t.getDoubleValue("price");
		if (buyer.getDoubleValue("available") < price)
			return fail("000005", "账户余额不足");
		buyer.put("available", buyer.getDoubleValue("available") - price);
		seller.put("available", seller.getDoubleValue("available") + price);
		JSONObject old = claim(t.get("oldCreId")), c = (JSONObject) old.clone();
		old.put("state", "transfered");
		c.put("creId", nextId("creditors", "creId", 6001));
		c.put("creNum", "ZQ" + c.get("creId"));
		c.put("userId", u.get("id"));
		c.put("state", "buyed");
		c.put("value", t.getDoubleValue("value"));
		c.put("transferInterestByDays", t.getDoubleValue("transferInterestByDays"));
		c.put("price", price);
		c.put("rewardInterest", old.getIntValue("rewardInterest"));
		c.put("transferTime", System.currentTimeMillis());
		c.put("debtTransfer", "0");
		list("creditors").add(c);
		t.put("creStatus", "transfered");
		t.put("transferDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		t.put("newUser", u.get("id"));
		t.put("newCreId", c.get("creId"));
		addTradeRecord(u.get("id"), "CJ", "承接债权", 0, price, t.getString("projectName"));
		addTradeRecord(t.get("userId"), "ZQZR", "债权转让", price, 0, t.getString("projectName"));
		JSONObject o = ok(c);
		o.put("description", "承接成功");
		return o;
	}

	/** 撤销转让（creditorId 为原债权的 creId，即已转出一行的 oldCreId）：转让撤下，债权回到持有中 */
	JSONObject cancelCreditor(Request r) {
		JSONObject u = user(r), t = null;
		if (u == null)
			return expired();
		if (u.getString("dealPwd") == null || !u.getString("dealPwd").equals(r.body.getString("dealpwd")))
			return fail("000003", "交易密码错误");
		for (JSONObject o : findAll("creditorTransfers", "oldCreId", r.body.get("creditorId")))
			if (u.get("id").equals(o.get("userId")) && "transferring".equals(o.getString("creStatus")))
				t = o;
		if (t == null)
			return fail("000001", "该债权不在转让中");
		list("creditorTransfers").remove(t);
		JSONObject c = claim(t.get("oldCreId"));
		c.put("state", "holding");
		c.put("debtTransfer", "0");
		JSONObject o = ok(c);
		o.put("description", "已撤销转让");
		return o;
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

	/** 交易密码是否正确 */
	JSONObject validateDealPwd(Request r) {
		JSONObject u = user(r);
		if (u == null)
			return expired();
		JSONObject bad = checkDealPwd(u, r);
		return bad != null ? bad : ok(null);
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
		synchronized (calls) {
			return Collections.frequency(calls, path);
		}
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
		u.put("isBid", find("investments", "userId", id) != null);
		u.put("isRegisterThird", user.getBooleanValue("registerThird"));
		u.put("isUserThirdAuthed", user.getBooleanValue("thirdAuth"));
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
		a.put("isTrustee", trustee());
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
		int status = 404;
		if (answer != null) {
			JSONObject body;
			try {
				body = JSON.parseObject(read(exchange.getRequestBody()));
			} catch (RuntimeException e) {
				body = null; // 加密的请求体：本替身的配置不加密
			}
			Request r = new Request(path, body == null ? query(exchange.getRequestURI().getRawQuery()) : body,
					exchange.getRequestHeaders().getFirst("Authorization"));
			JSONObject response;
			synchronized (this) {
				response = answer.answer(r);
			}
			for (Map.Entry<String, String> h : r.headers.entrySet())
				exchange.getResponseHeaders().add(h.getKey(), h.getValue());
			out = response == null ? (r.raw == null ? out : r.raw) : response.toJSONString().getBytes(StandardCharsets.UTF_8);
			if (response != null)
				exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			status = r.status;
		}
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** GET 的查询参数（托管方的页面），UTF-8 解码 */
	private static JSONObject query(String raw) {
		JSONObject o = new JSONObject();
		for (String p : raw == null ? new String[0] : raw.split("&"))
			o.put(decode(p.split("=", 2)[0]), p.contains("=") ? decode(p.split("=", 2)[1]) : "");
		return o;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; )
			bytes.write(buffer, 0, n);
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
