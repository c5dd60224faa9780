/*
 * Raise-interest tab of the list base fragment: it requests records ten per page, parses them into
 * RaiseInterest objects for a RaiseInterestAdapter, and uses a raise-interest header for the empty
 * state.
 */
package com.norrerio.ui.mine.coupon;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norrerio.R;
import com.norrerio.beans.RaiseInterest;
import com.norrerio.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class RaiseInterestFragment extends AbstractPullListViewFragment<RaiseInterest> {

	@Override
	public String getRequestUrl() {
		return "/user/v1/getUserInterestPaperListApp";
	}

	@Override
	public RequestParams getHttpParams() {
		RequestParams params = new RequestParams();
		params.put("reqPageNum", pageNum);
		params.put("maxResults", 10);
		return params;
	}

	@Override
	public List<RaiseInterest> parseData(String jsonString) {
		return JSON.parseArray(jsonString, RaiseInterest.class);
	}

	@Override
	public View getHeadView() {
		return View.inflate(getActivity(), R.layout.coupon_header_raise_interest, null);
	}

	@Override
	public ObjectListAdapter getAdapter() {
		return new RaiseInterestAdapter(getActivity(), new ArrayList<RaiseInterest>());
	}

	@Override
	public View getFootView() {
		// With no footer, the base fragment adds none and leaves footer visibility alone.
		return null;
	}
}
