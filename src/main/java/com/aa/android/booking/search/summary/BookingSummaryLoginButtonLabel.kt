/*
 * Text label that shows R.string.continue2 when userLoggedIn is true and
 * R.string.login_and_continue otherwise, inside a RowScope.
 */
package com.aa.android.booking.search.summary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aa.android.R

internal class BookingSummaryLoginButtonLabel(private val userLoggedIn: Boolean) {
    /**
     * The flag is fixed for each instance, so a changed login state needs a new instance before
     * the label changes.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
                if (userLoggedIn) stringResource(id = R.string.continue2)
                else stringResource(id = R.string.login_and_continue)
        )
    }
}
