/*
 * Backs a flight card screen. It reads the launch extras into a FlightCardModel, takes flight data
 * from a FlightCardProvider through a mapped LiveData, and works out which toolbar menu items show
 * from relevancy scores given by AAFeatureFlightMenu. Check-in, boarding pass and ticketed seat
 * changes go to a CheckInFlowManager. Cancel-trip, change-trip, reservation reload and
 * ready-to-travel hub requests run as RxJava subscriptions that post their results to public
 * LiveData fields. setUp must run before dataRequestResult or getData is used, and
 * setCheckInFlowManager before checkIn, showBoardingPass or a ticketed seat change. All
 * subscriptions share one CompositeDisposable, which onCleared clears.
 */
package com.aa.android.flightinfo.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.cache.ReservationCache;
import com.aa.android.feature.flightcard.AAFeatureFlightMenu;
import com.aa.android.flightcard.data.DataRequest;
import com.aa.android.flightcard.data.DataRequestStatus;
import com.aa.android.flightcard.model.FlightCardModel;
import com.aa.android.flightcard.util.FlightCardCheckInType;
import com.aa.android.flightinfo.view.ManageTripActionMenuHandler;
import com.aa.android.model.push.PushRegistration;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TicketStatus;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.ChangeSeatLinkInfo;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.util.FlightStatusResponseParser;
import com.aa.android.notifications.model.NotificationData;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.flightinfo.view.FlightCardActionMenuHandler;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.upgrades.ui.UpgradesActionMenuHandler;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;
import com.aa.android.view.util.CheckInFlowManager;
import com.aa.android.viewmodel.CalloutViewModel;
import com.aa.android.widget.callout.CalloutModel;
import com.aa.android.widget.callout.SingleViewCalloutManager;
import com.aa.android.widget.viewcomponentmanager.ViewComponentData;
import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import javax.inject.Inject;

import com.aa.android.AApplication;
import com.aa.android.changetrip.model.NativeIneligibleDeepLink;
import com.aa.android.di.ApplicationComponent;
import com.aa.android.flightinfo.FlightCardMenuData;
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil;
import com.aa.android.ssr.SSRHelper;
import com.aa.android.upgrades.EligibilityRequirements;
import com.aa.android.widget.multimessage.model.MessageType;
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction;
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.data2.entity.config.resource.airport.Airport;
import com.aa.data2.entity.config.resource.airport.Airports;
import com.aa.data2.entity.manage.PopupContent;
import com.aa.data2.entity.manage.cancel.ButtonContent;
import com.aa.data2.entity.manage.cancel.CancelTripEligibility;
import com.aa.data2.entity.manage.changetrip.ChangeTripDeepLink;
import com.aa.data2.entity.manage.changetrip.ChangeTripEligibilityResponse;
import com.aa.data2.entity.readytotravelhub.request.ReadyToTravelHubRequest;
import com.aa.data2.entity.readytotravelhub.response.TravelHubBubble;
import com.aa.data2.entity.readytotravelhub.response.TravelHubEligibilityResponse;
import com.aa.data2.entity.reservation.Reservation;
import com.aa.dataretrieval2.DataResponse;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Unit;

/**
 * Keeps the card's state in a FlightCardModel plus a set of flags. Most getters and setters just
 * forward to that model, and the menu, check-in and network methods all read the same flight and
 * current segment from it.
 */
public class FlightCardViewModel extends CalloutViewModel<FlightData> {

    private static final String TAG = "FlightCardViewModel";
    /**
     * Holds the PNR, the names, the traveler, the flight, the departure details from the extras
     * and the current segment index; almost every method reads from this one object.
     */
    private FlightCardModel model;
    /**
     * Set through setCheckInFlowManager. checkIn, showBoardingPass and the ticketed branch of
     * getChangeSeatsArgs call it directly, so it has to be set before any of them runs.
     */
    private CheckInFlowManager mCheckInManager;
    private ReservationSource mSource;
    private ReservationManager mReservationManager;
    /**
     * Read from the extras. getLastUpdatedCacheKey uses it to choose between the flight status key
     * and the reservation key.
     */
    private boolean mIsFlightStatus = false;
    /**
     * Built once in the constructor. updateMenuItem asks these handlers in list order and stops at
     * the first one that accepts an item.
     */
    private ArrayList<FlightCardActionMenuHandler> actionMenuHandlers;
    private boolean mCurrentShowOnHomeScreenPosition;
    /**
     * Read from the extras. getSegmentDataForPendingCheckin resets it when it hands out the
     * segment, so a launch-time automatic check-in is delivered at most once.
     */
    private boolean mAutoClickedCheckIn;
    /**
     * Makes getInfoMessages return the flight's info messages at most once for the life of the
     * view model.
     */
    private boolean mInfoMessagesShown;
    private Menu mCurrentMenu;
    private boolean mGuestReservation;
    private boolean mAddingGuestReservation;
    private Map<String, Object> contextDataFlightCard;
    /**
     * getData sets it to true, and dataRequestListener sets it back to false when a COMPLETE
     * request arrives. While it is true, getData returns without asking the provider again.
     */
    private boolean mIsRefreshing;
    /**
     * Passed back to the caller as the need_refresh_on_home extra in getResultIntent.
     */
    private boolean mNeedRefreshOnHome = false;
    private FlightCardProvider<FlightData> dataProvider;
    /**
     * Null until setUp runs. Transformations.map only applies dataRequestListener while this
     * LiveData has an active observer, so the flight, the refreshing flag and the passport check
     * only update while the screen observes it.
     */
    public LiveData<DataRequest<FlightData>> dataRequestResult;

    /**
     * True when the extras mark the reservation as locked or ask for a refresh; only
     * shouldDoRefresh reads it.
     */
    private boolean doRefresh = false;

    /**
     * Callout providers register and unregister here, checkForCallouts asks it for a component,
     * and subscribeToSingleViewCalloutUpdates observes its first model.
     */
    private SingleViewCalloutManager mFlightCardSingleViewCalloutManager;

    /**
     * Runs for every request the provider emits, in progress or complete. Each one replaces the
     * flight with its data, which clears the flight when the data is null, and picks the traveler
     * again. Only a COMPLETE request ends the refreshing state and checks the requester's
     * passport.
     */
    private Function<DataRequest<FlightData>, DataRequest<FlightData>> dataRequestListener =
            new Function<DataRequest<FlightData>, DataRequest<FlightData>>() {
                @Override
                public DataRequest<FlightData> apply(DataRequest<FlightData> input) {
                    setFlight(input.getData());
                    if(input.getStatus() == DataRequestStatus.COMPLETE) {
                        mIsRefreshing = false;
                        TravelerData requester = input.getData() == null ? null : input.getData().getRequesterTraveler();
                        // The passport check needs a requester that has passport data. The flag is
                        // only ever raised here, never lowered, so one expired result keeps
                        // passportExpired true.
                        if (requester != null && requester.getPassportData() != null && requester.getPassportData().isPassportExpired()) {
                            passportExpired.setValue(true);
                        }
                    }
                    return input;
                }
            };

    /**
     * Stores its input as the current flight, which also picks the traveler again, and passes the
     * input on unchanged.
     */
    private Function<FlightData, FlightData> flightDataListener =
            new Function<FlightData, FlightData>() {
                @Override
                public FlightData apply(FlightData input) {
                    setFlight(input);
                    return input;
                }
            };

    /**
     * Runs the no-argument constructor first to set the defaults, then setUp with these extras.
     * The extras must not be null because parseExtras reads from them directly.
     */
    public FlightCardViewModel(Bundle extras, FlightCardProvider<FlightData> dataProvider) {
        this();
        setUp(extras, dataProvider);
    }

    /**
     * The Dagger-built form (the ViewModel map of FlightCardViewModelModule): the screen then hands
     * over its extras and data provider through setUp.
     */
    @Inject
    public FlightCardViewModel() {
        super();
        model = new FlightCardModel();
        // The handlers are built per instance, so menu state never depends on another card's
        // handlers.
        actionMenuHandlers = getFlightCardActionMenuHandlers();
        // The show-on-home toggle starts switched on. Calling setShowOnHomeScreenToggle(true)
        // first therefore changes no stored data, but it still queues a push sync.
        mCurrentShowOnHomeScreenPosition = true;
        mAutoClickedCheckIn = false;
        mInfoMessagesShown = false;
        mCurrentMenu = null;
        mGuestReservation = false;
        mAddingGuestReservation = false;
        contextDataFlightCard = new HashMap<>();
        mIsRefreshing = false;
        // Gives the callout manager the card's view hierarchy, so registered providers can place
        // callouts on this card.
        mFlightCardSingleViewCalloutManager = new SingleViewCalloutManager(new FlightCardSingleCalloutViewHierarchy());
    }

    /**
     * Parses the extras before wiring the provider, so a flight built from a segment list in the
     * extras is the current flight before the provider answers. A second call builds a new
     * dataRequestResult, and observers of the earlier LiveData stay on it.
     */
    public void setUp(Bundle extras, FlightCardProvider<FlightData> dataProvider) {
        parseExtras(extras);

        this.dataProvider = dataProvider;
        // Every value from the provider passes through dataRequestListener before observers of
        // dataRequestResult see it.
        dataRequestResult = Transformations.map(dataProvider.observeNewDataAvailable(), dataRequestListener::apply);
    }

    @Override
    public void checkForCallouts(@NotNull ViewComponentData<? extends FlightData> viewComponenData,
                                 @NotNull LifecycleOwner lifecycleOwner) {
        mFlightCardSingleViewCalloutManager.requestViewComponent(viewComponenData, lifecycleOwner);
    }

    public void setCheckInFlowManager(CheckInFlowManager checkInManager) {
        mCheckInManager = checkInManager;
    }

    public CheckInFlowManager getCheckInFlowManager() {
        return mCheckInManager;
    }

    /**
     * Only the PNR, names, traveler, source, segments, notification data and the flags are read
     * here. Missing keys leave nulls or false in the model.
     */
    private void parseExtras(Bundle extras) {
        mIsFlightStatus = extras.getBoolean("com.aa.android.is_flight_status", false);
        model.setPNR(extras.getString("com.aa.android.pnr"));
        model.setFlightNumber(extras.getString("com.aa.android.flight_num", null));
        model.setDepartCity(extras.getString("com.aa.android.departCity", null));
        model.setDepartScheduledTime(extras.getString("com.aa.android.depart_time", null));
        model.setTraveler((TravelerData) extras.getParcelable("com.aa.android.traveler"));
        setReservationSource((ReservationSource) extras.getParcelable("com.aa.android.reservationSource"));

        // With at least one segment, a provisional FlightData is built from the extras so the card
        // can show segments before the provider loads the full flight.
        ArrayList<SegmentData> segments = extras.getParcelableArrayList("com.aa.android.segments_list");
        if ((segments != null) && (segments.size() > 0)) {
            FlightData flightData = new FlightData();
            // Travelers are an empty list, not null, so code that walks the travelers of this
            // provisional flight finds none instead of failing.
            flightData.setTravelers(Collections.emptyList());

            // Check-in related info is not passed in via extras, so set it as empty
            flightData.setCheckInData(Collections.emptyList());

            flightData.setSegments(segments);
            // The title is set only when at least one segment has no reaccom option; otherwise the
            // provisional flight has no title and getTitle returns null.
            if (flightData.getSegmentsWithoutReaccomOption() != null && flightData.getSegmentsWithoutReaccomOption().size() > 0) {
                // Title is "<flight> <flight number of the first segment>"
                flightData.setTitle(AALibUtils.get().getString(R.string.flight) + " " + flightData.getSegmentsWithoutReaccomOption().get(0).getFlight());
            }
            this.setFlight(flightData);
        }

        // The index always starts at 0 here. updateSegmentIndex corrects it once the real segment
        // count is known.
        model.setCurrentSegmentIndex(0);
        setGuestReservation(extras.getBoolean("com.aa.android.guestReservation"));
        setAddingGuestReservation(extras.getBoolean("com.aa.android.addingGuestReservation", false));
        model.setFirstName(extras.getString("com.aa.android.firstName"));
        model.setLastName(extras.getString("com.aa.android.lastName"));

        // The notification data is parsed from the same bundle. updateSegmentIndex later uses the
        // flight number, departure city and time to choose the segment for a push launch.
        NotificationData notificationData = NotificationData.parseFromExtras(extras);
        model.setNotificationData(notificationData);

        setAutoClickedCheckIn(extras.getBoolean("com.aa.android.autoCheckin", false));

        // Either flag is enough. For example, a locked reservation without do_refresh still asks
        // for a refresh.
        doRefresh = extras.getBoolean("com.aa.android.reservationlocked", false) || extras.getBoolean("com.aa.android.do_refresh", false);
    }

    public boolean shouldDoRefresh() {
        return doRefresh;
    }

    public TravelerData getTraveler() {
        return model.getTraveler();
    }

    public boolean isFlightStatus() {
        return mIsFlightStatus;
    }

    public void setPNR(String pnr){
        model.setPNR(pnr);
    }

    public String getPNR() {
        return model.getPNR();
    }

    public void setGuestReservation(boolean guestReservation){
        mGuestReservation = guestReservation;
    }

    public boolean isGuestReservation(){
        return mGuestReservation;
    }

    /**
     * Counts only segments without a reaccom option, which is the same list
     * getSegmentsWithoutReaccomOption returns. With no flight the count is 0.
     */
    public int getSegmentCount() {
        if (model.getFlight() == null) {
            return 0;
        }
        return getSegmentsWithoutReaccomOption().size();
    }

    public void setFirstName(String firstName) {
        model.setFirstName(firstName);
    }

    public String getFirstName() {
        return model.getFirstName();
    }

    public void setLastName(String lastName) {
        model.setLastName(lastName);
    }

    public String getLastName() {
        return model.getLastName();
    }

    public String getFlightNumber() {
        return model.getFlightNumber();
    }

    public void setFlightNumber(String flightNumber) {
        model.setFlightNumber(flightNumber);
    }

    public boolean getAddingGuestReservation() {
        return mAddingGuestReservation;
    }

    public void setAddingGuestReservation(boolean addingGuestReservation) {
        mAddingGuestReservation = addingGuestReservation;
    }

    public NotificationData getNotificationData() {
        return model.getNotificationData();
    }

    public String getDepartCity() {
        return model.getDepartCity();
    }

    public void setDepartCity(String departCity) {
        model.setDepartCity(departCity);
    }

    public String getDepartScheduledTime() {
        return model.getDepartScheduledTime();
    }

    public void setDepartScheduledTime(String departScheduledTime) {
        model.setDepartScheduledTime(departScheduledTime);
    }

    public ReservationSource getReservationSource() {
        return mSource;
    }

    public void setReservationSource(ReservationSource source) {
        mSource = source;
    }

    /**
     * Tells whether the first segment is checked in by another airline while a later segment is
     * not. It expects the flight and its check-in list to be loaded and returns false for fewer
     * than two segments.
     */
    private boolean hasOAThenAASegment() {
        final List<CheckInInfo> checkInInfo = model.getFlight().getCheckInData();

        final List<SegmentData> allSegments = model.getFlight().getSegments();

        if (allSegments.size() < 2) {
            return false;
        }

        final SegmentData firstSegment = allSegments.get(0);

        boolean hasOAOnFirstSegment = false;
        boolean hasAAonAfterFirstSegment = false;

        // Each check-in entry is compared with the first segment and with every later segment, so
        // the order of the entries does not matter. Example: segments A and B, with A marked OA
        // and B not marked, gives true; with neither marked it gives false.
        for (int i = 0; i < checkInInfo.size(); i++) {
            final CheckInInfo info = checkInInfo.get(i);
            if (info.getFlightId() == firstSegment.getFlightId() && info.getOAFlight()) {
                hasOAOnFirstSegment = true;
            }

            for (int j = 1; j < allSegments.size(); j++) {
                if (allSegments.get(j).getFlightId() == info.getFlightId() && !info.getOAFlight()) {
                    hasAAonAfterFirstSegment = true;
                }
            }
        }

        return hasOAOnFirstSegment && hasAAonAfterFirstSegment;
    }

    /**
     * The manager gets the whole flight and the current traveler along with the tapped segment.
     */
    public void showBoardingPass(SegmentData segmentData){
        mCheckInManager.handleBoardingPassClick(model.getFlight(), segmentData, model.getTraveler());
    }

    /**
     * Opening from a push notification overrides the current index. An index outside [0,
     * segmentCount) falls back to the most relevant segment; for example, count 3 with index 5
     * uses mostRelevantSegmentIndex. A count of 0 always resets to 0.
     */
    public void updateSegmentIndex(Intent intent, int segmentCount) {
        int segmentIndex = model.getCurrentSegmentIndex();
        if (segmentCount > 0) {
            // Opened from a push notification: pick the segment matching the notified flight
            if ((intent != null) && (intent.getAction() != null) && intent.getAction().equals("com.aa.android.action.show_flight_card_from_push")) {
                // For a push launch the segment comes from the flight context stored from the
                // extras, even if the stored index was valid.
                int mostRelevantSegmentIndex = BusinessUtils.getSegmentIndexFromFlightContext(
                                model.getFlight(), getFlightNumber(), getDepartCity(), getDepartScheduledTime());

                model.setCurrentSegmentIndex(mostRelevantSegmentIndex);
            } else if (segmentIndex >= 0 && segmentIndex < segmentCount) {
                model.setCurrentSegmentIndex(segmentIndex);
            } else {
                model.setCurrentSegmentIndex(BusinessUtils.mostRelevantSegmentIndex(model.getFlight()));
            }
        } else {
            model.setCurrentSegmentIndex(0);
        }
    }

    /**
     * Cuts the flight title at its first "(" and trims it. For example, "Flight 12 (DFW)" becomes
     * "Flight 12". A title with no parenthesis comes back whole, and without a flight or a title
     * the result is null.
     */
    public String getTitle() {
        if(model.getFlight() != null && model.getFlight().getTitle() != null) {
            String title = model.getFlight().getTitle();
            int index = title.indexOf("(");
            if(index != -1){
                title = title.substring(0, index).trim();
            }
            return title;
        }
        return null;
    }

    public boolean getTogglePosition(){
        return mCurrentShowOnHomeScreenPosition;
    }

    /**
     * The key depends only on the first name, last name and PNR, so the same trip opened under the
     * same names reuses one cache entry.
     */
    public String getFlightCardCacheKey() {
        return ReservationCache.INSTANCE.getCacheKey(getFirstName(), getLastName(), getPNR());
    }

    /**
     * Built from the current segment's flight and the month and day of its scheduled departure.
     * For example, a departure on 5 March gives month 3 and day 5. Without a scheduled departure
     * time the key is an empty string.
     */
    public String getFlightStatusCacheKey() {

        AADateTime currentDepartScheduledTime = model.getCurrentRawDepartScheduledTime();

        if(currentDepartScheduledTime == null)
            return "";

        DateTime depatTime = currentDepartScheduledTime.getDateTime();

        int month = depatTime.getMonthOfYear();
        int day = depatTime.getDayOfMonth();

        return FlightStatusResponseParser.INSTANCE.createCacheKey(
                        model.getCurrentSegment().getFlight(), month, day);
    }

    public boolean shouldAutoCheckin() {
        return mAutoClickedCheckIn;
    }

    public void setAutoClickedCheckIn(boolean autoClickedCheckIn) {
        mAutoClickedCheckIn = autoClickedCheckIn;
    }

    /**
     * Stores the menu. While a refresh is running the item states are not updated here and wait
     * for a later updateMenuState call.
     */
    public void setMenu(Menu menu, boolean isRefreshing){
        mCurrentMenu = menu;
        if (isRefreshing == false) {
            updateMenuState();
        }
    }

    public Menu getMenu() {
        return mCurrentMenu;
    }

    public ArrayList<FlightCardActionMenuHandler> getActionMenuHandlers() {
        return actionMenuHandlers;
    }

    /**
     * Every default action gets the flight, the current segment, the PNR and both names.
     */
    public Bundle getDefaultActionMenuItemArgs() {
        Bundle args = new Bundle();
        args.putParcelable("com.aa.android.flight_data", getFlight());
        args.putParcelable("com.aa.android.segment_data", model.getCurrentSegment());
        args.putString("com.aa.android.pnr", getPNR());
        args.putString("com.aa.android.firstName", getFirstName());
        args.putString("com.aa.android.lastName", getLastName());

        return args;
    }

    /**
     * Null items are skipped. A fresh FlightCardMenuData is built for each handler call, and the
     * first handler that returns true ends the loop, so the order set in
     * getFlightCardActionMenuHandlers decides which handler wins.
     */
    private void updateMenuItem(MenuItem item) {
        if (item != null) {
            for (FlightCardActionMenuHandler h: actionMenuHandlers) {
                if (h.updateItem(item, getFlightCardMenuData())) {
                    break;
                }
            }
        }
    }
    public void updateMenuState() {
        updateMenuState(null, false);
    }
    /**
     * Uses the current segment when none is given and returns at once when there is no segment, so
     * FeatureActionsManager is not called either. Without a menu the item updates are skipped, but
     * FeatureActionsManager still runs.
     */
    public void updateMenuState(SegmentData segmentData, boolean isRefreshing) {
        if (segmentData == null) {
            segmentData = model.getCurrentSegment();
        }

        if (segmentData == null) {
            return;
        }

        if (mCurrentMenu != null) {
            final AAFeatureFlightMenu flightMenu = AAFeatureFlightMenu.getNativeInstance();

            final MenuItem checkIn = getMenuItem(R.id.check_in);
            final MenuItem purchase = getMenuItem(R.id.purchase);
            final MenuItem seats = getMenuItem(R.id.seats);
            final MenuItem upgrades = getMenuItem(R.id.upgrades);
            final MenuItem upgradeList = getMenuItem(R.id.flight_status_upgrade_list);
            final MenuItem standbyList = getMenuItem(R.id.standby_list_item);
            final MenuItem entertainment = getMenuItem(R.id.inflight_entertainment);

            if (actionMenuHandlers != null) {
                updateMenuItem(upgrades);
                updateMenuItem(upgradeList);
                updateMenuItem(standbyList);
                updateMenuItem(purchase);
            }


            if (checkIn != null) {
                // The index is -1 when no flight is loaded; the relevancy calls receive it
                // unchanged.
                int currentSegmentIndex = (model.getFlight() == null) ? -1 : model.getFlight().getSegmentIndex(segmentData);
                int checkInRelevancy = flightMenu.getCheckInRelevancy(segmentData, model.getFlight(), currentSegmentIndex);
                int boardingPassRelevancy = flightMenu.getBoardingPassRelevancy(segmentData, model.getFlight(), currentSegmentIndex);


                // Check-in wins over boarding pass. For example, check-in 95 with boarding pass 95
                // shows Check In; check-in 50 with boarding pass 92 shows Boarding Pass; 80 and 80
                // hide the item.
                if (checkInRelevancy >= 90) {
                    checkIn.setVisible(true);
                    checkIn.setTitle(com.aa.android.flightinfo.R.string.check_in);
                    checkIn.setIcon(com.aa.android.flightinfo.R.drawable.check_in);
                } else if (boardingPassRelevancy >= 90) {
                    checkIn.setVisible(true);
                    checkIn.setTitle(com.aa.android.flightinfo.R.string.boarding_pass);
                    checkIn.setIcon(com.aa.android.flightinfo.R.drawable.mbp_icon);
                } else {
                    checkIn.setVisible(false);
                }
            }

            if (seats != null) {

                int seatsRelevancy = flightMenu.getSeatsRelevancy(model.getFlight(), segmentData);
                // The seats item shows only when its relevancy is 90 or more.
                boolean isReccomendedFirst = seatsRelevancy >= 90;
                seats.setVisible(isReccomendedFirst);
            }

            if (entertainment != null) {
                entertainment.setVisible(true);
            }

            // The rest of the items are updated only when no refresh is running, so a refresh pass
            // changes only the items set above.
            if (!isRefreshing) {
                // set all the hidden menu items logic here.
                final MenuItem saveToHome = getMenuItem(com.aa.android.flightinfo.R.id.save_to_home);
                final MenuItem upgradesList = getMenuItem(R.id.upgrades_list_item);
                final MenuItem notify = getMenuItem(R.id.notify);
                final MenuItem trackYourBags = getMenuItem(R.id.track_your_bags);
                final MenuItem sameDayFlightChange = getMenuItem(R.id.same_day_flight_change);
                final MenuItem upgradeFirstClass = getMenuItem(R.id.upgrade_first_class);
                final MenuItem meals = getMenuItem(R.id.meals);
                final MenuItem changeTrip = getMenuItem(R.id.change_trip);
                final MenuItem cancelTrip = getMenuItem(R.id.cancel_trip);

                if (actionMenuHandlers != null) {
                    updateMenuItem(upgradesList);
                }

                if (saveToHome != null) {

                    // The relevancy is worked out from the reservation origin that the guest flag
                    // gives.
                    boolean shouldShow = flightMenu.getSaveToHomeRelevancy(segmentData, model.getFlight(),
                            ReservationOrigin.getReservationOrigin(mGuestReservation)) >= 90;

                    saveToHome.setVisible(shouldShow);

                    if (shouldShow) {
                        View view = saveToHome.getActionView();

                        if (view != null) {
                            // The switch in the action view mirrors
                            // mCurrentShowOnHomeScreenPosition, so it matches the last value
                            // passed to setShowOnHomeScreenToggle.
                            SwitchCompat toggle = view.findViewById(com.aa.android.flightinfo.R.id.action_view_toggle);
                            toggle.setChecked(getTogglePosition());
                        }
                    }
                }

                if (notify != null) {

                    final int notificationRelevancy = flightMenu.getNotificationRelevancy(segmentData);
                    notify.setVisible(notificationRelevancy >= 90);
                }

                if (trackYourBags != null) {
                    trackYourBags.setVisible(false);
                }

                if (actionMenuHandlers != null) {
                    // Same-day flight change visibility comes from its relevancy first. The
                    // handlers are asked afterwards, so a handler that accepts the item updates it
                    // after that.
                    boolean sameDayFlightChangeRelevancy = flightMenu.getSameDayFlightChangeRelevancy(segmentData, model.getFlight()) >= 90;
                    if (sameDayFlightChange != null) {
                        sameDayFlightChange.setVisible(sameDayFlightChangeRelevancy);
                    }
                    updateMenuItem(upgradesList);
                    updateMenuItem(sameDayFlightChange);
                }


                // Upgrade to first class, meals, change trip and cancel trip are always hidden by
                // this method.
                if (upgradeFirstClass != null) {
                    upgradeFirstClass.setVisible(false);
                }

                if (meals != null) {
                    meals.setVisible(false);
                }

                if (changeTrip != null) {
                    changeTrip.setVisible(false);
                }

                if (cancelTrip != null) {
                    cancelTrip.setVisible(false);
                }


            }


        }

        // Runs on every call that found a segment, with or without a menu, and receives the same
        // refreshing flag.
        FeatureActionsManager.setFeatureActions(mCurrentMenu);
        FeatureActionsManager.refresh(isRefreshing);
    }

    /**
     * Tells whether moving from oldSegment to newSegment changes the key menu actions. A null new
     * segment always counts as a change, and without a menu nothing does.
     */
    public boolean keyActionsDiffer(SegmentData oldSegment, SegmentData newSegment) {
        if (newSegment == null) {
            return true;
        }

        if (mCurrentMenu == null) {
            return false;
        }

        final AAFeatureFlightMenu flightMenu = AAFeatureFlightMenu.getNativeInstance();

        int currentOldSegmentIndex = (model.getFlight() == null) ? -1 : model.getFlight().getSegmentIndex(oldSegment);
        int currentNewSegmentIndex = (model.getFlight() == null) ? -1 : model.getFlight().getSegmentIndex(newSegment);

        // Check-in, boarding pass and seats compare exact scores. For example, 85 against 88
        // counts as a change.
        boolean checkIn = flightMenu.getCheckInRelevancy(oldSegment, model.getFlight(), currentOldSegmentIndex)
                != flightMenu.getCheckInRelevancy(newSegment, model.getFlight(), currentNewSegmentIndex);

        checkIn |= flightMenu.getBoardingPassRelevancy(oldSegment, model.getFlight(), currentOldSegmentIndex)
                != flightMenu.getBoardingPassRelevancy(newSegment, model.getFlight(), currentNewSegmentIndex);

        checkIn |= flightMenu.getSeatsRelevancy(model.getFlight(), oldSegment)
                != flightMenu.getSeatsRelevancy(model.getFlight(), newSegment);

        // Upgrades and the upgrade list only compare which side of 90 each segment falls on. For
        // example, 85 against 88 is no change, while 85 against 92 is a change.
        boolean upgrades = flightMenu.getUpgradesRelevancy(model.getFlight(), oldSegment) >= 90;
        boolean upgradeList = flightMenu.getUpgradeListRelevancy(model.getFlight(), oldSegment) >= 90;

        // true when the old and new segment differ in visibility
        upgrades = upgrades != (flightMenu.getUpgradesRelevancy(model.getFlight(), newSegment) >= 90);
        upgradeList = upgradeList != (flightMenu.getUpgradeListRelevancy(model.getFlight(), newSegment) >= 90);

        // Notification relevancy is compared exactly. Any single difference makes the result true.
        boolean keyActions = checkIn | upgrades | upgradeList
                | (flightMenu.getNotificationRelevancy(oldSegment) !=
                    flightMenu.getNotificationRelevancy(newSegment));

        return keyActions;
    }

    /**
     * Returns null when no menu is set or the menu has no item with that id, which is why every
     * caller checks for null.
     */
    private MenuItem getMenuItem(int menuItemID) {
        if (mCurrentMenu != null) {
            return mCurrentMenu.findItem(menuItemID);
        }

        return null;
    }

    /**
     * Uses the same 90 threshold as the menu's check-in item. The current segment and the flight
     * may be null and are passed on as they are.
     */
    public boolean isCheckIn(){

        SegmentData currentSegment = model.getCurrentSegment();

        final AAFeatureFlightMenu flightMenu = AAFeatureFlightMenu.getNativeInstance();


        int currentSegmentIndex = (model.getFlight() == null) ? -1 : model.getFlight().getSegmentIndex(currentSegment);

        int checkInRelevancy = flightMenu.getCheckInRelevancy(currentSegment, model.getFlight(), currentSegmentIndex);
        return checkInRelevancy >= 90;
    }

    /**
     * Replaces the traveler and both names with the flight's requester. When the flight has no
     * requester, the values from the extras stay.
     */
    public void setCorrectTraveler() {
        if (model.getFlight() != null) {
            final TravelerData traveler = model.getFlight().getRequesterTraveler();

            if (traveler != null) {
                model.setTraveler(traveler);
                setFirstName(traveler.getFirstName());
                setLastName(traveler.getLastName());
            }
        }
    }

    public String getLastUpdatedCacheKey() {
        return isFlightStatus() ? getFlightStatusCacheKey() : getFlightCardCacheKey();
    }

    /**
     * Returns a new empty list when the model, the flight or its list is missing, so callers never
     * get null.
     */
    public List<SegmentData> getSegmentsWithoutReaccomOption() {
        if(model == null || model.getFlight() == null || model.getFlight().getSegmentsWithoutReaccomOption() == null) {
            return new ArrayList<>();
        }
        return model.getFlight().getSegmentsWithoutReaccomOption();
    }

    /**
     * Returns null for an empty list or an index at or past its end. For example, with 2 segments,
     * index 2 gives null.
     */
    public SegmentData getSegmentWithoutReaccomOption(int index) {
        List<SegmentData> segments = getSegmentsWithoutReaccomOption();
        if(segments == null || segments.size() == 0 || index >= segments.size()) {
            return null;
        }
        return segments.get(index);
    }

    public int getNumSegmentsWithoutReaccomOption() {
        return getSegmentsWithoutReaccomOption().size();
    }

    /**
     * Stored data changes only when the position really changes. Switching on marks the
     * reservation for the home screen and adds it with GUEST origin; switching off deletes it.
     * Either way a push sync is queued on every call. The flight must be loaded, because its PNR
     * is read.
     */
    public void setShowOnHomeScreenToggle(boolean showOnHomeScreen){
        if( showOnHomeScreen != mCurrentShowOnHomeScreenPosition ) {
            if(showOnHomeScreen) {
                DebugLog.d(TAG, "Saving to database because showOnHomeScreen Toggle=true");
                BusinessUtils.get().setShowOnHomeScreen(model.getFirstName(), model.getLastName(), model.getFlight().getPnr(), true);
                ReservationManager.getInstance().addReservation(model.getFirstName(), model.getLastName(), model.getFlight(), ReservationOrigin.GUEST);
                AAnalytics.trackAction(AALibUtils.get().getContext(), com.aa.android.flightinfo.R.string.action_reservationSavedToHomeScreen);
            } else {
                DebugLog.d(TAG, "Togged showOnHomeScreen to false, so delete reservation");
                ReservationManager.getInstance().deleteReservation(model.getPNR(), model.getFirstName(), model.getLastName());
                BusinessUtils.get().setShowOnHomeScreen(model.getFirstName(), model.getLastName(), model.getFlight().getPnr(), false);
                AAnalytics.trackAction(AALibUtils.get().getContext(), com.aa.android.flightinfo.R.string.action_reservationRemovedToHomeScreen);
            }
        }
        mCurrentShowOnHomeScreenPosition = showOnHomeScreen;

        // Queued even when the position did not change, so push registrations for reservations are
        // synced after every toggle.
        JobIntentServiceHelper.enqueueWork(AALibUtils.get().getContext(), IntentFactory.fromAction("com.aa.android.action.sync_push", new Extras().new ExtraPush(PushRegistration.Type.RESERVATION)));
    }

    /**
     * A trip where another airline's first segment comes before one of this airline's segments
     * returns CI_OA_THEN_AA_FLIGHT without starting a check-in. Otherwise the manager starts the
     * check-in and the boarding pass request is flagged.
     */
    public FlightCardCheckInType checkIn(SegmentData segmentData) {

        if (hasOAThenAASegment()) {
            return FlightCardCheckInType.CI_OA_THEN_AA_FLIGHT;
        }

        mCheckInManager.checkIn(model.getFlight(), segmentData, model.getTraveler());
        // postValue lets the flag be raised from any thread; the observer sees it later on the
        // main thread.
        shouldRetrieveBoardingPass.postValue(true);
        return FlightCardCheckInType.CI_DISABLE_MENU;
    }

    /**
     * Tells the screen how to present a seat change: do nothing, a yes/no dialog with a link, a
     * plain dialog, or the link alone.
     */
    public enum ChangeSeatType {
        CS_NONE,
        CS_YES_NO_DIALOG,
        CS_STD_DIALOG,
        CS_VIEW_LINK
    }


    /**
     * Example: link, message and title all set gives CS_YES_NO_DIALOG; no link with a message and
     * a title gives CS_STD_DIALOG; a link with a missing title gives CS_VIEW_LINK; no link and no
     * message gives CS_NONE.
     */
    public Pair<ChangeSeatType, Bundle> getChangeSeatsArgs(SegmentData segment) {
        if (segment == null) {
            return Pair.create(ChangeSeatType.CS_NONE, null);
        }

        // Ticketed reservations change seats directly, without the mobile link
        TicketStatus ticketStatus = TicketStatus.UNKNOWN;
        // Without a flight the status stays UNKNOWN, so the ticketed branch below is skipped.
        if (model.getFlight()!= null) {
            ticketStatus = TicketStatus.fromString(model.getFlight().getReservationStatus());
        }

        if (ticketStatus.equals(TicketStatus.TICKETED)) {
            // Ticketed trips start the change through the check-in manager and give the screen
            // nothing to show.
            mCheckInManager.changeSeats(model.getFlight(), segment, model.getTraveler(), model.getPNR());
            return Pair.create(ChangeSeatType.CS_NONE, null);
        }

        final ChangeSeatLinkInfo info = segment.getChangeSeatLinkInfo();
        if(info == null){
            return Pair.create(ChangeSeatType.CS_NONE, null);
        }

        final String changeSeatLink = info.getChangeSeatMobileLink();
        final String changeSeatMessage = info.getChangeSeatMessage();
        final String changeSeatTitle = info.getChangeSeatMessageTitle();

        // Basic bundle.
        Bundle args = new Bundle();
        args.putString("com.aa.android.dialog_title", changeSeatTitle);
        args.putString("com.aa.android.dialog_message", changeSeatMessage);
        args.putString("com.aa.android.mobilelink", changeSeatLink);

        if (!Objects.isNullOrEmpty(changeSeatLink) &&
            !Objects.isNullOrEmpty(changeSeatMessage) &&
            !Objects.isNullOrEmpty(changeSeatTitle)) {
            return Pair.create(ChangeSeatType.CS_YES_NO_DIALOG, args);

        }
        else if (Objects.isNullOrEmpty(changeSeatLink) &&
                 !Objects.isNullOrEmpty(changeSeatMessage) &&
                 !Objects.isNullOrEmpty(changeSeatTitle)) {
            return Pair.create(ChangeSeatType.CS_STD_DIALOG, args);
        }
        else if (!Objects.isNullOrEmpty(changeSeatLink) &&
                 (Objects.isNullOrEmpty(changeSeatMessage) ||
                 Objects.isNullOrEmpty(changeSeatTitle))) {
            return Pair.create(ChangeSeatType.CS_VIEW_LINK, args);
        }

        return Pair.create(ChangeSeatType.CS_NONE, null);
    }

    /**
     * Asks the manage-trip service whether the trip can be cancelled: an eligible trip opens the
     * cancel flow, an ineligible one shows the service's popup, a failure the generic error.
     */
    public void cancelTrip() {
        if (getPNR() == null || getFirstName() == null || getLastName() == null) {
            return;
        }
        // The loading flag goes up before the request. Every branch below, success or error, sets
        // it back to false first.
        loadingCancelTripEligibility.postValue(true);
        disposables.add(appComponent().manageTripRepository()
                .getCancelTripEligibility(getFirstName(), getLastName(), getPNR())
                .subscribe(response -> {
                    loadingCancelTripEligibility.postValue(false);
                    if (response instanceof DataResponse.Success) {
                        CancelTripEligibility eligibility = ((DataResponse.Success<CancelTripEligibility>) response).getValue();
                        // An eligible UI opens the cancel flow even when the response also carries
                        // popup content.
                        if (eligibility.getEligibleUi()) {
                            shouldShowCancelFlow.postValue(true);
                        } else if (eligibility.getPopupContent() != null) {
                            cancelTripIneligibleModel.postValue(toCancelTripIneligibleModel(eligibility));
                        } else {
                            genericErrorMessageModel.postValue(genericError());
                        }
                    } else {
                        genericErrorMessageModel.postValue(genericError());
                    }
                }, error -> {
                    loadingCancelTripEligibility.postValue(false);
                    genericErrorMessageModel.postValue(genericError());
                }));
    }

    /**
     * Uses ERROR when the trip is cancel-eligible but the UI is not, and GENERIC_ERROR otherwise.
     * The dismiss button is read in both cases, so the popup content is expected to carry one.
     */
    private MultiMessageModel toCancelTripIneligibleModel(CancelTripEligibility eligibility) {
        com.aa.data2.entity.manage.cancel.PopupContent popupContent = eligibility.getPopupContent();
        ButtonContent button = popupContent.getButton();
        ButtonContent dismissButton = popupContent.getDismissButton();
        MessageType messageType = eligibility.getCancelEligible() ? MessageType.ERROR : MessageType.GENERIC_ERROR;
        // With no call-to-action button the popup gets only the dismiss button, and its action is
        // null.
        if (button == null) {
            return MultiMessageModel.createErrorMessageModel(messageType,
                    Objects.nullToEmpty(popupContent.getTitle()), Objects.nullToEmpty(popupContent.getMessage()),
                    new MultiMessageButtonTextState.SingleCustomButton(dismissButton.getText()),
                    new MultiMessageButtonAction.SingleActionButton(null));
        }
        return MultiMessageModel.createErrorMessageModel(messageType,
                Objects.nullToEmpty(popupContent.getTitle()), Objects.nullToEmpty(popupContent.getMessage()),
                new MultiMessageButtonTextState.TwoCustomButtons(dismissButton.getText(), button.getText()),
                new MultiMessageButtonAction.DualActionButtons(null, () -> {
                    // A web URL is preferred over native routing. If neither is set, tapping the
                    // button posts nothing.
                    if (button.getUrl() != null) {
                        cancelTripCtaButtonTappedUrl.postValue(button.getUrl());
                    } else if (button.getNativeRouting() != null) {
                        cancelTripCtaButtonTappedNativeUrl.postValue(button.getNativeRouting());
                    }
                    return Unit.INSTANCE;
                }));
    }

    /**
     * The same server error string is used as both the title and the message.
     */
    private MultiMessageModel genericError() {
        String errorMessage = AALibUtils.get().getString(R.string.server_error_title_858);
        return MultiMessageModel.createErrorMessageModel(errorMessage, errorMessage);
    }

    public void changeTrip() {

    }

    public void showMeals() {

    }

    public void upgradeToFirstClass() {

    }

    /**
     * The order matters: manage trip, then same-day flight change, then upgrades. updateMenuItem
     * stops at the first handler that accepts an item.
     */
    @NonNull
    private static ArrayList<FlightCardActionMenuHandler> getFlightCardActionMenuHandlers() {
        ArrayList<FlightCardActionMenuHandler> handlers = new ArrayList<>();
        handlers.add(new ManageTripActionMenuHandler());
        handlers.add(new com.aa.android.sdfc.SDFCActionMenuHandler());
        handlers.add(new UpgradesActionMenuHandler());
        return handlers;
    }


    /**
     * Bundles the current segment with request code 816 for the flight alerts screen.
     */
    public Bundle getFlightAlertsArgs() {
        Bundle b = new Bundle();
        b.putParcelable("com.aa.android.segment_data", model.getCurrentSegment());
        b.putInt("com.aa.android.request_code", 816);
        return b;
    }

    /**
     * Returns null when no flight is loaded, so callers must check the result.
     */
    public Bundle getTrackYourBagsArgs() {
        Bundle b = null;
        if (model.getFlight() != null) {
            b = new Bundle();
            b.putParcelable("com.aa.android.flight_data", model.getFlight());
        }
        return b;
    }


    public void setDirtyAsyncFlag(final String pnr) {
        // Marks the reservation with this PNR as dirty through the shared ReservationManager.
        ReservationManager.getInstance().setDirtyFlagAsync(pnr, true);
    }

    /**
     * Only RESULT_OK with a loaded flight and a next check-in eligible segment leads to checkIn,
     * which can still return CI_OA_THEN_AA_FLIGHT. Every other case gives CI_NONE.
     */
    public FlightCardCheckInType handleDynamicReaccomResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            FlightData currFlight = model.getFlight();

            if (currFlight != null) {

                SegmentData checkinSegment = currFlight.getNextValidCheckinEligibleSegment();

                if (checkinSegment != null) {
                    return checkIn(checkinSegment);
                }
            }
        }

        return FlightCardCheckInType.CI_NONE;
    }


    public FlightStatus getCurrentFlightStatus() {
        SegmentData currentSegment = model.getCurrentSegment();
        // Without a current segment the status is UNKNOWN.
        return currentSegment != null ?
                currentSegment.getDepartStatus() : FlightStatus.UNKNOWN;
    }

    public Bundle getHandleReaccomEventArgs() {
        Bundle args = new Bundle();

        args.putParcelable("com.aa.android.flight_data", model.getFlight());

        // Names and reservation source are added only for logged-out users; logged-in users get
        // the flight alone.
        if (!AAUser.getCurrentUser().isLoggedIn()) {
            args.putString("com.aa.android.firstName", getFirstName());
            args.putString("com.aa.android.lastName", getLastName());
            args.putParcelable("com.aa.android.reservationSource", getReservationSource());
        }

        return args;
    }

    /**
     * The first call made with a loaded flight uses up the flag whether or not it finds messages.
     * Calls made before the flight loads do not. The parser fills urls with the links it finds.
     */
    public Pair<String, List<String>> getInfoMessages() {
        if (!mInfoMessagesShown && model.getFlight() != null) {
            String infoMessages = model.getFlight().getInfoMessage();
            if (!Objects.isNullOrEmpty(infoMessages)) {
                mInfoMessagesShown = true;
                List<String> urls = new ArrayList<>();
                return Pair.create(AATextUtils.parseInfoMessages(infoMessages, urls), urls);
            }

            mInfoMessagesShown = true;
        }
        return null;
    }


    public FlightData getFlight() {
        return model.getFlight();
    }

    /**
     * Every change of flight also picks the traveler and names again from the new requester.
     */
    private void setFlight(FlightData flight) {
        model.setFlight(flight);
        setCorrectTraveler();
    }


    public int getCurrentSegmentIndex() {
        return model.getCurrentSegmentIndex();
    }

    public SegmentData getCurrentSegment() {
        return model.getCurrentSegment();
    }

    public void setCurrentSegmentIndex(int currentSegmentIndex) {
        model.setCurrentSegmentIndex(currentSegmentIndex);
    }

    /**
     * Joins the PNR with both names in upper case. For example, PNR ABC123 with names a and b
     * gives ABC123AB. Both names must be set.
     */
    public String getReservationId() {
        return model.getPNR() + model.getFirstName().toUpperCase() + model.getLastName().toUpperCase();
    }

    public void setNeedRefreshOnHome(boolean needRefreshOnHome) {
        mNeedRefreshOnHome = needRefreshOnHome;
    }

    public Intent getResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("com.aa.android.need_refresh_on_home", mNeedRefreshOnHome);
        return intent;
    }


    /**
     * Requires setUp to have run. The flag is cleared only when a COMPLETE request passes through
     * dataRequestListener, which happens only while dataRequestResult is observed.
     */
    public void getData(boolean forceRefresh){
        if(mIsRefreshing)
            return;

        synchronized (FlightCardViewModel.this){
            mIsRefreshing = true;
        }
        dataProvider.getData(forceRefresh);
    }

    public FlightCardProvider<FlightData> getDataProvider(){
        return dataProvider;
    }

    public String getFlightOrigin() {
        return model.getFlightOrigin();
    }
    public String getFlightDestination() {
        return model.getFlightDestination();
    }

    public void registerSingleViewCalloutProvider(ViewComponentProvider provider) {
        // Providers registered here can place callouts through checkForCallouts.
        mFlightCardSingleViewCalloutManager.registerProvider(provider);
    }
    public void unRegisterSingleViewCalloutProvider(ViewComponentProvider provider) {
        mFlightCardSingleViewCalloutManager.unregisterProvider(provider);
    }

    public void subscribeToSingleViewCalloutUpdates(LifecycleOwner owner, Observer<CalloutModel> observer) {
        // Observes only the first component model; when the manager has none, the observer is
        // never attached.
        if (mFlightCardSingleViewCalloutManager.getViewComponentModels().size() > 0) {
            ((MutableLiveData) mFlightCardSingleViewCalloutManager.getViewComponentModels().get(0)).observe(owner, observer);
        }
    }

    // ---- check-in, deep links, change and cancel trip, ready-to-travel hub ----

    /** The R.string id of the deep-link action the screen was opened for (0: none). */
    public int deepLinkAction = 0;
    /** Set by the card fragment (TravelHubHost) once the trip qualifies for the ready-to-travel hub. */
    public boolean isTravelHubEligible = false;

    /** True once a check-in was started here: the boarding passes are then shown when ready. */
    public final MutableLiveData<Boolean> shouldRetrieveBoardingPass = new MutableLiveData<>(false);
    /** Request-code 555 results to act on (989: check in, 990: cancel trip); null when handled. */
    public final MutableLiveData<Integer> pendingAction = new MutableLiveData<>();
    /**
     * A LiveData flag that starts false; nothing in this class sets it.
     */
    public final MutableLiveData<Boolean> onSeatMapDeepLinkStateChange = new MutableLiveData<>(false);
    /**
     * Raised only by dataRequestListener when a completed request's requester has an expired
     * passport.
     */
    public final MutableLiveData<Boolean> passportExpired = new MutableLiveData<>(false);
    /**
     * Filled only by a successful retrieveReservation call.
     */
    public final MutableLiveData<Reservation> relevantReservation = new MutableLiveData<>();

    /**
     * True while the cancel eligibility request runs.
     */
    public final MutableLiveData<Boolean> loadingCancelTripEligibility = new MutableLiveData<>();
    public final MutableLiveData<Boolean> shouldShowCancelFlow = new MutableLiveData<>();
    public final MutableLiveData<MultiMessageModel> cancelTripIneligibleModel = new MutableLiveData<>();
    public final MutableLiveData<MultiMessageModel> genericErrorMessageModel = new MutableLiveData<>();
    public final MutableLiveData<String> cancelTripCtaButtonTappedUrl = new MutableLiveData<>();
    /**
     * Carries the button's native routing when the popup button has no web URL.
     */
    public final MutableLiveData<String> cancelTripCtaButtonTappedNativeUrl = new MutableLiveData<>();

    /** First: whether the hub banner shows; second: the bubble of the eligibility response. */
    public final MutableLiveData<Pair<Boolean, TravelHubBubble>> shouldShowReadyToTravelHub = new MutableLiveData<>();
    /**
     * The last successful hub eligibility response, stored before shouldShowReadyToTravelHub is
     * posted.
     */
    private TravelHubEligibilityResponse travelHubEligibilityResponse;

    /**
     * The change-trip LiveData stay private and are exposed read-only through their getters.
     */
    private final MutableLiveData<Boolean> changeTripEligibilityLoading = new MutableLiveData<>();
    private final MutableLiveData<PopupContent> errorPopup = new MutableLiveData<>();
    private final MutableLiveData<NativeIneligibleDeepLink> deepLinkData = new MutableLiveData<>();

    /**
     * Holds every Rx subscription started here. onCleared clears it, so late responses do not post
     * after the view model is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The view model is built by its no-argument factory, so it takes its repositories from the app graph. */
    private static ApplicationComponent appComponent() {
        // The application context is cast to AApplication, so the app class must be AApplication.
        return ((AApplication) AALibUtils.get().getContext().getApplicationContext()).getApplicationComponent();
    }

    public void addPendingAction(Integer action) {
        // setValue must be called on the main thread, and observers get the action right away.
        pendingAction.setValue(action);
    }

    public FlightCardMenuData getFlightCardMenuData() {
        // A new snapshot of the flight, current segment, PNR and names on every call.
        return new FlightCardMenuData(getFlight(), getCurrentSegment(), getPNR(), getFirstName(), getLastName());
    }

    public boolean isInFlight() {
        SegmentData segment = getCurrentSegment();
        // False without a current segment; otherwise the upgrade eligibility rules decide.
        return segment != null && EligibilityRequirements.INSTANCE.isInFlight(segment);
    }

    /**
     * Loads the reservation (data2 form) of this card again into relevantReservation. Flight
     * status cards have none.
     */
    public void retrieveReservation() {
        // Only reservation-backed providers can reload a reservation; other providers return here
        // without posting anything.
        if (!(dataProvider instanceof ReservationProvider)) {
            return;
        }
        ReservationProvider provider = (ReservationProvider) dataProvider;
        disposables.add(provider.getReservationRepository()
                .getReservation(provider.getFirstName(), provider.getLastName(), provider.getPnr())
                .subscribe(response -> {
                    if (response instanceof DataResponse.Success) {
                        // Only success posts. A failure leaves relevantReservation at its last
                        // value.
                        relevantReservation.postValue(((DataResponse.Success<Reservation>) response).getValue());
                    }
                }, error -> DebugLog.e(TAG, "retrieveReservation failed", error)));
    }

    /**
     * An automatic check-in asked for at launch that could not run yet: the current segment, once
     * the flight is loaded and in its check-in window. It is handed out once.
     */
    public SegmentData getSegmentDataForPendingCheckin() {
        // Needs the flag, a loaded flight, a current segment and an open check-in window. Until
        // all of them hold, the flag stays set and later calls can still return the segment.
        if (mAutoClickedCheckIn && model.getFlight() != null && getCurrentSegment() != null && isCheckIn()) {
            mAutoClickedCheckIn = false;
            return getCurrentSegment();
        }
        return null;
    }

    /**
     * The first SSR screen for the requester (wheelchair requests, or adding a lap infant); null
     * when the flight, traveler or PNR is missing.
     */
    public Intent getSsrIntent(Activity activity, Boolean isLapInfant) {
        FlightData flight = model.getFlight();
        TravelerData traveler = model.getTraveler();
        if (flight == null || traveler == null || getPNR() == null || flight.getTravelers() == null || flight.getTravelers().isEmpty()) {
            return null;
        }
        // A copy of the flight's travelers is passed on, so the SSR screens receive a separate
        // list.
        ArrayList<TravelerData> travelers = new ArrayList<>(flight.getTravelers());
        SegmentData segment = getCurrentSegment();
        // Without a current segment the first slice, 0, is used.
        int sliceIndex = segment != null ? segment.getSliceNumber() : 0;
        // The traveler count tells the SSR flow whether there is more than one traveler, and a
        // null isLapInfant counts as false.
        return SSRHelper.Companion.getInitialSsrIntent(activity, travelers, getPNR(), traveler.getTravelerID(),
                sliceIndex, travelers.size() > 1, Boolean.TRUE.equals(isLapInfant), traveler.getTravelerID());
    }

    // ---- change trip ----

    public LiveData<Boolean> getChangeTripEligibilityLoading() {
        return changeTripEligibilityLoading;
    }

    public LiveData<PopupContent> getErrorPopup() {
        return errorPopup;
    }

    public LiveData<NativeIneligibleDeepLink> getDeepLinkData() {
        return deepLinkData;
    }

    /**
     * Asks the manage-trip service whether the trip can be changed in the app: a refusal comes
     * with a popup (errorPopup), a change that must be made on the web with a deep link
     * (deepLinkData).
     */
    public void retrieveEligibility() {
        if (getPNR() == null || getFirstName() == null || getLastName() == null) {
            return;
        }
        // The loading flag is always lowered, but a failure is only logged and posts no error. A
        // success with neither a popup nor a link posts nothing.
        changeTripEligibilityLoading.postValue(true);
        disposables.add(appComponent().manageTripRepository()
                .getChangeTripEligibility(getPNR(), getFirstName(), getLastName(), AAUser.getCurrentUser().isLoggedIn())
                .subscribe(response -> {
                    changeTripEligibilityLoading.postValue(false);
                    if (response instanceof DataResponse.Success) {
                        ChangeTripEligibilityResponse eligibility = ((DataResponse.Success<ChangeTripEligibilityResponse>) response).getValue();
                        ChangeTripDeepLink link = eligibility.getChangeTripDeepLink();
                        // An error popup wins over a deep link when the response carries both.
                        if (eligibility.getErrorPopUpContent() != null) {
                            errorPopup.postValue(eligibility.getErrorPopUpContent());
                        } else if (link != null) {
                            deepLinkData.postValue(new NativeIneligibleDeepLink(link.getUrl(), link.getChangeTripDeepLinkPostParams()));
                        }
                    }
                }, error -> {
                    changeTripEligibilityLoading.postValue(false);
                    DebugLog.e(TAG, "retrieveEligibility failed", error);
                }));
    }

    public void onDeepLinkOpened() {
        // LiveData replays its last value to new observers, so clearing it stops the same deep
        // link from opening again.
        deepLinkData.setValue(null);
    }

    public void onChangeTripErrorShown() {
        // Cleared for the same reason as the deep link, so the popup is not shown again when the
        // screen observes anew.
        errorPopup.setValue(null);
    }

    // ---- ready-to-travel hub ----

    public TravelHubEligibilityResponse getTravelHubEligibilityResponse() {
        return travelHubEligibilityResponse;
    }

    /** The server-action trip info rows show unless the ready-to-travel hub banner takes their place. */
    public boolean showLegacyTripInfo() {
        // isTravelHubEligible is set from outside, so this only reflects what the card fragment
        // has reported.
        return !isTravelHubEligible;
    }

    /**
     * Builds the hub request from the airport list and the flight, asks for the trip's hub
     * eligibility and tells the card through shouldShowReadyToTravelHub.
     */
    public void fetchAirportsNRequestHubEligibility() {
        // Without a flight or a PNR nothing is requested.
        final FlightData flight = model.getFlight();
        if (flight == null || Objects.isNullOrEmpty(flight.getPnr())) {
            return;
        }
        final ApplicationComponent component = appComponent();
        disposables.add(component.resourceRepository().getAllAirports()
                .subscribe(airportsResponse -> {
                    // A non-success airport response still leads to a hub request, built with an
                    // empty airport list. A thrown error is only logged, and no hub request
                    // follows.
                    List<Airport> airports = airportsResponse instanceof DataResponse.Success
                            ? ((DataResponse.Success<Airports>) airportsResponse).getValue().getAirportLookup().getAirportList()
                            : new ArrayList<>();
                    requestHubEligibility(component, ReadyToTravelHubUtil.Companion.buildServerActionRequestForPathRtth(airports, flight), flight);
                }, error -> DebugLog.e(TAG, "airport list failed", error)));
    }

    private void requestHubEligibility(ApplicationComponent component, ReadyToTravelHubRequest request, FlightData flight) {
        // The request date comes from the first segment's scheduled departure; without that
        // segment or time the request is skipped.
        SegmentData first = flight.getSegments() == null || flight.getSegments().isEmpty() ? null : flight.getSegments().get(0);
        if (first == null || first.getRawDepartScheduledTime() == null) {
            return;
        }
        disposables.add(component.travelHubEligibilityRepository()
                .getTravelHubEligibilityInfo(request, first.getRawDepartScheduledTime().toOffsetDateTime())
                .subscribe(response -> {
                    if (response instanceof DataResponse.Success) {
                        TravelHubEligibilityResponse eligibility = ((DataResponse.Success<TravelHubEligibilityResponse>) response).getValue();
                        // Stored before posting, so observers reading
                        // getTravelHubEligibilityResponse find the same response.
                        travelHubEligibilityResponse = eligibility;
                        shouldShowReadyToTravelHub.postValue(Pair.create(
                                ReadyToTravelHubUtil.validateHubEligibilityResponse(eligibility), eligibility.getBubble()));
                    }
                }, error -> DebugLog.e(TAG, "hub eligibility failed", error)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clears the shared disposables, so requests still running stop delivering to this view
        // model.
        disposables.clear();
    }
}
