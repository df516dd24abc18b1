/*
 * Shows the payment review step of a purchase: a cart of products rebuilt on each refresh, stored
 * or newly added payment methods, the receipt e-mail, terms links and totals, and a button that
 * starts the purchase through PaymentReviewViewModel's payment manager. onCreateView binds the
 * layout and gets two activity-scoped view models. setView then rebuilds the cart and lists from
 * onResume, from each refresh emission and from onStoredCardsLoaded. Seat coupon data feeds
 * updateView, which subtracts the applied coupon value from the total and switches between the
 * purchase and confirm buttons. Coupons are chosen in CardActivity, started for a result;
 * onActivityResult turns the returned cache id into a repriced response, and SeatCouponLRUUtil
 * keeps that response for later resumes.
 */
package com.aa.android.shopping.view

import android.animation.LayoutTransition
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.aabase.Objects
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.AADrawUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.AAnalytics
import com.aa.android.databinding.FragmentPaymentReviewBinding
import com.aa.android.instantupsell.adapter.MessagesAdapter
import com.aa.android.instantupsell.utils.FareRulesTextHelper
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.view.FareRulesListener
import com.aa.android.model.AAError
import com.aa.android.model.Notification
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.AncillaryProductType
import com.aa.android.model.shoppingcart.ShoppingCart
import com.aa.android.model.shoppingcart.TaxDisplay
import com.aa.android.model.user.AAUser
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.seatcoupons.model.CouponEligibilityResponse
import com.aa.android.seatcoupons.model.SeatCouponRetrieveResponse
import com.aa.android.seatcoupons.util.SeatCouponLRUUtil
import com.aa.android.seatcoupons.view.CardActivity
import com.aa.android.seatcoupons.viewModel.SeatCouponWidgetViewModel
import com.aa.android.shopping.R
import com.aa.android.shopping.adapter.PaymentAdapter
import com.aa.android.shopping.adapter.PaymentProductAdapterV2
import com.aa.android.shopping.model.SeatsCoupon
import com.aa.android.shopping.model.SeatsProduct
import com.aa.android.shopping.util.PaymentFormValidator
import com.aa.android.shopping.util.StoredFormsOfPaymentListener
import com.aa.android.shopping.viewmodel.PaymentReviewViewModel
import com.aa.android.themes.AmericanActivity
import com.aa.android.util.EmailValidator
import com.aa.android.util.EventsUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

class PaymentReviewFragmentV2 : PaymentAbstractFragment(), Injectable {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var currencySymbol: String = ""
    private val currencyCode: String = ""
    /**
     * Replaced with a fresh cart on every setView call; the tax dialog reads it, and updateView
     * later adds a coupon line to it, so updateView must run after setView.
     */
    lateinit var mKart: ShoppingCart
    lateinit var mPaymentReviewBinding: FragmentPaymentReviewBinding
    lateinit var mPaymentReviewViewModel: PaymentReviewViewModel
    lateinit var mViewModel: SeatCouponWidgetViewModel
    /**
     * Repriced coupon response. It is set from SeatCouponLRUUtil in onResume or from a successful
     * reprice in onActivityResult. updateRepricedCouponSegments and
     * sendSeatCouponPurchaseAnalytics read it.
     */
    private var ancillaryDetailResponse: AncillaryMerchandisingDetailsResponse? = null
    private var couponEligibilityResponseData: CouponEligibilityResponse? = null
    @StringRes private val mCancelButtonCheckInFlowStringRes = R.string.cancel_purchase_and_check_in
    lateinit var formValidator: PaymentFormValidator
    /**
     * Maps each watched input field to its label; the form validator and setFieldErrorFocus both
     * look labels up here.
     */
    lateinit var viewsToWatchWithLabel: MutableMap<View, View>
    lateinit var mListener: StoredFormsOfPaymentListener

    private val disposables = CompositeDisposable()

    private val fareRulesListener = object : FareRulesListener {
        override fun fareRulesRedirectToUrl(url: String?) {
            redirectToUrl(url)
        }
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // The host activity must implement StoredFormsOfPaymentListener; any other host fails here
        // at attach time with ClassCastException, before any stored-payment retrieval can be
        // requested.
        if (activity !is StoredFormsOfPaymentListener) {
            throw ClassCastException("$activity must implement StoredFormsOfPaymentListener")
        }
        mListener = activity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Requires the binding from onCreateView; the offset is read back in onViewStateRestored
        // under the same SCROLL_Y key.
        outState.putInt(SCROLL_Y, mPaymentReviewBinding.paymentScrollview.scrollY)
    }

    private val removeAllCouponsClickHandler = View.OnClickListener {
        // Clears the coupons, closes this screen and restarts the purchase action with the same
        // arguments, so the flow is rebuilt without any coupon.
        mPaymentReviewViewModel.removeAllCoupons(arguments)
        activity?.finish()
        EventsUtils.get().startActivity("com.aa.android.action.purchase", arguments)
    }

    private val editCouponsClickHandler = View.OnClickListener {
        // Reads the eligibility data from the activity-scoped SeatCouponWidgetViewModel, where
        // updateSeatCouponEligibilityData stores it. If nothing was stored yet, the click does
        // nothing.
        couponEligibilityResponseData = mViewModel.getSeatCouponEligibilityData()
        val response = couponEligibilityResponseData
        if (response != null) {
            val openSeatsCouponActivityIntent = Intent(activity, CardActivity::class.java)
            openSeatsCouponActivityIntent.putExtra("com.aa.android.seat_coupon_dialog", "com.aa.android.action.choose_coupons")
            openSeatsCouponActivityIntent.putExtra("com.aa.android.seat_coupons_cache_id", response.cacheId)
            openSeatsCouponActivityIntent.putExtra("com.aa.android.is_checkin_flow", mPaymentReviewViewModel.isCheckinFlow)
            openSeatsCouponActivityIntent.putExtra("com.aa.android.is_instant_upsell", mPaymentReviewViewModel.isInstantUpsellFlow())
            openSeatsCouponActivityIntent.putExtra("com.aa.android.is_sdfc_seats", mPaymentReviewViewModel.isSameDayFlightChangeSeatsFlow())
            // Passes the same extras as the choose-coupon card in updateSeatCouponEligibilityData;
            // the result comes back through onActivityResult.
            startActivityForResult(openSeatsCouponActivityIntent, 829)
        }
    }

    private val purchaseEditClickHandler = View.OnClickListener {
        activity?.onBackPressed()
    }

    /**
     * Wired to the purchase button only while togglePurchaseButtonContainer is called with
     * VISIBLE.
     */
    private val purchaseClickHandler: View.OnClickListener = View.OnClickListener {
        if (mPaymentReviewViewModel.mPaymentManager.products.isNotEmpty()) {
            // Applies coupon discounts to seat products before the purchase runs; an empty product
            // list skips this and purchases directly.
            updateRepricedCouponSegments()
        }
        purchaseProducts()
    }

    /**
     * Same steps as purchaseClickHandler, but wired to the confirm button that replaces the
     * purchase button once coupons bring the subtotal to zero or below.
     */
    private val confirmClickHandler = View.OnClickListener {
        if (mPaymentReviewViewModel.mPaymentManager.products.isNotEmpty()) {
            updateRepricedCouponSegments()
        }
        purchaseProducts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity != null) {
            // The dialog is built on every result but shown only in the branch that waits for a
            // reprice request.
            val progressDialog = ProgressDialog(activity)
            progressDialog.progressStyle = ProgressDialog.STYLE_SPINNER
            progressDialog.setMessage(activity!!.getString(R.string.loading))
            // Checked before the result code, so a result for request 701 always finishes the host
            // with result 1 and the data, even when that result was canceled.
            if (requestCode == 701) {
                activity!!.setResult(1, data)
                activity!!.finish()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                activity!!.setResult(Activity.RESULT_CANCELED, data)
                activity!!.finish()
            } else if (resultCode == 1) {
                if (data != null) {
                    progressDialog.show()
                    mPaymentReviewViewModel.requestRepricedCouponsData(data.getStringExtra("com.aa.android.seat_coupons_cache_id"),
                            object : RxRequestListener<AncillaryMerchandisingDetailsResponse> {
                                override fun onSuccess(response: AncillaryMerchandisingDetailsResponse) {
                                    progressDialog.dismiss()
                                    ancillaryDetailResponse = response
                                    // On success the new response is cached by updateView and
                                    // applied to totals; on failure or login errors the spinner
                                    // just closes and the previous view stays.
                                    updateView(response)
                                }

                                override fun onAARequestFailure(error: AAError) {
                                    progressDialog.dismiss()
                                }

                                override fun onLoginRequired(error: AAError) {
                                    progressDialog.dismiss()
                                }
                            })
                }
                DebugLog.d(TAG, "onActivityResult of PaymentReviewFragment")
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey(SCROLL_Y)) {
            val scrollY = savedInstanceState.getInt(SCROLL_Y, 0)
            // A saved offset of 0 is skipped because the scroll view already starts at the top.
            if (scrollY != 0) {
                mPaymentReviewBinding.paymentScrollview.scrollTo(0, scrollY)
            }
        }
    }

    /**
     * The refresh subscription is cleared in onDestroyView and made again with each new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() in onDestroyView leaves the container usable for the next view's subscription;
        // dispose() here is final, and in RxJava any later add is disposed at once.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        // The failure flag is cleared only when there is no pending payment result, so a result
        // from a failed attempt still drives processPurchaseCorrection inside setView.
        if (purchaseHelper.paymentInfo.paymentResult == null) {
            resetAddedPaymentErrorField()
        }
        ancillaryDetailResponse = SeatCouponLRUUtil.getAncillaryDetailResponse()
        val seatCouponRetrieveResponse: SeatCouponRetrieveResponse? = SeatCouponLRUUtil.getSeatCouponRetrieveResponse()
        // Pushes the cached response, which may be null, to the view model before setView computes
        // the totals.
        PaymentReviewViewModel.setSeatCouponResponse(ancillaryDetailResponse)
        // While stored payments are still being retrieved, setView receives false, and
        // setPaymentListView keeps the placeholder layout visible.
        setView(!purchaseHelper.isRetrievingStoredFormsOfPayment)
        // Eligibility is fetched only when the feature check passes and no coupon retrieve
        // response is cached yet.
        if (mViewModel.isFeatureHighRelevancy() && seatCouponRetrieveResponse == null) {
            pullSeatCouponEligibilityData()
        }
        val response = ancillaryDetailResponse
        // Runs after setView because setView replaces mKart, and this adds the coupon line back to
        // the new cart.
        if (response != null) {
            updateView(response)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPaymentReviewBinding = DataBindingUtil.inflate(inflater, com.aa.android.R.layout.fragment_payment_review, container, false)
        mPaymentReviewBinding.lifecycleOwner = this
        if (null != activity) {
            // Both view models are scoped to the activity, so they outlive this view and hold
            // state such as the analytics flag and hasReceivedStoredPaymentInfo. Later code uses
            // mPaymentReviewViewModel without a check, so the activity must be attached here.
            mViewModel = ViewModelProviders.of(activity!!).get(SeatCouponWidgetViewModel::class.java)
            mPaymentReviewViewModel = ViewModelProviders.of(activity!!, mViewModelFactory).get(PaymentReviewViewModel::class.java)

            // Each true emission rebuilds the whole screen through setView(true); the subscription
            // is stored so onDestroyView can clear it.
            val disposable = mPaymentReviewViewModel.observableRefreshProjects.subscribe({ refreshProjects ->
                if (refreshProjects) {
                    setView(true)
                }
            })

            disposables.add(disposable)

            // Only on first creation, for a logged-in user outside the instant upsell flow, does
            // the fragment ask the host to retrieve stored payments when the view model signals
            // that it should.
            if (savedInstanceState == null) {
                val aaUser = AAUser.getCurrentUser()
                if (aaUser.isLoggedIn) {
                   //To check Instant Upsell Flow
                    if (!mPaymentReviewViewModel.isInstantUpsellFlow()) {
                        mPaymentReviewViewModel.shouldRetrieveStoredPayments.observe(viewLifecycleOwner, Observer<Boolean> { should ->
                            if (should) { mListener.retrieveStoredFormsOfPaymentInfo() }
                        })
                    }
                }
            }
        }
        if (mPaymentReviewViewModel.isCheckinFlow) {
            mPaymentReviewBinding.cancelButton.setText(mCancelButtonCheckInFlowStringRes)
        }
        val aaUser = AAUser.getCurrentUser()
        // Logged-out users have no stored cards, so the loading indicator is hidden at once.
        if (!aaUser.isLoggedIn) {
            mPaymentReviewBinding.paymentStoredCardsLoading.visibility = View.GONE
        } else {
            DebugLog.e(TAG, "onCreateView:PaymentFlow: user is not logged in.  how would this happen,and why would you want anything else done here?")
        }

        // Starts with payment views and the purchase button showing; updateView may later hide
        // them when coupons cover the whole cost.
        togglePaymentViews(View.VISIBLE)
        togglePurchaseButtonContainer(View.VISIBLE)
        mPaymentReviewBinding.setHandler(object : View.OnClickListener {
            override fun onClick(v: View) {
                // One handler serves several views in the layout and dispatches on the clicked
                // view's id.
                when (v.id) {
                    com.aa.android.R.id.add_credit_card_parent -> {
                        AAnalytics.trackState(activity, R.string.screen_addNewCreditCard, null)
                        getPurchaseHelper().viewAddPayment()
                    }
                com.aa.android.R.id.cancel_button -> showCancelDialog()
                com.aa.android.R.id.detailed_fare_rules -> showTermsAndConditions()
                }
            }
        })

        // Saved email
        val preferredEmail = mPaymentReviewBinding.preferredEmail
        // The EmailValidator is kept as the field's tag. The two original_color tags that follow
        // record the text colors before setFieldErrorFocus can paint them with the error color.
        preferredEmail.tag = EmailValidator(preferredEmail, true)
        mPaymentReviewBinding.preferredEmail.setTag(R.string.original_color,
                mPaymentReviewBinding.preferredEmail.currentTextColor)
        mPaymentReviewBinding.preferredEmailLabel.setTag(R.string.original_color,
                mPaymentReviewBinding.preferredEmailLabel.currentTextColor)

        viewsToWatchWithLabel = HashMap()
        viewsToWatchWithLabel.put(preferredEmail, mPaymentReviewBinding.preferredEmailLabel)

        // The validator watches the e-mail field through the label map and is also given the
        // purchase button.
        formValidator = PaymentFormValidator(getPurchaseHelper(),
                mPaymentReviewBinding.purchaseButton, viewsToWatchWithLabel)
        preferredEmail.addTextChangedListener(formValidator)

        mPaymentReviewBinding.termsText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                redirectToUrl(mPaymentReviewViewModel.getTermsText())
            }
        })

        loadMessages()

        // Instant upsell shows the fare rules section with clickable links routed through
        // fareRulesListener. Other flows use the spannable terms text from setTermsAndRefundsView.
        if (mPaymentReviewViewModel.isInstantUpsellFlow()) {
            // show Fare Rules section
         mPaymentReviewViewModel.updateFareRulesVisibility()
            mPaymentReviewBinding.fareRulesOptionalServiceFees.setText(FareRulesTextHelper.getOptionalServiceFees(fareRulesListener))
            mPaymentReviewBinding.fareRulesOptionalServiceFees.movementMethod = LinkMovementMethod.getInstance()
            mPaymentReviewBinding.fareRulesTermsText.setText(FareRulesTextHelper.getTermsAndRefundPolicy(fareRulesListener,
            mPaymentReviewViewModel.getCorrelationId()))
            mPaymentReviewBinding.fareRulesTermsText.movementMethod = LinkMovementMethod.getInstance()
            mPaymentReviewBinding.detailedFareRules.movementMethod = LinkMovementMethod.getInstance()
            mPaymentReviewBinding.detailedFareRules.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showTermsAndConditions()
                }
            })

        } else {
            setTermsAndRefundsView()
        }

        // Either argument key marks a flow that may wait for stored payments; a missing arguments
        // bundle counts as neither.
        val hasAvailableUpgrades = if (arguments != null) arguments!!.containsKey("com.aa.android.upgrade_count") else false
        val hasPurchaseDetail = if (arguments != null) arguments!!.containsKey("com.aa.android.purchase_detail") else false

        val user = AAUser.getCurrentUser()
        if (user.isLoggedIn) {
            // The spinner shows only for a logged-in user whose stored payments have not arrived
            // yet. LayoutTransition animates the layout once they are shown.
            if (!mPaymentReviewViewModel.hasReceivedStoredPaymentInfo && (hasAvailableUpgrades || hasPurchaseDetail)) {
                DebugLog.d(TAG, "PaymentFlow: About to show spinner b/c !hasReceivedStoredPaymentInfo")
                mPaymentReviewBinding.paymentStoredCardsLoading.visibility = View.VISIBLE
                mPaymentReviewBinding.paymentsLinearLayout.layoutTransition = LayoutTransition()
            }
        }

        mPaymentReviewBinding.editCoupons.setOnClickListener(editCouponsClickHandler)
        mPaymentReviewBinding.removeAllCoupons.setOnClickListener(removeAllCouponsClickHandler)
        mPaymentReviewBinding.paymentReviewViewModel = mPaymentReviewViewModel
        // Posts only when the delivered value differs from the LiveData's current value, so a
        // normal delivery does not post it again.
        mPaymentReviewViewModel.fareRulesVisibility.observe(this, Observer<Boolean> { visible ->
            if (visible != mPaymentReviewViewModel.fareRulesVisibility.value) {
                mPaymentReviewViewModel.fareRulesVisibility.postValue(visible)
            } })

        if(mPaymentReviewViewModel.isInstantUpsellFlow()){
            // The flag lives in the activity-scoped view model, so the instant upsell review event
            // is sent once even if the view is created again.
            if (!mPaymentReviewViewModel.instantUpsellAnalyticsFlag) {
                sendInstantUpsellAnalytics(true, "", mPaymentReviewViewModel.instantUpsellAnalyticsProducts)
                mPaymentReviewViewModel.instantUpsellAnalyticsFlag = true
            }
        } else {
            // Other flows send product analytics on each view creation; any exception is logged
            // and does not stop the view from being returned.
            try{
                mPaymentReviewViewModel.sendProductAnalytics(mPaymentReviewViewModel.isCheckinFlow)
            } catch (e: Exception) {
                Log.d("Product Analytics Error", e.message)
            }
        }
        return mPaymentReviewBinding.root
    }

    private fun checkForAdvNumber(): Boolean {
        val travelers = mPaymentReviewViewModel.flightData?.travelers
        if (travelers != null) {
            // True when any traveler has a number that is non-null, non-empty and not the literal
            // text "null". For example, travelers with null and "null" give false, and adding one
            // with "ABC" gives true.
            return travelers.any { traveler ->
                val advantageNumber = traveler.advantageNumber
                advantageNumber != null && advantageNumber.isNotEmpty() && advantageNumber != "null"
            }
        }
        return false
    }

    private fun pullSeatCouponEligibilityData() {
        val seatPurchases = mPaymentReviewViewModel.seatPurchasesViaPaymentManager
        val hasAdvNumber = checkForAdvNumber()

        // Eligibility is requested only when some traveler has an advantage number and the payment
        // manager has seat purchases; otherwise the choose-coupon card keeps its current
        // visibility.
        if (hasAdvNumber && seatPurchases != null) {
            val spinnerDialog = dialogs.getSpinner(R.string.loading)
            val isCheckInFlow = mPaymentReviewViewModel.isCheckinFlow
            val isReservationFlow = mPaymentReviewViewModel.isReservationFlow
            spinnerDialog.show()
            val flightData = mPaymentReviewViewModel.flightData
            val user = AAUser.getCurrentUser()

            mViewModel.requestSeatCouponEligibilityData(flightData, seatPurchases, isCheckInFlow, isReservationFlow, user, object : RxRequestListener<CouponEligibilityResponse> {
                override fun onSuccess(data: CouponEligibilityResponse) {
                    spinnerDialog.dismiss()
                    updateSeatCouponEligibilityData(data)
                }

                override fun onAARequestFailure(error: AAError) {
                    // On any failure the choose-coupon card is hidden, so no coupon option is
                    // offered.
                    spinnerDialog.dismiss()
                    mPaymentReviewBinding.couponChooseCard.visibility = View.GONE
                }

                override fun onLoginRequired(error: AAError) {
                    spinnerDialog.dismiss()
                    mPaymentReviewBinding.couponChooseCard.visibility = View.GONE
                }
            })
        }
    }

    private fun updateSeatCouponEligibilityData(data: CouponEligibilityResponse) {
        couponEligibilityResponseData = data
        // Also stored in the shared view model, because editCouponsClickHandler reads it from
        // there later.
        mViewModel.setSeatCouponEligibilityData(data)

        val eligible = couponEligibilityResponseData?.eligible ?: false
        val response = couponEligibilityResponseData
        if (response != null && eligible) {
            val couponCount = response.count
            // The last format argument adds a plural suffix: a count of 1 passes an empty suffix
            // and a count of 3 passes "s".
            mPaymentReviewBinding.couponCountText.text = resources.getString(com.aa.android.R.string.eligibleSeatCoupons, couponCount, if (couponCount > 1) "s" else "")
            mPaymentReviewBinding.couponChooseCard.setOnClickListener {
                val chooseCouponsIntent = Intent(activity, CardActivity::class.java)
                chooseCouponsIntent.putExtra("com.aa.android.seat_coupon_dialog", "com.aa.android.action.choose_coupons")
                chooseCouponsIntent.putExtra("com.aa.android.seat_coupons_cache_id", response.cacheId)
                chooseCouponsIntent.putExtra("com.aa.android.is_checkin_flow", mPaymentReviewViewModel.isCheckinFlow)
                chooseCouponsIntent.putExtra("com.aa.android.is_instant_upsell", mPaymentReviewViewModel.isInstantUpsellFlow())
                chooseCouponsIntent.putExtra("com.aa.android.is_sdfc_seats", mPaymentReviewViewModel.isSameDayFlightChangeSeatsFlow())
                startActivityForResult(chooseCouponsIntent, 829)
            }
            // The card appears only when the response says eligible; a null or ineligible response
            // hides it.
            mPaymentReviewBinding.couponChooseCard.visibility = View.VISIBLE
        } else {
            mPaymentReviewBinding.couponChooseCard.visibility = View.GONE
        }
    }

    private fun hideMultiProductProgress() {
        getPaymentDelegate().getDialogs().dismissProgressDialog(activity)
    }

    private fun showCancelDialog() {
        // In check-in the negative button cancels. The result code is read from the payment
        // manager before reset() is called, then set on the activity before it finishes.
        if (mPaymentReviewViewModel.isCheckinFlow) {
            dialogs.showFormattedModalDialog(activity,
                    R.string.msg_no_ai18_title, R.string.msg_no_ai18, R.string.msg_no_ai18_negative,
                    R.string.msg_no_ai18_positive,
                    DialogInterface.OnClickListener { di, i ->
                        if (i == DialogInterface.BUTTON_NEGATIVE) {
                            val resultCode = mPaymentReviewViewModel.mPaymentManager.resultCodeOnCancelPurchase
                            mPaymentReviewViewModel.mPaymentManager.reset()
                            val activity = activity
                            if (activity != null) {
                                activity.setResult(resultCode)
                                activity.finish()
                            }
                        }
                    }
            )
        } else {
            // Outside check-in the message depends on the instant upsell flow. On the negative
            // button the manager is reset and the host is finished with 918 for instant upsell or
            // 1 otherwise.
            val confirmation = if (mPaymentReviewViewModel.isInstantUpsellFlow()) R.string.msg_no_636 else R.string.msg_no_ai18_no_checkin
            dialogs.showFormattedModalDialog(activity,
                    R.string.msg_no_ai19_title, confirmation, R.string.msg_no_ai19_negative, R.string.msg_no_ai19_positive,
                    DialogInterface.OnClickListener { di, i ->
                        if (i == DialogInterface.BUTTON_NEGATIVE) {
                            mPaymentReviewViewModel.mPaymentManager.reset()
                            val activity = activity
                            if (activity != null) {
                                if (mPaymentReviewViewModel.isInstantUpsellFlow())
                                    activity.setResult(918)
                                else
                                    activity.setResult(1)
                                activity.finish()
                            }
                        }
                    }
            )
        }
    }

    fun onStoredCardsLoaded() {
        // The flag is set before the rebuild so onCreateView will not show the stored-cards
        // spinner again for this view model.
        mPaymentReviewViewModel.hasReceivedStoredPaymentInfo = true
        setView(true)
    }

    fun setView(onStoredCardsLoaded: Boolean) {
        DebugLog.d(TAG, "PaymentFlow: setView: onStoredCardsLoaded=$onStoredCardsLoaded")
        val purchaseHelper = getPurchaseHelper()
        // The symbol comes from the helper's currency in Locale.US, and the cart is created with
        // it on each call.
        currencySymbol = purchaseHelper.currency.getSymbol(Locale.US)
        mKart = ShoppingCart(currencySymbol, currencyCode)

        // Adds a payment manager item's products to the cart and sets the all-passenger row by
        // that item's passenger count. Since this runs per item, the last item decides: counts 2
        // then 1 leave the row hidden.
        val addProductsToCartFun = fun(products: List<AncillaryProduct>, numberOfPax: Int) {
            for (product in products) mKart.addProduct(product)

            if (numberOfPax > 1) {
                mPaymentReviewBinding.kartAllpax.visibility = View.VISIBLE
            } else {
                mPaymentReviewBinding.kartAllpax.visibility = View.GONE
            }
        }

        //add products to shopping cart
        mPaymentReviewViewModel.mPaymentManager.products.forEach {
            val ancillaryProducts = it.toAncillaryProducts()
            // Assumes toAncillaryProducts returns a list; a null would throw here.
            addProductsToCartFun(ancillaryProducts!!, it.numberOfPax)
        }

        setPaymentListView(onStoredCardsLoaded)
        setProductListView()

        val purchaseEdit = mPaymentReviewBinding.purchaseEdit
        purchaseEdit.setOnClickListener(purchaseEditClickHandler)


        mPaymentReviewBinding.taxLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The sum and title are computed on each tap from the current cart. For example,
                // unit totals 10.50 and null add up to 10.5. Any INSTANT_UPSELL product switches
                // the title to the fare tax and fee label.
                var title = getString(R.string.tax_info_link)
                var charges = 0.0
                for (product in mKart.productList) {
                    charges += product.unitTotal?.toDouble() ?: 0.0
                    if (product.productType === AncillaryProductType.INSTANT_UPSELL) {
                        title = getString(R.string.fare_tax_fee_label)
                    }
                }
                FaresTaxesFeesDialogFragment.newInstance(mKart, charges, title).show(fragmentManager, DIALOG_FRAGMENT)
            }
        })
        mPaymentReviewBinding.reservationFaqLink.visibility = if (mPaymentReviewViewModel.isInstantUpsellFlow()) View.VISIBLE else View.GONE
        mPaymentReviewBinding.reservationFaqLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                redirectToUrl(mPaymentReviewViewModel.reservationFaqLink)
            }
        })

        mPaymentReviewBinding.bagsFeeLink.visibility = if (mPaymentReviewViewModel.isInstantUpsellFlow()) View.VISIBLE else View.GONE
        mPaymentReviewBinding.bagsFeeLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                redirectToUrl(mPaymentReviewViewModel.getBagsOptionalServiceLink())
            }
        })

        // The refund row appears only for a positive refund total; zero or less hides the row and
        // its divider.
        if (mPaymentReviewViewModel.getTotalRefundAmount() > 0) {
            mPaymentReviewBinding.refundDivider.visibility = View.VISIBLE
            mPaymentReviewBinding.refundLayout.visibility = View.VISIBLE
            mPaymentReviewBinding.refundTotal.text = getString(R.string.refund_msg_notification_with_price,
                    currencySymbol,
                    purchaseHelper.currencyNumberFormat.format(mPaymentReviewViewModel.getTotalRefundAmount()))
        } else {
            mPaymentReviewBinding.refundDivider.visibility = View.GONE
            mPaymentReviewBinding.refundLayout.visibility = View.GONE
        }

        // These totals leave out coupons; updateView overwrites both with the coupon-adjusted
        // subtotal when a repriced response is applied.
        mPaymentReviewBinding.totalTotal.text = getString(R.string.concatenate_two_strings,
                currencySymbol, mPaymentReviewViewModel.formattedTotalCostOfProducts())

        mPaymentReviewBinding.subtotalTotal.text = getString(R.string.total_colon_currency_symbol_amount_currency_code, currencySymbol,
                mPaymentReviewViewModel.formattedTotalCostOfProducts(), currencyCode)


        // addPaymentOptions clears the failure flag first, and processPurchaseCorrection may set
        // it again, so the flag matches the latest payment result.
        addPaymentOptions()

        val paymentInfo = purchaseHelper.paymentInfo
        if (paymentInfo != null && paymentInfo.paymentResult != null) {
            processPurchaseCorrection()
        }

        formValidator.isValid
    }

    private fun redirectToUrl(url: String?) {
        // Null or empty links are ignored; anything else is opened with an ACTION_VIEW intent.
        if (url != null && url.length > 0) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }


    private fun updateRepricedCouponSegments() {
        val couponResponses = ancillaryDetailResponse?.repricedAncillariesResponse?.repricedCouponSegments
        // Discounts are added only if the cached response holds at least one repriced coupon
        // segment; with no response nothing is added.
        val displaySeatCoupon = couponResponses?.isNotEmpty() ?: false

        mPaymentReviewViewModel.mPaymentManager.products.forEach {product ->
            if (displaySeatCoupon && product is SeatsProduct) {
                mPaymentReviewViewModel.mPaymentManager.addDiscount(SeatsCoupon(couponResponses!!, product.numberOfPax))
            }
        }
    }

    private fun purchaseProducts() {
        val mDialogs = dialogs
        val dialog = mDialogs.getSpinner(mPaymentReviewViewModel.mPaymentManager.paymentLoadingText)
        val activity = activity
        if (activity != null) {
            val fragmentManager = fragmentManager
            if (fragmentManager != null) {
                // Runs when the payment completes; it closes the spinner and reports the seat
                // coupon purchase.
                val purchaseProductAction = OnPaymentCompleteAction {
                    dialog.dismiss()
                    sendSeatCouponPurchaseAnalytics()
                }
                // Nothing happens without an attached activity and fragment manager. The host must
                // be an AmericanActivity, or the cast throws.
                mPaymentReviewViewModel.purchaseProductsViaPaymentManager(dialog, purchaseProductAction,
                        activity as AmericanActivity, fragmentManager)
            }
        }
    }

    private fun sendSeatCouponPurchaseAnalytics() {
        // Skipped when no repriced coupon response was ever received or cached.
        if (ancillaryDetailResponse != null) {
            val isCheckinFlow = mPaymentReviewViewModel.isCheckinFlow
            mViewModel.sendSeatCouponPurchaseAnalytics(ancillaryDetailResponse!!, isCheckinFlow, mPaymentReviewViewModel.isReservationFlow)
        }
    }

    private fun setTermsAndRefundsView() {
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                redirectToUrl(mPaymentReviewViewModel.termsText)
            }
            override fun updateDrawState(ds: TextPaint) {
                // Both spans drop the underline and keep the color given by the
                // ForegroundColorSpans below.
                ds.isUnderlineText = false
            }
        }

        val receiptsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                redirectToUrl(mPaymentReviewViewModel.receiptsRefundText)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val mSimpleSpan = getString(R.string.purchase_terms_and_conditions)
        val mStyledText = SpannableString(mSimpleSpan)
        // The span ranges are fixed character offsets into purchase_terms_and_conditions: 0–20 is
        // the terms link, 20–25 is gray text and 26–39 is the receipts link. Any change to that
        // text or its translations must move these offsets, and text shorter than 39 characters
        // makes setSpan throw.
        mStyledText.setSpan(termsClick, 0, 20, 0)
        mStyledText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.american_blue)), 0, 20, 0)
        mStyledText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.american_blue_gray)), 20, 25, 0)
        mStyledText.setSpan(receiptsClick, 26, 39, 0)
        mStyledText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.american_blue)), 26, 39, 0)
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        mPaymentReviewBinding.termsText.movementMethod = LinkMovementMethod.getInstance()
        mPaymentReviewBinding.termsText.setText(mStyledText, TextView.BufferType.SPANNABLE)
        mPaymentReviewBinding.termsText.isSelected = false
    }

    private fun setProductListView() {
        // A new adapter is built on each setView, listing only products whose cost is not zero.
        val productAdapter = PaymentProductAdapterV2(mPaymentReviewViewModel.getProductsWithNonZeroCost(), purchaseHelper)
        mPaymentReviewBinding.productRecyclerView.adapter = productAdapter
        val layoutManager = LinearLayoutManager(context)
        mPaymentReviewBinding.productRecyclerView.layoutManager = layoutManager
    }

    private fun setPaymentListView(onStoredCardsLoaded: Boolean) {
        DebugLog.d(TAG, "PaymentFlow:setPaymentListView($onStoredCardsLoaded)")
        val layoutManager = LinearLayoutManager(context)
        mPaymentReviewBinding.storedPaymentsRecyclerView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(mPaymentReviewBinding.storedPaymentsRecyclerView.context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(com.aa.android.R.drawable.divider_payment_stored_cards))
        // setView runs many times, so the divider is added only when the list has no decoration,
        // to avoid stacking dividers.
        if (mPaymentReviewBinding.storedPaymentsRecyclerView.itemDecorationCount == 0) {
            mPaymentReviewBinding.storedPaymentsRecyclerView.addItemDecoration(dividerItemDecoration)
        }

        val paymentHelper = purchaseHelper
        if (paymentHelper.paymentInfo != null && paymentHelper.paymentInfo.payments.size > 0) {
            val paymentInfo = paymentHelper.paymentInfo
            // The existing adapter is reused and given the new list; only the first time is a
            // PaymentAdapter created.
            val paymentAdapter = mPaymentReviewBinding.storedPaymentsRecyclerView.adapter as PaymentAdapter?
            if (paymentAdapter == null) {
                val storedPayments = paymentInfo.payments
                // The CVV tap opens the edit screen for the payment returned by findPaymentById
                // with the fixed id passed here.
                val cvvClickListener = View.OnClickListener { purchaseHelper.viewEditPayment(purchaseHelper.paymentInfo.findPaymentById("-1")) }

                val adapter = PaymentAdapter(paymentHelper, storedPayments,
                        cvvClickListener)
                mPaymentReviewBinding.storedPaymentsRecyclerView.adapter = adapter
            } else {
                paymentAdapter.setList(paymentHelper.paymentInfo.payments)
            }
            // Reserves 51 dp for each payment, for example 3 payments give 153 dp converted to
            // pixels, so the list's minimum height fits every row.
            val singlePaymentHeight = AADrawUtils.dpToPx(51, context)
            mPaymentReviewBinding.storedPaymentsRecyclerView.minimumHeight = singlePaymentHeight * paymentInfo.payments.size
            mPaymentReviewBinding.paymentsLinearLayout.visibility = View.GONE
            mPaymentReviewBinding.storedPaymentsRecyclerView.visibility = View.VISIBLE
        } else {
            // With no payments, the fallback layout shows while stored cards are still loading.
            // Once loaded it is hidden, and the recycler visibility is left as it was.
            if (!onStoredCardsLoaded) {
                mPaymentReviewBinding.paymentsLinearLayout.visibility = View.VISIBLE
                mPaymentReviewBinding.storedPaymentsRecyclerView.visibility = View.GONE
            } else {
                mPaymentReviewBinding.paymentsLinearLayout.visibility = View.GONE
            }
        }
    }

    private fun addPaymentOptions() {
        val paymentInfo = purchaseHelper.paymentInfo
        // The add-card row shows when there are no payments or none has been added yet; it hides
        // only when payments exist and one was added.
        if (paymentInfo.payments.size == 0) {
            mPaymentReviewBinding.addCreditCardParent.visibility = View.VISIBLE
        } else {
            if (paymentInfo.hasAddedPayment) {
                mPaymentReviewBinding.addCreditCardParent.visibility = View.GONE
            } else {
                mPaymentReviewBinding.addCreditCardParent.visibility = View.VISIBLE
            }
        }
        // Prefills the receipt e-mail only when paymentInfo has a non-empty value, so typed input
        // is not cleared otherwise.
        if (!Objects.isNullOrEmpty(paymentInfo.email)) {
            mPaymentReviewBinding.preferredEmail.setText(paymentInfo.email)
        }
        resetAddedPaymentErrorField()
    }

    private fun resetAddedPaymentErrorField() {
        val paymentInfo = purchaseHelper.paymentInfo
        if (paymentInfo != null) {
            paymentInfo.paymentUseFailedToProcess = false
        }
    }

    private fun setPaymentError() {
        // Marks the payment as failed, then redraws the payment list with false so the adapter
        // picks up the flag.
        purchaseHelper.paymentInfo.paymentUseFailedToProcess = true
        setPaymentListView(false)
    }

    private fun setFieldErrorFocus(field: TextView) {
        val view = viewsToWatchWithLabel[field]
        val context = context
        // The label is colored when the field is empty and the field's own text otherwise. Without
        // a context or a TextView label nothing is colored, but focus still moves to the field.
        if (context != null && view is TextView) {
            val str = field.text
            if (str.isEmpty()) {
                view.setTextColor(ContextCompat.getColor(context, R.color.form_validation_error))
            } else {
                field.setTextColor(ContextCompat.getColor(context, R.color.form_validation_error))
            }
        }
        field.requestFocus()
    }

    private fun processPurchaseCorrection() {
        val paymentInfo = purchaseHelper.paymentInfo
        val errorMessage = paymentInfo.paymentResult
        var hasEmailError = false
        var hasGeneralError = false

        // A missing payment result or missing field messages count as no field errors.
        val fieldMessages = errorMessage?.fieldMessages ?: emptyMap()

        if (fieldMessages.containsKey("email")) {
            val view = mPaymentReviewBinding.preferredEmail
            setFieldErrorFocus(view)
            hasEmailError = true
        }

        // A general error means any field message other than e-mail. For example, {email} gives
        // only the e-mail error, while {email, card} or {card} also set hasGeneralError.
        if (hasEmailError == false && fieldMessages.isNotEmpty() ||
                hasEmailError == true && fieldMessages.keys.size > 1) {

            hasGeneralError = true
        }

        val statusReason = paymentInfo.paymentResult?.statusReason
        // A card that was not processed, insufficient funds or any general field error marks the
        // payment as failed.
        if (statusReason === AAMessage.StatusReason.CC_NOT_PROCESSED ||
                statusReason === AAMessage.StatusReason.INSUFFICIENT_FUNDS || hasGeneralError) {
            setPaymentError()
        }
    }

    private fun togglePurchaseButtonContainer(viewVisibility: Int) {

        // Exactly one of the purchase and confirm buttons is shown and clickable; values other
        // than VISIBLE or GONE change nothing.
        if (View.VISIBLE == viewVisibility) {
            mPaymentReviewBinding.purchaseButton.setOnClickListener(purchaseClickHandler)
            mPaymentReviewBinding.confirmButton.setOnClickListener(null)
            mPaymentReviewBinding.confirmButton.visibility = View.GONE
            mPaymentReviewBinding.purchaseButton.visibility = View.VISIBLE
            mPaymentReviewBinding.purchaseButtonContainer.visibility = View.VISIBLE
        }

        if (View.GONE == viewVisibility) {
            mPaymentReviewBinding.purchaseButton.setOnClickListener(null)
            mPaymentReviewBinding.confirmButton.setOnClickListener(confirmClickHandler)
            mPaymentReviewBinding.purchaseButton.visibility = View.GONE
            mPaymentReviewBinding.purchaseButtonContainer.visibility = View.GONE
            mPaymentReviewBinding.confirmButton.visibility = View.VISIBLE

        }
    }

    private fun togglePaymentViews(viewVisibility: Int) {
        // Applies one visibility to all the payment-related sections, so the confirm-only state
        // hides them together.
        mPaymentReviewBinding.confirmPaymentCard.visibility = viewVisibility
        mPaymentReviewBinding.emailReceiptCard.visibility = viewVisibility
        mPaymentReviewBinding.purchaseAmountContainer.visibility = viewVisibility
        mPaymentReviewBinding.cancelButton.visibility = viewVisibility
        mPaymentReviewBinding.paymentTermsPolicyHeaderText.visibility = viewVisibility
        mPaymentReviewBinding.tapConfirmText.visibility = viewVisibility
        mPaymentReviewBinding.termsText.visibility = viewVisibility
    }

    private fun sendAppliedCouponsAnalytics(ancillaryDetailResponse: AncillaryMerchandisingDetailsResponse) {
        val repricedAncillariesResponse = ancillaryDetailResponse.repricedAncillariesResponse
        val couponForPaxList = repricedAncillariesResponse.repricedCouponSegments
        mViewModel.sendAppliedCouponsAnalytics(couponForPaxList)
    }

    private fun showTermsAndConditions() {
        redirectToUrl(mPaymentReviewViewModel.getDetailedFareRulesLink())
    }

    private fun loadMessages() {
        // Without messages the recycler is left as the layout defines it.
        if (mPaymentReviewViewModel.messages != null) {
            val linearLayoutManager = LinearLayoutManager(activity)
            mPaymentReviewBinding.fareRulesMessagesRecyclerView.layoutManager = linearLayoutManager
            val messages = mPaymentReviewViewModel.messages ?: emptyList<Notification>()
            val messageAdapter = MessagesAdapter(messages)
            mPaymentReviewBinding.fareRulesMessagesRecyclerView.adapter = messageAdapter
            mPaymentReviewBinding.fareRulesMessagesRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun updateView(response: AncillaryMerchandisingDetailsResponse) {
        // Caches the response so the next onResume reapplies it to the freshly rebuilt cart.
        SeatCouponLRUUtil.setAncillaryDetailResponse(response)
        mPaymentReviewBinding.couponChooseCard.visibility = View.GONE
        mPaymentReviewBinding.appliedCouponChooseCard.visibility = View.VISIBLE
        // The applied coupon count drives the plural labels below and decides whether the coupon
        // analytics run.
        val couponSize = response.seatCouponRepriceResponse.appliedCoupons
        mPaymentReviewBinding.totalSeatsAppliedLayout.visibility = View.VISIBLE
        mPaymentReviewBinding.seatsAppliedHorizontalLine.visibility = View.VISIBLE

        mPaymentReviewBinding.seatCouponAppliedLabel.text =
                resources.getQuantityString(com.aa.android.R.plurals.apply_applied_coupon, couponSize, couponSize)
        mPaymentReviewBinding.appliedCouponCountText.text =
                resources.getQuantityString(com.aa.android.R.plurals.coupon_applied, couponSize, couponSize)
        mPaymentReviewViewModel.setSeatCouponRepricedAncillariesResponse(response.repricedAncillariesResponse)

        mPaymentReviewBinding.seatCouponAppliedTotal.text = resources.getString(com.aa.android.R.string.apply_applied_coupons_price, purchaseHelper.currencyNumberFormat.format(mPaymentReviewViewModel.getTotalSeatPriceApplied().toFloat()))

        // The coupon value is subtracted from the product cost, for example 60.00 − 45.00 = 15.00,
        // which keeps the purchase button. At 45.00 − 45.00 = 0 the payment views hide and the
        // confirm button shows.
        val subtotalAmount = (mPaymentReviewViewModel.getTotalCostOfProducts() - mPaymentReviewViewModel.getTotalSeatPriceApplied().toFloat())

        if (subtotalAmount > 0) {
            //Show taxes and fees info
            togglePaymentViews(View.VISIBLE)
            togglePurchaseButtonContainer(View.VISIBLE)
            mPaymentReviewBinding.taxLink.visibility = View.VISIBLE

        } else if (subtotalAmount <= 0) {
            //Hide taxes and fees info & show confirm button
            togglePaymentViews(View.GONE);
            togglePurchaseButtonContainer(View.GONE)
            mPaymentReviewBinding.taxLink.visibility = View.INVISIBLE
        }

        mPaymentReviewBinding.totalTotal.text = getString(R.string.concatenate_two_strings, currencySymbol, purchaseHelper.currencyNumberFormat.format(subtotalAmount.toDouble()))
        mPaymentReviewBinding.subtotalTotal.text = getString(R.string.total_colon_currency_symbol_amount_currency_code, currencySymbol, purchaseHelper.currencyNumberFormat.format(subtotalAmount.toDouble()), currencyCode)

        // The coupon becomes a SEATS cart line with a negative price and a single tax entry
        // labeled "Coupon applied", so the tax dialog and totals show the discount.
        val coupon = resources.getQuantityString(com.aa.android.R.plurals.apply_applied_coupon, couponSize, couponSize)
        val taxes = TaxDisplay.toTaxBreakdownList("Coupon applied", mPaymentReviewViewModel.getTotalSeatPriceApplied().negate().toDouble())
        val couponListWithPrices = AncillaryProduct(
                AncillaryProductType.SEATS,
                coupon, 1, mPaymentReviewViewModel.getTotalSeatPriceApplied().negate(),
                null, mPaymentReviewViewModel.getTotalSeatPriceApplied().negate(), taxes)

        // Removes one earlier coupon line before adding the new one, stopping right after the
        // removal. It matches on itemName, which holds the apply_applied_coupon text, so the match
        // works only if that text contains "Coupon applied".
        val iterator = mKart.productList.iterator()
        while (iterator.hasNext()) {
            val product = iterator.next()
            if (product.itemName.contains("Coupon applied")) {
                mKart.removeProduct(product)
                break
            }
        }

        mKart.addProduct(couponListWithPrices)
        // Applied-coupon analytics are sent only when at least one coupon was applied.
        if (couponSize > 0) {
            sendAppliedCouponsAnalytics(response)
        }
    }

    /**
     * Sends the Instant Upsell pay and review analytics.
     */
    private fun sendInstantUpsellAnalytics(isSuccess: Boolean, errorMessage: String?, products: String?) {
        AAnalytics.trackAction(activity, R.string.action_ancillaryProduct,
                InstantUpsellAnalyticsHelper.generateIUPayAndReviewAnalyticsData(isSuccess, errorMessage, products))
    }

    companion object {
        /**
         * Tag for the taxes and fees dialog shown from the tax link.
         */
        const val DIALOG_FRAGMENT = "com.aa.android.view.fragments.payment.tax.breakout"
        const val SCROLL_Y = "scrollY"
        val TAG: String = PaymentReviewFragmentV2::class.java.name
    }
}
