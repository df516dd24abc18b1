/*
 * Lists past logging sessions for the tag named in the intent as cards, and opens the chosen
 * session on click. Sessions tagged "MWS" go to MwsLoggerOutputActivity with their stored id list
 * and PAST set; all other sessions go to PastLoggerOutputActivity with their row id. If the tag
 * has no stored sessions, a toast is shown and the screen closes.
 */
package com.aa.android.tools.view.logging;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityPastLoggingRecyclerviewBinding;

import java.util.List;

public class PastLoggerInfoActivity extends AmericanActivity {

    public static View.OnClickListener mCardViewOnClickListener;
    private RecyclerView.Adapter mAdapter;
    /**
     * Static; the click listener reads it by adapter position to find the tapped session.
     */
    private static List<LoggingDataModel> mLogs;
    private ActivityPastLoggingRecyclerviewBinding mBinding;
    private RecyclerView.LayoutManager mLayoutManager;
    String mTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //inflate the main layout for activity
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_past_logging_recyclerview, null, false);
        setContentView(mBinding.getRoot());

        mTag = getIntent().getExtras().getString("tag", "NA");
        mLogs = new LoggingDataModel(mTag).getLogsByTag();

        // check to see if there are any past logs for this tag
        if (mLogs.size() == 0) {
            DebugLog.toastShort(this, "Info: No Past logs to show");
            finish();
            return;
        }

        mBinding.recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerview.setLayoutManager(mLayoutManager);
        mBinding.recyclerview.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new PastLoggingDataCustomAdapter(mLogs, new View.OnClickListener() { // callback for onclick listener of cardview
            @Override
            public void onClick(final View v) {
                // The adapter was built on mLogs, so the card's position in the RecyclerView is
                // also its index in mLogs.
                int position = mBinding.recyclerview.getChildPosition(v);
                String service = mLogs.get(position).getTag();
                Intent intent;
                if ("MWS".equals(service)) {
                    intent = new Intent(PastLoggerInfoActivity.this, MwsLoggerOutputActivity.class);
                    // For MWS sessions the log string holds the comma-separated record ids; an
                    // empty string would split into one empty id there, so the click is ignored.
                    String requestIds = mLogs.get(position).getLogString();
                    if (requestIds.length() == 0) return;
                    intent.putExtra("RR_ids", requestIds);
                    // PAST makes the output screen use the past title and hide its history action.
                    intent.putExtra("PAST", true);
                    intent.putExtra("time", mLogs.get(position).getTime());
                } else {
                    intent = new Intent(PastLoggerInfoActivity.this, PastLoggerOutputActivity.class);
                    int ID = mLogs.get(position).getId();
                    // PastLoggerOutputActivity reloads the entry from this row id.
                    intent.putExtra("ID", ID);
                }
                startActivity(intent);
            }
        });

        mBinding.recyclerview.setAdapter(mAdapter);

        initToolbar();
    }


    private void initToolbar() {
        // Set up toolbar
        mBinding.toolbar.setTitle("History");
        mBinding.toolbar.setSubtitle("Logger Name: " + mTag);
        setSupportActionBar(mBinding.toolbar);
        // Go back
        mBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
