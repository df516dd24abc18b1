/*
 * Holds the screen's overridesEnabled flag, which starts from the shared QaOverrideProvider's
 * value, and writes every later change back to that provider. The same flag is handed to
 * GatingItems. As an AndroidViewModel it outlives the activity's views.
 */
package com.aa.android.tools.view

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import com.aa.android.aabase.util.DebugLog

class GatingViewModel(application: Application): AndroidViewModel(application) {
    private val overrides = QaOverrideProvider.Instance
    val overridesEnabled = ObservableBoolean(overrides.enabled)
    val items = GatingItems(application, overridesEnabled)

    init {
        overridesEnabled.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val enabled = overridesEnabled.get()
                DebugLog.d(gatingTag, "overridesEnabled=$enabled")
                overrides.enabled = enabled
            }
        })
    }
}
