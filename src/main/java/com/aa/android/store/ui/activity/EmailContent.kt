/*
 * Composable wrapper that reads the email section's state holders and renders the Email composable
 * with their current values. Edits to the field flow back through EmailChangeHandler to the store
 * view model, which in turn updates the text state read here.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.aa.android.store.ui.compose.Email

internal class EmailContent(
    private val emailBringIntoViewRequester: BringIntoViewRequester,
    private val emailShowState: State<Boolean>,
    private val emailTextFieldValueState: State<TextFieldValue?>,
    private val paymentIdSelectedIsGpayState: State<Boolean?>,
    private val emailIsValidState: State<Boolean>,
    private val storeActivity: StoreActivity
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Reading each State's value here subscribes this composition to it, so a change to any of
        // them recomposes the email section. A null text value falls back to an empty
        // TextFieldValue, and a new EmailChangeHandler is built on every recomposition.
        Email(
            emailShowState.value,
            emailTextFieldValueState.value ?: TextFieldValue(),
            paymentIdSelectedIsGpayState.value,
            emailIsValidState.value,
            emailBringIntoViewRequester,
            EmailChangeHandler(storeActivity)
        )
    }
}
