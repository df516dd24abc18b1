package com.aa.android.network.httpapi.core

import com.aa.android.BuildConfig
import com.aa.network2.AppInfo
import com.aa.network2.mws.MwsApiAuthorization
import java.io.File

/**
 * The Timestamp and Auth-Token headers of MWS requests, computed for each request by the network
 * library's [MwsApiAuthorization] from the device id.
 */
object MWSAuthHelper {

    @JvmStatic
    fun buildAuthorization(deviceId: String): MwsAuthorization {
        val appInfo = AppInfo(deviceId, "", "", File(""), !BuildConfig.DEBUG, false)
        val authorization = MwsApiAuthorization.getAuthorization(appInfo)
        return MwsAuthorization(authorization.timestamp, authorization.authorizationToken)
    }
}
