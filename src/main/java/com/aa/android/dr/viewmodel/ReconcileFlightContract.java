/*
 * Declares the two sides of the reconcile screen. ReconcileFlightPresenter drives the View
 * methods, and the screen calls the listener methods.
 */
package com.aa.android.dr.viewmodel;

import android.content.Context;

import com.aa.android.dr.model.ReconcileFlightData;
import com.aa.android.model.reaccom.ReaccomNotification;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.widget.ReaccomFlightAlert;

import java.util.List;

/**
 * The reconcile (confirm the new flight) screen as view (ReconcileFlightActivity) and presenter
 * (ReconcileFlightPresenter).
 */
public interface ReconcileFlightContract {

    interface View {
        Context getContext();

        void setSliceInformation(String departureAirport, String arrivalAirport, String departureDate);

        void setFlightAlerts(List<ReaccomFlightAlert.Content> alerts);

        void setNotifications(List<ReaccomNotification> notifications);

        void onRebookLoadingStart(String changeFlightText);

        /**
         * ReconcileFlightPresenter passes the reply's vector id here.
         */
        void onRebookFinished(String transactionId);

        /**
         * errorType can be null, since the presenter passes null when the request failed or
         * returned no success status.
         */
        void onRebookError(String errorType, String errorTitle, String errorMessage);
    }

    interface UserActionsListener {
        /**
         * Must come before onPostAnalytics in ReconcileFlightPresenter, which posts nothing while
         * no flight data is set.
         */
        void onActivityCreated(ReconcileFlightData flightData);

        void load(Slice slice);

        void onPostAnalytics();

        void reissue(TravelerData travelerData, String recordLocator);

        void rebook(TravelerData travelerData, String recordLocator, Slice slice);

        void onStop();
    }
}
