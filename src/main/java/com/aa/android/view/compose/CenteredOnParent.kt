/*
 * Centers an element on both axes of the parent and sets no visibility of its own.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object CenteredOnParent : (ConstrainScope) -> Unit {
  override fun invoke(constrain: ConstrainScope) {
    constrain.apply {
      centerTo(parent)
    }
  }
}
