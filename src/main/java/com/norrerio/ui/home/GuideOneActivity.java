/*
 * Shows a full-screen guide page that, when both the system config and a new-user tip are
 * available, loads the tip's picture from the config's image prefix plus the tip's pic path. Every
 * click that reaches onClick finishes the page. A click on the picture first routes by the tip's
 * path type to login, a web page, the bank card or recharge screens, an investment detail or
 * feedback. The tip is read once from the application in onCreate and shared by setupViews and
 * onClick through the newUserTip field.
 */
package com.norrerio.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.NewUserTip;
import com.norrerio.beans.UserInfo;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.ui.mine.FeedBackActivity;
import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.ui.mine.bankcardmanager.BankCardManageActivity;

/**
 * 引导页
 */

public class GuideOneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window flags and the no-title feature are set before setContentView; calling
        // requestWindowFeature after content is added makes Android throw, so this order must be
        // kept.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(this, R.layout.guide_one, null);
        setContentView(view);

        // Read before setupViews, which decides from it whether to load the picture; when it is
        // null the picture stays as the layout defines it and a tap on it opens nothing.
        newUserTip = P2PApplication.getInstance().getmNewUserTip();

        setupViews(view);

    }

    private NewUserTip newUserTip;

    private void setupViews(View view) {

        ImageView guide_one_items = (ImageView) findViewById(R.id.guide_one_items);
        guide_one_items.setOnClickListener(this);

        ImageView activityImageLay = (ImageView) findViewById(R.id.guideAcivityImage);
        activityImageLay.setOnClickListener(this);

        // The image URL needs both the config's prefix and the tip's path, so nothing is loaded
        // unless both objects exist.
        if (P2PApplication.getInstance().getSysConfig() != null) {
            if (newUserTip != null) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(P2PApplication.getInstance().getSysConfig().getImageUrlPre()
                        + newUserTip.getPic(), activityImageLay);
            }
        }
        // 跳过按钮
        findViewById(R.id.guide_one_skip).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // checkClick decides by view id whether this click is acted on; when it returns false the
        // routing is skipped, but finish below still runs.
        if (this.checkClick(v.getId())) {
            switch (v.getId()) {
                case R.id.guideAcivityImage:
                    if (newUserTip != null) {
                        handleTipClick(newUserTip);
                    }
                    break;
                default:
                    break;
            }
        }
        // 点击后关闭引导页
        finish();
    }

    /**
     * 按提示的跳转类型打开对应页面
     */
    private void handleTipClick(NewUserTip tip) {

        P2PApplication application = P2PApplication.getInstance();
        boolean isLogin = application.isLogined();
        UserInfo info = application.getUserInfo();
        // Path types: 1 opens login only when logged out; 2 opens the tip's web URL; 3 and 6 need
        // login and send logged-out users to login; 4 opens an investment detail with no login
        // check; 5 and any other value do nothing. In every case onClick then finishes this page.
        switch (tip.getPathType()) {
            case 1:
                if (!isLogin) {
                    toLogin();
                }
                break;
            // web跳转：
            case 2:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                String url = tip.getPathUrl();
                // A null or empty URL opens nothing, so the guide just closes.
                if (!TextUtils.isEmpty(url)) {
                    intent2.putExtra("linkUrl", url);
                    intent2.putExtra("title", getString(R.string.titleActivity));
                    startActivity(intent2);
                }
                break;
            //银行卡管理
            case 3:
                if (isLogin) {
                    // A logged-in user with no UserInfo gets no screen at all.
                    if (info != null) {
                        // Comparing through Boolean.equals avoids unboxing, so if isBindCard
                        // yields null, neither branch runs and nothing opens.
                        if (Boolean.valueOf(true).equals(info.isBindCard())) {
                            // 跳转到银行卡管理页面
                            Intent intentBankCardManage = new Intent(this, BankCardManageActivity.class);
                            startActivity(intentBankCardManage);
                        } else if (Boolean.valueOf(false).equals(info.isBindCard())) {
                            // 跳转到快速充值页面
                            Intent intent1 = new Intent(this, RechargeActivity.class);
                            intent1.putExtra("mFastPay", true);
                            startActivity(intent1);
                        }
                    }
                } else {
                    toLogin();
                }
                break;
            //理财详情：
            case 4:
                Intent intent4 = new Intent(this, NewInvestDetailActivity.class);
                // The tip's loan value is passed as the investment id, with no login or null
                // check.
                intent4.putExtra("investId", tip.getLoan());
                startActivity(intent4);
                break;
            //意见反馈
            case 6:
                if (isLogin) {
                    Intent fkintent = new Intent(this, FeedBackActivity.class);
                    startActivity(fkintent);
                } else {
                    toLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes fromGuideOne=true to the login screen; the guide itself still finishes right after.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("fromGuideOne", true);
        startActivity(intent);
    }
}
