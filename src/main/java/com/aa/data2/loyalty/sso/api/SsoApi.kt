/*
 * Declares a Retrofit call that exchanges an authorization code and its code verifier for tokens,
 * sent as a form-encoded POST.
 */
package com.aa.data2.loyalty.sso.api

import com.aa.data2.loyalty.sso.entity.SsoTokenResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SsoApi {
    companion object {
        private const val URI = "com.aa.american://loyalty/sso"
        private const val GRANT_TYPE = "authorization_code"
        private const val CLIENT_ID = "mobileapp"
    }

    /**
     * Callers pass only code and codeVerifier; client, grant type and redirect URI default to the
     * companion constants, and OAuth expects that redirect URI to match the one used when the code
     * was issued.
     */
    @FormUrlEncoded
    @POST("loyalty/as/token.oauth2")
    fun ssoRetrieveTokens(@Field("code") code: String,
                          @Field("code_verifier") codeVerifier: String,
                          @Field("client_id") clientId: String = CLIENT_ID,
                          @Field("grant_type") grantType: String = GRANT_TYPE,
                          @Field("redirect_uri") redirectUri: String = URI): Observable<SsoTokenResponse>

}
