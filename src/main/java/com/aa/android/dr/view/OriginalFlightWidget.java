package com.aa.android.dr.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.aa.android.R;

/**
 * Card of one flight on the reaccommodation options screen: the original flight (status, date and
 * route in the status header, greyed by flightStatusAlpha when it no longer flies) or the new
 * flight, whose continue button hands the reissue intent to the listener.
 */
public class OriginalFlightWidget extends CardView {

    /**
     * Receives the reissue intent of the new flight when its continue button is tapped.
     */
    public interface OnClickListener {
        void onClickContinue(Intent i);
    }

    private ReaccomStatusInfo mStatusInfo;
    private View mContinueButton;
    private View mDropLabel;
    private View mCloseIndicator;
    private Content mContent;
    private OnClickListener mListener;

    public OriginalFlightWidget(Context context) {
        super(context);
    }

    public OriginalFlightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OriginalFlightWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mStatusInfo = findViewById(R.id.reaccom_original_flight_status);
        mContinueButton = findViewById(R.id.flight_continue);
        mDropLabel = findViewById(R.id.reaccom_drop_yourflight_label);
        mCloseIndicator = findViewById(R.id.close_indicator);
        if (mContinueButton != null) {
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mContent != null) {
                        mListener.onClickContinue(mContent.getReissueIntent());
                    }
                }
            });
        }
    }

    /**
     * Shows the content: the status header always; the continue button only for the new flight;
     * the "drop your flight" label and close indicator only for an original flight that still
     * flies (widget state true).
     */
    public void setupContent(Content content) {
        mContent = content;
        if (mStatusInfo != null) {
            mStatusInfo.setupContent(new ReaccomStatusInfo.Content(content.getOrigin(), content.getDestination(),
                    content.getDate(), content.getStatus()));
            // The alpha is given in percent; 0 means fully opaque.
            mStatusInfo.setAlpha(content.getFlightStatusAlpha() > 0 ? content.getFlightStatusAlpha() / 100f : 1f);
        }
        if (mContinueButton != null) {
            mContinueButton.setVisibility(content.isNewFlight() ? View.VISIBLE : View.GONE);
        }
        boolean showDrop = !content.isNewFlight() && content.getWidgetState();
        if (mDropLabel != null) {
            mDropLabel.setVisibility(showDrop ? View.VISIBLE : View.GONE);
        }
        if (mCloseIndicator != null) {
            mCloseIndicator.setVisibility(showDrop ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * One flight as the card shows it; all texts are already formatted.
     */
    public static class Content {
        private final String origin;
        private final String destination;
        private final String date;
        private final String status;
        private final String departTime;
        private final String arrivalTime;
        private final String duration;
        private final String cabin;
        private final String connections;
        private final boolean widgetState;
        private final boolean newFlight;
        private final int flightStatusAlpha;
        private final Intent reissueIntent;

        public Content(String origin, String destination, String date, String status, String departTime,
                       String arrivalTime, String duration, String cabin, String connections, boolean widgetState,
                       boolean newFlight, int flightStatusAlpha, @Nullable Intent reissueIntent) {
            this.origin = origin;
            this.destination = destination;
            this.date = date;
            this.status = status;
            this.departTime = departTime;
            this.arrivalTime = arrivalTime;
            this.duration = duration;
            this.cabin = cabin;
            this.connections = connections;
            this.widgetState = widgetState;
            this.newFlight = newFlight;
            this.flightStatusAlpha = flightStatusAlpha;
            this.reissueIntent = reissueIntent;
        }

        public String getOrigin() { return origin; }

        public String getDestination() { return destination; }

        public String getDate() { return date; }

        public String getStatus() { return status; }

        public String getDepartTime() { return departTime; }

        public String getArrivalTime() { return arrivalTime; }

        public String getDuration() { return duration; }

        public String getCabin() { return cabin; }

        public String getConnections() { return connections; }

        public boolean getWidgetState() { return widgetState; }

        public boolean isNewFlight() { return newFlight; }

        public int getFlightStatusAlpha() { return flightStatusAlpha; }

        @Nullable
        public Intent getReissueIntent() { return reissueIntent; }
    }
}
