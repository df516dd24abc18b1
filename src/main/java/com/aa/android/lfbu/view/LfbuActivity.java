/*
 * Runs the upgrade-offer screen. onCreate fills the view model from the launching intent's extras,
 * inflates the data-bound layout and wires the continue button. Continue goes to purchase when the
 * model reports an accepted upgrade, and to the seat map otherwise. Purchase starts a separate
 * payment flow when the total is positive; otherwise it runs PurchasableLFBU directly, with this
 * activity serving as its helper, delegate and result listener. Screens started here report back
 * through onActivityResult, which decides whether to close and whether to pass the result code on
 * to the caller.
 */
package com.aa.android.lfbu.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.lfbu.R;
import com.aa.android.lfbu.databinding.ActivityLfbuBinding;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;
import com.aa.android.model.ReferenceListItem;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.payment.Payment;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.payment.PaymentTypeInfoList;
import com.aa.android.shopping.PurchasableItem;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.store.ui.AddPaymentEditMode;
import com.aa.android.shopping.view.PaymentDelegate;
import com.aa.android.shopping.view.PurchasableLFBU;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.EventsUtils;
import com.aa.android.view.payment.PurchaseResultListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class LfbuActivity extends AmericanActivity implements PurchaseHelper, PaymentDelegate, PurchaseResultListener<AAMessage> {
    private LfbuViewModel mViewModel;
    private ActivityLfbuBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider returns the same view model across configuration changes. parseExtras still
        // runs on every onCreate and replaces the model, so segment selections are rebuilt from
        // the intent each time.
        mViewModel = ViewModelProviders.of(LfbuActivity.this).get(LfbuViewModel.class);
        mViewModel.parseExtras(getIntent().getExtras());

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_lfbu, null, false);
        // Nested scrolling is turned off so the list moves with the enclosing layout instead of
        // scrolling on its own.
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        setContentView(mBinding.getRoot());

        mBinding.activityLfbuFooterContainer.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewModel.hasAcceptedUpgrade()) {
                    gotoPurchase();
                } else {
                    gotoSeatMap();
                }
            }
        });

        // The view model is attached only after parseExtras, because the binding's getters read
        // the model that parseExtras builds.
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Analytics are sent on every resume, including when the user returns from the purchase or
        // seat map screens.
        mViewModel.sendAnalytics();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void viewEditPurchase(List<PurchasableItem<?>> items) {

    }

    @Override
    public void selectPayment(String paymentId) {

    }

    @Override
    public void viewAddPayment() {

    }

    @Override
    public void viewEditPayment(Payment payment) {

    }

    @Override
    public void finishEditPurchase() {

    }

    @Override
    public PaymentInfo getPaymentInfo() {
        return new PaymentInfo();
    }

    @Override
    public NumberFormat getCurrencyNumberFormat() {
        return null;
    }

    @Override
    public Currency getCurrency() {
        return null;
    }

    @Override
    public PaymentTypeInfoList getPaymentTypeInfoList() {
        return null;
    }

    @Override
    public ArrayList<ReferenceListItem> getUSStates() {
        return null;
    }

    @Override
    public void updatePayment(AddPaymentEditMode editMode, Payment payment) {

    }

    @Override
    public void goBack() {

    }

    @Override
    public boolean isRetrievingStoredFormsOfPayment() {
        return false;
    }

    @Override
    public String getPurchaseSessionId() {
        return null;
    }

    @Override
    public void onPurchaseFailure(AAMessage message) {

    }

    @Override
    public void onPurchaseSuccess() {

    }

    @Override
    public void onPurchaseSuccess(AAMessage result) {

    }

    @Override
    public void onPurchaseCorrectionRequired(AAMessage data) {

    }

    public void gotoPurchase() {
        if (mViewModel.isPaidPurchase()) {
            EventsUtils.get().startActivity("com.aa.android.action.purchase", mViewModel.getPaidPurchaseArgs());
        } else {
            // The activity fills three roles it implements here, and PurchasableLFBU receives the
            // checked segments' offers keyed by traveler IDs.
            new PurchasableLFBU(this, this, mViewModel.getPurchaseData(), this).purchase();
        }
    }

    public void gotoSeatMap() {
        if (mViewModel.showSeatMap()) {
            Bundle args = mViewModel.getSeatMapArgs();
            EventsUtils.get().startActivity("com.aa.android.action.change_seats", args);
        } else {
            // When no seat map is shown, RESULT_FIRST_USER tells the caller that the user went on
            // without taking the upgrade.
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation. In the listener, which 0 dismisses the dialog, 1 closes the
        // screen, and any other value does nothing.
        getDialogs().show(MwsIconType.NONE, getString(R.string.msg_no_902_title),
                getString(R.string.msg_no_902), getString(R.string.msg_no_902_positive), getString(R.string.msg_no_902_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                dialog.dismiss();
                                break;
                            case 1:
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by the result code alone, whatever screen sent it. RESULT_CANCELED
        // and 904 keep this screen open. Code 3 closes it without setting a result. Any other
        // code, for example RESULT_OK (-1) returned by the seat map, is forwarded to this
        // activity's caller together with its data before closing.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                break;
            case 3:
                finish();
                break;
            case 904:
                break;
            default:
                setResult(resultCode, data);
                finish();
                break;
        }
    }
}
