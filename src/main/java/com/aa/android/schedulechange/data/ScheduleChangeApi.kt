package com.aa.android.schedulechange.data

import com.aa.android.schedulechange.model.SeatReaccomData
import com.aa.android.schedulechange.model.SeatReaccomRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Seat reaccommodation history service (the seats held before and after a schedule change), on
 * the BFF network client.
 */
interface ScheduleChangeApi {
    @POST("api/seatreaccom/history/V1.0")
    fun getSeatsReaccomData(@Body request: SeatReaccomRequest): Observable<SeatReaccomData>
}
