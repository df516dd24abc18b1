/*
 * Places an element directly under the given continue-as-guest reference, centers it horizontally
 * in the parent, and hides it while keeping its measured size in the layout.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

internal class BelowContinueAsGuest(private val continueAsGuestButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(constrain: ConstrainScope) {
    constrain.apply {
      top.linkTo(continueAsGuestButton.bottom)
      centerHorizontallyTo(parent)
      visibility = Visibility.Invisible
    }
  }
}
