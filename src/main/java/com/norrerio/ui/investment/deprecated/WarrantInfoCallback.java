/*
 * Fills BasicInfoFragment's guarantee section from a warrant-info response. Code "000000" parses
 * the data into fragment.warrantInfo, shows the company name, lists the introductions in
 * guaranteeList and opens the container with the arrow rotated. Other codes toast the description.
 * Both paths and onFailure dismiss the loading dialog. onStart and onLoading are overridden empty,
 * so this callback shows no loading dialog and skips the superclass hooks.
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

class WarrantInfoCallback extends HttpCallback {

    final BasicInfoFragment fragment;

    WarrantInfoCallback(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        Logger.e("result", result.toString());
        if ("000000".equals(result.code)) {
            JSONObject json = (JSONObject) result.data;
            // The data object is turned back into a JSON string and reparsed by analyWarrantInfo.
            fragment.warrantInfo = ResponseParser.getInstance().analyWarrantInfo(json.toString());
            fragment.warrantInfoEmptyText.setText(fragment.warrantInfo.getCompanyName());
            WarrantAdapter adapter = new WarrantAdapter(fragment.getActivity(), fragment.warrantInfo.getIntroductionList());
            fragment.guaranteeList.setAdapter(adapter);
            // Resizing comes after setAdapter because the height is measured from the rows the new
            // adapter supplies.
            ViewUtils.setListViewHeightBasedOnChildren(fragment.guaranteeList, 0);
            fragment.warrantInfoContainer.setVisibility(View.VISIBLE);
            fragment.warrantInfoArrow.setBackgroundResource(R.drawable.bg_rotate_45);
            // The toggle's tag records the arrow drawable now shown.
            fragment.warrantInfoToggle.setTag(R.drawable.bg_rotate_45);
            fragment.dimissLoadingDialog();
        } else {
            ToastUtils.getInstant().show(fragment.getActivity(), result.description);
            fragment.dimissLoadingDialog();
        }
    }

    @Override
    public void onLoading(Integer count) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        fragment.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        switch (exception.getCode()) {

        }
    }




}
