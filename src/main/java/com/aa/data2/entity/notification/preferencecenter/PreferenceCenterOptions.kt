/*
 * Moshi JSON shapes for a preference center: a titled list of options, each with an action block
 * and its settings.
 */
package com.aa.data2.entity.notification.preferencecenter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceCenterOptions(
    val options: List<Option>,
    val title: String? = ""
) {
    @JsonClass(generateAdapter = true)
    data class Option(
        val extra: Extra,
        val name: String,
        val settings: List<Setting>
    ) {
        @JsonClass(generateAdapter = true)
        data class Extra(
            val actionType: String,
            val content: String,
            val url: String
        )

        @JsonClass(generateAdapter = true)
        data class Setting(
            val audience: String,
            val description: String,
            val title: String,
            val type: String,
            val subscriptionListId: String?,
            var checked: Boolean = true
        )
    }
}
