/*
 * Returns a new random UUID string each time it is invoked.
 */
package com.aa.android.store.ui.viewmodel

import java.util.UUID

internal object RandomSessionIdProvider : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}
