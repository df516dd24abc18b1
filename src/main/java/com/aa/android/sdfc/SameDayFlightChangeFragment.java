/*
 * Fragment for the same-day flight change screen. On attach it takes the view model from the
 * hosting activity and registers itself as the view. It then shows the original flight through the
 * widget and fetches offers. A successful fetch first logs an analytics event and then fills the
 * other-flights list; an error, a null offer or an offer with no slices shows the no-flights
 * section instead. If the fragment stops while the progress bar is still visible, the fetch is
 * repeated on the next start.
 */
package com.aa.android.sdfc;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.model.reservation.Slice;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.widget.CheckableEntryView;
import com.aa.data2.entity.manage.sdfc.SDFCOffer;
import com.aa.data2.entity.manage.sdfc.SDFCOffersResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SameDayFlightChangeFragment extends AmericanFragment implements SameDayFlightChangeContract.View {

    private SameDayFlightChangeOriginalFlightWidget mOriginalFlightWidget;
    /**
     * Bound to the same R.id.other_flights view as mOtherFlights.
     */
    private RecyclerView mFlightListView;
    private SameDayFlightChangeOtherFlightsAdapter mAdapter;
    private TextView mOtherFlightsTitle;
    private View mProgressSection;
    private LinearLayout mNoFlights;
    private RecyclerView mOtherFlights;
    private SameDayFlightChangeViewModel viewModel;
    /**
     * Set in onStop when the offers request was still loading, so onStart knows to fetch again.
     */
    private boolean mRestartOffers;

    public SameDayFlightChangeFragment() {
    }

    /**
     * Hides both the spinner and the list title, so only the no-flights message is shown.
     */
    private void displayNoFlightsAvailableMessage() {
        mNoFlights.setVisibility(View.VISIBLE);
        mProgressSection.setVisibility(View.GONE);
        mOtherFlightsTitle.setVisibility(View.GONE);
    }

    private void getOffers() {
        viewModel.getOffersData(new RxRequestListener<SDFCOffersResponse>() {
            @Override
            public void onError(Throwable iThrowable) {
                displayNoFlightsAvailableMessage();
            }

            @Override
            public void onSuccess(SDFCOffersResponse response) {
                // Walks response, offers, offer products, then the SDFC offer. The offer can be
                // null, and both reportMetrics and showOtherFlightOptions accept that.
                SDFCOffer sdfcOffer = response.getOffers().getOfferProducts().getSdfcOffer();
                reportMetrics(sdfcOffer);
                showOtherFlightOptions(sdfcOffer);
            }
        });
    }

    /**
     * Tracks a payment-submitted event with an events key and a products string. The products
     * string holds one entry per offer price, all built from the current slice. Example: two
     * prices, a slice from ABC to XYZ and two travelers on the first segment give
     * ";SDFC|ABC-XYZ;;;event26=2,;SDFC|ABC-XYZ;;;event26=2". A null offer gives an empty products
     * string.
     */
    private void reportMetrics(SDFCOffer iOffer) {
        Map<String, String> customMetrics = new HashMap<>();
        customMetrics.put("&&events", SameDayFlightChangeAnalyticsConstants.ANC_EVENTS_SDFC_VALUE);
        String products = "";
        if (iOffer != null) {
            int len = iOffer.getOfferPrices().size();
            Slice slice = viewModel.getCurrentSlice();
            for (int i = 0; i < len; i++) {
                products += ";SDFC|"
                        + slice.getOriginAirportCode() + "-" + slice.getDestinationAirportCode()
                        + ";;;"
                        + SameDayFlightChangeAnalyticsConstants.ANC_EVENTS_SDFC_VALUE
                        + "=" + slice.getFirstSegment().getSegmentTravelerDataList().size();
                // Adds a comma between entries but not after the last one. With len 1 no comma is
                // added at all.
                if (len > 1 && i < len - 1) {
                    products += ",";
                }
            }
        }
        customMetrics.put("&&products", products);
        EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_SUBMITTED_SDFC, customMetrics));
    }

    private void setUpViews(View iRootView) {
        // Starts the adapter with an empty offer, so the list shows nothing until
        // showOtherFlightOptions supplies real data.
        SDFCOffer offer = new SDFCOffer(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        mAdapter = new SameDayFlightChangeOtherFlightsAdapter(getActivity(), offer, viewModel);

        final CheckableEntryView checkedTextView = iRootView.findViewById(R.id.checked_sdfc_view);
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the checked state on each tap.
                checkedTextView.setChecked(!((CheckableEntryView) v).isChecked());
            }
        });

        mOriginalFlightWidget = (SameDayFlightChangeOriginalFlightWidget) iRootView.findViewById(R.id.sdfc_original_flight_widget);
        mFlightListView = (RecyclerView) iRootView.findViewById(R.id.other_flights);
        mFlightListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFlightListView.setAdapter(mAdapter);
        mOtherFlightsTitle = (TextView) iRootView.findViewById(R.id.other_flights_title);
        mProgressSection = iRootView.findViewById(R.id.loading_progress_bar);
        mOtherFlights = (RecyclerView) iRootView.findViewById(R.id.other_flights);
        mNoFlights = (LinearLayout) iRootView.findViewById(R.id.no_flight_section);
    }

    //region AmericanFragment overrides

    @Override
    public void onAttach(Activity iActivity) {
        super.onAttach(iActivity);

        try {
            // The host must be a SameDayFlightChangeActivity. Any other activity is reported as a
            // ClassCastException that names its class.
            viewModel = ((SameDayFlightChangeActivity) iActivity).getViewModel();
            viewModel.setView(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(iActivity.getClass().getSimpleName() + " must implement getViewModel()");
        }
    }

    //endregion

    //region Android overrides

    @Override
    public View onCreateView(LayoutInflater iInflater,
                             ViewGroup iContainer,
                             Bundle iSavedInstanceState) {
        View view = iInflater.inflate(R.layout.fragment_same_day_flight_change, iContainer, false);
        setUpViews(view);
        // Clears the restart flag because a new fetch starts right here.
        mRestartOffers = false;
        getOffers();
        // viewModel was set in onAttach, so it is normally non-null here. loadData is expected to
        // call back into showOriginalFlightDetails.
        if (viewModel != null) {
            viewModel.loadData();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mRestartOffers) {
            mRestartOffers = false;
            getOffers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restarts only when the spinner is still visible, meaning no result or error has arrived
        // yet. The pending request is then disposed, and onStart fetches again.
        mRestartOffers = mProgressSection != null && mProgressSection.getVisibility() == View.VISIBLE;
        viewModel.clearDisposable();
    }

    //endregion

    //region SameDayFlightChangeContract.View implementation

    @Override
    public void showOriginalFlightDetails(SameDayFlightChangeOriginalFlightWidget.Content iContent) {
        mOriginalFlightWidget.setupContent(iContent);
    }


    @Override
    public void showOtherFlightOptions(SDFCOffer sdfcOffer) {
        // A null offer or one with zero slices counts as "no flights".
        if ((sdfcOffer == null) || sdfcOffer.getOfferSlices().size() < 1) {
            displayNoFlightsAvailableMessage();
            return;
        }

        mProgressSection.setVisibility(View.GONE);
        mOtherFlights.setVisibility(View.VISIBLE);
        // Hands the offer to the adapter, which replaces the empty placeholder offer it was
        // created with.
        mAdapter.setSdfcOffers(sdfcOffer);
    }

    //endregion
}
