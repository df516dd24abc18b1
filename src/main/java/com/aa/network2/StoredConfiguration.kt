/*
 * Holds a host with its application and network interceptor lists.
 */
package com.aa.network2

import okhttp3.Interceptor

data class StoredConfiguration(
    val host: Host,
    val interceptors: List<Interceptor>,
    val networkInterceptors: List<Interceptor>,
)
