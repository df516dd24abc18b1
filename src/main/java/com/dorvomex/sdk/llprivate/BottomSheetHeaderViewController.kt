/*
 * Attaches three optional click listeners to three views looked up by ID in the given parent view.
 * All of this happens once, in the constructor.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import com.dorvomex.sdk.R

internal class BottomSheetHeaderViewController(
    parentView: View,
    private val visibleForTestingMaximizeWindowForTestingOnClickListener: LLFaultTolerantClickListener?,
    private val visibleForTestingMinimizeWindowForTestingOnClickListener: LLFaultTolerantClickListener?,
    private val visibleForTestingScrollWindowToBottomForTestingOnClickListener: LLFaultTolerantClickListener?,
) {

    /**
     * A null listener clears any click listener on its view. If one of the IDs is missing from
     * parentView, findViewById returns null and the call throws.
     */
    init {
        parentView.findViewById<View>(R.id.llVisibleForTestingMaximizeWindowForTesting).setOnClickListener(visibleForTestingMaximizeWindowForTestingOnClickListener)
        parentView.findViewById<View>(R.id.llVisibleForTestingMinimizeWindowForTesting).setOnClickListener(visibleForTestingMinimizeWindowForTestingOnClickListener)
        parentView.findViewById<View>(R.id.llVisibleForTestingScrollWindowToBottomForTesting).setOnClickListener(visibleForTestingScrollWindowToBottomForTestingOnClickListener)
    }

}
