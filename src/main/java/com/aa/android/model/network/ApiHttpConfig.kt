package com.aa.android.model.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiHttpConfig(
    val scheme: String,
    val host: String,
    val rootPath: String,
    val rootApi: ServerApiRoot = ServerApiRoot.UNKNOWN,
    val path: String? = null,
    val port: String? = null,
    val httpConfig: HttpConfig = HttpConfig(),
) {

    /**
     * The checks run on trimmed copies, but the stored strings keep any surrounding whitespace; a
     * failure throws IllegalArgumentException from the constructor, including when the object is
     * built from JSON.
     */
    init {
        if (rootPath.trim().endsWith("/")) {
            throw IllegalArgumentException("rootPath var should not end with / currently set as $rootPath")
        }
        path?.let {
            if (!it.trim().startsWith("/")) {
                throw IllegalArgumentException("path var should lead with / currently set as $it")
            }
            if (it.trim().endsWith("/")) {
                throw IllegalArgumentException("path var should NOT end with / currently set as $it")
            }
        }
    }

    /**
     * Returns [scheme]://[host][port]/[rootPath]/
     * This URL should always have a trailing slash
     */
    val rootUrl: String
        get() = StringBuilder()
            .append(scheme)
            .append("://")
            .append(host)
            .append(port?.let { ":$it" } ?: "")
            .append("/")
            .append(rootPath)
            .append("/").toString()

    /**
     * Returns [scheme]://[host][port]/[rootPath][path]/
     * This URL should always have a trailing slash
     */
    val url: String
        get() = StringBuilder()
            .append(scheme)
            .append("://")
            .append(host)
            .append(port?.let { ":$it" } ?: "")
            .append("/")
            .append(rootPath)
            .append(path ?: "")
            .append("/").toString()
}
