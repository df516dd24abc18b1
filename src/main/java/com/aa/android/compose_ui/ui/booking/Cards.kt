/*
 * Draws a card with a colored icon banner on the left, a title row with a chevron, and body text
 * that a tap on the header shows or hides. A single remembered `expanded` flag drives two things:
 * the chevron's rotation angle and whether the body `Text` is composed at all.
 * `animateContentSize` animates the height change when the body appears or disappears. A
 * `ConstraintLayout` places a 50dp guideline so the banner sits to its left and all other content
 * sits to its right. An invisible clickable box is laid over the header area to catch the taps.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AmericanTypography
import com.aa.android.compose_ui.ui.theme.systemMesophere

/**
 * `startExpanded` only sets the first state: the `remember` call has no key, so changing this
 * argument on later recompositions does not reopen or close the card.
 */
@Composable
fun ExpandableCard(
    titleText: String,
    bodyText: String,
    @DrawableRes iconRes: Int,
    bannerColor: Color = MaterialTheme.colors.systemMesophere,
    iconTint: Color = Color.White,
    startExpanded: Boolean = false
) {
    var expanded by remember { mutableStateOf(startExpanded) }
    // Collapsed is 90°, which turns the right-pointing chevron to point down; expanded is -90°,
    // which points it up. Each toggle animates a 180° sweep linearly over 150 ms.
    val dropdownArrowAngle: Float by animateFloatAsState(
        targetValue = if (expanded) -90f else 90f,
        animationSpec = tween(
            durationMillis = 150,
            easing = LinearEasing
        )
    )

    Card {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
        ) {
            // Everything to the left of this 50dp line is banner; the header, the click area and
            // the body all start at it.
            val iconGuideline = createGuidelineFromStart(50.dp)
            // `expandedContentSegment` is only bound to a composable while `expanded` is true.
            val (iconSegment, headerContentSegment, dropdownIconSegment, expandedContentSegment, clickableSegment) = createRefs()

            // Icon segment
            Box(
                modifier = Modifier
                    .constrainAs(iconSegment) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(iconGuideline)
                        // Because the banner is tied to the parent's top and bottom, it stretches
                        // to the full card height and grows as the body expands.
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .background(bannerColor),
                contentAlignment = Alignment.TopStart
            ) {
                // The icon is centered in the banner, so it drifts downward as the card grows
                // taller.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    tint = iconTint
                )
            }

            // Content "header" segment
            Row(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 4.dp)
                    .constrainAs(headerContentSegment) {
                        start.linkTo(iconGuideline)
                        // Ending 8dp before the chevron keeps a long title from running underneath
                        // it.
                        end.linkTo(dropdownIconSegment.start, margin = 8.dp)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This zero-width spacer gives the row a 48dp minimum height. With the 4dp top and
                // bottom padding, the header is at least 56dp tall, and the title is centered
                // within that height.
                Spacer(
                    modifier = Modifier
                        .height(48.dp)
                        .width(0.dp)
                )
                Text(
                    text = titleText,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp),
                    fontSize = 16.sp,
                    style = AmericanTypography.body1
                )
            }

            // Dropdown arrow segment
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .constrainAs(dropdownIconSegment) {
                        end.linkTo(parent.end)
                        // The chevron follows the header's vertical center, so it stays level with
                        // the title whether or not the body is shown.
                        centerVerticallyTo(headerContentSegment)
                    }
                    .rotate(dropdownArrowAngle),
                tint = MaterialTheme.colors.primary
            )

            // Clickable "invisible" segment
            Box(
                modifier = Modifier
                    .constrainAs(clickableSegment) {
                        // This box spans from the guideline to the card's end and from the top to
                        // the header's bottom. It is declared after the header and chevron, so it
                        // draws above them and receives their taps. The banner and the body text
                        // are not clickable.
                        start.linkTo(iconGuideline)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(headerContentSegment.bottom)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .clickable {
                        // Flipping the state recomposes the card: the chevron's angle target
                        // changes and the body text is added or removed.
                        expanded = !expanded
                    }
            )

            // When collapsed, nothing sits below the header, so the card is only as tall as the
            // header.
            if (expanded) {
                Text(
                    text = bodyText,
                    modifier = Modifier
                        .constrainAs(expandedContentSegment) {
                            start.linkTo(iconGuideline)
                            end.linkTo(parent.end)
                            top.linkTo(headerContentSegment.bottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        }
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 8.dp),
                    style = AmericanTypography.body2
                )
            }
        }
    }
}

@Composable
@Preview
private fun Preivew() {
    // No `startExpanded` is passed, so the preview renders collapsed and the long body text is
    // hidden until the card is tapped.
    ExpandableCard(
        "Cool title",
        "Really long body text Really long body text Really long body text Really long body text Really long body text Really long body text Really long body text Really long body text Really long body text",
        R.drawable.icon_promotions
    )
}
