/*
 * A state-machine state for the second review and pay screen; all it does is give
 * Screen.REVIEW_AND_PAY2 to StateBase.
 */
package com.aa.android.statemachine;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.event.Screen;

@StabilityInferred(parameters = 0)
public final class StateReviewAndPay2 extends StateBase {
    public static final int $stable = 0;

    public StateReviewAndPay2() {
        super(Screen.REVIEW_AND_PAY2);
    }
}
