/*
 * Lists the boarding passes held by BoardingPassManager and opens MbpActivity for a tapped row, or
 * straight away for the manager's pending pass. The boardingPasses field is refilled from the
 * manager on each resume and on each change notice while started, and the tap handler indexes into
 * it. Ambient changes are handed to the AmbientBoxInsetLayout and followed by an adapter refresh
 * so the rows redraw.
 */
package com.aa.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.support.wearable.view.ai;
import android.support.wearable.view.aq;
import android.view.View;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.pass.BoardingPassListener;
import com.aa.android.pass.BoardingPassManager;
import com.aa.android.util.Analytics;
import com.aa.android.util.Logger;
import com.aa.android.view.AmbientBoxInsetLayout;
import com.aa.android.wear.model.SharedBoardingPass;
import com.google.android.gms.common.api.n;
import com.google.android.gms.wearable.x;

import java.util.ArrayList;
import java.util.List;

import torvolix.SharedData;
import torvolix.ThreadChecks;

public class MbpListActivity extends AmbientActivity implements ai, BoardingPassListener {
    private static final String TAG = MbpListActivity.class.getSimpleName();

    private final BoardingPassManager boardingPassManager = BoardingPassManager.getInstance();
    /**
     * Package-visible list mirroring the manager's passes; row tags index into it.
     */
    final List<SharedBoardingPass> boardingPasses = new ArrayList<>();
    private WearableListView listView;
    private TextView noMbpText;
    private MbpListAdapter adapter;
    /**
     * Last bundle given for ambient mode, kept after the layout has entered ambient.
     */
    Bundle savedState;
    private AmbientBoxInsetLayout ambientLayout;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbp_list);
        setAmbientEnabled();

        listView = (WearableListView) findViewById(R.id.mbp_list);
        noMbpText = (TextView) findViewById(R.id.no_mbp_text);
        ambientLayout = (AmbientBoxInsetLayout) findViewById(R.id.list_layout);

        adapter = new MbpListAdapter(this);
        listView.setAdapter(adapter);
        listView.setClickListener(this);

        // Runs only on first creation, so a recreated activity with saved state does not open the
        // pending pass a second time.
        if (savedInstanceState == null) {
            openSingleBoardingPass();
        }

        final Intent intent = getIntent();
        if (isAmbient()) {
            Logger.debug(TAG, "Started in ambient mode");
            restoreAmbientState(intent.getExtras());
        } else {
            showAmbientList();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this instance checks for a pending pass again.
        openSingleBoardingPass();
    }

    private void openSingleBoardingPass() {
        final SharedBoardingPass boardingPass = boardingPassManager.getPendingBoardingPass();
        if (boardingPass != null) {
            MbpActivity.start(this, boardingPass);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        boardingPassManager.addListener((BoardingPassListener) this);
    }

    @Override
    protected void onStop() {
        boardingPassManager.removeListener((BoardingPassListener) this);
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();

        Analytics.tracker.trackScreen(R.string.wearable_screen_wearableMBPList);
        // The listener is not attached while the activity is stopped, so the list is reloaded here
        // to pick up changes made in the meantime.
        refreshList();
    }

    @Override
    public void onExitAmbient() {
        super.onExitAmbient();
        showAmbientList();
    }

    @Override
    public void onUpdateAmbient() {
        super.onUpdateAmbient();
    }

    @Override
    public void onEnterAmbient(final Bundle bundle) {
        super.onEnterAmbient(bundle);
        restoreAmbientState(bundle);
    }

    private void restoreAmbientState(final Bundle bundle) {
        savedState = bundle;
        ambientLayout.enterAmbient(bundle);
        // Notifying the adapter rebinds the rows so they can redraw for the new mode.
        adapter.notifyDataSetChanged();
    }

    private void showAmbientList() {
        ambientLayout.exitAmbient();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void a(final aq viewHolder) {
        // The clicked row's view must carry an Integer tag that is a valid position in
        // boardingPasses; MbpActivity then opens that pass.
        final Integer tag = (Integer) viewHolder.a.getTag();
        MbpActivity.start(this, boardingPasses.get(tag));
    }

    @Override
    public void a() {
    }

    @Override
    public boolean onMessageReceived(final Context context, final n googleApiClient, final x messageEvent) {
        return false;
    }

    @Override
    public boolean onDataReceived(final Context context, final n googleApiClient, final SharedData dataMap) {
        return false;
    }

    @Override
    public void onBoardingPassesChanged(final List<SharedBoardingPass> boardingPasses) {
        // The list in the notice is ignored, and refreshList asks the manager again.
        refreshList();
    }

    private void refreshList() {
        final List<SharedBoardingPass> boardingPasses = boardingPassManager.getBoardingPasses();
        showBoardingPasses(boardingPasses);
    }

    private void showBoardingPasses(final List<SharedBoardingPass> boardingPasses) {
        // Guards the main-thread-only work below: the shared list and the views are changed
        // without locking.
        ThreadChecks.assertMainThread();
        this.boardingPasses.clear();
        this.boardingPasses.addAll(boardingPasses);
        adapter.notifyDataSetChanged();

        // An empty list swaps the list view for the no-passes text.
        if (boardingPasses.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noMbpText.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noMbpText.setVisibility(View.VISIBLE);
        }
    }
}
