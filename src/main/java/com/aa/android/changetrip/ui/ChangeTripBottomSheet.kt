/*
 * Shows caller-supplied composable content inside the shared AABottomSheet, with the given title,
 * a close callback, and a title bar coloured by getTopBar from the current MaterialTheme colours.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.aa.android.compose_ui.ui.general.AABottomSheet
import com.aa.android.compose_ui.ui.theme.getTopBar

@Composable
internal fun ChangeTripBottomSheet(
    title: String,
    onCloseClicked: () -> Unit,
    bottomSheetContent: @Composable () -> Unit
) {
    AABottomSheet(
        titleText = title,
        titleBarColor = getTopBar(colors = MaterialTheme.colors),
        onCloseClicked = onCloseClicked,
    ) {
        // Filling the full height and width gives the content all the space the sheet provides.
        Box(
            modifier = Modifier.fillMaxHeight().fillMaxWidth()
        ) {
            bottomSheetContent()
        }
    }
}
