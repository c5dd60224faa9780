/*
 * Shows the signed-in user's asset breakdown as a ring chart and labelled money lines, filled from
 * the UserInfo held by P2PApplication plus one server call for the business figures. onCreate
 * reads userInfo once, builds every view from it, then posts the request with a callback that
 * holds this activity. refreshValues writes the two server figures into the remaining lines and
 * re-targets all four pie slices. Every money string is built the same way: MoneyFormat, then
 * addComma, then the 元 suffix.
 */
package com.norrerio.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.investment.finances.BusinessBaoActivity;
import com.norrerio.ui.mine.invest.MyInvestMentActiviy;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.DensityUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.Urls;
import com.norrerio.widgets.CommonHorizonLine;
import com.norrerio.widgets.pullrefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class MyTotalAssertActivity extends BaseActivity {

	/**
	 * Snapshot taken in onCreate; nothing here re-reads it, so the lines and slices show the
	 * values from when the screen opened.
	 */
	private UserInfo userInfo;
	private PullToRefreshScrollView scrollView;

	private PieChartView pieChart;
	private PieChartData pieData;
	/**
	 * Created in initPieChart with target 0; refreshValues gives them their real sizes.
	 */
	private SliceValue unpaidSlice, assetSlice, valueSlice, amountSlice;

	private CommonHorizonLine unpaidTotalLine;
	private CommonHorizonLine unpaidPrincipalLine;
	private CommonHorizonLine unpaidInterestLine;
	private CommonHorizonLine availableLockedLine;
	private CommonHorizonLine availableLine;
	private CommonHorizonLine lockedLine;

	/**
	 * Shows the aOfV figure from refreshValues; hidden when the system config flag is off.
	 */
	private CommonHorizonLine toggleLine;
	/**
	 * Shows the amount figure from refreshValues.
	 */
	private CommonHorizonLine infoLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_total_asset);

		// Must be read before initViews, which dereferences userInfo for every line and for the
		// chart's centre text.
		userInfo = P2PApplication.getInstance().getUserInfo();
		initViews();

		// Runs after initViews so the lines and slices a response would update already exist.
		loadTotalAmount();
	}

	private void loadTotalAmount() {
		RequestParams params = new RequestParams();
		// Sent with empty params; the handle is kept in the inherited request field.
		request = HttpClient.getInstance().post("/invest/v1/businessTotalAmount", params, new TotalAmountCallback(this));
	}

	/**
	 * Stamps the pull-to-refresh header with the current time; it is called only once because
	 * pulling is disabled.
	 */
	private void updateRefreshTime() {
		String updatetime = DateUtils.getCurrentTimeInString();
		scrollView.setLastUpdatedLabel(updatetime);
	}

	@Override
	protected void initViews() {
		super.initViews();

		((TextView) findViewById(R.id.title)).setText("我的总资产");

		// The page body is inflated on its own and added into the refreshable ScrollView, so the
		// chart and lines are looked up on mianView, not on the activity.
		View mianView = View.inflate(this, R.layout.page_my_assert, null);

		scrollView = (PullToRefreshScrollView) findViewById(R.id.container);
		// Pull refresh is off, so the screen loads once per open.
		scrollView.setPullRefreshEnabled(false);
		ScrollView wv = scrollView.getRefreshableView();
		wv.setVerticalScrollBarEnabled(false);
		wv.addView(mianView);
		updateRefreshTime();

		pieChart = (PieChartView) mianView.findViewById(R.id.global_pie_chart);
		// -90 degrees starts the first slice at the top of the ring, and with rotation disabled
		// the user cannot spin it.
		pieChart.setChartRotation(-90, false);
		pieChart.setChartRotationEnabled(false);
		initPieChart();

		unpaidTotalLine = (CommonHorizonLine) mianView
				.findViewById(R.id.unpaid_amount);
		// Principal and interest are summed as doubles before formatting, e.g. 1000 and 50 show as
		// the formatted 1050 followed by 元.
		unpaidTotalLine.setValue(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(
				userInfo.getUnpaidPrincipal() + userInfo.getUnpaidInterest())) + "元");

		unpaidPrincipalLine = (CommonHorizonLine) mianView
				.findViewById(R.id.unpaid_principal);
		unpaidPrincipalLine.setValue(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getUnpaidPrincipal())) + "元");
		unpaidPrincipalLine.setOnClickListener(this);

		unpaidInterestLine = (CommonHorizonLine) mianView
				.findViewById(R.id.unpaid_interest);
		unpaidInterestLine.setValue(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getUnpaidInterest())) + "元");
		unpaidInterestLine.setOnClickListener(this);

		availableLockedLine = (CommonHorizonLine) mianView
				.findViewById(R.id.available_amount);
		// Available plus locked, shown as one figure above the two lines that break it down.
		availableLockedLine.setValue(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getAvailable() + userInfo.getLocked())) + "元");

		availableLine = (CommonHorizonLine) mianView
				.findViewById(R.id.available);
		availableLine.setValue(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getAvailable())) + "元");
		availableLine.setOnClickListener(this);

		lockedLine = (CommonHorizonLine) mianView.findViewById(R.id.locked);
		lockedLine.setValue(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getLocked())) + "元");
		lockedLine.setOnClickListener(this);

		toggleLine = (CommonHorizonLine) mianView
				.findViewById(R.id.bussiness_bao_amount);
		// Its amount is not known yet; it stays empty until refreshValues sets it.
		toggleLine.setOnClickListener(this);

		TextView bussinessbaoTitle = (TextView) mianView
				.findViewById(R.id.bussiness_bao_title);

		// One config flag picks both the section title and whether the toggle line shows; GONE
		// also removes its space from the layout.
		if (P2PApplication.getInstance().getSysConfig().isShown()) {
			bussinessbaoTitle.setText(R.string.bussiness_bao_title);
			toggleLine.setVisibility(View.VISIBLE);
		} else {
			bussinessbaoTitle.setText(R.string.bussiness_bao_down_title);
			toggleLine.setVisibility(View.GONE);
		}

		infoLine = (CommonHorizonLine) mianView.findViewById(R.id.bao_info);
		infoLine.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click passes through BaseActivity.onClick before the switch; ids without a case,
		// such as the locked line, get only that handling.
		super.onClick(v);

		Intent intent = new Intent(this, AccountDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("userInfo", userInfo);

		switch (v.getId()) {
			// Both outstanding-amount lines open the same investment list.
			case R.id.unpaid_principal:
			case R.id.unpaid_interest:
				Intent intent2 = new Intent(this, MyInvestMentActiviy.class);
				startActivity(intent2);
				break;
			case R.id.available:
				Intent intent3 = new Intent(this, RechargeActivity.class);
				startActivity(intent3);
				break;
			case R.id.bussiness_bao_amount:
				Intent intent4 = new Intent(this, BusinessBaoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent4);
				break;
			case R.id.bao_info:
				Intent intent1 = new Intent(this, WebViewActivity.class);
				intent1.putExtra("linkUrl",
						Urls.BUSSINESS_BAO_INFO_URL);

				// Receives the URL and intent1 before startActivity, so whatever it puts on the
				// intent is present when WebViewActivity starts.
				getWebviewTitle(Urls.BUSSINESS_BAO_INFO_URL,
						intent1);

				startActivity(intent1);
				break;
			default:
				break;
		}
	}

	/**
	 * Writes aOfV into toggleLine and amount into infoLine, then sets new slice targets:
	 * outstanding principal plus interest, available plus locked, aOfV, and amount. The float
	 * casts apply only to the chart; the text lines use the double values. startDataAnimation then
	 * moves each slice from its current value toward its target over 2000 ms, so the ring grows
	 * from the zeros set in initPieChart.
	 */
	final void refreshValues(double amount, double aOfV) {
		toggleLine.setValue(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(aOfV)) + "元");
		infoLine.setValue(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(amount)) + "元");

		unpaidSlice.setTarget((float) (userInfo.getUnpaidPrincipal() + userInfo
				.getUnpaidInterest()));
		assetSlice.setTarget((float) (userInfo.getAvailable() + userInfo
				.getLocked()));

		valueSlice.setTarget((float) aOfV);
		amountSlice.setTarget((float) amount);
		// Logs each slice's current value; the animation that moves them toward their targets
		// starts only on the next line.
		Logger2.d("businessbao", valueSlice.getValue(), amountSlice.getValue(),
				assetSlice.getValue(), unpaidSlice.getValue());
		pieChart.startDataAnimation(2000);
	}

	// 初始化饼图
	private void initPieChart() {

		// 发散动画
		pieChart.animationDataUpdate(0.8f);

		pieData = new PieChartData();
		// A centre circle at 0.8 of the radius leaves a ring made of the outer fifth of the chart.
		pieData.setHasCenterCircle(true);
		pieData.setCenterCircleScale(0.8f);

		// The order of the adds below is the order the slices are drawn: outstanding, available,
		// then the two server figures.
		List<SliceValue> list = new ArrayList<SliceValue>();

		valueSlice = new SliceValue();
		valueSlice.setColor(resolveColor(R.color.business_bao_slice));
		// Target 0 keeps every slice empty until refreshValues supplies real amounts.
		valueSlice.setTarget(0);

		amountSlice = new SliceValue();
		amountSlice.setColor(resolveColor(R.color.recharging_slice));
		amountSlice.setTarget(0);

		unpaidSlice = new SliceValue();
		unpaidSlice.setColor(resolveColor(R.color.unpaid_asset_slice));
		unpaidSlice.setTarget(0);

		assetSlice = new SliceValue(resolveColor(R.color.available_asset_slice));
		assetSlice.setColor(resolveColor(R.color.available_asset_slice));
		assetSlice.setTarget(0);

		list.add(unpaidSlice);
		list.add(assetSlice);
		list.add(valueSlice);
		list.add(amountSlice);

		pieData.setValues(list);
		// One dip of spacing, converted to pixels for this screen's density.
		pieData.setSlicesSpacing(DensityUtils.dip2px(this, 1));

		// Centre text is the total from userInfo, formatted like the lines but without 元, which
		// the second centre text carries.
		pieData.setCenterText1(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getTotal())));
		// The dimension is read in pixels and converted to sp with the screen's scaled density
		// before being passed as the font size.
		pieData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.center_1_text_size_small)));

		pieData.setCenterText2("总资产(元)");
		pieData.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.center_2_text_size_small)));

		pieData.setCenterText1Color(resolveColor(R.color.center_text_primary));
		pieData.setCenterText2Color(resolveColor(R.color.gray));
		pieChart.setPieChartData(pieData);

	}

	/**
	 * Uses Resources.getColor(int) without a theme; the id must name a color resource.
	 */
	private int resolveColor(int id) {
		return getResources().getColor(id);
	}
}
