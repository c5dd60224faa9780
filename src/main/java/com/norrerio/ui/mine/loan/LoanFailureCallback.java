/*
 * Handles the reply to a failed-loan page request, writing straight into MyLoanFailureFragment's
 * pageNum, adapter and refreshLayout. On the success code it advances the page, replaces or
 * appends rows depending on isRefresh, and decides whether more pages remain. Other server codes
 * toast the description, and network errors stop the indicators.
 */
package com.norrerio.ui.mine.loan;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LoanInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

class LoanFailureCallback extends HttpCallback{
	
	final MyLoanFailureFragment fragment;
	final boolean isRefresh;

	LoanFailureCallback(MyLoanFailureFragment fragment,boolean isRefresh) {
		this.fragment = fragment;
		this.isRefresh= isRefresh;
	}
	
	/*
	 * 当请求到达服务器并正确响应, 这是的回调方法
	 */
	@Override
	public void onSuccess(JSONObjectFetchResult httpResult) {
		// The activity may be gone or closing by the time the reply arrives; nothing is touched
		// then.
		if (null == fragment.getActivity() || fragment.getActivity().isFinishing()) {
			return;
		}
		
		if ("000000".equals(httpResult.code)) {//服务端响应成功
			// The page counter advances on any success code, before the data is checked for null.
			fragment.pageNum ++;
			JSONObject response = (JSONObject) httpResult.data;

			if (null != response) {
				if (isRefresh) {
					fragment.adapter.removeAll();
				}
				List<LoanInfo> items= ResponseParser.getInstance().parseMyLoanRepaymentIn(response.getJSONArray("list").toString());
				int recordCount= response.getIntValue("recordCount");
				fragment.adapter.addAll(items);
				fragment.adapter.notifyDataSetChanged();
				fragment.refreshLayout.onPullDownRefreshComplete();
				fragment.refreshLayout.onPullUpRefreshComplete();
				// && binds tighter than ||, so paging stops when a load-more page comes back short
				// (4 items with pageSize 10) or when the adapter already holds recordCount rows.
				if (!isRefresh && items.size() <fragment.pageSize || fragment.adapter.getCount() == recordCount) {
					fragment.refreshLayout.setHasMoreData(false);
				}
				// An empty result also shows the no-more hint in the footer.
				if (recordCount==0 || items.size() ==0) {
					((FooterLoadingLayout)fragment.refreshLayout.getFooterLoadingLayout()).setHintText(P2PApplication.getInstance().getString(R.string.ptr_hint_no_more));
					fragment.refreshLayout.setHasMoreData(false);
				}
				fragment.updateRefreshTime();
			}
		}else {
			ToastUtils.getInstant().show(fragment.getActivity(), httpResult.description);
			fragment.refreshLayout.onPullDownRefreshComplete();
			fragment.refreshLayout.onPullUpRefreshComplete();
			return;
		}
	}
	
	/*
	 * 当网络访问发生异常, 这是的回调方法
	 */
	@Override
	public void onFailure(Throwable ex) {
		// Both indicators are stopped so the list does not stay in its loading state after a
		// network error.
		super.onFailure(ex);
		fragment.refreshLayout.onPullDownRefreshComplete();
		fragment.refreshLayout.onPullUpRefreshComplete();
	}
	
	/*
	 * 加载进度的回调方法
	 */
	@Override
	public void onLoading(Integer totalSize) {
		super.onLoading(totalSize);
	}
	
	/*
	 * 当请求无法到达服务器, 这是的回调方法
	 */
	@Override
	public void onConnectFailure(DMException e) {
		int errCode = e.getCode();
		switch (errCode) {
		}
		return;
	}
}
