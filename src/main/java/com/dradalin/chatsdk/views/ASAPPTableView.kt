/*
 * Renders a component's JSON "sections" as one scrolling ListView. The component constructor
 * parses each section and flattens its optional header and its rows into a single list. It hands
 * that list to TableViewAdapter, which asks the ComponentViewFactory for each row's view with this
 * table as container. The "singleLine" separator style, which is also the default, gets a themed
 * line divider.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPTableSection
import com.dradalin.chatsdk.utils.getControlSecondary

internal class ASAPPTableView : ListView, Container {

    override val view: View = this
    override val childrenComponentViews = mutableListOf<ComponentViewInterface>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Returns with no adapter set when content or "sections" is missing; sections that fail to
     * parse are skipped. Example: sections [header H with rows r1, r2] and [no header, row r3]
     * flatten to H, r1, r2, r3 at positions 0 to 3.
     */
    constructor(context: Context, component: Component, componentViewFactory: ComponentViewFactory) : super(context) {
        val content = component.content ?: return
        val sections = content.optJSONArray("sections") ?: return
        val separatorStyle = content.optString("separatorStyle", SEPARATOR_SINGLE_LINE)

        val tableSections = arrayListOf<ASAPPTableSection>()
        val tableComponents = arrayListOf<Component>()
        for (i in 0 until sections.length()) {
            val tableSection = ASAPPTableSection.fromJSON(sections.optJSONObject(i), component.container) ?: continue
            tableSections.add(tableSection)

            tableSection.header?.let { tableComponents.add(it) }
            tableComponents.addAll(tableSection.rows)
        }
        val tableViewAdapter =
            TableViewAdapter(context, ArrayList(tableComponents), this, componentViewFactory)
        adapter = tableViewAdapter

        // Any other separatorStyle value keeps the ListView's default divider.
        if (separatorStyle == SEPARATOR_SINGLE_LINE) {
            val height = resources.getDimensionPixelSize(R.dimen.asapp_divider_height)

            val divider = GradientDrawable().apply {
                shape = GradientDrawable.LINE
                // The stroke width matches the divider height set below, so the line fills the gap
                // between rows.
                setStroke(height, context.getControlSecondary())
            }
            setDivider(divider)
            // setDivider resets dividerHeight to the drawable's intrinsic height, so it is set after.
            dividerHeight = height
        }
    }

    /**
     * Maps list positions directly onto the flattened components; the item id is simply the
     * position.
     */
    class TableViewAdapter(
        private val context: Context,
        private val components: ArrayList<Component>,
        private val container: Container,
        private val componentViewFactory: ComponentViewFactory
    ) :
        BaseAdapter() {

        override fun getCount(): Int {
            return components.count()
        }

        override fun getItem(i: Int): Component {
            return components[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        /**
         * Builds the row for position i from the factory on each call, passing the table as the
         * container.
         */
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {
            return componentViewFactory.getView(context, components[i], container)
        }
    }

    companion object {
        private const val SEPARATOR_SINGLE_LINE = "singleLine"
    }
}
