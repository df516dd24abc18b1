/*
 * Shows a passenger the rebooking options offered after a flight disruption, alongside the
 * original and rebooked flights. onCreate reads the flight data, rebooking details and reshop flag
 * from the intent extras. It then builds a DynamicReaccomOptionsPresenter with this activity as
 * its view and asks it to load. The presenter calls back into the view methods, which fill the
 * data-bound layout and post analytics. Child screens (cancel trip, web view, calendar, flight
 * card) report back through onActivityResult, which refreshes, reloads, or passes the result up
 * and finishes. mShouldShowLoading carries a pending spinner from a date pick to onResume, and
 * showReaccommdationChoices stops that spinner.
 */
package com.aa.android.dr.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.R;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.authentication.UserManager;
import com.aa.android.databinding.ActivityReaccomFlightOptionsBinding;
import com.aa.android.dr.adapters.ReaccommodationChoicesAdapter;
import com.aa.android.dr.model.ReaccomDetails;
import com.aa.android.dr.model.ReaccommodationChoices;
import com.aa.android.dr.viewmodel.DynamicReaccomOptionsContract;
import com.aa.android.dr.viewmodel.DynamicReaccomOptionsPresenter;
import com.aa.android.managetrip.cancel.CancelTripActivity;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.user.User;
import com.aa.android.nav.NavUtils;
import com.aa.android.servicerecovery.adapter.AlternateFlightsAdapter;
import com.aa.android.servicerecovery.model.AlternateFlightsResponse;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.KeyValuePair;
import com.aa.android.webview.WebViewActivity;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;
import com.aa.android.widget.multimessage.view.MultiMessageDialogUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class ReaccomFlightOptionsActivity extends AmericanActivity implements DynamicReaccomOptionsContract.View {
    /**
     * Read in onCreate only when the extra is present, so loadType stays null otherwise;
     * BundleBuilder never writes this key.
     */
    private static final String KEY_LOAD_TYPE = "load_type";
    public static final String KEY_LOAD_DBA_TYPE = "DBA_load_type";
    private ActivityReaccomFlightOptionsBinding mBinding;
    /**
     * Set when the calendar returns a date and consumed once in onResume, so the spinner appears
     * only after this screen is back in the foreground. It is reset right away so later resumes do
     * not show it again.
     */
    private boolean mShouldShowLoading = false;

    private ProgressDialog mLoadingSpinner = null;

    private DynamicReaccomOptionsPresenter mPresenter;

    private ReaccomDetails mReaccomDetails;

    private boolean mIsReshop;

    private ReaccommodationChoicesAdapter mAdapter;

    private FlightData mFlightData;

    private String loadType;

    /**
     * Builds the extras for CancelTripActivity. mReaccomDetails must be non-null here because it
     * is dereferenced unconditionally. The membership number is added only when a user is signed
     * in, and the segment list and flight data only when flight data arrived in the intent. The
     * segments are copied into an ArrayList because putParcelableArrayList takes that type.
     */
    private Bundle getCancelTripArgs() {
        Bundle bundle = new Bundle();

        bundle.putString("com.aa.android.firstName", mReaccomDetails.getFirstName());
        bundle.putString("com.aa.android.lastName", mReaccomDetails.getLastName());
        bundle.putString("com.aa.android.recordLocator", mReaccomDetails.getPnr());

        User u = UserManager.INSTANCE.getCurrentUser();
        if (u != null) {
            bundle.putString("com.aa.android.aadvantage_number", u.getAaNumber());
        }

        if (mFlightData != null) {
            bundle.putParcelableArrayList("com.aa.android.segments_list", new ArrayList<>(mFlightData.getSegments()));
            bundle.putParcelable("com.aa.android.flight_data", mFlightData);
        }

        return bundle;
    }

    /**
     * The adapter starts with empty choices and is filled later by setReaccommodationChoices. When
     * the details are null, no new adapter is made and the list gets whatever mAdapter already
     * holds. The progress bar shows and the footer hides until the presenter delivers a result.
     * Result code 2 calls this again, which swaps in a fresh, empty adapter before the reload.
     */
    private void init() {
        if (mReaccomDetails != null) {
            TravelerData travelerData = new TravelerData();
            travelerData.setFirstName(mReaccomDetails.getFirstName());
            travelerData.setLastName(mReaccomDetails.getLastName());

            mAdapter = new ReaccommodationChoicesAdapter(new ReaccommodationChoices(), mPresenter, mReaccomDetails.getPnr(), travelerData);
        }
        mBinding.alternateSlices.setLayoutManager(new LinearLayoutManager(this));
        mBinding.alternateSlices.setAdapter(mAdapter);
        mBinding.loadingProgressBar.setVisibility(View.VISIBLE);
        mBinding.footer.setVisibility(View.GONE);

    }
    /**
     * Only this exact token opens the contact screen; any other URL, and null, is ignored.
     */
    @Override
    public void cancelTripNativeUrl(String url) {
        if (url!=null && url.equals("ContactAmerican")) {
            NavUtils.startActivity("com.aa.android.action.contact_aa", null);
        }
    }

    /**
     * The presenter supplies the POST body; when it returns null, no web view opens at all. The
     * web view's result comes back under request code 806.
     */
    @Override
    public void cancelTripUrl(String url) {
        ArrayList<KeyValuePair> cancelPostParams = mPresenter.getCancelPostParams();

        if (cancelPostParams != null) {
            startActivityForResult(new WebViewActivity.IntentBuilder(this)
                    .setURI(url)
                    .setPOSTData(cancelPostParams)
                    .build(),
                    806);
        }
    }

    /**
     * The calendar feature flag selects between two handling paths. With the flag on: RESULT_OK
     * for request 815 that carries a date arms the spinner and refreshes for that date, RESULT_OK
     * for any other request passes the code up and finishes, 2 rebuilds and reloads, and 3 passes
     * up and finishes. With the flag off, only result code 1 has cases. For request 836 (started
     * by showCancelFlightDialog), a successful cancel returns RESULT_OK with two flags. For 839
     * the code is passed up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AAFeatureDrCalendarButtonAndroid.INSTANCE.isEnabled()) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 815) {
                    if (data.getExtras().get("aa:depart_date") != null) {
                        Date date = (Date) data.getExtras().get("aa:depart_date");
                        mShouldShowLoading = true;
                        mPresenter.refreshFlightsBySelectedDate(date);
                    }
                } else {
                    setResult(resultCode);
                    finish();
                }
            } else if (resultCode == 2) {
                init();
                if (mReaccomDetails != null) {
                    mPresenter.load(mReaccomDetails);
                }
            } else if (resultCode == 3) {
                setResult(resultCode);
                finish();
            }
        } else {
            // finish() does not leave the method, so refreshFlights below still runs after either
            // finishing case. Any other result code, for example 0 from the flight card, only
            // refreshes.
            switch (resultCode) {
                case 1:
                    switch (requestCode) {
                        case 836:
                            if (data != null) {
                                if (data.getBooleanExtra("com.aa.android.cancel_trip_success", false)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("com.aa.android.is_cancel_trip_flow", true);
                                    intent.putExtra("com.aa.android.need_refresh_on_home", true);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }
                            break;
                        case 839:
                            setResult(resultCode);
                            finish();
                            break;
                    }
                    break;
            }
            mPresenter.refreshFlights();
        }
    }

    /**
     * The presenter is created before init because the adapter built there is handed the
     * presenter. With no extras every field stays null or false and load is skipped, so the
     * progress bar set by init stays visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout for this activity
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_reaccom_flight_options, null, false);
        View v = mBinding.getRoot();
        setContentView(v);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            mFlightData = data.getParcelable("com.aa.android.flight_data");
            mReaccomDetails = data.getParcelable("com.aa.android.reaccom.details");
            mIsReshop = data.getBoolean("com.aa.android.reaccom.is_reshop");
            if (data.containsKey(KEY_LOAD_TYPE)) loadType = data.getString(KEY_LOAD_TYPE);
        }


        mPresenter = new DynamicReaccomOptionsPresenter(this);


        init();
        if (mReaccomDetails != null) {
            mPresenter.load(mReaccomDetails);
        }
    }
    /**
     * Analytics are re-posted on every resume once choices have been loaded, not only the first
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter.getReaccommodationChoices() != null) {
            mPresenter.onPostAnalytics(mPresenter.getReaccommodationChoices().getAnalyticsData(), mFlightData);
        }
        if (mShouldShowLoading) {
            mLoadingSpinner = getDialogs().showSpinner(R.string.loading);
            mShouldShowLoading = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        mPresenter.onStop();
    }

    /**
     * Phone numbers are linkified first, then the phrase is matched by a pattern with a null
     * scheme. If the phrase is absent, the method stops here. Otherwise a ClickableSpan over its
     * first occurrence opens the contact screen. The span length 16 is the length of the matched
     * phrase.
     */
    @Override
    public void setReaccomHelpMessage(String message) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        mBinding.reaccomHelpText.setText(message);
        Linkify.addLinks(mBinding.reaccomHelpText, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(mBinding.reaccomHelpText, Pattern.compile("contact American"), null);
        final int linkIndex = message.indexOf("contact American");
        if (linkIndex < 0) {
            return;
        }

        Spannable spans = (Spannable) mBinding.reaccomHelpText.getText();
        spans.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NavUtils.startActivity("com.aa.android.action.contact_aa", null);
            }
        }, linkIndex, linkIndex + 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.reaccomHelpText.setText(spans);

    }

    @Override
    public void setToolbarTitle(String title) {
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Shows the footer and hides both the other-flights header and the spinner, without touching
     * the list.
     */
    @Override
    public void setupReissue() {
        mBinding.footer.setVisibility(View.VISIBLE);
        mBinding.otherFlights.setVisibility(View.GONE);
        mBinding.loadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * A null or empty slice list shows the no-flight section. In both cases the progress bar hides
     * and the list's adapter is replaced by the alternate-flights adapter, dropping the choices
     * adapter.
     */
    @Override
    public void showAlternateFlightOptions(AlternateFlightsResponse alternateFlightsResponse) {
        if (alternateFlightsResponse.getAlternateSlices() == null || alternateFlightsResponse.getAlternateSlices().isEmpty()) {
            mBinding.noFlightSection.setVisibility(View.VISIBLE);
            mBinding.loadingProgressBar.setVisibility(View.GONE);
        } else {
            mBinding.loadingProgressBar.setVisibility(View.GONE);
        }

        AlternateFlightsAdapter alternateFlightsAdapter = new AlternateFlightsAdapter(alternateFlightsResponse);
        mBinding.alternateSlices.setAdapter(alternateFlightsAdapter);
        mBinding.otherFlights.setText(R.string.alternate_flights_options_header);
    }

    /**
     * Request code 836 is the one the flag-off branch of onActivityResult checks for a successful
     * cancel.
     */
    @Override
    public void showCancelFlightDialog() {
        Intent i = new Intent(this, CancelTripActivity.class);
        i.putExtras(getCancelTripArgs());
        startActivityForResult(i, 836);
    }

    public void showDelayedAndCancelUrl() {
        Intent intent = new WebViewActivity.IntentBuilder(this)
                .setURI("https://www.airline.example/i18n/customer-service/contact-us/delayed-or-canceled-flights.jsp")
                .build();
        startActivity(intent);
    }

    /**
     * The Boolean is unboxed, so passing null throws.
     */
    @Override
    public void showLoadingDialog(Boolean show) {
        if (show) {
            getDialogs().showProgressDialog(this, getString(R.string.confirming));
        } else {
            getDialogs().dismissProgressDialog(this);
        }
    }

    /**
     * The card's intent is started with request code 0. With the flag on, RESULT_OK from it
     * propagates and finishes this screen; with the flag off, it just triggers refreshFlights.
     * Analytics are posted with null data here.
     */
    @Override
    public void showReaccomFlightDetails(OriginalFlightWidget.Content reaccomFlight) {
        mBinding.reaccomedFlightWidget.flightCardview.setupContent(reaccomFlight);
        mBinding.reaccomedFlightWidget.flightCardview.setOnClickListener(new OriginalFlightWidget.OnClickListener() {
            @Override
            public void onClickContinue(Intent i) {
                startActivityForResult(i, 0);
            }
        });
        mPresenter.onPostAnalytics(null, mFlightData);
    }

    /**
     * Both branches hide the progress bar and show the footer; only the no-flight section differs,
     * shown when getAlternateCount() is 0 or less. The click listeners are rebound on every call.
     * The cancel listener is attached even when the cancel feature flag leaves the button hidden.
     * The loading spinner that onResume may have shown is stopped last.
     */
    @Override
    public void showReaccommdationChoices(ReaccommodationChoices reaccomFlightOptions) {

        if (reaccomFlightOptions.getAlternateCount() > 0) {
            mBinding.noFlightSection.setVisibility(View.GONE);
            mBinding.loadingProgressBar.setVisibility(View.GONE);
            mBinding.footer.setVisibility(View.VISIBLE);
        } else {
            mBinding.noFlightSection.setVisibility(View.VISIBLE);
            mBinding.loadingProgressBar.setVisibility(View.GONE);
            mBinding.footer.setVisibility(View.VISIBLE);
        }
        if (AAFeatureDrCalendarButtonAndroid.INSTANCE.isEnabled()) {
            mBinding.calendarDrView.setVisibility(View.VISIBLE);
        }

        mAdapter.setReaccommodationChoices(reaccomFlightOptions);

        mBinding.departDateButton.setOnClickListener(new ReaccomFlightOptionsClickListener(this, 0));
        if (AAFeatureCancelDrButton.INSTANCE.isEnabled()) {
            mBinding.cancelTripButton.setVisibility(View.VISIBLE);
        }
        mBinding.cancelTripButton.setOnClickListener(new ReaccomFlightOptionsClickListener(this, 1));
        mBinding.delayTextUrl.setOnClickListener(new ReaccomFlightOptionsClickListener(this, 2));

        mPresenter.onPostAnalytics(reaccomFlightOptions.getAnalyticsData(), mFlightData);

        getDialogs().stopSpinner(getDialogs().getSpinner(R.string.loading));
    }

    /**
     * These static entry points take the activity explicitly and forward to private handlers; the
     * view argument is never used.
     */
    public static void onCancelTripClick(ReaccomFlightOptionsActivity reaccomFlightOptionsActivity, View view) {
        reaccomFlightOptionsActivity.handleCancelTripClick(view);
    }

    private void handleDepartDateClick(View view) {
        openCalendar();
    }

    private void handleCancelTripClick(View view) {
       cancelTrip();
    }

    private void handleDelayedUrlClick(View view) {
        showDelayedAndCancelUrl();
    }

    public static void onDelayedUrlClick(ReaccomFlightOptionsActivity reaccomFlightOptionsActivity, View view) {
        reaccomFlightOptionsActivity.handleDelayedUrlClick(view);
    }

    public static void onDepartDateClick(ReaccomFlightOptionsActivity reaccomFlightOptionsActivity, View view) {
        reaccomFlightOptionsActivity.handleDepartDateClick(view);
    }

    /**
     * Needs mReaccomDetails to be non-null; the presenter decides whether to open the cancel
     * screen or show an ineligible message.
     */
    public void cancelTrip() {
        mPresenter.onCancelFlight(mReaccomDetails.getPnr(), mReaccomDetails.getFirstName(), mReaccomDetails.getLastName());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FlightData getFlightData() {
        return mFlightData;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Passes the current flight data, which may be null when the intent carried none.
     */
    public void openCalendar() {
        OpenDrCalendar.openCalendar(mFlightData);
    }

    @Override
    public void setCalendarDate(Date departureDate) {
        mBinding.sliceDateCalendar.setText(AADateTimeUtils.getAADateWithDayStr(departureDate));
    }

    @Override
    public void setDetails(boolean visible) {
        mBinding.reaccomDropDetails.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeader(String text) {
        mBinding.reaccomDropHeader.setText(text);
    }

    @Override
    public void setReaccomFlightVisibility(boolean visible) {
        mBinding.reaccomedFlightWidget.flightCardview.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecordLocator(String text) {
        mBinding.reaccomDropRecordLocator.setText(text);
    }

    /**
     * The fixed tag names the dialog fragment in the support fragment manager.
     */
    @Override
    public void showCancelTripIneligible(MultiMessageModel model) {
        MultiMessageDialog.createAndShowDialog(getSupportFragmentManager().beginTransaction(),
                model,
                "cancel-trip-error-dialog");
    }

    @Override
    public void showGenericError(MultiMessageModel model) {
        MultiMessageDialogUtilsKt.createGenericError(this);
    }

    @Override
    public void showOriginalFlightDetails(OriginalFlightWidget.Content origFlight) {
        mBinding.originalFlightSummary.flightCardview.setupContent(origFlight);
    }

    /**
     * Writes the same three keys that onCreate reads. Building without a setter leaves that key
     * absent, so onCreate gets null or false for it.
     */
    public static class BundleBuilder {
        Bundle bundle;

        public BundleBuilder() {
            bundle = new Bundle();
        }

        public Bundle build() {
            return bundle;
        }

        public BundleBuilder setFlightData(FlightData flightData) {
            bundle.putParcelable("com.aa.android.flight_data", flightData);
            return this;
        }

        public BundleBuilder setIsReshop(boolean isReshop) {
            bundle.putBoolean("com.aa.android.reaccom.is_reshop", isReshop);
            return this;
        }

        public BundleBuilder setReaccomDetails(ReaccomDetails reaccomDetails) {
            bundle.putParcelable("com.aa.android.reaccom.details", reaccomDetails);
            return this;
        }
    }
}
