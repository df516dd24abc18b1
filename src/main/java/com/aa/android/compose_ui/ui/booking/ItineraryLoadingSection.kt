/*
 * Fades in the loading content while the first slice reports that it is loading, and shrinks it
 * away when loading ends.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.ItineraryLoadingSection(itineraryUiModel: ItineraryUiModel) {
    // Only the first slice is checked. An empty list makes ui null, so the comparison is false and
    // the section stays hidden.
    val ui = itineraryUiModel.itinerarySliceUiItems.firstOrNull()
    AnimatedVisibility(
        visible = ui?.loading == true,
        enter = fadeIn(),
        exit = shrinkVertically()
    ) {
        ItineraryLoadingContent()
    }
}
