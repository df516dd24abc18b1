/*
 * Shows airport suggestions as single TextViews, coloring the part of each airport's full name
 * that the AirportData gives as its highlight range. onCreateViewHolder inflates one row layout
 * for each holder, and onBindViewHolder fills that row from an AirportData. When the highlight
 * range cannot be used, the row shows the name as plain text.
 */
package com.aa.android.booking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.widget.adapters.AirportSearchAdapter;

public class BookingAirportSearchAdapter extends AirportSearchAdapter<BookingAirportSearchAdapter.AirportSearchViewHolder>
{
    private static final String TAG = "BookingAirportSearchAdapter";

    public BookingAirportSearchAdapter(Context context)
    {
        super(context, true);
    }

    @Override
    protected AirportSearchViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup)
    {
        TextView textView = (TextView)inflater.inflate(R.layout.booking_simple_list_item_1, viewGroup, false);
        return new AirportSearchViewHolder(textView);
    }

    @Override
    protected void onBindViewHolder(AirportSearchViewHolder viewHolder, AirportSearchAdapter.AirportData airport)
    {
        TextView textView = viewHolder.textView;
        int highlightPosStart = airport.getHighlightStart();
        int highlightPosEnd = airport.getHighlightEnd();
        String airportName = airport.getAirport().getFullName();

        // The range is used only when start >= 0 and 0 < end <= name length. For a name of length
        // 10, start 2 and end 5 color characters 2 to 4, while end 11 or start -1 falls back to
        // plain text.
        if (highlightPosStart < 0 || highlightPosEnd <= 0 || highlightPosEnd > airportName.length())
        {
            textView.setText(airportName);
            return;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(airportName);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(0, 120, 210));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range uncolored.
        sb.setSpan(fcs, highlightPosStart, highlightPosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }

    /**
     * Keeps the row's TextView, so binding a row needs no view lookup or cast.
     */
    public class AirportSearchViewHolder extends AirportSearchAdapter.ViewHolder
    {
        private final TextView textView;
        public AirportSearchViewHolder(TextView textView)
        {
            super(textView);
            this.textView = textView;
        }
    }
}
