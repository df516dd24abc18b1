/*
 * Lays out a stack component's children in a row or column from its JSON content. The component
 * constructor calls init, which reads orientation and turns each entry of items into a Component.
 * It records each one in childrenAdapter and adds the view the factory builds for it. Horizontal
 * stacks then take their gravity from the style's align value.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface

import java.util.ArrayList

import org.json.JSONArray

internal class ASAPPStackView : LinearLayout, ASAPPViewGroupInterface, Container {

    override val view: View = this
    override val childrenComponentViews: MutableList<ComponentViewInterface> = ArrayList()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
        context: Context,
        stackComponent: Component,
        componentViewFactory: ComponentViewFactory,
        isInsideInlineForm: Boolean
    ) : super(context) {
        init(stackComponent, componentViewFactory, isInsideInlineForm)
    }

    /**
     * Every constructor calls this, which replaces childrenAdapter with a new, empty adapter. The
     * declared null initializer runs before any constructor body, so it does not undo this.
     */
    fun init() {
        isFocusable = false
        childrenAdapter = ASAPPViewChildrenAdapter()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        isBaselineAligned = false
    }

    fun init(
        stackComponent: Component?,
        componentViewFactory: ComponentViewFactory,
        isInsideInlineForm: Boolean = false
    ) {
        init()
        stackComponent ?: return

        val stackContent = stackComponent.content ?: return
        val orientation = stackContent.optString("orientation", "vertical")
        // Any value but "horizontal", a missing one included, gives VERTICAL.
        this.orientation = if (orientation != "horizontal") VERTICAL else HORIZONTAL

        val items: JSONArray = stackContent.optJSONArray("items") ?: return
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i)
            // Entries for which fromJSON returns null are skipped, neither recorded nor added, so
            // adapter entries and child views keep the same order and count.
            Component.fromJSON(item, stackComponent.container)?.let {
                childrenAdapter?.add(it)
                // The last argument tells the factory whether the child sits in a horizontal
                // stack.
                val child = componentViewFactory.getView(context, it, this, isInsideInlineForm, this.orientation == HORIZONTAL)
                addView(child)
            }
        }

        if (this.orientation == HORIZONTAL) {
            val align = ComponentStyleProperty.Align.fromString(stackComponent.style.styleStringByType(ComponentStyleProperty.Property.ALIGN))
            // A null or unmatched align keeps LinearLayout's default gravity.
            when (align) {
                ComponentStyleProperty.Align.CENTER -> gravity = Gravity.CENTER
                ComponentStyleProperty.Align.RIGHT -> gravity = Gravity.END
                ComponentStyleProperty.Align.FILL -> gravity = Gravity.FILL_HORIZONTAL
                ComponentStyleProperty.Align.LEFT -> gravity = Gravity.START
                else -> {}
            }
        }
    }

    override var childrenAdapter: ASAPPViewChildrenAdapter? = null
}
