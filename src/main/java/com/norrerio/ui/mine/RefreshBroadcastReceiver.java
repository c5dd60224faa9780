/*
 * Receives broadcasts for MyFragment. A business-entry broadcast carries a serialized fetch result
 * that goes straight to updateBusinessInfo. Any other action schedules RefreshInvestTask to reload
 * the fragment's home data after 3000 ms, or at once if the sender set needDelay to false.
 */
package com.norrerio.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;

class RefreshBroadcastReceiver extends BroadcastReceiver {
	final MyFragment fragment;

	RefreshBroadcastReceiver(MyFragment fragment) { this.fragment = fragment; }

	@Override
	public void onReceive(Context context, Intent intentGoten) {
		if (TextUtils.equals(intentGoten.getAction(),
				BroadcastActions.ACTION_BUSINESS_BAO_ENTRY)) {
			Bundle bundle = intentGoten.getExtras();
			// Without extras nothing happens. If the key is missing, a null result is passed on.
			if (bundle != null) {
				JSONObjectFetchResult fetchResult = (JSONObjectFetchResult) bundle
						.getSerializable("business_bao_entry");
				fragment.updateBusinessInfo(fetchResult);
				Logger2.d("target金融助理页面生意宝入口刷新成功。");
			}
		} else {
			boolean needDelay = intentGoten.getBooleanExtra("needDelay", true);
			// needDelay defaults to true, so a sender that omits it gets the 3-second wait, and
			// the Handler posts to the thread that runs onReceive.
			new Handler().postDelayed(new RefreshInvestTask(this), needDelay ? 3000 : 0);
		}
	}
}
