/*
 * Exposes a NavSegment's destination and instruction; data-class equality compares the wrapped
 * segment.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.NavSegment

data class LLSegment(private val navSegment: NavSegment) {
    val destination: String
        get() = navSegment.destination
    val instruction: String
        get() = navSegment.instruction
}
