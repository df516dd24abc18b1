/*
 * Builds a vertical tab screen from a component's JSON content, with a horizontal bar of titled
 * items on top and a content area below that shows one page's view at a time. The component
 * constructor reads the "pages" array and turns each usable page into a child component. It
 * registers that component with the children adapter and asks the factory for its view, which a
 * bar item keeps until it is selected. Clicking an item clears every highlight, swaps that item's
 * view into the content holder and highlights it, and setting the items selects the first one. The
 * callback overrides forward unchanged to the Container defaults.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.CallSuper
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

internal class ASAPPTabView : LinearLayout, ASAPPViewGroupInterface, Container {

    /**
     * The Container sees this layout itself as its view.
     */
    override val view: View = this

    /**
     * Holds only the selected page's view; built in the component init and weighted to fill the
     * space under the bar.
     */
    private var mContentHolder: LinearLayout? = null
    private var mTabBar: TabBar? = null
    /**
     * Filled in page order, and only for pages that produced a component, so entry 0 is the tab
     * shown first.
     */
    private var mTabBarItems: ArrayList<TabBarItem>? = null

    override var childrenAdapter: ASAPPViewChildrenAdapter? = null

    override val childrenComponentViews: MutableList<ComponentViewInterface> = ArrayList()

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Only this constructor builds tabs; the plain ones leave an empty transparent layout that has
     * just an adapter.
     */
    constructor(context: Context, tabViewComponent: Component, componentViewFactory: ComponentViewFactory): super(context) {
        init(tabViewComponent, componentViewFactory)
    }

    /**
     * Shared by every constructor: sets up the children adapter, asks to fill the parent both ways
     * and clears the background.
     */
    private fun init() {
        childrenAdapter = ASAPPViewChildrenAdapter()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Called by the bar on selection. Clearing the holder first keeps exactly one page view in it,
     * and a null view leaves the current page showing.
     */
    private fun setTabView(view: View?) {
        if (view == null) {
            return
        }
        if (mContentHolder == null) {
            mContentHolder = LinearLayout(context)
        }
        mContentHolder?.removeAllViews()
        mContentHolder?.addView(view)
    }

    private fun init(tabViewComponent: Component, componentViewFactory: ComponentViewFactory) {
        init()
        // Without content nothing is built, so the tab view stays empty.
        val content = tabViewComponent.content ?: return
        mContentHolder = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        (LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0
        ))
            .let {
                // A zero height with weight 1 gives the holder all the vertical space the bar
                // leaves; the bar uses weight 0 and wraps its content.
                it.weight = 1f
                mContentHolder?.layoutParams = it
            }

        mTabBar = TabBar(context)
        mTabBarItems = ArrayList()
        (LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))
            .let {
                it.weight = 0f
                mTabBar?.layoutParams = it
            }

        orientation = VERTICAL

        // With no "pages" array, neither the bar nor the holder is ever added, so nothing is
        // shown.
        val pages = content.optJSONArray("pages") ?: return
        for (i in 0 until pages.length()) {
            val page = pages.optJSONObject(i) ?: continue
            val title = page.optString("title")
            // A page is skipped when its title is empty, it has no "root" object or fromJSON
            // returns null; e.g. pages [{title:"A",root:{…}},{title:"",root:{…}}] yield one tab.
            if (title.isNotEmpty()) {
                val root = page.optJSONObject("root") ?: continue
                val component = Component.fromJSON(root, tabViewComponent.container)
                if (component != null) {
                    childrenAdapter?.add(component)
                    val item = TabBarItem(context)
                    // Passing this tab view as the container makes it the owner of the child view
                    // the factory builds.
                    item.setTitleAndView(title, componentViewFactory.getView(context, component, this))
                    mTabBarItems?.add(item)
                }
            }
        }
        // setItems also selects the first item, so its view is already in the holder before the
        // holder is attached.
        mTabBar?.setItems(mTabBarItems)

        // Adding the bar first places it above the content in this vertical layout.
        addView(mTabBar)
        addView(mContentHolder)
    }

    @CallSuper
    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        // Each callback forwards explicitly to the Container implementation, adding no behaviour
        // of its own.
        super<Container>.onApiError(event)
    }

    @CallSuper
    override fun onCUIActionStarted(action: ASAPPAction) {
        super<Container>.onCUIActionStarted(action)
    }

    @CallSuper
    override fun onCUIActionCompleted(action: ASAPPAction) {
        super<Container>.onCUIActionCompleted(action)
    }

    @CallSuper
    override fun reactToMissingInput() {
        super<Container>.reactToMissingInput()
    }

    override fun add(cvi: ComponentViewInterface) {
        super<Container>.add(cvi)
    }

    inner class TabBar : LinearLayout {

        constructor(context: Context): super(context)
        constructor(context: Context, attrs: AttributeSet): super(context, attrs)
        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(
            context,
            attrs,
            defStyleAttr
        )

        /**
         * Null comes from an empty item list; then nothing is selected and the holder stays empty.
         */
        private fun selectItem(barItem: TabBarItem?) {
            if (barItem == null) {
                return
            }
            setTabView(barItem.tabView)
            barItem.setItemSelected(true)
        }

        /**
         * Rebuilds the bar from scratch. Each item gets zero width with weight 1, so items share
         * the width equally (three items on a 300 px bar get 100 px each), plus 14 dp padding on
         * every side.
         */
        fun setItems(items: ArrayList<TabBarItem>?) {
            if (items == null) {
                return
            }
            removeAllViews()
            orientation = HORIZONTAL
            for (item in items) {
                // Clearing every item's highlight before selecting the clicked one keeps exactly
                // one item highlighted.
                item.setOnClickListener {
                    if (it is TabBarItem) {
                        for (ii in items) {
                            ii.setItemSelected(false)
                        }
                        selectItem(it)
                    }
                }
                val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
                    .also { it.weight = 1f }
                item.layoutParams = params
                val margin = ASAPPUtil.getPxFromDp(14, context)
                item.setPadding(margin, margin, margin, margin)
                addView(item)
            }
            selectItem(items.firstOrNull())
        }
    }

    inner class TabBarItem : ASAPPTextView {

        /**
         * Set only through setTitleAndView and shown in the holder when this item is selected.
         */
        var tabView: View? = null
            private set

        constructor(context: Context): super(context)
        constructor(context: Context, attrs: AttributeSet): super(context, attrs)
        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(
            context,
            attrs,
            defStyleAttr
        )

        /**
         * Selected items get on-primary text on the primary color; unselected ones get header text
         * color on the background color.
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
         * The text must be set before the text type is applied, because the config's case style
         * rewrites the current text. The letter spacing and colors that follow then override the
         * config's values.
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
