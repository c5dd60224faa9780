/*
 * Item click for a drop-down popup in GoodsDetailsActivity. The tapped position indexes datas, so
 * datas must line up with the popup adapter's rows. The chosen string is written into the target
 * view before the popup is dismissed.
 */
package com.norrerio.std.ui.moneymanage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉列表中选中的一项填入输入框
 */
class TextViewItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsDetailsActivity activity;
	final TextView target;
	final List<String> datas;
	final PopupWindow popWindow;

	TextViewItemClickListener(GoodsDetailsActivity activity, TextView target, List<String> datas, PopupWindow popWindow) {
		this.activity = activity;
		this.target = target;
		this.datas = datas;
		this.popWindow = popWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		target.setText(datas.get(position));
		popWindow.dismiss();
	}
}
