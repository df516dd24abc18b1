/*
 * Data-binding adapters fill attestation form views from AttestationContent and send user input
 * back to ReadyToFlyHubAttestationViewModel and ReadyToTravelHubManager. The signature field
 * copies its text into the view model's signatureEntered on every change and hides the keyboard
 * when it loses focus or gets the Next action. Radio groups are built from the content options,
 * with the passenger name swapped in and bolded. A selection change updates a manager flag or the
 * view model's optionsSelectedMap, then publishes radioButtonOptionIsSelected. The text adapters
 * apply text, bold prefix and title in turn, so later values overwrite earlier ones.
 */
package com.aa.android.readytotravelhub.adapter

import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationRadioGroupOptions

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * A null view model attaches nothing, and each call with a non-null one registers another
 * TextWatcher and replaces both listeners.
 */
@BindingAdapter("android:attestationViewModel")
fun contentSignature(view: EditText, viewModel: ReadyToFlyHubAttestationViewModel?) {

    viewModel?.let {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so signatureEntered always holds the whole current text, not
                // just the change.
                viewModel.signatureEntered.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        view.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) hideSoftInputFromWindow(view)
        }
        // Returning true consumes Next, so the default focus move does not happen; other actions
        // return false and keep their default handling.
        view.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                hideSoftInputFromWindow(view)
                true
            } else {
                false
            }
        }
    }
}

/**
 * Each boldText entry is compiled as a regex, not taken as literal text, and every match of every
 * pattern becomes a bold range. Example: text "I, John Doe, agree" with a quoted "John Doe" gives
 * the map {3: 11} and bolds characters 3 to 11. Two matches with the same start keep only the last
 * end found.
 */
fun getBoldedText(text: String, boldText: ArrayList<String>): Spannable {

    // match start index -> match end index
    val li2 =  mutableMapOf<Int,Int>()
    val builder = SpannableStringBuilder(text)
    // With no patterns the text is returned with no spans.
    if (boldText.isEmpty()) return builder

    for (bold in boldText) {
        val regex = Pattern.compile(bold)
        val matcher: Matcher = regex.matcher(text)
        while (matcher.find()) {
            li2[matcher.start()] = matcher.end()
        }
    }

    val ir: MutableIterator<Map.Entry<Int, Int>> = li2.entries.iterator()
    while (ir.hasNext()) {
        val entry = ir.next()
        // Prints each bold range to standard output.
        println("${entry.key} , ${entry.value}")
        builder.setSpan(StyleSpan(BOLD), entry.key, entry.value,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return builder
}

fun hideSoftInputFromWindow(view: View) {
    var imm: InputMethodManager? = null
    val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
    // If the service is not an InputMethodManager, imm stays null and the hide call is skipped.
    if (systemService is InputMethodManager) {
        imm = systemService
    }
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * requireAll = false lets either attribute be missing; the code still needs both content and a
 * view model to build anything.
 */
@BindingAdapter(
    value = ["android:attestationRadioButton",
        "android:attestationViewModel"],
    requireAll = false)
fun setContentRadioButtons(radioGroup: RadioGroup,
                           content: AttestationContent?,
                           model: ReadyToFlyHubAttestationViewModel?) {

    // A group that already has children is left as it is, so buttons are built only once, even if
    // the content changes later.
    if (content == null || radioGroup.childCount != 0) return
    model?.let {
        for (option in content.options.orEmpty().filterNotNull()) {
            // A divider goes before each option, with its height taken from the space_1 dimension.
            val dividerView = View(AALibUtils.get().context)

            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                AALibUtils.get().context.resources.getDimension(R.dimen.space_1).toInt())

            dividerView.setBackgroundColor(
                AALibUtils.get().getColor(R.color.american_light_blue_grey))
            dividerView.layoutParams = params
            radioGroup.addView(dividerView)
            val radioButton = LayoutInflater.from(radioGroup.context).inflate(
                R.layout.recycler_attestation_item_radio_button_item,
                null) as RadioButton

            val rbParams: ViewGroup.MarginLayoutParams =
                RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // These margins and padding are raw pixels, not dp.
            rbParams.setMargins(24, 24, 24, 24)
            radioButton.setPadding(24, 24, 24, 24)
            radioButton.layoutParams = rbParams
            radioButton.isChecked = option.checked
            val boldTextList = ArrayList<String>()
            option.boldText?.let { boldTextList.addAll(it) }
            var optionText = option.text
            // The placeholder is replaced by the passenger's name, which is shown bold
            if (optionText.contains("{passenger-name}")) {
                val passengerName =
                    AATextUtils.nameCapitalize(model.currentPassengerName) ?: ""
                optionText = optionText.replace("{passenger-name}", passengerName)
                // The name is quoted so getBoldedText matches it as literal text; an empty name
                // is not bolded.
                if (passengerName.isNotEmpty()) boldTextList.add(Pattern.quote(passengerName))
            }
            radioButton.text = getBoldedText(optionText, boldTextList)
            // Every option sets the same group tag, the content id or an empty string; the change
            // listener below casts it to String.
            radioGroup.tag = content.id ?: ""
            radioButton.tag = option.optionId
            // The id is the child count before this button is added. Dividers and buttons
            // alternate, so the first button gets id 1 and the second gets id 3.
            radioButton.id = radioGroup.childCount

            // These checks can only set a flag to true, from a pre-checked "Yes" option; they
            // never reset a flag to false.
            if ((content.id == "isUSCitizen" && option.checked) && (option.text == "Yes")) {
                ReadyToTravelHubManager.isUSCitizenSelected = true
            }

            if ((content.id == "isFullyVaccinated" && option.checked) && (option.text == "Yes")) {
                ReadyToTravelHubManager.isFullyVaccinated = true
            }

            if ((content.id == "negativeCovidTest" && option.checked) && (option.text == "Yes")) {
                ReadyToTravelHubManager.isTestedNegative = true
            }

            radioGroup.addView(radioButton)
        }

        // checkedId is the id given above, so findViewById returns the RadioButton that was just
        // selected.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedOptions = AttestationRadioGroupOptions(group.tag as String,
                group.findViewById(checkedId) as RadioButton,
                true)
            val radioButton = group.findViewById<RadioButton>(checkedId)
            // The three known ids set their flag from the button's displayed text, which has any
            // passenger name already put in. Any other id stores the button's tag (the option id)
            // in optionsSelectedMap under the group's tag (the content id).
            when (content.id) {
                "isUSCitizen" -> ReadyToTravelHubManager.isUSCitizenSelected =
                    radioButton.text.toString() == "Yes"
                "isFullyVaccinated" -> ReadyToTravelHubManager.isFullyVaccinated =
                    radioButton.text.toString() == "Yes"
                "negativeCovidTest" -> ReadyToTravelHubManager.isTestedNegative =
                    radioButton.text.toString() == "Yes"
                else -> {
                    radioButton.tag?.let { option ->
                        radioGroup.tag?.let { optionId ->
                            model.optionsSelectedMap.put(optionId as String, option as String)
                        }
                    }
                }
            }
            // Published after the flag or map is updated, so observers see the new state.
            model.radioButtonOptionIsSelected.value = selectedOptions
        }
    }
}

/**
 * Later steps overwrite earlier text: if title is set, it wins over bold, and bold wins over plain
 * text.
 */
@BindingAdapter("android:attestationContentText")
fun setContentText(view: View, content: AttestationContent?) {
    content ?: return
    content.text?.let {
        if (view is TextView) view.text = it
    }

    if (content.type == "paragraph" && content.style == "secondary" && view is TextView) {
        view.setTextColor(ContextCompat.getColor(view.context, R.color.american_blue_gray))
    }

    // The bold span is inclusive at its end, so the space appended next is bold too.
    content.bold?.let { bold ->
        if (view is TextView) view.text =
            SpannableStringBuilder()
                .append(bold, StyleSpan(BOLD), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                .append(" ")
    }
    content.title?.let {
        if (view is TextView) view.text = it
    }

    // Boxed fine print gets a border and space_8 padding on any view, not only on a TextView.
    if (content.type == "finePrintParagraph" && content.boxed == true) {
        view.background = view.resources.getDrawable(R.drawable.light_grey_border, null)
        view.resources.getDimensionPixelSize(R.dimen.space_8).let {
            view.setPadding(it, it, it, it)
        }
    }
}

/**
 * Uses the same attribute as setContentText; for a Button, only the title is applied.
 */
@BindingAdapter("android:attestationContentText")
fun setContentButton(view: Button, content: AttestationContent?) {
    content?.title?.let {
        view.text = it
    }
}

@BindingAdapter("android:attestationFormTitle")
fun setContentTitle(textView: TextView, content: AttestationContent?) {
    content ?: return
    val title = content.bold
    val subtitle = content.nonBold

    // Builds the bold title, then a space, then the plain subtitle.
    val boldTitle = SpannableStringBuilder()
        .append(title, StyleSpan(BOLD), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        .append(" ")
        .append(subtitle)
    textView.text = boldTitle
}
