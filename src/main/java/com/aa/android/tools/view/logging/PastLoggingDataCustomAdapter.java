/*
 * Binds a list of past logging sessions to cards that show each session's start time and row
 * count. One click listener, supplied by the caller, is attached to every card view when it is
 * created. Because of that, the listener must work out which row was tapped from the view itself.
 */
package com.aa.android.tools.view.logging;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.tools.R;

import java.util.List;

public class PastLoggingDataCustomAdapter extends RecyclerView.Adapter<PastLoggingDataCustomAdapter.PastCardViewHolder> {

    private List<LoggingDataModel> mDataSet;
    private final View.OnClickListener mOnClickListener;


    public PastLoggingDataCustomAdapter(List<LoggingDataModel> myDataSet,View.OnClickListener listener) {
        this.mDataSet = myDataSet;
        this.mOnClickListener = listener;
    }

    @Override
    public PastCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_past_logging, parent, false);
        // The listener is attached once, when the view is created, not in onBindViewHolder, so it
        // cannot capture a position; the caller looks the position up from the view.
        v.setOnClickListener(this.mOnClickListener);// for onclick listener of the whole row
        return new PastCardViewHolder(v);
    }


    @Override
    public void onBindViewHolder(PastCardViewHolder holder, int position) {
        TextView textViewTime = holder.textViewTime;
        TextView textViewRows = holder.textViewRows;
        // Formats the session date to the second, prefixed with "Start Time: ".
        textViewTime.setText("Start Time: " + DateFormat.format("yyyy-MM-dd HH:mm:ss", mDataSet.get(position).getDate()).toString());
        textViewRows.setText("Number of Rows: " + Integer.toString(mDataSet.get(position).getNumOfRows()));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Looks the two text views up once per card, so onBindViewHolder only sets their text.
     */
    public static class PastCardViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTime;
        TextView textViewRows;

        public PastCardViewHolder(View view) {
            super(view);
            this.textViewTime = (TextView) view.findViewById(R.id.logging_past_cardview_time);
            this.textViewRows = (TextView) view.findViewById(R.id.logging_past_cardview_rows);
        }
    }
}
