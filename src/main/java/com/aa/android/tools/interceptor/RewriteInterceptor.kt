/*
 * Redirects a request whose host and path match an edited entry to that entry's new host and path.
 * The suspend provider is queried by blocking the OkHttp thread. When the provider is disabled or
 * nothing matches, the request passes on unchanged.
 */
package com.aa.android.tools.interceptor

import com.aa.android.tools.util.EditedRequestProvider
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An [okhttp3.Interceptor] that remaps request URLs to the edited replacements from [EditedRequestProvider].
 */
class RewriteInterceptor @Inject constructor(
    private val editedRequestProvider: EditedRequestProvider
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Intercept is not a coroutine, so runBlocking bridges the suspend call.
        val requestEnabled = runBlocking { editedRequestProvider.isEnabled() }
        if (!requestEnabled) {
            return chain.proceed(chain.request())
        }

        val requestList = runBlocking { editedRequestProvider.requestList() }
        var url = chain.request().url

        requestList.forEach {
          if(url == url.newBuilder().host(it.original.host).encodedPath(it.original.path).build()) {
              url = url.newBuilder().host(it.new.host).encodedPath(it.new.path).build()
              // forEach is inline, so this return leaves intercept, and the first matching entry
              // wins.
              return chain.proceed(chain.request().newBuilder().url(url).build())
          }
        }

        return chain.proceed(chain.request())
    }
}
