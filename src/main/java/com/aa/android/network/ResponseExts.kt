/*
 * Maps a Retrofit response to a DataReply using the handler's success check on the HTTP code;
 * failing codes become the handler's error reply.
 */
package com.aa.android.network

import com.aa.android.model.api.DataReply
import com.aa.android.model.network.AAResponseHandler
import com.aa.android.network.httpapi.core.AADefaultResponseHandler
import retrofit2.Response

fun <T> Response<T>.toApiResponse(
    responseHandler: AAResponseHandler<T> = AADefaultResponseHandler()
): DataReply<T> =
    if (responseHandler.isSuccessful(code())) {
        // A successful response with no body, such as a 204, yields an empty Success.
        body()?.let { body -> DataReply.OnSuccessNext(body) } ?: DataReply.Success<T>()
    } else {
        responseHandler.toDataReplyError(code())
    }
