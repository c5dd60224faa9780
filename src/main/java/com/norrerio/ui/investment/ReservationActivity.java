/*
 * Screen for applying for a loan product. It loads the product detail and the province/city list
 * concurrently and fills the page, lets the user pick amount, term, purpose and region from wheel
 * dialogs, and posts the application. Listener and callback classes in this package hold a
 * reference to it and use its package-private fields and methods, such as loadedCount, errorView,
 * provinces and checkLogin. Touching or tapping the inputs runs checkLogin, which sends a
 * logged-out user to the login screen once per visit, and onStart refills the name and phone
 * fields from the logged-in user.
 */
package com.norrerio.ui.investment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.GoodsTag;
import com.norrerio.beans.KeyValueItem;
import com.norrerio.beans.Region;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.wheel.ChangeAddressDialog;
import com.norrerio.widgets.wheel.SingleSelectDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ReservationActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText purposeEdit;
	private ImageView headerImage;
	private TextView productNameText, applicantCountText, rateText, costText,
			rangeText, loanTermText, monthText, tagsText, amountText,
			conditionText;
	/**
	 * Read in onClick to preset the region dialog, and package-private so other classes here can
	 * reach them.
	 */
	TextView provinceText, cityText;
	private String productCategory;
	private String productType;
	/**
	 * Options for the amount, term and purpose wheels, filled by showProductDetail; until the
	 * detail loads they are null and showOptionDialog shows nothing.
	 */
	private List<KeyValueItem> loanMoneyOptions;
	private List<KeyValueItem> loanMonthOptions, loanReasonOptions;

	/**
	 * 页面加载进度值
	 */
	int loadedCount = 0;
	/**
	 * Shown by the callbacks on failure, and clicking it retries through RetryClickListener.
	 */
	View errorView;
	private String servicePhone;
	/**
	 * 输入框tou事件
	 */
	private View.OnTouchListener touchListener = new LoginTouchListener(this);

	EditText nameEdit, phoneEdit;
	/**
	 * 是否已经提示用户登录
	 */
	private boolean loginPrompted;
	/**
	 * URL-encoded and sent as the region field in submitApply.
	 */
	String defaultRegion = "湖北省,武汉市";

	int selectedIndex = -1;
	/**
	 * Replaced by RegionListCallback with the parsed list and passed to the region dialog; it
	 * stays empty until then.
	 */
	List<Region> provinces = new ArrayList<Region>(15);
	/**
	 * Taken from the intent with default 1, and selects which submit event trackSubmitEvent
	 * records.
	 */
	private int categoryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before initViews, because initViews checks productType to change the
		// layout.
		productCategory = getIntent().getStringExtra("productCate");
		trackProductEvent(productCategory);
		productType = getIntent().getStringExtra("type");
		categoryType = getIntent().getIntExtra("categoryType", 1);
		// Used by the service-call dialog and phone(); when it is null, both show a toast instead.
		servicePhone = TokenUtils.getPhoneNum();
		setContentView(R.layout.activity_reservation);
		initViews();
		setHeaderImage();
		// Runs after initViews because it may show errorView and reads productCategory.
		loadProductDetail();
	}

	/**
	 * Records one analytics event per known product category; any other value, including null,
	 * records nothing.
	 */
	private void trackProductEvent(String cate) {
		if ("1".equals(cate)) {
			MobclickAgent.onEvent(this, "shangdidai");
			Logger2.d("MobclickAgent", "event", "shangdidai");
		} else if ("2".equals(cate)) {
			MobclickAgent.onEvent(this, "huizhangtong");
			Logger2.d("MobclickAgent", "event", "huizhangtong");
		} else if ("3".equals(cate)) {
			MobclickAgent.onEvent(this, "liushuidai");
			Logger2.d("MobclickAgent", "event", "liushuidai");
		} else if ("44".equals(cate)) {
			MobclickAgent.onEvent(this, "chaoduandai");
			Logger2.d("MobclickAgent", "event", "chaoduandai");
		}
	}

	private void refreshUserInfo() {
		// When logged out the fields cannot take focus, so a touch only triggers the login check
		// through the touch listener.
		if (!P2PApplication.getInstance().isLogined()) {
			nameEdit.setFocusable(false);
			phoneEdit.setFocusable(false);
		} else {
			UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
			nameEdit.setFocusable(true);
			phoneEdit.setFocusable(true);
			nameEdit.setFocusableInTouchMode(true);
			phoneEdit.setFocusableInTouchMode(true);
			// With no cached profile yet, the account is fetched from the server instead of
			// filling the fields here.
			if (userInfo == null) {
				loadUserAccount();
			} else {
				nameEdit.setText(userInfo.getRealName());
				phoneEdit.setText(userInfo.getPhone());
			}
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		initTopBar();
		bindClickListeners();
		initInputFields();
		// These lookups must follow setContentView, and the zhuodanbao check below relies on
		// conditionText already being found.
		productNameText = (TextView) findViewById(R.id.productName);
		applicantCountText = (TextView) findViewById(R.id.counts);
		rateText = (TextView) findViewById(R.id.rate);
		costText = (TextView) findViewById(R.id.cost);
		rangeText = (TextView) findViewById(R.id.range);
		loanTermText = (TextView) findViewById(R.id.terms);
		tagsText = (TextView) findViewById(R.id.tags);
		conditionText = (TextView) findViewById(R.id.apply_conditions);
		purposeEdit = (EditText) findViewById(R.id.purpose_edit);
		purposeEdit.setOnClickListener(this);
		headerImage = (ImageView) findViewById(R.id.product_img);
		TextView submitBtn = (TextView) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(this);
		LinearLayout jumpToKnow = (LinearLayout) findViewById(R.id.jump_know);
		View region = findViewById(R.id.region);
		provinceText = (TextView) findViewById(R.id.provinces);
		cityText = (TextView) findViewById(R.id.citys);
		errorView = findViewById(R.id.error_text);
		errorView.setOnClickListener(new RetryClickListener(this));
		// The zhuodanbao type hides the image, the intro link and the region row and uses fixed
		// condition text, which showProductDetail then leaves in place.
		if (productType != null && productType.equals("zhuodanbao")) {
			headerImage.setVisibility(View.GONE);
			jumpToKnow.setVisibility(View.GONE);
			region.setVisibility(View.GONE);
			conditionText
					.setText("申请条件:\n"
							+ "申请人需年满22-55周岁;\n"
							+ "成功注册易采商城(www.shop.example),成为会员,并完成一笔交易;\n"
							+ "在汉口北从事经营活动或汉口北有可用于抵押的商铺;\n"
							+ "有稳定的收入来源和还款能力\n\n"
							+ "恒信保障公司简介:\n"
							+ "2008年成立,注册资本1亿元\n"
							+ "恒远集团全资子公司\n"
							+ "武汉市经信委备案号:鄂A0518077\n\n"
							+ "担保范围:\n"
							+ "流动资金贷款担保、经营担保、消费担保、贸易融资担保、项目融资担保、物业租赁担保以及自有资产投资等。\n\n"
							+ "合作机构:\n"
							+ "工商银行、交通银行、汉口银行、湖北银行、浦发银行、武汉农商行、民生银行、平安银行、广发银行、邮政银行、招商银行、国鑫永泰基金 \n\n"
							+ "服务对象:\n" + "汉口北商业城的中小私营企业业主\n\n" + "授信额度:\n"
							+ "工商银行4亿,邮政银行5000万,汉口银行5000万,武汉农村商业银行5000万");
		}
	}

	private void initInputFields() {
		nameEdit = (EditText) findViewById(R.id.name_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		// Both fields share one listener, so touching either runs the same login check.
		nameEdit.setOnTouchListener(touchListener);
		phoneEdit.setOnTouchListener(touchListener);
	}

	private void bindClickListeners() {
		// Every tappable part of the amount and term rows (layout, arrow and text), plus the
		// purpose and region arrows, routes to onClick.
		View choseAmountView = findViewById(R.id.amount_select_layout);
		View arrowView = findViewById(R.id.amount);
		choseAmountView.setOnClickListener(this);
		arrowView.setOnClickListener(this);
		amountText = (TextView) findViewById(R.id.amount_txt);
		amountText.setOnClickListener(this);
		View arrowView2 = findViewById(R.id.month_arrow);
		View choseMonthView = findViewById(R.id.month_select_layout);
		arrowView2.setOnClickListener(this);
		choseMonthView.setOnClickListener(this);
		monthText = (TextView) findViewById(R.id.month_txt);
		monthText.setOnClickListener(this);
		findViewById(R.id.reason_arrow).setOnClickListener(this);
		findViewById(R.id.reg_arrow).setOnClickListener(this);
	}

	/**
	 * 初始化顶部导航栏
	 */
	private void initTopBar() {
		ImageView backButton = (ImageView) findViewById(R.id.back);
		ImageView contactServiceButton = (ImageView) findViewById(R.id.contact_service);
		TextView callPhoneText = (TextView) findViewById(R.id.call_phone);
		// The service icon and the phone text both open the same call dialog through onClick.
		contactServiceButton.setOnClickListener(this);
		callPhoneText.setOnClickListener(this);
		backButton.setImageResource(R.drawable.btn_back);
	}

	/**
	 * 加载产品详情
	 */
	final void loadProductDetail() {
		// The loader is shown first; on success the callbacks close it once loadedCount reaches 2,
		// and on any failure path it is closed at once.
		showLoadingDialog();
		boolean isNetWorkAvailable = NetworkUtils
				.isNetworkAvailable(ReservationActivity.this);
		// When offline, the retry view is shown immediately and no request is sent.
		if (!isNetWorkAvailable) {
			ToastUtils.getInstant().show(this, getString(R.string.no_network));
			errorView.setVisibility(View.VISIBLE);
			dimissLoadingDialog();
		} else {
			RequestParams params = new RequestParams();
			params.put("productCate", productCategory);
			// what 1 routes the response to showProductDetail.
			postApi("/platinfo/v1/productDetailInfo", params, 1);
			// The two requests run concurrently, and each success increments loadedCount.
			loadRegions();
		}
	}

	/**
	 * 加载省市级联列表
	 */
	private void loadRegions() {
		RequestParams ps = new RequestParams();
		ps.put("subRegionId", 0);
		HttpClient.getInstance().post("/platinfo/v1/regionProsOrCitysList", ps,
				new RegionListCallback(this));
	}

	private void postApi(String url, RequestParams params, int what) {
		HttpClient.getInstance().post(url, params,
				new ProductDetailCallback(this, what));
	}

	protected void showProductDetail(JSONObjectFetchResult r) {
		// data is cast to a JSON object; missing string fields come back null and are shown as
		// empty text.
		JSONObject object = (JSONObject) r.data;
		String productName = object.getString("name");
		String applicantCount = object.getString("totalApplicant");
		String rate = object.getString("rateMonth");
		String cost = object.getString("costMonth");
		String range = object.getString("rangeLimit");
		String terms = object.getString("loanTerm");
		String tagStr = object.getString("loanTag");
		List<GoodsTag> tempTags = new ArrayList<GoodsTag>();
		// Tags are optional, and without them tempTags stays empty so the tag text is empty.
		if (object.getJSONArray("tags") != null)
			tempTags = ResponseParser.getInstance().analyGoodsTags(
					object.getJSONArray("tags").toString());
		String tagName = matchTagNames(tempTags, tagStr);

		tagsText.setText(tagName == null ? "" : tagName);
		String origin = object.getString("applyCondition");
		String condition = "";
		// The condition text is normalised: spaces and newlines are removed, then ASCII or
		// full-width semicolons and full stops become line breaks. For example, "A; B。" becomes
		// "A\nB\n".
		if (origin != null)
			condition = origin.replace(" ", "").replace("\n", "")
					.replace(";", "\n").replace("；", "\n").replace("。", "\n")
					.replace("\n\n", "");
		if (productType == null || !productType.equals("zhuodanbao"))
			conditionText.setText(condition);
		// The same parser method turns each of the money, months and reasons arrays into key/value
		// items, whose values label the wheels.
		String money = object.getJSONArray("money").toString();
		loanMoneyOptions = ResponseParser.getInstance().analyGoodsLoanMoney(
				money);
		String month = object.getJSONArray("months").toString();
		loanMonthOptions = ResponseParser.getInstance().analyGoodsLoanMoney(
				month);
		String reason = object.getJSONArray("reasons").toString();
		loanReasonOptions = ResponseParser.getInstance().analyGoodsLoanMoney(
				reason);

		productNameText.setText(productName == null ? "" : productName);
		applicantCountText.setText(applicantCount == null ? "" : applicantCount);
		rateText.setText(rate == null ? "" : rate);
		rangeText.setText(range == null ? "" : range);
		loanTermText.setText(terms == null ? "" : terms);
		costText.setText(cost == null ? "" : cost);
	}

	/**
	 * 拼接loanTag中包含的标签名称
	 */
	private String matchTagNames(List<GoodsTag> tempTags, String tagStr) {
		// Joins, with "、", the names of tags whose id appears as a substring of tagStr. For
		// example, tags 1 "A" and 2 "B" with tagStr "1,2" give "A、B".
		String result = "";
		if (tempTags != null) {
			for (int i = 0; i < tempTags.size(); i++) {
				if (tagStr.contains("" + tempTags.get(i).getId())) {
					if (i == tempTags.size() - 1) {
						result += tempTags.get(i).getName();
					} else {
						result += tempTags.get(i).getName() + "、";
					}

				}
			}

		}
		return result;
	}

	private void setHeaderImage() {
		headerImage.setImageResource(R.drawable.main1_img);
	}

	@Override
	public void onClick(final View view) {
		// Clicks proceed only when the inherited checkClick accepts the view id.
		if (checkClick(view.getId()))
			switch (view.getId()) {
			case R.id.contact_service:
			case R.id.call_phone:
				if (servicePhone == null) {
					ToastUtils.getInstant().show(this, "网络繁忙...请稍后再试");
				} else {
					showServiceDialog("客服电话：" + servicePhone);
				}
				break;
			case R.id.submitBtn:
				submit();
				break;
			case R.id.amount_txt:
			case R.id.amount_select_layout:
			case R.id.amount:
				// checkLogin may open the login screen, but the option dialog is still built right
				// after.
				checkLogin();
				showOptionDialog(loanMoneyOptions, amountText, "贷款金额", "万");
				break;
			case R.id.month_arrow:
			case R.id.month_select_layout:
			case R.id.month_txt:
				checkLogin();
				showOptionDialog(loanMonthOptions, monthText, "贷款期限", "月");
				break;
			case R.id.reason_arrow:
			case R.id.purpose_edit:
				checkLogin();
				showOptionDialog(loanReasonOptions, purposeEdit, "借款用途", "");
				break;
			case R.id.reg_arrow:
				checkLogin();
				ChangeAddressDialog chooseRegion = new ChangeAddressDialog(this,
						provinces);
				chooseRegion.getWindow().setWindowAnimations(
						R.style.menuAnimation);
				// The dialog pre-selects the shown province and city when a city is set, and
				// otherwise a fixed default pair.
				if (!TextUtils.isEmpty(cityText.getText()))
					chooseRegion.setAddress(provinceText.getText().toString(),
							cityText.getText().toString());
				else
					chooseRegion.setAddress("湖北省", "武汉市");
				chooseRegion.show();
				chooseRegion
						.setOnAddressChangedListener(new AddressChangeListener(
								this));
				break;
			}
	}

	/**
	 * 显示单列列表选择对话框
	 * 
	 * @param values 显示的数据
	 */
	private void showOptionDialog(final List<KeyValueItem> values,
			TextView target, String title, String value) {
		// Null or empty options show no dialog. The wheel starts at the middle item, so 5 options
		// start at index 2 and 4 options also start at index 2.
		if (values != null && values.size() > 0) {
			Logger2.d("target" + loanMonthOptions.size());
			SingleSelectDialog dialog = new SingleSelectDialog(this,
					extractValues(values), values.size() / 2, title, value);
			dialog.getWindow().setWindowAnimations(R.style.menuAnimation);
			dialog.show();
			dialog.setOnSingleChangedListener(new WheelTextListener(this,
					target));
		}
	}

	/**
	 * 检查用户是否已经登录
	 */
	final void checkLogin() {
		// loginPrompted stops repeated taps from stacking login screens; onStart clears it, so
		// returning to the screen re-arms the check.
		if (!loginPrompted && !P2PApplication.getInstance().isLogined()) {
			startActivity(new Intent(ReservationActivity.this,
					LoginActivity.class));
			loginPrompted = true;
		}
	}

	/**
	 * Keeps the item order, and null or empty input gives an empty list.
	 */
	private List<String> extractValues(List<KeyValueItem> moneys) {
		List<String> names = new ArrayList<String>();
		if (moneys != null && moneys.size() > 0) {
			for (int i = 0; i < moneys.size(); i++) {
				names.add(moneys.get(i).getValue());
			}
		}
		return names;
	}

	/**
	 * 提交申请资料
	 */
	private void submit() {
		// Name and phone must be non-blank. Asterisks in the phone count as the digit 1 only for
		// validation, while the raw text is what submitApply sends.
		if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())
				&& !TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			if (!PwdValidator.isMobileNO(phoneEdit.getText().toString().trim()
					.replace("*", "1"))) {
				DialogUtils.showOneBtnDialog(this,
						getString(R.string.wrong_mobileno), false);
				return;
			}
			// Amount, purpose and term must all have been chosen before anything is posted.
			if (TextUtils.isEmpty(amountText.getText())
					|| TextUtils.isEmpty(purposeEdit.getText())
					|| TextUtils.isEmpty(monthText.getText())) {
				ToastUtils.getInstant().show(this, "请完成申请资料的填写");
				return;
			}
			submitApply();
		} else {
			ToastUtils.getInstant().show(this, "请完成申请资料的填写");
		}
	}

	private void submitApply() {
		showLoadingDialog();
		RequestParams params = new RequestParams();
		// Amount and term are sent as their displayed text, not as option keys.
		params.put("applyMoney", amountText.getText().toString().trim());
		params.put("productId", productCategory);
		params.put("applyMonth", monthText.getText().toString().trim());
		String name = nameEdit.getText().toString().trim();
		try {
			// Free-text fields are URL-encoded as UTF-8. If encoding throws, the name and purpose
			// go unencoded and the region stays empty.
			name = URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("userName", name);
		params.put("mobile", phoneEdit.getText().toString().trim());
		params.put("applyType", "1");
		String para = purposeEdit.getText().toString().trim();
		String regiong ="";
		try {
			para = URLEncoder.encode(para, "utf-8");
			regiong = URLEncoder.encode(defaultRegion, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("applyFor", para);
		params.put("region", regiong);
		HttpClient.getInstance().post("/user/v1/applyProductUserLoan", params,
				new SubmitResponseCallback(this));
	}

	final void trackSubmitEvent() {
		// categoryType 0 splits the event by product category. Values 1 and 2 each record one
		// fixed event, and other values record nothing.
		if (categoryType == 0) {
			if ("1".equals(productCategory)) {
				MobclickAgent.onEvent(this, "shangdidai_submit");
				Logger2.d("MobclickAgent", "event", "shangdidai_submit");
			} else if ("2".equals(productCategory)) {
				MobclickAgent.onEvent(this, "huizhangtong_submit");
				Logger2.d("MobclickAgent", "event", "huizhangtong_submit");
			} else if ("3".equals(productCategory)) {
				MobclickAgent.onEvent(this, "liushuidai_submit");
				Logger2.d("MobclickAgent", "event", "liushuidai_submit");
			} else if ("44".equals(productCategory)) {
				MobclickAgent.onEvent(this, "chaoduandai_submit");
				Logger2.d("MobclickAgent", "event", "chaoduandai_submit");
			}
		} else if (categoryType == 1) {
			MobclickAgent.onEvent(this, "zhuobangdai_submit");
			Logger2.d("MobclickAgent", "event", "zhuobangdai_submit");
		} else if (categoryType == 2) {
			MobclickAgent.onEvent(this, "zhuodanbao_submit");
			Logger2.d("MobclickAgent", "event", "zhuodanbao_submit");
		}
	}

	/**
	 * 加载用户账户信息
	 */
	private void loadUserAccount() {
		HttpClient.getInstance().post("/user/v1/userAccountInfo",
				new UserInfoCallback(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the screen, for example after logging in; loginPrompted is reset
		// afterwards so the next interaction can prompt again.
		refreshUserInfo();
		loginPrompted = false;
	}

	/**
	 * 打电话至客服
	 */
	public void phone() {
		if (servicePhone != null) {
			// Dashes and spaces are stripped before building the tel: URI, and ACTION_CALL places
			// the call directly instead of opening the dialer.
			String numb = servicePhone.replace("-", "").replace(" ", "").trim();
			startActivity(new Intent("android.intent.action.CALL", Uri
					.parse("tel:" + numb)));
		} else {
			ToastUtils.getInstant().show(this, "网络忙，未获取到客服电话");
		}
	}

	/**
	 * 显示用户拨打电话对话框
	 */
	private void showServiceDialog(String phone) {
		View dialogView = View.inflate(this, R.layout.dialog_call_phone, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogView);
		dialog.show();
		// Back presses and outside touches won't dismiss it, so only its buttons close it.
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		// The window content is replaced after show(), so the message and buttons are looked up on
		// the window, not on dialogView.
		window.setContentView(R.layout.dialog_call_phone);

		TextView message = (TextView) window.findViewById(R.id.message);
		message.setText(phone);
		TextView callBtn = (TextView) window.findViewById(R.id.call);
		TextView cancelBtn = (TextView) window.findViewById(R.id.cancel);
		callBtn.setOnClickListener(new CallPhoneClickListener(this, dialog));
		cancelBtn.setOnClickListener(new DialogCancelListener(this, dialog));
	}
}
