package com.aa.data2.loyalty

import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Repository to perform network call
 * @param dataRequestManager - provide data request manager from DI
 * @param ssoLinkApi - provide SSO Link api from DI
 */
class SSOLinkRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val ssoLinkApi: SSOLinkApi
) {

    val SSO_LINK_KEY = "cacheKeySsoLink"

    /**
     * The session token is sent as the App-Token header; this request does not set
     * shouldReauthenticate.
     */
    fun getSSOLink(sessionToken: String): Observable<DataResponse<String>> {
        val request = object : DataRequest<String>() {
            override fun getNetworkObservable(): Observable<String> {
                return ssoLinkApi.getSSO(sessionToken)
            }

            override fun getType(): Class<String> {
                return String::class.java
            }

            override fun getRequestKey(): String {
                // The key includes the session token, so links for different tokens never share a
                // request key.
                return SSO_LINK_KEY + sessionToken
            }
        }
        return dataRequestManager.getData(request)
    }

}
