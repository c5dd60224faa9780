/*
 * Builds the payment init request and turns its reply into a PayInfo. buildInitJson starts from
 * the base JSON from RequestBuilder, adds the saved bank version, every non-empty extra parameter
 * and the pay-product flag, and wraps it all with TRANS_PAYSDK_INIT. handleResponse copies account
 * fields, the card list, the token and an optional bind-in-progress card into PayInfo. It then
 * saves the supported bank list through BankListHelper and passes the result to onBankInfoLoaded.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.request.RequestBuilder;
import com.zenbevio.secure.util.BankListHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListTask extends BaseTask {
	PayParams payParams;

	public BankListTask(Context c, PayParams payParams, String url) {
		super(c, url);
		this.payParams = payParams;
	}

	@Override
	protected Object execute(Object... params) {
		// The runtime array must be a String[]; any other array type makes this cast throw
		// ClassCastException.
		return buildInitJson((String[]) params);
	}

	protected JSONObject buildInitJson(String... params) {
		JSONObject buildJson = RequestBuilder.buildBaseJson(taskContext, payParams);
		try {
			// The version is whatever BankListHelper holds for this partner id; an empty one is
			// left out of the request.
			putIfNotEmpty(buildJson, "bank_version", BankListHelper.getBankVersion(taskContext, payParams.partnerId));
			JSONObject j = payParams.extraParams;
			if (j != null) {
				// Extras are sent in string form, and a key whose value is missing or empty is
				// skipped. An extra named bank_version replaces the value set above. A non-empty
				// flag_pay_product, put afterwards, overrides an extra of that name.
				Iterator<String> it = j.keys();
				while (it.hasNext()) {
					String key = it.next();
					putIfNotEmpty(buildJson, key, j.optString(key, ""));
				}
			}
			putIfNotEmpty(buildJson, "flag_pay_product", payParams.flagPayProduct);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JSONObject data = RequestBuilder.buildRequestJson(buildJson, payParams, TransCode.TRANS_PAYSDK_INIT);

		return data;
	}

	private void putIfNotEmpty(JSONObject buildJson, String key, String value) throws JSONException {
		// TextUtils.isEmpty treats null and "" alike, so neither adds a key.
		if (!TextUtils.isEmpty(value)) {
			buildJson.put(key, value);
		}
	}

	@Override
	public void handleResponse(JSONObject json) {
		// Each field defaults to "" when its key is absent, so these strings are never null.
		PayInfo bs = new PayInfo();
		List<BankCard> bankCards = new ArrayList<BankCard>();

		try {
			bs.oidPaybill = json.optString("oid_paybill", "");
			bs.userLogin = json.optString("user_login", "");// 用户名字
			bs.oidUserno = json.optString("oid_userno", "");
			bs.amtBalance = json.optString("amt_balance", "");// 当前余额
			bs.nameUser = json.optString("name_user", "");
			bs.flagPaypasswd = json.optString("flag_paypasswd", "");
			bs.flagSigncode = json.optString("flag_signcode", "");
			bs.flagNopasswd = json.optString("flag_nopasswd", "");
			bs.needSigncode = json.optString("need_signcode", "");
			bs.needPaypasswd = json.optString("need_paypasswd", "");
			bs.oidTraderno = json.optString("oid_traderno", "");
			bs.nameTrader = json.optString("name_trader", "");
			bs.modPasswd = json.optString("mod_passwd", "");
			bs.noIdcard = json.optString("no_idcard", "");
			bs.mobBind = json.optString("mob_bind", "");
			bs.servicePhone = json.optString("service_phone", "");
			bs.preCardAgreeno = json.optString("pre_card_agreeno", "");// 记录上次交易用得哪张卡

			// 银行卡列表
			JSONArray jsonCards = json.optJSONArray("resultList");
			// A missing resultList leaves an empty, non-null card list.
			if (null != jsonCards) {
				for (int i = 0; i < jsonCards.length(); i++) {
					BankCard bankCard = new BankCard();
					// getJSONObject throws if an entry is not an object. The catch then ends the
					// loop, keeping the cards and fields parsed so far.
					JSONObject jsonCard = jsonCards.getJSONObject(i);
					bankCard.agreementNo = jsonCard.optString("agreementno", "");
					bankCard.bankCode = jsonCard.optString("bankcode", "");
					bankCard.bankName = jsonCard.optString("bankname", "");
					bankCard.bindMob = jsonCard.optString("bind_mob", "");
					bankCard.cardNo = jsonCard.optString("cardno", "");
					bankCard.cardType = jsonCard.optString("cardtype", "");
					bankCard.recentlyUsed = jsonCard.optString("recently_used", "");// 上次交易卡片
					bankCard.flagVdate = jsonCard.optString("flag_vdate", "");
					bankCards.add(bankCard);
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Set outside the try, so PayInfo gets a list even after a parse error.
		bs.bankCards = bankCards;

		bs.token = json.optString("token", "");
		// 支持银行列表
		JSONObject bankListJson = json.optJSONObject("bank_list");
		// This takes oidTraderno, so it must come after the field parsing above. bankListJson is
		// null when bank_list is absent.
		BankListHelper.saveBankList(taskContext, bs.oidTraderno, bs, bankListJson);

		// 绑卡中间态的卡
		JSONObject cardtmp = json.optJSONObject("firstcard_bind");
		// firstBindCard stays unset when firstcard_bind is absent.
		if (cardtmp != null) {
			BankCard card = new BankCard();
			card.agreementNo = cardtmp.optString("agreementno", "");
			card.bankCode = cardtmp.optString("bankcode", "");
			card.bankName = cardtmp.optString("bankname", "");
			card.bindMob = cardtmp.optString("bind_mob", "");
			card.cardNo = cardtmp.optString("cardno", "");
			card.cardType = cardtmp.optString("cardtype", "");
			card.recentlyUsed = cardtmp.optString("recently_used", "");
			card.flagVdate = cardtmp.optString("flag_vdate", "");
			bs.firstBindCard = card;
		}

		// Called for every response, even after a card-list parse error.
		onBankInfoLoaded(bs);

	}

	/**
	 * Empty hook; override it to receive the filled PayInfo.
	 */
	public void onBankInfoLoaded(PayInfo bs) {
	}

}
