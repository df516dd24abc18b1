/*
 * Renders each LoggingDataModel in the given list as a card showing its tag, its start time and a
 * count. It stores the list reference it was given, so getItemCount and binding read the caller's
 * list. Every inflated card gets the one click listener passed in, which must work out the tapped
 * item by itself.
 */
package com.aa.android.view.logging;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.util.logging.LoggingDataModel;

import java.util.ArrayList;

public class LoggingDataCustomAdapter extends RecyclerView.Adapter<LoggingDataCustomAdapter.CardViewHolder> {

	/**
	 * The holder caches the three text views once per inflated card, so binding a recycled card
	 * skips the findViewById lookups.
	 */
	public static class CardViewHolder extends RecyclerView.ViewHolder {

		TextView textViewTag;
		TextView textViewTime;
		TextView textViewRows;

		public CardViewHolder(View itemView) {
			super(itemView);
			textViewTag = (TextView) itemView.findViewById(R.id.logging_cardview_tag);
			textViewTime = (TextView) itemView.findViewById(R.id.logging_cardview_time);
			textViewRows = (TextView) itemView.findViewById(R.id.logging_cardview_rows);
		}
	}

	private ArrayList<LoggingDataModel> mDataSet;
	private View.OnClickListener mOnClickListener;

	public LoggingDataCustomAdapter(ArrayList<LoggingDataModel> aDataSet, View.OnClickListener listener) {
		mOnClickListener = listener;
		mDataSet = aDataSet;
	}

	@Override
	public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_logging, parent, false);
		itemView.setOnClickListener(mOnClickListener);
		return new CardViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(CardViewHolder holder, int position) {
		TextView tag = holder.textViewTag;
		TextView time = holder.textViewTime;
		TextView rows = holder.textViewRows;
		String text = mDataSet.get(position).getTag();

		// LoggerInfoActivity strips this "Name/Tag: " prefix off again to recover the tag when a
		// card is clicked.
		tag.setText("Name/Tag: " + text);
		time.setText("Start Time: " + mDataSet.get(position).getTime());
		// For MWS the count is labelled as calls and otherwise as rows; both read getNumOfRows.
		if (text.equals("MWS")) {
			rows.setText("Num of MWS calls: " + Integer.toString(mDataSet.get(position).getNumOfRows()));
		} else {
			rows.setText("Rows: " + Integer.toString(mDataSet.get(position).getNumOfRows()));
		}
	}

	@Override
	public int getItemCount() {
		return mDataSet.size();
	}

}
