/*
 * Adjusts the default seats error handling for ChangeSeatActivity3. For errors that offer a
 * website fallback, it hides the spinner and shows a yes/no dialog built from the error's title
 * and message.
 */
package com.aa.android.seats.ui.activity

import android.app.ProgressDialog
import com.aa.android.R
import com.aa.android.model.AAError
import com.aa.android.seats.ui.model.DefaultSeatsErrorResponse
import com.aa.android.widget.DialogProvider

class ChangeSeatActivity3SeatsErrorResponse(
    private val seatActivity: ChangeSeatActivity3,
    dialogs: DialogProvider,
    spinner: ProgressDialog
) : DefaultSeatsErrorResponse(seatActivity, dialogs, spinner) {

    override fun showErrorWithOptionToGoToAAWebsite(error: AAError) {
        seatActivity.dismissSpinner()
        dialogs.showYesNoDialog(
            error.title, error.message,
            callingActivity.getString(R.string.btn_txt_go_to_aa_com), callingActivity.getString(R.string.btn_txt_close),
            false,
            object : DialogProvider.OnYesNoDialogListener {
                override fun onNoClick() {
                    // Declining returns result code 2 to the calling screen and then closes this
                    // one.
                    callingActivity.setResult(2)
                    callingActivity.finish()
                }

                override fun onYesClick() {
                    // Accepting leaves any closing of the screen to the activity's
                    // sendUserToAACom.
                    seatActivity.sendUserToAACom()
                }
            })

    }
}
