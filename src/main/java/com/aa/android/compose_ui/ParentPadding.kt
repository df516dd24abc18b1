package com.aa.android.compose_ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp

/**
 * Lets a child (a divider, a full-width row) reach through the horizontal padding of its parent:
 * it is measured [horizontal] wider on each side and drawn starting [horizontal] before the
 * parent's padded edge, while the parent still lays it out at its own width.
 */
fun Modifier.ignoreHorizontalParentPadding(horizontal: Dp): Modifier =
    ignoreParentPadding(start = horizontal, end = horizontal)

/** As [ignoreHorizontalParentPadding], on the start side only. */
fun Modifier.ignoreStartParentPadding(start: Dp): Modifier =
    ignoreParentPadding(start = start, end = null)

/** As [ignoreHorizontalParentPadding], on the end side only. */
fun Modifier.ignoreEndParentPadding(end: Dp): Modifier =
    ignoreParentPadding(start = null, end = end)

private fun Modifier.ignoreParentPadding(start: Dp?, end: Dp?): Modifier = layout { measurable, constraints ->
    if (!constraints.hasBoundedWidth) {
        val placeable = measurable.measure(constraints)
        return@layout layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
    val startPx = start?.roundToPx() ?: 0
    val endPx = end?.roundToPx() ?: 0
    val width = constraints.maxWidth + startPx + endPx
    val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
    layout(constraints.maxWidth, placeable.height) { placeable.place(-startPx, 0) }
}
