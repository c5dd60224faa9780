/*
 * Maps the position of a tapped menu cell to the screen it opens, so cases 0 to 8 must match the
 * order of the fragment's menu arrays. Positions 0 and 7 open WebViewActivity at a fixed URL.
 * Position 1 opens one of two pages depending on whether a cookie is cached in user preferences.
 * The other positions start native activities, and any position outside 0 to 8 does nothing.
 */
package com.norrerio.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.P2PApplication;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.jiashi.JiaShiWebViewActivity;
import com.norrerio.ui.mine.invest.MyInvestMentActiviy;
import com.norrerio.ui.mine.news.NewsActivity;
import com.norrerio.ui.mine.trade.TradeRecordActivity;
import com.norrerio.ui.setting.AboutActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Urls;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MyFragment fragment;

	MenuItemClickListener(MyFragment fragment) { this.fragment = fragment; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0:
				Intent investIntent = new Intent(fragment
						.getActivity(), WebViewActivity.class);
				// The fragment receives both the URL and the intent before startActivity, so
				// anything it adds to the intent must be done before it returns.
				investIntent.putExtra("linkUrl",Urls.FIRST_MENU_URL);
				fragment.getWebviewTitle(Urls.FIRST_MENU_URL,investIntent);
				fragment.getActivity().startActivity(investIntent);
				break;
			case 1:
				// The cached value is kept in fragment.message. A missing entry yields the default
				// "", which takes the first branch below.
				fragment.message = P2PApplication.getInstance().userPrefs.getString("jia_cookie","");// 先从缓存里拿到cookie
				// With no cookie, the prompt page under the base URL opens with the extra
				// "isUser". With a cookie, the logged-in URL opens with the differently named
				// extra "isUsers".
				if (TextUtils.isEmpty(fragment.message)) {// 再判断是否存在已成功获取到的cookie
					Intent jiaIntent = new Intent(fragment.getActivity(), JiaShiWebViewActivity.class);
					jiaIntent.putExtra("linkUrl", BroadcastActions.JIASHI_BASE_URL + "/#!jfappprompt");
					jiaIntent.putExtra("isAllScreen", false);
					jiaIntent.putExtra("isUser", true);
					jiaIntent.putExtra("autoTitle", true);
					fragment.getActivity().startActivity(jiaIntent);
				} else {
					Intent jiaIntent = new Intent(fragment.getActivity(), JiaShiWebViewActivity.class);
					jiaIntent.putExtra("linkUrl", Urls.JIASHI_LOGGED_IN_URL);
					jiaIntent.putExtra("isAllScreen", false);
					jiaIntent.putExtra("autoTitle", true);
					jiaIntent.putExtra("isUsers", true);
					fragment.getActivity().startActivity(jiaIntent);
				}
				break;
			case 2:// 我的理财
				// This reuses the investIntent variable declared in case 0, which is legal because
				// all cases of a switch share one scope.
				investIntent = new Intent(fragment.getActivity(), MyInvestMentActiviy.class);
				fragment.getActivity().startActivity(investIntent);
				break;
			case 3:// 交易记录
				Intent tradeIntent = new Intent(fragment.getActivity(),
				TradeRecordActivity.class);
				fragment.getActivity().startActivity(tradeIntent);
				break;
			case 4:// 账户安全
				Intent manageIntent = new Intent(fragment
						.getActivity(), SecurityInfoActivity.class);
				fragment.getActivity().startActivity(manageIntent);
				break;
			case 5:// 系统消息
				Intent transferIntent = new Intent(fragment.getActivity(),
						NewsActivity.class);
				fragment.getActivity().startActivity(transferIntent);
				break;
			case 6:// 意见反馈
				Intent feedIntent = new Intent(fragment.getActivity(),
						FeedBackActivity.class);
				fragment.getActivity().startActivity(feedIntent);
				break;
			case 7:// 关于我们
				Intent webIntent = new Intent(fragment
						.getActivity(), WebViewActivity.class);
				webIntent.putExtra("linkUrl", Urls.ABOUT_US_URL);
				// Unlike position 0, this page gets a fixed title. Position 8 opens the native
				// AboutActivity instead.
				webIntent.putExtra("title", "关于我们");
				fragment.getActivity().startActivity(webIntent);
				break;
			case 8:
				Intent aboutIntent = new Intent(fragment
						.getActivity(), AboutActivity.class);
				fragment.getActivity().startActivity(aboutIntent);
				break;
		}
	}
}
