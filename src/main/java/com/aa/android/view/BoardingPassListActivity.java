/*
 * Shows saved boarding passes in a list, loaded from the local database through a loader that
 * queries every row. onCreate sets up the adapter over an empty list, gets the DAO and starts the
 * loader. Each load replaces the list, refreshes the adapter and registers the context menu only
 * when there are passes. Tapping a pass opens it by serial number, and a long press offers a
 * delete action. When the list is empty, the adapter shows a single placeholder row.
 */
package com.aa.android.view;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.aa.android.R;
import com.aa.android.model.reservation.BoardingPass;
import com.j256.ormlite.android.apptools.OrmLiteQueryForAllLoader;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class BoardingPassListActivity extends AActivity implements LoaderManager.LoaderCallbacks<List<BoardingPass>> {
    private static final int CONTEXT_MENU_DELETE = 0;

    @Bind(R.id.listview) ListView mListView;

    private List<BoardingPass> mBoardingPassList;
    private MbpListAdapter mAdapter;
    private Dao<BoardingPass, ?> mDao;

    @OnItemClick(R.id.listview)
    public void onBoardingPassItemClick(int position) {
        // This check is needed because the adapter shows a placeholder row at position 0 when
        // there are no passes, and tapping that row should do nothing.
        if (mBoardingPassList.size() > 0) {
            startActivity(BoardingPassActivity.getActivityIntent(BoardingPassListActivity.this,
                mBoardingPassList.get(position).getSerialNumber()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_boarding_pass_list);
        ButterKnife.bind(this);

        mBoardingPassList = Collections.emptyList();
        mAdapter = new MbpListAdapter();
        mListView.setAdapter(mAdapter);

        try {
            // If getting the DAO fails, the error is logged and the loader never starts, so the
            // placeholder row stays on screen.
            mDao = getDatabaseHelper().getDao(BoardingPass.class);
            getLoaderManager().initLoader(100, null, this);
        }
        catch (SQLException ex) {
            Log.e("BoardingPassListActivity", "Unable to get boarding pass DAO", ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        unregisterForContextMenu(mListView);
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.boarding_pass);
        // The same constant serves as the group id, the item id and the order.
        menu.add(CONTEXT_MENU_DELETE, CONTEXT_MENU_DELETE, CONTEXT_MENU_DELETE, R.string.boarding_pass_delete);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case CONTEXT_MENU_DELETE:
                // The position comes from the long-pressed row. Nothing here edits
                // mBoardingPassList, so the list on screen changes only when the loader delivers
                // new data.
                mBoardingPassList.get(menuInfo.position).deleteSilently();
                return true;
        }
        return false;
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public Loader<List<BoardingPass>> onCreateLoader(int id, Bundle args) {
        return new OrmLiteQueryForAllLoader<>(this, mDao);
    }

    @Override
    public void onLoadFinished(Loader<List<BoardingPass>> loader, List<BoardingPass> data) {
        // The context menu is registered only when real passes exist, so the placeholder row
        // cannot be long-pressed for deletion.
        if (data.isEmpty()) {
            unregisterForContextMenu(mListView);
        } else {
            registerForContextMenu(mListView);
        }

        mBoardingPassList = data;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<BoardingPass>> loader) {
        unregisterForContextMenu(mListView);

        // Reset swaps in an empty list so the adapter stops reading the loader's data and shows
        // the placeholder instead.
        mBoardingPassList = Collections.emptyList();
        mAdapter.notifyDataSetChanged();
    }

    private class MbpListAdapter extends BaseAdapter {
        /**
         * Row text is the first name, the last name, the localized flight label and then the
         * flight, joined as "<first> <last> <label>: <flight>".
         */
        private static final String FORMAT = "%s %s %s: %s";

        private String mFlightString;

        @Override
        public int getCount() {
            int size = mBoardingPassList.size();
            // Returns 1 when the list is empty, giving one placeholder row; getItem reports it as
            // null, and getView fills it with the no-passes text.
            return (size == 0) ? 1 : size;
        }

        @Override
        public BoardingPass getItem(int position) {
            return (mBoardingPassList.size() > 0) ? mBoardingPassList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            } else {
                textView = (TextView) convertView;
            }

            if (mBoardingPassList.size() > 0) {
                BoardingPass boardingPass = getItem(position);
                textView.setText(String.format(FORMAT, boardingPass.getFirstName(), boardingPass.getLastName(),
                    getFlightString(), boardingPass.getFlight()));
            } else {
                textView.setText(getString(R.string.no_boarding_passes));
            }
            return textView;
        }

        private String getFlightString() {
            // The label is loaded on first use and then reused for every row.
            if (mFlightString == null) {
                mFlightString = getString(R.string.flight);
            }
            return mFlightString;
        }
    }
}
