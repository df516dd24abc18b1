package com.aa.android.model.payment.data

/**
 * An enumeration containing error code values that help indicate the reason for a failed payment.
 */
enum class ErrorCode {
    /**
     * Indicates a login required action was
     * thrown and the user needs to be forced to
     * login.
     */
    REQUIRES_LOGIN,
    /**
     * Error code returned during a purchase if the cart
     * needs to be corrected.
     */
    PURCHASE_CORRECTION,
    /**
     * Error code returned during a purchase, but is not
     * explicitly known
     */
    PURCHASE_FAILURE,
    ASK_TO_CHECK_IN,

    CONTINUE_FLOW,

    FINISH_FLOW,
    /*
    * Display the default response failure msg
    */
    DEFAULT,
    /**
     * Indicates no error thrown.
     */
    NONE
}
