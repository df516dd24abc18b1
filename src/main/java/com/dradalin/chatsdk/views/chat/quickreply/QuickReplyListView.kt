/*
 * Shows the quick-reply buttons of one chat message as a vertical list and fades them out after a
 * tap is handled. display() loads the adapter, schedules a debounced accessibility announcement of
 * the count, and wraps the outer listener. When the outer listener returns true, the wrapper drops
 * the adapter's click callback and hides the rows. Hiding rebinds every row with the
 * HideListChange payload, which disables and fades it out. Full binds fade each position in once,
 * tracked by lastAnimatedItem. The listener must be set before any tap, and the debouncer before
 * display() when accessibility is on.
 */
package com.dradalin.chatsdk.views.chat.quickreply

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.getButtonTextColor
import com.dradalin.chatsdk.utils.getChatMessageBubbleStrokeWidth
import com.dradalin.chatsdk.utils.getChatMessageRoundCornerRadius
import com.dradalin.chatsdk.utils.getChatMessageSharpCornerRadius
import com.dradalin.chatsdk.utils.getFocusHighlightBackground
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem

import javax.inject.Inject

internal class QuickReplyListView : RecyclerView {
    @Inject
    lateinit var log: Log
    /**
     * Kept with its concrete type so items, hidden and listener can be reached without casting the
     * RecyclerView's adapter.
     */
    private lateinit var _adapter: QuickReplyListAdapter

    /**
     * Returns true when the tap was handled; only then are the buttons hidden and further taps
     * ignored.
     */
    lateinit var listener: (ASAPPButtonItem, ASAPPChatMessage) -> Boolean

    lateinit var announceQuickReplyDebounce: Debouncer

    /**
     * Read again on each use, so a change in accessibility settings affects the next announce or
     * cancel.
     */
    private val isAccessibilityEnabled: Boolean
        get() {
            return AccessibilityUtil.isAccessibilityEnabled(context)
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Injection must come first because log is a lateinit field filled by the graph and used on
     * the next line.
     */
    private fun init() {
        ASAPP.graph().inject(this)
        log.tag = "QuickReplyListView"
        contentDescription = resources.getString(
            R.string.asapp_accessibility_quick_reply_list
        )
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        isFocusable = false
        clipToPadding = false

        _adapter = QuickReplyListAdapter()
        adapter = _adapter

        // On the following line, change animations are switched off so the item animator does not
        // add its own change effect to the hide rebind, which animateOut already fades.
        layoutManager = LinearLayoutManager(context)
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Replaces any earlier message's buttons. clear() also resets hidden and lastAnimatedItem, so
     * a reused view shows and animates its new rows again.
     */
    fun display(message: ASAPPChatMessage) {
        log.d("(display) quick replies = ${message.quickReplies.size}")
        _adapter.clear()
        _adapter.items.addAll(message.quickReplies.map { QuickReply(it, message) })
        _adapter.notifyDataSetChanged()

        // For example, with three replies and accessibility on, the plural announcement is
        // requested after the 2000 ms debounce unless hideButtons stops it first.
        triggerAnnouncement(_adapter.items.size)

        // Installed after the items are filled. Clearing it on a handled tap makes every row's
        // click do nothing, because populateWith reads the adapter listener only at click time.
        _adapter.listener = l@{ button, message ->
            val shouldHandle = listener.invoke(button, message)
            if (shouldHandle) {
                _adapter.listener = null
                hideButtons()
            }
            return@l shouldHandle
        }
    }

    private fun hideButtons() {
        log.d("(hideButtons)")
        _adapter.hidden = true
        // The range update is skipped for an empty list; hidden is still set, so a later full
        // rebind shows rows disabled and invisible.
        if (_adapter.itemCount > 0) _adapter.notifyItemRangeChanged(0, _adapter.itemCount, HideListChange)
        cancelSuggestionsAnnouncement()
    }

    private fun triggerAnnouncement(count: Int) {
        // A list with no replies is never announced.
        if (isAccessibilityEnabled && count >= 1) {
            announceQuickReplyDebounce.debounce(
                2000L,
                { announceCount(count) },
                { e -> log.e("(announceSuggestionDebouncer.debounce) ", e) }
            )
        }
    }

    private fun cancelSuggestionsAnnouncement() {
        if (isAccessibilityEnabled) {
            announceQuickReplyDebounce.stop()
        }
    }

    private fun announceCount(count: Int) {
        // One reply uses the singular string; any other count uses the plural string formatted
        // with the adapter's current size.
        val announcement = when (count) {
            1 -> context.getString(R.string.asapp_accessibility_single_quick_replay_available)
            else -> context.getString(
                R.string.asapp_accessibility_quick_replay_available,
                _adapter.items.size.toString()
            )
        }
        AccessibilityUtil.requestAnnouncement(this, this, announcement)
    }

    @VisibleForTesting
    internal class QuickReplyListAdapter : RecyclerView.Adapter<QuickReplyListAdapter.ViewHolder>() {
        val items = mutableListOf<QuickReply>()
        /**
         * Highest position that has already faded in; -1 means none, so position 0 animates on its
         * first bind.
         */
        private var lastAnimatedItem = -1
        /**
         * Set by hideButtons and reset by clear(); full binds use it to keep rows invisible and
         * disabled.
         */
        var hidden = false

        var listener: ((ASAPPButtonItem, ASAPPChatMessage) -> Boolean)? = null

        fun clear() {
            items.clear()
            lastAnimatedItem = -1
            hidden = false
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.asapp_quick_reply, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            ASAPPLog.d("QuickReplyListAdapter", "(onBindViewHolder) position=$position")
            populateWith(holder.textView, items[position])
            animateIn(holder.container, position)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payload: List<Any>) {
            ASAPPLog.d("QuickReplyListAdapter", "(onBindViewHolder) position=$position payload=$payload")
            when {
                // An empty payload means a full rebind; the button is enabled unless the list is
                // hidden, because a recycled holder may have been disabled by an earlier hide.
                // Payloads other than HideListChange are ignored.
                payload.isEmpty() -> {
                    holder.textView.isEnabled = !hidden
                    populateWith(holder.textView, items[position])
                    if (hidden) {
                        holder.textView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                        holder.container.alpha = 0f
                    } else {
                        animateIn(holder.container, position)
                    }
                }
                // Stagger matches animateIn, so rows fade out one after another from the top.
                payload.contains(HideListChange) -> {
                    holder.textView.isEnabled = false
                    holder.textView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    animateOut(holder.container, position)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        private fun populateWith(quickReplyButtonView: TextView, quickReply: QuickReply) {
            quickReplyButtonView.text = quickReply.button.title

            val textStyles = quickReplyButtonView.context.getTextStyles()
            val buttonTextColor = textStyles.quickReplyButton.getButtonTextColor()
            quickReplyButtonView.setTextColor(buttonTextColor)

            quickReplyButtonView.contentDescription = quickReplyButtonView.context.getString(
                R.string.asapp_accessibility_to_button,
                quickReply.button.title
            )
            quickReplyButtonView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

            // The listener is read when the click happens, not when the row is bound, so nulling
            // it disables rows already on screen.
            quickReplyButtonView.setOnClickListener { listener?.invoke(quickReply.button, quickReply.message) }
            quickReplyButtonView.background = getButtonBackground(quickReplyButtonView.context)
        }

        private fun animateIn(view: View, position: Int) {
            // Example: after positions 0 to 2 have animated, lastAnimatedItem is 2. Rebinding
            // position 1 returns here, while position 3 animates with a 150 ms delay. Each row
            // animates once until clear().
            if (lastAnimatedItem >= position) return
            lastAnimatedItem = position

            // Rows start offset downward by this dimension and slide up to 0 while fading in.
            val translationY = view.context.resources
                .getDimension(R.dimen.asapp_quick_reply_translation_y)

            view.alpha = 0f
            view.translationY = translationY

            view
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setStartDelay(position * 50L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                    }
                })
                .start()
        }

        private fun animateOut(view: View, position: Int) {
            // Alpha is reset to 1 so the fade starts from fully visible. Example: position 4
            // starts fading after 200 ms and is gone at 500 ms.
            view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            view.alpha = 1F

            view
                .animate()
                .alpha(0f)
                .setDuration(300)
                .setStartDelay(position * 50L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }

        /**
         * Builds a new background on each bind. The ripple colour is the highlighted colour, the
         * content is the normal colour with an optional border, and the highlighted shape serves
         * as the mask. The mask keeps the ripple inside the same rounded outline, with one sharp
         * corner and three round corners.
         */
        private fun getButtonBackground(context: Context): Drawable {
            val textStyles = context.getTextStyles()
            val buttonType = textStyles.quickReplyButton

            val radius = context.getChatMessageRoundCornerRadius()
            val sharpCornerRadius = context.getChatMessageSharpCornerRadius()
            val rippleBackgroundDrawable = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadii(ASAPPUtil.getCornerRadii(radius, radius, sharpCornerRadius, radius))
                setColor(buttonType.backgroundHighlighted)
            }

            val rippleForegroundDrawable = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadii(ASAPPUtil.getCornerRadii(radius, radius, sharpCornerRadius, radius))
                setColor(buttonType.backgroundNormal)
                buttonType.border?.let { borderColor ->
                    val strokeWidth = context.getChatMessageBubbleStrokeWidth()
                    // The stroke is added only when the style defines a border colour; otherwise
                    // the button has no outline.
                    setStroke(strokeWidth, borderColor.toInt())
                }
            }

            val colorStateList = ColorStateList.valueOf(buttonType.backgroundHighlighted)
            return RippleDrawable(colorStateList, rippleForegroundDrawable, rippleBackgroundDrawable)
        }

        /**
         * The container is the whole inflated row and receives the alpha and translation
         * animations; textView is the tappable button inside it.
         */
        class ViewHolder(val container: View) : RecyclerView.ViewHolder(container) {
            private val context = container.context
            val textView: TextView

            init {
                // The focus highlight is set on the container once per holder, separately from the
                // button's ripple background, which populateWith replaces on each bind.
                container.background = context.getFocusHighlightBackground()
                textView = container.findViewById(R.id.quick_reply_item)
            }
        }
    }
}
