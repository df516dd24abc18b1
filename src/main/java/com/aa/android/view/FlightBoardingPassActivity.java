/*
 * Shows one boarding pass, either reloaded from the local cache by its id or built from the
 * flight, segment and passenger name passed in the launching intent. In the intent path, group
 * number, priority, exit-row and seat values saved earlier are reused, fresh info is saved through
 * storeBPInfo, and the pass image is fetched over the network when none is cached. An
 * AutoRefreshManager, primed and started in onResume and stopped in onPause, calls
 * doRefresh(boolean) to query the flight again, and a matching segment updates the saved info and
 * the segments of the FlightData returned for the same getPnr value. Every update path ends in
 * updateFields, which copies bpInfo into the views.
 */
package com.aa.android.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.CachedData;
import com.aa.android.view.widget.AutoRefreshManager;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.FlightData;

import java.util.Calendar;
import java.util.List;

public class FlightBoardingPassActivity extends AActivity
{

	private static final String TAG = "FlightBoardingPassActivity";

	/**
	 * Cache key shared by the saved info and the saved image; in the intent path it is derived
	 * from the segment's boarding pass URL.
	 */
	private String bpId;

	/**
	 * The info currently on screen; canRefresh, updateFields and the refresh callbacks read it
	 * without null checks, so each onCreate path assigns it before reaching them.
	 */
	private CachedData.BoardingPassInfo bpInfo;

	private AutoRefreshManager refreshManager;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

                setAnalyticsCategory("Boarding Pass");
                
		setContentView(R.layout.flight_boarding_pass);

		// The listener forwards to doRefresh(boolean), whose flag decides whether a spinner and
		// error dialogs are shown.
		refreshManager = new AutoRefreshManager(new AutoRefreshManager.AutoRefreshListener()
		{
			public void autoRefresh(final boolean userRequested)
			{
				doRefresh(userRequested);
			}
		}, 600000L);

		// check if we should show a previously stored boarding pass by its id
		final Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("com.aa.android.bpid"))
		{
			this.bpId = extras.getString("com.aa.android.bpid");

			// A missing saved record leaves nothing to display, so the screen closes.
			this.bpInfo = CachedData.BoardingPassInfo.load(this, this.bpId);
			if (this.bpInfo == null)
			{
				finish();
			}
			else
			{
				// update the fields we care about
				updateFields();

				// This path has no boarding pass URL to fetch with, so a missing cached image
				// closes the screen instead of starting a download.
				final Bitmap bpBitmap = CachedData.getBoardingPass(this, this.bpId);
				if (bpBitmap != null)
				{
					final ImageView iv = (ImageView)findViewById(R.id.boarding_pass_image);
					iv.setImageBitmap(bpBitmap);
				}
				else
				{
					finish();
				}
			}
		}
		else
		{
			// The intent path needs all three extras; if any is missing the screen closes.
			FlightData fd = null;
			FlightData.SegmentData sd = null;
			String name = null;
			if (extras != null)
			{
				fd = extras.getParcelable("com.aa.android.flight");
				sd = extras.getParcelable("com.aa.android.segment");
				name = extras.getString("com.aa.android.name");
			}

			if (sd == null || fd == null || name == null)
			{
				this.finish();
			}
			else
			{
				String bpUrl = sd.getBoardingPassUrl();
				// Both the URL and the id derived from it must be non-null before anything is
				// saved or fetched.
				bpId = AAUtils.idFromBoardingPassUrl(bpUrl);

				if (bpUrl == null || bpId == null)
				{
					this.finish();
				}
				else
				{
					// Defaults for a pass never saved before; a null seat makes storeBPInfo fall
					// back to the first checked-in traveler's seat.
					String groupNum = null;
					boolean priorityAccess = false;
					boolean exitRow = false;
					String seat = null;
					// Reads any earlier save for this id so values set from a previous
					// getBoardingPass response survive the rebuild below.
					CachedData.BoardingPassInfo bpInfo = CachedData.BoardingPassInfo.load(this, bpId);
					if (bpInfo != null)
					{
						groupNum = bpInfo.getGroupNum();
						priorityAccess = bpInfo.isPriorityAccess();
						exitRow = bpInfo.isExitRow();
						seat = bpInfo.getSeat();
					}

					// storeBPInfo saves before it returns, and the field is set before
					// updateFields reads it.
					final CachedData.BoardingPassInfo boardingPassInfo = storeBPInfo(this, sd, name, fd, bpId, groupNum, priorityAccess, exitRow, seat);
					this.bpInfo = boardingPassInfo;

					// update the fields we care about
					updateFields();

					final Bitmap bpBitmap = CachedData.getBoardingPass(this, this.bpId);
					if (bpBitmap != null)
					{
						final ImageView iv = (ImageView)findViewById(R.id.boarding_pass_image);
						iv.setImageBitmap(bpBitmap);
					}
					else
					{
						// The image is not cached yet, so download it along with fresh check-in
						// details.
						getBoardingPass(bpUrl);
					}
				}
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Polling only runs between onResume and onPause.
		refreshManager.stop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		refreshManager.primeUpdate();
		refreshManager.start();
	}

	/**
	 * storeBPInfo writes the month as Calendar.MONTH + 1, so January is 1; a record with month or
	 * day not above zero has no usable date to search with.
	 */
	@Override
	protected boolean canRefresh()
	{
		// valid if we have date to check
		return (bpInfo.getMonth() > 0 && bpInfo.getDay() > 0);
	}

	@Override
	protected void doRefresh()
	{
		// Manual refresh goes through the manager with a value of 10 * 1000 = 10000 rather than
		// querying directly.
		refreshManager.userRefresh(10 * 1000);
	}

	private void doRefresh(final boolean userRequested)
	{
		if (canRefresh())
		{
			// Only user-requested refreshes show a spinner and, on failure, a dialog; automatic
			// refreshes fail silently.
			final ProgressDialog spinner = (userRequested) ? showSpinner(R.string.getting_reservation) : null;
			AAWebServiceClient.requestFlightSearch(this, bpInfo.getFlight(), bpInfo.getMonth(), bpInfo.getDay(), new AAWebServiceClient.ResponseListener<List<FlightData.SegmentData>>()
			{

				@Override
				public void onError(AAWebServiceClient.ErrorType errorType, String title, String desc)
				{
					if (spinner != null)
					{
						spinner.dismiss();
					}

					if (userRequested)
					{
						showDialog(title, desc);
					}
				}

				@Override
				public void onSuccess(List<FlightData.SegmentData> segments)
				{

					if (spinner != null)
					{
						spinner.dismiss();
					}

					// A null or empty result leaves the saved info and the views unchanged.
					if (segments == null || segments.size() <= 0)
					{
						// no changes to segment data
						return;
					}

					// shortcut if just one segment
					if (segments.size() == 1)
					{
						// With a single result, it is applied without checking its airports.
						final FlightData.SegmentData segment = segments.get(0);
						updateData(segment);
					}
					else
					{
						// match based on airports
						for (final FlightData.SegmentData segment : segments)
						{
							// Otherwise the first segment whose departure and arrival codes both
							// match the saved pass is applied; with no match nothing changes.
							if (Objects.equal(bpInfo.getDepartAirportCode(), segment.getDepartAirportCode()) && Objects.equal(bpInfo.getArriveAirportCode(), segment.getArriveAirportCode()))
							{
								updateData(segment);
								break;
							}
						}
					}

				}
			});
		}
	}

	/**
	 * Applies a refreshed segment to bpInfo and saves it, copies its status into the matching
	 * segments of the FlightData returned for the pass's getPnr value, then redraws the views.
	 */
	private void updateData(final FlightData.SegmentData segment)
	{
		// Updates BPInfo
		FlightData.FlightStatus departStatus = segment.getDepartStatus();
		if (departStatus == FlightData.FlightStatus.CANCELED)
		{
			// A canceled flight replaces the group number with the canceled string, which
			// updateFields compares against to show it in red.
			bpInfo.setGroupNum(getResources().getString(R.string.boarding_pass_canceled));
		}
		bpInfo.setDepartDate(segment.getDepartDate());
		bpInfo.setBoardingTime(AAUtils.alt(segment.getBoardingTime()));
		bpInfo.setDepartTime(segment.getDepartTime());
		bpInfo.setGate(AAUtils.alt(segment.getDepartGate()));
		// Saved before the FlightData step, so the stored record reflects the new times even when
		// no FlightData is returned.
		bpInfo.save(this, bpId);

		// Updates segment data
		FlightData flightData = AAWebServiceClient.getFlightData(bpInfo.getPnr());
		// With no FlightData, only bpInfo is updated.
		if (null != flightData)
		{

			List<FlightData.SegmentData> segments = flightData.getSegments();
			if (null != segments && segments.size() > 0)
			{

				// No break here: every segment matching both airport codes receives the copied
				// values.
				for (FlightData.SegmentData s : segments)
				{

					if (Objects.equal(segment.getDepartAirportCode(),
							s.getDepartAirportCode()) && Objects.equal(segment.getArriveAirportCode(),
							s.getArriveAirportCode()))
					{

						// Updates depart segment data
						s.setDepart(segment.getDepart());
						s.setDepartGate(segment.getDepartGate());
						s.setDepartTerminal(segment.getDepartTerminal());
						s.setDepartStatus(segment.getDepartStatus());
						s.setActualDepartTime(segment.isActualDepartTime());
						s.setRawDepartScheduledTime(segment.getRawDepartScheduledTime());
						s.setRawDepartTime(segment.getRawDepartTime());
						s.setNoActualOrEstDepartTime(segment.isNoActualOrEstDepartTime());
						s.setRawBoardingTime(segment.getRawBoardingTime());

						// Updates arrive segment data
						s.setArrive(segment.getArrive());
						s.setArriveGate(segment.getArriveGate());
						s.setArriveTerminal(segment.getArriveTerminal());
						s.setArriveStatus(segment.getArriveStatus());
						s.setActualArriveTime(segment.isActualArriveTime());
						s.setRawArriveScheduledTime(segment.getRawArriveScheduledTime());
						s.setRawArriveTime(segment.getRawArriveTime());
						s.setNoActualOrEstArriveTime(segment.isNoActualOrEstArriveTime());
						s.setBaggageClaim(segment.getBaggageClaim());

						s.setDelayed(segment.getDelayed());

						// Updates schedule change data
						s.setSchedChangeMsg(segment.getSchedChangeMsg());
					}
				}
			}
		}

		// update the fields we care about
		updateFields();
	}

	/**
	 * Fetches check-in details for the pass, saves and shows them, then downloads the image from
	 * the URL in that response and caches it under the pass id.
	 */
	private void getBoardingPass(final String bpUrl)
	{
		// while we're waiting for an update, bpInfo may be out of sync with what is displayed
		setText(R.id.boarding_pass_seat, "");

		// The spinner stays up across both requests and is dismissed in the error, empty-URL and
		// image callbacks.
		final ProgressDialog spinner = showSpinner(R.string.getting_reservation);
		AAWebServiceClient.requestBoardingPassInfo(this, bpUrl, new AAWebServiceClient.ResponseListener<AAWebServiceClient.CheckInResponseData>()
		{

			@Override
			public void onError(final AAWebServiceClient.ErrorType errorType, final String title, final String desc)
			{
				spinner.dismiss();
				showDialog(title, desc);
			}

			@Override
			public void onSuccess(final AAWebServiceClient.CheckInResponseData cird)
			{
				if (cird != null)
				{
					final String bpId = AAUtils.idFromBoardingPassUrl(bpUrl);
					if (bpId != null)
					{
						// Priority, group number and exit row are always overwritten, while the
						// optional fields below only replace stored values when the response
						// carries a non-empty one, so a sparse response keeps what storeBPInfo
						// saved.
						bpInfo.setPriorityAccess(cird.isPriorityAccess());
						bpInfo.setGroupNum(cird.getGroupNumber());
						bpInfo.setExitRow(cird.isExitRow());
						if (cird.getBoardingTime() != null)
						{
							bpInfo.setBoardingTime(AAUtils.formatDateGMT(cird.getBoardingTime(), "h:mma"));
						}
						if (!Objects.isNullOrEmpty(cird.getGate()))
						{
							bpInfo.setGate(cird.getGate());
						}
						if (!Objects.isNullOrEmpty(cird.getFlight()))
						{
							bpInfo.setFlight(cird.getFlight());
						}
						if (!Objects.isNullOrEmpty(cird.getDepartTime()))
						{
							bpInfo.setDepartTime(cird.getDepartTime());
						}
						if (!Objects.isNullOrEmpty(cird.getDepartDate()))
						{
							bpInfo.setDepartDate(cird.getDepartDate());
						}
						if (!Objects.isNullOrEmpty(cird.getSeatNum()))
						{
							bpInfo.setSeat(cird.getSeatNum());
						}
						
						bpInfo.setWifiAvailable(cird.isWifiAvailable());
						// The record is saved before the views are redrawn from it.
						bpInfo.save(FlightBoardingPassActivity.this, bpId);

						updateFields();
					}

					// Without an image URL the details are kept and only the spinner is closed.
					if (Objects.isNullOrEmpty(cird.getBpUrl()))
					{
						// no boarding pass to lookup
						spinner.dismiss();
					}
					else
					{
						final String bpUrl = cird.getBpUrl().replace(' ', '+');
						AAWebServiceClient.requestUrlBytes(FlightBoardingPassActivity.this, bpUrl, new AAWebServiceClient.ResponseListener<byte[]>()
						{

							@Override
							public void onError(final AAWebServiceClient.ErrorType errorType, final String title, final String desc)
							{
								spinner.dismiss();
							}

							@Override
							public void onSuccess(final byte[] image)
							{
								spinner.dismiss();
								if (bpId != null)
								{
									// Cached under the same id so later launches from the list
									// find the image without a network call.
									CachedData.storeBoardingPass(FlightBoardingPassActivity.this, bpId, image);
								}
								// BitmapFactory.decodeByteArray returns null for bytes it cannot
								// decode, which leaves the image view empty.
								final Bitmap qrCodeBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
								((ImageView)findViewById(R.id.boarding_pass_image)).setImageBitmap(qrCodeBitmap);
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Builds a boarding pass record from a segment, saves it under bpID and returns it. For
	 * example, departure "Dallas"/DFW and arrival "Chicago"/ORD give the title "Dallas, DFW to
	 * Chicago, ORD"; if either city name is empty the title is just "DFW to ORD".
	 */
	public static CachedData.BoardingPassInfo storeBPInfo(final Context context, final FlightData.SegmentData segment, final String name, final FlightData flightData, final String bpID, final String groupNum, final boolean priorityAccess,
			final boolean exitRow, final String seatNum)
	{
		final String title;
		if (!Objects.isNullOrEmpty(segment.getDepart()) && !Objects.isNullOrEmpty(segment.getArrive()))
		{
			title = segment.getDepart() + ", " + segment.getDepartAirportCode() + " to " + segment.getArrive() + ", " + segment.getArriveAirportCode();
		}
		else
		{
			title = segment.getDepartAirportCode() + " to " + segment.getArriveAirportCode();
		}

		// The seat comes from seatNum if non-empty, else from the first checked-in traveler, else
		// stays "--".
		String seat = "--";
		if (!Objects.isNullOrEmpty(seatNum))
		{
			seat = seatNum;
		}
		else
		{
			final FlightData.CheckInInfo cci = segment.getCheckInInfo();
			if (cci != null && cci.getCheckInTravelers() != null && cci.getCheckInTravelers().size() > 0)
			{
				// the first checked-in traveler's seat is shown
				final FlightData.TravelerData currTrav = (FlightData.TravelerData)cci.getCheckInTravelers().get(0);
				seat = AAUtils.alt(currTrav.getSeat());
			}
		}

		final CachedData.BoardingPassInfo data = new CachedData.BoardingPassInfo();
		data.setName(name);
		data.setTitle(title);
		data.setFlight(segment.getFlight());
		data.setDepartAirportCode(segment.getDepartAirportCode());
		data.setArriveAirportCode(segment.getArriveAirportCode());
		data.setDepartDate(segment.getDepartDate());
		data.setBoardingTime(AAUtils.alt(segment.getBoardingTime()));
		data.setDepartTime(segment.getDepartTime());
		data.setSeat(seat);
		data.setGate(AAUtils.alt(segment.getDepartGate()));
		data.setPnr(flightData.getPnr());
		data.setPriorityAccess(priorityAccess);
		data.setGroupNum(groupNum);
		data.setExitRow(exitRow);
		data.setWifiAvailable(segment.isWifiAvailable());

		// Month and day come from the raw departure time in the default time zone; a departure in
		// March gives Calendar.MONTH 2, stored as month 3, which canRefresh needs to be positive.
		final Calendar eventTime = Calendar.getInstance();
		eventTime.setTime(segment.getRawDepartTime());
		data.setMonth(eventTime.get(Calendar.MONTH) + 1);
		data.setDay(eventTime.get(Calendar.DAY_OF_MONTH));

		data.save(context, bpID);
		return data;
	}

	/**
	 * Copies every displayed field from bpInfo into the views; it runs after each change to
	 * bpInfo.
	 */
	private void updateFields()
	{
		setText(R.id.boarding_pass_name, bpInfo.getName());
		setText(R.id.boarding_pass_orig_to_dest, bpInfo.getTitle());
		setText(R.id.boarding_pass_aa_flight, bpInfo.getFlight());
		setText(R.id.boarding_pass_date, bpInfo.getDepartDate());
		setText(R.id.boarding_pass_boarding_time, bpInfo.getBoardingTime());
		setText(R.id.boarding_pass_departs, bpInfo.getDepartTime());
		// The seat line is the R.string.seat text, a space and the seat, so an unknown seat shows
		// as that text followed by "--".
		setText(R.id.boarding_pass_seat, getResources().getString(R.string.seat) + " " + bpInfo.getSeat());
		setText(R.id.boarding_pass_gate, bpInfo.getGate());
		setText(R.id.boarding_pass_pnr_record, bpInfo.getPnr());

		final View group_access_view = findViewById(R.id.boarding_pass_access);
		// INVISIBLE rather than GONE keeps the badge's space in the layout.
		group_access_view.setVisibility((bpInfo.isPriorityAccess()) ? View.VISIBLE : View.INVISIBLE);

		final String groupNum = bpInfo.getGroupNum();
		// The color is only changed for a non-null group number; the text is still set just below
		// either way.
		if (groupNum != null)
		{
			final TextView txtGroupNum = (TextView)findViewById(R.id.boarding_pass_group_number);
			if (groupNum.equals(getResources().getString(R.string.boarding_pass_canceled)))
			{
				txtGroupNum.setTextColor(Color.RED);
			}
			else
			{
				txtGroupNum.setTextColor(Color.BLACK);
			}
		}

		setText(R.id.boarding_pass_group_number, bpInfo.getGroupNum());

		Button btnWifi = (Button) findViewById(R.id.wifi_info);
		if(btnWifi != null){
			btnWifi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(FlightBoardingPassActivity.this, WebViewActivity.class);
					intent.putExtra("com.aa.android.mobilelink", AAWebServiceClient.MobileLink.WIFI_TERMS_AND_CONDITIONS);
					startActivity(intent);
				}
			});
			
			// The Wi-Fi button is only made visible here and never hidden, so its starting
			// visibility comes from the layout.
			if (bpInfo.isWifiAvailable()) {
				btnWifi.setVisibility(View.VISIBLE);
			}
		}
		
	}
}
