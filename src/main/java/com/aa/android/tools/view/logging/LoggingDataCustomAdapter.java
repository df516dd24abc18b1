/*
 * Binds a list of LoggingDataModel entries to cardview_logging cards showing tag, start time and
 * row count. Cards tagged "MWS" label the count as calls instead of rows. The list is held by
 * reference, and the item count is read from its current size. One click listener from the caller
 * goes on every card's root view, so that listener must work out from the view which card was
 * tapped.
 */
package com.aa.android.tools.view.logging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.tools.R;

import java.util.ArrayList;

public class LoggingDataCustomAdapter extends RecyclerView.Adapter<LoggingDataCustomAdapter.CardViewHolder> {
    private ArrayList<LoggingDataModel> mDataSet;
    private View.OnClickListener mOnClickListener;

    /**
     * Caches the card's three TextViews once at inflation, so binding does no view lookups.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTag;
        TextView textViewTime;
        TextView textViewRows;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.textViewTag = (TextView) itemView.findViewById(R.id.logging_cardview_tag);
            this.textViewTime = (TextView) itemView.findViewById(R.id.logging_cardview_time);
            this.textViewRows = (TextView) itemView.findViewById(R.id.logging_cardview_rows);
        }

    }

    public LoggingDataCustomAdapter(ArrayList<LoggingDataModel> aDataSet, View.OnClickListener aOnClickListener) {
        this.mOnClickListener = aOnClickListener;
        this.mDataSet = aDataSet;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        TextView textViewTag = holder.textViewTag;
        TextView textViewTime = holder.textViewTime;
        TextView textViewRows = holder.textViewRows;
        String tag = mDataSet.get(position).getTag();
        // LoggerInfoActivity strips this exact prefix to recover the tag, so changing the text
        // here requires changing it there too.
        textViewTag.setText("Name/Tag: " + tag);
        textViewTime.setText("Start Time: " + mDataSet.get(position).getTime());
        // getTag() must not return null here, since equals is called on it.
        if(tag.equals("MWS")) {
            textViewRows.setText("Num of MWS calls: " + Integer.toString(mDataSet.get(position).getNumOfRows()));
        }
        else {
            textViewRows.setText("Rows: " + Integer.toString(mDataSet.get(position).getNumOfRows()));
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_logging, parent, false);
        // Every card shares this listener; it receives the card root view as its argument.
        view.setOnClickListener(mOnClickListener);
        return new CardViewHolder(view);
    }



    @Override
    public int getItemCount() {
        // Read on every call, so the count tracks the shared list's current size.
        return mDataSet.size();
    }

}
