/*
 * Displays a list of RequestResponse records as cards with URL, elapsed time, response status,
 * body size and three collapsible sections. Each card holder forwards clicks on its three expand
 * buttons to the adapter through IMwsDataChangeListener, passing its adapter position and a button
 * code. The adapter flips the matching flag on that record and calls notifyItemChanged, and
 * onBindViewHolder then reads the flags to set each section's visibility and icon. Expansion state
 * is kept on the records rather than the views, so recycled holders show the right state. The
 * constructor and update() copy the incoming list, but the records inside are shared with the
 * caller.
 */
package com.aa.android.tools.view.logging;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.model.util.RequestResponse;
import com.aa.android.tools.R;
import com.aa.android.tools.listeners.IMwsDataChangeListener;

import java.util.ArrayList;
import java.util.List;

public class MwsDataCustomAdapter extends RecyclerView.Adapter<MwsDataCustomAdapter.CardViewHolder> implements IMwsDataChangeListener {
    /**
     * The adapter's own list, replaced as a whole by update(). Only the list is copied, so the
     * RequestResponse objects are the caller's.
     */
    private List<RequestResponse> mDataSet;

    @Override
    public void onButtonClicked(int position, int button) {
        // The position is the holder's adapter position; NO_POSITION (e.g. during a refresh) is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // This is the same object the caller holds, so the toggled flag is visible outside this
        // adapter too.
        RequestResponse rr = mDataSet.get(position);

        switch(button) {
            case BTN_REQUEST_HEADER:
                // The flag lives on the record, so it survives view recycling and rebinding.
                rr.requestHeaderShowing = !rr.requestHeaderShowing;
                break;

            case BTN_RESPONSE_HEADER:
                rr.responseHeaderShowing = !rr.responseHeaderShowing;
                break;

            case BTN_RESPONSE_BODY:
                rr.responseBodyShowing = !rr.responseBodyShowing;
                break;

            // For an unknown code nothing is toggled, but the card is still redrawn below.
            default:
                break;
        }

        // Rebinds only this card, which updates its icon and section visibility.
        notifyItemChanged(position);
    }

    /**
     * Codes passed from CardViewHolder to onButtonClicked. They are private, but the nested holder
     * class can still read them.
     */
    private static final int BTN_REQUEST_HEADER = 1;
    private static final int BTN_RESPONSE_HEADER = 2;
    private static final int BTN_RESPONSE_BODY = 3;

    public static class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Always the adapter itself, passed in by onCreateViewHolder.
         */
        IMwsDataChangeListener observer;

        TextView tvUrl;
        TextView tvElapsedTime;
        TextView tvRequestHeaders;
        ImageButton btnRequestHeaders;

        TextView tvResponseStatus;
        /**
         * Captured in the constructor, before any bind can set a red color, so binding a 200
         * status can restore the original color on a reused view.
         */
        ColorStateList defaultStatusColors;
        TextView tvResponseHeaders;
        ImageButton btnResponseHeaders;

        TextView tvResponseSize;
        TextView tvResponseBody;
        ImageButton btnResponseBody;


        @Override
        public void onClick(View v) {
            // Matches by view id, so the three buttons need distinct ids in the layout. Only these
            // buttons have this listener.
            if(v.getId() == btnRequestHeaders.getId()) {
                // notify observer that request headers button was clicked
                observer.onButtonClicked(getAdapterPosition(), BTN_REQUEST_HEADER);
            }
            else if(v.getId() == btnResponseHeaders.getId()) {
                // notify observer that response headers button was clicked
                observer.onButtonClicked(getAdapterPosition(), BTN_RESPONSE_HEADER);
            }
            else if(v.getId() == btnResponseBody.getId()) {
                // notify observer that response body button was clicked
                observer.onButtonClicked(getAdapterPosition(), BTN_RESPONSE_BODY);
            }
        }

        public CardViewHolder(View itemView, IMwsDataChangeListener aObserver) {
            super(itemView);

            this.observer = aObserver;

            this.tvUrl = (TextView) itemView.findViewById(R.id.mws_cardview_url);
            this.tvElapsedTime = (TextView) itemView.findViewById(R.id.mws_cardview_elapsed_time);

            this.tvRequestHeaders = (TextView) itemView.findViewById(R.id.mws_cardview_request_headers);
            this.btnRequestHeaders = (ImageButton) itemView.findViewById(R.id.mws_cardview_req_headers_btn);

            this.tvResponseStatus = (TextView) itemView.findViewById(R.id.mws_cardview_response_status);
            this.defaultStatusColors = tvResponseStatus.getTextColors();
            this.tvResponseHeaders = (TextView) itemView.findViewById(R.id.mws_cardview_response_headers);
            this.btnResponseHeaders = (ImageButton) itemView.findViewById(R.id.mws_cardview_resp_headers_btn);

            this.tvResponseSize = (TextView) itemView.findViewById(R.id.mws_cardview_response_size);
            this.tvResponseBody = (TextView) itemView.findViewById(R.id.mws_cardview_response_body);
            this.btnResponseBody = (ImageButton) itemView.findViewById(R.id.mws_cardview_resp_body_btn);

            btnRequestHeaders.setOnClickListener(this);
            btnResponseHeaders.setOnClickListener(this);
            btnResponseBody.setOnClickListener(this);
        }

    }

    public MwsDataCustomAdapter(List<RequestResponse> aDataSet) {
        // Copying means later changes to the caller's list do not shift positions here until
        // update() is called.
        this.mDataSet = new ArrayList<RequestResponse>(aDataSet);
    }

    public void update(List<RequestResponse> aDataSet) {
        this.mDataSet = new ArrayList<RequestResponse>(aDataSet);
        notifyDataSetChanged();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_mws_rr_item, parent, false);

        // Passes the adapter as the holder's click observer.
        return new CardViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        TextView tvUrl = holder.tvUrl;
        TextView tvElapsedTime = holder.tvElapsedTime;
        TextView tvRequestHeaders = holder.tvRequestHeaders;
        // The text is set even while collapsed, so expanding only needs the visibility change made
        // on rebind.
        tvRequestHeaders.setText(mDataSet.get(position).getRequestHeadersOnOwnLine());
        ImageButton btnRequestHeaders = holder.btnRequestHeaders;
        // Each branch sets both the icon and the visibility, because a reused holder would
        // otherwise keep the previous card's state.
        if(mDataSet.get(position).requestHeaderShowing) {
            btnRequestHeaders.setImageResource(R.drawable.ic_action_collapse_blue);
            tvRequestHeaders.setVisibility(View.VISIBLE);
        }
        else {
            btnRequestHeaders.setImageResource(R.drawable.ic_action_expand_blue);
            tvRequestHeaders.setVisibility(View.GONE);
        }

        int responseStatus = mDataSet.get(position).getResponseStatus();
        TextView tvResponseStatus = holder.tvResponseStatus;
        // Any status other than 200 is shown in red, for example 204 and 304 as well as 500.
        if (responseStatus != 200) {
            tvResponseStatus.setTextColor(ContextCompat.getColor(tvResponseStatus.getContext(), R.color.american_light_red));
        }
        else {
            // Restores the captured default colors, which a recycled holder may need after showing
            // a red status.
            tvResponseStatus.setTextColor(holder.defaultStatusColors);
        }

        tvResponseStatus.setText(Integer.toString(responseStatus));

        TextView tvResponseHeaders = holder.tvResponseHeaders;
        tvResponseHeaders.setText(mDataSet.get(position).getResponseHeadersOnOwnLine());
        ImageButton btnResponseHeaders = holder.btnResponseHeaders;
        if(mDataSet.get(position).responseHeaderShowing) {
            btnResponseHeaders.setImageResource(R.drawable.ic_action_collapse_blue);
            tvResponseHeaders.setVisibility(View.VISIBLE);
        }
        else {
            btnResponseHeaders.setImageResource(R.drawable.ic_action_expand_blue);
            tvResponseHeaders.setVisibility(View.GONE);
        }

        TextView tvResponseSize = holder.tvResponseSize;
        TextView tvResponseBody = holder.tvResponseBody;
        tvResponseBody.setText(mDataSet.get(position).getResponseBodyOnOwnLine());
        ImageButton btnResponseBody = holder.btnResponseBody;
        if(mDataSet.get(position).responseBodyShowing) {
            btnResponseBody.setImageResource(R.drawable.ic_action_collapse_blue);
            tvResponseBody.setVisibility(View.VISIBLE);
        }
        else {
            btnResponseBody.setImageResource(R.drawable.ic_action_expand_blue);
            tvResponseBody.setVisibility(View.GONE);
        }

        tvUrl.setText(mDataSet.get(position).getRequestUrl());
        // Elapsed time and body size are shown as bare numbers with no units.
        tvElapsedTime.setText(Long.toString(mDataSet.get(position).getElapsedTime()));
        tvResponseSize.setText(Long.toString(mDataSet.get(position).getResponseBodySize()));

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

}
