/*
 * Abstract task that sends a card authorisation-sign request and reports the outcome.
 * buildCardAuthJson takes five strings in a fixed order and adds the token from the request's
 * CardAuthInfo. When a BankItem was given, it also adds that item's card and identity fields, then
 * wraps everything with TRANS_CARDAUTHSIGN. handleResult calls onAuthSuccess for a result ending
 * in 888888. For any other result it may call handleBinaryHelp first, then defers to the base
 * handling.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardAuthInfo;
import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.request.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CardAuthSignTask extends BaseTask {

	protected PayRequest request = null;

	private BankItem bankItem;

	private Context context;

	private PayParams payParams;

	public CardAuthSignTask(Context context, PayRequest request, String url) {
		super(context, url);
		this.context = context;
		this.request = request;
		this.payParams = request.getPayParams();
	}

	public CardAuthSignTask(Context context, PayRequest request, String url, BankItem bankItem) {
		super(context, url);
		this.context = context;
		this.request = request;
		this.payParams = request.getPayParams();
		if (bankItem != null) {
			this.bankItem = bankItem;
		}
	}

	@Override
	protected Object execute(Object... params) {
		return buildCardAuthJson((String[]) params);
	}

	protected JSONObject buildCardAuthJson(String... params) {
		// Callers must pass [verify_code, bind_mob, validate, cvv2, oid_userno], with the user
		// number last. Fewer than five elements throws ArrayIndexOutOfBoundsException.
		String oid_userno = params[4];
		String verify_code = params[0];
		String bind_mob = params[1];
		String validate = params[2];
		String cvv2 = params[3];
		CardAuthInfo cardAuth = request.getCardAuthInfo();
		// 初始化参数
		JSONObject buildJson = RequestBuilder.buildBaseJson(context, payParams);
		try {
			buildJson.put("oid_userno", oid_userno);
			buildJson.put("verify_code", verify_code);
			buildJson.put("bind_mob", bind_mob);
			buildJson.put("validate", validate);
			buildJson.put("cvv2", cvv2);
			// The request's CardAuthInfo must be non-null here. A NullPointerException is not
			// caught by the JSONException handler.
			buildJson.put("token", cardAuth.token);
			// Card fields are sent only when the four-argument constructor received a non-null
			// BankItem.
			if (bankItem != null) {
				buildJson.put("card_no", bankItem.cardNo);
				buildJson.put("cardtype", bankItem.cardType);
				buildJson.put("id_type", bankItem.idType);
				buildJson.put("id_no", bankItem.idNo);
				buildJson.put("acct_name", bankItem.acctName);
				buildJson.put("bankcode", bankItem.bankCode);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		JSONObject data = RequestBuilder.buildRequestJson(buildJson, payParams, TransCode.TRANS_CARDAUTHSIGN);
		return data;
	}

	/**
	 * 签约成功时回调通知
	 */
	public abstract void onAuthSuccess();

	@Override
	public void handleResponse(JSONObject resp) {

	}

	@Override
	public void handleResult(JSONObject json, String tr, String desc) {
		if (tr.endsWith("888888")) { // 签约成功
			onAuthSuccess();
		} else {
			String help = json.optString("binary_help", "");
			// A "1" anywhere in binary_help triggers the hook: "0100" does, while "000" or a
			// missing key does not.
			if (help.indexOf("1") >= 0) {
				handleBinaryHelp(json);
			}
			// The base handling still runs after the hook for every result that does not end in
			// 888888.
			super.handleResult(json, tr, desc);
		}
	}

	/**
	 * Empty by default; subclasses override it to act on binary_help.
	 */
	public void handleBinaryHelp(JSONObject json) {

	}

}
