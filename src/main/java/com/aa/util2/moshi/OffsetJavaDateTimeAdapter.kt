/*
 * Moshi adapter for OffsetDateTime that delegates reading to JavaDateUtil.parseDate and writing to
 * JavaDateUtil.FORMATTER, holding no state itself.
 */
package com.aa.util2.moshi

import com.aa.util2.data.JavaDateUtil
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

class OffsetJavaDateTimeAdapter {

    @FromJson
    fun fromJson(value: String): OffsetDateTime? {
        return JavaDateUtil.parseDate(value)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        return JavaDateUtil.FORMATTER.format(value)
    }
}
