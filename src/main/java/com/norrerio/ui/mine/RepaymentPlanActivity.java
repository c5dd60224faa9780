/*
 * Loads received-plan data for three date windows: today to the end of this month, all of next
 * month, and today to the end of the year. initViews computes the five boundary dates as
 * yyyy-MM-dd strings, then loadPlans posts to the same endpoint three times. Each request gets its
 * own callback class built with this activity, so each response is handled separately.
 */
package com.norrerio.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.BackPlan;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RepaymentPlanActivity extends BaseActivity {

	TextView startTimeView, endTimeView, principalView, interestView, totalAmountView, remainingView;
	List<BackPlan> plans;
	private TextView dateRangeView;

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private String today = null;
	private String monthEndDate;
	private String nextMonthStartDate;
	private String nextMonthEndDate;
	private String yearEndDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repayment_plan);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.title)).setText(R.string.title_repayment_plan);
		// Shown before any request is posted.
		showLoadingDialog();
		dateRangeView = (TextView) findViewById(R.id.date_range);
		startTimeView = (TextView) findViewById(R.id.start_time);
		endTimeView = (TextView) findViewById(R.id.end_time);
		principalView = (TextView) findViewById(R.id.principal);
		interestView = (TextView) findViewById(R.id.interest);
		totalAmountView = (TextView) findViewById(R.id.total);
		remainingView = (TextView) findViewById(R.id.remaining);
		today = dateFormat.format(new Date());
		Calendar calendar = Calendar.getInstance();
		// Moves to the last day of the current month, e.g. the 30th in a 30-day month.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		monthEndDate = dateFormat.format(calendar.getTime());
		// Add one month, then set day 1: from the 31st, the add clamps to the last day of a
		// shorter next month, and setting day 1 still lands on that month's first day.
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		nextMonthStartDate = dateFormat.format(calendar.getTime());
		// The calendar is now in next month, so its maximum gives that month's last day, whether
		// 28, 29, 30 or 31.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		nextMonthEndDate = dateFormat.format(calendar.getTime());
		// A fresh calendar for today, because the previous one has moved into next month.
		calendar = Calendar.getInstance();
		// The maximum day of the year is 365 or 366, giving the last day of the current year.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
		yearEndDate = dateFormat.format(calendar.getTime());
		loadPlans();
	}

	private void loadPlans() {
		RequestParams params = new RequestParams();
		// This first window overlaps the third, which also starts today.
		params.put("startTime", today);
		params.put("endTime", monthEndDate);
		HttpClient.getInstance().post("/user/v1/financialReceivedPlansList", params, new RepaymentPlanFirstCallback(this));

		RequestParams params2 = new RequestParams();
		params2.put("startTime", nextMonthStartDate);
		params2.put("endTime", nextMonthEndDate);
		HttpClient.getInstance().post("/user/v1/financialReceivedPlansList", params2, new RepaymentPlanSecondCallback(this));

		RequestParams params3 = new RequestParams();
		params3.put("startTime", today);
		params3.put("endTime", yearEndDate);
		HttpClient.getInstance().post("/user/v1/financialReceivedPlansList", params3, new RepaymentPlanThirdCallback(this));

	}
}
