/*
 * Shows a full-screen overlay for one of three states (login needed, connection error, call in
 * progress), each with its own image, title, action label, visibility-duration metric and
 * button-click metric. The public display methods set the current type and then share one private
 * routine that fills the layout, wires the action button and starts or switches the duration
 * metric. hide() ends the duration that is running. initialize() must supply the metrics manager
 * before any display or hide call, because every metric call goes through it.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.churros.isPresent
import com.dradalin.chatsdk.churros.setPresent
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.databinding.AsappFullScreenBinding
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.utils.getChatBackground
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.utils.setTextAppearance
import com.dradalin.chatsdk.views.cui.ASAPPButton
import com.dradalin.chatsdk.views.cui.ASAPPTextView

internal class FullScreenView : ConstraintLayout {
    /**
     * Set only by initialize(); reading it earlier throws UninitializedPropertyAccessException,
     * and display() always reads it.
     */
    private lateinit var sdkMetricsManager: MetricsManager

    /**
     * The type the view is showing or last showed; it starts as CONNECTION_ERROR even though
     * nothing is shown until a display method runs.
     */
    private var currentViewType = ViewType.CONNECTION_ERROR

    /**
     * The type whose visibility duration display() last started, so a later type change can end
     * that duration before starting the new one.
     */
    private var startedViewType = ViewType.CONNECTION_ERROR

    @VisibleForTesting
    val binding: AsappFullScreenBinding

    @VisibleForTesting
    val actionButton: ASAPPButton

    @VisibleForTesting
    val actionProgressBar: ProgressBar

    /**
     * Holds all per-state resources and metrics, so display() reads everything from
     * currentViewType and needs no branch per state.
     */
    private enum class ViewType(
        @DrawableRes val imageResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val actionResId: Int,
        val visibilityMetric: DurationEvent,
        val buttonMetric: CountEvent
    ) {
        LOGIN_NEEDED(
            R.drawable.asapp_user_user_standing,
            R.string.asapp_login_needed_title,
            R.string.asapp_login_needed_action,
            DurationEvent.FULLSCREEN_PAGE_LOGIN,
            CountEvent.FULLSCREEN_PAGE_LOGIN_BUTTON
        ),
        CONNECTION_ERROR(
            R.drawable.asapp_network_alert,
            R.string.asapp_connection_error_title,
            R.string.asapp_connection_error_action,
            DurationEvent.FULLSCREEN_PAGE_CONNECTION_ERROR,
            CountEvent.FULLSCREEN_PAGE_CONNECTION_ERROR_BUTTON
        ),
        CALL_IN_PROGRESS(
            R.drawable.asapp_ic_call_in_progress,
            R.string.asapp_call_in_progress_title,
            R.string.asapp_call_in_progress_action,
            DurationEvent.FULLSCREEN_PAGE_CALL_IN_PROGRESS,
            CountEvent.FULLSCREEN_PAGE_CALL_IN_PROGRESS_BUTTON
        )
    }

    /**
     * The view starts GONE, and its colours, background and text styles are taken from the context
     * once here; the other two constructors repeat the same steps.
     */
    constructor(context: Context) : super(context) {
        binding = AsappFullScreenBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        binding.fullScreenContainer.background = context.getChatBackground()
        binding.image.setColorFilter(context.getPrimaryColor())
        binding.title.setTextAppearance(
            context.getTextStyles().header2)
        binding.title.setTypeface(binding.title.typeface, Typeface.BOLD)
        binding.body.setTextAppearance(context.getTextStyles().body)
        actionButton = binding.actionContainer.root.findViewById(R.id.button)
        actionProgressBar = binding.actionContainer.root.findViewById(R.id.progressBar)
        actionButton.onViewStyleUpdated()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = AsappFullScreenBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        binding.fullScreenContainer.background = context.getChatBackground()
        binding.image.setColorFilter(context.getPrimaryColor())
        binding.title.setTextAppearance(
            context.getTextStyles().header2)
        binding.title.setTypeface(binding.title.typeface, Typeface.BOLD)
        binding.body.setTextAppearance(context.getTextStyles().body)
        actionButton = binding.actionContainer.root.findViewById(R.id.button)
        actionProgressBar = binding.actionContainer.root.findViewById(R.id.progressBar)
        actionButton.onViewStyleUpdated()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = AsappFullScreenBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        binding.fullScreenContainer.background = context.getChatBackground()
        binding.image.setColorFilter(context.getPrimaryColor())
        binding.title.setTextAppearance(
            context.getTextStyles().header2)
        binding.title.setTypeface(binding.title.typeface, Typeface.BOLD)
        binding.body.setTextAppearance(context.getTextStyles().body)
        actionButton = binding.actionContainer.root.findViewById(R.id.button)
        actionProgressBar = binding.actionContainer.root.findViewById(R.id.progressBar)
        actionButton.onViewStyleUpdated()
    }

    /**
     * Callers must set currentViewType first, because both the metric bookkeeping and every
     * resource lookup below read it.
     */
    private fun display(bodyString: String?, onClickListener: OnClickListener) {
        // Visibility duration is started when the view goes from hidden to shown or changes type
        if (visibility != View.VISIBLE) {
            // If the view is already shown, a type change ends the earlier type's duration and
            // starts the new one, so hide() ends the duration of the type current when it runs.
            sdkMetricsManager.startDuration(currentViewType.visibilityMetric)
        } else if (startedViewType != currentViewType) {
            // Example: connection error is showing and displayLoginNeeded() is called; the
            // connection-error duration ends and the login duration starts. Calling
            // displayConnectionError() again instead changes no metric.
            sdkMetricsManager.endDuration(startedViewType.visibilityMetric)
            sdkMetricsManager.startDuration(currentViewType.visibilityMetric)
        }
        // Recorded on every path, so a repeated display of the same type leaves the running
        // duration alone.
        startedViewType = currentViewType

        binding.image.setImageResource(currentViewType.imageResId)
        // The title text doubles as its accessibility description.
        context.getString(currentViewType.titleResId).let {
            binding.title.run {
                text = it
                contentDescription = it
            }
        }
        // Only the call-in-progress state passes a body; the other two states hide it with
        // setPresent(false).
        if (bodyString != null) {
            binding.body.run {
                setPresent(true)
                text = bodyString
                contentDescription = bodyString
            }
        } else {
            binding.body.setPresent(false)
        }
        // Clears any loading state left from an earlier click, so a redisplay always shows the
        // button rather than the spinner.
        hideProgressBarDisplayButton()
        actionButton.run {
            text = context.getString(currentViewType.actionResId)
            init(
                ComponentStyleProperty.ButtonType.SECONDARY,
                null,
                binding.actionContainer.root,
                actionProgressBar
            ) {
                // currentViewType is read when the click happens, so the click is counted for the
                // type shown at that moment, after the listener has run.
                onClickListener.onClick(actionButton)
                sdkMetricsManager.count(currentViewType.buttonMetric)
            }
        }
        visibility = View.VISIBLE
    }

    fun displayCallInProgress(bodyString: String, onClickListener: OnClickListener) {
        currentViewType = ViewType.CALL_IN_PROGRESS
        display(bodyString, onClickListener)
    }

    fun displayConnectionError(onClickListener: OnClickListener) {
        currentViewType = ViewType.CONNECTION_ERROR
        display(null, onClickListener)
    }

    fun displayLoginNeeded(onClickListener: OnClickListener) {
        currentViewType = ViewType.LOGIN_NEEDED
        display(null, onClickListener)
    }

    /**
     * The duration ends only if the view was visible; hiding an already hidden view sends no
     * metric.
     */
    fun hide() {
        if (visibility == View.VISIBLE) {
            sdkMetricsManager.endDuration(currentViewType.visibilityMetric)
        }

        visibility = GONE
    }

    /**
     * Switches the action button to its loading state, for callers to use while the click's work
     * is pending.
     */
    fun displayButtonProgressBar() {
        actionButton.setIsLoading(true)
    }

    fun hideProgressBarDisplayButton() {
        actionButton.setIsLoading(false)
    }

    /**
     * Must run before any display or hide call.
     */
    fun initialize(metricsManager: MetricsManager) {
        sdkMetricsManager = metricsManager
    }

    /**
     * The stored type alone is not enough, since it stays LOGIN_NEEDED after hide(); isPresent()
     * must also hold for this to return true.
     */
    fun isDisplayingLoginNeededError(): Boolean {
        return currentViewType == ViewType.LOGIN_NEEDED && isPresent()
    }
}
