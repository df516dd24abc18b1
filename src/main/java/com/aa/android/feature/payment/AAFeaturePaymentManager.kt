/*
 * Puts the payment manager check behind an abstract feature; the companion's native instance
 * answers it from FeatureToggle.PAYMENT_MANAGER.
 */
package com.aa.android.feature.payment

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether payments go through the payment manager.
 */
abstract class AAFeaturePaymentManager : AAFeature() {

    abstract fun isEnabled(): Boolean

    companion object {
        /**
         * Each call returns a new anonymous subclass whose answer follows the toggle at the time
         * isEnabled is called, not when the instance was made.
         */
        @JvmStatic
        fun getNativeInstance(): AAFeaturePaymentManager = object : AAFeaturePaymentManager() {
            override fun isEnabled(): Boolean = FeatureToggle.PAYMENT_MANAGER.isEnabled()
        }
    }
}
