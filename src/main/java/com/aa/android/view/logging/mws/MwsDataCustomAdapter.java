/*
 * Shows a list of RequestResponse records as cards in a RecyclerView, each with URL, elapsed time,
 * status, body size and three collapsible text sections. The adapter is also the listener for its
 * own view holders. A tap on an expand button goes from CardViewHolder.onClick to onButtonClicked
 * with the holder's adapter position and a button code. That method flips the matching showing
 * flag on the record and asks RecyclerView to rebind the item. onBindViewHolder then reads the
 * flags to choose each icon and visibility, so the flags on the list items are the only expand
 * state and it survives view recycling.
 */
package com.aa.android.view.logging.mws;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.model.RequestResponse;

import java.util.List;

public class MwsDataCustomAdapter extends RecyclerView.Adapter<MwsDataCustomAdapter.CardViewHolder> implements IMwsDataChangeListener {

    /**
     * Button codes sent from the holder to onButtonClicked; any other value leaves the record
     * unchanged but still triggers a rebind.
     */
    private static final int BTN_REQUEST_HEADER     = 1;
    private static final int BTN_RESPONSE_HEADER    = 2;
    private static final int BTN_RESPONSE_BODY      = 3;

    /**
     * Holds the caller's list by reference, so the toggled flags are written into the same items
     * the activity holds.
     */
    private List<RequestResponse> mDataSet;

    @Override
    public void onButtonClicked(int position, int tag) {

        boolean show;
        // NO_POSITION (e.g. during a refresh) is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RequestResponse rr = mDataSet.get(position);

        // For example, tapping the request-header button on a collapsed card sets
        // requestHeaderShowing to true, and the rebind then shows the text with the collapse icon.
        switch (tag) {
            case BTN_REQUEST_HEADER:
                show = (rr.requestHeaderShowing) ? false : true;
                rr.requestHeaderShowing = show;
                break;
            case BTN_RESPONSE_HEADER:
                show = (rr.responseHeaderShowing) ? false : true;
                rr.responseHeaderShowing = show;
                break;
            case BTN_RESPONSE_BODY:
                show = (rr.responseBodyShowing) ? false : true;
                rr.responseBodyShowing = show;
                break;
        }

        // The item was already changed in place, so this set stores the same object;
        // notifyItemChanged makes RecyclerView call onBindViewHolder for this position, which
        // applies the new flag.
        mDataSet.set(position, rr);
        notifyItemChanged(position);
    }

    // ViewHolder with direct access to the views
    public static class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Receives button taps; onCreateViewHolder passes the adapter itself.
         */
        IMwsDataChangeListener observer;

        TextView       tvUrl;
        TextView       tvElapsedTime;

        TextView        tvRequestHeaders;
        ImageButton     btnRequestHeaders;

        TextView        tvResponseStatus;
        /**
         * The text colors the status view had when inflated, kept so the red of a non-200 row can
         * be undone when this holder is reused for a 200 row.
         */
        ColorStateList  defaultStatusColors;

        TextView        tvResponseHeaders;
        ImageButton     btnResponseHeaders;

        TextView        tvResponseSize;

        TextView        tvResponseBody;
        ImageButton     btnResponseBody;

        public CardViewHolder(View v, IMwsDataChangeListener observer) {
            super(v);

            this.observer = observer;

            tvUrl = (TextView) v.findViewById(R.id.mws_cardview_url);
            tvElapsedTime = (TextView) v.findViewById(R.id.mws_cardview_elapsed_time);

            tvRequestHeaders = (TextView) v.findViewById(R.id.mws_cardview_request_headers);
            btnRequestHeaders = (ImageButton) v.findViewById(R.id.mws_cardview_req_headers_btn);

            tvResponseStatus = (TextView) v.findViewById(R.id.mws_cardview_response_status);
            defaultStatusColors = tvResponseStatus.getTextColors();

            tvResponseHeaders = (TextView) v.findViewById(R.id.mws_cardview_response_headers);
            btnResponseHeaders = (ImageButton) v.findViewById(R.id.mws_cardview_resp_headers_btn);

            tvResponseSize = (TextView) v.findViewById(R.id.mws_cardview_response_size);

            tvResponseBody = (TextView) v.findViewById(R.id.mws_cardview_response_body);
            btnResponseBody = (ImageButton) v.findViewById(R.id.mws_cardview_resp_body_btn);


            // The holder handles all three buttons itself and tells them apart by view id in
            // onClick.
            btnRequestHeaders.setOnClickListener(this);
            btnResponseHeaders.setOnClickListener(this);
            btnResponseBody.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // The position is read at tap time, not stored at bind, so it stays right after items
            // move; it can be NO_POSITION, which onButtonClicked ignores.
            if(v.getId() == btnRequestHeaders.getId()) {
                observer.onButtonClicked(getAdapterPosition(), BTN_REQUEST_HEADER);

            } else if (v.getId() == btnResponseHeaders.getId()) {
                observer.onButtonClicked(getAdapterPosition(), BTN_RESPONSE_HEADER);

            } else if (v.getId() == btnResponseBody.getId()) {
                observer.onButtonClicked(getAdapterPosition(), BTN_RESPONSE_BODY);
            }
        }
    }

    // Constructor
    public MwsDataCustomAdapter(List<RequestResponse> dataSet) {
        mDataSet = dataSet;
    }




    // Create new views (invoked by the layout manager)
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_mws_rr_item, parent, false);


        return new CardViewHolder(v, this);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {

        //TODO set tints from resources for colored icon expand/collapse icons, green/red text size

        // Get element from your dataSet at this position and replace the contents of the view with that element
        TextView tvUrl              = holder.tvUrl;
        TextView tvElapsedTime      = holder.tvElapsedTime;

        TextView tvRequestHeaders   = holder.tvRequestHeaders;
        tvRequestHeaders.setText(mDataSet.get(position).getRequestHeadersOnOwnLine());
        ImageButton btnRequestHeaders  = holder.btnRequestHeaders;
        // Both branches set icon and visibility, because a recycled holder may still show the
        // previous item's state.
        if (mDataSet.get(position).requestHeaderShowing) {
            btnRequestHeaders.setImageResource(R.drawable.ic_action_collapse_blue);
            tvRequestHeaders.setVisibility(View.VISIBLE);
        } else {
            btnRequestHeaders.setImageResource(R.drawable.ic_action_expand_blue);
            tvRequestHeaders.setVisibility(View.GONE);
        }

        int rStatus              = mDataSet.get(position).getResponseStatus();
        TextView tvResponseStatus   = holder.tvResponseStatus;
        // Any status other than 200, including other 2xx codes such as 204, is shown in red; for
        // example 404 is red and 200 uses the saved default colors.
        if (rStatus != 200) {
            tvResponseStatus.setTextColor(holder.itemView.getResources().getColor(R.color.american_red_light));
        } else {
            tvResponseStatus.setTextColor(holder.defaultStatusColors);
        }
        // Integer.toString is needed because setText(int) would treat the number as a string
        // resource id.
        tvResponseStatus.setText(Integer.toString(rStatus));

        TextView tvResponseHeaders  = holder.tvResponseHeaders;
        tvResponseHeaders.setText(mDataSet.get(position).getResponseHeadersOnOwnLine());
        ImageButton btnResponseHeaders = holder.btnResponseHeaders;
        if (mDataSet.get(position).responseHeaderShowing) {
            btnResponseHeaders.setImageResource(R.drawable.ic_action_collapse_blue);
            tvResponseHeaders.setVisibility(View.VISIBLE);
        } else {
            btnResponseHeaders.setImageResource(R.drawable.ic_action_expand_blue);
            tvResponseHeaders.setVisibility(View.GONE);
        }

        TextView tvResponseSize     = holder.tvResponseSize;

        TextView tvResponseBody     = holder.tvResponseBody;
        tvResponseBody.setText(mDataSet.get(position).getResponseBodyOnOwnLine());
        ImageButton btnResponseBody = holder.btnResponseBody;
        if (mDataSet.get(position).responseBodyShowing) {
            btnResponseBody.setImageResource(R.drawable.ic_action_collapse_blue);
            tvResponseBody.setVisibility(View.VISIBLE);
        } else {
            btnResponseBody.setImageResource(R.drawable.ic_action_expand_blue);
            tvResponseBody.setVisibility(View.GONE);
        }


        tvUrl.setText(mDataSet.get(position).getRequestUrl());
        // Elapsed time and body size are shown as plain numbers with no unit.
        tvElapsedTime.setText(Long.toString(mDataSet.get(position).getElapsedTime()));

        tvResponseSize.setText(Long.toString(mDataSet.get(position).getResponseBodySize()));
    }

    // Return the size of your dataSet (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
