/*
 * A vertical form input that stacks an optional label showing the slider's current value, the
 * slider itself, and an error line added on first use. The component constructor runs init, which
 * builds the slider and label and wires a progress listener; value and fill state are read from
 * the slider. Error display follows three callbacks, each first forwarding to Container's default:
 * API errors keyed by this input's name, a performed action, and missing input. Moving the slider
 * also hides any shown error.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.getErrorColor

class ASAPPSliderViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =
        0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
),
    ASAPPInputViewInterface, Container, ApiErrorListener, ActionPerformedListener, MissingInputListener {

    override val view: View = this
    override val childrenComponentViews: MutableList<ComponentViewInterface> = mutableListOf()
    private var component: Component? = null
    private var sliderView: ASAPPSRSV2SliderView? = null
    private var labelView: TextView? = null

    /**
     * Both id and name come from the component, so they read null until init has stored it.
     */
    override val asappId: String? get() = this.component?.id

    override val name: String? get() = this.component?.name

    /**
     * Reads come from the slider; assigning has no effect.
     */
    override var value: Any?
        set(_) = Unit
        get() = this.sliderView?.value

    /**
     * False before init, when there is no slider yet.
     */
    override val isValueFilled: Boolean get() = this.sliderView?.isValueFilled ?: false

    /**
     * Created and added as a child on first access, after the slider, so it sits below it; hidden
     * until an error message is set.
     */
    private val errorTextView: AppCompatTextView by lazy {
        val view = AppCompatTextView(context, null, R.style.ASAPPInputErrorStyle)
        view.visibility = View.GONE
        view.setTextColor(context.getErrorColor())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setTextAppearance(R.style.ASAPPInputErrorStyle)
        }
        // The same dimension serves as both top and bottom margin.
        val margin = context.resources.getDimensionPixelSize(R.dimen.asapp_spinner_dropdown_item_vertical_padding)
        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = margin
        params.bottomMargin = margin
        this.addView(view, params)
        view
    }

    constructor(
        context: Context,
        component: Component,
        componentViewFactory: ComponentViewFactory
    ) : this(context) {
        init(component, componentViewFactory)
    }

    override fun reactToApiError(event: ApiRequestErrorChatRepositoryEvent) {
        super<Container>.reactToApiError(event)
        // Looks up this input's name among the invalid inputs; a missing apiError, map or entry
        // hides the error, so a response that no longer flags this field clears an earlier
        // message.
        val error = event.apiError?.invalidInputs?.get(this.name)
        when (error) {
            null -> hideInputError()
            else -> displayInputError(error)
        }
    }

    override fun reactToActionPerformed() {
        super<Container>.reactToActionPerformed()
        hideInputError()
    }

    override fun reactToMissingInput() {
        super<Container>.reactToMissingInput()
        // Only a required input whose slider reports no value gets the required-field message;
        // optional or filled inputs leave the current error state unchanged.
        if (this.component?.isRequired == true && !this.isValueFilled) {
            val errorMessage = context.getString(R.string.asapp_form_required_field)
            displayInputError(errorMessage)
        }
    }

    private fun displayInputError(errorMessage: String) {
        val view = this.errorTextView
        if (view != null) {
            view.text = errorMessage
            view.visibility = View.VISIBLE
        } else {
            ASAPPLog.w("DateInput", "Why is this null")
        }
    }

    private fun hideInputError() {
        this.errorTextView?.visibility = View.GONE
    }

    private fun init(
        component: Component,
        componentViewFactory: ComponentViewFactory
    ) {
        // Without content the view stays empty and component stays null, so asappId, name and
        // value read null.
        component.content ?: return
        this.component = component
        orientation = VERTICAL
        this.sliderView = ASAPPSRSV2SliderView(context, component)

        // The label is optional; it is kept only when the factory returns a TextView, and its text
        // starts as the slider's current value.
        val labelJson = component.content?.optJSONObject("label")
        labelJson?.let {
            val labelComponent = Component.fromJSON(it, component.classStyles, component.container)
            if (labelComponent != null) {
                val labelView = componentViewFactory.getView(context, labelComponent, this)
                if (labelView is TextView) {
                    this.labelView = labelView
                }
                this.labelView?.let { this.addView(it) }
                this.labelView?.text = sanitizeValue(this.sliderView?.value)
            }
        }
        // The slider is added after the label, so it appears beneath it; the non-null assertions
        // rely on the assignment a few lines above.
        this.sliderView!!.thumbOffset = 0
        addView(this.sliderView)
        // Each progress change refreshes the label text and clears any error, because the input
        // has now been touched.
        this.sliderView!!.setOnSeekBarChangeListener(object : ASAPPSRSV2SliderView.SliderBarChangedListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                super.onProgressChanged(seekBar, progress, fromUser)
                this@ASAPPSliderViewContainer.labelView?.text =
                    sanitizeValue(this@ASAPPSliderViewContainer.sliderView?.value)
                this@ASAPPSliderViewContainer.hideInputError()
            }
        })

        this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /**
     * Null becomes "0"; any other value uses toString, so 7 gives "7".
     */
    fun sanitizeValue(value: Any?): String {
        return value?.toString() ?: "0"
    }
}
