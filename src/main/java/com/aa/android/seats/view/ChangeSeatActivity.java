/*
 * Runs a seat map screen for changing seats across the flight segments and travelers that
 * ChangeSeatViewModel holds. Setup is a chain of asynchronous steps: fetch seat inventories, check
 * them against the segments, check the aircraft, load resource sets, create seat purchases, fetch
 * the aircraft list, then build one SegmentDrawState per inventory, with a TravelerDrawState per
 * traveler. After that, buttons and passenger tabs are wired and the map is drawn. Seat taps
 * arrive from a TravelerDrawState's draw state and pass through handleSeatTap and
 * handleSeatSelect, which change the view model's SeatPurchase highlights and confirmations. The
 * selected segment and traveler indexes live in the view model and decide which draw state is
 * shown; results from the review screen and the custom tab come back through onActivityResult.
 */
package com.aa.android.seats.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.ChangeSeatLinkInfo;
import com.aa.android.model.seats.FulfillmentEntry;
import com.aa.android.model.seats.LegendEntry;
import com.aa.android.model.seats.Seat;
import com.aa.android.model.seats.SeatInventories;
import com.aa.android.model.seats.SeatInventory;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.model.seats.TravelerInventory;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.api.appconfig.ResourceSetsApi;
import com.aa.android.network.api.callable.BaseRestCallable;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.network.listeners.SimpleRequestListener;
import com.aa.android.seats.databinding.ChangeseatBinding;
import com.aa.android.seats.listener.DefaultSeatsErrorResponse;
import com.aa.android.seats.model.AircraftList;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.aircraft.AircraftCabin;
import com.aa.android.seats.model.enums.NonSeatFilterEnum;
import com.aa.android.seats.model.seatmap.Cabin;
import com.aa.android.seats.viewModel.ChangeSeatViewModel;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.util.ViewUtils;
import com.aa.android.webview.ChromeCustomTabsActivity;
import com.aa.android.widget.DialogProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.text.WordUtils;

import rx.Subscription;

/**
 * Activity that owns the binding, the per-segment draw states and the spinner, while the selection
 * indexes, seat purchases and inventories stay in mViewModel. Most methods run on the main thread
 * from listener callbacks, and many read getSelectedTravelerInventory, so they do nothing until
 * mSegmentStates has been built.
 */
public class ChangeSeatActivity extends AmericanActivity {
    private static final String TAG  = ChangeSeatActivity.class.getSimpleName();
    /**
     * Static weak references read by currentActivity and currentViewModel; because they are weak,
     * they do not keep a destroyed activity or its view model in memory.
     */
    private static volatile WeakReference<ChangeSeatViewModel> sViewModelRef = new WeakReference<>(null);
    private static volatile WeakReference<ChangeSeatActivity> sActivityRef = new WeakReference<>(null);

    /**
     * Eight dp converted to pixels in onCreate. It is subtracted from a tab's x position when the
     * passenger tab strip scrolls, so the selected tab is not flush with the strip's edge.
     */
    private int tabPadding;

    /**
     * False until the first displaySeatMap(true) finds a traveler draw state and hides the loading
     * view. While it is false, displaySeatMap() draws nothing, and cancelling the spinner finishes
     * the activity. refreshSeatInventories sets it back to false.
     */
    private boolean mIsInitialized;
    /**
     * Created in onCreate as a subclass that overrides the option to go to the website, so that
     * dialog dismisses this activity's spinner and routes its yes button through sendUserToAACom.
     */
    private DefaultSeatsErrorResponse mSeatsErrorResponse;
    /**
     * Tab last marked selected by updateSelectedPassenger, kept so the next call can clear its
     * selected state before marking a new tab.
     */
    private View mCurrentlySelectedPassengerTab;
    /**
     * Draw states indexed by segment: position i is built from seat inventory i in
     * setSegmentStates. Null until the aircraft list has arrived, which is why
     * getSelectedSeatInventory checks for null.
     */
    private List<SegmentDrawState> mSegmentStates;
    private ChangeSeatViewModel mViewModel;
    /**
     * Set by finishSetup or by the resource-set branch of onActivityResult. TravelerDrawState
     * reads it both when it builds its draw state and when it looks up seat colors, so it must be
     * set before setSegmentStates runs.
     */
    private ResourceSets mResourceSet;
    /**
     * Created lazily by getSpinner; dismissSpinner checks it for null, so dismissing before the
     * first show does nothing.
     */
    private ProgressDialog     mSpinner;
    private ChangeseatBinding mBinding;
    private View mAppBarTitleView;
    /**
     * Set in setupButtons to the segment count minus one. For example, with three segments it is
     * 2, and isLastSegment is true only when the selected index is 2.
     */
    private int lastSegmentIndex;
    private TextView mSeatmapHeaderOriginTextView;
    private TextView mSeatmapHeaderDestinationTextView;
    /**
     * Holds only the request started by requestInventories; onStop checks it to cancel that
     * request while the screen is hidden.
     */
    private Subscription seatInventoriesSubscription = null;
    /**
     * Set when onStop cancels the first inventory request before it finished, so onStart sends it
     * again.
     */
    private boolean mRestartInventoriesRequest;

    /**
     * Creates the view model and binding, reads the intent into the view model, then either starts
     * loading inventories or routes to one of the ineligible paths.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The view model is obtained and given its dependencies before super.onCreate and before
        // parseExtras fills it from the intent; every later step reads its segments and travelers.
        mViewModel = ViewModelProviders.of(this).get(ChangeSeatViewModel.class);
        ((AApplication) getApplicationContext()).getServiceComponent().inject(mViewModel);
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so the binding's root is the
        // whole screen.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.changeseat, null, false);
        setContentView(mBinding.getRoot());
        tabPadding = AADrawUtils.dpToPx(8, this);
        Bundle extras = getIntent().getExtras();
        // Loads the selected segment, travelers and flow flags from the extras and the intent
        // action; getSelectedSegment and getEligibilityAndMessage below depend on this.
        mViewModel.parseExtras(extras, getIntent().getAction());
        // Brings the loading view above the main view so it covers the screen until the first
        // successful displaySeatMap(true) swaps the two.
        mBinding.loadingView.bringToFront();
        // Error handler given the dialogs and spinner. The override shows a non-cancelable yes/no
        // dialog: yes goes through sendUserToAACom, and no finishes the calling activity with
        // result code 2.
        mSeatsErrorResponse = new DefaultSeatsErrorResponse(this, getDialogs(), getSpinner()) {
            @Override
            public void showErrorWithOptionToGoToAAWebsite(AAError error) {
                ChangeSeatActivity.this.dismissSpinner();
                ChangeSeatActivity.this.getDialogs().showYesNoDialog(error.getTitle(), error.getMessage(), callingActivity.getString(R.string.btn_txt_go_to_aa_com), callingActivity.getString(R.string.btn_txt_close), false, new DialogProvider.OnYesNoDialogListener() {
                    @Override
                    public void onYesClick() {
                        ChangeSeatActivity.this.sendUserToAACom();
                    }

                    @Override
                    public void onNoClick() {
                        callingActivity.setResult(2);
                        callingActivity.finish();
                    }
                });
            }
        };
        // Shows the selected segment's airport codes in the toolbar before inventories load.
        // setupButtons later replaces them with the first segment's codes, and updateSeatmapText
        // with the selected segment's codes.
        SegmentData segment = mViewModel.getSelectedSegment();
        if (segment != null) {
            setAppBarTitleView(segment.getOriginAirportCode(), segment.getDestinationAirportCode());
        }
        // The all-passengers row in the cart is shown only when the view model reports more than
        // one traveler.
        mBinding.changeseatKart.kartAllpax.setVisibility(mViewModel.hasMultiPax() ? View.VISIBLE : View.GONE);
        // Installs touch listeners so taps on the details and cart panels are not passed to the
        // seat map beneath.
        setupTouches();

        // A non-null message takes precedence over the eligibility flag: it is shown and the
        // activity finishes, whatever the flag says.
        Pair<Boolean, String> eligibilityAndMessage = mViewModel.getEligibilityAndMessage();
        boolean eligible = eligibilityAndMessage.first;
        String msg = eligibilityAndMessage.second;
        if (msg != null) {
            // The return stops onCreate here, so no inventory request or mobile-site routing
            // happens for this case.
            getDialogs().showDialogAndFinish(getString(R.string.error), msg);
            return;
        }
        // For an eligible booking, inventories are requested; an ineligible one goes to the AI22
        // dialog in the same-day flow, and otherwise to handleMessageAndSendToMobileSite.
        if (eligible) {
            // Sent only on a fresh launch; an activity recreated from saved state does not send
            // the request from here.
            if (savedInstanceState == null) {
                requestInventories();
            }
        } else if (mViewModel.isSameDayFlightChangeFlow()) {
            onErrorGettingSeatMapDisplayMsgAI22();
        } else {
            handleMessageAndSendToMobileSite();
        }
    }

    /**
     * Resends the first inventory request when onStop cancelled it before it finished. The flag is
     * cleared before the call, so only one resend happens per cancellation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mRestartInventoriesRequest) {
            mRestartInventoriesRequest = false;
            requestInventories();
        }
    }

    /**
     * Cancels the pending first inventory request when the screen is hidden and records that it
     * must be restarted.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending inventory callback so it does not act on an activity that is no longer
        // visible; onStart sends the request again.
        if (seatInventoriesSubscription != null && !seatInventoriesSubscription.isUnsubscribed()) {
            seatInventoriesSubscription.unsubscribe();
            seatInventoriesSubscription = null;
            // The restart flag is set only when a request was still active, so onStart does not
            // fetch inventories that already loaded.
            mRestartInventoriesRequest = true;
        }
    }

    /**
     * Calls setupEspresso after creation, which passes this activity to setCurrentActivity;
     * onDestroy passes null through teardownEspresso.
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

    protected boolean displayDefaultActionItems() {
        return false;
    }

    /**
     * Inflates the legend menu before calling super, then returns true so the menu is shown
     * whatever super returns.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.legend, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * The legend item opens the legend, but the item is still passed to super, so the base class
     * also sees every selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.legend) {
            showLegend();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the clear_coupon_cache event on each resume, not just the first, so it also runs when
     * returning from the review or web screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventsUtils.get().sendAsyncEvent("com.aa.android.event.clear_coupon_cache", null);
        DebugLog.d(TAG, "onResume");
    }

    /**
     * Calls teardownEspresso after super.onDestroy, passing null to setCurrentActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        teardownEspresso();
    }

    /**
     * With pending seat purchase changes, back asks for confirmation: yes finishes with
     * RESULT_CANCELED, and no leaves the screen as it is. Without changes, it cancels and finishes
     * at once.
     */
    @Override
    public void onBackPressed() {
        if (mViewModel.hasSeatPurchasesChange()) {
            getDialogs().showYesNoDialog(getString(com.aa.android.seats.R.string.seat_exit_dialog_message), null, new DialogProvider.OnYesNoDialogListener() {
                @Override
                public void onYesClick() {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                @Override
                public void onNoClick() {}
            });
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Returns the view model's current seat map. displaySeatMap sets it to the shown traveler's
     * map and clears it to null when no draw state exists; createSegmentDrawState also sets it
     * while building.
     */
    public SeatMap getCurrentSeatMap() {
        return mViewModel.getSeatMap();
    }

    /**
     * Both listeners return true for every touch event, so the seat details and cart panels
     * consume taps and drags instead of passing them to the seat map view below.
     */
    private void setupTouches() {
        mBinding.changeseatSeatdetails.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mBinding.changeseatKart.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sends the first inventory request with the spinner showing and keeps the subscription so
     * onStop can cancel it. Success with data goes to validation; a null body, a failure or a
     * login prompt each take their own route below.
     */
    private void requestInventories() {
        showSpinner();
        seatInventoriesSubscription = mViewModel.requestSeatInventories(new RxRequestListener<SeatInventories>() {
            @Override
            public void onSuccess(final SeatInventories inventories) {
                // A null body is not treated as a failure: it goes to AI22 in the same-day flow,
                // and to AI21 otherwise.
                if (inventories != null) {
                    mViewModel.setSeatInventories(inventories);
                    // Validates what the view model holds after setting it, not the raw response
                    // object.
                    validateInventoryAndSetup(mViewModel.getSeatInventories());
                } else {
                    if (mViewModel.isSameDayFlightChangeFlow()) {
                        onErrorGettingSeatMapDisplayMsgAI22();
                    } else {
                        onErrorGettingSeatMapDisplayMsgAI21();
                    }
                }
            }

            @Override
            public void onAARequestFailure(AAError error) {
                AAError.ErrorType errorType = error.getErrorType();
                String errorTitle = error.getTitle();
                String errorMessage = error.getMessage();
                DebugLog.e(TAG, "Error getting seat map list: " + errorMessage);

                if(mViewModel.isSameDayFlightChangeFlow()){
                    // In the same-day flow every request failure shows the AI22 dialog, whatever
                    // the error type.
                    onErrorGettingSeatMapDisplayMsgAI22();
                } else {
                    // Rebuilds the error from its type, title and message and hands it to the
                    // error handler, which shows it and finishes.
                    mSeatsErrorResponse.showErrorAndFinish(new AAError(errorType, errorTitle, errorMessage));
                }
            }

            @Override
            public void onLoginRequired(AAError error) {
                dismissSpinner();
                // The login dialog's runnable calls requestInventories again, so a successful
                // login restarts the whole setup chain with a new spinner and subscription.
                getDialogs().showLoginDialog(new Runnable() {
                    @Override
                    public void run() {
                        requestInventories();
                    }
                });
            }
        });
    }

    /**
     * Checks the response against the booked segments before setup. If the counts differ,
     * unmatched segments are dropped and the previously selected segment must survive. For
     * example, with three segments and two inventories, removeUnmatchedSegments leaves two; if the
     * old selection is now at index 1 and operates, index 1 is selected, and otherwise
     * onErrorMissingSeatMap ends the flow.
     */
    private void validateInventoryAndSetup(final SeatInventories inventories) {
        // If we don't have any inventories, we'll return an error. It may be a data problem
        if (inventories.getInventoryCount() == 0) {
            // The toast comes from DebugLog; onErrorViewingSeats is what shows the error dialog to
            // the user.
            DebugLog.toastLong(this, "data has no inventories. might be an error");
            onErrorViewingSeats();
            return;
        }
        // it's possible that response inventories dont match our existing segments
        if (mViewModel.getNumSegments() != inventories.getInventoryCount()) {
            // Captured before removeUnmatchedSegments changes the segment list, so the search
            // below can find the same segment at its new index.
            SegmentData selectedSegment = mViewModel.getSelectedSegment();
            mViewModel.removeUnmatchedSegments(inventories);

            boolean foundSelectedSegment = false;
            // if we still have our previously selected segment, we preserve it and just use new inventories
            mViewModel.setSelectedSegmentIndex(0);
            for (int i = 0; i < mViewModel.getNumSegments(); i++) {
                final SegmentData segment = mViewModel.getSegment(i);
                // A non-operating copy of the selected segment does not count as a match, and the
                // loop keeps looking.
                if (selectedSegment.equals(segment) && !segment.isNonOperating()) {
                    mViewModel.setSelectedSegmentIndex(i);
                    foundSelectedSegment = true;
                    break;
                }
            }
            // if we didnt find our previously selected segment, we'll display an error
            if (!foundSelectedSegment) {
                // Ends the flow when the previously selected segment no longer matches any
                // returned inventory.
                onErrorMissingSeatMap();
                return;
            }
        }

        // if we have no segments, we cant do anything
        if (mViewModel.getNumSegments() == 0) {
            // Guards the setup below, which builds draw states and reads the selected segment by
            // index.
            DebugLog.toastLong(this, "no segments left to display. might be an error");
            onErrorViewingSeats();
            return;
        }

        // The check runs asynchronously and answers through onResult. Only when every aircraft
        // type is known does the flow go on to the enough-seats test and finishSetup.
        inventories.containsAllAircraft(AASpicyUtils.getSpicy(this), getApplicationContext(), new SeatInventories.ContainsAllAircraftListener() {
            @Override
            public void onResult(boolean containsAllAircraft) {
                if (containsAllAircraft) {
                    // exit with result 1 when only showing with enough seats and there aren't enough available
                    if (mViewModel.shouldOnlyShowIfEnoughSeats() && !mViewModel.enoughAvailableSeats()) {
                        // When the caller asked to show the map only if there are enough seats,
                        // result code 1 is returned without drawing anything.
                        setResult(1);
                        finish();
                    } else {
                        finishSetup();
                    }
                } else {
                    onErrorViewingSeats();
                }
        }});
    }

    /**
     * Loads resource sets before anything else, because TravelerDrawState needs mResourceSet to
     * build its draw state. On success it creates the seat purchases and then fetches the aircraft
     * list; any error ends in onErrorViewingSeats.
     */
    private void finishSetup() {
        mViewModel.getResourceSets(AASpicyUtils.getSpicy(this), new ResponseListener<ResourceSets>() {
            @Override
            public void onSuccess(final ResourceSets resourceSets) {
                mResourceSet = resourceSets;
                // Creates the purchases here, in first setup only. refreshSeatInventories skips
                // this step, so purchases made before a refresh are kept.
                mViewModel.createSeatPurchases();
                getAircraftListAndFinishSetup();
            }

            @Override
            public void onError(AAError error) {
                onErrorViewingSeats();
            }
        });
    }

    /**
     * Builds one draw state per seat inventory by matching each inventory's aircraft type to the
     * first aircraft in the list with the same type. For example, inventories of types X and Y,
     * with both in the list, give states [state for X, state for Y]. Index i in mSegmentStates
     * therefore lines up with inventory i and with the selected segment index.
     */
    private void setSegmentStates(AircraftList aircraftList) {
        List<SegmentDrawState> segmentStates = new ArrayList<>();
        SeatInventory[] seatInventoryList = mViewModel.getSeatInventoryList();

        // A null inventory array leaves mSegmentStates empty, and getSelectedSeatInventory then
        // returns null, which makes displaySeatMap report an error.
        if (seatInventoryList != null) {
            for (int i = 0; i < seatInventoryList.length; i++) {
                SeatInventory inventory = seatInventoryList[i];
                for (Aircraft aircraft: aircraftList) {
                    if (inventory.getAircraftType().equals(aircraft.getAircraftType())) {
                        // Inserted at index i, not appended, to keep the state's position tied to
                        // its inventory's position; the break keeps only the first matching
                        // aircraft.
                        segmentStates.add(i, createSegmentDrawState(ChangeSeatActivity.this, mViewModel, i, inventory, aircraft, mResourceSet));
                        break;
                    }
                }
            }
        }
        // Replaced as a whole, so draw states from before a refresh are dropped along with their
        // listeners.
        mSegmentStates = segmentStates;
    }

    /**
     * Requests aircraft for the distinct types the view model collects from its inventories. On
     * success the list is stored in the view model before states are built from it; a failure ends
     * in onErrorViewingSeats.
     */
    private void getAircraftListAndFinishSetup() {
        Set<String> aircraftTypes = mViewModel.getAircraftTypes();

        AircraftCallable request = new AircraftCallable(this, aircraftTypes);
        request.execute(AASpicyUtils.getSpicy(this), new SimpleRequestListener<AircraftList>() {
            @Override
            protected void onAARequestSuccess(AircraftList aircraftList) {
                mViewModel.setAircraftList(aircraftList);
                setSegmentStatesAndFinishSetup();
            }

            @Override
            protected void onAARequestFailure(AAError error) {
                onErrorViewingSeats();
            }
        });
    }

    /**
     * Rebuilds draw states from a copy of the stored aircraft list, then wires buttons and tabs,
     * then draws with the splash flag. The order matters because setupButtons and displaySeatMap
     * read the states through getSelectedTravelerInventory.
     */
    private void setSegmentStatesAndFinishSetup() {
        setSegmentStates(new AircraftList(mViewModel.getAircraftList()));
        setupButtons();
        displaySeatMap(true);
    }

    /**
     * Redraw used after setup; it does nothing until mIsInitialized is true.
     */
    private void displaySeatMap() {
        displaySeatMap(false);
    }

    /**
     * Draws the selected traveler's map for the selected segment. The splash flag lets the first
     * call through before mIsInitialized is set. If there is no draw state for the current
     * indexes, the seat map is cleared and the error path runs.
     */
    private void displaySeatMap(boolean splashScreen) {
        if (mIsInitialized || splashScreen) {
            TravelerDrawState travelerDrawState = getSelectedTravelerInventory();
            if (travelerDrawState != null) {
                // The first successful draw swaps the loading view for the main view, dismisses
                // the spinner and marks the screen initialized; later draws skip this block.
                if (!mIsInitialized) {
                    mBinding.mainView.bringToFront();
                    mBinding.loadingView.setVisibility(View.GONE);
                    dismissSpinner();
                    mIsInitialized = true;
                }
                // The view takes the traveler's draw state, and the view model and the seat-column
                // header take the same seat map, so all three show the same aircraft.
                mBinding.changeseatSeatmapview.setDrawState(travelerDrawState.mDrawState);
                mViewModel.setSeatMap(travelerDrawState.mDrawState.getSeatMap());
                mBinding.changeseatUpperbar.seatmapHeaderSeatColumns.setSeatMap(mViewModel.getSeatMap());
                updateSeatImages(false);
                // Scrolling is animated on every redraw except the splash draw, so the first view
                // jumps straight to the highlighted or confirmed seat.
                scrollToHighlightedOrConfirmedSeat(!splashScreen);
                mBinding.changeseatUpperbar.seatmapHeaderLegend.showLegend();

                // Link taps inside the seat map view open the matching mobile link through
                // openLink; the listener is set again on each redraw.
                mBinding.changeseatSeatmapview.setOnLinkClickListener(new ValueCallback<MobileLink>() {
                    @Override
                    public void onReceiveValue(MobileLink value) {
                        openLink(value);
                    }
                });

                if (mViewModel.hasBasicEconomySeatsDisclosureEnabled()) {
                    // Shown only when the view model enables the disclosure;
                    // updateBasicEconomyDisclosure further skips empty messages.
                    updateBasicEconomyDisclosure();
                }
            } else {
                // Clearing the seat map here means getCurrentSeatMap returns null after a failed
                // draw.
                mViewModel.setSeatMap(null);
                onErrorViewingSeats();
            }
        }
    }

    /**
     * Resolves the link through MobileLinksManager and opens it in the app's web view with a
     * terms-and-conditions header. If there is no holder, or its value is null, the tap does
     * nothing.
     */
    private void openLink(MobileLink mobileLink) {
        MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(mobileLink);
        if (mobileLinkHolder != null) {
            String link = mobileLinkHolder.getStringValue();
            if (link != null) {
                Bundle data = new Bundle();
                data.putString("com.aa.android.uri", link);
                data.putBoolean("com.aa.android.display_webview_header", true);
                data.putString("com.aa.android.webview_header", getString(com.aa.android.seats.R.string.seats_terms_and_conditions));
                EventsUtils.get().startActivity("com.aa.android.action.webview", data);
            }
        }
    }

    /**
     * Used when the selected segment can't show a seat map here: shows the segment's change seat message
     * and/or sends the user to the mobile site.
     */
    private void handleMessageAndSendToMobileSite() {
        final ChangeSeatLinkInfo changeSeatInfo = mViewModel.getSelectedSegment().getChangeSeatLinkInfo();
        // Without link info there is nothing to show or open, so the activity finishes with no
        // dialog.
        if (changeSeatInfo == null) {
            finish();
            return;
        }
        final String mobileUrl = changeSeatInfo.getChangeSeatMobileLink();

        //if we have everything, ask whether to open the mobile site
        String changeSeatMessage = changeSeatInfo.getChangeSeatMessage();
        final String  dialogMessageTitle   = changeSeatInfo.getChangeSeatMessageTitle();

        if (!Objects.isNullOrEmpty(mobileUrl) && !Objects.isNullOrEmpty(changeSeatMessage) && !Objects.isNullOrEmpty(dialogMessageTitle)) {
            // Non-cancelable dialog: yes opens the link in a custom tab, whose return finishes
            // this activity through request code 818; no finishes at once.
            getDialogs().showYesNoDialog(dialogMessageTitle, changeSeatMessage, getString(com.aa.android.seats.R.string.yes), getString(com.aa.android.seats.R.string.no), false, new DialogProvider.OnYesNoDialogListener() {
                @Override
                public void onYesClick() {
                    startChromeTabActivity(mobileUrl);
                }
                @Override
                public void onNoClick() {
                    finish();
                }
            });
        }

        //if we have only message from data, just show dialog and exit when dismissed
        else if (Objects.isNullOrEmpty(mobileUrl) && !Objects.isNullOrEmpty(changeSeatMessage) && !Objects.isNullOrEmpty(dialogMessageTitle)) {
            // No link, but a title and message: the dialog is shown and the activity finishes when
            // it is dismissed.
            getDialogs().showDialogAndFinish(dialogMessageTitle, changeSeatMessage);
        }

        //if there's no message or title present, we'll just send users to the mobile web site
        else if (!Objects.isNullOrEmpty(mobileUrl) && (Objects.isNullOrEmpty(changeSeatMessage) || Objects.isNullOrEmpty(dialogMessageTitle))) {
            // A link with a missing title or message skips the dialog. If the link is missing and
            // the title or message is also missing, none of the three branches runs.
            startChromeTabActivity(mobileUrl);
        }
    }

    /**
     * Opens the selected segment's change-seat link in a custom tab. If the link info or the link
     * is missing, an error dialog is shown instead, and closing it finishes with result code 2.
     */
    private void sendUserToAACom() {
        final ChangeSeatLinkInfo changeSeatInfo = mViewModel.getSelectedSegment().getChangeSeatLinkInfo();
        if (changeSeatInfo == null || Objects.isNullOrEmpty(changeSeatInfo.getChangeSeatMobileLink())) {
            AAError error = new AAError(getString(com.aa.android.seats.R.string.error_accessing_mobile_site));
            getDialogs().showPseudoModalDialog(error.getTitle(), error.getMessage(), new Runnable() {
                @Override
                public void run() {
                    setResult(2);
                    finish();
                }
            });
        } else {
            String mobileUrl = changeSeatInfo.getChangeSeatMobileLink();
            startChromeTabActivity(mobileUrl);
        }
    }

    /**
     * Generic load failure: the same-day flow gets the AI22 dialog, and other flows get the
     * msg_no_159 text through the error handler, which finishes the activity.
     */
    private void onErrorViewingSeats() {
        dismissSpinner();
        if (mViewModel.isSameDayFlightChangeFlow()) {
            onErrorGettingSeatMapDisplayMsgAI22();
        } else {
            String error = getString(com.aa.android.seats.R.string.msg_no_159);
            AAError aaError = new AAError(error);
            mSeatsErrorResponse.showErrorAndFinish(aaError);
        }
    }

    /**
     * Used when the selected segment has no matching inventory; outside the same-day flow it shows
     * the msg_no_160 title and message and finishes through the error handler.
     */
    private void onErrorMissingSeatMap() {
        dismissSpinner();
        if (mViewModel.isSameDayFlightChangeFlow()) {
            onErrorGettingSeatMapDisplayMsgAI22();
        } else {
            AAError aaError = new AAError(getString(R.string.msg_no_160_title), getString(R.string.msg_no_160));
            mSeatsErrorResponse.showErrorAndFinish(aaError);
        }
    }

    /**
     * Non-cancelable dialog. Yes opens the segment's link in a custom tab only when one exists;
     * otherwise the dialog closes and the activity stays open with no map. No finishes with result
     * code 3 and an empty intent.
     */
    private void onErrorGettingSeatMapDisplayMsgAI21() {
        dismissSpinner();
        getDialogs().showYesNoDialog(getString(com.aa.android.seats.R.string.msg_no_ai21_title), getString(com.aa.android.seats.R.string.msg_no_ai21_msg), getString(com.aa.android.seats.R.string.yes), getString(com.aa.android.seats.R.string.no), false, new DialogProvider.OnYesNoDialogListener() {
            @Override
            public void onYesClick() {
                final ChangeSeatLinkInfo changeSeatInfo = mViewModel.getSelectedSegment().getChangeSeatLinkInfo();
                if(changeSeatInfo != null && !Objects.isNullOrEmpty(changeSeatInfo.getChangeSeatMobileLink())) {
                    startChromeTabActivity(changeSeatInfo.getChangeSeatMobileLink());
                }
            }

            @Override
            public void onNoClick() {
                setResult(3, new Intent());
                ChangeSeatActivity.this.finish();
            }
        });
    }

    /**
     * Same-day-flow error dialog: both buttons finish with an empty intent, yes with result code 2
     * and no with result code 3.
     */
    private void onErrorGettingSeatMapDisplayMsgAI22() {
        dismissSpinner();
        getDialogs().showYesNoDialog(getString(com.aa.android.seats.R.string.msg_no_ai22_title), getString(com.aa.android.seats.R.string.msg_no_ai22_msg), getString(com.aa.android.seats.R.string.yes), getString(com.aa.android.seats.R.string.no), false, new DialogProvider.OnYesNoDialogListener() {
            @Override
            public void onYesClick() {
                setResult(2, new Intent());
                ChangeSeatActivity.this.finish();
            }

            @Override
            public void onNoClick() {
                setResult(3, new Intent());
                ChangeSeatActivity.this.finish();
            }
        });
    }

    /**
     * Confirms the selected traveler's highlighted seat and returns whether the caller should
     * advance to the next traveler. It returns false when there is no seat purchase, and when an
     * exit-row dialog was shown, since that dialog advances on its own. It returns true when there
     * is no draw state at all, even though nothing was confirmed.
     */
    private boolean confirmHighlightedSeatAndHandleExitSeat() {
        boolean isProceed = true;
        final TravelerDrawState state = getSelectedTravelerInventory();
        if(state != null) {
            final TravelerInventory travelerInventory = state.mInventory;
            final SeatPurchase selectedSeatPurchase = state.getSeatPurchase();

            if (selectedSeatPurchase == null) {
                return false;
            }

            // The highlighted seat may have no Seat in this inventory; then seatType stays null
            // and fulfillment stays empty, but confirmSelection is still called with the id.
            final String lastHighlightedSeatId = selectedSeatPurchase.getHighlightedSeatId();
            final FulfillmentEntry selectedSeatFulfillment = travelerInventory.getFulfillmentEntryForSeatId(lastHighlightedSeatId);
            final Seat selectedSeat = travelerInventory.getSeat(lastHighlightedSeatId);
            final String seatType = selectedSeat != null ? selectedSeat.getSeatType() : null;
            String fulfillment = "";
            if (selectedSeat != null) {
                fulfillment = selectedSeat.getImageKey();
            }

            if (mViewModel.getSeatMap().isExitSeat(lastHighlightedSeatId)) {
                // Copied into a final local so the dialog's listener can capture it.
                final String fulfillmentKeyFinal = fulfillment;
                getDialogs().show(
                        MwsIconType.NONE,
                        getString(com.aa.android.seats.R.string.emergency_exit_seat_requirements),
                        mViewModel.getExitRowDisclaimer(),
                        getString(com.aa.android.seats.R.string.agree),
                        getString(com.aa.android.seats.R.string.disagree),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only button index 0 confirms; any other button leaves the
                                // highlight and purchase unchanged.
                                if (which == 0) {

                                    selectedSeatPurchase.confirmSelection(lastHighlightedSeatId, seatType, selectedSeatFulfillment, fulfillmentKeyFinal);

                                    // Reads the just-confirmed seat back from the draw state to
                                    // color the traveler's tab icon in that seat's color, or with
                                    // 0 when no color applies.
                                    final ChangeSeatDrawState.SeatInfo seatRect =
                                            getConfirmedSeatSelectionRectForTraveler(state);
                                    final int color = state.getImageColorForSeat(
                                            seatRect
                                    );

                                    // Seat selected for this traveler, so mark the tab with the seat color
                                    final Drawable icon =
                                            new SeatmapPassengerDrawable(ChangeSeatActivity.this.getApplicationContext(),
                                                    mViewModel.getSelectedTravelerIndex() + 1, color, false);
                                    final View tab =
                                            mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(
                                                    mViewModel.getSelectedTravelerIndex());
                                    if (tab instanceof TextView) {
                                        ((TextView) tab).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                                    }

                                    // Repeats the advance step here because
                                    // autoProgressThroughSeatSelections has already returned false
                                    // and will not act on the user's later answer.
                                    if (mViewModel.incrementTravelerIndexes()) {
                                        autoProgressTravelerChange();
                                    } else {
                                        resetHighlightedSeat(false);
                                        updateSeatmapsForSelectedPassengerAndSegment();
                                        mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown();
                                    }
                                }
                            }
                        }
                );
                // Tells the caller not to advance; the dialog's callback does that.
                isProceed = false;
            } else {
                // For an ordinary seat, confirmation and tab recoloring happen at once, and true
                // is returned so the caller advances.
                selectedSeatPurchase.confirmSelection(lastHighlightedSeatId, seatType, selectedSeatFulfillment, fulfillment);
                final ChangeSeatDrawState.SeatInfo seatRect =
                        getConfirmedSeatSelectionRectForTraveler(state);
                final int color = state.getImageColorForSeat(
                        seatRect
                );

                // Seat selected for this traveler, so mark the tab with the seat color
                Drawable icon =
                        new SeatmapPassengerDrawable(ChangeSeatActivity.this,
                                mViewModel.getSelectedTravelerIndex() + 1, color, false);
                View tab = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(
                        mViewModel.getSelectedTravelerIndex());
                if (tab instanceof TextView) {
                    ((TextView) tab).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }
            }
        }
        return isProceed;
    }

    /**
     * Clears the auto-progress flag before leaving for review, then starts the purchase action
     * with arguments built from this activity's intent extras.
     */
    protected void doReview() {
        mViewModel.setStartedAutoProgressFlow(false);
        Bundle changeSeatsReviewArgs = mViewModel.getChangeSeatsReviewArgs(getIntent().getExtras());
        EventsUtils.get().startActivity("com.aa.android.action.change_seats_purchase", changeSeatsReviewArgs);
    }

    /**
     * Opens the legend for the selected traveler's inventory: it records analytics, pushes the
     * entries into the header legend and adds a fading legend fragment tagged "legend". It does
     * nothing before the draw states exist.
     */
    protected void showLegend() {
        DebugLog.v(TAG, "tapped legend button");
        TravelerDrawState travelerDrawState = getSelectedTravelerInventory();
        if (travelerDrawState != null) {
            mViewModel.sendSeatLegendAnalytics();
            ArrayList<LegendEntry> legendEntries = travelerDrawState.mInventory.getLegendEntries();
            mBinding.changeseatUpperbar.seatmapHeaderLegend.setLegendEntries(legendEntries);
            ChangeSeatLegendFragment fragment = ChangeSeatLegendFragment.newInstance(legendEntries);
            getSupportFragmentManager().beginTransaction().add(fragment, "legend").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        }
    }

    /**
     * Handler for the select button: marks the auto-progress flow started, confirms the
     * highlighted seat and, when allowed, moves on. incrementTravelerIndexes returning true
     * switches to the next traveler; otherwise the current map is redrawn, its highlight cleared
     * and the details panel lowered.
     */
    private void autoProgressThroughSeatSelections() {
        if (!mViewModel.getStartedAutoProgressFlow()) {
            mViewModel.setStartedAutoProgressFlow(true);
        }

        // False here means the exit-row dialog took over, or there was no seat purchase, so
        // nothing else happens in this call.
        final boolean isProceed = confirmHighlightedSeatAndHandleExitSeat();

        if (isProceed) {
            if (mViewModel.incrementTravelerIndexes()) {
                autoProgressTravelerChange();
            } else {
                updateSeatmapsForSelectedPassengerAndSegment();
                resetHighlightedSeat(false);
                mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown();
            }
        }
    }

    /**
     * Refreshes the header and the cart button for the selected segment. On the last segment the
     * button reads "continue", and on earlier ones "next flight". A null or non-operating segment
     * leaves everything as it was.
     */
    private void updateSeatmapText() {
        SegmentData segment = mViewModel.getSelectedSegment();
        if(segment == null || segment.isNonOperating() ) {
            return;
        }
        setAppBarTitleView(segment.getOriginAirportCode(), segment.getDestinationAirportCode());
        updateDotMessageForCurrentSegment();
        if (isLastSegment()) {
            mBinding.changeseatKart.kartActionButton.setText(getString(com.aa.android.seats.R.string.continue_msg));
        } else {
            mBinding.changeseatKart.kartActionButton.setText(getString(com.aa.android.seats.R.string.next_flight));
        }
    }

    private boolean isLastSegment() {
        return mViewModel.getSelectedSegmentIndex() == lastSegmentIndex;
    }

    /**
     * Moves the screen to whichever traveler the view model now selects. The highlight that
     * resetHighlightedSeat clears belongs to that traveler, because the index has already changed.
     */
    private void autoProgressTravelerChange() {
        resetHighlightedSeat(false);
        updateSelectedPassenger(mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.getSelectedTravelerIndex()));
        updateSeatmapsForSelectedPassengerAndSegment();
        mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown();
    }

    /**
     * Marks the given tab as selected, clears the previous one, and copies the tab's Integer tag
     * into the view model as the selected traveler index. A tab without that tag leaves the index
     * unchanged and scrolls as if it were traveler 0. The view must not be null.
     */
    private void updateSelectedPassenger(View passengerView) {
        // Switch view state by passenger.
        if (mCurrentlySelectedPassengerTab != null) {
            mCurrentlySelectedPassengerTab.setSelected(false);
        }

        mCurrentlySelectedPassengerTab = passengerView;
        mCurrentlySelectedPassengerTab.setSelected(true);

        int travelerIndex = 0;
        if (passengerView.getTag() != null) {
            // The default tag holds the traveler index set in setupButtons; the espresso tag is
            // stored under its own key and does not interfere.
            travelerIndex = (Integer) passengerView.getTag();
            mViewModel.setSelectedTravelerIndex(travelerIndex);
        }

        // Traveler 0 scrolls to the scroll view's left edge; any other tab scrolls to its x minus
        // tabPadding. For example, a tab at x 400 with 16 px padding scrolls to 384.
        int x = travelerIndex == 0 ? mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.getLeft() : (int) mCurrentlySelectedPassengerTab.getX() - tabPadding;

        // The scroll is posted to the scroll view's queue, so it runs after the current
        // main-thread work, when newly added tabs may have been laid out.
        mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.post(new Runnable() {
            @Override
            public void run() {
                ChangeSeatActivity.this.mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.smoothScrollTo(x, 0);
            }
        });
    }

    /**
     * Wires the seat details buttons, the cart action button and the passenger tabs, then selects
     * the current traveler's tab and draws. It runs again each time setSegmentStatesAndFinishSetup
     * runs, but tabs are created only when the strip is empty.
     */
    private void setupButtons() {
        // Must be set before updateSeatmapText, which uses it to pick the cart button's label.
        lastSegmentIndex = mViewModel.getNumSegments() - 1;
        updateSeatmapText();
        mBinding.changeseatSeatmaplayout.animateKartViewUp();

        // Initial select handler; handleSeatSelect replaces it on each seat tap with either this
        // same action or a remove action.
        mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                autoProgressThroughSeatSelections();
            }
        });

        // The close button drops the current highlight without confirming it and lowers the
        // details panel.
        mBinding.changeseatSeatdetails.changeseatSelectClosebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                resetHighlightedSeat(false);
                mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown();
            }
        });

        Drawable d = ViewUtils.getTintedDrawable(this, com.aa.android.seats.R.drawable.ic_close_white, R.color.primary);
        mBinding.changeseatSeatdetails.changeseatSelectClosebutton.setImageDrawable(d);

        // Cart action: on any segment but the last, it moves to the next segment, selects traveler
        // 0, recolors every tab for the seats confirmed on the new segment, and switches the
        // screen. On the last segment it opens review.
        mBinding.changeseatKart.kartActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mViewModel.getSelectedSegmentIndex() < mViewModel.getNumSegments() - 1) {
                    mViewModel.incrementSelectedSegmentIndex();
                    mViewModel.setSelectedTravelerIndex(0);
                    // Colors come from each traveler's confirmed seat on the new segment. A
                    // traveler with no draw state or no confirmed seat gets 0 and an icon with no
                    // seat color.
                    for (int i = 0; i < mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildCount(); i++) {
                        TravelerDrawState state = getTravelerInventoryByIndex(i);
                        ChangeSeatDrawState.SeatInfo seatRect =
                                getConfirmedSeatSelectionRectForTraveler(state);

                        // Refresh traveler tab icons for the new segment
                        final int color = state != null ? state.getImageColorForSeat(seatRect) : 0;
                        Drawable icon = new SeatmapPassengerDrawable(ChangeSeatActivity.this.getApplicationContext(), i + 1, color, false);
                        View tab = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(i);

                        if (tab instanceof TextView) {
                            ((TextView) tab).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        }
                    }

                    autoProgressTravelerChange();
                } else {
                    doReview();
                }
            }
        });

        // The toolbar shows the first segment's codes here; updateSeatmapText shows the selected
        // segment's codes when the map is redrawn.
        setAppBarTitleView(mViewModel.getFirstSegmentOriginAirportCode(), mViewModel.getFirstSegmentDestinationAirportCode());

        // Tab click: selects the traveler, redraws, clears any leftover highlight, then selects
        // the traveler's confirmed seat in the draw state if one exists. When there is no
        // confirmed seat, or its info cannot be found, the details panel is lowered.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectedPassenger(v);

                updateSeatmapsForSelectedPassengerAndSegment();

                TravelerDrawState state = getSelectedTravelerInventory();
                boolean resetSeatDetailsViewDown = true;

                // Cleared before the confirmed seat is looked up, so a seat highlighted before the
                // switch does not stay highlighted.
                resetHighlightedSeat(false);
                

                if (state != null) {
                    final SeatPurchase seatPurchase = state.getSeatPurchase();

                    if (seatPurchase != null) {
                        final String confirmedSeatSelection = Objects.nullToEmpty(seatPurchase.getConfirmedSeatSelection());

                        // An empty confirmed selection, including null turned into empty by
                        // nullToEmpty, means there is nothing to reselect.
                        if (!confirmedSeatSelection.isEmpty()) {
                            ChangeSeatDrawState.SeatInfo seatInfo = state.mDrawState.getSeatInfo(confirmedSeatSelection);
                            if (seatInfo != null) {
                                state.mDrawState.select(seatInfo);
                                seatInfo.update();

                                resetSeatDetailsViewDown = false;
                            }
                        }

                        if (resetSeatDetailsViewDown) {
                            resetHighlightedSeat(false);
                            mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown();
                        }
                    }
                }
            }
        };

        // Tabs are built only when the strip is empty, so rebuilding the draw states after a
        // refresh reuses the existing tabs and their click listeners.
        if (mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildCount() == 0) {
            // With one or two travelers, the strip is stretched to fill its frame and each tab
            // gets weight 1 and width 0, so the tabs share the width equally.
            if (mViewModel.getNumTravelers() <= 2){ // center tab views if less than 3 tab views
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.setLayoutParams(frameLayoutParams);
            }
            int id = 0;
            for (final TravelerData traveler : mViewModel.getTravelers()) {
                // Each tab is inflated without being attached; addView below attaches it with the
                // adjusted layout params.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_seatmap_tab, mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs, false);
                textView.setTag(R.id.espresso, "pax_" + id);

                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                if (mViewModel.getNumTravelers() <= 2) {
                    layoutparams.weight = 1;
                    layoutparams.width = 0;
                }

                // Each tab shows the formatted traveler name and an icon numbered from 1, colored
                // with the traveler's confirmed seat color, or with 0 when there is none.
                final String name = ChangeSeatViewModel.getFormattedPassengerName(traveler.getFirstName(), traveler.getLastName());
                final TravelerDrawState travelerDrawState = getTravelerInventoryByIndex(id);
                final ChangeSeatDrawState.SeatInfo confirmedSeatSelection =
                        getConfirmedSeatSelectionRectForTraveler(travelerDrawState);
                final int color = travelerDrawState != null ?
                        travelerDrawState.getImageColorForSeat(confirmedSeatSelection) :
                        0;
                Drawable icon = new SeatmapPassengerDrawable(this,
                        id + 1,
                        color, false);
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                textView.setText(name);
                textView.setOnClickListener(clickListener);
                // setTag(id++) stores the index before incrementing, so the first tab holds tag 0
                // and espresso tag "pax_0", the second holds 1 and "pax_1", and so on.
                textView.setTag(id++);
                mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.addView(textView, layoutparams);
            }
        }
        // The header legend gets the selected traveler's legend entries; without a draw state it
        // is left as it was.
        TravelerDrawState travelerDrawState = getSelectedTravelerInventory();
        if (travelerDrawState != null) {
            ArrayList<LegendEntry> legendEntries = travelerDrawState.mInventory.getLegendEntries();
            mBinding.changeseatUpperbar.seatmapHeaderLegend.setSpicy(AASpicyUtils.getSpicy(this));
            mBinding.changeseatUpperbar.seatmapHeaderLegend.setLegendEntries(legendEntries);
        }

        // Reselects the tab at the view model's current traveler index, which after
        // onActivityResult may have been restored from the review result.
        updateSelectedPassenger(mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.getSelectedTravelerIndex()));
        updateSeatmapsForSelectedPassengerAndSegment();
    }

    /**
     * Redraws text, map and cart total for the current indexes; a non-operating segment skips all
     * three.
     */
    private void updateSeatmapsForSelectedPassengerAndSegment() {
        SegmentData segment = mViewModel.getSelectedSegment();
        if(segment != null && segment.isNonOperating() ) {
            return;
        }
        updateSeatmapText();
        displaySeatMap();
        updateCartTotal();
    }

    /**
     * Handles the review screen's result under request code 817 and the custom tab's return under
     * 818. Most result codes finish this activity and pass on a code; 904, 909 and 910 instead
     * merge the returned purchases and redraw in place.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, intent);
        if (requestCode == 817) {
            switch (resultCode) {
                // RESULT_OK and 1 both finish with result code 1 and pass on the returned intent.
                case RESULT_OK:
                case 1:
                    setResult(1, intent);
                    finish();
                    break;
                // RESULT_CANCELED, 905 and 913 all finish with result code 3 and no intent.
                case RESULT_CANCELED:
                case 905:
                case 913:
                    setResult(3);
                    finish();
                    break;

                case 2:
                    setResult(2, intent);
                    finish();
                    break;

                case 904:
                case 909:
                case 910:
                    // Without an intent or extras, nothing is updated and the screen stays as it
                    // was.
                    if (intent == null) {
                        break;
                    }
                    final Bundle data = intent.getExtras();
                    if (data == null) {
                        break;
                    }
                    // Returned purchases replace the view model's only when the review screen
                    // reports changes and the parcel is present.
                    boolean madeChanges = data.getBoolean("com.aa.android.made_any_changes");
                    if (madeChanges) {
                        SeatPurchases seatPurchases = data.getParcelable("com.aa.android.seat_purchases");
                        if (seatPurchases != null) {
                            mViewModel.setSeatPurchases(seatPurchases);
                        }
                    }
                    // A final holder, so the delayed runnable below can read a flag set later in
                    // this block.
                    final AtomicBoolean shouldDisplaySeatmap = new AtomicBoolean(false);

                    // Only 909 restores the segment and traveler indexes from the extras.
                    if (resultCode == 909) {
                        mViewModel.setSelectedSegmentIndex(data.getInt("com.aa.android.purchase_index"));
                        mViewModel.setSelectedTravelerIndex(data.getInt("com.aa.android.traveler_index"));
                    }

                    // With a refresh, inventories are fetched again and mIsInitialized becomes
                    // false, so the redraw below draws nothing until the reloaded states are drawn
                    // with the splash flag.
                    if (data.getBoolean("com.aa.android.needs_inventory_refresh")) {
                        refreshSeatInventories();

                        // Reselect the current traveler's tab.
                        View childView = getSelectedPassengerView();
                        if (childView != null) {
                            updateSelectedPassenger(childView);
                        }
                        // Without a refresh, the map is redrawn now and marked to be drawn again
                        // after the delay.
                        updateSeatmapsForSelectedPassengerAndSegment();
                    } else {
                        // Reselect the current traveler's tab.
                        View childView = getSelectedPassengerView();
                        if (childView != null) {
                            updateSelectedPassenger(childView);
                        }

                        updateSeatmapsForSelectedPassengerAndSegment();
                        shouldDisplaySeatmap.set(true);
                    }

                    // Load the resource sets if they aren't cached.
                    if (ResourceSetsApi.getFromMemCache() == null) {
                        // When resource sets are not cached in memory, they are fetched; on
                        // success, updateSeatImages(true) rebuilds every draw state with them, and
                        // on error the screen reports it.
                        showSpinner();
                        mViewModel.getResourceSets(AASpicyUtils.getSpicy(this), new ResponseListener<ResourceSets>() {
                            @Override
                            public void onSuccess(final ResourceSets resourceSets) {
                                dismissSpinner();
                                mResourceSet = resourceSets;
                                updateSeatImages(true);
                            }

                            @Override
                            public void onError(AAError error) {
                                dismissSpinner();
                                onErrorViewingSeats();
                            }
                        });
                    } else {
                        // With cached sets, the draw states are rebuilt right away through
                        // updateSeatImages(true), which also rewires buttons and redraws with the
                        // splash flag.
                        mResourceSet = ResourceSetsApi.getFromMemCache();
                        updateSeatImages(true);
                    }

                    // After a short delay, update the cart and animate back to the base state.
                    AAExecutors.MAIN_HANDLER.postDelayed(new Runnable() {
                        public void run() {
                            // Runs 550 ms later and skips everything once the activity is
                            // finishing. It redraws the map only in the no-refresh case recorded
                            // by the flag.
                            if (!isFinishing()) {
                                updateCartTotal();
                                ChangeSeatActivity.this.mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown();
                                if (shouldDisplaySeatmap.get()) {
                                    displaySeatMap();
                                }
                            }
                        }
                    }, 550L);
                    break;

                case 911:
                    // 911 routes to the segment's change-seat link, or to the error dialog when
                    // there is none.
                    sendUserToAACom();
                    break;

                // 918 and 919 are passed on unchanged with the returned intent.
                case 918:
                    setResult(918, intent);
                    finish();
                    break;
                case 919:
                    setResult(919, intent);
                    finish();
                    break;
                default:
                    break;
            }
        } else if (requestCode == 818) {
            //Chrome Tab Activity callback
            setResult(908, new Intent());
            // Any return from the custom tab finishes this activity with result code 908 and an
            // empty intent, whatever the tab's own result was.
            finish();
        }
    }

    /**
     * Returns the tab for the selected traveler, or null when no tabs exist. When the index is
     * past the last tab, the index is reset to 0 and the first tab is returned; for example, three
     * tabs with index 5 give tab 0.
     */
    private View getSelectedPassengerView() {
        View child = null;
        if (mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildCount() > 0) {

            child = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.getSelectedTravelerIndex());

            // If there is no tab for this traveler we reset the index to show the first tab.
            if (child == null) {
                mViewModel.setSelectedTravelerIndex(0);
                child = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.getSelectedTravelerIndex());
            }
        }

        return child;
    }

    /**
     * Redraws every seat that any purchase refers to, in every segment and for every traveler.
     * With reinit, the draw states are rebuilt first, which also rewires buttons and draws the map
     * with the splash flag.
     */
    private void updateSeatImages(boolean reinit) {
        if (reinit) {
            setSegmentStatesAndFinishSetup();
        }

        final Set<String> seatIdSet = new HashSet<>();

        for (SegmentDrawState segmentState: mSegmentStates) {
            // Cleared for each segment so seat ids from one segment are not looked up in another
            // segment's draw states.
            seatIdSet.clear();

            // Collects up to five ids per purchase; the set removes duplicates. For example, two
            // travelers whose confirmed and original seats are 10A, 10A, 11B and 12C give {10A,
            // 11B, 12C}, plus any null entries.
            for (final SeatPurchase seat : segmentState.getSeatPurchases()) {
                seatIdSet.add(seat.getConfirmedSeatSelection());
                seatIdSet.add(seat.getHighlightedSeatId());
                seatIdSet.add(seat.getOriginalSeatSelection());
                seatIdSet.add(seat.getLastSeatSelection());
                seatIdSet.add(seat.getPreviousConfirmedSeatSelection());
            }
            for (final TravelerDrawState state : segmentState.mTravelerStates) {
                ChangeSeatDrawState drawState = state.mDrawState;
                for (final String seatId : seatIdSet) {
                    // Null ids, such as no highlight or no earlier confirmation, are skipped.
                    if(seatId == null){
                        continue;
                    }
                    // Ids not present in this traveler's draw state return null and are skipped.
                    final ChangeSeatDrawState.SeatInfo seatRect = drawState.getSeatInfo(seatId);
                    if (seatRect != null) {
                        seatRect.update();
                    }
                }
            }
        }
    }

    /**
     * Fetches inventories again after the review screen asks for a refresh. Unlike
     * requestInventories, it skips validation, resource sets and createSeatPurchases, so existing
     * purchases stay, and it does not keep its subscription.
     */
    private void refreshSeatInventories() {
        showSpinner();
        // Marks the screen uninitialized, so ordinary redraws stop until the rebuilt states are
        // drawn with the splash flag.
        mIsInitialized = false;

        mViewModel.requestSeatInventories(new RxRequestListener<SeatInventories>() {
            @Override
            public void onSuccess(final SeatInventories inventories) {
                if (inventories != null) {
                    mViewModel.setSeatInventories(inventories);

                    // Failed changeable purchases are cleared before the draw states are rebuilt
                    // from the new inventories.
                    mViewModel.clearFailedChangeablePurchases();
                    getAircraftListAndFinishSetup();
                } else {
                    if (mViewModel.isSameDayFlightChangeFlow()) {
                        onErrorGettingSeatMapDisplayMsgAI22();
                    } else {
                        handleMessageAndSendToMobileSite();
                    }
                }
            }

            @Override
            public void onAARequestFailure(AAError error) {
                final AAError.ErrorType errorType = error.getErrorType();
                final String errorTitle = error.getTitle();
                final String errorMessage = error.getMessage();

                DebugLog.e(TAG, "Error getting seat map list: " + errorMessage);
                // A LOGIN_REQUIRED failure is ignored here, leaving the login prompt to
                // onLoginRequired; the initial request has no such check.
                if (errorType != AAError.ErrorType.LOGIN_REQUIRED) {

                    if(mViewModel.isSameDayFlightChangeFlow()){
                        onErrorGettingSeatMapDisplayMsgAI22();
                    } else {
                        mSeatsErrorResponse.showErrorAndFinish(new AAError(errorType, errorTitle, errorMessage));
                    }
                }
            }
            @Override
            public void onLoginRequired(AAError error) {
                dismissSpinner();
                getDialogs().showLoginDialog(new Runnable() {
                    @Override
                    public void run() {
                        // After login, the refresh runs again with a new spinner.
                        refreshSeatInventories();
                    }
                });
            }
        });
    }

    /**
     * Clears the highlight of the traveler the view model currently selects.
     */
    private void resetHighlightedSeat(final boolean mRegainAnimation) {
        resetHighlightedSeat(getSelectedTravelerInventory(), mRegainAnimation);
    }

    /**
     * Clears a traveler's highlighted seat in the purchase, unselects it in the draw state,
     * redraws that seat and updates the cart total. A null state or purchase makes this a no-op.
     */
    private void resetHighlightedSeat(final TravelerDrawState travelerDrawState, final boolean regainAnimation) {
        if (travelerDrawState == null) {
            return;
        }

        final SeatPurchase seatPurchase = travelerDrawState.getSeatPurchase();
        if (seatPurchase == null) {
            return;
        }

        final String highlightedSeatId = seatPurchase.getHighlightedSeatId();
        // The purchase's highlight is cleared before the seat is redrawn, so
        // getHighlightTypeForSeat no longer reports it as SELECTED.
        seatPurchase.setHighlightedSeatId(null);

        travelerDrawState.mDrawState.unselectCurrent(regainAnimation);
        // The id is read before clearing so the old seat can still be found and redrawn; a null id
        // finds nothing and skips the redraw.
        final ChangeSeatDrawState.SeatInfo seatInfo = travelerDrawState.mDrawState.getSeatInfo(highlightedSeatId);
        if (seatInfo != null) {
            seatInfo.update();
        }
        updateCartTotal();
    }

    private void updateCartTotal() {
        // With no seat purchases, the cart label keeps whatever it last showed.
        if (!mViewModel.hasSeatPurchases()) {
            return;
        }

        final MoneyWrapper totalPrice = mViewModel.getSeatPurchasesTotalAmount();
        // Used when the view model returns no total, so the label still shows a zero amount.
        String totalPriceString = "$0 USD";
        if (totalPrice != null) {
            totalPriceString = totalPrice.toRoundedString();
        }

        if(mViewModel.isInstantUpsell()){
            // Instant upsell shows the view model's separate total charges instead of the rounded
            // purchase total.
            mBinding.changeseatKart.kartTotalprice.setText(getString(com.aa.android.seats.R.string.total_colon_w_value, mViewModel.getInstantUpsellTotalCharges()));
        } else {
            mBinding.changeseatKart.kartTotalprice.setText(getString(com.aa.android.seats.R.string.total_colon_w_value, totalPriceString));
        }
    }

    /**
     * Handles a selection change from a traveler's draw state. Selecting a seat confirmed for
     * another traveler switches to that traveler, and if the draw state changes, selects the same
     * seat there and stops. Otherwise the seat becomes this traveler's highlight, the old seat is
     * unselected and the details panel opens. Unselecting clears the highlight and lowers the
     * panel.
     */
    private void handleSeatTap(final TravelerDrawState state, final ChangeSeatDrawState.SeatInfo seatRect, final ChangeSeatDrawState.SeatInfo oldSeatRect, final boolean isSelected) {
        SeatPurchase seatPurchase = state.getSeatPurchase();
        DebugLog.d(TAG, seatPurchase == null? "SeatPurchase is null" : "SeatPurchase is not null");
        if (isSelected) {
            if (mViewModel.isAssignedToDifferentPassenger(seatRect.seat)) {
                // Looks up the traveler whose confirmed seat this is and makes that traveler
                // selected, redrawing the map for them.
                updateTravelerIndexWhenCurrentAssignedSeatIsSelected(seatRect.seat);
                final TravelerDrawState drawState = getSelectedTravelerInventory();

                // if state is not same, meaning current selected traveler does not assigned to clicked seat.
                if (state != drawState) {
                    // Clears the new traveler's own highlight before selecting the tapped seat in
                    // their draw state.
                    resetHighlightedSeat(false);
                    final ChangeSeatDrawState.SeatInfo newSeatRect = drawState.mDrawState.getSeatInfo(seatRect.seatId);
                    drawState.mDrawState.select(newSeatRect);
                    newSeatRect.update();
                    return;
                }
            }
            DebugLog.d(TAG, "handleSeatTap(): isSelected = true");
            if (seatPurchase != null) {
                // Records the tapped seat as this traveler's highlight, which
                // getHighlightTypeForSeat then draws as SELECTED.
                seatPurchase.setHighlightedSeatId(seatRect.seatId);
                seatPurchase.getLastSeatSelection();
            }
            seatRect.update();
            if (oldSeatRect != null) {
                DebugLog.d(TAG, "Old is not null");
                // The previously selected seat is marked unselected and redrawn so only one seat
                // appears highlighted.
                oldSeatRect.setSelected(false);
                oldSeatRect.update();
            }

            handleSeatSelect(state, seatRect);
        } else {
            DebugLog.d(TAG, "handleSeatTap(): isSelected = false");
            resetHighlightedSeat(false);
            mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown();
        }

        updateCartTotal();
    }

    /**
     * Fills the seat details panel for a tapped seat, swaps the select button between select and
     * remove actions, then raises the panel and scrolls to the seat. A seat info with no Seat
     * leaves the panel with the secondary line hidden and does nothing else.
     */
    private void handleSeatSelect(final TravelerDrawState travelerDrawState,
                                  final ChangeSeatDrawState.SeatInfo seatRect) {
        DebugLog.d(TAG, "handleSeatSelect");
        mBinding.changeseatSeatdetails.seatmapSecondaryDetail.setVisibility(View.GONE);
        if (seatRect.seat == null) {
            return;
        }

        final String seatId = seatRect.seatId;
        final Seat seat = seatRect.seat;

        // The panel text and top bar take the seat's color; 0 falls back to the default dark blue
        // in updateShelfColors.
        final int color = travelerDrawState.getImageColorForSeat(seatRect);
        updateShelfColors(color);
        mBinding.changeseatSeatdetails.seatmapShelfSeatId.setText(getString(com.aa.android.seats.R.string.seat_w_value, seatId));
        mBinding.changeseatSeatdetails.changeseatSelectClass.setText(seat.getCabinClassType());
        mBinding.changeseatSeatdetails.changeseatSelectSeattype.setText(seat.getPopupText());

        // Only show the select button for changeable seats.
        if (mViewModel.isChangeable(seat)) {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setVisibility(View.INVISIBLE);
        }

        // Strips the currency code, so "25.00 USD" becomes "25.00".
        final String seatCentsString =
                seat.getTotalPriceString().replace("USD", "").trim();

        StringBuilder amountBuilder = new StringBuilder(seatCentsString);
        // A price starting with "0.00" shows "$0"; another value gets a leading "$", so "25.00"
        // shows "$25.00"; an empty string shows "$0".
        if (amountBuilder.toString().startsWith("0.00")) {
            mBinding.changeseatSeatdetails.seatmapShelfPrice.setText("$0");
        } else {
            if (amountBuilder.length() > 0) {
                amountBuilder.insert(0, '$');
            } else {
                amountBuilder.append("$0");
            }
            mBinding.changeseatSeatdetails.seatmapShelfPrice.setText(amountBuilder);
        }

        // A purely numeric image key is a traveler number from getImageKeyForSeat, meaning a
        // traveler's confirmed seat. In that case the panel shows the traveler's name as title,
        // the seat id where the price was, and the price on the secondary line.
        if (NumberUtils.isDigits(travelerDrawState.getImageKeyForSeat(seatRect))) {
            // An empty display name keeps the seat id as the title.
            final String secondaryWhen = mViewModel.getTravelerDisplayName(travelerDrawState.getTraveler());
            if (!secondaryWhen.isEmpty()) {
                mBinding.changeseatSeatdetails.seatmapShelfSeatId.setText(WordUtils.capitalizeFully(secondaryWhen));
            }
            mBinding.changeseatSeatdetails.seatmapShelfPrice.setText(seatId);
            mBinding.changeseatSeatdetails.seatmapSecondaryDetail.setVisibility(View.VISIBLE);
            mBinding.changeseatSeatdetails.seatmapSecondaryDetail.setText(amountBuilder);
        }

        // For removable seats, the button reads "remove seat". Its action clears the purchase's
        // changes for the selected indexes, unselects and redraws the seat, resets the tab icon to
        // no color, and redraws the map and cart.
        if (mViewModel.isRemovable(seat)) {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setText(com.aa.android.seats.R.string.remove_seat);
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final SeatPurchase seatPurchase = mViewModel.getSeatPurchaseWithSelectedIndices();

                    if (seatPurchase != null) {
                        seatPurchase.removeChanges();
                        seatRect.setSelected(false);
                        seatRect.update();

                        final Drawable icon =
                                new SeatmapPassengerDrawable(ChangeSeatActivity.this.getApplicationContext(),
                                        mViewModel.getSelectedTravelerIndex() + 1, 0, false);
                        final View tab =
                                mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(
                                        mViewModel.getSelectedTravelerIndex());
                        if (tab instanceof TextView) {
                            ((TextView) tab).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        }
                        displaySeatMap();
                        updateCartTotal();
                    }
                    // The panel is lowered even when no purchase exists for the selected indexes.
                    mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown();
                }
            });
        } else {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setText(com.aa.android.seats.R.string.select_seat);
            // Otherwise, the button runs the same confirm-and-advance flow as the initial select
            // handler.
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    autoProgressThroughSeatSelections();
                }
            });
        }

        final SpannableStringBuilder seatDescription = mViewModel.getSeatDescriptionFeatures(seat);
        mBinding.changeseatSeatdetails.changeseatSelectSeatdescription.setText(seatDescription);

        mBinding.changeseatSeatmaplayout.animateSeatDetailsViewUp();
        mBinding.changeseatSeatmaplayout.scrollToPoint(seatRect, false, true);
    }

    /**
     * Prefers the highlighted seat and falls back to the confirmed seat; when neither exists, null
     * is passed on to scrollToPoint.
     */
    private void scrollToHighlightedOrConfirmedSeat(boolean animate) {
        ChangeSeatDrawState.SeatInfo seatRect = getHighlightedSeatRect();
        if (seatRect == null) {
            seatRect = getConfirmedSeatSelectionRect();
        }
        scrollToCenterOfRect(seatRect, false, animate);
    }

    /**
     * Same target as the highlighted-seat case, but zoomed and always animated.
     */
    private void scrollZoomToHighlightedSeat() {
        scrollToCenterOfRect(getHighlightedSeatRect(), true, true);
    }

    private void scrollToCenterOfRect(SeatDrawState.DrawInfo seatRect, boolean shouldZoom, boolean animate) {
        DebugLog.d(TAG, "scrollToCenterOfRect: %s", seatRect);
        mBinding.changeseatSeatmaplayout.scrollToPoint(seatRect, shouldZoom, animate);
    }

    /**
     * Creates the spinner once. Cancelling it before setup completes finishes with
     * RESULT_CANCELED; after mIsInitialized is set, cancelling only closes it.
     */
    private ProgressDialog getSpinner() {
        if (mSpinner == null) {
            mSpinner = getDialogs().getSpinner(com.aa.android.seats.R.string.loading_seat_map);
            mSpinner.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialog) {
                    if (!mIsInitialized) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }
            });
        }
        return mSpinner;
    }

    /**
     * Not shown while the activity is finishing.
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

    /**
     * The selected traveler's highlighted seat in their draw state, or null when there is no
     * state, no purchase or no highlight.
     */
    private ChangeSeatDrawState.SeatInfo getHighlightedSeatRect() {
        TravelerDrawState state = getSelectedTravelerInventory();
        if (state != null) {
            SeatPurchase seatPurchase = state.getSeatPurchase();
            if (seatPurchase != null) {
                final String seatId = seatPurchase.getHighlightedSeatId();
                return state.mDrawState.getSeatInfo(seatId);
            }
        }
        return null;
    }

    private ChangeSeatDrawState.SeatInfo getConfirmedSeatSelectionRect() {
        return getConfirmedSeatSelectionRectForTraveler(getSelectedTravelerInventory());
    }

    /**
     * The traveler's confirmed seat in their draw state. It is null for a null state or purchase,
     * and whenever getSeatInfo finds nothing for the id.
     */
    private ChangeSeatDrawState.SeatInfo getConfirmedSeatSelectionRectForTraveler(
            final TravelerDrawState travelerDrawState) {
        if (travelerDrawState != null) {
            SeatPurchase seatPurchase = travelerDrawState.getSeatPurchase();
            if (seatPurchase != null) {
                final String seatId = seatPurchase.getConfirmedSeatSelection();
                DebugLog.d(TAG, "traveler: %s, confirmedSeat: %s", travelerDrawState.getTraveler().getFullName(), seatId);
                return travelerDrawState.mDrawState.getSeatInfo(seatId);
            }
        }
        return null;
    }

    /**
     * Returns the draw state at the selected segment index, or null when there are no states or
     * the index is at or past the end; for example, two states and index 2 give null.
     */
    private SegmentDrawState getSelectedSeatInventory() {
        if (mSegmentStates == null || mSegmentStates.size() <= 0 || mViewModel.getSelectedSegmentIndex() >= mSegmentStates.size()) {
            return null;
        }
        return mSegmentStates.get(mViewModel.getSelectedSegmentIndex());
    }

    private TravelerDrawState getSelectedTravelerInventory() {
        return getTravelerInventoryByIndex(mViewModel.getSelectedTravelerIndex());
    }

    /**
     * Null when the segment has no draw state; otherwise the traveler index goes straight to the
     * segment's list of traveler states.
     */
    private TravelerDrawState getTravelerInventoryByIndex(int travelerIndex) {
        SegmentDrawState inventory = getSelectedSeatInventory();
        return inventory != null ? inventory.getTravelerState(travelerIndex) : null;
    }

    /**
     * A color of 0 means none was found, so the panel text and top bar use the dark blue resource
     * instead.
     */
    private void updateShelfColors(@ColorInt int color) {
        final int amDarkColor = ContextCompat.getColor(this, com.aa.android.seats.R.color.american_dark_blue);
        final int imageColor = color != 0 ? color : amDarkColor;
        mBinding.changeseatSeatdetails.seatmapShelfPrice.setTextColor(imageColor);
        mBinding.changeseatSeatdetails.seatmapSecondaryDetail.setTextColor(imageColor);
        mBinding.changeseatSeatdetails.seatmapShelfSeatId.setTextColor(imageColor);
        mBinding.changeseatSeatdetails.seatmapShelfTopBar.setBackground(new ColorDrawable(imageColor));
    }

    /**
     * Finds which traveler has this seat confirmed on the selected segment and makes that traveler
     * selected, then selects their tab and redraws. For example, if the second traveler's purchase
     * confirms 14C, index 1 is selected. The first matching purchase with a known traveler wins;
     * with no match, nothing changes.
     */
    private void updateTravelerIndexWhenCurrentAssignedSeatIsSelected(final Seat seat) {
        String seatId = seat.getSeatId();
        int totalTravelers = mViewModel.getNumTravelers();
        TravelerData currentTraveler;
        List<SeatPurchase> seatPurchases = mViewModel.getSeatPurchasesBySelectedSegment();

        for (SeatPurchase seatPurchase : seatPurchases) {
            if (seatId.equals(seatPurchase.getConfirmedSeatSelection())) {
                // The purchase's traveler id is matched against each traveler's id to turn it into
                // a tab index.
                String findId = seatPurchase.getTravelerId();
                boolean isUpdated = false;

                for (int i = 0; i < totalTravelers; i ++) {
                    currentTraveler = mViewModel.getTraveler(i);

                    if (findId.equals(currentTraveler.getTravelerID())) {
                        mViewModel.setSelectedTravelerIndex(i);
                        updateSelectedPassenger(mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.getSelectedTravelerIndex()));
                        updateSeatmapsForSelectedPassengerAndSegment();
                        isUpdated = true;
                        break;
                    }
                }

                if (isUpdated) {
                    break;
                }
            }
        }
    }

    /**
     * Shows origin and destination codes in the toolbar. The title view is inflated and added only
     * once, and later calls just replace the text; null codes show as empty. Without a toolbar,
     * nothing happens.
     */
    public void setAppBarTitleView(String origin, String destination) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            if (mAppBarTitleView == null || mSeatmapHeaderOriginTextView == null || mSeatmapHeaderDestinationTextView == null) {
                mAppBarTitleView = LayoutInflater.from(this).inflate(R.layout.view_seatmap_app_bar_title, toolbar, false);
                mSeatmapHeaderOriginTextView = mAppBarTitleView.findViewById(R.id.seatmapHeaderOrigin);
                mSeatmapHeaderDestinationTextView = mAppBarTitleView.findViewById(R.id.seatmapHeaderDestination);

                toolbar.addView(mAppBarTitleView);
            }

            mSeatmapHeaderOriginTextView.setText(Objects.nullToEmpty(origin));
            mSeatmapHeaderDestinationTextView.setText(Objects.nullToEmpty(destination));
        }
    }

    /**
     * Shows the current inventory's message under the header, or hides the view when the message
     * is null. It does nothing when there are no inventories or no current inventory.
     */
    public void updateDotMessageForCurrentSegment() {
        if (mViewModel.hasSeatInventories()) {
            SeatInventory seatInventory = mViewModel.getCurrentSeatInventory();

            if (seatInventory != null && mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.seatmapHeaderDotMessageTextView != null
                && mBinding.changeseatUpperbar.seatmapHeaderDotMessageView != null) {
                String message = seatInventory.getDotMessage();
                if (message == null) {
                    mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.getRoot().setVisibility(View.GONE);
                } else {
                    mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.getRoot().setVisibility(View.VISIBLE);
                    mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.seatmapHeaderDotMessageTextView.setText(message);
                }
            }
        }
    }

    /**
     * Passes a non-empty message from the current inventory to the seat map view; a null or empty
     * message leaves the view untouched.
     */
    public void updateBasicEconomyDisclosure() {
        SeatInventory currentSeatInventory = mViewModel.getCurrentSeatInventory();
        if (currentSeatInventory != null) {
            String basicEconomyMessage = currentSeatInventory.getBasicEconomyMessage();
            if (!Objects.isNullOrEmpty(basicEconomyMessage)) {
                mBinding.changeseatSeatmapview.displayBasicEconomyMessage(basicEconomyMessage);
            }
        }
    }

    /**
     * Started with request code 818, which onActivityResult answers by finishing with 908.
     */
    private void startChromeTabActivity(String url) {
        Intent intent = new Intent(ChangeSeatActivity.this, ChromeCustomTabsActivity.class);

        intent.putExtra("com.aa.android.url", url);
        startActivityForResult(intent, 818);
    }

    /**
     * Builds a segment's draw state from its inventory and aircraft. With a selected traveler id,
     * the cabins shown are the aircraft's only cabin, or those getCabinsToShow derives from that
     * traveler's seats; without one, the list is null. Returns null when SeatMap.get gives no map.
     */
    private static SegmentDrawState createSegmentDrawState(@NonNull ChangeSeatActivity activity,
                                                           @NonNull ChangeSeatViewModel viewModel,
                                                           int segmentIndex, @NonNull SeatInventory seatInventory, @NonNull Aircraft aircraft,
                                                           @NonNull ResourceSets resourceSets) {
        List<String> cabinsToShow = null;
        String travelerId = viewModel.getSelectedTravelerId();
        if (travelerId != null) {
            cabinsToShow = new ArrayList<>();
            if (aircraft.getCabins().size() == 1) {
                cabinsToShow.add(((AircraftCabin) aircraft.getCabins().get(0)).getType());
            } else {
                // Fills cabinsToShow in place with cabins chosen from the traveler's seats and the
                // aircraft.
                ChangeSeatViewModel.getCabinsToShow(seatInventory.getTravelerInventory(travelerId).getSeats(), aircraft, cabinsToShow);
            }
        } else {
            DebugLog.d(TAG, "travelerId is null in createSegmentDrawState()");
        }

        // cabinsToShow is null when travelerId is null
        final SeatMap seatMap = SeatMap.get(aircraft, resourceSets, cabinsToShow, seatInventory);

        // A null map gives a null draw state, and setSegmentStates stores that null at the
        // segment's index.
        if (seatMap == null) {
            return null;
        }

        // Sets the view model's seat map while building, so the last segment built holds it until
        // displaySeatMap sets the selected one.
        viewModel.setSeatMap(seatMap);
        // Qualified creation is needed because SegmentDrawState is an inner class tied to an
        // activity instance.
        final SegmentDrawState segmentDrawState = activity.new SegmentDrawState(segmentIndex, seatInventory, aircraft, seatMap);
        // The header seat columns and legend follow the map's scale gestures through the segment's
        // shared gesture parent.
        segmentDrawState.addOnScaledGestureListener(activity.mBinding.changeseatUpperbar.seatmapHeaderSeatColumns);
        segmentDrawState.addOnScaledGestureListener(activity.mBinding.changeseatUpperbar.seatmapHeaderLegend);

        return segmentDrawState;
    }

    private static void setCurrentActivity(@Nullable final ChangeSeatActivity activity) {
    }

    /**
     * Returns the activity held by the static weak reference, or null when it holds none.
     */
    @Nullable
    static ChangeSeatActivity currentActivity() {
        return sActivityRef.get();
    }

    @Nullable
    static ChangeSeatViewModel currentViewModel() {
        return sViewModelRef.get();
    }

    /**
     * Package-level access to the draw states; the list is the live field, and may be null before
     * setup.
     */
    List<SegmentDrawState> segmentDrawStates() {
        return mSegmentStates;
    }

    /**
     * Callable passed to BaseRestCallable; its network step builds an AircraftList from the
     * context and the requested aircraft types.
     */
    private static class AircraftCallable extends BaseRestCallable<AircraftList> {
        final Context context;
        final Set<String> aircraftTypes;

        private AircraftCallable(final Context context, final Set<String> aircraftTypes) {
            super(AircraftList.class);
            this.context = context;
            this.aircraftTypes = aircraftTypes;
        }

        @Override
        protected AircraftList callNetwork() throws Exception {
            return new AircraftList(context, aircraftTypes);
        }
    }

    /**
     * One segment's drawing state. All of its travelers' draw states share a single gesture parent
     * over the seat map view, so they share scale gestures and its listeners. The traveler list is
     * indexed by traveler position and cannot be modified.
     */
    public class SegmentDrawState {
        private final int mSegmentIndex;
        private final DrawStateGestureParent<SeatDrawState.DrawInfo> mParent;
        private final SeatInventory mInventory;
        private final List<TravelerDrawState> mTravelerStates;

        private SegmentDrawState(int segmentIndex,
                                 @NonNull SeatInventory inventory, @NonNull Aircraft aircraft, @NonNull SeatMap seatMap) {
            mSegmentIndex = segmentIndex;
            // Created per segment, so each segment's travelers share one gesture parent, separate
            // from other segments.
            mParent = new DrawStateGestureParent<>(mBinding.changeseatSeatmapview, seatMap);
            mInventory = inventory;

            final ArrayList<TravelerDrawState> states =
                    new ArrayList<>(mViewModel.getNumTravelers());
            for (int travelerIndex = 0; travelerIndex < mViewModel.getNumTravelers(); travelerIndex++) {
                final TravelerData traveler = mViewModel.getTraveler(travelerIndex);
                // Each traveler's inventory is found by traveler id in the segment's inventory.
                final TravelerInventory travelerInventory =
                        inventory.getTravelerInventory(traveler.getTravelerID());
                final TravelerDrawState state =
                        new TravelerDrawState(mParent, segmentIndex, travelerIndex, travelerInventory, aircraft, seatMap);
                states.add(travelerIndex, state);
            }
            // Exposed as an unmodifiable view, so callers cannot add or remove travelers.
            mTravelerStates = Collections.unmodifiableList(states);
        }

        public void addOnScaledGestureListener(AAOnScaleGestureListener l) {
            mParent.addOnScaledGestureListener(l);
        }

        public SegmentData getSegment() {
            return mViewModel.getSegment(mSegmentIndex);
        }

        public SeatInventory getInventory() {
            return mInventory;
        }

        /**
         * Read from the view model on each call rather than cached, so it reflects purchases
         * replaced after a review.
         */
        public List<SeatPurchase> getSeatPurchases() {
            return mViewModel.getSeatPurchasesByIndex(mSegmentIndex);
        }

        public List<TravelerDrawState> getTravelerStates() {
            return mTravelerStates;
        }

        public TravelerDrawState getTravelerState(int travelerIndex) {
            return mTravelerStates.get(travelerIndex);
        }
    }

    /**
     * Data source for one traveler's seat draw state on one segment. It supplies image keys,
     * highlight types, selectability and colors from the view model's purchases and mResourceSet,
     * and forwards seat selection changes to handleSeatTap.
     */
    public class TravelerDrawState implements SeatDrawState.DataSource<ChangeSeatDrawState.SeatInfo> {
        private final int mSegmentIndex;
        private final int mTravelerIndex;
        private final TravelerInventory mInventory;
        private final ChangeSeatDrawState mDrawState;

        private TravelerDrawState(@NonNull DrawStateGestureParent<SeatDrawState.DrawInfo> parent,
                                  int segmentIndex, int travelerIndex,
                                  @NonNull TravelerInventory inventory, @NonNull Aircraft aircraft, @NonNull SeatMap seatMap) {
            mSegmentIndex = segmentIndex;
            mTravelerIndex = travelerIndex;
            mInventory = inventory;
            // Reads the activity's mResourceSet at construction, so it must already be loaded.
            mDrawState = ChangeSeatDrawState.create(parent, aircraft, seatMap, mResourceSet, this, mInventory, NonSeatFilterEnum.ALL);
            // Only selections that are seats reach handleSeatTap; other draw infos are ignored. An
            // unselect passes the old seat as the tapped seat with isSelected false.
            mDrawState.setOnSelectListener(new DrawStateGestureChild.OnSelectListener<SeatDrawState.DrawInfo>() {
                @Override
                public void onSelect(SeatDrawState.DrawInfo newSelection, SeatDrawState.DrawInfo oldSelection) {
                    if (newSelection instanceof ChangeSeatDrawState.SeatInfo) {
                        ChangeSeatActivity.this.handleSeatTap(TravelerDrawState.this, (ChangeSeatDrawState.SeatInfo)newSelection, (ChangeSeatDrawState.SeatInfo)oldSelection, true);
                    }
                }
                @Override
                public void onUnselect(SeatDrawState.DrawInfo oldSelection) {
                    if (oldSelection instanceof ChangeSeatDrawState.SeatInfo) {
                        ChangeSeatActivity.this.handleSeatTap(TravelerDrawState.this, (ChangeSeatDrawState.SeatInfo)oldSelection, null, false);
                    }
                }
            });
        }

        public TravelerData getTraveler() {
            return mViewModel.getTraveler(mTravelerIndex);
        }

        public TravelerInventory getInventory() {
            return mInventory;
        }

        public ChangeSeatDrawState getSeatState() {
            return mDrawState;
        }

        public SeatPurchase getSeatPurchase() {
            return mViewModel.getSeatPurchaseByIndex(mSegmentIndex, mTravelerIndex);
        }

        /**
         * Starts from the seat's image key, or the view model's default when there is none. If the
         * cell has a seat, or any purchase has failed changes, a seat confirmed by a traveler on
         * this segment gets that traveler's number, index plus one. For example, 14A confirmed by
         * traveler index 1 gives "2"; if several match, the last one wins.
         */
        @Override
        public String getImageKeyForSeat(ChangeSeatDrawState.SeatInfo seatInfo) {
            DebugLog.d(TAG, "getImageKeyForSeat: %s", seatInfo);
            final Seat seat = seatInfo.seat;
            String iconKey = seat == null ? null : seat.getImageKey();
            if (iconKey == null) {
                iconKey = mViewModel.getDefaultImageKey();
            }

            // A cell with no seat keeps the default key unless there are failed changes, in which
            // case the confirmed-seat scan still runs.
            if (seat == null && !mViewModel.hasSeatPurchasesFailedChanges()) {
                return iconKey;
            }

            List<SeatPurchase> purchases = mViewModel.getSeatPurchasesByIndex(mSegmentIndex);
            final String seatId = seatInfo.seatId;
            for (SeatPurchase s : purchases) {
                final String selectedSeatId = s.getConfirmedSeatSelection();
                if (seatId.equals(selectedSeatId)) {
                    iconKey = String.valueOf(s.getTravelerIndex() + 1);
                }
            }
            return iconKey;
        }

        /**
         * SELECTED when this traveler's purchase highlights the seat. Otherwise, if any purchase
         * has failed changes, FAILED when the first purchase confirming this seat has failed
         * changes. NONE in every other case, including when this traveler has no purchase.
         */
        @Override
        public SeatDrawState.HighlightType getHighlightTypeForSeat(ChangeSeatDrawState.SeatInfo seatInfo) {
            SeatDrawState.HighlightType type = SeatDrawState.HighlightType.NONE;
            SeatPurchase seatPurchase = mViewModel.getSeatPurchaseByIndex(mSegmentIndex, mTravelerIndex);
            if (seatPurchase == null) {
                return type;
            }
            if (seatInfo.seatId.equals(seatPurchase.getHighlightedSeatId())) {
                type = SeatDrawState.HighlightType.SELECTED;
            } else if (mViewModel.hasSeatPurchasesFailedChanges()) {
                // Only the first purchase whose confirmed seat matches is checked, whether or not
                // it failed.
                for (final SeatPurchase p : mViewModel.getSeatPurchasesByIndex(mSegmentIndex)) {
                    final String seatId = p.getConfirmedSeatSelection();
                    if (seatInfo.seatId.equals(seatId)) {
                        if (p.hasFailedChanges()) {
                            type = SeatDrawState.HighlightType.FAILED;
                        }
                        break;
                    }
                }
            }
            return type;
        }

        /**
         * Cells without a seat can never be selected; seats defer to their own flag.
         */
        @Override
        public boolean isSeatSelectable(ChangeSeatDrawState.SeatInfo seatInfo) {
            Seat seat = seatInfo.seat;
            return seat != null && seat.isSelectable();
        }

        /**
         * Looks up a color by the cell's cabin type followed by a dot, or an empty prefix when the
         * cabin has no aircraft cabin, plus the seat's image key. For example, cabin type X and
         * key Y look up ("X.", "Y"). It returns 0 for a null seat info, a missing seat or a
         * missing key.
         */
        @Override
        public int getImageColorForSeat(ChangeSeatDrawState.SeatInfo seatInfo) {
            if (seatInfo == null || seatInfo.seat == null) {
                return 0;
            }
            final Seat seat = seatInfo.seat;
            // The seat cell's grandparent is cast to Cabin to reach its aircraft cabin type.
            final String cabinType = ((Cabin) seatInfo.cell.parent().parent()).aircraftCabin != null ? ((Cabin) seatInfo.cell.parent().parent()).aircraftCabin.getType() + "." : "";
            final String seatType = seat.getImageKey();
            if(seatType != null){
                final int color = mResourceSet.getImageColorForKey(cabinType, seatType);
                return color;
            }
            return 0;
        }
    }
}
