package com.norrerio.ui.jiashi;

import android.annotation.SuppressLint;
import android.net.Proxy;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.norrerio.P2PApplication;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.beans.LockPwd;
import com.norrerio.beans.QqToken;
import com.norrerio.beans.SysConfig;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.JsonUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

/**
 * 抓取JSON数据
 */
public class ApiRequestTask extends
	AsyncTask<String, Integer, JSONObjectFetchResult> {

	/**
	 * Both timeouts are in milliseconds and are static, so every task instance uses the same 20 s
	 * connect and 30 s read limits.
	 */
	private static int connectTimeout = 20000;
	private static int readTimeout = 30000;
	private String charset = "UTF-8";

	/**
	 * Set from the first execute() argument in doRequest; the retry logic compares the helpers'
	 * url parameter, not this field, against the login endpoints.
	 */
	private String url;
	private boolean autoRelogin = true;
	/**
	 * Shared by login and thirdLogin: the first call raises it from 0 to 1, and any later call on
	 * the same task returns false at once, so a task re-logs in at most once.
	 */
	private int loginRetries = 0;

	private RequestParams params;
	private HttpCallback callback;

	/**
	 * Only deliverResult reads this flag; setting it does not stop the background request, it only
	 * stops the success or failure callback from firing.
	 */
	private boolean canceled = false;
	// 0: 成功, 1: 失败
	private int resultCode;
	/**
	 * Holds the exception or DMException for the most recent failure, passed to onFailure when
	 * resultCode is 1.
	 */
	private Throwable error;

	/**
	 * With this constructor the request body is an empty RequestParams and auto re-login is
	 * enabled.
	 */
	public ApiRequestTask(HttpCallback callback) {
		this.callback = callback;
		this.params = new RequestParams();
		autoRelogin = true;
	}

	public ApiRequestTask(RequestParams params, HttpCallback callback) {
		this.callback = callback;
		this.params = params;
		autoRelogin = true;
	}

	/**
	 * Passing false for autoRelogin makes a "200001" reply go back to the callback as is, with no
	 * login attempt.
	 */
	public ApiRequestTask(RequestParams params, HttpCallback callback,
			boolean autoRelogin) {
		this.callback = callback;
		this.params = params;
		this.autoRelogin = autoRelogin;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	/**
	 * Runs on the worker thread; its return value becomes the argument of onPostExecute on the UI
	 * thread.
	 */
	@Override
	protected JSONObjectFetchResult doInBackground(String... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(JSONObjectFetchResult result) {
		deliverResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		deliverProgress(values);
	}
	
	/**
	 * Publishes progress 0 first so the callback's onLoading sees the start of the request before
	 * any network work begins.
	 */
	protected JSONObjectFetchResult doRequest(String... args) {
		publishProgress(0);
		
		JSONObjectFetchResult result = null;
		url = args[0];
		try {
			// For GET the params are not sent at all; only the POST helpers serialize params with
			// toString() as the body.
			if (callback.isGet) {
				if (url.startsWith("https://")) {
					result = getJsonSecure(url);
				} else {
					result = getJson(url);
				}
			} else {
				if (url.startsWith("https://")) {
					result = postJsonSecure(url, params.toString());
				} else {
					result = postJson(url, params.toString());
				}
			}
			// Logging needs both logEnabled and debugLogEnabled, and a null result (unparseable
			// reply) is never logged.
			if(result!=null){
				if (P2PApplication.getInstance().logEnabled) {
					if (P2PApplication.getInstance().debugLogEnabled) {
						Log.i("★interfaceName★", url);
						if (params != null) {
							Log.i("★interfacePara★",
									JsonUtils.formatJson(params.toString(), ""));
						}
						Log.i("★interfaceLog★",
								JsonUtils.formatJson(result.toString(), ""));
					}
				}
			}
		} catch (JSONException e) {
			resultCode = 1;
			error = e;
		}
		return result;
	}

	/**
	 * Runs on the UI thread after cancel(); it sends onFailure with a null error, so callers
	 * cannot tell a cancel from a failure by the exception.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		error = null;
		callback.onFailure(error);
	}

	/**
	 * Any resultCode other than 1 goes to onSuccess; because no path sets it to 1 and then back,
	 * one failure anywhere in the task (including a failed login sub-request) makes the whole task
	 * report failure.
	 */
	protected void deliverResult(JSONObjectFetchResult result) {
		super.onPostExecute(result);
		if (!canceled) {
			switch (resultCode) {
			case 0:
				callback.onSuccess(result);
				break;
			case 1:
				callback.onFailure(error);
				break;
			default:
				callback.onSuccess(result);
				break;
			}
			// Publishes progress 1 after the callback so onLoading receives the end marker; when
			// canceled is true neither the callback nor this marker is sent.
			publishProgress(1);
		}
	}

	/**
	 * Calls onStart on the UI thread before doInBackground starts.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		callback.onStart();
	}

	/**
	 * values[0] is 0 at request start and 1 after delivery, the only two values this class
	 * publishes.
	 */
	protected void deliverProgress(Integer... values) {
		super.onProgressUpdate(values);
		callback.onLoading(values[0]);
	}

	/**
	 * Plain-HTTP POST: refreshes config, sends data as the JSON body, reads the reply and turns it
	 * into a JSONObjectFetchResult, retrying once after re-login on code "200001".
	 */
	private JSONObjectFetchResult postJson(String url, String data) throws JSONException {
		// initSysConfig runs a GET that writes resultCode and error on failure; saving and
		// restoring them keeps a failed config fetch from failing this POST.
		int savedResultCode = resultCode;
		Throwable savedError = error;
		initSysConfig(true);
		resultCode = savedResultCode;
		error = savedError;
		P2PApplication.getInstance().getSysConfig();
		JSONObjectFetchResult result = null;
		// A null body skips the network and returns an empty code/description result.
		if (null == data) {
			result = new JSONObjectFetchResult("", "");
		} else {
			String json = "";
			Logger2.e("data......", data);
			HttpURLConnection conn = null;
			// 以post方式
			try {
				// When Android reports a default proxy host, the connection goes through it as an
				// HTTP proxy; otherwise it connects directly.
				if (Proxy.getDefaultHost() != null) {
					java.net.Proxy sysProxy = new java.net.Proxy(
							java.net.Proxy.Type.HTTP, new InetSocketAddress(
									Proxy.getDefaultHost(),
									Proxy.getDefaultPort()));
					conn = (HttpURLConnection) new URL(url)
							.openConnection(sysProxy);
				} else {
					conn = (HttpURLConnection) new URL(url).openConnection();
				}
				conn.setDoInput(true);//允许输入流
				conn.setDoOutput(true);//允许输出流
				// Chunk length 0 asks HttpURLConnection for its default chunk size, so the body
				// length need not be known in advance.
				conn.setChunkedStreamingMode(0);
				conn.setRequestProperty("Connection", "false");
				conn.setUseCaches(false);// 不允许使用缓存
				conn.setDefaultUseCaches(false);
				conn.setConnectTimeout(connectTimeout);
				conn.setReadTimeout(readTimeout);
				conn.setRequestMethod("POST");// 请求方式
				conn.setRequestProperty("user-agent", "android");
				conn.setRequestProperty("Accept-Encoding", "gzip");
				// Reads the stored token on every call, so the retry after a successful login
				// sends the new token that login saved.
				conn.setRequestProperty("Authorization", TokenUtils.getToken(P2PApplication.getInstance()));
				conn.setRequestProperty("Content-Type",
						"application/json;charset=UTF-8");
				//提交数据
				Logger2.e("data......", data);
				// data.getBytes() uses the platform default charset while the header declares
				// UTF-8.
				conn.getOutputStream().write(data.getBytes());
				conn.getOutputStream().flush();
				conn.getOutputStream().close();
				conn.connect();

				// 处理返回的值
				int httpStatus = conn.getResponseCode();
				// Only status 200 reads a body; any other status leaves json empty and records a
				// DMException holding that status.
				if (httpStatus == 200) {
					InputStream is = conn.getInputStream();
					BufferedReader in = null;
					String contentEncoding = conn.getContentEncoding();
					if (null != contentEncoding
							&& contentEncoding.equalsIgnoreCase("gzip")) {
						in = new BufferedReader(new InputStreamReader(
								new GZIPInputStream(is), charset), 8 * 1024);
					} else {
						in = new BufferedReader(new InputStreamReader(is,
								charset), 8 * 1024);
					}

					// readLine strips line breaks, so a reply spread over several lines is joined
					// into one string before parsing.
					String line = in.readLine();
					StringBuffer buffer = new StringBuffer();
					while (line != null) {
						buffer.append(line);
						line = in.readLine();
					}
					json = buffer.toString();

					in.close();
					is.close();
				} else {
					Logger2.w("Http Response Code:", httpStatus);
					resultCode = 1;
					error = new DMException(httpStatus);
				}
			} catch (MalformedURLException e) {
				resultCode = 1;
				error = e;
				Logger2.e(e.getMessage());
			} catch (IOException e) {
				resultCode = 1;
				error = new DMException(404);
				Logger2.e("connect service failed !");
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			// Reached even after a network failure, with json still empty; a null parse result
			// gives an empty code/description result rather than null.
			try {
				JSONObject value = JSON.parseObject(json);
				if (null != value) {
					result = new JSONObjectFetchResult(
							value.getString("code"),
							value.getString("description"),
							value.get("data"), 
							value.getString("imageUrlPre"));
					// Example: a POST to an order URL gets "200001"; with login type other and a
					// saved LockPwd, login(true, …) raises loginRetries to 1, posts to
					// /user/v1/userLogin, stores the new token on "000000", and this method calls
					// itself once more; if that retry also returns "200001", login returns false
					// and the second reply is kept.
					if ("200001".equals(value.getString("code"))) {
						Logger2.e("TOKEN EXPIRED", P2PApplication.getInstance()
								.getLoginType() + "---------AUTO LOGIN---------");
						// The URL checks below stop the login endpoints from trying to re-log in
						// on their own replies.
						if (autoRelogin) {
							switch (P2PApplication.getInstance().getLoginType()) {
							case qq:
							case weibo:
								if (!(BroadcastActions.BASE_URL + "/user/v1/userThridPartLogin")
										.equals(url)) {
									// thirdLogin builds its credentials from the stored QQ or
									// Weibo token for the current login type.
									if (thirdLogin(true)) {
										result = postJson(url, data);
									}
								}
								break;
							case other:
								LockPwd lockPwd = P2PApplication.getInstance()
										.getLockPwd();
								// Without a saved LockPwd there are no credentials, so the
								// "200001" reply is returned unchanged.
								if (lockPwd != null) {
									String account = lockPwd.getAccount();
									String password = CryptoUtils.decrypt(
											"REPLACE_WITH_KEY",
											lockPwd.getLoginPwd());
									if (!(BroadcastActions.BASE_URL + "/user/v1/userLogin").equals(url)
											&& login(true, account, password)) {
										result = postJson(url, data);
									}
								}
								break;
							default:
								break;
							}
						}
					}else if ("200008".equals(value.getString("code"))) {
						// Code "200008" keeps the parsed result but marks the task as failed, with
						// the server description inside the DMException.
						resultCode = 1;
						error = new DMException(200008,value.getString("description"));
					}
				} else {
					result = new JSONObjectFetchResult("", "");
				}
			} catch (Exception e) {
				// 无法解析的响应返回 null
				resultCode = 1;
				error = e;
			}
		}
		return result;
	}
	
	/**
	 * HTTPS POST: may encrypt the body before sending, and on "200001" re-logs in over HTTPS and
	 * retries once, like postJson.
	 */
	@SuppressLint("TrulyRandom")
	private JSONObjectFetchResult postJsonSecure(String url, String data) throws JSONException {
		JSONObjectFetchResult result = null;
		
		// 数据加密
		if (P2PApplication.getInstance().getSysConfig() == null) {
			// Unlike postJson, config is fetched only when none is cached, and over HTTPS; the
			// saved state is restored for the same reason as in postJson.
			int savedResultCode = resultCode;
			Throwable savedError = error;
			initSysConfig(false);
			resultCode = savedResultCode;
			error = savedError;
		}
		SysConfig sysConfig = P2PApplication.getInstance().getSysConfig();
		String body = data;
		// The body is encrypted when the config's encryptFlag, trimmed, equals "true" (so " true "
		// counts) or when no config could be loaded; only a loaded config with another flag value
		// sends data unchanged.
		if(sysConfig != null){
			if(sysConfig.getEncryptFlag().trim().equals("true")){
				body = CryptoUtils.encrypt(data, "REPLACE_WITH_KEY");
			}
		} else{
			body = CryptoUtils.encrypt(data, "REPLACE_WITH_KEY");
		}
		
		// body can be null only if data was null or the encrypt call returned null; then no
		// request is made.
		if (null == body) {
			result = new JSONObjectFetchResult("", "");
		}else{
			String json="";
			HttpsURLConnection conn = null;
			// 以post方式
			try {
				if (Proxy.getDefaultHost() != null) {
					java.net.Proxy sysProxy = new java.net.Proxy(
							java.net.Proxy.Type.HTTP, new InetSocketAddress(
									Proxy.getDefaultHost(),
									Proxy.getDefaultPort()));
					conn = (HttpsURLConnection) new URL(url)
							.openConnection(sysProxy);
				} else {
					conn = (HttpsURLConnection) new URL(url).openConnection();
				}
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestProperty("Connection", "keep-alive");
				conn.setUseCaches(true);
				conn.setConnectTimeout(connectTimeout);
				conn.setReadTimeout(readTimeout);
				conn.setRequestMethod("POST");// 请求方式
				conn.setRequestProperty("user-agent", "android");
				conn.setRequestProperty("Authorization", TokenUtils.getToken(P2PApplication.getInstance()));
				conn.setRequestProperty("Content-Type",
						"application/json;charset=UTF-8");

				// 提交数据
				conn.getOutputStream().write(body.getBytes());
				conn.getOutputStream().flush();
				conn.getOutputStream().close();

				// Reading the status code also sends the request, so no separate connect() call is
				// made here.
				int httpStatus = conn.getResponseCode();// 获取返回码

				if (httpStatus == 200) {
					InputStream is = conn.getInputStream();
					BufferedReader in = null;
					String contentEncoding = conn.getContentEncoding();
					if (null != contentEncoding
							&& contentEncoding.equalsIgnoreCase("gzip")) {// 判断是否gzip压缩
						in = new BufferedReader(new InputStreamReader(
								new GZIPInputStream(is), "utf-8"),
								8 * 1024);
					} else {
						in = new BufferedReader(new InputStreamReader(is,
								"utf-8"), 8 * 1024);
					}
					String line = in.readLine();
					StringBuffer buffer = new StringBuffer();
					while (line != null) {
						buffer.append(line);
						line = in.readLine();
					}
					json = buffer.toString();
					in.close();
					is.close();
					Logger2.e("ok");
				} else {
					// A non-200 status marks failure but does not set error, so the callback may
					// receive whatever error an earlier step left, possibly null.
					resultCode = 1;
					Logger2.e("resultCode:", resultCode);
				}
			} catch (MalformedURLException e) {
				resultCode = 1;
				error = e;
				Logger2.e(e.getMessage());
			} catch (IOException e) {
				resultCode = 1;
				error = new DMException(404);
				Logger2.e("connect service failed !");
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
				
				// Parsing and the "200001"/"200008" handling repeat postJson, except that both
				// login and retry go through the HTTPS helpers.
				try {
				JSONObject value = JSON.parseObject(json);
				if (null != value) {
					result = new JSONObjectFetchResult(value.getString("code"), value.getString("description"),
									value.get("data"), value.getString("imageUrlPre"));
								if("200001".equals(value.getString("code"))){
									Logger2.e("TOKEN EXPIRED", "---------AUTO LOGIN---------");
									if (autoRelogin) {
										switch (P2PApplication.getInstance()
												.getLoginType()) {
										case qq:
										case weibo:
											if (!(BroadcastActions.BASE_URL + "/user/v1/userThridPartLogin")
													.equals(url)) {
												if (thirdLogin(false)) {
													// The retry passes the original unencrypted data,
													// which is encrypted again on the new call.
													result = postJsonSecure(url, data);
												}
											}
											break;
										case other:
											LockPwd lockPwd = P2PApplication
													.getInstance().getLockPwd();
											if (lockPwd != null) {
												String account = lockPwd
														.getAccount();
												String password = CryptoUtils
														.decrypt("REPLACE_WITH_KEY",
																lockPwd.getLoginPwd());
												if (!(BroadcastActions.BASE_URL + "/user/v1/userLogin")
														.equals(url)
														&& login(false, account,
																password)) {
													result = postJsonSecure(url,
															data);
												}
											}
											break;
										default:
											break;
										}
									}
								}else if ("200008".equals(value.getString("code"))) {
									resultCode = 1;
									error = new DMException(200008,value.getString("description"));
								}
				} else {
					result = new JSONObjectFetchResult("", "");
				}
				} catch (Exception e) {
					resultCode = 1;
					error = e;
				}
			}
		return result;
	}
	
	/**
	 * Fetches /user/v1/getconfig and caches it on P2PApplication only when the reply code is
	 * "000000"; any other result leaves the cached config as it was. isDecrypt true selects plain
	 * HTTP, false selects HTTPS.
	 */
	public void initSysConfig(boolean isDecrypt){
		JSONObjectFetchResult result = null;
		String url = BroadcastActions.BASE_URL + "/user/v1/getconfig";
		if(isDecrypt){
			result = getJson(url);
		} else{
			result = getJsonSecure(url);
		}
		// result.data is cast to JSONObject, so a "000000" reply whose data field is some other
		// JSON type throws ClassCastException here.
		if ((null != result) && "000000".equals(result.code)) {
			JSONObject value = (JSONObject) result.data;
			P2PApplication.getInstance().setSysConfig(ResponseParser.getInstance().parseSysConfig(value));
			}
		}
	
	/**
	 * Posts account and password to /user/v1/userLogin; on "000000" with a data object it stores
	 * the returned token and user info and returns true, otherwise false.
	 */
	public boolean login(boolean isDecrypt, String account, String password){
		boolean isSucc = false;
		// Because loginRetries is shared with thirdLogin, one password login and one third-party
		// login cannot both happen in the same task.
		if (loginRetries == 1) {
			return isSucc;
		} else {
			loginRetries++;
		}

		JSONObjectFetchResult result = null;
		RequestParams params = new RequestParams();
		params.put("accountName", account);
		params.put("password", password);
		try {
			if (isDecrypt) {
				// This nested call goes through the normal POST path, so its failures also write
				// resultCode and error for the whole task.
				result = postJson(BroadcastActions.BASE_URL + "/user/v1/userLogin", params.toString());
			} else {
				result = postJsonSecure(BroadcastActions.BASE_URL + "/user/v1/userLogin", params.toString());
			}
			if (null != result && "000000".equals(result.code)) {
				JSONObject value = (JSONObject) result.data;
				if (null != value) {
					Logger2.e("AUTO LOGIN RESULT CODE", result.code);
					if ("000000".equals(result.code)) {
						Logger2.e("AUTO LOGIN", "------------SUCCEED------------");
						// The saved token is what TokenUtils.getToken returns for the
						// Authorization header of the retried request.
						TokenUtils.setToken(P2PApplication.getInstance(), value.getString("token"));
						UserInfo userInfo = ResponseParser.getInstance()
								.parseMyAccountUserInfoData(value);
						P2PApplication.getInstance().setUserInfo(userInfo);
						isSucc = true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSucc;
	}

	/**
	 * Same flow as login, but it posts the stored QQ or Weibo openid, access token and type name
	 * to /user/v1/userThridPartLogin.
	 */
	public boolean thirdLogin(boolean isDecrypt) {
		boolean isSucc = false;
		if (loginRetries == 1) {
			return isSucc;
		} else {
			loginRetries++;
		}

		JSONObjectFetchResult result = null;
		RequestParams params = new RequestParams();
		// For any login type other than qq or weibo the params stay empty and an empty body is
		// still posted.
		switch (P2PApplication.getInstance().getLoginType()) {
		case qq:
			Logger2.e("QQ AUTO LOGIN","----------------");
			QqToken qqToken = TokenUtils.getQQToken(P2PApplication
					.getInstance());
			params.put("openid", qqToken.getOpenid());
			params.put("accessToken", qqToken.getAccess_token());
			params.put("type", LOGIN_TYPE.qq.name());
			break;
		case weibo:
			Logger2.e("WEIBO AUTO LOGIN","----------------");
			Oauth2AccessToken xlToken = TokenUtils.getXlToken(P2PApplication
					.getInstance());
			params.put("openid", xlToken.getUid());
			params.put("accessToken", xlToken.getToken());
			params.put("type", LOGIN_TYPE.weibo.name());
			break;
		default:
			break;
		}
		try {
			// isDecrypt mirrors the caller: postJson passes true and postJsonSecure passes false,
			// so the login uses the same transport as the request that needs it.
			if (isDecrypt) {
				result = postJson(BroadcastActions.BASE_URL + "/user/v1/userThridPartLogin",
						params.toString());
			} else {
				result = postJsonSecure(BroadcastActions.BASE_URL + "/user/v1/userThridPartLogin",
						params.toString());
			}
			// Success needs both code "000000" and a non-null data object; the inner code check
			// repeats the outer one.
			if (null != result && "000000".equals(result.code)) {
				JSONObject value = (JSONObject) result.data;
				if (null != value) {
					Logger2.e("AUTO LOGIN RESULT CODE", result.code);
					if ("000000".equals(result.code)) {
						Logger2.e("AUTO LOGIN", "------------SUCCEED------------");
						TokenUtils.setToken(P2PApplication.getInstance(), value.getString("token"));
						UserInfo userInfo = ResponseParser.getInstance()
								.parseMyAccountUserInfoData(value);
						P2PApplication.getInstance().setUserInfo(userInfo);
						isSucc = true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSucc;
	}

	/**
	 * 提交一个get请求 
	 */
	private JSONObjectFetchResult getJson(String url) {
		JSONObjectFetchResult result = null;

		HttpURLConnection conn = null;
		String json = "";
		// 以get方式
		try {
			// Uses the same proxy choice as the POST helpers; this plain GET sends no
			// Authorization header.
			if (Proxy.getDefaultHost() != null) {
				java.net.Proxy sysProxy = new java.net.Proxy(
						java.net.Proxy.Type.HTTP, new InetSocketAddress(
								Proxy.getDefaultHost(),
								Proxy.getDefaultPort()));
				conn = (HttpURLConnection) new URL(url).openConnection(sysProxy);
			} else {
				conn = (HttpURLConnection) new URL(url).openConnection();
			}
			//设置连接超时
			conn.setConnectTimeout(connectTimeout);
			//设置读取超时
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("GET");// 请求方式
			conn.setRequestProperty("user-agent", "android");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Accept-Encoding", "gzip");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

			// 处理返回的值
			int httpStatus = conn.getResponseCode();
			// As in postJson, a non-200 status leaves json empty and records DMException(status),
			// and the parse step below still runs.
			if (httpStatus == 200) {
				// 获取输入流
				InputStream is = conn.getInputStream();
				BufferedReader in = null;
				String contentEncoding = conn.getContentEncoding();
				if (null != contentEncoding
						&& contentEncoding.equalsIgnoreCase("gzip")) {
					in = new BufferedReader(new InputStreamReader(
							new GZIPInputStream(is), charset), 8 * 1024);
				} else {
					in = new BufferedReader(new InputStreamReader(is, charset),
							8 * 1024);
				}

				String line = in.readLine();
				StringBuffer buffer = new StringBuffer();
				while (line != null) {
					buffer.append(line);
					line = in.readLine();
				}
				json = buffer.toString();

				//关闭资源
				in.close();
				is.close();
			} else {
				Logger2.w("Http Response Code:" + httpStatus);
				resultCode = 1;
				error = new DMException(httpStatus);
			}
		} catch (MalformedURLException e) {
			resultCode = 1;
			error = e;
			Logger2.e(e.getMessage());
		} catch (IOException e) {
			resultCode = 1;
			error = new DMException(404);
			Logger2.e("connect service failed !");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		// Unparseable text sets resultCode to 1 and returns null, while a null parse result
		// returns an empty code/description result instead.
		try {
			JSONObject value = JSON.parseObject(json);
			if (null != value) {
				result = new JSONObjectFetchResult(
						value.getString("code"),
						value.getString("description"),
						value.get("data"), value.getString("imageUrlPre"));
			} else {
				result = new JSONObjectFetchResult("", "");
			}
		} catch (Exception e) {
			// 无法解析的响应返回 null
			resultCode = 1;
			error = e;
		}

		return result;
	}
	
	/**
	 * HTTPS GET with the same read-and-parse steps as getJson; it sends no Accept-Encoding header,
	 * though it still unzips a gzip reply.
	 */
	private JSONObjectFetchResult getJsonSecure(String url) {
		JSONObjectFetchResult result = null;

		HttpsURLConnection conn = null;
		String json = "";
		// 以get方式
		try {
			if (Proxy.getDefaultHost() != null) {
				java.net.Proxy sysProxy = new java.net.Proxy(
						java.net.Proxy.Type.HTTP, new InetSocketAddress(
								Proxy.getDefaultHost(),
								Proxy.getDefaultPort()));
				conn = (HttpsURLConnection) new URL(url).openConnection(sysProxy);
			} else {
				conn = (HttpsURLConnection) new URL(url).openConnection();
			}
			// DoOutput false keeps the request a body-less GET.
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setUseCaches(true);
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("GET");// 请求方式
			conn.setRequestProperty("user-agent", "android");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Content-Type",
					"application/json;charset=UTF-8");

			int httpStatus = conn.getResponseCode();// 获取返回码

			if (httpStatus == 200) {
				// 获取输入流
				InputStream is = conn.getInputStream();
				BufferedReader in = null;
				String contentEncoding = conn.getContentEncoding();
				if (null != contentEncoding
						&& contentEncoding.equalsIgnoreCase("gzip")) {// 判断是否gzip压缩
					in = new BufferedReader(new InputStreamReader(
							new GZIPInputStream(is), "utf-8"), 8 * 1024);
				} else {
					in = new BufferedReader(new InputStreamReader(is,
							"utf-8"), 8 * 1024);
				}
				StringBuffer buffer = new StringBuffer();
				String line = in.readLine();
				while (line != null) {
					buffer.append(line);
					line = in.readLine();
				}
				json = buffer.toString();
				in.close();
				is.close();
				Logger2.e("ok");
			} else {
				resultCode = 1;
				error = new DMException(httpStatus);
				Logger2.e("resultCode:" + resultCode);
			}
		} catch (MalformedURLException e) {
			// This branch only logs, leaving resultCode and error unchanged, so a malformed URL
			// here can still end in onSuccess with an empty result.
			e.printStackTrace();
			Logger2.e(e.getMessage());
		} catch (IOException e) {
			resultCode = 1;
			error = new DMException(404);
			e.printStackTrace();
			Logger2.e(e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Empty json after a failed request goes through the same parse step, so the returned
		// value depends on the parser, not on the HTTP status.
		try {
		JSONObject value = JSON.parseObject(json);
		if (null != value) {
			result = new JSONObjectFetchResult(
					value.getString("code"), value.getString("description"),
					value.get("data"), value.getString("imageUrlPre"));
		} else {
			result = new JSONObjectFetchResult("", "");
		}
		} catch (Exception e) {
			resultCode = 1;
			error = e;
		}
		return result;
	}
}
