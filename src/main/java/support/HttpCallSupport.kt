package support

import com.aa.android.network.httpapi.core.BaseHttpApi
import com.aa.android.network.httpapi.core.HttpClient
import service.ServiceFactory

/**
 * The form of [ServiceFactory] that the hand-built HttpApi calls use: the Retrofit service of a
 * call, and whether recorded responses replace the network.
 */
object HttpCallSupport {

    @JvmStatic
    fun <S> createApi(callBuilder: BaseHttpApi.CallBuilder, httpClient: HttpClient, serviceType: Class<S>): S =
        ServiceFactory.createService(callBuilder, httpClient, serviceType)

    @JvmStatic
    fun isUsingReplayMode(callBuilder: BaseHttpApi.CallBuilder): Boolean = ServiceFactory.isPlaybackEnabled(callBuilder)
}
