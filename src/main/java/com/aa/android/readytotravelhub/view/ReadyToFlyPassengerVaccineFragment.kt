/*
 * Shows one traveller's vaccination questions in a list and reacts to the results of checking
 * those answers. onCreateView gets two view models scoped to the activity, copies the traveller id
 * from one into the other, and then observes the other's LiveData streams. Those streams carry the
 * question list, refreshed answers, loading state, the verification status and generic errors. The
 * refreshed answers are copied into flags on ReadyToTravelHubManager. A successful verification
 * reads those flags to choose the next screen. The questions stream must emit before the refresh
 * stream does, because the refresh observer uses the adapter that the questions observer creates.
 */
package com.aa.android.readytotravelhub.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.databinding.FragmentReadytotravelhubPaxVaccinationBinding
import com.aa.android.aabase.AALibUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.readytotravelhub.adapter.AttestationAdapter
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.view.MultiMessageDialog
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent
import com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions.QuestionsStatus
import javax.inject.Inject

class ReadyToFlyPassengerVaccineFragment : AmericanFragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity in onCreateView, so the activity and its other fragments that
     * use the same factory share this instance.
     */
    lateinit var viewModel: ReadyToFlyHubPassengerStatusViewModel
    private lateinit var mViewModelReadyToFlyHub: ReadyToFlyHubAttestationViewModel
    private lateinit var attestationAdapter: AttestationAdapter
    private var spinner: ProgressDialog? = null
    private lateinit var binding: FragmentReadytotravelhubPaxVaccinationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because requireActivity() is the owner, the view models outlive this fragment's view and
        // keep their values if it is recreated.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ReadyToFlyHubPassengerStatusViewModel::class.java)
        mViewModelReadyToFlyHub =
            ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ReadyToFlyHubAttestationViewModel::class.java)
        // The id is copied before the question request below is made.
        mViewModelReadyToFlyHub.travellerId = viewModel.travellerId
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_readytotravelhub_pax_vaccination,
            container,
            false
        )
        // Tying the binding to the view lifecycle rather than the fragment stops its updates once
        // the view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        mViewModelReadyToFlyHub.requestAttestationVaccinationQuestions()

        mViewModelReadyToFlyHub.passengerInformationQuestions.observe(
            viewLifecycleOwner
        ) { rtthPaxQuestionsUpdate: List<AttestationContent> ->
            attestationAdapter = AttestationAdapter(this, rtthPaxQuestionsUpdate as ArrayList<AttestationContent>, mViewModelReadyToFlyHub, viewModel.travellerId)
            val recyclerView = binding.passengerVaccinationQuestion
            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = attestationAdapter
            }
        }
        spinner = dialogs.showSpinner(R.string.loading)
        // A fresh LiveData replaces the model's previous one before it is observed below. Any
        // error posted to the earlier instance therefore never reaches this screen.
        mViewModelReadyToFlyHub.genericErrorMessageModel = MutableLiveData()
        mViewModelReadyToFlyHub.refreshPassengerInformationQuestions.observe(viewLifecycleOwner) {
            // The adapter is not changed while the RecyclerView is in the middle of a layout pass;
            // that update is dropped for the list, but the flags below are still written.
            // attestationAdapter must already have been set by the questions observer, or this
            // access throws.
            if (!binding.passengerVaccinationQuestion.isComputingLayout) {
                attestationAdapter.refreshAdapter(it)
            }
            // For each question, only options whose text is "yes" in any case are read, and their
            // checked state goes to the manager flag that matches the question id. For example, id
            // "isFullyVaccinated" with a checked Yes option sets isFullyVaccinated to true. Null
            // options are skipped.
            for (p in it) {
                p.options?.filterNotNull()?.let {
                    for (item in it) {
                        if (item.text.equals("yes", ignoreCase = true)) {
                            if (p.id.equals("isUSCitizen", ignoreCase = true))
                                ReadyToTravelHubManager.isUSCitizenSelected = item.checked
                            if (p.id.equals("isFullyVaccinated", ignoreCase = true))
                                ReadyToTravelHubManager.isFullyVaccinated = item.checked
                            if (p.id.equals("negativeCovidTest", ignoreCase = true))
                                ReadyToTravelHubManager.isTestedNegative = item.checked
                        }
                    }
                }
            }
        }

        // true shows the spinner made above; false hands it to dialogs to stop.
        mViewModelReadyToFlyHub.showLoadingSpinner.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                spinner?.show()
            } else {
                dialogs.stopSpinner(spinner)
            }
        }

        mViewModelReadyToFlyHub.verifyQuestionsStatus.observe(
            viewLifecycleOwner
        ) { t: QuestionsStatus ->
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
            // "success" goes to report upload if this traveller's attestation form was already
            // submitted, otherwise to the form. "EXEMPT" marks documents as uploaded. Any other
            // status shows an error dialog.
            if (t.status.equals("success", ignoreCase = true)) {
                // The host activity must be a ReadyToFlyHubPassengerActivity, or this cast throws.
                if (ReadyToTravelHubManager.isAttestationFormSubmitted(viewModel.travellerId)) {
                    (activity as ReadyToFlyHubPassengerActivity).launchReadyToFlyHubScreen(
                        "com.aa.android.action.upload_screen",
                        ReadyToTravelHubUploadReportsFragment.newInstance()
                    )
                } else {
                    (activity as ReadyToFlyHubPassengerActivity).launchReadyToFlyHubScreen(
                        "com.aa.android.action.attestation_form",
                        ReadyToFlyHubAttestationFragment.newInstance(ReadyToTravelHubManager.isUSCitizenSelected == true),
                    )
                }
            } else if (t.status.equals("EXEMPT", ignoreCase = true)) {
                viewModel.documentsUploaded.value = true
            } else {
                val errorMessage = t.error
                // Titles are added in order, primary then secondary, and only when a name is
                // present; dialog button indexes follow this list.
                val buttonTitles = ArrayList<String>()
                t.primaryButtonAction?.name?.let {
                    buttonTitles.add(it)
                }
                t.secondaryButtonAction?.name?.let {
                    buttonTitles.add(it)
                }
                // The event is tracked only when the error has a title. A missing code leaves the
                // modal data null instead of skipping the event.
                errorMessage?.title?.let {
                    EventUtils.trackEvent(
                        Event.UserAction(
                            ReadyToTravelHubUtil.getPassengerInfoUserType(),
                            errorMessage.code?.let { code ->
                                ReadyToTravelHubUtil.createTravelHubErrorModalData(
                                    it,
                                    code,
                                    ReadyToTravelHubUtil.getPassengerInfoPageName()
                                )
                            },
                        )
                    )
                }
                dialogs.show(
                    MwsIconType.ALERT,
                    errorMessage?.title,
                    errorMessage?.message,
                    null,
                    false,
                    buttonTitles, { dialog, which ->
                        // The first button runs the primary action; any other closes the screen
                        if (which == 0) {
                            // A primary action whose navigationType is "playStore" in any case
                            // opens the store with its action value. If that value is null,
                            // nothing happens and the screen stays open.
                            if (t.primaryButtonAction?.navigationType.equals("playStore", ignoreCase = true)) {
                                t.primaryButtonAction?.action?.let { action ->
                                    ReadyToTravelHubUtil.goToPlayStore(action)
                                }
                            } else {
                                activity?.finish()
                            }
                        } else {
                            activity?.finish()
                        }
                    })
            }
        }

        mViewModelReadyToFlyHub.genericErrorMessageModel.observe(
            viewLifecycleOwner
        ) { errorMessageModel: MultiMessageModel ->
            activity?.supportFragmentManager?.let { fragmentManager ->
                val fragmentTransaction = fragmentManager.beginTransaction()
                // TAG names the dialog in the fragment transaction.
                MultiMessageDialog.createAndShowDialog(
                    fragmentTransaction,
                    errorMessageModel,
                    ReadyToFlyPassengerVaccineFragment.TAG
                )
            }
        }
        // A screen-view event is sent each time the view is created, including when it is
        // recreated.
        analyticsTrackState()
        return binding.root
    }

    companion object {
        const val TAG = "ReadyToFlyPassengerVaccineFragment"
        /**
         * The title is read from string resources through the application context held by
         * AALibUtils and passed as an argument under "com.aa.android.title".
         */
        fun newInstance(): ReadyToFlyPassengerVaccineFragment {
            val bundle = Bundle().apply {
                putString(
                    "com.aa.android.title",
                    AALibUtils.get().context.getString(R.string.passenger_information)
                )
            }
            return ReadyToFlyPassengerVaccineFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun analyticsTrackState() {
        // The screen name comes from ReadyToTravelHubUtil, so this screen is reported under the
        // same passenger-info name as the shared helpers use.
        val currentPageUrl: Screen = ReadyToTravelHubUtil.getPassengerInfoScreenName()
        EventUtils.trackEvent(
            Event.ScreenView(currentPageUrl)
        )
    }
}
