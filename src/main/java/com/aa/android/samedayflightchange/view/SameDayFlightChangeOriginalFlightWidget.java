/*
 * Fills a card that shows one flight's summary by handing its data to two child views. A
 * status-info view gets the date and the two airport codes, and an information view gets the
 * duration, times, cabin and stops. Both child views are found once in onFinishInflate and kept in
 * fields. setupContent then splits a single Content into the two child Content objects through
 * their builders. Content and its nested ContentBuilder carry the values from the caller into
 * setupContent.
 */
package com.aa.android.samedayflightchange.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.samedayflightchange.R;

public class SameDayFlightChangeOriginalFlightWidget extends CardView {
    /**
     * Child views located in onFinishInflate. They stay null when the card is created in code
     * rather than inflated from XML, so setupContent depends on inflation having happened first.
     */
    private SameDayFlightChangeFlightStatusInfo mFlightStatusInfo;
    /**
     * Top of the view hierarchy at inflation time, kept only as the starting point for the id
     * lookups below.
     */
    private View mRoot;
    private SameDayFlightChangeFlightInformationView mFlightInformationView;

    public SameDayFlightChangeOriginalFlightWidget(Context context) {
        super(context);
    }

    public SameDayFlightChangeOriginalFlightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SameDayFlightChangeOriginalFlightWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups start at the hierarchy's root rather than at this card, so the two ids are
        // matched anywhere under that root, not only inside the card.
        mRoot = getRootView();
        mFlightStatusInfo = mRoot.findViewById(R.id.sdfc_flight_status_info);
        mFlightInformationView = mRoot.findViewById(R.id.sdfc_flight_information_view);
    }

    /**
     * Requires a finished inflation and a non-null content, otherwise the field or getter call
     * throws. The flight time is passed on as the information view's duration, and the flight date
     * reaches only the status view.
     */
    public void setupContent(Content content) {
        SameDayFlightChangeFlightStatusInfo.Content flightStatusInfoContent =
                new SameDayFlightChangeFlightStatusInfo.Content.ContentBuilder()
                        .setFlightDate(content.getFlightDate())
                        .setDepartureCode(content.getDepartureCode())
                        .setDestinationCode(content.getDestinationCode())
                        .build();
        mFlightStatusInfo.setupContent(flightStatusInfoContent);

        SameDayFlightChangeFlightInformationView.Content flightInformationViewContent =
                new SameDayFlightChangeFlightInformationView.Content.ContentBuilder()
                        .setDuration(content.getFlightTime())
                        .setArrivalTime(content.getArrivalTime())
                        .setCabin(content.getCabin())
                        .setStops(content.getStops())
                        .setDepartureTime(content.getDepartureTime())
                        .setArrivalTime(content.getArrivalTime())
                        .build();
        mFlightInformationView.setupContent(flightInformationViewContent);
    }

    /**
     * Holds values only: the constructor copies each builder field once and there are no setters,
     * so later calls on the builder do not change a Content that was already built.
     */
    public static class Content {
        private String mDepartureCode;
        private String mDestinationCode;
        private AADateTime mFlightDate;
        private String mDepartureTime;
        private String mArrivalTime;
        private String mFlightTime;
        private String mCabin;
        private String mStops;

        public Content(ContentBuilder contentBuilder) {
            this.mDepartureCode = contentBuilder.mDepartureCode;
            this.mDestinationCode = contentBuilder.mDestinationCode;
            this.mFlightDate = contentBuilder.mFlightDate;
            this.mDepartureTime = contentBuilder.mDepartureTime;
            this.mArrivalTime = contentBuilder.mArrivalTime;
            this.mFlightTime = contentBuilder.mFlightTime;
            this.mCabin = contentBuilder.mCabin;
            this.mStops = contentBuilder.mStops;
        }


        public String getDepartureCode() {
            return mDepartureCode;
        }

        public String getDestinationCode() {
            return mDestinationCode;
        }

        public AADateTime getFlightDate() {
            return mFlightDate;
        }

        public String getDepartureTime() {
            return mDepartureTime;
        }

        public String getArrivalTime() {
            return mArrivalTime;
        }

        public String getFlightTime() {
            return mFlightTime;
        }

        public String getCabin() {
            return mCabin;
        }

        public String getStops() {
            return mStops;
        }

        /**
         * Setters return the same builder for chaining. Nothing is validated, so any field never
         * set stays null. build can be called again to make further Content objects from the
         * builder's current values.
         */
        public static class ContentBuilder {
            private String mDepartureCode;
            private String mDestinationCode;
            private AADateTime mFlightDate;
            private String mDepartureTime;
            private String mArrivalTime;
            private String mCabin;
            private String mStops;
            private String mFlightTime;

            public ContentBuilder setDepartureCode(String departureCode) {
                this.mDepartureCode = departureCode;
                return this;
            }

            public ContentBuilder setDestinationCode(String destinationCode) {
                this.mDestinationCode = destinationCode;
                return this;
            }

            public ContentBuilder setFlightDate(AADateTime flightDate) {
                this.mFlightDate = flightDate;
                return this;
            }

            public ContentBuilder setDepartureTime(String departureTime) {
                this.mDepartureTime = departureTime;
                return this;
            }

            public ContentBuilder setArrivalTime(String arrivalTime) {
                this.mArrivalTime = arrivalTime;
                return this;
            }

            public ContentBuilder setCabin(String cabin) {
                this.mCabin = cabin;
                return this;
            }

            public ContentBuilder setStops(String stops) {
                this.mStops = stops;
                return this;
            }

            public ContentBuilder setFlightTime(String flightTime) {
                this.mFlightTime = flightTime;
                return this;
            }

            public Content build() {
                return new Content(this);
            }

        }
    }
}
