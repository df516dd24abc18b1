/*
 * Draws the add-payment button's single-line label in the theme's button style, choosing between
 * the add-card and update-card strings by whether the form data already holds a card.
 */
package com.aa.android.store.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aa.android.R

class AddPaymentMethodButtonLabel(private val addPaymentMethodForm: AddPaymentFormData) {
    @Composable
    operator fun RowScope.invoke() {
        // A null ccAdded means no card is on the form yet, so the add wording is used.
        val labelId = if (addPaymentMethodForm.ccAdded == null) {
            R.string.store_add_card
        } else {
            R.string.store_update_card
        }
        Text(
            text = stringResource(id = labelId),
            maxLines = 1,
            style = MaterialTheme.typography.button
        )
    }
}
