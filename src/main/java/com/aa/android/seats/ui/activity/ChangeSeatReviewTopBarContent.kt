/*
 * Draws the review screen's top bar, titled with the review string resource, in white over the
 * theme's top-bar color. Tapping the navigation control calls the supplied goBack with both
 * arguments zero.
 */
package com.aa.android.seats.ui.activity

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.getTopBar

class ChangeSeatReviewTopBarContent(private val goBack: (Int, Int) -> Unit) {

    @Composable
    operator fun invoke() {
        val title = stringResource(R.string.review)
        // The two Ints passed here are always zero; what they mean is decided by whoever supplied
        // goBack.
        AATopBar(
            title = title,
            onNavClicked = { goBack(0, 0) },
            backgroundColor = getTopBar(MaterialTheme.colors),
            contentColor = Color.White
        )
    }
}
