package com.aa.android.compose_ui.ui.loyalty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.ui.theme.getRippleColor

/**
 * Full-width card banner. The ripple always shows on tap, even when onBannerClick is null; in that
 * case the click does nothing.
 */
@Composable
fun LoyaltyCardBanner(
    modifier: Modifier = Modifier,
    onBannerClick: (() -> Unit)? = null,
    isTranslucentBanner: Boolean = false,
    content: @Composable () -> Unit
) {
    val backgroundColor: Color
    val rippleColor: Color
    val elevation: Dp
    if (isTranslucentBanner) {
        // ARGB literal: black at alpha 0xCC of 0xFF, about 80% opaque, paired with a faint white
        // ripple and no elevation.
        backgroundColor = Color(0xCC000000)
        rippleColor = Color(0x11ffffff)
        elevation = 0.dp
    } else {
        // The opaque variant follows the theme surface colour and ripple helper, raised 2.dp.
        backgroundColor = MaterialTheme.colors.surface
        rippleColor = getRippleColor(MaterialTheme.colors)
        elevation = 2.dp
    }
    // Track interactions to show the ripple when the banner is clicked on
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val indication = ripple(
        color = rippleColor
    )
    // Wrapping the content slot param in a card with a clickable modifier for on click event handling
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = indication
            ) {
                onBannerClick?.invoke()
            },
        shape = RoundedCornerShape(5.dp),
        backgroundColor = backgroundColor,
        border = null,
        elevation = elevation
    ) {
        content()
    }
}

/** Text colors of the content of a [LoyaltyCardBanner]. */
object LoyaltyCardBanner {

    /** White on the translucent (dark) banner, the surface's text color otherwise. */
    @Composable
    fun getPrimaryTextColor(isTranslucentBanner: Boolean): Color =
        if (isTranslucentBanner) Color.White else MaterialTheme.colors.onSurface

    /** White on the translucent (dark) banner, the secondary body text color otherwise. */
    @Composable
    fun getSecondaryTextColor(isTranslucentBanner: Boolean): Color =
        if (isTranslucentBanner) Color.White else MaterialTheme.colors.bodyCopySecondary
}
