package com.aa.android.store.ui.fragment;

import androidx.lifecycle.Observer;

import com.aa.dataretrieval2.DataResponse;

/**
 * Kind 0 routes to the primary handler, and every other kind, 1 included, goes to the secondary
 * one. A value that is not a DataResponse fails the cast.
 */
public final class AddPaymentObserver implements Observer {
    public final int kind;
    public final AddPaymentFragment fragment;

    public AddPaymentObserver(AddPaymentFragment addPaymentFragment, int i) {
        this.kind = i;
        this.fragment = addPaymentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            AddPaymentFragment.onPaymentInfoResult(this.fragment, (DataResponse) obj);
        } else if (i != 1) {
            AddPaymentFragment.onPaymentTypesResult(this.fragment, (DataResponse) obj);
        } else {
            AddPaymentFragment.onPaymentTypesResult(this.fragment, (DataResponse) obj);
        }
    }
}
