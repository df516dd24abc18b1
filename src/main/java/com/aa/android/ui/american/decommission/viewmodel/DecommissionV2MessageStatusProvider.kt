package com.aa.android.ui.american.decommission.viewmodel

/**
 * Tells whether the decommission (v2) message was shown a short while ago, so that the same
 * message is not raised again by several triggers in a row.
 */
interface DecommissionV2MessageStatusProvider {
    fun isDecommissionV2MessageShownRecently(): Boolean
}
