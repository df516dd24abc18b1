/*
 * Anchors an element's top to the bottom of the given login button reference, centers it
 * horizontally in the parent, and hides it without removing it from the layout.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

internal class BelowLoginButton(private val loginButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(constrain: ConstrainScope) {
    constrain.apply {
      top.linkTo(loginButton.bottom)
      centerHorizontallyTo(parent)
      visibility = Visibility.Invisible
    }
  }
}
