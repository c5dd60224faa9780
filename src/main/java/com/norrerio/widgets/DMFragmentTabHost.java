/*
 * Keeps four lists in step by tab order: tags, fragment classes, arguments and fragment instances,
 * where an instance may be null until its tab is first shown. setup must run before addTab, which
 * looks up fragments the FragmentManager has restored. Tab changes pass through onTabChanged,
 * which shows the chosen tab's fragment once the view is attached and then forwards the change to
 * any outside listener.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个标签对应一个 Fragment 的 TabHost：切换标签时隐藏其他 Fragment、显示（首次时创建）当前的，
 * 已创建的 Fragment 不会重建。布局里要有 @android:id/tabs 的 TabWidget 和 @android:id/tabcontent 的 FrameLayout。
 */
public class DMFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {

	private final List<String> tags = new ArrayList<String>();
	private final List<Class<?>> classes = new ArrayList<Class<?>>();
	private final List<Bundle> args = new ArrayList<Bundle>();
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentManager fragmentManager;
	private int containerId;
	private OnTabChangeListener onTabChangeListener;
	private boolean attached;

	public DMFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param containerId 放 Fragment 的 FrameLayout
	 */
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup();
		this.fragmentManager = manager;
		this.containerId = containerId;
		// Registers through super so that the overridden setter below does not store this host as
		// the outside listener.
		super.setOnTabChangedListener(this);
	}

	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle bundle) {
		tabSpec.setContent(this);
		tags.add(tabSpec.getTag());
		classes.add(clss);
		args.add(bundle);
		// 重建的界面里 FragmentManager 已恢复了的 Fragment
		fragments.add(fragmentManager.findFragmentByTag(tabSpec.getTag()));
		addTab(tabSpec);
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener listener) {
		onTabChangeListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		// Shows the current tab's fragment as soon as the view is attached.
		showTab(getCurrentTabTag());
	}

	@Override
	public void onTabChanged(String tabId) {
		// 加到窗口之前（添加标签时）不建 Fragment，到时只建当前标签的
		if (attached) {
			showTab(tabId);
		}
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tabId);
		}
	}

	private void showTab(String tabId) {
		int index = tags.indexOf(tabId);
		if (index < 0) {
			return;
		}
		FragmentTransaction ft = fragmentManager.beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (i == index && fragment == null) {
				// Built from the class name and arguments recorded by addTab, and tagged with
				// tabId so findFragmentByTag can find it after recreation.
				fragment = Fragment.instantiate(getContext(), classes.get(i).getName(), args.get(i));
				fragments.set(i, fragment);
				ft.add(containerId, fragment, tabId);
			} else if (i == index) {
				ft.show(fragment);
			} else if (fragment != null) {
				ft.hide(fragment);
			}
		}
		// Allows the commit after the activity has saved its state, at the cost of losing this
		// change if that state is restored.
		ft.commitAllowingStateLoss();
	}

	@Override
	public View createTabContent(String tag) {
		// Tab content is an empty placeholder; the visible content is the fragment inside
		// containerId.
		return new View(getContext());
	}
}
