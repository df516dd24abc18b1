/*
 * Shows a screen of attestation disclosure content in a list, backed by a view model that is
 * shared at the activity level. Creating the view asks the view model for the disclosure content.
 * It then builds the list's adapter each time the content arrives, shows or stops a loading
 * spinner when the view model's loading flag changes, and opens a message dialog for each error it
 * posts. A screen-view analytics event is sent once per view creation.
 */
package com.aa.android.readytotravelhub.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.FragmentReadyToTravelAttestationDisclosureBinding
import com.aa.android.aabase.AALibUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.readytotravelhub.adapter.AttestationAdapter
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.widget.multimessage.view.MultiMessageDialog
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent
import javax.inject.Inject

class ReadyToTravelAttestationDisclosureFragment : AmericanFragment(), Injectable {

    companion object {
        const val TAG = "ReadyToTravelAttestationDisclosureFragment"
        /**
         * The title is read from the application context rather than a fragment context, so it can
         * be built before the fragment is attached.
         */
        fun newInstance() = ReadyToTravelAttestationDisclosureFragment().also {
            it.arguments = Bundle().also {
                it.putString(
                    "com.aa.android.title",
                    AALibUtils.get().context.getString(R.string.attestation_disclosure)
                )
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentReadyToTravelAttestationDisclosureBinding
    private lateinit var attestationAdapter: AttestationAdapter
    private lateinit var mViewModelReadyToFlyHub: ReadyToFlyHubAttestationViewModel
    private var spinner: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_ready_to_travel_attestation_disclosure,
            null,
            false
        )
        // The view model is scoped to the activity, so other fragments in the same activity get
        // the same instance and the same traveller id.
        mViewModelReadyToFlyHub =
            ViewModelProvider(requireActivity(), viewModelFactory).get(ReadyToFlyHubAttestationViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        // The request is sent before the observers are added, but LiveData gives its latest value
        // to an observer once it becomes active, so the result is not missed.
        mViewModelReadyToFlyHub.requestAttestationDisclosure()
        mViewModelReadyToFlyHub.attestationContent.observe(
            viewLifecycleOwner,
            {
                // Each new content value replaces the adapter and layout manager. The cast
                // requires the emitted list to be an ArrayList.
                attestationAdapter = AttestationAdapter(
                    this@ReadyToTravelAttestationDisclosureFragment,
                    it as ArrayList<AttestationContent>, mViewModelReadyToFlyHub,
                    mViewModelReadyToFlyHub.travellerId
                )
                binding.disclosureRecyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = attestationAdapter

                }
            }
        )
        // The dialog is created once here and reused. The loading observer below only shows or
        // stops it.
        spinner = dialogs.showSpinner(R.string.loading)
        // A fresh LiveData replaces any earlier instance before observing, so a stale error value
        // held by it is not replayed as a dialog on this screen.
        mViewModelReadyToFlyHub.genericErrorMessageModel = MutableLiveData()
        mViewModelReadyToFlyHub.showLoadingSpinner.observe(
            viewLifecycleOwner,
            {
                if (it) {
                    spinner?.show()
                } else {
                    dialogs.stopSpinner(spinner)
                }
            }
        )
        mViewModelReadyToFlyHub.genericErrorMessageModel.observe(
            viewLifecycleOwner,
            {
                // No dialog is shown while the fragment has no activity.
                activity?.let { activity ->
                    MultiMessageDialog.createAndShowDialog(
                        activity.supportFragmentManager.beginTransaction(),
                        it,
                        TAG
                    )
                }
            }
        )
        analyticsTrackState()
        return binding.root
    }

    private fun analyticsTrackState() {
        EventUtils.trackEvent(Event.ScreenView(Screen.READY_TO_FLY_ATTESTATION_DISCLOSURE))
    }
}
