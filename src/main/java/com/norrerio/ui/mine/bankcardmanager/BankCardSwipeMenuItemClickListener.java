/*
 * Handles the delete action swiped open on a card row. It records the card on the activity and
 * posts an unbind request for that card's id.
 */
package com.norrerio.ui.mine.bankcardmanager;

import com.norrerio.http.RequestParams;
import com.norrerio.widgets.swipemenulv.SwipeMenu;
import com.norrerio.widgets.swipemenulv.SwipeMenuListView;

class BankCardSwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final BankCardManageActivity activity;

	BankCardSwipeMenuItemClickListener(BankCardManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

		// Stored on the activity before the request is sent.
		activity.selectedCard = activity.bankCards.get(position);

		activity.requestParams = new RequestParams();
		activity.requestParams.put("backCardId", activity.bankCards.get(position).getId());
		// Type 2 is the code that BankCardManageCallback maps to handleDeleteResult.
		activity.postRequest("/user/v1/bankUnbindBankCard", activity.requestParams, 2);

		return false;
	}
}
