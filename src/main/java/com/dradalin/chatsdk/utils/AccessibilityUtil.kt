package com.dradalin.chatsdk.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat

internal object AccessibilityUtil {

    /**
     * True while a screen reader (touch exploration) is on.
     */
    fun isAccessibilityEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    fun makeHeading(view: View) {
        ViewCompat.setAccessibilityHeading(view, true)
    }

    /**
     * Makes the view reachable by the screen reader, read as [description] when one is given.
     */
    fun makeViewAccessible(view: View?, description: CharSequence? = null) {
        view ?: return
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        if (description != null) {
            view.contentDescription = description
        }
    }

    /**
     * Has [caller] ask its parent to announce [message], with [viewToReceiveFocus] as the source.
     */
    fun requestAnnouncement(caller: View, viewToReceiveFocus: View, message: String?) {
        if (message.isNullOrEmpty() || !isAccessibilityEnabled(caller.context)) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(message)
        caller.parent?.requestSendAccessibilityEvent(viewToReceiveFocus, event)
            ?: caller.announceForAccessibility(message)
    }

    /**
     * Sends an accessibility event of [eventType] (e.g. TYPE_VIEW_FOCUSED) from [view] while a
     * screen reader is on.
     */
    fun sendEvent(view: View, eventType: Int) {
        if (!isAccessibilityEnabled(view.context)) return
        view.sendAccessibilityEvent(eventType)
    }

    /**
     * Speaks [label] through the accessibility manager, whatever view has focus.
     */
    fun announceLabel(context: Context, label: String) {
        if (!isAccessibilityEnabled(context)) return
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(label)
        manager.sendAccessibilityEvent(event)
    }
}
