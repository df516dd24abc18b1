package com.aa.network2

/**
 * Host names the network clients start from. The real service hosts are supplied by the app's
 * configuration (see NetworkClientManager's hostInit); these are the built-in defaults. MOCK is the
 * local mock server used by UI test builds.
 */
enum class NetworkHost(val hostName: String) {
    STAGE("stage-api.airline.example"),
    PROD("api.airline.example"),
    SSO_QA("nonprod-login.loyalty.example"),
    SSO_PROD("login.loyalty.example"),
    MOCK("localhost")
}
