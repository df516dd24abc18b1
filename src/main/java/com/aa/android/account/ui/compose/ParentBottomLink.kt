/*
 * Stateless shared constraint block that pins a composable's bottom to the parent's bottom.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

private object ParentBottomLink : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
