/*
 * Hosts the same-day flight change screen. onCreate creates the presenter, attaches the single
 * content fragment under a fixed tag and hands the intent extras to the presenter. When a launched
 * shop-offers screen returns, its result is passed on to this activity's caller.
 */
package com.aa.android.samedayflightchange.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aa.android.samedayflightchange.R;
import com.aa.android.samedayflightchange.presenter.SameDayFlightChangePresenter;
import com.aa.android.themes.AmericanActivity;

public class SameDayFlightChangeActivity extends AmericanActivity {

    private static final String TAG = SameDayFlightChangeActivity.class.getSimpleName();
    private static final String FRAGMENT_TAG = "SameDayFlightChangeFragment";

    private SameDayFlightChangePresenter mSameDayFlightChangePresenter;


    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request 810, a result of OK, skipped (1) or error (905) forwards the result and
            // data unchanged and closes this screen; any other result code keeps it open.
            case 810: // shop offers request
                switch (resultCode) {
                    case RESULT_OK:
                    case 1: // offers skipped
                    case 905: // offers error
                        setResult(resultCode, data);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Created before super.onCreate, so fragments restored during that call already get a
        // non-null presenter from getPresenter.
        mSameDayFlightChangePresenter = new SameDayFlightChangePresenter();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of a second copy being added.
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new SameDayFlightChangeFragment();
        }
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content, fragment, FRAGMENT_TAG);
            ft.commit();
        }
        // Without extras there is no flight to show, so a toast explains and the screen closes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSameDayFlightChangePresenter.parseExtras(extras);
        } else {
            Toast.makeText(this, R.string.error_showing_flight_info, Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    public SameDayFlightChangePresenter getPresenter() {
        return mSameDayFlightChangePresenter;
    }
}
