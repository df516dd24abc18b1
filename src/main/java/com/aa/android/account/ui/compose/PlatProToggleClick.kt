/*
 * Click handler that flips one expanded flag and sets the other three to false, leaving at most
 * one expanded.
 */
package com.aa.android.account.ui.compose

import androidx.compose.runtime.MutableState

private class PlatProToggleClick(private val isExecPlatExpanded: MutableState<Boolean>, private val isPlatProExpanded: MutableState<Boolean>, private val isPlatExpanded: MutableState<Boolean>, private val isGoldExpanded: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        isExecPlatExpanded.value = false
        // Toggling instead of setting true lets a second click collapse the open section.
        isPlatProExpanded.value = !isPlatProExpanded.value
        isPlatExpanded.value = false
        isGoldExpanded.value = false
    }
}
