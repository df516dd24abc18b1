package com.aa.android.util.target

/**
 * Asks a targeting service for the content of its locations and hands it to the registered
 * listeners.
 */
interface AATarget {

    interface Listener {
        fun onModelReceived(model: TargetModel)
    }

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    /** Requests the content of one location; listeners get it when it arrives. */
    fun sendRequest(mbox: MBox)

    /** Reports that the member acted on the content of a location. */
    fun sendConversion(mbox: MBox)

    /** Requests the locations shown from the app's start. */
    fun loadStartupTargets()

    /** Requests the locations shown once the member has signed in. */
    fun loadLoginTargets()
}
