/*
 * A row that builds one child view from the "root" object in its component's content, registers
 * that child in a children adapter, and reacts to clicks in one of two modes picked by the
 * constructor. In radio mode it finds the nearest enclosing ASAPPRadioButtonContainerView and
 * passes its component value to it. In check-box mode it flips component.isChecked and toggles its
 * Checkable descendants. In both modes it then requests an accessibility announcement built from
 * the view's tag. setCheckableState keeps the component state and the descendant widgets in step,
 * and it also fills the tag from the label text.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Checkable
import android.widget.LinearLayout
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentType
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface
import com.dradalin.chatsdk.utils.AccessibilityUtil

internal open class ASAPPRadioButtonItemView : LinearLayout, ASAPPViewGroupInterface, Container {
    /**
     * Assigned only once init has found non-null content, so it stays null for the platform
     * constructors and for content-less components.
     */
    var component: Component? = null
        private set
    override val childrenComponentViews: List<ComponentViewInterface> = mutableListOf()
    override var childrenAdapter: ASAPPViewChildrenAdapter? = null
    override val view: View = this
    /**
     * Left null by the platform constructors, which also never call init, so such a view has no
     * children and no click listener.
     */
    private var type: ComponentType? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Without an explicit type, the row behaves as a radio item.
     */
    constructor(context: Context, component: Component, componentViewFactory: ComponentViewFactory) : super(context) {
        type = ComponentType.RADIO_BUTTON_ITEM
        init(component, componentViewFactory)
    }

    constructor(
        context: Context,
        component: Component,
        type: ComponentType,
        componentViewFactory: ComponentViewFactory
    ) : super(context) {
        this.type = type
        init(component, componentViewFactory)
    }

    protected open fun hideError() {}

    private fun init(component: Component, componentViewFactory: ComponentViewFactory) {
        // Returns before component is assigned, so the view stays empty and setChecked only walks
        // an empty tree.
        val content = component.content ?: return
        this.component = component
        // Without a "root" object the component is kept, but no child is added and no click
        // listener is installed.
        content.optJSONObject("root")?.let { rootContainer ->
            childrenAdapter = ASAPPViewChildrenAdapter()

            // If fromJSON yields null the adapter stays empty, but the click listener below is
            // still installed.
            Component.fromJSON(rootContainer, component.classStyles, component.container)?.let { radioButtonItemComponent ->
                childrenAdapter!!.add(radioButtonItemComponent)
                addView(componentViewFactory.getView(context, radioButtonItemComponent, this))
            }
            setOnClickListener {
                childrenAdapter ?: return@setOnClickListener

                // The type is read at click time, and any type other than the two item types makes
                // a click do nothing.
                if (type == ComponentType.RADIO_BUTTON_ITEM) {
                    processRadioButtonItemClicked()
                    announceSelected()
                } else if (type == ComponentType.CHECK_BOX_ITEM) {
                    toggleChecked()
                    announceToggled()
                }
            }
        }
    }

    /**
     * Checks every ancestor rather than only the direct parent, so the row can be nested inside
     * other groups under the container.
     */
    private fun getContainerView(): ASAPPRadioButtonContainerView? {
        var parentView: ViewParent? = parent
        while (parentView != null) {
            if (parentView is ASAPPRadioButtonContainerView) {
                return parentView
            }
            parentView = parentView.parent
        }

        return null
    }

    private fun processRadioButtonItemClicked() {
        if (component == null) {
            return
        }
        val containerView = getContainerView()
        if (containerView == null) {
            ASAPPLog.d(TAG, "Unable to fetch container.")
        } else {
            // component.value may be null, and it is passed on as is.
            containerView.setValue(component?.value)
        }
    }

    private fun announceSelected() {
        val announcement = context.getString(R.string.asapp_accessibility_radio_button_selected, tag?.toString())
        AccessibilityUtil.requestAnnouncement(this, this, announcement)
    }

    private fun announceToggled() {
        // Runs after toggleChecked, so it reads the already flipped state and announces the new
        // one.
        val isChecked = component?.isChecked ?: false
        val resourceToAnnounceStateChanged = if (isChecked) {
            R.string.asapp_accessibility_radio_button_checked
        } else {
            R.string.asapp_accessibility_radio_button_unchecked
        }
        val tagText = tag?.toString() ?: ""
        val announcement = context.getString(resourceToAnnounceStateChanged, tagText)
        AccessibilityUtil.requestAnnouncement(this, this, announcement)
    }

    // Walks the view tree: radio buttons get the given state, other checkables are toggled,
    // and the label text becomes this view's tag.
    private fun setCheckableState(vg: ViewGroup, checked: Boolean, type: ComponentType) {
        (0 until vg.childCount).map { vg.getChildAt(it) }.forEach {
            // Checkable is tested before ViewGroup, so a checkable group is changed but not
            // searched further.
            if (it is Checkable) {
                if (type == ComponentType.RADIO_BUTTON) {
                    it.isChecked = checked
                } else {
                    it.toggle()
                }
            } else if (it is ASAPPLabelView) {
                // When there are several labels, the last one visited sets the tag.
                tag = it.text
            } else if (it is ViewGroup) {
                setCheckableState(it, checked, type)
            }
        }
    }

    /**
     * With isChecked false, the component becomes true and every Checkable descendant is toggled
     * once, so the widgets match only if they matched before.
     */
    private fun toggleChecked() {
        val isChecked = component?.isChecked ?: false
        component?.isChecked = !isChecked
        // The true argument has no effect here, because for a non-RADIO_BUTTON type every
        // Checkable is toggled.
        setCheckableState(this, true, ComponentType.CHECK_BOX_ITEM)
        // A no-op in this class, and a hook that subclasses can override.
        hideError()
    }

    /**
     * Unlike a toggle, this sets the same explicit state on the component and on each Checkable
     * descendant, so calling it twice gives the same result.
     */
    fun setChecked(checked: Boolean) {
        component?.isChecked = checked

        setCheckableState(this, checked, ComponentType.RADIO_BUTTON)
    }

    companion object {
        private const val TAG = "ASAPPRadioButtonItemView"
    }
}
