package com.aa.android.seats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.seats.R;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.enums.NonSeatFilterEnum;

/**
 * Seat map view that builds its SeatDrawState from an aircraft and adds a terms link and a basic
 * economy notice.
 */
public class SeatDrawView extends DrawStateView<SeatDrawState> {

    private SeatDrawState.DataSource<SeatDrawState.SeatInfo> mDataSource;
    private TextView basicEconomyText;
    private ValueCallback<MobileLink> onLinkClickListener;

    public SeatDrawView(Context context) {
        super(context);
        init(context);
    }

    public SeatDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeatDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public int getBottomMarginOffset() {
        // Room reserved below the map for the terms block.
        return getResources().getDimensionPixelOffset(R.dimen.seatmap_terms_space);
    }

    private void init(Context context) {
        // With a non-null root, inflate attaches the layout and returns that root, so the lookups
        // below search the whole group.
        ViewGroup terms = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.seat_terms, mViewGroup);
        terms.findViewById(R.id.seats_terms_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermsWebView();
            }
        });
        basicEconomyText = (TextView) terms.findViewById(R.id.basic_economy_seats_disclosure);

        // Add a catch click; This view doesn't use it, clicks should not propagate up.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No op.
            }
        });
        this.setBackgroundResource(R.color.bg_card_white);
    }

    private void openTermsWebView() {
        // Without a listener, the terms link does nothing.
        if (onLinkClickListener != null) {
            onLinkClickListener.onReceiveValue(MobileLink.SEATMAP_TERMS_AND_CONDITIONS);
        }
    }

    /**
     * This is only to be called when the seat map needs to open terms webview upon clicks on "Terms & Conditions"
     * @param valueCallback callback to be triggered.
     */
    public void setOnLinkClickListener(ValueCallback<MobileLink> valueCallback) {
        this.onLinkClickListener = valueCallback;
    }

    public void displayBasicEconomyMessage(String message) {
        // This only shows the message; nothing here hides it again.
        basicEconomyText.setText(message);
        basicEconomyText.setVisibility(View.VISIBLE);
    }

    /**
     * Setup the data source for Seat Map View to know what interface to call with the implementation of a data source
     * that will be used by the seatmap
     * @param dataSource data source to use on seatmap
     */
    public void init(SeatDrawState.DataSource<SeatDrawState.SeatInfo> dataSource) {
        // Must be called before setAircraft, which otherwise does nothing.
        mDataSource = dataSource;
    }

    /**
     * Set the aircraft used in the seat draw view
     * @param aircraft aircraft to be used to create the draw state on seatmap
     */
    public void setAircraft(Aircraft aircraft, ResourceSets resourceSet,
                            NonSeatFilterEnum nonSeatFilter) {
        if (mDataSource == null) {
            // The data source must exist before the aircraft
            return;
        }

        // When no seat map exists for this aircraft, the current draw state stays in place.
        SeatDrawState seatDrawState = SeatDrawState.create(this, aircraft, resourceSet, mDataSource, nonSeatFilter);
        if (seatDrawState == null) {
            return;
        }
        setDrawState(seatDrawState);
    }
}
