/*
 * Shows the estimated wait for a chat as a top sheet, with a header built from EwtData, a detail
 * line from OrdinalState and a progress bar. update() is the entry point: it skips unchanged
 * state, hides the sheet for EwtData.Hidden and otherwise calls show(). On the first show, show()
 * slides the sheet in. On later shows it animates only the progress bar and sends accessibility
 * announcements. isPresent starts false, becomes true on the first show and goes back to false
 * when the hide animation ends.
 */
package com.dradalin.chatsdk.views.chat

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.churros.toOrdinalNumeral
import com.dradalin.chatsdk.churros.isPresent
import com.dradalin.chatsdk.databinding.AsappEwtSheetBinding
import com.dradalin.chatsdk.state.EwtData
import com.dradalin.chatsdk.state.EwtState
import com.dradalin.chatsdk.state.OrdinalState
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.AnimationLightListener
import com.dradalin.chatsdk.utils.getAsColorFilter
import com.dradalin.chatsdk.utils.getContrastBackgroundColor
import com.dradalin.chatsdk.utils.getControlTint
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.chatsdk.utils.setTextAppearance
import java.util.concurrent.TimeUnit

class EwtTopSheet(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The click listener reads this property on every click, so a callback assigned after
     * construction takes effect; the default does nothing.
     */
    var leaveCallback: () -> Unit = {}

    private val binding = AsappEwtSheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs after binding is inflated, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        setProgressBar(context)
        setBackground(context)

        binding.ewtDetail.setTextAppearance(getTextStyles(context).detail1)
        binding.ewtHeader.setTextAppearance(getTextStyles(context).header1)
        binding.ewtLeave.apply {
            setTextAppearance(getTextStyles(context).secondaryButton)
            setOnClickListener { leaveCallback.invoke() }
        }

        isClickable = true
        isPresent = false
    }

    /**
     * Hiding the detail takes precedence over showing the ordinal; when neither flag is set, the
     * generic detail string is used.
     */
    private fun getEwtDetail(ordinalState: OrdinalState) = when {
        ordinalState.shouldHideOrdinalDetail -> context.getString(
            R.string.asapp_ewt_ordinal_hide_detail
        )
        ordinalState.canDisplayOrdinal -> context.getString(
            R.string.asapp_ewt_ordinal_detail,
            ordinalState.queueOrdinal.toOrdinalNumeral()
        )
        else ->
            context.getString(R.string.asapp_ewt_generic_detail)
    }

    private fun hide() {
        ASAPPLog.d(TAG, "(hide)")

        val anim = AnimationUtils.loadAnimation(context, R.anim.asapp_animation_ewt_out)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.setAnimationListener(object : AnimationLightListener() {
            override fun onAnimationEnd(animation: Animation?) {
                // isPresent stays true while the out animation runs and is cleared only when it
                // finishes.
                isPresent = false
            }
        })

        startAnimation(anim)
    }

    private fun setBackground(context: Context) {
        // This size is passed as the last two of the four corner values, with the first two zero,
        // so only those corners are rounded.
        val corner = resources.getDimensionPixelSize(R.dimen.asapp_ewt_size)
        val backgroundColor = context.getContrastBackgroundColor()
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.asapp_ewt_stroke)

        val background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadii = ASAPPUtil.getCornerRadii(0, 0, corner, corner)
        }

        // In dark mode there is no shadow: the rounded drawable, with a separator-coloured stroke,
        // goes on the separator view, and the body and top separator get the flat colour. In light
        // mode the drawable becomes this view's own background and an elevation is set.
        if (context.isDarkMode) {
            binding.ewtBody.setBackgroundColor(backgroundColor)
            binding.ewtSeparatorTop.setBackgroundColor(backgroundColor)
            background.setStroke(strokeWidth, context.getSeparatorColor())
            binding.ewtSeparator.background = background
        } else {
            elevation = resources.getDimension(R.dimen.asapp_ewt_elevation)
            setBackground(background)
        }
    }

    private fun setProgressBar(context: Context) {
        // The cast requires a LayerDrawable with at least two layers; layer 0 is made faint (alpha
        // 38 of 255) and layer 1 is tinted with the control colour.
        val progressDrawable = binding.ewtProgressBar.progressDrawable as LayerDrawable

        progressDrawable.getDrawable(0).alpha = 38
        progressDrawable.getDrawable(1).colorFilter = context.getControlTint().getAsColorFilter()
    }

    private fun show(header: String, ordinalState: OrdinalState, is1stShow: Boolean) {
        ASAPPLog.d(TAG, "(show) header=$header ordinalState=$ordinalState is1stShow=$is1stShow")

        binding.ewtHeader.text = header
        val ordinalDetail = getEwtDetail(ordinalState)
        binding.ewtDetail.text = ordinalDetail
        // max is set before progress, so the new position is measured against the new bar size.
        binding.ewtProgressBar.max = ordinalState.progressBarSize

        // The first show sets progress directly and plays the entrance animation. Later shows
        // animate progress from its current value over PROGRESS_BAR_ANIMATION_MS and make no
        // entrance animation.
        if (is1stShow) {
            binding.ewtProgressBar.progress = ordinalState.progressBarOrdinal
            isPresent = true
            val anim = AnimationUtils.loadAnimation(context, R.anim.asapp_animation_ewt_in)
            anim.interpolator = AccelerateDecelerateInterpolator()
            startAnimation(anim)
        } else {
            (
                ObjectAnimator
                    .ofInt(binding.ewtProgressBar, "progress", ordinalState.progressBarOrdinal)
                    .setDuration(PROGRESS_BAR_ANIMATION_MS)
                ).apply {
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }

            // Sends a focus event, then announces the detail text followed by the header.
            with(AccessibilityUtil) {
                sendEvent(this@EwtTopSheet, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                requestAnnouncement(this@EwtTopSheet, binding.ewtDetail, ordinalDetail)
                requestAnnouncement(this@EwtTopSheet, binding.ewtHeader, header)
            }
        }
    }

    @VisibleForTesting
    fun getHeader(data: EwtData) = when (data) {
        is EwtData.Maximum -> context.getString(
            R.string.asapp_ewt_maximum_header,
            data.maximum.getReadableTime()
        )
        is EwtData.Minimum -> context.getString(
            R.string.asapp_ewt_minimum_header,
            data.minimum.getReadableTime()
        )
        is EwtData.Range -> getRange(data)
        is EwtData.Ordinal -> data.queueOrdinal.toOrdinalNumeral()
        // update() routes Hidden to hide(), so this branch is reached only by a direct call; it
        // logs an error and returns an empty header.
        EwtData.Hidden -> {
            ASAPPLog.e(TAG, "(getHeader) EwtData.Hidden not accepted")
            ""
        }
        is EwtData.Approximation -> context.getString(
            R.string.asapp_ewt_approximation_header,
            data.value.getReadableTime()
        )
    }

    @VisibleForTesting
    fun getRange(data: EwtData.Range): String {
        val (minText, minTimeUnit) = data.minimum.getReadableTimeAndUnits()
        val (maxText, maxTimeUnit) = data.maximum.getReadableTimeAndUnits()

        // Shared units shorten the lower bound to a bare number. For 120–180, both are HOURS,
        // giving "2–" plus the 3-hour text. For 10–45, both are MINUTES, giving "10–" plus the
        // 45-minute text. For 30–120 the units differ, and for 90 the unit is null, so both full
        // texts are joined.
        val rangeText = when {
            minTimeUnit == null || maxTimeUnit == null -> "$minText–$maxText"
            minTimeUnit == maxTimeUnit && minTimeUnit == TimeUnit.HOURS ->
                "${data.minimum / 60}–$maxText"
            minTimeUnit == maxTimeUnit -> "${data.minimum}–$maxText"
            else -> "$minText–$maxText"
        }

        return context.getString(R.string.asapp_ewt_range_header, rangeText)
    }

    @VisibleForTesting
    fun Int.getReadableTimeAndUnits(): Pair<String, TimeUnit?> {
        val hours = this / 60
        val minutes = this % 60
        val strHours = if (hours > 0) resources.getString(R.string.asapp_ewt_hour, hours) else null
        val strMinutes = if (minutes > 0) {
            resources.getString(R.string.asapp_ewt_minute, minutes)
        } else {
            null
        }

        return when {
            strHours != null && strMinutes != null -> Pair("$strHours $strMinutes", null)
            strHours != null -> Pair(strHours, TimeUnit.HOURS)
            strMinutes != null -> Pair(strMinutes, TimeUnit.MINUTES)
            else -> Pair("", null)
        }
    }

    /**
     * Keeps only the text and drops the unit.
     */
    private fun Int.getReadableTime() = getReadableTimeAndUnits().first

    fun update(ewtState: EwtState) {
        // Identical repeated states return early, so they restart no animation or announcement.
        if (!ewtState.hasChanged) {
            return
        }
        ASAPPLog.d(TAG, "(update) ewtState=$ewtState")

        if (ewtState.ewtData == EwtData.Hidden) {
            hide()
        } else {
            show(getHeader(ewtState.ewtData), ewtState.ewtData.ordinalState, ewtState.is1stShow())
        }
    }

    companion object {
        private const val TAG = "EwtTopSheet"
        /**
         * Duration of the progress bar animation on shows after the first.
         */
        private const val PROGRESS_BAR_ANIMATION_MS = 300L
    }
}
