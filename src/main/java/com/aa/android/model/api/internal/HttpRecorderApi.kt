package com.aa.android.model.api.internal

import com.aa.android.model.api.DataReply
import com.aa.android.model.internal.HttpRecording
import com.aa.android.model.network.AAResponseHandler
import okhttp3.Request
import kotlin.reflect.KClass

/**
 * Records HTTP responses and plays them back (Kotlin form of the HttpRecorderApi.java stub, so that
 * implementers override the switches as properties; Java keeps the getters and setters).
 * There are two switches. [enabled] makes requests check the db for a recorded response.
 * [playbackEnabled] makes responses be intercepted and saved during a record or playback. Set
 * enabled before a recording or playback starts, because while it is false ongoing requests are
 * not intercepted.
 */
interface HttpRecorderApi {
    /** Whether HTTP is intercepted to save (or ignore) individual responses. */
    var playbackEnabled: Boolean

    /** Whether HTTP requests look for a recording of themselves in the db. */
    var enabled: Boolean

    /** Recordings older than this many days are deleted. */
    var purgeRecordingsAfterDays: Int

    fun saveHttpRecording(recording: HttpRecording)

    /**
     * The playback of a recorded request: a DataReply if this is a valid recording of this
     * service, null otherwise.
     */
    fun <E : Any> getPlayback(
        originalRequest: Request,
        aaResponseHandler: AAResponseHandler<E>,
        responseTClass: KClass<E>
    ): DataReply<E>?
}
