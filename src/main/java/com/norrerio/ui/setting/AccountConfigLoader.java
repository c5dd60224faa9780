/*
 * Reads the bundled test_account_config.json asset line by line on whatever thread runs it, then
 * parses the text as a JSON array of AccountInfo into the activity's accounts field. After
 * accounts is set, it posts SetAccountListAdapterTask to the UI thread, so the list is built from
 * the parsed data.
 */
package com.norrerio.ui.setting;

import com.alibaba.fastjson.JSON;
import com.norrerio.utils.Logger2;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 
 * @类描述：读取本地json模拟账号的线程任务
 */
class AccountConfigLoader implements Runnable {
	final DebugAccountActivity activity;

	AccountConfigLoader(DebugAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BufferedReader reader = null;
		StringBuilder content = new StringBuilder();
		try {
			// Lines are joined with no separator, which JSON tolerates because newlines are only
			// whitespace. A failure while opening or reading is printed, and parsing then goes on
			// with whatever text was read.
			reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("test_account_config.json")));

			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				content.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger2.d(content.toString());

		activity.accounts = JSON.parseArray(content.toString(), AccountInfo.class);
		activity.runOnUiThread(new SetAccountListAdapterTask(this));
	}
}
