/*
 * Callback the host activity implements to learn that the user closed the fulfillment confirmation
 * dialog.
 */
package com.aa.android.samedayflightchange.view;

import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.reservation.Slice;

public interface SameDayFlightChangeConfirmationDialogListener {

    void onCompletionOfSameDayFlightChangeOfferFulfillment(final OfferCategory offerCategory, Slice slice, String pnr, final boolean isInaptFlow);
}
