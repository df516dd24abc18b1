/*
 * Builds a vertical tab screen from a component's JSON "pages": a tab bar on top and, below it, a
 * content area that shows the selected page's view. The component constructor parses each page
 * into a Component, registers it with childrenAdapter, and wraps the factory-built view in a
 * TabBarItem. It then hands all items to TabBar, which lays them out and selects the first one. A
 * click deselects every item and sends the clicked item's stored view through setTabView, which
 * swaps the content holder's single child.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getBackgroundColor
import com.dradalin.chatsdk.utils.getOnPrimaryColor
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getTextHeaderColor

/**
 * A view that displays a tab bar with a sub-screen associated with each tab.
 */
internal class ASAPPTabView : LinearLayout, ASAPPViewGroupInterface, Container {
    /**
     * Replaced by a fresh adapter in every constructor through init(); the component constructor
     * adds each successfully parsed page component to it.
     */
    override var childrenAdapter: ASAPPViewChildrenAdapter? = null
    @Suppress("LeakingThis")
    override val view: View = this
    override val childrenComponentViews = mutableListOf<ComponentViewInterface>()

    private var mTabBar: TabBar? = null
    /**
     * Tabs in page order; TabBar.setItems also captures this list for its click handlers.
     */
    private var mTabBarItems: ArrayList<TabBarItem>? = null
    // View that contains the currently selected child's view
    private var mContentHolder: LinearLayout? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, tabViewComponent: Component, componentViewFactory: ComponentViewFactory) : super(context) {
        init(tabViewComponent, componentViewFactory)
    }

    /**
     * Returns early when the component has no content or no "pages" array, leaving only the
     * background-colored layout with no bar or content. Pages lacking a non-empty "title", a
     * "root" object or a parsable component are skipped. Example: pages [A, untitled, B] yield two
     * tabs, each half the bar width, with A shown.
     */
    private fun init(tabViewComponent: Component, componentViewFactory: ComponentViewFactory) {
        init()
        val content = tabViewComponent.content ?: return
        mContentHolder = LinearLayout(context)
        mContentHolder?.orientation = VERTICAL

        // Height 0 with weight 1 makes the holder take all vertical space left after the
        // wrap-content tab bar.
        val contentParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            0
        )
        contentParams.weight = 1f
        mContentHolder?.layoutParams = contentParams

        mTabBar = TabBar(context)
        mTabBarItems = arrayListOf()

        val params =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        params.weight = 0f
        mTabBar?.layoutParams = params

        orientation = VERTICAL
        val pages = content.optJSONArray("pages") ?: return
        for (i in 0 until pages.length()) {
            val pageObject = pages.optJSONObject(i) ?: continue
            val title = pageObject.optString("title")
            if (title.isEmpty()) continue

            val rawComponent = pageObject.optJSONObject("root") ?: continue
            val component = Component.fromJSON(
                rawComponent, tabViewComponent.classStyles,
                tabViewComponent.container
            ) ?: continue
            childrenAdapter?.add(component)
            val tabBarItem = TabBarItem(context)
            tabBarItem.setTitleAndView(title, componentViewFactory.getView(context, component, this))
            mTabBarItems?.add(tabBarItem)
        }
        // Selecting the first tab here already places its view into the holder.
        mTabBar?.setItems(mTabBarItems)

        // Added in this order so the bar sits above the content.
        addView(mTabBar)
        addView(mContentHolder)
    }

    /**
     * Setup shared by every constructor: a fresh children adapter, fill-parent size and the theme
     * background color.
     */
    private fun init() {
        childrenAdapter = ASAPPViewChildrenAdapter()
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(context.getBackgroundColor())
    }

    /**
     * A null view is ignored, so the previous page stays visible; otherwise the old child is
     * removed so only one page shows at a time.
     */
    private fun setTabView(view: View?) {
        if (view == null) return
        if (mContentHolder == null) {
            mContentHolder = LinearLayout(context)
        }
        mContentHolder?.removeAllViews()
        mContentHolder?.addView(view)
    }

    inner class TabBar : LinearLayout {

        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

        /**
         * A null list is ignored. Otherwise earlier items are removed, and each item gets width 0
         * with weight 1 and 14dp padding, so n items split the bar equally. An empty list selects
         * nothing, and the content stays empty.
         */
        fun setItems(items: ArrayList<TabBarItem>?) {
            if (items == null) return
            removeAllViews()

            orientation = HORIZONTAL
            items.forEach {
                it.setOnClickListener { view ->
                    if (view !is TabBarItem) return@setOnClickListener
                    // Clearing every item first leaves exactly one highlighted tab after the
                    // click.
                    items.forEach { item -> item.setItemSelected(false) }
                    selectItem(view)
                }
                val itemParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
                itemParams.weight = 1F
                it.layoutParams = itemParams
                val padding = ASAPPUtil.getPxFromDp(14, context)
                it.setPadding(padding, padding, padding, padding)
                addView(it)
            }
            selectItem(items.firstOrNull())
        }

        private fun selectItem(barItem: TabBarItem?) {
            if (barItem == null) return
            setTabView(barItem.tabView)
            barItem.setItemSelected(true)
        }
    }

    inner class TabBarItem : ASAPPTextView {
        var tabView: View? = null
            private set

        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

        /**
         * Selected tabs use on-primary text over the primary color; unselected ones use header
         * text over the screen background.
         */
        fun setItemSelected(selected: Boolean) {
            if (selected) {
                setTextColor(context.getOnPrimaryColor())
                setBackgroundColor(context.getPrimaryColor())
            } else {
                setTextColor(context.getTextHeaderColor())
                setBackgroundColor(context.getBackgroundColor())
            }
        }

        /**
         * Stores the view shown when this tab is selected; every tab starts unselected until
         * TabBar picks one.
         */
        fun setTitleAndView(title: String, view: View?) {
            text = title
            tabView = view
            applyTextType(context, TextType.BODY_BOLD)
            gravity = Gravity.CENTER
            letterSpacing = 0.15f
            setItemSelected(false)
        }
    }
}
