/*
 * A link's title and url, each defaulting to empty text.
 */
package com.aa.data2.storedvalue.entity

data class LinkSection(
    val title: String = "",
    val url: String = ""
)
