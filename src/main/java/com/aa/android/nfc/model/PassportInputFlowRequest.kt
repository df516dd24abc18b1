package com.aa.android.nfc.model

/**
 * What the NFC passport input screen does after a result returns to it.
 */
enum class PassportInputFlowRequest {
    NONE,
    GO_TO_VALIDATION,
    POP_BACK_STACK,
    CALL_SUPER
}
