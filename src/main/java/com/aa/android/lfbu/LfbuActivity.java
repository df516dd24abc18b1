package com.aa.android.lfbu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.databinding.ActivityLfbuBinding;
import com.aa.android.nav.NavUtils;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.widget.multimessage.view.MultiMessageDialogUtilsKt;

import kotlin.Unit;

/**
 * Upgrade offer (LFBU) screen of the check-in flow. The view model loads the reservation named in
 * the extras; the segments are then listed with their offers. Continue buys the accepted upgrades
 * (a paid total goes to payment review, a free one is bought here through the PaymentManager), or,
 * with nothing accepted, goes on to the seat map or closes.
 */
public class LfbuActivity extends AmericanActivity implements Injectable {

    private LfbuViewModel mViewModel;
    private ActivityLfbuBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(LfbuViewModel.class);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_lfbu, null, false);
        // The list does not take part in nested scrolling with its parent.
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

        // The model is built once the reservation has loaded; only then are the views bound.
        mViewModel.flightDataReady.observe(this, flightData -> {
            mBinding.setViewModel(mViewModel);
            mBinding.recyclerView.setAdapter(new LfbuSegmentInfoAdapter(mViewModel));
            mViewModel.sendAnalytics();
        });
        mViewModel.error.observe(this, isError -> {
            if (Boolean.TRUE.equals(isError)) {
                MultiMessageDialogUtilsKt.createGenericError(this, () -> {
                    finish();
                    return Unit.INSTANCE;
                });
            }
        });

        mViewModel.parseExtras(getIntent().getExtras());
    }

    /**
     * A total above zero goes through the payment review flow. A zero total is bought here; the
     * outcome dialog's button returns the result (with the PNR on success) to the caller.
     */
    public void gotoPurchase() {
        mViewModel.addLfbuProductToPaymentManager();
        if (mViewModel.isPaidPurchase()) {
            NavUtils.startActivity("com.aa.android.action.purchase", mViewModel.getPaidPurchaseArgs());
        } else {
            ProgressDialog progressDialog = getDialogs().getSpinner(R.string.loading);
            mViewModel.purchaseFreeProductsViaPaymentManager(progressDialog, (isSuccess, data) -> {
                if (isSuccess) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                return Unit.INSTANCE;
            }, getSupportFragmentManager(), this, null);
        }
    }

    public void gotoSeatMap() {
        if (mViewModel.showSeatMap()) {
            NavUtils.startActivity("com.aa.android.action.change_seats", mViewModel.getSeatMapArgs());
        } else {
            // With the seat map turned off by the caller's extra, the screen closes and returns
            // RESULT_FIRST_USER.
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back needs confirmation: button index 0 only dismisses the dialog, index 1 leaves.
        getDialogs().show(MwsIconType.NONE, getString(R.string.msg_no_902_title),
                getString(R.string.msg_no_902), getString(R.string.msg_no_902_positive), getString(R.string.msg_no_902_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            dialog.dismiss();
                        } else if (which == 1) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled and 904 keep this screen open, 3 closes it without a result, any other result
        // is passed on to the caller.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
            case 904:
                break;
            case 3:
                finish();
                break;
            default:
                setResult(resultCode, data);
                finish();
                break;
        }
    }
}
