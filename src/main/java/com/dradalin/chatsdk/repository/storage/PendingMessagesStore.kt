/*
 * Tracks messages the user has sent until they are confirmed or failed, keyed by a random id, and
 * publishes every change as an event on a SingleFlow that buffers 128 events. Adding a message
 * stores it, emits a new-message event, starts a delayed job that marks it BLINKY after the
 * configured threshold, and starts a delivery-duration metric. Confirming removes the message and
 * ends that metric, failing marks it FAILED, and retrying returns it to PENDING with a fresh
 * delay. Status changes go through one synchronized method that replaces the stored entry with a
 * copy.
 */
package com.dradalin.chatsdk.repository.storage

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.DurationEvent.Companion.getPendingDeliveryEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.models.SDKSettings
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.utils.SingleFlow
import com.dradalin.chatsdk.utils.cancelAndClear
import com.dradalin.chatsdk.utils.launchOrErr
import java.util.Collections
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Singleton
internal class PendingMessagesStore @Inject constructor(
    private val coroutineScope: CoroutineScope,
    @Named("sdk")
    private val metricsManager: MetricsManager,
    private val settingsManager: SettingsManager,
) {
    companion object {
        private val TAG = PendingMessagesStore::class.java.simpleName
        private const val BUFFER_CAPACITY = 128
    }

    val flow: SingleFlow<PendingMessageStoreEvent> = SingleFlow(BUFFER_CAPACITY)

    /**
     * Holds one delayed BLINKY job per message id. Confirm and fail remove and cancel the job,
     * retry replaces it, and clearAll cancels and clears them all.
     */
    private val blinkyJobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * Wrapped in a synchronized map because the delayed jobs and the public methods both read and
     * write it.
     */
    private val pendingMessages: MutableMap<String, PendingMessage> = Collections.synchronizedMap(
        mutableMapOf(),
    )

    private val sdkSettings: SDKSettings
        get() = settingsManager.sdkSettings

    /**
     * If the id is no longer stored, this only logs and returns, so no event or metric is
     * produced.
     */
    @Synchronized
    private fun setPendingMessageStatus(uiMessageId: String, status: PendingMessage.Status) {
        val message = pendingMessages[uiMessageId]
        if (message == null) {
            ASAPPLog.e(TAG, "(setPendingMessageStatus) Missing pending message: $uiMessageId")
            return
        }

        // Copies the message rather than changing it, so an event already emitted keeps the status
        // it was sent with.
        val updatedMessage = message.copy(status = status)
        pendingMessages[uiMessageId] = updatedMessage

        ASAPPLog.d(TAG, "(setPendingMessageStatus) updatedMessage=$updatedMessage")

        flow.emitOrWarn(PendingMessageUpdateEvent(updatedMessage), TAG)

        // BLINKY counts that the indicator was shown. FAILED cancels the delivery duration, so a
        // failed message never reports a delivery time.
        when (status) {
            PendingMessage.Status.BLINKY -> {
                val params = mapOf("ui_message_id" to uiMessageId)
                metricsManager.count(CountEvent.PENDING_BLINKY_DISPLAYED, params)
            }
            PendingMessage.Status.FAILED -> {
                val params = mutableMapOf("ui_message_id" to uiMessageId)
                metricsManager.cancelDuration(getPendingDeliveryEvent(uiMessageId), params)
            }
            else -> Unit
        }
    }

    /**
     * Adds a pending message and returns the UUID associated with it.
     *
     * @param rawText The raw text to display to the user
     */
    fun addPendingMessage(rawText: String): String {
        // Text made only of whitespace, such as "  ", is rejected here before any id is created.
        if (rawText.isBlank()) throw IllegalStateException("pending message text cannot be blank")

        val uiMessageId = UUID.randomUUID().toString()
        val pendingMessage = PendingMessage(rawText, uiMessageId)
        ASAPPLog.d(TAG, "(addPendingMessage) $pendingMessage")

        pendingMessages[uiMessageId] = pendingMessage

        flow.emitOrWarn(NewPendingMessageEvent(pendingMessage), TAG)
        setupBlinkyDelayedJobs(uiMessageId)

        metricsManager.startDuration(
            getPendingDeliveryEvent(uiMessageId),
            messageId = uiMessageId,
        )

        return uiMessageId
    }

    /**
     * Clear all the pending messages
     */
    fun clearAll() {
        ASAPPLog.d(TAG, "(clearAll) count=${pendingMessages.size}")
        pendingMessages.forEach { (uuid, message) ->
            metricsManager.cancelDuration(getPendingDeliveryEvent(uuid))
            flow.emitOrWarn(PendingMessageRemovedEvent(message), TAG)
        }
        // Cancelling the jobs keeps a BLINKY update from firing for a message that has just been
        // cleared.
        blinkyJobs.cancelAndClear()
        pendingMessages.clear()
    }

    /**
     * Confirms a pending message, removing it from the store.
     */
    fun confirmPendingMessage(uiMessageId: String) {
        ASAPPLog.d(TAG, "(confirmPendingMessage) $uiMessageId")

        // An unknown or already-confirmed id returns here without emitting an event or ending a
        // metric.
        val message = pendingMessages.remove(uiMessageId) ?: return
        // The tag is true only when the status was BLINKY at confirm time. Both PENDING and
        // FAILED report false.
        val showIndicator = message.status == PendingMessage.Status.BLINKY
        blinkyJobs.remove(message.uiMessageId)?.cancel()
        // Sets the status directly on the removed instance, since this instance is no longer in
        // the map.
        message.status = PendingMessage.Status.CONFIRMED

        flow.emitOrWarn(PendingMessageConfirmedEvent(message), TAG)

        metricsManager.endDuration(
            getPendingDeliveryEvent(message.uiMessageId),
            tags = mapOf("was_displaying_indicator" to showIndicator.toString()),
            attributes = mutableMapOf("ui_message_id" to message.uiMessageId),
        )
    }

    /**
     * Fails a pending message.
     */
    fun failPendingMessage(uiMessageId: String) {
        ASAPPLog.d(TAG, "(failPendingMessage) id $uiMessageId")

        // Even for an unknown id, the duration metric is cancelled so it is not left open.
        if (!pendingMessages.containsKey(uiMessageId)) {
            ASAPPLog.w(TAG, "(failPendingMessage) $uiMessageId not found!")
            metricsManager.cancelDuration(getPendingDeliveryEvent(uiMessageId))
            return
        }

        // The job is cancelled before the status is set, so a delayed job cannot later overwrite
        // FAILED with BLINKY.
        blinkyJobs.remove(uiMessageId)?.cancel()
        setPendingMessageStatus(uiMessageId, PendingMessage.Status.FAILED)
    }

    /**
     * Sets a message back to pending and resets the blinky job
     */
    fun retryingPendingMessage(uiMessageId: String) {
        ASAPPLog.d(TAG, "(retryingPendingMessage) $uiMessageId")
        val message = pendingMessages[uiMessageId] ?: return

        // cancel any existing blinky job
        blinkyJobs[message.uiMessageId]?.cancel()
        // The new job replaces the stored one, which restarts the full delay. For example, with a
        // threshold of 2000 ms, BLINKY returns 2000 ms after the retry.
        setupBlinkyDelayedJobs(uiMessageId)
        setPendingMessageStatus(uiMessageId, PendingMessage.Status.PENDING)

        metricsManager.count(CountEvent.PENDING_DELIVERY_RETRY, mapOf("ui_message_id" to message.uiMessageId))
    }

    /**
     * The threshold is read from settings each time a job is set up, so changed settings apply to
     * later messages and retries.
     */
    private fun setupBlinkyDelayedJobs(uiMessageId: String) {
        blinkyJobs[uiMessageId] = coroutineScope.launchOrErr(TAG, "setPendingMessageStatus-blinky-$uiMessageId") {
            delay(sdkSettings.showSendingIndicatorThresholdMS)
            setPendingMessageStatus(uiMessageId, PendingMessage.Status.BLINKY)
        }
    }
}
