/*
 * Lists the names on a flight's standby list or cleared list, chosen by a boolean extra, and marks
 * the current passenger's row in red. onCreate reads the same extras StandbyActivity sends, sets
 * the title and hides the view that does not apply to the chosen list. doRefresh then requests
 * standby data behind a spinner. The response becomes a list of names for the inner Adapter, along
 * with the passenger's zero-based row; for the cleared list the assigned seat is also shown.
 */
package com.aa.android.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.AAWebServiceClient.ErrorType;
import com.aa.android.webservices.AAWebServiceClient.ResponseListener;
import com.aa.android.webservices.AAWebServiceClient.StandbyData;
import com.aa.android.webservices.AAWebServiceClient.StandbyListInfo;
import com.aa.android.webservices.FlightData;
import com.aa.android.webservices.FlightData.SegmentData;

import java.util.ArrayList;
import java.util.List;

/**
 * View standby information for a flight
 */
public class StandbyListActivity extends AActivity {
	private String firstName;
	private String lastName;
	private FlightData flightData;
	private SegmentData segmentData;
	private boolean isStandby;
		
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standby_list);
		
		flightData = getIntent().getParcelableExtra("com.aa.android.flight");
		segmentData = getIntent().getParcelableExtra("com.aa.android.segment");
		firstName = getIntent().getStringExtra("com.aa.android.firstName");
		lastName = getIntent().getStringExtra("com.aa.android.lastName");
		// A missing flag defaults to the standby list.
		isStandby = getIntent().getBooleanExtra("com.aa.android.standby", true);
		
		if (flightData == null || segmentData == null || firstName == null || lastName == null) {
			finish();
			
			return;
		}

		if (isStandby) {
			setText(R.id.standby_title, getResources().getString(R.string.standby_for) + " " + 
				segmentData.getFlight());
			
			// The seat line applies only to cleared passengers, so it is hidden for the standby
			// list; the cleared list instead hides the note that the queue may change.
			findViewById(R.id.standby_seat).setVisibility(View.GONE);
		} else {
			setText(R.id.standby_title, getResources().getString(R.string.standby_cleared_for) +
				" " + segmentData.getFlight());

			findViewById(R.id.standby_queue_may_change).setVisibility(View.GONE);
			setText(R.id.standby_seat, "");
		}
		
		doRefresh();
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected void doRefresh() {
		final ProgressDialog spinner = showSpinner(R.string.getting_standby_info);
		
		AAWebServiceClient.requestStandbyInfo(this, firstName, lastName, flightData.getPnr(),
				segmentData.getFlight(), new ResponseListener<StandbyData>() {
					@Override
					public void onSuccess(final StandbyData sd) {
						spinner.dismiss();

						if (sd != null) {
							final ListView list = (ListView)findViewById(R.id.listview);
							
							// The service position is one-based and the adapter index zero-based,
							// so position 4 highlights row 3, while position 0 yields -1, which
							// matches no row.
							final int pos = sd.getListPosition() - 1;
							
							if (isStandby) {
								if (sd.getStandbyList() != null && sd.getStandbyList().size() > 0) {
									final ArrayList<String> names = new ArrayList<String>();
									
									for (final StandbyListInfo person : sd.getStandbyList()) {
										names.add(person.getName());
									}

									// The row is highlighted only when the passenger is still
									// standing by; otherwise -1 leaves every name black.
									if (sd.isStandby()) {
										list.setAdapter(new Adapter(names, pos));
										
										list.setSelection(pos);
									} else {
										list.setAdapter(new Adapter(names, -1));
									}
								} else {
									// An empty or missing list clears the adapter, so no rows from
									// an earlier refresh remain.
									list.setAdapter(null);
								}
							} else {
								if (sd.getClearedList() != null && sd.getClearedList().size() > 0) {
									final ArrayList<String> names = new ArrayList<String>();
									
									for (final StandbyListInfo person : sd.getClearedList()) {
										names.add(person.getName());
									}
									
									if (sd.isCleared()) {
										list.setAdapter(new Adapter(names, pos));
										
										list.setSelection(pos);
										
										// The seat is read from the passenger's own entry only
										// when the index falls inside the cleared list and the
										// seat is non-empty; for example, position 2 with 5 names
										// reads entry 1.
										if (pos >= 0 && pos < sd.getClearedList().size() && !Objects.isNullOrEmpty(sd.getClearedList().get(pos).getSeat())) {
											setText(R.id.standby_seat, getResources().getString(R.string.standby_seat_assigned) +
												sd.getClearedList().get(pos).getSeat());
										} else {
											setText(R.id.standby_seat, "");
										}
									} else {
										list.setAdapter(new Adapter(names, -1));
										
										setText(R.id.standby_seat, "");
									}
								} else {
									list.setAdapter(null);
									
									setText(R.id.standby_seat, "");
								}
							}							
						}
					}
					
					@Override
					public void onError(final ErrorType errorType, final String title, final String message) {
						spinner.dismiss();
						
						showDialog(title, message);
					}
				});
	}
	
	/**
	 * Backs the list view with plain names; userPosition is the row drawn in red, and any value
	 * outside the list, such as -1, leaves all rows black.
	 */
	private class Adapter extends BaseAdapter {
		private final List<String> list;
		private final int userPosition;
		
		public Adapter(final List<String> list, final int userPosition) {
			this.list = list;
			this.userPosition = userPosition;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(final int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// Rows are inflated and given the font only once; recycled rows skip this step and
			// just receive new text.
			if (convertView == null) {
				convertView = LayoutInflater.from(com.aa.android.view.StandbyListActivity.this).inflate(R.layout.simple_list_item_1, parent, false);
				
				applyHelvetica(convertView);
			}
			
			final String name = list.get(position);
			
			final TextView text= (TextView)convertView.findViewById(android.R.id.text1);
			text.setText(name);
			// The color is set on every bind because a recycled row may still carry red from the
			// passenger's row.
			text.setTextColor(position == userPosition ? Color.RED : Color.BLACK);
			
			return convertView;
		}
	}	
}
