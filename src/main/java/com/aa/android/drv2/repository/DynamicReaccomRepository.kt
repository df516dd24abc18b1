/*
 * Declares the disruption reaccommodation data calls: each returns a Flow of DataResponse, and
 * only the dynamic-content call may emit null in place of a response.
 */
package com.aa.android.drv2.repository

import com.aa.android.dr.model.ReaccomStatus
import com.aa.android.drv2.model.AlternativeFlights
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.model.RebookRequestBody
import com.aa.data2.entity.reservation.PassengerNameRecord
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime

interface DynamicReaccomRepository {
    /**
     * index is a day offset added to the booking's departure date to pick the search date, so the
     * default 0 searches the booked day.
     */
    fun getAlternativeFlights(pnr: PassengerNameRecord, index: Int = 0): Flow<DataResponse<AlternativeFlights>>
    fun getDynamicContent(): Flow<DataResponse<DrDynamicContent>?>
    fun postRebookReissue(recordLocator: String, departureTime: OffsetDateTime, firstName: String, lastName: String, body: RebookRequestBody): Flow<DataResponse<ReaccomStatus>>
}
