/*
 * Opens the web wrapper by sending the view model's web wrapper form data through hostNavigate
 * when invoked.
 */
package com.aa.android.booking.search.chooseflights

import com.aa.android.booking.BookingViewModel

internal class WebWrapperNavigation(
    private val hostNavigate: (Navigate) -> Unit,
    private val viewModel: BookingViewModel
) : () -> Unit {
    override operator fun invoke() {
        hostNavigate.invoke(Navigate.WebWrapper(viewModel.webWrapperFormData()))
    }
}
