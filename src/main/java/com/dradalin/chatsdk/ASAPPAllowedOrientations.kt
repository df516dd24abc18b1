package com.dradalin.chatsdk

/**
 * Phones are always locked to portrait; other devices follow this setting.
 */
enum class ASAPPAllowedOrientations {
    PORTRAIT_LOCK,
    ALL,
}
