/*
 * Builds a form text field from a component's JSON content: a label, assistive text, a single- or
 * multi-line edit field, an optional length limit and an optional input mask. The component
 * constructor stores the component and line mode, then calls init, which inflates the layout and
 * configures every child view. Error display is switched between setErrorState and setGoodState.
 * API errors, missing-input checks, performed actions and, for unmasked fields, text changes drive
 * that switch. With a mask, the input filter and key listener send each keystroke into a Masker
 * and keep the edit text empty. A separate text view then shows the masked value, and value reads
 * the masker's true value. The shared errorString decides the background after focus loss and is
 * part of the spoken accessibility text.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.BaseKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.components.Component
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
import kotlin.math.min

/**
 * Outside code reaches this view through the listener interfaces. Each callback ends by setting
 * the error or good state, so the last event received decides what is shown.
 */
internal class ASAPPTextInput : ConstraintLayout, ASAPPInputViewInterface,
    ComponentViewInterface, ApiErrorListener, ActionPerformedListener,
    MissingInputListener {

    companion object {
        /**
         * A multi-line field starts with numberOfLines lines, or 3 if that key is missing. It is
         * capped at 8, so a request for 12 gives 8.
         */
        private const val TEXT_AREA_DEFAULT_LINES = 3
        private const val TEXT_AREA_MAX_LINES = 8
    }

    var component: Component? = null
        private set
    private var isMultiline: Boolean = false
    /**
     * A null or blank value means no error is shown. The focus listener reads it to pick a
     * background, and the accessibility text reads it too.
     */
    private var errorString: String? = null

    /**
     * This is set only in setMaskedInput, when a usable mask is configured. While it is non-null,
     * value, isValueFilled and reactToMissingInput use the masker instead of the edit text.
     */
    private var masker: Masker? = null

    /**
     * optString returns an empty string when the key is missing. A null component or content also
     * gives an empty string, which counts as blank.
     */
    private val labelString: String
        get() = component?.content?.optString("label") ?: ""

    private val assistiveString: String
        get() = component?.content?.optString("assistiveText") ?: ""

    private val hasError: Boolean get() = !errorString.isNullOrBlank()

    /**
     * These are pixel sizes, read lazily on first use. They are the end-padding values chosen in
     * setInputEndPadding.
     */
    private val errorIconMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_form_icon_margin)
    }
    private val inputContainerHorizontalPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_form_text_input_padding_horizontal)
    }
    private val inputContainerHorizontalPaddingWithIcon: Int by lazy {
        resources.getDimensionPixelSize(
            R.dimen.asapp_form_text_input_padding_horizontal_with_icon
        )
    }

    /**
     * This watcher is attached only when no mask is active. The visible error icon stands in for
     * the error state, so any edit made while an error shows clears it.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            findViewById<ImageView>(R.id.textInputErrorIcon)?.let {
                if (it.visibility == View.VISIBLE) {
                    setGoodState()
                }
            }
        }
    }

    /**
     * init runs only from this constructor, after the component and isMultiline are stored. A view
     * built with the attribute constructor is never inflated or configured.
     */
    internal constructor(
        context: Context,
        component: Component,
        isMultiline: Boolean
    ) : this(context) {
        this.component = component
        this.isMultiline = isMultiline
        init()
    }

    @JvmOverloads
    internal constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Returns null for a missing array. Otherwise it keeps the first character of each string
     * entry and skips entries of any other type.
     */
    private fun getPlaceholders(
        placeholdersJsonArray: JSONArray?
    ): List<Char>? {
        placeholdersJsonArray ?: return null
        return mutableListOf<Char>().apply {
            for (i in 0 until placeholdersJsonArray.length()) {
                placeholdersJsonArray.get(i).let {
                    if (it is String) add(it.first())
                }
            }
        }
    }

    /**
     * Looks up the case style of the text type and applies it. A null result becomes an empty
     * string.
     */
    private fun getStyledText(textType: TextType, text: String): String {
        val style = ASAPPTextTypeManager.getInstance().getConfigForTextType(
            context,
            textType
        ).case
        return ASAPPUtil.applyCaseStyle(style, text) ?: ""
    }

    private fun init() {
        // The layout is inflated before the early returns, so the child views exist even when the
        // component or its content is missing.
        View.inflate(context, R.layout.asapp_text_input, this)

        val component = this.component ?: return
        val content = component.content ?: return
        val defaultTextTypeConfig = ASAPPTextTypeManager.getInstance().getConfigForTextType(
            context,
            TextType.BODY
        )

        // For a single-line field, lines is 1. For a multi-line field without numberOfLines, it is
        // 3.
        val lines = if (isMultiline) {
            min(content.optInt("numberOfLines", TEXT_AREA_DEFAULT_LINES), TEXT_AREA_MAX_LINES)
        } else 1

        findViewById<ASAPPEditText>(R.id.textInput).apply {
            setLines(lines)
            // setLines fixes both the minimum and maximum line count. Setting maxLines afterwards
            // raises the maximum back to 8, so the field can grow taller than its starting height.
            maxLines = TEXT_AREA_MAX_LINES
        }

        // Multi-line fields put text at the top and pin the error icon to the bottom, with a
        // margin. The multi-line flag is OR-ed into the component's own input type.
        if (lines > 1) {
            findViewById<ASAPPEditText>(R.id.textInput).apply {
                gravity = Gravity.TOP
            }

            findViewById<ImageView>(R.id.textInputErrorIcon).apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                    params.verticalBias = 1F
                    params.bottomMargin = errorIconMargin
                    layoutParams = params
                }
            }

            findViewById<ASAPPEditText>(R.id.textInput).apply {
                inputType = component.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
        } else {
            findViewById<ASAPPEditText>(R.id.textInput).apply {
                inputType = component.inputType
            }
        }

        // optInt gives 0 when the key is missing, so no limit is added. setMaskedInput may later
        // replace the whole filters array, and with a mask this length filter then no longer
        // applies.
        val maxLength = content.optInt("maxLength")
        if (maxLength > 0) {
            findViewById<ASAPPEditText>(R.id.textInput).apply {
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
        }

        findViewById<ASAPPTextView>(R.id.textInputLabel).apply {
            if (labelString.isNotBlank()) {
                text = getStyledText(TextType.BODY_BOLD2, labelString)
            }
            // A blank label hides the label view entirely.
            visibility = if (labelString.isBlank()) GONE else VISIBLE
        }

        findViewById<ASAPPTextView>(R.id.textInputAssistiveText).apply {
            var show = false
            if (assistiveString.isNotBlank()) {
                text = getStyledText(TextType.DETAIL2, assistiveString)
                show = true
            }
            visibility = if (show) VISIBLE else GONE
        }

        findViewById<ASAPPTextView>(R.id.textInputLabel).setTextColor(
            context.getTextBodyColor()
        )
        findViewById<ASAPPEditText>(R.id.textInput)
            .setHintTextColor(context.getTextHintColor())
        findViewById<ASAPPTextView>(R.id.textInputAssistiveText).setTextColor(
            context.getTextBodyColor()
        )
        findViewById<ImageView>(R.id.textInputErrorIcon).setColorFilter(context.getErrorColor())
        findViewById<ASAPPTextView>(R.id.textInputErrorText).setTextColor(
            context.getErrorColor()
        )

        // Both the edit field and the masked display get the body text type. A null config leaves
        // them unchanged.
        setTextTypeConfig(findViewById(R.id.textInput), defaultTextTypeConfig)

        setTextTypeConfig(findViewById(R.id.maskedTextInput), defaultTextTypeConfig)

        // This must run after inputType is set, because MaskerKeyListener copies the input type
        // when it is created.
        setMaskedInput(content)

        setTextInputBackground(context.getTextInputNormalBackground())
        // A focused field always uses the pressed background, even with an error. On focus loss, a
        // non-blank errorString selects the error background.
        findViewById<ASAPPEditText>(R.id.textInput)
            .setOnFocusChangeListener { _, hasFocus ->
                val background = when {
                    hasFocus -> context.getTextInputPressedBackground()
                    hasError -> context.getTextInputErrorBackground()
                    else -> context.getTextInputNormalBackground()
                }
                setTextInputBackground(background)
            }

        setupViewAccessibility()
    }

    /**
     * A blank message still shows the icon and the error background but hides the text. hasError
     * is then false, so the next focus loss returns to the normal background.
     */
    private fun setErrorState(errorMessage: String) {
        findViewById<ASAPPTextView>(R.id.textInputErrorText).apply {
            visibility = if (errorMessage.isBlank()) View.GONE else View.VISIBLE
            text = errorMessage
        }

        setTextInputBackground(context.getTextInputErrorBackground())
        findViewById<ImageView>(R.id.textInputErrorIcon).visibility = View.VISIBLE
        errorString = errorMessage
        setInputEndPadding(hasError = true)
    }

    /**
     * This restores the selector background rather than the normal one. It also clears
     * errorString, which the focus listener and accessibility text read.
     */
    private fun setGoodState() {
        findViewById<ASAPPTextView>(R.id.textInputErrorText).visibility = View.GONE
        findViewById<ImageView>(R.id.textInputErrorIcon).visibility = View.GONE
        setTextInputBackground(context.getTextInputBackgroundSelector())
        errorString = null
        setInputEndPadding(hasError = false)
    }

    /**
     * Uses the with-icon padding dimension at the container's end while the error icon is visible.
     * The start, top and bottom padding are kept.
     */
    private fun setInputEndPadding(hasError: Boolean) {
        val paddingAfter = if (hasError)
            inputContainerHorizontalPaddingWithIcon else inputContainerHorizontalPadding
        findViewById<ConstraintLayout>(R.id.textInputContainer).apply {
            setPaddingRelative(
                paddingStart, paddingTop, paddingAfter,
                paddingBottom
            )
        }
    }

    /**
     * A mask applies only to single-line fields with an inputMask object and a non-empty
     * allowsInput. In every other case the masked display is hidden and the clearing watcher is
     * attached instead. Masked fields therefore do not clear errors on typing.
     */
    private fun setMaskedInput(content: JSONObject) {
        val inputMaskObject = content.optJSONObject("inputMask")
        val allowsInput = inputMaskObject?.optString("allowsInput").orEmpty()
        if (isMultiline || inputMaskObject == null || allowsInput.isEmpty()) {
            findViewById<ASAPPTextView>(R.id.maskedTextInput).visibility = View.GONE
            findViewById<ASAPPEditText>(R.id.textInput).addTextChangedListener(textWatcher)
            return
        }
        // An empty displayMask is passed to Masker as null.
        val displayMask =
            inputMaskObject.optString("displayMask").ifEmpty { null }
        val placeholders =
            getPlaceholders(inputMaskObject.optJSONArray("placeholders"))
        val masker = Masker(allowsInput, displayMask, placeholders).also {
            this.masker = it
        }
        // The masked display shows the formatted value. The edit field shows only the masker's
        // placeholder as its hint, because its own text is always emptied. Ellipsizing the display
        // at its start keeps the latest characters visible.
        findViewById<ASAPPTextView>(R.id.maskedTextInput).apply {
            text = masker.maskedValue
            this@ASAPPTextInput.findViewById<ASAPPEditText>(R.id.textInput).let {
                it.hint = masker.placeholder
                it.filters = arrayOf(MaskerInputFilter(masker, this, it))
                it.keyListener = MaskerKeyListener(masker, this, it)
                it.ellipsize = TextUtils.TruncateAt.END
            }
            ellipsize = TextUtils.TruncateAt.START
        }
    }

    private fun setTextInputBackground(background: Drawable) {
        findViewById<ConstraintLayout>(R.id.textInputContainer).apply {
            this.background = background
        }
    }

    private fun setTextTypeConfig(textView: TextView, config: ASAPPTextTypeConfig?) {
        config?.let { textTypeConfig ->
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                textTypeConfig.fontSize.toFloat()
            )
            textView.setTextColor(textTypeConfig.color)
            textView.typeface = textTypeConfig.typeface
            textView.letterSpacing = ASAPPUtil.convertSpToEm(textTypeConfig.letterSpacing)
        }
    }

    private fun setupViewAccessibility() {
        // The container is hidden from accessibility services, so the edit field alone speaks the
        // combined description built below.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        findViewById<ASAPPEditText>(R.id.textInput).let {
            ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Example: label "Phone", typed "555" and error "Required" give "Phone. 555.
                    // Required.". When the edit text is empty, as it always is with a mask, the
                    // component's accessibility label replaces the typed part.
                    if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                        val formattedLabel =
                            labelString.takeIf { it.isNotBlank() }?.let { label ->
                                "$label. "
                            } ?: ""
                        val formattedTypedValue =
                            findViewById<AppCompatEditText>(R.id.textInput).text?.let { inputText ->
                                if (inputText.isNotEmpty()) "$inputText." else null
                            } ?: component?.accessibility?.label ?: ""
                        val formattedErrorString = errorString?.takeIf { it.isNotBlank() }?.let {
                            " $it."
                        } ?: ""
                        val formattedAssistive = assistiveString.takeIf { it.isNotBlank() }?.let {
                            " $it."
                        } ?: ""
                        info.setText(
                            formattedLabel +
                                formattedTypedValue +
                                formattedErrorString +
                                formattedAssistive
                        )
                    }
                }
            })
        }
    }

    override fun getAsappId(): String? = component?.id

    /**
     * The getter returns the masker's true value when a mask is active, and otherwise the edit
     * text as a string. The setter ignores non-strings. With a mask, it feeds each character
     * through addChar and refreshes the display and hint.
     */
    override var value: Any?
        get() = masker?.trueValue
            ?: "${findViewById<AppCompatEditText>(R.id.textInput).text}"
        set(value) {
            (value as? String)?.let {
                masker?.let { masker ->
                    for (char in it) masker.addChar(char)
                    findViewById<ASAPPTextView>(R.id.maskedTextInput).text = masker.maskedValue
                    findViewById<ASAPPEditText>(R.id.textInput).hint = masker.placeholder
                } ?: findViewById<ASAPPEditText>(R.id.textInput).setText(value)
            }
        }

    override fun getView(): View = this

    /**
     * A masked field is filled when the masker is satisfied. An unmasked field is filled when the
     * value string is non-empty.
     */
    override val isValueFilled: Boolean
        get() = masker?.isSatisfied ?: ((value as? String)?.isNotEmpty() == true)

    override fun getName(): String? = component?.name

    override fun reactToActionPerformed() {
        setGoodState()
    }

    override fun reactToApiError(event: ApiRequestErrorChatRepositoryEvent) {
        // invalidInputs is looked up by this component's name. When there is no entry, any shown
        // error is cleared.
        val errorMessage = event.apiError?.invalidInputs?.get(name)
        if (errorMessage == null) {
            setGoodState()
            return
        }
        setErrorState(errorMessage)
    }

    override fun reactToMissingInput() {
        // Only required, unfilled fields get an error. A partly entered mask, one that is
        // unsatisfied but has a non-empty true value, gets the invalid-input message. Anything
        // else gets the required-field message.
        if (component?.isRequired == true && !isValueFilled) {
            val errorString = if (masker != null && masker?.isSatisfied == false &&
                !masker?.trueValue?.toString().isNullOrEmpty()
            ) {
                context.getString(R.string.asapp_form_invalid_input)
            } else {
                context.getString(R.string.asapp_form_required_field)
            }
            setErrorState(errorString)
        }
    }

    // Feeds typed text into the masker and keeps the edit text itself empty.
    class MaskerInputFilter(
        private val masker: Masker,
        private val maskedTextInput: TextView,
        private val editText: ASAPPEditText
    ) : InputFilter {

        /**
         * A non-empty insertion is consumed whole: its characters go to the masker, the field is
         * emptied, and "" is returned so nothing is inserted. An empty source, such as a deletion
         * or the setText("") call here re-entering the filter, returns null and leaves the change
         * as it is.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            source.toString().let { value ->
                if (value.isEmpty()) return null
                value.forEach {
                    masker.addChar(it)
                }
                maskedTextInput.text = masker.maskedValue
                editText.setText("")
                editText.hint = masker.placeholder
            }
            return ""
        }
    }

    /**
     * Handles key events on the masked edit field. Characters are routed into the masker the same
     * way the filter routes inserted text.
     */
    class MaskerKeyListener(
        private val masker: Masker,
        private val maskedTextInput: TextView,
        private val editText: ASAPPEditText
    ) : BaseKeyListener() {
        /**
         * Captured once at construction, so the edit field's inputType must already be final by
         * then.
         */
        private val inputTypeInt: Int = editText.inputType

        override fun getInputType(): Int = inputTypeInt
        override fun onKeyDown(
            view: View?,
            content: Editable?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            // A character the masker accepts is added. If it is not accepted and the key is
            // delete, the last masked character is removed.
            event?.unicodeChar?.let { intValue ->
                val char = intValue.toChar()
                if (masker.canAddChar(char)) {
                    masker.addChar(char)
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    masker.deleteChar()
                }
                maskedTextInput.text = masker.maskedValue
                editText.hint = masker.placeholder
                // After a deletion, the masked display is redrawn and laid out again.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    maskedTextInput.invalidate()
                    maskedTextInput.requestLayout()
                }
            }
            // Every key-down is reported as handled, including characters the masker rejects.
            return true
        }
    }
}
