/*
 * ListView adapter that shows Reservation records, one row per item, with the record locator,
 * title and date added in MM-dd-yyyy form. Two checkboxes mark whether the reservation came from
 * the reservation list or from a guest. getView reuses recycled rows through a ButterKnife-bound
 * ViewHolder kept in the row's tag.
 */
package com.aa.android.model.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.database.Reservation;
import com.aa.android.reservation.ReservationOrigin;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReservationListAdapter extends BaseAdapter {

    private List<Reservation> reservations;
    private Activity context;

    public ReservationListAdapter(Activity context, List<Reservation> reservations) {
        this.reservations = reservations;
        this.context = context;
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
        // Every item reports the same id, -1, so items carry no stable id.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // A row is inflated and given a holder only when the list has none to recycle; a recycled
        // row already has its holder in its tag.
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.reservation_list_row, parent, false);
            rowView.setTag(new ViewHolder(rowView));
        }

        Reservation reservation = reservations.get(position);
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.recordLocator.setText(reservation.getRecordLocator());
        holder.recordLocatorTitle.setText(reservation.getTitle());
        // The origin string is compared against the enum's toString. Both checkboxes are set on
        // every bind, so a recycled row never keeps the previous item's checks.
        boolean mobileMile = reservation.getReservationOrigin().equals(ReservationOrigin.RESERVATION_LIST.toString());
        holder.loggedInReservation.setChecked(mobileMile);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        String date = format.format(reservation.getDateAdded());
        holder.date.setText(date);
        boolean guestReservation = reservation.getReservationOrigin().equals(ReservationOrigin.GUEST.toString());
        holder.guestReservation.setChecked(guestReservation);

        return rowView;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the visible rows update only
     * once that is called.
     */
    public void updateReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }

    static class ViewHolder {
        @Bind(R.id.record_locator_title) TextView recordLocatorTitle;
        @Bind(R.id.record_locator) TextView recordLocator;
        @Bind(R.id.date_added) TextView date;
        @Bind(R.id.guest_checkbox) CheckBox guestReservation;
        @Bind(R.id.logged_in_checkbox) CheckBox loggedInReservation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
