/*
 * Polls the EWT API for the conversation's estimated wait and publishes display data through a
 * SingleFlow. Two collectors started in init drive it: one for conversation state and one for app
 * visibility. Each can cancel the current polling job and launch start. start loops through a
 * delay, an API call with retries, validation, queue counter tracking, persistence and emission
 * through update. A failed call falls back to the persisted response or DEFAULT. A non-displayable
 * response or a conversation that can no longer poll triggers clear, which resets everything,
 * while going invisible only cancels polling through detach.
 */
package com.dradalin.chatsdk.repository

import androidx.annotation.VisibleForTesting

import com.dradalin.chatsdk.api.EwtApi
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.persistence.EwtPersistenceManager
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.state.EwtData
import com.dradalin.chatsdk.state.OrdinalState
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.SingleFlow
import com.dradalin.chatsdk.utils.launchOrErr

import java.io.IOException
import java.net.SocketTimeoutException

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

import retrofit2.HttpException
import retrofit2.Retrofit

@Singleton
internal class EwtPresenter @Inject constructor(
    private val coroutineScope: CoroutineScope,
    @Named("sdk") private val metricsManager: MetricsManager,
    private val persistenceManager: EwtPersistenceManager,
    @Named("retrofitV2") retrofit: Retrofit,
    private val conversationStateFlow: MutableStateFlow<ConversationState>,
    private val activityLifecycleTracker: ActivityLifecycleTracker,
    private val userManager: UserManager,
    internal val log: Log
) {
    companion object {
        private const val TAG = "EwtPresenter"

        @VisibleForTesting
        const val RETRIES_COUNT = 3
        @VisibleForTesting
        const val FULFILL_FACTOR = 95
    }

    @VisibleForTesting
    var queueSize = 0
    @VisibleForTesting
    var previousResponse = EwtApi.Response.DEFAULT
    @VisibleForTesting
    var queueOrdinal = Int.MAX_VALUE

    val flow = SingleFlow<EwtData>()
    @VisibleForTesting
    var pollingJob: Job? = null
    internal val ewtApi = retrofit.create(EwtApi::class.java)

    init {
        log.tag = TAG
        coroutineScope.launchOrErr(TAG, "conversationStateFlow") {
            conversationStateFlow.collect { onConversationState(it) }
        }
        coroutineScope.launchOrErr(TAG, "activityLifecycleTracker") {
            activityLifecycleTracker.sharedFlow.collect { onAppVisibilityStateChanged(it) }
        }
    }

    /**
     * Non-displayable responses always pass. Displayable ones need an ordinal of at least 1, a
     * positive poll interval and both display types set. A failure is thrown as
     * IllegalStateException and handled like a network error.
     */
    private fun checkResponse(response: EwtApi.Response): Boolean =
        !response.canDisplay || response.queueOrdinal >= 1 && response.nextPollInSeconds > 0 &&
                response.queuePositionDisplayType != null && response.displayType != null

    private suspend fun handleException(exception: Exception): EwtApi.Response {
        log.w("(handleException) Error with API", exception)
        metricsManager.cancelDuration(DurationEvent.EWT)
        // Only the persisted response is reused here; queueSize and queueOrdinal keep their
        // in-memory values.
        return persistenceManager.loadResponseAndQueueSize()?.first ?: EwtApi.Response.DEFAULT
    }

    /**
     * Restarts polling when the app becomes visible, resuming from the persisted state when the
     * conversation cannot poll right now; stops polling otherwise.
     */
    internal fun onAppVisibilityStateChanged(visibilityState: ActivityLifecycleTracker.VisibilityState) {
        if (visibilityState == ActivityLifecycleTracker.VisibilityState.VISIBLE) {
            pollingJob?.cancel()
            pollingJob = coroutineScope.launchOrErr(TAG, "onAppVisibilityStateChanged") {
                // If the conversation can poll, polling starts at once. Otherwise it resumes from
                // persisted counters after the persisted poll interval, and with nothing persisted
                // the coroutine ends without polling.
                val initialDelayInSeconds = if (conversationStateFlow.value.canPollForEwt) {
                    0 // Will request an update right away
                } else {
                    persistenceManager.loadResponseAndQueueSize()?.let {
                        val (response, allTimeQueueSize, allTimeQueueOrdinal) = it
                        queueSize = allTimeQueueSize
                        queueOrdinal = allTimeQueueOrdinal
                        response.nextPollInSeconds
                    } ?: return@launchOrErr
                }
                start(initialDelayInSeconds)
            }
        } else {
            detach()
        }
    }

    /**
     * Starts polling when the conversation allows EWT polling and the app is visible;
     * otherwise clears the current state.
     */
    internal fun onConversationState(conversationState: ConversationState) {
        log.d("(onConversationState) conversationState:$conversationState")
        // Both conditions are needed; any other case calls clear, which also wipes persisted data.
        if (conversationState.canPollForEwt && activityLifecycleTracker.isVisible()) {
            pollingJob?.cancel()
            pollingJob = coroutineScope.launchOrErr(TAG, "onConversationState") { start(0) }
        } else {
            clear()
        }
    }

    private suspend fun update(response: EwtApi.Response) = flow.emit(
        if (response.shouldHide) EwtData.Hidden else {
            // Example: queueSize 10 and queueOrdinal 4 give allTimeQueueSize 1000 and
            // allTimeQueueToPass 1000 - 4*95 = 620.
            val allTimeQueueSize = queueSize * 100
            val queueToFulfill = queueOrdinal
            val allTimeQueueToPass = allTimeQueueSize - queueToFulfill * FULFILL_FACTOR
            val state = OrdinalState(
                queueOrdinal,
                allTimeQueueSize,
                allTimeQueueToPass,
                response.canDisplayOrdinal,
                response.shouldHideOrdinalDetail
            )
            when (response.displayType) {
                null -> EwtData.Hidden
                EwtApi.DisplayType.MINIMUM -> with(response) {
                    EwtData.Minimum(minimumInMinutes, state)
                }
                EwtApi.DisplayType.MAXIMUM -> with(response) {
                    EwtData.Maximum(maximumInMinutes, state)
                }
                // HIDE still emits ordinal data; only shouldHide or a null displayType produce
                // Hidden.
                EwtApi.DisplayType.HIDE -> EwtData.Ordinal(state = state, ordinal = queueOrdinal)
                EwtApi.DisplayType.NUMBER -> EwtData.Approximation(
                    response.maximumInMinutes,
                    state
                )
                EwtApi.DisplayType.RANGE -> with(response) {
                    EwtData.Range(
                        startInMinutes = minimumInMinutes,
                        endInMinutes = maximumInMinutes,
                        ordinalState = state
                    )
                }
            }
        }
    ).also { previousResponse = response }

    fun clear() {
        log.d("(clear)")
        pollingJob?.cancel()
        pollingJob = null
        queueSize = 0
        queueOrdinal = Int.MAX_VALUE
        // Counters reset at once, but the DEFAULT emission and the persistence wipe run later in
        // their own coroutine.
        coroutineScope.launchOrErr(TAG, "clear") {
            update(EwtApi.Response.DEFAULT)
            persistenceManager.clear()
        }
    }

    @VisibleForTesting
    fun detach() {
        log.d("(detach)")
        pollingJob?.cancel()
        pollingJob = null
    }

    @VisibleForTesting
    suspend fun start(startDelay: Int) {
        // startDelay is in seconds and is converted to milliseconds for delay.
        var delayInMs = startDelay * 1_000L
        var response: EwtApi.Response
        while (true) {
            log.d("(start) currentDelay: $delayInMs ms")
            delay(delayInMs)
            metricsManager.startDuration(DurationEvent.EWT, true)
            // Without a current session the request is sent with companyId 0.
            val companyId = userManager.currentSession?.companyId ?: 0L
            val context = userManager.createContext(false)
            response = try {
                val res = CoroutineHelper.callWithRetries(RETRIES_COUNT) {
                    log.d("(start) calling EWT api")
                    ewtApi.getWaitData(
                        EwtApi.Body(
                            companyId,
                            EwtApi.Params.create(context, previousResponse)
                        )
                    )
                }
                if (!checkResponse(res)) throw IllegalStateException("Invalid EWT response: $res")
                if (res.canDisplay) {
                    // queueSize is set only once per cycle, from the first displayable ordinal,
                    // and stays fixed until clear.
                    if (queueSize == 0) {
                        queueSize = res.queueOrdinal
                    }
                    if (res.queueOrdinal < queueOrdinal) {
                        queueOrdinal = res.queueOrdinal
                    }
                    // Only displayable responses are saved, together with the current counters,
                    // for later resumption.
                    persistenceManager.save(res, queueSize, queueOrdinal)
                }
                // The duration ends only on success; on failure handleException cancels it
                // instead.
                metricsManager.endDuration(DurationEvent.EWT)
                res
            } catch (e: SocketTimeoutException) {
                handleException(e)
            } catch (e: HttpException) {
                handleException(e)
            } catch (e: IOException) {
                handleException(e)
            } catch (e: IllegalStateException) {
                handleException(e)
            }
            // if response is now going to display
            if (!response.shouldHide && previousResponse.shouldHide) {
                metricsManager.count(CountEvent.EWT_DISPLAY)
            }

            log.d("(start) response=$response")
            // A fallback response takes this same path, so its canDisplay decides whether polling
            // continues.
            if (response.canDisplay) {
                update(response)
                delayInMs = response.nextPollInSeconds * 1_000L
            } else {
                // clear cancels pollingJob, which may be the coroutine running this loop; break
                // ends the loop either way.
                clear()
                break
            }
        }
    }
}
