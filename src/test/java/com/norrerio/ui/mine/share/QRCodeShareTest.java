/*
 * Robolectric tests for the QR share screen, which is opened either with the invite code and real
 * name passed as extras or with no extras, so that it must fetch the logged-in account from the
 * test server. Each test reads the bitmap the screen sets as the background of rl_qr_code, decodes
 * it with ZXing and compares the text with the expected invite link. The name and code labels are
 * checked as well. The first test also taps save with external storage marked as mounted, then
 * checks the toast and the written file. The second test waits on the activity's inviteCode field
 * before decoding, because that value arrives only after setup.
 */
package com.norrerio.ui.mine.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** 二维码：显示的二维码图解出来是用户的邀请链接 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class QRCodeShareTest {

	/**
	 * Casts the view's background to a BitmapDrawable and copies every pixel into an int array,
	 * row by row with the width as stride. The array is wrapped as a luminance source and
	 * binarized for QRCodeReader. If no code is found, decode throws, which fails the calling
	 * test.
	 */
	static String decode(QRCodeShareActivity a) throws Exception {
		Bitmap bmp = ((BitmapDrawable) a.findViewById(R.id.rl_qr_code).getBackground()).getBitmap();
		int[] px = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	/**
	 * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
	 */
	static String text(QRCodeShareActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theQRCodeFromTheShareScreenHoldsTheInviteLink() throws Exception {
		Intent intent = new Intent(P2PApplication.getInstance(), QRCodeShareActivity.class)
				.putExtra("inviteCode", "ZS0001").putExtra("userRealName", "张三");
		// setup() runs create, start and resume, so the QR bitmap is already drawn when decode
		// reads it.
		QRCodeShareActivity a = Robolectric.buildActivity(QRCodeShareActivity.class, intent).setup().get();
		assertEquals("http://www.invite.example/wap/invite/reg.html?inviteCode=ZS0001", decode(a));
		assertEquals("张三", text(a, R.id.tv_user_name));
		assertEquals("ZS0001", text(a, R.id.tv_user_code));

		// 保存：把名字、二维码和邀请码那一块存成图片
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Storage is set to mounted before the click. The toast path is relative, and the file is
		// looked up under Robolectric's external storage directory.
		a.findViewById(R.id.btn_save).performClick();
		assertEquals("二维码已保存到 /demoapp/qrCode.jpg", ShadowToast.getTextOfLatestToast());
		// File.length() returns 0 for a file that does not exist, so a value above 0 shows the
		// image was written with content.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "demoapp/qrCode.jpg").length() > 0);
	}

	@Test
	public void withoutExtrasItAsksTheServerAndNamesAUserWithoutRealNameByLogin() throws Exception {
		// The token for user 10002 makes the activity's account request answer as that user, since
		// no extras are given.
		TokenUtils.setToken(P2PApplication.getInstance(), TestApplication.server.issueToken(10002));
		QRCodeShareActivity a = Robolectric.buildActivity(QRCodeShareActivity.class).setup().get();
		// Decoding before the fetched code is stored would read a QR built without the invite
		// code.
		TestApplication.idleUntil(() -> "LS0002".equals(a.inviteCode));
		assertEquals("http://www.invite.example/wap/invite/reg.html?inviteCode=LS0002", decode(a));
		// This user's name label shows the login name "lisi".
		assertEquals("lisi", text(a, R.id.tv_user_name));
	}
}
