/*
 * Provides a modifier that overlays an endlessly repeating, unrotated shimmer sweep on a loading
 * placeholder. It picks the shader's alpha pattern from whether the Material theme is light or
 * dark.
 */
package com.aa.android.compose_ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

fun Modifier.loadingShimmer(): Modifier = composed {
    // Each cycle waits 200 ms and then sweeps for 1500 ms at constant speed, so a new pass starts
    // every 1700 ms.
    val shimmerTheme: ShimmerTheme = defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                delayMillis = 200,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        rotation = 0f,
        shaderColors = if (MaterialTheme.colors.isLight) {
            listOf(
                Color.Unspecified.copy(alpha = 0.1f),
                Color.Unspecified.copy(alpha = 0.05f),
                Color.Unspecified.copy(alpha = 0.1f),
            )
        } else {
            listOf(
                Color.Unspecified.copy(alpha = 0.8f),
                Color.Unspecified.copy(alpha = 0.0f),
                Color.Unspecified.copy(alpha = 0.8f),
            )
        },
        shaderColorStops = null,
        shimmerWidth = 100.dp
    )

    // Window bounds measure the 100 dp band's travel across the whole window rather than across
    // each element.
    val shimmer = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
        theme = shimmerTheme
    )
    this.shimmer(shimmer)
}
