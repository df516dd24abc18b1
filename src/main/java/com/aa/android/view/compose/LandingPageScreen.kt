/*
 * Shows a full-screen landing page whose buttons sit in a ConstraintLayout under a custom dark
 * theme, with a Canvas drawn above them that animates a reveal ring while the animation runs. One
 * remembered boolean state drives the whole screen: it picks the constraint set, the padding and
 * whether the reveal layer exists at all. The state object itself goes to runCircularReveal, so
 * when its value changes, the layout animates from the initial to the final constraint set and the
 * Canvas leaves composition.
 */
package com.aa.android.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.aa.android.compose_ui.ui.theme.AmericanSans
import com.aa.android.compose_ui.ui.theme.landingPageOnSurface
import com.aa.android.compose_ui.ui.theme.landingPageSurface
import com.aa.data2.loyalty.sso.model.LandingPageUIEvent
import kotlin.math.hypot

/**
 * The Landing Page. Unless animations are disabled, the content is revealed by a circle that grows
 * from a small radius to cover the whole screen; changes between the constraint sets are animated.
 */
@Composable
fun LandingPageScreen(
    onUIEvent: ((LandingPageUIEvent) -> Unit)? = null,
    disableAnimations: Boolean = false
) {
    LandingPageTheme {
        val modifier = Modifier.fillMaxSize()

        Box(modifier = modifier) {
            // The state, not its value, is passed to runCircularReveal so that it can be changed
            // outside composition. A true parameter sets it; a false one leaves it as it is.
            val disableLandingPageAnimations = remember { mutableStateOf(false) }
            if (disableAnimations) disableLandingPageAnimations.value = true

            // A true value selects the final constraint set and false selects the initial one.
            val constraints = getConstraints(disableLandingPageAnimations.value)
            // With animateChanges set, any switch between constraint sets is tweened over 600 ms
            // with this easing instead of jumping.
            ConstraintLayout(
                constraintSet = constraints,
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface)
                    .padding(
                        if (disableLandingPageAnimations.value) {
                            // Navigation bar insets apply only in the final state; during the
                            // reveal the content runs edge to edge with zero padding.
                            WindowInsets.navigationBars.asPaddingValues()
                        } else {
                            PaddingValues(0.dp)
                        }
                    ),
                animateChanges = true,
                animationSpec = tween(600, easing = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f))
            ) {
                LandingPageButtons(onUIEvent = onUIEvent)
            }

            // Once the flag turns true, this whole branch leaves composition, which cancels the
            // effect below and removes the Canvas.
            if (!disableLandingPageAnimations.value) {
                val configuration = LocalConfiguration.current
                val density = LocalDensity.current

                val smallestCircumference = 140.dp
                // For example, at a density of 2.625, 140 dp converts to 367.5 px.
                val initialRadius = with(density) { smallestCircumference.toPx() }
                val finalRadius = with(density) {
                    val height = configuration.screenHeightDp.dp.toPx()
                    val width = configuration.screenWidthDp.dp.toPx()
                    // Half the screen diagonal; a 400 by 800 dp screen at density 1 gives
                    // hypot(400, 800) = 894.4, so 447.2 px.
                    hypot(width.toDouble(), height.toDouble()).toFloat() / 2f
                }
                // Because of remember, initialRadius is read only on first composition, so a later
                // density change does not reset the animation.
                val radius = remember { Animatable(initialRadius) }
                // Keyed on the flag, so the effect restarts only when the flag's value changes.
                LaunchedEffect(disableLandingPageAnimations.value) {
                    runCircularReveal(radius, finalRadius, disableLandingPageAnimations)
                }
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // A drawer is built on every draw pass and invoked with this DrawScope,
                    // reading the current animated radius.
                    RevealRingDrawer(finalRadius, radius)(this)
                }
            }
        }
    }
}

@Preview
@Composable
private fun LandingPageScreenPreview() {
    LandingPageScreen()
}

@Composable
private fun LandingPageTheme(content: @Composable () -> Unit) {
    // The landing colours are read from the enclosing theme before this MaterialTheme overrides
    // it, then set on a dark palette.
    MaterialTheme(
        colors = darkColors(
            surface = MaterialTheme.colors.landingPageSurface,
            onSurface = MaterialTheme.colors.landingPageOnSurface
        ),
        typography = Typography(
            defaultFontFamily = AmericanSans,
            button = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        ),
        content = content
    )
}

@Composable
internal fun CaretButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Shows the text, a 4 dp gap and a trailing chevron, both in onSurface, with 8 dp padding on
    // every side.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        contentPadding = PaddingValues(8.dp)
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = text,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.button
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = null, // Redundant with Text
            tint = MaterialTheme.colors.onSurface
        )
    }
}

/**
 * Maps the flag to a layout: true gives finalConstraintSet and false gives initialConstraintSet.
 */
private fun getConstraints(expand: Boolean): ConstraintSet = if (expand) {
    finalConstraintSet
} else {
    initialConstraintSet
}

/**
 * This getter builds a fresh ConstraintSet on every access rather than caching one.
 */
private val finalConstraintSet: ConstraintSet
    get() = ConstraintSet {
        FinalConstraintSet(this)
    }

private val initialConstraintSet: ConstraintSet
    get() = ConstraintSet {
        InitialConstraintSet(this)
    }
