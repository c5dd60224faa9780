/*
 * Feedback screen: a text field watched by FeedBackTextWatcher and a submit button whose listener
 * both receive this activity; postRequest shows the loading dialog, then posts with a
 * FeedBackSubmitCallback carrying a type code.
 */
package com.norrerio.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

/**
 * 意见反馈
 * 
 */
public class FeedBackActivity extends BaseActivity {

	EditText feedbackEditText;

	Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		initViews();
		initData();
	}

	private void initData() {

	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initViews() {
		super.initViews();
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("意见反馈");

		feedbackEditText = (EditText) findViewById(R.id.et_feed_back);
		// The watcher and the listener are both constructed with this activity.
		feedbackEditText.addTextChangedListener(new FeedBackTextWatcher(this));

		submitButton = (Button) findViewById(R.id.btn_submit_feed_back);
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}

	/**
	 * 显示加载框并发送请求
	 */
	final void postRequest(String postUrl, RequestParams params, int type) {
		// The loading dialog is shown before the post so it is up while the request is pending;
		// type reaches the callback unchanged.
		showLoadingDialog();
		HttpClient.getInstance().post(postUrl, params,
				new FeedBackSubmitCallback(this, type));
	}
}
