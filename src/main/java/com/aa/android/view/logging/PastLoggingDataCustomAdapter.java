/*
 * Feeds a RecyclerView one card per LoggingDataModel in the given list, showing each entry's start
 * time and row count. Each card inflates the past-logging card layout and gets the same click
 * listener, taken from PastLoggerInfoActivity.
 */
package com.aa.android.view.logging;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.util.logging.LoggingDataModel;

import java.util.List;

public class PastLoggingDataCustomAdapter
        extends RecyclerView.Adapter<PastLoggingDataCustomAdapter.PastCardViewHolder> {
    private List<LoggingDataModel> mDataSet;

    public PastLoggingDataCustomAdapter(List<LoggingDataModel> data) {
        // The list is held by reference, so changes to it show only after the adapter is notified.
        mDataSet = data;
    }


    public static class PastCardViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTime;
        TextView textViewRows;

        public PastCardViewHolder(View view) {
            super(view);
            textViewTime = (TextView) view.findViewById(R.id.logging_past_cardview_time);
            textViewRows = (TextView) view.findViewById(R.id.logging_past_cardview_rows);
        }
    }

    @Override
    public PastCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_past_logging, parent, false);
        // One static listener serves every card, so nothing about the card's position is attached
        // here.
        v.setOnClickListener(PastLoggerInfoActivity.mCardViewOnClickListener);
        return new PastCardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PastCardViewHolder holder, final int position) {
        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        TextView time = holder.textViewTime;
        TextView rows = holder.textViewRows;
        // Uses the same yyyy-MM-dd HH:mm:ss pattern as the output screen's toolbar subtitle.
        time.setText("Start Time: " + DateFormat.format("yyyy-MM-dd HH:mm:ss",
                mDataSet.get(position).getDate()).toString());
        rows.setText("Number of Rows: " + Integer.toString(mDataSet.get(position).getNumOfRows()));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

}
