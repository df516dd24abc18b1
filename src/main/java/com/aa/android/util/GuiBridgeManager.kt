package com.aa.android.util

import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import com.aa.android.authentication.BridgeAuthenticationHandler
import com.aa.android.bridge.R
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.widget.DialogProvider
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * GUI bridge implementation
 */
class GuiBridgeManager(val bridgeAuthenticationHandler: BridgeAuthenticationHandler) : GuiBridgeInterface {
    /**
     * Attempt to reauthenticate. On success, runnableAfterLogin is run on the UI thread.
     */
    override fun relogin(
        activity: FragmentActivity,
        runnableAfterLogin: Runnable,
        dialog: DialogProvider
    ) {
        // The spinner may be null, so every use of it is null-safe.
        val spinner: ProgressDialog? = dialog.getSpinner(R.string.aadvantage_logging_in)

        // shows the dialog
        if (activity.isFinishing.not()) {
            // The spinner cannot be cancelled, so the user cannot dismiss it while
            // reauthentication runs. It is shown only when the activity is not finishing.
            spinner?.setCancelable(false)
            spinner?.show()
        }
        // The work runs on the io scheduler, and the callbacks arrive on that thread too, which is
        // why runOnUiThread is used below.
        bridgeAuthenticationHandler.reauthenticate()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->

                    spinner?.dismiss()

                    // if login is a success run the post login work
                    if (result.success) {
                        EventUtils.trackEvent(Event.Log(LogType.LOGIN_SUCCESS, null))

                        if (runnableAfterLogin != null) {
                            // UI changes need to happen on the UI thread
                            activity.runOnUiThread(runnableAfterLogin)
                        }
                    } else {
                        EventUtils.trackEvent(Event.Log(LogType.LOGIN_FAIL, null))
                    }
                },
                {
                    spinner?.dismiss()

                    // An error is logged the same way as a failed login.
                    EventUtils.trackEvent(Event.Log(LogType.LOGIN_FAIL, null))
                })
    }
}
