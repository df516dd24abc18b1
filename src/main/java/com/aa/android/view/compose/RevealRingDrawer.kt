package com.aa.android.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class RevealRingDrawer(
    private val maxRadiusPx: Float,
    private val radius: Animatable<Float, AnimationVector1D>
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // With maxRadiusPx 100 and radius.value 40, this is 60, giving a 120 px stroke from radius
        // 40 to 160.
        val ringInnerRadius = maxRadiusPx - radius.value

        /*
            The following circle draw operation strokes a circle of radius maxRadiusPx, forming a ring.
            The stroke is centered on that circle, so the ring's inner edge lies at radius.value.

            Stroke Width: 2 * ringInnerRadius
         */
        canvas.drawCircle(
            color = Color(0x59000000),
            radius = maxRadiusPx,
            center = Offset(canvas.size.width / 2f, canvas.size.height / 2f),
            style = Stroke(width = 2 * ringInnerRadius)
        )
    }
}
