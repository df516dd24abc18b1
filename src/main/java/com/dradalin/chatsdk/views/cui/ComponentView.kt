/*
 * A full-width vertical LinearLayout that hosts the view built for one SRS component tree.
 * setSRSComponentDataAndAdapter replaces earlier content: it stores the data, installs a fresh
 * children adapter, asks the factory to build the root component's view with this as its
 * container, and adds that view. As a Container it relays action, API error and missing-input
 * events to the entries in childrenComponentViews. All three constructors run the same setup.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.AccessibilityUtil

internal class ComponentView : LinearLayout, ASAPPViewGroupInterface, Container {

    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        // Fix accessibility: Shift focus to the ComponentView level.
        isFocusable = false
        isFocusableInTouchMode = false
        AccessibilityUtil.makeViewAccessible(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        // Fix accessibility: Shift focus to the ComponentView level.
        isFocusable = false
        isFocusableInTouchMode = false
        AccessibilityUtil.makeViewAccessible(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        // Fix accessibility: Shift focus to the ComponentView level.
        isFocusable = false
        isFocusableInTouchMode = false
        AccessibilityUtil.makeViewAccessible(this)
    }

    /**
     * Replaced by a new adapter on every setSRSComponentDataAndAdapter call.
     */
    override var childrenAdapter: ASAPPViewChildrenAdapter? = null

    var srsComponentData: SRSComponentData? = null
        private set

    override val view: View = this

    /**
     * setSRSComponentDataAndAdapter does not clear this list, so entries added through add remain
     * across reloads.
     */
    override val childrenComponentViews: MutableList<ComponentViewInterface> = mutableListOf()

    /**
     * Recomputed on each read by a depth-first search; null when no leaf view is accessible.
     */
    val firstAccessibleChild: View? get() = getFirstAccessibleChild()

    fun setSRSComponentDataAndAdapter(
        srsComponentData: SRSComponentData,
        componentViewFactory: ComponentViewFactory,
        isInsideInlineForm: Boolean = false
    ) {
        this.srsComponentData = srsComponentData
        // Drops the previous root view so only the new one is shown.
        removeAllViews()
        val adapter = ASAPPViewChildrenAdapter()
        childrenAdapter = adapter
        // With a null rootComponent the view stays empty, though the data and the new adapter are
        // still set.
        srsComponentData.rootComponent?.let {
            adapter.add(it)
            // isInsideHorizontalLayout is false unless orientation was changed after construction,
            // since every constructor sets VERTICAL.
            val view = componentViewFactory.getView(
                context,
                it,
                this,
                isInsideInlineForm = isInsideInlineForm,
                isInsideHorizontalLayout = orientation == LinearLayout.HORIZONTAL,
            )
            (view.parent as ViewGroup?)?.removeView(view)
            // addView throws for a view that still has a parent, which is why the returned view is
            // detached just above.
            addView(view)
        }
    }
}
