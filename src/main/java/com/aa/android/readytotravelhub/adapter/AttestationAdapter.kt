/*
 * Shows attestation and passenger-question content as a RecyclerView list, with one data-bound row
 * layout for each content type. getItemViewType turns each item's type string into a number,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills that row's binding
 * from the item and the shared ReadyToFlyHubAttestationViewModel. Signature and radio-button
 * LiveData on that view model decide whether the submit button is enabled, or record passenger
 * answers in the view model and in ReadyToTravelHubManager. What a submit click does depends on
 * which fragment hosts the list. refreshAdapter swaps the content in place and reports the change
 * in row count.
 */
package com.aa.android.readytotravelhub.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.databinding.RecyclerAttestationItemButtonBinding
import com.aa.android.databinding.RecyclerAttestationItemFinePrintHeadingBinding
import com.aa.android.databinding.RecyclerAttestationItemFinePrintParagraphBinding
import com.aa.android.databinding.RecyclerAttestationItemHeadingBinding
import com.aa.android.databinding.RecyclerAttestationItemParagraphBinding
import com.aa.android.databinding.RecyclerAttestationItemRadioButtonListBinding
import com.aa.android.databinding.RecyclerAttestationItemSectionBinding
import com.aa.android.databinding.RecyclerAttestationItemTextInputBinding
import com.aa.android.databinding.RecyclerAttestationItemTitleBinding
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.view.ReadyToFlyHubAttestationFragment
import com.aa.android.readytotravelhub.view.ReadyToFlyHubPassengerActivity
import com.aa.android.readytotravelhub.view.ReadyToFlyPassengerVaccineFragment
import com.aa.android.readytotravelhub.view.ReadyToTravelAttestationDisclosureFragment
import com.aa.android.readytotravelhub.viewmodel.AttestationRequirement
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel
import com.aa.android.toggles.FeatureToggle
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent

/**
 * The hosting fragment serves as the lifecycle owner for every row and its observers, and its
 * concrete type selects both the submit behaviour and whether the submit button starts disabled.
 */
class AttestationAdapter(
        val fragment: AmericanFragment, val content: ArrayList<AttestationContent>,
        private val viewModelReadyToFlyHubAttestationViewModel: ReadyToFlyHubAttestationViewModel,
        val travellerId: String,
) : RecyclerView.Adapter<AttestationAdapter.ViewHolderBinding>() {
    /**
     * This is the same list object as content, not a copy, so the clear and addAll in
     * refreshAdapter also change the list the caller passed in.
     */
    var dataSet: ArrayList<AttestationContent> = content
    /**
     * Each holder is checked against every subclass in turn, and only the one that matches is
     * filled. All of them get the item as attestationContent, and some also get the view model.
     */
    override fun onBindViewHolder(viewHolder: ViewHolderBinding, position: Int) {
        val item = dataSet[position]
        if (viewHolder is ViewHolderTitle) {
            viewHolder.binding.attestationContent = item
        }
        if (viewHolder is ViewHolderParagraph) {
            viewHolder.binding.attestationContent = item
        }
        if (viewHolder is ViewHolderHeading) {
            viewHolder.binding.attestationContent = item
        }
        if (viewHolder is ViewHolderRadioButton) {
            viewHolder.binding.attestationContent = item
            viewHolder.binding.viewModel = viewModelReadyToFlyHubAttestationViewModel
        }
        if (viewHolder is ViewHolderTextInput) {
            viewHolder.binding.attestationContent = item
            // While showSignatureInvalidError is true, the row shows the error icon, a red
            // signature title and a hint error on electronicSign. False hides the icon, restores
            // the hint colour and clears the error.
            viewModelReadyToFlyHubAttestationViewModel.showSignatureInvalidError.observe(fragment) {
                if (it) {
                    viewHolder.binding.errorImg.visibility = View.VISIBLE
                    viewHolder.binding.attestationSignatureTitle.setTextColor(AALibUtils.get().getColor(R.color.american_medium_red))
                    viewHolder.binding.electronicSign.error = AALibUtils.get().getString(R.string.attestation_signature_hint)
                } else {
                    viewHolder.binding.errorImg.visibility = View.GONE
                    viewHolder.binding.attestationSignatureTitle.setTextColor(AALibUtils.get().getColor(R.color.hint_text_color))
                    viewHolder.binding.electronicSign.error = null
                }
            }
            viewHolder.binding.viewModel = viewModelReadyToFlyHubAttestationViewModel
        }
        if (viewHolder is ViewHolderSection) {
            viewHolder.binding.attestationContent = item
            viewHolder.binding.viewModel = viewModelReadyToFlyHubAttestationViewModel
            viewHolder.binding.attestationHyperLink = item.hyperlink
            viewHolder.binding.hyperLink.setOnClickListener {
                openHyperlink(item, it)
            }
        }
        if (viewHolder is ViewHolderButton) {
            viewHolder.binding.attestationContent = item
            viewHolder.binding.viewModel = viewModelReadyToFlyHubAttestationViewModel
            // Only the attestation fragment starts with submit disabled, and only
            // checkAndEnableSubmitButton turns it back on. In every other host the button stays
            // enabled.
            if (fragment is ReadyToFlyHubAttestationFragment) {
                viewHolder.binding.attestationSubmitButton.isEnabled = false
            }
            // A signature change is re-checked against the last radio state, and nothing happens
            // until some radio button has reported a value.
            viewModelReadyToFlyHubAttestationViewModel.signatureEntered.observe(fragment) { value: String ->
                viewModelReadyToFlyHubAttestationViewModel.radioButtonOptionIsSelected.value?.let {
                    checkAndEnableSubmitButton(it.radioButtonSelected, value, viewHolder.binding.attestationSubmitButton)
                }
            }
            // In the attestation fragment a radio change only re-checks the submit button against
            // the current signature. Any other host records the answer instead.
            viewModelReadyToFlyHubAttestationViewModel.radioButtonOptionIsSelected.observe(fragment) { item ->
                val radioGroupTag = item.radioGroupTag
                if (fragment is ReadyToFlyHubAttestationFragment) {
                    val radioButtonSelected = item.radioButtonSelected
                    viewModelReadyToFlyHubAttestationViewModel.signatureEntered.value?.let { signature ->
                        checkAndEnableSubmitButton(radioButtonSelected, signature, viewHolder.binding.attestationSubmitButton)
                    }
                } else {

                    val radioButton = item.radioButton
                    // Only these three question tags are passed to the view model, with the
                    // button's text and checked state. Every other tag is skipped here.
                    when (radioGroupTag) {
                        "isFullyVaccinated",
                        "negativeCovidTest",
                        "isUSCitizen" -> {
                            viewModelReadyToFlyHubAttestationViewModel.updatePassengerQuestions(
                                    radioGroupTag, radioButton.text.toString(), radioButton.isChecked)
                        }
                        else -> {

                        }
                    }
                    // Every non-empty tag is stored in the manager's map, as true when the button
                    // text is "yes" in any letter case. For example, "Yes" stores true and "No"
                    // stores false.
                    if (radioGroupTag.isNotEmpty()) {
                        ReadyToTravelHubManager.updatePassengerQuestionsMap(radioGroupTag,
                                radioButton.text.toString().equals("yes", ignoreCase = true))
                    }
                }
            }
            // The listener is set on each bind and replaces the one set before it. onSubmitClick
            // works out what to do from the fragment type at click time.
            viewHolder.binding.attestationSubmitButton.setOnClickListener { onSubmitClick(it) }
        }
        if (viewHolder is ViewHolderFinePrintParagraph) {
            viewHolder.binding.attestationContent = item
        }
        if (viewHolder is ViewHolderFinePrintHeading) {
            viewHolder.binding.attestationContent = item
        }
        // Setting the lifecycle owner lets LiveData expressions in each layout update while the
        // fragment is active.
        viewHolder.binding.lifecycleOwner = fragment
    }

    /**
     * This does nothing outside the attestation fragment, or while neither requirement path holds,
     * so the button keeps whatever state it had. Otherwise submit needs both a non-empty signature
     * and a selected radio option. For example, an empty signature with a selected option disables
     * the button.
     */
    private fun checkAndEnableSubmitButton(radioButtonSelected: Boolean, signature: String, attestationSubmitButton: Button) {

        if (fragment is ReadyToFlyHubAttestationFragment) {
            if (attestationRequirementsForNonUSCitizenSelected() || ReadyToTravelHubManager.isUSCitizenSelected == true) {
                attestationSubmitButton.isEnabled = signature.isNotEmpty() && radioButtonSelected
            }
        }

    }

    /**
     * This is true when the selected options include a fully vaccinated value, either for oneself
     * or on someone's behalf, the negative-test check passes, and the US citizen flag is not true.
     * A null flag counts as not selected.
     */
    private fun attestationRequirementsForNonUSCitizenSelected(): Boolean {
        val selectedOptionsMap = viewModelReadyToFlyHubAttestationViewModel.optionsSelectedMap
        return (
                (selectedOptionsMap.containsValue(AttestationRequirement.FullyVaccinated.getValue())
                        || selectedOptionsMap.containsValue(AttestationRequirement.FullyVaccinatedBehalf.getValue()))
                        && isNegativeTestQuestionAvailable(selectedOptionsMap)
                        && ReadyToTravelHubManager.isUSCitizenSelected != true)
    }

    /**
     * With the round three toggle on, this returns true whatever is in the map. With it off, a
     * negative-test value for oneself or on someone's behalf must have been selected.
     */
    private fun isNegativeTestQuestionAvailable(selectedOptionsMap: Map<String, String>): Boolean {
        return (FeatureToggle.HEALTH_CREDENTIALS_ROUND_THREE.isEnabled()
                || (selectedOptionsMap.containsValue(AttestationRequirement.NegativeTestSelf.getValue())
                || selectedOptionsMap.containsValue(AttestationRequirement.NegativeTestBehalf.getValue())))
    }

    /**
     * The hyperlink url is opened with an ACTION_VIEW intent. If the fragment has no activity,
     * nothing is started.
     */
    private fun openHyperlink(item: AttestationContent, @Suppress("UNUSED_PARAMETER") clickedView: View) {
        fragment.activity?.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(item.hyperlink?.url)))
    }

    /**
     * A click acts only when the host activity is ReadyToFlyHubPassengerActivity. The disclosure
     * fragment moves on to the vaccine questionnaire. The vaccine fragment checks the answers
     * against this traveller's document, if the manager has one for travellerId. The attestation
     * fragment submits and opens the upload screen, but only after the signature passes
     * isValidSignature.
     */
    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") clickedView: View) {
        if (fragment.activity is ReadyToFlyHubPassengerActivity) {
            val activity = fragment.activity as ReadyToFlyHubPassengerActivity
            if (fragment is ReadyToTravelAttestationDisclosureFragment) {
                activity
                        .launchReadyToFlyHubScreen("com.aa.android.action.vaccine_questionare",
                                ReadyToFlyPassengerVaccineFragment.newInstance())
            } else if (fragment is ReadyToFlyPassengerVaccineFragment) {
                ReadyToTravelHubManager.getIndividualTravellerDoc(travellerId)?.let {
                    viewModelReadyToFlyHubAttestationViewModel.
                    verifyAttestationPassengerQuestionsContinueButton(ReadyToTravelHubManager.travellerPassengerQuestionsStatusMap, it)
                }
            } else if (fragment is ReadyToFlyHubAttestationFragment) {
                if (viewModelReadyToFlyHubAttestationViewModel.isValidSignature()) {
                    viewModelReadyToFlyHubAttestationViewModel.submitAttestationDetails()
                    fragment.launchUploadScreen()
                }
            }
        }

    }


    fun refreshAdapter(refreshContent: List<AttestationContent>) {
        // The old count has to be read before the clear, because the inserted or removed range is
        // the difference between the old and new sizes.
        val previousAttestationDocSize = dataSet.size
        dataSet.clear()
        dataSet.addAll(refreshContent)
        when {
            // The rows that come and go are reported at position 1, after the first question. For
            // example, going from 5 to 7 items reports two rows inserted there.
            dataSet.size > previousAttestationDocSize -> notifyItemRangeInserted(1, dataSet.size - previousAttestationDocSize)
            dataSet.size < previousAttestationDocSize -> notifyItemRangeRemoved(1, previousAttestationDocSize - dataSet.size)
        }
        // The questions' show flags change in place, so every row is rebound as well. The payload
        // keeps each row in its own holder: a change animation would bind it to another holder,
        // whose radio buttons setContentRadioButtons leaves as they are.
        notifyItemRangeChanged(0, dataSet.size, true)
    }

    /**
     * The numbers here must match those from getItemViewType, and each case casts to the binding
     * class generated for its layout. Type 9, and any other number, gets the fine print heading
     * layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolderBinding {
        var binding: ViewDataBinding
        val viewHolder: ViewHolderBinding
        when (viewType) {
            1 -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_title, viewGroup, false)
                viewHolder = ViewHolderTitle(binding as RecyclerAttestationItemTitleBinding)
            }
            2 -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_paragraph, viewGroup, false)
                viewHolder = ViewHolderParagraph(binding as RecyclerAttestationItemParagraphBinding)
            }
            3 -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_heading, viewGroup, false)
                viewHolder = ViewHolderHeading(binding as RecyclerAttestationItemHeadingBinding)
            }
            4 -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_radio_button_list, viewGroup, false)
                viewHolder = ViewHolderRadioButton(binding as RecyclerAttestationItemRadioButtonListBinding)
            }
            5 -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_text_input, viewGroup, false)
                viewHolder = ViewHolderTextInput(binding as RecyclerAttestationItemTextInputBinding)
            }
            6 -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_button, viewGroup, false)
                viewHolder = ViewHolderButton(binding as RecyclerAttestationItemButtonBinding)
            }
            7 -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_fine_print_paragraph, viewGroup, false)
                viewHolder = ViewHolderFinePrintParagraph(binding as RecyclerAttestationItemFinePrintParagraphBinding)
            }
            8 -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_section, viewGroup, false)
                viewHolder = ViewHolderSection(binding as RecyclerAttestationItemSectionBinding)
            }
            else -> {
                binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.recycler_attestation_item_fine_print_heading, viewGroup, false)
                viewHolder = ViewHolderFinePrintHeading(binding as RecyclerAttestationItemFinePrintHeadingBinding)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    // Text input and signature share one layout; unknown types fall back to the fine print heading.
    override fun getItemViewType(position: Int): Int {
        val item = dataSet[position]
        return when (item.type) {
            "title" -> {
                1
            }
            "paragraph" -> {
                2
            }
            "heading" -> {
                3
            }
            "radioButtonList" -> {
                4
            }
            "textInput" -> {
                5
            }
            "signature" -> {
                5
            }
            "button" -> {
                6
            }
            "finePrintParagraph" -> {
                7
            }
            "section" -> {
                8
            }
            else -> {
                9
            }
        }
    }

    /**
     * The base holder keeps the binding so onBindViewHolder can set the lifecycle owner on any
     * row. Each subclass narrows it with override val, so an is-check in onBindViewHolder gives
     * typed access to that layout's views and variables.
     */
    open class ViewHolderBinding(open val binding: ViewDataBinding) :
            RecyclerView.ViewHolder(binding.root)

    class ViewHolderTitle(override val binding: RecyclerAttestationItemTitleBinding) : ViewHolderBinding(binding)
    class ViewHolderParagraph(override val binding: RecyclerAttestationItemParagraphBinding) : ViewHolderBinding(binding)
    class ViewHolderRadioButton(override val binding: RecyclerAttestationItemRadioButtonListBinding) : ViewHolderBinding(binding)
    class ViewHolderHeading(override val binding: RecyclerAttestationItemHeadingBinding) : ViewHolderBinding(binding)
    class ViewHolderTextInput(override val binding: RecyclerAttestationItemTextInputBinding) : ViewHolderBinding(binding)
    class ViewHolderButton(override val binding: RecyclerAttestationItemButtonBinding) : ViewHolderBinding(binding)
    class ViewHolderFinePrintParagraph(override val binding: RecyclerAttestationItemFinePrintParagraphBinding) : ViewHolderBinding(binding)
    class ViewHolderFinePrintHeading(override val binding: RecyclerAttestationItemFinePrintHeadingBinding) : ViewHolderBinding(binding)
    class ViewHolderSection(override val binding: RecyclerAttestationItemSectionBinding) : ViewHolderBinding(binding)

}
