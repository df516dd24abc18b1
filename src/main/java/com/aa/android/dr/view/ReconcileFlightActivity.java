/*
 * Shows a changed flight slice for one traveler and lets them confirm it. onCreate reads
 * ReconcileFlightData from the launching intent and feeds it to a FlightCardViewModel and a
 * ReconcileFlightPresenter. It then builds one pager page per segment and wires the continue
 * button. The ReconcileFlightContract.View methods, with this activity passed to the presenter as
 * its view, receive slice text, alerts, notifications and rebook progress. A rebook or reissue
 * shows a blocking progress dialog, then either a confirmation that finishes with RESULT_OK or an
 * error dialog that finishes with result code 2 or 3.
 */
package com.aa.android.dr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.databinding.ActivityReaccomFlightReconcileBinding;
import com.aa.android.dr.ReconcileFlightDataProvider;
import com.aa.android.dr.adapters.ReconcileFlightCardPagerAdapter;
import com.aa.android.dr.api.ReaccomRepository;
import com.aa.android.dr.model.ReconcileFlightData;
import com.aa.android.dr.viewmodel.ReconcileFlightContract;
import com.aa.android.dr.viewmodel.ReconcileFlightPresenter;
import com.aa.android.event.Event;
import com.aa.android.event.LogType;
import com.aa.android.flightinfo.viewmodel.FlightCardProvider;
import com.aa.android.flightinfo.viewmodel.FlightCardViewModel;
import com.aa.android.model.reaccom.ReaccomNotification;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.view.util.CheckInFlowManager;
import com.aa.android.widget.ReaccomFlightAlert;
import com.aa.data2.manage.ManageTripRepository;
import com.aa.data2.reservation.ReservationRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@SuppressWarnings("deprecation")
public class ReconcileFlightActivity extends AmericanActivity implements ReconcileFlightContract.View, Injectable {

    /**
     * Bundle key under which mAnalyticsSent survives re-creation, so analytics are not posted a
     * second time after, for example, a rotation.
     */
    public static final String KEY_ANALYTICS_SENT = "analyticsSent";
    /**
     * Assigned by ReconcileFlightActivity_MembersInjector; these fields are package-private so its
     * static inject methods can set them directly.
     */
    @Inject
    ReaccomRepository reaccomRepository;
    @Inject
    ManageTripRepository manageTripRepository;
    @Inject
    ReservationRepository reservationRepository;
    @Inject
    CheckInFlowManager checkInFlowManager;

    /**
     * Read from the intent extra; stays null when the extra is absent, and then no view model,
     * flight cards or continue button are set up.
     */
    private ReconcileFlightData flightData;
    private ReconcileFlightPresenter mReconcileFlightPresenter;
    private FlightCardViewModel mViewModel;
    private ReconcileFlightCardPagerAdapter mFlightCardPagerAdapter;
    private ActivityReaccomFlightReconcileBinding mBinding;
    /**
     * Null until onRebookLoadingStart runs, so the finish and error callbacks check it before
     * cancelling.
     */
    private ProgressDialog mProgressDialog;
    private boolean mAnalyticsSent = false;

    /**
     * Builds a FlightData with only this reservation's slice segments and a one-element traveler
     * list, with that traveler as requester, so the shared flight-card view model sees a
     * single-passenger trip.
     */
    private FlightCardProvider<FlightData> getDataProvider(ReconcileFlightData reconcileFlightData) {
        FlightData flightData = new FlightData();
        List<TravelerData> travelerDataList = new ArrayList<>();
        travelerDataList.add(reconcileFlightData.getTravelerData());
        flightData.setSegments(reconcileFlightData.getSlice().getSegments());
        flightData.setPnr(reconcileFlightData.getRecordLocator());
        flightData.setTravelers(travelerDataList);
        flightData.setRequesterId(reconcileFlightData.getTravelerData().getTravelerID());
        return new ReconcileFlightDataProvider(flightData);
    }

    /**
     * Called for page 0 at setup and on each page selection. position indexes the slice's
     * segments, so it must be below getSegmentCount() or List.get throws. It updates the pager
     * dots and the header's origin, destination and day-of-week departure date.
     */
    private void loadSegmentAtPosition(int position) {
        mBinding.pagerIndicatorView.pageIndicatorView.setupPagerIndicators(position, flightData.getSlice().getSegmentCount());
        List<SegmentData> segments = flightData.getSlice().getSegments();
        SegmentData segmentData = segments.get(position);
        String departureDate = AADateTimeUtils.toDayOfWeekFormat(segmentData.getRawDepartScheduledTime().getDateTime());
        setSliceInformation(segmentData.getOriginAirportCode(), segmentData.getDestinationAirportCode(), departureDate);

    }

    /**
     * The page listener only reports later selections, so the first segment's header is loaded
     * explicitly once the adapter is set.
     */
    private void setupFlightCards() {
        mFlightCardPagerAdapter =
                new ReconcileFlightCardPagerAdapter(getSupportFragmentManager(), flightData.getSlice());
        mBinding.flightcardPager.setAdapter(mFlightCardPagerAdapter);
        loadSegmentAtPosition(0);
        mBinding.flightcardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadSegmentAtPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and set before anything touches mBinding. The presenter is
        // created regardless of the extras, because onStop and the analytics step below use it
        // even when no flight data arrived.
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_reaccom_flight_reconcile, null, false);
        setContentView(mBinding.getRoot());

        mReconcileFlightPresenter = new ReconcileFlightPresenter(this, reservationRepository, reaccomRepository);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            flightData = b.getParcelable("com.aa.android.drReconcileFlightData");
            if (flightData != null) {
                // The view model combines the parcelable's bundle form with the single-traveler
                // provider from getDataProvider.
                mViewModel = new ViewModelProvider(this, viewModelFactory).get(FlightCardViewModel.class);
                mViewModel.setCheckInFlowManager(checkInFlowManager);
                mViewModel.setUp(flightData.toFlightCardViewModelBundle(), getDataProvider(flightData));
                mReconcileFlightPresenter.onActivityCreated(flightData);
            }
        }

        if (flightData != null) {
            mReconcileFlightPresenter.load(flightData.getSlice());
            setupFlightCards();
            setupRebook();
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.reaccom_reconcile_title));
        }

        // Trace: on first launch there is no saved state, so the flag is false, analytics post and
        // the flag becomes true. After re-creation the saved true is restored and the post is
        // skipped.
        if (savedInstanceState != null) {
            mAnalyticsSent = savedInstanceState.getBoolean(KEY_ANALYTICS_SENT, false);
        }
        if (!mAnalyticsSent) {
            mAnalyticsSent = true;
            mReconcileFlightPresenter.onPostAnalytics();
        }
    }

    @Override
    public void setSliceInformation(String departureAirport, String arrivalAirport, String departureDate) {
        mBinding.sliceDepartureAirport.setText(departureAirport);
        mBinding.sliceArrivalAirport.setText(arrivalAirport);
        mBinding.sliceDepartureDate.setText(departureDate);
    }

    @Override
    public void setFlightAlerts(List<ReaccomFlightAlert.Content> alerts) {
        // An empty list hides the whole important-info section; otherwise one ReaccomFlightAlert
        // is inflated per entry and appended to the holder.
        if (alerts.isEmpty()) {
            mBinding.importantInfoSection.setVisibility(View.GONE);
            return;
        }

        for (ReaccomFlightAlert.Content alert : alerts) {
            ReaccomFlightAlert flightAlert = (ReaccomFlightAlert) getLayoutInflater()
                    .inflate(R.layout.reaccom_alert, mBinding.flightAlertHolder, false);
            flightAlert.setupDynamic(alert);
            mBinding.flightAlertHolder.addView(flightAlert);
        }
    }

    @Override
    public void setNotifications(List<ReaccomNotification> notifications) {
        // Null or empty hides the notification holder; otherwise each notification becomes one
        // TextView showing its value.
        if (notifications == null || notifications.isEmpty()) {
            mBinding.notificationHolder.setVisibility(View.GONE);
        } else {
            for (ReaccomNotification reaccomNotification : notifications) {
                TextView reaccomNotificationView = (TextView) getLayoutInflater()
                        .inflate(R.layout.reaccom_notification, mBinding.flightAlertHolder, false);
                reaccomNotificationView.setText(reaccomNotification.getValue());
                mBinding.notificationHolder.addView(reaccomNotificationView);
            }
        }
    }

    private void setupRebook() {
        mBinding.continueAndCheckin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reissue flag picks the path: reissue sends only the traveler and record
                // locator, while rebook also sends the slice.
                if (flightData.getReissue()) {
                    mReconcileFlightPresenter.reissue(flightData.getTravelerData(), flightData.getRecordLocator());
                } else {
                    mReconcileFlightPresenter.rebook(flightData.getTravelerData(),
                            flightData.getRecordLocator(), flightData.getSlice());
                }
            }
        });
    }

    /**
     * Confirming the dialog reports RESULT_OK to the caller and closes the screen.
     */
    private void showConfirmedDialog() {
        getDialogs().show(null, "Your new flight is confirmed",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onRebookLoadingStart(String changeFlightText) {
        // Clears the cached reservation, keyed by the traveler's first and last name and the
        // record locator, before the change starts. The progress dialog is then made
        // non-cancelable so the user cannot dismiss it while the request runs.
        reservationRepository.clearReservationCache(
                flightData.getTravelerData().getFirstName(),
                flightData.getTravelerData().getLastName(),
                flightData.getRecordLocator()
        );

        mProgressDialog = ProgressDialog.show(this, null, changeFlightText);
        mProgressDialog.setCancelable(false);
    }

    @Override
    public void onRebookFinished(String transactionId) {
        // Success is logged only when there is a transaction id. For id "T1" the log holds
        // "&&events" = "event60:T1" and "amr.transaction_id" = "T1". The confirmation dialog is
        // shown either way.
        if (transactionId != null) {
            Map<String, Object> log = new HashMap<>();
            log.put("&&events", String.format("event60:%s", transactionId));
            log.put("amr.transaction_id", transactionId);
            eventUtils.publish(new Event.Log(LogType.REACCOM_SUCCESSFUL, log));
        }

        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        showConfirmedDialog();
    }

    @Override
    public void onRebookError(String errorType, String errorTitle, String errorMessage) {
        Dialog progressDialog = mProgressDialog;
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        // Returns result code 3 for a RESERVATION_DEPARTURE_TIME error and 2 for any other type,
        // null included. The dialog then finishes the activity.
        if ("RESERVATION_DEPARTURE_TIME".equals(errorType)) {
            setResult(3);
        } else {
            setResult(2);
        }

        getDialogs().showDialogAndFinish(errorTitle, errorMessage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ANALYTICS_SENT, mAnalyticsSent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mReconcileFlightPresenter.onStop();
    }

    /**
     * Builds the launch intent. setFlightData must be called before build(), using the same extra
     * key that onCreate reads; otherwise no flight cards are set up.
     */
    public static class IntentBuilder {

        Context mContext;
        Intent intent;

        public IntentBuilder(Context ctx) {
            mContext = ctx;
            intent = new Intent(mContext, ReconcileFlightActivity.class);
        }

        public Intent build() {
            return intent;
        }

        public IntentBuilder setFlightData(ReconcileFlightData reconcileFlightData) {
            intent.putExtra("com.aa.android.drReconcileFlightData", reconcileFlightData);
            return this;
        }
    }

    /**
     * Returns the application context rather than the activity, so a holder of it does not keep
     * this activity alive.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
