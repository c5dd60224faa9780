/*
 * A province and city picker dialog. onCreate fills the province wheel from the given list,
 * preselecting the name passed to setAddress, and requests that province's cities from the server.
 * Each time the province wheel stops, ProvinceScrollListener requests them again. CityListCallback
 * hands the reply to showCities, which drops it if the selected province has changed in the
 * meantime. Confirm reports the selected province and city when both exist, and either button
 * dismisses the dialog. setAddress must come before onCreate runs for the preselection to apply.
 */
package com.norrerio.widgets.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norrerio.R;
import com.norrerio.beans.Region;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.widgets.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择对话框：左边的滚轮选省，右边的滚轮选该省的市（向平台查询），确定后回调
 */
public class ChangeAddressDialog extends Dialog implements View.OnClickListener {

	private final List<Region> provinces;
	/**
	 * Starts empty, so confirm reports nothing until the first city list arrives.
	 */
	List<Region> cities = new ArrayList<Region>();
	WheelView provinceWheel;
	WheelView cityWheel;
	private String provinceName;
	private String cityName;
	private OnAddressChangedListener onAddressChangedListener;

	public ChangeAddressDialog(Context context, List<Region> provinces) {
		super(context, R.style.custom_dialog);
		this.provinces = provinces;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_myinfo_changeaddress);
		provinceWheel = (WheelView) findViewById(R.id.wv_address_province);
		cityWheel = (WheelView) findViewById(R.id.wv_address_city);
		findViewById(R.id.btn_myinfo_sure).setOnClickListener(this);
		findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);
		// indexOf returns 0 when the name is null or not found, so the first province is selected.
		int index = indexOf(provinces, provinceName);
		provinceWheel.setViewAdapter(new RegionTextAdapter(getContext(), provinces, index));
		provinceWheel.setCurrentItem(index);
		provinceWheel.addScrollingListener(new ProvinceScrollListener(this));
		loadCities();
	}

	/** 初始选中的省、市（按名称） */
	public void setAddress(String province, String city) {
		provinceName = province;
		cityName = city;
	}

	public void setOnAddressChangedListener(OnAddressChangedListener onAddressChangedListener) {
		this.onAddressChangedListener = onAddressChangedListener;
	}

	final Region getSelectedProvince() {
		// Null only when the province list is empty. Otherwise returns the entry at the wheel's
		// index.
		return provinces.isEmpty() ? null : provinces.get(provinceWheel.getCurrentItem());
	}

	/** 查询当前省的市 */
	final void loadCities() {
		Region province = getSelectedProvince();
		if (province != null) {
			RequestParams params = new RequestParams();
			// The province's id is sent as subRegionId.
			params.put("subRegionId", province.getId());
			// Every call starts a new request, and replies can arrive in any order. showCities
			// sorts this out by comparing provinces.
			HttpClient.getInstance().post("/platinfo/v1/regionProsOrCitysList", params,
					new CityListCallback(this, province));
		}
	}

	/** 显示查到的市；省已换过时不再显示 */
	final void showCities(Region province, List<Region> list) {
		// Compares by reference. Example: a reply for province A that arrives while the wheel
		// shows B is ignored.
		if (province != getSelectedProvince()) {
			return;
		}
		cities = list;
		int index = indexOf(list, cityName);
		// The preset city name is used once. Later province changes start at the first city.
		cityName = null;
		cityWheel.setViewAdapter(new RegionTextAdapter(getContext(), list, index));
		cityWheel.setCurrentItem(index);
	}

	private static int indexOf(List<Region> regions, String name) {
		for (int i = 0; i < regions.size(); i++) {
			// Entries with a null name are skipped. A null name to search for matches nothing and
			// gives 0.
			if (regions.get(i).getName() != null && regions.get(i).getName().equals(name)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		// With no cities loaded or no listener, nothing is reported, but the dialog still closes.
		if (v.getId() == R.id.btn_myinfo_sure && onAddressChangedListener != null && getSelectedProvince() != null
				&& !cities.isEmpty()) {
			onAddressChangedListener.onAddressChanged(getSelectedProvince(), cities.get(cityWheel.getCurrentItem()));
		}
		dismiss();
	}
}
