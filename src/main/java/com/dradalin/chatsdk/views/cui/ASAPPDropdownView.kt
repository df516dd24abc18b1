/*
 * Builds a form dropdown from a component whose JSON content Gson parses into Content, with a
 * placeholder entry always first in the spinner. It also styles the label, assistive and error
 * texts. Item selection, a started action and API errors move the view between a good state and an
 * error state; both states write errorString and the spinner background. The spinner's
 * accessibility delegate reads errorString and dropdownContentDescription when it builds its
 * announcement. value is the selected option's value, and the placeholder's value is null, so it
 * counts as unfilled.
 */
package com.dradalin.chatsdk.views.cui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.databinding.AsappDropdownLayoutBinding
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getDropDownBackgroundDrawable
import com.dradalin.chatsdk.utils.getTextInputBackgroundSelector
import com.dradalin.chatsdk.utils.getTextInputErrorBackground
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@SuppressLint("ViewConstructor")
internal class ASAPPDropdownView(
    context: Context,
    val component: Component,
    gson: Gson
) : ConstraintLayout(context),
    ASAPPInputViewInterface,
    ComponentViewInterface,
    ActionStartedListener,
    ApiErrorListener,
    MissingInputListener {

    /**
     * The `!!` throws if the component has no content; the content is parsed from its string form.
     */
    private val content: Content = gson.fromJson(component.content!!.toString(), Content::class.java)

    override val asappId: String?
        get() = component.id

    override val view: View
        get() = this

    @VisibleForTesting
    val binding: AsappDropdownLayoutBinding

    private var spinnerView: AppCompatSpinner? = null
    private var dropdownIconView: ImageView? = null
    private var labelView: AppCompatTextView? = null
    private var assistiveTextView: AppCompatTextView? = null
    private var errorTextView: AppCompatTextView? = null

    private var dropdownContentDescription: String? = null

    private var errorString: String? = null

    /**
     * The binding gets its own init block because init blocks run in order, so it is assigned
     * before the next block reads it.
     */
    init {
        binding = AsappDropdownLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        // setup dropdown
        spinnerView = binding.dropdown.apply {
            // Position 0 is the placeholder and the parsed options follow, so option indices are
            // shifted by one.
            adapter =
                ASAPPSpinnerListAdapter(context, content.optionsWithPlaceholder, component.style)
            // The background starts transparent until setGoodState or setErrorState sets an input
            // background.
            background = ColorDrawable(Color.TRANSPARENT)
            setPopupBackgroundDrawable(context.getDropDownBackgroundDrawable())
        }

        // set icon
        dropdownIconView = binding.dropdownIcon.apply {
            setColorFilter(context.getTextBodyColor())
        }

        // setup label text
        labelView = binding.dropdownLabel.apply {
            setupTextView(this, TextType.BODY_BOLD2, content.label)
            setTextColor(context.getTextBodyColor())
        }

        // setup assistive text
        assistiveTextView = binding.dropdownAssistiveText.apply {
            setupTextView(this, TextType.DETAIL2, content.assistiveText)
            setTextColor(context.getTextBodyColor())
        }

        // setup error text
        errorTextView = binding.dropdownErrorText.apply {
            setTextColor(context.getErrorColor())
        }

        //accessibility
        dropdownContentDescription = component.accessibility?.label
        // Any selection, including the placeholder, clears the error state. For example, choosing
        // an option with text "Red" and value "r" makes the description "Red", while the
        // placeholder falls back to the accessibility label.
        spinnerView?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // the placeholder option has no value and falls back to the component label
                    dropdownContentDescription =
                        (spinnerView?.adapter?.getItem(position) as? ASAPPSpinnerOption)
                            ?.takeIf { it.value != null }?.text
                        ?: component.accessibility?.label

                    setGoodState()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // nothing
                }
            }

        setupViewAccessibility()
    }

    /**
     * A blank message hides the error text but still stores it and applies the error background;
     * the accessibility text skips a blank errorString.
     */
    private fun setErrorState(errorMessage: String) {
        errorString = errorMessage
        errorTextView?.let { errorTextView ->
            errorTextView.visibility =
                if (errorMessage.isNotBlank()) VISIBLE
                else GONE
            errorTextView.text = errorMessage
        }

        spinnerView?.let { spinnerView ->

            spinnerView.background = context.getTextInputErrorBackground()
        }
    }

    /**
     * Clearing errorString also removes the error from the spinner's accessibility announcement.
     */
    private fun setGoodState() {
        errorString = null
        errorTextView?.let { errorTextView ->
            errorTextView.visibility = GONE
        }

        spinnerView?.let { spinnerView ->
            spinnerView.background = context.getTextInputBackgroundSelector()
        }
    }

    private fun setupTextView(
        textView: ASAPPTextView,
        textType: TextType,
        text: String?
    ) {
        // Null or blank text hides the view instead of showing an empty line.
        if (text.isNullOrBlank()) {
            textView.visibility = GONE
            return
        }
        // The letter case comes from the text type's config and is applied to the string before it
        // is shown.
        val style = ASAPPTextTypeManager.instance.getConfigForTextType(context, textType).case
        textView.text = ASAPPUtil.applyCaseStyle(style, text)
        textView.visibility = VISIBLE
    }

    private fun setupViewAccessibility() {
        // The container is hidden from accessibility so the spinner alone carries the combined
        // announcement built below.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        ViewCompat.setAccessibilityDelegate(
            binding.dropdown,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // When accessibility is off, the node keeps whatever text the default
                    // initialisation set.
                    if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                        val labelText = content.label
                            ?.takeIf { it.isNotBlank() }
                            ?.let { " $it." } ?: ""
                        val descriptionText = dropdownContentDescription?.let { " $it." } ?: ""
                        val errorText = if (errorString.isNullOrBlank()) "" else " $errorString."
                        val assistiveText = content.assistiveText
                            ?.takeIf { it.isNotBlank() }
                            ?.let { " $it." } ?: ""
                        // Each present part gets a leading space and a trailing period. With label
                        // "Color", selection "Red" and error "Required", this gives " Color." +
                        // dropdown string + " Red. Required.".
                        info.text = labelText +
                            context.getString(R.string.asapp_accessibility_dropdown) +
                            descriptionText +
                            errorText +
                            assistiveText
                    }
                }
            }
        )
    }

    private data class Content(
        @SerializedName("label")
        val label: String?,
        @SerializedName("assistiveText")
        val assistiveText: String?,
        @SerializedName("placeholder")
        val placeholder: String?,
        @SerializedName("options")
        val options: List<ASAPPSpinnerOption>
    ) {
        /**
         * The getter builds a new list on each access; the null value is what marks the
         * placeholder as no selection.
         */
        val optionsWithPlaceholder: List<ASAPPSpinnerOption>
            get() = mutableListOf<ASAPPSpinnerOption>().apply {
                add(
                    ASAPPSpinnerOption(
                        text = placeholder,
                        value = null
                    )
                )
                addAll(options)
            }
    }

    /**
     * The placeholder or a missing selection yields null.
     */
    override val value: Any?
        get() = (spinnerView?.selectedItem as? ASAPPSpinnerOption)?.value

    override fun isValueFilled(): Boolean {
        return value != null
    }

    override val name: String?
        get() = component.name

    override fun onCUIActionStarted(action: ASAPPAction) {
        setGoodState()
    }

    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        // Server errors are looked up by this component's name; having no entry for it clears any
        // earlier error.
        val serverError = event.apiError?.invalidInputs
            ?.get(name)
        if (serverError == null) {
            setGoodState()
            return
        }
        setErrorState(errorMessage = serverError)
    }

    override fun reactToMissingInput() {
        // Optional or filled fields are left in their current state rather than reset.
        if (component.isRequired && !isValueFilled()) {
            setErrorState(
                context.getString(
                    R.string.asapp_form_required_field
                )
            )
        }
    }
}
