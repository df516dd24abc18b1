package com.dradalin.chatsdk.srs

/**
 * A form input: its id and the name its value is submitted under, the value itself, and whether
 * the user filled it.
 */
internal interface ASAPPInputViewInterface {
    val asappId: String?
    val name: String?
    val value: Any?

    fun isValueFilled(): Boolean

    /**
     * Shows [value] (the server's value of the component); inputs that can't take one ignore it.
     */
    fun setValue(value: Any?) {}
}
