/*
 * Displays one alternate flight as a card. A Content value is assembled through its chained
 * ContentBuilder and handed to setupContent, which copies each string into a child text view and
 * toggles a right-side indicator and a denied-boarding compensation bar. The child views are
 * looked up in onFinishInflate, so setupContent only works after the layout has been inflated;
 * before that, every view field is null. The two compensation show methods and the visibility
 * helper all act on the same text view.
 */
package com.aa.android.servicerecovery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.servicerecovery.R;
import com.aa.android.servicerecovery.enums.DeniedBoardingCompensationType;

public class AlternateFlightInformationView extends LinearLayout {
    private TextView mArrivalAirportCode;
    private TextView mDepartureAirportCode;
    private TextView mDepartureTime;
    private TextView mArrivalTime;
    private TextView mCabin;
    private TextView mStops;
    private TextView mFlightTime;
    /**
     * One bar serves both compensation states; each show method rewrites its background, text and
     * text colour, so no styling carries over from the previous state.
     */
    private TextView mDBACompensation;
    private View mRightIndicator;

    /**
     * Read-only set of the values the card shows, filled only by the constructor from a builder;
     * any value not set on the builder stays null, or false for the indicator.
     */
    public static class Content {
        private String mArrivalAirport;
        private String mDepartureAirport;
        private String mArrivalTime;
        private String mDepartureTime;
        private String mCabin;
        private String mStops;
        private String mFlightTime;
        private DeniedBoardingCompensationType mCompensationType;
        private boolean mShowRightIndicator;

        public String getArrivalAirport() {
            return mArrivalAirport;
        }

        public String getArrivalTime() {
            return mArrivalTime;
        }

        public String getCabin() {
            return mCabin;
        }

        public String getDepartureAirport() {
            return mDepartureAirport;
        }

        public String getDepartureTime() {
            return mDepartureTime;
        }

        public String getStops() {
            return mStops;
        }

        public boolean isShowRightIndicator() {
            return mShowRightIndicator;
        }

        public String getFlightTime() {
            return mFlightTime;
        }
        public DeniedBoardingCompensationType getCompensationType() {return mCompensationType;}

        /**
         * Copies each builder value at construction, so later setter calls on the same builder do
         * not change this Content.
         */
        public Content(ContentBuilder builder) {
            mDepartureAirport = builder.departureAirport;
            mArrivalAirport = builder.arrivalAirport;
            mDepartureTime = builder.departureTime;
            mArrivalTime = builder.arrivalTime;
            mCabin = builder.cabin;
            mStops = builder.stops;
            mFlightTime = builder.flightTime;
            mShowRightIndicator = builder.showRightIndicator;
            mCompensationType=builder.compensationType;
        }

        /**
         * Each setter returns this same builder so calls can be chained, for example new
         * ContentBuilder().setDepartureAirport(...).setCabin(...).build().
         */
        public static class ContentBuilder {
            private String departureAirport;
            private String arrivalAirport;
            private String departureTime;
            private String arrivalTime;
            private String cabin;
            private String stops;
            private String flightTime;
            private boolean showRightIndicator;
            private DeniedBoardingCompensationType compensationType;

            public ContentBuilder setDepartureAirport(String departureAirport) {
                this.departureAirport = departureAirport;
                return this;
            }

            public ContentBuilder setArrivalAirport(String arrivalAirport) {
                this.arrivalAirport = arrivalAirport;
                return this;
            }

            public ContentBuilder setDepartureTime(String departureTime) {
                this.departureTime = departureTime;
                return this;
            }

            public ContentBuilder setArrivalTime(String arrivalTime) {
                this.arrivalTime = arrivalTime;
                return this;
            }

            public ContentBuilder setCabin(String cabin) {
                this.cabin = cabin;
                return this;
            }

            public ContentBuilder setStops(String stops) {
                this.stops = stops;
                return this;
            }

            public ContentBuilder setFlightTime(String flightTime) {
                this.flightTime = flightTime;
                return this;
            }

            public ContentBuilder setShowRightIndicator(boolean showRightIndicator) {
                this.showRightIndicator = showRightIndicator;
                return this;
            }
            public ContentBuilder setCompensationType(DeniedBoardingCompensationType compensationType) {
                this.compensationType = compensationType;
                return this;
            }

            /**
             * A builder can be built more than once; each call returns a new Content holding the
             * builder's values at that moment.
             */
            public Content build() {
                return new Content(this);
            }
        }
    }

    /**
     * None of the constructors reads attributes or looks up children, because the children are not
     * in place until inflation finishes.
     */
    @SuppressWarnings("UnusedDeclaration")
    public AlternateFlightInformationView(Context context) {
        super(context);
    }

    @SuppressWarnings("UnusedDeclaration")
    public AlternateFlightInformationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @SuppressWarnings("UnusedDeclaration")
    public AlternateFlightInformationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookups start from the root of the whole view hierarchy rather than from this view.
        // The ids are therefore found even outside this layout, and if an id occurs more than once
        // under the root, the first match found is used.
        final ViewGroup rootView = (ViewGroup) getRootView();

        mDepartureAirportCode = rootView.findViewById(R.id.departureAirport);
        mArrivalAirportCode = rootView.findViewById(R.id.arrivalAirport);
        mDepartureTime = rootView.findViewById(R.id.departureTime);
        mArrivalTime = rootView.findViewById(R.id.arrivalTime);
        mCabin = rootView.findViewById(R.id.cabin);
        mStops = rootView.findViewById(R.id.connections);
        mFlightTime = rootView.findViewById(R.id.flight_time_label);
        mRightIndicator = rootView.findViewById(R.id.card_indicator);
        mDBACompensation = rootView.findViewById(R.id.tv_dba_compensation);
        
    }

    /**
     * Fill in the appropriate content details
     * @param content The data to display
     */
    public void setupContent(Content content) {
        // A null airport code is hidden with GONE so it takes no space. An empty string still
        // counts as present and is shown.
        if (null != content.getDepartureAirport()) {
            mDepartureAirportCode.setText(content.getDepartureAirport());
            mDepartureAirportCode.setVisibility(View.VISIBLE);
        } else {
            mDepartureAirportCode.setVisibility(View.GONE);
        }

        if (null != content.getArrivalAirport()) {
            mArrivalAirportCode.setText(content.getArrivalAirport());
            mArrivalAirportCode.setVisibility(View.VISIBLE);
        } else {
            mArrivalAirportCode.setVisibility(View.GONE);
        }

        // These values are not null-checked: a null leaves the text view empty, and the view keeps
        // whatever visibility it already had.
        mDepartureTime.setText(content.getDepartureTime());
        mArrivalTime.setText(content.getArrivalTime());
        mCabin.setText(content.getCabin());
        mStops.setText(content.getStops());
        mFlightTime.setText(content.getFlightTime());
        mRightIndicator.setVisibility(content.isShowRightIndicator() ? VISIBLE : GONE);
        // A null compensation type leaves the bar as the layout or an earlier call left it. For
        // example, a card first set up with HAS_COMPENSATION and then with null still shows the
        // compensation bar.
        if(null != content.getCompensationType()){
            switch (content.getCompensationType()){
                // EMPTY only hides the bar; its background and text from any earlier state stay in
                // place, hidden.
                case EMPTY:
                    visibilityDBACompensationBar(false);
                    break;
                case NO_COMPENSATION:
                    showDBANoCompensationBar();
                    break;
                case HAS_COMPENSATION:
                    showDBACompensationBar();
                    break;
            }
        }

    }
    /**
     * Uses white text on the compensation background and then shows the bar. It is public, so
     * callers can switch the bar without building a Content.
     */
    public void showDBACompensationBar(){
        mDBACompensation.setBackgroundResource(R.drawable.bg_denied_boarding_compensation);
        mDBACompensation.setText(R.string.denied_boarding_bar_compensation);
        mDBACompensation.setTextColor(getResources().getColor(R.color.white));
        visibilityDBACompensationBar(true);
    }
    /**
     * Uses dark gray text on the no-compensation background and then shows the bar.
     */
    public void showDBANoCompensationBar(){
        mDBACompensation.setBackgroundResource(R.drawable.bg_denied_boarding_no_compensation);
        mDBACompensation.setText(R.string.denied_boarding_bar_no_compensation);
        mDBACompensation.setTextColor(getResources().getColor(R.color.american_dark_gray));
        visibilityDBACompensationBar(true);
    }
    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void visibilityDBACompensationBar(boolean value){
        if(value){
            mDBACompensation.setVisibility(VISIBLE);
        }else{
            mDBACompensation.setVisibility(GONE);
        }
    }
}
