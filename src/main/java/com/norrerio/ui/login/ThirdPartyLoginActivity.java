/*
 * Signs a user in through QQ, Weibo, or account name and password. Each login button records the
 * login type in the application, then starts that SDK's authorization. loginThirdParty posts an
 * open id, token and type, with the reply going to a callback built with this activity.
 * onLoginResult saves the token and user, opens the main screen on tab 2 and broadcasts the
 * success. Both SDKs return through onActivityResult, which forwards results to them. The tencent
 * instance is created in onCreate and logged out and dropped in onDestroy.
 */
package com.norrerio.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.beans.LockPwd;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.ToastUtils;

public class ThirdPartyLoginActivity extends BaseActivity {
    DbUtils dbUtils;
    UserInfo userInfo;
    LockPwd lockPwd;
    Tencent tencent;
    boolean fromGuideOne;
    private SsoHandler ssoHandler;
    private WeiboAuth weiboAuth;
    Oauth2AccessToken weiboToken;
    /**
     * One listener instance serves both login and handleLoginData, so both report to the same
     * place.
     */
    private IUiListener qqListener = new QqLoginListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockEnabled = false;
        fromGuideOne = getIntent().getBooleanExtra("fromGuideOne", false);
        initQqSdk();
        initWeiboSdk();

    }

    private void initQqSdk() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    private void initWeiboSdk() {
        weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all");
    }

    public void qqLogin(View view) {
        P2PApplication.getInstance().setLoginType(LOGIN_TYPE.qq);
        // An existing session is logged out first, so the next check normally finds no session and
        // a fresh login prompt is shown.
        if (tencent != null && tencent.isSessionValid()) {
            tencent.logout(this);
        }
        if (tencent != null && !tencent.isSessionValid()) {
            tencent.login(this, "all", qqListener);
        }
    }

    public void xlLogin(View view) {
        P2PApplication.getInstance().setLoginType(LOGIN_TYPE.weibo);
        // A new handler is made per tap and kept in the field, because onActivityResult must hand
        // the SDK's result back to this same handler.
        ssoHandler = new SsoHandler(this, weiboAuth);
        ssoHandler.authorize(new WeiboLoginListener(this));
    }

    final void loginThirdParty(String openId, String token, LOGIN_TYPE loginType) {
        RequestParams params = new RequestParams();
        params.put("openid", openId);
        params.put("accessToken", token);
        // The enum constant's name is sent, e.g. LOGIN_TYPE.qq goes out as "qq".
        params.put("type", loginType.name());
        HttpClient.getInstance().post("/user/v1/userThridPartLogin", params, new LoginResultCallback2(this, loginType));
    }

    /**
     * Success means the code "000000" together with a data object. A locked account only shows the
     * server's description and stays on this screen, without storing the user in the application.
     */
    final void onLoginResult(JSONObjectFetchResult result) {
        if ("000000".equals(result.code)) {
            JSONObject itemObj = (JSONObject) result.data;
            if (itemObj != null) {
                TokenUtils.setToken(ThirdPartyLoginActivity.this, itemObj.getString("token"));
                UserInfo userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(itemObj);
                dimissLoadingDialog();
                if (userInfo.isLocked()) {
                    ToastUtils.getInstant().show(this, result.description);
                    return;
                }
                P2PApplication.getInstance().setUserInfo(userInfo);
                Intent intent = new Intent(ThirdPartyLoginActivity.this, MainActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                // RESULT_OK tells the launching screen that login succeeded before this one
                // finishes.
                setResult(RESULT_OK);
                sendLoginSuccess();
                finish();
            }
        } else {
            dimissLoadingDialog();
            ToastUtils.getInstant().show(this, result.description);
        }
    }

    /**
     * Sends the assistant-refresh broadcast with needDelay false and then the login-success
     * broadcast, syncs cookies, and finally runs PostLoginTask through TaskExecutor.
     */
    final void sendLoginSuccess() {
        Intent intent =new Intent(BroadcastActions.ACTION_REFRESH_ASSISTANT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("needDelay",false);
        sendBroadcast(intent);
        Logger.d("登录成功，发出广播，通知金融助理页面刷新数据");
        sendBroadcast(new Intent(BroadcastActions.ACTION_LOGIN_SUCCESS));
        // 同步cookie
        AppUtils.initCookies(this);
        TaskExecutor.executeOnExecutor(new PostLoginTask(this));
    }

    final void postRequest(String url, RequestParams params) {
        com.norrerio.http.HttpClient.getInstance().post(url, params, new ThirdPartyPostCallback(this));
    }

    /**
     * Posts the account login with a callback holding the name and password, and also starts a
     * LoginRequestThread with the same credentials, so one call begins two pieces of work.
     */
    protected void accountLogin(String userName, String pwd) {
        showLoadingDialog(getString(R.string.logining_hint));
        RequestParams params = new RequestParams();
        params.put("accountName", userName);
        params.put("password", pwd);
        HttpClient.getInstance().post("/user/v1/userLogin", params, new LoginResultCallback(this, pwd, userName));
        startLoginThread(userName, pwd);
    }

    private void startLoginThread(String userName, String pwd) {
        new LoginRequestThread(this, userName, pwd).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10100 with result code 10101 is passed to Tencent; every result is
        // then also offered to the Weibo handler when one exists.
        if (requestCode == 10100) {
            if (resultCode == 10101) {
                tencent.handleLoginData(data, qqListener);
            }
        }
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // logout is called before the reference is dropped.
        tencent.logout(this);
        tencent = null;
    }
}
