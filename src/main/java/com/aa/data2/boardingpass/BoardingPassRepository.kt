/*
 * Loads a boarding pass through the DataRequestManager, choosing between two backends on each
 * call. getBoardingPass builds a DataRequest with three parts. Its key joins the passenger and
 * flight fields. Its network call goes either to the BFF API with the whole request object or to
 * the other API with separate string fields. Its TTL is 1000 ms. The manager's response stream is
 * then filtered before it is returned.
 */
package com.aa.data2.boardingpass

import com.aa.data2.entity.boardingpass.BoardingPassBffRequest
import com.aa.data2.entity.boardingpass.BoardingPassResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BoardingPassRepository @Inject constructor(private val dataRequestManager: DataRequestManager,
        private val boardingPassFlyMinilithApi: BoardingPassFlyMinilithApi,
        private val boardingPassBFFApi: BoardingPassBFFApi) {

    val BOARDING_PASS_REQUEST_KEY = "requestKeyBoardingPass"

    fun getBoardingPass(requestParams: BoardingPassBffRequest, boardingPassBFF: Boolean): Observable<DataResponse<BoardingPassResponse>> {
        val request: DataRequest<BoardingPassResponse> = object : DataRequest<BoardingPassResponse>() {

            // Fields are concatenated without separators, and a null originCode adds nothing to
            // the key.
            public override fun getRequestKey() = "$BOARDING_PASS_REQUEST_KEY${requestParams.firstName}${requestParams.lastName}${requestParams.recordLocator}${requestParams.travelerId}${requestParams.flightNumber}${requestParams.originCode ?: ""}"

            public override fun getNetworkObservable(): Observable<BoardingPassResponse> {
                return if (boardingPassBFF) {
                    boardingPassBFFApi.boardingPass(requestParams)
                } else {
                    // Each field is sent as a separate string, with null values replaced by empty
                    // strings.
                    boardingPassFlyMinilithApi.boardingPass(
                            requestParams.firstName.orEmpty(),
                            requestParams.lastName.orEmpty(),
                            requestParams.recordLocator.orEmpty(),
                            requestParams.travelerId.orEmpty(),
                            requestParams.flightNumber.orEmpty(),
                            requestParams.originCode.orEmpty())
                }
            }

            public override fun getTtl(result: BoardingPassResponse): Long? = 1000L
            override fun getType(): Class<BoardingPassResponse> = BoardingPassResponse::class.java
        }

        return dataRequestManager.getData(request)
            .filter {
                it !is DataResponse.Loading
            }
    }
}
