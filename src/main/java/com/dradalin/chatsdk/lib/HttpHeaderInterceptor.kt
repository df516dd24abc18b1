package com.dradalin.chatsdk.lib

import android.os.Build
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.i18n.LanguageManager
import com.dradalin.chatsdk.repository.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the SDK's identifying headers to every SDK request: the company app's id and secret from
 * the current config, the client type and version, the language, and the session token once the
 * user has a session.
 */
internal class HttpHeaderInterceptor(
    private val userManager: UserManager,
    private val configStateFlow: MutableStateFlow<ASAPPConfig>,
    private val languageManager: LanguageManager,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val config = configStateFlow.value
        val builder = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("User-Agent", USER_AGENT)
            .header("ASAPP-APIId", config.appId)
            .header("ASAPP-APISecret", config.clientSecret)
            .header("ASAPP-ClientType", CLIENT_TYPE)
            .header("ASAPP-ClientVersion", CLIENT_VERSION)
        if (ASAPP.isInitialized) {
            builder.header("ASAPP-ClientDevice", ASAPP.deviceType.description)
            builder.header("ASAPP-PartnerAppVersion", ASAPP.partnerAppVersion)
        }
        languageManager.getSdkLocale()?.let { builder.header("ASAPP-Language", it.language) }
        // A request that already carries its own authorization keeps it.
        if (chain.request().header("Authorization") == null) {
            userManager.currentSession?.sessionToken?.let {
                builder.header("Authorization", "Bearer $it")
            }
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val CLIENT_TYPE = "consumer-android-sdk"
        const val CLIENT_VERSION = "10.2.1"
        val USER_AGENT = "ASAPP-Android-SDK/$CLIENT_VERSION (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
