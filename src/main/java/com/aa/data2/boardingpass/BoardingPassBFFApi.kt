/*
 * Retrofit declaration of the mobile check-in boarding pass call: the request object goes as the
 * POST body, and the reply arrives as a boarding pass response.
 */
package com.aa.data2.boardingpass

import com.aa.data2.entity.boardingpass.BoardingPassBffRequest
import com.aa.data2.entity.boardingpass.BoardingPassResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface BoardingPassBFFApi {

    @POST("apiv2/mobile-checkin/boardingPass/v1.0")
    fun boardingPass(@Body request: BoardingPassBffRequest): Observable<BoardingPassResponse>
}
