/*
 * Opens the investment detail screen when a row of the fragment's investment list is tapped. The
 * tapped item's id is passed to NewInvestDetailActivity under the extra key "investId".
 */
package com.norrerio.ui.mine.invest;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.Bid2;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;

/*
 * 
 * <p>投资列表项点击</p>
 * 
 */
class InvestItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The activity is started through the fragment, so results come back to the fragment.
     */
    final MyInvestFragment fragment;

    InvestItemClickListener(MyInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, so this cast requires every adapter item to
        // be a Bid2.
        Bid2 invest = (Bid2) parent.getAdapter().getItem(position);
        Intent intent = new Intent(fragment.getActivity(), NewInvestDetailActivity.class);
        intent.putExtra("investId", invest.getId());
        fragment.startActivity(intent);
    }
}
