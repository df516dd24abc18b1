/*
 * Lists the upgrade status of each flight segment that has an upgrade type. onCreate runs in a
 * fixed order: it finds the views, attaches the continue listener, loads the flight and builds
 * upgradeItems, then wraps that list in an adapter. The flight is saved under
 * "com.aa.android.flight", so a recreated activity rebuilds the same items.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.aa.android.R;
import com.aa.android.StringUtils;
import com.aa.android.view.widget.SegmentUpgradeItem;
import com.aa.android.view.widget.UpgradeItemAdapter;
import com.aa.android.webservices.reservation.FlightData;
import com.aa.android.webservices.reservation.SegmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class UpgradeStatusActivity extends BaseActivity {

	private ListView listView = null;
	private Button continueButton = null;
	private FlightData flight = null;
	/**
	 * buildUpgradeItems appends to this list, and initAdapter hands it to the adapter.
	 */
	private ArrayList<SegmentUpgradeItem> upgradeItems = new ArrayList<SegmentUpgradeItem>();
	ArrayList<SegmentData> requestedSegments = new ArrayList<SegmentData>();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_status);
		initViews();
		setupContinueButton();
		// This must run before initAdapter so the adapter is built over the filled item list.
		loadFlight(savedInstanceState);
		initAdapter();

	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("com.aa.android.flight", flight);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		continueButton = (Button) findViewById(R.id.continue_button);
	}

	private void setupContinueButton() {
		continueButton.setOnClickListener(new ContinueListener(this));
	}

	private void loadFlight(final Bundle savedInstanceState) {
		// Saved state takes precedence over the intent extras. Both use the same key.
		final Bundle extras = savedInstanceState == null ? getIntent()
				.getExtras() : savedInstanceState;
		flight = (FlightData) extras.getParcelable("com.aa.android.flight");
		buildUpgradeItems(flight);
	}

	private void initAdapter() {
		UpgradeItemAdapter itemAdapter = new UpgradeItemAdapter(this, upgradeItems);
		listView.setAdapter(itemAdapter);

	}

	private void buildUpgradeItems(final FlightData flight) {
		List<SegmentData> segments = flight.getSegments();

 		// The pattern gives the abbreviated weekday, abbreviated month, two-digit day and
 		// four-digit year in the default locale.
 		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd, yyyy");

		for (SegmentData segment : segments) {
			final String upgradeType = segment.getUpgradeType();
			// Segments whose upgrade type StringUtils.isEmpty reports as empty get no row.
			if (!StringUtils.isEmpty(upgradeType)) {
				final SegmentUpgradeItem upgradeItem = new SegmentUpgradeItem();
				// The title joins operator name, the localized "flight" word and the flight number
				// with single spaces.
				upgradeItem.setTitle(segment.getOperatorName() + " "
						+ this.getString(R.string.flight) + " "
						+ segment.getFlight());
				upgradeItem.setDepartText(this.getString(R.string.depart) + ": "
						+ sdf.format(segment.getRawDepartTime()));
				upgradeItem.setOriginDestination(segment.getOandD());
				// Each status shows its enum name, except None, which is shown as the localized
				// Not_Requested text.
				String status = segment.getUpgradeStatus().toString();
				if (segment.getUpgradeStatus().equals(SegmentData.UpgradeStatus.None)) {
					status = this.getString(R.string.Not_Requested);
				}
				upgradeItem.setStatus(status);
				upgradeItem.setUpgradeType(upgradeType);
				upgradeItems.add(upgradeItem);
				// Rows whose status is Requested also add their segment to requestedSegments.
				if (segment.getUpgradeStatus()
						.equals(SegmentData.UpgradeStatus.Requested)) {
					requestedSegments.add(segment);
				}
			}
		}
	}

	@Override
	protected boolean isNavigationDrawerEnabled() {
		return false;
	}
}
