/*
 * Presenter for the rebooking-options screen. load() reads a ReaccomDetails eligibility result and
 * sets the view's title, header and flight widgets. It then either fetches alternate flights or
 * shows a reissue footer, and last it requests a help message. The fields mReaccomDetails and
 * mReaccommodationChoices carry state between calls: the refresh methods and getCancelPostParams
 * rely on load having stored details, and onLoadMore replays the full choices list after a first
 * page cut to INITIAL_RESULT_LIMIT. RxJava3 subscriptions share one CompositeDisposable that
 * onStop disposes, while analytics run on an RxJava 1 Single on the IO scheduler.
 * loadDeniedBoarding is a separate entry that uses the alternate-flights repository, and
 * onCancelFlight checks trip-cancel eligibility before it shows a confirm dialog or an ineligible
 * message.
 */
package com.aa.android.dr.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.util.AnalyticsUtil;
import com.aa.android.dr.api.ReaccomRepository;
import com.aa.android.dr.model.ReaccomDetails;
import com.aa.android.dr.model.ReaccomEligibility;
import com.aa.android.dr.model.ReaccomEligibilityDetails;
import com.aa.android.dr.model.ReaccommodationChoices;
import com.aa.android.dr.model.ReconcileFlightData;
import com.aa.android.dr.util.CancelDr;
import com.aa.android.dr.util.ReaccomHelper;
import com.aa.android.dr.view.AAFeatureDrCalendarButtonAndroid;
import com.aa.android.dr.view.OriginalFlightWidget;
import com.aa.android.dr.view.ReconcileFlightActivity;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.event.UserActionType;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.servicerecovery.api.AlternateFlightsRepository;
import com.aa.android.servicerecovery.model.AlternateFlightsResponse;
import com.aa.android.util.KeyValuePair;
import com.aa.android.widget.multimessage.model.MessageType;
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction;
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.entity.config.resource.ResourceItem;
import com.aa.data2.entity.config.resource.list.ContactNumbers;
import com.aa.data2.entity.manage.cancel.ButtonContent;
import com.aa.data2.entity.manage.cancel.CancelTripEligibility;
import com.aa.data2.entity.manage.cancel.PopupContent;
import com.aa.data2.manage.ManageTripRepository;
import com.aa.dataretrieval2.DataResponse;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicReaccomOptionsPresenter implements DynamicReaccomOptionsContract.UserActionsListener {

    private static final String TAG = "DynamicReaccomOptionsPresenter";
    /**
     * Size of the first page of reaccommodation choices passed to getSubList; onLoadMore later
     * shows the whole stored list. The denied-boarding path uses its own literal limit of 10.
     */
    private static final int INITIAL_RESULT_LIMIT = 10;

    /**
     * Every callback and setup step renders through this view, so it must stay valid for as long
     * as subscriptions can deliver.
     */
    protected DynamicReaccomOptionsContract.View mReaccomView;
    /**
     * Null until load runs; getCancelPostParams and onAlternateFlightSelection check for null, but
     * refreshFlights and refreshFlightsBySelectedDate read it directly.
     */
    private ReaccomDetails mReaccomDetails;
    /**
     * Full result of the most recent successful choices fetch; error responses leave the previous
     * value in place, and it is null before the first success.
     */
    private ReaccommodationChoices mReaccommodationChoices;
    /**
     * Departure date for the date-based search, seeded in the constructor from the next relevant
     * segment and replaced by refreshFlightsBySelectedDate.
     */
    private Date departDrDate;
    private DataResponse details;

    /**
     * Filled by the services-component injection in the constructor; getAnalytics checks it for
     * null before publishing.
     */
    @Inject
    EventUtils eventUtils;

    private Subscription mSubscription;
    /**
     * Holds the subscriptions from loadAlternateFlights, loadDeniedBoardingAlternateFlights and
     * onCancelFlight so that onStop can cancel them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private ResourceRepository resourceRepository;
    private ReaccomRepository reaccomRepository;
    private final AlternateFlightsRepository alternateFlightsRepository;
    private ManageTripRepository manageTripRepository;

    /**
     * Builds and publishes the analytics map on the IO scheduler, then logs a success string on
     * the main thread; failures that reach onError are logged with a failure message.
     */
    @Override
    public void onPostAnalytics(final HashMap<String, String> reaccomItem, final FlightData flightData) {
        Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> subscriber) {
                getAnalytics(reaccomItem, flightData);
                subscriber.onSuccess(mReaccomView.getContext().getString(R.string.msg_analytics_success));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        DebugLog.d(TAG, s);
                    }

                    @Override
                    public void onError(Throwable error) {
                        DebugLog.e(TAG, mReaccomView.getContext().getString(R.string.msg_analytics_failure), error);
                    }
                });
    }

    /**
     * Copies the caller's camel-case keys into amr.* analytics keys, so a missing source key puts
     * a null value in the map. A null reaccomItem skips the copy, but pnr info and check-in status
     * are still sent; data must be non-null.
     */
    private void getAnalytics(HashMap<String, String> reaccomItem, FlightData data) {
        HashMap<String, String> analytics = new HashMap<>();
        if (reaccomItem != null) {
            analytics.put("amr.reaccom_process_status", reaccomItem.get("reaccomProcessStatus"));
            analytics.put("amr.reaccom_event_type", reaccomItem.get("reaccomEventType"));
            analytics.put("amr.reaccom_alternate_flights_count", reaccomItem.get("reaccomAlternateFlightsCount"));
            analytics.put("amr.booking_source", reaccomItem.get("bookingSource"));
            analytics.put("amr.reaccom_flight_info", reaccomItem.get("flightInfo"));
            analytics.put("amr.flown_status", reaccomItem.get("flownStatus"));
            analytics.put("amr.ticket_type", reaccomItem.get("ticketType"));
            analytics.put("amr.reaccom_reshops", reaccomItem.get("reaccom_reshops"));
        }

        // The first ineligible or eligible traveler decides; otherwise everyone is checked in
        String checkInUpSellOffer = "Checked-in";
        // Example: statuses ELIGIBLE then INELIGIBLE give "Eligible", because the loop breaks at
        // the first match. An empty check-in list keeps "Checked-in".
        for (CheckInInfo checkInInfo : data.getCheckInData()) {
            if (checkInInfo.getCheckInStatus() == CheckInStatus.INELIGIBLE) {
                checkInUpSellOffer = "Ineligible";
                break;
            } else if (checkInInfo.getCheckInStatus() == CheckInStatus.ELIGIBLE) {
                checkInUpSellOffer = "Eligible";
                break;
            }
        }
        analytics.put("amr.pnr_info", data.getAnalyticsPnrInfo());
        analytics.put("amr.reaccom_checkin_status", checkInUpSellOffer);

        // Without an injected EventUtils, the event is dropped without any log.
        if (eventUtils != null) {
            eventUtils.publish(new Event.Log(LogType.REACCOM_OPTIONS, analytics));
        }

    }

    /**
     * The view is stored first because every later step reads it. departDrDate stays null unless
     * flight data and its next relevant segment both exist, and a null date later forces load onto
     * the plain fetch. The cast requires the view's application to be an AApplication, and the
     * repositories come from the application component.
     */
    public DynamicReaccomOptionsPresenter(DynamicReaccomOptionsContract.View view) {
        mReaccomView = view;
        if (mReaccomView.getFlightData() != null && mReaccomView.getFlightData().getNextRelevantSegment() != null) {
            departDrDate = mReaccomView.getFlightData().getNextRelevantSegment().getBestDepartureDate().toDate();
        }
        AApplication application = (AApplication) mReaccomView.getApplication();
        application.getServicesComponent().inject(this);
        resourceRepository = AApplication.getApplication().getApplicationComponent().resourceRepository();
        reaccomRepository = AApplication.getApplication().getApplicationComponent().reaccomRepository();
        alternateFlightsRepository = AApplication.getApplication().getApplicationComponent().alternateFlightRepository();
        manageTripRepository = AApplication.getApplication().getApplicationComponent().manageTripRepository();
    }

    /**
     * Title and header are set first. One of five widget layouts is then chosen: with the reshop
     * message, reaccommodated uses alpha 30 plus the new-flight widget, and not reaccommodated
     * uses alpha 90 and hides the new flight. Without it, reaccommodated uses alpha 30 plus the
     * new flight, eligible-to-shop uses alpha 90, and otherwise alpha 0 with no record locator
     * set.
     */
    @Override
    public void load(@NonNull ReaccomDetails details) {
        mReaccomDetails = details;
        ReaccomEligibility eligibility = details.getEligibility();
        ReaccomEligibilityDetails eligibilityDetails = eligibility.getEligibilityDetails();
        setupTitle(eligibility);
        setupHeader(eligibility);
        // When the reshop message shows, the original widget's status comes from the first
        // segment's arrive status rather than from the impacted-status string.
        if (eligibility.isDisplayReshopMessage()) {
            if(eligibilityDetails.isReaccomodated()) {
                loadOriginalFlightWidget(details.getOriginalSlice(),
                        details.getOriginalSlice().getFirstSegment().getArriveStatus(), 30);
                loadNewFlightWidget(details.getPnr(), details.getFirstName(),
                        details.getLastName(), details.getRebookedSlice(), eligibility.getReshopCount());
            }
            else {
                loadOriginalFlightWidget(details.getOriginalSlice(),
                        details.getOriginalSlice().getFirstSegment().getArriveStatus(), 90);
                mReaccomView.setRecordLocator(details.getPnr());
                mReaccomView.setReaccomFlightVisibility(false);
            }
        }
        else if(eligibilityDetails.isReaccomodated()) {
            loadOriginalFlightWidget(details.getOriginalSlice(),
                    FlightStatus.fromString(eligibilityDetails.getImpactedStatus()), 30);
            loadNewFlightWidget(details.getPnr(), details.getFirstName(),
                    details.getLastName(), details.getRebookedSlice(), eligibility.getReshopCount());
        } else if (eligibilityDetails.isEligibleToShop()) {
            loadOriginalFlightWidget(details.getOriginalSlice(),
                    FlightStatus.fromString(eligibilityDetails.getImpactedStatus()), 90);
            mReaccomView.setReaccomFlightVisibility(false);
            mReaccomView.setRecordLocator(details.getPnr());
        } else {
            loadOriginalFlightWidget(details.getOriginalSlice(),
                    FlightStatus.fromString(eligibilityDetails.getImpactedStatus()), 0);
        }

        // Shoppable trips get choices: a date search only when a departure date was seeded and the
        // calendar feature is enabled, otherwise the plain search. Trips that cannot shop get the
        // reissue footer instead.
        if (eligibilityDetails.isEligibleToShop()) {
            if (departDrDate != null && AAFeatureDrCalendarButtonAndroid.INSTANCE.isEnabled()) {
                refreshFlightsBySelectedDate(departDrDate);
            } else {
                loadAlternateFlights(mReaccomDetails.getPnr(),
                        mReaccomDetails.getFirstName(), mReaccomDetails.getLastName());
            }
        } else {
            setupReissueFooter();
        }

        // Requested last and completes asynchronously, so the help text may appear after the
        // flight widgets.
        setupHelpMessage();
    }

    /**
     * mReaccomDetails is never set on this path, so getCancelPostParams returns an empty list and
     * onAlternateFlightSelection passes a reshop count of 0.
     */
    @Override
    public void loadDeniedBoarding(FlightData flightData) {
        mReaccomView.setToolbarTitle(mReaccomView.getContext().getString(R.string.alternate_flights_toolbar_header));
        loadDeniedBoardingAlternateFlights(flightData);
        mReaccomView.setDetails(false);
        mReaccomView.setHeader("Your current flight");
        mReaccomView.setRecordLocator(flightData.getPnr());
        mReaccomView.setReaccomFlightVisibility(false);
        setupHelpMessage();
    }

    /**
     * Repeats the plain, undated fetch using the identity stored by load.
     */
    public void refreshFlights() {
        loadAlternateFlights(mReaccomDetails.getPnr(),
                mReaccomDetails.getFirstName(), mReaccomDetails.getLastName());
    }

    /**
     * Stores the chosen date so the view's calendar and the request use the same value, then sends
     * it as a four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    public void refreshFlightsBySelectedDate(Date date) {
        departDrDate = date;
        mReaccomView.setCalendarDate(departDrDate);
        loadAlternateFlightsDate(mReaccomDetails.getPnr(),
                mReaccomDetails.getFirstName(), mReaccomDetails.getLastName(), formatDate(departDrDate));
    }

    private String formatDate(Date date) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, and a new formatter
        // per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * lastOrError reduces the repository stream to its final response; an empty stream goes to
     * onError as NoSuchElementException. This observer is not held in the composite, so it
     * releases itself by calling dispose after either outcome.
     */
    private void loadAlternateFlightsDate(String pnr, String firstName, String lastName, String date) {
        reaccomRepository
                .getReaccommdationChoicesDate(pnr, firstName, lastName, date)
                .lastOrError()
                .subscribe(new DisposableSingleObserver<DataResponse<ReaccommodationChoices>>() {
                    @Override
                    public void onSuccess(@NonNull DataResponse<ReaccommodationChoices> choices) {

                        if (choices instanceof DataResponse.Success) {
                            mReaccommodationChoices = ((DataResponse.Success<ReaccommodationChoices>) choices).getValue();
                            // A non-empty result shows only the first INITIAL_RESULT_LIMIT slices.
                            // An empty list and an error response both show a fresh empty
                            // ReaccommodationChoices, while the stored field keeps whatever the
                            // success branch assigned.
                            if (mReaccommodationChoices.getAlternateSlices().size() > 0) {
                                mReaccomView.showReaccommdationChoices(mReaccommodationChoices.getSubList(INITIAL_RESULT_LIMIT));
                            } else {
                                mReaccomView.showReaccommdationChoices(new ReaccommodationChoices());
                            }
                        } else if (choices instanceof DataResponse.Error) {
                            mReaccomView.showReaccommdationChoices(new ReaccommodationChoices());
                        }
                        dispose();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mReaccomView.showReaccommdationChoices(new ReaccommodationChoices());
                        dispose();
                    }
                });
    }


    /**
     * Unlike the dated variant, every emitted response is handled, so each emission re-renders the
     * list and overwrites mReaccommodationChoices on success.
     */
    private void loadAlternateFlights(String pnr, String firstName, String lastName) {
        reaccomRepository.
                getReaccommdationChoices(pnr, firstName, lastName)
                .subscribe(new Observer<DataResponse<ReaccommodationChoices>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull DataResponse<ReaccommodationChoices> choices) {

                        if (choices instanceof DataResponse.Success) {
                            mReaccommodationChoices = ((DataResponse.Success<ReaccommodationChoices>) choices).getValue();
                            if (mReaccommodationChoices.getAlternateSlices().size() > 0) {
                                mReaccomView.showReaccommdationChoices(mReaccommodationChoices.getSubList(INITIAL_RESULT_LIMIT));
                            } else {
                                mReaccomView.showReaccommdationChoices(new ReaccommodationChoices());
                            }
                        } else if (choices instanceof DataResponse.Error) {
                            mReaccomView.showReaccommdationChoices(new ReaccommodationChoices());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mReaccomView.showReaccommdationChoices(new ReaccommodationChoices());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Uses the requester traveler's names, so getRequesterTraveler must return non-null. Success
     * goes to showAlternateFlightOptions with a slice limit of 10, while errors fall back to the
     * reaccommodation list view with one shared empty choices object.
     */
    private void loadDeniedBoardingAlternateFlights(FlightData flightData) {
        TravelerData traveler = flightData.getRequesterTraveler();

        ReaccommodationChoices emptyChoices = new ReaccommodationChoices();
        alternateFlightsRepository
                .getAlternateFlights(flightData.getPnr(), traveler.getFirstName(), traveler.getLastName())
                .subscribe(new Observer<DataResponse<AlternateFlightsResponse>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull DataResponse<AlternateFlightsResponse> response) {
                        if (response instanceof DataResponse.Success) {
                            AlternateFlightsResponse alternateFlightsResponse = ((DataResponse.Success<AlternateFlightsResponse>) response).getValue();
                            alternateFlightsResponse.setAlternateSliceLimit(10);
                            mReaccomView.showAlternateFlightOptions(alternateFlightsResponse);
                        } else if (response instanceof DataResponse.Error) {
                            mReaccomView.showReaccommdationChoices(emptyChoices);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mReaccomView.showReaccommdationChoices(emptyChoices);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both times come from the slice's first segment, including the arrival estimate. The alpha
     * value is passed through unchanged to the widget content.
     */
    private void loadOriginalFlightWidget(@NonNull Slice slice, FlightStatus flightStatus, int flightStatusAlpha) {
        String originCode = slice.getOriginAirportCode();
        String destinationCode = slice.getDestinationAirportCode();
        setupOriginalFlight(originCode,
                slice.getFirstSegment().getRawDepartEstimatedTime().getDateTime(),
                destinationCode,
                slice.getFirstSegment().getRawArriveEstimatedTime().getDateTime(),
                flightStatus,
                slice.getFirstSegment().getCabinClass().getName(),
                slice.getConnections(), flightStatusAlpha);
    }

    /**
     * Builds the reconcile data for the rebooked slice. Compared with onAlternateFlightSelection,
     * it passes true rather than false as the third argument and builds the traveler from bare
     * names. The impacted-status text uses the application context from getContext.
     */
    private Intent getReissueIntent(Slice heroSlice, String pnr, String firstName, String lastName, int reshopCount) {

        TravelerData requesterTraveler = new TravelerData();
        requesterTraveler.setFirstName(firstName);
        requesterTraveler.setLastName(lastName);
        ReconcileFlightData flightData = new ReconcileFlightData(heroSlice,
                pnr, true, 1, null, requesterTraveler,
                ReaccomHelper.getImpactedFlightStatus(heroSlice).getDisplayName(getContext()),
                reshopCount);

        return new ReconcileFlightActivity.IntentBuilder(getContext())
                .setFlightData(flightData)
                .build();
    }

    /**
     * The record locator is set before the widget, so it appears even when setupReaccomFlight
     * hides the new-flight area for a null slice.
     */
    private void loadNewFlightWidget(String pnr, String firstName, String lastName, Slice heroSlice, int reshopCount) {
        mReaccomView.setRecordLocator(pnr);
        setupReaccomFlight(heroSlice, pnr, firstName, lastName, reshopCount);
    }

    /**
     * Scans the contact-number resource items for the key "booking" and formats the help message
     * with the first match's value. No match, an error response or a stream error leaves the
     * message unchanged; the subscription is not added to the composite.
     */
    private void setupHelpMessage() {
        resourceRepository.getContactNumbers().subscribe(new Observer<DataResponse<ContactNumbers>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DataResponse<ContactNumbers> dataResponse) {
                if (dataResponse instanceof DataResponse.Success) {
                    for (ResourceItem resourceItem : ((DataResponse.Success<ContactNumbers>) dataResponse).getValue()
                            .getAaContactNumbersList().getResourceItems()) {
                        if ("booking".equals(resourceItem.getKey())) {

                            Context context = mReaccomView.getContext();
                            String phoneNumber = resourceItem.getValue();

                            String message = context
                                    .getString(R.string.reaccom_options_help_message, phoneNumber);

                            mReaccomView.setReaccomHelpMessage(message);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sets the header text that will be rendered above the flight widgets
     *
     * @param eligibility {@link ReaccomEligibility} and whether a layout change is needed
     */

    private void setupHeader(ReaccomEligibility eligibility) {
        String header;
        // The reshop message takes precedence over reaccommodation; setDetails(true) happens only
        // for a reaccommodated trip without the reshop message.
        if (eligibility.isDisplayReshopMessage()) {
            header = getContext().getString(R.string.drop_header_reshop);
            mReaccomView.setDetails(false);
        } else if (eligibility.getEligibilityDetails().isReaccomodated()) {
            header = getContext().getString(R.string.drop_header_reaccommodated);
            mReaccomView.setDetails(true);
        } else {
            header = getContext().getString(R.string.drop_header_not_reaccommodated);
            mReaccomView.setDetails(false);
        }
        mReaccomView.setHeader(header);
    }

    /**
     * Using the {@link ReaccomEligibility} data, sets the text to be rendered
     * in the top bar
     *
     * @param eligibility {@link ReaccomEligibility}
     */
    private void setupTitle(ReaccomEligibility eligibility) {
        // When any part of the eligibility chain or the impacted status is null, the status stays
        // empty and reshopped stays false even if the reshop message would show, which gives the
        // general title.
        String status = "";
        boolean reshopped = false;
        if (eligibility != null && eligibility.getEligibilityDetails() != null && eligibility
                .getEligibilityDetails().getImpactedStatus() != null) {
            status = eligibility.getEligibilityDetails().getImpactedStatus();
            reshopped = eligibility.isDisplayReshopMessage();
        }

        String toolbarTitle = getTitleForToolbar(status, reshopped);
        mReaccomView.setToolbarTitle(toolbarTitle);
    }

    /**
     * The reshop title wins first. The status is then compared case-insensitively against the
     * localized display names for delayed and cancelled, and any other value gets the general
     * title.
     */
    private String getTitleForToolbar(@NonNull String flightStatus,
                                      boolean reshopped) {
        if (reshopped) {
            return mReaccomView.getContext().getString(R.string.reaccom_options_title_reshop);
        } else if (flightStatus.equalsIgnoreCase(FlightStatus.DELAYED.getDisplayName(mReaccomView
                .getContext()))) {
            return mReaccomView.getContext().getString(R.string.reaccom_options_title_delayed);
        } else if (flightStatus.equalsIgnoreCase(FlightStatus.CANCELLED.getDisplayName(mReaccomView
                .getContext()))) {
            return mReaccomView.getContext().getString(R.string.reaccom_options_title_canceled);
        }
        return mReaccomView.getContext().getString(R.string.reaccom_options_title_general);
    }

    /**
     * Duration is the Joda span from departure to arrival, printed through the app's period
     * formatter. widgetState is false only for CANCELLED. The trailing false and null mean the
     * original widget carries no reissue intent.
     */
    public void setupOriginalFlight(@NonNull final String originAirportCode,
                                    @NonNull final DateTime departureTime,
                                    @NonNull final String destinationAirportCode,
                                    @NonNull final DateTime arrivalTime,
                                    @NonNull final FlightStatus flightStatus,
                                    @NonNull final String cabinClassCode,
                                    @NonNull final String connections,
                                    int flightStatusAlpha) {
        String duration = AATextUtils.getPeriodFormatter().print(
                new Duration(departureTime.toDateTime(),
                        arrivalTime.toDateTime()).toPeriod());
        String date = AADateTimeUtils.formatToDayOfWeek(departureTime).toUpperCase();
        String status = flightStatus.getDisplayName(mReaccomView.getContext());
        String departTime = AADateTimeUtils.getAATimeStr(departureTime.toDateTime());
        String arrivalTim = AADateTimeUtils.getAATimeStr(arrivalTime.toDateTime());
        boolean widgetState = getWidgetState(flightStatus);
        OriginalFlightWidget.Content originalFlightContent =
                new OriginalFlightWidget.Content(originAirportCode,
                        destinationAirportCode, date, status,
                        departTime, arrivalTim, duration,
                        cabinClassCode, connections, widgetState,
                        false, flightStatusAlpha, null);

        mReaccomView.showOriginalFlightDetails(originalFlightContent);
    }

    /**
     * A null slice hides the new-flight area. Otherwise departure comes from the first segment's
     * best date and arrival from the last segment's, the status is the fixed "NEW FLIGHT", and the
     * content carries the reissue intent with alpha 0.
     */
    private void setupReaccomFlight(Slice slice, String pnr, String firstName, String lastName, int reshopCount) {
        if (slice != null) {
            String date = AADateTimeUtils.formatToDayOfWeek(
                    slice
                            .getFirstSegment()
                            .getBestDepartureDate()
                            .getDateTime())
                    .toUpperCase();
            String status = "NEW FLIGHT";
            String departTime = AADateTimeUtils.getAATimeStr(slice.getFirstSegment()
                    .getBestDepartureDate()).toUpperCase();
            String arrivalTim = AADateTimeUtils.getAATimeStr(slice.getLastSegment()
                    .getBestArrivalDate()).toUpperCase();
            OriginalFlightWidget.Content newFlightContent =
                    new OriginalFlightWidget.Content(slice.getOriginAirportCode(),
                            slice.getDestinationAirportCode(), date,
                            status, departTime, arrivalTim,
                            slice.getDuration(),
                            slice.getFirstSegment().getCabinClass().getName(),
                            slice.getConnections(),
                            true, true, 0, getReissueIntent(slice, pnr, firstName, lastName, reshopCount));
            mReaccomView.showReaccomFlightDetails(newFlightContent);
            mReaccomView.setReaccomFlightVisibility(true);
        } else {
            mReaccomView.setReaccomFlightVisibility(false);
        }
    }

    private boolean getWidgetState(@NonNull FlightStatus flightStatus) {
        return flightStatus != FlightStatus.CANCELLED;
    }

    private void setupReissueFooter() {
        mReaccomView.setupReissue();
    }

    /**
     * The reshop count falls back to 0 when no details were loaded, as on the denied-boarding
     * path. The reconcile screen is started for a result with request code 0.
     */
    @Override
    public void onAlternateFlightSelection(Slice slice, String recordLocator, TravelerData travelerData) {

        int reshopCount = mReaccomDetails != null && mReaccomDetails.getEligibility() != null ? mReaccomDetails.getEligibility().getReshopCount() : 0;
        ReconcileFlightData flightData = new ReconcileFlightData(slice, recordLocator, false, 1, null, travelerData, ReaccomHelper.getImpactedFlightStatus(slice).getDisplayName(getContext()), reshopCount);
        ReconcileFlightActivity.IntentBuilder intentBuilder =
                new ReconcileFlightActivity.IntentBuilder(mReaccomView.getContext()).setFlightData(flightData);

        mReaccomView.startActivityForResult(intentBuilder.build(), 0);
    }

    /**
     * Returns the full stored list, not the first page, and null before any successful fetch.
     */
    public ReaccommodationChoices getReaccommodationChoices(){
        return mReaccommodationChoices;
    }

    /**
     * Shows the whole stored result in place of the first-page sublist, so a single call reveals
     * every remaining slice.
     */
    @Override
    public void onLoadMore() {
        mReaccomView.showReaccommdationChoices(mReaccommodationChoices);
    }

    /**
     * Application-level context from AALibUtils, separate from the view's context used elsewhere
     * in this class.
     */
    private Context getContext() {
        return AALibUtils.get().getContext();
    }

    /**
     * After disposal the composite disposes any disposable added later, so fetches started through
     * this presenter after onStop are cancelled as soon as they subscribe.
     */
    @Override
    public void onStop() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        disposable.dispose();
    }

    /**
     * Returns an empty list when load has not run.
     */
    @Override
    public ArrayList<KeyValuePair> getCancelPostParams() {
        ArrayList<KeyValuePair> params = new ArrayList<>();
        if (mReaccomDetails != null) {
            params.add(new KeyValuePair("firstName", mReaccomDetails.getFirstName()));
            params.add(new KeyValuePair("lastName", mReaccomDetails.getLastName()));
            params.add(new KeyValuePair("recordLocator", mReaccomDetails.getPnr()));
        }
        return params;
    }

    /**
     * Shows a loading dialog, then checks eligibility. An eligible UI gets the confirm dialog;
     * otherwise the popup content becomes a message model, and analytics are tracked for the
     * ineligible case.
     */
    @Override
    public void onCancelFlight(String pnr, String firstName, String lastName) {

        if (mReaccomView.getFlightData() != null) {
            CancelDr.INSTANCE.trackCancelTapped(mReaccomView.getFlightData());
        }

        // The loading dialog is hidden in onError or onComplete.
        mReaccomView.showLoadingDialog(true);
        manageTripRepository.getCancelTripEligibility(firstName, lastName, pnr)
                .subscribe(new Observer<DataResponse<CancelTripEligibility>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull DataResponse<CancelTripEligibility> cancelTripEligibilityDataResponse) {
                        if (cancelTripEligibilityDataResponse instanceof DataResponse.Success) {
                            CancelTripEligibility cancelEligibility = ((DataResponse.Success<CancelTripEligibility>) cancelTripEligibilityDataResponse).getValue();
                            if (cancelEligibility.getEligibleUi()) {
                                mReaccomView.showCancelFlightDialog();
                            } else {
                                PopupContent popupContent = cancelEligibility.getPopupContent();
                                ButtonContent button = popupContent.getButton();
                                ButtonContent dismissButton = popupContent.getDismissButton();
                                MultiMessageModel model;
                                // ERROR is used when cancellation is eligible but the UI is not;
                                // GENERIC_ERROR is used when cancellation itself is ineligible.
                                MessageType messageType = cancelEligibility.getCancelEligible() ? MessageType.ERROR : MessageType.GENERIC_ERROR;
                                // With a primary button, the popup gets two buttons: dismiss does
                                // nothing extra, and the primary opens the web URL if present,
                                // else the native routing. Both branches read dismissButton
                                // without a null check.
                                if (button != null) {
                                    model = MultiMessageModel.createErrorMessageModel(
                                            messageType,
                                            Objects.nullToEmpty(popupContent.getTitle()),
                                            Objects.nullToEmpty(popupContent.getMessage()),
                                            new MultiMessageButtonTextState.TwoCustomButtons(dismissButton.getText(), button.getText()),
                                            new MultiMessageButtonAction.DualActionButtons(null, () -> {
                                                if (button.getUrl() != null) {
                                                    mReaccomView.cancelTripUrl(button.getUrl());
                                                } else if (button.getNativeRouting() != null) {
                                                    mReaccomView.cancelTripNativeUrl(button.getNativeRouting());
                                                }
                                                return Unit.INSTANCE;
                                            }));
                                } else {
                                    model =
                                            MultiMessageModel.createErrorMessageModel(
                                                    messageType,
                                                    Objects.nullToEmpty(popupContent.getTitle()),
                                                    Objects.nullToEmpty(popupContent.getMessage()),
                                                    new MultiMessageButtonTextState.SingleCustomButton(dismissButton.getText()),
                                                    new MultiMessageButtonAction.SingleActionButton(null));
                                }
                                mReaccomView.showCancelTripIneligible(model);
                                trackCancelTripIneligibleAnalytics(popupContent.getMessage(), cancelEligibility.getCancelEligible());
                            }
                        } else if (cancelTripEligibilityDataResponse instanceof DataResponse.Error) {
                            // An error response shows the generic error; the loading dialog is
                            // hidden once the stream calls onComplete.
                            showGenericError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onError ends the stream without onComplete, so the dialog must be hidden
                        // here too.
                        mReaccomView.showLoadingDialog(false);
                        showGenericError();
                    }

                    @Override
                    public void onComplete() {
                        mReaccomView.showLoadingDialog(false);
                    }
                });
    }

    /**
     * Records the popup message as the event name together with a y/n eligibility flag. It uses
     * the static EventUtils.trackEvent, not the injected instance.
     */
    private void trackCancelTripIneligibleAnalytics(String message, Boolean cancelEligibilityValue) {
        String yesNoValue = cancelEligibilityValue ? "y" : "n";
        String events = "event164";
        HashMap<String, String> trackingData = new HashMap<>();
        trackingData.put("amr.event_category",
                AnalyticsUtil.AmrEventCategory.MODAL.getValue());
        trackingData.put("amr.event_name", message);
        trackingData.put("amr.event_action", "View");
        trackingData.put("amr.cancel_reservation_eligible", yesNoValue);
        trackingData.put("&&events", events);
        EventUtils.trackEvent(new Event.UserAction(UserActionType.CANCEL_TRIP_INELIGIBLE, trackingData));
    }

    /**
     * The same resource string serves as both title and message, and a CANCEL_TRIP_ERROR log event
     * records it with the action "view".
     */
    public void showGenericError() {
        String errorMessage = AALibUtils.get().getString(R.string.server_error_title_858);
        MultiMessageModel model = MultiMessageModel.createErrorMessageModel(errorMessage, AALibUtils.get().getString(R.string.server_error_title_858));
        mReaccomView.showGenericError(model);
        final HashMap<String, String> errorTrackingData = new HashMap<>();
        errorTrackingData.put("amr.event_category", AnalyticsUtil.AmrEventCategory.MODAL.getValue());
        errorTrackingData.put("amr.event_name", errorMessage);
        errorTrackingData.put("amr.event_action", "view".toLowerCase());
        EventUtils.trackEvent(new Event.Log(LogType.CANCEL_TRIP_ERROR, errorTrackingData));
    }
}
