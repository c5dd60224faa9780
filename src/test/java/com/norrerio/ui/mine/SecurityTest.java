/*
 * Checks SecurityInfoActivity's binding and password forms. open logs a user in, builds the screen
 * and waits for its bank-card list requests. Each test then opens a form, taps a button and waits
 * for the expected message in a dialog or toast before typing the next input. lisi is user 10002's
 * server record: tests edit it before open and read what the screen saved after a submit.
 * Verification codes are read from the server with lastCode.
 */
package com.norrerio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.mine.bankcardmanager.BankCardManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 安全信息：实名认证入口、绑定手机、绑定邮箱、设置交易密码、银行卡入口，及其输入检查（lisi 尚未认证） */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SecurityTest {

	static final PlatformServer server = TestApplication.server;
	final JSONObject lisi = server.find("users", "id", 10002);
	/**
	 * Reassigned by each open call, so one test can open two users in turn.
	 */
	SecurityInfoActivity a;

	private void open(int userId) {
		MineTest.login(userId);
		int n = server.count("/user/v1/bankBindingCardList");
		a = Robolectric.buildActivity(SecurityInfoActivity.class).setup().get();
		// Waits for at least two bank-card list requests beyond the snapshot before the form is
		// used.
		TestApplication.idleUntil(() -> server.count("/user/v1/bankBindingCardList") >= n + 2);
	}

	private void type(int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** 点击后出现的提示（对话框或 Toast） */
	private void click(int id, String shown) {
		a.findViewById(id).performClick();
		// Passes when the text is in the newest dialog or equals the newest toast.
		TestApplication.idleUntil(() -> RechargeTest.dialogText().contains(shown) || shown.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void bindPhoneWithTheVerifyCode() {
		// Removing the phone before open makes the phone row offer binding.
		lisi.remove("phone");
		open(10002);
		a.findViewById(R.id.tv_phone_binded).performClick(); // 去设置
		click(R.id.btn_send_phone_code, "请输入手机号");
		type(R.id.et_phone_number, "1390000");
		click(R.id.btn_send_phone_code, "手机号格式不正确");
		type(R.id.et_phone_number, "13900000009");
		// The label is still the default before any code has been sent.
		assertEquals("获取验证码", MineTest.text(a, R.id.btn_send_phone_code));
		click(R.id.btn_send_phone_code, "验证码已发送，请注意查收");
		// 发送后按钮倒数，其间不可点
		TestApplication.idleUntil(() -> MineTest.text(a, R.id.btn_send_phone_code).endsWith("秒后重新获取"));
		assertFalse(a.findViewById(R.id.btn_send_phone_code).isEnabled());
		click(R.id.btn_phone_binded, "请输入验证码");
		type(R.id.et_phone_code, "x");
		click(R.id.btn_phone_binded, "您输入的验证码有误，请重试!");
		// The code sent to this number is read from the server's record of it.
		type(R.id.et_phone_code, server.lastCode("13900000009").getString("code"));
		click(R.id.btn_phone_binded, "绑定手机成功");
		assertEquals("13900000009", lisi.getString("phone"));
		// The stored phone is shown masked, keeping the first three and last four digits.
		assertEquals("139****0009", MineTest.text(a, R.id.tv_auth_phone));
	}

	@Test
	public void bindEmailWithTheVerifyCode() {
		open(10002);
		a.findViewById(R.id.tv_email_binded).performClick(); // 去设置
		click(R.id.btn_send_email_code, "请输入邮箱地址");
		type(R.id.et_email_address, "lisi@");
		click(R.id.btn_send_email_code, "邮箱格式不正确");
		type(R.id.et_email_address, "lisi@example.com");
		click(R.id.btn_send_email_code, "验证码已经发送到你的邮箱，请尽快查收完成邮箱绑定!");
		type(R.id.et_email_code, server.lastCode("lisi@example.com").getString("code"));
		click(R.id.btn_email_binded, "绑定邮箱成功");
		assertEquals("lisi@example.com", lisi.getString("email"));
		// The shown email keeps its first two characters and its domain, masking the rest of the
		// local part.
		assertEquals("li**@example.com", MineTest.text(a, R.id.tv_auth_email));
	}

	/** 倒数中离开又回来：按钮接着倒数，数完恢复为“获取验证码”并可再点 */
	@Test
	public void theCodeButtonComesBackAfterTheCountdown() {
		// Preset prefs with 4 seconds left and a stop time of now, so the screen opens in a
		// running countdown with the button disabled until it ends.
		P2PApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putLong("remainEmailTime", 4).putLong("emailStopTime", System.currentTimeMillis()).commit();
		open(10002);
		View button = a.findViewById(R.id.btn_send_email_code);
		assertFalse(button.isEnabled());
		TestApplication.idleUntil(() -> button.isEnabled() && "获取验证码".equals(MineTest.text(a, R.id.btn_send_email_code)));
	}

	@Test
	public void setTradingPasswordChecksTheInput() {
		open(10002);
		a.findViewById(R.id.tv_set_pay_pwd).performClick(); // 去设置
		click(R.id.btn_set_pay_submit, "请输入交易密码");
		type(R.id.et_pay_pwd, "pay12345");
		click(R.id.btn_set_pay_submit, "请再次输入交易密码");
		type(R.id.et_pay_pwd_confirm, "pay12346");
		click(R.id.btn_set_pay_submit, "两次输入的交易密码不一致");
		// Matching but digit-only passwords are refused by the letters-and-digits rule.
		type(R.id.et_pay_pwd, "123456");
		type(R.id.et_pay_pwd_confirm, "123456");
		click(R.id.btn_set_pay_submit, "交易密码须为6-16位字母和数字的组合");
		type(R.id.et_pay_pwd, "pay12345");
		type(R.id.et_pay_pwd_confirm, "pay12345");
		a.findViewById(R.id.btn_set_pay_submit).performClick();
		// The expected label ends in a space and is compared exactly.
		TestApplication.idleUntil(() -> "已设置 ".equals(MineTest.text(a, R.id.tv_set_pay_pwd)));
		assertEquals("pay12345", lisi.getString("dealPwd"));
	}

	@Test
	public void bankCardEntryOpensTheCards() {
		open(10001);
		// For user 10001 this row opens BankCardManageActivity.
		a.findViewById(R.id.ll_auth_real_name).performClick();
		assertEquals(BankCardManageActivity.class.getName(), MineTest.next(a).getComponent().getClassName());
		// A second open switches to user 10002 on a new activity.
		open(10002);
		// 未认证的用户不在此页填写姓名：实名认证一行去绑卡（快捷充值），输入区不展开
		assertEquals(View.GONE, a.findViewById(R.id.ll_real_name_input).getVisibility());
		a.findViewById(R.id.ll_auth_real_name).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.ll_real_name_input).getVisibility());
		assertTrue(MineTest.next(a).getBooleanExtra("mFastPay", false));
	}
}
