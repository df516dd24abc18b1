package com.aa.network2

/**
 * Protocol, host name and root path that a network client sends its requests to. Two hosts are
 * equal when all three match. toString gives the base URL, e.g. "https://host/api/".
 */
class Host(
    val protocol: Protocol = Protocol.HTTPS,
    hostName: String,
    apiPath: String = ""
) {
    val hostname: String = hostName

    /**
     * Root path without leading or trailing slash; empty for the host root.
     */
    val path: String = apiPath.trim('/')

    constructor(
        protocol: Protocol = Protocol.HTTPS,
        hostName: NetworkHost,
        apiRoot: NetworkApiRoot
    ) : this(protocol, hostName.hostName, apiRoot.path)

    /**
     * The service family this host's path belongs to, if any.
     */
    val aaApiRoot: NetworkApiRoot?
        get() = NetworkApiRoot.values().firstOrNull { it.path == path }

    val baseUrl: String
        get() = if (path.isEmpty()) "$protocol://$hostname/" else "$protocol://$hostname/$path/"

    override fun equals(other: Any?): Boolean =
        other is Host && other.protocol == protocol && other.hostname == hostname && other.path == path

    override fun hashCode(): Int = (protocol.hashCode() * 31 + hostname.hashCode()) * 31 + path.hashCode()

    override fun toString(): String = baseUrl
}
