@file:JvmName("ComponentViewKt")

package com.dradalin.chatsdk.views.cui

import android.view.View
import android.view.ViewGroup

// Depth-first search for the first non-group descendant that is not excluded from accessibility
internal fun ViewGroup.getFirstAccessibleChild(): View? {
    (0 until childCount)
        .mapNotNull { i -> getChildAt(i) }
        .forEach {
            // Groups are never returned themselves; an empty or fully excluded group gives null,
            // and the search moves to the next sibling.
            if (it is ViewGroup) {
                it.getFirstAccessibleChild()?.let { child -> return child }
            } else if (it.importantForAccessibility != View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
                return it
            }
        }
    return null
}
