package com.aa.android.compose_ui.ui.booking

/**
 * Binds one slice to the click callback, giving a handler that takes no arguments.
 */
fun itinerarySliceClick(
    onClick: (ItinerarySliceUi) -> Unit,
    ui: ItinerarySliceUi
): () -> Unit = { onClick(ui) }
