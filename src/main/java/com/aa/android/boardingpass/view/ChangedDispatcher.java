/*
 * Acts as a single androidx Observer for several observed values: the index fixed at construction
 * picks which static handler gets each change. That handler receives the stored target and the
 * emitted value, each cast to the type the handler takes. Indexes 0 to 5 have their own cases, and
 * any other index falls to the default branch. A target or value of the wrong type for its index
 * fails with a ClassCastException only when a change arrives.
 */
package com.aa.android.boardingpass.view;

import androidx.lifecycle.Observer;

import com.aa.android.boardingpass.viewmodel.FlightDataStatus;
import com.aa.android.flightcard.model.AircraftBannerModel;
import com.aa.android.flightcard.model.FlightCardPassengersModel;
import com.aa.android.flightcard.model.FlightCardRowModel;
import com.aa.android.flightcard.view.AircraftBanner;
import com.aa.android.flightcard.view.FlightCardPassengers;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.widget.callout.SingleViewCalloutManager;
import com.aa.android.widget.fullscreenlist.view.FullScreenListFragment;

import kotlin.jvm.functions.Function1;

public final class ChangedDispatcher implements Observer {
	public final int index;
    public final Object target;

    public ChangedDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

	@Override
	public final void onChanged(Object object) {
		switch (this.index) {
			case 0:
						// Case 0 casts the target to a Function1 and passes the value on uncast.
						com.aa.android.boardingpass.view.BoardingPassPassengerSelectionActivity.invokeObserverCallback((Function1)this.target, object);
						break;
			case 1:
						com.aa.android.boardingpass.view.BoardingPassProgressActivity.forwardFlightDataStatus((BoardingPassProgressActivity)this.target, (FlightDataStatus)object);
						break;
			case 2:
						com.aa.android.flightcard.view.AircraftBanner.bindModel((AircraftBanner)this.target, (AircraftBannerModel)object);
						break;
			case 3:
						com.aa.android.flightcard.view.FlightCardPassengers.refreshPassengers((FlightCardPassengers)this.target, (FlightCardPassengersModel)object);
						break;
			case 4:
						com.aa.android.flightcard.view.FlightCardRow.bindModel((FlightCardRow)this.target, (FlightCardRowModel)object);
						break;
			case 5:
						// Case 5 also passes the value uncast, with the target cast to a
						// SingleViewCalloutManager.
						com.aa.android.widget.callout.SingleViewCalloutManager.handleCalloutUpdate((SingleViewCalloutManager)this.target, object);
						break;
			default:
						// The default branch expects a String value and a FullScreenListFragment
						// target.
						com.aa.android.widget.fullscreenlist.view.FullScreenListFragment.onValueChanged((FullScreenListFragment)this.target, (String)object);
		}
	}
}
