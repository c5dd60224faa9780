/*
 * Coupon tab of the list base fragment: it requests coupons ten per page, parses the list into
 * Coupon objects for a CouponAdapter, and uses a coupon header for the empty state.
 */
package com.norrerio.ui.mine.coupon;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norrerio.R;
import com.norrerio.beans.Coupon;
import com.norrerio.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends AbstractPullListViewFragment<Coupon> {

	@Override
	public String getRequestUrl() {
		return "/user/v1/getUserVouchersListApp";
	}

	@Override
	public RequestParams getHttpParams() {
		RequestParams params = new RequestParams();
		params.put("reqPageNum", pageNum);
		params.put("maxResults", 10);
		return params;
	}

	@Override
	public List<Coupon> parseData(String jsonString) {
		return JSON.parseArray(jsonString, Coupon.class);
	}

	@Override
	public View getHeadView() {
		return View.inflate(getActivity(), R.layout.coupon_header_coupon, null);
	}

	@Override
	public ObjectListAdapter getAdapter() {
		return new CouponAdapter(getActivity(), new ArrayList<Coupon>());
	}

	@Override
	public View getFootView() {
		// With no footer, the base fragment adds none and skips footer visibility updates.
		return null;
	}
}
