/*
 * Reads and writes reservation rows through an ORMLite DAO, fetched from the database helper on
 * every call. Lookups go by the _id, record_locator or reservation_origin column, or cover the
 * whole table. Exceptions inside the lookups are logged and turned into null or an empty list.
 * Saving skips guest reservations hidden from the home screen and otherwise requires the id to be
 * set first.
 */
package com.aa.android.util.dao;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.model.database.Reservation;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.util.ReservationUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class ReservationDAO {

    private static final String TAG = ReservationDAO.class.getSimpleName();

    /**
     * Logs the SQLException and returns null when the helper cannot supply the DAO.
     */
    private static Dao getDao() {
        Dao<Reservation, Object> dao = null;
        try {
            dao = AADatabaseHelper.getHelper().getDao(Reservation.class);
        } catch (SQLException e) {
            DebugLog.e(TAG, "unable to get DAO for reservation.class" + e);
        }
        return dao;
    }

    public static void saveReservation(Reservation reservation) {

        // Guest reservations toggled off the home screen are never stored. This check runs before
        // the id check, so such a reservation returns quietly even without an id.
        if (reservation.isGuest() && ReservationUtils.getInstance().isShowOnHomeScreenToggledOff(reservation)) {
            DebugLog.d(TAG, "Guest: Don't ever save to database if 'show to home screen' is toggled off; exiting saveReservation.");
            return;
        }
        DebugLog.d(TAG, "save res:" + reservation.getId());
        if (reservation.getId() == null) {
            throw new IllegalArgumentException(
                    "Reservation must define Id, call reservation.generateId() before saving reservation");
        }

        try {
            getDao().createOrUpdate(reservation);
            DebugLog.d(TAG, "Saved to database:" + reservation.getRecordLocator());
        } catch (SQLException e) {
            DebugLog.e(TAG, "unable to save reservation" + reservation.toString() + e);
        }
    }

    public static Reservation getReservation(String firstName, String lastName, String recordLocator) {
        // The id is the plain concatenation of the three strings, for example "A", "B" and
        // "XYZ123" give "ABXYZ123". Java string concatenation turns a null part into the text
        // null.
        return getReservation(firstName + lastName + recordLocator);
    }

    public static Reservation getReservation(String id) {
        // A null, empty or whitespace-only id returns null without querying. When several rows
        // match, only the first one is returned.
        if (id == null || id.trim().length() == 0) {
            return null;
        }

        List<Reservation> results;
        try {
            results = getDao().queryForEq("_id", id);
            if (results.size() > 0) {
                return results.get(0);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "not reservation found for id: '" + id + "' " + e);
        }
        return null;
    }

    public static List<Reservation> getReservationsWithPNR(String pnr) {
        List<Reservation> res;
        try {
            res = getDao().queryForEq("record_locator", pnr);
        } catch (Exception e) {
            DebugLog.e(TAG, "not reservation found for that id" + e);
            return new LinkedList<>();
        }
        return res;
    }

    /**
     * deleteReservation
     */
    public static Reservation deleteReservation(String id) {
        try {
            // deleteById gives the number of rows removed, which is only logged; the method
            // returns null in every case.
            int res = getDao().deleteById(id);
            DebugLog.d(TAG, "Deleted " + res + " row for reservation" + id);
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to delete reservation" + e);
        }

        return null;
    }

    /**
     * getReservationsByOrigin
     */
    public static List<Reservation> getReservationsByOrigin(ReservationOrigin origin) {
        try {
            // Matches on the origin's toString() text, so stored rows must hold the same form to
            // be found.
            return getDao().queryForEq("reservation_origin", origin.toString());
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to lookup reservation table" + e);
            return new LinkedList<>();
        }
    }

    public static List<Reservation> getAllReservations() {
        try {
            return getDao().queryForAll();
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to lookup reservation table" + e);
            return new LinkedList<>();
        }
    }
}
