/*
 * Runnable queued by DetailToggleClickListener that makes content_scroll visible again, reaching
 * the activity through the listener's field.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

import com.norrerio.R;

class DetailToggleTask implements Runnable {
    
    final DetailToggleClickListener toggle;
    
    DetailToggleTask(DetailToggleClickListener toggle) {
        this.toggle = toggle;
    }
    
    @Override
    public void run() {
        toggle.activity.findViewById(R.id.content_scroll)
                .setVisibility(View.VISIBLE);
    }
    
}
