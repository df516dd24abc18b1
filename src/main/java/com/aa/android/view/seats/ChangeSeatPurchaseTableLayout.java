/*
 * Renders the seat purchases of one segment as table rows separated by dividers, and relays row
 * taps to an outer listener with the segment index added. fill populates an existing instance.
 * Each row gets its own click listener bound to its purchase, which lets selection be refused for
 * non-operating purchases while removal passes through whenever a listener is set.
 */
package com.aa.android.view.seats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import com.aa.android.R;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.util.DebugLog;

import java.util.List;

public class ChangeSeatPurchaseTableLayout extends TableLayout
{
    private static final String TAG = ChangeSeatPurchaseTableLayout.class.getSimpleName();

	private int mSegmentIndex;
    private OnTableClickListener mListener;

    public interface OnTableClickListener
	{
        void onItemSelect(ChangeSeatPurchaseTableRow tableRowView, int segmentIndex, int travelerIndex);
        void onItemRemove(ChangeSeatPurchaseTableRow tableRowView, int segmentIndex, int travelerIndex);
    }

    /**
     * Resets the table's segment index, listener and children, so calling it again on the same
     * table rebuilds it rather than appending.
     */
    static void fill(Context context, ChangeSeatPurchaseTableLayout table, SeatPurchases.SegmentSeatPurchases segment, int segmentIndex, OnTableClickListener listener)
    {
    	LayoutInflater inflater = LayoutInflater.from(context);

    	table.mSegmentIndex = segmentIndex;
        table.mListener = listener;
        table.removeAllViews();

        List<SeatPurchase> purchases = segment.getPurchases();
        int size = purchases.size();
        for (int ii = 0; ii < size; ii++)
        {
        	SeatPurchase purchase = purchases.get(ii);

        	// ii is the row's position in the segment's purchase list, which the activity later
        	// uses to find that purchase again.
        	ChangeSeatPurchaseTableRow row = ChangeSeatPurchaseTableRow.create(
    			context,
        		purchase,
        		ii,
        		table,
                table.new TableRowClickListener(purchase));

        	// A divider precedes every row but the first, so three purchases give row, divider,
        	// row, divider, row.
        	if (ii != 0)
        	{
        		View tableDivider = inflater.inflate(R.layout.changeseat_purchase_tablerow_divider, table, false);
        		table.addView(tableDivider);
        	}
        	table.addView(row);
        }
    }

    public ChangeSeatPurchaseTableLayout(Context context)
    {
        super(context);
    }

    public ChangeSeatPurchaseTableLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int getSegmentIndex()
    {
    	return mSegmentIndex;
    }

    private class TableRowClickListener implements ChangeSeatPurchaseTableRow.OnTableRowClickListener
    {
        private final SeatPurchase purchase;

        private TableRowClickListener(SeatPurchase purchase)
        {
            this.purchase = purchase;
        }

        @Override
        public void onItemSelect(ChangeSeatPurchaseTableRow tableRowView, int travelerIndex)
        {
            // Selection is ignored when no listener is set or the purchase is flagged
            // non-operating; removal below checks only the listener.
            if (mListener != null && !purchase.getNonOperating())
            {
                DebugLog.d(TAG, "table onItemSelect(%d, %d)", mSegmentIndex, travelerIndex);
                mListener.onItemSelect(tableRowView, mSegmentIndex, travelerIndex);
            }
        }

        @Override
        public void onItemRemove(ChangeSeatPurchaseTableRow tableRowView, int travelerIndex)
        {
            if (mListener != null)
            {
                DebugLog.d(TAG, "table onItemRemove(%d, %d)", mSegmentIndex, travelerIndex);
                mListener.onItemRemove(tableRowView, mSegmentIndex, travelerIndex);
            }
        }
    }

}
