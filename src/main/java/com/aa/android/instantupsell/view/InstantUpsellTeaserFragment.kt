/*
 * Shows an instant upsell offer inside a bottom sheet that belongs to the host activity. The sheet
 * switches between a mini teaser layout and a full teaser layout. The fragment shares an
 * activity-scoped InstantUpsellViewModel, which reads the fragment arguments on attach. In
 * onCreateView it registers a sheet-state callback, injects dependencies and observes three
 * LiveData streams. Flight data triggers a teaser request. A teaser response fills the benefit and
 * footer lists, bindings, images and click handlers, then opens the mini teaser, hides the sheet
 * or shows the banner. An error hides the sheet.
 */
package com.aa.android.instantupsell.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.analytics.AAnalytics
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.adapter.IuListAdapter
import com.aa.android.instantupsell.dagger.InstantUpsellComponent
import com.aa.android.instantupsell.databinding.FragmentInstantUpsellTeaserBinding
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.utils.InstantUpsellBridgeUtils
import com.aa.android.instantupsell.utils.MiniTeaserTiming
import com.aa.android.instantupsell.viewmodel.InstantUpsellViewModel
import com.aa.android.themes.AmericanFragment
import com.aa.android.util.AAExecutors
import com.aa.android.util.EventsUtils
import com.aa.android.widget.FeatureActionsView
import com.aa.android.widget.TeaserView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import javax.inject.Inject

class InstantUpsellTeaserFragment : AmericanFragment() {
    private lateinit var mBinding: FragmentInstantUpsellTeaserBinding
    /**
     * Obtained from the activity's ViewModel store, so it is shared with any other component of
     * the same activity that asks for this class; it stays null only if no activity is available
     * at attach time.
     */
    var mViewModel: InstantUpsellViewModel? = null
        private set
    private var mAdapter: IuListAdapter? = null
    private var mFootersAdapter: IuListAdapter? = null
    private lateinit var mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback

    /**
     * Both views are looked up in the activity's layout, not in this fragment's own view, so they
     * are null when the host activity has no view with that id.
     */
    var teaserView: TeaserView? = null
        private set
    var bottomNav: FeatureActionsView? = null
        private set

    /**
     * Filled in by the bridge's inject call in onCreateView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var instantUpsellComponent: InstantUpsellComponent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { activity ->
            mViewModel = ViewModelProviders.of(activity).get(InstantUpsellViewModel::class.java)
        }
        // Runs after the view model is resolved so the arguments land in the shared instance; it
        // is skipped silently when the view model is null.
        mViewModel?.parseExtras(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_instant_upsell_teaser, container, false)
        teaserView = activity?.findViewById(R.id.teaser_view)
        bottomNav = activity?.findViewById(R.id.bottom_nav)
        // Maps sheet states to layouts. Collapsed shows the mini teaser and hides the banner.
        // Expanded shows the full teaser and records analytics. Hidden refreshes the banner and
        // resets to the full layout. Dragging and settling are ignored.
        mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showMiniTeaserLayout()
                        mViewModel?.hideBanner()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        showFullTeaserLayout()
                        sendFullTeaserAnalytics()
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        updateBannerModel()
                        showFullTeaserLayout()
                    }
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }
        // The bridge injection into this fragment must come before instantUpsellComponent is read
        // on the following line, otherwise the lateinit field is still unset.
        if (mViewModel != null) {
            val instantUpsellBridge = InstantUpsellBridgeUtils.get().getInstantUpsellBridge()
            instantUpsellBridge?.inject(this)
            instantUpsellComponent.inject(mViewModel!!)
        }
        teaserView?.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and re-added once per new view, without stacking duplicates.
        mViewModel?.getFlightData()?.observe(viewLifecycleOwner, Observer { // flight data changed
            if (mViewModel?.isInstantUpsellEnabled() == true) {
                mViewModel?.requestInstantUpsellTeaser(false, false)
            } else {
                teaserView?.hide()
            }
        })
        // Nothing is updated for a null response, an offer type of "NONE" or a response without
        // fragments. Otherwise the data is bound first, and only then is the sheet state chosen.
        mViewModel?.getTeaserResponse()?.observe(viewLifecycleOwner, Observer { instantUpsellTeaserResponse ->
            if ("NONE" == instantUpsellTeaserResponse?.getOfferType() || instantUpsellTeaserResponse?.getFragments() == null) {
                return@Observer
            }
            updateSliderInstantUpsellBenefits(mViewModel?.getTeaserBenefitsList() as MutableList<String>?)
            loadTeaserFootersList(mViewModel?.getTeaserFootersList() as MutableList<String>?)
            updateFullTeaserData()
            updateMiniTeaserData()
            setActions()
            // With a travel alert the sheet is hidden and the banner takes over. Otherwise the
            // mini teaser is collapsed into view unless MiniTeaserTiming reports it was already
            // displayed for this PNR, in which case the sheet is hidden.
            if (true == mViewModel?.getFlightData()?.getValue()?.hasTravelAlert()) {
                teaserView?.hide()
                mViewModel?.updateInstantUpsellBannerView()
            } else {
                if (!MiniTeaserTiming.isMiniTeaserDisplayed(mViewModel?.getPnr() ?: "")) {
                    showMiniTeaserLayout()
                    teaserView?.collapse()
                } else {
                    hideTeaserView()
                }
            }
        })
        mViewModel?.getTeaserError()?.observe(viewLifecycleOwner, Observer { // hide teaser view on an error
            teaserView?.hide()
        })
        return mBinding.root
    }

    /**
     * Update the teaser benefits.
     */
    private fun updateSliderInstantUpsellBenefits(items: MutableList<String>?) {
        loadInstantUpsellBenefitsList(items)
    }

    /**
     * Load the teaser benefits.
     */
    private fun loadInstantUpsellBenefitsList(items: MutableList<String>?) {
        if (null != items) {
            // The adapter and layout manager are set up on the first response for each view. Later
            // responses swap the data in place, and a null list keeps the current rows.
            if (mAdapter == null || mBinding.fullTeaserLayout.iuTeaserRecyclerview.adapter == null) {
                mAdapter = IuListAdapter(items, R.layout.iu_teaser_list_item)
                mBinding.fullTeaserLayout.iuTeaserRecyclerview.run {
                    layoutManager = LinearLayoutManager(this@InstantUpsellTeaserFragment.context)
                    adapter = mAdapter
                }
            } else {
                mAdapter?.updateData(items)
            }
        }
    }

    /**
     * Load the teaser footers.
     */
    private fun loadTeaserFootersList(items: MutableList<String>?) {
        if (null != items) {
            // Same reuse rule as the benefits list, but with a different row layout.
            if (mFootersAdapter == null || mBinding.fullTeaserLayout.iuTeaserFooterRecyclerview.adapter == null) {
                mFootersAdapter = IuListAdapter(items, R.layout.iu_list_item)
                mBinding.fullTeaserLayout.iuTeaserFooterRecyclerview.run {
                    layoutManager = LinearLayoutManager(this@InstantUpsellTeaserFragment.context)
                    adapter = mFootersAdapter
                }
            } else {
                mFootersAdapter?.updateData(items)
            }
        }
    }

    /**
     * Called again on every teaser response; setOnClickListener replaces the previous listener, so
     * handlers never accumulate.
     */
    fun setActions() {
        mBinding.fullTeaserLayout.fullTeaserContinueButton.setOnClickListener {
            teaserView?.hide()
            bottomNav?.collapse()
            // Waits 200 ms on a background handler before starting the upgrade screen. The bundle
            // is read from the view model when the delay ends, not when the button is pressed.
            AAExecutors.newBackgroundHandler().postDelayed(Runnable {  // navigate to the upsell screen after a short delay.
                EventsUtils.get().startActivity("com.aa.android.action.upgrade", mViewModel?.getInstantUpsellUpgradeBundle())
            }, 200)
        }
        mBinding.fullTeaserLayout.fullTeaserNoThanksButton.setOnClickListener {
            hideTeaserView()
            bottomNav?.collapse()
        }
        mBinding.fullTeaserLayout.closeButton.setOnClickListener { hideTeaserView() }
        mBinding.miniTeaserLayout.miniteaserViewOfferButton.setOnClickListener {
            // Set before expanding so that the expanded callback's sendFullTeaserAnalytics reports
            // "IU Offer-Mini Teaser" instead of its "IU Offer-Banner" default.
            mViewModel?.setFlightCardAnalyticsEventName("IU Offer-Mini Teaser")
            showFullTeaserLayout()
            mViewModel?.savePnrToSharedPreferences()
            teaserView?.expand()
        }
        // Saves the PNR just as the view-offer button does, and switches the hidden sheet back to
        // the full layout.
        mBinding.miniTeaserLayout.miniTeaserNoThanksButton.setOnClickListener {
            hideTeaserView()
            mViewModel?.savePnrToSharedPreferences()
            showFullTeaserLayout()
        }
    }

    /**
     * Show the full teaser layout.
     */
    private fun showFullTeaserLayout() {
        // requireView throws IllegalStateException when the fragment has no view, so both layout
        // switchers only work while the view exists.
        requireView().findViewById<View>(R.id.miniTeaserLayout).visibility = View.GONE
        requireView().findViewById<View>(R.id.fullTeaserLayout).visibility = View.VISIBLE
    }

    /**
     * Show the mini teaser layout.
     */
    fun showMiniTeaserLayout() {
        requireView().findViewById<View>(R.id.miniTeaserLayout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.fullTeaserLayout).visibility = View.GONE
    }

    /**
     * Update the full teaser view.
     */
    fun updateFullTeaserData() {
        // The binding model is assigned even without a context; only the image load is skipped
        // when the fragment is detached or the URL is null or empty.
        mBinding.fullTeaserLayout.teaserModel = mViewModel?.getTeaserModel()
        if (context == null) {
            return
        }
        if (!mViewModel?.getTeaserImageUrl().isNullOrEmpty()) {
            activity?.let { activity ->
                Picasso.get().load(mViewModel?.getTeaserImageUrl()).into(mBinding.fullTeaserLayout.iuTeaserImg)
            }
        }
    }

    /**
     * Update the mini teaser view.
     */
    fun updateMiniTeaserData() {
        // Becomes null whenever the view model or its teaser model is null, which leaves the mini
        // binding empty.
        mBinding.miniTeaserLayout.miniTeaserModel = mViewModel?.getTeaserModel()?.getMiniTeaserModel()
        if (context == null) {
            return
        }
        if (!mViewModel?.getTeaserImageUrl().isNullOrEmpty()) {
            activity?.let { activity ->
                Picasso.get().load(mViewModel?.getTeaserImageUrl()).into(mBinding.miniTeaserLayout.miniteaserImage)
            }
        }
    }

    /**
     * Hides the teaser view and updates the banner after a short delay.
     */
    private fun hideTeaserView() {
        teaserView?.hide()
        // The banner refresh runs 500 ms after the hide request, on a background handler.
        AAExecutors.newBackgroundHandler().postDelayed(Runnable { mViewModel?.updateInstantUpsellBannerView() }, 500)
    }

    /**
     * Updates the model in the banner view.
     */
    private fun updateBannerModel() {
        mViewModel?.updateInstantUpsellBannerView()
    }

    /**
     * Record analytics for the full teaser view.
     */
    private fun sendFullTeaserAnalytics() {
        // Builds the tracking values with defaults. For example, 2 passengers gives "2" and no
        // count gives "0"; missing revenue gives "0.0" and missing airports give "". The cabin is
        // appended to "InstantUpsell", so "Business" yields "InstantUpsellBusiness".
        activity?.let { activity ->
            val eVar20 = "InstantUpsell" + mViewModel?.getCabin()
            val eVar3 = Integer.toString(mViewModel?.getNumberOfPax() ?: 0)
            val eVar6 = mViewModel?.getTotalRevenueOffered() ?: "0.0"
            val origin = mViewModel?.getOriginAirportCode() ?: ""
            val destination = mViewModel?.getDestinationAirportCode() ?: ""
            val eventName = mViewModel?.getFlightcardAnalyticsEventName() ?: "IU Offer-Banner"
            AAnalytics.trackAction(activity, "product full teaser",
                    InstantUpsellAnalyticsHelper.generateIUFullTeaserAnalyticsData(activity, eVar20, eVar3,
                            eVar6, origin, destination, eventName))
        }
    }

    private fun showMessage(msg: String, pnr: String?) {
        if (null != activity) {
            val dialog = AlertDialog.Builder(activity)
            dialog.setTitle(pnr)
            dialog.setMessage(msg)
            dialog.setPositiveButton("OK", null)
            dialog.show()
        }
    }

    companion object {
        private val TAG = InstantUpsellTeaserFragment::class.java.simpleName
    }
}
