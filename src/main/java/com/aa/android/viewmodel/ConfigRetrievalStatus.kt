package com.aa.android.viewmodel

/**
 * Where the splash screen's app configuration request stands.
 */
enum class ConfigRetrievalStatus {
    NONE,
    IN_PROGRESS,
    SUCCESS,
    FAIL
}
