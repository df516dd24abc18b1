/*
 * Pairs a segment header (origin code, destination code and date) with the
 * ChangeSeatPurchaseTableLayout listing that segment's seat purchases. Instances come from
 * inflating the changeseat_purchase_table layout: onFinishInflate caches the child views, then
 * create fills the header and hands the table to fill. createPurchaseTables repeats this for each
 * segment, using the list position as the segment index.
 */
package com.aa.android.view.seats;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.seats.SeatPurchases;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChangeSeatPurchaseTableLayoutHolder extends LinearLayout {
    /**
     * These stay null until onFinishInflate runs, so a holder built directly with a constructor
     * has no header or table to fill.
     */
    private ChangeSeatPurchaseTableLayout table;
    private TextView originCode;
    private TextView destinationCode;
    private TextView date;

    public ChangeSeatPurchaseTableLayoutHolder(Context context) {
        super(context);
    }

    public ChangeSeatPurchaseTableLayoutHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeSeatPurchaseTableLayoutHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * LinearLayout offers this four-argument constructor only from API 21, which the target
     * annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChangeSeatPurchaseTableLayoutHolder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public ChangeSeatPurchaseTableLayout getTable(){
        return table;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        originCode = (TextView) ButterKnife.findById(this, R.id.seatmapTableHeaderOrigin);
        destinationCode = (TextView) ButterKnife.findById(this, R.id.seatmapTableHeaderDestination);
        date = (TextView) ButterKnife.findById(this, R.id.seatmapTableHeaderDate);
        table = (ChangeSeatPurchaseTableLayout) ButterKnife.findById(this, R.id.changeseat_purchase_table);
    }

    public static List<ChangeSeatPurchaseTableLayoutHolder> createPurchaseTables(SeatPurchases purchases, ViewGroup parent, ChangeSeatPurchaseTableLayout.OnTableClickListener listener){
        List<SeatPurchases.SegmentSeatPurchases> purchaseSegments = purchases.getSeatPurchaseSegments();
        // The list keeps segment order, so tables.get(i) shows segment i; a trip with no segments
        // gives an empty list.
        List<ChangeSeatPurchaseTableLayoutHolder> tables = new ArrayList<>(purchaseSegments.size());

        for (int ii = 0; ii < purchaseSegments.size(); ii++) {
            tables.add(create(purchaseSegments.get(ii), ii, parent, listener));
        }
        return tables;
    }

    private static ChangeSeatPurchaseTableLayoutHolder create(SeatPurchases.SegmentSeatPurchases segment, int segmentIndex, ViewGroup parent, ChangeSeatPurchaseTableLayout.OnTableClickListener listener)
    {
        Context context = parent.getContext();
        // The parent supplies layout parameters only; with attachToRoot false, the caller must add
        // the holder to a view itself.
        ChangeSeatPurchaseTableLayoutHolder holder = (ChangeSeatPurchaseTableLayoutHolder) (LayoutInflater.from(context).inflate(R.layout.changeseat_purchase_table,parent,false));
        holder.originCode.setText(segment.getOriginCode());
        // Test tags embed the segment index, so the first segment gets originCode0 and
        // destinationCode0; the date view gets no tag.
        holder.originCode.setTag(R.id.espresso,String.format(Locale.US,"originCode%d",segmentIndex));
        holder.destinationCode.setText(segment.getDestinationCode());
        holder.destinationCode.setTag(R.id.espresso,String.format(Locale.US,"destinationCode%d",segmentIndex));
        holder.date.setText(segment.getDate());
        ChangeSeatPurchaseTableLayout.fill(context, holder.table, segment, segmentIndex,  listener);
        return holder;
    }


}
