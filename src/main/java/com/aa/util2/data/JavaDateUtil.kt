package com.aa.util2.data

import java.time.OffsetDateTime
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

/**
 * Date-times with an offset as the services send them: ISO form ("2024-05-01T10:15:00-05:00"),
 * or with an offset written without a colon ("2024-05-01T10:15:00.000-0500").
 */
object JavaDateUtil {

    @JvmField
    val FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    private val SECONDARY_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .append(DateTimeFormatter.ISO_LOCAL_DATE)
        .appendLiteral('T')
        .append(DateTimeFormatter.ISO_LOCAL_TIME)
        .appendOffset("+HHMM", "Z")
        .toFormatter()
        .withChronology(IsoChronology.INSTANCE)

    /**
     * Returns null for null, blank or unparsable text.
     */
    @JvmStatic
    fun parseDate(value: String?): OffsetDateTime? {
        if (value.isNullOrBlank()) {
            return null
        }
        for (formatter in listOf(FORMATTER, SECONDARY_FORMATTER)) {
            try {
                return OffsetDateTime.parse(value.trim(), formatter)
            } catch (e: Exception) {
                // try the next format
            }
        }
        return null
    }
}
