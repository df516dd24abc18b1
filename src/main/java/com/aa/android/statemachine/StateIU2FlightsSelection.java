/*
 * A state-machine state for the IU2 flights selection screen, built by passing
 * Screen.IU2_FLIGHTS_SELECTION to the StateBase constructor.
 */
package com.aa.android.statemachine;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.event.Screen;

@StabilityInferred(parameters = 0)
public final class StateIU2FlightsSelection extends StateBase {
    public static final int $stable = 0;

    public StateIU2FlightsSelection() {
        super(Screen.IU2_FLIGHTS_SELECTION);
    }
}
