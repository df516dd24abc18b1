/*
 * Holds one nullable slot per listener or handler type, each null until assigned, on a shared
 * instance reached through the companion object.
 */
package com.dorvomex.sdk.llpublic

class LLDependencyInjector {
    var onFailureListener: LLOnFailureListener? = null
    var onWarningListener: LLOnWarningListener? = null
    var onInitializationProgressListener: LLOnProgressListener? = null
    var onLevelLoadingProgressListener: LLOnProgressListener? = null
    var onPOIURLClickedListener : LLOnPOIURLClickedListener? = null
    var onPOIPhoneClickedListener : LLOnPOIPhoneClickedListener? = null
    var onClickAtLatLngListener : LLOnClickAtLatLngListener? = null
    var onPositionChangedListener: LLOnPositionChangedListener? = null
    var poiExtraButtonHandler : LLPOIExtraButtonHandler? = null

    companion object {
        /**
         * Declared var, so the shared instance can be replaced; listeners set on the old instance
         * stay with it.
         */
        var singleton = LLDependencyInjector()
    }
}
