/*
 * Wraps the caller's ListAdapter so that every row is returned inside a SwipeItemLayout. All other
 * calls pass straight through to the wrapped adapter.
 */
package com.norrerio.widgets.swipemenulv;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 包装列表的适配器，给每一项加上侧滑菜单
 */
class SwipeMenuAdapter implements WrapperListAdapter {

	final SwipeMenuListView listView;
	final ListAdapter adapter;

	SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is one of these wrappers. View types pass through
		// unchanged, so ListView recycles rows within the wrapped adapter's types.
		SwipeItemLayout layout = convertView instanceof SwipeItemLayout ? (SwipeItemLayout) convertView : null;
		// The wrapper's inner content view is handed to the wrapped adapter as its convertView, so
		// that adapter recycles its own view.
		View contentView = adapter.getView(position, layout == null ? null : layout.contentView, parent);
		// The wrapper's content is fixed at construction, so a new wrapper is needed when there is
		// none or the wrapped adapter returned a different view. The creator runs once per
		// wrapper, not per position, and receives no position.
		if (layout == null || layout.contentView != contentView) {
			SwipeMenu menu = new SwipeMenu(listView.getContext());
			if (listView.menuCreator != null) {
				listView.menuCreator.create(menu);
			}
			layout = new SwipeItemLayout(listView, contentView, menu);
		}
		// Wrappers move between positions when recycled, so the position is refreshed on every
		// bind for use in menu clicks.
		layout.position = position;
		// Closing here stops a recycled row from showing the menu it had open at its previous
		// position.
		layout.close();
		return layout;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers are registered on the wrapped adapter, so its change notifications reach the
		// list directly.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
