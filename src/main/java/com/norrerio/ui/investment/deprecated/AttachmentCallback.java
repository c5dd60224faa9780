/*
 * Fills AttachmentFragment's attachment list from a server reply. On code "000000" the reply
 * carries a JSON array that ResponseParser turns into AttachmentInfo items. A null or empty result
 * shows the empty hint and hides the list. Otherwise a RepaymentAdapter is bound to the list and
 * the fragment becomes its item click listener. The loading dialog is dismissed after a success,
 * after an error code and after a failure.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.norrerio.R;
import com.norrerio.beans.AttachmentInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;

import java.util.List;

class AttachmentCallback extends HttpCallback{
	final AttachmentFragment fragment;
	AttachmentCallback(AttachmentFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.i("result", result.toString());
		// The reply can arrive after the fragment is detached, and calling getString or touching
		// its views then would fail, so the result is dropped.
		if (!fragment.isAdded() || fragment.getActivity() == null) {
			return;
		}
		if ("000000".equals(result.code)) {
			JSONArray objRoot = (JSONArray) result.data;
			if(objRoot == null){
				return;
			}
			List<AttachmentInfo> attatchmentInfos = ResponseParser.getInstance().analyAttatchmentInfos(objRoot.toString());
			if(attatchmentInfos==null ||attatchmentInfos.size() == 0){
				fragment.emptyHint.setText(fragment.getString(R.string.no_attachment));
				fragment.emptyHint.setVisibility(View.VISIBLE);
				fragment.attachmentList.setVisibility(View.GONE);
   			} else {
   				fragment.emptyHint.setVisibility(View.GONE);
   				fragment.attachmentList.setVisibility(View.VISIBLE);
   				RepaymentAdapter infoAdapter = new RepaymentAdapter(fragment.getActivity(), attatchmentInfos);
   				fragment.attachmentList.setAdapter(infoAdapter);
   				fragment.attachmentList.setOnItemClickListener(fragment);
   				// Runs after setAdapter so that the height is computed from the rows just bound.
   				ViewUtils.setListViewHeightBasedOnChildren(fragment.attachmentList, 0);
			}
			fragment.dimissLoadingDialog();
		} else {
			// For any code other than "000000", the server's description is shown as a toast.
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
