/*
 * Runnable that rebuilds the host list adapter from the owning task's activity items and attaches
 * it to that activity's list view.
 */
package com.norrerio.ui.setting;

class AdapterUpdater implements Runnable {

	final LoadDebugConfigTask owner;

	AdapterUpdater(LoadDebugConfigTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.itemAdapter = new HostListAdapter(owner.activity,
				owner.activity.items);
		owner.activity.list.setAdapter(owner.activity.itemAdapter);
	}

}
