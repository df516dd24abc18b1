/*
 * A title and value pair; both default to empty text.
 */
package com.aa.data2.storedvalue.entity

data class BasicSection(
    val title: String = "",
    val value: String = ""
)
