/*
 * Lays out a header, the refreshable view and a footer in a column, and turns vertical drags at
 * the content's ends into pull-down refresh and pull-up load. A drag past the touch slop sets
 * pullMode when the subclass reports its view at the top or bottom. The container then intercepts
 * the drag and grows the header or footer by half the finger's travel. A release past
 * refreshHeight starts refreshing or loading and calls the listener, which must later call the
 * matching complete method to collapse the header or footer and allow new pulls.
 */
package com.norrerio.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrerio.R;

/**
 * 下拉刷新、上拉加载更多的基类：头部的刷新提示、可刷新的视图、底部的加载提示，从上到下排列
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新的回调
	 */
	public interface OnRefreshListener<V extends View> {

		/** 下拉松开后刷新 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉或滚动到底部后加载更多 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	/** 手指移动距离与拉出距离之比 */
	private static final float FRICTION = 2f;

	private final T refreshableView;
	private final FooterLoadingLayout headerLayout;
	private final FooterLoadingLayout footerLayout;
	/**
	 * Pull height, 60 dp, at which a release triggers; it is also the height kept while refreshing
	 * or loading.
	 */
	private final int refreshHeight;
	private final int touchSlop;
	private OnRefreshListener<T> refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean refreshing;
	private boolean loading;
	private CharSequence lastUpdatedLabel;
	private float downY;
	private int pullMode;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new FooterLoadingLayout(context);
		footerLayout = new FooterLoadingLayout(context);
		// Called from the constructor, so the subclass's fields are not yet initialized when it
		// runs.
		refreshableView = createRefreshableView(context, attrs);
		// Header and footer start at zero height, hidden, and the content takes the remaining
		// space through weight 1.
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		showHeader(FooterLoadingLayout.STATE_RESET, R.string.pull_to_refresh_header_hint_normal);
	}

	/** 创建可刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 是否已到顶部，可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 是否已到底部，可以上拉 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public FooterLoadingLayout getFooterLoadingLayout() {
		return footerLayout;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
		// While refreshing, a new label appears at the next header update.
		if (!refreshing) {
			showHeader(FooterLoadingLayout.STATE_RESET, R.string.pull_to_refresh_header_hint_normal);
		}
	}

	/**
	 * 延时后开始刷新，如同用户下拉
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new DoPullRefreshTask(this), delayMillis);
	}

	public void onPullDownRefreshComplete() {
		// Clears refreshing, collapses the header and restores its normal hint; until this runs,
		// no new pull or load can start.
		refreshing = false;
		setHeight(headerLayout, 0);
		showHeader(FooterLoadingLayout.STATE_RESET, R.string.pull_to_refresh_header_hint_normal);
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		setHeight(footerLayout, 0);
		footerLayout.setState(FooterLoadingLayout.STATE_RESET, R.string.pull_up_to_load_more);
	}

	final void startRefreshing() {
		// A refresh and a load cannot run at the same time.
		if (refreshing || loading) {
			return;
		}
		refreshing = true;
		setHeight(headerLayout, refreshHeight);
		showHeader(FooterLoadingLayout.STATE_LOADING, R.string.pull_to_refresh_header_hint_loading);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	void startLoading() {
		if (refreshing || loading) {
			return;
		}
		loading = true;
		// Uses the overridable getter, so a subclass may supply its own footer. Only this class's
		// own footer is expanded; any other footer only changes state.
		FooterLoadingLayout footer = getFooterLoadingLayout();
		footer.setState(FooterLoadingLayout.STATE_LOADING, R.string.pull_to_refresh_header_hint_loading);
		if (footer == footerLayout) {
			setHeight(footerLayout, refreshHeight);
		}
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private void showHeader(int state, int hintRes) {
		CharSequence hint = getContext().getText(hintRes);
		if (lastUpdatedLabel != null) {
			// Adds the last-updated label on a second line when one is set.
			hint = hint + "\n" + getContext().getText(R.string.pull_to_refresh_header_last_time) + lastUpdatedLabel;
		}
		headerLayout.show(state, hint);
	}

	static void setHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Skips unchanged heights, so repeated move events do not request a layout.
		if (params.height != height) {
			params.height = height;
			view.setLayoutParams(params);
		}
	}

	/** 手指移动超过阈值、且内容已到顶（底）时开始下拉（上拉） */
	private boolean checkPull(float y) {
		// The direction is chosen once per gesture and kept until a down or a release resets
		// pullMode; nothing starts while refreshing or loading.
		if (pullMode == 0 && !refreshing && !loading) {
			float dy = y - downY;
			if (dy > touchSlop && pullRefreshEnabled && isReadyForPullDown()) {
				pullMode = PULL_DOWN;
			} else if (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp()) {
				pullMode = PULL_UP;
			}
		}
		return pullMode != 0;
	}

	/** 按手指位置拉出头部（底部） */
	private void pull(float y) {
		// Half the finger's travel; e.g. 150 px down gives a 75 px header.
		int distance = (int) (Math.abs(y - downY) / FRICTION);
		boolean ready = distance >= refreshHeight;
		if (pullMode == PULL_DOWN) {
			// Moving back past the start point collapses it to zero.
			setHeight(headerLayout, y > downY ? distance : 0);
			// The hint changes only when the pull crosses refreshHeight, not on every move.
			if (ready != (headerLayout.state == FooterLoadingLayout.STATE_READY)) {
				showHeader(ready ? FooterLoadingLayout.STATE_READY : FooterLoadingLayout.STATE_RESET,
						ready ? R.string.pull_to_refresh_header_hint_ready : R.string.pull_to_refresh_header_hint_normal);
			}
		} else {
			setHeight(footerLayout, y < downY ? distance : 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullMode = 0;
			return false;
		case MotionEvent.ACTION_MOVE:
			// Returns true once a pull starts, so the rest of the gesture goes to onTouchEvent.
			return checkPull(ev.getY());
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullMode = 0;
			// Claims the gesture when no child took the down event.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (checkPull(ev.getY())) {
				pull(ev.getY());
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullMode != 0) {
				pull(ev.getY());
				// A cancel collapses the header or footer without starting anything.
				boolean release = ev.getAction() == MotionEvent.ACTION_UP;
				if (pullMode == PULL_DOWN) {
					// The header reaches refreshHeight once the finger has travelled twice that,
					// about 120 dp.
					if (release && headerLayout.getLayoutParams().height >= refreshHeight) {
						startRefreshing();
					} else {
						onPullDownRefreshComplete();
					}
				} else if (release && footerLayout.getLayoutParams().height >= refreshHeight) {
					startLoading();
				} else {
					setHeight(footerLayout, 0);
				}
				pullMode = 0;
			}
			return true;
		default:
			return true;
		}
	}
}
