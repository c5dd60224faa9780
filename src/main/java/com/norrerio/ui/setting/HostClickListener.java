/*
 * Click handler for one host row: it makes that host's address current, saves it, closes the debug
 * screen and refreshes the list.
 */
package com.norrerio.ui.setting;

import android.content.Context;
import android.view.View;

import com.norrerio.utils.BroadcastActions;

class HostClickListener implements View.OnClickListener {

	final HostListAdapter adapter;

	final HostInfo host;

	HostClickListener(HostListAdapter adapter, HostInfo host) {
		this.adapter = adapter;
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		BroadcastActions.setHost(host.getAddress());
		// baseUrl is saved after setHost has run, so the stored value is whatever setHost
		// produced. commit() writes synchronously, so the value is on disk before finish() runs.
		adapter.activity
				.getSharedPreferences("host", Context.MODE_PRIVATE)
				.edit()
				.putString("address", BroadcastActions.baseUrl)
				.commit();
		adapter.activity.finish();
		adapter.notifyDataSetChanged();
	}

}
