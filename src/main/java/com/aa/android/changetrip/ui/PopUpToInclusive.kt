/*
 * Makes popUpTo inclusive, so the target destination is popped as well.
 */
package com.aa.android.changetrip.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
