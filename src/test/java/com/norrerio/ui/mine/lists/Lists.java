/*
 * Static helpers shared by the list tests: log a user in, start an activity, switch pager pages,
 * and drive pull-to-refresh lists. They wait for an item count, read item texts, click items, pull
 * down and scroll to the end. Every wait advances the Robolectric main looper, either for a fixed
 * time or until a condition holds. Positions given to these helpers exclude header views, which
 * are added back before reaching the adapter.
 */
package com.norrerio.ui.mine.lists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.TestApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.utils.TokenUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 我的列表测试共用：登录 zhangsan、打开界面、等待列表、滚到底加载下一页 */
final class Lists {

	/**
	 * Holds only static helpers; never instantiated.
	 */
	private Lists() {
	}

	/** 用户已登录（10001 zhangsan，10002 lisi） */
	static void login(int userId) {
		// The token comes from the stub server for that id, and the UserInfo carries only the id.
		P2PApplication app = P2PApplication.getInstance();
		TokenUtils.setToken(app, TestApplication.server.issueToken(userId));
		UserInfo user = new UserInfo();
		user.setId(userId);
		app.setUserInfo(user);
	}

	/** ViewPager 第 position 页（FragmentPagerAdapter 的页面标签）的视图 */
	static View page(FragmentActivity activity, int pagerId, int position) {
		((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position);
		// 600 ms of looper time lets the pager create the fragment and attach its view before it
		// is looked up.
		idle(600);
		// The tag is the one FragmentPagerAdapter gives its fragments: pager id and position.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
	}

	static PullToRefreshListView refreshView(ListView list) {
		// Walks up the parents until a PullToRefreshListView; the list must sit inside one.
		View v = list;
		while (!(v instanceof PullToRefreshListView))
			v = (View) v.getParent();
		return (PullToRefreshListView) v;
	}

	/** 下拉刷新 */
	static void pullDown(ListView list) {
		// Starts a pull refresh, then runs the looper 600 ms so the reload can finish.
		refreshView(list).doPullRefreshing(true, 0);
		idle(600);
	}

	/** 列表底部提示 */
	static String footer(ListView list) {
		List<String> texts = new ArrayList<String>();
		// Gathers every text in the footer loading layout, returned in list form such as "[a, b]".
		collect(refreshView(list).getFooterLoadingLayout(), texts);
		return texts.toString();
	}

	/** 最近一个对话框里 id 的视图 */
	static View dialogView(int id) {
		return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
	}

	/**
	 * Consumes the next started intent, so a second call returns the one after it.
	 */
	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Without an intent one is built for the class; with one, its class is set in place, so an
		// intent from next can be reused. setup() takes the activity through create, start and
		// resume.
		T activity = Robolectric.buildActivity(type, intent == null ? new Intent(P2PApplication.getInstance(), type) : intent.setClass(P2PApplication.getInstance(), type)).setup().get();
		idle(600);
		return activity;
	}

	static void idle(long millis) {
		// Advances the main looper's clock, running the tasks that fall due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** 等到列表有 count 项（不算头尾） */
	static ListView waitFor(View root, int id, int count) {
		// The id must name a PullToRefreshListView; the inner ListView is what gets counted and
		// returned.
		PullToRefreshListView refresh = (PullToRefreshListView) root.findViewById(id);
		ListView list = refresh.getRefreshableView();
		TestApplication.idleUntil(() -> items(list) == count);
		return list;
	}

	static int items(ListView list) {
		// Counts data rows only: 12 rows with one header and one footer gives 10. Before an
		// adapter is set this is 0.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** 列表第 position 项显示的所有文字 */
	static String texts(ListView list, int position) {
		// Position 0 with one header asks the adapter for row 1.
		View item = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
		List<String> texts = new ArrayList<String>();
		collect(item, texts);
		return texts.toString();
	}

	/**
	 * Depth-first, so texts come in layout order.
	 */
	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				collect(((android.view.ViewGroup) view).getChildAt(i), texts);
	}

	/** 点列表第 position 项 */
	static void click(ListView list, int position) {
		int p = position + list.getHeaderViewsCount();
		// The click goes to the row at the shifted position, and the same number is passed as the
		// item id.
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
	}

	/** 滚到最后一项后列表停下：加载下一页 */
	static void loadMore(ListView list) {
		// Selects the last data row, the one just above the footer views.
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		idle(100);
		try {
			// The list's private scroll listener is read by reflection and told the scroll is now
			// idle, as after a real scroll that stopped at the end.
			java.lang.reflect.Field f = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
			f.setAccessible(true);
			((android.widget.AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		idle(600);
	}

	/** BaseActivity.checkClick 挡住 800 毫秒内的第二次点击 */
	static void pause() {
		try {
			// A real 850 ms sleep and then 1000 ms of looper time both pass, so the 800 ms window
			// is over on either clock.
			Thread.sleep(850);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		idle(1000);
	}

	/** 往 state 的列表里再加 n 条 template 的副本（字段 key 依次取 first、first+1 ...），用来分页 */
	static void addCopies(String list, JSONObject template, String key, int first, int n) {
		for (int i = 0; i < n; i++) {
			// Each copy is a clone, so setting key changes neither the template nor earlier
			// copies. With first 9001 and n 12, keys run 9001 to 9012.
			JSONObject o = (JSONObject) template.clone();
			o.put(key, first + i);
			TestApplication.server.list(list).add(o);
		}
	}
}
