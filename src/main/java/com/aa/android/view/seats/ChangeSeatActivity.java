/*
 * Runs the interactive seat-map screen. It loads the seat inventories for a booking, fetches the
 * aircraft layouts and image resources, and builds one draw state per flight and traveler, letting
 * the user highlight, confirm or remove seats before the collected purchases go to a review
 * screen. Setup runs as a chain: requestInventories, validateInventoryAndSetup, finishSetup,
 * getAircraftListAndFinishSetup and setSegmentStatesAndFinishSetup, after which setupButtons and
 * displaySeatMap wire the header tabs and show the first map. The selected segment and traveler
 * indexes pick which TravelerDrawState is drawn, and every draw state reads mSeatPurchases live,
 * so replacing that field changes what all maps show. When the flight cannot use the native map or
 * data is missing, the screen routes to a mobile web page or reports the error through a
 * SeatsErrorResponseListener and finishes with a numeric result code.
 */
package com.aa.android.view.seats;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.ChangeSeatLinkInfo;
import com.aa.android.model.seats.Seat;
import com.aa.android.model.seats.SeatFulfillment;
import com.aa.android.model.seats.SeatInventories;
import com.aa.android.model.seats.SeatInventory;
import com.aa.android.model.seats.SeatMap;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.model.seats.TravelerInventory;
import com.aa.android.network.api.AircraftApi;
import com.aa.android.network.api.SeatInventoriesApi;
import com.aa.android.network.api.appconfig.ResourceSetsApi;
import com.aa.android.network.api.callable.BaseRestCallable;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.network.listeners.SimpleRequestListener;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.AActivity;
import com.aa.android.view.draw.DrawStateGestureChild;
import com.aa.android.view.draw.DrawStateGestureParent;
import com.aa.android.view.seats.ChangeSeatActivity.SeatState.SeatInfo;
import com.aa.android.view.seats.SeatDrawState.DrawInfo;
import com.aa.android.view.seats.SeatDrawState.HighlightType;
import com.aa.android.view.widget.textview.AAButton;
import com.aa.android.view.widget.textview.AATextView;
import com.aa.android.view.widget.textview.AutoMinimizeTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.text.WordUtils;

/**
 * Presents the user with the change seat (seat map) activity
 */
@SuppressWarnings("unused")
public class ChangeSeatActivity extends AActivity {
    /**
     * Key string to retrieve aadvantage number from intent.
     */
    public static final String EXTRA_AADVANTAGE_NUMBER = "aadvantage_number";

    /**
     * Key string to retrieve first name from intent.
     */
    public static final String EXTRA_FIRST_NAME = "first_name";

    /**
     * Key string to retrieve last name from intent.
     */
    public static final String EXTRA_LAST_NAME = "last_name";

    /**
     * Key string to retrieve flight data from intent.
     */
    public static final String EXTRA_FLIGHT_DATA = "flight_data";

    /**
     * Key string to retrieve a list of SegmentData from intent.
     */
    public static final String EXTRA_SEGMENTS = "segments";

    /**
     * Key string to retrieve an int for the selected segment from the intent.
     */
    public static final String EXTRA_SELECTED_SEGMENT = "selected_segment";

    /**
     * Key string to retrieve a list of TravelerData from intent.
     */
    public static final String EXTRA_TRAVELERS = "travelers";

    /**
     * Key string to retrieve an int for the selected traveler from the intent.
     */
    public static final String EXTRA_SELECTED_TRAVELER = "selected_traveler";

    /**
     * Key string to retrieve record locator from intent.
     */
    public static final String EXTRA_RECORD_LOCATOR = "record_locator";

    /**
     * Key string to indicate that ChangeSeatActivity was being used from a Checkin flow
     */
    public static final String ACTION_CHECKIN = "checkin";

    /**
     * Key string to indicate that ChangeSeatActivity was NOT being used from a Checkin flow
     */
    public static final String ACTION_RESERVATION = "reservation";

    /**
     * When true, the screen finishes with result code 1 instead of showing the map if any flight's
     * inventory has no more available seats than there are travelers.
     */
    public static final String EXTRA_SHOULD_ONLY_SHOW_IF_ENOUGH_SEATS = "should_only_show_if_enough_seats";

    /**
     * Saved-state key carrying whether the user has started confirming seats one traveler after
     * another; onCreate reads it only from the saved bundle, not from the launch intent.
     */
    public static final String EXTRA_STARTED_AUTO_PROGRESS_FLOW = "started_auto_progress_flow";

    /**
     * Extra key for the result data. Indicates whether we should display an error and ask the user if they want to continue check-in.
     */
    public static final String EXTRA_RESULT_SHOULD_PROMPT_USER_TO_CONTINUE_CHECKIN = "should_prompt_user_to_continue_checkin";

    /**
     * Extra key for the result data. Indicates whether the user chose to continue check-in.
     */
    public static final String EXTRA_RESULT_SHOULD_CONTINUE_CHECKIN = "should_continue_checkin";

    private static final String TAG = ChangeSeatActivity.class.getSimpleName();

    /**
     * Request code for the review screen; onActivityResult handles its result codes 1 to 5.
     */
    public static final int REQUEST_REVIEW_SEATS = 800;

    /**
     * Request code for every browser launch to the mobile site; whatever that launch returns, this
     * screen then finishes with RESULT_MOBILE_WEB.
     */
    public static final int REQUEST_MOBILE_WEB = 801;

    /**
     * Result code handed to the caller after any mobile web round trip.
     */
    public static final int RESULT_MOBILE_WEB = 3;

    /**
     * Set once the user presses select on a highlighted seat, kept across recreation through the
     * saved state, and cleared by doReview when the review screen opens.
     */
    private boolean startedAutoProgressFlow;

    /**
     * Reads the launch extras, decides whether native seat selection is allowed for this flight,
     * and then loads inventories from the network, restores them from saved state, or hands over
     * to the mobile site.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeseat);
        ButterKnife.bind(this);
        // Pixel offset subtracted from a tab's x position when the passenger tab strip scrolls to
        // it, so the tab does not sit flush against the edge.
        tabPadding = AAUtils.dpToPx(8, this);
        if (savedInstanceState != null) {
            startedAutoProgressFlow = savedInstanceState.getBoolean(EXTRA_STARTED_AUTO_PROGRESS_FLOW);
        }

        if (getIntent().getExtras() != null) {
            mShouldOnlyShowIfEnoughSeats = getIntent().getExtras().getBoolean(EXTRA_SHOULD_ONLY_SHOW_IF_ENOUGH_SEATS, false);
        }

        // Keeps the loading view above the main view until displaySeatMap first shows a map and
        // hides it.
        mLoadingView.bringToFront();

        // This activity's handler overrides the website option: Yes opens the change-seat web page
        // from here instead of returning result code 5 as the default handler does, and Close
        // still finishes with result code 2.
        mSeatsErrorResponse =  new DefaultSeatsErrorResponse(this,getSpinner()) {
            @Override
            public void showErrorWithOptionToGoToAAWebsite(@NonNull AAError error) {
                dismissSpinner();
                showYesNoDialog(error.getTitle(), error.getMessage(), callingActivity.getString(R.string.btn_txt_go_to_aa_com), callingActivity.getString(R.string.btn_txt_close), false, new OnYesNoDialogListener() {
                    @Override
                    public void onYesClick() {
                        sendUserToAACom();
                    }

                    @Override
                    public void onNoClick() {
                        callingActivity.setResult(2);
                        callingActivity.finish();
                    }
                });
            }
        };

        // An action equal to ACTION_CHECKIN, ignoring case, keeps its own spelling in mAppMode;
        // any other action is recorded as ACTION_RESERVATION.
        String action = getIntent().getAction();
        mAppMode = action;
        final boolean isCheckingIn = ACTION_CHECKIN.equalsIgnoreCase(action);

        // Check-in shows a close icon as the toolbar's up indicator; other flows show a back
        // arrow.
        final Drawable upDrawable;
        if (isCheckingIn) {
            upDrawable = ContextCompat.getDrawable(this, R.drawable.ic_close_white);
        } else {
            upDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_default);
            mAppMode = ACTION_RESERVATION;
        }

        updateToolbarUpIndicator(upDrawable);

        final Bundle extras = getIntent().getExtras();
        // The reads below assume the launch extras exist, so checkNotNull is run before any of
        // them.
        AAUtils.checkNotNull(extras, TAG + ": Extras cannot be NULL in onCreate()!");

        // The AAdvantage number goes into the inventory request only for a logged-in user;
        // otherwise the field stays null.
        if (getCurrentUser().isLoggedIn()) {
            mAadvantageNumber = getCurrentUser().getAANumber();
        }

        mFirstName = extras.getString(EXTRA_FIRST_NAME);
        mLastName = extras.getString(EXTRA_LAST_NAME);
        mRecordLocator = extras.getString(EXTRA_RECORD_LOCATOR);

        mSegments = extras.getParcelableArrayList(EXTRA_SEGMENTS);
        // The selected segment and traveler indexes read as 0 when the extras do not contain them.
        mSelectedSegmentIndex = extras.getInt(EXTRA_SELECTED_SEGMENT);

        mTravelers = extras.getParcelableArrayList(EXTRA_TRAVELERS);
        mSelectedTravelerIndex = extras.getInt(EXTRA_SELECTED_TRAVELER);

        mFlightData = extras.getParcelable(EXTRA_FLIGHT_DATA);

        DebugLog.v(TAG, "aadvantageNumber: %s", mAadvantageNumber);
        DebugLog.v(TAG, "firstName: %s", mFirstName);
        DebugLog.v(TAG, "lastName: %s", mLastName);
        DebugLog.v(TAG, "recordLocator: %s", mRecordLocator);

        DebugLog.v(TAG, "segmentIndex: %d", mSelectedSegmentIndex);
        DebugLog.v(TAG, "segments: %s", mSegments);

        DebugLog.v(TAG, "travelerIndex: %d", mSelectedTravelerIndex);
        DebugLog.v(TAG, "travelers: %s", mTravelers);

        // Touch blocking is installed before any data arrives, so the shelf and the cart never
        // pass touches to the seat map underneath.
        setupTouches();

        AAUtils.checkNotNull(mSegments, TAG + ": Segments cannot be NULL!");
        AAUtils.checkNotNull(mFlightData, TAG + ": Flight cannot be NULL!");

        // Eligibility trace: a check-in launch is always eligible. Otherwise the flight's flag
        // decides; detail PAX_NOT_LOGGED_IN is overridden to eligible when the user is now logged
        // in, and detail AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN shows the flight's message and
        // stops here. Any other ineligible case falls through to the mobile-site handling below.
        boolean isFlightEligible = isCheckingIn;
        if (!isCheckingIn) {
            isFlightEligible = mFlightData.isEligibleForNativeSeat();
            DebugLog.d(TAG, "isEligibleForNativeSeat: %s", isFlightEligible ? "yes" : "no");
            DebugLog.d(TAG, "eligibleForNativeSeatDetailed: %s", mFlightData.getEligibleForNativeSeatDetailed());
            DebugLog.d(TAG, "eligibleForNativeSeatMessage: %s", mFlightData.getEligibleForNativeSeatMessage());

            String eligibleForNativeSeatDetailed = mFlightData.getEligibleForNativeSeatDetailed();
            if (isFlightEligible == false && (eligibleForNativeSeatDetailed != null && eligibleForNativeSeatDetailed.equalsIgnoreCase("PAX_NOT_LOGGED_IN"))) {
                if (getCurrentUser().isLoggedIn()) {
                    isFlightEligible = true;
                }
            } else if (isFlightEligible == false && (eligibleForNativeSeatDetailed != null && eligibleForNativeSeatDetailed.equalsIgnoreCase("AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN"))) {
                String eligibleForNativeSeatMessage = mFlightData.getEligibleForNativeSeatMessage();
                if (eligibleForNativeSeatMessage != null) {
                    showDialogAndFinish(getString(R.string.error), eligibleForNativeSeatMessage);
                }
                // Returning here skips both inventory loading and the mobile site; when the
                // eligibility message is null no dialog appears either.
                return;
            }
        }

        if (isFlightEligible) {
            // A fresh start fetches the inventories; a recreated screen restores the inventories,
            // aircraft and purchases saved by onSaveInstanceState instead of refetching.
            if (savedInstanceState == null) {
                requestInventories();
            } else {
                mSeatInventories = savedInstanceState.getParcelable(SeatInventories.getExtraKey());
                mAircraftList = savedInstanceState.getParcelableArrayList(AircraftList.getExtraKey());
                mSeatPurchases = savedInstanceState.getParcelable(SeatPurchases.getExtraKey());
            }
        } else {
            handleMessageAndSendToMobileSite();
        }
    }

    /**
     * Passes this instance to setCurrentActivity once creation has completed; onDestroy passes
     * null through teardownEspresso.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupEspresso();
    }

    protected void setupEspresso() {
        setCurrentActivity(this);
    }

    protected void teardownEspresso() {
        setCurrentActivity(null);
    }


    /**
     * Stores the loaded inventories, aircraft, purchases and the auto-progress flag so onCreate
     * can restore them after recreation; the bundle is filled before the superclass call.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(SeatInventories.getExtraKey(), mSeatInventories);
        outState.putParcelableArrayList(AircraftList.getExtraKey(), mAircraftList);
        outState.putParcelable(SeatPurchases.getExtraKey(), mSeatPurchases);

        outState.putBoolean(EXTRA_STARTED_AUTO_PROGRESS_FLOW, startedAutoProgressFlow);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean displayDefaultActionItems() {
        return false;
    }

    /**
     * Only the legend menu is requested for the toolbar; onOptionsItemSelected reacts to its
     * single item.
     */
    @Override
    protected int[] getActionBarItemsToInflate() {
        return new int[]{
        R.menu.legend
    };
    }

    /**
     * The legend item opens the legend fragment, and every item, the legend included, is still
     * passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.legend:
                showLegend();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        teardownEspresso();
    }

    /**
     * Back needs confirmation: Yes finishes with RESULT_CANCELED, No leaves the screen as it is.
     */
    @Override
    public void onBackPressed() {
        showYesNoDialog(null, getString(R.string.exit_dialog_msg), new OnYesNoDialogListener() {
            @Override
            public void onYesClick() {
                ChangeSeatActivity.this.setResult(RESULT_CANCELED);
                ChangeSeatActivity.this.finish();
            }

            @Override
            public void onNoClick() {
            }
        });
    }

    /**
     * Both listeners return true, consuming every touch on the seat details shelf and on the cart
     * so taps on those overlays never reach the seat map beneath them.
     */
    private void setupTouches() {
        mHighlightedSeatDetailsLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mKartLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Shows the spinner and requests all seat inventories for the booking. A non-null response is
     * stored and validated; a null one is an error in check-in mode and a redirect to the mobile
     * site otherwise. A login-required error asks the user to log in and runs this same request
     * again afterwards, and any other error shows a dialog and finishes with result code 2.
     */
    private void requestInventories() {
        showSpinner();

        SeatInventoriesApi.Args getSeatMapArgs = new SeatInventoriesApi.Args.Builder().setAadvantageNumber(mAadvantageNumber).setFirstName(mFirstName)
            .setLastName(mLastName).setRecordLocator(mRecordLocator).build();
        SeatInventoriesApi.get(mSpicy, getSeatMapArgs, new ResponseListener<SeatInventories>() {
            @Override
            public void onSuccess(SeatInventories data) {

                if (data != null) {
                    mSeatInventories = data;
                    validateInventoryAndSetup(mSeatInventories);
                } else if (mAppMode.equals(ACTION_CHECKIN)) {
                    onErrorViewingSeats();
                } else {
                    sendUserToMobileSite("Seat Inventory returned ineligible.");
                }
            }

            @Override
            public void onError(AAError.ErrorType errorType, String title, String message, String key, String copyType, String requestId) {
                DebugLog.e(TAG, "Error getting seat map list: " + message);
                if (errorType == AAError.ErrorType.LOGIN_REQUIRED) {
                    dismissSpinner();
                    showLoginDialog(new Runnable() {
                        @Override
                        public void run() {
                            requestInventories();
                        }
                    });
                } else {
                    mSeatsErrorResponse.showErrorAndFinish(new AAError(errorType, title, message));
                }
            }
        });
    }

    /**
     * Reconciles the segment list with the inventories and then checks that aircraft models exist
     * before finishing setup. When the counts differ, mSegments keeps only segments with an
     * inventory of the same flight id and origin code, and the selected index follows the segment
     * that was focused. Example: segments A, B, C with B selected and no inventory for A leave B,
     * C and move the index from 1 to 0; if B itself is dropped or is non-operating, the
     * missing-seat-map error ends setup.
     */
    private void validateInventoryAndSetup(@NonNull SeatInventories inventories) {
        SegmentData focusedSegmentData = null;

        // sanity check
        if (inventories.getInventoryCount() == 0) {
            DebugLog.toastLong(this, "data has no inventories. might be an error");
            onErrorViewingSeats();
            return;
        }

        // if the request API is missing information for a segment
        // remove segment from array list since the list of segments should
        // always be directly synced to the seat
        if (mSegments.size() != inventories.getInventoryCount()) {
            // keep track of the current focused segment so we can refocus on
            // the same segment after we adjust.
            focusedSegmentData = mSegments.get(mSelectedSegmentIndex);
            boolean foundSegmentData;

            // Walking backwards keeps the positions of not-yet-visited segments valid while
            // entries are removed.
            for (int x = mSegments.size() - 1; x >= 0; x--) {
                SegmentData segmentDataInView = mSegments.get(x);
                foundSegmentData = false;
                SeatInventory[] inventoryList = inventories.getInventoryList();

                for (SeatInventory inventory : inventoryList) {
                    if (segmentDataInView.getFlightId() == inventory.getSegmentId() && segmentDataInView.getOriginAirportCode().equals(
                    inventory.getOriginAirportCode())) {
                        foundSegmentData = true;
                        break;
                    }
                }

                if (!foundSegmentData) {
                    SegmentData removedSegmentData = mSegments.remove(x);
                    DebugLog.d(TAG, "removing segment because it was not included in inventory: %s", removedSegmentData.getOandD());
                }
            }

            // since we don't know what segment index the focused segement will
            // reside at,
            // lets look through the remaining segements and find which index
            // the focused segement remains in.
            boolean segmentHasChanged = true;
            // Index 0 is only a placeholder; if no remaining segment equals the focused one,
            // segmentHasChanged stays true and setup stops with an error.
            mSelectedSegmentIndex = 0;
            for (int x = 0; x < mSegments.size(); x++) {
                SegmentData newSegmentData = mSegments.get(x);
                if (focusedSegmentData.equals(newSegmentData) && !newSegmentData.isNonOperating()) {
                    mSelectedSegmentIndex = x;
                    segmentHasChanged = false;
                    break;
                }
            }

            if (segmentHasChanged) {
                onErrorMissingSeatMap();
                return;
            }
        }

        // The matching above can remove every segment, leaving nothing to show.
        if (mSegments.size() == 0) {
            DebugLog.toastLong(this, "no segments left to display. might be an error");
            onErrorViewingSeats();
            return;
        }

        // Make sure we have models for all of the aircraft.
        inventories.containsAllAircraft(mSpicy, getApplicationContext(), new SeatInventories.ContainsAllAircraftListener() {
            @Override
            public void onResult(boolean containsAllAircraft) {
                if (containsAllAircraft) {
                    // With the enough-seats option on, result code 1 tells the caller that seats
                    // were too scarce, and the map is never shown.
                    if(mShouldOnlyShowIfEnoughSeats && !enoughAvailableSeats()){
                        setResult(1);
                        finish();
                    }
                    else {
                        finishSetup();
                    }
                } else {
                    onErrorViewingSeats();
                }
            }
        });
    }

    /**
     * Returns true only when every inventory has strictly more available seats than there are
     * travelers, stopping at the first that does not. Example: two travelers with inventories of 5
     * and 2 available seats give false, because 2 is not greater than 2. With no inventories the
     * loop never runs and the result is true.
     */
    private boolean enoughAvailableSeats() {
        boolean result = true;
        for(int x=0; x < mSeatInventories.getInventoryCount(); x++) {
            if(mSeatInventories.getInventoryList()[x].getAvailableSeatsCount() > mTravelers.size()) {
                result=true;
            } else {
                result= false;
                break;
            }
        }
        return result;
    }


    /**
     * Loads the image resource set, then builds the seat purchases from the booking data and
     * continues with the aircraft. Purchases are created only after the resources arrive; a
     * resource failure ends in the generic seat error before any purchases exist.
     */
    private void finishSetup() {
        ResourceSetsApi.create(getApplicationContext()).withStore(getApplicationContext()).execute(mSpicy, new ResponseListener<ResourceSets>() {
            @Override
            public void onSuccess(ResourceSets data) {
                mResourceSet = data;
                mSeatPurchases = SeatPurchases.create(mRecordLocator, mTravelers, mSegments, mSeatInventories, mAppMode);
                getAircraftListAndFinishSetup();
            }

            @Override
            public void onError(AAError.ErrorType errorType, String title, String message, String key, String copyType, String requestId) {
                onErrorViewingSeats();
            }
        });
    }

    /**
     * Builds one SegmentDrawState per inventory, keeping position x of mSeatInventories at
     * position x of the result, by pairing each inventory with the loaded aircraft of the same
     * type. createSegmentDrawState returns null when the aircraft has no seat map for the resource
     * set, and that null is stored in its place.
     */
    private void setSegmentStates(@NonNull AircraftList aircraft) {
        List<SegmentDrawState> segmentDrawStates = new ArrayList<>();

        SeatInventory[] inventories = mSeatInventories.getInventoryList();
        for (int x = 0; x < inventories.length; x++) {
            SeatInventory inventory = inventories[x];
            for (Aircraft a : aircraft) {
                if (inventory.getAircraftType().equals(a.getAircraftType())) {
                    SegmentDrawState segmentDrawState = createSegmentDrawState(this, x, inventory, a, mResourceSet);
                    segmentDrawStates.add(x, segmentDrawState);
                    break;
                }
            }
        }

        // The field is assigned only after the loop, so readers of mSegmentStates never see a
        // partly built list.
        mSegmentStates = segmentDrawStates;
    }

    /**
     * Gathers the aircraft types of all inventories into a set, so a type shared by several
     * flights is fetched once, then loads them through AircraftCallable; success stores the list
     * and finishes setup, and any failure shows the generic seat error.
     */
    private void getAircraftListAndFinishSetup() {
        // Find all of the accompanying aircraft for the inventories.
        Set<String> aircraftTypes = new HashSet<>();
        for (SeatInventory inventory : mSeatInventories.getInventoryList()) {
            aircraftTypes.add(inventory.getAircraftType());
        }

        new AircraftCallable(this, aircraftTypes).execute(mSpicy, new SimpleRequestListener<AircraftList>() {
            @Override
            protected void onAARequestSuccess(AircraftList response) {
                mAircraftList = response;
                setSegmentStatesAndFinishSetup();
            }

            @Override
            protected void onAARequestFailure(AAError error) {
                onErrorViewingSeats();
            }
        });
    }

    /**
     * Rebuilds the draw states from a copy of mAircraftList, rewires buttons and tabs, and forces
     * the map to display even before the screen is marked initialized. It runs both at first setup
     * and again through updateSeatImages(true) after the review screen.
     */
    private void setSegmentStatesAndFinishSetup() {
        setSegmentStates(new AircraftList(mAircraftList));
        setupButtons();
        displaySeatMap(true);
    }

    /**
     * Displays the seat map of the selected traveler once the activity is initialized.
     */
    private void displaySeatMap() {
        displaySeatMap(false);
    }
    /**
     * Shows the selected traveler's map for the selected segment. Before initialization nothing
     * happens unless forceDisplay is set; the first successful display swaps the loading view for
     * the main view, dismisses the spinner and marks the screen initialized. mSeatMap is kept in
     * step with the drawn map because the exit-seat check reads it, and a missing draw state
     * clears it and reports the generic error.
     */
    private void displaySeatMap(boolean forceDisplay) {
        if(mIsInitialized || forceDisplay) {
            TravelerDrawState drawState = getSelectedTravelerInventory();
            if (drawState != null) {
                if (!mIsInitialized) {
                    mMainView.bringToFront();
                    mLoadingView.setVisibility(View.GONE);
                    dismissSpinner();
                    mIsInitialized = true;
                }

                mSeatMapView.setDrawState(drawState.mDrawState);
                mSeatMap = drawState.mDrawState.getSeatMap();

                updateSeatImages(false);
                // Scrolls to the traveler's highlighted seat, or to the confirmed seat when
                // nothing is highlighted.
                scrollToHighlightedOrConfirmedSeat();
            } else {
                mSeatMap = null;
                onErrorViewingSeats();
            }
        }
    }

    /**
     * Handles a flight that cannot use the native map, using the selected segment's link info. A
     * link with both title and message asks first: Yes opens the link and No finishes. A title and
     * message without a link are shown and then the screen finishes. A link with the title or
     * message missing is opened straight away. No link info at all finishes immediately.
     */
    private void handleMessageAndSendToMobileSite() {
        ChangeSeatLinkInfo linkInfo = mSegments.get(mSelectedSegmentIndex).getChangeSeatLinkInfo();

        if (linkInfo == null) {
            finish();
            return;
        }

        final String mobileLink = linkInfo.getChangeSeatMobileLink();
        String changeSeatMsg = linkInfo.getChangeSeatMessage();
        String changeSeatMsgTitle = linkInfo.getChangeSeatMessageTitle();

        if (!Objects.isNullOrEmpty(mobileLink) && (!Objects.isNullOrEmpty(changeSeatMsg) && !Objects.isNullOrEmpty(changeSeatMsgTitle))) {
            showYesNoDialog(changeSeatMsgTitle, changeSeatMsg, getString(R.string.yes), getString(R.string.no), false, new OnYesNoDialogListener() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mobileLink));
                    startActivityForResult(intent, REQUEST_MOBILE_WEB);
                }

                @Override
                public void onNoClick() {
                    finish();
                }
            });
        } else if ((Objects.isNullOrEmpty(mobileLink) && (!Objects.isNullOrEmpty(changeSeatMsg) && !Objects.isNullOrEmpty(changeSeatMsgTitle)))) {
            showDialogAndFinish(changeSeatMsgTitle, changeSeatMsg);
        } else if (!Objects.isNullOrEmpty(mobileLink) && (Objects.isNullOrEmpty(changeSeatMsg) ||
        Objects.isNullOrEmpty(changeSeatMsgTitle))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mobileLink));
            startActivityForResult(intent, REQUEST_MOBILE_WEB);
        }

    }

    private void sendUserToMobileSite(String errorMsg) {
        sendUserToAACom();
    }

    /**
     * Opens the configured change-seat web link with firstName, lastName and recordLocator query
     * parameters appended, each only when that value is non-null, so the page can be prefilled.
     * Without a configured link an error dialog appears and, once dismissed, the screen finishes
     * with result code 2.
     */
    private void sendUserToAACom() {
        final MobileLinkHolder mobileLink = getMobileLinkHolder(MobileLink.CHANGE_SEAT);
        if (mobileLink != null && mobileLink.getStringValue() != null) {
            final Uri uri = Uri.parse(mobileLink.getStringValue());

            final Uri.Builder uriBuilder = uri.buildUpon();

            if (mFirstName != null) {
                uriBuilder.appendQueryParameter("firstName", mFirstName);
            }

            if (mLastName != null) {
                uriBuilder.appendQueryParameter("lastName", mLastName);
            }

            if (mRecordLocator != null) {
                uriBuilder.appendQueryParameter("recordLocator", mRecordLocator);
            }

            String urlWithInfoPrefilled = uriBuilder.build().toString();
            DebugLog.d(TAG, "sending user to mobile web to change seats. mobileUrl with parameters is : %s", urlWithInfoPrefilled);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlWithInfoPrefilled));
            startActivityForResult(intent, REQUEST_MOBILE_WEB);
        } else {
            final AAError error = new AAError(getString(R.string.error_accessing_mobile_site));

            showPseudoModalDialog(error.getTitle(), error.getMessage(), new Runnable() {
                @Override
                public void run() {
                    ChangeSeatActivity.this.setResult(2);
                    ChangeSeatActivity.this.finish();
                }
            });
        }
    }

    /**
     * Common exit for most setup failures: dismisses the spinner and shows the generic seat map
     * error, which finishes with result code 2 through the error handler.
     */
    private void onErrorViewingSeats() {
        dismissSpinner();
        final AAError aaError = new AAError(getString(R.string.msg_no_159));
        mSeatsErrorResponse.showErrorAndFinish(aaError);
    }

    /**
     * Used when the segment that had focus no longer has an inventory; shows its own title and
     * message and finishes the same way as the generic error.
     */
    private void onErrorMissingSeatMap() {
        dismissSpinner();
        final AAError aaError = new AAError(getString(R.string.msg_no_160_title), getString(R.string.msg_no_160));
        mSeatsErrorResponse.showErrorAndFinish(aaError);
    }

    /**
     * Confirms the selected traveler's highlighted seat. It returns true when there is no draw
     * state, or when a non-exit seat was confirmed and the traveler's tab icon was recolored with
     * the seat's color. It returns false when there is no purchase or when an exit-row seat needs
     * the disclaimer dialog first; the caller then does not advance, so the dialog's Agree handler
     * confirms and advances on its own.
     */
    private boolean confirmHighlightedSeatAndHandleExitSeat() {
        boolean confirmedSeat = true;
        final TravelerDrawState drawState = getSelectedTravelerInventory();

        if (drawState != null) {
            confirmedSeat = false;
            final TravelerInventory inventory = drawState.mInventory;
            final SeatPurchase seatPurchase = drawState.getSeatPurchase();

            if (seatPurchase != null) {
                final String seatId = seatPurchase.getHighlightedSeatId();
                final SeatFulfillment.FulfillmentEntry fulfillmentEntry = inventory.getFulfillmentEntryForSeatId(seatId);
                final Seat seat = inventory.getSeat(seatId);
                // A seat id with no reservation seat gives an empty fulfillment key rather than
                // null.
                String fulfillmentKey = (seat != null) ? seat.getImageKey() : "";
                if (!mSeatMap.isExitSeat(seatId)) {
                    seatPurchase.confirmSelection(seatId, fulfillmentEntry, fulfillmentKey);
                    SeatInfo seatInfo = getConfirmedSeatSelectionRectForTraveler(drawState);
                    int seatColor = drawState.getImageColorForSeat(seatInfo);
                    // Tab icons are numbered from 1, so the traveler at index 0 shows 1.
                    SeatmapPassengerDrawable passengerDrawable = new SeatmapPassengerDrawable(this, mSelectedTravelerIndex + 1, seatColor, false);
                    final View tabView = mSeatmapHeaderPassengerTabLayout.getChildAt(mSelectedTravelerIndex);
                    if (tabView instanceof TextView) {
                        final TextView tabTextView = (TextView) tabView;
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(passengerDrawable, null, null, null);
                    }
                    confirmedSeat = true;
                } else {
                    // Disagree only dismisses the dialog, leaving the seat highlighted and
                    // unconfirmed.
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.Theme_American_AlertDialog);
                    dialogBuilder.setTitle(R.string.emergency_exit_seat_requirements);
                    dialogBuilder.setMessage(mSeatInventories.getExitRowDisclaimer());
                    final String fulfillmentKeyFinal = fulfillmentKey;
                    dialogBuilder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            seatPurchase.confirmSelection(seatId, fulfillmentEntry, fulfillmentKeyFinal);
                            SeatInfo seatInfo = getConfirmedSeatSelectionRectForTraveler(drawState);
                            int seatColor = drawState.getImageColorForSeat(seatInfo);
                            SeatmapPassengerDrawable passengerDrawable = new SeatmapPassengerDrawable(getApplicationContext(), mSelectedTravelerIndex + 1, seatColor, false);
                            final View tabView = mSeatmapHeaderPassengerTabLayout.getChildAt(mSelectedTravelerIndex);
                            if (tabView instanceof TextView) {
                                final TextView tabTextView = (TextView) tabView;
                                tabTextView.setCompoundDrawablesWithIntrinsicBounds(passengerDrawable, null, null, null);
                            }
                            // Same progression as autoProgressThroughSeatSelections: go to the
                            // next traveler when there is one, otherwise clear the highlight,
                            // redraw and lower the details shelf.
                            if (incrementTravelerIndexes()) {
                                autoProgressTravelerChange();
                            } else {
                                resetHighlightedSeat(false);
                                updateSeatmapsForSelectedPassengerAndSegment();
                                mSeatMapLayout.animateSeatDetailsViewDown();
                            }
                        }
                    });
                    dialogBuilder.setNegativeButton(R.string.disagree, null);
                    dialogBuilder.show();
                }
            }

        }
        return confirmedSeat;
    }

    /**
     * Sends the purchases to the review screen under the key that onActivityResult reads back.
     */
    protected void doReview() {
        // The auto progress flow ends when moving on to the review screen (ChangeSeatPurchaseActivity).
        startedAutoProgressFlow = false;
        Intent intent = new Intent(this, ChangeSeatPurchaseActivity.class);
        intent.putExtra("com.aa.android.seatpurchase.purchases", mSeatPurchases);
        startActivityForResult(intent, REQUEST_REVIEW_SEATS);
    }

    /**
     * Opens the legend as a fragment built from the selected traveler's inventory; before a draw
     * state exists the tap does nothing.
     */
    protected void showLegend() {
        DebugLog.v(TAG, "tapped legend button");

        final TravelerDrawState drawState = getSelectedTravelerInventory();
        if (drawState != null) {
            AAnalytics.trackState(this, R.string.screen_seatsLegend);
            ChangeSeatLegendFragment frag = ChangeSeatLegendFragment.newInstance(drawState.mInventory.getLegendEntries());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(frag, "legend").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        }
    }

    /**
     * Moves to the next traveler unless the last one is already selected, and reports whether it
     * moved. Example: with 3 travelers, index 1 becomes 2 and returns true; index 2 stays and
     * returns false.
     */
    private boolean incrementTravelerIndexes() {
        boolean returnVal = false;
        if (mSelectedTravelerIndex < mTravelers.size() - 1) {
            mSelectedTravelerIndex++;
            returnVal = true;
        }
        return returnVal;
    }

    /**
     * Confirms the highlighted seat and moves on to the next traveler, if there is one.
     */
    private void autoProgressThroughSeatSelections() {
        // Only records the start of the flow for saved state; doReview clears it again.
        if (startedAutoProgressFlow == false) {
            startedAutoProgressFlow = true;
        }

        // Only an immediate confirmation advances here; an exit seat returns false and leaves
        // advancing to the disclaimer's Agree button.
        boolean continueWithChange = confirmHighlightedSeatAndHandleExitSeat();
        if (continueWithChange) {
            if (incrementTravelerIndexes()) {
                autoProgressTravelerChange();
            } else {
                updateSeatmapsForSelectedPassengerAndSegment();
                resetHighlightedSeat(false);
                mSeatMapLayout.animateSeatDetailsViewDown();
            }
        }
    }

    /**
     * Shows the selected segment's airports and labels the cart button Continue on the last
     * segment and Next flight on earlier ones; a null or non-operating segment leaves header and
     * button unchanged.
     */
    private void updateSeatmapText() {
        final SegmentData data = mSegments.get(mSelectedSegmentIndex); // Get the
        // data
        if (data != null && !data.isNonOperating()) {
            mSeatmapHeaderOriginTextView.setText(data.getOriginAirportCode());
            mSeatmapHeaderDestinationTextView.setText(data.getDestinationAirportCode());

            if (isLastSegment()) {
                mKartCheckoutButton.setText(getString(R.string.continue_msg));
            } else {
                mKartCheckoutButton.setText(getString(R.string.next_flight));
            }
        }
    }

    private void incrementSelectedSegmentIndex() {
        mSelectedSegmentIndex++;
    }

    /**
     * lastSegmentIndex comes from setupButtons, so this compares against the trimmed list size at
     * that time; the boxed index is unboxed for the comparison.
     */
    private boolean isLastSegment() {
        return mSelectedSegmentIndex == lastSegmentIndex;
    }

    /**
     * Switches the screen to the traveler at mSelectedTravelerIndex: clears that traveler's
     * highlight, marks and scrolls to its tab, redraws the map and lowers the details shelf.
     */
    private void autoProgressTravelerChange() {
        resetHighlightedSeat(false);
        updateSelectedPassenger(mSeatmapHeaderPassengerTabLayout.getChildAt(mSelectedTravelerIndex));
        updateSeatmapsForSelectedPassengerAndSegment();
        mSeatMapLayout.animateSeatDetailsViewDown();
    }

    /**
     * Marks the given tab as selected, deselecting the previous one, and scrolls the tab strip to
     * it. The tab's plain tag holds its traveler index and also becomes mSelectedTravelerIndex.
     * Index 0 scrolls to the scroll view's left offset; any other tab scrolls to its x minus
     * tabPadding, e.g. a tab at 400 px with a 16 px padding scrolls to 384. The scroll is posted
     * so it runs after pending layout.
     */
    private void updateSelectedPassenger(View child) {
        if (currentlySelectedPassengerTab != null) {
            currentlySelectedPassengerTab.setSelected(false);
        }

        currentlySelectedPassengerTab = child;
        currentlySelectedPassengerTab.setSelected(true);

        int scrollViewScrollX = 0;
        if (child.getTag() != null) {
            scrollViewScrollX = (Integer) child.getTag();
            mSelectedTravelerIndex = scrollViewScrollX;
        }
        if (scrollViewScrollX == 0) {
            scrollViewScrollX = mSeatmapHeaderPassengerTabsScrollview.getLeft();
        } else {
            scrollViewScrollX = (int) child.getX() - tabPadding;
        }

        final int x = scrollViewScrollX;
        mSeatmapHeaderPassengerTabsScrollview.post(new Runnable() {
            @Override
            public void run() {
                mSeatmapHeaderPassengerTabsScrollview.smoothScrollTo(x, 0);
            }
        });
    }

    /**
     * Wires the details shelf, the cart button and the passenger tabs, then shows the current
     * selection. It runs again every time setup finishes after the review screen, so tabs are
     * created only while the tab strip is empty; later runs reuse them and only reapply the
     * selection.
     */
    private void setupButtons() {
        // Taken from the trimmed segment list; isLastSegment compares against it.
        lastSegmentIndex = mSegments.size() - 1;

        updateSeatmapText();

        mSeatMapLayout.animateKartViewUp();

        // Set next button
        mHighlightedSeatSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleSeatSelect later replaces this listener for each tapped seat, either with
                // this same action or with seat removal.
                autoProgressThroughSeatSelections();
            }
        });

        // region Set close X button on highlighted seat details bar
        mHighlightedSeatCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHighlightedSeat(false);
                mSeatMapLayout.animateSeatDetailsViewDown();
            }
        });

        // The close icon is tinted with the primary color.
        final Drawable closeDrawable = ViewUtils.getTintedDrawable(this, R.drawable.ic_close_white, R.color.primary);
        mHighlightedSeatCloseButton.setImageDrawable(closeDrawable);
        // endregion setup x button.

        // region Set continue button
        mKartCheckoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check if there are more segments to display seats for
                if (mSelectedSegmentIndex < mSegments.size() - 1) {
                    // Moving to the next flight restarts at the first traveler and recolors every
                    // tab icon with that traveler's confirmed seat on the new flight; a traveler
                    // without a draw state gets color 0.
                    incrementSelectedSegmentIndex();

                    // set the selected traveler back to the first traveler (index 0)
                    mSelectedTravelerIndex = 0;

                    // update the passenger tab loop!
                    for (int x = 0; x < mSeatmapHeaderPassengerTabLayout.getChildCount(); x++) {
                        TravelerDrawState drawState = getTravelerInventoryByIndex(x);
                        SeatInfo info = getConfirmedSeatSelectionRectForTraveler(drawState);

                        int seatColor = 0;
                        if (drawState != null) {
                            seatColor = drawState.getImageColorForSeat(info);
                        }

                        SeatmapPassengerDrawable passengerDrawable = new SeatmapPassengerDrawable(getApplicationContext(), x + 1, seatColor, false);
                        final View tabView = mSeatmapHeaderPassengerTabLayout.getChildAt(x);
                        if (tabView instanceof TextView) {
                            final TextView tabTextView = (TextView) tabView;
                            tabTextView.setCompoundDrawablesWithIntrinsicBounds(passengerDrawable, null, null, null);
                        }
                    }

                    // Applies traveler 0 to the tabs, the map and the shelf.
                    autoProgressTravelerChange();
                } else {
                    // On the last flight the same button opens the review screen.
                    doReview();
                }
            }
        });
        // endregion set continue button.

        // region Set starting seatmap text
        mSeatmapHeaderOriginTextView.setText(mSegments.get(0).getOriginAirportCode());
        // The header starts on the first segment; the refresh at the end of this method shows the
        // selected segment instead when it is operating.
        mSeatmapHeaderDestinationTextView.setText(mSegments.get(0).getDestinationAirportCode());
        // endregion set starting seatmap text.

        // region setup seatmap pax tabs.

        final View.OnClickListener tabClickListener = new View.OnClickListener() {
            // Selecting a tab switches traveler, redraws, clears that traveler's highlight and
            // then reselects its confirmed seat on the map so the shelf shows it. When the
            // traveler has no confirmed seat, or the confirmed id has no seat on this map, the
            // shelf is lowered instead.
            @Override
            public void onClick(View v) {
                updateSelectedPassenger(v);
                updateSeatmapsForSelectedPassengerAndSegment();

                TravelerDrawState drawState = getSelectedTravelerInventory();
                resetHighlightedSeat(false);

                if (drawState != null) {

                    String confirmedSeatId = Objects.nullToEmpty(drawState.getSeatPurchase().getConfirmedSeatSelection());
                    boolean needToDismissKefka = true;

                    if (!confirmedSeatId.isEmpty()) {
                        SeatInfo confirmedSeatRect = (SeatInfo) drawState.mDrawState.getSeatInfo(confirmedSeatId);
                        if (confirmedSeatRect == null) {
                            needToDismissKefka = true;
                        } else {
                            needToDismissKefka = false;
                            drawState.mDrawState.select(confirmedSeatRect);
                            confirmedSeatRect.update();
                        }
                    }

                    // Without a confirmed seat to select, hide the seat details.
                    if (needToDismissKefka) {
                        resetHighlightedSeat(false);
                        mSeatMapLayout.animateSeatDetailsViewDown();
                    }
                }
            }
        };

        // For up to 2 travelers, stretch the tabs over the whole header

        if (mSeatmapHeaderPassengerTabLayout.getChildCount() == 0) {
            // With at most two travelers the strip fills the header and each tab gets weight 1 and
            // width 0, splitting the width equally; with more travelers tabs keep their natural
            // widths inside the horizontal scroll view.
            FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            if (mTravelers.size() <= 2) {
                mSeatmapHeaderPassengerTabLayout.setLayoutParams(newParams); // update layout and align clear right
            }

            int index = 0;
            for (final TravelerData data : mTravelers) {
                final TextView tabTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_seatmap_tab, mSeatmapHeaderPassengerTabLayout, false);
                // The keyed tag pax_0, pax_1 and so on names each tab for Espresso lookups; it is
                // separate from the plain index tag set below, which updateSelectedPassenger
                // reads.
                tabTextView.setTag(R.id.espresso, "pax_" + index);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabTextView.getLayoutParams();

                if (mTravelers.size() <= 2) {
                    params.weight = 1;
                    params.width = 0; // Set to 0 to align correctly with weight.
                }

                String tabText = formatPassengerNameForTabView(data.getFirstName(), data.getLastName());
                // Tab icons show each traveler's confirmed seat color; the draw states exist here
                // because setSegmentStates runs before this method.
                TravelerDrawState drawState = getTravelerInventoryByIndex(index);
                SeatInfo seatInfo = getConfirmedSeatSelectionRectForTraveler(drawState);

                int seatColor = 0;
                if (drawState != null) {
                    seatColor = drawState.getImageColorForSeat(seatInfo);
                }

                SeatmapPassengerDrawable passengerDrawable = new SeatmapPassengerDrawable(this, index + 1, seatColor, false);
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(passengerDrawable, null, null, null);
                tabTextView.setText(tabText);
                tabTextView.setOnClickListener(tabClickListener);

                // The plain tag is the traveler index, matching the tab's position in the strip.
                tabTextView.setTag(index);
                mSeatmapHeaderPassengerTabLayout.addView(tabTextView, params);
                index++;
            }
        }

        // endregion Setup passenger tabs
        // Call here so everything actually is set up and showing correctly
        // after setupButtons() called on onActivityResult();
        updateSelectedPassenger(mSeatmapHeaderPassengerTabLayout.getChildAt(mSelectedTravelerIndex));
        // Redraws header text, map and cart total for the current segment and traveler.
        updateSeatmapsForSelectedPassengerAndSegment();
    }

    /**
     * Refreshes header, map and cart total for the current selection; a non-operating segment is
     * skipped, while a null entry still refreshes.
     */
    private void updateSeatmapsForSelectedPassengerAndSegment() {
        SegmentData data = mSegments.get(mSelectedSegmentIndex);
        if (data == null || !data.isNonOperating()) {
            updateSeatmapText();
            displaySeatMap();
            updateCartTotal();
        }
    }

    /**
     * Any return from the mobile web ends this screen with RESULT_MOBILE_WEB. From the review
     * screen, codes 1 and 2 are passed to the caller with the review's data and finish; 3 and 4
     * return to the map, 3 also jumping to the segment and traveler the review names; 5 opens the
     * change-seat website; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent viewReviewSeatPurchaseIntent) {
        DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, viewReviewSeatPurchaseIntent);
        switch (requestCode) {
            case REQUEST_MOBILE_WEB:
                setResult(RESULT_MOBILE_WEB, new Intent());
                finish();
                break;
            case REQUEST_REVIEW_SEATS:
                switch (resultCode) {
                    case 1:
                        setResult(1, viewReviewSeatPurchaseIntent);
                        finish();
                        break;
                    case 2:
                        setResult(2, viewReviewSeatPurchaseIntent);
                        finish();
                        break;
                    case 3:
                    case 4:
                        // Without extras, codes 3 and 4 leave the map as it was.
                        Bundle extras = viewReviewSeatPurchaseIntent.getExtras();
                        if (extras != null) {
                            // If any changes were made, take over the returned seat purchases
                            if (extras.getBoolean("com.aa.android.seatpurchase.made_any_changes")) {
                                SeatPurchases seatPurchases = extras.getParcelable("com.aa.android.seatpurchase.purchases");
                                if (seatPurchases != null) {
                                    mSeatPurchases = seatPurchases;
                                }
                            }

                            // Held in an AtomicBoolean so the delayed Runnable can read it; it
                            // becomes true only on the path that does not refetch inventories.
                            final AtomicBoolean isInventoryRefreshRequired = new AtomicBoolean(false);

                            if (resultCode == 3) {
                                mSelectedSegmentIndex = extras.getInt("com.aa.android.seatpurchase.purchaseindex");
                                mSelectedTravelerIndex = extras.getInt("com.aa.android.seatpurchase.travelerindex");
                            }

                            // Refresh the inventories if the review screen asks for it.
                            if (extras.getBoolean("com.aa.android.seatpurchase.needs_inventory_refresh")) {
                                // refreshSeatInventories clears mIsInitialized, so the
                                // displaySeatMap calls on this path and in the delayed task do
                                // nothing; the map appears when the refetch finishes setup with a
                                // forced display.
                                refreshSeatInventories();
                                View selectedPassengerView = getSelectedPassengerView();

                                if (selectedPassengerView != null) {
                                    updateSelectedPassenger(selectedPassengerView);
                                }

                                updateSeatmapsForSelectedPassengerAndSegment();
                            } else {
                                // update the passenger view on return.
                                View selectedPassengerView = getSelectedPassengerView();

                                if (selectedPassengerView != null) {
                                    updateSelectedPassenger(selectedPassengerView);
                                }

                                updateSeatmapsForSelectedPassengerAndSegment();
                                // Without a refetch the map is drawn now and again after the
                                // delay.
                                isInventoryRefreshRequired.set(true);
                            }

                            // Get the resources, if we don't have them yet.
                            if (ResourceSetsApi.getFromMemCache() == null) {
                                showSpinner();
                                ResourceSetsApi.create(getApplicationContext()).withStore(getApplicationContext())
                                    .execute(mSpicy, new ResponseListener<ResourceSets>() {
                                        @Override
                                        public void onSuccess(ResourceSets data) {
                                            dismissSpinner();
                                            mResourceSet = data;
                                            updateSeatImages(true);
                                        }

                                        @Override
                                        public void onError(AAError.ErrorType errorType, String title, String message, String key, String copyType, String requestId) {
                                            dismissSpinner();
                                            onErrorViewingSeats();
                                        }
                                    });
                            } else {
                                mResourceSet = ResourceSetsApi.getFromMemCache();
                                updateSeatImages(true);
                            }

                            // Update the seat map and details after a short delay
                            AAExecutors.MAIN_HANDLER.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        updateCartTotal();
                                        mSeatMapLayout.animateSeatDetailsViewDown();
                                        if (isInventoryRefreshRequired.get()) {
                                            displaySeatMap();
                                        }
                                    }
                                }
                            }, 550L);
                        }

                        break;
                    case 5:
                        sendUserToAACom();
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Gets the tab view of the selected passenger, falling back to the first passenger.
     *
     * @return the tab view, or null if there are no tabs
     */
    private View getSelectedPassengerView() {
        View selectedPassengerView = null;
        if (mSeatmapHeaderPassengerTabLayout.getChildCount() > 0) {
            // get the view that displays the currently selected passenger.
            selectedPassengerView = mSeatmapHeaderPassengerTabLayout.getChildAt(mSelectedTravelerIndex);

            // we could possible be at a state where the this reference is now
            // null if the traveler size has changed.

            if (selectedPassengerView == null) {
                // reset back to the first traveler.
                mSelectedTravelerIndex = 0;
                // getChildAt returns null for an index past the last tab, so the selection falls
                // back to the first traveler.
                selectedPassengerView = mSeatmapHeaderPassengerTabLayout.getChildAt(mSelectedTravelerIndex);
            }
        }
        return selectedPassengerView;
    }

    /**
     * Refreshes the image of every seat that any purchase mentions. For each segment it gathers
     * the confirmed, highlighted, original, last and previously confirmed seat ids of all
     * purchases, then updates the matching SeatInfo on every traveler's draw state, because a
     * seat's image depends on all travelers' purchases. With finishSetup true the draw states,
     * buttons and tabs are rebuilt first.
     */
    private void updateSeatImages(boolean finishSetup) {
        if (finishSetup) {
            setSegmentStatesAndFinishSetup();
        }

        // Get a set of all the seat IDs that have been purchased or selected.
        Set<String> seatIds = new HashSet<>();

        for (SegmentDrawState segment : mSegmentStates) {
            // Cleared per segment so ids from one flight are not looked up on another flight's
            // map.
            seatIds.clear();

            for (SeatPurchase purchase : segment.getSeatPurchases()) {
                seatIds.add(purchase.getConfirmedSeatSelection());
                seatIds.add(purchase.getHighlightedSeatId());
                seatIds.add(purchase.getOriginalSeatSelection());
                seatIds.add(purchase.getLastSeatSelection());
                seatIds.add(purchase.getPreviousConfirmedSeatSelection());
            }

            for (TravelerDrawState traveler : segment.mTravelerStates) {
                SeatDrawState seatDrawState = traveler.mDrawState;

                // Update the image for all of the SeatInfo that is selected or purchased.
                for (String seatId : seatIds) {
                    // A purchase with no seat in one of those roles adds null to the set, which is
                    // skipped here.
                    if (seatId != null) {
                        SeatInfo seatInfo = (SeatInfo) seatDrawState.getSeatInfo(seatId);
                        if (seatInfo != null) {
                            seatInfo.update();
                        }
                    }
                }
            }
        }
    }

    /**
     * Refetches the inventories when the review screen asks for it. Clearing mIsInitialized keeps
     * the spinner up and stops the old map from being redrawn; setup then continues through the
     * aircraft load and ends in a forced display. A null response goes to the mobile site, and
     * errors are handled as in requestInventories, with a login retry of this same refresh.
     */
    private void refreshSeatInventories() {
        showSpinner();
        mIsInitialized = false; // to make sure we show the progress bar instead of just flicking to previous screen.
        SeatInventoriesApi.Args getSeatMapArgs = new SeatInventoriesApi.Args.Builder().setAadvantageNumber(mAadvantageNumber).setFirstName(mFirstName)
            .setLastName(mLastName).setRecordLocator(mRecordLocator).build();
        SeatInventoriesApi.get(mSpicy, getSeatMapArgs, new ResponseListener<SeatInventories>() {

            @Override
            public void onSuccess(SeatInventories data) {

                if (data == null) {
                    sendUserToMobileSite("Seat inventory was null after refreshing");
                } else {
                    mSeatInventories = data;
                    int inventoryCount = mSeatInventories.getInventoryCount();
                    for (SeatPurchases.SegmentSeatPurchases segmentSeatPurchases : mSeatPurchases.getSeatPurchaseSegments()) {
                        List<SeatPurchase> segmentPurchases = segmentSeatPurchases.getPurchases();
                        for (int x = 0; x < segmentPurchases.size(); x++) {
                            SeatPurchase purchase = segmentPurchases.get(x);
                            // A purchase whose changes failed has those failures cleared when the
                            // refreshed inventory lists its confirmed seat as changeable; the
                            // bound check keeps the lookup inside the refreshed inventory count.
                            if (purchase.hasFailedChanges()) {
                                if (x < inventoryCount) {
                                    TravelerInventory inventory = mSeatInventories.get(x).getTravelerInventory(purchase.getTravelerId());
                                    Seat seat = inventory.getSeat(purchase.getConfirmedSeatSelection());
                                    if (seat != null && seat.isChangeable()) {
                                        purchase.clearFailedChanges();
                                    }
                                }
                            }
                        }
                    }

                    getAircraftListAndFinishSetup();
                }
            }

            @Override
            public void onError(AAError.ErrorType errorType, String title, String message, String key, String copyType, String requestId) {
                DebugLog.e(TAG, "Error getting seat map list: " + message);
                if (errorType == AAError.ErrorType.LOGIN_REQUIRED) {
                    dismissSpinner();
                    showLoginDialog(new Runnable() {
                        @Override
                        public void run() {
                            refreshSeatInventories();
                        }
                    });
                } else {
                    mSeatsErrorResponse.showErrorAndFinish(new AAError(errorType, title, message));
                }
            }
        });
    }

    /**
     * Clears the highlighted seat of the selected traveler.
     */
    private void resetHighlightedSeat(boolean forExitSeat) {
        resetHighlightedSeat(getSelectedTravelerInventory(), forExitSeat);
    }


    /**
     * Clears the highlighted seat of the given traveler.
     */
    private void resetHighlightedSeat(TravelerDrawState drawState, boolean forExitSeat) {
        // Clears the purchase's highlighted id before calling unselectCurrent, then updates the
        // old highlighted seat so it redraws without the highlight; the id is read first because
        // the purchase no longer holds it afterwards. The cart total is recomputed last, and a
        // null draw state or purchase does nothing.
        if (drawState != null) {
            SeatPurchase seatPurchase = drawState.getSeatPurchase();
            if (seatPurchase != null) {
                String seatId = seatPurchase.getHighlightedSeatId();
                seatPurchase.setHighlightedSeatId(null);
                drawState.mDrawState.unselectCurrent(forExitSeat);

                // Update to the new state. We need to update the old highlighted seat.
                SeatInfo seatInfo = (SeatInfo) drawState.mDrawState.getSeatInfo(seatId);
                if (seatInfo != null) {
                    seatInfo.update();
                }

                updateCartTotal();
            }
        }
    }

    /**
     * Shows the purchases' rounded total, or "$0 USD" when the total is null; before purchases
     * exist the label is not touched.
     */
    private void updateCartTotal() {
        String total = "$0 USD";
        if (mSeatPurchases != null) {
            final MoneyWrapper totalAmount = mSeatPurchases.getTotalAmount();
            total = totalAmount != null ? totalAmount.toRoundedString() : total;
            mKartTotalPriceTextView.setText(getString(R.string.seat_total_colon_w_value, total));
        }
    }

    /**
     * Called by each traveler's select listener. Tapping a seat confirmed for another traveler
     * first switches to that traveler; if the active draw state changes, the seat is selected on
     * the new traveler's map and the method returns. Otherwise the seat becomes the highlight, the
     * previously selected seat and the purchase's last selection are deselected and redrawn, and
     * the details shelf is filled. An unselect clears the highlight and lowers the shelf.
     */
    private void handleSeatTap(final TravelerDrawState drawState, final SeatInfo seatInfo, final SeatInfo conditionalSeatInfo, final boolean isSelected) {

        @Nullable
        final SeatPurchase seatPurchase = drawState.getSeatPurchase();
        DebugLog.d(TAG, seatPurchase == null ? "SeatPurchase is null" : "SeatPurchase is not null");

        if (isSelected) {

            if (isAssignedToDifferentPassenger(seatInfo.getSeat())) {
                updateTravelerIndexWhenCurrentAssignedSeatIsSelected(seatInfo.getSeat());
                TravelerDrawState selectedTravelerInventory = getSelectedTravelerInventory();
                // A reference comparison between the tapped draw state and the draw state of the
                // traveler just selected.
                boolean needsSeatMapRefresh = !(drawState == selectedTravelerInventory);

                if (needsSeatMapRefresh) {
                    resetHighlightedSeat(false);
                    SeatInfo newSeatInfo = (SeatInfo) selectedTravelerInventory.mDrawState.getSeatInfo(seatInfo.seatId);
                    selectedTravelerInventory.mDrawState.select(newSeatInfo);
                    newSeatInfo.update();
                    return;
                }
            }

            String oldHighlightSeatId = null;
            DebugLog.d(TAG, "handleSeatTap(): isSelected = true");
            if (seatPurchase != null) {
                seatPurchase.setHighlightedSeatId(seatInfo.seatId);
                // The purchase's last seat selection is the seat to deselect below, read right
                // after the new highlight is stored.
                oldHighlightSeatId = seatPurchase.getLastSeatSelection();
            }

            seatInfo.update();

            if (conditionalSeatInfo != null) {
                DebugLog.d(TAG, "Old is not null");
                conditionalSeatInfo.setSelected(false);
                conditionalSeatInfo.update();
            }

            if (oldHighlightSeatId != null) {
                SeatInfo oldHighlightSeatInfo = (SeatInfo) drawState.mDrawState.getSeatInfo(oldHighlightSeatId);
                if (oldHighlightSeatInfo != null) {
                    oldHighlightSeatInfo.setSelected(false);
                    oldHighlightSeatInfo.update();
                }
            }

            handleSeatSelect(drawState, seatInfo);
        } else {
            DebugLog.d(TAG, "handleSeatTap(): isSelected = false");
            resetHighlightedSeat(false);
            mSeatMapLayout.animateSeatDetailsViewDown();
        }

        updateCartTotal();
    }

    /**
     * Fills the details shelf for the tapped seat with color, seat number, cabin, popup text,
     * price and features, then raises the shelf and scrolls to the seat. Positions without a
     * reservation seat leave the shelf as it was.
     */
    private void handleSeatSelect(TravelerDrawState drawState, final SeatInfo seatInfo) {
        DebugLog.d(TAG, "handleSeatSelect");
        // Update UI with seat info.
        mHighlightedSeatSecondaryDetail.setVisibility(View.GONE);

        Seat selectedSeat = seatInfo.getSeat();
        if (selectedSeat != null) {
            final String selectedSeatId = seatInfo.seatId;
            updateShelfColors(drawState.getImageColorForSeat(seatInfo));
            mHighlightedSeatIdTextView.setText(String.format(getString(R.string.seat_w_value), selectedSeatId));
            mHighlightedSeatCabinClassTextView.setText(selectedSeat.getCabinClassType());
            mHighlightedSeatPopupTextView.setText(selectedSeat.getPopupText());

            // Show the select button depending on if the user can select the
            // seat or not.
            if (isChangeable(selectedSeat)) {
                mHighlightedSeatSelectButton.setVisibility(View.VISIBLE);
            } else {
                mHighlightedSeatSelectButton.setVisibility(View.INVISIBLE);
            }

            // The currency suffix is dropped and a dollar sign prefixed, e.g. "25.00 USD" becomes
            // "$25.00"; a price starting with "0.00" shows nothing, and an empty price stays
            // empty.
            String totalPriceString = selectedSeat.getTotalPriceString();
            totalPriceString = totalPriceString.replace("USD", "").trim();

            StringBuilder priceSB = new StringBuilder(totalPriceString);
            if(priceSB.toString().startsWith("0.00")) {
                mHighlightedSeatPriceView.setText("");
            } else {

                if (priceSB.length() > 0) {
                    priceSB.insert(0, '$');
                }

                mHighlightedSeatPriceView.setText(priceSB);
            }

            // getImageKeyForSeat returns a traveler number for a seat any traveler has confirmed.
            // Then the shelf shows this draw state's traveler as first name plus last initial,
            // title-cased, so ann and lee give "Ann L."; the seat id takes the price's place and
            // the formatted price moves to the secondary line.
            String imageId = drawState.getImageKeyForSeat(seatInfo);
            // A numeric image key marks a seat that is confirmed for one of the travelers.
            if (NumberUtils.isDigits(imageId)) {
                TravelerData travelerData = drawState.getTraveler();
                String firstName = Objects.nullToEmpty(travelerData.getFirstName());
                String lastName = Objects.nullToEmpty(travelerData.getLastName());
                String name = firstName;
                name = !firstName.isEmpty() && (!lastName.isEmpty() && lastName.length() >= 1)
                        ? firstName + " " + lastName.substring(0, 1) + "."
                        : name;

                if (!name.isEmpty()) {
                    name = WordUtils.capitalizeFully(name);
                    mHighlightedSeatIdTextView.setText(name);
                }

                mHighlightedSeatPriceView.setText(selectedSeatId);
                mHighlightedSeatSecondaryDetail.setVisibility(View.VISIBLE);
                mHighlightedSeatSecondaryDetail.setText(priceSB);
            }

            // Show the remove button depending on if the seat is removable or not.
            if (isRemovable(selectedSeat)) {
                mHighlightedSeatSelectButton.setText(R.string.remove_seat);
                mHighlightedSeatSelectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The purchase is looked up from the indexes at click time, not from the
                        // draw state that was tapped.
                        final SeatPurchase seatPurchase = mSeatPurchases.getSeatPurchaseByIndex(mSelectedSegmentIndex, mSelectedTravelerIndex);

                        if (seatPurchase != null) {
                            seatPurchase.removeChanges();
                            seatInfo.setSelected(false);
                            seatInfo.update();
                            SeatmapPassengerDrawable passengerDrawable = new SeatmapPassengerDrawable(getApplicationContext(), mSelectedTravelerIndex + 1, 0, false);
                            final View tabView = mSeatmapHeaderPassengerTabLayout.getChildAt(mSelectedTravelerIndex);
                            if (tabView instanceof TextView) {
                                final TextView tabTextView = (TextView) tabView;
                                tabTextView.setCompoundDrawablesWithIntrinsicBounds(passengerDrawable, null, null, null);
                            }
                            displaySeatMap();
                            updateCartTotal();
                        }
                        mSeatMapLayout.animateSeatDetailsViewDown();
                    }
                });
            } else {
                mHighlightedSeatSelectButton.setText(R.string.select_seat);

                mHighlightedSeatSelectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoProgressThroughSeatSelections();
                    }
                });
            }

            List<String> seatFeatures = selectedSeat.getSeatFeatures();
            DebugLog.v(TAG, "Seat Features: %s", seatFeatures);

            // Each feature goes on its own line, each followed by a newline.
            SpannableStringBuilder bld = new SpannableStringBuilder();
            if (seatFeatures != null) {
                for (String s : seatFeatures) {
                    bld.append(s).append("\n");
                }
            }

            mHighlightedSeatDescriptionTextView.setText(bld);

            mSeatMapLayout.animateSeatDetailsViewUp();
            mSeatMapLayout.scrollToPoint(seatInfo, false);
        }
    }

    /**
     * Scrolls without zoom to the highlighted seat, or to the confirmed seat when nothing is
     * highlighted; a null target is passed on to the layout as it is.
     */
    private void scrollToHighlightedOrConfirmedSeat() {
        final SeatInfo seatInfo = getHighlightedSeatRect();
        final SeatInfo scrollSeatInfo = seatInfo == null ? getConfirmedSeatSelectionRect() : seatInfo;
        scrollToCenterOfRect(scrollSeatInfo, false);
    }

    /**
     * Considers only the highlighted seat and zooms in on it.
     */
    private void scrollZoomToHighlightedSeat() {
        final SeatInfo seatInfo = getHighlightedSeatRect();
        scrollToCenterOfRect(seatInfo, true);
    }

    private void scrollToCenterOfRect(final DrawInfo drawInfo, boolean zoom) {
        DebugLog.d(TAG, "scrollToCenterOfRect: %s", drawInfo);
        mSeatMapLayout.scrollToPoint(drawInfo, zoom);
    }

    /**
     * Default handling of seat errors for a given activity: each method first dismisses the
     * supplied spinner when there is one and then shows a dialog. The calling activity's result is
     * 2 for errors that end the flow and 5 when the user picks the website.
     */
    public static class DefaultSeatsErrorResponse implements SeatsErrorResponseListener{
        protected AActivity callingActivity;
        protected ProgressDialog spinner;

        public DefaultSeatsErrorResponse(final AActivity callingActivity, final ProgressDialog spinner) {
            this.callingActivity = callingActivity;
            this.spinner = spinner;
        }

        /**
         * closes the spinner (progress dialog) and presents an error to the user with the force of finishing the AActivity
         * @param error the error to present to the user
         */
        public void showErrorAndFinish(@NonNull final AAError error) {
            if (spinner != null) {
                spinner.dismiss();
            }
            // The result is set before the dialog, so the caller receives 2 however the dialog is
            // closed.
            callingActivity.setResult(2, new Intent());
            callingActivity.showDialogAndFinish(error.getTitle(), error.getMessage());
        }

        /**
         * closes the spinner (progress dialog) and presents an error to the user allowing them to continue the checkin process.
         * @param error the error to present to the user
         */
        @Override
        public void showErrorAndContinueCheckin(@NonNull final AAError error) {
            if (spinner != null) {
                spinner.dismiss();
            }

            // Result 2 is set only once the dialog is dismissed, with an intent holding prompt
            // false and continue true.
            callingActivity.showPseudoModalDialog(error.getTitle(), error.getMessage(), new Runnable() {
                @Override
                public void run() {
                    final Intent intent = new Intent();
                    intent.putExtra(EXTRA_RESULT_SHOULD_PROMPT_USER_TO_CONTINUE_CHECKIN, false);
                    callingActivity.setResult(2, intent);
                    intent.putExtra(EXTRA_RESULT_SHOULD_CONTINUE_CHECKIN, true);
                    callingActivity.finish();
                }
            });
        }

        @Override
        public void showErrorAndAskToCheckIn(@NonNull final AAError error) {
            if (spinner != null) {
                spinner.dismiss();
            }
            // Result 2 with prompt false is set before asking; the Yes or No answer is then
            // written into the same intent object just before finishing.
            final Intent intent = new Intent();
            intent.putExtra(EXTRA_RESULT_SHOULD_PROMPT_USER_TO_CONTINUE_CHECKIN, false);
            callingActivity.setResult(2, intent);
            callingActivity.showYesNoDialog(error.getTitle(), error.getMessage(), false, new OnYesNoDialogListener() {
                @Override
                public void onYesClick() {
                    intent.putExtra(EXTRA_RESULT_SHOULD_CONTINUE_CHECKIN, true);
                    callingActivity.finish();
                }

                @Override
                public void onNoClick() {
                    intent.putExtra(EXTRA_RESULT_SHOULD_CONTINUE_CHECKIN, false);
                    callingActivity.finish();
                }
            });
        }

        @Override
        public void showErrorWithOptionToGoToAAWebsite(@NonNull AAError error) {
            if (spinner != null) {
                spinner.dismiss();
            }
            callingActivity.showYesNoDialog(error.getTitle(), error.getMessage(), callingActivity.getString(R.string.btn_txt_go_to_aa_com),
                    callingActivity.getString(R.string.btn_txt_close), false, new OnYesNoDialogListener() {
                        @Override
                        public void onYesClick() {
                            // In this screen's own onActivityResult, code 5 from the review screen
                            // opens the change-seat website.
                            callingActivity.setResult(5);
                            callingActivity.finish();
                        }

                        @Override
                        public void onNoClick() {
                            callingActivity.setResult(2);
                            callingActivity.finish();
                        }
                    });
        }

        @Override
        public void showErrorAndStayOnScreen(@NonNull AAError error) {
            if (spinner !=null) {
                spinner.dismiss();
            }
            // Shows the dialog without any result or finish, so the screen stays open.
            callingActivity.showDialog(error.getTitle(), error.getMessage());
        }
    }

    /**
     * Ways to report a seat error; they differ in whether the screen finishes and in the result
     * the caller receives.
     */
    public interface SeatsErrorResponseListener {
        /**
         * Shows the error and finishes the calling activity.
         * @param error An AAError object describing the error to display
         */
        void showErrorAndFinish(@NonNull  AAError error);

        /**
         * Shows the error; dismissing it finishes the calling activity so check-in can be continued.
         * @param error An AAError object to be displayed.
         */
        void showErrorAndContinueCheckin(@NonNull AAError error);

        /**
         * Shows the error and asks the user whether check-in should be continued.
         * @param error  An AAError object describing the error that has occurred, which will be displayed to the user;
         */
        void showErrorAndAskToCheckIn(@NonNull AAError error);

        /**
         * Shows the error with the option to go to the website or to close.
         * @param error The AAError object describing the error.
         */
        void showErrorWithOptionToGoToAAWebsite(@NonNull AAError error);

        /**
         * Shows the error without finishing the calling activity.
         * @param error The AAError object to display to the user.
         */
        public void showErrorAndStayOnScreen(@NonNull AAError error);
    }


    /**
     * Seat draw state whose per-seat info also carries the traveler's reservation Seat; instances
     * come only from create, which supplies the map-building step.
     */
    public abstract static class SeatState extends SeatDrawState<SeatInfo> {

        private static SeatState create(@NonNull DrawStateGestureParent<DrawInfo> parent, @NonNull Aircraft aircraft, @NonNull SeatMap seatMap, @NonNull ResourceSets resourceSet, @NonNull final TravelerDrawState dataSource) {
            return new SeatState(parent, aircraft, seatMap, resourceSet, dataSource) {
                @Override
                protected Map<String, SeatInfo> createSeatInfo(@NonNull SeatMap seatMap) {
                    final Map<String, SeatInfo> seatInfoMap = new HashMap<>();
                    for (Map.Entry<String, SeatMap.SeatInfo> entry : seatMap.getSeatToInfoMap().entrySet()) {
                        final String seatId = entry.getKey();

                        TravelerInventory inventory = dataSource.mInventory;

                        if (inventory != null) {
                            Seat seat = inventory.getSeat(seatId);
                            DebugLog.d(TAG, "seatId: %s, seat: %s", seatId, seat);
                            final SeatInfo seatInfo = new SeatInfo(seatId, seat, entry.getValue());
                            seatInfoMap.put(seatId, seatInfo);
                        }
                    }
                    return seatInfoMap;
                }
            };
        }

        private SeatState(@NonNull DrawStateGestureParent<DrawInfo> parent, @NonNull Aircraft aircraft, @NonNull SeatMap seatMap, @NonNull ResourceSets resourceSet, @NonNull TravelerDrawState dataSource) {
            super(parent, aircraft, seatMap, resourceSet, dataSource);
        }

        /**
         * Non-static inner class, so every instance belongs to one SeatState. A null seat means
         * the default image key, no color and not selectable.
         */
        public class SeatInfo extends SeatDrawState.SeatInfo {
            /** The underlying seat (reservation) */
            @Nullable
            final Seat seat;

            private SeatInfo(@NonNull String seatId, @Nullable Seat seat, @NonNull SeatMap.SeatInfo seatInfo) {
                super(seatId, seatInfo);
                this.seat = seat;
            }

            @Nullable
            public Seat getSeat() {
                return seat;
            }

            @Override
            public String toString() {
                return "SeatInfo{" + "seatId=" + this.seatId + ", seat=" + seat + '}';
            }
        }
    }

    /**
     * Callable whose network step builds an AircraftList for the given types;
     * getAircraftListAndFinishSetup runs it and receives the list in its listener.
     */
    private static class AircraftCallable extends BaseRestCallable<AircraftList> {

        final Context context;
        final Set<String> aircraftTypes;

        private AircraftCallable(Context context, Set<String> aircraftTypes) {
            super(AircraftList.class);

            this.context = context;
            this.aircraftTypes = aircraftTypes;
        }

        @Override
        protected AircraftList callNetwork() throws Exception {
            return new AircraftList(this.context, this.aircraftTypes);
        }
    }

    /** The aircraft loaded for a set of aircraft types. */
    private static class AircraftList extends ArrayList<Aircraft> {
        public static String getExtraKey() {
            return "com.aa.android.aircraft_list";
        }

        /**
         * Fetches each aircraft type synchronously, one after another, inside AircraftCallable's
         * network step. Failed fetches are skipped, so the list can be shorter than the set of
         * types, and setSegmentStates then finds no aircraft for those inventories.
         */
        private AircraftList(Context context, Set<String> aircraftTypes) {
            super(aircraftTypes.size());
            for (String aircraftType : aircraftTypes) {
                CallableResult<Aircraft> aircraftResult = AircraftApi.create(aircraftType).withStore(context).executeSync();
                if (aircraftResult.isSuccess()) {
                    add(aircraftResult.getData());
                }
            }
        }

        /**
         * Copy used to rebuild the draw states from mAircraftList.
         */
        private AircraftList(ArrayList<Aircraft> aircraftList) {
            super(aircraftList.size());
            addAll(aircraftList);
        }
    }

    /**
     * Binds one traveler on one segment to its seat map drawing. It answers the draw state's
     * questions about image key, highlight, color and selectability from the activity's fields, so
     * its answers follow the current mSeatPurchases, inventories and resource set.
     */
    public class TravelerDrawState implements SeatDrawState.DataSource<SeatState.SeatInfo> {

        private final int mSegmentIndex;

        private final int mTravelerIndex;

        private final TravelerInventory mInventory;

        private final SeatState mDrawState;

        private TravelerDrawState(@NonNull DrawStateGestureParent<DrawInfo> parent, int segmentIndex, int travelerIndex, @NonNull TravelerInventory inventory, @NonNull Aircraft aircraft, @NonNull SeatMap seatMap) {
            mSegmentIndex = segmentIndex;
            mTravelerIndex = travelerIndex;
            mInventory = inventory;
            mDrawState = SeatState.create(parent, aircraft, seatMap, mResourceSet, this);
            // Selects and unselects on this traveler's map go to handleSeatTap with this draw
            // state; draw infos that are not seats are ignored.
            mDrawState.setOnSelectListener(new DrawStateGestureChild.OnSelectListener<DrawInfo>() {
                @Override
                public void onSelect(DrawInfo selected, DrawInfo lastSeatRectSelected) {
                    if (selected instanceof SeatInfo) {
                        handleSeatTap(TravelerDrawState.this, (SeatInfo) selected, (SeatInfo) lastSeatRectSelected, true);
                    }
                }

                @Override
                public void onUnselect(DrawInfo unselected) {
                    if (unselected instanceof SeatInfo) {
                        handleSeatTap(TravelerDrawState.this, (SeatInfo) unselected, null, false);
                    }
                }
            });
        }

        public TravelerData getTraveler() {
            return mTravelers.get(mTravelerIndex);
        }

        public TravelerInventory getInventory() {
            return mInventory;
        }

        public SeatState getSeatState() {
            return mDrawState;
        }

        /**
         * May be null when the purchases hold nothing for this segment and traveler pair.
         */
        @Nullable
        public SeatPurchase getSeatPurchase() {
            return mSeatPurchases.getSeatPurchaseByIndex(mSegmentIndex, mTravelerIndex);
        }

        /**
         * Starts from the seat's own image key, or the inventory's default key for positions with
         * no reservation seat. When the seat exists or any purchase has failed changes, a seat
         * confirmed by a traveler on this segment shows that traveler's number instead: the third
         * traveler, index 2, gives "3". If several purchases confirm the same seat, the last one
         * wins.
         */
        @Override
        public String getImageKeyForSeat(SeatInfo seatInfo) {
            DebugLog.d(TAG, "getImageKeyForSeat: %s", seatInfo);

            String imageKey;
            Seat seat = seatInfo.seat;
            if (seat == null) {
                imageKey = mSeatInventories.getDefaultImageKey();
            } else {
                imageKey = seat.getImageKey();
            }

            if (seat != null || mSeatPurchases.hasFailedChanges()) {
                List<SeatPurchase> purchases = mSeatPurchases.getSeatPurchasesBySegmentIndex(mSegmentIndex);
                final String seatId = seatInfo.seatId;
                for (SeatPurchase seatPurchase : purchases) {
                    if (seatId.equals(seatPurchase.getConfirmedSeatSelection())) {
                        // If the seat is confirmed for a traveler, the icon shows that traveler's number
                        imageKey = String.valueOf(seatPurchase.getTravelerIndex() + 1);
                    }
                }
            }

            return imageKey;
        }

        /**
         * SELECTED when the seat is this traveler's highlight. Otherwise, only while some purchase
         * has failed changes, the first purchase on this segment confirming the seat decides:
         * FAILED if that purchase failed, NONE if not. Without a purchase for this traveler the
         * result is NONE.
         */
        @Override
        public HighlightType getHighlightTypeForSeat(SeatInfo seatInfo) {
            HighlightType highlightType = HighlightType.NONE;
            SeatPurchase filterSeatPurchase = mSeatPurchases.getSeatPurchaseByIndex(mSegmentIndex, mTravelerIndex);

            if (filterSeatPurchase != null) {
                if (seatInfo.seatId.equals(filterSeatPurchase.getHighlightedSeatId())) {
                    highlightType = HighlightType.SELECTED;
                } else if (mSeatPurchases.hasFailedChanges()) {
                    List<SeatPurchase> segmentPurchases = mSeatPurchases.getSeatPurchasesBySegmentIndex(mSegmentIndex);
                    for (SeatPurchase seatPurchase: segmentPurchases) {
                        if (seatInfo.seatId.equals(seatPurchase.getConfirmedSeatSelection())) {
                            if (seatPurchase.hasFailedChanges()) {
                                highlightType = HighlightType.FAILED;
                            }
                            break;
                        }
                    }
                }
            }

            return highlightType;
        }

        /**
         * Only positions with a reservation seat can be selectable, and then the seat decides.
         */
        @Override
        public boolean isSeatSelectable(SeatState.SeatInfo seatInfo) {
            boolean isSelectable = false;
            Seat seat = seatInfo.seat;
            if (seat != null) {
                isSelectable = seat.isSelectable();
            }
            return isSelectable;
        }

        /**
         * Looks up the color for the seat's image key in the resource set; 0 when the SeatInfo,
         * its seat or the key is null, which updateShelfColors treats as the default color.
         */
        @Override
        public int getImageColorForSeat(SeatInfo seatInfo) {
            int imageColor = 0;
            if (seatInfo != null) {
                Seat seat = seatInfo.seat;
                if (seat != null) {
                    String imageKey = seat.getImageKey();
                    if (imageKey != null) {
                        imageColor = mResourceSet.getImageColorForKey(imageKey);
                    }
                }
            }
            return imageColor;
        }
    }

    /**
     * Holds the draw states of all travelers for one segment. All of them share one gesture parent
     * on mSeatMapView built from the segment's seat map, and the list is fixed at creation in the
     * order of mTravelers, so traveler index i always matches mTravelers.get(i).
     */
    public class SegmentDrawState {

        private final int mSegmentIndex;

        private final DrawStateGestureParent<DrawInfo> mParent;

        private final SeatInventory mInventory;

        private final List<TravelerDrawState> mTravelerStates;

        private SegmentDrawState(int segmentIndex, @NonNull SeatInventory inventory, @NonNull Aircraft aircraft, @NonNull SeatMap seatMap) {
            mSegmentIndex = segmentIndex;
            mParent = new DrawStateGestureParent<>(mSeatMapView, seatMap);
            mInventory = inventory;

            List<TravelerDrawState> travelerStates = new ArrayList<>(mTravelers.size());
            for (int i = 0; i < mTravelers.size(); i++) {
                final TravelerData traveler = mTravelers.get(i);
                // The traveler's inventory is found by traveler ID, not by position.
                final TravelerInventory travelerInventory = inventory.getTravelerInventory(traveler.getTravelerID());
                travelerStates.add(i, new TravelerDrawState(mParent, segmentIndex, i, travelerInventory, aircraft, seatMap));
            }

            mTravelerStates = Collections.unmodifiableList(travelerStates);
        }

        public SegmentData getSegment() {
            return mSegments.get(mSegmentIndex);
        }

        public SeatInventory getInventory() {
            return mInventory;
        }

        /**
         * Read live from mSeatPurchases on each call.
         */
        public List<SeatPurchase> getSeatPurchases() {
            return mSeatPurchases.getSeatPurchasesBySegmentIndex(mSegmentIndex);
        }

        public List<TravelerDrawState> getTravelerStates() {
            return mTravelerStates;
        }

        public TravelerDrawState getTravelerState(int travelerIndex) {
            return mTravelerStates.get(travelerIndex);
        }
    }

    /**
     * Returns null when the aircraft has no seat map for the given resource set; static with an
     * explicit activity because SegmentDrawState is an inner class and needs an enclosing
     * instance.
     */
    private static SegmentDrawState createSegmentDrawState(@NonNull ChangeSeatActivity activity, int segmentIndex, @NonNull SeatInventory inventory, @NonNull Aircraft aircraft, @NonNull ResourceSets resourceSet) {
        SeatMap seatMap = aircraft.getSeatMap(resourceSet);
        return (seatMap != null) ? activity.new SegmentDrawState(segmentIndex, inventory, aircraft, seatMap) : null;
    }

    /**
     * Colors the price, secondary detail, seat id and shelf top bar with the seat's color; 0 falls
     * back to the dark blue color resource.
     */
    private void updateShelfColors(@ColorInt int seatColor) {

        @ColorInt final int DEFAULT_FEE_COLOR = (ContextCompat.getColor(this, R.color.american_blue_dark));
        @ColorInt final int color = seatColor == 0 ? DEFAULT_FEE_COLOR : seatColor;
        mHighlightedSeatPriceView.setTextColor(color);
        mHighlightedSeatSecondaryDetail.setTextColor(color);
        mHighlightedSeatIdTextView.setTextColor(color);
        mSeatmapShelfTopBar.setBackground(new ColorDrawable(color));
    }

    /**
     * The selected traveler's draw state on the selected segment, or null before segment states
     * exist.
     */
    private TravelerDrawState getSelectedTravelerInventory() {
        return getTravelerInventoryByIndex(mSelectedTravelerIndex);
    }

    /**
     * Null before setup or when the selected index lies beyond the built states.
     */
    private SegmentDrawState getSelectedSeatInventory() {
        // Check that mSegmentStates is set and holds the selected segment.
        return (mSegmentStates != null) && (mSegmentStates.size() > 0) && (mSelectedSegmentIndex < mSegmentStates.size()) ? mSegmentStates
            .get(mSelectedSegmentIndex) : null;
    }

    /**
     * Gets the SeatRect which was selected and confirmed by the user.
     *
     * @return The confirmed seat rect.
     */
    private SeatInfo getConfirmedSeatSelectionRect() {
        return getConfirmedSeatSelectionRectForTraveler(getSelectedTravelerInventory());
    }

    /**
     * Gets the SeatRect which was selected and confirmed by the user.
     *
     * @param drawState The traveler object
     * @return The confirmed seat rect.
     */
    private SeatInfo getConfirmedSeatSelectionRectForTraveler(TravelerDrawState drawState) {

        // Null without a draw state or purchase; otherwise whatever the drawn map holds for the
        // confirmed seat id.
        if (drawState != null) {
            final SeatPurchase seatPurchase = drawState.getSeatPurchase();
            if (seatPurchase != null) {
                String confirmedSeatSelection = seatPurchase.getConfirmedSeatSelection();
                DebugLog.d(TAG, "traveler: %s, confirmedSeat: %s", drawState.getTraveler().getFullName(), confirmedSeatSelection);
                return (SeatInfo) drawState.mDrawState.getSeatInfo(confirmedSeatSelection);
            }
        }


        return null;
    }

    /**
     * Same lookup as for the confirmed seat, using the highlighted seat id of the selected
     * traveler.
     */
    private SeatInfo getHighlightedSeatRect() {
        TravelerDrawState drawState = getSelectedTravelerInventory();
        if (drawState != null) {
            SeatPurchase seatPurchase = drawState.getSeatPurchase();
            if (seatPurchase != null) {
                String highlightedSeatId = seatPurchase.getHighlightedSeatId();
                return (SeatInfo) drawState.mDrawState.getSeatInfo(highlightedSeatId);
            }
        }

        return null;
    }

    /**
     * Looks up the traveler on the selected segment; null before segment states exist, and the
     * index itself is not range-checked here.
     */
    private TravelerDrawState getTravelerInventoryByIndex(int travelerIndex) {
        final SegmentDrawState segmentDrawState = getSelectedSeatInventory();
        return (segmentDrawState != null) ? segmentDrawState.getTravelerState(travelerIndex) : null;
    }

    private TravelerData getSelectedTraveler() {
        return mTravelers.get(mSelectedTravelerIndex);
    }

    /**
     * Null when there is no selected traveler.
     */
    private String getSelectedTravelerId() {
        TravelerData traveler = getSelectedTraveler();
        return traveler != null ? traveler.getTravelerID() : null;
    }

    /**
     * Created once and reused. Cancelling it before the map has first been shown finishes the
     * screen with RESULT_CANCELED; after that a cancel only closes the dialog.
     */
    private ProgressDialog getSpinner() {
        if (mSpinner == null) {
            mSpinner = getSpinner(R.string.loading_seat_map);

            mSpinner.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!mIsInitialized) {
                        ChangeSeatActivity.this.setResult(RESULT_CANCELED);
                        ChangeSeatActivity.this.finish();
                    }
                }
            });
        }
        return mSpinner;
    }

    /**
     * Nothing is shown while the screen is finishing.
     */
    private void showSpinner() {
        if (!isFinishing()) {
            getSpinner().show();
        }
    }

    private void dismissSpinner() {
        if (mSpinner != null) {
            mSpinner.dismiss();
        }
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    /**
     * A changeable seat is still not offered when it is the traveler's current seat on this
     * segment and the traveler's purchase has no seat change yet, so the select button stays
     * hidden for the seat already held.
     */
    private boolean isChangeable(Seat seat) {
        boolean isChangeable = seat.isChangeable();

        if (isChangeable) {
            TravelerInventory travelerInventory = mSeatInventories.get(mSelectedSegmentIndex).getTravelerInventory(getSelectedTravelerId());
            final String seatId = seat.getSeatId();
            final String currentSeatId = travelerInventory.getCurrentSeatId();
            if (seatId.equals(currentSeatId)) {
                SeatPurchase seatPurchase = mSeatPurchases.getSeatPurchaseByIndex(mSelectedSegmentIndex, mSelectedTravelerIndex);
                isChangeable = seatPurchase.hasChangedSeats();
            }
        }

        return isChangeable;
    }

    /**
     * True only when some traveler on this segment has the seat as confirmed selection and the
     * current traveler's purchase has changed seats; the confirming traveler need not be the
     * current one.
     */
    private boolean isRemovable(Seat seat) {
        String seatId = seat.getSeatId();
        boolean removable = false;
        if (seatId != null) {
            List<SeatPurchase> seatPurchases = mSeatPurchases.getSeatPurchasesBySegmentIndex(mSelectedSegmentIndex);
            for (SeatPurchase seatPurchase : seatPurchases) {
                if (seatId.equals(seatPurchase.getConfirmedSeatSelection())) {
                    removable = true;
                    break;
                }
            }

            // A seat is removable IFF current PAX has REVISED their seat.
            if (removable) {
                SeatPurchase seatChange = mSeatPurchases.getSeatPurchaseByIndex(mSelectedSegmentIndex, mSelectedTravelerIndex);
                removable = seatChange.hasChangedSeats();
            }
        }
        return removable;
    }

    /**
     * True when a purchase on this segment confirms the seat and that purchase's traveler differs
     * from the traveler id stored on the seat itself; the first such purchase ends the search.
     */
    private boolean isAssignedToDifferentPassenger(Seat seat) {
        boolean isAssignedToDifferentPax = false;
        final String seatId = seat.getSeatId();
        final String travelerId = seat.getTravelerId();
        List<SeatPurchase> seatPurchases = mSeatPurchases.getSeatPurchasesBySegmentIndex(mSelectedSegmentIndex);
        seatLoop: for (SeatPurchase seatPurchase : seatPurchases) {
            if (seatId.equals(seatPurchase.getConfirmedSeatSelection())) {
                if (!travelerId.equals(seatPurchase.getTravelerId())) {
                    isAssignedToDifferentPax = true;
                    break seatLoop;
                }
            }
        }

        DebugLog.d(TAG, isAssignedToDifferentPax ? "Seat is assigned to another passenger" : "Seat is not assigned to another passenger");

        return isAssignedToDifferentPax;
    }

    /**
     * Finds a purchase on this segment confirming the seat and switches the screen to its
     * traveler: index, tab, map and total. A purchase whose traveler is not in mTravelers is
     * passed over, and the search stops at the first traveler found.
     */
    private void updateTravelerIndexWhenCurrentAssignedSeatIsSelected(Seat seat) {
        String seatId = seat.getSeatId();
        List<SeatPurchase> seatPurchases = mSeatPurchases.getSeatPurchasesBySegmentIndex(mSelectedSegmentIndex);
        seatLoop: for (SeatPurchase seatPurchase : seatPurchases) {
            if (seatId.equals(seatPurchase.getConfirmedSeatSelection())) {
                String travelerId = seatPurchase.getTravelerId();
                boolean foundTraveler = false;
                for (int i = 0; i < mTravelers.size(); i++) {
                    TravelerData data = mTravelers.get(i);
                    if (travelerId.equals(data.getTravelerID())) {
                        foundTraveler = true;
                        mSelectedTravelerIndex = i;
                        updateSelectedPassenger(mSeatmapHeaderPassengerTabLayout.getChildAt(mSelectedTravelerIndex));
                        updateSeatmapsForSelectedPassengerAndSegment();
                        break;
                    }
                }

                if (foundTraveler) {
                    break seatLoop;
                }
            }
        }
    }

    /**
     * Title-cases the first name and appends the last name's first character unchanged plus a
     * period; null names count as empty. Example: ann and lee give "Ann l.", and an empty last
     * name leaves just "Ann".
     */
    public static String formatPassengerNameForTabView(String firstName, String lastName) {
        firstName = Objects.nullToEmpty(firstName);
        lastName = Objects.nullToEmpty(lastName);

        String retName = WordUtils.capitalizeFully(firstName);
        retName = lastName.length() >= 1 ? retName + " " + lastName.substring(0, 1) + "." : retName;

        return retName;
    }

    // region Members

    /**
     * Constant seat map view holding the seat image.
     */
    @SuppressWarnings("unused")
    @Bind(R.id.changeseat_seatmapview)
    SeatDrawView mSeatMapView;
    /**
     * Layout around the map that animates the details shelf and the cart and scrolls or zooms to
     * seats.
     */
    @Bind(R.id.changeseat_seatmaplayout)
    SeatMapLayout mSeatMapLayout;

    @Bind(R.id.main_view)
    LinearLayout mMainView;

    @Bind(R.id.loading_view)
    View mLoadingView;

    @Bind(R.id.seatmapShelfTopBar)
    View mSeatmapShelfTopBar;

    /**
     * Seat map header text view showing the origin airport code.
     */
    @Bind(R.id.seatmapHeaderOrigin)
    TextView mSeatmapHeaderOriginTextView;

    /**
     * Seat map header text view showing the destination airport code.
     */
    @Bind(R.id.seatmapHeaderDestination)
    TextView mSeatmapHeaderDestinationTextView;

    /**
     * Tab strip where child i is traveler i's tab, carrying i as its plain tag.
     */
    @Bind(R.id.seatmapHeaderPassengerTabs)
    LinearLayout mSeatmapHeaderPassengerTabLayout;

    @Bind(R.id.seatmapHeaderPassengerTabsScrollview)
    HorizontalScrollView mSeatmapHeaderPassengerTabsScrollview;

    /**
     * Shows the seat price, or the seat id when the seat is confirmed by a traveler.
     */
    @Bind(R.id.seatmapShelfPrice)
    TextView mHighlightedSeatPriceView;

    /**
     * Constant seat map shelf view holding the details and descriptive name of
     * the selected/highlighted seat.
     */
    @SuppressWarnings("unused")
    @Bind(R.id.changeseat_seatdetails)
    LinearLayout mHighlightedSeatDetailsLayout;

    /**
     * Constant text view holding the highlighted seat id/group.
     */
    @Bind(R.id.seatmapShelfSeatId)
    TextView mHighlightedSeatIdTextView;

    /**
     * Visible only for seats confirmed by a traveler, where it shows the formatted price.
     */
    @Bind(R.id.seatmapSecondaryDetail)
    TextView mHighlightedSeatSecondaryDetail;

    @Bind(R.id.changeseat_select_class)
    TextView mHighlightedSeatCabinClassTextView;

    @Bind(R.id.changeseat_select_seatdescription)
    TextView mHighlightedSeatDescriptionTextView;

    /**
     * Button for selecting or removing the highlighted seat.
     */
    @SuppressWarnings("unused")
    @Bind(R.id.changeseat_select_selectbutton)
    Button mHighlightedSeatSelectButton;

    /**
     * Constant button for resetting the highlighted seat.
     */
    @SuppressWarnings("unused")
    @Bind(R.id.changeseat_select_closebutton)
    ImageButton mHighlightedSeatCloseButton;

    /**
     * Constant view holding the text displaying the total price of all the seat purchases added up.
     */
    @Bind(R.id.changeseat_kart_totalprice)
    AATextView mKartTotalPriceTextView;

    /**
     * Button moving on to the next flight, or to the review of the seat purchases after the last one.
     */
    @SuppressWarnings("unused")
    @Bind(R.id.changeseat_kart_checkout)
    AAButton mKartCheckoutButton;

    /**
     * Constant linear layout view holding the cart view itself. Used to prevent touches from passing through the cart.
     */
    @Bind(R.id.changeseat_kart)
    LinearLayout mKartLayout;

    /**
     * Shows the tapped seat's popup text.
     */
    @SuppressWarnings("unused")
    @Bind(R.id.changeseat_select_seattype)
    AutoMinimizeTextView mHighlightedSeatPopupTextView;

    /**
     * Created on first use by getSpinner.
     */
    private ProgressDialog mSpinner;

    /**
     * Index of the last segment in the trimmed list, set by setupButtons.
     */
    private int lastSegmentIndex;

    /**
     * boolean flag which helps determine if the seat map view should be displayed because the activity has already initialized.
     */
    private boolean mIsInitialized;

    /**
     * One draw state per inventory position, rebuilt on every setup.
     */
    private List<SegmentDrawState> mSegmentStates;

    /**
     * The seat inventories of the flights.
     */
    private SeatInventories mSeatInventories;
    /**
     * Kept across recreation and copied whenever the draw states are rebuilt.
     */
    private ArrayList<Aircraft> mAircraftList;
    /**
     * Seat map currently drawn, read by the exit-row check when a seat is confirmed.
     */
    private SeatMap mSeatMap;
    /**
     * Purchases for every segment and traveler; replaced when the review screen returns changes.
     */
    private SeatPurchases mSeatPurchases;
    /**
     * Assigned in onCreate with this screen's own website handling.
     */
    private DefaultSeatsErrorResponse mSeatsErrorResponse;

    /**
     * Image resources used for seat maps and seat colors.
     */
    private ResourceSets mResourceSet;

    /**
     * Index into mSegments, also used as the position in mSeatInventories and mSegmentStates.
     */
    private Integer mSelectedSegmentIndex;
    private ArrayList<SegmentData> mSegments;

    private int tabPadding;

    /**
     * The tab last marked selected, deselected when another tab is chosen.
     */
    private View currentlySelectedPassengerTab;

    /**
     * The travelers to select seats for.
     */
    private ArrayList<TravelerData> mTravelers;
    /**
     * Used for the eligibility decision in onCreate.
     */
    private FlightData mFlightData;
    /**
     * Index into mTravelers and into the tab strip.
     */
    private Integer mSelectedTravelerIndex;

    /**
     * The AAdvantage number of the logged in user.
     */
    private String mAadvantageNumber;

    /**
     * The first name of the passenger.
     */
    private String mFirstName;

    /**
     * The last name of the passenger.
     */
    private String mLastName;

    /**
     * Record locator or Confirmation number.
     */
    private String mRecordLocator;

    /**
     * The mode this activity runs in, ACTION_CHECKIN or ACTION_RESERVATION.
     */
    private String mAppMode;

    /**
     * Whether to finish right away when there are not enough available seats.
     */
    private boolean mShouldOnlyShowIfEnoughSeats;

    // endregion Members

    // BREAK: CHANGE SEAT ESPRESSO
    // /////////////////////////////////////////////////////////////////////////////

    private static volatile WeakReference<ChangeSeatActivity> sActivityRef = new WeakReference<>(null);

    private static void setCurrentActivity(final @Nullable ChangeSeatActivity activity) {

    }

    /**
     * Returns the instance held by sActivityRef, or null.
     */
    @Nullable
        /* package */ static ChangeSeatActivity currentActivity() {
        return sActivityRef.get();
    }

    /* package */ List<SegmentDrawState> segmentDrawStates() {
        // Package-level access to the draw states and, below, the selected segment index.
        return mSegmentStates;
    }

    /* package */ int currentSegmentIndex() {
        // Unboxes the stored Integer index.
        return mSelectedSegmentIndex;
    }
}
