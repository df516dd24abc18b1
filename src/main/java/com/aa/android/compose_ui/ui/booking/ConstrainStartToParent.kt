/*
 * Constraint lambda that pins the start edge to the parent's start.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.constraintlayout.compose.ConstrainScope

val constrainStartToParent: ConstrainScope.() -> Unit = { start.linkTo(parent.start) }
