/*
 * Lists the reservations stored in the local database, newest first, in a ListActivity. onCreate
 * looks up the Reservation DAO and starts loader 100. That loader's ReservationLoader runs the
 * query in the background and hands the result to onLoadFinished, which passes it to the adapter.
 * A loader reset swaps in an empty list. If the DAO lookup throws SQLException, the error is
 * logged, no loader is started, and the list stays empty.
 */
package com.aa.android.tools.view;

import android.app.ListActivity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.database.DbUtils;
import com.aa.android.model.database.Reservation;
import com.aa.android.tools.R;
import com.aa.android.tools.model.adapters.ReservationListAdapter;
import com.j256.ormlite.android.apptools.BaseOrmLiteLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class ReservationListActivity extends ListActivity implements LoaderManager.LoaderCallbacks<List<Reservation>> {

    private static final String TAG = ReservationListActivity.class.getName();

    /**
     * Gives the DAO to BaseOrmLiteLoader and also keeps it here, so the query can be built from
     * it.
     */
    private static class ReservationLoader extends BaseOrmLiteLoader<Reservation, Integer> {

        private Dao<Reservation, Integer> dao;


        private ReservationLoader(final Context context, final Dao<Reservation, Integer> dao) {
            super(context, dao);
            this.dao = dao;
        }

        @Override
        public List<Reservation> loadInBackground() {
            return DbUtils.query(
                    Reservation.class,
                    new DbUtils.QueryHelper<Reservation>() {
                        @Override
                        public PreparedQuery<Reservation> buildQuery(QueryBuilder<Reservation, ?> queryBuilder)
                                throws Exception {
                            // Sorts by date_added descending, so the most recently added
                            // reservation comes first.
                            QueryBuilder<Reservation, ?> qBuilder = dao.queryBuilder();
                            qBuilder.orderBy("date_added", false);
                            return qBuilder.prepare();
                        }
                    });
        }
    }

    private Dao<Reservation, Integer> dao;

    private List<Reservation> reservationList;

    private ReservationListAdapter reservationListAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts with an empty list so it has a non-null list to show before the first
        // load.
        reservationList = Collections.emptyList();
        reservationListAdapter = new ReservationListAdapter(this, reservationList);
        setListAdapter(reservationListAdapter);

        try {
            dao = AADatabaseHelper.getHelper().getDao(Reservation.class);
            // The loader starts only after the DAO lookup succeeds, because onCreateLoader passes
            // that DAO into ReservationLoader.
            getLoaderManager().initLoader(100, null, this);
        } catch (SQLException e) {
            DebugLog.e(TAG, "SQLException thrown: " + e.getMessage());
        }

        setContentView(R.layout.activity_reservation_list);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // A click on the settings item is consumed without any action. All other items go to the
        // default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<List<Reservation>> onCreateLoader(final int id, final Bundle args) {
        return new ReservationLoader(getApplicationContext(), dao);
    }

    @Override
    public void onLoadFinished(final Loader<List<Reservation>> loader, final List<Reservation> reservationList) {
        // The field tracks the loader's latest list. The adapter gets the new list before it is
        // notified, so it redraws with the new rows.
        this.reservationList = reservationList;
        reservationListAdapter.updateReservations(this.reservationList);
        reservationListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(final Loader<List<Reservation>> loader) {
        // On reset, the list is replaced with an empty one, so the adapter no longer holds the
        // loader's old result.
        reservationList = Collections.emptyList();
        reservationListAdapter.updateReservations(reservationList);
        reservationListAdapter.notifyDataSetChanged();
    }
}
