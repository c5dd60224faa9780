/*
 * Lets a user view or set the trade and business type of their merchant profile. On creation it
 * reads the user's merchant type. For "1" or "2" it shows the verified layout, labels the type and
 * loads the stored shop info. Otherwise it shows the editable layout and requests the option
 * dictionaries, from which single-select dialogs can be built that write the choice into a text
 * view. Each request first passes checkNetworkAvailable, which, when the network is down, shows a
 * retry dialog tagged with a request code (0 load, 1 dictionaries, 2 submit) instead of sending.
 * Submitting encodes the chosen texts, posts them, broadcasts completion unless the screen was
 * opened from settings, and closes.
 */
package com.norrerio.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BusinessCertifyInfo;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.wheel.SingleSelectDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 商户认证
 */
public class BusinessCertificationActivity extends BaseActivity {

	/**
	 * Selected trade and business labels; while a view still shows its hint string, nothing has
	 * been chosen and submitBusinessInfo sends an empty value for it.
	 */
	TextView trade, businessText;
	private TextView merchantTypeText;
	TextView tradeArrowText, businessArrowText;

	/**
	 * Selection dialogs; they stay null until set, so the tap handlers check for null before
	 * showing them.
	 */
	SingleSelectDialog tradeDialog, businessDialog;
	private LinearLayout vLayout, uvLayout;

	public static int DEFAULT_TEXT_SIZE = 24;
	public static int SMALL_TEXT_SIZE = 16;

	/**
	 * True when launched with the fromSetting extra; the skip button then stays visible and no
	 * completion broadcast is sent on leaving.
	 */
	private boolean fromSetting;
	private UserInfo userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews, which dereferences userInfo to pick the layout.
		userInfo = P2PApplication.getInstance().getUserInfo();
		// Read before initViews, which uses it to hide or keep the skip button.
		fromSetting = getIntent().getBooleanExtra("fromSetting", false);
		setContentView(R.layout.activity_business_certification);
		initViews();
		// Sends an analytics event each time the screen is created.
		reportMerchantEvent();
	}

	private void reportMerchantEvent() {
		MobclickAgent.onEvent(this, "merchant");
		Logger2.d("MobclickAgent", "merchant");
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("商户标识");
		// Skip is offered only when the screen was reached from settings.
		if (!fromSetting) {
			findViewById(R.id.tv_skip).setVisibility(View.GONE);
		}
		trade = (TextView) findViewById(R.id.et_trade);
		businessText = (TextView) findViewById(R.id.tv_business);
		merchantTypeText = (TextView) findViewById(R.id.tv_merchanttype);
		tradeArrowText = (TextView) findViewById(R.id.iv_trade);
		businessArrowText = (TextView) findViewById(R.id.iv_business);
		vLayout = (LinearLayout) findViewById(R.id.bv_layout);
		uvLayout = (LinearLayout) findViewById(R.id.bu_layout);
		String merchantType = userInfo.getMerchantType();
		// "1" and "2" show the verified view: "1" gets the merchant_temp label and "2" the
		// merchant_plat label. Any other value, including null, falls to the editable branch.
		if ("1".equals(merchantType) || "2".equals(merchantType)) {
			loadBusinessInfo();
			uvLayout.setVisibility(View.GONE);
			vLayout.setVisibility(View.VISIBLE);
			if ("1".equals(merchantType)) {
				merchantTypeText.setText(getString(R.string.merchant_temp));
			} else {
				merchantTypeText.setText(getString(R.string.merchant_plat));
			}
		} else {
			requestProductDictionaries();
			uvLayout.setVisibility(View.VISIBLE);
			vLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示行业选择框
	 */
	public void onTradeClick(View view) {
		if (tradeDialog != null) {
			tradeDialog.show();
		}
	}

	/**
	 * 显示业务类型选择框
	 */
	public void onBussinessClick(View view) {
		if (businessDialog != null) {
			businessDialog.show();
		}
	}

	/**
	 * 以后再说
	 */
	public void onSkipClick(View view) {
		// The pending-review toast shows on every skip, whether or not the screen was opened from
		// settings.
		ToastUtils.getInstant().show(
				BusinessCertificationActivity.this,
				getString(R.string.toast_examine_pending));
		// Only outside the settings flow is the finished broadcast sent, with needDelay set to
		// false.
		if (!fromSetting) {
			sendBroadcast(new Intent(BroadcastActions.ACTION_CERTIFICATION_FINISHED).putExtra(
					"needDelay", false));
		}
		finish();
	}

	/**
	 * 提交商户信息
	 */
	public void onSubmitClick(View view) {
		submitBusinessInfo();
	}

	final void reportSubmitEvent() {
		// Records the merchant_submit analytics event and logs it under the same tag.
		MobclickAgent.onEvent(this, "merchant_submit");
		Logger2.d("MobclickAgent", "merchant_submit");
	}

	/**
	 * 生成单项选择的Dialog, 选择后写入 textview
	 * 
	 * @param dictionaries
	 * @return 无数据时返回 null
	 */
	final SingleSelectDialog createSelectDialog(
			List<BusinessCertifyInfo> dictionaries, TextView textview) {
		// Stays null for a null or empty list, as the documented return value says.
		SingleSelectDialog dialog = null;
		if (dictionaries != null && dictionaries.size() > 0) {
			List<String> addressList = new ArrayList<String>();
			// Labels are added in list order, so a selected index lines up with the same entry in
			// dictionaries.
			for (BusinessCertifyInfo busi : dictionaries) {
				addressList.add(busi.getValue());
			}

			// The middle entry starts selected: 5 items give index 2, and 4 items also give index
			// 2.
			dialog = new SingleSelectDialog(this, addressList,
					dictionaries.size() / 2);
			dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
			dialog.setOnSingleChangedListener(new AddressChangeListener(
					BusinessCertificationActivity.this, textview));
		}
		return dialog;
	}

	/**
	 * 商户单项字典数据获取
	 */
	final void requestProductDictionaries() {
		// Code 1 makes a retry repeat the dictionary request.
		if (checkNetworkAvailable(1)) {
			request = HttpClient.getInstance().post(
					"/user/v1/getProductDictionariesForUser",
					new BusinessCertificationCallback(this));
		}
	}

	/**
	 * 网络异常时弹出重试框
	 * 
	 * @param type
	 *            需要重试的请求: 0:加载商户信息 1:字典数据获取 2:商户信息提交
	 */
	final void showNetworkRetryDialog(int type) {
		// The listener receives the request code so it knows which request to repeat.
		DialogUtils.showTowBtnDialog(this, "网络异常,请重试",
				new DialogButtonConfig(getString(R.string.reset),
						getString(R.string.confirm)),
				new BusinessCertifyDialogListener(this, type));
	}

	/**
	 * 提交行业和业务类型
	 */
	final void submitBusinessInfo() {
		if (this.checkNetworkAvailable(2)) {
			RequestParams requestParams = new RequestParams();
			try {
				// TextUtils.equals compares the text contents, so a field still showing its hint
				// is sent as "" rather than as the hint text.
				if (!TextUtils.equals(trade.getText(),
						getString(R.string.business_certify_hint_trade))) {
					// The label is percent-encoded as UTF-8 before it is put into the parameters.
					requestParams.put(
							"trade",
							URLEncoder.encode(trade.getText().toString(),
									"utf-8"));
				} else {
					requestParams.put("trade", "");
				}
				if (!TextUtils.equals(businessText.getText(),
						getString(R.string.business_certify_hint_business))) {
					requestParams.put(
							"business",
							URLEncoder.encode(businessText.getText()
									.toString(), "utf-8"));
				} else {
					requestParams.put("business", "");
				}
			} catch (UnsupportedEncodingException e) {
				Logger2.e("business certification postBusinessInformation UnsupportedEncodingException");
			}

			// The activity does not wait for the response: right after posting it broadcasts (when
			// not opened from settings) and finishes.
			HttpClient.getInstance().post("/user/v1/updatePerBasicShop",
					requestParams, new BusinessCertifySubmitCallback(this));
			if (!fromSetting) {
				sendBroadcast(new Intent(BroadcastActions.ACTION_CERTIFICATION_FINISHED).putExtra(
						"needDelay", false));
			}
			finish();
		}
	}

	/**
	 * 加载商戶信息
	 */
	final void loadBusinessInfo() {
		// Code 0 makes a retry repeat this load.
		if (checkNetworkAvailable(0)) {
			HttpClient.getInstance().post("/user/v1/getPerBasicShop",
					new BusinessInfoCallback(this));
		}
	}

	/**
	 * 检查网络, 不可用时弹出重试框
	 */
	private boolean checkNetworkAvailable(int requestType) {
		// Returns false after showing the retry dialog, so callers skip their request.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showNetworkRetryDialog(requestType);
			return false;
		}
		return true;
	}
}
