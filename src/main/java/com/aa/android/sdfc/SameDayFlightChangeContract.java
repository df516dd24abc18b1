/*
 * Defines the contract between a same-day flight change screen and its logic. The view exposes its
 * Android activity, resources and context, and renders the original flight and an offer of other
 * flights. The listener triggers loading of that data.
 */
package com.aa.android.sdfc;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.aa.data2.entity.manage.sdfc.SDFCOffer;

public interface SameDayFlightChangeContract {

    interface View {
        Activity getActivity();

        Resources getResources();

        Context getContext();

        void showOriginalFlightDetails(SameDayFlightChangeOriginalFlightWidget.Content content);

        void showOtherFlightOptions(SDFCOffer sdfcOffer);

    }

    interface UserActionsListener {
        void loadData();
    }
}
