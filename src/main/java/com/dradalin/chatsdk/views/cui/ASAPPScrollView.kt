/*
 * Wraps a component tree in a vertical scroll container. The component constructor reads the JSON
 * object under "root" from the content, turns it into a child component, registers that with the
 * children adapter and adds the one view the factory builds for it. The other constructors only
 * turn focus off.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface

internal class ASAPPScrollView : ScrollView, ASAPPViewGroupInterface, Container {

    override val view: View = this

    override val childrenComponentViews: MutableList<ComponentViewInterface> = mutableListOf()

    override var childrenAdapter: ASAPPViewChildrenAdapter? = ASAPPViewChildrenAdapter()

    constructor(context: Context) : super(context) {
        isFocusable = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isFocusable = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusable = false
    }

    constructor(context: Context, component: Component, componentViewFactory: ComponentViewFactory) : super(context) {
        isFocusable = false

        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        if (component.content == null) {
            return
        }

        // With no "root" object, or when fromJSON returns null, the constructor stops here and the
        // scroll view stays empty.
        val rootComponentJSON = component.content.optJSONObject("root")
        val rootComponent: Component = Component.fromJSON(rootComponentJSON, component.container)
            ?: return

        childrenAdapter?.add(rootComponent)

        // ScrollView accepts only one direct child, so the whole tree must hang off this single
        // root view.
        val rootView = componentViewFactory.getView(context, rootComponent, this)
        addView(rootView)
    }
}
