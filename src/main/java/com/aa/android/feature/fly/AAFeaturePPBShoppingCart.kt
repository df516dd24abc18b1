package com.aa.android.feature.fly

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether prepaid bags are bought through the shopping cart.
 */
class AAFeaturePPBShoppingCart : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.PPB_SHOPPING_CART.isEnabled()
        }
    }
}
