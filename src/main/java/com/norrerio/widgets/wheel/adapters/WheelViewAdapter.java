/*
 * Declares what a wheel needs from its data: the item count, lookup of an item by index, views for
 * an item or an empty slot, setting the current index, and registering and unregistering
 * DataSetObserver instances for change notices.
 */
package com.norrerio.widgets.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * Slot machine adapter interface
 * 
 */
public interface WheelViewAdapter {


    public Object getItem(int index);

    public void setCurrentIndex(int curIndex);

    public int getItemsCount();

    public View getItemView(int index, View convertView, ViewGroup parent);

    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer
     * 
     * @param observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer
     * 
     * @param observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

}
