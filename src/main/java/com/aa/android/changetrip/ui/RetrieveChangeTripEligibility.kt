/*
 * Only delegates to the view model's eligibility retrieval and holds no state.
 */
package com.aa.android.changetrip.ui

import com.aa.android.changetrip.ChangeTripViewModel

internal fun retrieveChangeTripEligibility(viewModel: ChangeTripViewModel) {
    viewModel.retrieveEligibility()
}
