/*
 * Fills BasicInfoFragment's borrower section from a JSON object that ResponseParser parses into
 * PersonalInfo. If the parsed introduction list is non-null, the header is shown with either a
 * bare title or an IntroductionAdapter list. If the list is null, the fixed placeholder block is
 * filled from PersonalInfo's separate getters. In both cases the certification list, loan title,
 * amount and description are filled next, and if the warrant toggle is visible, the fragment's own
 * click handler runs on it. Error codes show the server description and dismiss the loading
 * dialog, and transport failures dismiss it too.
 */
package com.norrerio.ui.investment.deprecated;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.FormField;
import com.norrerio.beans.PersonalInfo;
import com.norrerio.beans.UserCertInfoBean;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;

import java.util.List;

class BasicInfoCallback extends HttpCallback{
	final BasicInfoFragment fragment;
	BasicInfoCallback(BasicInfoFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		// The fragment may be detached by the time the reply arrives, and reading its activity or
		// strings then would fail, so the result is ignored.
		if (!fragment.isAdded() || fragment.getActivity() == null) {
			return;
		}
		// 加载成功更新UI
		if ("000000".equals(result.code)) {
				JSONObject objRoot = (JSONObject) result.data;
				Log.i("test","基本信息："+ objRoot);
				if(objRoot !=null){
					PersonalInfo personalInfo = ResponseParser.getInstance().analyPersonalInfo(objRoot.toString());
					// A null list and an empty list lead to different layouts: null selects the
					// placeholder block below, while empty shows only the title.
					List<FormField> formFieldsList = personalInfo.getIntroductionList();
					if (formFieldsList != null) {
						fragment.personalInfoBodyPlaceholder.setVisibility(View.GONE);
						fragment.personalInfoHeader.setVisibility(View.VISIBLE);
						if (formFieldsList.size() == 0) {
							fragment.personalInfoTitle.setVisibility(View.VISIBLE);
							fragment.personalList.setVisibility(View.GONE);
						} else {
							fragment.personalInfoTitle.setVisibility(View.GONE);
							fragment.personalList.setVisibility(View.VISIBLE);
							IntroductionAdapter introductionAdapter = new IntroductionAdapter(fragment.getActivity(), formFieldsList);
							fragment.personalList.setAdapter(introductionAdapter);
							ViewUtils.setListViewHeightBasedOnChildren(fragment.personalList, 0);
						}
					} else {
						fragment.personalInfoBodyPlaceholder.setVisibility(View.VISIBLE);
						fragment.personalInfoHeader.setVisibility(View.GONE);
						fragment.realNameText.setText(personalInfo.getBorrower());
						fragment.genderText.setText(personalInfo.getMarriedDescr());
						fragment.ageText.setText(personalInfo.getGenderDescr());
						fragment.phoneText.setText(BasicInfoFragment.addComma(personalInfo.getSalary()));
						fragment.addressText.setText(personalInfo.getAge() + "");
						fragment.idNumberText.setText(personalInfo.getEducationDescr());
					}
					List<UserCertInfoBean> certInfoList = personalInfo.getUserCertInfoBeanList();
					// A new adapter is built on every successful reply, replacing any adapter left
					// from an earlier one.
					UserCertAdapter certAdapter = new UserCertAdapter(fragment.getActivity(), certInfoList);
					fragment.contactList.setAdapter(certAdapter);
					ViewUtils.setListViewHeightBasedOnChildren(fragment.contactList, 0);
					fragment.incomeText.setText(personalInfo.getLoanTitle());
					// Amounts of 10000 or more are divided by 10000 and get the larger unit
					// string; for example, 50000 is shown as formatShow(5) plus that string, while
					// 9999 keeps the yuan unit.
					if(personalInfo.getLoanAmount()>=10000){
						fragment.jobText.setText(MoneyUtils.formatShow(personalInfo.getLoanAmount()/10000)+ fragment.getString(R.string.investing_hundred_million_yuan));
					}else{
						fragment.jobText.setText(MoneyUtils.formatShow(personalInfo.getLoanAmount()) + fragment.getString(R.string.rmb_yuan));
					}
					fragment.marriageText.setText(personalInfo.getLoanDescr());
					fragment.educationText.setText(personalInfo.getRemark());
					// Performs a tap on the warrant toggle, so its section reacts as a user click
					// would, but only when the toggle exists and is visible.
					if(fragment.warrantInfoToggle !=null){
						if(fragment.warrantInfoToggle.getVisibility()==View.VISIBLE){
							fragment.onClick(fragment.warrantInfoToggle);
						}
					}
				}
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
