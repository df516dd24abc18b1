/*
 * Serves gate values stored in the toggle-override preferences to Gating. The single, lazily
 * created Instance installs itself as the override provider only when enabled is set to true and
 * removes itself when enabled is set to false; enabled starts as false. Both lookups return null
 * for a key that has no stored value.
 */
package com.aa.android.tools.view

import android.app.Application
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PrefHelper
import com.aa.android.toggles.Gate
import com.aa.android.toggles.Gating
import com.aa.android.toggles.OptionalGateProvider
import com.aa.android.toggles.getGate
import kotlin.properties.Delegates

class QaOverrideProvider private constructor(application: Application): OptionalGateProvider {
    private val overrides: PrefHelper = application.toggleOverrides
    val gating: Gating = Gating.instance

    // installs this provider on the gating only while overrides are enabled
    var enabled: Boolean by Delegates.observable(false) { _, old: Boolean, new: Boolean ->
        DebugLog.d(gatingTag, "setOverridesEnabled(old=$old,new=$new)")
        gating.setOverrideProvider(if (new) this else null)
    }

    override fun isGated(key: String): Boolean? {
        val preferences = overrides.preferences
        // The false default is never used, because contains is checked first.
        return if (preferences.contains(key)) preferences.getBoolean(key, false) else null
    }

    override fun invoke(key: String): Gate? {
        val preferences = overrides.preferences
        return if (preferences.contains(key)) {
            getGate(preferences.getBoolean(key, false))
        } else {
            null
        }
    }

    companion object {
        @JvmStatic
        val Instance: QaOverrideProvider by lazy {
            // Built on first access from the application that AALibUtils holds.
            QaOverrideProvider(AALibUtils.get().application)
        }
    }
}
