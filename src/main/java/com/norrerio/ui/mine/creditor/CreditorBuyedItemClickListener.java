/*
 * Opens CreditorBuyedDetailActivity for a tapped list row and passes the whole record under the
 * "creditor" extra; the fragment installs it on its list view.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.CreditorBuyed;
import com.norrerio.ui.investment.finances.CreditorBuyedDetailActivity;

class CreditorBuyedItemClickListener implements AdapterView.OnItemClickListener {

  final CreditorBuyedFragment fragment;

  CreditorBuyedItemClickListener(CreditorBuyedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The record is read back from the parent's adapter, and passing it to putExtra requires
    // CreditorBuyed to be Serializable or Parcelable.
    CreditorBuyed creditor = (CreditorBuyed) parent.getAdapter()
        .getItem(position);

    Intent detail = new Intent(fragment.getActivity(),
        CreditorBuyedDetailActivity.class);
    detail.putExtra("creditor", creditor);

    fragment.startActivity(detail);
  }
}
