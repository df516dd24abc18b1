/*
 * Defines the contract for the new-flights screen. The view shows a slice's price and segment
 * details, and the listener handles the continue action for a chosen offer category and the
 * terms-and-conditions tap.
 */
package com.aa.android.sdfc;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.reservation.Slice;

public interface SameDayFlightChangeNewFlightsContract {

    interface View {
        FragmentActivity getActivity();

        Resources getResources();

        void showPriceDetails(Slice iSlice);

        void showSegmentDetails(Slice iSlice);
    }

    interface UserActionsListener {
        void onClickContinueButton(final OfferCategory iSelectedOffer);

        void onClickTermsAndConditions();
    }
}
