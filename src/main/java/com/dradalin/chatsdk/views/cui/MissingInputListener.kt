/*
 * Callback interface with one method for reacting to missing input.
 */
package com.dradalin.chatsdk.views.cui

internal fun interface MissingInputListener {
    fun reactToMissingInput()
}
