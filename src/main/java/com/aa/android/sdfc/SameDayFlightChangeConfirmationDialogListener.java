package com.aa.android.sdfc;

import com.aa.android.model.reservation.Slice;

import org.jetbrains.annotations.Nullable;

/**
 * Handles the events triggered by the View Waitlist button and Got it button present in the SDFC DialogFragment
 */
public interface SameDayFlightChangeConfirmationDialogListener {

	/**
	 * Every argument may be null, so implementations must accept missing PNR, slice and category.
	 */
	void onCompletionOfSameDayFlightChangeOfferFulfillment(@Nullable String pnr, @Nullable Slice currentSlice, @Nullable String offerCategory, boolean showImpactedFlights);

	void setResultSuccess();
}
