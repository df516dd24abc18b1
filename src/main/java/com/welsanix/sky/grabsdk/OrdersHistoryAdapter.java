/*
 * Feeds a RecyclerView with a user's past orders, one row per CursusOrder, plus a trailing "show
 * more" row while the history is only partly loaded. getOrderHistory builds the rows in the
 * constructor and again in refreshContent. Each row's type picks both its layout and its binding.
 * Cancelling a held order goes through OrderProvider, and a successful reply removes the row from
 * the shared list.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.CursusLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersHistoryAdapter extends OrderHistoryBaseAdapter {

    public static final String TAG = "OrdersHistoryAdapter";

    /**
     * Item view types stored in each HistoryItem; onCreateViewHolder treats anything other than
     * TYPE_ORDER as the show-more row.
     */
    public static final int TYPE_MORE_ORDERS = 0;
    public static final int TYPE_ORDER = 1;

    /**
     * Rows in display order; the adapter's count, types and bindings all index into this list, and
     * a successful cancel removes from it in place.
     */
    public List<HistoryItem> orderHistory;

    /**
     * Airport info keyed by upper-cased airport ident; when this is null the EU lookups fall back
     * to false and an empty disclaimer.
     */
    public Map<String, GrabOrderAirportInfo> aiportCurrencySymbols;

    public OrdersHistoryAdapter(Context context, List<CursusOrder> orders, Map<String, GrabOrderAirportInfo> aiportCurrencySymbols, boolean isTablet, boolean allOrdersHistoryLoaded) {
        super(context, isTablet);
        this.orderHistory = getOrderHistory(orders, allOrdersHistoryLoaded);
        this.aiportCurrencySymbols = aiportCurrencySymbols;
    }

    /**
     * Builds one order row per input order, keeping their order, then appends a row with a null
     * order when more history remains. Example: three orders with allOrdersHistoryLoaded false
     * give four rows, orders at 0 to 2 and show-more at 3.
     */
    public List<HistoryItem> getOrderHistory(List<CursusOrder> orders, boolean allOrdersHistoryLoaded){
        List<HistoryItem> updatedOrdersHistory = new ArrayList<>();
        for (CursusOrder order : orders) {
            updatedOrdersHistory.add(new HistoryItem(order, TYPE_ORDER));
        }

        if (!allOrdersHistoryLoaded){
            updatedOrdersHistory.add(new HistoryItem(null, TYPE_MORE_ORDERS));

        }
        return updatedOrdersHistory;
    }

    public class OrderHistoryShowMoreViewHolder extends RecyclerView.ViewHolder {
        public Button showMoreOrdersBtn;

        public OrderHistoryShowMoreViewHolder(View v) {
            super(v);
            showMoreOrdersBtn = v.findViewById(R.id.order_history_show_more_button);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder mViewHolder;

        if (viewType == TYPE_ORDER) {
            View v = mInflater.inflate(R.layout.order_history_v3, viewGroup, false);
            mViewHolder = new OrderHistoryViewHolder(v, mContext);
        } else {
            View v = mInflater.inflate(R.layout.order_history_more_orders, viewGroup, false);
            mViewHolder = new OrderHistoryShowMoreViewHolder(v);
        }
        return mViewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder.getItemViewType() == TYPE_ORDER) {
            final CursusOrder order = orderHistory.get(position).getOrder();
            bindOrderViewHolder((OrderHistoryViewHolder) viewHolder, order);
        } else if (viewHolder.getItemViewType() == TYPE_MORE_ORDERS) {
            bindShowMoreViewHolder((OrderHistoryShowMoreViewHolder) viewHolder,position);
        }
    }

    private void bindShowMoreViewHolder(OrderHistoryShowMoreViewHolder holder, final int position) {

            // The listener is set again on every bind; a click asks for more orders with false
            // only when a show-more listener is registered.
            holder.showMoreOrdersBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowMoreOrdersListener != null){
                        mShowMoreOrdersListener.showMoreOrders(false);
                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        return orderHistory.size();
    }

    @Override
    public int getItemViewType(int position) {
       return orderHistory.get(position).getType();
    }

    /**
     * Only swaps the backing list; no change notification is sent from here.
     */
    public void refreshContent(List<CursusOrder> orders, boolean allOrdersHistoryLoaded) {
        this.orderHistory = getOrderHistory(orders, allOrdersHistoryLoaded);
    }


    @Override
    public boolean isEUDatacenter(CursusOrder orderr) {

        // Needs a non-empty airport ident and a non-null map; the ident is upper-cased before
        // lookup, so "lhr" matches a key "LHR", and any miss yields false.
        if (!StringHelpers.isNullOrEmpty(orderr.getAirportIdent()) && aiportCurrencySymbols != null){
            if (aiportCurrencySymbols.containsKey(orderr.getAirportIdent().toUpperCase())){
                return aiportCurrencySymbols.get(orderr.getAirportIdent().toUpperCase()).euDataCenter;
            }
        }

        return false;
    }

    @Override
    public String checkForEUDisclaimer(CursusOrder orderr) {
        // Same lookup as isEUDatacenter, but yields the airport's VAT disclaimer text, or an empty
        // string on any miss.
        if (!StringHelpers.isNullOrEmpty(orderr.getAirportIdent()) && aiportCurrencySymbols != null){
            if (aiportCurrencySymbols.containsKey(orderr.getAirportIdent().toUpperCase())){
                return aiportCurrencySymbols.get(orderr.getAirportIdent().toUpperCase()).euVATDisclaimer;
            }
        }
        return "";
    }

    /**
     * Linear scan by order id; rows with a null order, such as the show-more row, are skipped, a
     * null orderNo never matches, and -1 means not found.
     */
    private int indexOfOrder(String orderNo) {
        for (int i = 0; i < orderHistory.size(); i++) {
            CursusOrder order = orderHistory.get(i).getOrder();
            if (order != null && orderNo != null && orderNo.equals(order.getOrderId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void handleCancelHeldOrder(final String orderNo, final int itemPosition){
        // The action is logged under code "49" before the cancel request; any failure here,
        // including mContext not being a FragmentActivity, is caught so the cancel still runs.
        try {
            CursusLog cursusLog = new CursusLog();
            cursusLog.logCustomerAction((FragmentActivity) mContext, "49", "");
        }
        catch (Exception e){
            // action logging is best-effort
        }
        OrderProvider orderProvider = new OrderProvider();
        orderProvider.cancelHoldOrder(Grab.getInstance().getCurrentActivity(), Grab.getLoginManager().getUserEmail(mContext), orderNo, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {

                if (response.Error == null) {

                    try {
                        // A reply body beginning with {"exception is treated as a server-side
                        // refusal: its exception text is shown and the row stays.
                        if (!response.ResponseString.startsWith("{\"exception")) {
                            // The row is looked up again by its order number, since positions
                            // can shift, or the list be refreshed, while the cancel is in flight.
                            int currentPosition = indexOfOrder(orderNo);
                            if (currentPosition >= 0) {
                                // The row is removed before notifyItemRemoved so the adapter's
                                // count already matches, and the listener then gets the same
                                // removed position.
                                orderHistory.remove(currentPosition);
                                notifyItemRemoved(currentPosition);
                                if (getOrderCancelledListener() != null) {
                                    getOrderCancelledListener().orderCancelled(currentPosition);
                                }
                            }
                        } else {
                            String exception = response.ResponseObject.getString("exception");
                            alertMessage(exception);
                        }
                    } catch (JSONException e) {
                        alertMessage(mContext.getString(R.string.failed_to_cancel_order));
                    }


                } else {
                    alertMessage(mContext.getString(R.string.failed_to_cancel_order));
                }
            }
        });
    }


}
