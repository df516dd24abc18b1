/*
 * Moshi adapter that reads JSON strings into BigDecimal through its string constructor and writes
 * them back with toString.
 */
package com.aa.android.network.httpapi.core

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

internal class BigDecimalAdapter {
    @FromJson
    fun fromJson(bigDecimal: String): BigDecimal =
            BigDecimal(bigDecimal)

    @ToJson
    fun toJson(bigDecimal: BigDecimal): String =
            bigDecimal.toString()
}
