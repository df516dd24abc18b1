/*
 * Fetches a token response for a code and verifier by wrapping the API call in a DataRequest and
 * passing it to DataRequestManager, which returns the result as an Observable of DataResponse. The
 * request supplies its network source, a fixed request key and the response class.
 */
package com.aa.data2.loyalty.sso.repository

import com.aa.data2.loyalty.sso.api.SsoApi
import com.aa.data2.loyalty.sso.entity.SsoTokenResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class SsoRepository @Inject constructor(
    private val drm: DataRequestManager,
    private val api: SsoApi
) {

    fun loginWithCode(code: String, verifier: String): Observable<DataResponse<SsoTokenResponse>> {

        return drm.getData(object : DataRequest<SsoTokenResponse>() {

            override fun getNetworkObservable(): Observable<SsoTokenResponse> {
                // The API call is made only when the request manager invokes this method, using
                // the code and verifier captured from loginWithCode.
                return api.ssoRetrieveTokens(code, verifier)
            }

            override fun getRequestKey(): String {
                // This key is constant, so every login request gets the same key whatever code or
                // verifier is passed.
                return "loginsso"
            }

            override fun getType(): Class<SsoTokenResponse> {
                return SsoTokenResponse::class.java
            }
        })
    }
}
