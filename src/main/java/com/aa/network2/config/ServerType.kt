/*
 * Keys HttpClient's map of built Retrofit clients; NOT_SPECIFIED is HttpConfig's default.
 */
package com.aa.network2.config

enum class ServerType {
    AZURE, IBM, MWS, NOT_SPECIFIED
}
