/*
 * Remembers the dialog and the province a city request was made for, so showCities can match the
 * reply. The list is parsed and shown only when the result code equals "000000". Other codes are
 * dropped silently, and a connection failure is only logged.
 */
package com.norrerio.widgets.wheel;

import com.norrerio.beans.Region;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ResponseParser;

/**
 * 某省的市列表的应答
 */
class CityListCallback extends HttpCallback {

	final ChangeAddressDialog dialog;
	final Region province;

	CityListCallback(ChangeAddressDialog dialog, Region province) {
		this.dialog = dialog;
		this.province = province;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			dialog.showCities(province, ResponseParser.getInstance().parseProviceInfo(result.data));
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		Logger2.e("城市列表加载失败", exception);
	}
}
