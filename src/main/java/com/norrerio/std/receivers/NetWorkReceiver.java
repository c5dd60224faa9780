/*
 * On each broadcast it receives, checks connectivity. Only when the network is up and the
 * application still holds no system config does it request the config again without encryption,
 * passing a ConfigCallback built on this receiver to handle the reply.
 */
package com.norrerio.std.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrerio.std.P2PApplication;
import com.norrerio.std.beans.SysConfig;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.NetworkUtils;

public class NetWorkReceiver extends BroadcastReceiver{

	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
		
		SysConfig sysConfig = P2PApplication.getInstance().getSysConfig();
		
		// reget sys config
		if (networkAvailable && sysConfig == null) {
			
			fetchConfig();
			
		}

		
	}

	private void fetchConfig() {
		
		String url = "https://www.p2p-lending.example/app/user/v1/getconfig";
		
		HttpClient.getInstance().noEncrypGet(url, new ConfigCallback(this));
		
	}
}
