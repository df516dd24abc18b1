/*
 * Is a RadioGroup that renders a component's "root" JSON child through a ComponentViewFactory and
 * keeps radio items nested anywhere inside it checked to match the component's value. Setting a
 * value stores it on the component, rechecks the items and hides any error. Error text shows in a
 * TextView added lazily: on an API error with a message for this input's name, or on a
 * missing-input check when the component is required but has no value; a performed action hides
 * it. Each event handler first runs the Container default before reacting.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.annotation.CallSuper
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

internal class ASAPPRadioButtonContainerView : RadioGroup, ASAPPInputViewInterface,
    ASAPPViewGroupInterface, Container,
    ActionPerformedListener,
    ApiErrorListener,
    MissingInputListener {

    /**
     * Created and appended as a child on first access, which includes hideInputError, so it sits
     * after the rendered content.
     */
    private val errorTextView: AppCompatTextView by lazy {
        val textView = AppCompatTextView(
            context, null,
            R.style.ASAPPInputErrorStyle
        ).apply {
            visibility = View.GONE
            setTextColor(this@ASAPPRadioButtonContainerView.context.getErrorColor())
            // setTextAppearance(int) needs API 23. Older releases use the overload that takes a
            // Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.ASAPPInputErrorStyle)
            } else {
                @Suppress("DEPRECATION")
                setTextAppearance(this@ASAPPRadioButtonContainerView.context, R.style.ASAPPInputErrorStyle)
            }
        }
        // Vertical margin around the error TextView.
        val errorTextViewVerticalPadding = context.resources.getDimensionPixelSize(
            R.dimen.asapp_spinner_dropdown_item_vertical_padding
        )
        // Inside RadioGroup, LayoutParams is RadioGroup.LayoutParams; the same dimension sets the
        // margin above and below the error text.
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = errorTextViewVerticalPadding
            bottomMargin = errorTextViewVerticalPadding
            addView(textView, this)
        }
        textView
    }

    /**
     * Stays null unless init finds a "root" object; asappId, name and getValue then return null.
     */
    private var component: Component? = null

    /**
     * These two constructors skip init, so component and childrenAdapter stay null and value
     * updates only hide the error.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        containerComponent: Component,
        componentViewFactory: ComponentViewFactory
    ) : super(context) {
        init(containerComponent, componentViewFactory)
    }

    private fun init(containerComponent: Component, componentViewFactory: ComponentViewFactory) {
        // Without a "root" object nothing is set: no component, no adapter and no child views.
        containerComponent.content?.optJSONObject("root")?.let { root ->
            component = containerComponent
            childrenAdapter = ASAPPViewChildrenAdapter()

            // If fromJSON returns null, no child view is added, but the adapter exists and the
            // checked-state pass still runs.
            Component.fromJSON(
                root,
                containerComponent.classStyles,
                containerComponent.container
            )?.let { component ->
                childrenAdapter?.add(component)
                addView(componentViewFactory.getView(context, component, this))
            }

            // Applies any value already on the component to the newly built radio items.
            updateChildrenForCurrentValue()
        }
    }

    /**
     * Recurses into every ViewGroup that is not a radio item; an item is checked only when its own
     * value is non-null and equals currentValue. For example, with value "b", the item holding "b"
     * is checked and the one holding "a" is unchecked, and a null value unchecks them all.
     */
    @Suppress("ComplexMethod")
    private fun setRadioViewsCheckedAndGetOptions(viewGroup: ViewGroup, currentValue: Any?) {
        // Walk the child views recursively, checking the radio item matching the current value.
        (0 until viewGroup.childCount)
            .map { viewGroup.getChildAt(it) }
            .forEach { child ->
                if (child is ASAPPRadioButtonItemView) {
                    child.setChecked(
                        child.component?.value != null &&
                            child.component?.value == currentValue
                    )
                } else if (child is ViewGroup) {
                    setRadioViewsCheckedAndGetOptions(child, currentValue)
                }
            }
    }

    /**
     * Both fields are set together in init, so this skips views that were never given a component.
     */
    private fun updateChildrenForCurrentValue() {
        if (component != null && childrenAdapter != null) {
            setRadioViewsCheckedAndGetOptions(this, component?.value)
        }
    }

    private fun displayInputError(errorMessage: String?) {
        errorTextView?.let { view ->
            view.text = errorMessage
            view.visibility = View.VISIBLE
        } ?: ASAPPLog.w(TAG, "Why is this null")
    }

    private fun hideInputError() {
        errorTextView?.visibility = View.GONE
    }

    override var childrenAdapter: ASAPPViewChildrenAdapter? = null

    override val childrenComponentViews = mutableListOf<ComponentViewInterface>()
    override fun add(componentViewInterface: ComponentViewInterface) {
        super<Container>.add(componentViewInterface)
    }

    override val view: View
        get() = this

    override val asappId: String?
        get() = component?.id

    override val name: String?
        get() = component?.name

    override fun getValue(): Any? {
        return component?.value
    }

    /**
     * Order matters: the value is stored before the recheck reads it, and any stale error is then
     * cleared.
     */
    override fun setValue(value: Any?) {
        component?.value = value
        updateChildrenForCurrentValue()
        hideInputError()
    }

    /**
     * Any non-null value counts as filled.
     */
    override fun isValueFilled(): Boolean {
        return getValue() != null
    }

    @CallSuper
    override fun reactToActionCompleted(eventAction: ASAPPAction) {
        super<Container>.reactToActionCompleted(eventAction)
    }

    override fun reactToActionPerformed() {
        super<Container>.reactToActionPerformed()
        hideInputError()
    }

    /**
     * Looks up this input's name among the invalid inputs; if there is no API error or no entry
     * for the name, an earlier message is hidden.
     */
    override fun reactToApiError(event: ApiRequestErrorChatRepositoryEvent) {
        super<Container>.reactToApiError(event)
        event.apiError?.invalidInputs?.get(name)?.let { message ->
            displayInputError(message)
        } ?: hideInputError()
    }

    /**
     * The error is shown only when the component is required and has no value; otherwise any
     * current error text is left as it is.
     */
    override fun reactToMissingInput() {
        super<Container>.reactToMissingInput()
        // only show error if the input is empty and it's required.
        if (component?.isRequired == true && !isValueFilled()) {
            displayInputError(context.getString(R.string.asapp_form_required_field))
        }
    }

    companion object {
        private val TAG = ASAPPRadioButtonContainerView::class.java.simpleName
    }
}
