/*
 * Shows one segment of the reconcile pager as a trimmed flight card built on
 * AbstractFlightcardFragment. onCreateView swaps in departure and arrival row providers that drop
 * terminal info, the terminal map and notification data. It then observes the flight view model's
 * data requests. Each resume asks for data again, and when a request completes, updateViewInfo
 * feeds the flight and segment to both rows and hides the passenger, extra trip and
 * incoming-flight views.
 */
package com.aa.android.dr.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.aa.android.AApplication;
import com.aa.android.flightcard.data.DataRequest;
import com.aa.android.flightcard.data.DataRequestStatus;
import com.aa.android.flightcard.model.FlightCardRowModel;
import com.aa.android.flightcard.model.FlightCardRowModelProvider;
import com.aa.android.flightcard.model.FlightCardRowType;
import com.aa.android.flightcard.viewmodel.FlightCardRowLayout;
import com.aa.android.flightinfo.view.AbstractFlightcardFragment;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.notifications.model.NotificationData;
import com.aa.data2.configuration.appConfig.ResourceRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReconcileFlightcardFragment extends AbstractFlightcardFragment {

    private static final String TAG = "ReconcileFlightcardFragment";
    /**
     * Looked up from the application component at the start of every onCreateView, before the rows
     * are built; it is passed to both row providers when data arrives.
     */
    private ResourceRepository resourceRepository;

    private Observer<DataRequest> dataRequestObserver = new Observer<DataRequest>() {
        @Override
        public void onChanged(@Nullable DataRequest dataRequest) {

            // Only a COMPLETE status refreshes the view; all other statuses are ignored.
            if (dataRequest.getStatus() == DataRequestStatus.COMPLETE) {
                updateViewInfo();
            }
        }
    };

    /**
     * Reduces the card to departure, arrival and flight details by hiding the passenger rows,
     * additional trip info and the incoming-flight block.
     */
    private void hideExtraViews() {
        mBinding.flightCard.passengerRowContainer.setVisibility(View.GONE);
        mBinding.flightCard.flightCardAdditionalTripInfo.setVisibility(View.GONE);
        mBinding.flightCard.incomingFlightContainer.incomingFlightInfoLayout.setVisibility(View.GONE);
        mBinding.flightCard.incomingFlightContainer.incomingFlightInfoButton.setVisibility(View.GONE);
        mBinding.flightCard.flightDetails.flightDetailsView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores segmentsSize under the "aa:position" key and hands the segment to the base
     * setArguments overload.
     */
    public static ReconcileFlightcardFragment newInstance(SegmentData segment, int segmentsSize) {
        Bundle args = new Bundle();
        args.putInt("aa:position", segmentsSize);

        ReconcileFlightcardFragment fragment = new ReconcileFlightcardFragment();
        fragment.setArguments(args, segment);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        resourceRepository = AApplication.getApplication().getApplicationComponent().resourceRepository();

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The row providers are replaced after the base view exists and before observation starts,
        // so the first completed request already fills the reconcile rows.
        departureRowDataProvider = new ReconcileRowModelProvider(FlightCardRowLayout.FLIGHT_CARD, FlightCardRowType.DEPARTURE, false);
        arrivalRowDataProvider = new ReconcileRowModelProvider(FlightCardRowLayout.FLIGHT_CARD, FlightCardRowType.ARRIVAL, false);

        mBinding.flightCard.departure.setDataProvider(departureRowDataProvider, this);
        mBinding.flightCard.arrival.setDataProvider(arrivalRowDataProvider, this);

        // The fragment view is the lifecycle owner, so this observer lives only as long as the
        // fragment view.
        mFlightViewModel.dataRequestResult.observe(getViewLifecycleOwner(), dataRequestObserver);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests data on every resume, so returning to the page runs the request again, and the
        // observer refreshes the rows when it completes.
        mFlightViewModel.getData(false);
    }

    @Override
    protected void updateViewInfo() {
        super.updateViewInfo();
        FlightData flight = mFlightViewModel.getFlight();

        // Without a flight there is nothing to show, and the rows and extra views stay as the base
        // update left them.
        if (flight == null) {
            return;
        }

        SegmentData mSegmentData = mSegmentViewModel.getSegmentData();

        // Both rows get the same flight, segment and resource repository. hideExtraViews runs at
        // the end of every refresh, after the base update.
        departureRowDataProvider.setData(flight, mSegmentData, resourceRepository);
        arrivalRowDataProvider.setData(flight, mSegmentData, resourceRepository);

        hideExtraViews();
    }

    @Override
    public int getFlightCardContainerHeight() {
        return mBinding.flightCardviewContainer.getHeight();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return false;
    }

    /**
     * Row provider that always turns terminal info and the terminal map off, whatever
     * showTerminalInfo it was built with. It builds each model with NotificationData.empty(),
     * ignoring the notification data passed in.
     */
    class ReconcileRowModelProvider extends FlightCardRowModelProvider {
        public ReconcileRowModelProvider(@NotNull FlightCardRowLayout rowLayout, @NotNull FlightCardRowType rowType, boolean showTerminalInfo) {
            super(rowLayout, rowType, showTerminalInfo);
        }

        @NotNull
        @Override
        public FlightCardRowModel createModel(@Nullable FlightData flightData, @Nullable SegmentData segmentData, NotificationData notificationData) {
            FlightCardRowModel model = super.createModel(flightData, segmentData, NotificationData.empty());
            model.setShowTerminalInfo(false);
            model.setShowTerminalMap(false);
            return model;
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
