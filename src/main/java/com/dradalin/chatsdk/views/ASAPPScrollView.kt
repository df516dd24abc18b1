/*
 * A scroll container that builds its single scrollable child from a component description. The
 * component constructor reads the "root" object of the component's content and turns it into a
 * child component that shares the parent's class styles and container. It records that child with
 * the children adapter, then adds the view the factory produces for it, passing this container as
 * parent. The other constructors only turn off focusability.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface

class ASAPPScrollView : ScrollView, ASAPPViewGroupInterface, Container {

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

    constructor(
        context: Context,
        component: Component,
        componentViewFactory: ComponentViewFactory
    ) : super(context) {
        isFocusable = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // Without content nothing is built and the view stays empty; a root that yields no
        // component is skipped by the null check below.
        component.content ?: return
        val rootComponent = Component.fromJSON(
            component.content?.optJSONObject("root"),
            component.classStyles,
            component.container
        )

        if (rootComponent != null) {
            childrenAdapter?.add(rootComponent)
            addView(componentViewFactory.getView(context, rootComponent, this))
        }
    }
}
