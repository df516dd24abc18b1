package com.dradalin.chatsdk.metrics.metric

import android.os.SystemClock
import com.dradalin.chatsdk.metrics.MetricsManager

/**
 * Time from this object's creation (the start of the duration) to its conversion into an event
 * (the end), in seconds. Attributes and tags may still change until it ends.
 */
internal class Duration(
    name: String,
    var attributes: String,
    tags: Map<String, String>,
    priority: Float,
    private val startedAtMillis: Long = SystemClock.elapsedRealtime(),
) : Metric(name, tags, priority) {
    override val valueType get() = MetricsManager.ValueType.DURATION
    override val valueUnit get() = MetricsManager.ValueUnit.SECOND
    override val attributesJson: String get() = attributes
    override fun currentValue(): Float = (SystemClock.elapsedRealtime() - startedAtMillis) / 1000f
}
