package com.norrerio;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * 让 TabHost 走它自己的代码：Robolectric 自带的 ShadowTabHost 不把标签加进 TabWidget，
 * MainActivity 的 getTabWidget().getChildAt(i) 就取不到标签（见 robolectric.properties 的 shadows）。
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** TabHost.TabSpec 同样走自己的代码 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
