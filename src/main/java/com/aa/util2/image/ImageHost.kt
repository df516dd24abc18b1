package com.aa.util2.image

/**
 * Where images of one network are fetched from: protocol with its separator (e.g. "https://"),
 * host name and an optional path prefix without slashes.
 */
data class ImageHost(
    val protocol: String,
    val hostname: String,
    val path: String
)
