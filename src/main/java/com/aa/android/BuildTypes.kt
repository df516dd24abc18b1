package com.aa.android

/**
 * The app's build types. Code compares the upper-cased build type name (BuildConfig.BUILD_TYPE)
 * with toString() of these values to pick hosts, wallet environments and debug options.
 */
enum class BuildTypes {
    DEBUG,
    QA,
    BETA,
    BETARELEASE,
    RELEASEDEBUG,
    RELEASE
}
