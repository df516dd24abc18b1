/*
 * Stateless singleton constraint block pinning an element to the parent's top-start corner, shared
 * by every caller.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.constraintlayout.compose.ConstrainScope

internal object LegDetailHeaderParentTopStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }
}
