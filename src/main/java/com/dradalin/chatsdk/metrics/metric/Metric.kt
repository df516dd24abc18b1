package com.dradalin.chatsdk.metrics.metric

import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.metrics.MetricsSettings
import com.dradalin.chatsdk.metrics.persistence.Event
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * One metric value on its way to the metrics server.
 */
internal abstract class Metric(
    val name: String,
    var tags: Map<String, String>,
    val priority: Float,
) {
    /**
     * Metrics below the server's minimum priority are not recorded.
     */
    fun canBeIgnored(settings: MetricsSettings): Boolean = priority < settings.minPriority

    protected abstract val valueType: MetricsManager.ValueType
    protected abstract val valueUnit: MetricsManager.ValueUnit
    protected abstract val attributesJson: String
    protected abstract fun currentValue(): Float

    /**
     * The event as stored and sent, stamped with the time of this call.
     */
    fun toEvent(): Event = Event(
        attributes = attributesJson,
        externalId = UUID.randomUUID().toString(),
        eventType = name,
        wrappedDate = Event.WrappedDate(isoNow()),
        tags = tags,
        value = currentValue(),
        valueTypeId = valueType.id,
        valueUnitId = valueUnit.id,
    )

    private fun isoNow(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
}
