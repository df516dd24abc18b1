package com.dradalin.chatsdk.churros

import android.view.View

/**
 * Call forms of [exhaustive] and [isPresent], for the code that uses them as functions.
 */
internal fun <T> T.exhaustive(): T = this

internal fun View.setPresent(present: Boolean) {
    isPresent = present
}

internal fun View.isPresent(): Boolean = isPresent
