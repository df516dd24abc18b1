/*
 * Holds one HTTP exchange: its config, request, response and start and end times. The setters
 * store both times in UTC. Only apiHttpConfig is a constructor property, so it alone feeds the
 * data class's equals and hashCode.
 */
package com.aa.android.model.internal

import com.aa.android.model.network.ApiHttpConfig
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

@JsonClass(generateAdapter = true)
data class HttpRecording(
    val apiHttpConfig: ApiHttpConfig
) {
    lateinit var httpRequest: HttpRequest
    lateinit var httpResponse: HttpResponse

    var startDateTime: DateTime? = null
        set(value) {
            field = value?.toDateTime(DateTimeZone.UTC)
        }

    var endDateTime: DateTime? = null
        set(value) {
            field = value?.toDateTime(DateTimeZone.UTC)
        }

    /**
     * Returns null when endDateTime is unset. Otherwise it returns the span in milliseconds, e.g.
     * a start of 10:00:00.000 and an end of 10:00:01.500 give 1500.0.
     */
    fun getDurationMilli(): Float? {
        endDateTime?.let {
            return Duration(startDateTime, endDateTime).millis.toFloat()
        } ?: run {
            return null
        }
    }
}
