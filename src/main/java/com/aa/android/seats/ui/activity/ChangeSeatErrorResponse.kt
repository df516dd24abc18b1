/*
 * Changes the default seats error handling for errors that offer the website. It hides the
 * change-seat spinner and then shows a yes/no dialog. Yes sends the user to the website. Close
 * sets a result and finishes the calling activity.
 */
package com.aa.android.seats.ui.activity

import android.app.ProgressDialog
import com.aa.android.R
import com.aa.android.model.AAError
import com.aa.android.seats.ui.model.DefaultSeatsErrorResponse
import com.aa.android.widget.DialogProvider

class ChangeSeatErrorResponse(
    private val changeSeatActivity: ChangeSeatActivity,
    provider: DialogProvider, dialog: ProgressDialog
) : DefaultSeatsErrorResponse(changeSeatActivity, provider, dialog) {
    override fun showErrorWithOptionToGoToAAWebsite(error: AAError) {
        changeSeatActivity.dismissSpinner()
        dialogs.showYesNoDialog(error.title,
            error.message, callingActivity.getString(R.string.btn_txt_go_to_aa_com), callingActivity.getString(
                R.string.btn_txt_close), false, object : DialogProvider.OnYesNoDialogListener {
                override fun onNoClick() {
                    // Result code 2 is the same code ChangeSeatErrorListener sets on its yes path
                    // when it is not going to review and pay.
                    callingActivity.setResult(2)
                    callingActivity.finish()
                }

                override fun onYesClick() {
                    changeSeatActivity.sendUserToAACom()
                }
            })
    }

}
