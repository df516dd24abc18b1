/*
 * Renders a chat message's buttons as a vertical stack of inflated button rows and reports taps
 * through the replaceable listener callback. showButtons rebuilds every child on each call: it
 * drops transient buttons unless asked to keep them, hides the first divider by default, and gives
 * rounded corners only to the last row. A tap on an inline component-view action disables every
 * row and swaps the tapped row's label for a progress bar. toggleButtons(true) later re-enables
 * the rows and restores the labels, while toggleButtons(false) hides the whole container.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.actions.ASAPPActionComponentView
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getChatBubbleReplyBackgroundColor
import com.dradalin.chatsdk.utils.getChatMessageRoundCornerRadius
import com.dradalin.chatsdk.utils.getChatMessageSharpCornerRadius
import com.dradalin.chatsdk.utils.getMessageButtonBackground
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.withAlpha

internal class MessageButtonContainer : LinearLayout {
    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        isFocusable = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        isFocusable = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        isFocusable = false
    }

    /**
     * Defaults to a no-op so taps are harmless before a caller assigns it; the click handlers
     * built in showButtons always pass false as the third argument.
     */
    var listener: (ASAPPButtonItem, ASAPPChatMessage, isFreeText: Boolean) -> Unit = { _, _, _ -> }

    /**
     * Disables every child row and its label, not only the clicked one, so further taps are
     * blocked until toggleButtons(true) re-enables them and hides the progress bar again.
     */
    private fun disableButtonsAndShowProgressBar(
        clickedButtonView: View,
        asappButtonItem: ASAPPButtonItem
    ) {
        // Only inline component-view actions show a progress indicator on the clicked button
        if (asappButtonItem.action !is ASAPPActionComponentView ||
            (asappButtonItem.action as ASAPPActionComponentView).displayStyle != ASAPPActionComponentView.DisplayStyle.INLINE
        ) {
            return
        }
        (0 until childCount).forEach {
            getChildAt(it)?.isEnabled = false
            getChildAt(it)?.asappTextView(R.id.actionText)?.isEnabled = false
        }
        clickedButtonView.asappTextView(R.id.actionText)?.visibility = View.INVISIBLE
        clickedButtonView.progressBar().visibility = View.VISIBLE
    }

    /**
     * Every row except the last gets zero radius on both edges, and the last row always gets the
     * round top radius. For example, with three buttons and hasRoundBottom false, rows 0 and 1 are
     * square, and row 2 has a round top and a sharp bottom.
     */
    private fun getButtonBackground(isLastButton: Boolean, hasRoundBottom: Boolean): Drawable? {
        var topRadius = 0
        var bottomRadius = 0

        if (isLastButton) {
            if (hasRoundBottom) {
                topRadius = getChatMessageRoundCornerRadius(context)
                bottomRadius = getChatMessageRoundCornerRadius(context)
            } else {
                topRadius = getChatMessageRoundCornerRadius(context)
                bottomRadius = getChatMessageSharpCornerRadius(context)
            }
        }

        return getMessageButtonBackground(
            context = context,
            topCornerRadius = topRadius,
            bottomCornerRadius = bottomRadius,
        )
    }

    /**
     * Uses the primary color for the default and focused states and the on-background color at 60%
     * alpha when disabled, so labels disabled after a tap visibly dim.
     */
    private fun getButtonTextColor() =
        ASAPPUtil.getColorStateList(
            defaultColor = getPrimaryColor(context),
            focusedColor = getPrimaryColor(context),
            disabledColor = getOnBackgroundColor(context)
                .withAlpha(0.6f)
        )

    fun showButtons(
        chatMessage: ASAPPChatMessage,
        buttons: List<ASAPPButtonItem> = chatMessage.messageButtons,
        showTransientButtons: Boolean = false,
        showDividerOnFirstItem: Boolean = false,
        hasRoundBottom: Boolean = true,
    ) {
        // Clears the old rows first, so calling showButtons again replaces the buttons rather than
        // appending to them.
        removeAllViews()

        val inflater = LayoutInflater.from(context)
        val activeButtons =
            if (showTransientButtons) buttons else buttons.filter { !it.isTransient }
        // Taken from the filtered list, so a dropped transient button never claims the rounded
        // last-row style; for an empty list this is -1 and the loop adds nothing.
        val lastButtonIndex = activeButtons.size - 1

        activeButtons.forEachIndexed { buttonIndex, messageButton ->
            val buttonView = inflater.inflate(R.layout.asapp_message_button, this, false)

            // With the default showDividerOnFirstItem false and two buttons, row 0 hides its
            // divider and only row 1 shows one.
            buttonView.divider()?.apply {
                visibility = if (buttonIndex == 0 && !showDividerOnFirstItem) GONE else VISIBLE
                background = ColorDrawable(getChatBubbleReplyBackgroundColor(context))
            }

            // Row state is changed before the listener runs, so the disabled look and the progress
            // bar are already in place when the callback fires.
            buttonView.setOnClickListener {
                disableButtonsAndShowProgressBar(it, messageButton)
                listener.invoke(messageButton, chatMessage, false)
            }

            // A single button is both first and last, so it gets the last-row background and, by
            // default, no divider.
            when (buttonIndex) {
                lastButtonIndex -> buttonView.background =
                    getButtonBackground(true, hasRoundBottom = hasRoundBottom)

                else -> buttonView.background = getButtonBackground(false, false)
            }

            buttonView.text()?.apply {
                setTextColor(getButtonTextColor())
                text = messageButton.title
                contentDescription = context.getString(
                    R.string.asapp_accessibility_to_button,
                    messageButton.title
                )
            }

            addView(buttonView)
        }
    }

    /**
     * Re-enabling resets every row to its normal state, which undoes the disabling and progress
     * bar left by disableButtonsAndShowProgressBar.
     */
    fun toggleButtons(isEnabled: Boolean) {
        if (isEnabled) {
            visibility = VISIBLE
            (0 until childCount).forEach {
                getChildAt(it)?.isEnabled = true
                getChildAt(it)?.asappTextView(R.id.actionText)?.isEnabled = true
                getChildAt(it)?.asappTextView(R.id.actionText)?.textColors
                getChildAt(it)?.asappTextView(R.id.actionText)?.visibility = VISIBLE
                getChildAt(it)?.progressBar()?.visibility = GONE
            }
        } else {
            visibility = GONE
        }
    }

    /**
     * These helpers look up views by id inside the given row, not inside the whole container.
     */
    private fun View.text(): ASAPPTextView? {
        return this.findViewById(R.id.actionText)
    }

    private fun View.divider(): View? {
        return this.findViewById(R.id.divider)
    }

    private fun View.progressBar(): ProgressBar {
        return this.findViewById(R.id.progressBar)
    }

    private fun View.asappTextView(id: Int): ASAPPTextView {
        return this.findViewById(id)
    }
}
