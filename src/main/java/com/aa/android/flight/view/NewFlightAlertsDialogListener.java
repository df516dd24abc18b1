/*
 * Callback for learning that a same-day flight change offer has been fulfilled, given an optional
 * category, the slice to sync, a confirmation id and an eligibility flag.
 */
package com.aa.android.flight.view;

import androidx.annotation.Nullable;

import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.reservation.Slice;

public interface NewFlightAlertsDialogListener {
    void onCompletionOfSameDayFlightChangeOfferFulfillment(@Nullable final OfferCategory category, final Slice sliceToSync,
                                                           final String mConfirmationId, final boolean isPNREligible);
}
