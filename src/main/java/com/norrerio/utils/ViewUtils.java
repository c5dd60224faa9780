/*
 * Measures views before layout and sizes a ListView to the total height of its rows.
 */
package com.norrerio.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 视图尺寸的测量
 */
public class ViewUtils {

	/** 按所有子项的高度设置 ListView 的高度（嵌在 ScrollView 中时用），extraHeight 为额外加上的高度 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int extraHeight) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null)
			return;
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			// Calling getView with no recycled view builds a new row each time.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: 3 rows of 50 px with 2 px dividers and
		// extraHeight 10 give 164. An empty adapter leaves only extraHeight.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + extraHeight;
		listView.setLayoutParams(params);
	}

	/** 未布局前测量出的宽度 */
	public static int getViewMeasuredWidth(View view) {
		measure(view);
		return view.getMeasuredWidth();
	}

	/** 未布局前测量出的高度 */
	public static int getViewMeasuredHeight(View view) {
		measure(view);
		return view.getMeasuredHeight();
	}

	private static void measure(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
	}
}
