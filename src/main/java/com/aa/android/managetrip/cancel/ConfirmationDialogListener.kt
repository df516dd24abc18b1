package com.aa.android.managetrip.cancel

/**
 * Host of CancelTripConfirmationDialog, told when the dialog closes.
 */
interface ConfirmationDialogListener {
    fun onDialogClose()
}
