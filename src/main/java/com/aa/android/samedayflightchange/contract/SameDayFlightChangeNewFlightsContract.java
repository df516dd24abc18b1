/*
 * Pairs a view that renders price and segment details for a chosen slice with a listener for two
 * actions: opening terms and conditions, and continuing with an offer category.
 */
package com.aa.android.samedayflightchange.contract;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.reservation.Slice;

public interface SameDayFlightChangeNewFlightsContract {

	interface View {
		void showPriceDetails(Slice slice);
		void showSegmentDetails(Slice slice);
		FragmentActivity getActivity();
		Resources getResources();
	}

	interface UserActionsListener {
		void onClickTermsAndConditions();
		void onClickContinueButton(OfferCategory offerCategory);
	}
}
