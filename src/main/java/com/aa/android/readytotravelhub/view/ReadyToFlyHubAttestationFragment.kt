/*
 * Shows the attestation questions for one traveller and moves on to the upload screen once they
 * are submitted. Two view models are scoped to the host activity, so their state outlives this
 * fragment's view and is shared with the activity. On view creation it binds the layout, requests
 * the attestation data, and builds a list adapter from each response. It also gives several
 * view-model LiveData fields new instances before observing them. Once submission reports true, it
 * records the attestation status as complete and hands navigation to the host activity.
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
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.FragmentReadyToFlyHubAttestationBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.readytotravelhub.adapter.AttestationAdapter
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.widget.multimessage.view.MultiMessageDialog
import javax.inject.Inject

class ReadyToFlyHubAttestationFragment : AmericanFragment(),Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentReadyToFlyHubAttestationBinding
    private lateinit var mViewModelReadyToFlyHub: ReadyToFlyHubAttestationViewModel
    private lateinit var mViewModel: ReadyToFlyHubPassengerStatusViewModel
    private lateinit var attestationAdapter: AttestationAdapter
    private var spinner: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both view models are fetched from the activity's store, so other screens of the same
        // activity get the same instances.
        mViewModelReadyToFlyHub = ViewModelProvider(
                requireActivity(), viewModelFactory
        ).get(ReadyToFlyHubAttestationViewModel::class.java)

        mViewModel = ViewModelProvider(
                requireActivity(), viewModelFactory
        ).get(ReadyToFlyHubPassengerStatusViewModel::class.java)

        // Copies the name held by the status view model into the attestation view model.
        mViewModelReadyToFlyHub.currentPassengerName = mViewModel.passengerName

        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_ready_to_fly_hub_attestation, null, false)
        binding.fragment = this
        // Using the view's lifecycle lets LiveData in layout expressions update the views, and
        // stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = mViewModelReadyToFlyHub

        mViewModelReadyToFlyHub.requestAttestationData()
        // LiveData keeps its latest value, so a response that arrives before this observer is
        // added is still delivered. Each response builds a new adapter that replaces the one on
        // the list.
        mViewModelReadyToFlyHub.attestationFormConfirmSubmit.observe(viewLifecycleOwner) { response ->
            val questions = ReadyToTravelHubManager.createAttestationData(response)
            attestationAdapter = AttestationAdapter(
                this,
                questions,
                mViewModelReadyToFlyHub,
                mViewModelReadyToFlyHub.travellerId
            )
            with(binding.passengerConfirmSubmit){
                layoutManager = LinearLayoutManager(context)
                adapter = attestationAdapter
            }
        }

        // The spinner appears at once and is hidden only when showLoadingSpinner emits false.
        spinner = dialogs.showSpinner(R.string.loading)

        // New MutableLiveData instances start with no value, so the activity-scoped view model
        // cannot re-deliver an error or selection from an earlier view. This must run before
        // setListeners, which observes the current instances.
        mViewModelReadyToFlyHub.apply {
            signatureEntered = MutableLiveData()
            radioButtonOptionIsSelected = MutableLiveData()
            genericErrorMessageModel = MutableLiveData()
            setListeners()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Recorded selections are emptied and a screen view is tracked each time the fragment
        // resumes, including when it returns from the background.
        mViewModelReadyToFlyHub.optionsSelectedMap.clear()
        analyticsTrackState()
    }

    /**
     * Uses viewLifecycleOwner, so it must be called only while the view exists, as onCreateView
     * does.
     */
    fun setListeners(){
        mViewModelReadyToFlyHub.apply {
            // If the fragment has no activity, the safe calls skip the dialog.
            genericErrorMessageModel.observe(viewLifecycleOwner){ model ->
                activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
                    MultiMessageDialog.createAndShowDialog(
                            transaction, model, TAG)
                }
            }

            showLoadingSpinner.observe(viewLifecycleOwner){ showLoading ->
                if(showLoading){
                    spinner?.show()
                }else{
                    dialogs.stopSpinner(spinner)
                }
            }
        }
    }

    private fun analyticsTrackState(){
        EventUtils.trackEvent(Event.ScreenView(ReadyToTravelHubUtil.getConfirmAndSubmitScreenName()))
    }

    // Once the attestation is submitted, mark it complete and move on to the upload screen
    fun launchUploadScreen(){
        // Each call replaces the earlier observer. A value that is already true triggers navigation as
        // soon as the observer is added.
        mViewModelReadyToFlyHub.attestationSubmitted.removeObservers(viewLifecycleOwner)
        mViewModelReadyToFlyHub.attestationSubmitted.observe( viewLifecycleOwner){
            if(it){
                // The status is updated before navigating. The cast throws if the host is not a
                // ReadyToFlyHubPassengerActivity.
                ReadyToTravelHubManager.updateTravellerPassengerStatus(
                        ReadyToTravelHubManager.UPDATE_RESULTS.ATTESTATION_STATUS, mViewModel.travellerId, "COMPLETE" )
              (activity as ReadyToFlyHubPassengerActivity).launchReadyToFlyHubScreen(
                  "com.aa.android.action.upload_screen", ReadyToTravelHubUploadReportsFragment.newInstance())
                    }
        }

    }



    companion object {
        const val TAG = "ReadyToFlyHubAttestationFragment"

        /**
         * The citizenship flag defaults to false. The title string is resolved when the instance
         * is created.
         */
        fun newInstance(isUsCitizen: Boolean = false): ReadyToFlyHubAttestationFragment {
            val fragment = ReadyToFlyHubAttestationFragment()
            val bundle = Bundle().apply {
                putBoolean("com.aa.android.action.us_citizen", isUsCitizen)
                putString("com.aa.android.title", AALibUtils.get().getString(R.string.confirm_submit))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
