/*
 * Shows the user's points summary and list. onCreate inflates my_points_page, and initViews binds
 * the total, used and expired labels, the list, and the loading and empty containers.
 * loadPointsInfo then posts the request and hands the result to PointsInfoCallback together with
 * this activity, so every view must be bound before that call.
 */
package com.norrerio.std.ui.mine;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.beans.ScoreInfo;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

public class MyScoreActivity extends BaseActivity {

    TextView totalScoreText;
    TextView usedScoreText;
    TextView expiredScoreText;
    ListView scoreListView;

    FrameLayout emptyContainer;
    LinearLayout loadingContainer;
    /**
     * Starts as null, so code reading it before a response arrives must handle null.
     */
    ScoreInfo scoreInfo = null;
    PointsAdapter scoreAdapter;

    /**
     * Asks for at most 500 entries through maxResults. This request posts a full URL rather than a
     * relative path, and no loading dialog is opened here.
     */
    private void loadPointsInfo() {
        RequestParams params = new RequestParams();
        params.put("maxResults", 500);
        HttpClient.getInstance().post("http://www.finance-app.example/app/user/v1/pointsInfos", params, new PointsInfoCallback(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.common_title)).setText(R.string.points);

        scoreListView = (ListView) findViewById(R.id.score_listview);
        totalScoreText = (TextView) findViewById(R.id.total_score);
        usedScoreText = (TextView) findViewById(R.id.used_score);
        expiredScoreText = (TextView) findViewById(R.id.expired_score);
        // The loading and empty containers are bound alongside the list so that each display state
        // has a view to show.
        loadingContainer = (LinearLayout) findViewById(R.id.loading_container);
        emptyContainer = (FrameLayout) findViewById(R.id.empty_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_points_page);
        initViews();
        loadPointsInfo();
    }

}
