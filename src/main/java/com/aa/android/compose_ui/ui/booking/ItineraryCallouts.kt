/*
 * Places the callout list in a lazy list item by passing the callouts and the link-click handler
 * unchanged to CalloutAlert.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.aa.data2.booking.model.Callout

@Composable
internal fun LazyItemScope.ItineraryCallouts(
    callouts: List<Callout>,
    onCalloutLinkClicked: (String) -> Unit
) {
    CalloutAlert(callouts, onCalloutLinkClicked)
}
