/*
 * Moshi adapter that reads JSON strings as BigDecimal and writes them back as toString text; text
 * the constructor rejects, such as "12.5x", becomes null.
 */
package com.aa.util2.moshi

import com.aa.android.aabase.util.DebugLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {

    @FromJson
    fun fromJson(value: String): BigDecimal? {
        return try {
            BigDecimal(value)
        } catch (e: Exception) {
            DebugLog.d("BigDecimalAdapter", "Could not parse BigDecimal", e)
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, bigDecimal: BigDecimal?) {
        // A null value writes nothing to the writer.
        bigDecimal?.let { writer.value(it.toString()) }
    }
}
