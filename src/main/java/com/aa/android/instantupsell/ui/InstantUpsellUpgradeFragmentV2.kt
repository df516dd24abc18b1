/*
 * Shows the instant-upsell upgrade choice screen. It inflates a data-bound layout, passes the
 * fragment arguments to an activity-scoped InstantUpsellUpgradeViewModel, and binds that view
 * model and the first unavailable slice to the layout. Taps on the three cabin rows call
 * updateCabinSelectionGroup. Taps on either benefits row open a slider activity with the view
 * model's offers, and a styled terms line opens the terms URL in a web view. onCreateView must run
 * before onResume, because the view model it fetches supplies the screen-view analytics sent on
 * each resume.
 */
package com.aa.android.instantupsell.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.FragmentInstantUpsellUpgradeWithUnavailableSliceBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.InstantUpsellUtils
import com.aa.android.instantupsell.model.InstantUpsellUpgradeModel
import com.aa.android.instantupsell.view.UpgradeCabin
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.slider.view.SliderActivity
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.webview.WebViewActivity

import javax.inject.Inject

@Deprecated("Remove this when IU1 is no longer supported")
class InstantUpsellUpgradeFragmentV2 : AmericanFragment(), Injectable {

    /**
     * Set by injection because the class is Injectable. onCreateView reads it to build the view
     * model, so it must be set before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Comes from the host activity's ViewModelProvider, so anything else in that activity that
     * asks for the same class gets the same instance. It stays null if the fragment has no
     * activity when the view is created.
     */
    private var viewModel: InstantUpsellUpgradeViewModel? = null

    private var upgradeTripListener: UpgradeTripListener? = null

    private lateinit var binding: FragmentInstantUpsellUpgradeWithUnavailableSliceBinding
    private var instantUpsellUpgradeModel: InstantUpsellUpgradeModel? = null

     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                layoutInflater,
            R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice,
                null,
                false
        )
        // Lets LiveData-backed expressions in the layout refresh while this fragment's lifecycle
        // is active.
        binding.lifecycleOwner = this

        binding.instantupsellTermsText.text = upgradeTermsText
        // LinkMovementMethod lets the ClickableSpan in upgradeTermsText receive taps. Without it
        // the span is drawn but never clicked.
        binding.instantupsellTermsText.movementMethod = LinkMovementMethod.getInstance()

        viewModel = activity?.let { ViewModelProvider(it, viewModelFactory).get(InstantUpsellUpgradeViewModel::class.java) }
        // Extras are parsed first so that unavailableSlices, read just below, and the view model
        // later bound to the layout already hold the argument data.
        viewModel?.parseExtras(arguments)

        arguments?.let {
            instantUpsellUpgradeModel = it.getParcelable("com.aa.android.upgrademodel")
            binding.unavailableSlice =  viewModel?.unavailableSlices?.get(0)
            // Indexes 0 and 1 are the offer positions showBenefits looks up, one for each upgrade
            // cabin row.
            binding.upgradeFlightCabins.upgradeFirstCabin.iuBenefitsLayout.setOnClickListener{ showBenefits(0) }
            binding.upgradeFlightCabins.upgradeSecondCabin.iuBenefitsLayout.setOnClickListener{ showBenefits(1) }
        }

        // Fall back to the current reservation cabin when the first slice is loaded locally
        viewModel?.loadLocalFirstSlice?.observe(viewLifecycleOwner, Observer<Boolean> {
            // Only a true value acts. It refreshes the upgrade model for slice 0 and moves the
            // selection back to the current reservation cabin.
            viewModel?.let { model ->
                if (model.loadLocalFirstSlice.value == true) {
                    model.updateUpgradeModel(0)
                    model.updateCabinSelectionGroup(UpgradeCabin.CURRENT_RESERVATION_CABIN)
                }
            }
        })
        // The view model is bound after the arguments and observer are set up, so the layout's
        // first evaluation sees parsed data.
        binding.viewModel = viewModel

        setRadioListeners()

        return binding.root
    }

    /**
     * Opens the terms URL with the header shown. Nothing happens when InstantUpsellUtils returns
     * no URL.
     */
    var clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            InstantUpsellUtils.getInstantUpsellTermsAndConditionText()?.let { termsUrl ->
                val uri = Uri.parse(termsUrl).buildUpon()
                val intent = WebViewActivity.IntentBuilder(activity)
                        .setURI(uri.build().toString())
                        .setShouldDisplayHeader(true)
                        .build()
                activity?.let { it.startActivity(intent) }
            }
            }
        override fun updateDrawState(ds: TextPaint) {
            // Turns off the default underline, so the link is shown by colour alone.
            ds.isUnderlineText = false
        }
    }

    /**
     * Rebuilt on every read. Example: part1 "A" (length 1) and part2 "BC" give "A BC" (length 4).
     * Range 0..1 is dark grey and 1..4 is blue, including the space. The click span covers 2..4,
     * so the joining space is blue but not tappable.
     */
    val upgradeTermsText: SpannableStringBuilder
        get(){
            val ssb = SpannableStringBuilder()
            val firstPart = AALibUtils.get().context.resources.getString(R.string.iu_upgrade_terms_part1)
            val secondPart = AALibUtils.get().context.resources.getString(R.string.iu_upgrade_terms_part2)
            ssb.append(firstPart)
            ssb.append(" $secondPart")
            ssb.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue_dark_grey)), 0, firstPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), firstPart.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(clickable, firstPart.length + 1, ssb.length , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ssb
        }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            viewModel?.let {
                // The message is empty when every segment of the current slice can be upgraded;
                // otherwise it is the unavailable-upgrade string.
                val unavailableUpgradeMessage: String = if(!it.isUpgradeAvailableOnAllSliceSegments(it.currentUpgradeSliceResponse)) getString(R.string.iu_unavailable_upgrade_message) else ""
                val analyticsData = InstantUpsellAnalyticsHelper.generateIUSelectionAnalyticsData(unavailableUpgradeMessage, InstantUpsellAnalyticsHelper.getAnalyticsProducts(it.teaserResponse, it.currentUpgradeSliceResponse))
                EventUtils.trackEvent(Event.ScreenView(Screen.INSTANT_UPSELL, analyticsData))
            }
        }
    }

    private fun setRadioListeners() {
        // Each row tap selects its own cabin, and the default row selects the current reservation
        // cabin.
        binding.upgradeFlightCabins.upgradeFirstCabin.iuCabinSelectionLayout.setOnClickListener { viewModel?.updateCabinSelectionGroup(UpgradeCabin.FIRST_CABIN) }
        binding.upgradeFlightCabins.upgradeSecondCabin.iuCabinSelectionLayout.setOnClickListener { viewModel?.updateCabinSelectionGroup(UpgradeCabin.SECOND_CABIN) }
        binding.upgradeFlightCabins.iuDefaultCabin.setOnClickListener { viewModel?.updateCabinSelectionGroup(UpgradeCabin.CURRENT_RESERVATION_CABIN) }
    }

    private fun showBenefits(offerIndex: Int) {

        val bundle = SliderActivity.BundleBuilder()
                .setIsCloseButtonPresent(true)
                .setAction("com.aa.android.action.benefits")
                .build()
        // The slider receives every offer plus the tapped index, so it can show that offer within
        // the full list.
        bundle.putParcelableArrayList("com.aa.android.upsell offer", viewModel?.offers)
        bundle.putInt("com.aa.android.offerIndex", offerIndex)

        // This resolves to null if the view model, the offer or any nested part is null, and null
        // is then stored as the footer.
        val benefitsModalFooter = viewModel?.offers?.get(offerIndex)?.fragments?.content?.modalFooter
        bundle.putParcelableArrayList("com.aa.android.benefits.modal.footer", benefitsModalFooter as ArrayList<Parcelable>?)

        // The slider is started by action string rather than by class.
        NavUtils.startActivity("com.aa.android.action.slider", bundle)
    }

    fun setUpgradeTripListener(listener: UpgradeTripListener) {
        this.upgradeTripListener = listener
    }

    companion object {
        private val TAG = "InstantUpsellUpgradeFragmentV2"
    }
}
