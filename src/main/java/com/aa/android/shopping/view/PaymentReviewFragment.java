/*
 * Shows the review step of a purchase: it turns the view model's purchasable items into a shopping
 * cart, lists the products, shows stored payments or an add-card option, and shows totals, refunds
 * and terms links. It also checks seat coupon eligibility and, once coupons are applied, reprices
 * the total and may swap the validated purchase button for a confirm button. Purchases run through
 * MultiProductHelper, and every outcome reaches the host activity through setResult and finish.
 * The cart, the coupon response and the binding are shared across callbacks. onAttach must see a
 * StoredFormsOfPaymentListener host, and onCreateView must build the binding and form validator
 * before onResume calls setView.
 */
package com.aa.android.shopping.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.databinding.FragmentPaymentReviewBinding;
import com.aa.android.instantupsell.adapter.MessagesAdapter;
import com.aa.android.instantupsell.utils.FareRulesTextHelper;
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper;
import com.aa.android.instantupsell.view.FareRulesListener;
import com.aa.android.model.AAError;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.model.shoppingcart.AncillaryProduct;
import com.aa.android.model.shoppingcart.AncillaryProductType;
import com.aa.android.model.shoppingcart.ShoppingCart;
import com.aa.android.model.shoppingcart.TaxDisplay;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsResponse;
import com.aa.android.seatcoupons.model.CouponEligibilityResponse;
import com.aa.android.seatcoupons.model.SeatCouponRetrieveResponse;
import com.aa.android.seatcoupons.util.SeatCouponLRUUtil;
import com.aa.android.seatcoupons.view.CardActivity;
import com.aa.android.seatcoupons.viewModel.SeatCouponWidgetViewModel;
import com.aa.android.shopping.MultiProductHelper;
import com.aa.android.shopping.PurchasableItem;
import com.aa.android.shopping.PurchaseResult;
import com.aa.android.shopping.R;
import com.aa.android.shopping.adapter.PaymentAdapter;
import com.aa.android.shopping.adapter.PaymentProductAdapter;
import com.aa.android.shopping.util.PaymentFormValidator;
import com.aa.android.shopping.util.StoredFormsOfPaymentListener;
import com.aa.android.shopping.viewmodel.PaymentReviewViewModel;
import com.aa.android.util.EmailValidator;
import com.aa.android.util.EventsUtils;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.multimessage.model.MessageStatus;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;
import com.aa.android.widget.textview.AATextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Displays prices of items to be purchased and handles method of payment
 */
public class PaymentReviewFragment extends PaymentAbstractFragment {

    /**
     * Tag under which the tax and fee breakdown dialog is shown from the tax link.
     */
    private static final String DIALOG_FRAGMENT = "com.aa.android.view.fragments.payment.tax.breakout";
    private static final String TAG = PaymentReviewFragment.class.getName();
    /**
     * Bundle key for the payment scroll view's vertical offset. onSaveInstanceState writes it and
     * onViewStateRestored reads it.
     */
    private static final String SCROLL_Y = "scrollY";
    /**
     * setView refreshes this from the purchase helper's currency using Locale.US. The cart, total
     * and subtotal strings all use it, together with currencyCode.
     */
    private String currencySymbol = "";
    private String currencyCode = "";
    /**
     * setView rebuilds this cart from the purchasables each time it runs. updateView then adds a
     * negative coupon discount product to it. The tax link reads it when clicked, so the breakdown
     * includes any discount present at that moment.
     */
    private ShoppingCart mKart;

    /**
     * When this is 0 the cancel button keeps its layout text; any other value replaces the text in
     * onCreateView.
     */
    @StringRes
    private int mCancelButtonStringRes;

    /**
     * Built in onCreateView, so it is null before the view exists. It watches the email field and
     * decides whether purchaseClickHandler may purchase.
     */
    private PaymentFormValidator formValidator;
    private FragmentPaymentReviewBinding mPaymentReviewBinding;
    private PaymentReviewViewModel mPaymentReviewViewModel;
    /**
     * An activity-scoped coupon view model. It holds the last eligibility response, which
     * editCouponsClickHandler reads.
     */
    private SeatCouponWidgetViewModel mViewModel;
    private CouponEligibilityResponse couponEligibilityResponseData;
    /**
     * Holds the latest repriced coupon details. It is loaded from SeatCouponLRUUtil in onResume
     * and replaced after a successful coupon selection in onActivityResult. Other code checks it
     * for null before sending coupon analytics or updating segments, and purchaseSuccess checks it
     * before storing the payment result.
     */
    private AncillaryMerchandisingDetailsResponse ancillaryDetailResponse;
    /**
     * The host activity. onAttach throws unless the host implements the interface, so this field
     * is set before onCreate uses it.
     */
    private StoredFormsOfPaymentListener mListener;
    /**
     * Maps each watched input to its label so setFieldErrorFocus can colour the label instead of
     * the field. It is filled in onCreateView.
     */
    private Map<View, View> viewsToWatchWithLabel;
    /**
     * Collects the view model subscriptions made in onCreate; onDestroy disposes all of them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Given to FareRulesTextHelper so that links inside the fare rules text open in a browser. A
     * null or empty URL is ignored.
     */
    private FareRulesListener fareRulesListener = new FareRulesListener() {

        @Override
        public void fareRulesRedirectToUrl(@Nullable String url) {
            if (!Objects.isNullOrEmpty(url)) {
                // redirectToUrl sends the URL out as an ACTION_VIEW intent.
                redirectToUrl(url);
            }
        }
    };

    /**
     * Bound to the remove-all-coupons control in onCreateView.
     */
    private View.OnClickListener removeAllCouponsClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes all seat coupons, then restarts the purchase flow
            mPaymentReviewViewModel.removeAllCoupons(getArguments());
            // The current purchase screen closes first. The same purchase action then starts again
            // with the unchanged arguments, so a new screen is built after the coupons were
            // removed.
            getActivity().finish(); //close current activity purchase
            EventsUtils.get().startActivity("com.aa.android.action.purchase", getArguments());
        }
    };

    /**
     * Reopens coupon selection using the cached eligibility data. Nothing happens if eligibility
     * has not loaded yet. The result comes back to onActivityResult under request code 829.
     */
    private View.OnClickListener editCouponsClickHandler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            couponEligibilityResponseData = mViewModel.getSeatCouponEligibilityData();
            if (couponEligibilityResponseData == null) {
                return;
            }

            // These extras match the ones sent from the eligibility card's click handler, so
            // CardActivity gets the same flow flags whichever control opened it.
            Intent intent = new Intent(getActivity(), CardActivity.class);
            intent.putExtra("com.aa.android.seat_coupon_dialog", "com.aa.android.action.choose_coupons");
            intent.putExtra("com.aa.android.seat_coupons_cache_id", couponEligibilityResponseData.getCacheId());
            intent.putExtra("com.aa.android.is_checkin_flow", mPaymentReviewViewModel.isCheckinFlow());
            intent.putExtra("com.aa.android.is_instant_upsell", mPaymentReviewViewModel.isInstantUpsellFlow());
            intent.putExtra("com.aa.android.is_sdfc_seats", mPaymentReviewViewModel.isSameDayFlightChangeSeatsFlow());
            startActivityForResult(intent, 829);
        }
    };

    /**
     * Edit has two paths chosen by editGoesBack: confirm and leave this screen, or open the edit
     * screen for the current purchasables.
     */
    private View.OnClickListener purchaseEditClickHandler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPaymentReviewViewModel.editGoesBack()) {
                // Choosing yes closes the activity with result code 919. Choosing no leaves the
                // screen as it is.
                getDialogs().showYesNoDialog(PaymentReviewFragment.this.getString(R.string.are_you_sure),
                        PaymentReviewFragment.this.getString(R.string.msg_no_635), false,
                        new DialogProvider.OnYesNoDialogListener() {

                            @Override
                            public void onYesClick() {
                                getActivity().setResult(919);
                                getActivity().finish();
                            }

                            @Override
                            public void onNoClick() {
                            }
                        });
            } else {
                // Before going to the edit screen, the coupon response is put into the view
                // model's static holder. The applied seat discount is also written as a float
                // extra on the activity's intent.
                if (ancillaryDetailResponse != null) {
                    PaymentReviewViewModel.setSeatCouponResponse(ancillaryDetailResponse);
                }
                final Activity activity = getActivity();
                if (activity != null) {
                    final Intent intent = activity.getIntent();
                    if (intent != null) {
                        intent.putExtra("totalSeatPriceApplied", mPaymentReviewViewModel.getTotalSeatPriceApplied().floatValue());
                    }
                }
                getPurchaseHelper().viewEditPurchase(mPaymentReviewViewModel.getPurchasables());
            }
        }

    };

    /**
     * The purchase button handler. Repriced coupon segments are first copied onto the seat items
     * so they are included in the purchase. Then the form is validated.
     */
    private View.OnClickListener purchaseClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (mPaymentReviewViewModel.getPurchasables().size() > 0) {
                updateRepricedCouponSegments();
            }

            if (formValidator.isValid()) {
                // On a valid form, a stale payment-failure flag is cleared and the trimmed email
                // is copied into payment info. Only after that does the purchase start.
                resetAddedPaymentErrorField();

                getPurchaseHelper().getPaymentInfo().setEmail(mPaymentReviewBinding.preferredEmail.getText().toString().trim());

                purchaseProducts();
            } else {
                // On an invalid form, the email field is highlighted only if the validator listed
                // it as invalid. Its messages are joined with ", " into one dialog.
                if (formValidator.getInvalidViews().contains(mPaymentReviewBinding.preferredEmail)) {
                    setFieldErrorFocus(mPaymentReviewBinding.preferredEmail);
                }

                if (!formValidator.getMessages().isEmpty()) {
                    getDialogs().showFormattedModalDialog(getActivity(), null, TextUtils.join(", ", formValidator.getMessages()), R.string.ok, 0, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Dismissing the validation dialog asks for coupon eligibility again.
                            pullSeatCouponEligibilityData();
                        }
                    });
                }
            }

        }
    };

    /**
     * Used instead of the purchase handler when updateView finds coupons cover the whole price. It
     * skips form validation and purchases directly, after pushing the repriced coupon segments.
     */
    private View.OnClickListener confirmClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (mPaymentReviewViewModel.getPurchasables().size() > 0) {
                updateRepricedCouponSegments();
            }

            purchaseProducts();
        }
    };

    public PaymentReviewFragment() {
    }

    @Override
    public void onAttach(final Activity activity) {
        // Fails fast when the host does not implement the listener, so mListener is never null
        // once onCreate runs.
        super.onAttach(activity);

        if (activity instanceof StoredFormsOfPaymentListener) {
            this.mListener = (StoredFormsOfPaymentListener) activity;
        } else {
            throw new ClassCastException(activity + " must implement StoredFormsOfPaymentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so they are shared with it and outlive this
        // fragment's view.
        mViewModel = ViewModelProviders.of(getActivity()).get(SeatCouponWidgetViewModel.class);

        mPaymentReviewViewModel = ViewModelProviders.of(getActivity()).get(PaymentReviewViewModel.class);
        // The refresh stream rebuilds the view as if stored cards had loaded, but only when it
        // emits true.
        Disposable refreshDisposable = mPaymentReviewViewModel.getObservableRefreshProjects()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOnFilterChanged) throws Exception {
                        if (isOnFilterChanged) {
                            setView(true);
                        }
                    }
                });
        disposables.add(refreshDisposable);

        // Every purchase result from the view model goes to handlePurchaseResult, which decides
        // between finishing, highlighting fields or staying.
        Disposable purchaseDisposable = mPaymentReviewViewModel.getObservablePurchaseResult()
                .subscribe(new Consumer<PurchaseResult>() {
                    public void accept(PurchaseResult purchaseResult) throws Exception {

                        handlePurchaseResult(purchaseResult);
                    }
                });
        disposables.add(purchaseDisposable);

        // Stored payment methods are requested only on a fresh creation, not after a state
        // restore. The user must be logged in, and the flow must not be instant upsell.
        if (savedInstanceState == null && AAUser.getCurrentUser().isLoggedIn()) {
            if (!mPaymentReviewViewModel.isInstantUpsellFlow()) {
                mListener.retrieveStoredFormsOfPaymentInfo();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the scroll offset so onViewStateRestored can return to the same spot.
        if (mPaymentReviewBinding.paymentScrollview != null) {
            outState.putInt(SCROLL_Y, mPaymentReviewBinding.paymentScrollview.getScrollY());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A saved offset of 0 is skipped because the view already starts at the top.
        if ((savedInstanceState != null) && (savedInstanceState.containsKey(SCROLL_Y))) {
            int scrollY = savedInstanceState.getInt(SCROLL_Y, 0);
            if ((scrollY != 0) && (mPaymentReviewBinding.paymentScrollview != null)) {
                mPaymentReviewBinding.paymentScrollview.scrollTo(0, scrollY);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends both view model subscriptions, so no callback can touch the fragment
        // after it is destroyed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The payment-failure flag is cleared only when no payment result exists. After a
        // correction response, the highlighted payment survives a return to this screen.
        if (getPurchaseHelper().getPaymentInfo().getPaymentResult() == null) {
            resetAddedPaymentErrorField();
        }

        // The coupon responses cached in SeatCouponLRUUtil are restored here. The repriced details
        // also go into the view model's static holder.
        ancillaryDetailResponse = SeatCouponLRUUtil.INSTANCE.getAncillaryDetailResponse();
        SeatCouponRetrieveResponse seatCouponRetrieveResponse = SeatCouponLRUUtil.INSTANCE.getSeatCouponRetrieveResponse();
        PaymentReviewViewModel.setSeatCouponResponse(ancillaryDetailResponse);

        // While stored payment methods are still being retrieved, setView gets false. The manual
        // payment layout then stays visible instead of being hidden.
        setView(!getPurchaseHelper().isRetrievingStoredFormsOfPayment());

        // Eligibility is fetched only when the high-relevancy feature is on and no coupon retrieve
        // response is cached.
        if (mViewModel.isFeatureHighRelevancy() && seatCouponRetrieveResponse == null) {
            pullSeatCouponEligibilityData();
        }

        // This must run after setView. setView rebuilds the cart and totals without the coupon
        // discount, and updateView adds the discount back and overrides both totals.
        if (ancillaryDetailResponse != null) {
            updateView(ancillaryDetailResponse);
        }

        // Analytics failures are caught and logged so they cannot stop the screen from resuming.
        try {
            boolean isCheckinFlow = getActivity().getIntent().getBooleanExtra("com.aa.android.is_checkin_flow", false);
            mPaymentReviewViewModel.sendProductAnalytics(isCheckinFlow);
        } catch (Exception e) {
            Log.d("Product Analytics Error", e.getMessage());
        }
    }

    /**
     * Returns true as soon as any traveler has a non-null advantage number. It returns false when
     * there is no flight data or no traveler list. The coupon eligibility request depends on it.
     */
    private boolean checkForAdvNumber() {
        FlightData flightData = mPaymentReviewViewModel.getFlightData();
        if (flightData != null && flightData.getTravelers() != null) {
            for (TravelerData traveler : flightData.getTravelers()) {
                if (traveler.getAdvantageNumber() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the app module's R, not this module's R.
        mPaymentReviewBinding = (FragmentPaymentReviewBinding) DataBindingUtil.inflate(inflater, com.aa.android.R.layout.fragment_payment_review, container, false);

        if (!AAUser.getCurrentUser().isLoggedIn()) {
            // Guests never see the stored-card loading indicator.
            mPaymentReviewBinding.paymentStoredCardsLoading.setVisibility(View.GONE);
        } else {
            DebugLog.e(TAG, "onCreateView:PaymentFlow: user is not logged in.  how would this happen,and why would you want anything else done here?");
        }

        // The screen starts in the normal paid state. updateView may later hide these views and
        // switch to the confirm button.
        togglePaymentViews(View.VISIBLE);
        togglePurchaseButtonContainer(View.VISIBLE);

        // One handler serves three views, told apart by id. For cancel, exactly one purchasable is
        // cancelled directly. Any other count, including zero, goes to the multi-product cancel
        // dialog.
        mPaymentReviewBinding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == com.aa.android.R.id.add_credit_card_parent) {
                    AAnalytics.trackState(getActivity(), R.string.screen_addNewCreditCard, null);
                    getPurchaseHelper().viewAddPayment();
                } else if (id == com.aa.android.R.id.cancel_button) {
                    if (mPaymentReviewViewModel.getPurchasables().size() == 1) {
                        mPaymentReviewViewModel.getPurchasables().get(0).cancel();
                    } else {
                        showMultiProductCancelDialog();
                    }
                } else if (id == com.aa.android.R.id.detailed_fare_rules) {
                    showTermsAndConditions();
                }
            }
        });

        // Applies a cancel label set on the fragment. Without this, the layout's own text stays.
        if (mCancelButtonStringRes != 0) {
            mPaymentReviewBinding.cancelButton.setText(mCancelButtonStringRes);
        }

        // The binding needs a lifecycle owner so LiveData-bound expressions update while the
        // fragment is active.
        mPaymentReviewBinding.setLifecycleOwner(this);

        // The default tag holds an EmailValidator for the field. The tag keyed by
        // R.string.original_color records the starting text colours of the field and its label.
        mPaymentReviewBinding.preferredEmail.setTag(new EmailValidator(mPaymentReviewBinding.preferredEmail, true));
        mPaymentReviewBinding.preferredEmail.setTag(R.string.original_color, mPaymentReviewBinding.preferredEmail.getCurrentTextColor());
        mPaymentReviewBinding.preferredEmailLabel.setTag(R.string.original_color, mPaymentReviewBinding.preferredEmailLabel.getCurrentTextColor());

        viewsToWatchWithLabel = new HashMap<>();
        viewsToWatchWithLabel.put(mPaymentReviewBinding.preferredEmail, mPaymentReviewBinding.preferredEmailLabel);

        // The validator is also the email field's text watcher, so every edit is checked again. It
        // receives the purchase button and the field-to-label map.
        formValidator = new PaymentFormValidator(getPurchaseHelper(), mPaymentReviewBinding.purchaseButton, viewsToWatchWithLabel);

        mPaymentReviewBinding.preferredEmail.addTextChangedListener(formValidator);

        // Opens the terms URL when the whole terms text is tapped; a null URL does nothing.
        mPaymentReviewBinding.termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = mPaymentReviewViewModel.getTermsText();
                if (url != null) {
                    redirectToUrl(url);
                }
            }
        });

        // The fare rules message list is shown only when the view model has messages.
        loadMessages();

        // In instant upsell the fare rules texts carry clickable spans. LinkMovementMethod is what
        // lets those spans receive taps.
        if (mPaymentReviewViewModel.isInstantUpsellFlow()) {

            mPaymentReviewViewModel.updateFareRulesVisibility();

            mPaymentReviewBinding.fareRulesOptionalServiceFees.setText(FareRulesTextHelper.getOptionalServiceFees(fareRulesListener));
            mPaymentReviewBinding.fareRulesOptionalServiceFees.setMovementMethod(LinkMovementMethod.getInstance());

            mPaymentReviewBinding.fareRulesTermsText.setText(FareRulesTextHelper.getTermsAndRefundPolicy(fareRulesListener,
                    mPaymentReviewViewModel.getCorrelationId()));
            mPaymentReviewBinding.fareRulesTermsText.setMovementMethod(LinkMovementMethod.getInstance());

            mPaymentReviewBinding.detailedFareRules.setMovementMethod(LinkMovementMethod.getInstance());
            mPaymentReviewBinding.detailedFareRules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTermsAndConditions();
                }
            });

        } else {
            // Other flows get the two-link terms and refunds text instead.
            setTermsAndRefundsView();
        }

        // The stored-card spinner appears only when several things are true. The user is logged
        // in, and stored payments have not arrived yet. The arguments also hold an upgrade count
        // or purchase detail key. The layout transition animates the payment section as its
        // contents change. getArguments must not be null here.
        if (AAUser.getCurrentUser().isLoggedIn() && !mPaymentReviewViewModel.getHasReceivedStoredPaymentInfo() &&
                (getArguments().containsKey("com.aa.android.upgrade_count") ||
                        getArguments().containsKey("com.aa.android.purchase_detail"))) {
            DebugLog.d(TAG, "PaymentFlow: About to show spinner b/c !hasReceivedStoredPaymentInfo");
            mPaymentReviewBinding.paymentStoredCardsLoading.setVisibility(View.VISIBLE);
            mPaymentReviewBinding.paymentsLinearLayout.setLayoutTransition(new LayoutTransition());
        }

        mPaymentReviewBinding.editCoupons.setOnClickListener(editCouponsClickHandler);
        mPaymentReviewBinding.removeAllCoupons.setOnClickListener(removeAllCouponsClickHandler);
        // The view model is bound so layout expressions, such as fare rules visibility, can read
        // from it.
        mPaymentReviewBinding.setPaymentReviewViewModel(mPaymentReviewViewModel);

        mPaymentReviewViewModel.fareRulesVisibility.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean onChanged) {
                if (!onChanged.equals(mPaymentReviewViewModel.fareRulesVisibility.getValue())) {
                    mPaymentReviewViewModel.fareRulesVisibility.postValue(onChanged);
                }
            }
        });

        // The instant upsell load analytics are sent once per activity-scoped view model. The flag
        // stops a resend when the view is rebuilt.
        if (mPaymentReviewViewModel.isInstantUpsellFlow()) {
            if (!mPaymentReviewViewModel.getInstantUpsellAnalyticsFlag()) {
                sendInstantUpsellAnalytics(true, "", mPaymentReviewViewModel.getInstantUpsellAnalyticsProducts());
                mPaymentReviewViewModel.setInstantUpsellAnalyticsFlag(true);
            }
        }

        return mPaymentReviewBinding.getRoot();
    }

    private void showProductPurchaseProgress(String message) {
        // The progress dialog comes from the payment delegate's dialogs. hideMultiProductProgress
        // dismisses it through the same delegate.
        getPaymentDelegate().getDialogs().showProgressDialog(getActivity(), message);
    }

    /**
     * Does nothing unless some traveler has an advantage number. A blocking spinner covers the
     * request, and every callback dismisses it. Any failure, including a login-required reply,
     * hides the coupon card instead of showing an error.
     */
    private void pullSeatCouponEligibilityData() {
        if (checkForAdvNumber()) {
            ProgressDialog spinner = getDialogs().getSpinner(R.string.loading);
            boolean isCheckinFlow = mPaymentReviewViewModel.isCheckinFlow();
            boolean isReservationFlow = mPaymentReviewViewModel.isReservationFlow();
            spinner.show();

            mViewModel.requestSeatCouponEligibilityData(
                    mPaymentReviewViewModel.getFlightData(),
                    mPaymentReviewViewModel.getSeatPurchases(),
                    isCheckinFlow, isReservationFlow, AAUser.getCurrentUser(), new RxRequestListener<CouponEligibilityResponse>() {
                        @Override
                        public void onSuccess(CouponEligibilityResponse couponEligibilityResponse) {
                            spinner.dismiss();
                            updateSeatCouponEligibilityData(couponEligibilityResponse);
                        }

                        @Override
                        public void onAARequestFailure(AAError aaError) {
                            spinner.dismiss();
                            mPaymentReviewBinding.couponChooseCard.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoginRequired(AAError aaError) {
                            spinner.dismiss();
                            mPaymentReviewBinding.couponChooseCard.setVisibility(View.GONE);
                        }
                    }
            );
        }
    }

    private void updateSeatCouponEligibilityData(CouponEligibilityResponse couponEligibilityResponseData) {
        // The response is stored both here and in the shared coupon view model, which
        // editCouponsClickHandler reads later.
        this.couponEligibilityResponseData = couponEligibilityResponseData;
        mViewModel.setSeatCouponEligibilityData(couponEligibilityResponseData);
        if (!couponEligibilityResponseData.getEligible()) {
            mPaymentReviewBinding.couponChooseCard.setVisibility(View.GONE);
        } else {
            int couponCount = couponEligibilityResponseData.getCount();
            // The count text adds an "s" only above one. A count of 1 passes "", and a count of 3
            // passes "s".
            mPaymentReviewBinding.couponCountText.setText(getResources().getString(com.aa.android.R.string.eligibleSeatCoupons, couponCount, (couponCount > 1) ? "s" : ""));
            // This click handler launches the same CardActivity request as
            // editCouponsClickHandler, using request code 829. It also sends the coupon modal view
            // analytics.
            mPaymentReviewBinding.couponChooseCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getActivity(), CardActivity.class);
                    intent.putExtra("com.aa.android.seat_coupon_dialog", "com.aa.android.action.choose_coupons");
                    intent.putExtra("com.aa.android.seat_coupons_cache_id", PaymentReviewFragment.this.couponEligibilityResponseData.getCacheId());
                    intent.putExtra("com.aa.android.is_checkin_flow", mPaymentReviewViewModel.isCheckinFlow());
                    intent.putExtra("com.aa.android.is_instant_upsell", mPaymentReviewViewModel.isInstantUpsellFlow());
                    intent.putExtra("com.aa.android.is_sdfc_seats", mPaymentReviewViewModel.isSameDayFlightChangeSeatsFlow());
                    startActivityForResult(intent, 829);

                    mViewModel.sendSeatCouponModalViewAnalytics(mPaymentReviewViewModel.isCheckinFlow(), mPaymentReviewViewModel.isReservationFlow());
                }
            });
            mPaymentReviewBinding.couponChooseCard.setVisibility(View.VISIBLE);
        }
    }

    private void hideMultiProductProgress() {
        getPaymentDelegate().getDialogs().dismissProgressDialog(getActivity());
    }

    /**
     * Check-in and other flows use different titles, messages and button labels. In both, only the
     * negative button closes the activity, with result code 1; the positive button just dismisses
     * the dialog. Instant upsell uses its own message text.
     */
    private void showMultiProductCancelDialog() {
        if (mPaymentReviewViewModel.isCheckinFlow()) {
            getDialogs().showFormattedModalDialog(getActivity(), R.string.msg_no_ai18_title, R.string.msg_no_ai18,
                    R.string.msg_no_ai18_negative, R.string.msg_no_ai18_positive, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                getActivity().setResult(1);
                                getActivity().finish();
                            }
                        }
                    });
        } else {
            int messageId =
                    mPaymentReviewViewModel.isInstantUpsellFlow() ? R.string.msg_no_636 : R.string.msg_no_ai18_no_checkin;
            getDialogs().showFormattedModalDialog(getActivity(), R.string.msg_no_ai19_title, messageId,
                    R.string.msg_no_ai19_negative, R.string.msg_no_ai19_positive, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                if (mPaymentReviewViewModel.isInstantUpsellFlow()) {
                                    getActivity().setResult(918);
                                    getActivity().finish();
                                }
                                getActivity().setResult(1);
                                getActivity().finish();
                            }
                        }
                    });
        }

    }

    /**
     * Called by the host when stored payments arrive. It marks them as received so onCreateView
     * will not show the loading spinner again, then rebuilds the view.
     */
    public void onStoredCardsLoaded() {
        mPaymentReviewViewModel.setHasReceivedStoredPaymentInfo(true);
        setView(true);
    }

    /**
     * Rebuilds the cart, payment list, product list, links, totals and payment options from the
     * current view model and purchase helper. It runs from onResume, refresh events and
     * onStoredCardsLoaded, so each step must be safe to repeat.
     */
    public void setView(boolean onStoredCardsLoaded) {

        DebugLog.d(TAG, "PaymentFlow: setView: onStoredCardsLoaded=" + onStoredCardsLoaded);

        currencySymbol = getPurchaseHelper().getCurrency().getSymbol(Locale.US);
        //prepare real shopping kart
        mKart = new ShoppingCart(currencySymbol, currencyCode);
        // Items whose products are null add nothing. The all-passengers label is set again for
        // each item with products, so the last such item decides whether it shows.
        for (PurchasableItem item : mPaymentReviewViewModel.getPurchasables()) {

            List<AncillaryProduct> products = item.toAncillaryProducts();
            if (products != null) {
                for (AncillaryProduct product : products) {
                    mKart.addProduct(product);
                }
                if (item.getMultipax()) {
                    mPaymentReviewBinding.kartAllpax.setVisibility(View.VISIBLE);
                } else {
                    mPaymentReviewBinding.kartAllpax.setVisibility(View.GONE);
                }
            }
        }

        // The payment list comes before the payment options and correction step, because
        // setPaymentError rebuilds that list.
        setPaymentListView(onStoredCardsLoaded);
        setProductListView();

        mPaymentReviewBinding.purchaseEdit.setOnClickListener(purchaseEditClickHandler);

        // The tax dialog subtotal is the sum of each product's unit total. For products of 25.00
        // and 10.50 with a coupon line of -25.00, the subtotal is 10.50. If any product is instant
        // upsell, the label switches to the fare, tax and fee label.
        mPaymentReviewBinding.taxLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String type = getString(R.string.tax_info_link);
                double subtotal = 0;
                for (AncillaryProduct product : mKart.getProductList()) {
                    subtotal += product.getUnitTotal().doubleValue();
                    if (product.getProductType() == AncillaryProductType.INSTANT_UPSELL) {
                        type = getString(R.string.fare_tax_fee_label);
                    }
                }
                final FaresTaxesFeesDialogFragment instance = FaresTaxesFeesDialogFragment.newInstance(mKart, subtotal, type);
                instance.show(getFragmentManager(), DIALOG_FRAGMENT);
            }
        });
        // The reservation FAQ and bag fee links are shown only in the instant upsell flow. Their
        // click handlers ignore a null URL.
        mPaymentReviewBinding.reservationFaqLink.setVisibility(mPaymentReviewViewModel.isInstantUpsellFlow() ? View.VISIBLE : View.GONE);
        mPaymentReviewBinding.reservationFaqLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mPaymentReviewViewModel.getReservationFaqLink();
                if (url != null) {
                    redirectToUrl(url);
                }
            }
        });

        mPaymentReviewBinding.bagsFeeLink.setVisibility(mPaymentReviewViewModel.isInstantUpsellFlow() ? View.VISIBLE : View.GONE);
        mPaymentReviewBinding.bagsFeeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mPaymentReviewViewModel.getBagsOptionalServiceLink();
                if (url != null) {
                    redirectToUrl(url);
                }
            }
        });

        // The refund divider and message appear only for a positive refund. The amount uses the
        // helper's currency number format after the currency symbol.
        if (mPaymentReviewViewModel.getTotalRefundAmount() > 0) {
            mPaymentReviewBinding.refundDivider.setVisibility(View.VISIBLE);
            mPaymentReviewBinding.refundLayout.setVisibility(View.VISIBLE);
            String refundMsg = getString(R.string.refund_msg_notification_with_price, currencySymbol, getPurchaseHelper().getCurrencyNumberFormat().format(mPaymentReviewViewModel.getTotalRefundAmount()));
            mPaymentReviewBinding.refundTotal.setText(refundMsg);
        } else {
            mPaymentReviewBinding.refundDivider.setVisibility(View.GONE);
            mPaymentReviewBinding.refundLayout.setVisibility(View.GONE);
        }

        // Both totals show the view model's full product cost. When coupons are applied,
        // updateView replaces them with the discounted price.
        mPaymentReviewBinding.totalTotal.setText(getString(R.string.concatenate_two_strings, currencySymbol, mPaymentReviewViewModel.formattedTotalCostOfProducts()));

        mPaymentReviewBinding.subtotalTotal.setText(
                getString(R.string.total_colon_currency_symbol_amount_currency_code,
                        currencySymbol,
                        mPaymentReviewViewModel.formattedTotalCostOfProducts(),
                        currencyCode)
        );

        // addPaymentOptions clears the payment-failure flag first. processPurchaseCorrection then
        // sets it again if the stored payment result still reports a payment error.
        addPaymentOptions();
        if (getPurchaseHelper().getPaymentInfo() != null) {
            if (getPurchaseHelper().getPaymentInfo().getPaymentResult() != null) {
                processPurchaseCorrection();
            }
        }

        // Runs validation against the refreshed views so the validator sees the current email and
        // payments.
        formValidator.isValid();
    }

    private void redirectToUrl(String url) {
        // Every external link on this screen goes out through this implicit view intent.
        final Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(url));
        startActivity(webIntent);
    }

    /**
     * Copies the repriced coupon segments onto every PurchasableSeats item. If the response or any
     * nested part is null, no item changes.
     */
    private void updateRepricedCouponSegments() {
        boolean isValidResponse =
                ancillaryDetailResponse != null &&
                        ancillaryDetailResponse.getRepricedAncillariesResponse() != null &&
                        ancillaryDetailResponse.getRepricedAncillariesResponse().getRepricedCouponSegments() != null;

        for (int i = 0; i < mPaymentReviewViewModel.getPurchasables().size(); i++) {
            if (isValidResponse) {
                PurchasableItem item = mPaymentReviewViewModel.getPurchasables().get(i);
                if (item instanceof PurchasableSeats) {
                    ((PurchasableSeats) item).setRepricedCouponSegments(ancillaryDetailResponse.getRepricedAncillariesResponse().getRepricedCouponSegments());
                }
            }
        }
    }

    private void purchaseProducts() {
        // A single purchasable, or the instant upsell flow, shows the first item's own purchasing
        // message. Several items show a generic message. This needs at least one purchasable.
        if (mPaymentReviewViewModel.isInstantUpsellFlow() ||
                mPaymentReviewViewModel.getPurchasables().size() == 1) {
            showProductPurchaseProgress(mPaymentReviewViewModel.getPurchasables().get(0).getPurchasingMessage());
        } else {
            showProductPurchaseProgress(getActivity().getString(R.string.purchasing_products));
        }

        // MultiProductHelper runs every purchase and calls back once with the failed items. An
        // empty failure list gives result code 1, and any failure gives 2.
        MultiProductHelper multiProductHelper = new MultiProductHelper(
                mPaymentReviewViewModel.getPurchasables(),
                new MultiProductHelper.MultiProductListener() {
                    public void doneWithAllPurchases(List<PurchasableItem<?>> failedPurchasables) {
                        hideMultiProductProgress();
                        MultiMessageModel multiMessageModel = mPaymentReviewViewModel.getPurchaseConfirmationDialogModel(failedPurchasables);
                        int resultCode = failedPurchasables.size() == 0 ? 1 : 2;
                        showProductConfirmationDialog(multiMessageModel, resultCode);
                    }
                }
        );
        multiProductHelper.startPurchases();
    }

    /**
     * Does nothing if the fragment has no fragment manager. Only a success header gets a callback
     * that sets the result and closes the activity; any other dialog leaves the user on this
     * screen.
     */
    private void showProductConfirmationDialog(@NonNull final MultiMessageModel model, final int resultCode) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Function0<Unit> successCallback = null;
            if (model.getTitleDetail() instanceof MessageStatus.SuccessHeader) {
                successCallback = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (getActivity() != null) {
                            getActivity().setResult(resultCode);
                            getActivity().finish();
                        }

                        return Unit.INSTANCE;
                    }
                };
            }
            MultiMessageDialog.createAndShowDialog(fragmentManager.beginTransaction(), model, "productChangeDialog", successCallback);
        }
    }

    private void sendSeatCouponPurchaseAnalytics() {
        // Coupon purchase analytics are sent only when a coupon response exists.
        if (ancillaryDetailResponse != null) {
            mViewModel.sendSeatCouponPurchaseAnalytics(ancillaryDetailResponse, mPaymentReviewViewModel.isCheckinFlow(), mPaymentReviewViewModel.isReservationFlow());
        }
    }

    /**
     * Makes two links inside the purchase terms string by fixed character offsets. Characters 0 to
     * 20 are the blue terms link, and 20 to 25 are blue-gray. Characters 26 to 39 are the blue
     * refunds link. Each translation must keep these ranges, because setSpan throws if the text is
     * shorter than 39 characters.
     */
    private void setTermsAndRefundsView() {
        ClickableSpan termsAndConditions = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = mPaymentReviewViewModel.getTermsText();
                if (url != null) {
                    redirectToUrl(url);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both spans turn off the underline and rely on the colour spans to look like
                // links.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan refunds = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = mPaymentReviewViewModel.getReceiptsRefundText();
                if (url != null) {
                    redirectToUrl(url);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        Spannable span = new SpannableString(getString(R.string.purchase_terms_and_conditions));
        span.setSpan(termsAndConditions, 0, 20, 0);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.american_blue)), 0, 20, 0);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.american_blue_gray)), 20, 25, 0);
        span.setSpan(refunds, 26, 39, 0);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.american_blue)), 26, 39, 0);
        // LinkMovementMethod is needed for the ClickableSpans to get taps; setSelected(false)
        // keeps the view unselected.
        mPaymentReviewBinding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        mPaymentReviewBinding.termsText.setText(span, TextView.BufferType.SPANNABLE);
        mPaymentReviewBinding.termsText.setSelected(false);
    }

    /**
     * Copies every item into a new list under an unchecked cast to PurchasableItem<PD>. No item is
     * dropped, and a null input gives an empty list.
     */
    private static <PD> List<PurchasableItem<PD>> getFilteredList(List<PurchasableItem<?>> purchasableItems) {

        List<PurchasableItem<PD>> filteredPurchasableItems = new ArrayList<>();

        if (purchasableItems != null) {
            for (PurchasableItem purchasable : purchasableItems) {
                 filteredPurchasableItems.add((PurchasableItem<PD>) purchasable);
            }
        }

        return filteredPurchasableItems;
    }

    private void setProductListView() {

        PaymentProductAdapter paymentProductAdapter;

        // Instant upsell passes every purchasable to the adapter. Other flows pass the list from
        // PurchasableItem.getFilteredList. A new adapter is attached on every call.
        if (mPaymentReviewViewModel.isInstantUpsellFlow()) {
            List filteredItemList = new ArrayList<>();
            filteredItemList.addAll(getFilteredList(mPaymentReviewViewModel.getPurchasables()));
            paymentProductAdapter = new PaymentProductAdapter(filteredItemList,
                    getPurchaseHelper());
        } else {
            paymentProductAdapter = new PaymentProductAdapter(PurchasableItem.getFilteredList(mPaymentReviewViewModel.getPurchasables()),
                    getPurchaseHelper());
        }

        mPaymentReviewBinding.productRecyclerView.setAdapter(paymentProductAdapter);
        mPaymentReviewBinding.productRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    private void setPaymentListView(boolean onStoredCardsLoaded) {
        DebugLog.d(TAG, "PaymentFlow:setPaymentListView(" + onStoredCardsLoaded + ")");
        // The divider is added only when the list has no decoration yet. Since setView runs
        // repeatedly, this stops dividers from stacking up.
        mPaymentReviewBinding.storedPaymentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mPaymentReviewBinding.storedPaymentsRecyclerView.getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(com.aa.android.R.drawable.divider_payment_stored_cards));
        if (mPaymentReviewBinding.storedPaymentsRecyclerView.getItemDecorationCount() == 0) {
            mPaymentReviewBinding.storedPaymentsRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        // When payments exist, the adapter is reused and given the current list, and the manual
        // payment layout is hidden.
        if (getPurchaseHelper().getPaymentInfo() != null
                && getPurchaseHelper().getPaymentInfo().getPayments().size() > 0) {

            PaymentAdapter paymentAdapter = (PaymentAdapter) mPaymentReviewBinding.storedPaymentsRecyclerView.getAdapter();

            if (paymentAdapter == null) {
                paymentAdapter = new PaymentAdapter(getPurchaseHelper(), getPurchaseHelper().getPaymentInfo().getPayments(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPurchaseHelper().viewEditPayment(getPurchaseHelper().getPaymentInfo().findPaymentById("-1"));
                    }
                });

                mPaymentReviewBinding.storedPaymentsRecyclerView.setAdapter(paymentAdapter);

            } else {
                paymentAdapter.setList(getPurchaseHelper().getPaymentInfo().getPayments());
            }

            // The minimum height reserves 51dp per payment. At density 2.0 that is 102px each, so
            // three payments give 306px.
            int h = AADrawUtils.dpToPx(51, getContext()) * getPurchaseHelper().getPaymentInfo().getPayments().size();

            mPaymentReviewBinding.storedPaymentsRecyclerView.setMinimumHeight(h);

            mPaymentReviewBinding.paymentsLinearLayout.setVisibility(View.GONE);
            mPaymentReviewBinding.storedPaymentsRecyclerView.setVisibility(View.VISIBLE);

        } else if (!onStoredCardsLoaded) {
            mPaymentReviewBinding.paymentsLinearLayout.setVisibility(View.VISIBLE);
            mPaymentReviewBinding.storedPaymentsRecyclerView.setVisibility(View.GONE);
        } else {
            mPaymentReviewBinding.paymentsLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The add-card option is hidden only when payments exist and one of them was added on this
     * flow. With no payments, or only stored ones, it shows. A saved email is put back into the
     * field, and the payment-failure flag is cleared.
     */
    private void addPaymentOptions() {
        if (getPurchaseHelper().getPaymentInfo().getPayments().size() == 0) {
            //show add payment option, because it is the only option available
            mPaymentReviewBinding.addCreditCardParent.setVisibility(View.VISIBLE);
        } else if (getPurchaseHelper().getPaymentInfo().getHasAddedPayment()) {
            //when a payment has been entered, we should show a summary of only it.
            mPaymentReviewBinding.addCreditCardParent.setVisibility(View.GONE);

        } else {
            mPaymentReviewBinding.addCreditCardParent.setVisibility(View.VISIBLE);
        }

        if (!Objects.isNullOrEmpty(getPurchaseHelper().getPaymentInfo().getEmail())) {
            mPaymentReviewBinding.preferredEmail.setText(getPurchaseHelper().getPaymentInfo().getEmail());
        }

        resetAddedPaymentErrorField();

    }

    private void resetAddedPaymentErrorField() {
        if (getPurchaseHelper().getPaymentInfo() != null) {
            getPurchaseHelper().getPaymentInfo().setPaymentUseFailedToProcess(false);
        }
    }

    private void setPaymentError() {
        // The payment list is rebuilt after the flag is set so it reflects the failed payment.
        getPurchaseHelper().getPaymentInfo().setPaymentUseFailedToProcess(true);

        setPaymentListView(false);
    }

    /**
     * For an empty field with a TextView label, only the label turns to the error colour. In every
     * other case, including a field with no mapped label, the field's text turns red. Focus moves
     * to the field either way.
     */
    private void setFieldErrorFocus(TextView fieldToFocusOn) {
        View label = viewsToWatchWithLabel.get(fieldToFocusOn);
        if (label instanceof TextView && fieldToFocusOn.getText().length() == 0) {
            ((TextView) label).setTextColor(ContextCompat.getColor(getContext(), R.color.form_validation_error));
        } else {
            fieldToFocusOn.setTextColor(ContextCompat.getColor(getContext(), R.color.form_validation_error));
        }
        fieldToFocusOn.requestFocus();
    }

    /**
     * Needs a stored payment result, which callers ensure. An email error highlights the email
     * field. Any other field error, or a not-processed or insufficient-funds status, marks the
     * payment as failed. For example, errors {email} give only the email highlight, while {email,
     * card} give both.
     */
    private void processPurchaseCorrection() {

        /**
         * for email error handling
         */
        boolean emailErrorFound = false;
        Map<String, List<Object>> errors = getPurchaseHelper().getPaymentInfo().getPaymentResult().getFieldMessages();


        boolean paymentError = false;

        if (errors.containsKey("email")) {
            setFieldErrorFocus(mPaymentReviewBinding.preferredEmail);
            emailErrorFound = true;
        }

        // any field error other than email counts as a payment error
        if ((!emailErrorFound && !errors.isEmpty()) ||
                (emailErrorFound && errors.keySet().size() > 1)) {
            paymentError = true;
        }

        // payment error?
        AAMessage.StatusReason statusReason = getPurchaseHelper().getPaymentInfo().getPaymentResult().getStatusReason();

        if (statusReason.equals(AAMessage.StatusReason.CC_NOT_PROCESSED) ||
                statusReason.equals(AAMessage.StatusReason.INSUFFICIENT_FUNDS)) {
            paymentError = true;
        }

        if (paymentError) {
            //enable editing, highlight item
            setPaymentError();
        }

    }

    /**
     * Any result that is not Success or CorrectionRequired is handled as Failed.
     */
    private void handlePurchaseResult(PurchaseResult purchaseResult) {
        if (purchaseResult instanceof PurchaseResult.Success) {
            purchaseSuccess(((PurchaseResult.Success) purchaseResult).getMessage());
        } else if (purchaseResult instanceof PurchaseResult.CorrectionRequired) {
            purchaseCorrectionRequired(((PurchaseResult.CorrectionRequired) purchaseResult).getMessage());
        } else {
            purchaseFailure(((PurchaseResult.Failed) purchaseResult).getMessage());
        }
    }

    private void purchaseSuccess(AAMessage message) {

        // The success message is kept as the payment result only when no coupon response exists.
        if (ancillaryDetailResponse == null) {
            getPurchaseHelper().getPaymentInfo().setPaymentResult(message);
        }

        // Result codes are checked in priority order: free seats give 914, then free bags give
        // 916, then a same-day flight change gives RESULT_OK. Anything else gives 1. Coupon
        // analytics go out before the activity closes.
        int resultCode = 1;
        if (mPaymentReviewViewModel.getFreeSeatsPurchased()) {
            resultCode = 914;
        } else if (mPaymentReviewViewModel.getFreeBagsPurchased()) {
            resultCode = 916;
        } else if (mPaymentReviewViewModel.isSameDayFlightChangeSeatsFlow()) {
            resultCode = Activity.RESULT_OK;
        }
        sendSeatCouponPurchaseAnalytics();

        getActivity().setResult(resultCode);
        getActivity().finish();
    }

    private void purchaseCorrectionRequired(AAMessage message) {
        // Stores the correction response first, because processPurchaseCorrection reads its field
        // messages and status.
        getPurchaseHelper().getPaymentInfo().setPaymentResult(message);

        processPurchaseCorrection();
    }

    private void purchaseFailure(AAMessage message) {
        // Only the same-day flight change flow closes, with code 905. Other flows stay on this
        // screen, and the stored failure is handled in a later setView.
        getPurchaseHelper().getPaymentInfo().setPaymentResult(message);

        // for same-day flight change
        if (mPaymentReviewViewModel.isSameDayFlightChangeSeatsFlow()) {
            getActivity().setResult(905);
            getActivity().finish();
        }
    }

    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 701 closes the activity and passes on its data under result code 1.
        getDialogs().getSpinner(R.string.loading);
        if (requestCode == 701) {
            getActivity().setResult(1, data);
            getActivity().finish();
        } else {

            // RESULT_CANCELED is forwarded to the caller together with the data before closing.
            if (resultCode == Activity.RESULT_CANCELED) {
                getActivity().setResult(Activity.RESULT_CANCELED, data);
                getActivity().finish();
            } else {
                // A coupon selection returns result 1 with a cache id, which is used to request
                // repriced coupon data. On success the response is stored and the view repriced,
                // and the new segments are set on the seat purchases. On failure an alert is shown
                // and the screen stays as it was.
                if (resultCode == 1) {
                    if (data != null) {
                        mPaymentReviewViewModel.requestRepricedCouponsData(data.getStringExtra("com.aa.android.seat_coupons_cache_id"), new RxRequestListener<AncillaryMerchandisingDetailsResponse>() {
                            @Override
                            public void onSuccess(AncillaryMerchandisingDetailsResponse response) {
                                ancillaryDetailResponse = response;
                                updateView(response);
                                final SeatPurchases seatPurchases = mPaymentReviewViewModel.getSeats();
                                if (seatPurchases != null) {
                                    seatPurchases.setRepricedCouponSegments(response.getRepricedAncillariesResponse().getRepricedCouponSegments());
                                }
                            }

                            @Override
                            public void onAARequestFailure(AAError aaError) {
                                super.onAARequestFailure(aaError);
                                getDialogs().show(MwsIconType.ALERT, getString(com.aa.android.R.string.seat_coupon_error_title), getString(com.aa.android.R.string.seat_coupon_error_message), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                });
                            }
                        });
                    }
                    DebugLog.d(TAG, "onActivityResult of PaymentReviewFragment");
                }
            }


        }

    }

    /**
     * VISIBLE shows the purchase button with its validating handler. GONE shows the confirm
     * button, which purchases without validation. Only one button has a listener at a time, and
     * any other value, such as INVISIBLE, changes nothing.
     */
    private void togglePurchaseButtonContainer(int visibility) {
        if (View.VISIBLE == visibility) {
            mPaymentReviewBinding.purchaseButton.setOnClickListener(purchaseClickHandler);
            mPaymentReviewBinding.confirmButton.setOnClickListener(null);
            mPaymentReviewBinding.confirmButton.setVisibility(View.GONE);
            mPaymentReviewBinding.purchaseButton.setVisibility(View.VISIBLE);
            mPaymentReviewBinding.purchaseButtonContainer.setVisibility(View.VISIBLE);
        }
        if (View.GONE == visibility) {
            mPaymentReviewBinding.purchaseButton.setOnClickListener(null);
            mPaymentReviewBinding.confirmButton.setOnClickListener(confirmClickHandler);
            mPaymentReviewBinding.purchaseButton.setVisibility(View.GONE);
            mPaymentReviewBinding.purchaseButtonContainer.setVisibility(View.GONE);
            mPaymentReviewBinding.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides every payment-related card and text together. updateView hides them when
     * coupons bring the price to zero.
     */
    private void togglePaymentViews(int visibility) {
        mPaymentReviewBinding.confirmPaymentCard.setVisibility(visibility);
        mPaymentReviewBinding.emailReceiptCard.setVisibility(visibility);
        mPaymentReviewBinding.purchaseAmountContainer.setVisibility(visibility);
        mPaymentReviewBinding.cancelButton.setVisibility(visibility);
        mPaymentReviewBinding.paymentTermsPolicyHeaderText.setVisibility(visibility);
        mPaymentReviewBinding.tapConfirmText.setVisibility(visibility);
        mPaymentReviewBinding.termsText.setVisibility(visibility);
    }

    private void updateView(AncillaryMerchandisingDetailsResponse ancillaryMerchandisingDetailsResponse) {

        // Caches the response so onResume can apply the coupons again after the screen is rebuilt.
        // Applied-coupon labels use plurals keyed on the applied count.
        SeatCouponLRUUtil.INSTANCE.setAncillaryDetailResponse(ancillaryMerchandisingDetailsResponse);
        mPaymentReviewBinding.couponChooseCard.setVisibility(View.GONE);
        mPaymentReviewBinding.appliedCouponChooseCard.setVisibility(View.VISIBLE);
        final int appliedCoupons = ancillaryMerchandisingDetailsResponse.getSeatCouponRepriceResponse().getAppliedCoupons();
        mPaymentReviewBinding.totalSeatsAppliedLayout.setVisibility(View.VISIBLE);
        mPaymentReviewBinding.seatsAppliedHorizontalLine.setVisibility(View.VISIBLE);
        mPaymentReviewBinding.seatCouponAppliedLabel.setText(getResources().getQuantityString(com.aa.android.R.plurals.apply_applied_coupon, appliedCoupons, appliedCoupons));
        mPaymentReviewBinding.appliedCouponCountText.setText(getResources().getQuantityString(com.aa.android.R.plurals.coupon_applied, appliedCoupons, appliedCoupons));
        mPaymentReviewViewModel.setSeatCouponRepricedAncillariesResponse(ancillaryMerchandisingDetailsResponse.getRepricedAncillariesResponse());
        mPaymentReviewBinding.seatCouponAppliedTotal.setText(getResources().getString(com.aa.android.R.string.apply_applied_coupons_price, getPurchaseHelper().getCurrencyNumberFormat().format(mPaymentReviewViewModel.getTotalSeatPriceApplied().floatValue())));
        // The new price is the product total minus the applied seat discount. A total of 80.00
        // with 25.00 applied shows 55.00 and keeps the purchase button. A total of 60.00 with
        // 60.00 applied gives 0.00. That hides the payment views, shows the confirm button, and
        // makes the tax link invisible while it keeps its space.
        final float newPrice = mPaymentReviewViewModel.getTotalCostOfProducts() - mPaymentReviewViewModel.getTotalSeatPriceApplied().floatValue();
        AATextView taxMessageTextView = (AATextView) getView().findViewById(com.aa.android.R.id.tax_message);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (newPrice > 0.0F) {
            togglePaymentViews(View.VISIBLE);
            togglePurchaseButtonContainer(View.VISIBLE);
            mPaymentReviewBinding.taxLink.setVisibility(View.VISIBLE);
        } else if (newPrice <= 0.0F) {
            togglePaymentViews(View.GONE);
            togglePurchaseButtonContainer(View.GONE);
            mPaymentReviewBinding.taxLink.setVisibility(View.INVISIBLE);
        }

        mPaymentReviewBinding.totalTotal.setText(getString(R.string.concatenate_two_strings, currencySymbol, getPurchaseHelper().getCurrencyNumberFormat().format(newPrice)));
        mPaymentReviewBinding.subtotalTotal.setText(
                getString(R.string.total_colon_currency_symbol_amount_currency_code,
                        currencySymbol,
                        getPurchaseHelper().getCurrencyNumberFormat().format(newPrice), currencyCode)
        );
        // This is to update the Seat Coupon price
        String productName = getResources().getQuantityString(com.aa.android.R.plurals.apply_applied_coupon, appliedCoupons, appliedCoupons);
        final BigDecimal couponDiscount = mPaymentReviewViewModel.getTotalSeatPriceApplied();
        final List<TaxDisplay> taxesList = TaxDisplay.Companion.toTaxBreakdownList("Coupon applied", couponDiscount.negate().doubleValue());
        final AncillaryProduct couponDiscountProduct = new AncillaryProduct(AncillaryProductType.SEATS, productName, 1, couponDiscount.negate(), null, couponDiscount.negate(), taxesList);

        // The first cart product whose name contains "Coupon applied" is removed before the new
        // discount product is added. The loop stops right after removing it.
        for (AncillaryProduct product : mKart.getProductList()) {
            if (product.getItemName().contains("Coupon applied")) {
                mKart.removeProduct(product);
                break;
            }
        }

        mKart.addProduct(couponDiscountProduct);

        // Applied-coupon analytics are sent only when at least one coupon was applied.
        if (appliedCoupons > 0) {
            sendAppliedCouponsAnalytics(ancillaryMerchandisingDetailsResponse);
        }
    }

    private void sendAppliedCouponsAnalytics(AncillaryMerchandisingDetailsResponse ancillaryMerchandisingDetailsResponse) {
        mViewModel.sendAppliedCouponsAnalytics(ancillaryMerchandisingDetailsResponse.getRepricedAncillariesResponse().getRepricedCouponSegments());
    }

    private void showTermsAndConditions() {
        // Opens the detailed fare rules link when the view model has one; a null link does
        // nothing.
        String url = mPaymentReviewViewModel.getDetailedFareRulesLink();
        if (url != null) {
            redirectToUrl(url);
        }
    }

    private void loadMessages() {

        if (mPaymentReviewViewModel.getMessages() != null) {

            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            MessagesAdapter adapter = new MessagesAdapter(mPaymentReviewViewModel.getMessages());
            mPaymentReviewBinding.fareRulesMessagesRecyclerView.setLayoutManager(llm);
            mPaymentReviewBinding.fareRulesMessagesRecyclerView.setAdapter(adapter);
            mPaymentReviewBinding.fareRulesMessagesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void sendInstantUpsellAnalytics(Boolean onLoadEvent, String cancelReason, String currentProducts) {
        // The analytics payload is built from the load-event flag, cancel reason and product
        // string by InstantUpsellAnalyticsHelper.
        AAnalytics.trackAction(getActivity(), R.string.action_ancillaryProduct, InstantUpsellAnalyticsHelper.generateIUPayAndReviewAnalyticsData(onLoadEvent, cancelReason, currentProducts));
    }

}
