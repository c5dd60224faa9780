/*
 * Gives list adapters a shared item list with bulk clear and append; subclasses must assign items
 * before either method runs.
 */
package com.norrerio.ui.mine.coupon;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {
	protected List<T> items;

	/**
	 * Does not notify the list, so the view updates only after a later addAll or
	 * notifyDataSetChanged.
	 */
	public void removeAll() {
		items.clear();
	}

	public void addAll(List<T> items) {
		// Appends into the same list the subclass received, so the caller's list grows too.
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
