/*
 * Builds base and full URLs from scheme, host, optional port and path parts, checking slash
 * placement at construction so the getters can join the parts with fixed slashes.
 */
package com.aa.network2.config

data class ApiHttpConfig(
        val scheme: String, //https
        val host: String,
        val rootPath: String, //"api
        val path: String? = null,//"/sabre/flightschedule"
        val port: String? = null,// 1234 as string
        val httpConfig: HttpConfig = HttpConfig()
) {
    init {
        require(!rootPath.trim().endsWith("/")) { "rootPath var should not end with / currently set as ${rootPath}" }
        if (path != null) {
            require(path.trim().startsWith("/")) { "path var should lead with / currently set as $path" }
            require(!path.trim().endsWith("/")) { "path var should NOT end with / currently set as $path" }
        }
    }

    val rootUrl: String
        get() {
            return scheme + "://" + host +
                    (port?.let { ":$it" } ?: "") +
                    '/' +
                    rootPath +
                    '/'
        }

    val url: String
        get() {
            return scheme + "://" + host +
                    (port?.let { ":$it" } ?: "") +
                    '/' +
                    rootPath +
                    (path ?: "") +
                    '/'
        }
}
