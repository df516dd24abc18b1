/*
 * Shows an estimated wait time as a sheet that slides down from the top, with a header, a detail
 * line and a progress bar for the queue position. update is the entry point: it ignores unchanged
 * states, slides the sheet away when the data is Hidden, and otherwise builds the header text from
 * the EwtData variant and passes it to show. On the first show the sheet slides in and the
 * progress is set directly; on later shows only the progress bar is animated. Time texts come from
 * getReadableTimeAndUnits, which splits minutes into an hour part and a minute part and reports a
 * single unit only when exactly one part is non-zero.
 */
package com.dradalin.chatsdk.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.state.EwtData
import com.dradalin.chatsdk.state.EwtState
import com.dradalin.chatsdk.state.OrdinalState
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getContrastBackgroundColor
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.utils.getControlTint
import com.dradalin.chatsdk.utils.setTextAppearance
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.churros.setPresent
import java.util.concurrent.TimeUnit

internal class EwtTopSheet : ConstraintLayout {

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // inflate must run first, because setProgressBar, setBackground and the lookups below all
        // find children of the inflated layout by id.
        inflate(context, R.layout.asapp_ewt_sheet, this)
        setProgressBar(context)
        setBackground(context)

        // set text appearance
        val body = getTextStyles(context).detail1
        val header = getTextStyles(context).header1
        val button = getTextStyles(context).secondaryButton
        findViewById<TextView>(R.id.ewt_detail).setTextAppearance(body)
        findViewById<TextView>(R.id.ewt_header).setTextAppearance(header)
        findViewById<TextView>(R.id.ewt_leave).run {
            setTextAppearance(button)
            // The lambda reads leaveCallback when it is clicked, so a callback assigned after
            // construction is the one that runs.
            setOnClickListener { leaveCallback() }
        }

        // set click listener to consume clicks
        isClickable = true
    }

    /**
     * Defaults to a no-op, so a tap on leave before a callback is assigned does nothing.
     */
    var leaveCallback: () -> Unit = {}

    private fun getEwtDetail(ordinalState: OrdinalState): String {
        return if (ordinalState.canDisplayOrdinal) {
            // For example, queueOrdinal 3 is formatted as "3rd" inside the detail string.
            context.getString(R.string.asapp_ewt_one_value_detail, toOrdinalString(ordinalState.queueOrdinal))
        } else {
            context.getString(R.string.asapp_ewt_generic_detail)
        }
    }

    private fun getReadableTime(minutes: Int) = getReadableTimeAndUnits(minutes).first

    private fun hide() {
        // Moves up by the sheet's own height so it ends fully above its resting place; it is
        // marked not present only when the animation ends.
        animate().translationY(-height.toFloat())
            .setDuration(TRANSITION_ANIMATION_MS)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) { this@EwtTopSheet.setPresent(false) }
            })
    }

    private fun setBackground(context: Context) {
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.asapp_ewt_size)
        val bgColor = getContrastBackgroundColor(context)
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.asapp_ewt_stroke)

        // Trim upper borders
        val drawable = GradientDrawable().apply {
            setColor(bgColor)
            cornerRadii = ASAPPUtil.getCornerRadii(0, 0, cornerRadius, cornerRadius)
        }
        // In dark mode the body and top separator are painted flat, and the rounded, stroked
        // drawable goes on the separator view; in light mode the sheet itself gets the drawable
        // plus elevation.
        if (isDarkMode(context)) {
            // no elevation in dark mode, set Views manually with view
            findViewById<View>(R.id.ewt_body).setBackgroundColor(bgColor)
            findViewById<View>(R.id.ewt_separator_top).setBackgroundColor(bgColor)
            drawable.setStroke(strokeWidth, getSeparatorColor(context))
            findViewById<View>(R.id.ewt_separator).background = drawable
        } else {
            setElevation(resources.getDimension(R.dimen.asapp_ewt_elevation))
            background = drawable
        }
    }

    private fun setProgressBar(context: Context) {
        // set progress fill color
        val progressBar = findViewById<ProgressBar>(R.id.ewt_progress_bar)
        // The cast throws if the layout's progress drawable is not a LayerDrawable; layer 0 is
        // tinted as the fill and layer 1 as the track.
        val layerDrawable = progressBar.progressDrawable as LayerDrawable
        val originalColor = if (isDarkMode(context)) Color.WHITE else Color.BLACK
        layerDrawable.getDrawable(0).setTint(originalColor)
        // reset progress background color
        layerDrawable.getDrawable(1).setTint(getControlTint(context))
    }

    private fun show(header: String, ordinalState: OrdinalState, is1stShow: Boolean) {
        findViewById<TextView>(R.id.ewt_header).text = header
        findViewById<TextView>(R.id.ewt_detail).text = getEwtDetail(ordinalState)
        val progressBar = findViewById<ProgressBar>(R.id.ewt_progress_bar)
        // max is set before progress so that the new ordinal is not clamped against the previous
        // max.
        progressBar.apply { max = ordinalState.progressBarSize }

        if (is1stShow) {
            progressBar.apply { progress = ordinalState.progressBarOrdinal }
            // On first show, onAnimationStart moves the sheet to -height before the move toward 0
            // begins, so it always slides down from fully off-screen.
            animate().translationY(0f)
                .setDuration(TRANSITION_ANIMATION_MS)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        this@EwtTopSheet.setPresent(true)
                        translationY = -height.toFloat()
                    }
                })
        } else {
            // Later updates leave the position alone and animate progress from its current value
            // to the new ordinal.
            ObjectAnimator.ofInt(progressBar, "progress", ordinalState.progressBarOrdinal)
                .setDuration(PROGRESS_BAR_ANIMATION_MS)
                .start()
        }
    }

    // this code assumes English grammar and needs l10n

    private fun toOrdinalString(ordinal: Int): String =
        "$ordinal" + when {
            // The teens are checked first, so 111 gives "111th" rather than "111st", while 21
            // gives "21st" and 102 gives "102nd".
            listOf(11, 12, 13).contains(ordinal % 100) -> "th"
            ordinal % 10 == 1 -> "st"
            ordinal % 10 == 2 -> "nd"
            ordinal % 10 == 3 -> "rd"
            else -> "th"
        }

    @VisibleForTesting
    fun getHeader(data: EwtData) = when (data) {
        is EwtData.Maximum -> context.getString(
            R.string.asapp_ewt_maximum_header,
            getReadableTime(data.maximum)
        )
        is EwtData.Minimum -> context.getString(
            R.string.asapp_ewt_minimum_header,
            getReadableTime(data.minimum)
        )
        is EwtData.Range -> getRange(data)
        is EwtData.Ordinal -> toOrdinalString(data.queueOrdinal)
        is EwtData.Approximation -> context.getString(
            R.string.asapp_ewt_approximation_header,
            getReadableTime(data.value)
        )
        is EwtData.Hidden -> {
            // Logs the error and returns an empty header; update hides the sheet for Hidden data
            // and never calls this for it.
            ASAPPLog.e(TAG, "(getHeader) EwtData.Hidden not accepted")
            ""
        }
    }

    @VisibleForTesting
    fun getRange(data: EwtData.Range): String {
        val low = getReadableTimeAndUnits(data.minimum)
        val high = getReadableTimeAndUnits(data.maximum)
        // Unit info is non-null only for whole hours or whole minutes, so the unit is written once
        // only when both ends share it.
        val range = when {
            // there is "x" to "y"
            low.second != null && high.second != null -> {
                when {
                    // there is "x to y" hours
                    low.second == high.second && low.second == TimeUnit.HOURS ->
                        "${data.minimum / MINUTES_PER_HOUR}\u2013${high.first}"
                    // there is "x to y" minutes
                    low.second == high.second -> "${data.minimum}\u2013${high.first}"
                    // there is "x minute" to "y hour" format
                    else -> "${low.first}\u2013${high.first}"
                }
            }
            // punt on this case, which is incomplete
            else -> "${low.first}\u2013${high.first}"
        }
        return context.getString(R.string.asapp_ewt_range_header, range)
    }

    // convert minutes to readable string using
    // localization rules for each locale hour and minute
    // exclude 0 minute values if non-0 are present

    @VisibleForTesting
    fun getReadableTimeAndUnits(mins: Int): Pair<String, TimeUnit?> {
        // For example, 135 minutes gives hours 2 and minutes 15, so both texts are built and the
        // unit is null.
        val hours = mins / MINUTES_PER_HOUR
        val minutes = mins % MINUTES_PER_HOUR

        val prefixHour = if (hours > 0) {
            resources.getString(R.string.asapp_ewt_hour, hours)
        } else {
            null
        }

        val postfixMin = if (minutes > 0) {
            resources.getString(R.string.asapp_ewt_minute, minutes)
        } else {
            null
        }

        return when {
            // A null unit marks a mixed value, which stops getRange from collapsing the units; 0
            // minutes returns an empty string with a null unit.
            prefixHour != null && postfixMin != null -> Pair("$prefixHour $postfixMin", null)
            prefixHour != null -> Pair("$prefixHour", TimeUnit.HOURS)
            postfixMin != null -> Pair(postfixMin, TimeUnit.MINUTES)
            else -> Pair("", null)
        }
    }

    fun update(ewtState: EwtState) {
        // Unchanged states return early so running animations are not restarted.
        if (!ewtState.hasChanged) {
            return
        }

        if (ewtState.ewtData is EwtData.Hidden) {
            hide()
        } else {
            // is1stShow chooses between the slide-in animation and the progress-only animation in
            // show.
            show(getHeader(ewtState.ewtData), ewtState.ewtData.ordinalState, ewtState.is1stShow())
        }
    }

    companion object {
        private const val TAG = "EwtTopSheet"

        private const val TRANSITION_ANIMATION_MS: Long = 500
        private const val PROGRESS_BAR_ANIMATION_MS: Long = 300
        private const val MINUTES_PER_HOUR = 60
    }
}
