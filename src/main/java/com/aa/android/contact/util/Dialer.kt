package com.aa.android.contact.util

/**
 * A screen that can dial a phone number, or tell the user to call it when the device can't.
 */
interface Dialer {
    fun handleDialAttempt(phoneNumber: String, title: String)
}
