/*
 * Abstract screen where a traveler chooses prepaid bags one trip slice at a time, with
 * BagsPricingServiceViewModel holding the selection and the current slice index. A subscription to
 * the view model's bag details rebuilds the row of bag prices. Continue either moves to the next
 * slice or, on the last slice, runs purchaseBags. That step either packs the selection for the
 * subclass's purchase(Bundle), fulfills free bags through PurchaseBagsResponseHandler, or finishes
 * with a result code. Results from the purchase flow and the cobrand ad screen arrive in
 * onActivityResult. Some of that work is put off through two flags that onResume reads.
 */
package com.aa.android.bags.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.bags.BagDetails;
import com.aa.android.bags.R;
import com.aa.android.bags.databinding.ActivityPrepaidBagSelectionBinding;
import com.aa.android.bags.shopping.PurchaseBagsResponseHandler;
import com.aa.android.bags.viewmodel.BagsPricingServiceViewModel;
import com.aa.android.bags.viewmodel.PrepaidBagsApiViewModel;
import com.aa.android.cobrand.model.CitiOffer;
import com.aa.android.cobrand.view.CobrandCardBannerView;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.shopping.BagFulfillmentRequest;
import com.aa.android.shopping.FulfillBags;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;
import com.aa.android.widget.textview.AATextView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.functions.Action1;

/**
 * Subclasses supply only purchase(Bundle). The response handler is built with this activity as its
 * PurchaseBagsDialogListener, so purchaseStarted, purchaseEnded, showCompletionDialog and
 * sendAnalyticsData are this class's side of that exchange.
 */
public abstract class PrepaidBagSelectionActivity extends AmericanActivity implements PurchaseBagsResponseHandler.PurchaseBagsDialogListener {
    public static final String SUBTITLE = "subtitleString";
    public static final String TITLE = "titleString";
    /**
     * Past the cobrand check, onActivityResult acts only when the request code equals this value
     * and ignores every other code.
     */
    public static final int BUY_BAGS_REQUEST = 1999;
    /**
     * Format for the bag total shown on each bag view; a total of 35 renders as "$35".
     */
    private static final String BAG_PRICE = "$%s";
    /**
     * Format for a bag view's matrix index; an index of 2 renders as "x2".
     */
    private static final String BAG_PRICE_COUNT = "x%s";
    protected BagsPricingServiceViewModel mViewModel;
    ActivityPrepaidBagSelectionBinding mBinding;
    private PurchaseBagsResponseHandler mBagsResponseHandler;
    private LayoutInflater inflater;
    /**
     * Set when the cobrand screen returns 920. onResume then shows a spinner and fetches the offer
     * again, and the offer observer clears the flag once a response arrives.
     */
    private boolean shouldRefreshBagOfferRequest = false;
    /**
     * Spinner shown by onResume and stopped by the bag offer observer when the response lands.
     */
    private ProgressDialog mLoadingSpinner = null;
    /**
     * Created only in updateBagsApiViewModel, which onCreate calls only when the view model has a
     * cobrand ad.
     */
    private PrepaidBagsApiViewModel prepaidBagsApiViewModel;
    /**
     * Set by result code 916 and consumed once by onResume.
     */
    private boolean shouldInitiateFreeBagsPurchase;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.american_blue_dark, null));
        inflater = LayoutInflater.from(this);
        // The layout is inflated with no parent and then set as the content view, so the binding
        // owns the whole view tree.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_prepaid_bag_selection, null, false);
        setContentView(mBinding.getRoot());
        mViewModel = ViewModelProviders.of(this).get(BagsPricingServiceViewModel.class);
        mBagsResponseHandler = new PurchaseBagsResponseHandler(this);
        // mBagSelectionActionListener is a field initializer, so it is already built when onCreate
        // passes it here.
        mViewModel.setListener(mBagSelectionActionListener);

        // Each emission turns n bag details into 2n-1 children of the price row, alternating bag
        // view and plus sign. For example, 3 bags give bag, plus, bag, plus, bag, with bags at
        // even positions and signs at odd ones.
        mViewModel.bagSelection.getObservableBagDetails().subscribe(new Action1<List<BagDetails>>() {
            @Override
            public void call(List<BagDetails> bagDetails) {
                LinearLayout bagPriceLayout = findViewById(R.id.bag_price_layout);
                // An empty list gives -1. The loop then never runs and every existing child is
                // removed below.
                int numViews = (bagDetails.size() * 2) - 1;
                View view = null;

                int bagDetailsPosition = 0;
                for (int i = 0; i < numViews; i++) {
                    if (i % 2 == 0) {
                        //this is a bag view
                        BagDetails bagDetail = bagDetails.get(bagDetailsPosition);
                        bagDetailsPosition++;

                        // Children left from an earlier emission are reused in place, and only
                        // missing positions are inflated. Children past numViews are removed
                        // after the loop.
                        if (bagPriceLayout.getChildAt(i) == null) {
                            view = inflateAndAddView(bagPriceLayout, R.layout.bag_value_view);
                        } else {
                            view = bagPriceLayout.getChildAt(i);
                        }

                        // Zero width with weight 1 makes every bag view take an equal share of the
                        // row. Plus signs keep the parameters they got from addView.
                        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                        updateBagView(view, bagDetail);
                    } else {
                        //its plus sign
                        if (bagPriceLayout.getChildAt(i) == null) {
                            view = inflateAndAddView(bagPriceLayout, R.layout.bags_plus_sign);
                        } else {
                            view = bagPriceLayout.getChildAt(i);
                        }

                        //change plus sign visibility
                        // bagDetailsPosition already points at the bag after this plus sign.
                        // The sign is shown only when that bag's matrix index is above 0.
                        if (bagDetailsPosition < bagDetails.size()) {
                            BagDetails bagDetail = bagDetails.get(bagDetailsPosition);
                            // With bags of matrix index 0, 1, 2, the sign before index 1 and the
                            // sign before index 2 are both visible. A sign before a bag with index
                            // 0 would be hidden.
                            if (view != null && bagDetail.getMatrixIndex() > 0) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // Views left over from a longer earlier list are removed
                int keptViews = Math.max(numViews, 0);
                // Math.max keeps the -1 from an empty list from becoming a removal start index.
                if (bagPriceLayout.getChildCount() > keptViews) {
                    bagPriceLayout.removeViews(keptViews, bagPriceLayout.getChildCount() - keptViews);
                }

            }
        });

        mBinding.setViewModel(mViewModel);
        Bundle extras = getIntent().getExtras();
        // With no extras the activity is finished. The rest of onCreate still runs, because
        // finish() does not return early.
        if (extras != null) {
            mViewModel.parseExtras(extras);
        } else {
            finish();
        }

        mViewModel.expandDescription();

        // The bag offer API view model and its observer exist only when a cobrand ad is present.
        // Without one, the banner is hidden.
        if (mViewModel.citiAd != null) {
            updateBagsApiViewModel();
            updateCobrandCitiAdView(mViewModel.citiAd.getOffer());
        } else {
            updateCobrandCitiAdView(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the offer after the cobrand screen reported 920. The spinner started here is
        // stopped in the observer set up by updateBagsApiViewModel.
        if (shouldRefreshBagOfferRequest) {
            mLoadingSpinner = getDialogs().showSpinner(R.string.loading);
            prepaidBagsApiViewModel.retrieveBagsOffer(mViewModel.getPNR(), mViewModel.getTraveler());
        }

        if (shouldInitiateFreeBagsPurchase) {
            // The flag is cleared before buying, so a later resume does not start a second free
            // purchase.
            shouldInitiateFreeBagsPurchase = false;
            purchaseFreeBags();
        }
        // Sends bag analytics on every resume, including the first one after onCreate.
        mViewModel.sendBagsAnalytics();
    }

    private void updateBagsApiViewModel() {
        prepaidBagsApiViewModel = ViewModelProviders.of(this).get(PrepaidBagsApiViewModel.class);
        // The observer is tied to this activity's lifecycle. Each response stops the spinner,
        // passes the offer to the view model and clears the refresh flag.
        prepaidBagsApiViewModel.getBagOfferResponse().observe(this, new Observer<BagOfferResponse>() {
            @Override
            public void onChanged(BagOfferResponse bagOfferResponse) {
                getDialogs().stopSpinner(mLoadingSpinner);
                mViewModel.handleBagOfferRefresh(bagOfferResponse);
                shouldRefreshBagOfferRequest = false;
            }
        });
    }

    private void updateCobrandCitiAdView(CitiOffer citiOffer) {
        // The banner shows only when there is an offer and CobrandCardBannerView.showCitiAd
        // agrees. A tap starts the ad screen with request code 834, and onActivityResult reads its
        // result.
        if (citiOffer != null && CobrandCardBannerView.showCitiAd(this)) {
            mBinding.cobrandAdView.setVisibility(View.VISIBLE);
            mBinding.cobrandAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = mViewModel.getCobrandCitiAdIntent();
                    startActivityForResult(intent, 834);
                }
            });
            mBinding.separatorCobrandBanner.setVisibility(View.VISIBLE);
            mBinding.cobrandBannerView.setAdTitleText(Objects.requireNonNull(mViewModel.citiAd.getOffer()).getOfferHeading());
        } else {
            mBinding.cobrandAdView.setVisibility(View.GONE);
            mBinding.separatorCobrandBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Goes to review and pay, purchases free bags, or returns to the caller, depending on the selection.
     */
    void purchaseBags() {
        // Branches are tried in order and the first match wins. A nonzero bag count with a
        // visited-slices total above 0, or a seat purchase, goes to review and pay. A free seat
        // change with no bags finishes with 914. Anything left over finishes with 913.
        if ((mViewModel.hasNonZeroBagCount() && mViewModel.getTotalOfAllVisitedSlices() > 0)
                || mViewModel.seatPurchaseWasMade()) {
            gotoReviewAndPay(mViewModel.getBagOfferResponse());
        } else if (mViewModel.isFreePurchase()) {
            purchaseFreeBags();
        } else if (mViewModel.freeSeatChangeWasMade()) {
            if (!mViewModel.hasNonZeroBagCount()) {
                backToCallingActivity(914);
            } else {
                gotoReviewAndPay(mViewModel.getBagOfferResponse());
            }
        } else {
            backToCallingActivity(913);
        }
    }

    void backToCallingActivity(int resultCode) {
        // setResult must come before finish so the caller receives the code.
        setResult(resultCode);
        finish();
    }

    void purchaseFreeBags() {
        // Builds the fulfillment request from the record locator, the offer ids the handler pulls
        // from the current offer, and the traveler id. The handler then carries out the purchase.
        BagFulfillmentRequest fulfillmentRequest = new BagFulfillmentRequest();
        fulfillmentRequest.setRecordLocator(mViewModel.getPNR());
        fulfillmentRequest.setBagOfferIds(mBagsResponseHandler.getBagOfferIds(mViewModel.getBagOfferResponse()));
        fulfillmentRequest.setTravelerId(mViewModel.getTravelerId());
        mBagsResponseHandler.buyBags(fulfillmentRequest, null);
    }

    @Override
    public void purchaseStarted() {
        getDialogs().showProgressDialog(this, getString(R.string.confirming_bags));
    }

    @Override
    public void purchaseEnded() {
        getDialogs().dismissProgressDialog(this);
    }


    @Override
    public void showCompletionDialog(MultiMessageModel multiMessageModel) {
        MultiMessageDialog.createAndShowDialog(
                getSupportFragmentManager().beginTransaction(),
                multiMessageModel,
                "free-bags-confirmation-dialog",
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Closing the confirmation dialog finishes the screen with 914 after a
                        // free seat change, otherwise with 1.
                        if (mViewModel.freeSeatChangeWasMade()) {
                            setResult(914);
                        } else {
                            setResult(1);
                        }
                        finish();
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void sendAnalyticsData(FulfillBags fulfillBagsResponse) {
        // Merges the fulfillment response, the current offer and the passenger count into the data
        // tracked for the bags confirmation screen.
        Map<String, Object> analyticsData = mBagsResponseHandler.generateAnalyticsData(fulfillBagsResponse, mViewModel.getBagOfferResponse(), mViewModel.getNumPax(), null);
        AAnalytics.trackState(this, R.string.screen_BagsConfirmation, analyticsData);
    }

    /**
     * Returns to the first slice and repopulates the page.
     */
    void restartToFirstSlice() {
        mViewModel.setCurrentSliceIndex(0);
        restartToCurrentSlice();
    }

    void restartToCurrentSlice() {
        // Slides in from the left and rebuilds the page for whatever slice index the view model
        // holds.
        Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        mBinding.getRoot().startAnimation(animSlide);
        mViewModel.populatePage();
    }

    /**
     * Packs the selection into a bundle and hands it to {@link #purchase(Bundle)}.
     */
    void gotoReviewAndPay(BagOfferResponse selection) {
        final Bundle extras = new Bundle();
        // Runs before the selection is put in the bundle. The offer is added only when a bag is
        // chosen, while passenger count, traveler id and the multiple-passengers flag are always
        // added.
        mViewModel.updateResponseWithPnr(selection);
        if (mViewModel.hasNonZeroBagCount()) {
            extras.putParcelable("BagsBundle", selection);
        }
        extras.putInt("BagsPax", mViewModel.getNumPax());
        extras.putString("com.aa.android.extra.traveler.id", mViewModel.getTravelerId());
        extras.putBoolean("com.aa.android.multiple_passengers", mViewModel.mHasMultiPax);
        purchase(extras);
    }

    /**
     * Receives the bundle built by gotoReviewAndPay; each subclass decides how to start the
     * review-and-pay step with it.
     */
    abstract public void purchase(Bundle extras);

    @Override
    public void onBackPressed() {
        // Back steps one slice earlier with a left slide. Only on the first slice does it leave
        // the screen.
        if (mViewModel.getCurrentSliceIndex() > 0) {
            mViewModel.setCurrentSliceIndex(mViewModel.getCurrentSliceIndex() - 1);
            Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
            mBinding.getRoot().startAnimation(animSlide);
            mViewModel.populatePage();
        } else {
            super.onBackPressed();
        }
    }

    BagsPricingServiceViewModel.OnBagSelectionAction mBagSelectionActionListener = new BagsPricingServiceViewModel.OnBagSelectionAction() {
        @Override
        public void onExpandDetails() {
            // Toggles the description and swaps the expand icon and the background color to match.
            if (mBinding.detailDescription.getVisibility() == View.GONE) {
                mBinding.detailDescription.setVisibility(View.VISIBLE);
                mBinding.expandDescription.setBackgroundResource(R.drawable.ic_expanded);
                mBinding.expandZone.setBackgroundColor((getResources().getColor(R.color.offwhite_highlight, null)));
            } else {
                mBinding.detailDescription.setVisibility(View.GONE);
                mBinding.expandDescription.setBackgroundResource(R.drawable.ic_collapsed);
                mBinding.expandZone.setBackgroundColor((getResources().getColor(R.color.white, null)));
            }
        }

        @Override
        public void onContinue() {
            mViewModel.sendSelectionAnalytics();
            // On the last slice Continue starts the purchase. Otherwise it advances one slice and
            // records it as the furthest visited, which feeds the visited-slice total used by
            // purchaseBags.
            if (mViewModel.isLastSlice()) {
                purchaseBags();
            } else {
                int newSledIdx = mViewModel.getCurrentSliceIndex() + 1;
                mViewModel.setCurrentSliceIndex(newSledIdx);
                mViewModel.setMaxVisitedSlice(newSledIdx);
                Animation animSlide = AnimationUtils.loadAnimation(PrepaidBagSelectionActivity.this, R.anim.slide_in_right);
                mBinding.getRoot().startAnimation(animSlide);
                mViewModel.populatePage();
                mViewModel.sendBagsAnalytics();
            }
        }

        @Override
        public void onCancel() {
            // Cancel behaves the same as the back button.
            onBackPressed();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cobrand results: 920 hides the banner and marks the offer for a refresh on resume, while
        // 921 only hides the banner. Since 834 differs from BUY_BAGS_REQUEST, the method returns
        // right after.
        if (requestCode == 834) {
            if (resultCode == 920) {
                shouldRefreshBagOfferRequest = true;
                updateCobrandCitiAdView(null);
            } else if (resultCode == 921) {
                updateCobrandCitiAdView(null);
            }
        }

        if (requestCode != BUY_BAGS_REQUEST) {
            return;
        }

        if (resultCode == 1 ||
                resultCode == 2 ||
                resultCode == 915 ||
                resultCode == 914 ||
                resultCode == 912) {

            //propagate purchase complete to calling activity
            backToCallingActivity(!mViewModel.freeSeatChangeWasMade() ? resultCode : 914);

        } else if (resultCode == 916) {

            //purchase free bags on the next resume
            shouldInitiateFreeBagsPurchase = true;

        } else if (resultCode == 907) {

            finish();

        } else {

            // RESULT_CANCELED keeps the traveler on the current slice. Any other unlisted code
            // restarts from the first slice.
            if (isBackButton(resultCode)) {
                restartToCurrentSlice();
            } else {
                restartToFirstSlice();
            }

        }
    }

    private boolean isBackButton(int resultCode) {
        return (resultCode == RESULT_CANCELED);
    }

    void updateBagView(View bagView, BagDetails bagDetails) {
        AATextView bagTitleText = bagView.findViewById(R.id.tv_bag_title);
        String bagTitle = bagDetails.getSamplePrice().getBagName();
        // A zero total marks the bag name with an asterisk, so a free bag named "Bag 1" shows as
        // "Bag 1*".
        bagTitleText.setText(bagDetails.getSamplePrice().getBagPriceBreakDown().getTotal() == 0 ? (bagTitle + "*") : bagTitle);

        AATextView bagPriceText = bagView.findViewById(R.id.tv_bag_price);
        bagPriceText.setText(String.format(BAG_PRICE, bagDetails.getSamplePrice().getBagPriceBreakDown().getTotal()));

        AATextView bagPriceCount = bagView.findViewById(R.id.tv_bag_count);
        // Matrix index 0 clears the count text, so no "x0" is ever shown.
        if (bagDetails.getMatrixIndex() == 0) {
            bagPriceCount.setText("");
        } else {
            bagPriceCount.setText(String.format(BAG_PRICE_COUNT, bagDetails.getMatrixIndex()));
        }
    }

    View inflateAndAddView(LinearLayout parentView, int layoutId) {
        // Inflating with a null root drops the layout's root parameters. addView then gives the
        // child default LinearLayout parameters, which the caller replaces for bag views.
        View view = inflater.inflate(layoutId, null);
        parentView.addView(view);
        return view;
    }
}
