/*
 * One shared client; each call builds a new task, starts it at once and returns it, so the caller
 * can keep or cancel it.
 */
package com.norrerio.http;

import android.os.AsyncTask;

import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * 平台接口的请求入口：每个请求由一个 HttpRequestTask 在线程池中执行，地址为 BroadcastActions.baseUrl + path
 */
public class HttpClient {

	private static final HttpClient instance = new HttpClient();

	public static HttpClient getInstance() {
		return instance;
	}

	public HttpRequestTask post(String path, HttpCallback callback) {
		return execute(path, new HttpRequestTask(callback));
	}

	public HttpRequestTask post(String path, RequestParams params, HttpCallback callback) {
		return execute(path, new HttpRequestTask(params, callback));
	}

	/**
	 * 不加密的GET请求
	 */
	public HttpRequestTask noEncrypGet(String path, HttpCallback callback) {
		// The flag is set on the callback itself, so a callback reused later still requests GET.
		callback.isGet = true;
		return execute(path, new HttpRequestTask(callback));
	}

	private HttpRequestTask execute(String path, HttpRequestTask task) {
		// The thread pool executor lets requests run side by side; AsyncTask's default executor
		// would run them one at a time.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, BroadcastActions.baseUrl + path);
		return task;
	}

	/**
	 * https：TLS，系统默认的证书校验
	 */
	public static void initSSL1() {
		initSSL("TLS");
	}

	/**
	 * https：TLSv1.2，系统默认的证书校验
	 */
	public static void initSSL2() {
		initSSL("TLSv1.2");
	}

	private static void initSSL(String protocol) {
		try {
			SSLContext context = SSLContext.getInstance(protocol);
			// Nulls select the default key managers, trust managers and random source; the factory
			// applies to HTTPS connections opened after this call, and an unsupported protocol is
			// only logged, leaving the previous default.
			context.init(null, null, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		} catch (Exception e) {
			Logger2.e("init ssl failed", e);
		}
	}
}
