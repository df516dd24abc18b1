package com.aa.authentication2.sso

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import com.aa.android.BuildConfig
import com.aa.android.aabase.common.CommonUtils
import com.aa.authentication2.R
import com.aa.authentication2.sso.store.PkceStore
import com.google.android.material.color.MaterialColors

/**
 * Utility class for handling SSO flow
 */
object SsoUtils {

    /**
     * The host is chosen once, when the object initializes: the build's web-services host when it
     * names one (BuildConfig.API_HOST), else from the production flag.
     */
    private val SSO_HOST = if (BuildConfig.API_HOST.isNotEmpty()) BuildConfig.API_HOST else
        if (CommonUtils.isProduction()) "login.loyalty.example" else "nonprod-login.loyalty.example"
    private val SSO_SCHEME = if (BuildConfig.API_HOST.isNotEmpty()) BuildConfig.API_SCHEME else "https"
    // The client and redirect are the ones the token request (SsoApi) names and HomeActivity reads.
    private val SSO_URL =
        Uri.parse("$SSO_SCHEME://$SSO_HOST/loyalty/as/authorization.oauth2").buildUpon()
            .appendQueryParameter("client_id", "mobileapp")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", "com.aa.american://loyalty/sso")
            .appendQueryParameter("code_challenge_method", "S256")
            .build()

    fun launchSsoFlow(context: Context, pkceStore: PkceStore) {
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(
                context.getColor(R.color.american_blue).let {
                    // Uses the theme's colorPrimary, or the app blue when the theme does not
                    // define it.
                    MaterialColors.getColor(context, android.R.attr.colorPrimary, it)
                }
            )
            .build()
        val ssoIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colorSchemeParams)
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .build()

        // The verifier is reused while one is stored, so relaunching sends the same challenge.
        val challenge = PkceUtils.generateCodeChallenge(PkceUtils.generateCodeVerifier(pkceStore))
        // buildUpon works on a copy, so SSO_URL is unchanged and challenges never pile up across
        // launches.
        val ssoUrlWithChallenge = SSO_URL.buildUpon()
            .appendQueryParameter("code_challenge", challenge)
            .build()

        ssoIntent.launchUrl(context, ssoUrlWithChallenge)
    }
}
