/*
 * Shows a full-screen error panel with an image, a message and one action button, all themed from
 * the context's chat colors. Each of the three constructors inflates the same layout and applies
 * the same colors, so a theming change must be made in all three. Callers pick an error through
 * displayConnectionError or displayLoginError. Both go through displayError, which fills the
 * image, text, button label and click listener and then records which type is shown.
 * displayButtonProgressBar and hideProgressBarDisplayButton swap the button and its spinner in
 * place, and isDisplayingLoginError reads the recorded type.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.utils.getButtonBackground
import com.dradalin.chatsdk.utils.getButtonTextColor
import com.dradalin.chatsdk.utils.getChatBackground
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.utils.withAlpha

class ASAPPFullScreenErrorView : RelativeLayout {

    /**
     * Only displayError sets this, so it stays null until the first display and afterwards holds
     * the last type shown.
     */
    private var currentErrorType: ErrorType? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.asapp_full_screen_error, this)

        findViewById<RelativeLayout>(R.id.fullScreenErrorContainer).background = context.getChatBackground()
        findViewById<ASAPPButton>(R.id.errorButton).setTextColor(context.getTextStyles().primaryButton.getButtonTextColor())
        // The image gets an oval backdrop in the on-background color at alpha factor 0.07, while
        // the next line tints the icon itself with the primary color.
        findViewById<ImageView>(R.id.errorImage).background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getOnBackgroundColor().withAlpha(0.07f))
        }
        findViewById<ImageView>(R.id.errorImage).setColorFilter(context.getPrimaryColor())
        findViewById<ASAPPTextView>(R.id.errorMessage).setTextColor(context.getTextBodyColor())
        // The spinner that stands in for the button while an action runs is tinted with the
        // primary color.
        findViewById<ProgressBar>(R.id.buttonProgressBar).indeterminateTintList = ColorStateList.valueOf(context.getPrimaryColor())

    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        inflate(context, R.layout.asapp_full_screen_error, this)

        findViewById<RelativeLayout>(R.id.fullScreenErrorContainer).background = context.getChatBackground()
        findViewById<ASAPPButton>(R.id.errorButton).setTextColor(context.getTextStyles().primaryButton.getButtonTextColor())
        findViewById<ImageView>(R.id.errorImage).background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getOnBackgroundColor().withAlpha(0.07f))
        }
        findViewById<ImageView>(R.id.errorImage).setColorFilter(context.getPrimaryColor())
        findViewById<ASAPPTextView>(R.id.errorMessage).setTextColor(context.getTextBodyColor())
        findViewById<ProgressBar>(R.id.buttonProgressBar).indeterminateTintList = ColorStateList.valueOf(context.getPrimaryColor())

    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        inflate(context, R.layout.asapp_full_screen_error, this)

        findViewById<RelativeLayout>(R.id.fullScreenErrorContainer).background = context.getChatBackground()
        findViewById<ASAPPButton>(R.id.errorButton).setTextColor(context.getTextStyles().primaryButton.getButtonTextColor())
        findViewById<ImageView>(R.id.errorImage).background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getOnBackgroundColor().withAlpha(0.07f))
        }
        findViewById<ImageView>(R.id.errorImage).setColorFilter(context.getPrimaryColor())
        findViewById<ASAPPTextView>(R.id.errorMessage).setTextColor(context.getTextBodyColor())
        findViewById<ProgressBar>(R.id.buttonProgressBar).indeterminateTintList = ColorStateList.valueOf(context.getPrimaryColor())

    }

    /**
     * Makes the view visible and fills it from errorType. Passing a null listener, the default,
     * leaves the button with no click handler and replaces any listener from an earlier call.
     */
    private fun displayError(errorType: ErrorType, onErrorButtonClickListener: OnClickListener? = null) {
        visibility = VISIBLE

        val errorMessage = context.getString(errorType.errorMessageResId)

        findViewById<ASAPPButton>(R.id.errorButton).setOnClickListener(onErrorButtonClickListener)

        // The button background is rebuilt on every call from the primary button style.
        findViewById<ASAPPButton>(R.id.errorButton).background = context.getButtonBackground(context.getTextStyles().primaryButton, true)

        findViewById<ImageView>(R.id.errorImage).setImageResource(errorType.errorImageResId)

        findViewById<ASAPPTextView>(R.id.errorMessage).apply {
            text = errorMessage
            // Setting the message as the content description makes screen readers announce the
            // same text that is shown.
            contentDescription = errorMessage
        }
        // Resets a spinner left showing by displayButtonProgressBar, for example when a retry
        // fails and the error is shown again. The visibility set just below can still hide the
        // button afterwards.
        hideProgressBarDisplayButton()
        findViewById<ASAPPButton>(R.id.errorButton).apply {

            // A button string id of 0 means no resource, so the button is hidden. Both current
            // types carry a label, so they always take the else branch.
            visibility = if (errorType.errorButtonResId == 0) {
                View.GONE
            } else {
                findViewById<ASAPPButton>(R.id.errorButton).setText(errorType.errorButtonResId)
                View.VISIBLE
            }
        }

        // This is recorded last, after the views are filled, so that isDisplayingLoginError
        // reflects the latest display.
        currentErrorType = errorType
    }

    /**
     * Hides the button and shows the spinner in its place. The listener is left as it is, so
     * hideProgressBarDisplayButton or a later displayError call restores a working button.
     */
    fun displayButtonProgressBar() {
        findViewById<ASAPPButton>(R.id.errorButton).visibility = View.GONE
        findViewById<ProgressBar>(R.id.buttonProgressBar).visibility = View.VISIBLE
    }

    fun displayConnectionError(onErrorButtonClickListener: OnClickListener) {
        displayError(ErrorType.CONNECTION_ERROR, onErrorButtonClickListener)
    }

    fun displayLoginError(onErrorButtonClickListener: OnClickListener) {
        displayError(ErrorType.LOGIN_ERROR, onErrorButtonClickListener)
    }

    fun hideProgressBarDisplayButton() {
        findViewById<ASAPPButton>(R.id.errorButton).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.buttonProgressBar).visibility = View.GONE
    }

    /**
     * This is true only when the latest displayError used LOGIN_ERROR. It is false before any
     * display and after a connection error.
     */
    fun isDisplayingLoginError() = currentErrorType == ErrorType.LOGIN_ERROR

    /**
     * Each entry bundles the image, message and button label resources for one error. A button id
     * of 0 would make displayError hide the button.
     */
    private enum class ErrorType(
        @DrawableRes val errorImageResId: Int,
        @StringRes val errorMessageResId: Int,
        @StringRes val errorButtonResId: Int
    ) {
        LOGIN_ERROR(
            R.drawable.user_user_standing,
            R.string.asapp_login_error,
            R.string.asapp_login
        ),

        CONNECTION_ERROR(
            R.drawable.network_alert,
            R.string.asapp_connection_error,
            R.string.asapp_retry_connecting
        )
    }
}
