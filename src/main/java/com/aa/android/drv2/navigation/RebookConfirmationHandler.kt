/*
 * Lets a callback that takes a string ask the view model to request rebook confirmation.
 */
package com.aa.android.drv2.navigation

import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel

internal class RebookConfirmationHandler(private val viewModel: DynamicReaccomViewModel) {

    operator fun invoke(it: String) {
        viewModel.requestRebookConfirmation()
    }
}
