/*
 * A state-machine state for the home screen; all it does is hand Screen.HOME to the StateBase
 * constructor.
 */
package com.aa.android.statemachine;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.event.Screen;

@StabilityInferred(parameters = 0)
public final class StateHome extends StateBase {
    public static final int $stable = 0;

    public StateHome() {
        super(Screen.HOME);
    }
}
