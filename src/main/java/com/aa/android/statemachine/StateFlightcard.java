/*
 * A state-machine state for the flight card screen, built by passing Screen.FLIGHT_CARD to the
 * StateBase constructor.
 */
package com.aa.android.statemachine;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.event.Screen;

@StabilityInferred(parameters = 0)
public final class StateFlightcard extends StateBase {
    public static final int $stable = 0;

    public StateFlightcard() {
        super(Screen.FLIGHT_CARD);
    }

    public final void addBags() {
    }
}
