/*
 * Lists the loggers currently active in the application as cards and opens the matching output
 * screen when a card is tapped. onCreate takes the shared list from AApplication and hands it to
 * LoggingDataCustomAdapter together with a single click listener. That listener maps the tapped
 * card back to its position and list entry. MWS entries go to MwsLoggerOutputActivity with their
 * stored log string, and every other tag goes to LoggerOutputActivity keyed by tag.
 */
package com.aa.android.view.logging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.view.logging.mws.MwsLoggerOutputActivity;

import java.util.ArrayList;

public class LoggerInfoActivity extends AppCompatActivity {

	@Bind(R.id.activity_loggerinfo_toolbar) Toolbar mToolbar;

	private RecyclerView.LayoutManager mLayoutManager;
	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;

	private View.OnClickListener mCardViewOnClickListener;
	private ArrayList<LoggingDataModel> mDataSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logging_recyclerview);
		// Binding must follow setContentView so the toolbar lookup finds the inflated layout, and
		// initToolbar below depends on mToolbar being set here.
		ButterKnife.bind(this);
		mDataSet = ((AApplication) getApplication()).getLoggersInfo();
		initToolbar();
		mCardViewOnClickListener = new CardViewOnClickListener(this);
		mRecyclerView = (RecyclerView) findViewById(R.id.activity_loggerinfo_recyclerview);
		mRecyclerView.setHasFixedSize(true);
		// use linear layout manager
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new LoggingDataCustomAdapter(mDataSet, mCardViewOnClickListener);
		mRecyclerView.setAdapter(mAdapter);
	}

	private void initToolbar() {
		mToolbar.setTitle("Active Loggers");
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
	}

	private class CardViewOnClickListener implements View.OnClickListener {
		private final Context context;

		private CardViewOnClickListener(Context context) {
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			// The same listener is attached to every card, so the clicked view's child position is
			// the only way to tell which entry was tapped.
			int position = mRecyclerView.getChildPosition(v);
			RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForPosition(position);
			TextView tv = (TextView) holder.itemView.findViewById(R.id.logging_cardview_tag);
			TextView tvTime = (TextView) holder.itemView.findViewById(R.id.logging_cardview_time);
			Intent intent;
			// The card shows "Name/Tag: " plus the tag, as set by LoggingDataCustomAdapter, so
			// stripping that prefix recovers the tag; for example, "Name/Tag: MWS" becomes "MWS".
			String tag = tv.getText().toString().replace("Name/Tag: ", "");
			if (tag.equals("MWS")) {
				intent = new Intent((Activity) context, MwsLoggerOutputActivity.class);
				String RR_ids = mDataSet.get(position).getLogString();
				// An MWS entry with an empty log string has nothing to show, so the click is
				// ignored and no screen opens.
				if (RR_ids.length() == 0) {
					return;
				}
				intent.putExtra("RR_ids", RR_ids);
			} else {
				intent = new Intent((Activity) context, LoggerOutputActivity.class);
				intent.putExtra("tag", tag);
			}
			// Both branches pass the start time text shown on the card; LoggerOutputActivity shows
			// it as the toolbar subtitle and uses it in saved file names.
			intent.putExtra("time", tvTime.getText().toString());
			context.startActivity(intent);
		}
	}

}
