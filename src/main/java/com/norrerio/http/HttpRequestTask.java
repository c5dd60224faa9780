/*
 * Runs one HTTP or HTTPS request on an AsyncTask worker thread and hands the parsed JSON envelope
 * to an HttpCallback on the UI thread. fetchInBackground picks GET or POST from callback.isGet and
 * the helper from the URL prefix. The POST helpers first make sure a SysConfig is loaded, may
 * encrypt the body, then turn the reply into a JSONObjectFetchResult of code, description, data
 * and imageUrlPre. A POST reply with code 200001 triggers one login or thirdLogin on this same
 * task, then a replay of that POST. Every helper writes the shared status and error fields on
 * failure, and deliverResult reads them afterwards to choose onSuccess or onFailure.
 */
package com.norrerio.http;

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

public class HttpRequestTask extends AsyncTask<String, Integer, JSONObjectFetchResult> {

	/**
	 * Set from the first execute argument in fetchInBackground; the helpers take their URL as a
	 * parameter, which shadows this field.
	 */
	private String url;
	/**
	 * Request body for POST, serialized with toString; also printed by the debug logging in
	 * fetchInBackground.
	 */
	private RequestParams params;
	private HttpCallback callback;
	/**
	 * 0 means success and 1 means failure; deliverResult treats any other value like 0. Helpers
	 * only ever set it to 1, and calls to initSysConfig are wrapped in save and restore so a
	 * failed config fetch does not mark the real request as failed.
	 */
	private int status;
	/**
	 * Throwable passed to onFailure when status is 1; every IOException is reported as
	 * DMException(404).
	 */
	private Throwable error;
	/**
	 * Charset for the plain HTTP readers; the HTTPS readers name "utf-8" directly.
	 */
	private String charset = "UTF-8";
	/**
	 * Static, so all tasks share the 20000 ms connect and 30000 ms read timeouts.
	 */
	private static int connectTimeout = 20 * 1000;
	private static int readTimeout = 30 * 1000;
	/**
	 * When false, a 200001 reply is returned as it came, with no login and no replay.
	 */
	private boolean autoRelogin = true;
	/**
	 * Counts login and thirdLogin calls on this task; once it is 1 both return false. This caps
	 * each task at one relogin and one replay, which ends the recursion between postRequest and
	 * login.
	 */
	private int reloginAttempts = 0;
	/**
	 * Caller-set flag, separate from AsyncTask.cancel; when true, deliverResult calls no callback
	 * and reports no final progress.
	 */
	private boolean canceled = false;

	@Override
	protected JSONObjectFetchResult doInBackground(String... args) {
		// Runs on the worker thread; the returned value reaches onPostExecute.
		return fetchInBackground(args);
	}

	@Override
	protected void onPostExecute(JSONObjectFetchResult result) {
		// Runs on the UI thread once doInBackground has returned.
		deliverResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		// Runs on the UI thread for each publishProgress call.
		deliverProgress(progress);
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	/**
	 * autoRelogin is true for this constructor and the next; only the three-argument form can turn
	 * it off.
	 */
	public HttpRequestTask(HttpCallback callback) {
		this.callback = callback;
		this.params = new RequestParams();
		this.autoRelogin = true;
	}

	public HttpRequestTask(RequestParams params, HttpCallback callback) {
		this.callback = callback;
		this.params = params;
		this.autoRelogin = true;
	}

	public HttpRequestTask(RequestParams params, HttpCallback callback, boolean autoRelogin) {
		this.callback = callback;
		this.params = params;
		this.autoRelogin = autoRelogin;
	}

	protected JSONObjectFetchResult fetchInBackground(String... args) {
		this.publishProgress(0);
		url = args[0];
		JSONObjectFetchResult jsonResult = null;
		try {
			if (callback.isGet)
				if (url.startsWith("https://"))
					jsonResult = getHttpsRequest(url);
				else
					jsonResult = getRequest(url);
			else if (url.startsWith("https://"))
				jsonResult = postHttpsRequest(url, params.toString());
			else
				jsonResult = postRequest(url, params.toString());
			// Logs URL, params and reply only when a result exists and both application log flags
			// are on.
			if (null != jsonResult && P2PApplication.getInstance().logEnabled && P2PApplication.getInstance().debugLogEnabled) {
				Log.i("★interfaceName★", url);
				if (null != params)
					Log.i("★interfacePara★", JsonUtils.formatJson(params.toString(), ""));
				Log.i("★interfaceLog★", JsonUtils.formatJson(jsonResult.toString(), ""));
			}
		} catch (JSONException ex) {
			// The POST helpers declare JSONException, which can escape from their replay branch;
			// here it marks the task as failed with a null result.
			this.status = 1;
			this.error = ex;
		}
		return jsonResult;
	}

	@Override
	protected void onCancelled() {
		// AsyncTask calls this instead of onPostExecute after cancel, so deliverResult is skipped.
		// The callback then gets onFailure with a null Throwable and must accept null.
		super.onCancelled();
		error = null;
		callback.onFailure(error);
	}

	protected void deliverResult(JSONObjectFetchResult result) {
		super.onPostExecute(result);
		if (!canceled) {
			// Example: a 500 reply leaves status 1 and error DMException(500), so onFailure runs;
			// an empty-code result with status 0 still goes to onSuccess.
			switch (this.status) {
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
			// Reports progress 1 after the callback, which callers can read as completion.
			this.publishProgress(1);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		callback.onStart();
	}

	protected void deliverProgress(Integer... progress) {
		super.onProgressUpdate(progress);
		// Only the first progress value reaches the callback.
		callback.onLoading(progress[0]);
	}

	private JSONObjectFetchResult postRequest(String url, String data) throws JSONException {
		// initSysConfig issues its own GET through getRequest, which may set status and error;
		// restoring them keeps a config failure from failing this POST. This path fetches the
		// config on every call, even when one is already stored.
		int savedStatus = status;
		Throwable savedError = error;
		initSysConfig(true);
		status = savedStatus;
		error = savedError;
		SysConfig sysConfig = P2PApplication.getInstance().getSysConfig();
		// the body actually sent; data stays unencrypted for a retry after auto login
		String requestBody = data;
		// For URLs containing the host string in this test the body is sent unencrypted. Otherwise
		// it is encrypted when the config flag reads "true", or always when no config could be
		// loaded.
		if (!url.contains("192.168.8.58:8088")) {
			if (sysConfig != null) {
				if (sysConfig.getEncryptFlag().trim().equals("true"))
					requestBody = CryptoUtils.encrypt(data, "REPLACE_WITH_KEY");
			} else
				requestBody = CryptoUtils.encrypt(data, "REPLACE_WITH_KEY");
		}
		// If encryption yields null, an empty-code result is returned with status left as it was,
		// so the callback's onSuccess runs.
		if (requestBody == null) {
			return new JSONObjectFetchResult("", "");
		} else {
			String result = "";
			Logger2.e("data......", requestBody);
			HttpURLConnection httpConn = null;
			try {
				if (Proxy.getDefaultHost() != null) {
					java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(),
							Proxy.getDefaultPort()));
					httpConn = (HttpURLConnection) new URL(url).openConnection(proxy);
				} else
					httpConn = (HttpURLConnection) new URL(url).openConnection();
				httpConn.setDoInput(true);
				httpConn.setDoOutput(true);
				// Chunk length 0 selects the default chunk size, so the body is streamed without a
				// Content-Length header.
				httpConn.setChunkedStreamingMode(0);
				httpConn.setRequestProperty("Connection", "false");
				httpConn.setUseCaches(false);
				httpConn.setDefaultUseCaches(false);
				httpConn.setConnectTimeout(connectTimeout);
				httpConn.setReadTimeout(readTimeout);
				httpConn.setRequestMethod("POST");
				httpConn.setRequestProperty("user-agent", "android");
				httpConn.setRequestProperty("Accept-Encoding", "gzip");
				// The token is read fresh on each call, so a replay after login or thirdLogin has
				// stored a new token sends the new one.
				httpConn.setRequestProperty("Authorization", TokenUtils.getToken(P2PApplication.getInstance()));
				httpConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
				// getBytes uses the platform default charset, UTF-8 on Android, which matches the
				// Content-Type header.
				httpConn.getOutputStream().write(requestBody.getBytes());
				httpConn.getOutputStream().flush();
				httpConn.getOutputStream().close();
				// getOutputStream has already connected, so this call has no further effect.
				httpConn.connect();
				int resultCode = httpConn.getResponseCode();
				// Only 200 is read; any other code fails the task with DMException(code) and
				// leaves an empty body to parse.
				if (resultCode == 200) {
					InputStream inputStream = httpConn.getInputStream();
					BufferedReader rd;
					String encoding = httpConn.getContentEncoding();
					if (encoding != null && encoding.equalsIgnoreCase("gzip"))
						rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), charset), 8192);
					else
						rd = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
					// Lines are joined with no separator, which a JSON body tolerates.
					String line = rd.readLine();
					StringBuffer temp = new StringBuffer();
					while (line != null) {
						temp.append(line);
						line = rd.readLine();
					}
					result = temp.toString();
					rd.close();
					inputStream.close();
				} else {
					Logger2.w("Http Response Code:", resultCode);
					this.status = 1;
					this.error = new DMException(resultCode);
					result = "";
				}
			} catch (MalformedURLException e) {
				this.status = 1;
				this.error = e;
				Logger2.e(e.getMessage());
			} catch (IOException e) {
				// Every I/O failure, such as a timeout or refused connection, is reported as
				// DMException(404).
				this.status = 1;
				this.error = new DMException(404);
				Logger2.e("connect service failed !");
			} finally {
				if (httpConn != null)
					httpConn.disconnect();
			}
			JSONObjectFetchResult jsonResult = null;
			try {
				// When parsing yields no object, as after a failed request, the else branch
				// returns an empty-code result.
				JSONObject json = JSON.parseObject(result);
				if (json != null) {
					jsonResult = new JSONObjectFetchResult(json.getString("code"), json.getString("description"), json.get("data"),
							json.getString("imageUrlPre"));
					// 200001 is handled as an expired token: log in again by the stored login
					// type, then replay. The replay passes the original plain data, so the body is
					// encrypted again.
					if ("200001".equals(json.getString("code"))) {
						Logger2.e("TOKEN EXPIRED", P2PApplication.getInstance().getLoginType() + "---------AUTO LOGIN---------");
						if (autoRelogin)
							switch (P2PApplication.getInstance().getLoginType()) {
								case qq:
								case weibo: // qq or sina
									String url_ = BroadcastActions.baseUrl + "/user/v1/userThridPartLogin";
									// Skips relogin when this request is itself the login call, so
									// a 200001 from login cannot loop.
									if (!url_.equals(url)) {
										if (thirdLogin(true)) {
											// Replaces the 200001 result only if relogin
											// succeeded. login and thirdLogin run their POST on
											// this same task, so a failed relogin request also
											// sets status and error here.
											jsonResult = postRequest(url, data);
										}
									}
									break;
								case other: // normal login
									LockPwd lockPwd = P2PApplication.getInstance().getLockPwd();
									// Without a stored LockPwd there is nothing to log in with,
									// and the 200001 result is returned.
									if (lockPwd != null) {
										String passportNo = lockPwd.getAccount();
										// The stored password is decrypted before it is sent to
										// the login endpoint.
										String password = CryptoUtils.decrypt("REPLACE_WITH_KEY", lockPwd.getLoginPwd());
										url_ = BroadcastActions.baseUrl + "/user/v1/userLogin";
										if (!url_.equals(url)) {
											if (login(true, passportNo, password)) {
												jsonResult = postRequest(url, data);
											}
										}
									}
									break;
								default:
									break;
							}
					} else if ("200008".equals(json.getString("code"))) {
						// 200008 fails the task with the server's description in a DMException.
						this.status = 1;
						this.error = new DMException(200008, json.getString("description"));
					}
				} else
					jsonResult = new JSONObjectFetchResult("", "");
			} catch (Exception e3) {
				// Any exception from parsing or from the relogin branch fails the task.
				this.status = 1;
				this.error = e3;
			}
			return jsonResult;
		}
	}

	@SuppressLint("TrulyRandom")
	private JSONObjectFetchResult postHttpsRequest(String url, String data) throws JSONException {
		// Unlike postRequest, the config is fetched only when none is stored, and over HTTPS;
		// status and error are restored for the same reason.
		if (P2PApplication.getInstance().getSysConfig() == null) {
			int savedStatus = status;
			Throwable savedError = error;
			initSysConfig(false);
			status = savedStatus;
			error = savedError;
		}
		SysConfig sysConfig = P2PApplication.getInstance().getSysConfig();
		// the body actually sent; data stays unencrypted for a retry after auto login
		String requestBody = data;
		// Same encryption rule as postRequest, but without the host exception.
		if (null != sysConfig) {
			if (sysConfig.getEncryptFlag().trim().equals("true"))
				requestBody = CryptoUtils.encrypt(data, "REPLACE_WITH_KEY");
		} else
			requestBody = CryptoUtils.encrypt(data, "REPLACE_WITH_KEY");
		if (requestBody == null) {
			return new JSONObjectFetchResult("", "");
		} else {
			String result = "";
			HttpsURLConnection httpsConn = null;
			try {
				try {
					if (Proxy.getDefaultHost() != null) {
						java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(),
								Proxy.getDefaultPort()));
						httpsConn = (HttpsURLConnection) new URL(url).openConnection(proxy);
					} else
						httpsConn = (HttpsURLConnection) new URL(url).openConnection();
					httpsConn.setDoInput(true);
					httpsConn.setDoOutput(true);
					// This path requests keep-alive and allows caches, and sends no
					// Accept-Encoding header, though a gzip reply is still decoded.
					httpsConn.setRequestProperty("Connection", "keep-alive");
					httpsConn.setUseCaches(true);
					httpsConn.setConnectTimeout(connectTimeout);
					httpsConn.setReadTimeout(readTimeout);
					httpsConn.setRequestMethod("POST");
					httpsConn.setRequestProperty("user-agent", "android");
					httpsConn.setRequestProperty("Authorization", TokenUtils.getToken(P2PApplication.getInstance()));
					httpsConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
					httpsConn.getOutputStream().write(requestBody.getBytes());
					httpsConn.getOutputStream().flush();
					httpsConn.getOutputStream().close();
					int resultCode = httpsConn.getResponseCode();
					if (resultCode == 200) {
						InputStream inputStream = httpsConn.getInputStream();
						BufferedReader rd;
						String encoding = httpsConn.getContentEncoding();
						if (encoding != null && encoding.equalsIgnoreCase("gzip"))
							rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), "utf-8"), 8192);
						else
							rd = new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8192);
						String line = rd.readLine();
						StringBuffer temp = new StringBuffer();
						while (line != null) {
							temp.append(line);
							line = rd.readLine();
						}
						result = temp.toString();
						rd.close();
						inputStream.close();
						Logger2.e("ok");
					} else {
						// A non-200 reply sets status 1 and an empty body; error is not set in
						// this branch.
						this.status = 1;
						Logger2.e("resultCode:", this.status);
						result = "";
					}
				} catch (MalformedURLException e) {
					this.status = 1;
					this.error = e;
					Logger2.e(e.getMessage());
				} catch (IOException e) {
					this.status = 1;
					this.error = new DMException(404);
					Logger2.e("connect service failed !");
				}
			} finally {
				if (httpsConn != null)
					httpsConn.disconnect();
			}
			JSONObject json = null;
			try {
				// Only the parse sits inside this try; exceptions from the relogin branch below
				// propagate to fetchInBackground.
				json = JSON.parseObject(result);
			} catch (Exception e3) {
				this.status = 1;
				this.error = e3;
			}
			JSONObjectFetchResult jsonResult = null;
			if (json != null) {
				jsonResult = new JSONObjectFetchResult(json.getString("code"), json.getString("description"), json.get("data"),
						json.getString("imageUrlPre"));
				// Same 200001 handling as postRequest, with the replay made through
				// postHttpsRequest.
				if ("200001".equals(json.getString("code"))) {
					Logger2.e("TOKEN EXPIRED", "---------AUTO LOGIN---------");
					if (autoRelogin)
						switch (P2PApplication.getInstance().getLoginType()) {
							case qq:
							case weibo: // qq or sina
								String url_ = BroadcastActions.baseUrl + "/user/v1/userThridPartLogin";
								if (!url_.equals(url)) {
									if (thirdLogin(false)) {
										jsonResult = postHttpsRequest(url, data);
									}
								}
								break;
							case other: // normal login
								LockPwd lockPwd = P2PApplication.getInstance().getLockPwd();
								if (lockPwd != null) {
									String passportNo = lockPwd.getAccount();
									String password = CryptoUtils.decrypt("REPLACE_WITH_KEY", lockPwd.getLoginPwd());
									url_ = BroadcastActions.baseUrl + "/user/v1/userLogin";
									if (!url_.equals(url)) {
										if (login(false, passportNo, password)) {
											jsonResult = postHttpsRequest(url, data);
										}
									}
								}
								break;
							default:
								break;
						}
				} else if ("200008".equals(json.getString("code"))) {
					this.status = 1;
					this.error = new DMException(200008, json.getString("description"));
				}
			} else
				jsonResult = new JSONObjectFetchResult("", "");
			return jsonResult;
		}
	}

	/**
	 * Fetches the config with a GET on the matching scheme and stores it only when the code is
	 * "000000"; otherwise any stored config stays. The GET may set status and error, which is why
	 * callers save and restore them.
	 */
	public void initSysConfig(boolean isHttp) {//初始化系统属性
		JSONObjectFetchResult json = null;
		if (isHttp) {
			json = getRequest(BroadcastActions.baseUrl + "/user/v1/getconfig");
		} else
			json = getHttpsRequest(BroadcastActions.baseUrl + "/user/v1/getconfig");
		if (null != json && "000000".equals(json.code)) {
			JSONObject obj = (JSONObject) json.data;
			SysConfig sysConfig = ResponseParser.getInstance().parseSysConfig(obj);
			P2PApplication.getInstance().setSysConfig(sysConfig);
		}
	}

	//重连
	public boolean login(boolean isHttp, String passportNo, String password) {
		// Example: the first 200001 moves the count from 0 to 1 and login goes ahead. If the
		// replay also returns 200001, this returns false and the replayed 200001 result is what
		// the callback receives.
		if (reloginAttempts == 1)
			return false;
		reloginAttempts++;
		// A local RequestParams, so the task's own params field and the body to replay stay
		// unchanged.
		RequestParams params = new RequestParams();
		params.put("accountName", passportNo);
		params.put("password", password);
		boolean result = false;
		try {
			JSONObjectFetchResult json = null;
			if (isHttp) {
				json = postRequest(BroadcastActions.baseUrl + "/user/v1/userLogin", params.toString());
			} else
				json = postHttpsRequest(BroadcastActions.baseUrl + "/user/v1/userLogin", params.toString());
			// On code "000000" with a data object, the new token is stored before the UserInfo, so
			// any request made after this sends it.
			if (null != json && "000000".equals(json.code)) {
				JSONObject obj = (JSONObject) json.data;
				if (obj != null) {
					Logger2.e("AUTO LOGIN RESULT CODE", json.code);
					if ("000000".equals(json.code)) {
						Logger2.e("AUTO LOGIN", "------------SUCCEED------------");
						TokenUtils.setToken(P2PApplication.getInstance(), obj.getString("token"));
						UserInfo userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(obj);
						P2PApplication.getInstance().setUserInfo(userInfo);
						result = true;
					}
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Uses the same attempt counter as login, so a task gets one relogin of either kind.
	 */
	public boolean thirdLogin(boolean isHttp) {
		if (reloginAttempts == 1)
			return false;
		reloginAttempts++;
		RequestParams params = new RequestParams();
		// Fills openid, accessToken and type from the stored token for the qq or weibo login type;
		// any other type sends an empty parameter set.
		switch (P2PApplication.getInstance().getLoginType()) {
			case qq:
				Logger2.e("QQ AUTO LOGIN", "----------------");
				QqToken token = TokenUtils.getQQToken(P2PApplication.getInstance());
				params.put("openid", token.getOpenid());
				params.put("accessToken", token.getAccess_token());
				params.put("type", LOGIN_TYPE.qq.name());
				break;
			case weibo:
				Logger2.e("WEIBO AUTO LOGIN", "----------------");
				Oauth2AccessToken xlToken = TokenUtils.getXlToken(P2PApplication.getInstance());
				params.put("openid", xlToken.getUid());
				params.put("accessToken", xlToken.getToken());
				params.put("type", LOGIN_TYPE.weibo.name());
				break;
			default:
				break;
		}
		boolean result = false;
		try {
			JSONObjectFetchResult json = null;
			if (isHttp) {
				json = postRequest(BroadcastActions.baseUrl + "/user/v1/userThridPartLogin", params.toString());
			} else
				json = postHttpsRequest(BroadcastActions.baseUrl + "/user/v1/userThridPartLogin", params.toString());
			// Success handling matches login: store the token, then parse and store the UserInfo.
			if (null != json && "000000".equals(json.code)) {
				JSONObject obj = (JSONObject) json.data;
				if (obj != null) {
					Logger2.e("AUTO LOGIN RESULT CODE", json.code);
					if ("000000".equals(json.code)) {
						Logger2.e("AUTO LOGIN", "------------SUCCEED------------");
						TokenUtils.setToken(P2PApplication.getInstance(), obj.getString("token"));
						UserInfo userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(obj);
						P2PApplication.getInstance().setUserInfo(userInfo);
						result = true;
					}
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Plain GET with no Authorization header and no 200001 handling; used for the config fetch and
	 * for GET tasks.
	 */
	private JSONObjectFetchResult getRequest(String url) {
		String result = "";
		HttpURLConnection httpConn = null;
		try {
			if (Proxy.getDefaultHost() != null) {
				java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(),
						Proxy.getDefaultPort()));
				httpConn = (HttpURLConnection) new URL(url).openConnection(proxy);
			} else
				httpConn = (HttpURLConnection) new URL(url).openConnection();
			httpConn.setConnectTimeout(connectTimeout);
			httpConn.setReadTimeout(readTimeout);
			httpConn.setRequestMethod("GET");
			httpConn.setRequestProperty("user-agent", "android");
			httpConn.setRequestProperty("Accept", "application/json");
			httpConn.setRequestProperty("Accept-Encoding", "gzip");
			httpConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			int resultCode = httpConn.getResponseCode();
			// Only 200 is read; any other code fails the task with DMException(code).
			if (resultCode == 200) {
				InputStream inputStream = httpConn.getInputStream();
				BufferedReader rd;
				String encoding = httpConn.getContentEncoding();
				if (encoding != null && encoding.equalsIgnoreCase("gzip"))
					rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), charset), 8192);
				else
					rd = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
				String line = rd.readLine();
				StringBuffer temp = new StringBuffer();
				while (line != null) {
					temp.append(line);
					line = rd.readLine();
				}
				result = temp.toString();
				rd.close();
				inputStream.close();
			} else {
				Logger2.w("Http Response Code:" + resultCode);
				this.status = 1;
				this.error = new DMException(resultCode);
				result = "";
			}
		} catch (MalformedURLException e) {
			this.status = 1;
			this.error = e;
			Logger2.e(e.getMessage());
		} catch (IOException e) {
			this.status = 1;
			this.error = new DMException(404);
			Logger2.e("connect service failed !");
		} finally {
			if (httpConn != null)
				httpConn.disconnect();
		}
		JSONObjectFetchResult jsonResult = null;
		// An exception in parsing leaves a null result with status 1, so onFailure runs.
		try {
			JSONObject json = JSON.parseObject(result);
			if (json != null)
				jsonResult = new JSONObjectFetchResult(json.getString("code"), json.getString("description"), json.get("data"),
						json.getString("imageUrlPre"));
			else
				jsonResult = new JSONObjectFetchResult("", "");
		} catch (Exception e3) {
			this.status = 1;
			this.error = e3;
		}
		return jsonResult;
	}

	/**
	 * GET over HTTPS with no Accept-Encoding header; a gzip reply is still decoded.
	 */
	private JSONObjectFetchResult getHttpsRequest(String url) {
		String result = "";
		HttpsURLConnection httpsConn = null;
		try {
			try {
				if (Proxy.getDefaultHost() != null) {
					java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(),
							Proxy.getDefaultPort()));
					httpsConn = (HttpsURLConnection) new URL(url).openConnection(proxy);
				} else
					httpsConn = (HttpsURLConnection) new URL(url).openConnection();
				httpsConn.setDoInput(true);
				httpsConn.setDoOutput(false);
				httpsConn.setRequestProperty("Connection", "keep-alive");
				httpsConn.setUseCaches(true);
				httpsConn.setConnectTimeout(connectTimeout);
				httpsConn.setReadTimeout(readTimeout);
				httpsConn.setRequestMethod("GET");
				httpsConn.setRequestProperty("user-agent", "android");
				httpsConn.setRequestProperty("Accept", "application/json");
				httpsConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
				int resultCode = httpsConn.getResponseCode();
				if (resultCode == 200) {
					InputStream inputStream = httpsConn.getInputStream();
					BufferedReader rd;
					String encoding = httpsConn.getContentEncoding();
					if (encoding != null && encoding.equalsIgnoreCase("gzip"))
						rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), "utf-8"), 8192);
					else
						rd = new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8192);
					String line = rd.readLine();
					StringBuffer temp = new StringBuffer();
					while (line != null) {
						temp.append(line);
						line = rd.readLine();
					}
					result = temp.toString();
					rd.close();
					inputStream.close();
					Logger2.e("ok");
				} else {
					this.status = 1;
					this.error = new DMException(resultCode);
					Logger2.e("resultCode:" + this.status);
					result = "";
				}
			} catch (MalformedURLException e) {
				// A malformed URL is only logged and status is left unchanged; the empty body then
				// becomes an empty-code result.
				e.printStackTrace();
				Logger2.e(e.getMessage());
			} catch (IOException e) {
				// Any other I/O failure is reported as DMException(404), as on the other paths.
				this.status = 1;
				this.error = new DMException(404);
				e.printStackTrace();
				Logger2.e(e.getMessage());
			}
		} finally {
			if (httpsConn != null)
				httpsConn.disconnect();
		}
		JSONObject json = null;
		try {
			json = JSON.parseObject(result);
		} catch (Exception e3) {
			this.status = 1;
			this.error = e3;
		}
		JSONObjectFetchResult jsonResult = null;
		// An object is wrapped in its four fields; otherwise an empty-code result is returned,
		// including after a failed parse.
		if (json != null) {
			jsonResult = new JSONObjectFetchResult(json.getString("code"), json.getString("description"), json.get("data"),
					json.getString("imageUrlPre"));
		} else
			jsonResult = new JSONObjectFetchResult("", "");
		return jsonResult;
	}
}
