/*
 * Copies each value chosen on a wheel picker into the TextView given at construction, replacing
 * the text it held.
 */
package com.norrerio.ui.mine;

import android.widget.TextView;

import com.norrerio.widgets.wheel.OnSingleChangedListener;

class AddressChangeListener implements OnSingleChangedListener {

    /**
     * The view set once at construction and rewritten on every change.
     */
    final TextView addressView;

    final BusinessCertificationActivity activity;

    AddressChangeListener(BusinessCertificationActivity activity, TextView addressView) {
        this.activity = activity;
        this.addressView = addressView;
    }

    @Override
    public void onAddressChanged(String value) {
        addressView.setText(value);
    }
}
