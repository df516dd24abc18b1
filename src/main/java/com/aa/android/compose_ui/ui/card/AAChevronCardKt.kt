/*
 * Draws a full-width clickable card with the caller's content at the start and a theme-tinted
 * chevron at the end, plus light and dark previews of it. ChevronCard wraps a Row in a Material
 * Card whose click shows a ripple in the theme's ripple color. A weighted Spacer between the
 * content and the icon pushes the icon to the right edge.
 */
@file:JvmName("AAChevronCardKt")

package com.aa.android.compose_ui.ui.card

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.rippleColor

@Composable
fun ChevronCard(
    content: @Composable () -> Unit,
    @DrawableRes icon: Int = R.drawable.ic_aileron_2_0_navigation_chevron,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source is kept across recompositions and the ripple state
    // is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = MaterialTheme.colors.rippleColor),
                onClick = onClick
            ),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
            // Weight 1f takes all leftover row width, so the icon stays at the end however short
            // the content is.
            Spacer(Modifier.weight(1f))
            // Padding is applied after size, so the 8dp end inset comes out of the 32dp box and
            // leaves 24dp of width for the icon. The icon has no content description, so it is
            // treated as decorative.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 8.dp),
                tint = MaterialTheme.colors.primary
            )
        }

    }
}

/**
 * Each annotation renders the sample card once, first in light mode and then in dark mode.
 */
@Preview(name = "Light mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO, backgroundColor = 0xE5E5E5)
@Preview(name = "Dark mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0xFF000000)
@Composable
fun Preview() {
    AATheme(true) {
        ChevronCard(
            content = {
                Text(text = "Missing Mail", modifier = Modifier.padding(8.dp))
            },
            onClick = { }
        )
    }
}
