/*
 * Shows the original flight of a same-day change as a card. Callers fill a Content through its
 * nested ContentBuilder and pass it to setupContent. That method splits the value into two child
 * Content objects: the flight date and the two airport codes go to a
 * SameDayFlightChangeFlightStatusInfo, and the times, cabin, stops and flight time go to a
 * SameDayFlightChangeFlightInformationView. Both children are looked up in onFinishInflate, so
 * setupContent only works after inflation has finished.
 */
package com.aa.android.sdfc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.aa.android.R;
import com.aa.android.aabase.model.AADateTime;

public class SameDayFlightChangeOriginalFlightWidget extends CardView {
    private SameDayFlightChangeFlightStatusInfo mFlightStatusInfo;
    private SameDayFlightChangeFlightInformationView mFlightInformationView;
    private View mRoot;

    public SameDayFlightChangeOriginalFlightWidget(Context context)
    {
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
        // The search starts at the topmost ancestor the card has when inflation finishes, so the
        // two ids are found anywhere in that tree, not only inside this card.
        mRoot = getRootView();
        mFlightStatusInfo = mRoot.findViewById(R.id.sdfc_flight_status_info);
        mFlightInformationView = mRoot.findViewById(R.id.sdfc_flight_information_view);
    }

    /**
     * Needs onFinishInflate to have run first, because both child fields are still null before
     * then. Each call builds fresh child Content objects, so calling it again replaces everything
     * the card shows.
     */
    public void setupContent(Content content) {
        // The status view gets only the date and the departure and destination codes; the other
        // fields of content are not used here.
        SameDayFlightChangeFlightStatusInfo.Content flightStatusContent = new SameDayFlightChangeFlightStatusInfo.Content.ContentBuilder()
                .setFlightDate(content.getFlightDate())
                .setDepartureCode(content.getDepartureCode())
                .setDestinationCode(content.getDestinationCode())
                .build();
        mFlightStatusInfo.setupContent(flightStatusContent);

        // The flight time string is passed as the duration. The departure and arrival times go
        // through unchanged as the preformatted strings the caller supplied.
        SameDayFlightChangeFlightInformationView.Content flightInformationContent = new SameDayFlightChangeFlightInformationView.Content.ContentBuilder()
                .setDuration(content.getFlightTime())
                .setArrivalTime(content.getArrivalTime())
                .setCabin(content.getCabin())
                .setStops(content.getStops())
                .setDepartureTime(content.getDepartureTime())
                .setArrivalTime(content.getArrivalTime())
                .build();
        mFlightInformationView.setupContent(flightInformationContent);

    }

    /**
     * Holds the values of one build; they are copied from the builder when it is constructed. Any
     * field the builder never set stays null, and nothing here checks for that.
     */
    public static class Content {
        private AADateTime mFlightDate;
        private String mDepartureCode;
        private String mDestinationCode;
        private String mDepartureTime;
        private String mArrivalTime;
        private String mFlightTime;
        private String mCabin;
        private String mStops;

        public Content(ContentBuilder builder) {
            mDepartureCode = builder.mDepartureCode;
            mDestinationCode = builder.mDestinationCode;
            mFlightDate = builder.mFlightDate;
            mDepartureTime = builder.mDepartureTime;
            mArrivalTime = builder.mArrivalTime;
            mFlightTime = builder.mFlightTime;
            mCabin = builder.mCabin;
            mStops = builder.mStops;

        }

        public String getArrivalTime()
        {
            return mArrivalTime;
        }

        public String getCabin()
        {
            return mCabin;
        }

        public String getDepartureCode()
        {
            return mDepartureCode;
        }

        public String getDepartureTime()
        {
            return mDepartureTime;
        }

        public String getDestinationCode()
        {
            return mDestinationCode;
        }

        public AADateTime getFlightDate()
        {
            return mFlightDate;
        }

        public String getFlightTime()
        {
            return mFlightTime;
        }

        public String getStops()
        {
            return mStops;
        }

        /**
         * Each setter stores one value and returns the same builder so calls can be chained. Every
         * build() takes a snapshot of the current values into a new Content, so the builder can be
         * changed and built again without affecting earlier results.
         */
        public static class ContentBuilder {
            private AADateTime mFlightDate;
            private String mDepartureCode;
            private String mDestinationCode;
            private String mDepartureTime;
            private String mArrivalTime;
            private String mFlightTime;
            private String mCabin;
            private String mStops;

            public Content build()
            {
                return new Content(this);
            }

            public ContentBuilder setArrivalTime(String aArrivalTime)
            {
                mArrivalTime = aArrivalTime;
                return this;
            }

            public ContentBuilder setCabin(String aCabin)
            {
                mCabin = aCabin;
                return this;
            }

            public ContentBuilder setDepartureCode(String aDepartureCode)
            {
                mDepartureCode = aDepartureCode;
                return this;
            }

            public ContentBuilder setDepartureTime(String aDepartureTime)
            {
                mDepartureTime = aDepartureTime;
                return this;
            }

            public ContentBuilder setDestinationCode(String aDestinationCode)
            {
                mDestinationCode = aDestinationCode;
                return this;
            }

            public ContentBuilder setFlightDate(AADateTime aFlightDate)
            {
                mFlightDate = aFlightDate;
                return this;
            }

            public ContentBuilder setFlightTime(String aFlightTime)
            {
                mFlightTime = aFlightTime;
                return this;
            }

            public ContentBuilder setStops(String aStops)
            {
                mStops = aStops;
                return this;
            }
        }
    }
}
