/*
 * Shows the original flight and a list of alternative same-day flights, driven by a presenter
 * taken from the hosting activity in onAttach. onCreateView inflates the layout, builds the views
 * around an empty offer, requests offers and then asks the presenter to load data. The presenter
 * answers through the contract methods showOriginalFlightDetails and showOtherFlightOptions. When
 * offers arrive, analytics are reported and the list is filled; on error, or when there are no
 * slices, the no-flights section replaces the progress bar. The presenter must be set before
 * onCreateView, because setUpViews and getOffers both use it.
 */
package com.aa.android.samedayflightchange.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.offers.Offers;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.reservation.Slice;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.samedayflightchange.R;
import com.aa.android.samedayflightchange.adapter.SameDayFlightChangeOtherFlightsAdapter;
import com.aa.android.samedayflightchange.contract.SameDayFlightChangeContract;
import com.aa.android.samedayflightchange.presenter.SameDayFlightChangePresenter;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.widget.CheckableEntryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SameDayFlightChangeFragment extends AmericanFragment implements SameDayFlightChangeContract.View {

    private SameDayFlightChangeOriginalFlightWidget mOriginalFlightWidget;

    private SameDayFlightChangePresenter mSameDayFlightChangePresenter;
    private RecyclerView mFlightListView;
    private SameDayFlightChangeOtherFlightsAdapter mAdapter;
    private TextView mOtherFlightsTitle;
    private View mProgressSection;
    private LinearLayout mNoFlights;
    private RecyclerView mOtherFlights;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a SameDayFlightChangeActivity; any other host is
        // rethrown as a ClassCastException that names the host class.
        try {
            mSameDayFlightChangePresenter = ((SameDayFlightChangeActivity) activity).getPresenter();
            // Registering as the presenter's view is what lets presenter results reach the
            // contract methods below.
            mSameDayFlightChangePresenter.setView(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName() + " must implement getPresenter()");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view;
        view = inflater.inflate(R.layout.fragment_same_day_flight_change, container, false);
        setUpViews(view);
        // Both requests start after setUpViews, so their callbacks find every view field already
        // assigned.
        getOffers();
        if (mSameDayFlightChangePresenter != null) {
            mSameDayFlightChangePresenter.loadData();
        }

        return view;
    }

    private void setUpViews(View view) {
        // The adapter starts with an offer whose slice list is empty, so the list stays empty
        // until showOtherFlightOptions hands it real offers.
        SameDayFlightChangeOffer offers = new SameDayFlightChangeOffer.SdfcOfferBuilder().setOfferSlices(new ArrayList<>()).build();
        mAdapter = new SameDayFlightChangeOtherFlightsAdapter(getActivity(), offers, mSameDayFlightChangePresenter);
        final CheckableEntryView checkedTextView = (CheckableEntryView) view.findViewById(R.id.checked_sdfc_view);
        // The entry flips its own checked state on each tap.
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((CheckableEntryView)v).setChecked(!((CheckableEntryView)v).isChecked());
            }
        });
        mOriginalFlightWidget = (SameDayFlightChangeOriginalFlightWidget) view.findViewById(R.id.sdfc_original_flight_widget);
        mFlightListView = (RecyclerView) view.findViewById(R.id.other_flights);
        mFlightListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFlightListView.setAdapter(mAdapter);
        mOtherFlightsTitle = (TextView) view.findViewById(R.id.other_flights_title);
        mProgressSection = view.findViewById(R.id.loading_progress_bar);
        // This uses the same id as mFlightListView, so both fields hold the same RecyclerView.
        mOtherFlights = (RecyclerView) view.findViewById(R.id.other_flights);
        mNoFlights = (LinearLayout) view.findViewById(R.id.no_flight_section);
    }

    private void getOffers() {
        mSameDayFlightChangePresenter.getOffersData(new RxRequestListener<Offers>() {
            @Override public void onSuccess(Offers offers) {
                reportMetrics(offers);
                // Metrics are reported before the list is filled, both from the same Offers
                // object.
                showOtherFlightOptions(offers.getOfferProducts().getSdfcOffer());
            }

            @Override public void onError(Throwable throwable) {
                displayNoFlightsAvailableMessage();
            }
        });
    }

    /**
     * Builds one product entry per offer price, of the form SDFC|origin-destination;;;event26=N,
     * where N is the traveler count on the current slice's first segment. With three prices, a DFW
     * to ORD slice and two travelers, products becomes three copies of SDFC|DFW-ORD;;;event26=2
     * joined by commas. With zero prices it stays an empty string.
     */
    private void reportMetrics(Offers offers) {
        Map<String, Object> metricsParameterMap = new HashMap<>();
        metricsParameterMap.put("&&events", "event26");
        String products = "";
        int numberOfOffers = offers.getOfferProducts().getSdfcOffer().getOfferPriceList().size();
        Slice currentSlice = mSameDayFlightChangePresenter.getCurrentSlice();
        for (int i = 0; i < numberOfOffers; i++) {
            products += "SDFC|" + currentSlice.getOriginAirportCode() + "-" + currentSlice.getDestinationAirportCode() + ";;;" + "event26" + "=" + currentSlice.getFirstSegment().getSegmentTravelerDataList().size();
            // A comma follows every entry except the last; a single offer gets no comma.
            if (numberOfOffers > 1 && i < numberOfOffers - 1) {
                products += ",";
            }
        }

        metricsParameterMap.put("&&products", products);
        // Tracks the screen state first, then the product-offers action carrying the event and
        // products map.
        AAnalytics.trackState(getActivity(), R.string.same_day_flight_change_title);
        AAnalytics.trackAction(getActivity(), R.string.action_ancillaryProductOffers, metricsParameterMap);
    }

    @Override
    public void showOriginalFlightDetails(SameDayFlightChangeOriginalFlightWidget.Content content) {
        mOriginalFlightWidget.setupContent(content);
    }

    @Override
    public void showOtherFlightOptions(SameDayFlightChangeOffer sdfcOffer) {
        // A non-empty slice list hides the spinner and shows the list; an empty one shows the
        // no-flights message instead. In both cases the adapter still receives the offer below.
        if (sdfcOffer.getOfferSliceList().size() > 0) {
            mProgressSection.setVisibility(View.GONE);
            mOtherFlights.setVisibility(View.VISIBLE);
        } else {
            displayNoFlightsAvailableMessage();
        }

        mAdapter.setSdfcOffers(sdfcOffer);
    }

    /**
     * Hides the spinner and the other-flights title; the list keeps whatever visibility it had.
     */
    private void displayNoFlightsAvailableMessage() {
        mNoFlights.setVisibility(View.VISIBLE);
        mProgressSection.setVisibility(View.GONE);
        mOtherFlightsTitle.setVisibility(View.GONE);
    }
}
