/*
 * An amount with its disclaimer, each defaulting to empty text.
 */
package com.aa.data2.storedvalue.entity

data class PriceViewSection(
    val amount: String = "",
    val disclaimer: String = ""
)
