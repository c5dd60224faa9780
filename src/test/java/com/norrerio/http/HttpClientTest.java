package com.norrerio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.TestApplication;
import com.norrerio.beans.LockPwd;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.db.DbUtils;
import com.norrerio.stub.PlatformServer;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HttpClientTest {

	/**
	 * Records every successful result. A connection failure fails the test at once.
	 */
	static class RecordingCallback extends HttpCallback {
		final List<JSONObjectFetchResult> results = new ArrayList<JSONObjectFetchResult>();

		@Override
		public void onSuccess(JSONObjectFetchResult result) {
			results.add(result);
		}

		@Override
		public void onConnectFailure(DMException exception) {
			throw new AssertionError(exception);
		}
	}

	@Test
	public void postReachesOnSuccessWithTheServersAnswer() {
		RequestParams params = new RequestParams();
		params.put("key", "SITE_SERVICE_PHONE");
		RecordingCallback callback = new RecordingCallback();
		HttpClient.getInstance().post("/platinfo/v1/commonConstansValue", params, callback);
		// Waits until the callback has run on the main thread before reading results.
		TestApplication.idleUntil(() -> !callback.results.isEmpty());

		assertEquals("000000", callback.results.get(0).code);
		assertEquals("400-820-0000", ((JSONObject) callback.results.get(0).data).getString("value"));
	}

	@Test
	public void expiredTokenLogsInOnceWithTheSavedLoginAndRepeatsTheCall() throws Exception {
		P2PApplication app = P2PApplication.getInstance();
		PlatformServer server = TestApplication.server;
		// zhangsan 已登录并存有手势密码（账号与加密的登录密码），之后令牌过期
		String token = server.issueToken(10001);
		TokenUtils.setToken(app, token);
		app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putInt("userId", 10001).commit();
		LockPwd lockPwd = new LockPwd();
		lockPwd.setUserId(10001);
		lockPwd.setAccount("zhangsan");
		lockPwd.setPwd("01258");
		// The saved login password is stored encrypted. A repeat login needs abc12345 recovered
		// from it.
		lockPwd.setLoginPwd(CryptoUtils.encrypt("abc12345", "REPLACE_WITH_KEY"));
		DbUtils db = DbUtils.create(app);
		db.createTableIfNotExist(LockPwd.class);
		db.save(lockPwd);
		server.expireToken(token);
		// These counts are baselines because the shared server keeps counting across tests.
		int logins = server.count("/user/v1/userLogin");
		int calls = server.count("/user/v1/userAccountInfo");

		RecordingCallback callback = new RecordingCallback();
		HttpClient.getInstance().post("/user/v1/userAccountInfo", callback);
		TestApplication.idleUntil(() -> !callback.results.isEmpty());

		// Exactly one result reaches the callback: the rejected first call is not passed on.
		assertEquals(1, callback.results.size());
		assertEquals("000000", callback.results.get(0).code);
		assertEquals(10001, ((JSONObject) callback.results.get(0).data).getJSONObject("currUser").getIntValue("userId"));
		assertEquals(logins + 1, server.count("/user/v1/userLogin"));
		// userAccountInfo is hit twice, the expired call and its repeat, with one login between
		// them.
		assertEquals(calls + 2, server.count("/user/v1/userAccountInfo"));
		// The token from the new login replaces the expired one.
		assertNotEquals(token, TokenUtils.getToken(app));
		assertEquals(10001, app.getUserInfo().getId());
	}
}
