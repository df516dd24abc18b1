package com.aa.network2

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class NetworkCookieJar : CookieJar {
    /**
     * Keyed by host name alone, so each subdomain has its own list.
     */
    private val cookieStore: MutableMap<String, List<Cookie>> = LinkedHashMap()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieStore[url.host]
        return cookies ?: emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces the whole list for the host, even with an empty one.
        cookieStore[url.host] = cookies
    }
}
