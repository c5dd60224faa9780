// 替身 (stand-in): 连连支付 (LianLian) 安全支付 SDK 的入口 MobileSecurePayer（本项目中 SDK 的包名为 com.zenbevio.secure）。
// pay(...) 把支付结果以 Message(what, JSON 字符串) 发给调用方的 Handler：默认用户取消支付（未付款，ret_code "1006"）；
// 只有测试自己调用 setNextPaid(true) 后，下一次支付才答已付款（ret_code "0000"，result_pay "SUCCESS"），之后恢复未付款。
package com.zenbevio.secure;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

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

	public boolean pay(String order, Handler callback, int what, Activity activity, boolean isTestServer) {
		boolean paid = takePaid(order);
		String result;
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
			} else {
				answer.put("ret_code", "1006");
				answer.put("ret_msg", "用户中途取消支付操作");
			}
			result = answer.toString();
		} catch (JSONException | NullPointerException e) {
			result = "{\"ret_code\":\"1004\",\"ret_msg\":\"商户请求参数校验错误\"}";
		}
		callback.sendMessage(callback.obtainMessage(what, result));
		return true;
	}
}
