/*
 * Holds a network endpoint's protocol, host and path, plus an optional virtual config and
 * credentials. It joins the parts into endpoint strings or an Android Uri. Values come from
 * setters, the four-string constructor, or a parsed Uri.
 */
package com.aa.android.network.config

import android.net.Uri

import androidx.annotation.Keep

@Suppress("unused")
class NetworkConfig {

    var name: String? = null

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    var protocol: String? = null

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    var host: String? = null

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    var path: String? = null

    var virtual: VirtualNetworkConfig? = null

    var username: String? = null

    var password: String? = null

    @Keep
    constructor()

    constructor(name: String, protocol: String, host: String, path: String) {
        this.name = name
        this.protocol = protocol
        this.host = host
        this.path = path
    }

    constructor(name: String, uri: Uri) : this(name, uri.scheme, uri.host, uri.path)

    fun toEndpoint(): String {
        return String.format("%s://%s%s", protocol, host, path)
    }

    fun toHostEndpoint(): String {
        return String.format("%s://%s", protocol, host)
    }

    /**
     * The host is taken as written (it may carry a port, "host:port"), as toEndpoint does.
     */
    fun toEndpointUri(): Uri {
        return Uri.Builder()
                .scheme(protocol)
                .encodedAuthority(host)
                .path(path)
                .build()
    }
}
