/*
 * Tests the share grid of ShareFragment inside RecommendActivity. open() logs user 10001 in,
 * launches the activity and waits until the fragment holds its userInfo. Helpers find an icon's
 * grid position by matching the adapter item against a drawable id, then click it or read its
 * label. The main test clicks each icon in turn and checks what reached each client: the last
 * request recorded by the WeChat, Weibo and Tencent SDK classes, the started SMS intent and the
 * intent for the QR screen. The second test sets WeChat's supported API to 0 and restores it in
 * finally.
 */
package com.norrerio.ui.mine.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.ui.mine.RecommendActivity;
import com.norrerio.utils.TokenUtils;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 分享：邀请链接来自用户的邀请码，每个分享图标把链接交给对应的客户端 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ShareTest {

	/**
	 * This is the link expected for invite code ZS0001 of user 10001. Its host differs from the
	 * one the QR test decodes.
	 */
	static final String LINK = "http://www.invite-portal.example/wap/invite/reg.html?inviteCode=ZS0001";

	RecommendActivity activity;
	ShareFragment fragment;

	/**
	 * Must run first in each test, because grid(), index() and name() read the activity and
	 * fragment set here.
	 */
	void open() {
		TokenUtils.setToken(P2PApplication.getInstance(), TestApplication.server.issueToken(10001));
		activity = Robolectric.buildActivity(RecommendActivity.class, new Intent().putExtra("userId", "10001")).setup().get();
		fragment = (ShareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.share_fragment);
		// Clicking before userInfo arrives would share without the invite code.
		TestApplication.idleUntil(() -> fragment.userInfo != null);
	}

	GridView grid() {
		return (GridView) activity.findViewById(R.id.gv_share_choice);
	}

	/** 图标在格子里的位置 */
	int index(int icon) {
		// Linear scan over the adapter items. getItem returns an Object, so equals compares a
		// boxed Integer with the drawable id. The method returns -1 when no item matches.
		for (int i = 0; i < grid().getCount(); i++)
			if (grid().getAdapter().getItem(i).equals(icon))
				return i;
		return -1;
	}

	void click(int icon) {
		// Clicks with a null view, passing the found index as both position and id. The index is
		// computed twice.
		grid().performItemClick(null, index(icon), index(icon));
	}

	/** 图标下的名字 */
	String name(int icon) {
		// Asks the adapter for a fresh item view with no convertView, so the label is whatever the
		// adapter binds at that position.
		return ((TextView) grid().getAdapter().getView(index(icon), null, grid()).findViewById(R.id.icon_name)).getText().toString();
	}

	@Test
	public void eachIconHandsTheInviteLinkToItsClient() {
		open();
		assertEquals("微信", name(R.drawable.share_weixin));
		assertEquals("朋友圈", name(R.drawable.share_friends));
		assertEquals("QQ空间", name(R.drawable.share_qzone));
		click(R.drawable.share_weixin);
		SendMessageToWX.Req req = WXAPIFactory.getLastSentReq();
		// Scene 0 for the 微信 icon and scene 1 for 朋友圈 are what tell the two WeChat icons apart.
		// Both must carry the same link.
		assertEquals(0, req.scene);
		assertEquals(LINK, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		click(R.drawable.share_friends);
		assertEquals(1, WXAPIFactory.getLastSentReq().scene);
		assertEquals(LINK, ((WXWebpageObject) WXAPIFactory.getLastSentReq().message.mediaObject).webpageUrl);
		click(R.drawable.share_weibo);
		// Only the ending is fixed, a space followed by the link, so any text may come before it.
		assertTrue(WeiboShareSDK.getLastSentRequest().multiMessage.textObject.text.endsWith(" " + LINK));
		click(R.drawable.share_qq);
		assertEquals("qq", Tencent.getLastShareTarget());
		assertEquals(LINK, Tencent.getLastShared().getString("targetUrl"));
		// The success toast is checked after the QQ share and before QZone replaces the last
		// recorded share.
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		click(R.drawable.share_qzone);
		assertEquals("qzone", Tencent.getLastShareTarget());
		assertEquals(LINK, Tencent.getLastShared().getString("targetUrl"));
		click(R.drawable.share_sms);
		// getNextStartedActivity removes the intent it returns, so the SMS intent and the QR
		// intent are read in the order they were started.
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith(LINK));
		click(R.drawable.share_qrcode);
		Intent qr = shadowOf(activity).getNextStartedActivity();
		assertEquals(QRCodeShareActivity.class.getName(), qr.getComponent().getClassName());
		assertEquals("ZS0001", qr.getStringExtra("inviteCode"));
		assertEquals("张三", qr.getStringExtra("userRealName"));
	}

	@Test
	public void withoutWeChatItSaysSo() {
		open();
		// With the reported API level at 0, clicking the WeChat icon must only show the
		// not-installed toast.
		WXAPIFactory.setWXAppSupportAPI(0);
		try {
			click(R.drawable.share_weixin);
			assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
		} finally {
			// WXAPIFactory holds this value statically, so it is restored even if the assertion
			// fails, and later tests still see WeChat as present.
			WXAPIFactory.setWXAppSupportAPI(0x27000D00);
		}
	}
}
