/*
 * Switches MainActivity's static tab host to the tab at index 2, counting from zero.
 */
package com.norrerio.ui;

import android.view.View;

class FinanceTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	FinanceTabClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MainActivity.tabHost.setCurrentTab(2);
	}

}
