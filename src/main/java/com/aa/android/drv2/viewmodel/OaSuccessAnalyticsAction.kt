/*
 * Reports a click on the OA success modal to analytics when invoked.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.drv2.DynamicReaccomAnalytics

internal class OaSuccessAnalyticsAction(
    private val model: DynamicReaccomViewModel
): () -> Unit {
    override fun invoke() {
        // The error code comes from the current analytics state, and an empty string is sent when
        // the state or its code is null.
        DynamicReaccomAnalytics.onClickOASuccessModal(
            "Modal",
            "You chose a flight on british airways",
            "modal",
            model.state.analyticsState.value?.errorCode ?: "",
            "View Res"
        )
    }
}
