/*
 * Runs a slice-by-slice prepaid bag selection screen and hands the chosen bags to a payment step
 * that subclasses supply through goToReviewAndPay. BagsPricingServiceViewModel holds the slice
 * index and page content, and it fills a horizontal row of bag price tiles through the bag details
 * stream subscribed in onCreate. The continue listener moves forward one slice, and on the last
 * slice it calls purchaseBags. purchaseBags either posts a shopping cart request through
 * PrepaidBagsApiViewModel, whose cart id then calls continueToReviewAndPay, or goes straight to
 * continueToReviewAndPay. PrepaidBagsApiViewModel also drives the loading spinner, the error
 * dialogs, the ad banner content and a refreshed bag offer that onResume requests after the ad
 * activity returns 920.
 */
package com.aa.android.bags.ui

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.bags.model.BagDetails
import com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel
import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel
import com.aa.android.cobrand.model.CitiOffer
import com.aa.android.cobrand.view.CobrandCardBannerView
import com.aa.android.compose_ui.ui.loyalty.CitiAdBanner
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.databinding.ActivityPrepaidBagSelectionBinding
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.feature.fly.AAFeaturePPBShoppingCart
import com.aa.android.model.enums.MobileLink
import com.aa.android.toggles.FeatureToggle
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.MobileLinksManager
import com.aa.android.widget.multimessage.view.createGenericError
import com.aa.data2.ppb.request.BagsShoppingCartRequest
import javax.inject.Inject

/**
 * Subclasses must implement goToReviewAndPay. mViewModelFactory is field-injected and read in
 * onCreate, so the lateinit read throws if injection has not happened by then.
 */
abstract class PrepaidBagSelectionActivity : AmericanActivity(), Injectable {
    companion object {
        /**
         * Filled with String.format: a total of 35 gives "$35", and BAG_PRICE_COUNT with a
         * matrixIndex of 2 gives "x2".
         */
        const val BAG_PRICE = "$%s"
        const val BUY_BAGS_REQUEST = 1999
        const val BAG_PRICE_COUNT = "x%s"
    }

    lateinit var mBinding: ActivityPrepaidBagSelectionBinding
    lateinit var mViewModel: BagsPricingServiceViewModel

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var prepaidBagsApiViewModel: PrepaidBagsApiViewModel

    /**
     * Set only when the ad activity returns 920. onResume then requests the bag offer again, and
     * the bagOfferResponse observer clears the flag.
     */
    private var shouldRefreshBagOfferRequest: Boolean = false

    /**
     * Shared by the loading observer, onResume and the offer observer. Each showSpinner call
     * overwrites the handle that the next stopSpinner call receives.
     */
    private var mLoadingSpinner: ProgressDialog? = null

    /**
     * Registered with the view model in onCreate, so the view model's continue and cancel actions
     * land here.
     */
    internal var mBagSelectionActionListener: BagsPricingServiceViewModel.OnBagSelectionAction = object : BagsPricingServiceViewModel.OnBagSelectionAction {
        override fun onContinue() {
            mViewModel.sendSelectionAnalytics()
            if (mViewModel.isLastSlice) {
                purchaseBags()
            } else {
                // The index is raised before setMaxVisitedSlice, so the recorded maximum includes
                // the slice about to be shown: moving from 0 to 1 records 1.
                mViewModel.currentSliceIndex++
                mViewModel.setMaxVisitedSlice(mViewModel.currentSliceIndex)
                val animation = AnimationUtils.loadAnimation(this@PrepaidBagSelectionActivity, R.anim.slide_in_right)
                mBinding.root.startAnimation(animation)
                mViewModel.populatePage()
                mViewModel.sendBagsAnalytics()
            }
        }

        override fun onCancel() {
            // Cancel acts like back: it steps to the previous slice, or leaves the screen on slice
            // 0.
            onBackPressed()
        }
    }

    abstract fun goToReviewAndPay()

    /**
     * ViewModelProvider keeps one instance per class in this activity's store, so this returns the
     * PrepaidBagsApiViewModel already fetched in onCreate and only adds the offer observer.
     */
    private fun updateBagsApiViewModel() {
        prepaidBagsApiViewModel = ViewModelProvider(this, viewModelFactory).get(
            PrepaidBagsApiViewModel::class.java
        )
        // The observer stops the spinner that onResume showed, gives the new offer to the pricing
        // view model and clears the refresh flag so later resumes skip the reload.
        prepaidBagsApiViewModel.bagOfferResponse.observe(this, Observer { bagOfferResponse ->
            this.dialogs.stopSpinner(mLoadingSpinner)
            mViewModel.handleBagOfferRefresh(bagOfferResponse)
            shouldRefreshBagOfferRequest = false
        })
    }

    private fun updateCitiAdView(offer: CitiOffer?) {
        // A null offer, which onActivityResult also passes, hides both banner variants and the
        // separator.
        if (offer != null && CobrandCardBannerView.showCitiAd(this)) {
            if (FeatureToggle.PREPAID_BAGS_CITI_AD_UPDATE.isEnabled) {
                // The Compose banner replaces the legacy view, and its content is rebuilt each
                // time the UI model emits.
                prepaidBagsApiViewModel.citiAdBannerUiModel.observe(this, Observer { citiAdBannerUiModel ->
                    mBinding.cobrandAdView.visibility = View.GONE
                    mBinding.citiAdComposeView.setContent {
                        val padding = dimensionResource(id = R.dimen.padding_large)
                        AATheme(AAFeatureComposeDarkModeAllowed.enabled()) {
                            CitiAdBanner(
                                modifier = Modifier.padding(start = padding, end = padding, bottom = padding),
                                onBannerClicked = { startActivityForResult(mViewModel.getCobrandCitiAdIntent(), 834) },
                                citiAdBannerUiModel = citiAdBannerUiModel
                            )
                        }
                    }
                })
                // Called after the observer is registered, so the content it produces is rendered.
                prepaidBagsApiViewModel.updateCitiAdContent()
            } else {
                // Clearing the Compose content leaves only the legacy banner visible.
                mBinding.citiAdComposeView.setContent { }
                mBinding.cobrandAdView.visibility = View.VISIBLE
                mBinding.cobrandAdView.setOnClickListener {
                    startActivityForResult(mViewModel.getCobrandCitiAdIntent(), 834)
                }
                mBinding.separatorCobrandBanner.visibility = View.VISIBLE
                // The heading comes from mViewModel.citiAd rather than from the offer argument.
                mBinding.cobrandBannerView.setAdTitleText(mViewModel.citiAd.offer!!.offerHeading)
            }
        } else {
            mBinding.cobrandAdView.visibility = View.GONE
            mBinding.separatorCobrandBanner.visibility = View.GONE
            // Empty content removes any banner composed earlier.
            mBinding.citiAdComposeView.setContent { }
        }
    }

    fun inflateAndAddView(inflater: LayoutInflater, priceLayout: LinearLayout, layoutId: Int) : View {
        // Inflating with a null parent drops the layout's root parameters, so callers set
        // LayoutParams afterwards, as onCreate does for bag views.
        val view = inflater.inflate(layoutId, null)
        priceLayout.addView(view)
        return view
    }

    fun backToCallingActivity(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    fun continueToReviewAndPay() {
        // A spinner labelled with paymentLoadingText is passed in. The first and third callbacks
        // both set result 1 and finish, and the second opens the subclass's review screen.
        mViewModel.completeTransactionWithPaymentManager(dialogs.getSpinner(mViewModel.paymentLoadingText),
                {
                    setResult(1)
                    finish()
                },
                { goToReviewAndPay() },
                {
                    setResult(1)
                    finish()
                },
                supportFragmentManager,
                this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 834 is the request code both banner variants use to start the ad activity.
            834 -> when (resultCode) {
                920 -> {
                    // Result 920 hides the banner and marks the offer for reload in onResume,
                    // which runs after this callback returns; 921 only hides the banner.
                    shouldRefreshBagOfferRequest = true
                    updateCitiAdView(null)
                }
                921 -> updateCitiAdView(null)
            }
            BUY_BAGS_REQUEST -> when (resultCode) {
                // These codes are passed back to the caller unchanged, apart from the free seat
                // change case below.
                1,
                2,
                915,
                914,
                912 ->
                    // a free seat change is reported to the calling activity with its own result code
                    backToCallingActivity(if (mViewModel.freeSeatChangeWasMade()) 914 else resultCode)
                // 907 finishes without setting a result here.
                907 -> finish()
                else ->
                    if (isBackButton(resultCode)) {
                        restartToCurrentSlice()
                    } else {
                        restartToFirstSlice()
                    }
            }
        }
    }

    private fun isBackButton(resultCode: Int): Boolean {
        return resultCode == RESULT_CANCELED
    }

    fun restartToCurrentSlice() {
        // The index is left as it is; only the page is refilled, with the same slide-in-left
        // animation back navigation uses.
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
        mBinding.root.startAnimation(animation)
        mViewModel.populatePage()
    }

    fun restartToFirstSlice() {
        mViewModel.currentSliceIndex = 0
        restartToCurrentSlice()
    }

    override fun onBackPressed() {
        // From slice 2, back shows slice 1. On slice 0 the default back behaviour closes the
        // activity.
        if (mViewModel.currentSliceIndex > 0) {
            mViewModel.currentSliceIndex--
            val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
            mBinding.root.startAnimation(animation)
            mViewModel.populatePage()
        } else {
            super.onBackPressed()
        }
    }

    private fun updateContinueAgreementText() {
        mViewModel.updateContinueAgreementText(mBinding.continueAgreementTextView)
    }

    fun updateBagView(view: View, bagDetails: BagDetails) {
        val bagTitleView: AppCompatTextView = view.findViewById(R.id.tv_bag_title)
        val bagPriceView: AppCompatTextView = view.findViewById(R.id.tv_bag_price)
        val bagCountView: AppCompatTextView = view.findViewById(R.id.tv_bag_count)
        // The view must contain tv_bag_title, tv_bag_price and tv_bag_count. A total of 0 gives a
        // title like "Name*" and a price of "$0". A matrixIndex of 0 blanks the count, and 3 shows
        // "x3".
        val isBagPriceFree = bagDetails.samplePrice.bagPriceBreakDown!!.total == 0
        val bagName = bagDetails.samplePrice.bagName
        bagTitleView.text = if (isBagPriceFree) bagName + '*' else bagName
        bagPriceView.text = String.format(BAG_PRICE, bagDetails.samplePrice.bagPriceBreakDown!!.total.toString())
        bagCountView.text = if (bagDetails.matrixIndex == 0) "" else String.format(BAG_PRICE_COUNT, bagDetails.matrixIndex.toString())
        // Espresso tags are keyed by bag name, so two bags with the same name would share a tag.
        bagCountView.setTag(R.id.espresso, "bagCount" + bagDetails.samplePrice.bagName)
        bagPriceView.setTag(R.id.espresso, "bagPrice" + bagDetails.samplePrice.bagName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.american_blue_dark, null)
        val inflater = LayoutInflater.from(this)
        // The binding is inflated without a parent and then set as the whole content view.
        mBinding = DataBindingUtil.inflate(
            this.layoutInflater,
            R.layout.activity_prepaid_bag_selection,
            null,
            false) as ActivityPrepaidBagSelectionBinding
        setContentView(mBinding.root)

        // Both view models come from the injected factory, and the listener is attached before any
        // page is populated.
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(BagsPricingServiceViewModel::class.java)
        prepaidBagsApiViewModel = ViewModelProvider(this, mViewModelFactory).get(PrepaidBagsApiViewModel::class.java)
        mViewModel.setListener(mBagSelectionActionListener)
        val bagsData = mViewModel.bagSelection.getObservableBagDetails()
        // Each emission reuses children by position: even indices are bags and odd indices are
        // plus signs. Three bags give five children (bag, plus, bag, plus, bag). An empty list
        // gives -1, so the loop does not run and every child is removed.
        bagsData.subscribe { bagList ->
            var currentBagListIndex = 0
            var currentBagDetail: BagDetails? = null
            // Bag views alternate with plus sign views
            val bagViewsCount = 2 * bagList.size - 1

            // Check either created bag view exist or not
            for (bagViewIndex in 0 until bagViewsCount) {
                if (bagViewIndex % 2 == 0) {
                    currentBagDetail = bagList[currentBagListIndex]
                    currentBagListIndex++
                    // As bagViewIndex is even number so its bag view
                    val bagView: View
                    // Reuse assumes the child at an even index is a bag view left by an earlier
                    // emission.
                    bagView = if (mBinding.bagPriceLayout.getChildAt(bagViewIndex) == null) {
                        // Bag view not created so inflate view
                        inflateAndAddView(inflater, mBinding.bagPriceLayout, R.layout.bag_value_view)
                    } else {
                        // Bag view created so take existing view to update values
                        mBinding.bagPriceLayout.getChildAt(bagViewIndex)
                    }
                    // Width 0 with weight 1 splits the row evenly among the bag tiles.
                    bagView.layoutParams = LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                    updateBagView(bagView, currentBagDetail)
                } else {
                    // As bagViewIndex is odd number so its plus sign view
                    val plusSignView = if (mBinding.bagPriceLayout.getChildAt(bagViewIndex) == null) {
                        // Plus sign is not inflated
                        inflateAndAddView(inflater, mBinding.bagPriceLayout, R.layout.bags_plus_sign)
                    } else {
                        // Plus sign is inflated
                        mBinding.bagPriceLayout.getChildAt(bagViewIndex)
                    }
                    // Show the plus sign only when the next bag has a count above zero
                    if (currentBagListIndex < bagList.size) {
                        // currentBagListIndex was already moved past the preceding bag, so this
                        // reads the count of the bag that follows the plus sign.
                        val (_, bagCount) = bagList[currentBagListIndex]
                        if (currentBagDetail != null && bagCount > 0) {
                            plusSignView.visibility = View.VISIBLE
                        } else {
                            plusSignView.visibility = View.GONE
                        }
                    }
                }
            }
            // Views left over from a longer earlier list are removed
            val keptViewsCount = maxOf(bagViewsCount, 0)
            // Trims the children beyond the current list's length, for example from five children
            // down to three when the list shrinks from three bags to two.
            if (mBinding.bagPriceLayout.childCount > keptViewsCount) {
                mBinding.bagPriceLayout.removeViews(keptViewsCount, mBinding.bagPriceLayout.childCount - keptViewsCount)
            }
        }

        mBinding.viewModel = mViewModel
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // The view model reads its booking and traveler data from the extras; without extras
            // the activity is finished.
            mViewModel.parseExtras(bundle)
        } else {
            finish()
        }

        // The offer observer is registered only when an ad exists.
        if (mViewModel.citiAd != null) {
            updateBagsApiViewModel()
            updateCitiAdView(mViewModel.citiAd?.offer)
        } else {
            updateCitiAdView(null)
        }

        // Each link opens a mobile link page with its own title string.
        mBinding.policyFormTextView.setOnClickListener {
            MobileLinksManager.startMobileLinkActivity(this, MobileLink.CHECKED_BAG_POLICY, true,
                getString(R.string.baggage_policy_title))
        }
        mBinding.termsAndConditionsTextView.setOnClickListener {
            MobileLinksManager.startMobileLinkActivity(this, MobileLink.BAG_TERMS_AND_CONDITIONS, true,
                getString(R.string.terms_and_conditions_title))
        }
        mBinding.payingForBagsTextView.setOnClickListener {
            MobileLinksManager.startMobileLinkActivity(this, MobileLink.PAYING_FOR_BAGS_ONLINE, true,
                getString(R.string.paying_for_bags_online_title))
        }
        mBinding.expressBagsTags.setOnClickListener {
            MobileLinksManager.startMobileLinkActivity(this, MobileLink.EXPRESS_BAGS_CHECKING, true,
                getString(R.string.express_bags_checking_title))
        }

        // A non-null cart id, produced after addToShoppingCart, moves on to payment; null values
        // are ignored.
        prepaidBagsApiViewModel.cartId.observe(this, Observer<String?> {bagsShoppingCartId ->
            bagsShoppingCartId?.let { continueToReviewAndPay() }
        })

        prepaidBagsApiViewModel.loadingInProgress.observe(this, Observer { loadingInProgress ->
            if (loadingInProgress) {
                mLoadingSpinner = dialogs.showSpinner(R.string.loading)
            } else {
                this.dialogs.stopSpinner(mLoadingSpinner)
            }
        })

        // first is the show flag, and second is an optional title and message pair. When either
        // part is missing, the generic error is used.
        prepaidBagsApiViewModel.showErrorModal.observe(this, Observer {
            val showErrorModal = it.first
            if (showErrorModal) {
                if (it.second?.first != null && it.second?.second != null) {
                    createGenericError(
                        this,
                        it.second?.first,
                        it.second?.second
                    )
                } else createGenericError(this)
                // Resetting keeps LiveData from replaying the same error to a new observer, such
                // as one added after recreation.
                prepaidBagsApiViewModel.resetShowErrorModal()
            }

        })

        // The agreement text is set once, when the activity is created.
        updateContinueAgreementText()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshBagOfferRequest) {
            // The spinner started here is stopped by the bagOfferResponse observer once the reload
            // for this PNR and traveler answers.
            mLoadingSpinner = dialogs.showSpinner(R.string.loading)
            prepaidBagsApiViewModel.retrieveBagsOffer(mViewModel.pnr, mViewModel.getTraveler())
        }
        // Bags analytics are sent on every resume, including the first one after onCreate.
        mViewModel.sendBagsAnalytics()
    }

    fun purchaseBags() {
        // The product is added before either branch, so both the cart and direct paths include it.
        mViewModel.addBagsProductForFulfillment()

        // The cart request is used only when the feature is on and the flow is not check-in.
        if (AAFeaturePPBShoppingCart.isEnabled() && !mViewModel.mIsCheckin) {
            val bagOffer = mViewModel.getCurrentBagOfferId()

                val selectedPassengers = ArrayList<BagsShoppingCartRequest.PassengerBagSelection>()

                // Corporate bookings send a single passenger entry built from travelerId;
                // otherwise the passenger list is empty.
                if (mViewModel.isCorporateBooking.get() == true) {
                    val corporatePassenger =
                        BagsShoppingCartRequest.PassengerBagSelection(null, mViewModel.travelerId)
                    selectedPassengers.add(corporatePassenger)
                }
                // If there is no current offer id, no request is sent and nothing further happens
                // in this method.
                bagOffer?.let {
                    val bagsShoppingCartRequest =
                        BagsShoppingCartRequest(null, selectedPassengers, listOf(bagOffer), mViewModel.pnr)
                    prepaidBagsApiViewModel.addToShoppingCart(bagsShoppingCartRequest)
                }
        } else {
            continueToReviewAndPay()
        }
    }
}
