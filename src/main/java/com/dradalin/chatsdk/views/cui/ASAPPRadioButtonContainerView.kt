/*
 * Builds a single-choice group from a server-described component. The Component constructor parses
 * its "root" JSON into one child view through the factory, then checks the items whose value
 * matches the component's value. Item views report a selection by calling setValue on their
 * nearest container ancestor, which stores the value, re-checks every nested item and clears any
 * error. A lazily created text view shows errors from API validation or a missing required value,
 * and hides them when an action starts or a value is set.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface
import com.dradalin.chatsdk.utils.getErrorColor

internal class ASAPPRadioButtonContainerView : RadioGroup,
    ASAPPInputViewInterface, ASAPPViewGroupInterface,
    Container, ActionStartedListener,
    ApiErrorListener, MissingInputListener
{
    // Stays null when the component has no content or no "root" object, which makes
    // updateChildrenForCurrentValue return early.
    override var childrenAdapter: ASAPPViewChildrenAdapter? = null
    private var component: Component? = null

    // Created on first access, and that access also appends it as the last child of this group, so
    // even hideInputError creates it, for example when an action starts.
    private val errorTextView by lazy {
        AppCompatTextView(context, null/*attrs*/, R.style.ASAPPInputErrorStyle).also {
            val errorViewVerticalMargin = context.resources
                    .getDimensionPixelSize(R.dimen.asapp_spinner_dropdown_item_vertical_padding)
            it.apply {
                visibility = View.GONE
                setTextColor(context.getErrorColor())
                setTextAppearance(R.style.ASAPPInputErrorStyle)
            }
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = errorViewVerticalMargin
                bottomMargin = errorViewVerticalMargin
            })
        }
    }

    override val view: View = this
    override val childrenComponentViews: MutableList<ComponentViewInterface> = mutableListOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, containerComponent: Component, componentViewFactory: ComponentViewFactory) :
            super(context) {
        init(containerComponent, componentViewFactory)
    }

    private fun init(containerComponent: Component, componentViewFactory: ComponentViewFactory) {
        // Without content or a "root" object the group stays empty and component stays null, so
        // name, value and the required check all read null.
        val content = containerComponent.content ?: return
        val rootJSONObject = content.optJSONObject("root") ?: return
        this.component = containerComponent
        this.childrenAdapter = ASAPPViewChildrenAdapter()
        Component.fromJSON(rootJSONObject, containerComponent.container)?.let {
            childrenAdapter?.add(it)
            addView(componentViewFactory.getView(context, it, this))
        }
        updateChildrenForCurrentValue()
    }

    // Walks the view tree depth-first so items wrapped in layouts are reached. An item is checked
    // only when its component value is non-null and equals currentValue, and all others are
    // unchecked. Example: items "a" and "b" with currentValue "b" leave only "b" checked, and
    // currentValue null checks none.
    private fun setRadioViewsCheckedAndGetOptions(viewGroup: ViewGroup, currentValue: Any?) {
        (0 until viewGroup.childCount).map { viewGroup.getChildAt(it) }.forEach {
            when (it) {
                is ASAPPRadioButtonItemView -> {
                    val component = it.component
                    it.setChecked(component?.value != null && component.value == currentValue)
                }
                is ViewGroup ->
                    setRadioViewsCheckedAndGetOptions(it, currentValue)
            }
        }
    }

    private fun updateChildrenForCurrentValue() {
        if (component == null || childrenAdapter == null) return
        setRadioViewsCheckedAndGetOptions(this, component?.value)
    }

    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        super<Container>.onApiError(event)
        // Errors are keyed by this input's name, and when the event has none for it, a message
        // left from before is hidden.
        val errorMessage = event.apiError?.invalidInputs?.get(name)
        if (errorMessage == null) {
            hideInputError()
        } else {
            displayInputError(errorMessage)
        }
    }

    override fun onCUIActionStarted(action: ASAPPAction) {
        super<Container>.onCUIActionStarted(action)
        hideInputError()
    }

    override fun reactToMissingInput() {
        super<Container>.reactToMissingInput()
        // Only a required input with no value gets the message; otherwise the current error state
        // is left as it is.
        if (component?.isRequired == true && !isValueFilled()) {
            val errorMessage = context.getString(R.string.asapp_form_required_field)
            displayInputError(errorMessage)
        }
    }

    override fun add(cvi: ComponentViewInterface) {
        super<Container>.add(cvi)
    }

    override val asappId: String? get() = component?.id

    override val name: String? get() = component?.name

    override val value: Any? get() = component?.value

    // Any non-null value counts as filled.
    override fun isValueFilled(): Boolean {
        return value != null
    }

    // Called by an item view on click. The value must be stored first because the re-check pass
    // reads component.value.
    override fun setValue(value: Any?) {
        component?.value = value
        updateChildrenForCurrentValue()
        hideInputError()
    }

    private fun displayInputError(errorMessage: String) {
        errorTextView?.apply {
            text = errorMessage
            visibility = View.VISIBLE
        } ?: ASAPPLog.w(TAG, "Why is this null")
    }

    private fun hideInputError() {
        errorTextView?.visibility = View.GONE
    }

    companion object {
        private const val TAG = "ASAPPRadioButtonContainerView"
    }
}
