/*
 * Keeps cookies in memory per request host, gives OkHttp the unexpired ones that match each
 * request, and merges response cookies into that host's list.
 */
package com.aa.network2

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class NetworkCookieJar : CookieJar {
    private val cookieStore: MutableMap<String, List<Cookie>> = LinkedHashMap()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Lookup is by exact host, so a cookie is only sent back to the host it came from,
        // whatever its domain.
        val cookies = cookieStore[url.host]
        val now = System.currentTimeMillis()
        return cookies?.filter { it.expiresAt > now && it.matches(url) } ?: emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Merges into the host's list, replacing cookies with the same name, domain and path.
        val kept = (cookieStore[url.host] ?: emptyList()).filterNot { old ->
            cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
        }
        val now = System.currentTimeMillis()
        cookieStore[url.host] = (kept + cookies).filter { it.expiresAt > now }
    }
}
