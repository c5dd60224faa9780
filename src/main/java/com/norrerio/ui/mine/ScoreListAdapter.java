/*
 * Turns the activity's list of score entries into rows showing time, points and description. The
 * list is taken once from pointsInfo at construction, so later replacing pointsInfo does not
 * change what this adapter shows. Rows are inflated once and their views kept in a ScoreViewHolder
 * tag.
 */
package com.norrerio.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.ScoreItem;

import java.util.ArrayList;
import java.util.List;

class ScoreListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;

	private List<ScoreItem> scores;
	
	final MyScoreActivity activity;

	public ScoreListAdapter(MyScoreActivity a) {
		this.activity = a;
		inflater = LayoutInflater.from(a);
		// pointsInfo must be non-null here. A null score list becomes an empty one, so getCount
		// returns 0.
		this.scores = activity.pointsInfo.getScoreList();
		if (scores == null) {
			scores = new ArrayList<ScoreItem>();
		}
	}

	@Override
	public int getCount() {
		return this.scores.size();
	}

	@Override
	public Object getItem(int position) {
		return scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_for_mine_page, parent,
					false);
			holder = new ScoreViewHolder(this);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_time);
			holder.pointView = (TextView) convertView
					.findViewById(R.id.item_point);
			holder.itemView = (TextView) convertView
					.findViewById(R.id.item_info);
			convertView.setTag(holder);
		} else {
			holder = (ScoreViewHolder) convertView.getTag();
		}
		ScoreItem scoreItem = scores.get(position);
		// After trimming, each inner space becomes a line break, so a date and a time separated by
		// one space show on two lines.
		String occurTime = scoreItem.getOccurTime().trim();
		holder.timeView.setText(occurTime.replace(" ", "\n"));
		// Points always get a leading plus sign, whatever their value.
		holder.pointView.setText("+" + scoreItem.getPoint());
		holder.itemView.setText(scoreItem.getItem());
		return convertView;
	}

}
