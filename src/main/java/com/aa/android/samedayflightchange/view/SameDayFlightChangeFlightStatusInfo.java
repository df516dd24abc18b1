/*
 * Displays a flight's origin code, destination code and formatted date in three text views that
 * are looked up after inflation. Callers assemble a Content through its nested ContentBuilder,
 * which formats the date once when it is set, and pass it to setupContent, which copies the
 * strings into the views and shows the date label. setupContent relies on onFinishInflate having
 * run first, because the view fields stay null until then.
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
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.samedayflightchange.R;

public class SameDayFlightChangeFlightStatusInfo extends LinearLayout {

	private static final String TAG = SameDayFlightChangeFlightStatusInfo.class.getSimpleName();
    /**
     * Pattern handed to AADateTimeUtils.formatDate in setFlightDate, whose result is then
     * upper-cased.
     */
    private static final String DATE_FORMAT = "EEEE, MMMMM d, YYYY";

	private TextView mOriginCode;
	private TextView mDestinationCode;
    private TextView mDate;

	public SameDayFlightChangeFlightStatusInfo(Context context) {
		super(context);
	}

	public SameDayFlightChangeFlightStatusInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SameDayFlightChangeFlightStatusInfo(Context context, AttributeSet attrs,
	                                           int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
        // Ids are resolved from the root of the hierarchy this layout belongs to, not just from
        // this layout's own children.
        final View rootView = getRootView();
		mOriginCode = (TextView) rootView.findViewById(R.id.flight_origin);
		mDestinationCode = (TextView) rootView.findViewById(R.id.flight_destination);
        mDate = (TextView) rootView.findViewById(R.id.date_label);
	}

	public void setupContent(Content content){
		mOriginCode.setText(content.getDepartureCode());
		mDestinationCode.setText(content.getDestinationCode());
        mDate.setText(content.getFlightDate());
        // The date label is shown each time content is supplied.
        mDate.setVisibility(VISIBLE);
	}

    public static class Content {
        private String mDepartureCode;
        private String mDestinationCode;
        private String mFlightDate;

        /**
         * Copies the builder's three strings, so any setter the caller skipped leaves the matching
         * value null.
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
            private String mDepartureCode;
            private String mDestinationCode;
            private String mFlightDate;

            public ContentBuilder setDepartureCode(String departure) {
                this.mDepartureCode = departure;
                return this;
            }

            public ContentBuilder setDestinationCode(String destination) {
                this.mDestinationCode = destination;
                return this;
            }

            /**
             * The date is formatted and upper-cased immediately, so Content only ever stores
             * display text, never the AADateTime.
             */
            public ContentBuilder setFlightDate(AADateTime departureDate) {
                this.mFlightDate = AADateTimeUtils.formatDate(departureDate, DATE_FORMAT).toUpperCase();
                return this;
            }
            public Content build() {
                return new Content(this);
            }
        }

    }
}
