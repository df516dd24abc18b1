/*
 * A form input that lets the user choose one date, configured from a component's JSON content. The
 * init block reads placeholder, label, assistive text, display format, bounds and disabled dates,
 * then builds one of two layouts: a spinner listing every allowed date, or a tappable text row
 * that opens a platform DatePickerDialog. Both layouts store the choice in selectedDate, which
 * value reads back as a formatted string. The API-error, missing-input and action listener
 * callbacks switch between error styling and normal styling. Each state change rebuilds the
 * accessibility description on the input view from the label, chosen value, error and assistive
 * text.
 */
package com.dradalin.chatsdk.views

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.ASAPPDateUtil
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHintColor
import com.dradalin.chatsdk.utils.getTextInputBackgroundSelector
import com.dradalin.chatsdk.utils.getTextInputErrorBackground
import com.dradalin.chatsdk.utils.isDarkMode
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Lint's ViewConstructor check is suppressed because this view requires a Component and has no
 * constructor that layout XML inflation could use.
 */
@SuppressLint("ViewConstructor")
internal class ASAPPDateInput(context: Context, val component: Component) :
    ConstraintLayout(context),
    ASAPPInputViewInterface,
    ComponentViewInterface,
    ApiErrorListener,
    ActionPerformedListener,
    MissingInputListener {

    override val view: View = this

    private var label: String? = null
    private var assistiveText: String? = null
    private var placeholder: String? = null
    /**
     * An absent or empty format from the content is stored as null rather than as an empty string.
     */
    private var selectedDateFormat: String? = null
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var disabledDates: List<Date>? = null

    /**
     * Points at whichever control the setup step built, the text row or the spinner; error
     * backgrounds and the content description are applied to it.
     */
    private var inputView: View? = null
    private var errorTextView: AppCompatTextView? = null
    private var assistiveTextView: AppCompatTextView? = null

    private val textColor: Int = getTextBodyColor(context)
    private val hintColor: Int = getTextHintColor(context)

    /**
     * Stays null until the user picks a date; choosing the spinner's placeholder row sets it back
     * to null.
     */
    private var selectedDate: Date? = null
    /**
     * The part of the accessibility description that is read out for the value; it starts as the
     * component's accessibility label and becomes the formatted date once one is chosen.
     */
    private var valueContentDescription: String? = null
    private var pickerView: View? = null

    init {
        // If content is null, every configuration field stays null, so the calendar layout is
        // built with no bounds or text.
        component.content?.apply {
            placeholder = optString("placeholder")
            label = optString("label")
            assistiveText = optString("assistiveText")
            selectedDateFormat = optString("selectedDateFormat").ifEmpty { null }
            // A null parse result leaves that bound open and also makes validRange false.
            minDate = ASAPPDateUtil.getDateFromISOString(optString("minDate"))
            maxDate = ASAPPDateUtil.getDateFromISOString(optString("maxDate"))
            // Entries that fail to parse are skipped, so the list can be shorter than the JSON
            // array, or even empty.
            disabledDates = optJSONArray("disabledDates")?.let { jsonArray ->
                ArrayList<Date>().apply {
                    for (idx in 0 until jsonArray.length()) {
                        ASAPPDateUtil.getDateFromISOString(jsonArray.getString(idx))?.let { add(it) }
                    }
                }
            }
        }

        // The container is hidden from accessibility so that screen readers focus on inputView,
        // which carries the combined description.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // This must run after the content is parsed, because shouldUseList and both setup methods
        // read the parsed fields.
        if (shouldUseList) {
            setupSpinnerView()
        } else {
            setupCalendarView()
        }

        updateContentDescription()
    }

    // A dropdown of dates is shown only for a bounded range that has disabled dates
    private val shouldUseList: Boolean
        get() = validRange && disabledDates?.isNotEmpty() == true

    /**
     * Both bounds must exist and min must be strictly earlier than max; equal bounds give false,
     * so a single-day range always uses the calendar.
     */
    private val validRange: Boolean
        get() = minDate != null && maxDate != null && minDate!! < maxDate!!

    /**
     * The getter formats with the util's one-argument overload, not selectedDateFormat. The setter
     * ignores assignments, so the value changes only through user selection.
     */
    override var value: Any?
        get() = selectedDate?.let { ASAPPDateUtil.getFormattedStringForDateAndFormat(it) }
        set(value) {}

    override val asappId: String?
        get() = component.id

    override val name: String?
        get() = component.name

    /**
     * Returns false when no date is selected, because value is then null.
     */
    override fun isValueFilled(): Boolean {
        return (value as? String)?.isNotEmpty() == true
    }

    override fun reactToActionPerformed() {
        setGoodState()
    }

    /**
     * Looks up this input's name in the error's invalidInputs map; when there is no entry, any
     * earlier error styling is cleared.
     */
    override fun reactToApiError(event: ApiRequestErrorChatRepositoryEvent) {
        val errorMessage = event.apiError?.invalidInputs?.get(name)
        when (errorMessage) {
            null -> setGoodState()
            else -> setErrorState(errorMessage)
        }
    }

    /**
     * Only a required input with no selected date is flagged; otherwise the current state is left
     * as it is.
     */
    override fun reactToMissingInput() {
        if (component.isRequired && !isValueFilled()) {
            val errorMessage = context.getString(R.string.asapp_form_required_field)
            setErrorState(errorMessage)
        }
    }

    /**
     * A blank message hides the error text but still applies the error background.
     */
    private fun setErrorState(errorMessage: String) {
        errorTextView?.run {
            visibility = if (errorMessage.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = errorMessage
        }
        inputView?.background = getTextInputErrorBackground(context)
        updateContentDescription(errorMessage)
    }

    private fun setGoodState() {
        errorTextView?.visibility = View.GONE
        inputView?.background = getTextInputBackgroundSelector(context)
        updateContentDescription()
    }

    private fun setupCalendarView() {
        // With attachToRoot set to true, inflate adds the row to this layout and returns this
        // layout, so the lookups below search the whole input.
        val view = LayoutInflater.from(context).inflate(R.layout.asapp_input_date_picker_row, this, true)
        val picker = view.findViewById<ASAPPTextView>(R.id.datePickerValue)
        val icon = view.findViewById<ImageView>(R.id.dateRowPickerIcon)
        icon.setColorFilter(textColor)
        // The icon stays dimmed until a date is chosen.
        icon.alpha = ICON_UNSET_OPACITY

        inputView = view.findViewById<ASAPPTextView>(R.id.datePickerValue)
        assistiveTextView = view.findViewById<ASAPPTextView>(R.id.datePickerAssistiveText)
        errorTextView = view.findViewById<ASAPPTextView>(R.id.datePickerErrorText)

        picker.background = getTextInputBackgroundSelector(picker.context)
        picker.setTextColor(textColor)
        picker.setHintTextColor(hintColor)
        view.findViewById<ASAPPTextView>(R.id.datePickerLabel).setTextColor(textColor)
        view.findViewById<ASAPPTextView>(R.id.datePickerErrorText).setTextColor(getErrorColor(context))
        view.findViewById<ASAPPTextView>(R.id.datePickerAssistiveText).setTextColor(textColor)

        // This calendar is shared by the listener and the click handler. The first dialog opens on
        // today, and later dialogs open on the last chosen day because the listener writes the
        // choice back into it. Only year, month and day are set, so selectedDate keeps the time of
        // day from when the view was created.
        val calendar = Calendar.getInstance()
        val datePickerListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)

                selectedDate = time

                val color = when (selectedDate != null) {
                    true -> textColor
                    false -> hintColor
                }
                picker.setTextColor(color)
                icon.alpha = when (selectedDate != null) {
                    true -> ICON_SET_OPACITY
                    false -> ICON_UNSET_OPACITY
                }

                // The same formatted string is shown in the row and read out as the value.
                valueContentDescription = selectedDate?.let { date ->
                    ASAPPDateUtil.getFormattedStringForDateAndFormat(date, selectedDateFormat)
                } ?: "yyyy-MM-dd".uppercase(Locale.getDefault())

                picker.text = valueContentDescription
            }
            // Clears any error and rebuilds the description so that it includes the new value.
            setGoodState()
        }

        picker.setOnClickListener {
            // From API 22 the device-default alert dialog themes are used, picked by dark mode;
            // older versions use the library's own picker style.
            val theme = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                true -> {
                    when (context.isDarkMode()) {
                        true -> android.R.style.Theme_DeviceDefault_Dialog_Alert
                        false -> android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
                    }
                }
                false -> R.style.ASAPPDatePickerStyle
            }

            DatePickerDialog(
                context,
                theme,
                datePickerListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Each bound is passed as epoch milliseconds; a null bound leaves the platform's
                // default limit in place.
                minDate?.let { (datePicker as DatePicker).minDate = it.time }
                maxDate?.let { (datePicker as DatePicker).maxDate = it.time }
                show()
            }
        }

        // Uses the component's text type, or BODY when none is set.
        val fontConfig = ASAPPTextTypeManager.instance.getConfigForTextType(
            context, component.style.textType ?: TextType.BODY
        )
        picker.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontConfig.fontSize)
        // The placeholder is shown as real text in the hint color, not as a hint, so it takes the
        // font's case style; a null placeholder leaves the row empty.
        picker.setTextColor(hintColor)
        picker.typeface = fontConfig.typeface
        picker.text = placeholder?.let { ASAPPUtil.applyCaseStyle(fontConfig.case, it) }
        picker.letterSpacing = ASAPPUtil.convertSpToEm(fontConfig.letterSpacing)

        view.findViewById<ASAPPTextView>(R.id.datePickerLabel).apply {
            setupTextView(this, TextType.BODY_BOLD2, label)
        }

        view.findViewById<ASAPPTextView>(R.id.datePickerAssistiveText).apply {
            setupTextView(this, TextType.DETAIL2, assistiveText)
        }
        // Seeds the read-out with the accessibility label, which the init block's
        // updateContentDescription call then includes.
        valueContentDescription = component.accessibility?.label
        pickerView = picker
    }

    private fun setupSpinnerView() {
        val view = LayoutInflater.from(context).inflate(R.layout.asapp_input_date_spinner, this, true)

        val spinner = view.findViewById<AppCompatSpinner>(R.id.dateSpinner)
        val icon = view.findViewById<ImageView>(R.id.dateSpinnerIcon)
        icon.setColorFilter(textColor)
        icon.alpha = ICON_UNSET_OPACITY

        val options = mutableListOf<ASAPPSpinnerOption>()

        inputView = view.findViewById<AppCompatSpinner>(R.id.dateSpinner)
        assistiveTextView = view.findViewById<ASAPPTextView>(R.id.dateSpinnerAssistiveText)
        errorTextView = view.findViewById<ASAPPTextView>(R.id.dateSpinnerErrorText)

        view.findViewById<ASAPPTextView>(R.id.dateLabel).setTextColor(textColor)
        view.findViewById<ASAPPTextView>(R.id.dateSpinnerErrorText).setTextColor(getErrorColor(context))
        view.findViewById<ASAPPTextView>(R.id.dateSpinnerAssistiveText).setTextColor(textColor)

        val fontConfig = ASAPPTextTypeManager.instance.getConfigForTextType(
            context, component.style.textType ?: TextType.BODY
        )
        // The placeholder option always sits at position 0 and carries no date value.
        ASAPPUtil.applyCaseStyle(fontConfig.case, placeholder).also { placeholder ->
            options.add(ASAPPSpinnerOption(placeholder))
        }

        // One option follows per date that the util returns for the bounds and disabled list, each
        // labelled in selectedDateFormat.
        val availableDates = ASAPPDateUtil.getDatesInRange(minDate, maxDate, disabledDates)
        options.addAll(
            availableDates.map { date ->
                val label = ASAPPDateUtil.getFormattedStringForDateAndFormat(date, selectedDateFormat)
                ASAPPSpinnerOption(label, date)
            }
        )

        val adapter = ASAPPSpinnerListAdapter(
            context,
            options,
            component.style,
            includeDivider = false,
            removeBottomPadding = true
        )

        spinner.adapter = adapter
        // Selecting the placeholder makes the option's value null, so selectedDate becomes null,
        // the icon dims and the read-out falls back to the accessibility label.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val option = spinner.adapter.getItem(position) as? ASAPPSpinnerOption
                selectedDate = option?.value as? Date
                icon.alpha = when (selectedDate != null) {
                    true -> ICON_SET_OPACITY
                    false -> ICON_UNSET_OPACITY
                }
                valueContentDescription = selectedDate?.let { date ->
                    ASAPPDateUtil.getFormattedStringForDateAndFormat(date, selectedDateFormat)
                } ?: component.accessibility?.label
                setGoodState()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        view.findViewById<ASAPPTextView>(R.id.dateLabel).apply {
            setupTextView(this, TextType.BODY_BOLD2, label)
        }

        view.findViewById<ASAPPTextView>(R.id.dateSpinnerAssistiveText).apply {
            setupTextView(this, TextType.DETAIL2, assistiveText)
        }
        valueContentDescription = component.accessibility?.label
        pickerView = spinner
    }

    /**
     * Null or blank text hides the view; otherwise the text gets the case style of the given text
     * type.
     */
    private fun setupTextView(labelView: ASAPPTextView, textType: TextType, text: String?) {
        val visibility = if (!text.isNullOrBlank()) {
            val fontConfig = ASAPPTextTypeManager.instance.getConfigForTextType(context, textType)
            labelView.text = ASAPPUtil.applyCaseStyle(fontConfig.case, text)
            View.VISIBLE
        } else {
            View.GONE
        }
        labelView.visibility = visibility
    }

    /**
     * Joins the parts, each ending with a period. For example, label "Start", value "Friday", no
     * error and assistive text "Required" give "Start. Friday. Required." A blank label, error or
     * assistive text adds nothing, so there is no stray period.
     */
    private fun updateContentDescription(errorString: String? = null) {
        val labelContentDesc = label?.let {
            if (it.isBlank()) {
                null
            } else {
                "$it."
            }
        } ?: ""
        val valueDescription = valueContentDescription?.let { " $it." } ?: ""
        val errorContentDesc = if (errorString.isNullOrBlank()) {
            ""
        } else {
            " $errorString."
        }
        val assistiveContentDesc = assistiveText?.let {
            if (it.isBlank()) {
                null
            } else {
                " $it."
            }
        } ?: ""
        // The description is set while the input is excluded from accessibility, and the input is
        // then included again.
        inputView?.apply {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            val targetDescription = labelContentDesc + valueDescription + errorContentDesc + assistiveContentDesc
            contentDescription = targetDescription
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }
    }

    companion object {
        /**
         * Full opacity for the icon once a date is selected; half opacity while none is.
         */
        private const val ICON_SET_OPACITY = 1F
        private const val ICON_UNSET_OPACITY = 0.5f
    }
}
