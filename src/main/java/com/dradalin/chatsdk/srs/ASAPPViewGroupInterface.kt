package com.dradalin.chatsdk.srs

import android.view.View
import com.dradalin.chatsdk.components.Component

/**
 * A component view that lays out child components, which it keeps in [childrenAdapter].
 */
internal interface ASAPPViewGroupInterface {
    val view: View
    var childrenAdapter: ASAPPViewChildrenAdapter?
}

/**
 * The child components of a component view group, in display order.
 */
internal class ASAPPViewChildrenAdapter {
    private val items = mutableListOf<Component>()

    val components: List<Component> get() = items

    fun add(component: Component) {
        items.add(component)
    }
}
