/*
 * Shows one finance product, chosen by the "detailId" extra, and offers a call to customer
 * service. When the network is up, onCreate posts two requests, the service phone and the product
 * detail. Both go through FinanceDetailResultCallback with a type tag, and the results are bound
 * by parseServicePhone and bindProductDetail. A broadcast receiver for "close_activity" is
 * registered in onCreate and removed in onDestroy. The service icon or text opens a dialog whose
 * buttons lead to phone() or dismiss it.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.ProductUtils;
import com.norrerio.utils.ToastUtils;

/**
 * 金融产品详情页
 */
public class FinanceDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Type tags given to FinanceDetailResultCallback so it can tell the phone response (0) from
	 * the detail response (2).
	 */
	public static int TYPE_SERVICE_PHONE = 0;
	public static int TYPE_PRODUCT_DETAIL = 2;
	public static int TYPE_OTHER = 2;
	private TextView typeText;
	private TextView nameText;
	private TextView remarkText;
	private TextView instructionsText;
	private TextView yieldText;
	private TextView incomeTypeText;
	private TextView financingTimeText;
	private TextView investMoneyText;
	private TextView raiseDayText;
	private TextView startDayText;
	private TextView endDayText;

	/**
	 * Taken from the "id" of the detail response.
	 */
	int productId;

	View serviceLayout;
	String servicePhone;
	String productTitle;
	private int detailId;
	private FinanceDetailFinishReceiver closeReceiver;
	/**
	 * The number before "万" in investMoney: "5万起" gives 5.0. It stays 0 when there is no "万" or
	 * the number does not parse, because the exception is swallowed.
	 */
	double investMoneyWan;

	int pendingState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to -1 when the extra is missing; it is sent as "productCate".
		detailId = getIntent().getIntExtra("detailId", -1);
		setContentView(R.layout.activity_finance_detail);
		initViews();
		loadDetail();
		// Each registration here is matched by unregisterReceiver in onDestroy.
		register();
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_activity");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		closeReceiver = new FinanceDetailFinishReceiver(this);
		registerReceiver(closeReceiver, filter);
	}

	@Override
	protected void initViews() {
		super.initViews();
		initServiceButtons();
		typeText = (TextView) findViewById(R.id.type_text);
		nameText = (TextView) findViewById(R.id.name_text);
		remarkText = (TextView) findViewById(R.id.remark_text);
		instructionsText = (TextView) findViewById(R.id.instructions_text);
		yieldText = (TextView) findViewById(R.id.yield_text);
		incomeTypeText = (TextView) findViewById(R.id.income_type_text);
		financingTimeText = (TextView) findViewById(R.id.financing_time_text);
		investMoneyText = (TextView) findViewById(R.id.invest_money_text);
		raiseDayText = (TextView) findViewById(R.id.raise_day_text);
		startDayText = (TextView) findViewById(R.id.start_day_text);
		endDayText = (TextView) findViewById(R.id.end_day_text);
		serviceLayout = findViewById(R.id.service_layout);
		Button orderBtn = (Button) findViewById(R.id.btn_order);
		orderBtn.setOnClickListener(new FinanceOrderClickListener(this));
		serviceLayout.setOnClickListener(new DetailToggleClickListener(this));
	}

	private void initServiceButtons() {
		ImageView serviceImage = (ImageView) findViewById(R.id.service_iv);
		TextView serviceText = (TextView) findViewById(R.id.service_text);
		serviceImage.setOnClickListener(this);
		serviceText.setOnClickListener(this);
	}

	/**
	 * When offline, it shows the error toast, reveals the service layout, dismisses the loading
	 * dialog and sends no requests.
	 */
	final void loadDetail() {
		showLoadingDialog();
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.getInstant().show(this, getString(R.string.network_error));
			serviceLayout.setVisibility(View.VISIBLE);
			dimissLoadingDialog();
			return;
		}
		requestServicePhone();// 请求客服电话
		requestProductDetail();
	}

	/**
	 * 请求产品详情
	 */
	private void requestProductDetail() {
		RequestParams params = new RequestParams();
		params.put("productCate", detailId);
		String apiStr = "/platinfo/v1/productDetailInfo";
		postRequest(apiStr, params, TYPE_PRODUCT_DETAIL);
	}

	/**
	 * 获取客服电话
	 */
	private void requestServicePhone() {
		RequestParams params = new RequestParams();
		params.put("key", "SITE_SERVICE_PHONE");
		String apiStr = "/platinfo/v1/commonConstansValue";
		postRequest(apiStr, params, TYPE_SERVICE_PHONE);
	}

	private void postRequest(String apiStr, RequestParams params, int type) {
		HttpClient.getInstance().post(apiStr, params, new FinanceDetailResultCallback(this, type));
	}

	/**
	 * 解析产品详情数据
	 */
	protected void bindProductDetail(JSONObject jsonObject) {
		this.productId = jsonObject.getIntValue("id");
		String productType = jsonObject.getString("type");
		typeText.setText(ProductUtils.getZhouLiCaiString(productType));
		String name = jsonObject.getString("name");
		nameText.setText(name == null ? "" : name);
		productTitle = ProductUtils.getZhouLiCaiString(productType) + "-" + jsonObject.getString("name");
		String remark = jsonObject.getString("remark");
		remarkText.setText(remark == null ? "" : remark);
		String instructions = jsonObject.getString("instructions");
		instructionsText.setText(instructions == null ? "" : instructions);
		String yield = jsonObject.getString("expectedAnnualYield");
		yieldText.setText(yield == null ? "" : yield);
		String incomeType = jsonObject.getString("incomeType");
		incomeTypeText.setText(incomeType == null ? "" : incomeType);
		String financingTime = jsonObject.getString("financingTime");
		financingTimeText.setText(financingTime == null ? "" : financingTime);

		String investMoney = jsonObject.getString("investMoney");
		if (investMoney != null) {
			try {
				// indexOf returns -1 when there is no "万", and substring then throws; the catch
				// leaves investMoneyWan unchanged.
				investMoneyWan = Double.valueOf(investMoney.substring(0, investMoney.indexOf("万")));
			} catch (Exception e) {
			}
		}
		investMoneyText.setText(investMoney == null ? "" : investMoney);

		String raiseStartDay = jsonObject.getString("raiseStartDay");
		String raiseEndDay = jsonObject.getString("raiseEndDay");
		// Raise period cases: no end gives the start alone; a start of "不限" gives "不限"; an empty
		// end gives the start; otherwise it shows "start到end".
		if (raiseEndDay == null) {
			raiseDayText.setText(raiseStartDay == null ? "" : raiseStartDay);
		} else if(TextUtils.equals("不限", raiseStartDay)){
			raiseDayText.setText("不限");
		}else if(TextUtils.isEmpty(raiseEndDay)){
			raiseDayText.setText(raiseStartDay);
		}else {
			raiseDayText.setText(raiseStartDay + "到" + jsonObject.getString("raiseEndDay"));
		}
		String startDay = jsonObject.getString("startDay");
		startDayText.setText(startDay == null ? "" : startDay);
		String endDay = jsonObject.getString("endDay");
		endDayText.setText(endDay == null ? "" : endDay);
	}

	/**
	 * 获取服务电话
	 */
	final void parseServicePhone(JSONObject jsonObject) {
		// A null response leaves servicePhone null, so the service button later shows the busy
		// toast.
		if (jsonObject != null) {
			servicePhone = jsonObject.getString("value");
		}
	}

	@Override
	public void onClick(View view) {
		// BaseActivity's checkClick decides whether the click is handled.
		if (checkClick(view.getId())) {
			switch (view.getId()) {
			case R.id.service_text:
			case R.id.service_iv:
				if (servicePhone == null) {
					ToastUtils.getInstant().show(this, "网络繁忙...请稍后再试");
				} else {
					showServiceDialog("示例平台：" + servicePhone);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 拨打电话
	 */
	public void phone() {
		if (servicePhone != null) {
			// Dashes and spaces are removed, so "400-123 456" dials "400123456". ACTION_CALL
			// places the call directly, which Android allows only with the CALL_PHONE permission.
			String phoneNum = servicePhone.replace("-", "").replace(" ", "")
					.trim();
			Intent intent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + phoneNum));
			startActivity(intent);
		} else {
			ToastUtils.getInstant().show(FinanceDetailActivity.this,
					"网络忙，未获取到客服电话");
		}
	}

	/**
	 * 客服电话弹出框
	 */
	private void showServiceDialog(String phoneNum) {
		View _view = View.inflate(this, R.layout.contact_kefu_dialog, null);
		AlertDialog alert = new AlertDialog.Builder(
				FinanceDetailActivity.this).create();
		alert.setView(_view);
		alert.show();
		alert.setCancelable(false);
		Window window = alert.getWindow();
		window.setContentView(R.layout.contact_kefu_dialog);
		TextView title = (TextView) window
				.findViewById(R.id.tv_contact_kefu_content);
		title.setText(phoneNum);
		TextView certification = (TextView) window
				.findViewById(R.id.btn_contact_kefu_cancel);
		TextView cancel = (TextView) window
				.findViewById(R.id.btn_contact_kefu_confirm);
		certification.setOnClickListener(new FinancePhoneDialogClickListener(
				this, alert));
		cancel.setOnClickListener(new FinanceDialogCancelClickListener(this,
				alert));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with register() in onCreate.
		unregisterReceiver(closeReceiver);
	}
}
