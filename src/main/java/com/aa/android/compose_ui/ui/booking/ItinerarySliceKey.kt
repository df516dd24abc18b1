package com.aa.android.compose_ui.ui.booking

/**
 * Lazy list key taken from each slice's id, so slice ids must be unique.
 */
val itinerarySliceKey: (ItinerarySliceUi) -> Any = { it.id }
