package com.aa.network2

/**
 * First path segment of each family of services on a host.
 */
enum class NetworkApiRoot(val path: String) {
    BFF("api"),
    BFF_PLATFORM("platform"),
    MWS("mws_v57"),
    SSO(""),
    MOCK("mock")
}
