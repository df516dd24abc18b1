package com.aa.android.store.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One view listener for several fragments, chosen by kind. Kinds 0 to 12 require a
 * PaymentReviewFragment and any other kind a FaresTaxesFeesDialogFragment. A mismatched fragment
 * fails the cast at click time, not at construction.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment2, int i) {
        this.kind = i;
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns at once, so exactly one handler runs per click.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 go to the nested handlers, and 3 to 12 go to the fragment's own
                // static handlers.
                PaymentReviewFragment$onCreateView$1$onChanged$1$onChanged$1.onFirstButtonClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 1:
                PaymentReviewFragment$onCreateView$1$onChanged$1$onChanged$1.onSecondButtonClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 2:
                PaymentReviewFragment$onCreateView$1$onChanged$1$onChanged$1.onThirdButtonClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 3:
                PaymentReviewFragment.onFirstViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 4:
                PaymentReviewFragment.onSecondViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 5:
                PaymentReviewFragment.onThirdViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 6:
                PaymentReviewFragment.onFourthViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 7:
                PaymentReviewFragment.onFifthViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 8:
                PaymentReviewFragment.onSixthViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 9:
                PaymentReviewFragment.onSeventhViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 10:
                PaymentReviewFragment.onEighthViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 11:
                PaymentReviewFragment.onNinthViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            case 12:
                PaymentReviewFragment.onTenthViewClick((PaymentReviewFragment) this.fragment, view);
                return;
            default:
                // Every unlisted kind, negatives included, lands here.
                FaresTaxesFeesDialogFragment.onViewClick((FaresTaxesFeesDialogFragment) this.fragment, view);
                return;
        }
    }
}
