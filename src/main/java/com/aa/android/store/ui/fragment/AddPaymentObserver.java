/*
 * Lifecycle observer that forwards each changed value to one of two static result handlers on the
 * fragment it holds, chosen by its kind.
 */
package com.aa.android.store.ui.fragment;

import androidx.lifecycle.Observer;

import com.aa.dataretrieval2.DataResponse;

public final class AddPaymentObserver implements Observer {
    public final int kind;
    public final AddPaymentFragment fragment;

    public AddPaymentObserver(AddPaymentFragment addPaymentFragment, int kind) {
        this.kind = kind;
        this.fragment = addPaymentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Kind 0 goes to the payment info handler and any other kind to the payment types handler.
        // The value is cast to DataResponse, so any other type throws ClassCastException.
        if (kind == 0) {
            AddPaymentFragment.onPaymentInfoResult(this.fragment, (DataResponse) obj);
        } else if (kind != 1) {
            AddPaymentFragment.onPaymentTypesResult(this.fragment, (DataResponse) obj);
        } else {
            AddPaymentFragment.onPaymentTypesResult(this.fragment, (DataResponse) obj);
        }
    }
}
