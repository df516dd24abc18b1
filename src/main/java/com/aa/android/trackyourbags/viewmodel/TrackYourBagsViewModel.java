package com.aa.android.trackyourbags.viewmodel;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.reservation.BagScanPoint;
import com.aa.android.model.reservation.BaggageInfo;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.SegmentList;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.trackyourbags.R;
import com.aa.android.trackyourbags.network.api.BagTrackApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ViewModel used for track your bags screen.
 */
public class TrackYourBagsViewModel extends ViewModel {

    private static final String TAG = "TrackYourBagsViewModel";
    private static final String SCAN_DATE_FORMAT = "MMM d";
    private static final String SCAN_TIME_FORMAT = "h:mm a";
    private static final String DATE_FORMAT = "EEEE, MMMM d, YYYY";
    private String recordLocator = "";
    private String fname = "";
    private String lname = "";
    private BagTrackApi bagTrackApi = new BagTrackApi();
    private BaggageInfoList mBaggageInfoList = null;
    private FlightData mReservation = null;
    private SegmentData mFirstSegmentOfSlice = null;
    private SegmentData mLastSegmentOfSlice = null;
    private String mDestinationAirportCode = null;
    private String mTravelDate;
    private String mOriginAirportCode;
    private String mBagTagIds = null;
    private String mBagsDelayedPhone;
    private SegmentList mActiveSliceInfoList = new SegmentList();

    /**
     * Pass the extras bundle where it holds reservation data.
     *
     * @param extras bundle holding the flight data, record locator and traveler names.
     */
    public void parseExtras(Bundle extras) {
        // A null bundle leaves every field at its default, so setupReservation then returns false.
        if (extras != null) {
            mReservation = extras.getParcelable("com.aa.android.flight_data");
            recordLocator = extras.getString("com.aa.android.recordLocator", "");
            fname = extras.getString("com.aa.android.firstName");
            lname = extras.getString("com.aa.android.lastName");
        }
    }

    /**
     * This method will set up the reservation associating with the record locator.
     *
     * @return true if we have a reservation or a record locator to look it up from the cache, elsewise false.
     */
    public boolean setupReservation() {
        if (mReservation == null) {
            if (recordLocator.length() > 0) {
                // Returns true once the lookup runs, even if the cache has no matching
                // reservation, so mReservation can still be null after a true result.
                mReservation = ReservationManager.getInstance().getFlightDataFromCache(recordLocator, fname, lname);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Set up the slice info list of the active trip.
     */
    public void setupActiveSliceInfoList() {

        // Flight must have one or more bags to be considered for Bag Tracking
        List<CheckInInfo> checkIns = mReservation.getCheckInData();
        // mReservation must be non-null here. A slice counts only if at least one traveler has a
        // non-empty bag tag list, and slices keep the order of getCheckInData().
        List<CheckInInfo> sliceInfoList = new ArrayList<>();
        if (checkIns != null) {
            for (CheckInInfo checkInInfo : checkIns) {
                boolean sliceHasBaggage = false;
                List<TravelerData> travelers = checkInInfo.getCheckInTravelers();
                if (travelers != null) {
                    for (TravelerData traveler : travelers) {
                        List<String> bagTags = traveler.getBagTags();
                        if (bagTags != null && bagTags.size() > 0) {
                            sliceHasBaggage = true;
                            break;
                        }
                    }
                }
                if (sliceHasBaggage) {
                    sliceInfoList.add(checkInInfo);
                }
            }

            // determine if trip has at least 1 slice with bags
            int numSlices = sliceInfoList.size();
            // If no slice carries bags, both segment fields stay null and the active list stays
            // empty. The hasFirstSegmentOfSlice and hasLastSegmentOfSlice checks report exactly
            // that.
            if (numSlices > 0) {
                CheckInInfo checkInFirst = sliceInfoList.get(0);   // First slice with bags
                CheckInInfo checkInLast = sliceInfoList.get(numSlices - 1);  // Last slice with bags
                List<SegmentData> segments = mReservation.getSegments();
                if (segments != null && segments.size() > 0) {
                    // When only one slice has bags, the same segment becomes both first and last.
                    // If several segments match a slice, the first slice keeps the earliest one
                    // in the list and the last slice keeps the latest one.
                    for (SegmentData segmentData : segments) {
                        if (mFirstSegmentOfSlice == null && segmentData.matches(checkInFirst)) {
                            mFirstSegmentOfSlice = segmentData;
                        }
                        if (segmentData.matches(checkInLast)) {
                            mLastSegmentOfSlice = segmentData;
                        }
                    }
                }
                // create an active slice info list to put it into flight info card later
                for (final CheckInInfo checkInInfo : sliceInfoList) {
                    if (segments != null && segments.size() > 0) {
                        for (SegmentData segmentData : segments) {
                            if (segmentData.matches(checkInInfo)) {
                                mActiveSliceInfoList.add(segmentData);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method will return true if the slice have first segment.
     *
     * @return true if the slice have first segment.
     */
    public boolean hasFirstSegmentOfSlice() {
        return mFirstSegmentOfSlice != null;
    }

    /**
     * This method will return true if the slice have last segment.
     *
     * @return true if the slice have last segment.
     */
    public boolean hasLastSegmentOfSlice() {
        return mLastSegmentOfSlice != null;
    }

    /**
     * This method will return the trip header text based on the originCity.
     *
     * @return trip header text
     */
    public String getTripHeaderText() {
        // Call only when hasFirstSegmentOfSlice() is true, because the segment is dereferenced
        // directly.
        return AALibUtils.get().getString(R.string.track_your_bags_header, mFirstSegmentOfSlice.getOriginCity());
    }

    /**
     * This method will return the trip date text based on the best departure date of the slice.
     * Format of the string will be "EEEE, MMMM d, YYYY".
     *
     * @return trip date text.
     */
    public String getTripDateText() {
        return AADateTimeUtils.formatDate(mFirstSegmentOfSlice.getBestDepartureDate(), DATE_FORMAT);
    }

    /**
     * This method will return arrived header text corresponding to scan point. For ON_HAND the
     * Baggage Service Office text is used, for others the Baggage Claim text is used.
     *
     * @param scanPoint scan point.
     * @return the arrived header text base on last segment of the slice.
     */
    public String getArrivedHeaderText(BagScanPoint scanPoint) {
        // Needs a last segment, as reported by hasLastSegmentOfSlice().
        String arrivedText;
        if (scanPoint.getScanType() == BagScanPoint.ScanType.ON_HAND) {
            arrivedText =  AALibUtils.get()
                    .getString(R.string.baggage_service_office_arrived_header, mLastSegmentOfSlice.getDestinationCity());
        } else {
            arrivedText = AALibUtils.get()
                    .getString(R.string.baggage_claim_arrived_header, mLastSegmentOfSlice.getDestinationCity());
        }
        return arrivedText;
    }

    /**
     * Initialize the screen header information used for the bag track request.
     */
    public void initializeScreenHeaderInfo() {
        // Only the last segment is checked, but the first segment is also read, so it must be set
        // too. With no bagged slice, the three fields stay null and bagTrack sends them as null.
        if (hasLastSegmentOfSlice()) {
            mDestinationAirportCode = mLastSegmentOfSlice.getDestinationAirportCode();
            // The request date uses a year-month-day form, not DATE_FORMAT.
            mTravelDate = AADateTimeUtils.formattedDateForYMD(mFirstSegmentOfSlice.getBestDepartureDate().toDate());
            mOriginAirportCode = mFirstSegmentOfSlice.getOriginAirportCode();
        }
    }

    /**
     * Send analytics information of track your bags, ex. number of bags, flight card slice.
     */
    public void sendBagTrackAnalytics() {
        // Number of bags
        Map<String, Object> params = new HashMap();
        if (mBaggageInfoList != null && mBaggageInfoList.getBagsData() != null
                && mBaggageInfoList.getBagsData().size() > 0) {
            params.put("amr.num_bags", mBaggageInfoList.getBagsData().size());
        } else {
            // A null list and an empty list both report 0 bags.
            params.put("amr.num_bags", 0);
        }

        // Flight card slice information
        StringBuffer flightCardSlice = new StringBuffer();
        // Each active segment becomes ORIGIN-DEST followed by a pipe. For example, two segments
        // give DFW-ORD|ORD-LGA|.
        for (final SegmentData segmentData : mActiveSliceInfoList) {
            flightCardSlice.append(segmentData.getOriginAirportCode())
                    .append("-").append(segmentData.getDestinationAirportCode()).append("|");
        }
        // Drops the trailing pipe, giving DFW-ORD|ORD-LGA. With no active segments the key is left
        // out entirely.
        if (flightCardSlice.length() > 0) {
            params.put("amr.flight_card_slice", flightCardSlice.substring(0, flightCardSlice.length() - 1));
        }
        AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_track_your_bags, params);
    }

    /**
     * This method return cache key to use for this screen. And this key will be used to retrieve
     * last updated value from this screen.
     *
     * @return corresponding to the PNR within the reservation.
     */
    public String getLastUpdatedCacheKey() {
        // Must stay the same key that setupBaggageInfoList reads, so the last-updated value
        // belongs to the cached bag list.
        return BagTrackApi.getCacheKey(mReservation.getPnr());
    }

    /**
     * Set up baggage information list.
     */
    public void setupBaggageInfoList() {
        // Null when nothing is cached for this PNR. hasBaggageInfoList() reports that case.
        mBaggageInfoList = AACacheManager.get(BaggageInfoList.class, BagTrackApi.getCacheKey(mReservation.getPnr()));
    }

    /**
     * This method will call the bag track api to start tracking according to the bag tag ids.
     *
     * @param taskFragment listener receiving the bag track result.
     */
    public void bagTrack(final RxRequestListener<BaggageInfoList> taskFragment) {
        // Run createBagTagsRequestData() and initializeScreenHeaderInfo() first. Until then the
        // tag ids, travel date and airport codes are null.
        bagTrackApi.getSyncedRequest(mReservation.getPnr(), mDestinationAirportCode, mBagTagIds, mTravelDate, mOriginAirportCode, taskFragment);
    }

    /**
     * This method will return number of bag tags, in the case when {@code mBaggageInfoList} is
     * null or {@code mBaggageInfoList#getBagsData()} is null, method will return 0.
     *
     * @return number of bags.
     */
    public int getNumBagTags() {
        int numOfBagTags = 0;
        if (mBaggageInfoList != null && mBaggageInfoList.getBagsData() != null) {
            numOfBagTags = mBaggageInfoList.getBagsData().size();
        }
        return  numOfBagTags;
    }

    /**
     * This method will return bag scan time text corresponding to the bag scan point. Format of
     * the text will be &quot;h:mm a&quot;, &quot;3:10 PM&quot; according to the bag scan time.
     *
     * @param scanPoint scan point.
     * @return bag scan time text.
     */
    public String getBagScanTime(BagScanPoint scanPoint) {
        return AADateTimeUtils.formatDate(scanPoint.getScanTime(), SCAN_TIME_FORMAT);
    }

    /**
     * This method will return bag scan date text corresponding to the bag scan point. Format of
     * the text will be &quot;MMM d&quot;, &quot;Aug 16&quot; according to the bag scan time.
     *
     * @param scanPoint scan point.
     * @return bag scan date text.
     */
    public String getBagScanDate(BagScanPoint scanPoint) {
        return AADateTimeUtils.formatDate(scanPoint.getScanTime(), SCAN_DATE_FORMAT);
    }

    /**
     * This method will sort bag tags lexicographically.
     */
    public void sortByBagTags() {
        // Sorts the held list in place, so the positions used by getBaggageInfo change. Every bag
        // must have a non-null tag.
        if (mBaggageInfoList != null && mBaggageInfoList.getBagsData() != null) {
            final List<BaggageInfo> bagsData = mBaggageInfoList.getBagsData();
            Collections.sort(bagsData, new Comparator<BaggageInfo>() {
                @Override
                public int compare(BaggageInfo lhs, BaggageInfo rhs) {
                    return lhs.getBagTag().compareTo(rhs.getBagTag());
                }
            });
        }
    }

    /**
     * This method will return if we shall display incident id in the screen, in the cases when
     * {@code mBaggageInfoList} is null or {@code mBaggageInfoList#getIncidentId()} is null,
     * method will return false.
     *
     * @return true if incident id should show up, elsewise false.
     */
    public boolean hasIncidentId() {
        // True for an empty id as well. hasNonEmptyIncidentId() excludes that case.
        return mBaggageInfoList != null && mBaggageInfoList.getIncidentId() != null;
    }

    /**
     * Get the bag incident id text to display in the screen.
     *
     * @return bag incident id text.
     */
    public String getBagIncidentIdText() {
        return AALibUtils.get().getString(R.string.track_your_bags_file_number, mBaggageInfoList.getIncidentId());
    }

    /**
     * This method will return if we have baggage data.
     *
     * @return true if we have baggage data list, elsewise false.
     */
    public boolean hasBaggageInfoList() {
        return mBaggageInfoList != null;
    }

    /**
     * This method will return delayed bags information text built from the delayed bags count
     * and the total number of bags.
     *
     * @return delayed bags information text.
     */
    public String getDelayedBagsText() {
        // Requires a non-null list with bags data. The arguments are the matching count and the
        // total, e.g. 1 and 3.
        return AALibUtils.get().getString(R.string.delayed_bag,
                mBaggageInfoList.getDelayedBagsCount(), mBaggageInfoList.getBagsData().size());
    }

    /**
     * This method will return early bags information text built from the early bags count
     * and the total number of bags.
     *
     * @return early bags information text.
     */
    public String getEarlyBagsText() {
        return AALibUtils.get().getString(R.string.early_bag,
                mBaggageInfoList.getEarlyBagsCount(), mBaggageInfoList.getBagsData().size());
    }

    /**
     * This method will return boolean value to indicate if there is delayedBags or not.
     *
     * @return true if have delayed bags, elsewise false.
     */
    public boolean hasDelayedBags() {
        // Unlike hasIncidentId(), this check and those below assume mBaggageInfoList is non-null.
        return mBaggageInfoList.getDelayedBagsCount() > 0;
    }

    /**
     * This method will return boolean value to indicate if there is earlyBags or not.
     *
     * @return true if have early bags, elsewise false.
     */
    public boolean hasEarlyBags() {
        return mBaggageInfoList.getEarlyBagsCount() > 0;
    }

    public void setBaggageInfoList(BaggageInfoList mBaggageInfoList) {
        this.mBaggageInfoList = mBaggageInfoList;
    }

    /**
     * This method will return the bag delayed phone.
     *
     * @return the bag delayed phone.
     */
    public String getBagsDelayedPhone() {
        return mBagsDelayedPhone;
    }

    /**
     * This method will return boolean true if we have the non empty incident id, otherwise,
     * return it false.
     *
     * @return boolean true if we have the non empty incident id.
     */
    public boolean hasNonEmptyIncidentId() {
        return !Objects.isNullOrEmpty(mBaggageInfoList.getIncidentId());
    }

    public BaggageInfo getBaggageInfo(int position) {
        // position must be in the range 0 to getNumBagTags() - 1.
        return mBaggageInfoList.getBagsData().get(position);
    }

    public String getFlightDetails(BagScanPoint bagScanPoint) {
        return bagScanPoint.getAirlineCode() + " " + bagScanPoint.getFlightNumber();
    }

    /**
     * Set the bags delayed phone.
     *
     * @param bagsDelayedPhone bags delayed phone.
     */
    public void setBagsDelayedPhone(String bagsDelayedPhone) {
        this.mBagsDelayedPhone = bagsDelayedPhone;
    }

    /**
     * Build mbo url.
     *
     * @param url mbo url entry point.
     * @param isModal whether the modal napp value is used.
     * @return mbo url.
     */
    public String buildMBOUrl(String url, boolean isModal) {
        // The correlation id is concatenated onto url with no separator, so url must end where the
        // id belongs. Without a list or an id, url is used unchanged.
        Uri uri = Uri.parse(hasBaggageInfoList() && mBaggageInfoList.getCorrelationId() != null
                ? url + mBaggageInfoList.getCorrelationId() : url);
        Uri.Builder builder = uri.buildUpon();
        String napp = isModal ? "mbotrackbagsmodal"
                : "mbotrackbags";
        // For example, isModal true adds napp=mbotrackbagsmodal next to any query the url already
        // has.
        builder.appendQueryParameter("napp", napp);
        return builder.build().toString();
    }

    /**
     * Create bag tags request data.
     */
    public void createBagTagsRequestData() {
        // Get the checkIns from the reservation object contained in this reservation activity
        List<CheckInInfo> checkIns = mReservation.getCheckInData();
        // With no check-in data, mBagTagIds stays null.
        if (checkIns != null) {
            // The set drops tags repeated across slices or travelers. Its iteration order is
            // unspecified, so the order of ids in the string can vary.
            Set<String> bagTagsSet = new HashSet<>();
            for (CheckInInfo checkInInfo : checkIns) {
                List<TravelerData> travelers = checkInInfo.getCheckInTravelers();
                if (travelers != null) {
                    for (TravelerData traveler : travelers) {

                        // Check for bag tags using TravelerData.getBagTags()
                        List<String> bagTags = traveler.getBagTags();
                        if (bagTags != null) {
                            bagTagsSet.addAll(bagTags);
                        }
                    }
                }
            }
            // Add the bag tags to the outgoing bag track request data
            mBagTagIds = AATextUtils.createBagTagString(bagTagsSet);
        }
    }

    public String getFlightPNR() {
        return mReservation.getPnr();
    }

    public boolean isDeliveryAvailable() {
        return mBaggageInfoList.isDeliveryAvailable();
    }

}
