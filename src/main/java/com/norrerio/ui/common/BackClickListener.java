/*
 * Click handler that finishes the given BaseActivity. It is used for title-bar back buttons.
 */
package com.norrerio.ui.common;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final BaseActivity activity;
	BackClickListener(BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
