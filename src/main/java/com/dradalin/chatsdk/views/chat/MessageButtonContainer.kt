/*
 * Builds a vertical stack of tappable rows, one per button item, and rebuilds them from scratch on
 * each showButtons call. Every tap is forwarded to listener. When the tapped item's action is an
 * inline ASAPPActionComponentView, all rows are first disabled and the tapped row's label is
 * swapped for a progress bar. toggleButtons(true) reverses that state on every row, and
 * toggleButtons(false) hides the whole container. Only the last row gets rounded corners, so the
 * rows join flush above it.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.actions.ASAPPActionComponentView
import com.dradalin.chatsdk.databinding.AsappMessageButtonBinding
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getChatBubbleReplyBackgroundColor
import com.dradalin.chatsdk.utils.getMessageButtonBackground
import com.dradalin.chatsdk.utils.getChatMessageRoundCornerRadius
import com.dradalin.chatsdk.utils.getChatMessageSharpCornerRadius
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.withAlpha
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem

class MessageButtonContainer : LinearLayout {
    /**
     * Defaults to a no-op. It is called on every row tap with the tapped item, and this class
     * always passes false as the Boolean.
     */
    var listener = { _: ASAPPButtonItem, _: Boolean -> }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        isFocusable = false
    }

    fun showButtons(
        buttons: List<ASAPPButtonItem>,
        showTransientButtons: Boolean = false,
        showDividerOnFirstItem: Boolean = false,
        hasRoundBottom: Boolean = true
    ) {
        // Clears earlier rows so that repeated calls replace the list instead of appending to it.
        removeAllViews()
        val inflater = LayoutInflater.from(context)

        // Transient items are dropped unless showTransientButtons is set, and actionCount counts
        // only what survives. For example, with three items whose middle one is transient, two
        // rows are built and the second one is treated as last.
        val relevantActions = buttons.filter {
            if (showTransientButtons) true else !it.isTransient
        }
        val actionCount = relevantActions.size

        relevantActions.forEachIndexed { index, action ->
            val binding = AsappMessageButtonBinding.inflate(inflater, this, false)

            val divider = binding.divider
            // The divider separates each row from the one above it, so the first row shows one
            // only on request.
            divider.visibility = if (index > 0 || showDividerOnFirstItem) View.VISIBLE else View.GONE
            divider.background = ColorDrawable(divider.context.getChatBubbleReplyBackgroundColor())

            val actionLayout = binding.root
            // The progress state is applied before the listener runs, so the listener sees the
            // rows already disabled.
            actionLayout.setOnClickListener {
                disableButtonsAndShowProgressBar(action, binding)
                listener(action, false)
            }
            // Only the row at the last filtered index gets nonzero corner radii; see
            // getButtonBackground.
            actionLayout.background = getButtonBackground(index == actionCount - 1, hasRoundBottom)

            val actionText = binding.actionText
            actionText.setTextColor(getButtonTextColor())
            actionText.text = action.title
            actionText.contentDescription = actionText.context.getString(
                R.string.asapp_accessibility_to_button, action.title
            )

            addView(actionLayout)
        }
    }

    fun toggleButtons(isEnabled: Boolean) {
        if (isEnabled) {
            visibility = View.VISIBLE

            // Every row is re-enabled and its label is restored, undoing any progress state left
            // by disableButtonsAndShowProgressBar.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.isEnabled = true
                val actionText = child.findViewById<TextView>(R.id.actionText)
                actionText.isEnabled = true
                actionText.visibility = View.VISIBLE
                child.findViewById<View>(R.id.progressBar).visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
    }

    private fun disableButtonsAndShowProgressBar(action: ASAPPButtonItem, binding: AsappMessageButtonBinding) {
        val buttonAction = action.action
        // Only inline action component views get the progress treatment. Any other action leaves
        // the rows enabled and clickable.
        if (buttonAction !is ASAPPActionComponentView ||
            buttonAction.displayStyle != ASAPPActionComponentView.DisplayStyle.INLINE
        ) {
            return
        }

        // Disables every row so that no second tap can fire while the action runs. The label line
        // inside the loop sets the same tapped label on each pass.
        repeat(childCount) {
            getChildAt(it).isEnabled = false
            binding.actionText.isEnabled = false
        }

        // INVISIBLE keeps the label's layout space, so the row keeps its height while the progress
        // bar shows.
        binding.actionText.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun getButtonBackground(isLastAction: Boolean, hasRoundedBottom: Boolean): Drawable {
        val topCornerRadius: Int
        val bottomCornerRadius: Int
        // Rows before the last get zero radii so they stack flush. With hasRoundedBottom false,
        // the last row keeps a round top but uses the sharp radius at the bottom.
        if (isLastAction) {
            if (hasRoundedBottom) {
                topCornerRadius = context.getChatMessageRoundCornerRadius()
                bottomCornerRadius = context.getChatMessageRoundCornerRadius()
            } else {
                topCornerRadius = context.getChatMessageRoundCornerRadius()
                bottomCornerRadius = context.getChatMessageSharpCornerRadius()
            }
        } else {
            topCornerRadius = 0
            bottomCornerRadius = 0
        }
        return context.getMessageButtonBackground(topCornerRadius, bottomCornerRadius)
    }

    private fun getButtonTextColor(): ColorStateList {
        // The first two entries use the primary color and the third uses the on-background color
        // at 60% alpha.
        return ASAPPUtil.getColorStateList(
            context.getPrimaryColor(),
            context.getPrimaryColor(),
            context.getOnBackgroundColor().withAlpha(0.6f)
        )
    }
}
