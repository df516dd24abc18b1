/*
 * A vertical LinearLayoutManager that lays items out from the bottom and replaces
 * smoothScrollToPosition with a scroller moving at a fixed time per inch.
 */
package com.dradalin.chatsdk.chatmessages

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * The message list's layout: newest at the bottom, and smooth scrolls slow enough to follow.
 */
class ASAPPChatMessagesViewCustomLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    init {
        // Stacking from the end keeps a short list against the bottom edge instead of the top.
        stackFromEnd = true
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Time per pixel is 60 ms per inch divided by the screen density. At 480 dpi that is
            // 0.125 ms per pixel, so a 1000-pixel scroll takes about 125 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        // A new scroller is built for each call and replaces any smooth scroll already running.
        startSmoothScroll(scroller)
    }

    private companion object {
        const val MILLISECONDS_PER_INCH = 60f
    }
}
