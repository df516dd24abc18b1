/*
 * Shows the itinerary screen inside an animated-visibility block. When invoked in an
 * AnimatedVisibilityScope, it lays out a full-width LazyColumn. All eight constructor values go
 * unchanged to ItineraryContentLazyListBlock, which builds the rows.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.aa.data2.booking.model.Callout

class ItineraryContentAnimatedBlock(
    private val itineraryUiModel: ItineraryUiModel,
    private val callouts: List<Callout>?,
    private val onCalloutLinkClicked: (String) -> Unit,
    private val dirty: Int,
    private val headerContent: @Composable () -> Unit,
    private val sortAnimationsEnabled: Boolean,
    private val onClick: (ItinerarySliceUi) -> Unit,
    private val buttons: List<Pair<String, (ItinerarySliceUi) -> Unit>>,
) :
    @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Each call of invoke creates a new list-content block from the values this instance
        // holds, so rebuilding the rows with different data needs a new instance.
        LazyColumn(
            modifier = Modifier.Companion.fillMaxWidth(),
            content = ItineraryContentLazyListBlock(itineraryUiModel, callouts, onCalloutLinkClicked, dirty, headerContent, sortAnimationsEnabled, onClick, buttons)
        )
    }
}
