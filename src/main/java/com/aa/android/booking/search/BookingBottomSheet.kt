/*
 * Wraps caller-supplied content in an AABottomSheet colored with the theme's top bar color. The
 * content sits in a Box that fills the sheet's full height and width, and the close callback is
 * passed straight through to the sheet.
 */
package com.aa.android.booking.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.aa.android.compose_ui.ui.general.AABottomSheet
import com.aa.android.compose_ui.ui.theme.topBar

@Composable
fun BookingBottomSheet(
    title: String,
    onCloseClicked: () -> Unit,
    bottomSheetContent: @Composable () -> Unit,
) {
    AABottomSheet(
        title,
        MaterialTheme.colors.topBar,
        onCloseClicked
    ) {
        Box(modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()) {
            bottomSheetContent()
        }
    }
}
