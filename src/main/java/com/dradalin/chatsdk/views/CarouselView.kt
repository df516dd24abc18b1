/*
 * Builds a carousel of chat attachment cards as a vertical LinearLayout holding a paging view and,
 * when paging is possible, a row of page dots. setup reads the carousel elements from the message
 * and decides whether the cards fit on screen. It then wires a CarouselViewPager to a
 * CarouselPageAdapter and returns that adapter. The adapter inflates one card per page, hands its
 * buttons to the caller's callback, and keeps one Disposable per page position for the repository
 * listeners, so the caller must dispose the returned value. The pager ignores touch when all cards
 * fit and holds its height at the tallest page it has measured.
 */
package com.dradalin.chatsdk.views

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
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.srs.SRSCarouselData
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getChatBubbleReplyBackgroundColor
import com.dradalin.chatsdk.utils.getChatComponentAttachmentBackgroundColor
import com.dradalin.chatsdk.utils.getControlSecondary
import com.dradalin.chatsdk.utils.getControlTint
import com.dradalin.chatsdk.utils.getCarouselTabDotContainerMargin
import com.dradalin.chatsdk.utils.getCarouselTabDotDiameter
import com.dradalin.chatsdk.utils.getChatMessageBubbleStrokeWidth
import com.dradalin.chatsdk.utils.getChatMessageRoundCornerRadius
import com.dradalin.chatsdk.utils.isDarkMode
import io.reactivex.disposables.Disposable

internal class CarouselView : LinearLayout {
    /**
     * Lazy, so the value is read on first use after construction; it is also the basis of the
     * pager's right padding.
     */
    private val screenWidth: Int by lazy {
        ASAPPUtil.getScreenWidth(context)
    }

    /**
     * Width of a single card; the right padding below is derived from it so that exactly one card
     * fills each page.
     */
    private val pageWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_max_width)
    }

    private val pagerSideMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_chat_padding_side)
    }

    private val pagerBetweenPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_carousel_page_padding)
    }

    /**
     * Every constructor sets VERTICAL so the pager and the dot row stack one above the other.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    /**
     * Can be called again on the same view: removeAllViews drops the previous pager and indicator.
     * data.srsAttachment must be SRSCarouselData, or the cast on the next lines throws
     * ClassCastException.
     */
    @SuppressLint("InflateParams")
    fun setup(
        data: ASAPPChatMessage,
        componentViewFactory: ComponentViewFactory,
        chatRepository: ChatRepository,
        showTransientButtons: Boolean,
        callback: (ASAPPButtonItem, ASAPPChatMessage, Boolean) -> Unit
    ): Disposable {
        removeAllViews()

        val numElements = ((data.srsAttachment) as SRSCarouselData).elements.size

        // Width the whole carousel would need laid out flat. For example, pageWidth 280, padding
        // 8, side margin 16 and 3 cards give 840 + 16 + 32 = 888; on a 1080 px screen that fits,
        // so swiping stays off, while 4 cards give 1176 and turn it on.
        val totalPageWidth: Int = (pageWidth * numElements) +
            (pagerBetweenPadding * (numElements - 1)) +
            (pagerSideMargin * 2)

        val isForcedScrollEnabled = screenWidth < totalPageWidth
        // The pager itself uses the forced flag, but the top margin and the dots also need more
        // than one card. A single card wider than the screen can still be swiped, with no dots
        // shown.
        val isScrollEnabled = isForcedScrollEnabled && numElements > 1

        val pager = CarouselViewPager(context, isForcedScrollEnabled)
        val adapter = CarouselPageAdapter(
            data,
            componentViewFactory,
            chatRepository,
            showTransientButtons,
            callback
        )

        pager.adapter = adapter

        pager.clipToPadding = false
        pager.pageMargin = pagerBetweenPadding
        // Right padding of screenWidth - pageWidth - sideMargin leaves pageWidth per page when the
        // pager spans the screen, e.g. 1080 - 280 - 16 = 784. With clipToPadding off, the next
        // card is drawn in that padding and peeks in.
        pager.setPadding(
            pagerSideMargin, /* left */
            0, /* top */
            screenWidth - pageWidth - pagerSideMargin, /* right */
            0 /* bottom */
        )

        addView(pager, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // The gap above the pager is added only when the dot row is shown below it.
            topMargin = if (isScrollEnabled) resources.getDimensionPixelSize(R.dimen.asapp_carousel_page_padding) else 0
        })

        if (isScrollEnabled) {
            addView(
                CustomTabIndicator(context, pager)
            )
        }

        return adapter
    }

    /**
     * One dot per adapter page, with only the dot for the pager's current item enabled. It
     * subscribes to the pager itself, so page and adapter changes keep it in step without calls
     * from outside.
     */
    private class CustomTabIndicator(context: Context, val viewPager: ViewPager) :
        LinearLayout(context),
        ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {

        init {
            orientation = HORIZONTAL
            // The dots are decorative only: hidden from accessibility and not clickable or
            // focusable.
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            isClickable = false
            isFocusable = false

            gravity = Gravity.CENTER
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)

            viewPager.addOnPageChangeListener(this)
            viewPager.addOnAdapterChangeListener(this)

            setupDotViews()
            toggleActiveDot()
        }

        /**
         * StateListDrawable picks the first matching entry, so the disabled entry must come before
         * the empty one, which matches every state. A new drawable is built for each dot so that
         * each view keeps its own enabled state.
         */
        private fun getDotBackground(): Drawable {
            val activeShape = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.getControlTint())
            }

            val inactiveShape = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.getControlSecondary())
            }

            return StateListDrawable().apply {
                addState(intArrayOf(-android.R.attr.state_enabled), inactiveShape)
                addState(intArrayOf(), activeShape)
            }
        }

        private fun setupDotViews() {
            removeAllViews()

            // With no adapter, the count is null and the row stays empty.
            val numViews = viewPager.adapter?.count
            if (numViews != null) {
                val dotSize = context.getCarouselTabDotDiameter()

                (0 until numViews).forEach { idx ->
                    View(context).apply {
                        // Every dot after the first is preceded by a gap equal to one diameter.
                        // With a 6 px diameter, three dots span 0–6, 12–18 and 24–30.
                        val sideMargin = if (idx == 0) 0 else context.getCarouselTabDotDiameter()

                        layoutParams = LayoutParams(dotSize, dotSize).apply {
                            setMargins(sideMargin, context.getCarouselTabDotContainerMargin(), 0, context.getCarouselTabDotContainerMargin())
                        }
                        background = getDotBackground()
                        addView(this)
                    }
                }
            }
        }

        /**
         * Enables only the child whose index equals currentItem; all the other dots get the
         * disabled colour.
         */
        private fun toggleActiveDot() {
            (0 until childCount).forEach { idx ->
                getChildAt(idx).isEnabled = viewPager.currentItem == idx
            }
        }

        // ViewPager.OnPageChangeListener Functions

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Do nothing
        }

        /**
         * Only selection changes matter; the scroll callbacks around it are left empty.
         */
        override fun onPageSelected(position: Int) {
            toggleActiveDot()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Do nothing
        }

        // ViewPager.OnAdapterChangeListener Functions

        override fun onAdapterChanged(pager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // A new adapter may hold a different number of pages, so the dots are rebuilt from its
            // count.
            setupDotViews()
        }
    }

    /**
     * Also acts as the Disposable that setup returns, collecting the listener subscription of
     * every card currently instantiated.
     */
    private class CarouselPageAdapter(
        private val asappChatMessage: ASAPPChatMessage,
        private val componentViewFactory: ComponentViewFactory,
        private val chatRepository: ChatRepository,
        private val showTransientButtons: Boolean,
        private var messageButtonCallback: (ASAPPButtonItem, ASAPPChatMessage, Boolean) -> Unit
    ) : PagerAdapter(), Disposable {

        /**
         * Keyed by page position: instantiateItem adds an entry and destroyItem disposes and
         * removes it.
         */
        private val disposables = mutableMapOf<Int, Disposable>()

        /**
         * The stroke is added only outside dark mode; in dark mode the card is a filled rounded
         * rectangle.
         */
        private fun applyStyle(view: View) {
            val context = view.context

            view.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = context.getChatMessageRoundCornerRadius().toFloat()
                setColor(context.getChatComponentAttachmentBackgroundColor())

                if (!context.isDarkMode()) {
                    setStroke(context.getChatMessageBubbleStrokeWidth(), context.getChatBubbleReplyBackgroundColor())
                }
            }
        }

        /**
         * Re-read on every access; if the attachment is not a carousel this is null and getCount
         * returns 0.
         */
        private val elements: List<SRSComponentData>?
            get() = (asappChatMessage.srsAttachment as? SRSCarouselData)?.elements

        override fun getCount(): Int {
            return elements?.size ?: 0
        }

        /**
         * instantiateItem returns the page view itself as its key, so a plain equality check
         * identifies it.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        /**
         * After clearing, isDisposed reports true, because an empty map counts as disposed.
         */
        override fun dispose() {
            disposables.forEach { (_, disposable) -> disposable.dispose() }
            disposables.clear()
        }

        override fun isDisposed(): Boolean {
            // An adapter that has no live pages, including one not yet laid out, also reports
            // disposed.
            return disposables.isEmpty() || disposables.all { (_, disposable) -> disposable.isDisposed }
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(collection.context).inflate(R.layout.asapp_carousel_item, collection, false)

            applyStyle(view)
            view.apply {
                // ViewPager only asks for positions below getCount, so the element exists whenever
                // elements is non-null.
                val item = elements?.get(position)!!

                val carouselCardView = view.findViewById<ComponentView>(R.id.componentView)
                carouselCardView.setSRSComponentDataAndAdapter(item, componentViewFactory)
                // The repository subscription for this card is stored under its position so
                // destroyItem can end it.
                disposables[position] = chatRepository.setContainerListeners(carouselCardView)

                // The card's own buttons come first, followed by the message-level buttons, which
                // therefore repeat on every page.
                val allButtons = item.buttons.toMutableList() + asappChatMessage.messageButtons.toMutableList()

                (view.findViewById<MessageButtonContainer>(R.id.buttonsContainer)).apply {
                    // The container is hidden only when neither the card nor the message has any
                    // buttons.
                    visibility = if (allButtons.isEmpty()) View.GONE else View.VISIBLE

                    showButtons(
                        asappChatMessage,
                        allButtons,
                        showTransientButtons,
                        !context.isDarkMode()
                    )
                    setListener(messageButtonCallback)
                }

                // PagerAdapter requires instantiateItem to add the page to the container itself.
                collection.addView(this)
            }

            return view
        }

        /**
         * Ends the card's listener subscription along with removing its view, so off-screen pages
         * leave no active subscription behind.
         */
        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
            disposables[position]?.dispose()
            disposables.remove(position)
        }
    }

    /**
     * When isScrollEnabled is false, the pager takes no touch input of its own.
     */
    private class CarouselViewPager(
        context: Context,
        val isScrollEnabled: Boolean = true
    ) : ViewPager(context) {

        private var alreadyMeasuredHeight = 0

        private val hasAlreadyMeasuredHeight: Boolean
            get() = alreadyMeasuredHeight > 0

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(ev: MotionEvent): Boolean {
            // Returning false lets the touch pass on unhandled, so the pager does not swipe.
            return if (isScrollEnabled) {
                super.onTouchEvent(ev)
            } else {
                false
            }
        }

        /**
         * Not intercepting keeps touches going to the card's children, such as its buttons.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            return if (isScrollEnabled) {
                super.onInterceptTouchEvent(ev)
            } else {
                false
            }
        }

        /**
         * The stored value is a full MeasureSpec, not a pixel height. The EXACTLY mode bits keep
         * it above zero once set, even when the tallest page is 0 px, so the UNSPECIFIED first
         * pass runs only once for the life of this pager.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // On the first pass the stored value is 0, which is an UNSPECIFIED spec, so pages take
            // their natural height. This pass also sets measuredWidth, which the page width spec
            // below needs.
            if (!hasAlreadyMeasuredHeight) {
                super.onMeasure(widthMeasureSpec, alreadyMeasuredHeight)
            }

            // Pin the pager height to the tallest page seen so far, measured at the page width
            val pageWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY)
            (0 until childCount)
                .map { idx -> getChildAt(idx).apply { measure(pageWidthSpec, heightMeasureSpec) } }
                .map { child -> child.measuredHeight }
                .maxOrNull()
                .also {
                    // Keeps the larger of the tallest child now and the stored height. With a
                    // stored 250 and a 300 px page the result is 300; a later 200 px page leaves
                    // it at 300.
                    val tallest = maxOf(it ?: 0, MeasureSpec.getSize(alreadyMeasuredHeight))
                    alreadyMeasuredHeight = MeasureSpec.makeMeasureSpec(tallest, MeasureSpec.EXACTLY)
                }

            // Every later measure reuses the pinned height, which only grows when a taller page
            // appears.
            super.onMeasure(widthMeasureSpec, alreadyMeasuredHeight)
        }
    }
}
