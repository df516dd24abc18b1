/*
 * Shows the standby-upgrade screen for the reservation segments passed in the launching intent,
 * and closes at once if none arrive. onCreate unpacks the parcelable array, decodes the shared
 * logo and calls populateSegments. populateSegments merges consecutive upgrade-eligible segments
 * of one flight into a single row holding a check box, three text lines and the logo. It also
 * fills segmentIndexMap and segmentCount, which collectCheckedStates reads afterwards to turn the
 * check boxes back into a per-segment array, so it must run first. The confirm button's listener
 * is given the same segments layout.
 */
package com.aa.android.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.FontUtils;
import com.aa.android.webservices.reservation.SegmentData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightStandbyUpgradeActivity extends BaseActivity
{
	/**
	 * Filled only from the intent extras; it stays null when the intent has none, which makes
	 * onCreate finish.
	 */
	private List<SegmentData> segments;
	/**
	 * Decoded once in onCreate and set on the logo view of every row.
	 */
	private Bitmap logoBitmap;
	/**
	 * Key is the running count of eligible segments in list order; value is that segment's
	 * position in segments.
	 */
	private Map<Integer, Integer> segmentIndexMap = new HashMap<Integer, Integer>();
	/**
	 * Counts all segments, eligible or not, and sizes the array that collectCheckedStates returns.
	 */
	private int segmentCount;

	private final LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private final TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setAnalyticsCategory(R.string.gaa_category_FlightStandbyUpgrade);
		setContentLayout(R.layout.flight_standby_upgrade, true);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// Every element is cast to SegmentData below, so the array must hold only that type.
			Parcelable[] parcelables = bundle.getParcelableArray("com.aa.android.segments");
			segments = new ArrayList<SegmentData>();
			for (Parcelable segment : parcelables)
			{
				segments.add((SegmentData) segment);
			}
		}
		// An empty array also ends the activity before any view lookup, so the code after this
		// point always has at least one segment.
		if (segments == null || segments.size() == 0)
		{
			finish();
			return;
		}

		final ViewGroup segmentsLayout = (ViewGroup) findViewById(R.id.segments);

		logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aa_logo_small);

		populateSegments(segmentsLayout);

		final Button confirm = (Button) findViewById(R.id.standby_confirm);
		confirm.setEnabled(true);
		confirm.setOnClickListener(new StandbyConfirmClickListener(this, segmentsLayout));
	}

	@Override
	protected boolean isNavigationDrawerEnabled()
	{
		return false;
	}

	private void populateSegments(ViewGroup segmentsLayout)
	{

		String currentFlight = "";
		StringBuilder flightName = new StringBuilder();
		StringBuilder routeString = new StringBuilder();
		StringBuilder departString = new StringBuilder();

		segmentCount = segments.size();
		for (int i = 0, k = 0; i < segmentCount; i++)
		{
			SegmentData sd = segments.get(i);

			// only display eligible segments
			if (sd.isUpgradeEligibility())
			{
				// map for deselection, eligible segment index to segment index i
				segmentIndexMap.put(k++, i);
				// Consecutive eligible segments on the same flight extend the route. For example,
				// flight 100 DFW to ORD followed by ORD to LGA gives "DFW > ORD > LGA" in one row.
				// Ineligible segments leave currentFlight unchanged, so they do not split a group.
				if (currentFlight.equals(sd.getFlight()))
				{
					routeString.append(" > ");
					routeString.append(sd.getDestinationAirportCode());
				}
				else
				{
					// create view for block of segments on the same flight
					if (currentFlight.length() > 0)
					{
						// A group is written out only when a different flight begins, with a
						// divider after it, so no divider follows the last row.
						segmentsLayout.addView(createSegmentRow(segmentsLayout, flightName.toString(), departString
								.toString(), routeString.toString(), true));
						addDivider(segmentsLayout);
					}
					// and start on the new flight
					flightName = new StringBuilder();
					flightName.append(sd.getOperatorName()).append(getString(R.string.flight_w_2_spaces))
							.append(sd.getFlight());
					routeString = new StringBuilder();
					routeString.append(sd.getOriginAirportCode()).append(" > ").append(sd.getDestinationAirportCode());
					departString = new StringBuilder();
					departString.append(getString(R.string.departing_w_space)).append(sd.getDepartScheduledDate());

					currentFlight = sd.getFlight();
				}
			}
		}
		// add last flight
		if (currentFlight.length() > 0)
		{
			segmentsLayout.addView(createSegmentRow(segmentsLayout, flightName.toString(), departString.toString(),
					routeString.toString(), true));
		}
	}

	private CheckBox createCheckBox(ViewGroup segmentsLayout)
	{
		CheckBox checkBox = new CheckBox(this);
		CommonUtils.styleCheckBox(checkBox);
		return checkBox;
	}

	/**
	 * Walks the direct children and the children of any LinearLayout child in display order.
	 * TableRow is a LinearLayout, so this reaches the check box inside each row. A disabled box
	 * counts as unchecked.
	 */
	private boolean[] collectCheckedStates(ViewGroup segmentsLayout)
	{
		List<Boolean> checkArray = new ArrayList<Boolean>();
		// Collect the state of every check box in segmentsLayout
		for (int i = 0; i < segmentsLayout.getChildCount(); ++i)
		{
			if (segmentsLayout.getChildAt(i) instanceof CheckBox)
			{
				CheckBox checkBox = (CheckBox) segmentsLayout.getChildAt(i);
				checkArray.add(checkBox.isEnabled() && checkBox.isChecked());
			}
			else if (segmentsLayout.getChildAt(i) instanceof LinearLayout)
			{
				ViewGroup v = (ViewGroup) segmentsLayout.getChildAt(i);
				for (int j = 0; j < v.getChildCount(); ++j)
				{
					if (v.getChildAt(j) instanceof CheckBox)
					{
						CheckBox checkBox = (CheckBox) v.getChildAt(j);
						checkArray.add(checkBox.isEnabled() && checkBox.isChecked());
					}
				}
			}
		}
		// Entry i of the collected states lands at the segment position stored for eligible index
		// i; every other position stays false.
		boolean[] checked = new boolean[segmentCount];
		// each check box maps to an eligible segment
		for (int i = 0; i < checkArray.size(); ++i)
		{
			checked[segmentIndexMap.get(i)] = checkArray.get(i);
		}
		return checked;
	}

	private void addDivider(ViewGroup segmentsLayout)
	{
		View divider = new View(this);
		divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
		// The divider spans the full width and is 2 pixels high.
		segmentsLayout.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
	}

	private TableRow createSegmentRow(ViewGroup segmentsLayout, String flightName, String departString,
			String routeString, boolean checked)
	{

		TableRow tableRow = new TableRow(this);
		
		tableRow.setOrientation(TableRow.HORIZONTAL);
		tableRow.setLayoutParams(rowLayoutParams);

		CheckBox checkBox = createCheckBox(segmentsLayout);
		// Enabled and checked follow the same flag, so with the true passed in here every row
		// starts ticked and usable.
		checkBox.setEnabled(checked);
		checkBox.setChecked(checked);
		tableRow.addView(checkBox);

		LinearLayout textRows = new LinearLayout(this);
		textRows.setOrientation(LinearLayout.VERTICAL);

		final int navy = getResources().getColor(R.color.navy_blue);
		textRows.addView(createTextView(flightName, navy));
		textRows.addView(createTextView(departString, navy));
		textRows.addView(createTextView(routeString, navy));

		tableRow.addView(textRows);

		ImageView logo = new ImageView(this);
		// These padding values are in pixels.
		logo.setPadding(20, 20, 0, 0);
		logo.setImageBitmap(logoBitmap);
		tableRow.addView(logo);

		return tableRow;
	}

	private TextView createTextView(String text, int textColor)
	{
		final Typeface typeface = FontUtils.getTypeface(getApplicationContext());

		TextView textView = new TextView(this);
		// This overload reads 12 as scaled pixels.
		textView.setTextSize(12);
		textView.setTextColor(textColor);
		textView.setPadding(10, 0, 10, 0);
		textView.setLayoutParams(textLayoutParams);
		textView.setText(text);
		textView.setTypeface(typeface);

		return textView;
	}

}
