/*
 * A chat form text field that builds itself from a component's JSON content: label, assistive
 * text, line count, input type and an optional input mask. Only the four-argument constructor runs
 * init, which inflates the binding, styles the views and installs one of two text watchers:
 * maskedTextWatcher routes every edit through a Masker, and the plain textWatcher only clears
 * errors. Error display is driven by errorString, which setErrorState fills (from onApiError or
 * reactToMissingInput) and setGoodState clears (on edits, on action start or when the API reports
 * no problem for this field). The value property, isValueFilled and the accessibility text all
 * read the same masker and errorString state.
 */
package com.dradalin.chatsdk.views.cui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.databinding.AsappTextInputBinding
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHintColor
import com.dradalin.chatsdk.utils.getTextInputBackgroundSelector
import com.dradalin.chatsdk.utils.getTextInputErrorBackground
import com.dradalin.chatsdk.utils.getTextInputNormalBackground
import com.dradalin.chatsdk.utils.getTextInputPressedBackground
import com.dradalin.chatsdk.utils.inputmasking.Masker
import org.json.JSONArray
import org.json.JSONObject

/**
 * Form input view that reads its configuration from a Component; binding is only created when the
 * four-argument constructor calls init.
 */
@SuppressLint("ViewConstructor")
internal class ASAPPTextInput : ConstraintLayout,
    ASAPPInputViewInterface,
    ActionStartedListener,
    ActionCompletedListener,
    ComponentViewInterface,
    ApiErrorListener,
    MissingInputListener {

    /**
     * Assigned by inflation in init; every other member reads it, so it must not be touched before
     * init has run.
     */
    @VisibleForTesting
    lateinit var binding: AsappTextInputBinding
    /**
     * Current error message, or null after setGoodState; hasError and the accessibility text
     * derive from it.
     */
    private var errorString: String? = null
    /**
     * Bottom margin given to the error icon when the field shows more than one line.
     */
    private val errorIconMargin: Int by lazy { resources.getDimensionPixelSize(R.dimen.asapp_form_icon_margin) }
    private val inputContainerHorizontalPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_form_text_input_padding_horizontal)
    }
    /**
     * End padding used while the error icon is visible, so typed text does not run under the icon.
     */
    private val inputContainerHorizontalPaddingWithIcon: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_form_text_input_padding_horizontal_with_icon)
    }

    var component: Component? = null
        private set
    /**
     * Picks the line count in init and turns masking off in setMaskedInput.
     */
    private var isMultiline: Boolean = false
    override val name: String?
        get() = component?.name
    /**
     * With a mask this is the Masker's true value; without one (or after the masker was dropped by
     * an exception) it is the displayed text.
     */
    override val value: Any?
        get() = masker?.getTrueValue() ?: binding.textInput.text.toString()
    override val view: View = this
    override val asappId: String?
        get() = component?.id

    /**
     * Null when the field is unmasked, multiline, or after maskedTextWatcher caught an exception.
     */
    private var masker: Masker? = null

    /**
     * Only used to report exceptions intercepted by the masked watcher.
     */
    internal var sdkMetricsManager: MetricsManager? = null
    /**
     * Watcher for unmasked fields: any edit while the error icon is showing returns the field to
     * its normal state.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.textInputErrorIcon.isVisible) {
                setGoodState()
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Sets component, isMultiline and the metrics manager before calling init, because init reads
     * all three.
     */
    constructor(
        context: Context,
        component: Component,
        isMultiline: Boolean,
        sdkMetricsManager: MetricsManager
    ) : this(context) {
        this.component = component
        this.isMultiline = isMultiline
        this.sdkMetricsManager = sdkMetricsManager
        this.init()
    }

    /**
     *  Only return placeholders compatible with current implementation
     *  Placeholders format from SRS: {["0", "x"]}
     *  Placeholders format for the Masker: {['0', 'x']}
     */
    private fun getPlaceholders(placeholdersJsonArray: JSONArray?): List<Char>? {
        if (placeholdersJsonArray == null) { return null }
        // Each entry becomes its first character; non-string entries and empty strings become a
        // space, e.g. ["0", "xy", 5, ""] gives ['0', 'x', ' ', ' ']. An empty array gives null.
        return (0 until placeholdersJsonArray.length())
            .map { idx ->
                placeholdersJsonArray[idx] as? String ?: " "
            }
            .map { char -> char.firstOrNull() ?: ' ' }
            .takeIf { placeholders -> placeholders.isNotEmpty() }
    }

    /**
     * A single lazy instance, so setValue can remove and re-add the same watcher object.
     */
    private val maskedTextWatcher: TextWatcher by lazy {
        object : TextWatcher {
            /**
             * Set while an edit is being applied, because refreshTextInput calls setText, which
             * fires onTextChanged again.
             */
            private var isTextChangeProcessing = false

            // Add or remove characters: apply changes to masker.
            private fun setMasker(start: Int, before: Int, count: Int, s: CharSequence): Int {
                // Branches are tested in order and map the EditText change (start, before, count)
                // onto Masker calls; the result is used as the new caret position. A
                // single-character delete (before 1, count 0) hits the second branch, not the
                // multi-delete one.
                return when {
                    // Typing '3' after "12" gives start 2, before 0, count 1, so s[2] is added at
                    // caret 2.
                    count - before == 1 -> { // Add a character. may be many characters using copy and paste.
                        masker!!.addChar(s[before + start], start + count - 1)
                    }
                    // Deleting one character at index 1 gives start 1, before 1, count 0, so
                    // deleteChar(2) is called with the position just after the removed character.
                    before - count == 1 -> { // Delete a character.
                        masker!!.deleteChar(start + before)
                    }
                    before > 0 && count == 0 -> {
                        // The range is inclusive, so for start 0 and before 3 deleteChar runs at
                        // 3, 2, 1 and 0, and the caret goes back to start.
                        if (s.isEmpty()) { // Delete selected characters. Each char is removed having the previous char as reference
                            (start..start + before).reversed().forEach { deletingCharPosition ->
                                masker!!.deleteChar(deletingCharPosition)
                            }
                            start
                        } else { // Select and replace with a character
                            (start until start + before).fold(start) {
                                    // The accumulator is ignored: deleteChar(start + 1) runs
                                    // before times and the last call's result becomes the caret.
                                    _, deletingCharPosition ->  masker!!.deleteChar(start + 1)
                            }
                        }
                    }
                    // Pasting "45" at start 2 adds '4' at caret 2, then '5' at whatever caret the
                    // first addChar returned.
                    count > 0 && before == 0 -> { // Paste characters that were copied to the clipboard.
                        (start until start + count).fold(start) { caretPosition, addingCharIndex ->
                            masker!!.addChar(s[addingCharIndex], caretPosition)
                        }
                    }
                    // Replacement: the selected positions are deleted from the end back to start +
                    // 1, then each new character is added with the caret threaded through.
                    count > 0 && before > 0 -> { // Text selection is replaced for a character
                        (start + 1..start + before).reversed().forEach { deletingCharPosition ->
                            masker!!.deleteChar(deletingCharPosition)
                        }
                        (start until start + count).fold(start) { caretPosition, addingCharIndex ->
                            masker!!.addChar(s[addingCharIndex], caretPosition)
                        }
                    }
                    else -> start
                }
            }

            /**
             * Rewrites the field from the masker's state and places the caret at position, clamped
             * to the masked text's length.
             */
            private fun refreshTextInput(position: Int) {
                val masker = masker!!
                // Fires onTextChanged again; the isTextChangeProcessing flag makes that nested
                // call a no-op.
                binding.textInput.setText(masker.maskedValue)
                if (!binding.textInput.text.isNullOrEmpty()) {
                    // With text present the placeholder is shown in the overlay view and the hint
                    // is cleared; with no text the placeholder becomes the hint instead.
                    binding.maskedText.text = masker.placeholder
                    binding.textInput.hint = ""
                    // If more characters are added than the mask expects, the cursor is moved to the end.
                    if (position < masker.maskedValue.length) {
                        binding.textInput.setSelection(position)
                    } else {
                        binding.textInput.setSelection(masker.maskedValue.length)
                    }
                } else {
                    binding.maskedText.text = ""
                    binding.textInput.hint = masker.placeholder
                    // Move the cursor to the start.
                    binding.textInput.setSelection(0)
                }
            }

            /**
             * Sends the stack trace and the component content to metrics as an intercepted crash
             * instead of letting it propagate.
             */
            private fun reportException(e: Exception) {
                val stackTrace = Log.getStackTraceString(e)
                // Added some information in addition to what is collected in the stacktrace.
                val errorParameters = mapOf(
                    Pair("stacktrace", stackTrace),
                    Pair(
                        "component",
                        component?.content.toString()
                    ),
                )
                // Requests that the next metrics batch be flushed, then records the event.
                sdkMetricsManager?.flushNext()
                sdkMetricsManager?.count(CountEvent.CHAT_CRASH_INTERCEPTED, errorParameters)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A recursion may be caused in the method because a type of text is changed there, so flag is used to prevent that.
                if (!isTextChangeProcessing && s != null) {
                    isTextChangeProcessing = true
                    // Order matters: the masker is updated first, then the text is redrawn from
                    // it, then any error shown is cleared.
                    try {
                        val position = setMasker(start, before, count, s)
                        refreshTextInput(position)
                        // If state is wrong and user has fixed the text value by not clicking the button hide the state
                        if (binding.textInputErrorIcon.isVisible) {
                            setGoodState()
                        }
                        isTextChangeProcessing = false
                    } catch (e: Exception) {
                        reportException(e)
                        // Dropping the masker makes value and isValueFilled fall back to the raw
                        // text. isTextChangeProcessing stays true here, so this watcher skips
                        // every later change.
                        masker = null
                        binding.maskedText.text = ""
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /**
     * Runs once from the four-argument constructor; returns early, leaving only the inflated
     * layout, when component or its content is null.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        binding = AsappTextInputBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        val component = component ?: return
        val content = component.content ?: return
        val textTypeManager = ASAPPTextTypeManager.getInstance()
        val textTypeConfig = textTypeManager.getConfigForTextType(context, TextType.BODY)

        val numberOfLines = if (isMultiline) {
            // numberOfLines 12 in content gives min(12, 8) = 8; a missing key gives the default of
            // 3.
            val linesFromContent = content.optInt("numberOfLines", TEXT_AREA_DEFAULT_LINES)
            minOf(linesFromContent, TEXT_AREA_MAX_LINES)
        } else {
            1
        }
        binding.textInput.setLines(numberOfLines)
        // The visible lines are fixed by setLines, while maxLines caps growth at 8 for every
        // field.
        binding.textInput.maxLines = TEXT_AREA_MAX_LINES

        // Multiline fields anchor text at the top and move the error icon to the bottom edge.
        if (numberOfLines > 1) {
            // show input content starting from top
            binding.textInput.setGravity(Gravity.TOP)
            // move error icon to the bottom
            val iconLayoutParams = binding.textInputErrorIcon.layoutParams as? LayoutParams
            if (iconLayoutParams != null) {
                iconLayoutParams.verticalBias = 1f
                iconLayoutParams.bottomMargin = this.errorIconMargin
                binding.textInputErrorIcon.layoutParams = iconLayoutParams
            }

            // The multiline flag is OR-ed onto the component's own input type so both apply.
            binding.textInput.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or component.inputType
        } else {
            binding.textInput.inputType = component.inputType
        }

        // Label and assistive text are hidden when blank and otherwise shown with case styling
        // from their text type.
        binding.textInputLabel.isVisible = labelString.isNotBlank()
        if (labelString.isNotBlank()) {
            binding.textInputLabel.text = getStyledText(TextType.BODY_BOLD2, labelString)
        }
        binding.textInputAssistiveText.isVisible = assistiveString.isNotBlank()
        if (assistiveString.isNotBlank()) {
            binding.textInputAssistiveText.text = getStyledText(TextType.DETAIL2, assistiveString)
        }
        binding.textInputLabel.setTextColor(getTextBodyColor(context))
        binding.textInput.setHintTextColor(getTextHintColor(context))
        binding.textInputAssistiveText.setTextColor(getTextBodyColor(context))
        binding.textInputErrorIcon.setColorFilter(getErrorColor(context))
        binding.textInputErrorText.setTextColor(getErrorColor(context))

        // The same body style is applied to the input and the mask overlay so characters line up;
        // the overlay then gets hint colour.
        setTextTypeConfig(binding.textInput, textTypeConfig)
        setTextTypeConfig(binding.maskedText, textTypeConfig)
        binding.maskedText.setTextColor(getTextHintColor(context))

        // Must run after styling, since it sets the initial text, hint and watcher.
        setMaskedInput(content)

        setTextInputBackground(getTextInputNormalBackground(context))
        // Focus shows the pressed background; on losing focus the error background is kept while
        // an error is set.
        binding.textInput.setOnFocusChangeListener { _, hasFocus ->
            setTextInputBackground(
                when {
                    hasFocus -> getTextInputPressedBackground(context)
                    this.hasError -> getTextInputErrorBackground(context)
                    else -> getTextInputNormalBackground(context)
                }
            )
        }

        // Request focus for textInput when textInputContainer is clicked
        binding.textInputContainer.setOnClickListener {
            // Clicking the surrounding container focuses the EditText and asks for the soft
            // keyboard.
            binding.textInput.requestFocus()
            // Show keyboard
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(binding.textInput, InputMethodManager.SHOW_IMPLICIT)
        }
        // Runs last so the delegate reads the label and assistive text configured above.
        setupViewAccessibility()
    }

    /**
     * A blank message still shows the error icon and background but hides the text, and because
     * hasError treats blank as no error, focus loss then restores the normal background.
     */
    private fun setErrorState(errorMessage: String) {
        binding.textInputErrorText.visibility = if (errorMessage.isNotBlank()) View.VISIBLE else View.GONE
        binding.textInputErrorText.text = errorMessage
        setTextInputBackground(getTextInputErrorBackground(context))
        binding.textInputErrorIcon.visibility = View.VISIBLE
        this.errorString = errorMessage
        setInputEndPadding(withError = true)
    }

    /**
     * Uses the selector background, not the plain normal one, and restores the end padding used
     * without an icon.
     */
    internal fun setGoodState() {
        binding.textInputErrorText.visibility = View.GONE
        binding.textInputErrorIcon.visibility = View.GONE
        setTextInputBackground(getTextInputBackgroundSelector(context))
        this.errorString = null
        setInputEndPadding(withError = false)
    }

    /**
     * Only the end padding changes; start, top and bottom are kept as they are.
     */
    private fun setInputEndPadding(withError: Boolean) {
        val endPadding = if (withError) inputContainerHorizontalPaddingWithIcon else inputContainerHorizontalPadding
        binding.textInputContainer.setPaddingRelative(
            binding.textInputContainer.paddingStart,
            binding.textInputContainer.paddingTop,
            endPadding,
            binding.textInputContainer.paddingBottom)
    }

    private fun setMaskedInput(content: JSONObject) {
        val maskContent = content.optJSONObject("inputMask")
        // optString yields an empty string for a missing key, so an absent allowsInput disables
        // masking.
        val maskFormat = maskContent?.optString("allowsInput").orEmpty()

        // Input masking is disabled for multiline inputs.
        val inputMasked = !isMultiline && maskContent != null && maskFormat.isNotEmpty()

        // Masked fields get a Masker built from allowsInput, displayMask (empty becomes null) and
        // placeholders; unmasked fields get an optional length filter instead.
        if (inputMasked) {
            val maskDisplay =
                maskContent?.optString("displayMask").let { if (it.isNullOrEmpty()) null else it }
            val placeholders = maskContent?.optJSONArray("placeholders")
                .let { placeholders ->
                    getPlaceholders(placeholders)
                }
            masker = Masker(maskFormat, maskDisplay, placeholders)

            // Shows the masker's starting value before the watcher is attached, so this setText is
            // not processed as an edit.
            binding.textInput.setText(masker!!.maskedValue)

            if (!binding.textInput.text.isNullOrEmpty()) {
                binding.maskedText.text = masker!!.placeholder
                binding.textInput.hint = ""
            } else {
                binding.maskedText.text = ""
                binding.textInput.hint = masker!!.placeholder
            }

            // Add text watcher for validating user input against what Formatter expects
            binding.textInput.addTextChangedListener(maskedTextWatcher)

            // The input is truncated at the start and the placeholder overlay at the end.
            binding.textInput.ellipsize = TextUtils.TruncateAt.START
            binding.maskedText.ellipsize = TextUtils.TruncateAt.END
        } else {
            // A missing or non-positive maxLength leaves the default filters in place; a positive
            // one replaces the filter array.
            val maxLength = content.optInt("maxLength", 0)
            if (maxLength > 0) {
                binding.textInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }
            binding.textInput.addTextChangedListener(textWatcher)
        }
    }

    /**
     * A null config leaves the view's own styling untouched.
     */
    private fun setTextTypeConfig(textView: TextView, config: ASAPPTextTypeConfig?) {
        if (config == null) {
            return
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.fontSize)
        textView.setTextColor(config.color)
        textView.typeface = config.typeface

        // Letter spacing is configured in sp and converted to the em units TextView expects.
        textView.letterSpacing = ASAPPUtil.convertSpToEm(config.letterSpacing)
    }

    private fun setTextInputBackground(background: Drawable) {
        binding.textInputContainer.background = background
    }

    private fun setupViewAccessibility() {
        // The container is excluded so screen readers focus the EditText, whose node text is built
        // below.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        ViewCompat.setAccessibilityDelegate(binding.textInput, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Announcement example: label "Phone", text "555", error "Required", assistive
                // "Digits" gives "Phone. 555. Required. Digits."; with no text the accessibility
                // label stands in.
                if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                    val labelTextPart =
                        if (labelString.isNotBlank()) "$labelString. " else ""
                    val valueTextWithHintPart = binding.textInput.text
                        ?.takeIf { textInputText -> textInputText.isNotEmpty() }
                        ?.let { textInputText -> "${textInputText}." }
                        ?: component?.accessibility?.label ?: ""
                    val errorTextPart = errorString.takeIf { !it.isNullOrBlank() }
                        ?.let { safeError -> " $safeError." } ?: ""
                    val assistiveTextPart = assistiveString.takeIf { it.isNotBlank() }
                        ?.let { safeAssistive -> " $safeAssistive." }
                        ?: ""

                    info.text = labelTextPart + valueTextWithHintPart + errorTextPart + assistiveTextPart
                }
            }
        })
    }

    /**
     * Applies the case style of the given text type; a null result becomes an empty string.
     */
    private fun getStyledText(textType: TextType, text: String): String {
        val textTypeManager = ASAPPTextTypeManager.getInstance()
        val textTypeConfig = textTypeManager.getConfigForTextType(context, textType)
        val styledText = ASAPPUtil.applyCaseStyle(textTypeConfig.case, text)
        return styledText ?: ""
    }

    /**
     * Filled means non-empty text and, when masked, a satisfied masker; with no masker any
     * non-empty text counts.
     */
    override fun isValueFilled(): Boolean {
        val textEntered = (value as? String)?.isNotEmpty() == true
        val maskedFilled = textEntered && masker?.isSatisfied() ?: true
        return textEntered && maskedFilled
    }

    private val labelString: String
        get() = component?.content?.optString("label", "") ?: ""
    private val assistiveString: String
        get() = component?.content?.optString("assistiveText", "") ?: ""
    private val hasError: Boolean
        get() = errorString.isNullOrBlank().not()

    /**
     * Looks up this field's name in the error's invalidInputs; any API error without an entry for
     * this field clears its error state.
     */
    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        val apiError = event.apiError
        val message = apiError?.invalidInputs?.get(this.name)

        if (message != null) {
            setErrorState(message)
        } else {
            setGoodState()
        }
    }

    /**
     * Clears errors when an action starts and disables editing only if the client must wait for a
     * response.
     */
    override fun onCUIActionStarted(action: ASAPPAction) {
        setGoodState()
        if (action.clientShouldWaitForResponse()) {
            binding.textInput.isEnabled = false
        }
    }

    /**
     * Re-enables editing whether or not onCUIActionStarted disabled it.
     */
    override fun onCUIActionCompleted(eventAction: ASAPPAction) {
        binding.textInput.isEnabled = true
    }

    /**
     * Required and unfilled fields get an error; editing is re-enabled in every case so the user
     * can correct the value.
     */
    override fun reactToMissingInput() {
        component?.let {
            if (it.isRequired && !isValueFilled()) {
                // Non-empty text that does not satisfy the mask is reported as invalid; empty text
                // is reported as required.
                val messageId = if ((value as? String)?.isNotEmpty() == true && masker?.isSatisfied() == false) {
                    R.string.asapp_form_invalid_input
                } else {
                    R.string.asapp_form_required_field
                }
                setErrorState(context.getString(messageId))
            }
        }
        binding.textInput.isEnabled = true
    }

    override fun setValue(value: Any?) {
        (value as? String)?.let {
            if (masker != null) {
                val maskContent = component?.content?.optJSONObject("inputMask")
                masker = Masker(
                    maskContent?.optString("allowsInput").orEmpty(),
                    maskContent?.optString("displayMask").let { mask -> if (mask.isNullOrEmpty()) null else mask },
                    getPlaceholders(maskContent?.optJSONArray("placeholders"))
                )
                it.forEach { char ->
                    masker!!.addChar(char)
                }
                // Detaching the watcher keeps this setText from being fed back into the masker as
                // a user edit.
                binding.textInput.removeTextChangedListener(maskedTextWatcher)
                binding.textInput.setText(masker!!.maskedValue)
                if (!binding.textInput.text.isNullOrEmpty()) {
                    binding.maskedText.text = masker!!.placeholder
                    binding.textInput.hint = ""
                } else {
                    binding.maskedText.text = ""
                    binding.textInput.hint = masker!!.placeholder
                }
                // The caret is placed at the end of the new text.
                binding.textInput.setSelection(binding.textInput.text?.length ?: 0)
                binding.textInput.addTextChangedListener(maskedTextWatcher)
            } else {
                // For unmasked fields the plain textWatcher sees this change, so a visible error
                // is cleared.
                binding.textInput.setText(it)
            }
        }
    }

    /**
     * Default visible lines for multiline fields and the upper bound for both visible and maximum
     * lines.
     */
    companion object {
        private const val TEXT_AREA_DEFAULT_LINES = 3
        private const val TEXT_AREA_MAX_LINES = 8
    }
}
