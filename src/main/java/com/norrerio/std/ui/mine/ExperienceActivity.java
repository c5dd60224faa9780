/*
 * Displays spread figures fetched from the server. onCreate inflates the page, initViews binds
 * five TextViews for days, money, count, total and level, and then loadSpreadInfo sends the
 * request. SpreadInfoCallback is given this activity, so the views must be bound before the
 * request goes out.
 */
package com.norrerio.std.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;

public class ExperienceActivity extends BaseActivity {

    TextView spreadDaysText;
    TextView spreadMoneyText;
    TextView spreadCountText;
    TextView spreadTotalText;
    TextView spreadLevelText;

    /**
     * Opens the loading dialog before posting. The request carries no parameters and uses a
     * relative path, and its result goes to SpreadInfoCallback.
     */
    private void loadSpreadInfo() {
        showLoadingDialog();
        RequestParams params = new RequestParams();
        HttpClient.getInstance().post("/user/v1/spreadExpMoneyInfo", params, new SpreadInfoCallback(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.common_title)).setText(R.string.xytg);

        spreadDaysText = (TextView) findViewById(R.id.spread_days);
        spreadMoneyText = (TextView) findViewById(R.id.spread_money);
        spreadCountText = (TextView) findViewById(R.id.spread_count);
        spreadTotalText = (TextView) findViewById(R.id.exp_total);
        spreadLevelText = (TextView) findViewById(R.id.spread_level);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exp_spread_page);
        initViews();
        loadSpreadInfo();
    }

}
