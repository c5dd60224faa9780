/*
 * Lists the user's bound cards, with swipe-to-unbind and an add button. Account info and the card
 * list are refreshed on every resume. postRequest shows the loading dialog and tags a
 * BankCardManageCallback with a request type: 7 for account info and 1 for the card list here. The
 * handle methods apply each kind of response; handleDeleteResult relies on selectedCard naming the
 * card just unbound.
 */
package com.norrerio.ui.mine.bankcardmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BankCard;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.swipemenulv.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理：已绑定的银行卡列表，左滑解绑，添加银行卡
 */
public class BankCardManageActivity extends BaseActivity {

	/**
	 * Reloaded from the application on each resume, and replaced again when fresh account info
	 * arrives.
	 */
	UserInfo userInfo;
	List<BankCard> bankCards = new ArrayList<BankCard>();
	/**
	 * Must hold the card being unbound before the delete response arrives, because
	 * handleDeleteResult removes this exact object.
	 */
	BankCard selectedCard;
	RequestParams requestParams;

	private SwipeMenuListView cardListView;
	private BankCardManageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_manage);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.tv_title)).setText("银行卡管理");
		cardListView = (SwipeMenuListView) findViewById(R.id.bank_card_manage_list);
		adapter = new BankCardManageAdapter(this, bankCards);
		cardListView.setAdapter(adapter);
		cardListView.setMenuCreator(new BankCardSwipeMenuCreator(this));
		cardListView.setOnMenuItemClickListener(new BankCardSwipeMenuItemClickListener(this));
		cardListView.setOnItemClickListener(new BankCardItemClickListener(this));
		findViewById(R.id.bank_card_manage_add).setOnClickListener(new AddBankCardClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read from the application first, so a value exists before the fresh request returns.
		userInfo = P2PApplication.getInstance().getUserInfo();
		postRequest("/user/v1/userAccountInfo", new RequestParams(), 7);
		postRequest("/user/v1/bankBindingCardList", new RequestParams(), 1);
	}

	final void postRequest(String url, RequestParams params, int requestType) {
		// Every call shows the loading dialog, so each resume shows it once for each of its two
		// requests.
		showLoadingDialog();
		HttpClient.getInstance().post(url, params, new BankCardManageCallback(this, requestType));
	}

	final void handleCardListResult(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			// The list object is replaced rather than edited, so the adapter receives the new list
			// through updateList.
			bankCards = ResponseParser.getInstance().parseBankCardData(result.data);
			adapter.updateList(bankCards);
		} else {
			ToastUtils.getInstant().show(this, result.description);
		}
	}

	final void handleDeleteResult(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			// remove matches with equals. If selectedCard is null or not in the list, the list
			// stays as it is, and the success toast is shown anyway.
			bankCards.remove(selectedCard);
			adapter.updateList(bankCards);
			ToastUtils.getInstant().show(this, "银行卡解绑成功");
		} else {
			DialogUtils.showOneBtnDialog(this, result.description);
		}
	}

	final void handleOpenAccountResult(JSONObjectFetchResult result) {
		// Registration and authorization both go through openThirdPage and differ only in the page
		// title.
		openThirdPage(result, "注册");
	}

	final void handleAuthResult(JSONObjectFetchResult result) {
		openThirdPage(result, "授权");
	}

	final void handleUserInfoResult(JSONObjectFetchResult result) {
		// Only a success code with data updates userInfo; any other response is ignored without a
		// message.
		if ("000000".equals(result.code) && result.data != null) {
			userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData((JSONObject) result.data);
			P2PApplication.getInstance().setUserInfo(userInfo);
		}
	}

	/** 托管账户的注册、授权在第三方页面完成 */
	private void openThirdPage(JSONObjectFetchResult result, String title) {
		if ("000000".equals(result.code)) {
			Intent intent = new Intent(this, ThirdWebPageActivity.class);
			// On success, the data object carries the third-party page address under "url", which
			// is passed on together with the title.
			intent.putExtra("url", ((JSONObject) result.data).getString("url"));
			intent.putExtra("title", title);
			startActivity(intent);
		} else {
			DialogUtils.showOneBtnDialog(this, result.description);
		}
	}
}
