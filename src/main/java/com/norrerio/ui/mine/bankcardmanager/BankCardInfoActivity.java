/*
 * Fills a bank card detail screen from the BankCard in the cardInfo extra. Missing text fields
 * show as empty strings through textOf, and an empty branch falls back to the opening sub-bank.
 * The icon URL is the system config's image prefix plus the card's icon path.
 */
package com.norrerio.ui.mine.bankcardmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BankCard;
import com.norrerio.ui.common.BaseActivity;

/**
 * 银行卡详情
 */
public class BankCardInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_info);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.tv_title)).setText("银行卡详情");
		BankCard card = (BankCard) getIntent().getSerializableExtra("cardInfo");
		// Without a card the title is still set, but every other view keeps its layout default.
		if (card == null) {
			return;
		}
		((TextView) findViewById(R.id.bank_card_info_name)).setText(card.getBankName());
		((TextView) findViewById(R.id.bank_card_info_number)).setText(card.getCardNum());
		((TextView) findViewById(R.id.bank_card_info_region)).setText(
				textOf(card.getOpenProvince()) + textOf(card.getOpenCity()));
		((TextView) findViewById(R.id.bank_card_info_branch)).setText(
				TextUtils.isEmpty(card.getBranch()) ? textOf(card.getOpenSubBank()) : card.getBranch());
		((TextView) findViewById(R.id.bank_card_info_limit)).setText("单笔限额" + textOf(card.getLimit_single())
				+ "，单日限额" + textOf(card.getLimit_day()) + "，单月限额" + textOf(card.getLimit_month()));
		// The prefix stays empty when no system config is loaded, so the icon path is used as it
		// is.
		String imageUrlPre = "";
		if (P2PApplication.getInstance().getSysConfig() != null) {
			imageUrlPre = P2PApplication.getInstance().getSysConfig().getImageUrlPre();
		}
		ImageLoader.getInstance().displayImage(imageUrlPre + card.getIcon(),
				(ImageView) findViewById(R.id.bank_card_info_icon));
	}

	/**
	 * Null becomes empty text so that concatenation never prints "null"; province "A" with a null
	 * city shows just "A".
	 */
	private static String textOf(String s) {
		return s == null ? "" : s;
	}
}
