/*
 * Shows one flight segment as a status card and keeps it current by repeating a flight search for
 * that flight on its scheduled departure date. The segment starts as the last search result held
 * by AAWebServiceClient; without one the activity finishes. Each successful refresh replaces
 * segment with a result for the same airports and refills the card through setupData. isStopped,
 * together with SleepReceiver.wasScreenOn, decides in onResume whether coming back to the screen
 * triggers another refresh.
 */
package com.aa.android.view;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.SleepReceiver;
import com.aa.android.view.widget.FlightCardFactory;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.FlightData;

import java.util.Calendar;
import java.util.List;

public class FlightStatusResultsActivity extends AbstractFlightCardActivity
{
	private FlightData.SegmentData segment;
	private boolean isStopped = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 
		setAnalyticsCategory("Flight Status Results");
		setContentView(R.layout.flight_status_results);
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

		segment = AAWebServiceClient.getLastFlightSearchResult();
		if (segment == null)
		{
			finish();
		}
		else
		{
			setupData();
			// A refresh runs right away, so the card shows freshly fetched data rather than only
			// the stored search result.
			doRefresh();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if (!SleepReceiver.wasScreenOn || isStopped)
		{
			// only refresh after the screen was off or the app was stopped
			refreshFlightCard();
		}
		// Cleared on every resume, so a single stop triggers only one refresh.
		isStopped = false;
	}

	@Override
	public void onStop()
	{
		super.onStop();
        // Marks the activity for a refresh on resume only when AAUtils.appLosingFocus reports true
        // for this stop.
        if (AAUtils.appLosingFocus(this))
		{
			isStopped = true;
		}
	}

	@Override
	protected boolean canRefresh()
	{
		return true;
	}

	@Override
	protected void doRefresh()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(segment.getRawDepartScheduledTime());
		// Calendar.MONTH counts from zero, so a January departure gives 0 + 1 = 1.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		
		final ProgressDialog spinner = showSpinner(R.string.refreshing);
		AAWebServiceClient.requestFlightSearch(this, segment.getFlight(), month, day, new AAWebServiceClient.ResponseListener<List<FlightData.SegmentData>>()
		{
			@Override
			public void onSuccess(List<FlightData.SegmentData> segmentList)
			{
				spinner.dismiss();
				// A null or empty list leaves the current card as it is.
				if (segmentList != null && segmentList.size() > 0)
				{
					// only take a result with the same origin and destination as the current segment
					for (FlightData.SegmentData s : segmentList)
					{
						if (Objects.equal(segment.getDepartAirportCode(), s.getDepartAirportCode()) && Objects.equal(segment.getArriveAirportCode(), s.getArriveAirportCode()))
						{
							segment = s;
							setupData();
							// Stops at the first match, so later segments with the same airports
							// are ignored; with no match the card is left unchanged.
							break;
						}
					}
				}
			}

			@Override
			public void onError(AAWebServiceClient.ErrorType errorType, String title, String message)
			{
				spinner.dismiss();
				// On error the card keeps its previous data and only the message is shown.
				Toast.makeText(FlightStatusResultsActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void setupData()
	{
		FlightCardFactory.fillData(this, findViewById(R.id.flight_card), null, segment, null, null, null, null, FlightCardFactory.Type.STATUS);
	}
	
	@Override
	protected void refreshFlightCard()
	{
		doRefresh();
	}

}
