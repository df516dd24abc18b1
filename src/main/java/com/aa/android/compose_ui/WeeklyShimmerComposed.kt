/*
 * Provides a modifier that overlays the same timed, unrotated shimmer as the loading modifier. It
 * always uses the light-theme alpha pattern, whatever the Material theme, and measures the sweep
 * per element.
 */
package com.aa.android.compose_ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.valentinilk.shimmer.defaultShimmerTheme

fun Modifier.weeklyShimmer(): Modifier = composed {
    // View bounds fit the band's travel to each element's own bounds. The shimmer is remembered
    // inside composed, so each modified element keeps its own instance across recompositions.
    val shimmer = rememberShimmer(
        shimmerBounds = ShimmerBounds.View,
        theme = defaultShimmerTheme.copy(
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1500,
                    delayMillis = 200,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
            rotation = 0f,
            shaderColors = listOf(
                Color.Unspecified.copy(alpha = 0.1f),
                Color.Unspecified.copy(alpha = 0.05f),
                Color.Unspecified.copy(alpha = 0.1f),
            ),
            shaderColorStops = null,
            shimmerWidth = 100.dp
        )
    )
    this.shimmer(shimmer)
}
