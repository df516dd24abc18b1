/*
 * Records one measured value as a raw gauge. The value is fixed when the object is built and is
 * reported unchanged each time an event is made from it.
 */
package com.dradalin.chatsdk.metrics.metric

import com.dradalin.chatsdk.metrics.MetricsManager

/**
 * A measured value of [name] at one moment.
 */
internal class Gauge(
    name: String,
    val value: Float,
    val data: String,
    tags: Map<String, String>,
    priority: Float,
) : Metric(name, tags, priority) {
    override val valueType get() = MetricsManager.ValueType.GAUGE
    override val valueUnit get() = MetricsManager.ValueUnit.RAW
    /**
     * An empty data string is replaced by MetricsManager.EMPTY_DATA, and any other string is sent
     * as it is.
     */
    override val attributesJson: String get() = data.ifEmpty { MetricsManager.EMPTY_DATA }
    override fun currentValue(): Float = value
}
