package com.dradalin.chatsdk.metrics

/**
 * Counts that the unread-messages indicator was shown, with how many messages it announced. A
 * count of zero means the indicator is hidden and is not counted.
 */
internal fun sendUnreadIndicatorDisplay(metricsManager: MetricsManager, unreadMessages: Int) {
    if (unreadMessages <= 0) return
    metricsManager.count(
        CountEvent.UNREAD_INDICATOR_DISPLAY,
        mapOf("unread_messages" to unreadMessages.toString()),
    )
}
