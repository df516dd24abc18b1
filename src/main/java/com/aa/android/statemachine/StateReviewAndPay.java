/*
 * A state-machine state for the review and pay screen; all it does is give Screen.REVIEW_AND_PAY
 * to StateBase.
 */
package com.aa.android.statemachine;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.event.Screen;

@StabilityInferred(parameters = 0)
public final class StateReviewAndPay extends StateBase {
    public static final int $stable = 0;

    public StateReviewAndPay() {
        super(Screen.REVIEW_AND_PAY);
    }
}
