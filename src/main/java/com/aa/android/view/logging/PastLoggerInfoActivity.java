/*
 * Lists past runs of one logger, chosen by the "tag" extra, and opens the stored output of a run
 * when its card is tapped. onCreate loads the runs through LoggingDataModel.getLogsByTag; if there
 * are none, it shows a short toast and finishes, and otherwise it fills a RecyclerView through
 * PastLoggingDataCustomAdapter. The recycler view, adapter, log list and click listener live in
 * static fields. The static listener class reads mRecyclerView and mLogs from them, so the latest
 * onCreate decides what every listener sees.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.util.DebugLog;
import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.view.logging.mws.MwsLoggerOutputActivity;

import java.util.List;

public class PastLoggerInfoActivity extends AppCompatActivity {
	@Bind(R.id.logging_past_toolbar)
	Toolbar mToolbar;

	private RecyclerView.LayoutManager mLayoutManager;
	private static RecyclerView mRecyclerView;
	private static RecyclerView.Adapter mAdapter;
	public static View.OnClickListener mCardViewOnClickListener;
	String mTag;
	private static List<LoggingDataModel> mLogs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_past_logging_recyclerview);
		ButterKnife.bind(this);
		mCardViewOnClickListener = new CardViewOnClickListener(this);
		Bundle extras = getIntent().getExtras();
		mTag = extras.getString("tag", "NA");
		mLogs = new LoggingDataModel(mTag).getLogsByTag();
		// With no runs the screen closes before the recycler view and toolbar are set up.
		if (mLogs.size() == 0) {
			DebugLog.toastShort(this, "Info: No Past logs to show");
			finish();
		} else {
			mRecyclerView = (RecyclerView) findViewById(R.id.past_logging_recycler_view);
			mRecyclerView.setHasFixedSize(true);

			// use linear layout manager
			mLayoutManager = new LinearLayoutManager(this);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mRecyclerView.setItemAnimator(new DefaultItemAnimator());
			// Create an adapter
			mAdapter = new PastLoggingDataCustomAdapter(mLogs);
			mRecyclerView.setAdapter(mAdapter);
			initToolbar();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The statics are cleared only when the current listener was created by this instance, so
		// destroying an older instance after a newer one has started leaves the newer one's
		// recycler view and adapter in place.
		if (mCardViewOnClickListener instanceof CardViewOnClickListener
				&& ((CardViewOnClickListener) mCardViewOnClickListener).context == this) {
			mCardViewOnClickListener = null;
			mRecyclerView = null;
			mAdapter = null;
		}
	}

	private void initToolbar() {
		mToolbar.setTitle("History");
		mToolbar.setSubtitle("Logger Name: " + mTag);
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private static class CardViewOnClickListener implements View.OnClickListener {
		private final Context context;

		private CardViewOnClickListener(Context context) {
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			// The child position indexes mLogs directly, which relies on the adapter showing mLogs
			// in the same order.
			int position = mRecyclerView.getChildPosition(v);

			if (mLogs.get(position).getTag().equals("MWS")) {
				Intent intent = new Intent((Activity) context, MwsLoggerOutputActivity.class);
				String RR_ids = mLogs.get(position).getLogString();
				if (RR_ids.length() == 0) {
					return;
				}

				intent.putExtra("RR_ids", RR_ids);
				// MWS runs open the MWS screen in past mode with their stored string and time; an
				// empty string opens nothing.
				intent.putExtra("PAST", true);
				intent.putExtra("time", mLogs.get(position).getTime());
				context.startActivity(intent);

			} else {

				// Other runs are opened by their stored ID alone, and PastLoggerOutputActivity
				// gets nothing else about the run.
				Intent i = new Intent(context, PastLoggerOutputActivity.class);
				i.putExtra("ID", mLogs.get(position).getId());
				context.startActivity(i);
			}
		}
	}
}
