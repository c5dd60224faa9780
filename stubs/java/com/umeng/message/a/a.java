// 替身 (stand-in): 友盟推送 SDK 的消息类 com.umeng.message.a.a（混淆后的 UMessage）；只有应用读取的字段。
package com.umeng.message.a;

import java.util.HashMap;
import java.util.Map;

public class a {

	/** 标题 (title) */
	public String g;
	/** 内容 (text) */
	public String h;
	/** 是否震动 (play_vibrate) */
	public boolean i;
	/** 是否闪灯 (play_lights) */
	public boolean j;
	/** 是否响铃 (play_sound) */
	public boolean k;
	/** 点击后打开的 activity 类名 (activity) */
	public String s;
	/** 附加参数 (extra) */
	public Map<String, String> u = new HashMap<String, String>();
}
