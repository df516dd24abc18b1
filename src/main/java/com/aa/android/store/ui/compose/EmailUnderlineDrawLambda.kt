package com.aa.android.store.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the email text field's underline along the bottom edge of the drawing area.
 */
class EmailUnderlineDrawLambda(private val textFieldUnderlineWidth: Float, private val textFieldUnderlineColor: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Width is given in dp; density converts it to pixels.
        val strokeWidth = drawScope.density * textFieldUnderlineWidth
        // The stroke is centered on y, so lifting it half a width keeps it inside; 2px on 48px
        // draws at 47.
        val y = drawScope.size.height - strokeWidth / 2
        drawScope.drawLine(
            textFieldUnderlineColor,
            Offset(0f, y),
            Offset(drawScope.size.width, y),
            strokeWidth
        )
    }
}
