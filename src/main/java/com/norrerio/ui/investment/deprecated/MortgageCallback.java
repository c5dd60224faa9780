/*
 * Fills BasicInfoFragment's mortgage section from a JSON array reply. The array is parsed by
 * ResponseParser and stored in the fragment's mortgageInfoList. The container is shown whether or
 * not the list is empty; only the empty text and the list swap visibility. After a success the
 * arrow turns to the up image and the toggle's tag records it, then the loading dialog is
 * dismissed. Error codes show the server description instead.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;

class MortgageCallback extends HttpCallback{
	final BasicInfoFragment fragment;
	
	MortgageCallback(BasicInfoFragment fragment){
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
			JSONArray objRoot = (JSONArray) result.data;
			
			// The parsed list is stored in the fragment field rather than a local, so the fragment
			// keeps the latest data after this callback returns.
			fragment.mortgageInfoList = ResponseParser.getInstance().analyMortgageInfos(objRoot.toString());
			if (fragment.mortgageInfoList == null || fragment.mortgageInfoList.size() <= 0) {
				fragment.mortgageContainer.setVisibility(View.VISIBLE);
				fragment.mortgageEmptyText.setVisibility(View.VISIBLE);
				fragment.mortgageList.setVisibility(View.GONE);
			} else {
				fragment.mortgageContainer.setVisibility(View.VISIBLE);
				fragment.mortgageEmptyText.setVisibility(View.GONE);
				fragment.mortgageList.setVisibility(View.VISIBLE);
				InvestmentTypeAdapter mortgageAdapter = new InvestmentTypeAdapter(fragment.getActivity(), fragment.mortgageInfoList,fragment.imageUrlPrefix);
				fragment.mortgageList.setAdapter(mortgageAdapter);
				ViewUtils.setListViewHeightBasedOnChildren(fragment.mortgageList, 0);
			}
			fragment.mortgageArrow.setBackgroundResource(R.drawable.up_arrow);
			// The tag holds the same drawable id as the arrow, so the toggle's state can be read
			// back later; the two must stay in step.
			fragment.mortgageToggle.setTag(R.drawable.up_arrow);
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
