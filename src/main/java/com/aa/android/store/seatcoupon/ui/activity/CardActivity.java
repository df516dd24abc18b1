/*
 * Hosts a single seat-coupon fragment full-screen. onCreate sets the bound layout, turns off
 * swipe-to-refresh, hides the app bar or toolbar and tints the status bar black. It then picks the
 * fragment through the fragment factory, using an action string from the intent extras. When a
 * child flow returns with either coupon request code, the activity reports result 1 and closes. It
 * also hands its injected fragment injector to hosted fragments so they can receive their
 * dependencies.
 */
package com.aa.android.store.seatcoupon.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.databinding.ActivityCardBinding;
import com.aa.android.store.seatcoupon.SeatCouponsFragmentFactory;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.ViewUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class CardActivity extends AmericanActivity implements Injectable, HasSupportFragmentInjector {

    private static final String TAG = CardActivity.class.getSimpleName();

    private ActivityCardBinding binding;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    /**
     * Closes the card without setting a result, so the caller gets the default canceled result.
     */
    private View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /*
        We get from the intent extras a string for a seat coupon action, we then use our factory
        to retrieve the correct fragment and load it
         */
    private void initFragment() {
        Bundle intentExtras = getIntent().getExtras();
        // Without the action extra nothing is added, and the content container stays empty. The
        // full extras bundle, not only the action string, is handed to the factory.
        if (intentExtras != null && intentExtras.getString("com.aa.android.seat_coupon_dialog") != null) {
            String fragmentString = intentExtras.getString("com.aa.android.seat_coupon_dialog");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = SeatCouponsFragmentFactory.getInstance().getFragmentForAction(fragmentString, intentExtras);

            // The replace is skipped when the returned fragment is already attached, so an
            // attached instance is not put in again.
            if (!fragment.isAdded()) {
                transaction.replace(R.id.card_fragment_content, fragment);
            }

            transaction.commit();
            transaction.show(fragment);
        }
    }

    /*
    After we return from choosing or applying coupons, finish this activity with result code 1
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returning activity's result code is ignored. Either request code, which the logs
        // label as choose coupons and apply coupons, leads to result 1 and closes this activity.
        if (requestCode == 829) {
            DebugLog.d(TAG, "onActivityResult for REQUEST_CHOOSE_COUPONS");
            setResult(1);
            finish();
        } else if (requestCode == 830) {
            DebugLog.d(TAG, "onActivityResult for REQUEST_APPLY_COUPONS");
            setResult(1);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_card, null, false);
        setContentView(binding.getRoot());

        // The card shows no bar. The app bar is hidden when present, and otherwise the toolbar is
        // hidden, if there is one.
        mSwipeLayout.setEnabled(false);
        if (mAppBarLayout != null) {
            mAppBarLayout.setVisibility(View.GONE);
        } else {
            if (getToolbar() != null) {
                getToolbar().setVisibility(View.GONE);
            }
        }
        ViewUtils.setTranslucentStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
        initFragment();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }
}
