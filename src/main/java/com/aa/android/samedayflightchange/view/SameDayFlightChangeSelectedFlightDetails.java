/*
 * Shows the chosen flight's airport codes, offer category, and departure and arrival times in five
 * text views, which are found once when the layout finishes inflating. A caller builds a Content
 * with ContentBuilder, which turns the two times from AADateTime into display strings at the
 * moment they are set. The caller then passes the Content to setupContent, which only copies the
 * ready values into the views.
 */
package com.aa.android.samedayflightchange.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.samedayflightchange.R;

public class SameDayFlightChangeSelectedFlightDetails extends LinearLayout {
    private static final String TAG = SameDayFlightChangeSelectedFlightDetails.class.getSimpleName();

    private TextView mDepartCodeTextView;

    private TextView mDestinationCodeTextView;

    private TextView mOfferCategoryTextView;

    private TextView mDepartureTimeTextView;

    private TextView mArrivalTimeTextView;

    private static final String TIME_FORMAT = "h:mm aaa";

    public SameDayFlightChangeSelectedFlightDetails(Context context) {
        super(context);
    }

    public SameDayFlightChangeSelectedFlightDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * LinearLayout's three-argument constructor exists from Honeycomb on, and the annotation tells
     * lint that this constructor targets those API levels.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SameDayFlightChangeSelectedFlightDetails(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Ids are looked up from the hierarchy's root, so matching views outside this layout can
        // be picked up. The five fields stay null if the view is created in code, because
        // onFinishInflate then never runs.
        View rootView = getRootView();
        mDepartCodeTextView = rootView.findViewById(R.id.selected_flight_departure_code);
        mDestinationCodeTextView = rootView.findViewById(R.id.selected_flight_destination_code);
        mOfferCategoryTextView = rootView.findViewById(R.id.selected_offer_category);
        mDepartureTimeTextView = rootView.findViewById(R.id.selected_depart_time);
        mArrivalTimeTextView = rootView.findViewById(R.id.selected_arrival_time);
    }

    /**
     * Needs a finished inflation and a Content whose offer category is non-null, because name() is
     * called on it. Null codes or times are passed straight to setText.
     */
    public void setupContent(Content content) {
        mDepartCodeTextView.setText(content.getDepartureCode());
        mDestinationCodeTextView.setText(content.getDestinationCode());
        mOfferCategoryTextView.setText(content.getOfferCategory().name());
        mArrivalTimeTextView.setText(content.getArrivalTime());
        mDepartureTimeTextView.setText(content.getDepartureTime());
    }

    public static class Content {
        private String mDepartureCode;
        private String mDestinationCode;
        private OfferCategory mOfferCategory;
        private String mArrivalTime;
        private String mDepartureTime;

        public static class ContentBuilder {
            private String mDepartureCode;
            private String mDestinationCode;
            private OfferCategory mOfferCategory;
            private String mArrivalTime;
            private String mDepartureTime;

            public ContentBuilder setDepartureCode(String departureCode) {
                this.mDepartureCode = departureCode;
                return this;
            }

            public ContentBuilder setDestinationCode(String destinationCode) {
                this.mDestinationCode = destinationCode;
                return this;
            }

            public ContentBuilder setOfferCategory(OfferCategory offerCategory) {
                this.mOfferCategory = offerCategory;
                return this;
            }

            /**
             * Converts immediately with toAATimeStr, so a null argument throws here rather than in
             * setupContent, and only the resulting string is kept.
             */
            public ContentBuilder setDepartureTime(AADateTime departureTime) {
                this.mDepartureTime = departureTime.toAATimeStr();
                return this;
            }

            public ContentBuilder setArrivalTime(AADateTime arrivalTime) {
                this.mArrivalTime = arrivalTime.toAATimeStr();
                return this;
            }

            public Content build() {
                return new Content(this);
            }
        }


        /**
         * Copies each builder field, so the built Content keeps no reference to the builder.
         */
        public Content(ContentBuilder contentBuilder) {
            mDepartureCode = contentBuilder.mDepartureCode;
            mDestinationCode = contentBuilder.mDestinationCode;
            mOfferCategory = contentBuilder.mOfferCategory;
            mArrivalTime = contentBuilder.mArrivalTime;
            mDepartureTime = contentBuilder.mDepartureTime;
        }

        public String getDepartureCode() {
            return mDepartureCode;
        }

        public String getDestinationCode() {
            return mDestinationCode;
        }

        public OfferCategory getOfferCategory() {
            return mOfferCategory;
        }


        public String getDepartureTime() {
            return mDepartureTime;
        }

        public String getArrivalTime() {
            return mArrivalTime;
        }

    }

}
