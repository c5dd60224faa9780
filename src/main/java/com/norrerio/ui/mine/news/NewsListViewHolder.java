/*
 * Caches a list row's thumbnail, title and summary views so recycled rows skip lookups.
 */
package com.norrerio.ui.mine.news;

import android.widget.ImageView;
import android.widget.TextView;

class NewsListViewHolder {

    final NewsListAdapter adapter;
    NewsListViewHolder(NewsListAdapter adapter){
        this.adapter = adapter;
    }
    
    ImageView thumbnail;
    TextView titleView;
    TextView contentView;
}
