/*
 * Shows a paged list of the user's investment records in a pull-to-refresh list. initView connects
 * the list to an InvestRecordAdapter that shares this fragment's investList, sets up the
 * item-click and refresh listeners, loads page one and registers InvestRefreshReceiver for a
 * broadcast action. loadInvestList posts a page request, and its InvestFragmentListCallback
 * advances pageNum, fills the adapter and ends the refresh animation. The callback and the
 * receiver work through the package-private fields adapter, refreshView, investList, pageNum,
 * pageSize and isActive. onDestroy stops any running refresh and unregisters the receiver that
 * initView registered.
 */
package com.norrerio.ui.mine.invest;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerio.R;
import com.norrerio.beans.InvestRecord;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.InvestEnum;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class InvestFragment extends Fragment {
    private ListView listView;
    InvestRecordAdapter adapter;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    PullToRefreshListView refreshView;
    List<InvestRecord> investList;

    /**
     * Next page to request: loadInvestList resets it to 1 on refresh, and the callback increments
     * it after each successful response, so scroll loads then ask for page 2, 3 and so on.
     */
    int pageNum = 1;
    /**
     * Sent as maxResults, and also used by the callback to treat a page shorter than this as the
     * last one.
     */
    int pageSize = 10;

    // fragment是否可见
    boolean isActive = false;
    /**
     * Created along with the fragment so that the instance registered in initView is the same one
     * unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new InvestRefreshReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_asset_record, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // getView() returns the layout from onCreateView, which has already run when
        // onActivityCreated calls this.
        refreshView = (PullToRefreshListView) getView().findViewById(R.id.listview_assetrecord);
        // Loading more is triggered by scrolling to the end, not by a pull-up gesture.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        // The adapter keeps this same list object, so InvestRefreshReceiver's index into
        // investList is also the adapter's row index.
        investList = new ArrayList<InvestRecord>();
        adapter = new InvestRecordAdapter(investList, getActivity(), InvestEnum.REPAYMENT);
        listView = refreshView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.line_horizontal));
        listView.setDividerHeight(2);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new InvestFragmentItemClickListener(this));
        refreshView.setOnRefreshListener(new InvestFragmentRefreshListener(this));
        this.updateRefreshTime();
        loadInvestList(true);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norrerio.ui.mine.invest");
        // Registered on the activity and paired with the unregister in onDestroy; the two must
        // stay matched.
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * With refreshData true, page 1 is requested and the callback clears the adapter before
     * adding; with false, the current pageNum is requested and the results are appended.
     * investStatus is always sent as 2.
     */
    final void loadInvestList(final boolean refreshData) {
        if (refreshData)
            pageNum = 1;
        RequestParams params = new RequestParams();
        params.put("investStatus", 2);
        params.put("reqPageNum", pageNum);
        params.put("maxResults", pageSize);

        HttpClient.getInstance().post("/user/v1/financialInvestList", params, new InvestFragmentListCallback(this, refreshData));
    }

    final void updateRefreshTime() {
        String refreshTime = DateUtils.getCurrentTimeInString();
        refreshView.setLastUpdatedLabel(refreshTime);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isActive gates the callback's end-of-data handling, so a response that arrives while the
        // fragment is stopped leaves the footer unchanged.
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshView != null) {
            refreshView.onPullDownRefreshComplete();
            refreshView.onPullUpRefreshComplete();
        }
        getActivity().unregisterReceiver(refreshReceiver);
    }
}
