/*
 * Builds and runs Retrofit calls with playback, retry and fail-over around a shared HttpClient and
 * HttpRecorderApi. A CallBuilder picks an ApiHttpConfig and a retry count. call2ApiResponse
 * creates the service and returns a recorded playback reply when one exists. Otherwise it runs the
 * call through RetryableCall, which records each attempt asynchronously on coIOScope and retries
 * with backoff. On a failed status, FailOversCall tries fallback suppliers in order before an
 * error DataReply is produced.
 */
package com.aa.android.network.httpapi.core

import com.aa.android.androidutils.DebugLog
import com.aa.android.androidutils.TAG
import com.aa.android.model.api.ApiErrorType
import com.aa.android.model.api.DataReply
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.model.internal.HttpRecording
import com.aa.android.model.internal.HttpRequest
import com.aa.android.model.internal.HttpResponse
import com.aa.android.model.network.AAResponseHandler
import com.aa.android.model.network.ApiHttpConfig
import com.aa.android.model.network.ServerApiRoot
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import service.ServiceFactory
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Response

/**
 * HttpApi provides default functionality for making network calls. Use/extend HttpApi to easily make Retrofit network calls.
 */
@Suppress("IllegalIdentifier")
open class BaseHttpApi(open val httpClient: HttpClient,
						   open val httpRecorderApi: HttpRecorderApi) {


    /**
     * coIOScope is a [CoroutineScope] configured to run on [Dispatchers.IO] under a top-level [SupervisorJob], with coExceptionHandler handling uncaught exceptions
     */
    protected val coExceptionHandler = CoroutineExceptionHandler { ctx, ex -> TAG }
    /**
     * SupervisorJob keeps one failed recording coroutine from cancelling the scope or its
     * siblings, and Dispatchers.IO keeps recording writes off the caller's thread.
     */
    protected val coIOScope = CoroutineScope(CoroutineName(TAG) + SupervisorJob() + Dispatchers.IO + coExceptionHandler)

    inner class CallBuilder(serverApiRoot: ServerApiRoot = ServerApiRoot.BFF_API) {
        // Throws NullPointerException when httpClient has no config for serverApiRoot; maxRetries
        // below reads its default from this config, so the declaration order matters.
        var apiHttpConfig: ApiHttpConfig = httpClient.apiRoot2ApiHttpConfig[serverApiRoot]!!; private set
        var maxRetries: Int = apiHttpConfig.httpConfig.defaultMaxRetries; private set
        fun apiHttpConfig(apiHttpConfig: ApiHttpConfig) = apply { this.apiHttpConfig = apiHttpConfig }
        fun maxRetries(maxRetries: Int) = apply { this.maxRetries = maxRetries }
        val playbackEnabled: Boolean get() = httpRecorderApi.playbackEnabled

	    inner class FailOversCall<E>() {
		    fun call(failOvers: List<() -> DataReply<E>>) : DataReply<E>? {
				// Suppliers run in list order and stop at the first successful reply, so later
				// ones are never invoked; an empty list or all failures gives null.
				failOvers.forEachIndexed { index, dataReply-> dataReply().takeIf { it.isSuccess }?.let {return it } }
			    return null
		    }
	    }

	    // This maxRetries shadows the builder's own; call2ApiResponse passes the builder value in.
	    inner class RetryableCall<E>(val maxRetries: Int = 0, val responseHandler: AAResponseHandler<E>) {
		    private val retryFirstDelayMilli = 100.0
		    private val retryBackoffFactor = 2.0
		    private val retryMaxDelay = 4000.0

	        @Throws(IOException::class, InterruptedException::class)
	        fun call(httpCall: Call<E>, retryCount: Int = 0, retryDelayMilli: Double = retryFirstDelayMilli): Response<E> {
	            val startTime = DateTime.now()
	            var response = httpCall.execute()
	            val endTime = DateTime.now()
	            // Snapshot of this attempt's response for the launched recording coroutine.
	            val recordedResponse = response
		        // record request and response
		        if (httpRecorderApi.enabled) coIOScope.launch {
			        httpRecorderApi.saveHttpRecording(HttpRecording(apiHttpConfig).apply {
				        startDateTime = startTime
				        endDateTime = endTime
					    httpRequest = HttpRequest.toHttpRequest(httpCall.request(), httpCall.request().bodyAsString())
				        httpResponse = HttpResponse.toHttpResponse(
								recordedResponse.code(), recordedResponse.message(), recordedResponse.body()?.let {
									try {
										// A body that Moshi cannot serialize is recorded as null
										// rather than failing the recording.
										httpClient.moshi.adapter(Any::class.java).lenient().toJson(it)
									} catch (e: Exception) {
										httpClient.TAG
										null
									}
						    })
			        })
		        }

	            return when {
		            // Successful
		            responseHandler.isSuccessful(response.code()) -> response
		            // Failed but retryable: wait, then retry with a backed-off delay
		            retryCount < maxRetries && responseHandler.canRetry(response.code()) -> {
			            // Blocks the calling thread for the delay.
			            runBlocking { delay(retryDelayMilli.toLong()) }
			            // A Retrofit Call executes only once, so the retry uses a clone.
			            response = call(httpCall.clone(), retryCount+1, (retryDelayMilli * retryBackoffFactor).coerceAtMost(retryMaxDelay))
			            response
		            }
		            else -> response
	            }
	        }
	    }

        /** Use [call2ApiResponse] to create the Retrofit Api interface S and execute the call.
         * @param httpCall builds the Retrofit call on the created service.*/
        inline fun <reified S : Any, reified E : Any> call2ApiResponse(httpCallHandler : AAResponseHandler<E> = AADefaultResponseHandler(),
                               failOvers: List<() -> DataReply<E>> = mutableListOf(),
                               httpCall: S.() -> Call<E>) : DataReply<E> {
            val service: S = ServiceFactory.createService(this, httpClient, S::class.java)
            var response : DataReply<E> = DataReply.Loading()
            var playback : DataReply<E>? = null
            // When a playback matches the request, it replaces the network call entirely, and
            // retries and fail-overs are skipped.
            if (ServiceFactory.isPlaybackEnabled(this)) {
                // httpCall is invoked again here and at each log line, building a fresh Call only
                // to read its request.
                playback = httpRecorderApi.getPlayback(httpCall(service).request(), httpCallHandler, E::class)
                if(playback != null) {
                    DebugLog.d(playback.TAG, "Using playback instead of actual network call for ${httpCall(service).request()}. response -> $playback")
                    response = playback
                }
            }
            if(playback == null) {
                val runner = RetryableCall(maxRetries = maxRetries, responseHandler = httpCallHandler)
                try {
                    val retroFitReply = runner.call(httpCall(service))
                    response = when {
                        // A success with no body yields Success; otherwise the body is wrapped in
                        // OnSuccessNext.
                        runner.responseHandler.isSuccessful(retroFitReply.code()) ->
                            if(retroFitReply.body() == null) DataReply.Success<E>() else DataReply.OnSuccessNext(retroFitReply.body()!!)
                        else -> {
                            DebugLog.d(TAG, "Http error code ${retroFitReply.code()} for ${httpCall(service).request()}.  Body -> ${retroFitReply.body()}, Error body -> ${retroFitReply.errorBody()}")
                            if(failOvers.isNotEmpty()) {
                                DebugLog.d(TAG, "${httpCall(service).request()} failed, have ${failOvers.size} fail overs to try.")
                                // Keeps the Loading value when no fail-over succeeds; only a
                                // successful fail-over reply is returned instead of the handler's
                                // error reply.
                                response = FailOversCall<E>().call(failOvers) ?: response
                            }
                            if(!response.isSuccess) {
                                runner.responseHandler.toDataReplyError(retroFitReply.code())
                            } else {
                                response
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception, including IOException or InterruptedException from
                    // RetryableCall, becomes an Other error reply.
                    response = DataReply.Error(ApiErrorType.Other, "call2ApiResponse exception", "${httpCall(service)}.")
                }
            }
            return response
        }
    }
}
