/*
 * Per-row holder kept in the view tag, holding the server button.
 */
package com.norrerio.ui.setting;

import android.widget.Button;

class ViewHolder {

	Button button;// 服务器地址按钮

}
