/*
 * Holds the three text views of one score row for reuse by ScoreListAdapter.
 */
package com.norrerio.ui.mine;

import android.widget.TextView;

class ScoreViewHolder{
	final ScoreListAdapter adapter;
	
	ScoreViewHolder(ScoreListAdapter a) {
		this.adapter = a;
	}
	
	TextView timeView;
	TextView itemView;
	TextView pointView;
}
