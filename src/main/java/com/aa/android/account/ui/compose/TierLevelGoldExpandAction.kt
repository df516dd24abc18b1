/*
 * Click callback on the same four shared expansion flags that clears three of them and flips only
 * isGoldExpanded.
 */
package com.aa.android.account.ui.compose

import androidx.compose.runtime.MutableState

class TierLevelGoldExpandAction(
    private val isExecPlatExpanded: MutableState<Boolean>,
    private val isPlatProExpanded: MutableState<Boolean>,
    private val isPlatExpanded: MutableState<Boolean>,
    private val isGoldExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isExecPlatExpanded.value = false
        isPlatProExpanded.value = false
        isPlatExpanded.value = false
        // This flag is flipped rather than set, so a second click collapses gold again.
        isGoldExpanded.value = !isGoldExpanded.value
    }
}
