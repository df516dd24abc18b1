/*
 * Draws a collapsible section in Compose: a full-width tappable header holding a title and a
 * rotating arrow, then content that is always shown, then content that expands and shrinks. A
 * remembered boolean holds the open state. Each tap flips it, which drives the arrow rotation, the
 * onExpanded callback and, unless cabinClick is set, the visibility of the collapsible part.
 * ConstraintLayout stacks the header box, the always-shown box and the animated box, with the
 * title and arrow placed inside the header according to ArrowPosition.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.aa.android.compose_ui.exhaustive
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.textDisabled
import com.aa.android.compose_ui.ui.theme.title2

/**
 * The modifier parameter is applied only to the title Text, not to the outer layout. In image, the
 * first value is an optional drawable resource id, with null falling back to the ChevronRight
 * vector, and the second value is the arrow's collapsed angle in degrees.
 */
@Composable
fun Accordion(
  title: String,
  startExpanded: Boolean,
  titleStyle: TextStyle = MaterialTheme.typography.title2,
  titleSize: TextUnit = 20.sp,
  arrowSize: Dp = 28.dp,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  titleColor: Color = if (enabled) {
    MaterialTheme.colors.secondary
  } else MaterialTheme.colors.textDisabled,
  chevronTint: Color = titleColor,
  boxHeight: Dp = 56.dp,
  cabinClick: Boolean = false,
  image: Pair<Int?, Float> = Pair<Int?, Float>(null, 90f),
  paddingsValues: Dp = 16.dp,
  arrowPosition: ArrowPosition = ArrowPosition.END,
  onExpanded: (Boolean) -> Unit = {},
  uncollapsableContent: @Composable () -> Unit = {},
  collapsableContent: @Composable () -> Unit
) {
  // remember has no key, so startExpanded is read on the first composition only, and later changes
  // to it do not reset the state.
  val state = remember { mutableStateOf(startExpanded) }
  // The chevron turns by 180 degrees from its base angle while expanded
  val chevronRotation by animateFloatAsState(
    targetValue = if (!state.value) image.second else image.second - 180f,
    animationSpec = tween(durationMillis = 150, easing = LinearEasing),
    label = "chevronAnimation"
  )

  ConstraintLayout(
    Modifier
      .fillMaxWidth()
  ) {
    val (titleBox, titleItem, arrow, uncollapsingContent, collapsingContent) = createRefs()

    // This empty box is the click target and sets the header height; the title and arrow are laid
    // over it rather than inside it.
    Box(
      Modifier
        .clickable {
          state.value = !state.value
          // The state is flipped before the callback runs, so onExpanded receives the new value.
          onExpanded(state.value)
        }
        .constrainAs(titleBox) {
          start.linkTo(parent.start)
          end.linkTo(parent.end)
          top.linkTo(parent.top)
          width = Dimension.fillToConstraints
          height = Dimension.value(boxHeight)
        }
    )
    Text(
      text = title,
      modifier
        .padding(
          start = if (arrowPosition == ArrowPosition.START) 0.dp else paddingsValues,
          top = 0.dp,
          end = if (arrowPosition == ArrowPosition.START) paddingsValues else 0.dp,
          bottom = 0.dp
        )
        .constrainAs(titleItem) {
          centerVerticallyTo(titleBox)
          when (arrowPosition) {
            ArrowPosition.START -> {
              start.linkTo(arrow.end)
              end.linkTo(titleBox.end)
            }
            ArrowPosition.END -> {
              start.linkTo(parent.start)
              end.linkTo(arrow.start)
            }
          }.exhaustive
          width = Dimension.fillToConstraints
        },
      color = titleColor,
      fontSize = titleSize,
      style = titleStyle
    )
    Icon(
      painter = image.first?.let { painterResource(id = it) }
        ?: rememberVectorPainter(Icons.Filled.ChevronRight.exhaustive),
      contentDescription = null,
      Modifier
        .padding(start = paddingsValues, top = 0.dp, end = paddingsValues, bottom = 0.dp)
        .size(arrowSize)
        .constrainAs(arrow) {
          when (arrowPosition) {
            ArrowPosition.START -> {
              start.linkTo(parent.start)
            }
            ArrowPosition.END -> {
              end.linkTo(parent.end)
            }
          }.exhaustive
          // The arrow centres on the title, not on the box, so it follows the title if the title
          // wraps to more lines.
          centerVerticallyTo(titleItem)
        }
        .rotate(chevronRotation),
      tint = chevronTint
    )
    // The always-shown content sits directly under the header and ignores the state.
    Box(Modifier
      .constrainAs(uncollapsingContent) {
        start.linkTo(titleBox.start)
        end.linkTo(titleBox.end)
        top.linkTo(titleBox.bottom)
        width = Dimension.fillToConstraints
      }) {
      uncollapsableContent()
    }
    // When cabinClick is true, the caller's startExpanded decides visibility. A tap then still
    // rotates the arrow and calls onExpanded, but it does not show or hide the content until the
    // caller passes a new startExpanded.
    AnimatedVisibility(visible = if (cabinClick) startExpanded else state.value,
      modifier = Modifier.constrainAs(collapsingContent) {
        // The animated content is linked below the always-shown box, so it expands beneath that
        // content.
        top.linkTo(uncollapsingContent.bottom)
        start.linkTo(titleBox.start)
        end.linkTo(titleBox.end)
        width = Dimension.fillToConstraints
      },
      enter = expandVertically(),
      exit = shrinkVertically()) {
      Box(modifier = Modifier.fillMaxWidth()) {
        collapsableContent()
      }
    }
  }
}

@Composable
@Preview
private fun Preview() {
  AATheme(true) {
    // Starts expanded, so the preview shows both content slots with the arrow turned.
    Accordion(
      title = "Title Goes Here",
      startExpanded = true,
      uncollapsableContent = {
        Text(text = "Uncollapsable", modifier = Modifier.padding(16.dp))
      },
      collapsableContent = {
        Text(text = "Collapsable", modifier = Modifier.padding(16.dp))
      }
    )
  }
}

/** Side of the [Accordion] title that carries the expand arrow. */
enum class ArrowPosition {
    /**
     * The arrow is linked to the parent's start, and the title fills the space from the arrow's
     * end to the header's end.
     */
    START,
    END
}
