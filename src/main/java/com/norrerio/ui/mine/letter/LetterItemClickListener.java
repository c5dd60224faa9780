/*
 * Handles a tap on a letter row. It flips the letter's letterShowing flag, sets the letter's flag
 * to read, and pushes the list into the adapter so the row redraws. It then asks the server to
 * mark that letter read with action 2.
 */
package com.norrerio.ui.mine.letter;

import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.LETTER_FLAG;
import com.norrerio.beans.Letter;
import com.norrerio.http.RequestParams;

class LetterItemClickListener implements AdapterView.OnItemClickListener {
	final LetterInStationActivity activity;

	LetterItemClickListener(LetterInStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Letter letter = (Letter)parent.getAdapter().getItem(position);
		// Relies on the adapter position matching the same index in activity.letters, which holds
		// while updateList copies that list after every change.
		if (letter == null || activity.letters.get(position) == null) {
			return;
		}
		activity.letters.get(position).setLetterShowing(
				!activity.letters.get(position).isLetterShowing());
		activity.letters.get(position).setFlag(LETTER_FLAG.read);
		activity.adapter.updateList(activity.letters);
		RequestParams requestParams = new RequestParams();
		// The mark-read request is sent on every tap, also when collapsing a row or when the
		// letter was already read.
		requestParams.put("letterIds", letter.getId());
		requestParams.put("updateStatus", "read");
		activity.postRequest("/user/v1/letterForChange",
				requestParams, 2);
	}
}
