/*
 * Carries the state of a reservation update: None holds nothing, Success holds the response, and
 * Error holds the throwable. The other field is null in each case.
 */
package com.aa.android.international.model

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.model.reservation.UpdateResResponse

@StabilityInferred(parameters = 0)
sealed class UpdateResStatus(val resResponse: UpdateResResponse?, val error: Throwable?) {
    class None: UpdateResStatus(null, null)

    class Success(response: UpdateResResponse): UpdateResStatus(response, null)

    class Error(throwable: Throwable): UpdateResStatus(null, throwable)
}
