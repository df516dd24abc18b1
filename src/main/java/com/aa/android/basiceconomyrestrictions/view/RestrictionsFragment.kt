/*
 * Loads and shows the basic economy restrictions inside a slider screen. onCreateView gets the
 * activity-scoped view model, hands it the fragment arguments, binds the layout and the Got it
 * button, fetches the activity's SliderViewModel, and then starts the request straight away. While
 * the request runs, the spinner is visible and the slider title is hidden. On success the model,
 * the slider title and two lists (restrictions and footers) are filled, and the title is shown
 * again. A missing URL or a failed request closes the screen, after a generic error only in the
 * tab popup state.
 */
package com.aa.android.basiceconomyrestrictions.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.basiceconomyrestrictions.R
import com.aa.android.basiceconomyrestrictions.adapter.RestrictionsAdapter
import com.aa.android.basiceconomyrestrictions.databinding.FragmentRestrictionsBinding
import com.aa.android.basiceconomyrestrictions.model.Restrictions
import com.aa.android.basiceconomyrestrictions.viewmodel.RestrictionsFragmentViewModel
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.ui.american.slider.util.SliderUtils
import com.aa.android.ui.american.slider.view.SliderActivity
import com.aa.android.ui.american.slider.viewmodel.SliderViewModel
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.widget.multimessage.view.createGenericError
import javax.inject.Inject

class RestrictionsFragment : AmericanFragment(), Injectable {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: RestrictionsFragmentViewModel
    private lateinit var mSliderViewModel: SliderViewModel
    private lateinit var mBinding: FragmentRestrictionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Scoping to the activity means fragments of the same activity receive the same
        // RestrictionsFragmentViewModel instance.
        val viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)
        mViewModel = viewModel.get(RestrictionsFragmentViewModel::class.java)

        // Must run before the binding reads restrictionModel and before
        // requestBasicEconomyRestrictions checks the restrictions URL.
        mViewModel.parseExtras(arguments)

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_restrictions, container, false)
        mBinding.restrictionsModel = mViewModel.restrictionModel
        setActions()

        // Must be set before the request, because onSuccess writes the title through this view
        // model.
        mSliderViewModel = ViewModelProvider(activity!!).get(SliderViewModel::class.java)

        requestBasicEconomyRestrictions()

        return mBinding.root
    }

    private fun setTitleVisibility(
        visibility: Int
    ) {
        // The title view is touched only when the host is a SliderActivity.
        if (activity is SliderActivity) {
            activity?.findViewById<View?>(R.id.sliderTitle)?.visibility = visibility
        }
    }

    private fun handleErrorCase() {
        // In the tabPopup state the error dialog is shown first and closing happens from its
        // callback; every other state closes at once.
        if (mViewModel.getRestrictionsState() == "tabPopup") {
            createGenericError(requireActivity()) { closeAction() }
        } else {
            closeAction()
        }
    }

    fun requestBasicEconomyRestrictions() {
        showLoading()
        setTitleVisibility(View.INVISIBLE)

        // With no URL, no network call is made and the spinner is never hidden, since the screen
        // closes or shows the error instead.
        if (mViewModel.isRestrictionUrlNullOrEmpty()) {
            handleErrorCase()
            DebugLog.d(TAG, "Empty or Null restrictionsUrl")
            return
        }

        mViewModel.requestBasicEconomyRestrictions(object :
                RxRequestListener<Restrictions>() {
            override fun onSuccess(response: Restrictions) {
                // The response is stored before updateRestrictionsContent, which reads the lists
                // back from the view model.
                mViewModel.setRestrictionsModel(response)
                setSliderTitle(response.restrictionsTitle)
                updateRestrictionsContent()
                hideLoading()
                setTitleVisibility(View.VISIBLE)
            }

            override fun onError(throwable: Throwable) {
                handleErrorCase()
            }
        })
    }

    private fun updateRestrictionsContent() {
        // A null list leaves its recycler view untouched; footers get the same item layout but
        // with the footer flag set.
        mViewModel.getRestrictionsList()?.apply {
            loadRestrictionList(this, mBinding.restrictionsRecyclerView, false)
        }
        mViewModel.getFootersList()?.apply {
            loadRestrictionList(this, mBinding.restrictionsFooterRecyclerView, true)
        }
    }

    private fun loadRestrictionList(
        list: List<String>,
        recyclerView: RecyclerView,
        isFooter: Boolean
    ) {
        // Each call creates a fresh adapter and layout manager, replacing whatever the recycler
        // view held before.
        val adapter = RestrictionsAdapter(list, R.layout.restrictions_list_item, isFooter)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RestrictionsFragment.context)
            setAdapter(adapter)
        }
    }

    private fun setSliderTitle(
        sliderTitle: String?
    ) {
        mSliderViewModel.setTitle(sliderTitle)
    }

    /**
     * The spinner and the content are always toggled as a pair, so only one of them is visible.
     */
    fun showLoading() {
        mBinding.additionalFlightInfoSpinner.visibility = View.VISIBLE
        mBinding.additionalFlightInfoContent.visibility = View.GONE
    }

    fun hideLoading() {
        mBinding.additionalFlightInfoSpinner.visibility = View.GONE
        mBinding.additionalFlightInfoContent.visibility = View.VISIBLE
    }

    fun setActions() {
        mBinding.gotItBtn.setOnClickListener { closeAction() }
    }

    fun closeAction() {
        // Does nothing once detached from an activity; otherwise the acknowledgement event is sent
        // on every close, error paths included.
        activity?.apply {
            mViewModel.sendBasicEconomyAcknowledgementEvent()
            if (mViewModel.isCheckinFlow()) {
                // The check-in flow returns 823 to the caller, every other flow returns RESULT_CANCELED.
                setResult(823)
                finish()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            // The close animations are applied right after finish.
            SliderUtils.addOnCloseSliderAnimations(this)
        }
    }

    companion object {
        private val TAG = "RestrictionsFragment"
    }
}
