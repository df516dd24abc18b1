/*
 * Feeds a list of Reservation records to a list view, one row per record. getView inflates
 * reservation_list_row only when no recycled view is offered, caches its five child views in a
 * ViewHolder stored as the row's tag, and fills them from the record at that position. The list is
 * held by reference, and updateReservations only swaps that reference without notifying observers.
 */
package com.aa.android.tools.model.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aa.android.model.database.Reservation;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.tools.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReservationListAdapter extends BaseAdapter {
    private Activity context;
    private List<Reservation> reservations;

    public ReservationListAdapter(Activity context, List<Reservation> reservations) {
        this.reservations = reservations;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        // A recycled row already carries its ViewHolder tag, so inflation and the view lookups
        // happen only for new rows.
        if (row==null) {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(R.layout.reservation_list_row, parent, false);
            ViewHolder viewHolder = new ViewHolder(row);
            row.setTag(viewHolder);
        }
        Reservation reservation = reservations.get(position);
        ViewHolder viewHolder = (ViewHolder) row.getTag();
        viewHolder.recordLocator.setText(reservation.getRecordLocator());
        viewHolder.recordLocatorTitle.setText(reservation.getTitle());
        // Each checkbox is ticked by comparing the stored origin string with an enum constant's
        // toString. The two checks are independent, so a record matching neither origin leaves
        // both boxes unchecked, and a null origin throws here.
        boolean isChecked = reservation.getReservationOrigin().equals(ReservationOrigin.RESERVATION_LIST.toString());
        viewHolder.loggedInReservation.setChecked(isChecked);
        // Shows two-digit month, two-digit day and four-digit year, separated by dashes. A new
        // formatter is built for every row bound.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        String date = format.format(reservation.getDateAdded());
        viewHolder.date.setText(date);
        isChecked = reservation.getReservationOrigin().equals(ReservationOrigin.GUEST.toString());
        viewHolder.guestReservation.setChecked(isChecked);
        return row;
    }

    @Override
    public int getCount() {
        return reservations.size();
    }

    @Override
    public Object getItem(int position) {
        return reservations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, -1, so ids cannot tell rows apart.
        return -1;
    }

    public void updateReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }

    /**
     * Holds the row's child views, each found once by id, so rebinding a recycled row skips the
     * lookups.
     */
    static class ViewHolder {
        private TextView recordLocatorTitle;
        private TextView recordLocator;
        private TextView date;
        private CheckBox guestReservation;
        private CheckBox loggedInReservation;

        ViewHolder(View view) {
            recordLocatorTitle = (TextView) view.findViewById(R.id.record_locator_title);
            recordLocator = (TextView) view.findViewById(R.id.record_locator);
            date = (TextView) view.findViewById(R.id.date_added);
            guestReservation = (CheckBox) view.findViewById(R.id.guest_checkbox);
            loggedInReservation = (CheckBox) view.findViewById(R.id.logged_in_checkbox);
        }
    }

}
