/*
 * Holds two reusable Compose lambdas: a sort icon for a row, and a dropdown menu item that uses
 * that icon as its content.
 */
package com.aa.android.booking.search.chooseflights

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sort
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aa.android.R

// Shared composable lambdas for the sort dropdown on the choose-flights screen.
object ComposableSingletonsBookingChooseFlightsScreenKt {

    /**
     * The localized sort string serves as the icon's content description.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Sort, stringResource(R.string.sort))
    }

    /**
     * The click handler is empty, so choosing this item does nothing.
     */
    internal var lambda_2: @Composable ColumnScope.() -> Unit = {
        DropdownMenuItem(onClick = {}, content = lambda_1)
    }
}
