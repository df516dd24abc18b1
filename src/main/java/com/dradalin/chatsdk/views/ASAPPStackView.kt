/*
 * A LinearLayout that builds its children from a Component's JSON content. Every constructor runs
 * init(), which clears focusability, installs a new childrenAdapter and sets match-parent width
 * with wrap-content height. Only the component constructor goes on to read the orientation and the
 * "items" array. Each item is parsed into a Component, recorded in childrenAdapter and turned into
 * a child view by the factory, in that order. Horizontal stacks also map the style's alignment to
 * gravity.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentStyle.Align
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface

class ASAPPStackView :
    LinearLayout,
    ASAPPViewGroupInterface,
    Container {
    /**
     * Each call to init() replaces this with a new adapter; components are added in the same order
     * as their child views.
     */
    override var childrenAdapter: ASAPPViewChildrenAdapter? = null
    override val view: View = this
    override val childrenComponentViews = ArrayList<ComponentViewInterface>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        stackComponent: Component,
        componentViewFactory: ComponentViewFactory,
        isInsideInlineForm: Boolean
    ) : super(
        context
    ) {
        init(stackComponent, componentViewFactory, isInsideInlineForm)
    }

    fun init() {
        isFocusable = false

        childrenAdapter = ASAPPViewChildrenAdapter()
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun init(
        stackComponent: Component?,
        componentViewFactory: ComponentViewFactory,
        isInsideInlineForm: Boolean = false
    ) {
        init()

        // Guard
        if (stackComponent?.content == null) {
            // With no component or content, only the base setup from init() applies: there are no
            // children and the orientation is left as it was.
            return
        }

        // Set orientation
        orientation = if (stackComponent.content.optString("orientation", "vertical") == "horizontal") {
            LinearLayout.HORIZONTAL
        } else {
            LinearLayout.VERTICAL
        }

        // Create child views
        val itemsContent = stackComponent.content.optJSONArray("items")
        if (itemsContent != null) {
            for (i in 0 until itemsContent.length()) {
                // Items are parsed with the stack's own classStyles and container. When fromJSON
                // returns null for an entry, that entry is skipped, so it reaches neither the
                // adapter nor the view list.
                val itemComponent = Component.fromJSON(
                    itemsContent.optJSONObject(i),
                    stackComponent.classStyles,
                    stackComponent.container
                )
                if (itemComponent != null) {
                    childrenAdapter?.add(itemComponent)
                    // The last argument tells the factory whether this stack lays its children out
                    // side by side.
                    addView(
                        componentViewFactory.getView(
                            context,
                            itemComponent,
                            this,
                            isInsideInlineForm,
                            orientation == LinearLayout.HORIZONTAL
                        )
                    )
                }
            }

            // Multi-column
            if (orientation == LinearLayout.HORIZONTAL) {
                // Alignment is applied only to horizontal stacks that have an items array; any
                // other alignment value leaves gravity unchanged.
                when (stackComponent.style.align) {
                    Align.CENTER -> gravity = Gravity.CENTER
                    Align.RIGHT -> gravity = Gravity.END
                    Align.FILL -> gravity = Gravity.FILL_HORIZONTAL
                    Align.LEFT -> gravity = Gravity.START
                    else -> Unit
                }
            }
        }
    }

}
