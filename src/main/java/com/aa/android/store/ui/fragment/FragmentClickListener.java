/*
 * Routes view clicks to a handler chosen by the integer kind fixed at construction, casting the
 * stored fragment to the type that handler needs. The listener keeps a strong reference to its
 * fragment for as long as a view holds the listener.
 */
package com.aa.android.store.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One view listener for several fragments, chosen by kind. Kinds 3 to 12 require a
 * PaymentReviewFragment and any other kind a FaresTaxesFeesDialogFragment. A mismatched fragment
 * fails the cast at click time, not at construction.
 */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Fixed per instance and read on every click; no range check is made, so an unlisted value
     * reaches the default branch.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case passes the clicked view along with the fragment and returns at once, so
        // exactly one handler runs per click.
        switch (this.kind) {
            case 3:
                // Kinds 3 to 12 go to the fragment's static handlers.
                PaymentReviewFragment.onPurchaseClicked((PaymentReviewFragment) this.fragment, view);
                return;
            case 4:
                PaymentReviewFragment.onConfirmClicked((PaymentReviewFragment) this.fragment, view);
                return;
            case 5:
                PaymentReviewFragment.showTaxBreakoutDialog((PaymentReviewFragment) this.fragment, view);
                return;
            case 6:
                PaymentReviewFragment.onReservationFaqClicked((PaymentReviewFragment) this.fragment, view);
                return;
            case 7:
                PaymentReviewFragment.onBagsFeeLinkClicked((PaymentReviewFragment) this.fragment, view);
                return;
            case 8:
                PaymentReviewFragment.onAddNewCardClicked((PaymentReviewFragment) this.fragment, view);
                return;
            case 9:
                PaymentReviewFragment.onCancelButtonClicked((PaymentReviewFragment) this.fragment, view);
                return;
            case 10:
                PaymentReviewFragment.onTermsClicked((PaymentReviewFragment) this.fragment, view);
                return;
            case 11:
                PaymentReviewFragment.onTermsAndConditionsClicked((PaymentReviewFragment) this.fragment, view);
                return;
            case 12:
                PaymentReviewFragment.onTermsLinkClicked((PaymentReviewFragment) this.fragment, view);
                return;
            // Kinds below 3 or above 12, negatives included, close the dialog fragment, and the
            // view is not used.
            default:
                ((FaresTaxesFeesDialogFragment) this.fragment).dismiss();
                return;
        }
    }
}
