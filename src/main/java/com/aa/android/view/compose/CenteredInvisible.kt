/*
 * Centers an element on both axes of the parent and hides it, so it still holds its space as an
 * anchor for others.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal object CenteredInvisible : (ConstrainScope) -> Unit {
  override fun invoke(constrain: ConstrainScope) {
    constrain.apply {
      centerTo(parent)
      visibility = Visibility.Invisible
    }
  }
}
