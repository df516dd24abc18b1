/*
 * Wraps each DynamicReaccomAPI call in a cold flow that emits once per collection and never
 * rethrows. For alternative flights and the rebook-reissue post, the query map holds recordLocator
 * and searchDate, and the x-passenger-name header holds the first and last name. A successful
 * response with a body becomes Success. Any other response becomes Error, carrying a type read
 * from the JSON error body. Thrown exceptions are logged and become a NETWORK_ERROR Error. Dynamic
 * content reports every failure as null instead.
 */
package com.aa.android.drv2.repository

import com.aa.android.dr.model.ReaccomStatus
import com.aa.android.drv2.api.DynamicReaccomAPI
import com.aa.android.drv2.model.AlternativeFlights
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.model.RebookRequestBody
import com.aa.android.drv2.util.logDrE
import com.aa.android.time.AATime
import com.aa.data2.entity.reservation.PassengerNameRecord
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.model.BffError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DynamicReaccomRepositoryImpl @Inject constructor(
    private val api: DynamicReaccomAPI, moshi: Moshi
) : DynamicReaccomRepository {

    /**
     * Shared by both error branches to turn a JSON error body into BffError, whose error.type
     * becomes the reported error string.
     */
    val errorAdapter: JsonAdapter<BffError> = moshi.adapter(BffError::class.java)

    override fun getAlternativeFlights(pnr: PassengerNameRecord, index: Int): Flow<DataResponse<AlternativeFlights>> = flow {
        try {
            // Index 2 searches two days after the departure date; a null departure date sends an
            // empty searchDate rather than stopping the call.
            val searchDate = pnr.departureDate?.plusDays(index.toLong())?.let {
                AATime.toQueryTimeFormat(it)
            }.orEmpty()
            val params = mapOf(
                "recordLocator" to pnr.recordLocator, "searchDate" to searchDate
            )
            // Joins the names with a pipe, giving "first|last".
            val finalHeaders = mapOf(
                "x-passenger-name" to "${pnr.firstName}|${pnr.lastName}",
            )
            val response = api.getReservationsWithSearchDate(params, finalHeaders)
            val body = response.body()

            // Both checks are needed: a successful response with no body falls to the error
            // branch, where it usually ends as SERVICE_ERROR.
            if (response.isSuccessful && body != null) {
                emit(DataResponse.Success(body))
            } else {
                val raw = response.errorBody()?.string()
                val bffError = raw?.let { errorAdapter.fromJson(it) }
                // SERVICE_ERROR covers a missing error body and an error with no type; malformed
                // JSON makes fromJson throw, so it ends as NETWORK_ERROR instead.
                val type = bffError?.error?.type ?: "SERVICE_ERROR"
                // The type string is both the exception message and the third argument, so callers
                // can read it from either.
                emit(DataResponse.Error(DataError.UNKNOWN(), RuntimeException(type), type))
            }
        } catch (e: Exception) {
            logDrE(e, "getAlternativeFlights")
            emit(DataResponse.Error(DataError.UNKNOWN(), RuntimeException("NETWORK_ERROR"), "NETWORK_ERROR"))
        }
    }

    /**
     * Collectors must treat null as the only failure signal; no error type reaches them.
     */
    override fun getDynamicContent(): Flow<DataResponse<DrDynamicContent>?> = flow {
        // This call sits inside the try, so its exceptions emit null.
        try {
            val response = api.getDynamicContent()
            val body = response.body()
            // A non-successful response emits null rather than Success.
            if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                emit(DataResponse.Success(body) as DataResponse<DrDynamicContent>)
            } else {
                emit(null)
            }
        } catch (e: Exception) {
            logDrE(e, "getDynamicContent")
            // Emits null when the content can't be delivered.
            emit(null)
        }
    }

    override fun postRebookReissue(
        recordLocator: String,
        departureTime: OffsetDateTime,
        firstName: String,
        lastName: String,
        body: RebookRequestBody,
    ): Flow<DataResponse<ReaccomStatus>> = flow {
        try {
            // Unlike the alternative-flights search, the date comes straight from departureTime
            // with no day offset.
            val params = mapOf(
                "recordLocator" to recordLocator, "searchDate" to AATime.toQueryTimeFormat(departureTime)
            )
            val headers = mapOf(
                "x-passenger-name" to "$firstName|$lastName"
            )
            val response = api.postRebookReissue(params, headers, body)
            val responseBody = response.body()

            // Same outcome rules as getAlternativeFlights, with the same SERVICE_ERROR fallback.
            if (response.isSuccessful && responseBody != null) {
                emit(DataResponse.Success(responseBody))
            } else {
                val raw = response.errorBody()?.string()
                val bffError = raw?.let { errorAdapter.fromJson(it) }
                val type = bffError?.error?.type ?: "SERVICE_ERROR"
                emit(DataResponse.Error(DataError.UNKNOWN(), RuntimeException(type), type))
            }
        } catch (e: Exception) {
            logDrE(e, "postRebookReissue")
            emit(DataResponse.Error(DataError.UNKNOWN(), RuntimeException("NETWORK_ERROR"), "NETWORK_ERROR"))
        }
    }
}
