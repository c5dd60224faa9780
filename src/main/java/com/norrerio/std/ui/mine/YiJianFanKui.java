package com.norrerio.std.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;

public class YiJianFanKui extends BaseActivity {

	EditText feedbackInput;
	Button submitButton;

	void postFeedback(String method, RequestParams params, int msg) {
		showLoadingDialog();
		HttpClient.getInstance().post(method, params,new FeedbackCallback(this, msg));
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.title)).setText("意见反馈");
		feedbackInput = (EditText) findViewById(R.id.edit_feedback);
		feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
		submitButton = (Button) findViewById(R.id.btn_feedback);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	private void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijianfankui);
		initViews();
		initData();
	}

}
