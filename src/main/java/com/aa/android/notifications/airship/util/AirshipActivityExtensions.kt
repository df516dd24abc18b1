/*
 * Ties an activity to an in-app banner by observing two view model streams: the banner's
 * background color tints the status bar, and the showing flag slides the banner in or out. When
 * the banner hides, the status bar goes back to black only after the hide animation has finished.
 */
package com.aa.android.notifications.airship.util

import android.view.WindowManager
import androidx.lifecycle.Observer
import com.aa.android.notifications.R
import com.aa.android.notifications.airship.view.InAppNotificationView
import com.aa.android.notifications.airship.viewmodel.InAppNotificationViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.ViewUtils

fun AmericanActivity.initializeInAppMessageBanner(
    vm: InAppNotificationViewModel,
    banner: InAppNotificationView
) {
    // This runs for each new banner model, so the status bar takes the banner's color as the
    // banner is being shown.
    vm.getBackgroundColor().observe(this) { backgroundColor ->
        this.window.apply {
            // Let the window draw the status bar background so its color can be changed
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // The banner color is given an alpha derived from 0.95, so the status bar tint is
            // slightly see-through.
            val alpha = ViewUtils.getAlphaFromPercent(0.95f)
            setStatusBarColor(ViewUtils.addAlphaToColor(alpha, backgroundColor!!))
        }
    }

    vm.shouldBeShowing().observe(this) { shouldBe ->
        if (shouldBe) {
            banner.show()
        } else {
            // The reset waits for the hide animation's end action, so the status bar keeps the
            // banner color while the banner is still sliding away.
            banner.hideAndThen {
                // Restore the default status bar color once the banner is gone
                this.window.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    setStatusBarColor(getColor(R.color.black))
                }
            }
        }
    }
}
