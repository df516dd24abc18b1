/*
 * Renders a CalloutModel into an inflated data-binding layout. Each constructor inflates the
 * layout and records the right pane's layout width. updateContent hides the view for null or a
 * None message type. Otherwise it resets the text colours, applies the model's colour, icons,
 * backgrounds and text. It then switches between a top-banner layout for CUSTOM callouts and a
 * left-icon layout for the rest, and sets a click listener that runs the model's
 * presentationAction.
 */
package com.aa.android.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.aa.android.ui.general.R
import com.aa.android.ui.general.databinding.CalloutLayoutBinding
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.CalloutType
import com.aa.util2.image.GlideApp

class CalloutView : RelativeLayout {

    /**
     * Assigned in init, which every constructor calls, so it is set before any update.
     */
    lateinit var mBinding: CalloutLayoutBinding

    /**
     * The pane width from the layout XML, saved so non-custom callouts can restore it after
     * setUpTopBanner has widened the pane to MATCH_PARENT.
     */
    private var rightPaneDefaultWidth: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.callout_layout, this, true)
        rightPaneDefaultWidth = mBinding.calloutRightPaneGroup.layoutParams.width
    }

    /**
     * Runs on every update so a custom textColor from an earlier model does not carry over to one
     * without a colour.
     */
    private fun resetTextViews() {
        mBinding.calloutMessageText.setTextColor(
            context.getColor(R.color.american_dark_blue_gray)
        )
        mBinding.calloutBodyText.setTextColor(
            context.getColor(R.color.american_dark_blue_gray)
        )
        mBinding.calloutCallToActionText.setTextColor(
            context.getColor(R.color.american_blue)
        )
    }

    /**
     * This runs after updateTextViews, so in custom mode it hides the message and call-to-action
     * text again while the body keeps its state. The right pane stretches to full width.
     */
    private fun setUpTopBanner() {
        mBinding.calloutLeftPaneGroup.visibility = View.GONE
        mBinding.calloutTopBanner.visibility = View.VISIBLE
        mBinding.calloutMessageText.visibility = View.GONE
        mBinding.calloutCallToActionText.visibility = View.GONE
        val rightLayoutParams = mBinding.calloutRightPaneGroup.layoutParams
        rightLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.calloutRightPaneGroup.layoutParams = rightLayoutParams
    }

    private fun updateTextViews(messageType: CalloutMessageType) {
        // Each branch except None sets the visibility of all three text views, so a reused view
        // shows no leftover text from an earlier type.
        when (messageType) {

            is CalloutMessageType.None -> {
                // Don't display textViews
            }

            is CalloutMessageType.CallToActionOnly -> {
                mBinding.calloutMessageText.visibility = View.GONE
                mBinding.calloutBodyText.visibility = View.GONE
                mBinding.calloutCallToActionText.visibility = View.VISIBLE
                mBinding.calloutCallToActionText.text = messageType.callToAction
            }

            is CalloutMessageType.BodyOnly -> {
                mBinding.calloutMessageText.visibility = View.GONE
                mBinding.calloutBodyText.visibility = View.VISIBLE
                mBinding.calloutCallToActionText.visibility = View.GONE
                mBinding.calloutBodyText.text = messageType.body
            }

            is CalloutMessageType.MessageAndCallToAction -> {
                mBinding.calloutMessageText.visibility = View.VISIBLE
                mBinding.calloutBodyText.visibility = View.GONE
                mBinding.calloutCallToActionText.visibility = View.VISIBLE
                mBinding.calloutMessageText.text = messageType.message
                mBinding.calloutCallToActionText.text = messageType.callToAction
            }

            is CalloutMessageType.MessageAndBody -> {
                mBinding.calloutMessageText.visibility = View.VISIBLE
                mBinding.calloutBodyText.visibility = View.VISIBLE
                mBinding.calloutCallToActionText.visibility = View.GONE
                mBinding.calloutMessageText.text = messageType.message
                mBinding.calloutBodyText.text = messageType.body
            }

            is CalloutMessageType.MessageBodyAndCallToAction -> {
                mBinding.calloutMessageText.visibility = View.VISIBLE
                mBinding.calloutBodyText.visibility = View.VISIBLE
                mBinding.calloutCallToActionText.visibility = View.VISIBLE
                mBinding.calloutMessageText.text = messageType.message
                // Only this branch fills the top-banner text.
                mBinding.calloutTopText.text = messageType.message
                mBinding.calloutBodyText.text = messageType.body
                mBinding.calloutCallToActionText.text = messageType.callToAction
            }
        }
    }

    fun updateContent(content: CalloutModel?) {

        // A null model clears the message and body text and hides the view. Icons, colours and the
        // click listener are left as they were.
        if (content == null) {
            mBinding.calloutMessageText.text = ""
            mBinding.calloutBodyText.text = ""
            visibility = View.GONE
        } else {
            if (content.messageType == CalloutMessageType.None()) {
                visibility = View.GONE
                return
            }
            resetTextViews()

            // A value above 0 is read as a colour resource id and applied to all three text views,
            // while 0 keeps the defaults just restored.
            if (content.textColor > 0) {
                val color = resources.getColor(content.textColor)
                mBinding.calloutMessageText.setTextColor(color)
                mBinding.calloutBodyText.setTextColor(color)
                mBinding.calloutCallToActionText.setTextColor(color)
            }

            // Non-custom callouts use a drawable resource id for both images. CUSTOM callouts load
            // the same URL into both through Glide.
            if (content.calloutType != CalloutType.CUSTOM) {
                mBinding.calloutPrimaryImage.setImageResource(content.primaryIconId)
                mBinding.calloutTopImage.setImageResource(content.primaryIconId)
            } else {
                GlideApp.with(context).load(content.primaryIconUrlResource)
                    .into(mBinding.calloutPrimaryImage)
                GlideApp.with(context).load(content.primaryIconUrlResource)
                    .into(mBinding.calloutTopImage)
            }
            // A background id of 0 leaves the current background in place, both here and for the
            // icon pane below.
            if (content.contentBackgroundId > 0) {
                mBinding.calloutContent.setBackgroundResource(content.contentBackgroundId)
            }
            if (content.primaryIconBackgroundId > 0) {
                mBinding.calloutLeftPaneGroup.setBackgroundResource(content.primaryIconBackgroundId)
            }
            // Set only when a colour string is given, parsed in the platform's format such as
            // "#RRGGBB".
            if (!TextUtils.isEmpty(content.customColor)) {
                val colorValue = Color.parseColor(content.customColor)
                mBinding.calloutTopBanner.setBackgroundColor(colorValue)
            }

            updateTextViews(content.messageType)

            // This comes after updateTextViews because the banner setup overrides some of the text
            // visibility set there.
            if (content.calloutType == CalloutType.CUSTOM) {
                setUpTopBanner()
            } else {
                mBinding.calloutLeftPaneGroup.visibility = View.VISIBLE
                mBinding.calloutTopBanner.visibility = View.GONE
                val rightLayoutParams = mBinding.calloutRightPaneGroup.layoutParams
                // Restores the saved XML width, undoing MATCH_PARENT from an earlier CUSTOM model.
                rightLayoutParams.width = rightPaneDefaultWidth
                mBinding.calloutRightPaneGroup.layoutParams = rightLayoutParams
            }
            // Replaces any earlier listener, and the new one captures this model.
            setOnClickListener { invokePresentationAction(content, it) }
        }
    }

    companion object {

        /**
         * Calls the model's action with the clicked view's context, and does nothing if the view
         * is null.
         */
        private fun invokePresentationAction(content: CalloutModel, view: View?) {
            view?.let {
                content.presentationAction.invoke(it.context)
            }
        }
    }
}
