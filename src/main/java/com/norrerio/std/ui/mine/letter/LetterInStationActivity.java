/*
 * Shows a paged list of letters in a pull-to-refresh list. onCreate creates the backing list and
 * fetches the session, initViews wires the list view, adapter and listeners, and refresh() then
 * posts the first page request. Each request sends the shared pageNum and pageSize, and the
 * response goes to LetterListCallback together with the refresh flag.
 */
package com.norrerio.std.ui.mine.letter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.p2p.utils.TimeUtils;
import com.norrerio.p2p.widgets.pullrefresh.PullToRefreshListView;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.beans.Letter;
import com.norrerio.std.event.ApiResponse;
import com.norrerio.std.utils.ApiClient;
import com.norrerio.std.utils.RequestParams;
import com.norrerio.std.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class LetterInStationActivity extends BaseActivity {

    private ListView listView;
    PullToRefreshListView pullRefreshList;
    LetterAdapter adapter;
    SessionManager session;
    List<Letter> letters;
    /**
     * pageNum is the 1-based page sent as reqPageNum, and pageSize goes out as maxResults, so each
     * request asks for at most 20 letters.
     */
    int pageNum = 1, pageSize = 20;

    /** 加载消息 */
    private void loadLetters(boolean refresh) {
        // A refresh always restarts from page 1. Otherwise the current pageNum is sent unchanged,
        // so pageNum 3 sends reqPageNum 3.
        if (refresh) {
            pageNum = 1;
        }

        RequestParams params = new RequestParams();
        params.put("reqPageNum", pageNum);
        params.put("maxResults", pageSize);

        // The callback receives the activity and the refresh flag, so it can tell a reload from a
        // later page.
        ApiClient.getInstance().post("https://www.lending.example/app/user/v1/letterList", params, new LetterListCallback(this, refresh));
    }

    /** 请求指定页数据 */
    private void requestPage(String url, RequestParams params, int reqPageNum) {
        // Unlike loadLetters, the page number goes to the callback as an argument rather than
        // being read from pageNum, and the caller supplies the URL and params.
        ApiClient.getInstance().post(url, params, new LetterPageCallback(this, reqPageNum));
    }

    private void refresh() {
        loadLetters(true);
    }

    /** 更新下拉刷新组件的刷新时间 */
    final void updateRefreshTime() {
        String refreshTime = TimeUtils.getCurrentTimeInString();
        pullRefreshList.setLastUpdatedLabel(refreshTime);
    }

    protected void onEventStart(ApiResponse event) {
    }

    protected void onEventEnd(ApiResponse event) {
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.header_title)).setText(R.string.letter);

        pullRefreshList = (PullToRefreshListView) findViewById(R.id.messages_list);
        pullRefreshList.setPullLoadEnabled(false);
        pullRefreshList.setScrollLoadEnabled(true);
        // The adapter wraps the letters list that onCreate builds, so that list must exist before
        // initViews runs.
        adapter = new LetterAdapter(this, letters);
        listView = pullRefreshList.getRefreshableView();
        listView.setFooterDividersEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        // A transparent selector keeps pressed rows from showing a highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LetterItemClickListener(this));
        pullRefreshList.setOnRefreshListener(new LetterRefreshListener(this));
        updateRefreshTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_in_station);
        // The list is built before initViews so the adapter gets a non-null list. The 15 is only
        // the starting capacity, not a limit.
        letters = new ArrayList<Letter>(15);
        session = SessionManager.getInstance();
        initViews();
        // The first load runs only after initViews, so the list view and adapter already exist
        // when the request goes out.
        refresh();
    }

}
