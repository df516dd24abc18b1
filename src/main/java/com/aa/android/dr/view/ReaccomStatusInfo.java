/*
 * A compound view that inflates a status layout and fills its origin, destination, date and status
 * text from a Content value through setupContent. A status equal to the new-flight marker gets a
 * dark-blue banner. Any other status is parsed into a FlightStatus and styled by FlightInfoUtils.
 */
package com.aa.android.dr.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;

import com.aa.android.R;
import com.aa.android.flightinfo.util.FlightInfoUtils;
import com.aa.android.model.reservation.FlightStatus;

public class ReaccomStatusInfo extends LinearLayout {
    /**
     * Compared case-sensitively with equals, so only this exact uppercase text gets the dark-blue
     * banner; null takes the other branch.
     */
    private static final String REACCOM_NEW_FLIGHT = "NEW FLIGHT";
    private static final String TAG = "ReaccomStatusInfo";

    private Drawable mBannerDrawable;
    private TextView mDate;
    private TextView mDestinationCode;
    private TextView mFlightStatus;
    private TextView mOriginCode;

    public static class Content {
        private String mDepartureCode;
        private String mDestinationCode;
        private String mFlightDate;
        private String mFlightStatus;

        /**
         * A plain holder: values are stored as given, with no validation or copying.
         */
        public Content(String mDepartureCode, String mDestinationCode, String mFlightDate, String mFlightStatus) {
            this.mDepartureCode = mDepartureCode;
            this.mDestinationCode = mDestinationCode;
            this.mFlightDate = mFlightDate;
            this.mFlightStatus = mFlightStatus;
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

        public String getFlightStatus() {
            return mFlightStatus;
        }
    }

    public ReaccomStatusInfo(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ReaccomStatusInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ReaccomStatusInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Inflating with attachToRoot true adds the layout as a child and returns this view, so the
     * lookups search the inflated children.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        final ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.reaccom_status_info, this, true);

        mOriginCode = (TextView) v.findViewById(R.id.flight_origin);
        mDestinationCode = (TextView) v.findViewById(R.id.flight_destination);
        mDate = (TextView) v.findViewById(R.id.date_label);
        mFlightStatus = (TextView) v.findViewById(R.id.flight_status);
        mBannerDrawable = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.flight_status_banner);
    }

    /**
     * The text is set and the view made visible after styling, so the status shows whichever
     * branch ran.
     */
    private void updateFlightStatus(String statusString) {
        if (REACCOM_NEW_FLIGHT.equals(statusString)) {
            mFlightStatus.setBackgroundResource(R.drawable.flight_status_banner_dark_blue);
        } else {
            FlightInfoUtils.Companion.get().setFlightStatusStyle(mFlightStatus, FlightStatus.fromString(statusString));
        }
        mFlightStatus.setText(statusString);
        mFlightStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Content must be non-null; each setupContent call overwrites all four fields.
     */
    public void setupContent(Content content) {
        mOriginCode.setText(content.getDepartureCode());
        mDestinationCode.setText(content.getDestinationCode());
        updateFlightStatus(content.getFlightStatus());
        mDate.setText(content.getFlightDate());
    }
}
