package com.dorvomex.sdk.llpublic

/** Provides additional information on long running incomplete operations. */
interface LLOnProgressListener {
    /** Provide [fractionComplete] [progressDescription] of long running activity.
     *
     * [fractionComplete] This is estimated progress normalized as a fraction from 0.0 to 1.0.
     * Listener user should not depend on this being exact as it is just an estimate and could be zero
     * or one at edge cases.
     *
     * [progressDescription]  This may be an empty string. It is an optional description.
     * Listener user should not rely on always receiving a description.
     */
    fun onProgressUpdate(fractionComplete: Double, progressDescription: String)
}
