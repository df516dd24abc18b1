/*
 * Looks up the views of one order history row once, when the holder is built, so the adapter's
 * binding code can set them without repeated lookups.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one order row (layout order_history_v3).
 */
public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * The context is the one passed in by whoever builds the holder, not one taken from itemView.
     */
    public final Context context;
    public final TextView storeNameTextView;
    public final TextView airportTextView;
    public final TextView dateTextView;
    public final TextView itemsTextView;
    public final TextView totalTextView;
    public final TextView statusTextView;
    public final TextView disclaimerTextView;
    public final Button cancelButton;
    public final RatingBar ratingBar;

    /**
     * Each lookup needs the matching ID in the row layout; an ID the layout lacks leaves that
     * field null.
     */
    public OrderHistoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        storeNameTextView = itemView.findViewById(R.id.order_history_store_name);
        airportTextView = itemView.findViewById(R.id.order_history_airport);
        dateTextView = itemView.findViewById(R.id.order_history_date);
        itemsTextView = itemView.findViewById(R.id.order_history_items);
        totalTextView = itemView.findViewById(R.id.order_history_total);
        statusTextView = itemView.findViewById(R.id.order_history_status);
        disclaimerTextView = itemView.findViewById(R.id.order_history_eu_disclaimer);
        cancelButton = itemView.findViewById(R.id.order_history_cancel_button);
        ratingBar = itemView.findViewById(R.id.order_history_rating);
    }
}
