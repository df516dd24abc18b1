/*
 * Runs a purchase and payment flow inside one activity. On a fresh start it begins loading the
 * valid payment types and the US states, then asks the registered FragmentProviders for a fragment
 * that matches the intent's action and shows it as the base screen. Fragments call back through
 * the PurchaseHelper, PaymentDelegate and stored-payments interfaces. Those calls either read from
 * or write to the shared PaymentReviewViewModel, or swap screens through loadFragment (main
 * content) and overlayFragment (overlay container). The view model holds the flow's state, so that
 * state survives recreation, and the activity ends with result codes such as 1, 900 or 904,
 * depending on how the flow finishes.
 */
package com.aa.android.shopping.view;

import android.app.LoaderManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.databinding.ActivityPurchaseBinding;
import com.aa.android.model.ReferenceListItem;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.payment.Payment;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.payment.PaymentTypeInfoList;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.api.appconfig.ValidPaymentTypesApi;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.network.store.StoreLoaderCallbacks2;
import com.aa.android.samedayflightchange.util.SameDayFlightChangeHelper;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeConfirmationDialogListener;
import com.aa.android.shopping.PurchasableItem;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.shopping.R;
import com.aa.android.store.ui.AddPaymentEditMode;
import com.aa.android.shopping.util.StoredFormsOfPaymentListener;
import com.aa.android.shopping.viewmodel.PaymentReviewViewModel;
import com.aa.android.tealeaf.TealeafActionsOwner;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.themes.FragmentProvider;
import com.aa.android.themes.util.FragmentTagInterface;
import com.aa.android.util.AAGuiUtils;
import com.aa.android.util.ThemesUtils;
import com.aa.android.view.util.CheckInManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PurchaseActivity extends AmericanActivity implements SameDayFlightChangeConfirmationDialogListener, PurchaseHelper, StoredFormsOfPaymentListener, PaymentDelegate, TealeafActionsOwner, TealeafOptionsOwner {

    /**
     * Fragment last placed in the main content container. Asynchronous callbacks check its type
     * before telling it that stored cards have loaded, and goBack clears it.
     */
    private Fragment currentBaseFragment = null;
    private Fragment currentOverlayFragment = null;
    /**
     * When non-null, this gets the first chance to handle activity results, and a result it
     * handles can end the activity.
     */
    private CheckInManager checkInManager = null;
    private TealeafActions mTealeafActions;
    /**
     * Collects the subscriptions made in onCreate so that onDestroy can dispose of them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private PaymentReviewViewModel mViewModel;
    private ActivityPurchaseBinding mBinding;
    private static final String TAG = "PurchaseActivity";

    @NonNull
    @Override
    public TealeafOptions getTealeafOptions() {
        return TealeafOptions.builder().setPageName(R.string.payment).build();
    }

    @Override
    public void setTealeafActions(TealeafActions tealeafActions) {
        mTealeafActions = tealeafActions;
    }

    @NotNull
    @Override
    public TealeafActions getTealeafActions() {
        return mTealeafActions;
    }

    @Override
    public void onPurchaseSuccess() {

    }

    /**
     * Fetches the current user's stored payment methods, one request at a time. The view-model
     * flag blocks overlapping calls, and the instant upsell flow skips the fetch entirely. The
     * flag is cleared on both success and error, so a later call can retry.
     */
    @Override
    public void retrieveStoredFormsOfPaymentInfo() {
        if (!mViewModel.isRetrievingStoredFormsOfPayment() && !mViewModel.isInstantUpsellFlow()) {
            mViewModel.setRetrievingStoredFormsOfPayment(true);
            mViewModel.getStoredFormsOfPayment(AAUser.getCurrentUser().getAANumber(), new RxRequestListener<PaymentInfo>() {
                @Override
                public void onSuccess(PaymentInfo result) {
                    DebugLog.d(TAG, "PaymentFlow: onSuccess: result num payment in profile=" + result.getNumOfPaymentsInProfile());
                    mViewModel.getPaymentData().setPaymentInfo(result);
                    // Only the review screen is notified. If another fragment is showing, the
                    // result is still stored, but hasReceivedStoredPaymentInfo stays unset.
                    if (currentBaseFragment instanceof PaymentReviewFragment) {
                        mViewModel.setHasReceivedStoredPaymentInfo(true);
                        ((PaymentReviewFragment) currentBaseFragment).onStoredCardsLoaded();
                    }
                    mViewModel.setRetrievingStoredFormsOfPayment(false);
                }

                @Override
                public void onError(Throwable e) {
                    DebugLog.e(TAG, "PaymentFlow:retrieveStoredFormsOfPaymentInfo onError:" + e.getMessage());
                    mViewModel.setRetrievingStoredFormsOfPayment(false);
                }
            });
        }
    }

    @Override
    public PaymentInfo getStoredFormsOfPaymentInfo() {
        return mViewModel.getPaymentData().getPaymentInfo();
    }

    @Override
    public boolean isRetrievingStoredFormsOfPayment() {
        return mViewModel.isRetrievingStoredFormsOfPayment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so hosted fragments that ask for the view model with the
        // activity get this same instance.
        mViewModel = ViewModelProviders.of(this).get(PaymentReviewViewModel.class);

        Bundle extras = getIntent().getExtras();
        // Loading and extras parsing run only on a fresh start. After recreation the fragment
        // manager restores the fragments and the view model keeps its state.
        if (savedInstanceState == null) {
            init();
            mViewModel.parseExtras(extras, this, this);
        }

        // The PNR extra is preferred and the record-locator extra is the fallback. When both are
        // absent, the view model's current PNR is left unchanged.
        String pnr = getIntent().getStringExtra("com.aa.android.pnr");
        if (pnr == null) {
            pnr = getIntent().getStringExtra("com.aa.android.recordLocator");
        }
        if (pnr != null) {
            mViewModel.setCurrentPnrId(pnr);
        }

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), com.aa.android.R.layout.activity_purchase, null, false);
        setContentView(mBinding.getRoot());
        mBinding.setViewModel(mViewModel);

        //log layout change.
        mTealeafActions.logScreenLayout();

        // Any emission from this stream, whatever its value, finishes the activity with result
        // code 1.
        Disposable subscriber = mViewModel.getObservableNoMoreProducts().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean noMoreProducts) throws Exception {
                setResult(1);
                finish();
            }
        });
        disposables.add(subscriber);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps the no-more-products subscription from calling finish on a
        // destroyed activity.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public String getPurchaseSessionId() {
        return mViewModel.getPurchaseSessionId();
    }

    @Override
    public PaymentInfo getPaymentInfo() {
        return mViewModel.getPaymentData().getPaymentInfo();
    }

    @Override
    public PaymentTypeInfoList getPaymentTypeInfoList() {
        return mViewModel.getPaymentTypeInfoList();
    }

    @Override
    public Currency getCurrency() {
        return mViewModel.getCurrency();
    }

    @Override
    public NumberFormat getCurrencyNumberFormat() {
        return mViewModel.getCurrencyNumberFormat();
    }

    @Override
    public ArrayList<ReferenceListItem> getUSStates() {
        return mViewModel.getUsStatesList();
    }

    @Override
    public void viewAddPayment() {
        // Passing true for addToBackStack lets goBack pop back to the screen that opened the add
        // form.
        loadFragment(getAddPaymentFragment(null, mViewModel.isInstantUpsellFlow()), true);
    }

    @Override
    public void viewEditPayment(Payment payment) {
        loadFragment(getAddPaymentFragment(payment, mViewModel.isInstantUpsellFlow()), true);
    }

    /**
     * A null payment gives Add mode with no payment in the arguments. A non-null payment is
     * parcelled into the arguments and gives Edit mode. The mode is stored as the enum's toString
     * text, and the instant upsell flag is passed on as the hide-save-card option.
     */
    public static Fragment getAddPaymentFragment(@Nullable Payment payment, boolean isInstantUpsellFlow) {
        Bundle args = new Bundle();
        args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.add_payment");
        args.putInt("com.aa.android.title", R.string.title_activity_add_payment);
        AddPaymentEditMode paymentEditMode;

        if (payment == null) {
            paymentEditMode = AddPaymentEditMode.Add;
        } else {
            args.putParcelable("com.aa.android.payment", payment);
            paymentEditMode = AddPaymentEditMode.Edit;
        }
        args.putString("com.aa.android.payment_edit_mode", paymentEditMode.toString());
        args.putBoolean("payreview_hide_save_card_option", isInstantUpsellFlow);
        AddPaymentFragment fragment = new AddPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Get the edit fragment
     *
     * @param args           bundle for constructing the fragment
     * @param purchasables   the list of products being edited
     * @return fragment that implements editing of products
     */
    public static Fragment getEditPurchaseFragment(Bundle args, List<PurchasableItem<?>> purchasables) {
        // Writes the tag into the caller's bundle itself, which then becomes the fragment's
        // arguments, so the passed bundle also gains this key.
        args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.edit_purchase");
        PurchaseEditFragment fragment = new PurchaseEditFragment();

        fragment.setArguments(args);

        // The coupon response comes from static state on the view model class and is attached only
        // when present, so the edit screen can show applied coupons.
        if (PaymentReviewViewModel.getSeatCouponResponse() != null) {
            fragment.setSeatCoupons(PaymentReviewViewModel.getSeatCouponResponse());
        }

        return fragment;
    }

    @Override
    public void viewEditPurchase(List<PurchasableItem<?>> list) {
        // The edit screen goes into the overlay container above the current base screen and gets
        // its own back-stack entry.
        overlayFragment(getEditPurchaseFragment(getIntent().getExtras(), list), true);
    }

    @Override
    public void finishEditPurchase() {
        // Result code 904 tells the caller that the edit flow ended here.
        setResult(904);
        finish();
    }

    @Override
    public void goBack() {
        // Hides the keyboard before popping. The base reference stays null until loadFragment runs
        // again, so later stored-card loads skip notifying a screen.
        AAGuiUtils.hideKeyboard(mBinding.content);
        currentBaseFragment = null;
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void updatePayment(AddPaymentEditMode editMode, Payment updatedPayment) {
        // Only Add and Edit are handled. For Edit, the previous process result is cleared first so
        // that a stale outcome is not carried into the edited payment.
        if (editMode == AddPaymentEditMode.Add) {
            mViewModel.addPayment(updatedPayment);
        } else if (editMode == AddPaymentEditMode.Edit) {
            updatedPayment.setProcessResult(null);
            mViewModel.editPayment(updatedPayment);
        }
    }

    @Override
    public void selectPayment(String paymentId) {
        // Records the chosen payment id on the shared payment info, where other screens read it
        // from the view model.
        mViewModel.getPaymentData().getPaymentInfo().setPaymentUse(paymentId);
    }


    /**
     * Starts loading the valid payment types and the US states, then shows the fragment provided for the
     * intent's action.
     */
    private void init() {

        LoaderManager loaderManager = getLoaderManager();
        // The loader gets payment types through the API's store-backed source. Its callbacks run
        // on this activity and write into the view model.
        StoreLoaderCallbacks2<PaymentTypeInfoList> callbacks = new StoreLoaderCallbacks2<PaymentTypeInfoList>(getApplicationContext(), ValidPaymentTypesApi.create().withStore(getApplicationContext())) {
            @Override
            public void onLoadSuccess(@Nullable PaymentTypeInfoList data) {
                mViewModel.setPaymentTypeInfoList(data);
                // A logged-in user outside instant upsell triggers a stored-payment fetch, which
                // notifies the review screen itself. Otherwise there is nothing to fetch, so the
                // review screen is told directly that loading is complete.
                if (AAUser.getCurrentUser().isLoggedIn() && !mViewModel.isInstantUpsellFlow()) {
                    retrieveStoredFormsOfPaymentInfo();
                } else if (currentBaseFragment instanceof PaymentReviewFragment) {
                    mViewModel.setHasReceivedStoredPaymentInfo(true);
                    ((PaymentReviewFragment) currentBaseFragment).onStoredCardsLoaded();
                }
            }

            @Override
            public void onLoadFailure(@NonNull AAErrorException e) {
                // A failure is only logged, so the payment type list stays unset in the view
                // model.
                Log.d(TAG, "PaymentTypeInfoList", e);
            }
        };
        // initLoader reuses an existing loader with this id instead of starting a new one.
        loaderManager.initLoader(4001, null, callbacks);

        mViewModel.initUSStates(AASpicyUtils.getSpicy(this));
        String action = getIntent().getAction();
        Bundle extras = getIntent().getExtras();

        Fragment fragment = null;
        // Providers are asked in order, and the first non-null fragment wins.
        for (FragmentProvider fragmentProvider : ThemesUtils.getInstance().getFragmentProviders()) {
            fragment = fragmentProvider.getFragmentForAction(action, extras);
            if (fragment != null) {
                break;
            }
        }


        if (fragment != null) {
            loadFragment(fragment, false);
        } else {
            // With no provider for the action, the activity cannot show anything, so creation
            // stops with this exception.
            throw new IllegalStateException(TAG + " could not loadFragment() for action: " + action);
        }

    }

    /**
     * Stores the fragment as the current base before the transaction so that callbacks can find it
     * at once. A back-stack entry is added only when requested and when the fragment supplies a
     * tag. The content is replaced only if the fragment is not already added.
     */
    private void loadFragment(Fragment fragment, boolean addToBackStack) {
        currentBaseFragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_down_out);
        if (addToBackStack && currentBaseFragment instanceof FragmentTagInterface) {
            transaction.addToBackStack(((FragmentTagInterface) currentBaseFragment).getFragmentTag());
        }

        if (!currentBaseFragment.isAdded()) {
            transaction.replace(R.id.content, currentBaseFragment);
        }

        transaction.commit();
        transaction.show(currentBaseFragment);
    }

    /**
     * Works like loadFragment but targets the overlay container with fade animations, so the base
     * fragment stays underneath.
     */
    private void overlayFragment(Fragment fragment, boolean addToBackStack) {
        currentOverlayFragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_transition);
        if (addToBackStack && currentOverlayFragment instanceof FragmentTagInterface) {
            transaction.addToBackStack(((FragmentTagInterface) currentOverlayFragment).getFragmentTag());
        }

        if (!currentOverlayFragment.isAdded()) {
            transaction.replace(com.aa.android.R.id.content_overlay, currentOverlayFragment);
        }

        transaction.commit();
        transaction.show(currentOverlayFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean checkInHandled = false;
        if (checkInManager != null) {
            checkInHandled = checkInManager.handleActivityResult(requestCode, resultCode, data);
        }

        if (checkInHandled && resultCode == RESULT_CANCELED) {
            setResult(900);
            finish();
        } else if (checkInHandled && requestCode == 1) {
            setResult(1);
            finish();
        }

        if (!checkInHandled && currentBaseFragment != null) {
            currentBaseFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCompletionOfSameDayFlightChangeOfferFulfillment(OfferCategory category, Slice slice, String offerID, boolean isSuccess) {
        // The fulfilment result is built on this activity before it finishes, whether or not the
        // fulfilment succeeded.
        SameDayFlightChangeHelper.buildOfferFulfilmentResult(this, category, slice, offerID, isSuccess);
        finish();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

}
