/*
 * Observer for the flight card fragment that sends each value to a static handler chosen by id. Id
 * 0 passes an android.util.Pair to the travel hub bubble update, and any other id casts the value
 * to ConnectionInfo.
 */
package com.aa.android.flightinfo.view;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.aa.android.data.ConnectionInfo;

public final class FragmentEventObserver implements Observer {
    public final int observerId;
    public final AAFlightcardFragment fragment;

    public FragmentEventObserver(AAFlightcardFragment aAFlightcardFragment, int observerId) {
        this.observerId = observerId;
        this.fragment = aAFlightcardFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerId) {
            case 0:
                AAFlightcardFragment.onTravelHubBubbleUpdate(this.fragment, (Pair) obj);
                return;
            default:
                AAFlightcardFragment.onConnectionInfoUpdate(this.fragment, (ConnectionInfo) obj);
                return;
        }
    }
}
