/*
 * Handles a rebooking confirmation response. An error shows a dialog with its message, a success
 * updates the view model's status together with the scheduled departure, and loading does nothing.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.dr.model.ReaccomStatus
import com.aa.dataretrieval2.DataResponse
import java.time.OffsetDateTime

internal class RebookConfirmationHandler(
    private val model: DynamicReaccomViewModel,
    private val scheduledDeparture: OffsetDateTime?
) {
    suspend operator fun invoke(rebookConfirmation: DataResponse<ReaccomStatus>) {
        when (rebookConfirmation) {
            is DataResponse.Error -> {
                model.state.updateDisplayDialog(rebookConfirmation.message)
            }
            is DataResponse.Loading -> Unit
            is DataResponse.Success -> {
                model.updateStatus(
                    rebookConfirmation.toData(),
                    scheduledDeparture
                )
            }
        }
    }
}
