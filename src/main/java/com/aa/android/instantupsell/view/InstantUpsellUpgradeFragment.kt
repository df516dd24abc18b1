/*
 * Shows an upgrade offer as a three-way choice (two upgrade cabins or the current reservation
 * cabin) and reports the chosen price and cabin type to a listener and to a view model scoped to
 * the activity. onCreateView inflates the binding and builds the terms text with a tappable link.
 * It then reads the upgrade model from the arguments and wires the benefit and selection taps. It
 * also watches loadLocalFirstSlice, so the view can switch to slice 0 and reset the selection.
 * Each selection goes through updateCabinSelectionGroup, which keeps exactly one radio button
 * checked. onResume reports the screen to analytics, with an error message when the upgrade is
 * unavailable on some segment.
 */
package com.aa.android.instantupsell.view

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.databinding.FragmentInstantUpsellUpgradeBinding
import com.aa.android.instantupsell.model.InstantUpsellUpgradeModel
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.viewmodel.InstantUpsellFragmentViewModel
import com.aa.android.instantupsell.viewmodel.InstantUpsellUpgradeViewModel
import com.aa.android.ui.american.slider.view.SliderActivity
import com.aa.android.themes.AmericanFragment
import com.aa.android.util.EventsUtils
import com.aa.android.webview.WebViewActivity
import java.util.ArrayList

class InstantUpsellUpgradeFragment : AmericanFragment() {
    private lateinit var mBinding: FragmentInstantUpsellUpgradeBinding
    /**
     * Set either from the arguments or from the view model when slice 0 is reloaded. Every read
     * uses safe calls, so while it is null a selection reports a price of 0 and an empty cabin
     * type.
     */
    private var mInstantUpsellUpgradeModel: InstantUpsellUpgradeModel? = null
    /**
     * Scoped to the hosting activity, so its selection state is shared with anything else in that
     * activity that asks for the same view model.
     */
    private lateinit var mViewModel: InstantUpsellUpgradeViewModel
    /**
     * Public and also set through setUpgradeTripListener. While it is null, selections still
     * update the view model but report no total.
     */
    var mListener: UpgradeTripListener? = null

    fun setUpgradeTripListener(listener: UpgradeTripListener) {
        mListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root.
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_instant_upsell_upgrade, null, false
        )
        // The link only responds to taps because LinkMovementMethod is installed on the next line;
        // without it the ClickableSpan never fires.
        mBinding.instantupsellTermsText.text = getUpgradeTermsText()
        mBinding.instantupsellTermsText.movementMethod = LinkMovementMethod.getInstance()
        mViewModel = ViewModelProviders.of(activity!!).get(
            InstantUpsellUpgradeViewModel::class.java
        )
        // Called before the null check, so the view model also sees null arguments.
        mViewModel.parseExtras(arguments)
        if (arguments != null) {
            mInstantUpsellUpgradeModel = arguments!!.getParcelable(
                "com.aa.android.upgrademodel"
            )
            mBinding.upgradeModel = mInstantUpsellUpgradeModel
            // The indexes 0 and 1 pick the entry in mViewModel.offers whose benefits are shown,
            // matching the first and second cabin rows.
            mBinding.upgradeFlightCabins.upgradeFirstCabin.iuBenefitsLayout.setOnClickListener({
                showBenefits(
                    0
                )
            })
            mBinding.upgradeFlightCabins.upgradeSecondCabin.iuBenefitsLayout.setOnClickListener({
                showBenefits(
                    1
                )
            })
        }
        // The parameter is ignored; the current value is read again, and null counts as false.
        // When true, the model for slice 0 replaces the current one and the selection falls back
        // to the reservation cabin, which reports a total of 0.
        val observer = Observer { loadLocalSlice: Boolean? ->
            if (mViewModel.loadLocalFirstSlice.value ?: false) {
                mInstantUpsellUpgradeModel = mViewModel.getUpgradeModel(0)
                mBinding.upgradeModel = mInstantUpsellUpgradeModel
                updateCabinSelectionGroup(UpgradeCabin.CURRENT_RESERVATION_CABIN)
            }
        }
        // The observer is bound to the view's lifecycle, so it stops once the view is destroyed.
        // The safe call skips registration if the LiveData is null.
        mViewModel.loadLocalFirstSlice?.observe(viewLifecycleOwner, observer)
        setRadioListeners()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // An empty string means no error is reported with the analytics state.
            var errorMsg = ""
            if (!mViewModel.isUpgradeAvailableOnAllSliceSegments(mViewModel.currentUpgradeSliceResponse)) {
                errorMsg = getString(R.string.iu_unavailable_upgrade_message)
            }
            AAnalytics.trackState(context, "IU Selection", InstantUpsellAnalyticsHelper.generateIUSelectionAnalyticsData(errorMsg, InstantUpsellAnalyticsHelper.getAnalyticsProducts(mViewModel.currentUpgradeSliceResponse)))
        }
    }

    /**
     * Maps the three tap targets to the UpgradeCabin values, so every change of choice goes
     * through updateCabinSelectionGroup.
     */
    private fun setRadioListeners() {
        mBinding.upgradeFlightCabins.upgradeFirstCabin.iuCabinSelectionLayout.setOnClickListener({
            updateCabinSelectionGroup(
                UpgradeCabin.FIRST_CABIN
            )
        })
        mBinding.upgradeFlightCabins.upgradeSecondCabin.iuCabinSelectionLayout.setOnClickListener({
            updateCabinSelectionGroup(
                UpgradeCabin.SECOND_CABIN
            )
        })
        mBinding.upgradeFlightCabins.iuDefaultCabin.setOnClickListener({ updateCabinSelectionGroup(UpgradeCabin.CURRENT_RESERVATION_CABIN) })
    }

    /**
     * Checks one button and clears the other two, then notifies the listener and the view model.
     * For example, picking SECOND_CABIN with an offerPrice of 150 reports onUpdateTotal(150, its
     * cabinType). A missing model reports onUpdateTotal(0, "").
     */
    private fun updateCabinSelectionGroup(index: UpgradeCabin) {
        when (index) {
            UpgradeCabin.FIRST_CABIN -> {
                mBinding.upgradeFlightCabins.upgradeFirstCabin.selectedCabinRadioButton.setChecked(
                    true
                )
                mBinding.upgradeFlightCabins.upgradeSecondCabin.selectedCabinRadioButton.setChecked(
                    false
                )
                mBinding.upgradeFlightCabins.defaultSelectedRadioButton.setChecked(false)
                if (mListener != null) {
                    mListener!!.onUpdateTotal(
                        mInstantUpsellUpgradeModel?.firstUpgradeCabin?.offerPrice ?: 0,
                        mInstantUpsellUpgradeModel?.firstUpgradeCabin?.cabinType ?: ""
                    )
                }
                // Receives the possibly null cabin type, while updateSelectedCabinInitial below
                // gets "" in its place.
                mViewModel.updateOfferUpgradedCabinType(
                    mInstantUpsellUpgradeModel?.firstUpgradeCabin?.cabinType
                )
                mViewModel.updateSelectedCabinInitial(
                    mInstantUpsellUpgradeModel?.firstUpgradeCabin?.cabinType
                        ?: ""
                )
            }
            UpgradeCabin.SECOND_CABIN -> {
                mBinding.upgradeFlightCabins.upgradeFirstCabin.selectedCabinRadioButton.setChecked(
                    false
                )
                mBinding.upgradeFlightCabins.upgradeSecondCabin.selectedCabinRadioButton.setChecked(
                    true
                )
                mBinding.upgradeFlightCabins.defaultSelectedRadioButton.setChecked(false)
                if (mListener != null) {
                    mListener!!.onUpdateTotal(
                        mInstantUpsellUpgradeModel?.secondUpgradeCabin?.offerPrice ?: 0,
                        mInstantUpsellUpgradeModel?.secondUpgradeCabin?.cabinType ?: ""
                    )
                }
                mViewModel.updateOfferUpgradedCabinType(
                    mInstantUpsellUpgradeModel?.secondUpgradeCabin?.cabinType
                )
                mViewModel.updateSelectedCabinInitial(
                    mInstantUpsellUpgradeModel?.secondUpgradeCabin?.cabinType
                        ?: ""
                )
            }
            // Choosing the booked cabin means no upgrade, so the total is 0. Instead of recording
            // an upgraded cabin type, the upgraded cabins of the current slice are reset.
            UpgradeCabin.CURRENT_RESERVATION_CABIN -> {
                mBinding.upgradeFlightCabins.upgradeFirstCabin.selectedCabinRadioButton.setChecked(
                    false
                )
                mBinding.upgradeFlightCabins.upgradeSecondCabin.selectedCabinRadioButton.setChecked(
                    false
                )
                mBinding.upgradeFlightCabins.defaultSelectedRadioButton.setChecked(true)
                if (mListener != null) {
                    mListener!!.onUpdateTotal(0, mViewModel.reservationCabin)
                }
                mViewModel.resetSliceUpgradedCabins(mViewModel.currentSliceIndex)
                mViewModel.updateSelectedCabinInitial(mViewModel.reservationCabin)
            }
            else -> {
            }
        }
    }

    /**
     * Opens the benefits slider for offer cabinIndex (0 or 1). It passes the full offers list, the
     * chosen index, that offer's modal footer and a request code.
     */
    private fun showBenefits(cabinIndex: Int) {
        val bundle = SliderActivity.BundleBuilder()
            .setIsCloseButtonPresent(true)
            .setAction("com.aa.android.action.benefits")
            .build()
        bundle.putParcelableArrayList(
            "com.aa.android.upsell offer",
            mViewModel.offers
        )
        bundle.putInt("com.aa.android.offerIndex", cabinIndex)
        // The cast keeps a null footer (missing offers, offer or content) as null rather than
        // failing.
        bundle.putParcelableArrayList(
            "com.aa.android.benefits.modal.footer",
            mViewModel.offers?.get(cabinIndex)?.fragments?.content?.modalFooter as ArrayList<Parcelable>?
        )
        bundle.putInt("com.aa.android.request_code", 831)
        EventsUtils.get().startActivity(
            "com.aa.android.action.slider",
            bundle
        )
    }

    /**
     * Builds "part1 part2". With a part1 of 10 characters and a part2 of 5, the text is 16 long:
     * dark grey covers 0 to 10, blue covers 10 to 16, including the joining space, and the link
     * covers 11 to 16. The space is blue but not tappable.
     */
    fun getUpgradeTermsText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val upgradeTips = AALibUtils.get().context.resources.getString(R.string.iu_upgrade_terms_part1)
        val upgradeAlert = AALibUtils.get().context.resources.getString(R.string.iu_upgrade_terms_part2)
        builder.append(upgradeTips)
        builder.append(" $upgradeAlert")
        builder.setSpan(
            ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue_dark_grey)),
            0, upgradeTips.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)),
            upgradeTips.length, builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(clickable, upgradeTips.length + 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when onCreateView calls
     * getUpgradeTermsText. The terms URL comes from a static call; if it is null, the tap does
     * nothing.
     */
    var clickable: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            val mUrl = InstantUpsellFragmentViewModel.getInstantUpsellTermsAndConditionText();
            if (mUrl != null) {
                val webpage = Uri.parse(mUrl).buildUpon()
                val intent = WebViewActivity.IntentBuilder(activity)
                        .setURI(webpage.build().toString())
                        .setShouldDisplayHeader(true)
                        .build()
                // The web view is started only while the fragment is attached to an activity.
                if (activity != null) {
                    activity!!.startActivity(intent)
                }
            }
        }


        // Skipping the default drawing removes both the underline and the default link colour, so
        // the blue ForegroundColorSpan colour is what shows.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    companion object {
        private val TAG = InstantUpsellUpgradeFragment::class.java.simpleName
    }
}
