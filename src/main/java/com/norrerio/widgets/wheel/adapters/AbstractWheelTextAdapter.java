/*
 * Base for wheel adapters that show text. Subclasses supply the count and the text for each index.
 * getItemView inflates or reuses a row, writes the text, and sets the large size for the current
 * index and the small size for all others. WheelView calls setCurrentIndex before rebuilding rows,
 * so sizes follow the selection, and it takes rows beyond either end from getEmptyItem. Every text
 * view handed out by getItemView is kept in a list that getTestViews returns.
 */
package com.norrerio.widgets.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮的文字适配器：每项由布局 itemResourceId 生成，文字放在其中的 itemTextResourceId（为 0 时布局本身就是 TextView），
 * 当前项用大字号，其余用小字号
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	private final LayoutInflater inflater;
	private final int itemResourceId;
	private int itemTextResourceId;
	private int currentIndex;
	private final int maxsize;
	private final int minsize;
	/**
	 * Grows by each distinct text view seen. The contains check prevents duplicates when a
	 * recycled row returns.
	 */
	private final ArrayList<View> textViews = new ArrayList<View>();
	private final DataSetObservable observable = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
			int maxsize, int minsize) {
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.currentIndex = currentIndex;
		this.maxsize = maxsize;
		this.minsize = minsize;
	}

	/** 第 index 项显示的文字 */
	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/** 已生成的各项文字控件 */
	public ArrayList<View> getTestViews() {
		return textViews;
	}

	@Override
	public void setCurrentIndex(int curIndex) {
		currentIndex = curIndex;
	}

	@Override
	public View getItemView(int index, View convertView, ViewGroup parent) {
		// An index outside 0..count-1 gives null.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			// With attachToRoot false, the parent supplies layout params but the caller adds the
			// view.
			convertView = inflater.inflate(itemResourceId, parent, false);
		}
		TextView textView = getTextView(convertView);
		if (!textViews.contains(textView)) {
			textViews.add(textView);
		}
		CharSequence text = getItemText(index);
		textView.setText(text == null ? "" : text);
		// setTextSize takes sp. Example: 18 for the current index and 14 elsewhere.
		textView.setTextSize(index == currentIndex ? maxsize : minsize);
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(itemResourceId, parent, false);
		}
		// Uses the same layout as real rows, so every row has the same height. WheelView reads its
		// row height from the first row, which may be an empty one.
		TextView textView = getTextView(convertView);
		textView.setText("");
		textView.setTextSize(minsize);
		return convertView;
	}

	private TextView getTextView(View view) {
		// An id of 0 means the whole inflated item must itself be a TextView, or the cast throws
		// ClassCastException.
		return (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
