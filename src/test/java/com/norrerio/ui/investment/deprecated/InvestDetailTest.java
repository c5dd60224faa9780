/*
 * Robolectric tests drive the loan detail screen against the stub server: favourite toggling, the
 * basic-info tab, the attachment tab leading to a zoomable image screen, and paged invest records.
 * open logs in as user 10001 and returns only after loanObject has loaded. favourite queries the
 * server's favorites list directly, so the tests check server state as well as the icon tag. The
 * last test seeds extra investments and removes them again at its end.
 */
package com.norrerio.ui.investment.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** 旧版投资详情：如“我的收藏”打开它；收藏与取消收藏 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class InvestDetailTest {

	static final PlatformServer server = TestApplication.server;

	/**
	 * Same login-then-load order as ClaimTest.open; the loan id travels under the "investId"
	 * extra.
	 */
	static InvestDetailActivity open(int loanId) {
		TokenUtils.setToken(P2PApplication.getInstance(), server.issueToken(10001));
		P2PApplication.getInstance().getAccountinfo();
		TestApplication.idleUntil(() -> P2PApplication.getInstance().getUserInfo() != null);
		Intent intent = new Intent(P2PApplication.getInstance(), InvestDetailActivity.class).putExtra("investId", loanId);
		InvestDetailActivity a = Robolectric.buildActivity(InvestDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> a.loanObject != null);
		return a;
	}

	/**
	 * Returns user 10001's first favorites record for the loan, or null when none exists.
	 */
	static Object favourite(int loanId) {
		return server.findAll("favorites", "userId", 10001).stream().filter(f -> f.getIntValue("loanId") == loanId).findFirst().orElse(null);
	}

	@Test
	public void showsTheLoanAndRemovesThenAddsTheFavourite() throws Exception {
		InvestDetailActivity a = open(2003);
		assertEquals("经营贷 2016-0901", ((TextView) a.findViewById(R.id.loan_progress)).getText().toString());
		// The button's tag holds the drawable id of its current icon; a full star goes with an
		// existing favourites record.
		assertEquals(R.drawable.icon_star_full_small, a.favoriteButton.getTag());
		assertEquals(View.VISIBLE, a.findViewById(R.id.title_right_text).getVisibility()); // 收藏按钮旁的字
		assertNotNull(favourite(2003));

		a.favoriteButton.performClick();
		// The tag flips only after the server call returns, so waiting on it also means the record
		// is already gone.
		TestApplication.idleUntil(() -> a.favoriteButton.getTag().equals(R.drawable.icon_star_empty_small));
		assertNull(favourite(2003));

		Thread.sleep(900); // 防重复点击：800毫秒内的第二次点击不算
		a.favoriteButton.performClick();
		TestApplication.idleUntil(() -> a.favoriteButton.getTag().equals(R.drawable.icon_star_full_small));
		assertNotNull(favourite(2003));
	}

	@Test
	public void basicInfoShowsTheBorrowerWarrantAndMortgage() {
		InvestDetailActivity a = open(2003);
		a.findViewById(R.id.tabItem1).performClick();
		BasicInfoFragment f = a.basicInfoFragment;
		// Runs the main-thread work queued by the tab click before polling the fragment's fields.
		shadowOf(Looper.getMainLooper()).idle();
		TestApplication.idleUntil(() -> "王**".equals(f.realNameText.getText().toString()) && "诺瑞融资担保有限公司".equals(f.warrantInfoEmptyText.getText().toString()));
		assertEquals("门店进货周转", f.marriageText.getText().toString());
		assertEquals(2, f.contactList.getAdapter().getCount());
		// The mortgage list gets an adapter only after the toggle is clicked.
		f.mortgageToggle.performClick();
		TestApplication.idleUntil(() -> f.mortgageList.getAdapter() != null);
		assertEquals(1, f.mortgageList.getAdapter().getCount());
	}

	@Test
	public void anAttachmentOpensItsImageWhichZooms() {
		InvestDetailActivity a = open(2003);
		a.findViewById(R.id.tabItem2).performClick();
		TestApplication.idleUntil(() -> a.attachmentFragment.attachmentList != null && a.attachmentFragment.attachmentList.getAdapter() != null);
		ListView list = a.attachmentFragment.attachmentList;
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second attachment, expected to be the identity-card image.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(AttachmentDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getStringExtra("url").endsWith("/images/attach/idcard.jpg"));

		AttachmentDetailActivity d = Robolectric.buildActivity(AttachmentDetailActivity.class, intent).setup().get();
		assertEquals("身份证", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
		// Completes the image load by hand with a 200×100 bitmap, so the view gets an image
		// without any download.
		new ImageLoadCallback(d).onLoadingComplete(intent.getStringExtra("url"), d.imageView, Bitmap.createBitmap(200, 100, Bitmap.Config.RGB_565));
		// Gives the view a 400×600 size so its image matrix can be computed before the scale is
		// read.
		d.imageView.layout(0, 0, 400, 600);
		float before = scale(d.imageView.getImageMatrix());
		long t = SystemClock.uptimeMillis();
		// Two taps at (200, 300), the view's centre: down/up at 0/50 ms, then again at 150/200 ms.
		// The second down comes 150 ms after the first, inside Android's double-tap window, so the
		// image scale is expected to double.
		int[][] taps = {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}};
		for (int[] e : taps)
			d.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 200, 300, 0));
		assertEquals(before * 2, scale(d.imageView.getImageMatrix()), 0.01);
	}

	/**
	 * Reads the x-scale entry of the 3×3 matrix.
	 */
	static float scale(Matrix m) {
		float[] v = new float[9];
		m.getValues(v);
		return v[Matrix.MSCALE_X];
	}

	@Test
	public void investRecordsLoadPageByPage() {
		// Seeds 11 investments by user 10002 on loan 2001, with ids 4900–4910, so the records span
		// more than one page: the first page holds 10 and the next load brings the total to 12.
		for (int i = 0; i < 11; i++) {
			JSONObject inv = JSONObject.parseObject("{\"userId\": 10002, \"loanId\": 2001, \"amount\": 100, \"time\": \"2016-09-02 09:00:00\"}");
			inv.put("id", 4900 + i);
			server.list("investments").add(inv);
		}
		InvestDetailActivity a = open(2001);
		a.findViewById(R.id.tabItem3).performClick();
		InvestRecordFragment f = a.investRecordFragment;
		TestApplication.idleUntil(() -> f.records.size() == 10);
		// The first row shows the investor name masked except for its first and last letters.
		assertEquals("z***n", ((TextView) f.adapter.getView(0, null, f.listView).findViewById(R.id.item_invest_record_name)).getText().toString());
		// The footer is the list's last row, and its first child is the view that loads the next
		// page.
		View footer = ((android.view.ViewGroup) f.listView.getAdapter().getView(f.listView.getCount() - 1, null, f.listView)).getChildAt(0);
		footer.performClick();
		// Advances the main looper clock by two seconds so delayed work from the footer click
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestApplication.idleUntil(() -> f.records.size() == 12);
		// Removes the seeded ids so later tests on the shared server don't see them; this is
		// skipped if an earlier assertion fails.
		server.list("investments").removeIf(o -> ((JSONObject) o).getIntValue("id") >= 4900);
	}
}
