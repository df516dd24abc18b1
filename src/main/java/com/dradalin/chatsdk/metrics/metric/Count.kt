/*
 * Records one occurrence of an event as a raw count. The value is fixed at 1, and the data string
 * becomes the attributes unchanged, even when it is empty.
 */
package com.dradalin.chatsdk.metrics.metric

import com.dradalin.chatsdk.metrics.MetricsManager

/**
 * One occurrence of [name]; its value is always 1.
 */
internal class Count(
    name: String,
    val data: String,
    tags: Map<String, String>,
    priority: Float,
) : Metric(name, tags, priority) {
    override val valueType get() = MetricsManager.ValueType.COUNT
    override val valueUnit get() = MetricsManager.ValueUnit.RAW
    override val attributesJson: String get() = data
    override fun currentValue(): Float = 1f
}
