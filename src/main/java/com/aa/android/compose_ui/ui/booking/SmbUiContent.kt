/*
 * Renders a top-aligned column inside AATheme with a travel-type indicator followed by a company
 * selector or a company-name view, chosen by isV2. An error dialog is added at the top while the
 * company model's show-error flag is true. Both the dialog's single button and its dismissal set
 * that flag to false, and the click callbacks are passed straight through to the child
 * composables.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.data2.booking.model.BookingError

@Composable
fun SmbContent(
    darkModeAllowed: Boolean,
    travelTypeUiModel: TravelTypeUiModel,
    isV2: Boolean,
    companyNameUiModel: CompanyNameUiModel,
    onTravelTypeClick: (TravelType) -> Unit,
    onCompanyClick: (String) -> Unit,
) {
    AATheme(darkModeAllowed) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The dialog is drawn only while this flag is true, so clearing it through
            // setShowError(false) is what removes the dialog.
            if (companyNameUiModel.observeShowError().value) {
                // Precondition: the error content must be a BookingError whenever the flag is
                // true, because this unchecked cast throws otherwise.
                val bookingError =
                    companyNameUiModel.observeErrorContent().value as BookingError
                val errorActions = bookingError.actions
                // Fall back to the default "OK" label when the error has no action of its own
                val actionName = errorActions?.firstOrNull()?.name
                        ?: stringResource(id = R.string.default_error_action_name_ok_modal)
                AADialog(
                    type = AileronColorType.fromString(bookingError.type),
                    title = bookingError.title,
                    message = bookingError.message,
                    buttons = listOf(Pair(actionName) { companyNameUiModel.setShowError(false) }),
                    onDismissRequest = { companyNameUiModel.setShowError(false) }
                )
            }

            TravelTypeIndicator(
                travelTypeUiModel = travelTypeUiModel,
                onTravelTypeClick = onTravelTypeClick
            )
            // When isV2 is true, the selector also receives onCompanyClick; the other branch shows
            // only the name and takes no callback.
            if (isV2) {
                CompanySelector(companyNameUiModel = companyNameUiModel,
                    onCompanyClick = onCompanyClick)
            } else {
                CompanyName(companyNameUiModel = companyNameUiModel)
            }
        }
    }
}
