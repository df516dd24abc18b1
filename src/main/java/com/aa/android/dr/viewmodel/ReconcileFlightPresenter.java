/*
 * Presenter behind the reconcile screen. The constructor fills eventUtils through the services
 * component, onActivityCreated stores the flight data that onPostAnalytics later reads, and load
 * fills the view from the slice. reissue and rebook each show a loading text and start one
 * request. Only the first non-loading reply to that request is handled, on the main thread. onStop
 * drops any request still running.
 */
package com.aa.android.dr.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.dr.api.ReaccomRepository;
import com.aa.android.dr.model.ReaccomStatus;
import com.aa.android.dr.model.ReconcileFlightData;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.model.reservation.DynamicImportantInformation;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.widget.ReaccomFlightAlert;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.dataretrieval2.DataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Presenter of the reconcile screen: shows the chosen slice (route, date, its important
 * information and notifications) and confirms it, as a reissue of the ticket or as a rebook onto
 * the slice. A reply with status "SUCCESS" finishes the change; any other reply or failure is
 * shown as an error with the reply's reason as its type.
 */
public class ReconcileFlightPresenter implements ReconcileFlightContract.UserActionsListener {

    /**
     * Package-visible so ReconcileFlightPresenter_MembersInjector can set it; while it is null,
     * onPostAnalytics returns early.
     */
    @Inject
    EventUtils eventUtils;

    private final ReconcileFlightContract.View mView;
    private final ReservationRepository reservationRepository;
    private final ReaccomRepository reaccomRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until onActivityCreated runs.
     */
    private ReconcileFlightData mFlightData;

    public ReconcileFlightPresenter(ReconcileFlightContract.View view, ReservationRepository reservationRepository,
                                    ReaccomRepository reaccomRepository) {
        mView = view;
        this.reservationRepository = reservationRepository;
        this.reaccomRepository = reaccomRepository;
        // eventUtils comes from the services component, as for DynamicReaccomOptionsPresenter.
        AApplication.getApplication().getServicesComponent().inject(this);
    }

    @Override
    public void onActivityCreated(ReconcileFlightData flightData) {
        mFlightData = flightData;
    }

    @Override
    public void load(Slice slice) {
        // The slice must have a first segment with a best departure date, as both are dereferenced
        // without checks.
        String date = AADateTimeUtils.formatToDayOfWeek(slice.getFirstSegment().getBestDepartureDate().getDateTime());
        mView.setSliceInformation(slice.getOriginAirportCode(), slice.getDestinationAirportCode(), date);

        Context context = mView.getContext();
        // One warning icon is shared by every alert.
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_aileron_2_0_signal_warning_filled);
        List<ReaccomFlightAlert.Content> alerts = new ArrayList<>();
        List<DynamicImportantInformation> infos = slice.getDynamicImportantInformations();
        // A null list still yields an empty alert list, which is passed to the view.
        if (infos != null) {
            for (DynamicImportantInformation info : infos) {
                // A null value is shown as empty text; otherwise the value is parsed as
                // legacy-mode HTML.
                alerts.add(new ReaccomFlightAlert.Content(icon, info.getAlert(),
                        Html.fromHtml(info.getValue() == null ? "" : info.getValue(), Html.FROM_HTML_MODE_LEGACY), null));
            }
        }
        mView.setFlightAlerts(alerts);
        mView.setNotifications(slice.getReaccomNotifications());
    }

    @Override
    public void onPostAnalytics() {
        if (eventUtils == null || mFlightData == null) {
            return;
        }
        Map<String, Object> analytics = new HashMap<>();
        analytics.put("amr.reaccom_process_status", mFlightData.getReaccomStatus());
        analytics.put("amr.reaccom_reshops", String.valueOf(mFlightData.getReshopCount()));
        if (mFlightData.getAnalyticsData() != null) {
            // Added last, so its entries replace the two keys above on a clash; for example, an
            // "amr.reaccom_reshops" entry here overrides the reshop count.
            analytics.putAll(mFlightData.getAnalyticsData());
        }
        eventUtils.publish(new Event.Log(LogType.REACCOM_RECONCILE, analytics));
    }

    @Override
    public void reissue(TravelerData travelerData, String recordLocator) {
        mView.onRebookLoadingStart(mView.getContext().getString(R.string.reaccom_changing_flight));
        subscribe(reaccomRepository.reIssueReservation(recordLocator, travelerData.getFirstName(),
                travelerData.getLastName()));
    }

    @Override
    public void rebook(TravelerData travelerData, String recordLocator, Slice slice) {
        mView.onRebookLoadingStart(mView.getContext().getString(R.string.reaccom_changing_flight));
        subscribe(reaccomRepository.rebookReservation(recordLocator, travelerData.getFirstName(),
                travelerData.getLastName(), slice));
    }

    private void subscribe(Observable<DataResponse<ReaccomStatus>> request) {
        // Loading emissions are skipped, and take(1) ends the subscription after the first real
        // reply; for Loading, Loading, Success, only the Success reaches onReply. Any error goes
        // to showError with no type.
        disposables.add(request
                .filter(response -> !(response instanceof DataResponse.Loading))
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReply, error -> showError(null)));
    }

    private void onReply(@NonNull DataResponse<ReaccomStatus> response) {
        if (response instanceof DataResponse.Success) {
            ReaccomStatus status = ((DataResponse.Success<ReaccomStatus>) response).getValue();
            // Case-sensitive match with the constant first, so a null status, or "success" in
            // lower case, goes to the error path.
            if ("SUCCESS".equals(status.getStatus())) {
                mView.onRebookFinished(status.getVectorId());
            } else {
                showError(status.getReason());
            }
        } else {
            // Any other non-loading response shows the error with no type.
            showError(null);
        }
    }

    /**
     * Only the type varies; the title and message always come from the same two string resources.
     */
    private void showError(String errorType) {
        Context context = mView.getContext();
        mView.onRebookError(errorType, context.getString(R.string.reaccom_change_error_title),
                context.getString(R.string.reaccom_change_error_message));
    }

    @Override
    public void onStop() {
        // clear disposes the pending requests but leaves the container usable, so a later reissue
        // or rebook can still subscribe.
        disposables.clear();
    }
}
