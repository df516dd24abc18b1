/*
 * Lists the active loggers from ToolsUtils in a RecyclerView and opens a detail screen when a card
 * is tapped. The same list feeds LoggingDataCustomAdapter and is indexed by the click handler, so
 * card positions and list entries line up. A card tagged "MWS" opens MwsLoggerOutputActivity with
 * that entry's log string as "RR_ids". Any other card opens LoggerOutputActivity with its tag.
 * Both also receive the card's displayed time text as "time".
 */
package com.aa.android.tools.view.logging;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityLoggingRecyclerviewBinding;
import com.aa.android.util.ToolsUtils;

import java.util.ArrayList;

public class LoggerInfoActivity extends AppCompatActivity {

    /**
     * Held by reference here and in the adapter, so the click handler's position lookup reads the
     * same entry that was bound to the card.
     */
    private ArrayList<LoggingDataModel> mDataSet;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private ActivityLoggingRecyclerviewBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_logging_recyclerview, null, false);
        setContentView(mBinding.getRoot());

        this.mDataSet = ToolsUtils.get().getLoggersInfo();
        initToolbar();
        mBinding.recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerview.setLayoutManager(mLayoutManager);
        mBinding.recyclerview.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new LoggingDataCustomAdapter(mDataSet, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter sets this listener on each card's root view, so v is a card and its
                // child position is its index in mDataSet.
                int position = mBinding.recyclerview.getChildPosition(v);
                RecyclerView.ViewHolder rv = mBinding.recyclerview.findViewHolderForPosition(position);
                Intent intent;
                TextView textViewTag = (TextView) rv.itemView.findViewById(R.id.logging_cardview_tag);
                TextView textViewTime = (TextView) rv.itemView.findViewById(R.id.logging_cardview_time);
                // Recovers the tag by removing the prefix the adapter adds. For example,
                // "Name/Tag: MWS" becomes "MWS". The two prefixes must stay identical.
                String tag = textViewTag.getText().toString().replace("Name/Tag: ", "");
                if ("MWS".equals(tag)) {
                    intent = new Intent(LoggerInfoActivity.this, MwsLoggerOutputActivity.class);
                    LoggingDataModel ldm = mDataSet.get(position);
                    String requestIds = ldm.getLogString();
                    // An MWS entry with an empty log string has nothing to show, so the tap does
                    // nothing.
                    if (requestIds.length() == 0) {
                        return;
                    }
                    intent.putExtra("RR_ids", requestIds);
                }
                else {
                    intent = new Intent(LoggerInfoActivity.this, LoggerOutputActivity.class);
                    intent.putExtra("tag", tag);
                }
                // This is the displayed text, prefix included. For a time T the extra is "Start
                // Time: T". LoggerOutputActivity uses it as the toolbar subtitle and in saved file
                // names.
                intent.putExtra("time", textViewTime.getText().toString());
                startActivity(intent);
            }
        } );

        mBinding.recyclerview.setAdapter(mAdapter);
    }

    /**
     * Sets the title and a back arrow whose tap finishes this screen.
     */
    private void initToolbar() {
        mBinding.toolbar.setTitle("Active Loggers");
        setSupportActionBar(mBinding.toolbar);
        mBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
