/*
 * Drives the flight-schedule results screen. parseExtras copies the search from a Bundle into a
 * FlightScheduleListModel and a departure Date. fetchScheduleList builds a flight key from them
 * and subscribes to the repository, and each successful response goes to the city stream after
 * merging or to the number stream, according to the stored search type. Thrown errors and
 * DataResponse.Error results both go to a third stream. parseExtras must run before
 * fetchScheduleList.
 */
package com.aa.android.flightinfo.searchResults.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.dataretrieval.DataResponse;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.repository.FlightStatusRepository;
import com.aa.android.flightinfo.search.model.FlightSearchType;
import com.aa.android.flightinfo.searchResults.model.FlightScheduleCityListModel;
import com.aa.android.flightinfo.searchResults.model.FlightScheduleCityMerge;
import com.aa.android.flightinfo.searchResults.model.FlightScheduleListModel;
import com.aa.android.model.flifo.FlifoFlightKey;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.SegmentList;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observer;

/**
 * Loads the schedule for one search and publishes it on the stream that matches the search type,
 * or a failed load on the error stream.
 */
public class FlightScheduleListViewModel extends ViewModel {
    @Inject
    FlightStatusRepository flightStatusRepository;

    /**
     * Built by Dagger (the ViewModel map of di.feature.FlifoModule), which then fills the
     * repository field.
     */
    @Inject
    public FlightScheduleListViewModel() {
    }
    /**
     * PublishSubjects deliver only to observers subscribed when a value is emitted and replay
     * nothing, so the screen must subscribe before fetchScheduleList runs.
     */
    private PublishSubject<List<FlightScheduleCityListModel>> cityListSubject = PublishSubject.create();
    private PublishSubject<List<SegmentData>> numberListSubject = PublishSubject.create();
    private PublishSubject<Throwable> errorSubject = PublishSubject.create();

    /**
     * Set after the first sendAnalytics call, so the lookup method is reported only once per view
     * model.
     */
    private boolean analyticsSearchTypeSent = false;
    private FlightScheduleListModel model = new FlightScheduleListModel();

    /**
     * Kept as a Date because fetchScheduleList formats it again as year-month-day for the flight
     * key.
     */
    private Date departTime;

    /**
     * A null bundle leaves the model and departTime untouched. A non-null bundle must hold a Date
     * under the depart-time key, or departTime is null and getTime() below throws.
     */
    public void parseExtras(Bundle savedInstance) {
        if (savedInstance != null) {
            model.setDestinationAirportCode(savedInstance.getString("com.aa.android.arrival_code"));
            model.setDepartureAirportCode(savedInstance.getString("com.aa.android.departure_code"));
            departTime = (Date)savedInstance.getSerializable("com.aa.android.depart_time");
            model.setDateTime(AADateTimeUtils.getAADateWithoutDayStr(new DateTime(departTime.getTime())));
            model.setFlightNumber(savedInstance.getString("com.aa.android.flight_num"));
            model.setFlightSearchType((FlightSearchType) savedInstance.getSerializable("com.aa.android.flight_schedule_type"));
        }
    }

    /**
     * Each call starts a new subscription, so two calls can publish two results on the same
     * streams.
     */
    public void fetchScheduleList() {
        FlifoFlightKey flifoFlightKey = new FlifoFlightKey(
                "",
                model.getFlightNumber(),
                model.getDepartureAirportCode(),
                model.getDestinationAirportCode(),
                AADateTimeUtils.formattedDateForYMD(departTime)
        );

        flightStatusRepository.getFlightInfo(flifoFlightKey, false)
                .subscribe(new Observer<DataResponse<SegmentList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passed on with onNext rather than onError, so the error subject stays
                        // open for later fetches.
                        errorSubject.onNext(e);
                    }

                    @Override
                    public void onNext(DataResponse<SegmentList> flifoFlightKeyListDataResponse) {
                        // An Error is published on the error stream; other responses than Success
                        // leave the lists with their previous contents.
                        if (!(flifoFlightKeyListDataResponse instanceof DataResponse.Success)) {
                            if (flifoFlightKeyListDataResponse instanceof DataResponse.Error) {
                                errorSubject.onNext(((DataResponse.Error) flifoFlightKeyListDataResponse).getThrowable());
                            }
                            return;
                        }
                        SegmentList scheduleList = (SegmentList) ((DataResponse.Success) flifoFlightKeyListDataResponse).getValue();
                        List<FlightScheduleCityListModel> cityScheduleSegments;
                        // For a successful response, a search type other than CITY or NUMBER,
                        // including null, publishes nothing.
                        if (model.getFlightSearchType() == FlightSearchType.CITY) {
                            cityScheduleSegments = FlightScheduleCityMerge.INSTANCE.mergeSegments(scheduleList);
                            cityListSubject.onNext(cityScheduleSegments);
                        } else if (model.getFlightSearchType() == FlightSearchType.NUMBER) {
                            numberListSubject.onNext(scheduleList);
                        }
                    }
                });
    }

    /**
     * Returns the live model, so a caller's changes affect later fetches and analytics.
     */
    public FlightScheduleListModel getModel() {
        return model;
    }

    public FlightSearchType getFlightScheduleType() {
        return model.getFlightSearchType();
    }

    public void sendAnalytics() {

        Map<String, Object> analyticsDataObject = new HashMap<>();
        // For example, the first call for a CITY search sends the lookup method as Cities, and a
        // later call sends the screen state with an empty map. Any type other than CITY, including
        // NUMBER, is reported as Flight.
        if (!analyticsSearchTypeSent) {
            String lookupMethodValue = model.getFlightSearchType() == FlightSearchType.CITY ? "Cities" : "Flight";
            analyticsDataObject.put("amr.flight_status_lookup_method", lookupMethodValue);
        }
        AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_flightStatusSearchResults, analyticsDataObject);
        analyticsSearchTypeSent = true;
    }

    public Observable<List<FlightScheduleCityListModel>> getObservableFlightSearchCityList() {
        return cityListSubject;
    }

    public Observable<List<SegmentData>> getObservableFlightSearchNumberList() {
        return numberListSubject;
    }

    /**
     * This stream carries both thrown errors and the throwables inside DataResponse.Error results,
     * and it never completes.
     */
    public Observable<Throwable> getObservableFlightSearchError() {
        return errorSubject;
    }
}
