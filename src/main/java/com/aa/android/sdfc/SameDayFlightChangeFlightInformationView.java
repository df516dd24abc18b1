/*
 * Displays one flight's departure time, arrival time, stops and flight time as rows of text views.
 * An adapter or screen builds a Content value through its builder and passes it to setupContent.
 * The text views are looked up once in onFinishInflate, so setupContent must not be called before
 * inflation has finished.
 */
package com.aa.android.sdfc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.R;

public class SameDayFlightChangeFlightInformationView extends LinearLayout {

    private static final String TIME_FORMAT = "h:mm aaa";

    private TextView mDepartureTime;

    private TextView mArrivalTime;

    private TextView mCabin;

    private TextView mStops;

    private TextView mFlightTime;

    public SameDayFlightChangeFlightInformationView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup starts at the root of the whole view hierarchy, not at this layout, so the
        // first view with each id anywhere in that hierarchy is the one bound.
        ViewGroup view = (ViewGroup) getRootView();

        mDepartureTime = (TextView) view.findViewById(R.id.departureTime);
        mArrivalTime = (TextView) view.findViewById(R.id.arrivalTime);
        mCabin = (TextView) view.findViewById(R.id.cabin);
        mStops = (TextView) view.findViewById(R.id.connections);
        mFlightTime = (TextView) view.findViewById(R.id.flight_time_label);
    }

    /**
     * Departure and arrival are always written, even when null. Stops and flight time are written
     * and made visible only when non-null. Otherwise those views keep whatever text and visibility
     * they already had.
     */
    public void setupContent(Content content) {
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

    public SameDayFlightChangeFlightInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SameDayFlightChangeFlightInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plain value holder for the text shown by this view. The public no-argument constructor
     * leaves every field null. The private constructor copies values out of a ContentBuilder.
     */
    public static class Content {
        private String mDepartureTime;
        private String mArrivalTime;
        private String mCabin;
        private String mStops;
        private String mFlightTime;

        public String getArrivalTime() {
            return mArrivalTime;
        }

        public String getCabin() {
            return mCabin;
        }

        public String getDepartureTime() {
            return mDepartureTime;
        }

        public String getFlightTime() {
            return mFlightTime;
        }

        public String getStops() {
            return mStops;
        }

        //region Constructors

        public Content() {

        }

        //endregion

        private Content(ContentBuilder builder) {
            this.mDepartureTime = builder.mDepartureTime;
            this.mArrivalTime = builder.mArrivalTime;
            this.mCabin = builder.mCabin;
            this.mStops = builder.mStops;
            // The builder calls this value duration, but it is shown in the flight time row.
            this.mFlightTime = builder.mDuration;
        }

        /**
         * Fluent builder: each setter stores one string and returns the same builder, so calls can
         * be chained. Any field that is not set stays null. build copies the current values into a
         * new Content, so later setter calls do not change a Content that was already built.
         */
        public static class ContentBuilder {
            private String mDepartureTime, mArrivalTime, mCabin, mStops, mDuration;

            public Content build() {
                return new Content(this);
            }

            public ContentBuilder setArrivalTime(String iArrivalTime) {
                this.mArrivalTime = iArrivalTime;
                return this;
            }

            public ContentBuilder setCabin(String iCabin) {
                this.mCabin = iCabin;
                return this;
            }

            public ContentBuilder setDepartureTime(String iDepartureTime) {
                this.mDepartureTime = iDepartureTime;
                return this;
            }

            public ContentBuilder setDuration(String iDuration) {
                this.mDuration = iDuration;
                return this;
            }

            public ContentBuilder setStops(String iStops) {
                this.mStops = iStops;
                return this;
            }
        }
    }
}
