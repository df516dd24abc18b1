/*
 * Fetches the list of US states as a ResourceList and wraps the outcome in a DataReply. When
 * replay mode is on, usStates first asks the HTTP recorder for a recorded reply and returns it
 * directly. Otherwise it executes the call through RetryableCall, maps the status code with the
 * response handler, and turns any exception into an Error reply. The nested interface only
 * declares the GET endpoint and its fixed header.
 */
package com.aa.android.network.httpapi

import com.aa.android.androidutils.DebugLog
import com.aa.android.androidutils.TAG
import com.aa.android.model.api.ApiErrorType
import com.aa.android.model.api.DataReply
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.network.httpapi.core.AADefaultResponseHandler
import com.aa.android.network.httpapi.core.BaseHttpApi
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.network.model.ResourceList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import support.HttpCallSupport

class PlacesHttpApi(
    override val httpClient: HttpClient,
    override val httpRecorderApi: HttpRecorderApi
) : BaseHttpApi(httpClient, httpRecorderApi) {

    fun usStates(): DataReply<ResourceList> {
        with(CallBuilder()) {
            val responseHandler = AADefaultResponseHandler<ResourceList>()
            val failOverApis = mutableListOf<() -> DataReply<ResourceList>>()
            // Each getStatesUsa() on this proxy returns a new Retrofit Call, so the later
            // request() reads for the playback key and for logging never touch the Call that
            // RetryableCall executes.
            var one = HttpCallSupport.createApi(this, httpClient, PlacesApi::class.java) as PlacesApi
            var responseReply: DataReply<ResourceList> = DataReply.Loading()

            // Serve a recorded response instead of hitting the network when playback is active
            if (HttpCallSupport.isUsingReplayMode(this)) {
                // The playback lookup runs outside the try below, so an exception here reaches the
                // caller instead of becoming an Error reply.
                val playbackResponse: DataReply<ResourceList>? =
                    httpRecorderApi.getPlayback(
                        one.getStatesUsa().request(),
                        responseHandler,
                        ResourceList::class
                    )
                if (playbackResponse != null) {
                    DebugLog.d(
                        playbackResponse.TAG,
                        "Using playback instead of actual network call for"
                                + " ${one.getStatesUsa().request()}."
                                + " response -> $playbackResponse"
                    )
                    return playbackResponse
                }
            }

            val retryableCall = RetryableCall(maxRetries, responseHandler)
            responseReply =
                try {
                    val response = retryableCall.call(one.getStatesUsa())
                    // The handler, not Retrofit's own status test, decides success; a body yields
                    // OnSuccessNext(body), and a success with a null body yields Success() without
                    // data.
                    if (retryableCall.responseHandler.isSuccessful(response.code())) {
                        response.body()?.let {
                            DataReply.OnSuccessNext(it)
                        } ?: DataReply.Success()
                    } else {
                        DebugLog.d(
                            TAG,
                            "Http error code ${response.code()} for ${one.getStatesUsa().request()}."
                                    + "  Body -> ${response.body()}, Error body -> ${response.errorBody()}"
                        )

                        if (failOverApis.isNotEmpty()) {
                            DebugLog.d(
                                TAG,
                                "${one.getStatesUsa().request()} failed, have ${failOverApis.size} fail overs to try."
                            )
                            responseReply =
                                FailOversCall<ResourceList>().call(failOverApis) ?: responseReply
                        }
                        // Unless a fail-over returned a reply whose isSuccess is true, the result
                        // is the handler's error for the status code; the assignment inside this
                        // branch only feeds this test, because the outer assignment takes whatever
                        // this try expression yields.
                        if (!responseReply.isSuccess) {
                            retryableCall.responseHandler.toDataReplyError(response.code())
                        } else {
                            responseReply
                        }
                    }
                } catch (ex: Exception) {
                    // Any Exception from executing the call or its retries becomes an Other error
                    // whose detail is the string form of a fresh Call, not the exception.
                    DataReply.Error(ApiErrorType.Other, "call2ApiResponse exception", "${one.getStatesUsa()}.")
                }
            return responseReply
        }
    }

    internal interface PlacesApi {
        /**
         * Sent as a fixed request header on every getStatesUsa request.
         */
        @Headers("AAHttpInternalCacheEnable:public,Month")
        @GET("places/countries/states/v1.0/us")
        fun getStatesUsa(): Call<ResourceList>
    }
}
