/*
 * Opens the news detail screen for the tapped industry-report row. It passes a localized title and
 * the article's id, looked up by position in fragment.articles.
 */
package com.norrerio.ui.mine.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.R;

class IndustryNewsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final IndustryNewsFragment fragment;
    
    IndustryNewsItemClickListener(IndustryNewsFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
        intent.putExtra("title", fragment.context.getResources().getString(R.string.news));
        // The position indexes fragment.articles, which the callback keeps equal to the adapter's
        // rows after each load.
        intent.putExtra("noticeId", fragment.articles.get(position).getId());
        fragment.getActivity().startActivity(intent);
    }
}
