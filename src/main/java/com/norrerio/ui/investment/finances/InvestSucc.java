/*
 * Shows the success screen after an investment. Each exit path sends the user to MainActivity with
 * a tab index and closes the investment screens: header back and the back key open tab 2, "mine"
 * opens tab 3. closeInvestPages finishes the new-investment and investment-detail activities that
 * AppManager tracks, then finishes this screen. goon also broadcasts "financefragmentbroadcast"
 * with page_index 0 and sets FinanceFragment.pageIndex to 0.
 */
package com.norrerio.ui.investment.finances;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.common.AppManager;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;

public class InvestSucc extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_succ);
        initViews();
    }

    @Override
    protected void initViews() {
        // This activity is the click listener for the header back view, and onClick routes its id.
        findViewById(R.id.header_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.header_title_text)).setText("投资");
    }

    public void goon(View view) {
        closeInvestPages();
        openMainTab(2);
        // The page index is set on both the broadcast and the static field, so a fragment that
        // misses the broadcast still reads 0.
        Intent it = new Intent("financefragmentbroadcast");
        it.putExtra("page_index", 0);
        FinanceFragment.pageIndex = 0;
        sendBroadcast(it);
    }

    private void closeInvestPages() {
        AppManager manager = AppManager.getAppManager();
        // Either lookup can return null when that screen is no longer held by AppManager, which is
        // why each finish is guarded.
        Activity newInv = manager.getActivity(NewInvestmentActivity.class);
        Activity newInvDetail = manager.getActivity(NewInvestDetailActivity.class);
        if (newInv != null) {
            newInv.finish();
        }
        if (newInvDetail != null) {
            newInvDetail.finish();
        }
        finish();
    }

    private void openMainTab(int tabIndex) {
        Intent it = new Intent(this, MainActivity.class);
        it.putExtra("index", tabIndex);
        // MainActivity is started before the investment screens finish, so it is already launching
        // when they close.
        startActivity(it);
        closeInvestPages();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (checkClick(v.getId())) {
            switch (v.getId()) {

                case R.id.header_back:
                    openMainTab(2);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leads to tab 2 on the main screen; the event is still passed to the default
        // handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openMainTab(2);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void mine(View view) {
        openMainTab(3);
    }
}
