/*
 * A link span for letter bodies that opens its target in ThirdWebPageActivity, titled with the
 * letter screen's title string.
 */
package com.norrerio.ui.mine.letter;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.ui.login.ThirdWebPageActivity;

// 站内信内容Link方法
class LetterLinkSpan extends ClickableSpan {
	final LetterAdapter adapter;
	private String url;

	LetterLinkSpan(LetterAdapter adapter, String url) {
		this.adapter = adapter;
		if (!url.contains("http://") && !url.contains("https://")
				&& P2PApplication.getInstance().getSysConfig() != null) {
			this.url = P2PApplication.getInstance().getSysConfig()
					.getImageUrlPre()
					+ url;
		} else {
			this.url = url;
		}
	}

	@Override
	public void onClick(View widget) { // 在网页页面中打开链接
		// adapter.context is the LetterInStationActivity, so no new-task flag is set.
		Intent intent = new Intent(adapter.context, ThirdWebPageActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", adapter.context.getString(R.string.tv_message_letter));
		adapter.context.startActivity(intent);
	}
}
