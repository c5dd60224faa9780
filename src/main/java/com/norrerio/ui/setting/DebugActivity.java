/*
 * Debug screen with a log switch and a host list. The switch starts from the "isLogEnabled" flag
 * in the "debug" preferences and reports changes to DebugLogToggleListener. LoadDebugConfigTask is
 * started on TaskExecutor. parseItems uses fastjson to turn a JSON array string into HostInfo
 * objects.
 */
package com.norrerio.ui.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.TaskExecutor;

import java.util.List;

public class DebugActivity extends BaseActivity{

	List<HostInfo> items;
	HostListAdapter itemAdapter;
	ListView list;
	private Switch logSwitch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug);
		initViews();
		loadData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		list = (ListView)findViewById(R.id.debug_list);
		logSwitch = (Switch) findViewById(R.id.debug_log_switch);
		SharedPreferences debug = getSharedPreferences("debug", MODE_PRIVATE);
		// Logging shows as off when the flag has never been saved.
		logSwitch.setChecked(debug.getBoolean("isLogEnabled", false));
		
		logSwitch.setOnCheckedChangeListener(new DebugLogToggleListener(this));
	}

	private void loadData() {
		TaskExecutor.executeOnExecutor(new LoadDebugConfigTask(this));
	}

	final List<HostInfo> parseItems(String res) {
		// A JSON array of two objects yields a list of two HostInfo entries.
		return JSON.parseArray(res, HostInfo.class);
	}

}
