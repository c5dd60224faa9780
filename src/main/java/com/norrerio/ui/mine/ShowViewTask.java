/*
 * Runnable that makes the header layout in the fragment's root view visible, so rootView must be
 * inflated before it runs.
 */
package com.norrerio.ui.mine;

import android.view.View;

import com.norrerio.R;

class ShowViewTask implements Runnable {
	final MyFragment fragment;

	ShowViewTask(MyFragment fragment) { this.fragment = fragment; }

	@Override
	public void run() {
		fragment.rootView.findViewById(R.id.mine_header_layout).setVisibility(View.VISIBLE);
	}
}
