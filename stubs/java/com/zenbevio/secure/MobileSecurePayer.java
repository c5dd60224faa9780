// 替身 (stand-in): 连连支付 (LianLian) 安全支付 SDK 的入口 MobileSecurePayer（本项目中 SDK 的包名为 com.zenbevio.secure）。
// pay(...) 把支付结果以 Message(what, JSON 字符串) 发给调用方的 Handler：默认用户取消支付（未付款，ret_code "1006"）；
// 只有测试自己调用 setNextPaid(true) 后，下一次支付才答已付款（ret_code "0000"，result_pay "SUCCESS"），之后恢复未付款。
// 已付款时像连连的服务器那样，先在子线程把这个结果 POST 到订单的 notify_url（平台服务器的异步通知地址），再答复 app；未付款不通知。
package com.zenbevio.secure;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MobileSecurePayer {

	private static boolean nextPaid;
	private static String lastOrder;

	/** 测试钩子：下一次支付是否付款成功（用过一次即恢复为未付款） */
	public static synchronized void setNextPaid(boolean paid) {
		nextPaid = paid;
	}

	/** 测试钩子：最近一次提交给支付 SDK 的订单字符串 */
	public static synchronized String getLastOrder() {
		return lastOrder;
	}

	private static synchronized boolean takePaid(String order) {
		lastOrder = order;
		boolean paid = nextPaid;
		nextPaid = false;
		return paid;
	}

	/**
	 * The activity and isTestServer arguments are ignored and no payment screen opens, whereas the
	 * LianLian SDK shows its own payment screen, where the user's input decides the result.
	 */
	public boolean pay(String order, Handler callback, int what, Activity activity, boolean isTestServer) {
		boolean paid = takePaid(order);
		String result, notifyUrl = null;
		try {
			JSONObject payOrder = new JSONObject(order);
			JSONObject answer = new JSONObject();
			if (paid) {
				answer.put("ret_code", "0000");
				answer.put("ret_msg", "交易成功");
				answer.put("result_pay", "SUCCESS");
				answer.put("oid_partner", payOrder.optString("oid_partner"));
				answer.put("no_order", payOrder.optString("no_order"));
				answer.put("money_order", payOrder.optString("money_order"));
				answer.put("oid_paybill", String.valueOf(System.currentTimeMillis()));
				notifyUrl = payOrder.optString("notify_url", null);
			} else {
				answer.put("ret_code", "1006");
				answer.put("ret_msg", "用户中途取消支付操作");
			}
			result = answer.toString();
		} catch (JSONException | NullPointerException e) {
			result = "{\"ret_code\":\"1004\",\"ret_msg\":\"商户请求参数校验错误\"}";
		}
		Message message = callback.obtainMessage(what, result);
		if (notifyUrl == null)
			callback.sendMessage(message);
		else
			new PaidNotifyThread(notifyUrl, result, message).start();
		return true;
	}

	/** 付款结果的异步通知：把结果 POST 到 notify_url，通知完（成败都）再把结果发给 app */
	static final class PaidNotifyThread extends Thread {

		final String notifyUrl, result;
		final Message message;

		PaidNotifyThread(String notifyUrl, String result, Message message) {
			this.notifyUrl = notifyUrl;
			this.result = result;
			this.message = message;
		}

		@Override
		public void run() {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(result.getBytes("UTF-8"));
				out.close();
				Log.d("MobileSecurePayer", "notify " + notifyUrl + ": HTTP " + connection.getResponseCode());
				connection.disconnect();
			} catch (IOException e) {
				Log.w("MobileSecurePayer", "notify " + notifyUrl + " failed", e);
			}
			message.sendToTarget();
		}
	}
}
