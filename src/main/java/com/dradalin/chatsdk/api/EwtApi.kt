/*
 * Declares the estimated-wait-time POST and its Gson models. A poll sends the company id and
 * context, together with the queue position from the previous answer, which Params.create copies
 * over. The Response's derived properties turn the raw server strings into display decisions:
 * whether to hide the wait, whether to show the place in the queue, and whether to show its
 * detail. nextPollInSeconds is returned by the server for scheduling the next poll.
 */
package com.dradalin.chatsdk.api

import com.google.gson.annotations.SerializedName
import retrofit2.http.POST

/**
 * The estimated wait time of a customer waiting for an agent.
 */
internal interface EwtApi {

    @POST("v1/ewt")
    suspend fun getWaitData(@retrofit2.http.Body body: Body): Response

    /**
     * These SerializedName values matter only when Gson reads the enum itself. Response keeps the
     * raw string and matches it by constant name in displayType.
     */
    enum class DisplayType {
        @SerializedName("minimum") MINIMUM,
        @SerializedName("maximum") MAXIMUM,
        @SerializedName("hide") HIDE,
        @SerializedName("number") NUMBER,
        @SerializedName("range") RANGE,
    }

    /**
     * How the place in the queue is shown: with its detail, only the number, or not at all.
     */
    enum class QueuePositionDisplayType {
        @SerializedName("show") SHOW,
        @SerializedName("hideDetail") HIDE_DETAIL,
        @SerializedName("hide") HIDE,
    }

    /**
     * Serialized with capitalized keys: CompanyId, plus Params holding Context and
     * PreviousQueuePosition.
     */
    class Body(
        @SerializedName("CompanyId") val companyId: Long,
        @SerializedName("Params") val params: Params,
    )

    class Params(
        @SerializedName("Context") val context: Map<String, Any?>?,
        @SerializedName("PreviousQueuePosition") val previousQueuePosition: Int?,
    ) {
        companion object {
            /**
             * Copies the raw position, which is null when the previous answer had none, as with
             * DEFAULT.
             */
            fun create(context: Map<String, Any?>?, previousResponse: Response) =
                Params(context, previousResponse._queuePosition)
        }
    }

    /**
     * Raw fields keep the server's values for storing; the typed ones read them.
     */
    data class Response(
        @SerializedName("success") val success: Boolean = false,
        @SerializedName("displayType") val _displayType: String? = null,
        @SerializedName("minimumInMinutes") val minimumInMinutes: Int = 0,
        @SerializedName("maximumInMinutes") val maximumInMinutes: Int = 0,
        @SerializedName("queuePositionDisplayType") val _queuePositionDisplayType: String? = null,
        @SerializedName("queuePosition") val _queuePosition: Int? = null,
        @SerializedName("nextPollInSeconds") val nextPollInSeconds: Int = 0,
    ) {
        /**
         * Matches the raw string to a constant name, ignoring case, so "range" and "RANGE" both
         * give RANGE. A null or unknown value gives null, and shouldHide then turns true.
         */
        val displayType: DisplayType?
            get() = DisplayType.values().firstOrNull { it.name.equals(_displayType, ignoreCase = true) }

        /**
         * Matches exactly and with case, so "hidedetail" or null give null. A null type is neither
         * HIDE nor SHOW in the properties below.
         */
        val queuePositionDisplayType: QueuePositionDisplayType?
            get() = when (_queuePositionDisplayType) {
                "show" -> QueuePositionDisplayType.SHOW
                "hideDetail" -> QueuePositionDisplayType.HIDE_DETAIL
                "hide" -> QueuePositionDisplayType.HIDE
                else -> null
            }

        /**
         * A missing position reads as 0, which canDisplayOrdinal treats as nothing to show.
         */
        val queueOrdinal: Int get() = _queuePosition ?: 0

        /** The server answered and wants the wait shown. */
        val canDisplay: Boolean get() = success

        /**
         * Hidden when the answer failed or its display type is unknown. Example: success true with
         * displayType "number" gives false.
         */
        val shouldHide: Boolean get() = !canDisplay || displayType == null

        /**
         * Example: a null type with position 3 gives true, while type HIDE or position 0 gives
         * false.
         */
        val canDisplayOrdinal: Boolean
            get() = queuePositionDisplayType != QueuePositionDisplayType.HIDE && queueOrdinal >= 1

        /**
         * Detail shows only for an explicit SHOW; HIDE_DETAIL, HIDE and an unknown type all hide
         * it.
         */
        val shouldHideOrdinalDetail: Boolean
            get() = queuePositionDisplayType != QueuePositionDisplayType.SHOW

        companion object {
            /**
             * All defaults, so success is false and shouldHide is true.
             */
            val DEFAULT = Response()
        }
    }
}
