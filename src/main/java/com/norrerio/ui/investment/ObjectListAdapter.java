/*
 * Generic base adapter over a caller-supplied list, where each item's id is its position and
 * subclasses supply the views.
 */
package com.norrerio.ui.investment;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter{

	protected List<T> items;
	public ObjectListAdapter(List<T> items) {
		super();
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * Does not notify observers, and neither does removeall; call notifyDataSetChanged afterwards.
	 */
	public void add(T item) {
		this.items.add(item);
	}
	
	public void removeall(){
		this.items.clear();
	}

	public void addAll(List<T> list) {
		this.items.addAll(list);
		this.notifyDataSetChanged();
	}

	/**
	 * Replaces the contents in place and keeps the same list object; a null list makes this a
	 * no-op.
	 */
	public void update(List<T> goodslist) {
		if (items != null) {
			items.clear();
			items.addAll(goodslist);
			this.notifyDataSetChanged();
		}
	}
	
}
