package com.aa.util2.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.aa.util2.AppVersionUtil
import com.aa.android.aabase.util.DebugLog
import com.aa.util2.UserAgentUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads images from the app's own hosts. A path such as "/api/x.png" is resolved against the
 * host that [NetworkHostProvider] gives for the network, and the request carries the session
 * cookies and the request authorization headers.
 */
class BitmapDownloader @Inject constructor(
    private val context: Context,
    private val hostProvider: NetworkHostProvider
) {

    private val client = OkHttpClient()

    /**
     * Returns null when the download or decoding fails.
     */
    suspend fun downloadBitmap(path: String, type: NetworkType): Bitmap? = withContext(Dispatchers.IO) {
        try {
            fetch(path, type)
        } catch (e: IOException) {
            DebugLog.d(TAG, "Could not download $path", e)
            null
        }
    }

    /**
     * Emits the bitmap once, or an error when the download or decoding fails. Runs on the io
     * scheduler.
     */
    fun downloadBitmapByPath(path: String, type: NetworkType): Observable<Bitmap> =
        Observable.fromCallable { fetch(path, type) ?: throw IOException("Could not decode image at $path") }
            .subscribeOn(Schedulers.io())

    private fun fetch(path: String, type: NetworkType): Bitmap? {
        val request = Request.Builder()
            .url(buildUrl(hostProvider.getHost(type), path))
            .apply {
                val cookies = hostProvider.getCookieString()
                if (cookies.isNotEmpty()) {
                    header("Cookie", cookies)
                }
                val authorization = hostProvider.getAuthorizationInfo()
                header("Timestamp", authorization.timestamp.toString())
                header("Device-ID", authorization.deviceId)
                header("Auth-Token", authorization.authorizationToken)
                header("User-Agent", UserAgentUtil.createUserAgent(context, AppVersionUtil.getAppVersionName(context)))
            }
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code} for ${request.url}")
            }
            return response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) }
        }
    }

    private fun buildUrl(host: ImageHost, path: String): String {
        val prefix = if (host.path.isEmpty()) "" else "/${host.path}"
        val separator = if (path.startsWith("/")) "" else "/"
        return "${host.protocol}${host.hostname}$prefix$separator$path"
    }

    private companion object {
        const val TAG = "BitmapDownloader"
    }
}
