/*
 * Records count, gauge and duration metrics as events tagged with client, device, session and
 * language metadata, stores them through the persistence manager and posts them in batches to the
 * metrics API. The init block first fetches a client token, then collects the shared flow in
 * chunks whose size and period come from the current settings. Each server response replaces those
 * settings and removes that many events from the front of the persisted store. Events persisted
 * earlier are re-emitted into the same flow at startup. Durations are held in a map by
 * startDuration until endDuration sends them or cancelDuration drops them.
 */
package com.dradalin.chatsdk.metrics

import android.os.Build
import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.i18n.LanguageManager
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.interceptor.AuthorizationInterceptor
import com.dradalin.chatsdk.metrics.metric.Count
import com.dradalin.chatsdk.metrics.metric.Duration
import com.dradalin.chatsdk.metrics.metric.Gauge
import com.dradalin.chatsdk.metrics.metric.Metric
import com.dradalin.chatsdk.metrics.persistence.Event
import com.dradalin.chatsdk.metrics.persistence.Meta
import com.dradalin.chatsdk.metrics.persistence.PersistenceManager
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.launchOrErr
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import retrofit2.HttpException

internal class MetricsManager(
    private val metricsApi: MetricsApi,
    authorizationInterceptor: AuthorizationInterceptor,
    private val clientType: String,
    private val clientVersion: String,
    private val clientDevice: String,
    private val companyMarker: String,
    private val coroutineScope: CoroutineScope,
    private val regionCode: String,
    eventStream: EventStream,
    private val log: Log,
    private val persistenceManager: PersistenceManager,
    private val userManager: UserManager,
    private val languageManager: LanguageManager
) {
    /**
     * Every accepted event is persisted first and then emitted here, and the init collector groups
     * these emissions into batches.
     */
    @VisibleForTesting
    internal val sharedFlow = CoroutineHelper.createMutableSharedFlow<WrappedEvent>()

    /**
     * Replaced by the settings in each batch response, so ignore rules, storage limits and batch
     * size follow the server's latest answer.
     */
    @VisibleForTesting
    internal var settings: MetricsSettings = MetricsSettings.DEFAULT

    /**
     * Read by getMeta when each event is built, so an event keeps the session that was current
     * when it was recorded.
     */
    var sessionId: String? = null

    init {
        // The token request comes before bufferedChunks so the first post already carries a client
        // token.
        coroutineScope.launchOrErr(TAG, "init") {
            // The client token is set before the buffered flow starts posting events
            setInterceptorToken(authorizationInterceptor)

            // The batch size and period are passed as lambdas, not values, so bufferedChunks can
            // read settings changed by a response or by flushNext.
            sharedFlow.bufferedChunks(
                getNewBatchSize = { settings.batchSize },
                getNewTimeMillis = { settings.maxBatchPeriodInMillis }
            ) { events ->
                if (events.isEmpty()) {
                    // Nothing buffered: skip the API call
                    log.d("Nothing to send at this time.")
                    // Returns the current settings with zero processed, so the collector reassigns
                    // the same settings and removes nothing from storage.
                    MetricsApi.EventsResponse(metricsSettings = settings, numEventsProcessed = 0)
                } else {
                    log.d("Sending ${events.size} events.")
                    metricsApi.postEvents(eventStream.apiPath, MetricsApi.EventsParams(events))
                }
            }.retryWhen { throwable, count ->
                log.d("Deciding if should retry. Count: $count, Throwable: $throwable")
                // A 401 fetches a new token and always retries, with no count limit. Any other
                // error retries while count is below 4, so counts 0 to 3 retry and the fifth
                // failure goes to catch, which logs it.
                when {
                    throwable is HttpException && throwable.code() == 401 -> {
                        setInterceptorToken(authorizationInterceptor)
                        true
                    }
                    else -> count < MAX_ERROR_RETRY_COUNT - 1
                }
            }.catch { error ->
                log.w("Couldn't post events.", error)
            }.collect { response ->
                log.d("Setting new $response")
                settings = response.metricsSettings
                log.d("Removing ${response.numEventsProcessed} wrapped events.")
                // Removes from the front of storage, so this relies on events being persisted in
                // the same order they were emitted and posted.
                persistenceManager.removeFirst(response.numEventsProcessed)
                log.d("Done sending this.")
            }
        }

        // Resend cached events (only at the first initialization of the manager, e.g. app was opened)
        coroutineScope.launchOrErr({
            // Persisted events are only emitted here, not added again, so they are not duplicated
            // in storage.
            persistenceManager.getWrappedEvents()
                .apply {
                    log.d("Enqueuing ${size} persisted events.")
                    forEach { wrappedEvent ->
                        log.d("Sending from disk: ${wrappedEvent.event.eventType}")
                        sharedFlow.emit(wrappedEvent)
                    }
                }
        }, { error ->
            log.w("persistenceManager.getWrappedEvents failed: $error")
            // If the stored events cannot be read, all of them are deleted.
            persistenceManager.deleteAllEvents()
        })
    }

    /**
     * A pending duration is an opened duration that is waiting to be fed either attributes or tags
     * to be considered complete.
     */
    private val pendingDurationEvents = mutableMapOf<String, Duration>()

    /**
     * Ignored metrics stop here. The metadata is built synchronously, while persisting and
     * emitting run in a coroutine. Persisting before emitting means a batch the server accepts has
     * stored entries for removeFirst to delete.
     */
    private fun add(metric: Metric) {
        if (metric.canBeIgnored(settings)) {
            log.d("Ignoring ${metric.name}")
            return
        }

        val event = metric.toEvent()
        val wrappedEvent = WrappedEvent(meta = getMeta(), event = event)

        coroutineScope.launchOrErr(TAG, "add") {
            if (persistenceManager.canAddEvent(settings)) {
                persistenceManager.add(wrappedEvent)
                sharedFlow.emit(wrappedEvent)
            } else {
                log.w("Max number of persisted events reached.")
            }
        }
    }

    private fun getMeta(): Meta =
        Meta(
            customerId = persistenceManager.getClientId(),
            clientType = clientType,
            clientVersion = clientVersion,
            device = clientDevice,
            enterpriseMarker = companyMarker,
            regionCode = regionCode,
            userAgent = USER_AGENT,
            sessionId = sessionId,
            language = getLanguage()
        )

    /**
     * An empty map, or a map whose serialized form is null or blank, becomes EMPTY_DATA ("{}") so
     * events always carry a JSON object string.
     */
    private fun resolveAttributes(attributes: Map<String, String> = emptyMap()): String {
        return if (attributes.isEmpty()) {
            EMPTY_DATA
        } else {
            ASAPPUtil.gsonStringifyMap(attributes).let { attrs ->
                attrs.takeIf { attrs.isNullOrBlank().not() } ?: EMPTY_DATA.also {
                    log.d("Could not resolve attributes into string: $attributes")
                }
            }
        }
    }

    /**
     * Called once before batching starts and again on every 401 during posting.
     */
    private suspend fun setInterceptorToken(
        authorizationInterceptor: AuthorizationInterceptor
    ) {
        val token = metricsApi.createToken().token
        log.d("(setInterceptorToken) $token")
        authorizationInterceptor.setClientToken(token)
    }

    /**
     * Serializes the map with resolveAttributes and passes the result to the string overload.
     */
    fun count(
        count: CountEvent,
        dataMap: Map<String, String>,
        tags: Map<String, String> = emptyMap(),
    ) = count(count, resolveAttributes(dataMap), tags)

    fun count(
        count: CountEvent,
        data: String = EMPTY_DATA,
        tags: Map<String, String> = emptyMap(),
    ) {
        log.d("Count ${count.name} tags=$tags data=$data")
        count(
            count = Count(
                name = count.countName,
                data = data,
                tags = tags,
                priority = count.priority
            )
        )
    }

    /**
     * Every count reaches add here, which applies the ignore rules.
     */
    internal fun count(
        count: Count
    ) {
        log.d("Count ${count.name}")
        add(count)
    }

    /**
     * A gauge carries only its name, value and priority, with empty data and no tags.
     */
    fun gauge(
        gaugeEvent: GaugeEvent
    ) =
        gauge(
            gauge = Gauge(
                gaugeEvent.gaugeName,
                gaugeEvent.floatValue,
                "",
                emptyMap(),
                priority = gaugeEvent.priority
            )
        )

    private fun gauge(
        gauge: Gauge
    ) {
        log.d("Gauge ${gauge.name}")
        add(gauge)
    }

    /**
     * With messageId "m1" the metadata is {"ui_message_id": "m1"}. The start count is sent before
     * the ignore check, so it is recorded even if the duration is not kept. Starting the same key
     * twice replaces the earlier pending duration.
     */
    fun startDuration(
        event: DurationEvent,
        includeIsUserLoggedIn: Boolean = false,
        messageId: String? = null,
        tags: Map<String, String> = emptyMap(),
    ) {
        log.d("(startDuration) ${event.durationEventKey}")
        val metadata =
            if (messageId.isNullOrEmpty()) {
                EMPTY_DATA
            } else {
                "{\"$UI_MESSAGE_ID\": \"$messageId\"}"
            }

        val tagsMap =
            if (includeIsUserLoggedIn) {
                tags + getDefaultTags()
            } else {
                tags
            }

        event.startName?.let { metricName ->
            add(
                Count(
                    metricName,
                    metadata,
                    tagsMap,
                    priority = event.priority
                )
            )
        }
        val duration = Duration(
            name = event.durationName,
            attributes = metadata,
            tags = tagsMap,
            priority = event.priority
        )
        // An ignored duration is not stored, so a later endDuration or cancelDuration for this key
        // only logs that it is missing.
        if (duration.canBeIgnored(settings)) {
            log.d("Ignoring opening of ${event.durationEventKey}")
            return
        }
        pendingDurationEvents[event.durationEventKey] = duration
    }

    fun endDuration(
        event: DurationEvent,
        tags: Map<String, String> = emptyMap(),
        attributes: Map<String, String> = emptyMap()
    ) {
        log.d("(endDuration) ${event.durationEventKey}")
        // Removing the entry means each started duration is ended or cancelled at most once.
        val pendingDuration = pendingDurationEvents.remove(event.durationEventKey) ?: run {
            log.w("Cannot end duration of \'${event.durationEventKey}\': Not found")
            return
        }
        val resolveAttributes = resolveAttributes(attributes)

        // The end attributes replace the start metadata. With no attributes, the message id from
        // startDuration is replaced by "{}".
        pendingDuration.attributes = resolveAttributes
        if (tags.isNotEmpty()) {
            // End tags are merged into the start tags, and an end tag replaces a start tag with
            // the same key.
            pendingDuration.tags += tags
        }

        add(pendingDuration)

        // The success count is added after the duration and carries the same attributes and merged
        // tags.
        event.successName?.let { countName ->
            add(
                Count(
                    countName,
                    resolveAttributes,
                    pendingDuration.tags,
                    priority = event.priority
                )
            )
        }
    }

    /**
     * Canceling sends no duration, only the failure count if the event defines one.
     */
    fun cancelDuration(
        event: DurationEvent,
        data: Map<String, String> = emptyMap()
    ) {
        log.d("(cancelDuration) ${event.durationEventKey}")
        val pendingDuration = pendingDurationEvents.remove(event.durationEventKey) ?: run {
            log.w("Can\'t cancel missing duration \'${event.durationEventKey}\'")
            return
        }
        event.failureName?.let { failureName ->
            add(
                Count(
                    failureName,
                    resolveAttributes(data),
                    pendingDuration.tags,
                    priority = event.priority
                )
            )
        }
    }

    fun flushNext() {
        log.d("flushNext()")
        // Setting the batch size to zero lets the next chunk be sent without waiting for it to
        // fill, and the next response restores the server settings.
        settings = settings.copy(batchSize = 0)
    }

    /**
     * The tag is "true" when the user is not anonymous.
     */
    private fun getDefaultTags() =
        mapOf(
            WITH_CUSTOMER_CREDENTIALS to userManager.isAnonymous.not().toString()
        )

    /**
     * Falls back to the default language when the SDK locale is null.
     */
    fun getLanguage(): String =
        languageManager.getSdkLocale().let { locale ->
            locale?.language ?: LanguageManager.DEFAULT_LANGUAGE.language
        }

    enum class ValueType(val id: Int) {
        COUNT(1), DURATION(2), GAUGE(3)
    }

    enum class ValueUnit(val id: Int) {
        RAW(1), SECOND(2)
    }

    /**
     * Serialized with the keys "metadata" and "event".
     */
    @JsonClass(generateAdapter = true)
    data class WrappedEvent(@Json(name = "metadata") val meta: Meta, @Json(name = "event") val event: Event)

    companion object {
        const val EMPTY_DATA = "{}"
        private const val WITH_CUSTOMER_CREDENTIALS = "with_customer_credentials"
        /**
         * Computed once from build constants and shared by every event's metadata.
         */
        private val USER_AGENT = "Android ${Build.VERSION.SDK_INT}; ${Build.BRAND} ${Build.MODEL}"
        const val UI_MESSAGE_ID = "ui_message_id"
        private const val TAG = "MetricsManager"

        @VisibleForTesting
        const val MAX_ERROR_RETRY_COUNT = 5
    }
}
