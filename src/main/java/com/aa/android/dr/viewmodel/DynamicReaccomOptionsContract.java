/*
 * Only declares the two interfaces and holds no behaviour, so an implementation must supply every
 * method. The view receives ready-made models such as OriginalFlightWidget.Content and
 * ReaccommodationChoices rather than raw reservation data.
 */
package com.aa.android.dr.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.aa.android.dr.model.ReaccomDetails;
import com.aa.android.dr.model.ReaccommodationChoices;
import com.aa.android.dr.view.OriginalFlightWidget;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.servicerecovery.model.AlternateFlightsResponse;
import com.aa.android.util.KeyValuePair;
import com.aa.android.widget.multimessage.model.MultiMessageModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The reaccommodation options screen as view (ReaccomFlightOptionsActivity) and presenter
 * (DynamicReaccomOptionsPresenter): what the presenter shows and what the screen reports.
 */
public interface DynamicReaccomOptionsContract {

    interface View {
        Context getContext();

        Application getApplication();

        FlightData getFlightData();

        /**
         * getApplication and startActivityForResult have the same signatures as Activity's own
         * methods, so an Activity implementing this interface satisfies them without extra code.
         */
        void startActivityForResult(Intent intent, int requestCode);

        void setToolbarTitle(String title);

        void setHeader(String text);

        void setRecordLocator(String text);

        void setDetails(boolean visible);

        void setCalendarDate(Date departureDate);

        void setReaccomHelpMessage(String message);

        void setReaccomFlightVisibility(boolean visible);

        /**
         * The content is what OriginalFlightWidget.setupContent displays; its newFlight flag
         * decides whether the card shows the continue button.
         */
        void showOriginalFlightDetails(OriginalFlightWidget.Content origFlight);

        void showReaccomFlightDetails(OriginalFlightWidget.Content reaccomFlight);

        /**
         * The choices may be a shortened list from getSubList, in which case hasMore reports that
         * further slices exist.
         */
        void showReaccommdationChoices(ReaccommodationChoices reaccomFlightOptions);

        void showAlternateFlightOptions(AlternateFlightsResponse alternateFlightsResponse);

        void setupReissue();

        void showLoadingDialog(Boolean show);

        void showCancelFlightDialog();

        void cancelTripUrl(String url);

        void cancelTripNativeUrl(String url);

        void showCancelTripIneligible(MultiMessageModel model);

        void showGenericError(MultiMessageModel model);
    }

    interface UserActionsListener {
        void load(@NonNull ReaccomDetails details);

        void loadDeniedBoarding(FlightData flightData);

        /**
         * reaccomItem has the same String-to-String map shape as
         * ReaccommodationChoices.analyticsData.
         */
        void onPostAnalytics(HashMap<String, String> reaccomItem, FlightData flightData);

        void onAlternateFlightSelection(Slice slice, String recordLocator, TravelerData travelerData);

        void onLoadMore();

        void onStop();

        ArrayList<KeyValuePair> getCancelPostParams();

        void onCancelFlight(String pnr, String firstName, String lastName);
    }
}
