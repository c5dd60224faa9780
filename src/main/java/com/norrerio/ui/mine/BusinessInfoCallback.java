/*
 * Handles the response of a request started from the business certification screen. onStart shows
 * the activity's loading dialog, and each of the three outcome methods dismisses it first. On a
 * success code, the business and industry values under userShopInfo are copied into the two arrow
 * labels. Any other code shows the server's description as a toast, and transport or connection
 * failures open the activity's retry dialog.
 */
package com.norrerio.ui.mine;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class BusinessInfoCallback extends HttpCallback {
	final BusinessCertificationActivity activity;

    BusinessInfoCallback(BusinessCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult jsonObjectFetchResult) {
        activity.dimissLoadingDialog();
        String code = jsonObjectFetchResult.code;
        // "000000" is the only success code; a null code goes to the toast branch.
        if(code != null && "000000".equals(code)){
            try {
                JSONObject data = (JSONObject)jsonObjectFetchResult.data;
                // If data is not a JSONObject or userShopInfo is missing, the empty catch below
                // absorbs the exception and both labels keep their current text.
                data = data.getJSONObject("userShopInfo");
                String business = data.getString("business");
                // A value that is empty or the literal text "null" leaves the label unchanged, so
                // whatever it showed before the request stays.
                if(!TextUtils.isEmpty(business) && !TextUtils.equals(business , "null")){
                    activity.businessArrowText.setText(business);
                }
                String industry = data.getString("industry");
                if(!TextUtils.isEmpty(industry) && !TextUtils.equals(industry , "null")){
                    activity.tradeArrowText.setText(industry);
                }
            } catch (Exception e) {
            }
        }else{
            ToastUtils.getInstant().show(activity , jsonObjectFetchResult.description);
        }

    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dimissLoadingDialog();
        // Both failure paths pass the same argument, 0, to the retry dialog.
        activity.showNetworkRetryDialog(0);
    }

    @Override
    public void onConnectFailure(DMException e) {
        activity.dimissLoadingDialog();
        activity.showNetworkRetryDialog(0);
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }
}
