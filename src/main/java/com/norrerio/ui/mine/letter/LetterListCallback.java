/*
 * Handles the response to a letter page request. A success code advances pageNum, then the page's
 * letters are parsed and appended to activity.letters, which is cleared first on a refresh. The
 * list is then pushed into the adapter, both refresh indicators are ended, and the code decides
 * whether more pages remain. onStart shows the loading dialog, and onSuccess and onFailure dismiss
 * it.
 */
package com.norrerio.ui.mine.letter;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.Letter;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

/**
 * 加载站内信列表
 */
class LetterListCallback extends HttpCallback {
	final LetterInStationActivity activity;
	final boolean refresh;

	LetterListCallback(LetterInStationActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code)) {
			// pageNum advances on any success code, even when data is null.
			activity.pageNum++;
			JSONObject data = (JSONObject) result.data;
			if (data != null) {
				int recordCount = 0;
				// 下拉刷新需要清空原来的所有记录
				if (refresh) {
					activity.letters.clear();
				}
				// 解析站内信列表
				List<Letter> tempList = activity.letterParser.parseLetterData(data);
				// recordCount is the total number of letters on the server, not the size of this
				// page.
				recordCount = data.getIntValue("recordCount");
				activity.letters.addAll(tempList);
				activity.adapter.updateList(activity.letters);
				activity.adapter.notifyDataSetChanged();
				activity.refreshLayout.onPullDownRefreshComplete();
				activity.refreshLayout.onPullUpRefreshComplete();
				/*
				 * 列表数量减少或者相等表示已经最后一页了
				 */
				if ((!refresh && tempList.size() < activity.pageSize)
						|| tempList.size() == 0
						|| activity.adapter.getCount() == recordCount) {
					activity.refreshLayout.setHasMoreData(false);
				}
				// An empty result swaps the footer hint for the empty-list text and turns off
				// further loading.
				if (recordCount == 0) {
					((FooterLoadingLayout) activity.refreshLayout.getFooterLoadingLayout())
							.setHintText(activity.getString(R.string.text_list_empty));
					activity.refreshLayout.setHasMoreData(false);
				}

				activity.updateLastUpdatedLabel();
			}
		} else {
			// A non-success code shows the server's description and ends both indicators, and
			// pageNum is left unchanged.
			ToastUtils.getInstant().show(activity, result.description);
			activity.refreshLayout.onPullDownRefreshComplete();
			activity.refreshLayout.onPullUpRefreshComplete();
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		switch (exception.getCode()) {
			default:
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingDialog();
	}

	@Override
	public void onFailure(Throwable thr) {
		super.onFailure(thr);
		activity.dimissLoadingDialog();
		activity.refreshLayout.onPullDownRefreshComplete();
		activity.refreshLayout.onPullUpRefreshComplete();
	}
}
