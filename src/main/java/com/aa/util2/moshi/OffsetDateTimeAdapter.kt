/*
 * Deprecated Moshi adapter for OffsetDateTime that hands parsing to DateUtil.parseDate and
 * formatting to DateUtil.FORMATTER; ReplaceWith names OffsetJavaDateTimeAdapter.
 */
package com.aa.util2.moshi

import com.aa.util2.data.DateUtil
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

@Deprecated(
    "Deprecated by java.time", ReplaceWith("OffsetJavaDateTimeAdapter"))
class OffsetDateTimeAdapter {

    @FromJson
    fun fromJson(value: String): OffsetDateTime? {
        return DateUtil.parseDate(value)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        return DateUtil.FORMATTER.format(value)
    }
}
