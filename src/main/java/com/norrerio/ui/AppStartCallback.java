/*
 * Routes the reply of one of two startup requests back to AppStart, choosing the handler by the
 * int given at construction. For request 2, any reply with a non-matching code and any thrown
 * failure clears the new-user tip on the application.
 */
package com.norrerio.ui;

import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger2;

class AppStartCallback extends HttpCallback {

	/**
	 * 1 routes a matching reply to handlePhoneNum and 2 to handleNewTip; any other value ignores
	 * every reply.
	 */
	final int n;
	final AppStart appStart;
	AppStartCallback(AppStart appStart, int n){
		this.appStart = appStart;
		this.n = n;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger2.d(result.toString());
		// The null check is separate, so a missing code counts as a non-match rather than
		// throwing.
		if(result.code == null || !"000000".equals(result.code)){
			if(n == 2) P2PApplication.getInstance().setmNewUserTip(null);
		}else{
			switch (n) {
			case 1:
				appStart.handlePhoneNum(result);
				break;
			case 2:
				appStart.handleNewTip(result);
				break;
			}
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
	}

	@Override
	public void onFailure(Throwable error) {
		if(n == 2) P2PApplication.getInstance().setmNewUserTip(null);
	}
}
