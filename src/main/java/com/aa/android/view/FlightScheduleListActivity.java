/*
 * Lists the segments from the most recent flight search, one row per segment, and opens the flight
 * status screen for a tapped row. onCreate takes the list from GlobalData and finishes if it is
 * empty. It then reads an optional title and a showStatus flag from the extras and attaches the
 * inner Adapter. The Adapter reuses rows through a ViewHolder and picks a separator by whether a
 * segment ends its flight. It shows no status, a colored status, or a delayed block, depending on
 * showStatus and the segment's depart and arrive statuses.
 */
package com.aa.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.GlobalData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.user.AAUser;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;

import java.util.List;

public class FlightScheduleListActivity extends AActivity
{

	private static final String TAG = FlightScheduleListActivity.class.getName();
	/**
	 * Shared by onCreate, the click listener and the Adapter. A row position is therefore a direct
	 * index into this list.
	 */
	private List<SegmentData> segments;
	/**
	 * When false, the status text is made INVISIBLE, so it keeps its space in the row.
	 */
	private boolean showStatus = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_schedule_list);

		segments = GlobalData.getLastFlightSearchList();
		// Finishing here skips the list setup entirely.
		if (segments == null || segments.size() == 0)
		{
			finish();
			return;
		}

		// Stays empty without extras. Only a title that passes the isNullOrEmpty check replaces
		// the default title.
		String title = "";
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			title = b.getString("com.aa.android.title");
			showStatus = b.getBoolean("com.aa.android.showStatus", false);
		}

		if(!Objects.isNullOrEmpty(title))
			setTitle(title);

		// Read once and captured by the click listener, so every tap uses this user's first and
		// last name.
		final AAUser user = getCurrentUser();
		final ListView listview = ButterKnife.findById(this, R.id.listview);
		final Adapter adapter = new Adapter();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

				// The tapped segment is stored in GlobalData before the status screen starts.
				GlobalData.setLastFlightSearchResult(segments.get(position));
				Intent i = AAFlightStatusActivity.getStartActivityIntent(FlightScheduleListActivity.this,
						user.getFirstName(), user.getLastName(), segments.get(position));
				startActivity(i);
			}
		});
	}

	@Override
	protected boolean canRefresh() {
		return false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AAnalytics.trackState(this, R.string.screen_flightStatusSearchResults, null);
	}

	class Adapter extends BaseAdapter
	{

		/**
		 * Read once per adapter and used as the prefix of every flight number.
		 */
		private final String flightWithSpace = getString(R.string.flight_w_space);

		@Override
		public int getCount()
		{
			return segments.size();
		}

		@Override
		public Object getItem(int position)
		{
			return segments.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The id equals the position, matching the index into segments.
			return position;
		}

		@Override
		public View getView(int position, View row, ViewGroup parent)
		{
			ViewHolder holder = null;
			// A new row is inflated without attaching it, since the ListView adds it. The holder
			// is kept as the row's tag for later reuse.
			if (row == null)
			{
				LayoutInflater inflater = LayoutInflater.from(FlightScheduleListActivity.this);
				row = inflater.inflate(R.layout.flight_schedule_list_item, parent, false);
				holder = new ViewHolder(row);
				row.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) row.getTag();
			}
			// Set on every call because a recycled row may now show a different position, for
			// example "item:3".
			row.setTag(R.id.espresso, "item:" + position);

			SegmentData seg = segments.get(position);
			DebugLog.d(TAG, "Adding flight " + seg.getFlight() + " from " + seg.getOriginAirportCode() + " to " + seg.getDestinationAirportCode());

			// The last segment of a flight shows the flight separator; earlier legs show the
			// connecting separator.
			if (seg.isLastSegmentOfFlight())
			{
				DebugLog.d(TAG, "Double line separator. Position is " + position + " seg.getFlightId()=" + seg.getFlightId() + " for flight " + seg.getFlight());
				holder.separatorConnectingFlights.setVisibility(View.GONE);
				holder.separatorFlights.setVisibility(View.VISIBLE);
			}
			else
			{
				DebugLog.d(TAG, "Single line separator. Position is " + position + " seg.getFlightId()=" + seg.getFlightId() + " for flight " + seg.getFlight());
				holder.separatorConnectingFlights.setVisibility(View.VISIBLE);
				holder.separatorFlights.setVisibility(View.GONE);
			}

			holder.flightNumber.setText(flightWithSpace + seg.getFlight());
			holder.originAirportCode.setText(seg.getOriginAirportCode());
			holder.departTime.setText(seg.getDepartScheduledTime());
			holder.destinationAirportCode.setText(seg.getDestinationAirportCode());
			holder.arriveTime.setText(seg.getArriveScheduledTime());
			if(holder.wifiInfo != null) {
				if(seg.isWifiAvailable()) {
					holder.wifiInfo.setVisibility(View.VISIBLE);
				} else {
					holder.wifiInfo.setVisibility(View.GONE);
				}
			}

			FlightStatus depart = seg.getDepartStatus();
			FlightStatus arrive = seg.getArriveStatus();

			//Reset status
			holder.flightStatus.setVisibility(View.VISIBLE);
			// Every status view is reset first, so a recycled row never keeps the delayed block
			// from its earlier segment.
			holder.flightStatusDelayed.setVisibility(View.GONE);
			holder.departTimeDelayed.setVisibility(View.GONE);
			holder.arriveTimeDelayed.setVisibility(View.GONE);
			// Checks run in this order: showStatus off; depart DIVERTED or CANCELLED (red); depart
			// DELAYED; arrive DELAYED; any other non-null depart (green); otherwise hidden.
			// Example: a null depart with arrive DELAYED shows the delayed block, because that
			// check comes before the null check.
			if(!showStatus)
				holder.flightStatus.setVisibility(View.INVISIBLE);
			else if (depart == FlightStatus.DIVERTED) {
				holder.flightStatus.setText(depart.getResourceId(true));
				holder.flightStatus.setTextColor(getResources().getColor(R.color.american_light_red));
			} else if (depart==FlightStatus.CANCELLED) {
				holder.flightStatus.setText(depart.getResourceId(true));
				holder.flightStatus.setTextColor(getResources().getColor(R.color.american_light_red));
			} else if (depart == FlightStatus.DELAYED) {
				// Replaces the normal status with the delayed label plus getDepartTime and
				// getArriveTime. The regular time views keep the scheduled times.
				holder.flightStatus.setVisibility(View.GONE);
				holder.flightStatusDelayed.setVisibility(View.VISIBLE);
				holder.flightStatusDelayed.setText(depart.getResourceId(true));
				holder.departTimeDelayed.setVisibility(View.VISIBLE);
				holder.departTimeDelayed.setText(seg.getDepartTime());
				holder.arriveTimeDelayed.setVisibility(View.VISIBLE);
				holder.arriveTimeDelayed.setText(seg.getArriveTime());
			} else if (arrive == FlightStatus.DELAYED) {
				holder.flightStatus.setVisibility(View.GONE);
				holder.flightStatusDelayed.setVisibility(View.VISIBLE);
				holder.flightStatusDelayed.setText(arrive.getResourceId(true));
				holder.departTimeDelayed.setVisibility(View.VISIBLE);
				holder.departTimeDelayed.setText(seg.getDepartTime());
				holder.arriveTimeDelayed.setVisibility(View.VISIBLE);
				holder.arriveTimeDelayed.setText(seg.getArriveTime());
			} else if (depart != null)
			{
				holder.flightStatus.setText(depart.getResourceId(false));
				holder.flightStatus.setTextColor(getResources().getColor(R.color.american_green));
			} else
				holder.flightStatus.setVisibility(View.INVISIBLE);

			// Reapplied on every row, in raw pixels.
			holder.flightStatus.setPadding(10, 2, 10, 2);

			return row;
		}

		/**
		 * Holds one row's views, filled once by ButterKnife and reused while the row is recycled.
		 */
		class ViewHolder
		{
			@Bind(R.id.separator_connecting_flights)
			View separatorConnectingFlights;
			@Bind(R.id.separator_flights)
			View separatorFlights;
			@Bind(R.id.flight_number)
			TextView flightNumber;
			@Bind(R.id.depart_airport_code)
			TextView originAirportCode;
			@Bind(R.id.depart_time)
			TextView departTime;
			@Bind(R.id.arrive_airport_code)
			TextView destinationAirportCode;
			@Bind(R.id.arrive_time)
			TextView arriveTime;
			@Bind(R.id.wifi_info)
			ImageView wifiInfo;
			@Bind(R.id.flight_status)
			TextView flightStatus;
			@Bind(R.id.flight_status_delayed)
			TextView flightStatusDelayed;
			@Bind(R.id.depart_time_delayed)
			TextView departTimeDelayed;
			@Bind(R.id.arrive_time_delayed)
			TextView arriveTimeDelayed;

			public ViewHolder(View row) {
				ButterKnife.bind(this, row);
			}
		}

	}

}
