package com.dradalin.chatsdk

/**
 * How a text type re-cases its text (see ASAPPUtil.applyCaseStyle).
 */
enum class ASAPPCaseStyle {
    ORIGINAL,
    UPPER,
    START,
}
