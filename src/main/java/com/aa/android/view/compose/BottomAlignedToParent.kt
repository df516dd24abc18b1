/*
 * Pins an element to the parent's bottom edge, centers it horizontally, and hides it while it
 * still takes part in the layout.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal object BottomAlignedToParent : (ConstrainScope) -> Unit {
  override fun invoke(constrain: ConstrainScope) {
    constrain.apply {
      bottom.linkTo(parent.bottom)
      centerHorizontallyTo(parent)
      visibility = Visibility.Invisible
    }
  }
}
