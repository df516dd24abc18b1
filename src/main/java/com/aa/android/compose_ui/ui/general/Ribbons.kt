/*
 * Draws two kinds of colored labels whose colors come from an AileronColorType. AARibbon lays out
 * an uppercased text banner and a tinted tip drawable in a ConstraintLayout, so the tip sits on
 * one side of the banner and matches its height. RibbonGravity decides which side gets the tip,
 * which drawable is used and where the banner's padding goes. Tag is a single-line text chip with
 * rounded corners, and TagFontStyle picks its typography.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.label2

@Composable
fun AARibbon(
    text: String,
    type: AileronColorType = AileronColorType.DEFAULT,
    gravity: RibbonGravity = RibbonGravity.START
) {
    // ConstraintLayout lets the tip attach to the banner's edge and take its height from the
    // banner's top and bottom.
    ConstraintLayout {
        val (banner, tip) = createRefs()

        Box(
            modifier = Modifier
                .background(type.color(), shape = RectangleShape)
                .constrainAs(banner) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    height = Dimension.wrapContent
                }
                .padding(if (gravity == RibbonGravity.END) PaddingValues(start = 15.dp) else PaddingValues(end = 15.dp))
        ) {
            Text(
                text = text.uppercase(),
                color = type.textColor(),
                style = MaterialTheme.typography.label2
            )
        }

        // The tint uses the same type.color() as the banner background, so the tip reads as part
        // of the banner.
        Icon(
            painter = painterResource(
                id = if (gravity == RibbonGravity.END) R.drawable.flight_status_banner_tip_right
                else R.drawable.flight_status_banner_tip_left
            ),
            contentDescription = null,
            modifier = Modifier.constrainAs(tip) {
                // END places the tip past the banner's end edge. Any other gravity places it
                // before the banner's start edge.
                if (gravity == RibbonGravity.END) {
                    start.linkTo(banner.end)
                } else {
                    end.linkTo(banner.start)
                }

                top.linkTo(banner.top)
                bottom.linkTo(banner.bottom)
                // fillToConstraints between the banner's top and bottom gives the tip exactly the
                // banner's height.
                height = Dimension.fillToConstraints
            },
            tint = type.color()
        )
    }
}

@Preview
@Composable
private fun Preview() =
    AATheme(true) {
        Column {
            AARibbon(text = "OVERDUE", type = AileronColorType.ALERT)
            AARibbon(text = "Flight owned by Alaska Airlines", gravity = RibbonGravity.END)
        }
    }

@Composable
fun Tag(
    text: String,
    modifier: Modifier = Modifier,
    type: AileronColorType = AileronColorType.INFORMATION,
    style: TagFontStyle = TagFontStyle.REGULAR
) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(4.dp))
    ) {
        Surface(color = type.color()) {
            // This when has no else branch, so each new TagFontStyle value needs its own branch
            // here.
            val textStyle = when(style) {
                TagFontStyle.REGULAR -> MaterialTheme.typography.footnote
                TagFontStyle.MEDIUM -> MaterialTheme.typography.body2
            }
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                color = type.textColor(),
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

/** Text weight of a [Tag]: footnote (REGULAR) or body2 (MEDIUM). */
enum class TagFontStyle {
    REGULAR,
    MEDIUM
}
