/*
 * Screen fragment listing the user's investments with pull-to-refresh and scroll-to-load paging.
 * initViews wires up InvestListAdapter, the item click listener and the refresh listener, then
 * starts a refresh. Each load posts pageNum and pageSize to the financial invest list endpoint.
 * InvestListCallback fills the adapter, advances pageNum and reads isVisible to decide whether
 * more pages exist. Package-private fields are shared state that the helper listener and callback
 * classes read and write.
 */
package com.norrerio.ui.mine.invest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerio.R;
import com.norrerio.beans.Bid2;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.InvestEnum;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 
 * <p>我的理财</p>
 * 
 */
public class MyInvestFragment extends Fragment {

    /**投资列表下拉刷新*/
    PullToRefreshListView pullRefreshList;
    private ListView listView;
    private List<Bid2> investList;
    InvestListAdapter adapter;
    /**当前加载的页码*/
    int pageNum = 1;
    /**每页大小*/
    int pageSize = 10;
    /**
     * Set in onStart and cleared in onStop. The callback uses it to skip has-more updates while
     * the fragment is not started.
     */
    boolean isVisible = false;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; view lookups wait for onActivityCreated, when getView() is
        // available.
        return inflater.inflate(R.layout.fragment_pull_invest_list, container, false);// 投资理财列表布局
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews relies on getView(), which is set once onCreateView has returned.
        initViews();
    }

    /**
     * 初始化界面UI
     */
    private void initViews() {
        pullRefreshList = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        // Pull-up is turned off in favour of loading more when the list is scrolled to the end.
        pullRefreshList.setPullLoadEnabled(false);
        pullRefreshList.setScrollLoadEnabled(true); //开启滚动加载更多
        investList = new ArrayList<Bid2>();
        adapter = new InvestListAdapter(investList, getActivity(), InvestEnum.INVEST_IN);
        listView = pullRefreshList.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.bg_invest_detail));
        listView.setDividerHeight(2);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new InvestItemClickListener(this));
        pullRefreshList.setOnRefreshListener(new InvestRefreshListener(this));
        refreshUpdateTime();
        // The adapter and refresh listener are set before this programmatic refresh starts, so
        // anything it triggers finds them in place.
        pullRefreshList.doPullRefreshing(true, 500);
    }
    

    /**
     * 加载理财列表数据
     * 
     * @param isRefresh 是否是刷新
     */
    final void loadInvestList(boolean isRefresh) {
        if (isRefresh) {//下拉刷新
            // Only a refresh rewinds to page 1. A load-more reuses the page number that the last
            // successful response advanced.
            pageNum = 1;
        }
        RequestParams params = new RequestParams();
        params.put("investStatus", 1);
        params.put("reqPageNum", pageNum);
        params.put("maxResults", pageSize);
        // The investStatus value 1 is fixed, so this fragment always requests the same status
        // filter.
        HttpClient.getInstance().post("/user/v1/financialInvestList", params, new InvestListCallback(this, isRefresh));
    }

    final void refreshUpdateTime() {
        String label = DateUtils.getCurrentTimeInString();
        pullRefreshList.setLastUpdatedLabel(label);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is null if the fragment is destroyed before initViews has run.
        if (pullRefreshList != null) {
            pullRefreshList.onPullDownRefreshComplete();
            pullRefreshList.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

}
