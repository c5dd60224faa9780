/*
 * Bonus tab of the list base fragment. It fetches bonuses ten per page and registers itself as the
 * adapter's receive listener. On a tap it shows a loading dialog and posts the bonus id to the
 * receive endpoint, and BonusReceiveCallback handles the reply.
 */
package com.norrerio.ui.mine.coupon;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norrerio.R;
import com.norrerio.beans.Bonus;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class BonusFragment extends AbstractPullListViewFragment<Bonus> implements ReceiveClickListener {

	@Override
	public String getRequestUrl() {
		return "/user/v1/getRedPackage";
	}

	@Override
	public RequestParams getHttpParams() {
		RequestParams params = new RequestParams();
		params.put("reqPageNum", pageNum);
		// Matches the 10-row page size that handleResult uses to detect the last page.
		params.put("maxResults", 10);
		return params;
	}

	@Override
	public List<Bonus> parseData(String jsonString) {
		return JSON.parseArray(jsonString, Bonus.class);
	}

	@Override
	public View getHeadView() {
		return View.inflate(getActivity(), R.layout.coupon_header_bonus, null);
	}

	@Override
	public ObjectListAdapter getAdapter() {
		BonusAdapter adapter = new BonusAdapter(getActivity(), new ArrayList<Bonus>());
		// The listener is held in a static field of BonusAdapter, so the BonusFragment that built
		// an adapter last receives every row tap.
		adapter.setOnReceiveClickListener(this);
		return adapter;
	}

	@Override
	public View getFootView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.coupon_footer_bonus, null);
	}

	@Override
	public void onReceiveClick(Bonus bonus) {
		showLoadingDialog(getString(R.string.receiving));
		receiveBonus(bonus);
	}

	private void receiveBonus(Bonus bonus) {
		RequestParams params = new RequestParams();
		params.put("id", bonus.getRedpackageId());
		HttpClient.getInstance().post("/user/v1/receiveRedPaper", params, new BonusReceiveCallback(this));
	}
}
