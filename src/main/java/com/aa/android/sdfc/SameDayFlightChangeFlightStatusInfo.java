/*
 * Shows the origin code, destination code and formatted date of a flight segment. The date is
 * formatted and upper-cased once, when the builder receives it. Views are bound in
 * onFinishInflate. After that, setupContent copies the three strings into them and always makes
 * the date visible.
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
import com.aa.android.aabase.util.AADateTimeUtils;

public class SameDayFlightChangeFlightStatusInfo extends LinearLayout {
    private static final String TAG = SameDayFlightChangeFlightStatusInfo.class.getSimpleName();

    /**
     * Pattern passed to AADateTimeUtils.formatDate when the builder receives a flight date.
     */
    private static final String DATE_FORMAT = "EEEE, MMMMM d, YYYY";

    private TextView mOriginCode;
    private TextView mDestinationCode;
    private TextView mDate;

    public SameDayFlightChangeFlightStatusInfo(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Ids are resolved from the root of the whole hierarchy, so the first matching view found
        // in that tree is used.
        View view = getRootView();
        mOriginCode = (TextView) view.findViewById(R.id.flight_origin);
        mDestinationCode = (TextView) view.findViewById(R.id.flight_destination);
        mDate = (TextView) view.findViewById(R.id.date_label);
    }

    public void setupContent(SameDayFlightChangeFlightStatusInfo.Content content) {
        mOriginCode.setText(content.getDepartureCode());
        mDestinationCode.setText(content.getDestinationCode());
        mDate.setText(content.getFlightDate());
        mDate.setVisibility(VISIBLE);
    }

    public SameDayFlightChangeFlightStatusInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Three-argument LinearLayout constructor, annotated as targeting the Honeycomb API level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SameDayFlightChangeFlightStatusInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class Content {
        private String mDepartureCode;
        private String mDestinationCode;
        private String mFlightDate;

        /**
         * Copies the builder's three strings. The date is already a formatted string at this
         * point.
         */
        public Content(ContentBuilder builder) {
            this.mDepartureCode = builder.mDepartureCode;
            this.mDestinationCode = builder.mDestinationCode;
            this.mFlightDate = builder.mFlightDate;
        }

        public String getDepartureCode() {
            return mDepartureCode;
        }

        public String getDestinationCode() {
            return mDestinationCode;
        }

        public String getFlightDate() {
            return mFlightDate;
        }

        public static class ContentBuilder {
            private String mDepartureCode, mDestinationCode, mFlightDate;

            public Content build() {
                return new Content(this);
            }

            public ContentBuilder setDepartureCode(String iDepartureCode) {
                this.mDepartureCode = iDepartureCode;
                return this;
            }

            public ContentBuilder setDestinationCode(String iDestinationCode) {
                this.mDestinationCode = iDestinationCode;
                return this;
            }

            /**
             * Formats the date right away and upper-cases the result. Content therefore only ever
             * stores display text, never the date object.
             */
            public ContentBuilder setFlightDate(AADateTime iFlightDate) {
                this.mFlightDate = AADateTimeUtils.formatDate(iFlightDate, DATE_FORMAT).toUpperCase();
                return this;
            }
        }
    }
}
