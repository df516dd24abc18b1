/*
 * Collapsible section data whose fields default to empty; isEmpty holds only when title, heading
 * and items are all empty.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CollapsibleSection(
    val title: String = "",
    val heading: String = "",
    val items: List<CollapsibleSectionItem> = emptyList(),
) {
    val isEmpty get() = title.isEmpty() && heading.isEmpty() && items.isEmpty()
}
