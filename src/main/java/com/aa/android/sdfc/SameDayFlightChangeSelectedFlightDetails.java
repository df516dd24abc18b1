/*
 * Shows a chosen flight in a LinearLayout: the departure and destination codes, the offer
 * category, and the departure and arrival times. Callers build a Content through its
 * ContentBuilder; the builder turns AADateTime values into display strings as each time is set, so
 * Content holds only text. onFinishInflate finds the five TextViews and setupContent writes the
 * content into them, so setupContent has to come after inflation.
 */
package com.aa.android.sdfc;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.model.offers.OfferCategory;

public class SameDayFlightChangeSelectedFlightDetails extends LinearLayout {

    private static final String TAG = SameDayFlightChangeSelectedFlightDetails.class.getSimpleName();
    private static final String TIME_FORMAT = "h:mm aaa";
    private TextView mDepartCodeTextView;
    private TextView mDestinationCodeTextView;

    private TextView mOfferCategoryTextView;

    private TextView mDepartureTimeTextView;
    private TextView mArrivalTimeTextView;

    public SameDayFlightChangeSelectedFlightDetails(Context context)
    {
        super(context);
    }

    public SameDayFlightChangeSelectedFlightDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SameDayFlightChangeSelectedFlightDetails(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids are searched from the topmost ancestor present when inflation finishes, so the
        // text views do not have to be children of this layout.
        final View mRoot = getRootView();
        mDepartCodeTextView = mRoot.findViewById(R.id.selected_flight_departure_code);
        mDestinationCodeTextView = mRoot.findViewById(R.id.selected_flight_destination_code);
        mOfferCategoryTextView = mRoot.findViewById(R.id.selected_offer_category);
        mDepartureTimeTextView = mRoot.findViewById(R.id.selected_depart_time);
        mArrivalTimeTextView = mRoot.findViewById(R.id.selected_arrival_time);
    }

    /**
     * The offer category has to be set, because name() is called on it directly. The text is the
     * constant's name as declared, for example CONFIRMED for OfferCategory.CONFIRMED. The other
     * fields may be null.
     */
    public void setupContent(Content content) {
        mDepartCodeTextView.setText(content.getDepartureCode());
        mDestinationCodeTextView.setText(content.getDestinationCode());
        mOfferCategoryTextView.setText(content.getOfferCategory().name());
        mArrivalTimeTextView.setText(content.getArrivalTime());
        mDepartureTimeTextView.setText(content.getDepartureTime());
    }

    /**
     * Holds only strings and the category, copied from the builder when built. Fields the builder
     * never set stay null.
     */
    public static class Content {
        private String mDepartureCode;
        private String mDestinationCode;
        private String mDepartureTime;
        private String mArrivalTime;
        private OfferCategory mOfferCategory;

        public Content(ContentBuilder aContentBuilder) {
            mDepartureCode = aContentBuilder.mDepartureCode;
            mDestinationCode = aContentBuilder.mDestinationCode;
            mOfferCategory = aContentBuilder.mOfferCategory;
            mArrivalTime = aContentBuilder.mArrivalTime;
            mDepartureTime = aContentBuilder.mDepartureTime;
        }

        public String getArrivalTime()
        {
            return mArrivalTime;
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

        public OfferCategory getOfferCategory() {
            return mOfferCategory;
        }

        public static class ContentBuilder {
            private String mDepartureCode;
            private String mDestinationCode;
            private String mDepartureTime;
            private String mArrivalTime;
            private OfferCategory mOfferCategory;

            public Content build()
            {
                return new Content(this);
            }

            /**
             * The time is formatted with toAATimeStr at the moment it is set, so the argument
             * cannot be null. Changing the AADateTime afterwards does not change the stored
             * string. setDepartureTime works the same way.
             */
            public ContentBuilder setArrivalTime(AADateTime aArrivalTime)
            {
                mArrivalTime = aArrivalTime.toAATimeStr();
                return this;
            }

            public ContentBuilder setDepartureCode(String aDepartureCode)
            {
                mDepartureCode = aDepartureCode;
                return this;
            }

            public ContentBuilder setDepartureTime(AADateTime aDepartureTime)
            {
                mDepartureTime = aDepartureTime.toAATimeStr();
                return this;
            }

            public ContentBuilder setDestinationCode(String aDestinationCode)
            {
                mDestinationCode = aDestinationCode;
                return this;
            }

            public ContentBuilder setOfferCategory(OfferCategory aOfferCategory) {
                mOfferCategory = aOfferCategory;
                return this;
            }

        }
    }
}
