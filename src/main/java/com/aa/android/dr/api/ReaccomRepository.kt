/*
 * Builds and sends the network requests for a reservation's reaccommodation details, its
 * alternative flight choices, and its rebook or reissue actions. Each public method picks one of
 * two request shapes, then wraps the call in a DataRequestManager request keyed by a per-operation
 * prefix plus the record locator. The FeatureToggle check decides the shape: the newer one sends
 * the passenger name as a header and the record locator as a query value, while the older one
 * passes the record locator separately and sends names, locale and client as query values. Rebook
 * and reissue share one service method and differ only in the JSON body.
 */
package com.aa.android.dr.api

import com.aa.android.aabase.util.DebugLog
import com.aa.android.dr.model.ReaccomDetails
import com.aa.android.dr.model.ReaccomStatus
import com.aa.android.dr.model.ReaccommodationChoices
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.toggles.FeatureToggle
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class ReaccomRepository @Inject constructor(
    var dataRequestManager: DataRequestManager,
    var reaccomServiceAPI: ReaccomServiceAPI
) {
    /**
     * Returns "{}" for any command other than REBOOK or REISSUE. A JSONException is logged and
     * whatever was added before it is still returned.
     */
    private fun buildBody(command: String, slice: Slice?): String {
        val body = JSONObject()
        if (command == ACTION_REBOOK) {
            val uniqueId = JSONObject()
            try {
                body.put(COMMAND_FIELD, command)
                // A null slice still gives a body, with empty origin and destination and an empty
                // flight list.
                uniqueId.put(ORIGIN_FIELD, slice?.originAirportCode ?: "")
                uniqueId.put(DESTINATION, slice?.destinationAirportCode ?: "")
                val flightList = JSONArray()
                slice?.segments?.forEach { s: SegmentData ->
                    s.flight?.toInt()?.let { flightList.put(it) }
                }
                uniqueId.put(FLIGHT_NUMBERS, flightList)
                body.put(UNIQUE_ID, uniqueId)
                // This runs after uniqueId is placed in body. Because body holds that same
                // JSONObject, the date still appears in the serialized output.
                uniqueId.put(DATE_FIELD, slice?.alternateSliceDateKey)
            } catch (e: JSONException) {
                DebugLog.e(TAG, "buildBody() for REBOOK failed", e)
            }
        } else if (command == ACTION_REISSUE) {
            try {
                body.put(COMMAND_FIELD, command)
            } catch (e: JSONException) {
                DebugLog.e(TAG, "buildBody() for REISSUE failed", e)
            }
        }
        return body.toString()
    }

    /**
     * This is the base header set; getRequestHeaderMap copies it so that adding the name header
     * never changes this map.
     */
    private fun getHeadersMap(): Map<String, String> {
        return mutableMapOf<String, String>().also { headersMap ->
            headersMap["content-type"] = "application/json"
        }
    }

    private fun getRequestHeaderMap(firstName: String, lastName: String): Map<String, String> {
        return getHeadersMap().toMutableMap().also {
            it["x-passenger-name"] = ReservationRepository.concateNames(
                firstName,
                lastName
            )
        }
    }

    /**
     * The date is left out when it is null or empty. For example, ("ABC123", null) gives
     * {recordLocator=ABC123}.
     */
    private fun getRequestQueryMapV2(recordLocator: String, searchDate: String?): Map<String, String> {
        return mutableMapOf<String, String>().also {
            it["recordLocator"] = recordLocator
            if (!searchDate.isNullOrEmpty()) {
                it["searchDate"] = searchDate
            }
        }
    }

    /**
     * The request key is the getReaccomDetails prefix plus the record locator, and freshRequired
     * is set on every request this class builds.
     */
    fun getReaccomDetails(recordLocator: String, firstName: String, lastName: String): Observable<DataResponse<ReaccomDetails>> {
        return dataRequestManager.getData(
            NetworkDataUtils.getDataRequestObj(
                getReaccomDetails + recordLocator,
                if (FeatureToggle.DR_ENDPOINTS_MIGRATION.isEnabled()) reaccomServiceAPI.getReaccomDetails(getRequestHeaderMap(firstName, lastName), getRequestQueryMapV2(recordLocator, null)) else reaccomServiceAPI.getReaccomDetails(recordLocator, getHeadersMap(), getRequestQueryMap(firstName, lastName)),
                ReaccomDetails::class.java
            ).also { it.freshRequired = true }
        )
    }

    /**
     * Uses the same toggle-driven choice between request shapes as getReaccomDetails.
     */
    fun getReaccommdationChoices(
        recordLocator: String,
        firstName: String,
        lastName: String
    ): Observable<DataResponse<ReaccommodationChoices>> {
        return dataRequestManager.getData(
            NetworkDataUtils.getDataRequestObj(
                getReaccommdationChoices + recordLocator,
                if (FeatureToggle.DR_ENDPOINTS_MIGRATION.isEnabled()) reaccomServiceAPI.getReaccommdationChoices(getRequestHeaderMap(firstName, lastName), getRequestQueryMapV2(recordLocator,null)) else reaccomServiceAPI.getReaccommdationChoices(recordLocator, getHeadersMap(), getRequestQueryMap(firstName, lastName)),
                ReaccommodationChoices::class.java
            ).also { it.freshRequired = true }
        )
    }

    /**
     * This always uses the newer request shape, whatever the toggle says. It also shares its
     * request key with getReaccommdationChoices, so both build the same key for one record
     * locator.
     */
    open fun getReaccommdationChoicesDate(
        recordLocator: String,
        firstName: String,
        lastName: String,
        date: String
    ): Observable<DataResponse<ReaccommodationChoices>> {
        return dataRequestManager.getData(
            NetworkDataUtils.getDataRequestObj(
                getReaccommdationChoices + recordLocator,
                reaccomServiceAPI.getReaccommdationChoicesDate(getRequestHeaderMap(firstName, lastName), getRequestQueryMapV2(recordLocator,date)),
                ReaccommodationChoices::class.java
            ).also { it.freshRequired = true }
        )
    }

    /**
     * Used only by the older request shape. Locale.US renders as "en_US".
     */
    fun getRequestQueryMap(firstName: String, lastName: String): MutableMap<String, String> {
        return mutableMapOf<String, String>().also {
            it["firstName"] = firstName
            it["lastName"] = lastName
            it["locale"] = Locale.US.toString()
            it["client"] = "MOBILE"
        }
    }

    /**
     * The reissue goes through the rebookReservation service call; only the body,
     * {"command":"REISSUE"}, sets it apart from a rebook.
     */
    fun reIssueReservation(
        recordLocator: String,
        firstName: String,
        lastName: String
    ): Observable<DataResponse<ReaccomStatus>> {
        return dataRequestManager.getData(
            NetworkDataUtils.getDataRequestObj(
                reissueReservation + recordLocator,
                if (FeatureToggle.DR_ENDPOINTS_MIGRATION.isEnabled()) reaccomServiceAPI.rebookReservation(getRequestQueryMapV2(recordLocator,null), getRequestHeaderMap(firstName, lastName), buildBody(ACTION_REISSUE, null)) else reaccomServiceAPI.rebookReservation(recordLocator, getRequestQueryMap(firstName, lastName), getHeadersMap(), buildBody(ACTION_REISSUE, null)),
                ReaccomStatus::class.java
            ).also { it.freshRequired = true }
        )
    }

    /**
     * The body carries the slice's origin, destination, flight numbers and alternate date under
     * uniqueId, along with the REBOOK command.
     */
    fun rebookReservation(
        recordLocator: String,
        firstName: String,
        lastName: String,
        slice: Slice
    ): Observable<DataResponse<ReaccomStatus>> {
        return dataRequestManager.getData(
            NetworkDataUtils.getDataRequestObj(
                rebookReservation + recordLocator,
                if (FeatureToggle.DR_ENDPOINTS_MIGRATION.isEnabled()) reaccomServiceAPI.rebookReservation(getRequestQueryMapV2(recordLocator, null), getRequestHeaderMap(firstName, lastName), buildBody(
                    ACTION_REBOOK, slice)) else reaccomServiceAPI.rebookReservation(recordLocator, getRequestQueryMap(firstName, lastName), getHeadersMap(), buildBody(
                    ACTION_REBOOK, slice)),
                ReaccomStatus::class.java
            ).also { it.freshRequired = true }
        )
    }

    companion object {
        private const val TAG = "ReaccomRepository"
        /**
         * These request-key prefixes join the class name and the operation name, so a rebook for
         * ABC123 is keyed "ReaccomRepositoryrebookReservationABC123".
         */
        private const val reissueReservation = "ReaccomRepository" + "reissueReservation"
        private const val rebookReservation = "ReaccomRepository" + "rebookReservation"
        private const val getReaccomDetails = "ReaccomRepository" + "getReaccomDetails"
        private const val getReaccommdationChoices = "ReaccomRepository" + "getReaccommdationChoices"
        private const val UNIQUE_ID = "uniqueId"
        private const val DESTINATION = "destination"
        private const val ORIGIN_FIELD = "origin"
        private const val COMMAND_FIELD = "command"
        private const val DATE_FIELD = "date"
        private const val FLIGHT_NUMBERS = "flightNumbers"
        /**
         * buildBody compares the command against these values to decide which fields to write.
         */
        private const val ACTION_REISSUE = "REISSUE"
        private const val ACTION_REBOOK = "REBOOK"
    }
}
