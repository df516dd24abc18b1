/*
 * Used as a FocusState callback on the email field; the file-wide opt-in is needed because
 * BringIntoViewRequester is experimental foundation API.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.aa.android.store.ui.compose

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Brings the legal text into view when the email field gains focus.
 */
class EmailFocusBringIntoViewHandler(private val coroutineScope: CoroutineScope, private val legalBringIntoViewRequester: BringIntoViewRequester) : (FocusState) -> Unit {
    override fun invoke(fe: FocusState) {
        // Losing focus does nothing; only a focused state sends a request.
        if (fe.isFocused) {
            // bringIntoView suspends, so it cannot run directly inside this non-suspending
            // callback.
            coroutineScope.launch {
                legalBringIntoViewRequester.bringIntoView()
            }
        }
    }
}
