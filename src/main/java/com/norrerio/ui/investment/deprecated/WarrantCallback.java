/*
 * Fills BasicInfoFragment's warrant section from a success reply. The reply's JSON object is
 * parsed into the fragment's warrantInfo, the company name goes into the empty-text view, and the
 * introduction list is bound through a WarrantAdapter. The container is then shown, the arrow
 * switched to the up image with the toggle tag set to match, and the loading dialog dismissed.
 * Error codes show the server description as a toast.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;

class WarrantCallback extends HttpCallback {
	final BasicInfoFragment fragment;

	WarrantCallback(BasicInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.e("result", result.toString());
		// 加载成功更新UI
		if ("000000".equals(result.code)) {
			JSONObject objRoot = (JSONObject) result.data;
			// The parsed info is stored on the fragment rather than kept locally, so the fragment
			// holds the latest warrant data.
			fragment.warrantInfo = ResponseParser.getInstance().analyWarrantInfo(objRoot.toString());
			fragment.warrantInfoEmptyText.setText(fragment.warrantInfo.getCompanyName());
			WarrantAdapter warrantAdapter = new WarrantAdapter(fragment.getActivity(), fragment.warrantInfo.getIntroductionList());
			fragment.warrantInfoList.setAdapter(warrantAdapter);
			ViewUtils.setListViewHeightBasedOnChildren(fragment.warrantInfoList, 0);
			fragment.warrantInfoContainer.setVisibility(View.VISIBLE);
			
			fragment.warrantInfoArrow.setBackgroundResource(R.drawable.up_arrow);
			// The tag is kept in step with the arrow image, so the toggle's expanded state can be
			// read back from the tag.
			fragment.warrantInfoToggle.setTag(R.drawable.up_arrow);
			fragment.dimissLoadingDialog();
		} else {
			ToastUtils.getInstant().show(fragment.getActivity(), result.description);
			fragment.dimissLoadingDialog();
		}
	}
	
	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
		fragment.dimissLoadingDialog();
	}

	@Override
	public void onLoading(Integer integer) {

	}

	@Override
	public void onConnectFailure(DMException e) {
		switch (e.getCode()) {
		default:
			break;
		}
	}
}
