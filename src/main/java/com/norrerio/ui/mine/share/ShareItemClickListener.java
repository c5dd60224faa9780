/*
 * Starts sharing for the tapped option when the user is logged in; otherwise it opens the login
 * screen. The share type is the position plus one, so the first option is type 1. If cached user
 * info already has an invite code it shares at once; otherwise it loads the user info first.
 */
package com.norrerio.ui.mine.share;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.P2PApplication;
import com.norrerio.ui.login.LoginActivity;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

	final ShareFragment fragment;
	
	ShareItemClickListener (ShareFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		if(P2PApplication.getInstance().isLogined()){
			fragment.shareType = position + 1;
			if(null != fragment.userInfo && null != fragment.userInfo.getInviteCode()){
				fragment.shareByType();
			}else{
				fragment.loadUserInfo();
			}
		}else{
			Intent intent = new Intent(fragment.context, LoginActivity.class);
			fragment.startActivity(intent);
		}
	}
}
