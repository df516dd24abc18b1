/*
 * Wraps a Material Scaffold whose top bar shows the given title and calls goBack on navigation
 * clicks, with screenContent as the body, which is empty by default.
 */
package com.aa.android.drv2.view

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import com.aa.android.compose_ui.ui.general.AATopBar

@Composable
fun AAScaffold(
    title: String,
    screenContent: @Composable () -> Unit = {},
    goBack: () -> Unit
) {
    // Remembered so that recompositions reuse the same scaffold state instead of creating a new
    // one.
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        topBar = {
            AATopBar(
                title = title,
                onNavClicked = {
                    goBack()
                }
            )
        },
        scaffoldState = scaffoldState,
        content = {
            screenContent()
        }
    )
}
