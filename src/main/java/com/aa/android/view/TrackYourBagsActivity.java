/*
 * Shows the tracking history of each checked bag on one reservation. onCreate reads the FlightData
 * extra, and initialize works out the first and last bag-tagged segments, the destination airport
 * code and a hyphen-joined bag tag string. Any cached BaggageInfoList for the PNR is then sorted
 * and drawn at once. onResume and doRefresh ask BagTrackApi for fresh data using the PNR,
 * destination code and tags. A successful reply replaces the list, re-sorts it, redraws it, sends
 * analytics and caches it under the same key. Each bag is a CheckableEntryView that onClick
 * toggles between checked and unchecked, swapping its indicator icon.
 */
package com.aa.android.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.BagScanPoint;
import com.aa.android.model.reservation.BaggageInfo;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.model.util.SegmentList;
import com.aa.android.network.api.BagTrackApi;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DateTimeUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.view.widget.CheckableEntryView;
import com.aa.android.view.widget.textview.AACheckedTextView;
import com.aa.android.view.widget.textview.AATextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class implements "Track your bags" screen. It gives information for each bag tagged for a
 * passenger in the current slice for a flight they have reservations on.
 */
public class TrackYourBagsActivity extends AActivity implements View.OnClickListener {
    private static final String TAG = TrackYourBagsActivity.class.getSimpleName();
    /**
     * Pattern for the trip date header, applied to the first segment's best departure date.
     */
    private static final String DATE_FORMAT = "EEEE, MMMM d, YYYY";
    /**
     * Time-of-day pattern for each scan row, for example "3:05 PM".
     */
    private static final String SCAN_TIME_FORMAT = "h:mm a";
    /**
     * Short month-and-day pattern shown beside each scan time.
     */
    private static final String SCAN_DATE_FORMAT = "MMM d";

    /**
     * Null until the cache or a response fills it. sortByBagTags sorts it in place, so it must
     * hold a modifiable list.
     */
    private List<BaggageInfo> mBaggageInfoList = null;
    private FlightData mReservation = null;
    /**
     * Segments matched to the first and last check-in entries that carry bag tags; both stay null
     * when no entry has tags or no segment matches.
     */
    private SegmentData mFirstSegmentOfSlice = null;
    private SegmentData mLastSegmentOfSlice = null;
    /**
     * Taken from the last segment. It stays null when there is none, and is still passed to every
     * BagTrackApi call.
     */
    private String mDestinationAirportCode = null;
    /**
     * Unique bag tags joined with "-", or an empty string when there are none; sent with every
     * tracking request.
     */
    private String mBagTagIds = null;

    /**
     * One view per bag, in display order, rebuilt on every redraw.
     */
    private List<CheckableEntryView> mEntryViews;

    @Bind(R.id.bag_tags_entries)
    LinearLayout mBagTagEntries;
    @Bind(R.id.no_scan_data)
    AATextView mNoScanDataText;

    /**
     * Filled once in initialize. A segment that matches several bag-tagged check-in entries is
     * added once per match. Used only for the analytics slice string.
     */
    private SegmentList mActiveSliceInfoList = new SegmentList();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.track_your_bags_screen);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            mReservation =
                    getIntent().getExtras().getParcelable(
                            "com.aa.android.flight_data");
        } else {
            Toast.makeText(this, "Error showing baggage information", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Missing extras also end here, because mReservation stays null. Calling finish does not
        // stop this method, so the return keeps initialize and the cache read from using a null
        // reservation.
        if (mReservation == null) {
            Toast.makeText(this, "Reservation data is empty", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mLastUpdatedLabel = (TextView) ButterKnife.findById(this, R.id.last_updated);
        // Must run before any request, because it sets mDestinationAirportCode and mBagTagIds,
        // which the requests send.
        initialize();

        // Shows the last successful result for this PNR straight away, before the network reply.
        // The value may be null, which both following calls handle.
        mBaggageInfoList = AACacheManager.get(BaggageInfoList.class, BagTrackApi.getCacheKey(mReservation.getPnr()));
        sortByBagTags();
        updateBagTags();
    }

    @Override
    protected void doRefresh() {
        // Uses refresh rather than get, and shows progress like the onResume request.
        BagTrackApi.refresh(mSpicy, mReservation.getPnr(), mDestinationAirportCode, mBagTagIds, new BagTrackResponseListener(true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen always asks again with the values
        // initialize computed.
        BagTrackApi.get(mSpicy, mReservation.getPnr(), mDestinationAirportCode, mBagTagIds, new BagTrackResponseListener(true));
    }

    @Override
    protected boolean isUsingLastUpdatedLabel() {
        return true;
    }

    @Override
    protected String getLastUpdatedCacheKey() {
        // The same key under which responses are stored and read, so the last-updated label tracks
        // that cache entry.
        return BagTrackApi.getCacheKey(mReservation.getPnr());
    }

    @Override
    protected Class<?> getLastUpdatedDataClass() {
        return BaggageInfoList.class;
    }

    /**
     * Create bag tags request string.
     */
    private void createBagTagsRequestData() {
        // Gathers every traveler's bag tags across all check-in entries into a HashSet, which
        // drops duplicates, then joins them. For example, tags 111, 222 and 111 give "111-222" or
        // "222-111", since HashSet order is unspecified.
        String bagTagRequestData = "";
        List<CheckInInfo> checkInData = mReservation.getCheckInData();
        if (checkInData != null) {
            Set<String> pnrSet = new HashSet<String>();
            for (CheckInInfo ci : checkInData) {
                List<TravelerData> travelerList = ci.getCheckInTravelers();
                if (travelerList != null) {
                    for (TravelerData td : travelerList) {
                        List<String> bagTagList = td.getBagTags();
                        if (bagTagList != null) {
                            pnrSet.addAll(bagTagList);
                        }
                    }
                }
            }
            Iterator<String> itr = pnrSet.iterator();
            while (itr.hasNext()) {
                String pnr = itr.next();
                // A hyphen goes only before the second and later tags, so the result never starts
                // or ends with one.
                if (bagTagRequestData.length() != 0) {
                    bagTagRequestData += "-";
                }
                bagTagRequestData += pnr;
            }
        }
        // Left as an empty string when there is no check-in data or no traveler has tags.
        mBagTagIds = bagTagRequestData;
    }

    /**
     * Make initializations.
     */
    private void initialize() {
        // Opens the track-bags mobile link in a browser with napp=trackbags appended. If the link
        // or its value is missing, it shows an error dialog instead.
        AATextView btnTrackYourBag = (AATextView) ButterKnife.findById(this, R.id.btn_track_your_bag);
        btnTrackYourBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                MobileLinkHolder link = TrackYourBagsActivity.this.getMobileLinkHolder(MobileLink.TRACK_YOUR_BAGS);
                if (link != null && link.getStringValue() != null) {
                    Uri url = Uri.parse(link.getStringValue());
                    // appendQueryParameter adds to any query the link already has rather than
                    // replacing it.
                    url = url.buildUpon().appendQueryParameter("napp", "trackbags").build();
                    Intent launchBrowserIntent = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(launchBrowserIntent);
                } else {
                    AAError error = new AAError(TrackYourBagsActivity.this.getString(R.string.error_accessing_mobile_site));
                    showDialog(error.getTitle(), error.getMessage());
                }
            }
        });

        List<CheckInInfo> checkInData = mReservation.getCheckInData();
        if (checkInData == null) {
        } else {
            // Keeps, in order, each check-in entry in which at least one traveler has a non-empty
            // bag tag list.
            List<CheckInInfo> infos = new ArrayList<CheckInInfo>();
            for (CheckInInfo ci : checkInData) {
                List<TravelerData> travelerList = ci.getCheckInTravelers();
                if (travelerList != null) {
                    for (TravelerData td : travelerList) {
                        List<String> bagTagList = td.getBagTags();
                        if (bagTagList != null && bagTagList.size() > 0) {
                            infos.add(ci);
                            // Leaves the traveler loop so an entry with several tagged travelers
                            // is added only once.
                            break;
                        }
                    }
                }
            }

            int size = infos.size();
            if (size > 0) {
                // The first and last tagged entries mark the start and end of the slice; with one
                // entry, both are the same.
                CheckInInfo firstCI = infos.get(0);
                CheckInInfo lastCI = infos.get(size - 1);

                List<SegmentData> slices = mReservation.getSegments();
                // get origin and destination cities
                if (slices != null && slices.size() > 0) {
                    // The loop does not stop at a match, so when several segments match, the last
                    // one found wins for each field.
                    for (SegmentData sliceInfo : slices) {
                        if (sliceInfo.matches(firstCI)) {
                            mFirstSegmentOfSlice = sliceInfo;
                        }
                        if (sliceInfo.matches(lastCI)) {
                            mLastSegmentOfSlice = sliceInfo;
                        }
                    }
                }
                // get active slices
                for (CheckInInfo ci : infos) {
                    if (slices != null && slices.size() > 0) {
                        for (SegmentData sliceInfo : slices) {
                            if (sliceInfo.matches(ci)) {
                                mActiveSliceInfoList.add(sliceInfo);
                            }
                        }
                    }
                }
            }
        }

        // Without a first segment, the header and date keep whatever text the layout gives them.
        if (mFirstSegmentOfSlice != null) {
            TextView header = (TextView) findViewById(R.id.trip_header);
            header.setText(String.format(getString(R.string.track_your_bags_header),
                    mFirstSegmentOfSlice.getOriginCity()));
            TextView date = (TextView) findViewById(R.id.trip_date);
            String dateTxt = DateTimeUtils.formatDate(mFirstSegmentOfSlice.getBestDepartureDate(),
                    DATE_FORMAT);
            date.setText(dateTxt);
        }
        if (mLastSegmentOfSlice != null) {
            mDestinationAirportCode = mLastSegmentOfSlice.getDestinationAirportCode();
        }
        createBagTagsRequestData();
    }

    /**
     * Update bag tag entries on screen when data is available from backend.
     */
    private void updateBagTags() {
        // Consumes every touch on an entry's expanded area, so taps on the scan details stay there
        // instead of reaching the entry's click toggle.
        View.OnTouchListener entryTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return true;
            }
        };

        // A null or empty list hides the entries container and shows the shared no-scan-data
        // message instead.
        if (mBaggageInfoList != null && mBaggageInfoList.size() > 0) {
            int size = mBaggageInfoList.size();
            // Clears the earlier drawing so a redraw after a response replaces the entries instead
            // of adding to them.
            mBagTagEntries.removeAllViews();
            mEntryViews = new ArrayList<CheckableEntryView>(size);

            for (int i = 0; i < size; i++) {
                BaggageInfo baggageInfo = mBaggageInfoList.get(i);
                CheckableEntryView entryView = (CheckableEntryView) LayoutInflater.from(this)
                        .inflate(R.layout.track_your_bags_entry, mBagTagEntries, false);
                // Clicks go to this activity's onClick, which toggles the entry.
                entryView.setOnClickListener(this);
                AACheckedTextView tv = ButterKnife.findById(entryView, R.id.bag_tag);
                tv.setText(getString(R.string.bag_tag_number) + baggageInfo.getBagTag());
                // Every entry starts with the expanded indicator, which onClick shows for the
                // unchecked state.
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.expanded_indicator, 0, 0, 0);
                AATextView status = (AATextView) ButterKnife.findById(entryView, R.id.bag_status);
                status.setText("    " + baggageInfo.getLatestBagStatus());
                View ev = ButterKnife.findById(entryView, R.id.expanded_view);
                ev.setOnTouchListener(entryTouchListener);
                AATextView arrivedHeader = (AATextView) ButterKnife.findById(entryView, R.id.arrived_header);
                AATextView noScanDataTv = (AATextView) ButterKnife.findById(entryView, R.id.no_scan_data_text);
                // Holds this bag's scan rows. It is newly inflated for each entry, so it needs no
                // clearing.
                LinearLayout ll = (LinearLayout) ButterKnife.findById(entryView, R.id.bag_status_layout);
                List<BagScanPoint> scanData = baggageInfo.getBaggageScans();

                if (scanData != null && scanData.size() > 0) {
                    int scanSize = scanData.size();
                    BagScanPoint firstBSP = scanData.get(0);
                    // Only the first scan decides the arrival header: ONHAND uses the baggage
                    // service office text and CLAIMSCAN the baggage claim text, both naming the
                    // destination city.
                    if (firstBSP.getScanType() == BagScanPoint.ScanType.ONHAND
                            || firstBSP.getScanType() == BagScanPoint.ScanType.CLAIMSCAN) {
                        // The header needs the destination city, so it is hidden when no last
                        // segment was found.
                        if (mLastSegmentOfSlice != null) {
                            arrivedHeader
                                    .setText(firstBSP.getScanType() == BagScanPoint.ScanType.ONHAND ? String
                                            .format(getString(R.string.baggage_service_office_arrived_header),
                                                    mLastSegmentOfSlice.getDestinationCity()) : String
                                            .format(getString(R.string.baggage_claim_arrived_header),
                                                    mLastSegmentOfSlice.getDestinationCity()));

                            arrivedHeader.setVisibility(View.VISIBLE);
                        } else {
                            arrivedHeader.setVisibility(View.GONE);
                        }
                    } else {
                        arrivedHeader.setVisibility(View.GONE);
                    }

                    // One row per scan, in the order the list gives.
                    for (int j = 0; j < scanSize; j++) {
                        BagScanPoint bsp = scanData.get(j);
                        View scanRow = LayoutInflater.from(this).inflate(
                                R.layout.track_your_bags_status_row, ll, false);
                        TextView scanCode = (TextView) ButterKnife.findById(scanRow,
                                R.id.scan_airport_code);
                        ImageView ticCon = (ImageView) ButterKnife.findById(scanRow,
                                R.id.connection_image);
                        TextView scanTime = (TextView) ButterKnife.findById(scanRow,
                                R.id.bag_scan_time);
                        TextView sacnDate = (TextView) ButterKnife.findById(scanRow,
                                R.id.bag_scan_date);
                        TextView scanStatus = (TextView) ButterKnife.findById(scanRow,
                                R.id.bag_scan_status);
                        TextView fltDetails = (TextView) ButterKnife.findById(scanRow,
                                R.id.flight_details);

                        // These scan types show no flight; any other type shows airline code and
                        // flight number, for example "XX" and 123 give "XX 123".
                        if (bsp.getScanType() == BagScanPoint.ScanType.CHECKIN
                                || bsp.getScanType() == BagScanPoint.ScanType.FWDSCAN
                                || bsp.getScanType() == BagScanPoint.ScanType.ONHAND
                                || bsp.getScanType() == BagScanPoint.ScanType.BSOINCORRECTCITY) {
                            fltDetails.setText("");
                        } else {
                            fltDetails.setText(bsp.getAirlineCode() + " " + bsp.getFlightNumber());
                        }
                        // Picks the connector graphic by position: a single scan gets a dot, index
                        // 0 gets the end piece, the last index gets the start piece and the rest
                        // get joints. For example, three scans give end, joint, start.
                        if (j == 0) {
                            if (scanSize == 1) {
                                ticCon.setImageDrawable(getResources().getDrawable(
                                        R.drawable.track_bags_dot));
                            } else {
                                ticCon.setImageDrawable(getResources().getDrawable(
                                        R.drawable.track_bags_end));
                            }
                        } else if (j == scanSize - 1) {
                            ticCon.setImageDrawable(getResources().getDrawable(
                                    R.drawable.track_bags_start));
                        } else {
                            ticCon.setImageDrawable(getResources().getDrawable(
                                    R.drawable.track_bags_joint));
                        }
                        scanCode.setText(bsp.getScanCity());
                        DateWrapper date = bsp.getScanTime();
                        scanTime.setText(DateTimeUtils.formatDate(date, SCAN_TIME_FORMAT));
                        sacnDate.setText(DateTimeUtils.formatDate(date, SCAN_DATE_FORMAT));
                        // The status column shows the scan type's code.
                        scanStatus.setText(bsp.getScanType().getScanTypeCode());
                        ll.addView(scanRow);
                    }
                    // A bag with scans hides its own no-data text; a bag without scans shows that
                    // text and hides both the rows and the arrival header.
                    noScanDataTv.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                } else {
                    noScanDataTv.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);
                    arrivedHeader.setVisibility(View.GONE);
                }

                mBagTagEntries.addView(entryView);
                // Adds a 1-pixel divider between entries but not after the last, so three bags get
                // two dividers; container children therefore alternate entries and dividers.
                if (i < size - 1) {
                    View line = new View(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    line.setLayoutParams(params);
                    line.setBackgroundColor(getResources().getColor(R.color.divider_color));
                    mBagTagEntries.addView(line);
                }

                mEntryViews.add(entryView);
            }
            // At least one bag exists here, so the shared no-data message is hidden even if single
            // bags have no scans.
            mNoScanDataText.setVisibility(View.GONE);
            mBagTagEntries.setVisibility(View.VISIBLE);
        } else {
            mBagTagEntries.setVisibility(View.GONE);
            mNoScanDataText.setVisibility(View.VISIBLE);
        }
    }

    private void sendBagTrackAnalytics() {
        Map<String, Object> analyticsContextData = new HashMap<>();
        if (mBaggageInfoList != null && mBaggageInfoList.size() > 0) {
            // The bag count is 0 when the list is null or empty.
            analyticsContextData.put("amr.num_bags", mBaggageInfoList.size());
        } else {
            analyticsContextData.put("amr.num_bags", 0);
        }
        StringBuffer flightString = new StringBuffer();
        // Builds "ORIGIN-DEST|" for each active segment, for example "O1-D1|O2-D2|".
        for (SegmentData slice : mActiveSliceInfoList) {
            flightString.append(slice.getOriginAirportCode()).append("-").append(slice.getDestinationAirportCode()).append("|");
        }
        // Drops the final "|". The slice key is left out when there are no active segments.
        if (flightString.length() > 0) {
            analyticsContextData.put("amr.flight_card_slice",
                    flightString.substring(0, flightString.length() - 1));
        }
        AAnalytics.trackState(this, R.string.screen_track_your_bags, analyticsContextData);
    }

    @Override
    public void onClick(final View v) {
        // The cast holds because this listener is attached only to CheckableEntryView entries in
        // updateBagTags.
        CheckableEntryView e = (CheckableEntryView) v;
        boolean isChecked = !e.isChecked();
        e.setChecked(isChecked);
        AACheckedTextView tv = ButterKnife.findById(v, R.id.bag_tag);
        // The checked state shows the collapsed indicator and the unchecked state the expanded
        // one, the reverse of the initial icon set in updateBagTags.
        if (isChecked) {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.collapsed_indicator, 0, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.expanded_indicator, 0, 0, 0);
        }
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * Handles both get and refresh replies; both callers pass true to show progress.
     */
    private class BagTrackResponseListener extends
            AASpicyActivity.DefaultRequestListener<BaggageInfoList> {
        public BagTrackResponseListener() {
            super();
        }

        public BagTrackResponseListener(boolean showProgress) {
            super(showProgress);
        }

        @Override
        protected void onLoginRequired(final AAError error) {
            // After login, the request is run again through doRefresh.
            showLoginDialog(new Runnable() {
                @Override
                public void run() {
                    doRefresh();
                }
            });
        }

        @Override
        protected void onAARequestFailure(final AAError error) {
            showDialog(error);
            DebugLog.e(TAG, "Got error!!!");
        }

        @Override
        protected void onAARequestSuccess(final BaggageInfoList success) {
            // The list is sorted in place, so the object cached below is the same sorted list that
            // was drawn.
            mBaggageInfoList = success;
            sortByBagTags();
            updateBagTags();
            DebugLog.d(TAG, "its successful!!");
            sendBagTrackAnalytics();
            AACacheManager.put(success, BagTrackApi.getCacheKey(mReservation.getPnr()));
        }
    }

    /**
     * Sorts the current list in place by bag tag string, ascending and character by character, so
     * "10" comes before "9". A null list is left alone.
     */
    private void sortByBagTags() {
        if (mBaggageInfoList != null) {
            Collections.sort(mBaggageInfoList, new Comparator<BaggageInfo>() {
                @Override
                public int compare(BaggageInfo lhs, BaggageInfo rhs) {
                    return lhs.getBagTag().compareTo(rhs.getBagTag());
                }
            });
        }
    }
}
