/*
 * Wraps caller-supplied Mobile ID content in the app theme and a scaffold whose top bar shows the
 * travel hub title and calls goBack from its navigation button. The scaffold's inner padding is
 * passed straight through to content so it can stay clear of the bar.
 */
package com.aa.android.readytotravelhub.view.mobileId

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed

@Composable
fun MobileIdScreen(
    content: @Composable (PaddingValues) -> Unit,
    goBack: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    // Dark colours are allowed only while the compose dark-mode feature flag reports enabled.
    AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
        Scaffold(scaffoldState = scaffoldState, topBar = {
            AATopBar(
                title = stringResource(R.string.travel_hub_title),
                onNavClicked = { goBack() }
            )
        }, content = { padding -> content(padding) }
        )
    }
}
