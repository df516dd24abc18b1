/*
 * Pairs a view that can show the original flight's summary and a list of other flight offers, and
 * that exposes its activity, context and resources, with a listener whose single action triggers
 * loading data.
 */
package com.aa.android.samedayflightchange.contract;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeOriginalFlightWidget;

public interface SameDayFlightChangeContract {

	interface View {

		void showOriginalFlightDetails(SameDayFlightChangeOriginalFlightWidget.Content orignalFlightContent);

		Activity getActivity();

		Context getContext();

		Resources getResources();

		void showOtherFlightOptions(SameDayFlightChangeOffer sdfcOffer);
	}

	interface UserActionsListener {
		void loadData();
	}
}
