/*
 * Hosts the seat coupon screens in a full-screen card with no app bar and no swipe refresh. On
 * creation it reads which screen to show from an intent extra. It asks the fragment factory for
 * that screen, passing the whole extras bundle, and places it in the card content container.
 * Results for the two coupon request codes both end the activity with result code 1.
 */
package com.aa.android.seatcoupons.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.SeatCouponsFragmentFactory;
import com.aa.android.seatcoupons.databinding.ActivityCardBinding;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.ViewUtils;

public class CardActivity extends AmericanActivity {

    private static final String TAG = CardActivity.class.getSimpleName();

    private ActivityCardBinding binding;

    private View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_card, null, false);
        setContentView(binding.getRoot());

        // Swipe refresh is disabled, and the app bar, or failing that the toolbar, is hidden so
        // only the card shows.
        mSwipeLayout.setEnabled(false);
        if (mAppBarLayout != null) {
            mAppBarLayout.setVisibility(View.GONE);
        } else if (getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }

        ViewUtils.setTranslucentStatusBarColor(this, ContextCompat.getColor(this, R.color.black));

        initFragment();
    }

    private void initFragment() {
        Bundle intentBundle = getIntent().getExtras();

        // With no extras or no dialog name the activity stays open with an empty content
        // container.
        if (intentBundle == null ||
                intentBundle.getString("com.aa.android.seat_coupon_dialog") == null) {
            return;
        }

        String currentDialog = intentBundle.getString("com.aa.android.seat_coupon_dialog");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = SeatCouponsFragmentFactory.getInstance().getFragmentForAction(currentDialog, intentBundle);
        // Replace runs only if the fragment is not already attached; commit and show run either
        // way.
        if (!fragment.isAdded()) {
            transaction.replace(R.id.card_fragment_content, fragment);
        }
        transaction.commit();
        transaction.show(fragment);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes end the activity with result 1 whatever resultCode the child
        // returned; any other code goes to the superclass.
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


}
