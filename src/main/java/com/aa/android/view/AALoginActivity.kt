/*
 * Shows the AAdvantage login screen in Compose and handles its button clicks. Sign-up tracks an
 * enroll event and starts the enrollment action with a bundle, while reset-password and
 * privacy-policy open mobile-link activities. The shared animVisibleState drives both the entrance
 * animation and the exit: continue-as-guest sets its target to false, and once the transition
 * settles hidden, LoginScreen calls navigateHome, which starts HomeActivity and finishes.
 * FLAG_SECURE is added in onResume and cleared in finish.
 */
package com.aa.android.view

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.home.view.HomeActivity
import com.aa.android.model.enums.MobileLink
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.BackgroundManager
import com.aa.android.util.BusinessUtils
import com.aa.android.util.MobileLinksManager
import com.aa.android.view.compose.AALoginScreen

/**
 * Activity to show the AAdvantage Login experience on Compose UI
 * needsTranslucentStatusBar() -> transparent StatusBar
 * onResume() -> getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE) - Added to avoid screen capture
 * finish() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
 */
class AALoginActivity : AmericanActivity(), Injectable {
    /**
     * LoginScreen reassigns this to its remembered instance, so the guest listener changes the
     * same state the screen animates.
     */
    private var animVisibleState = MutableTransitionState(false)

    /**
     * Click listener for the Login Button
     */
    @Suppress("EmptyFunctionBlock")
    private val loginClickListener: () -> Unit = {    }

    /**
     * Click listener for the Sign Up button
     */
    private val homeSignUpClickListener: () -> Unit = {
        EventUtils.trackEvent(Event.UserAction(UserActionType.ENROLL_CLICKED, null))
        val args = Bundle()
        args.putBoolean("com.aa.android.enrollFromLogin", true)
        args.putInt("com.aa.android.request_code", 9374)

        NavUtils.startActivity("com.aa.android.action.aadvantage_enroll", args)
    }

    /**
     * Click listener for Continue as Guest Button
     */
    private val continueAsGuestClickListener: () -> Unit = {
        BusinessUtils.get().setContinueAsGuestSelectedProperty(this, true)
        animVisibleState.targetState = false
    }

    /**
     * Click listener for Reset Password link
     */
    private val resetPasswordClickListener: () -> Unit = {
        MobileLinksManager.startMobileLinkActivity(
            this, MobileLink.RESET_PASSWORD,
            true,
            this.getString(R.string.reset_password)
        )
    }

    /**
     * Click listener for the Privacy Policy link
     */
    private val privacyPolicyClickListener: () -> Unit = {
        MobileLinksManager.startMobileLinkActivity(
            this,
            MobileLink.PRIVACY_POLICY, true, this.getString(R.string.privacy_policy)
        )
    }

    @Composable
    private fun LoginScreen() {
        // remember keeps one instance across recompositions. Starting at false with target true
        // makes the content animate in when first shown.
        animVisibleState = remember {
            MutableTransitionState(false).apply {
                // Start the animations immediately.
                targetState = true
            }
        }

        // Dark mode is allowed only when the AAFeatureComposeDarkModeAllowed flag reports enabled.
        AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
            AALoginScreen(
                animVisibleState = animVisibleState,
                loginClick = loginClickListener,
                homeSignUpClick = homeSignUpClickListener,
                continueAsGuestClick = continueAsGuestClickListener,
                resetPasswordClick = resetPasswordClickListener,
                privacyPolicyClick = privacyPolicyClickListener
            )

            // This runs only after the exit transition has settled with currentState false. At
            // launch currentState is false, but isIdle is false because the target is true, so it
            // does not navigate then.
            if(animVisibleState.isIdle && !animVisibleState.currentState) { navigateHome() }
        }
    }

    private fun navigateHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // This calls the override below, which clears FLAG_SECURE before the activity closes.
        finish()
    }

    override fun finish() {
        // Lift the screen capture protection
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.finish()
    }

    @Suppress("Deprecation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BackgroundManager.setupBackgroundImage(window)
        setContent {
            LoginScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // To avoid screen capture
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

    }

    override fun needsTranslucentStatusBar(): Boolean {
        return true
    }
}
