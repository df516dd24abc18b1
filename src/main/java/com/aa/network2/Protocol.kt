package com.aa.network2

/**
 * URL scheme of a [Host]; toString gives the scheme as written in a URL.
 */
enum class Protocol(private val scheme: String) {
    HTTP("http"),
    HTTPS("https");

    override fun toString(): String = scheme
}
