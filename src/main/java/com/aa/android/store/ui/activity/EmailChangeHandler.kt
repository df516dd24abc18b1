/*
 * Function object that forwards every edited email field value to the store view model as an
 * email-change UI event.
 */
package com.aa.android.store.ui.activity

import androidx.compose.ui.text.input.TextFieldValue
import com.aa.android.store.ui.StoreUIEvents

internal class EmailChangeHandler(
    private val storeActivity: StoreActivity
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        storeActivity.storeViewModel.onUIEvent(StoreUIEvents.OnEmailChange(it))
    }
}
