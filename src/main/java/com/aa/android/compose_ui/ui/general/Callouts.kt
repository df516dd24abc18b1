/*
 * Draws an information card with a colored icon strip on the start side, a title, and a list of
 * message lines that are either plain text or tappable links. The accessory mode sets the extra
 * behaviour. EXPANDABLE adds a chevron that turns as it shows or hides the messages. ACTIONABLE,
 * when actionUrl is non-empty, makes everything right of the strip one tap target that hands the
 * URL to linkOnClick. NONE shows the messages whenever there are any.
 * Callouts.Accessory.fromString turns lowercase config strings into these modes. AACallout keeps
 * the expanded flag in remembered state, so startExpanded only seeds it on the first composition.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.getBodySecondaryLight
import com.aa.android.compose_ui.ui.theme.getSystemActionableBlue

object Callouts {

    enum class Accessory {
        EXPANDABLE,
        ACTIONABLE,
        NONE;

        companion object AccessoryType {
            /**
             * The match is exact and case-sensitive: null, "Expandable" or any other string gives
             * NONE.
             */
            fun fromString(type: String?): Accessory {
                return when(type) {
                    "expandable" -> EXPANDABLE
                    "actionable" -> ACTIONABLE
                    else -> {
                        NONE
                    }
                }
            }
        }
    }
}

/**
 * Each message is a pair of display text and URL, and a blank URL makes the line plain text. The
 * default icon comes from AileronIcons.iconFrom(iconName), and it falls back to type.defaultIcon()
 * when iconName is null or that lookup gives null.
 */
@Composable
fun AACallout(
    title: String = "",
    messages: List<Pair<String, String>>? = listOf(),

    iconTint: Color = Color.White,
    accessory: Callouts.Accessory = Callouts.Accessory.NONE,
    startExpanded: Boolean = false,
    linkOnClick: (String) -> Unit = {},
    actionUrl: String? = "",

    type: AileronColorType = AileronColorType.DEFAULT,

    iconName: String? = null,
    icon: Int = iconName?.let { AileronIcons.iconFrom(it) } ?: type.defaultIcon(),

    titleFontWeight: FontWeight = FontWeight.SemiBold,
    iconSize: Dp = 32.dp,
) {
    // The state is remembered without keys, so a later change to startExpanded does not reset it.
    var expanded by remember { mutableStateOf(startExpanded) }

    // ACTIONABLE with a null or empty actionUrl gets no arrow and no tap target, the same as NONE.
    val isActionable = accessory == Callouts.Accessory.ACTIONABLE && !(actionUrl.isNullOrEmpty())
    // The chevron points right at 0°. An EXPANDABLE card turns it 90° clockwise to point down
    // while collapsed and to -90° to point up while expanded.
    val angle = when (accessory) {
        Callouts.Accessory.EXPANDABLE -> {
            if (expanded) {
                -90f
            } else {
                90f
            }
        }
        else                          -> {
            0f
        }
    }
    // Each toggle animates between the targets over 150ms at a constant rate, for example from 90f
    // to -90f when the card opens.
    val dropdownArrowAngle: Float by animateFloatAsState(
        targetValue = angle,
        animationSpec = tween(
            durationMillis = 150,
            easing = LinearEasing
        )
    )

    Card() {
        // animateContentSize smooths the height change when the message column appears or
        // disappears.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
        ) {
            // The 48dp guideline splits the icon strip from the content, and every other element
            // starts from it.
            val guideline = createGuidelineFromStart(48.dp)
            val (container, titleBox, arrow, messagesRef, tapTarget) = createRefs()
            // Linking both top and bottom to the parent with fillToConstraints makes the colored
            // strip stretch to the card's full height as the content grows.
            Box(modifier = Modifier
                .constrainAs(container) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(guideline)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
                .background(type.color()),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    modifier = Modifier
                        .size(iconSize)
                        .align(Alignment.Center),
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = iconTint,
                )
            }

            Row(
                modifier = Modifier
                    .padding(
                        top = 4.dp,
                        bottom = 4.dp
                    )
                    .constrainAs(titleBox) {
                        start.linkTo(guideline)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.Start
            ) {
                // With a title, a 48dp-tall zero-width spacer gives the row a height of at least
                // 48dp, which also sizes an EXPANDABLE tap target. With no title, an 8dp spacer
                // keeps the messages off the top edge.
                title.apply {
                    if (isNotEmpty()) {
                        Spacer(modifier = Modifier
                            .height(48.dp)
                            .width(0.dp))
                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                    end = 0.dp,
                                    bottom = 8.dp
                                ),
                            text = title,
                            fontSize = 15.sp,
                            lineHeight = 21.sp,
                            fontWeight = titleFontWeight,
                        )
                    } else {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }

            // The chevron and its tap target exist only for EXPANDABLE, or for ACTIONABLE with a
            // URL.
            if (accessory == Callouts.Accessory.EXPANDABLE || isActionable) {
                Icon(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .scale(1.15f)
                        .constrainAs(arrow) {
                            end.linkTo(parent.end)
                            // An actionable chevron is centered on the whole card. An expandable
                            // one is centered on the title row, so it stays level with the header
                            // while the messages open below it.
                            if (isActionable) {
                                centerVerticallyTo(parent)
                            } else {
                                centerVerticallyTo(titleBox)
                            }
                        }.rotate(dropdownArrowAngle),
                    imageVector = Icons.Filled.ChevronRight,
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )

                // The tap target is composed after the title and the chevron, so it lies over
                // them. When actionable it spans from the guideline to the bottom of the card;
                // otherwise it covers only the title row.
                Box(modifier = Modifier
                    .constrainAs(tapTarget) {
                        start.linkTo(guideline)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        if (isActionable) {
                            bottom.linkTo(parent.bottom)
                        } else {
                            bottom.linkTo(titleBox.bottom)
                        }

                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .clickable {
                        if (isActionable) {
                            // isActionable guarantees that actionUrl is non-null and non-empty
                            // here, so toString passes the URL itself.
                            linkOnClick(actionUrl.toString())
                        } else {
                            expanded = !expanded
                        }
                    }
                )
            }

            // The messages show when expanded, when actionable, or when the accessory is not
            // EXPANDABLE and the list is non-null and non-empty. A collapsed EXPANDABLE card hides
            // them, while an actionable card composes the column even with no messages.
            if (expanded || isActionable || (accessory != Callouts.Accessory.EXPANDABLE && messages?.isEmpty() == false)) {
                Column(
                    modifier = Modifier
                        .constrainAs(messagesRef) {
                            start.linkTo(guideline)
                            top.linkTo(titleBox.bottom)
                            // When actionable, the column ends at the chevron's start so the text
                            // does not run under it.
                            end.linkTo(if (isActionable) {
                                arrow.start
                            } else {
                                parent.end
                            })
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        }
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        ),
                    verticalArrangement = Arrangement.Top
                ) {
                    // A message whose URL is not blank becomes a blue link with 16dp vertical
                    // padding. Any other message becomes smaller secondary text with no padding.
                    messages?.forEachIndexed() { i, msg ->
                        if (msg?.second?.isNotBlank() == true) {
                            Text(
                                modifier = Modifier
                                    .clickable {
                                        linkOnClick(msg?.second.toString()) // url
                                    }
                                    .fillMaxWidth()
                                    .padding(top = 16.dp, bottom = 16.dp),
                                text = msg?.first.toString(), // title
                                color = getSystemActionableBlue(MaterialTheme.colors),
                                fontSize = 15.sp,
                                lineHeight = 21.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        } else {
                            // Plain lines have no padding of their own, unlike links, so a plain
                            // last line needs the spacer below to clear the card's bottom edge.
                            Text(
                                text = msg?.first.toString(), // title
                                color = getBodySecondaryLight(MaterialTheme.colors),
                                fontSize = 14.sp,
                                lineHeight = 21.sp,
                                fontWeight = FontWeight.Normal,
                            )
                            // The 16dp bottom spacer is added only after a plain last message,
                            // because a link as the last line already has 16dp of bottom padding.
                            if (i == messages.size - 1) {
                                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                            }
                        }
                    }
                }
            }

        }
    }
}
