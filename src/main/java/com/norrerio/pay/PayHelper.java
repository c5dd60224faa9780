package com.norrerio.pay;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.secure.MobileSecurePayer;

/**
 * 快捷支付：调用连连支付 SDK，支付结果以 Message(what, JSON 字符串: ret_code、ret_msg、result_pay) 发给 handler
 */
public class PayHelper {

	/**
	 * @param order 连连订单的 JSON 字符串
	 * @param handler 接收支付结果的 Handler
	 * @param what 支付结果消息的 what
	 * @param activity 发起支付的界面
	 * @param isTestServer 是否连连的测试环境
	 * @return 是否已发起支付
	 */
	public boolean pay(String order, Handler handler, int what, Activity activity, boolean isTestServer) {
		return new MobileSecurePayer().pay(order, handler, what, activity, isTestServer);
	}
}
