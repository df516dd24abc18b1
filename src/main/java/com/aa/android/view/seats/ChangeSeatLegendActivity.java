/*
 * Shows the seat legend screen: legend entries are read from the launching intent's extras into a
 * typed array, the scroll view is emptied, and resource sets are requested through ResourceSetsApi
 * with a ResourceSetCallback bound to this activity. Without any extras the activity closes at
 * once.
 */
package com.aa.android.view.seats;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ScrollView;

import com.aa.android.R;
import com.aa.android.network.api.appconfig.ResourceSetsApi;
import com.aa.android.view.BaseActivity;
import com.aa.android.webservices.seats.LegendEntryWithTitle;

public class ChangeSeatLegendActivity extends BaseActivity {

    LegendEntryWithTitle[] legendEntries;

    ScrollView legendScrollView;

    @Override
    protected boolean isHomeEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeseat_legend);

        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            finish();
            return;
        }

        Parcelable[] parcelables = extras.getParcelableArray("com.aa.view.seats.legend.entries");

        // A missing or empty array leaves legendEntries null; each element is cast, so every
        // parcelable in the array must be a LegendEntryWithTitle.
        if (parcelables != null && parcelables.length > 0) {
            int i = 0;
            legendEntries = new LegendEntryWithTitle[parcelables.length];

            for (Parcelable p : parcelables) {
                legendEntries[i++] = (LegendEntryWithTitle) p;
            }
        }

        legendScrollView = findViewById(R.id.scrollview);
        legendScrollView.removeAllViews();

        ResourceSetsApi.create(getApplicationContext())
                .withStore(getApplicationContext())
                .execute(cacheStore, new ResourceSetCallback(this));
    }

}
