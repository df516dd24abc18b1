/*
 * Displays a flight summary with airport codes, times, cabin, stops, flight time and an optional
 * right-side indicator. After inflation it looks its child views up by id and keeps them in
 * fields. setupContent then copies a Content holder into those views. setupContent hides the
 * airport codes when they are null and sets the other texts as given. It shows or hides the
 * indicator from a flag. Content is a plain value holder whose airport codes and indicator flag
 * can also be changed after construction.
 */
package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.ui.general.R;

public class FlightInformationView extends LinearLayout {
    private TextView mDepartureAirportCode;
    private TextView mArrivalAirportCode;
    private TextView mDepartureTime;
    private TextView mArrivalTime;
    private TextView mCabin;
    private TextView mStops;
    private TextView mFlightTime;
    private View mRightIndicator;

    public FlightInformationView(Context context) {
        super(context);
    }

    public FlightInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup starts from the top of whatever hierarchy this view belongs to when inflation
        // finishes, so each id below must be reachable from there or the field stays null.
        ViewGroup root = (ViewGroup) getRootView();

        mDepartureAirportCode = root.findViewById(R.id.departureAirport);
        mArrivalAirportCode = root.findViewById(R.id.arrivalAirport);
        mDepartureTime = root.findViewById(R.id.departureTime);
        mArrivalTime = root.findViewById(R.id.arrivalTime);
        mCabin = root.findViewById(R.id.cabin);
        mStops = root.findViewById(R.id.connections);
        mFlightTime = root.findViewById(R.id.flight_time_label);
        mRightIndicator = root.findViewById(R.id.card_indicator);

    }

    /**
     * Must be called after onFinishInflate has filled the view fields, with a non-null content.
     */
    public void setupContent(Content content) {
        if (content.getDepartureAirport() != null) {
            mDepartureAirportCode.setText(content.getDepartureAirport());
            mDepartureAirportCode.setVisibility(View.VISIBLE);
        } else {
            mDepartureAirportCode.setVisibility(GONE);
        }
        if (content.getArrivalAirport() != null) {
            mArrivalAirportCode.setText(content.getArrivalAirport());
            mArrivalAirportCode.setVisibility(View.VISIBLE);
        } else {
            mArrivalAirportCode.setVisibility(GONE);
        }

        // These fields have no null check; TextView.setText(null) shows empty text rather than
        // hiding the view.
        mDepartureTime.setText(content.getDepartureTime());
        mArrivalTime.setText(content.getArrivalTime());
        mCabin.setText(content.getCabin());
        mStops.setText(content.getStops());
        mFlightTime.setText(content.getFlightTime());
        mRightIndicator.setVisibility(content.isShowRightIndicator() ? View.VISIBLE : GONE);
    }

    /**
     * Only the airport codes and the indicator flag have setters; times, cabin, stops and flight
     * time are fixed when the object is constructed.
     */
    public static class Content {
        private String mDepartureAirport;
        private String mArrivalAirport;
        private String mDepartureTime;
        private String mArrivalTime;
        private String mCabin;
        private String mStops;
        private String mFlightTime;
        private boolean mShowRightIndicator;

        public Content(String departureAirport, String arrivalAirport,
                       String departureTime, String arrivalTime,
                       String cabin, String stops,
                       String flightTime, boolean showRightIndicator) {
            mDepartureAirport = departureAirport;
            mArrivalAirport = arrivalAirport;
            mDepartureTime = departureTime;
            mArrivalTime = arrivalTime;
            mCabin = cabin;
            mStops = stops;
            mFlightTime = flightTime;
            mShowRightIndicator = showRightIndicator;
        }

        public String getDepartureAirport() {
            return mDepartureAirport;
        }

        public void setDepartureAirport(String departureAirport) {
            mDepartureAirport = departureAirport;
        }

        public String getArrivalAirport() {
            return mArrivalAirport;
        }

        public void setArrivalAirport(String arrivalAirport) {
            mArrivalAirport = arrivalAirport;
        }

        public String getDepartureTime() {
            return mDepartureTime;
        }

        public String getArrivalTime() {
            return mArrivalTime;
        }

        public String getCabin() {
            return mCabin;
        }

        public String getStops() {
            return mStops;
        }

        public String getFlightTime() {
            return mFlightTime;
        }

        public boolean isShowRightIndicator() {
            return mShowRightIndicator;
        }

        public void setShowRightIndicator(boolean showRightIndicator) {
            mShowRightIndicator = showRightIndicator;
        }
    }
}
