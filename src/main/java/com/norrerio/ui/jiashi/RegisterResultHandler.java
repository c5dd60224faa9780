/*
 * Receives RegisterThread results for a JiaShiWebViewClient. Message 1 shows the failure text and
 * closes the activity. Message 2 shows the success text, re-syncs the "jia_cookie" cookies and
 * closes the activity; when reopenOnAuth is set, it then opens a new JiaShiWebViewActivity on the
 * user page.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.Urls;

class RegisterResultHandler extends Handler {
	final JiaShiWebViewClient client;

	RegisterResultHandler(JiaShiWebViewClient client) {
		this.client = client;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			String pre = (String)msg.obj;
			ToastUtils.getInstant().show(pre);
			client.activity.finish();
			break;
		case 2:
			pre = (String)msg.obj;
			ToastUtils.getInstant().show(pre);
			client.SynWebCookies();
			if(client.reopenOnAuth){
				client.activity.finish();
				Intent intent = new Intent(client.activity, JiaShiWebViewActivity.class);
				intent.putExtra("linkUrl", Urls.JIA_USER_URL);
				intent.putExtra("isAllScreen", false);
				intent.putExtra("autoTitle", true);
				intent.putExtra("isUsers", true);
				client.activity.startActivity(intent);
			}else{
				client.activity.finish();
			}
			break;
		default:
			break;
		}
	}
}
