/*
 * Shows one product's details together with a loan application form. onCreate reads the
 * productCate, type and categoryType extras and inflates the layout. It then binds the views and
 * calls setupProductImage, which requests the product detail and the service phone and picks the
 * product icon. Login state decides whether the name and mobile fields can take focus and whether
 * account info is loaded. Clicks on the amount, month and purpose rows open popup lists built from
 * moneyOptions, monthOptions and applyForOptions, and the chosen value goes into the row's view.
 * The submit button validates the form and posts the application. loginPromptShown lets the login
 * screen open at most once per start cycle.
 */
package com.norrerio.std.ui.moneymanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.P2PApplication;
import com.norrerio.std.R;
import com.norrerio.beans.KeyValueItem;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.utils.ProductUtils;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.PwdValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情页
 */
public class GoodsDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	TextView tvYield;
	TextView tvDeadline;
	LinearLayout layoutContainer;
	TextView tvProductRate;
	TextView tvMinAmount;
	TextView tvMaxAmount;
	/**
	 * onStart repeats the login-state check and the account load only while this is false.
	 */
	boolean started = false;
	String productType;
	TextView tvRiskLevel;
	ImageView ivProductType;
	private String productCate;
	TextView tvProgress;
	View viewDivider;
	TextView tvInterestHint;
	private int categoryType;
	/**
	 * Set when checkLogin opens the login screen and cleared in onStart, so the prompt can appear
	 * again after the user returns.
	 */
	private boolean loginPromptShown;
	String servicePhone;
	private TextView btnSubmit;
	/**
	 * Keeps the item order. A null or empty list gives a zero-length array, which makes the popup
	 * empty. Two items with the values "3" and "6" become ["3","6"].
	 */
	private String[] toValueArray(List<KeyValueItem> items) {
		String[] results = new String[0];
		if (items != null && items.size() > 0) {
			results = new String[items.size()];
			for (int i = 0; i < items.size(); i++) {
				results[i] = items.get(i).getValue();
			}
		}
		return results;
	}

	/**
	 * The item-click listener gets the values as a list, alongside the adapter that shows the same
	 * array.
	 */
	private List<String> toList(String[] values) {
		List<String> datas = new ArrayList<String>();
		for (String val : values) {
			datas.add(val);
		}
		return datas;
	}

	private void showServiceDialog(String number) {
		View view = View.inflate(this, R.layout.dialog_tip, null);
		AlertDialog builder = new AlertDialog.Builder(this).create();
		builder.setView(view);
		builder.show();
		// Back and outside touches do not close the dialog, so only its two buttons can.
		builder.setCancelable(false);
		Window dialog = builder.getWindow();
		// The message and buttons below are looked up in the layout set on the window here, not in
		// the view passed to setView.
		dialog.setContentView(R.layout.dialog_tip);
		TextView tvText = (TextView) dialog.findViewById(R.id.tv_dialog_message);
		tvText.setText(number);
		Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
		Button btnCancle = (Button) dialog.findViewById(R.id.btn_cancle);
		// Both button listeners get the dialog itself as well as the activity.
		btnSure.setOnClickListener(new ServiceDialogSureListener(this, builder));
		btnCancle.setOnClickListener(new ServiceDialogCancelListener(this, builder));
	}

	private void bindInputViews() {
		etUserName = (EditText) findViewById(R.id.et_apply_username);
		etMobile = (EditText) findViewById(R.id.et_apply_mobile);
		etUserName.setOnTouchListener(touchListener);
		etMobile.setOnTouchListener(touchListener);
	}

	/**
	 * A single listener instance is shared by the name and mobile fields.
	 */
	private android.view.View.OnTouchListener touchListener = new InputTouchListener(
			this);

	/**
	 * Every view registered here goes to onClick, which groups the ids into the amount, month and
	 * purpose popups.
	 */
	private void bindClickListeners() {
		View line1 = findViewById(R.id.id_pro_line1);
		View img1 = findViewById(R.id.id_pro_down1);
		line1.setOnClickListener(this);
		img1.setOnClickListener(this);
		tvApplyMoney = (TextView) findViewById(R.id.tv_apply_for_money);
		tvApplyMoney.setOnClickListener(this);
		View line2 = findViewById(R.id.id_pro_line2);
		View img2 = findViewById(R.id.id_pro_down2);
		line2.setOnClickListener(this);
		img2.setOnClickListener(this);
		tvApplyMonth = (TextView) findViewById(R.id.tv_apply_for_month);
		tvApplyMonth.setOnClickListener(this);
		viewApplyFor = findViewById(R.id.id_apply_et);
		etApplyFor = (EditText) findViewById(R.id.id_apply_edit);
		TextView tvApplyFor = (TextView) findViewById(R.id.id_apply_down3);
		tvApplyFor.setOnClickListener(this);
		viewApplyFor.setOnClickListener(this);

	}

	private void initIcons() {
		ImageView moreService = (ImageView) findViewById(R.id.iv_header_right_img);
		ImageView ivService = (ImageView) findViewById(R.id.iv_product_customer);
		TextView tvService = (TextView) findViewById(R.id.tv_product_customer);
		ivService.setOnClickListener(this);
		tvService.setOnClickListener(this);
		moreService.setImageResource(R.drawable.ic_phone_customer);
	}

	EditText etUserName;
	EditText etMobile;

	/**
	 * Both requests go out before the icon is chosen. The visa icon is a fallback: category 0 and
	 * category 1 replace it with an image picked by productType, and any other value keeps it.
	 */
	private void setupProductImage() {
		loadProductDetail();
		loadServicePhone();
		ivProductType.setImageResource(R.drawable.ic_product_visa);
		switch (categoryType) {
		case 0:
			ivProductType.setImageResource(ProductUtils
					.getZhuoBangChouImage(productType));
			break;
		case 1:
			ivProductType.setImageResource(ProductUtils
					.getZhouLiCaiImage(productType));
			break;
		default:
			break;
		}
	}

	/**
	 * servicePhone stays null until it is set, and onClick and phone() both check for that.
	 */
	private void loadServicePhone() {
		RequestParams params = new RequestParams();
		params.put("key", "SITE_SERVICE_PHONE");
		HttpClient httpClient = HttpClient.getInstance();
		httpClient.post("/platinfo/v1/commonConstansValue",
				params, new ServicePhoneResponseHandler(this));

	}

	/**
	 * The loading dialog is shown before the request is sent.
	 */
	private void loadProductDetail() {
		RequestParams params = new RequestParams();
		params.put("productCate", productCate);
		showLoadingDialog();
		HttpClient httpClient = HttpClient.getInstance();
		httpClient.post("/platinfo/v1/productDetailInfo",
				params, new ProductDetailResponseHandler(this));
	}

	/**
	 * Opens the login screen only when the user is not logged in and it has not already been
	 * opened in this start cycle, so repeated clicks do not stack login screens.
	 */
	final void checkLogin() {
		if (!loginPromptShown) {
			if (!P2PApplication.getInstance().isLogined()) {
				startActivity(new Intent(this, LoginActivity.class));
				loginPromptShown = true;
			}
		}
	}

	private EditText etApplyFor;
	private View viewApplyFor;
	private TextView tvApplyMonth;
	private TextView tvApplyMoney;
	List<KeyValueItem> applyForOptions;
	List<KeyValueItem> monthOptions;
	List<KeyValueItem> moneyOptions;

	/**
	 * The name and purpose are URL-encoded as UTF-8, and the other fields are sent trimmed and
	 * unencoded. If encoding throws, the raw text is sent instead. UTF-8 is always supported by
	 * Java, so those catch blocks are not expected to run.
	 */
	private void submitApplication() {
		showLoadingDialog();
		RequestParams params = new RequestParams();
		System.out.println(tvApplyMoney.getText().toString().trim());
		System.out.println(productCate.toString());
		System.out.println(tvApplyMonth.getText().toString().trim());
		System.out.println(etApplyFor.getText().toString().trim());
		params.put("applyMoney", tvApplyMoney.getText().toString().trim());
		params.put("productId", productCate);
		params.put("applyMonth", tvApplyMonth.getText().toString().trim());
		String userName = etUserName.getText().toString().trim();
		try {
			userName = URLEncoder.encode(userName, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.put("userName", userName);
		params.put("mobile", etMobile.getText().toString().trim());
		String applyFor = etApplyFor.getText().toString().trim();
		try {
			applyFor = URLEncoder.encode(applyFor, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("applyFor", applyFor);
		HttpClient httpClient = HttpClient.getInstance();
		httpClient.post("/user/v1/applyProductUserLoan",
				params, new ApplyLoanResponseHandler(this));
	}

	private void loadAccountInfo() {
		HttpClient httpClient = HttpClient.getInstance();
		httpClient.post("/user/v1/userAccountInfo",
				new AccountInfoResponseHandler(this));

	}

	/**
	 * The order of checks: an empty name or mobile gives a toast. Then the mobile format is
	 * checked with every '*' replaced by '1', so a masked "138****5678" is tested as "13811115678"
	 * and passes. Then an empty amount, purpose or month gives the same toast. Only after all of
	 * these does submitApplication run.
	 */
	private void submit() {
		if (TextUtils.isEmpty(etUserName.getText().toString().trim())
				|| TextUtils.isEmpty(etMobile.getText().toString().trim())) {
			ToastUtils.getInstant().show(this, "请完成申请资料的填写");
		} else if (!PwdValidator.isMobileNO(etMobile.getText().toString()
				.trim().replace("*", "1"))) {
			DialogUtils
					.showOneBtnDialog(this, getString(R.string.mobile_error),
							false);
		} else if (TextUtils.isEmpty(tvApplyMoney.getText())
				|| TextUtils.isEmpty(etApplyFor.getText())
				|| TextUtils.isEmpty(tvApplyMonth.getText())) {
			ToastUtils.getInstant().show(this, "请完成申请资料的填写");
		} else {
			submitApplication();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The helpers below assign fields such as tvApplyMoney, etApplyFor and etUserName that
		// later methods read, so they must run here.
		initIcons();
		bindClickListeners();
		bindInputViews();
		tvYield = (TextView) findViewById(R.id.id_product_tab1_line1);
		tvRiskLevel = (TextView) findViewById(R.id.id_product_tab1_line2);
		tvProductRate = (TextView) findViewById(R.id.id_product_tab2_line1);
		tvMinAmount = (TextView) findViewById(R.id.id_product_tab2_line2);
		tvMaxAmount = (TextView) findViewById(R.id.id_product_tab2_line3);
		tvDeadline = (TextView) findViewById(R.id.id_product_tab2_line4);
		tvInterestHint = (TextView) findViewById(R.id.id_product_tab2_line5);
		tvProgress = (TextView) findViewById(R.id.tv_product_progress);
		ivProductType = (ImageView) findViewById(R.id.iv_goods_details);
		btnSubmit = (TextView) findViewById(R.id.id_btn);
		btnSubmit.setOnClickListener(this);
		layoutContainer = (LinearLayout) findViewById(R.id.id_right_layout);
		viewDivider = findViewById(R.id.id_apply_line);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A click that checkClick rejects is ignored.
		if (checkClick(id)) {
			switch (id) {
			case R.id.iv_product_customer:
			case R.id.tv_product_customer:
				if (servicePhone == null) {
					ToastUtils.getInstant().show(this, "网络繁忙...请稍后再试");
				} else {
					// The number is shown with a fixed label in front of it.
					showServiceDialog("示例公司：" + servicePhone);
				}
				break;
			case R.id.id_pro_line1:
			case R.id.id_pro_down1:
			case R.id.tv_apply_for_money:
				// checkLogin does not block the popup: the list opens whether or not the login
				// screen was launched.
				checkLogin();
				String[] results = toValueArray(moneyOptions);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1, results);
				// The arguments are height 500 and width 300, in showPopWindow's parameter order.
				showPopWindow(tvApplyMoney, adapter, 500, 300, toList(results));
				break;
			case R.id.id_pro_down2:
			case R.id.tv_apply_for_month:
				checkLogin();
				String[] mResults = toValueArray(monthOptions);
				ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1, mResults);

				showPopWindow(tvApplyMonth, mAdapter, 500, 300,
						toList(mResults));
				break;
			case R.id.id_pro_line2:
			case R.id.id_apply_et:
			case R.id.id_apply_down3:
				checkLogin();
				String[] mApplyForText = toValueArray(applyForOptions);

				ArrayAdapter<String> mApplyForAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_list_item_1,
						mApplyForText);
				// A width of -1 makes the popup as wide as the purpose field.
				showPopWindow(etApplyFor, mApplyForAdapter, 500, -1,
						toList(mApplyForText));
				break;
			case R.id.id_btn:
				submit();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		productCate = intent.getStringExtra("productCate");
		productType = intent.getStringExtra("type");
		// categoryType falls back to 1 when the extra is missing.
		categoryType = intent.getIntExtra("categoryType", 1);
		setContentView(R.layout.activity_goods_details);
		initViews();
		setupProductImage();
		// While logged out, the fields cannot take focus, so no keyboard opens for them. Once
		// logged in, the account info is loaded behind a loading dialog.
		if (!P2PApplication.getInstance().isLogined()) {
			etUserName.setFocusable(false);
			etMobile.setFocusable(false);
		} else {
			etUserName.setFocusable(true);
			etMobile.setFocusable(true);
			showLoadingDialog();
			loadAccountInfo();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs right after onCreate. On first launch, with started false, the login
		// check and the account request therefore run twice.
		if (!started) {
			if (!P2PApplication.getInstance().isLogined()) {
				etUserName.setFocusable(false);
				etMobile.setFocusable(false);
			} else {
				etUserName.setFocusable(true);
				etMobile.setFocusable(true);
				showLoadingDialog();
				loadAccountInfo();
			}
		}
		// Allows checkLogin to open the login screen again during this start cycle.
		loginPromptShown = false;
	}

	public void phone() {
		if (servicePhone != null) {
			// Dashes and spaces are removed, so "400-123 456" becomes "400123456". ACTION_CALL
			// then places the call directly instead of opening the dialer.
			String number = servicePhone.replace("-", "").replace(" ", "")
					.trim();
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ number));
			startActivity(intent);
		} else {
			ToastUtils.getInstant().show(this, "网络忙，未获取到客服电话");
		}
	}

	public void showPopWindow(View anchor, ArrayAdapter<String> adapter,
			int height, int width, List<String> datas) {
		ListView listView = new ListView(this);
		listView.setBackgroundResource(R.drawable.pop_drop_bg);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		PopupWindow popWindow;
		// width == -1 means: as wide as the anchor view
		if (width == -1) {
			popWindow = new PopupWindow(listView, anchor.getWidth(), height);
		} else {
			popWindow = new PopupWindow(listView, width, height);
		}
		// EditText extends TextView, so EditText anchors also take this branch.
		if (anchor instanceof TextView) {
			listView.setOnItemClickListener(new TextViewItemClickListener(
					this, (TextView) anchor, datas, popWindow));
		} else {
			listView.setOnItemClickListener(new TextViewItemClickListener(
					this, (EditText) anchor, datas, popWindow));
		}
		// A background drawable together with focus lets an outside touch or the back key close
		// the popup.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setFocusable(true);
		popWindow.showAsDropDown(anchor);
	}
}
