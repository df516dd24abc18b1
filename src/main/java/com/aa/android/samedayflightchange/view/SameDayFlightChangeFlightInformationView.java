/*
 * Shows a flight's departure and arrival times, stops and flight time inside a LinearLayout.
 * onFinishInflate looks up the text views once inflation ends, and setupContent then copies a
 * Content value into them. Content exposes only getters and is made through the nested
 * ContentBuilder, whose fields stay null unless set.
 */
package com.aa.android.samedayflightchange.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.ui.general.R;

public class SameDayFlightChangeFlightInformationView extends LinearLayout {

    private static final String TIME_FORMAT = "h:mm aaa";
    private TextView mDepartureTime;
    private TextView mArrivalTime;
    private TextView mCabin;
    private TextView mStops;
    private TextView mFlightTime;

    public SameDayFlightChangeFlightInformationView(final Context context) {
        super(context);
    }

    public SameDayFlightChangeFlightInformationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SameDayFlightChangeFlightInformationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Searches from the topmost ancestor available after inflation, not only this view's
        // children, using ids from the shared general UI resources.
        ViewGroup container = (ViewGroup) getRootView();
        mDepartureTime = (TextView) container.findViewById(R.id.departureTime);
        mArrivalTime = (TextView) container.findViewById(R.id.arrivalTime);
        mCabin = (TextView) container.findViewById(R.id.cabin);
        mStops = (TextView) container.findViewById(R.id.connections);
        mFlightTime = (TextView) container.findViewById(R.id.flight_time_label);

    }

    /**
     * onFinishInflate must have run first. Both times are always set; stops and flight time are
     * set and made visible only when non-null, so a null leaves that view's earlier text and
     * visibility in place.
     */
    public void setupContent(final Content content) {
        mDepartureTime.setText(content.getDepartureTime());
        mArrivalTime.setText(content.getArrivalTime());
        if (content.getStops() != null) {
            mStops.setText(content.getStops());
            mStops.setVisibility(VISIBLE);
        }
        if (content.getFlightTime() != null) {
            mFlightTime.setText(content.getFlightTime());
            mFlightTime.setVisibility(VISIBLE);
        }


    }

    public static class Content {

        private String mDepartureTime;
        private String mArrivalTime;
        private String mCabin;
        private String mStops;
        private String mFlightTime;

        /**
         * The builder's duration becomes the flight time returned by getFlightTime.
         */
        private Content(ContentBuilder builder) {
            mDepartureTime = builder.mDepartureTime;
            mArrivalTime = builder.mArrivalTime;
            mCabin = builder.mCabin;
            mStops = builder.mStops;
            mFlightTime = builder.mDuration;
        }

        /**
         * Leaves every field null, so setupContent with this value clears both times and changes
         * nothing else.
         */
        public Content() {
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

        public static class ContentBuilder {

            private String mDepartureTime;
            private String mArrivalTime;
            private String mCabin;
            private String mStops;
            private String mDuration;

            public ContentBuilder setDepartureTime(final String departureTime) {
                mDepartureTime = departureTime;
                return this;
            }

            public ContentBuilder setArrivalTime(final String arrivalTime) {
                mArrivalTime = arrivalTime;
                return this;
            }


            public ContentBuilder setCabin(final String cabin) {
                mCabin = cabin;
                return this;
            }

            public ContentBuilder setStops(final String stops) {
                mStops = stops;
                return this;
            }

            /**
             * Sets the value that Content exposes as getFlightTime.
             */
            public ContentBuilder setDuration(final String flightTime) {
                mDuration = flightTime;
                return this;
            }

            /**
             * Each call returns a new Content holding the builder's current values; later setter
             * calls do not change it.
             */
            public Content build() {
                return new Content(this);
            }
        }
    }
}
