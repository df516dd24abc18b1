/*
 * Shows a component's "sections" as a ListView, flattening each section's optional header and its
 * rows into one ordered list of components. The component constructor parses the sections,
 * collects each header before its rows, and hands the list to an inner BaseAdapter. For every
 * position the adapter asks the factory for a view, with this table as the container. The
 * "singleLine" separator style, which is also the default when the key is missing, draws a line
 * divider in the secondary control color. The Container callbacks are forwarded unchanged.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.annotation.CallSuper
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPTableSection
import com.dradalin.chatsdk.utils.getControlSecondary

internal class ASAPPTableView : ListView, Container {

    override val view: View = this

    companion object {
        private const val SEPARATOR_SINGLE_LINE = "singleLine"
    }

    override val childrenComponentViews: MutableList<ComponentViewInterface> = ArrayList()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * If the content or its "sections" array is missing, no adapter is set and the list shows
     * nothing.
     */
    constructor(
        context: Context,
        component: Component,
        componentViewFactory: ComponentViewFactory
    ) : super(context) {
        val content = component.content ?: return
        val sections = content.optJSONArray("sections") ?: return
        // Any value other than "singleLine" leaves the ListView's own divider in place.
        val separatorStyle = content.optString("separatorStyle", SEPARATOR_SINGLE_LINE)

        val sectionList = ArrayList<ASAPPTableSection>()

        val components: MutableList<Component> = ArrayList()
        // e.g. sections [{header H, rows R1,R2},{rows R3}] become positions H, R1, R2, R3.
        for(i in 0 until sections.length()) {
            // A section for which fromJSON returns null is skipped along with all of its rows.
            val section = sections.optJSONObject(i).let { sectionJson ->
                ASAPPTableSection.fromJSON(sectionJson, component.container)
            } ?: continue
            sectionList.add(section)
            section.header?.let {
                components.add(it)
            }
            components.addAll(section.rows)
        }

        val componentList = ArrayList<Component>()
        // The list is copied into an ArrayList because that is the type the adapter takes.
        componentList.addAll(components)

        adapter = TableViewAdapter(context, componentList, this, componentViewFactory)
        if(separatorStyle == SEPARATOR_SINGLE_LINE) {
            // The same dimension sets both the stroke width and dividerHeight, so the drawn line
            // fits the space it gets.
            val height = resources.getDimensionPixelSize(R.dimen.asapp_divider_height)
            val divider = GradientDrawable()
            divider.shape = GradientDrawable.LINE
            divider.setStroke(height, context.getControlSecondary())
            setDivider(divider)
            dividerHeight = height
        }
    }

    override fun add(cvi: ComponentViewInterface) {
        super.add(cvi)
    }

    @CallSuper
    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        super.onApiError(event)
    }

    @CallSuper
    override fun onCUIActionStarted(action: ASAPPAction) {
        super.onCUIActionStarted(action)
    }

    @CallSuper
    override fun onCUIActionCompleted(action: ASAPPAction) {
        super.onCUIActionCompleted(action)
    }

    @CallSuper
    override fun reactToMissingInput() {
        super.reactToMissingInput()
    }

    inner class TableViewAdapter(
        private val context: Context,
        private val components: ArrayList<Component>,
        private val container: Container,
        private val componentViewFactory: ComponentViewFactory
    ) : BaseAdapter() {

        override fun getCount() = components.size

        override fun getItem(position: Int): Component = components[position]

        /**
         * A row's position doubles as its id.
         */
        override fun getItemId(position: Int) = position.toLong()

        /**
         * convertView is ignored, so the factory builds a new view every time a row is displayed,
         * scrolling included.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View? {
            val component = components[position]
            return componentViewFactory.getView(context, component, container)
        }
    }
}
