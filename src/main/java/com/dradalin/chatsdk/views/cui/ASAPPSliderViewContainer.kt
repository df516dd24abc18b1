/*
 * Builds a vertical form input from an optional value label, a slider and an error line, and
 * reports the slider's value through the input interface. Moving the slider rewrites the label and
 * hides any error. The error text view is created lazily and attaches itself to the container on
 * first use, after the views added in the constructor. An API error that names this input shows a
 * message, as does a missing value on a required field. Starting an action clears the error.
 */
package com.dradalin.chatsdk.views.cui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatTextView
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.getErrorColor
import org.json.JSONObject

@SuppressLint("ViewConstructor")
internal class ASAPPSliderViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ASAPPInputViewInterface, Container, ApiErrorListener, ActionStartedListener, MissingInputListener {

    override val view: View = this
    override val childrenComponentViews: MutableList<ComponentViewInterface> = mutableListOf()

    private var sliderView: ASAPPSRSV2SliderView? = null
    private var labelView: TextView? = null
    private var component: Component? = null
    private val errorTextView: AppCompatTextView by lazy {
        AppCompatTextView(context, null, R.style.ASAPPInputErrorStyle)
            .apply {
                visibility = View.GONE
                setTextColor(context.getErrorColor())
                @Suppress("DEPRECATION")
                setTextAppearance(R.style.ASAPPInputErrorStyle)

                val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.asapp_spinner_dropdown_item_vertical_padding)
                // Inside apply, addView resolves to this container's method and `this` is the new
                // text view, so initialising the property also attaches it.
                addView(this, RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        topMargin = verticalPadding
                        bottomMargin = verticalPadding
                    })
            }
    }

    /**
     * If content is null the constructor stops early, leaving component and sliderView null. Then
     * id, name and value read as null, isValueFilled is false, and the container keeps
     * LinearLayout's default horizontal orientation with no children.
     */
    constructor(context: Context, component: Component, componentViewFactory: ComponentViewFactory) : this(context) {

        if (component.content == null) {
            return
        }
        this.component = component
        orientation = VERTICAL
        sliderView = ASAPPSRSV2SliderView(context, this.component)

        // optional label showing the slider's current value
        val labelJSON: JSONObject? = component.content.optJSONObject("label")
        if (labelJSON != null) {
            val labelComponent = Component.fromJSON(labelJSON, component.container)
            if (labelComponent != null) {
                // label view
                val view = componentViewFactory.getView(context, labelComponent, this)
                // The factory's view is kept only if it is a TextView. Any other view type is
                // neither added nor updated, so no label shows.
                if (view is TextView) {
                    this.labelView = view
                }
                labelView?.let { addView(it) }
                labelView?.text = sanitizeValue(sliderView?.value)
            }
        }

        sliderView!!.also { sliderView ->
            sliderView.setThumbOffset(0)
            addView(sliderView)
            sliderView.setOnSeekBarChangeListener(object : ASAPPSRSV2SliderView.SliderBarChangedListener() {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    super.onProgressChanged(seekBar, progress, fromUser)

                    labelView?.apply {
                        text = sanitizeValue(sliderView.value)
                    }

                    // Any progress change, from the user or from code, clears a shown error. The
                    // first call also creates and attaches the error view.
                    hideInputError()
                }
            })
        }

        // Children get focus first; the container only takes it when none of them does
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }

    private fun hideInputError() {
        errorTextView.visibility = View.GONE
    }

    private fun displayInputError(errorMessage: String) {
        if (errorTextView != null) {
            errorTextView.text = errorMessage
            errorTextView.visibility = View.VISIBLE
        } else {
            ASAPPLog.w("DateInput", "Why is this null")
        }
    }

    // region ASAPPInputViewInterface
    override val asappId: String?
        get() = component?.id
    override val name: String?
        get() = component?.name
    override val value: Any?
        get() = sliderView?.value
    override fun isValueFilled(): Boolean = sliderView?.isValueFilled() ?: false
    // endregion

    // region Container
    override fun add(cvi: ComponentViewInterface) {
        super<Container>.add(cvi)
    }
    // endregion

    // region ApiErrorListener
    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        super<Container>.onApiError(event)
        // The input's name is the key into the invalid-input map. If the response has no entry for
        // it, or no map at all, any shown error is cleared. For example, {"amount": "Too high"}
        // with name "amount" shows "Too high".
        val invalidInputUpdate = event.apiError?.invalidInputs?.get(name)
        if (invalidInputUpdate == null) {
            hideInputError()
        } else {
            displayInputError(invalidInputUpdate)
        }
    }
    // endregion

    // region ActionStartedListener
    override fun onCUIActionStarted(action: ASAPPAction) {
        super<Container>.onCUIActionStarted(action)

        hideInputError()
    }

    @CallSuper
    override fun onCUIActionCompleted(action: ASAPPAction) {
        super<Container>.onCUIActionCompleted(action)
    }
    // endregion

    // region MissingInputListener

    override fun reactToMissingInput() {
        super<Container>.reactToMissingInput()

        // Shows the localized required message only when the component is marked required and the
        // slider reports no value. An optional or filled slider leaves the error line as it is.
        if (component?.isRequired == true && !isValueFilled()) {
            displayInputError(context.getString(R.string.asapp_form_required_field))
        }
    }
    // endregion

    fun sanitizeValue(value: Any?): String {
        // A null value is shown as "0" and anything else goes through toString, so 42 becomes
        // "42".
        return value?.toString() ?: "0"
    }
}
