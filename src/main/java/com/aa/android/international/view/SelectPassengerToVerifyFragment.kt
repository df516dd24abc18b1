/*
 * Shows the travelers from an activity-scoped PassportStatusViewModel in a list and sends each
 * tapped traveler into a document scan or validation step of the host
 * VerifyTravelDocumentsActivity. The list is kept in the view model and saved into the instance
 * state bundle, so it can be restored when the view is created again. Changes to submitted
 * documents refresh the list. A continue button either finishes the activity or prompts the user
 * to update a traveler's documents.
 */
package com.aa.android.international.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.international.R
import com.aa.android.international.databinding.FragmentSelectPassengerToVerifyBinding
import com.aa.android.international.model.TravelerModel
import com.aa.android.international.view.adapter.PassportStatusPassengerAdapter
import com.aa.android.international.viewModel.PassportStatusViewModel
import com.aa.android.ui.american.view.AmericanFragment

@OptIn(ExperimentalComposeUiApi::class)
class SelectPassengerToVerifyFragment : AmericanFragment() {
    private lateinit var passengerAdapter: PassportStatusPassengerAdapter
    lateinit var binding: FragmentSelectPassengerToVerifyBinding

    /**
     * It is taken from the activity, so it is shared with that activity and any other fragment
     * that uses the same provider.
     */
    lateinit var viewModel: PassportStatusViewModel

    /**
     * Records the chosen traveler as travelerContext before moving on, so the next step can read
     * it. The host must be a VerifyTravelDocumentsActivity, or the cast throws.
     */
    fun openCameraScan(user: TravelerModel) {
        viewModel.travelerContext = user
        if (!user.hasS1()) {
            (requireActivity() as VerifyTravelDocumentsActivity).onPhotoScanPassport()
        } else {
            (requireActivity() as VerifyTravelDocumentsActivity).goToValidatePassportActivity()
        }
    }

    private fun setUpContinueButton() {
        // Visibility is set only here, from the state at view creation.
        binding.continueButton.visibility = if (viewModel.allDocsVerified()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.continueButton.setOnClickListener {
            // When every document has S1, the activity finishes. Otherwise a dialog is composed
            // into modalAlert, and its action scans the traveler returned by
            // getUnverifiedTraveler. Nothing happens when that returns null.
            if (viewModel.allDocsHaveS1()) {
                (requireActivity() as VerifyTravelDocumentsActivity).succeedAndFinish()
            } else {
                binding.modalAlert.setContent {
                    UpdateTravelDocumentsDialog(requireActivity() as VerifyTravelDocumentsActivity, binding.modalAlert) {
                        viewModel.getUnverifiedTraveler()?.apply {
                            openCameraScan(this)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().title = getString(R.string.verify_travel_documents)
        viewModel = ViewModelProvider(requireActivity()).get(PassportStatusViewModel::class.java)

        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(TravelerModel.extrasKey)) {
                val passengers = savedInstanceState.getParcelableArrayList<TravelerModel>(TravelerModel.extrasKey)
                // This replaces the view model's list only when the saved list differs from it,
                // for example after the process was recreated with an empty view model.
                if (passengers != null && passengers != viewModel.travelerModels) {
                    viewModel.travelerModels = passengers
                }
            }
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_select_passenger_to_verify, null, false)

        val data = viewModel.travelerModels
        // The adapter gets the view model's current list object. A later reassignment of
        // travelerModels does not reach it.
        passengerAdapter = PassportStatusPassengerAdapter(data, onClickListener())
        binding.passengers.setLayoutManager(LinearLayoutManager(context))
        binding.passengers.setHasFixedSize(false)
        binding.passengers.setAdapter(passengerAdapter)
        val map = HashMap<String, String>()
        // The screen-view event reports the passenger count as a string. For three travelers it
        // sends "3".
        map["amr.num_passport_docs"] = viewModel.travelerModels.size.toString()
        val event = Event.ScreenView(Screen.PASSPORT_STATUS, map)
        EventUtils.trackEvent(event)


        // Observing with the view lifecycle owner stops updates when the view is destroyed. The
        // list refresh is skipped once all documents are verified.
        viewModel.travelerSubmittedDocs.observe(viewLifecycleOwner) {
            if (!viewModel.allDocsVerified()) {
                passengerAdapter.refresh()
            }
        }

        setUpContinueButton()

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saves the list under the same key that onCreateView reads back.
        outState.putParcelableArrayList(TravelerModel.extrasKey, viewModel.travelerModels)
    }

    private fun onClickListener(): PassportStatusPassengerAdapter.OnClickListener {
        return PassportStatusPassengerAdapter.OnClickListener { traveler ->
            openCameraScan(traveler)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): SelectPassengerToVerifyFragment {
            return SelectPassengerToVerifyFragment()
        }
    }
}
