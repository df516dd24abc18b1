/*
 * Draws a full-width connection banner: a warning icon, a message and a close icon in one
 * ConstraintLayout row, in white on the theme's primary surface colour. The caller owns
 * visibility. The close icon only calls closeIconClick, so the banner goes away only when the
 * caller recomposes it with showBanner set to false.
 */
package com.aa.android.compose_ui.ui.loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AATheme

@Composable
fun ConnectionBannerContent(
    connectionBannerMessage: String,
    showBanner: Boolean = true,
    closeIconClick: () -> Unit = {}
) {
    // When showBanner is false nothing is composed, so the banner takes no space rather than
    // leaving an empty strip.
    if (showBanner) {
        ConstraintLayout(
            Modifier
                .background(MaterialTheme.colors.primarySurface)
                .fillMaxWidth()
        ) {
            // The three refs let the text be placed between the two icons, which are fixed to the
            // parent's start and end.
            val (warningIcon, messageText, closeIcon) = createRefs()

            Icon(
                painter = painterResource(id = R.drawable.ic_aileron_2_0_signal_warning_outline),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(warningIcon) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(start = 8.dp, end = 8.dp)
                    .scale(0.5f),
                tint = Color.White
            )

            Text(
                text = connectionBannerMessage,
                modifier = Modifier
                    .constrainAs(messageText) {
                        start.linkTo(warningIcon.end)
                        end.linkTo(closeIcon.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints sizes the text to the exact gap between the icons, so
                        // a long message wraps instead of running under the close icon.
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 8.dp, bottom = 8.dp),
                color = Color.White,
                style = MaterialTheme.typography.subtitle2
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_aileron_2_0_action_close_outline),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(closeIcon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // Stretching the close icon to the parent's top and bottom makes its tap
                        // target as tall as the banner.
                        height = Dimension.fillToConstraints
                    }
                    .clickable { closeIconClick() }
                    .padding(start = 8.dp, end = 8.dp)
                    .scale(0.5f),
                tint = Color.White
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Uses the default showBanner of true and a close action that does nothing.
    AATheme(false) {
        ConnectionBannerContent("Example message")
    }
}
