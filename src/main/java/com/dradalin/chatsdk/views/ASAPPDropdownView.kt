/*
 * Shows a form dropdown built from a component's JSON content and reports the chosen option's
 * value to the form. Gson parses the label, assistive text and options when the view is built. The
 * init block then inflates the layout, fills the spinner with an empty placeholder option followed
 * by the parsed options, and wires up selection handling. Selection, action, API-error and
 * missing-input callbacks switch the spinner between a normal and an error background. Selection
 * and error paths also rebuild the spinner's accessibility description from the label, the
 * selection, the error and the assistive text.
 */
package com.dradalin.chatsdk.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextInputBackgroundSelector
import com.dradalin.chatsdk.utils.getTextInputErrorBackground
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@SuppressLint("ViewConstructor")
internal class ASAPPDropdownView(
    context: Context,
    val component: Component,
    gson: Gson,
) : ConstraintLayout(context), ASAPPInputViewInterface, ComponentViewInterface, ActionPerformedListener, ApiErrorListener, MissingInputListener {

    /**
     * The !! throws if the component has no content. This property is declared above the init
     * block, so it is already parsed when init reads the label and options.
     */
    private val content = gson.fromJson(component.content!!.toString(), Content::class.java)

    private val view: View = this
    private var spinnerView: Spinner? = null
    private var dropdownIconView: ImageView? = null
    private var labelView: AppCompatTextView? = null
    private var assistiveTextView: AppCompatTextView? = null
    private var errorTextView: AppCompatTextView? = null
    private var dropdownContentDescription: String? = null

    override fun getView(): View = view

    override fun getAsappId(): String? = component.id

    override fun getName(): String? = component.name

    /**
     * The placeholder at position 0 has a null value. While it is selected this returns null and
     * isValueFilled reports false.
     */
    override fun getValue(): Any? = (spinnerView?.selectedItem as? ASAPPSpinnerOption)?.value

    override fun isValueFilled(): Boolean = getValue() != null

    override fun setValue(value: Any?) {
        // Nothing to do
    }

    override fun reactToActionPerformed() {
        setGoodState()
    }

    override fun reactToApiError(event: ApiRequestErrorChatRepositoryEvent) {
        // The lookup uses this component's name as the key. With no apiError, no invalidInputs
        // map, or no entry for the name, the field goes back to its normal state.
        val errorMessage = event.apiError?.invalidInputs?.get(getName())

        if (errorMessage == null) {
            setGoodState()
        } else {
            setErrorState(errorMessage)
        }
    }

    override fun reactToMissingInput() {
        // Only a required field still showing the placeholder is flagged. An optional or filled
        // field keeps its current state.
        if (component.isRequired && !isValueFilled()) {
            setErrorState(context.getString(R.string.asapp_form_required_field))
        }
    }

    private fun setErrorState(errorMessage: String) {
        errorTextView?.let {
            // A blank message still sets the error background, but the error text stays hidden.
            it.visibility = if (errorMessage.isNotBlank()) View.VISIBLE else View.GONE
            it.text = errorMessage
        }
        spinnerView?.background = getTextInputErrorBackground(context)
        updateContentDescription(errorMessage)
    }

    private fun setGoodState() {
        // The content description is left as it is here. Only the selection listener rebuilds it
        // before calling this.
        errorTextView?.visibility = View.GONE
        spinnerView?.background = getTextInputBackgroundSelector(context)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.asapp_dropdown_layout, this).apply {
            // With a root given, inflate returns this view itself. The container is kept out of
            // accessibility, so focus goes to the spinner.
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            spinnerView = findViewById<AppCompatSpinner>(R.id.dropdown).apply {
                adapter = ASAPPSpinnerListAdapter(context, content.getOptionsWithPlaceholder(), component.style)
                background = getTextInputBackgroundSelector(context)
            }
            dropdownIconView = findViewById<ImageView>(R.id.dropdownIcon).apply {
                setColorFilter(getTextBodyColor(context))
            }
            labelView = findViewById<ASAPPTextView>(R.id.dropdownLabel).apply {
                setupTextView(this, TextType.BODY_BOLD2, content.label)
                setTextColor(getTextBodyColor(context))
            }
            assistiveTextView = findViewById<ASAPPTextView>(R.id.dropdownAssistiveText).apply {
                setupTextView(this, TextType.DETAIL2, content.assistiveText)
                setTextColor(getTextBodyColor(context))
            }
            errorTextView = findViewById<ASAPPTextView>(R.id.dropdownErrorText).apply {
                setTextColor(getErrorColor(context))
            }

            // This starts the spoken selection as the accessibility label, because the placeholder
            // is what is selected at first.
            dropdownContentDescription = component.accessibility?.label

            spinnerView?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    view: AdapterView<*>?,
                    v: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Example: the option with text "Blue" and a non-null value gives "Blue". The
                    // placeholder, or an option with null text, falls back to the accessibility
                    // label.
                    dropdownContentDescription = (spinnerView?.adapter?.getItem(position) as? ASAPPSpinnerOption)?.let {
                        if (it.value != null) {
                            it.text ?: component.accessibility?.label
                        } else {
                            component.accessibility?.label
                        }
                    } ?: component.accessibility?.label

                    updateContentDescription()
                    setGoodState()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) { }
            }
            updateContentDescription()
        }
    }

    private fun setupTextView(labelView: ASAPPTextView, textType: TextType, text: String?) {
        labelView.apply {
            if (text.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                this.text = ASAPPUtil.applyCaseStyle(
                    ASAPPTextTypeManager.getInstance().getConfigForTextType(context, textType).case, text
                )
            }
        }
    }

    private fun updateContentDescription(errorString: String? = null) {
        // Example: label "Color", selection "Blue", error "Required", assistive "Pick one" gives
        // "Color. Blue. Required. Pick one."
        val labelString = content.label?.let { if (it.isNotBlank()) "$it." else "" } ?: ""
        val valueString = dropdownContentDescription?.let { " $it." } ?: ""
        val errorStringValue = errorString?.let { if (it.isNotBlank()) " $it." else "" } ?: ""
        val assistiveString = if (content.assistiveText?.isNotBlank() == true) " ${content.assistiveText}." else ""
        val contentDescription = "$labelString$valueString$errorStringValue$assistiveString"
        spinnerView?.apply {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            // If every part is empty, a generic dropdown description is used instead.
            this.contentDescription = if (contentDescription.isBlank()) context.getString(R.string.asapp_accessibility_dropdown) else contentDescription
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private data class Content(
        @SerializedName("label")
        val label: String?,
        @SerializedName("assistiveText")
        val assistiveText: String?,
        @SerializedName("placeholder")
        val placeholder: String?,
        @SerializedName("options")
        val options: List<ASAPPSpinnerOption>,
    ) {
        /**
         * Prepends an option built with both arguments null, which acts as the unselected
         * placeholder.
         */
        fun getOptionsWithPlaceholder(): List<ASAPPSpinnerOption> =
            mutableListOf(ASAPPSpinnerOption(null, null)).also { it.addAll(options) }
    }
}
