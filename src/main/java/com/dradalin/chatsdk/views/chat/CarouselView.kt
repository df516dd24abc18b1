/*
 * CarouselView turns a chat message whose attachment is a carousel into a horizontal pager of
 * cards, with an optional row of dots under it. setupAndReturnJobCanceller fills the view: it
 * measures the whole strip against the screen width to decide whether swiping and dots are needed.
 * It then builds a pager and an adapter that inflates one card per element, and returns a lambda
 * that cancels the adapter's jobs. The adapter records one Job per live page, storing it when the
 * page is created and cancelling it when the page is destroyed. The dot indicator listens to the
 * pager for page and adapter changes, and the pager keeps a single shared height across all pages.
 */
package com.dradalin.chatsdk.views.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.databinding.AsappCarouselItemBinding
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.srs.SRSCarouselData
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.cancelAndClear
import com.dradalin.chatsdk.utils.getCarouselTabDotContainerMargin
import com.dradalin.chatsdk.utils.getCarouselTabDotDiameter
import com.dradalin.chatsdk.utils.getChatBubbleReplyBackgroundColor
import com.dradalin.chatsdk.utils.getChatComponentAttachmentBackgroundColor
import com.dradalin.chatsdk.utils.getChatMessageBubbleStrokeWidth
import com.dradalin.chatsdk.utils.getChatMessageRoundCornerRadius
import com.dradalin.chatsdk.utils.getControlSecondary
import com.dradalin.chatsdk.utils.getControlTint
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import com.dradalin.chatsdk.views.cui.ComponentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Stacks its children vertically, with the pager first and the dots, when shown, below it.
 */
internal class CarouselView : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(
        context,
        attrs,
        style
    ) {
        orientation = VERTICAL
    }

    @SuppressLint("InflateParams")
    fun setupAndReturnJobCanceller(
        data: ASAPPChatMessage,
        componentViewFactory: ComponentViewFactory,
        chatRepository: ChatRepository,
        showTransientButtons: Boolean,
        callback: (buttonData: ASAPPButtonItem, isTransient: Boolean) -> Unit,
        scope: CoroutineScope,
    ): () -> Unit {
        // Clears earlier children so that a repeated setup replaces the previous pager and dots
        // instead of stacking more.
        removeAllViews()
        // The message must carry SRSCarouselData here, because this unchecked cast throws for any
        // other attachment.
        val carouselChat = data.srsAttachment as SRSCarouselData
        val items = carouselChat.elements
        val pageCount = items.size
        // For example, three pages of 280 px with 8 px between them give 280*3 + 8*2 = 856. With
        // zero pages the gap term is negative, so the width is just the side margins minus one
        // gap.
        val carouselPagesWidth = pageWidth * pageCount + (pagerBetweenPadding * (pageCount - 1))
        val carouselWidth = carouselPagesWidth + pagerSideMargin * 2

        // Swiping is only needed when the padded strip is wider than the screen. Dots also require
        // at least two pages, so a single oversized page can still be dragged but shows no dots.
        val shouldBeDraggable = screenWidth < carouselWidth
        val shouldDisplayTabs = shouldBeDraggable && pageCount > 1

        val carouselViewPager = CarouselViewPager(context, shouldBeDraggable)
        val carouselPageAdapter =
            CarouselPageAdapter(
                data,
                componentViewFactory,
                chatRepository,
                showTransientButtons,
                callback,
                scope
            )
        carouselViewPager.adapter = carouselPageAdapter
        carouselViewPager.clipToPadding = false // Allow for padding.
        carouselViewPager.pageMargin = pagerBetweenPadding // Distance between pages.
        // The right padding is whatever screen width the page and the left margin leave. For
        // example, 1080 - 800 - 48 = 232, so the content area equals one page. Because
        // clipToPadding is false, the next page peeks into that padding.
        carouselViewPager.setPadding(
            pagerSideMargin,
            0,
            screenWidth - pageWidth - pagerSideMargin,
            0
        )

        addView(
            carouselViewPager,
            LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // With dots below, the pager uses the larger page-padding gap above it. Otherwise
                // it uses the small message spacing.
                topMargin = if (shouldDisplayTabs) {
                    resources.getDimensionPixelSize(R.dimen.asapp_carousel_page_padding)
                } else {
                    resources.getDimensionPixelSize(R.dimen.asapp_chat_message_spacing_small)
                }
            }
        )
        if (shouldDisplayTabs) {
            addView(CustomTabIndicator(context, carouselViewPager))
        }
        // Each call builds a new adapter, so a canceller only reaches the jobs of the adapter
        // created by the same call.
        return {
            carouselPageAdapter.cancelJobs()
        }
    }

    /**
     * ViewPager asks this adapter for pages on demand. Each page it builds starts a listener job
     * through chatRepository, and the adapter owns that job until the page is destroyed or
     * cancelJobs runs.
     */
    private class CarouselPageAdapter(
        private val asappChatMessage: ASAPPChatMessage,
        private val componentViewFactory: ComponentViewFactory,
        private val chatRepository: ChatRepository,
        private val showTransientButtons: Boolean,
        private var messageButtonCallback: (ASAPPButtonItem, Boolean) -> Unit,
        private val scope: CoroutineScope,
    ) : PagerAdapter() {

        /**
         * Keyed by page position. Entries exist only for pages that are currently instantiated,
         * because destroyItem removes them.
         */
        private val jobMap = mutableMapOf<Int, Job>()

        /**
         * Besides detaching the card, this cancels and drops the listener job started for that
         * position, so an off-screen page leaves no running job.
         */
        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
            jobMap[position]?.cancel()
            jobMap.remove(position)
        }

        /**
         * Gives each card a rounded, filled rectangle. The outline stroke is added only outside
         * dark mode.
         */
        private fun applyStyle(item: View) {
            val context = item.context
            val shapeDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = getChatMessageRoundCornerRadius(context)
                setColor(getChatComponentAttachmentBackgroundColor(context))
                val isDarkMode = context.isDarkMode()
                if (!isDarkMode) {
                    setStroke(
                        getChatMessageBubbleStrokeWidth(context),
                        getChatBubbleReplyBackgroundColor(context)
                    )
                }
            }
            item.background = shapeDrawable
        }

        /**
         * The returned key is the card view itself, which isViewFromObject relies on. The position
         * is stored in the card's tag so that onPageSelected can find the card later.
         */
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val context = collection.context
            val pageCount = elements?.size!!

            val inflater = LayoutInflater.from(context)
            val binding = AsappCarouselItemBinding.inflate(inflater, collection, false)

            val card = binding.root
            card.tag = position
            card.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            // Formats the position as 1-based, so the first of three pages is described with the
            // arguments 1 and 3.
            card.contentDescription =
                context.getString(R.string.asapp_accessibility_carousel_page, position + 1, pageCount)
            applyStyle(card)

            val srsComponentData = elements?.get(position)!!

            binding.componentView.setSRSComponentDataAndAdapter(
                srsComponentData,
                componentViewFactory,
            )

            binding.componentViewContainerParentCard.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_YES
            // The job from setContainerListeners is stored under this position, which lets
            // destroyItem and cancelJobs cancel it later.
            jobMap[position] = chatRepository.setContainerListeners(
                binding.componentView,
                scope
            )

            // Component buttons followed by the message buttons.
            val componentButtons =
                srsComponentData.buttons.toMutableList() + asappChatMessage.messageButtons.toMutableList()

            // The container is hidden when the element and the message have no buttons between
            // them. The first-item divider is shown only in light mode. Button taps go to the
            // callback passed into setup.
            binding.buttonsContainer.apply {
                visibility = if (componentButtons.isEmpty()) GONE else View.VISIBLE
                showButtons(
                    componentButtons,
                    showTransientButtons,
                    showDividerOnFirstItem = !context.isDarkMode(),
                )
                listener = messageButtonCallback
            }

            collection.addView(card)
            return card
        }

        /**
         * The attachment is re-read on every access. A non-carousel attachment yields null, which
         * makes getCount return 0.
         */
        private val elements: List<SRSComponentData>?
            get() = (asappChatMessage.srsAttachment as? SRSCarouselData)?.elements

        /**
         * Reaches every page still alive, since pages that were already destroyed have removed
         * their own entries.
         */
        fun cancelJobs() {
            jobMap.cancelAndClear()
        }

        override fun getCount(): Int {
            return elements?.size ?: 0
        }

        /**
         * This equality check works because instantiateItem returns the card view as its key.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }
    }

    /**
     * Read once, on first use. Every width calculation in this view uses this single value.
     */
    private val screenWidth by lazy {
        ASAPPUtil.getScreenWidth(context)
    }

    /**
     * With a screen reader, each page fills the screen minus both side margins. For example, 1080
     * - 2*48 = 984, so two pages give 984*2 + 48 + 96 = 2112 > 1080, and the carousel becomes
     * swipeable.
     */
    private val pageWidth by lazy {
        if (isScreenReaderEnabled()) {
            screenWidth - pagerSideMargin * 2
        } else {
            resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_max_width)
        }
    }

    /**
     * With a screen reader, the gap between pages matches the side margin, so the spacing looks
     * even around the one visible page.
     */
    private val pagerBetweenPadding by lazy {
        if (isScreenReaderEnabled()) {
            pagerSideMargin
        } else {
            resources.getDimensionPixelSize(R.dimen.asapp_carousel_page_padding)
        }
    }

    /**
     * Both pageWidth and pagerBetweenPadding read this value, and so does the pager's padding.
     */
    private val pagerSideMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_chat_padding_side)
    }

    /**
     * Shows one dot per adapter page and enables only the dot for the current page. It registers
     * itself with the pager in init, so it redraws on page selection and on adapter replacement.
     */
    private class CustomTabIndicator(
        context: Context,
        val viewPager: ViewPager,
    ) : LinearLayout(context),
        ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {

        /**
         * A StateListDrawable uses the first state that matches. The not-enabled state must come
         * first, because the empty state set matches everything and would hide it.
         */
        private fun getDotBackground(): Drawable {
            val enabledDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.getControlTint())
            }
            val disabledDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.getControlSecondary())
            }
            return StateListDrawable().apply {
                addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
                addState(intArrayOf(), enabledDrawable)
            }
        }

        /**
         * Rebuilds the dots from scratch, one per adapter page, and builds none when the pager has
         * no adapter.
         */
        private fun setupDotViews() {
            removeAllViews()
            val pagerAdapter = viewPager.adapter
            if (pagerAdapter != null) {
                val count = pagerAdapter.count
                val dotDiameter = context.getCarouselTabDotDiameter()
                (0 until count).forEach { index ->
                    val dotView = View(context)
                    // Only dots after the first get a left margin equal to one diameter. With an 8
                    // px diameter, dots start at 0, 16 and 32, leaving an 8 px gap between them.
                    val nextMargin = if (index == 0) {
                        0
                    } else {
                        dotView.context.getCarouselTabDotDiameter()
                    }
                    dotView.layoutParams =
                        LayoutParams(
                            dotDiameter,
                            dotDiameter
                        ).apply {
                            setMargins(
                                nextMargin,
                                dotView.context.getCarouselTabDotContainerMargin(),
                                0,
                                dotView.context.getCarouselTabDotContainerMargin()
                            )
                        }

                    dotView.background = getDotBackground()
                    addView(dotView)
                }
            }
        }

        /**
         * Assumes the children are exactly the dots in page order, so child index i stands for
         * page i.
         */
        private fun toggleActiveDot() {
            val childCount = childCount
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                // Enabled dot is the active tab.
                childView.isEnabled = viewPager.currentItem == i
            }
        }

        /**
         * A new adapter may have a different page count, so the dots are rebuilt.
         */
        override fun onAdapterChanged(viewPager: ViewPager, previousAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            setupDotViews()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Finds the live card whose tag equals the selected position and hands it to
         * AccessibilityUtil.makeViewAccessible. If that page is not instantiated, nothing happens.
         */
        override fun onPageSelected(position: Int) {
            toggleActiveDot()
            (0 until viewPager.childCount)
                .map { viewPager.getChildAt(it) }
                .firstOrNull { it.tag == position }
                ?.let { AccessibilityUtil.makeViewAccessible(it) }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        /**
         * The pager's adapter is set before this indicator is built, so setupDotViews can create
         * the dots right away. toggleActiveDot then marks the first selected page.
         */
        init {
            orientation = HORIZONTAL
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            isClickable = false
            isFocusable = false
            gravity = Gravity.CENTER
            layoutParams =
                LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
            viewPager.addOnPageChangeListener(this)
            viewPager.addOnAdapterChangeListener(this)

            setupDotViews()
            toggleActiveDot()
        }
    }

    /**
     * When isScrollEnabled is false, both touch overrides below report that the touch was not
     * handled. The pager then never pages by swipe, and touches go to the cards instead.
     */
    private class CarouselViewPager(
        context: Context,
        val isScrollEnabled: Boolean = true,
    ) : ViewPager(context) {

        init {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        /**
         * Holds a full MeasureSpec, not a pixel height. Zero means no height has been measured
         * yet.
         */
        private var alreadyMeasuredHeight: Int = 0

        /**
         * The first super call runs once with a spec of 0 (UNSPECIFIED, size 0) so the pager has
         * attached its pages. Each page is then measured at the page width, and the tallest one
         * seen so far is kept as an EXACTLY spec, so all pages share one height that only grows
         * when a taller page appears.
         */
        override fun onMeasure(originalWidth: Int, originalHeight: Int) {
            // Once any spec is stored it includes the EXACTLY mode bits, so it is positive even
            // for a height of 0. The first-pass super call therefore happens only once.
            if (!hasAlreadyMeasuredHeight) {
                super.onMeasure(originalWidth, alreadyMeasuredHeight)
            }

            // This equals the content width between the paddings. For example, 1080 - 48 - 232 =
            // 800, which matches the page width set in setup.
            val pageWidth = MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY)
            val childCount = childCount
            val heights = mutableListOf<Int>()
            (0 until childCount).forEach { index ->
                val child = getChildAt(index)
                child.measure(pageWidth, originalHeight)
                heights.add(child.measuredHeight)
            }
            // Keeps the previous height if it is larger. Pages of 300 and 420 give 420, and if
            // only the 300 page is measured later, the height stays 420.
            val maxHeight = maxOf(heights.maxOrNull() ?: 0, MeasureSpec.getSize(alreadyMeasuredHeight))
            alreadyMeasuredHeight =
                MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    MeasureSpec.EXACTLY
                )

            super.onMeasure(originalWidth, alreadyMeasuredHeight)
        }

        private val hasAlreadyMeasuredHeight: Boolean
            get() {
                return alreadyMeasuredHeight > 0
            }

        /**
         * Returning false here means the pager never takes over a drag from its children.
         */
        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            return if (this.isScrollEnabled) {
                super.onInterceptTouchEvent(event)
            } else {
                // Disable scroll
                false
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            return if (this.isScrollEnabled) {
                super.onTouchEvent(event)
            } else {
                // Disable scroll
                false
            }
        }
    }

    // Utils

    private fun isScreenReaderEnabled(): Boolean {
        // Both callers are lazy properties, so the result is fixed the first time either of them
        // is read.
        return AccessibilityUtil.isAccessibilityEnabled(context)
    }
}
