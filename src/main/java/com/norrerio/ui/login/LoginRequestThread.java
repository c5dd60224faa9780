/*
 * Posts the account and password as JSON to the server's app-login endpoint on a background thread
 * and reads the reply. If the body parses to a JSON object, SaveUserIdentityTask stores its phone
 * and zallUserId on the UI thread. If it parses to null, the Set-Cookie headers are copied into
 * the WebView CookieManager and the combined cookie string is saved under "jia_cookie". Non-200
 * responses are only logged, and IOExceptions are only printed.
 */
package com.norrerio.ui.login;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.TokenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

class LoginRequestThread extends Thread {

    final ThirdPartyLoginActivity loginActivity;
    final String account;
    final String password;

    LoginRequestThread(ThirdPartyLoginActivity loginActivity, String account, String password) {
        this.loginActivity = loginActivity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {

        String url = BroadcastActions.SERVER_URL + "/ums/users/zall-applogin";
        JSONObject param = new JSONObject();
        param.put("account", account);
        param.put("password", password);

        StringBuffer entityResponse = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Zero asks for the default chunk length, so the body is streamed in chunks without a
            // Content-Length header.
            connection.setChunkedStreamingMode(0);
            connection.setRequestProperty("Connection", "false");
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);//禁止直接从缓存获取数据
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("user-agent", "android");
            connection.setRequestProperty("Authorization", TokenUtils.getToken(P2PApplication.getInstance()));
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // Getting the output stream already opens the connection, so the connect() that
            // follows has no further effect. The body is the JSON text converted to bytes in the
            // platform default charset.
            connection.getOutputStream().write(param.toString().getBytes());
            connection.connect();
            connection.getOutputStream().flush();
            connection.getOutputStream().close();

            int responseCode = connection.getResponseCode();

            if (responseCode == 200) {

                InputStream is = connection.getInputStream();
                String charSet = "UTF-8";
                String contentEncoding = connection.getContentEncoding();
                BufferedReader bufferReader = null;
                // Only a Content-Encoding of gzip, in any letter case, is unzipped; any other
                // encoding, or none, is read as plain UTF-8.
                if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                    bufferReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(is), charSet), 8192);
                } else {
                    bufferReader = new BufferedReader(new InputStreamReader(is, charSet), 8192);
                }
                String line = bufferReader.readLine();
                entityResponse = new StringBuffer();

                // readLine drops line breaks, so a multi-line body is joined into one string
                // before it is parsed.
                while (line != null) {
                    entityResponse.append(line);
                    line = bufferReader.readLine();
                }
                String resultStr = entityResponse.toString();
                bufferReader.close();
                is.close();
                JSONObject obj = JSON.parseObject(resultStr);

                // Control reaches the cookie branch only when the parse result is null, never when
                // a reply object was returned.
                if (obj == null) {

                    CookieSyncManager.createInstance(loginActivity);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    // Index 0 is the status line, whose key is null, so the scan starts at 1 and
                    // stops at the first null key.
                    for (int i = 1; ; i++) {
                        String headerKey = connection.getHeaderFieldKey(i);
                        if (headerKey == null) {
                            break;
                        }
                        if (headerKey.equalsIgnoreCase("set-cookie")) {
                            String cookie = connection.getHeaderField(i);
                            // 把 p2psessionid 改名为 usersessionid 另存一份，原 cookie 也照样保存
                            if (null != cookie && cookie.contains("p2psessionid")) {
                                // For "p2psessionid=abc; Path=/; HttpOnly;" this also stores
                                // "usersessionid=abc; Path=/; ", and the original is stored below
                                // as well.
                                String sessionCookie = cookie.replace("p2psessionid", "usersessionid");
                                if (sessionCookie.contains("HttpOnly;")) {
                                    sessionCookie = sessionCookie.replace("HttpOnly;", "");
                                }
                                cookieManager.setCookie(BroadcastActions.SESSION_COOKIE_URL, sessionCookie);
                            }

                            cookieManager.setCookie(BroadcastActions.SESSION_COOKIE_URL, cookie);

                        }
                    }
                    // The saved value is whatever CookieManager reports for SESSION_COOKIE_URL
                    // after all headers are set, so it can include cookies stored earlier.
                    P2PApplication.getInstance().userPrefs.edit().putString("jia_cookie", cookieManager.getCookie(BroadcastActions.SESSION_COOKIE_URL)).apply();
                    CookieSyncManager.getInstance().sync();


                } else {
                    loginActivity.runOnUiThread(new SaveUserIdentityTask(this, obj));
                }

            } else {
                Logger2.w("Http Response Code:", responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after both a normal reply and a caught IOException, releasing the connection.
        connection.disconnect();

    }
}
