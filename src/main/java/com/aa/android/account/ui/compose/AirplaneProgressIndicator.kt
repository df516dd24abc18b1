/*
 * Draws a vertical progress track on a Compose canvas: a dashed line from the bottom marker to the
 * top marker, a solid line covering the completed part, circle markers at the ends and an optional
 * airplane icon at the current position. Progress runs upward, with 0 at the bottom and 1 at the
 * top. Both markers sit half an airplane height inside the canvas, so the icon stays within the
 * canvas bounds even at either end. Colours come from the current MaterialTheme, so one call
 * adapts to light and dark themes.
 */
package com.aa.android.account.ui.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.aa.android.account.R
import com.aa.android.compose_ui.ui.theme.AATheme

private const val STROKE_WIDTH = 1
/**
 * The dash length is used as raw pixels, while the gap is converted from dp. With the round cap,
 * each dash shows as a small dot spaced about 9dp apart.
 */
private const val DASH_PATH_INTERVAL_ON = 1f
private const val DASH_PATH_INTERVAL_OFF = 9
@Composable
fun AirplaneProgressIndicator(modifier: Modifier = Modifier, progress: Float = 0f, showAirplane: Boolean = false ,
                              drawBottomCircle : Boolean = false) {
    val airplaneHeight = dimensionResource(id = R.dimen.airplane_height)
    val airplaneWidth = dimensionResource(id = R.dimen.airplane_width)
    val outerCircleRadius = 3.dp
    val innerCircleRadius = 2.dp
    // The image is decoded only when the airplane is shown. If the drawable cannot be loaded, the
    // value is null and the draw step below skips the icon.
    val airplaneImageBitmap: ImageBitmap? = if (showAirplane) {
        AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_account_airplane)
            ?.toBitmap()?.asImageBitmap()
    } else null
    val fillColor = MaterialTheme.colors.onSurface
    val circleFillColor = MaterialTheme.colors.surface

    // The canvas has no size of its own, so the caller's modifier must give it one. All dp values
    // are turned into pixels here, where the density is known.
    Canvas(modifier = modifier) {
        val strokeWidth = STROKE_WIDTH.dp.toPx()
        val centerPointX = size.width.div(2)
        // Both line segments begin one outer radius inside the marker centres, so they meet each
        // circle's edge rather than crossing it.
        val bottomPointY = size.height.minus((airplaneHeight / 2).toPx())
        val topPointY = (airplaneHeight / 2).toPx()
        // Linear position from bottom to top. For example, a 100px canvas with a 20px airplane
        // gives bottom 90 and top 10, so progress 0.5 gives 90 - 80 × 0.5 = 50. Progress is not
        // clamped, so values outside 0..1 place the plane beyond the markers.
        val airplaneY = bottomPointY - ( bottomPointY - topPointY ) * progress

        // draw dashed track line
        drawLine(
            color = fillColor,
            start = Offset(centerPointX, bottomPointY - outerCircleRadius.toPx()),
            end = Offset(centerPointX, topPointY + outerCircleRadius.toPx()),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(DASH_PATH_INTERVAL_ON, DASH_PATH_INTERVAL_OFF.dp.toPx()),
                phase = 0f)
        )

        // draw progress line
        drawLine(
            color = fillColor,
            start = Offset(centerPointX, bottomPointY - outerCircleRadius.toPx()),
            end = Offset(centerPointX, airplaneY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )

        // draw top circle
        drawCircle(
            color = fillColor,
            radius = outerCircleRadius.toPx(),
            center = Offset(centerPointX, topPointY),
        )
        // A smaller surface-coloured disc turns the top marker into a ring until progress reaches
        // 1. At that point the marker shows as a filled dot.
        if (progress < 1f) {
            drawCircle(
                color = circleFillColor,
                radius = innerCircleRadius.toPx(),
                center = Offset(centerPointX, topPointY),
            )
        }

        if (drawBottomCircle) {
            drawCircle(
                color = fillColor,
                radius = outerCircleRadius.toPx(),
                center = Offset(centerPointX, bottomPointY),
            )
            // The bottom marker stays hollow only at exactly zero progress; any positive value
            // shows it filled.
            if (progress == 0f) {
                drawCircle(
                    color = circleFillColor,
                    radius = innerCircleRadius.toPx(),
                    center = Offset(centerPointX, bottomPointY),
                )
            }
        }
        airplaneImageBitmap?.let {
            // The icon is centred on center.x, which equals centerPointX, and on airplaneY. The
            // tint recolours it to onSurface so it matches the lines.
            drawImage(
                image = it,
                topLeft = Offset(center.x - (airplaneWidth / 2).toPx(), airplaneY - (airplaneHeight / 2).toPx()),
                colorFilter = ColorFilter.tint(fillColor)

            )
        }
    }
}

/**
 * Both previews render the same half-way state with the airplane shown; only the background colour
 * and night-mode flag differ.
 */
@Preview(name = "AirplaneProgressIndicator - Light mode", showBackground = true, backgroundColor = 0xFFFFFF,uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "AirplaneProgressIndicator - Dark mode", showBackground = true, backgroundColor = 0xFF1B1B1B, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun AirplaneProgressIndicatorPreview() {
    AATheme(true) {
        AirplaneProgressIndicator(showAirplane = true, drawBottomCircle = false, progress = .5f,
            modifier = Modifier.height(100.dp))
    }
}
