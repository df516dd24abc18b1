package com.dorvomex.sdk.llprivate

/**
 * A fragment that answers the state's in-progress flags; it registers its observers here once its
 * view exists.
 */
interface LLUIObserver {
    fun initUIObservers()
}
