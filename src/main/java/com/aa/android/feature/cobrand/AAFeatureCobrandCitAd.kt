/*
 * Abstract cobrand ad feature. Its static getNativeInstance, also callable from Java, returns a
 * new toggle-backed subclass.
 */
package com.aa.android.feature.cobrand

import com.aa.android.feature.AAFeature

abstract class AAFeatureCobrandCitAd : AAFeature() {
    abstract fun getRelevancy() : Int

    companion object {
        @JvmStatic
        fun getNativeInstance() = AAFeatureCobrandCitiAdNative()
    }
}
