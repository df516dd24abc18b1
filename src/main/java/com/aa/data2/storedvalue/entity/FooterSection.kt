/*
 * A footer title and message, each defaulting to empty text.
 */
package com.aa.data2.storedvalue.entity

data class FooterSection(
    val title: String = "",
    val message: String = ""
)
