package com.aa.android.booking

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.data2.booking.model.Action
import com.aa.data2.booking.model.BookingError
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse

/**
 * The error shown when a booking call fails and neither the failure nor the response body names
 * a better one.
 */
fun getDefaultError(): BookingError = BookingError(
    AALibUtils.get().getString(R.string.default_error_code_modal),
    AALibUtils.get().getString(R.string.default_error_type_modal),
    AALibUtils.get().getString(R.string.default_error_title_modal),
    AALibUtils.get().getString(R.string.default_error_message_modal),
    listOf(Action(AALibUtils.get().getString(R.string.default_error_action_name_ok_modal), null))
)

/**
 * The error for a failed call that never got an answer (no connection or a timeout); null for
 * every other failure, whose response body or the default error applies instead.
 */
fun DataResponse.Error<*>.getErrorFor(): BookingError? = when (dataError) {
    is DataError.NO_CONNECTION, is DataError.TIMEOUT -> getDefaultError().copy(
        title = AALibUtils.get().getString(R.string.error_no_internet_title),
        message = AALibUtils.get().getString(R.string.error_no_internet_message),
    )
    else -> null
}
