/*
 * Base for the order history RecyclerView adapter. Subclasses supply the rows plus the EU data
 * centre, disclaimer and held-order cancel behaviour, and call bindOrderViewHolder to fill an
 * OrderHistoryViewHolder from a CursusOrder. Binding sets every text view, shows the cancel button
 * only for pending orders and the rating bar only for orders that can be rated or tipped, and
 * routes taps either to handleCancelHeldOrder or to the rating listener. The three listener fields
 * are optional and start as null.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.text.DateFormat;

import org.json.JSONObject;

/**
 * Order history list: binds order rows and reports the row actions (show more, cancel a held
 * order, rate an order) to its listeners.
 */
public abstract class OrderHistoryBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Asks for the next page of orders, or with reload true for the list again from the first
     * order.
     */
    public interface ShowMoreOrdersListener {
        void showMoreOrders(boolean reload);
    }

    /**
     * Takes the adapter position of a cancelled row; the base class never calls it itself, and
     * subclasses reach it through getOrderCancelledListener.
     */
    public interface OrderCancelledListener {
        void orderCancelled(int position);
    }

    /**
     * Receives the order and the star count cut to an int, so a rating of 3.5 arrives as 3.
     */
    public interface OrderRatedListener {
        void orderRated(CursusOrder order, int rating);
    }

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final boolean mIsTablet;
    protected ShowMoreOrdersListener mShowMoreOrdersListener;
    private OrderCancelledListener orderCancelledListener;
    private OrderRatedListener orderRatedListener;

    public OrderHistoryBaseAdapter(Context context, boolean isTablet) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mIsTablet = isTablet;
    }

    public void setShowMoreOrdersListener(ShowMoreOrdersListener listener) {
        mShowMoreOrdersListener = listener;
    }

    public OrderCancelledListener getOrderCancelledListener() {
        return orderCancelledListener;
    }

    public void setOrderCancelledListener(OrderCancelledListener listener) {
        orderCancelledListener = listener;
    }

    public void setOrderRatedListener(OrderRatedListener listener) {
        orderRatedListener = listener;
    }

    /**
     * checkForEUDisclaimer is asked only for orders where this returns true; the disclaimer view
     * is hidden for all others.
     */
    public abstract boolean isEUDatacenter(CursusOrder order);

    public abstract String checkForEUDisclaimer(CursusOrder order);

    /**
     * Called with the order's ID and its position at tap time when a held order's cancel button is
     * pressed.
     */
    public abstract void handleCancelHeldOrder(String orderNo, int itemPosition);

    protected void bindOrderViewHolder(final OrderHistoryViewHolder holder, final CursusOrder order) {
        holder.storeNameTextView.setText(order.getStoreName());
        // Two spaces separate airport and gate; a null gate leaves the airport identifier followed
        // by the spaces.
        holder.airportTextView.setText(order.getAirportIdent() + "  " + (order.getGateToStore() == null ? "" : order.getGateToStore()));
        // Medium date and short time in the device's default locale and time zone; an order
        // without a date gets empty text.
        holder.dateTextView.setText(order.getTransactionDate() == null ? ""
                : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(order.getTransactionDate()));

        // One item name per line with no trailing newline; a null item list gives empty text.
        StringBuilder items = new StringBuilder();
        if (order.getItemList() != null) {
            for (CursusOrderItem item : order.getItemList()) {
                if (items.length() > 0) {
                    items.append('\n');
                }
                items.append(item.getOrderItemName());
            }
        }
        holder.itemsTextView.setText(items.toString());
        // A null total is formatted as "0" with the currency symbol found for the order's airport.
        holder.totalTextView.setText(CurrencyFormatter.format(order.getTotalCost() == null ? "0" : order.getTotalCost(), currencySymbolFor(order)));
        // statusTextFor returns a string resource ID, so setText looks the text up from resources.
        holder.statusTextView.setText(statusTextFor(order));

        if (isEUDatacenter(order)) {
            holder.disclaimerTextView.setText(checkForEUDisclaimer(order));
            holder.disclaimerTextView.setVisibility(View.VISIBLE);
        } else {
            holder.disclaimerTextView.setVisibility(View.GONE);
        }

        // Rows are recycled, so both branches set visibility and the click listener, and a later
        // non-pending order cannot keep an earlier row's cancel action.
        if (order.isPending()) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because rows can move after binding;
                    // NO_POSITION means the row is no longer placed, and the tap is ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        handleCancelHeldOrder(order.getOrderId(), position);
                    }
                }
            });
        } else {
            holder.cancelButton.setVisibility(View.GONE);
            holder.cancelButton.setOnClickListener(null);
        }

        // Clearing first means setRating on a recycled row cannot call the listener that belonged
        // to the row's previous order.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        if (order.canBeRated() || order.isValidForTip()) {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(order.getStoreOrderRatingFloat());
            holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (fromUser && orderRatedListener != null) {
                        orderRatedListener.orderRated(order, (int) rating);
                    }
                }
            });
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in a fixed order and the first match wins: a cancelled order reads cancelled
     * whatever its other flags say, and an order matching none reads as preparing.
     */
    protected int statusTextFor(CursusOrder order) {
        if (order.isCancelled()) {
            return R.string.grab_order_status_cancelled;
        }
        if (order.isCompleted()) {
            return R.string.grab_order_status_completed;
        }
        if (order.canBePickedUp()) {
            return R.string.grab_order_status_ready;
        }
        if (order.isPending()) {
            return R.string.grab_order_status_held;
        }
        return R.string.grab_order_status_preparing;
    }

    /**
     * Reads the configuration on every bind; an unknown airport or a missing or empty symbol falls
     * back to "$".
     */
    private String currencySymbolFor(CursusOrder order) {
        JSONObject airport = CursusData.findCursusAirport(CursusData.readCursusConfiguration(), order.getAirportIdent());
        String symbol = airport == null ? "" : airport.optString("currencySymbol", "");
        return StringHelpers.isNullOrEmpty(symbol) ? "$" : symbol;
    }

    /**
     * Plain dialog titled with the app name and a single OK button, shown on the adapter's
     * context.
     */
    protected void alertMessage(String message) {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
