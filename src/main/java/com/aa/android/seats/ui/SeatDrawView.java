/*
 * Hosts a seat draw state and adds a terms link and a hidden basic economy notice, inflated from
 * the seat_terms layout. The owner calls init(dataSource, showTerms) before setAircraft; otherwise
 * setAircraft returns without building a state. Taps on the terms link are forwarded as a
 * MobileLink to the listener set with setOnLinkClickListener, if one is set.
 */
package com.aa.android.seats.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aa.android.R;
import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.enums.NonSeatFilterEnum;

/**
 * Seat map view with a terms link and a basic economy disclosure below the seats.
 */
public class SeatDrawView extends DrawStateView<SeatDrawState> {
    private SeatDrawState.DataSource<SeatDrawState.SeatInfo> mDataSource;
    private TextView basicEconomyText;
    private View termsTextView;
    private ValueCallback<MobileLink> onLinkClickListener;

    public SeatDrawView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflates into mViewGroup from the parent class, so the terms views live in that group.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.seat_terms, mViewGroup);

        termsTextView = rootView.findViewById(R.id.seats_terms_link);
        termsTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermsWebView();
            }
        });

        basicEconomyText = rootView.findViewById(R.id.basic_economy_seats_disclosure);
        // A listener that does nothing still marks the whole view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setBackgroundResource(R.color.bg_card_white);
    }

    private void openTermsWebView() {
        if (onLinkClickListener != null) {
            onLinkClickListener.onReceiveValue(MobileLink.SEATMAP_TERMS_AND_CONDITIONS);
        }
    }

    /**
     * The notice stays hidden until this shows it; nothing in this class hides it again.
     */
    public void displayBasicEconomyMessage(String message) {
        basicEconomyText.setText(message);
        basicEconomyText.setVisibility(View.VISIBLE);
    }

    public void setAircraft(Aircraft aircraft, ResourceSets resourceSet, NonSeatFilterEnum nonSeatFilter,
                            String productCode, @Nullable AAOnScaleGestureListener scaleGestureListener) {

        // With no data source from init there is nothing to build from, so the current state is
        // left unchanged.
        if (mDataSource == null) {
            return;
        }
        // The product code is passed on as the cabin code.
        SeatDrawState<SeatDrawState.SeatInfo> state = SeatDrawState.create(this, aircraft, resourceSet,
                mDataSource, nonSeatFilter, productCode, scaleGestureListener);

        if (state != null) {
            setDrawState(state);
        }
    }

    /**
     * Toggles only the terms link; a null Boolean fails on unboxing.
     */
    public void showSeatsTermsAndConditions(Boolean showTerms) {
        if (termsTextView != null) {
            if (showTerms) {
                termsTextView.setVisibility(View.VISIBLE);
            } else {
                termsTextView.setVisibility(View.GONE);
            }
        }
    }

    public SeatDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeatDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Unlike the private init(Context) that every constructor runs, this must be called by the
     * owner to supply the data source.
     */
    public void init(SeatDrawState.DataSource<SeatDrawState.SeatInfo> dataSource, Boolean showTerms) {
        mDataSource = dataSource;
        showSeatsTermsAndConditions(showTerms);
    }

    @Override
    public int getBottomMarginOffset() {
        // Space reserved below the seats for the terms block, read from a dimension resource.
        return getResources().getDimensionPixelOffset(R.dimen.seatmap_terms_space);
    }

    public void setOnLinkClickListener(ValueCallback<MobileLink> mobileLinkValueCallback) {
        this.onLinkClickListener = mobileLinkValueCallback;
    }
}
