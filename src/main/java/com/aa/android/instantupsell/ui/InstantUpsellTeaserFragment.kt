/*
 * Runs an instant upsell teaser inside a bottom sheet that belongs to the host activity. The sheet
 * shows a compact mini teaser while collapsed and a full teaser while expanded. Each
 * teaserResponse emission from the activity-scoped view model fills three recycler lists, the
 * data-bound models and the images. It then decides whether to collapse the sheet, which opens the
 * mini teaser, or to hide it. The sheet callback swaps the visible layout on each state change,
 * sends analytics when the sheet expands, and asks the view model to refresh the banner when the
 * sheet collapses or hides.
 */
package com.aa.android.instantupsell.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.FragmentInstantUpsellTeaserBinding
import com.aa.android.event.AppActionType
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.MiniTeaserTiming
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellViewModel
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.util.AAExecutors
import com.aa.android.widget.FeatureActionsView
import com.aa.android.widget.TeaserView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

class InstantUpsellTeaserFragment : AmericanFragment(), Injectable {
    /**
     * Must be injected before onCreateView, which reads it to create the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so any other screen that uses the same provider and activity shares
     * this instance. Stays null if no activity is attached when onCreateView runs.
     */
    private var viewModel: InstantUpsellViewModel? = null
    /**
     * Looked up in the activity's layout, not in this fragment's binding. It is null when that id
     * is absent, and every use goes through a safe call.
     */
    private var teaserView: TeaserView? = null
    /**
     * Each list view keeps its own adapter so that later emissions can reuse it through
     * updateData.
     */
    private var adapter: IuListAdapter? = null
    private var footerAdapter: IuListAdapter? = null
    private var adapterLoyaltyBenefits: IuListAdapter? = null
    private var bottomNav: FeatureActionsView? = null
    /**
     * Created in onCreateView and handed to teaserView, which reports the sheet's state changes
     * through it.
     */
    private lateinit var bottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback

    private lateinit var binding: FragmentInstantUpsellTeaserBinding

    /**
     * The banner update runs 500 ms after the hide request, on the handler returned by
     * newBackgroundHandler.
     */
    private fun hideTeaserView() {
        teaserView?.hide()
        AAExecutors.newBackgroundHandler().postDelayed({ onTeaserHidden() }, 500)
    }

    /**
     * Builds the adapter on the first non-null list for each view and reuses it afterwards through
     * updateData. A null list leaves the current rows untouched.
     */
    private fun loadInstantUpsellBenefitsList(list: List<String>?) {
        if (list != null) {
            // An adapter is rebuilt when the RecyclerView has none. This happens after
            // onCreateView inflates a new binding, so an adapter left over from an earlier view is
            // replaced instead of updated.
            if (adapter == null || binding.fullTeaserLayout.iuTeaserRecyclerview.adapter == null) {
                // toMutableList hands the adapter its own mutable list, separate from the list
                // passed in.
                adapter = IuListAdapter(list.toMutableList(), R.layout.iu_teaser_list_item).also { adapter ->
                    binding.fullTeaserLayout.iuTeaserRecyclerview.layoutManager = LinearLayoutManager(context)
                    binding.fullTeaserLayout.iuTeaserRecyclerview.adapter = adapter
                }
            } else {
                adapter?.updateData(list)
            }
        }
    }

    /**
     * Same build-or-update rule as the benefits list, applied to the loyalty list and its own row
     * layout.
     */
    private fun loadInstantUpsellBenefitsLoyalty(list: List<String>?) {
        if (list != null) {
            if (adapterLoyaltyBenefits == null || binding.fullTeaserLayout.iuTeaserBloyaltyRecyclerview.adapter == null) {
                adapterLoyaltyBenefits = IuListAdapter(list.toMutableList(), R.layout.iu_bloyalty_list_item).also { adapter ->
                    binding.fullTeaserLayout.iuTeaserBloyaltyRecyclerview.layoutManager = LinearLayoutManager(context)
                    binding.fullTeaserLayout.iuTeaserBloyaltyRecyclerview.adapter = adapter
                }
            } else {
                adapterLoyaltyBenefits?.updateData(list)
            }
        }
    }

    /**
     * Same build-or-update rule, applied to the footer lines and a plain list item layout.
     */
    private fun loadTeaserFootersList(list: List<String>?) {
        if (list != null) {
            if (footerAdapter == null || binding.fullTeaserLayout.iuTeaserFooterRecyclerview.adapter == null) {
                footerAdapter = IuListAdapter(list.toMutableList(), R.layout.iu_list_item).also { adapter ->
                    binding.fullTeaserLayout.iuTeaserFooterRecyclerview.layoutManager = LinearLayoutManager(context)
                    binding.fullTeaserLayout.iuTeaserFooterRecyclerview.adapter = adapter
                }
            } else {
                footerAdapter?.updateData(list)
            }
        }
    }

    /**
     * Does nothing while detached. The product name is the response's prefix joined to the cabin.
     * Missing values fall back to 0 passengers, revenue "0.0", empty airport codes and the event
     * name "IU Offer-Banner". The UNINTERUPTABLE_UI_VISIBLE event pairs with the dismissed event
     * sent in onStop.
     */
    private fun sendFullTeaserAnalytics() {
        val ctx = activity
        if (ctx != null) {
            val analyticsData = InstantUpsellAnalyticsHelper.generateIUFullTeaserAnalyticsData(
                ctx,
                InstantUpsellAnalyticsHelper.getProductNameAnalyticsPrefix(viewModel?.teaserResponse?.value) + viewModel?.cabin,
                "${viewModel?.numberOfPax ?: 0}",
                viewModel?.totalRevenueOffered ?: "0.0",
                viewModel?.originAirportCode ?: "",
                viewModel?.destinationAirportCode ?: "",
                viewModel?.flightcardAnalyticsEventName ?: "IU Offer-Banner"
            )
            EventUtils.trackEvent(Event.UserAction(UserActionType.INSTANT_UPSELL_TEASER_EXPANDED, analyticsData))
            EventUtils.trackEvent(Event.AppAction(AppActionType.UNINTERUPTABLE_UI_VISIBLE))
        }
    }

    /**
     * Hides the sheet and collapses the bottom nav first. The launch is then posted to the main
     * handler, so it runs after this click has finished dispatching.
     */
    private fun onContinueClick(v: View) {
        teaserView?.hide()
        bottomNav?.collapse()
        AAExecutors.MAIN_HANDLER.post {
            launchUpgradeFlow()
        }
    }

    private fun launchUpgradeFlow() {
        NavUtils.startActivity("com.aa.android.action.upgrade_iu_compose", viewModel?.instantUpsellUpgradeBundle)
    }

    private fun onFullTeaserNoThanksClick(v: View) {
        hideTeaserView()
        bottomNav?.collapse()
    }

    /**
     * The event name is set before expand. So when the STATE_EXPANDED callback runs
     * sendFullTeaserAnalytics, it reports "IU Offer-Mini Teaser" instead of the default "IU
     * Offer-Banner".
     */
    private fun onMiniTeaserOfferClick(v: View) {
        viewModel?.setFlightCardAnalyticsEventName("IU Offer-Mini Teaser")
        showFullTeaserLayout()
        viewModel?.savePnrToSharedPreferences()
        teaserView?.expand()
    }

    /**
     * Switches back to the full layout, so the sheet shows the full teaser the next time it opens.
     */
    private fun onMiniTeaserNoThanksClick(v: View) {
        hideTeaserView()
        viewModel?.savePnrToSharedPreferences()
        showFullTeaserLayout()
    }

    private fun onCloseClick(v: View) {
        hideTeaserView()
    }

    private fun showFullTeaserLayout() {
        binding.miniTeaserLayout.root.visibility = View.GONE
        binding.fullTeaserLayout.root.visibility = View.VISIBLE
    }

    /**
     * The image is loaded only when the URL is non-empty and an activity is present. A null or
     * empty URL leaves the current image as it is.
     */
    private fun updateFullTeaserData() {
        binding.fullTeaserLayout.teaserModel = viewModel?.teaserModel
        if (context != null) {
            viewModel?.teaserImageUrl?.let {
                if (it.isNotEmpty()) {
                    activity?.let {
                        Glide.with(it)
                            .load(viewModel?.teaserImageUrl)
                            .into(binding.fullTeaserLayout.iuTeaserImg)
                    }
                }
            }
        }
    }

    /**
     * Mirrors updateFullTeaserData for the mini teaser's model and image view.
     */
    private fun updateMiniTeaserData() {
        binding.miniTeaserLayout.miniTeaserModel = viewModel?.teaserModel?.miniTeaserModel
        if (context != null) {
            viewModel?.teaserImageUrl?.let {
                if (it.isNotEmpty()) {
                    activity?.let {
                        Glide.with(it)
                            .load(viewModel?.teaserImageUrl)
                            .into(binding.miniTeaserLayout.miniteaserImage)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instant_upsell_teaser, container, false)
        viewModel = activity?.let { ViewModelProvider(it, viewModelFactory)[InstantUpsellViewModel::class.java] }
        teaserView = activity?.findViewById(R.id.teaser_view)

        bottomNav = activity?.findViewById(R.id.bottom_nav)
        bottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Expanded shows the full layout and sends analytics. Collapsed shows the mini layout
            // and hides the banner. Hidden refreshes the banner and resets to the full layout.
            // Other states, such as dragging, change nothing.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        showFullTeaserLayout()
                        sendFullTeaserAnalytics()
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showMiniTeaserLayout()
                        viewModel?.hideBanner()
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        updateBannerModel()
                        showFullTeaserLayout()
                    }
                }
            }
        }
        teaserView?.bottomSheetCallback = bottomSheetBehaviorCallback

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null response
        // fails the fragments check. A response with offerType "NONE" is skipped entirely and
        // leaves the sheet as it was.
        viewModel?.teaserResponse?.observe(viewLifecycleOwner) { teaserResponse ->
            if (teaserResponse?.offerType != "NONE" && teaserResponse?.fragments != null) {
                updateSliderInstantUpsellBenefits(viewModel?.teaserBenefitsList)
                loadInstantUpsellBenefitsLoyalty(viewModel?.teaserBenefitsLoyaltyList)
                loadTeaserFootersList(viewModel?.teaserFootersList)
                updateFullTeaserData()
                updateMiniTeaserData()
                // Runs on every qualifying emission. Each call replaces the earlier click
                // listeners rather than adding to them.
                setActions()

                // A travel alert hides the sheet at once and updates the banner immediately,
                // without the 500 ms delay that hideTeaserView adds.
                if (viewModel?.flightData?.value?.hasTravelAlert() == true) {
                    teaserView?.hide()
                    viewModel?.updateInstantUpsellBannerView()
                } else {
                    // A null pnr is checked under the empty key. The mini teaser opens only when
                    // MiniTeaserTiming reports it as not yet displayed for that pnr; otherwise the
                    // sheet is hidden.
                    if (!MiniTeaserTiming.isMiniTeaserDisplayed(viewModel?.pnr ?: "")) {
                        showMiniTeaserLayout()
                        teaserView?.collapse() // open the mini teaser
                    } else {
                        hideTeaserView()
                    }
                }
            }
        }

        // Any error emission hides the sheet, whatever the error value is.
        viewModel?.teaserError?.observe(viewLifecycleOwner) {
            // on iu service error, hide the teaser
            teaserView?.hide()
        }

        activity?.let {
            // The peek height is the collapsed height of the sheet, sized from a dimension
            // resource for the mini teaser.
            teaserView?.let { view -> BottomSheetBehavior.from(view).peekHeight = it.resources.getDimensionPixelOffset(R.dimen.iu_miniteaser_peekheight) }
        }
        return binding.root
    }

    override fun onStop() {
        // Sent on every stop, whether or not the matching visible event was sent earlier.
        EventUtils.trackEvent(Event.AppAction(AppActionType.UNINTERUPTABLE_UI_DISMISSED))
        super.onStop()
    }

    /**
     * The listeners work on the views of the current binding. After the view is recreated, they
     * are attached again only when a new response is observed.
     */
    fun setActions() {
        binding.fullTeaserLayout.fullTeaserContinueButton.setOnClickListener { v -> this.onContinueClick(v) }
        binding.fullTeaserLayout.fullTeaserNoThanksButton.setOnClickListener { v -> this.onFullTeaserNoThanksClick(v) }
        binding.fullTeaserLayout.closeButton.setOnClickListener { v -> this.onCloseClick(v) }
        binding.miniTeaserLayout.miniteaserViewOfferButton.setOnClickListener { v -> this.onMiniTeaserOfferClick(v) }
        binding.miniTeaserLayout.miniTeaserNoThanksButton.setOnClickListener { v -> this.onMiniTeaserNoThanksClick(v) }
    }

    /**
     * Inverse of showFullTeaserLayout: exactly one of the two teaser layouts is visible at a time.
     */
    fun showMiniTeaserLayout() {
        binding.miniTeaserLayout.root.visibility = View.VISIBLE
        binding.fullTeaserLayout.root.visibility = View.GONE
    }

    /**
     * Reached through the delayed post in hideTeaserView.
     */
    private fun onTeaserHidden() {
        viewModel?.updateInstantUpsellBannerView()
    }

    /**
     * Called from the STATE_HIDDEN branch. It makes the same view model call as onTeaserHidden.
     */
    private fun updateBannerModel() {
        viewModel?.updateInstantUpsellBannerView()
    }

    /**
     * Passes the slider benefits straight to loadInstantUpsellBenefitsList.
     */
    private fun updateSliderInstantUpsellBenefits(benefits: List<String>?) {
        loadInstantUpsellBenefitsList(benefits)
    }
}
