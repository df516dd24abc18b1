package com.aa.android.util

import androidx.fragment.app.FragmentActivity
import com.aa.android.widget.DialogProvider

/**
 * What the GUI helpers need from the app's other modules.
 */
interface GuiBridgeInterface {
    /**
     * Signs the user in again and, on success, runs [runnableAfterLogin] on the UI thread,
     * showing progress through [dialog].
     */
    fun relogin(activity: FragmentActivity, runnableAfterLogin: Runnable, dialog: DialogProvider)
}
