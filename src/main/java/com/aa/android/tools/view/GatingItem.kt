package com.aa.android.tools.view

import com.aa.android.aabase.util.DebugLog

/**
 * Represents a single row in the list of toggles. [key] uniquely identifies the toggle.
 */
class GatingItem(val key: String, val parent: GatingItems) {
    /**
     * Stable ids follow the key, so a row keeps its id across refreshes.
     */
    val id = key.hashCode().toLong()
    val enabled
        get() = parent.overridesEnabled.get()
    var checked
        get() = !parent.gating.isGated(key).also {
            DebugLog.d(gatingTag, "get $key=${!it}")
        }
        set(value) {
            // Writes are dropped while overrides are disabled; the save stores the inverse as
            // well.
            if (enabled) {
                DebugLog.d(gatingTag, "set $key=$value")
                parent.overrides.saveBoolean(key, !value)
            }
        }

    override fun toString() = "GatingItem($key=$checked)"
}
