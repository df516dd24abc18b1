/*
 * Hosts the flight alerts screen. onCreate gets a FlightAlertsViewModel from the injected factory,
 * asks it to load data and passes it the launching intent's extras, then attaches a
 * FlightAlertsFragment under a fixed tag. Callers build the launch intent with IntentBuilder,
 * which stores a SegmentData extra. Fragments hosted here receive their dependencies from the
 * dispatching injector returned by supportFragmentInjector. The view model is scoped to this
 * activity, so FlightAlertsConfirmationDialogFragment works on the same instance.
 */
package com.aa.android.flight.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.flight.R;
import com.aa.android.flight.viewModel.FlightAlertsViewModel;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.ui.american.view.AmericanActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class FlightAlertsActivity extends AmericanActivity implements Injectable, HasSupportFragmentInjector {

    /**
     * Used to find a fragment the FragmentManager restored after recreation, so a second copy is
     * not added.
     */
    private static final String FRAGMENT_TAG = "FlightAlertsFragment";

    /**
     * Activity-scoped, so FlightAlertsConfirmationDialogFragment gets this same instance through
     * ViewModelProvider(getActivity()).
     */
    private FlightAlertsViewModel mViewModel;

    /**
     * Filled by FlightAlertsActivity_MembersInjector and handed out by supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    /**
     * Creates Intent to start FlightAlertsActivity
     */
    public static class IntentBuilder {
        Context mContext;
        Intent intent;

        public IntentBuilder(final Context context) {
            mContext = context;
            intent = new Intent(mContext, FlightAlertsActivity.class);
        }

        public Intent build() {
            return intent;
        }

        /**
         * Returns this so calls chain, e.g. new
         * IntentBuilder(context).setSegmentData(data).build().
         */
        public IntentBuilder setSegmentData(SegmentData segmentData) {
            intent.putExtra("com.aa.android.segment_data", segmentData);

            return this;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        // viewModelFactory is inherited and set by the members injector, so injection must happen
        // before this line.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(FlightAlertsViewModel.class);

        mViewModel.retrieveData();

        // Without extras the screen has no flight to show, so the user gets a toast and the
        // activity finishes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mViewModel.parseExtras(extras);
        } else {
            Toast.makeText(this, R.string.error_showing_flight_info, Toast.LENGTH_SHORT).show();
            finish();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment cvvFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (cvvFragment == null) {
            cvvFragment = new FlightAlertsFragment();
        }
        // A fragment restored under FRAGMENT_TAG is already added, so only a newly created one is
        // committed into R.id.content.
        if (!cvvFragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content, cvvFragment, FRAGMENT_TAG);
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the analytics state is set each time the screen comes back to
        // the foreground, not only on creation.
        mViewModel.setCreateTrackStateAnalytics();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }
}
