package service

import com.aa.android.network.httpapi.core.BaseHttpApi
import com.aa.android.network.httpapi.core.HttpClient

/**
 * Builds the Retrofit service of an HttpApi call for the API root the call is configured for,
 * and tells whether recorded responses are to be played back instead of calling the network.
 */
object ServiceFactory {

    @JvmStatic
    fun <S> createService(callBuilder: BaseHttpApi.CallBuilder, httpClient: HttpClient, serviceType: Class<S>): S =
        httpClient.retrofit(callBuilder.apiHttpConfig).create(serviceType)

    @JvmStatic
    fun isPlaybackEnabled(callBuilder: BaseHttpApi.CallBuilder): Boolean = callBuilder.playbackEnabled
}
