/*
 * Relays the index of the selected page to the activity's updateTabColors, so tab colours follow
 * the page being shown.
 */
package com.norrerio.ui.mine.news;

import com.norrerio.ui.mine.ExtraPageListener;

class NewsPageListener extends ExtraPageListener{
    
    
    final NewsActivity activity;
    
    NewsPageListener(NewsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onExtraPageSelected(int index) {
        activity.updateTabColors(index);
    }
    
}
