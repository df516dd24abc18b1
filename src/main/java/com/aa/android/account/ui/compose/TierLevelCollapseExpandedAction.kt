/*
 * Click callback over four shared expansion flags that clears three of them and flips only
 * isPlatExpanded.
 */
package com.aa.android.account.ui.compose

import androidx.compose.runtime.MutableState

class TierLevelCollapseExpandedAction(
    private val isExecPlatExpanded: MutableState<Boolean>,
    private val isPlatProExpanded: MutableState<Boolean>,
    private val isPlatExpanded: MutableState<Boolean>,
    private val isGoldExpanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isExecPlatExpanded.value = false
        isPlatProExpanded.value = false
        // This flag is flipped rather than set, so invoking the callback twice returns plat to its
        // starting state.
        isPlatExpanded.value = !isPlatExpanded.value
        isGoldExpanded.value = false
    }
}
