/*
 * Holds one reservation as parsed by the core business bridge and derives views over it: segments
 * grouped into slices, the next relevant segment chosen by flight id and the current time,
 * check-in counts, bag tags and traveler lookups. Segments, check-in data and standby segments
 * share CheckInInfo objects. setCheckInData links each current segment to its matching info, and
 * setStandbySegments links only when check-in data is already present, so calling setSegments,
 * then setCheckInData, then setStandbySegments links all three. update takes over a newer
 * instance's fields only when the PNR and requester id match. The object is a Parcelable whose
 * writeToParcel and Parcel constructor handle the fields in one fixed sequence.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.Segment;
import com.aa.android.model.reaccom.IROPIndicator;
import com.aa.android.model.reaccom.ReaccomOption;
import com.aa.android.util.BusinessUtils;
import com.aa.data2.entity.reservation.TravelHubInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reservation data: segments, travelers, alerts and check-in info.
 */
public class FlightData implements Parcelable {
    /**
     * Log tag, used when the next relevant segment has no actual depart or arrive time.
     */
    private static final String TAG = FlightData.class.getSimpleName();

    private String title = null;
    private String pnr = null;
    private String sharesRecordLocator;
    private String reservationStatus = null;
    private ReservationSource reservationSource = null;
    private String infoMessage = null;
    private String presentationError = null;
    private String requesterId = null;
    private boolean renamable = false;
    private String ticketType = null;
    /**
     * May be null. getSegments turns null into an empty list, but some methods below read this
     * field directly and check for null themselves.
     */
    private List<SegmentData> segments = null;
    /**
     * May be null. getRequesterTraveler, travelerDataForTravId and getTotalUpgradesBalance check
     * for null before iterating.
     */
    private List<TravelerData> travelers = null;
    private List<Alert> alerts = null;
    /**
     * Each entry is attached to the first segment that matches it when this list is set through
     * setCheckInData.
     */
    private List<CheckInInfo> checkInData = null;
    /**
     * Standby segments get their check-in info in setStandbySegments, from the checkInData held at
     * that moment.
     */
    private List<SegmentData> standbySegments = null;
    private boolean international = false;
    private boolean reservationLocked = false;
    private boolean attemptToShowSeatsBeforeCheckin = false;
    private boolean eligibleForNativeSeat = false;
    private String eligibleForNativeSeatDetailed = null;
    private String eligibleForNativeSeatMessage = null;
    /**
     * Kept as a Boolean rather than a boolean so that it can be null when no value was set.
     */
    private Boolean promptForNativeSeatAtCheckin = null;
    private BEInfo beInfo;
    private boolean hasStoredValue = false;
    private ReaccomOption mReaccomOption = null;
    private boolean manageUpgrades = false;
    // Price of one 500-mile upgrade (the reservation's upgradeUnitPriceInfo amount, and its total
    // with tax), how many the reservation needs and may buy, and the number of upgrades the user
    // chose to buy for this reservation.
    private BigDecimal upgradeUnitAmount = BigDecimal.ZERO;
    /**
     * Both unit amounts start at BigDecimal.ZERO, and their setters and the Parcel constructor
     * turn null into ZERO, so neither field becomes null through those paths.
     */
    private BigDecimal upgradeUnitTotal = BigDecimal.ZERO;
    private int upgradePurchaseLimit = 0;
    private int totalUpgradesRequired = 0;
    private int totalUpgradesToBuy = 0;
    /**
     * Defaults to true. Besides its initial value, it only changes here through update or the
     * Parcel constructor.
     */
    private boolean eligibleForNotificationRegistration = true;
    private AADateTime lastTravelDate = null;
    private boolean travelAlert = false;
    private boolean isNextRes;
    /**
     * A non-null, non-empty list makes hasIROPIndicator return true.
     */
    private List<IROPIndicator> mDisruptedFlights = null;
    private ScheduleChangeInfo scheduleChangeInfo;
    private AADateTime scheduleChangeTime;
    /**
     * When set, getAnalyticsPnrInfo appends its formatted date to the PNR.
     */
    private AADateTime creationTime;
    private boolean mShowReaccommContactInfoScreen = false;
    private boolean mSdfcDeepLink;
    private boolean eligibleForDR = false;
    private AADateTime mOnHoldExpiresDate = null;
    private String posCountryCode = null;
    private boolean isBasicEconomyPnr;
    private TravelHubInfo travelHubInfo = null;
    private boolean isCorporateBooking = false;
    private String requestedTravelerId;

    public FlightData() {
    }

    /**
     * Returns the index of the first not yet arrived segment departing within the timeframe, or -1.
     */
    private int getSegmentIndexWithDepartureWithin(long timeFrameInMillis) {
        // The index counts positions in getSegments, so null segments give -1. Example: with a
        // window of 7,200,000 ms (two hours), a segment departing in 30 minutes has diff
        // 1,800,000, which is above 0 and below the window, so its index is returned. A segment
        // that departed ten minutes ago has a negative diff and is passed over.
        int result = 0;

        for (SegmentData segmentData : getSegments()) {
            // Arrived segments are never candidates, whatever their departure time.
            if (segmentData.getDepartStatus() != FlightStatus.ARRIVED) {
                long diff = segmentData.getRawDepartTime().getTime() - System.currentTimeMillis();
                // Both bounds are strict, so a departure exactly at now or exactly at the end of
                // the window does not count.
                if (diff > 0 && diff < timeFrameInMillis) {
                    return result;
                }
            }

            // The counter advances for every segment, skipped ones included, so the returned
            // number matches the segment's position in getSegments.
            result++;
        }

        return -1;
    }

    /**
     * Returns a copy of the segments, sorted by flight id.
     *
     * @param segments A list of segments.
     * @return A list of segments, sorted.
     */
    private List<SegmentData> getSortedSegments(List<SegmentData> segments) {
        // Sorting a copy leaves the caller's list, often the segments field itself, in its
        // original order.
        List<SegmentData> sortedSegments = new ArrayList<SegmentData>(segments);

        Collections.sort(sortedSegments, new Comparator<SegmentData>() {
            @Override
            public int compare(SegmentData seg1, SegmentData seg2) {
                int segmentId1 = seg1.getFlightId();
                int segmentId2 = seg2.getFlightId();

                // Orders ascending by flight id. Equal ids compare as 0, and because
                // Collections.sort is stable, such segments keep their input order.
                if (segmentId1 > segmentId2) {
                    return 1;
                } else if (segmentId1 < segmentId2) {
                    return -1;
                }

                return 0;
            }
        });

        return sortedSegments;
    }

    /**
     * Parsing is delegated to the core business bridge. JSON errors and server error messages
     * reach the caller as the declared exceptions.
     */
    public static FlightData parse(String data) throws JSONException, AAError.ErrorMessageException {
        return BusinessUtils.get().getCoreBusinessBridge().parseFlightData(data);
    }

    /**
     * Returns the PNR joined by "|" to the creation date formatted by formattedDateForMDY, or the
     * PNR alone when no creation time is set. Example: PNR "ABC123" with no creation time gives
     * "ABC123".
     */
    public String getAnalyticsPnrInfo() {
        if (getCreationTime() != null) {
            String dateStr = AADateTimeUtils.formattedDateForMDY(getCreationTime().getDateTime());
            return getPnr() + "|" + dateStr;
        }
        return getPnr();
    }

    public Set<String> getBagTags() {
        // A set, so a tag listed under several check-in entries or travelers appears once. The
        // result is empty when there is no check-in data.
        Set<String> bagTags = new HashSet<>();
        if (getCheckInData() == null) {
            return bagTags;
        }
        for (CheckInInfo checkIn : getCheckInData()) {
            List<TravelerData> travelers = checkIn.getCheckInTravelers();
            if (travelers != null) {
                for (TravelerData traveler : travelers) {
                    List<String> travelerBagTags = traveler.getBagTags();
                    if (travelerBagTags != null) {
                        bagTags.addAll(travelerBagTags);
                    }
                }
            }
        }
        return bagTags;
    }

    /**
     * Counts distinct slice numbers that have at least one segment for which canCheckIn is true.
     * Only the map's keys matter, and the lists are never filled. Example: slice 1 with two
     * eligible segments and slice 2 with none gives 1.
     */
    public int getCountOfCheckInEligibleSlices() {
        Map<Integer, LinkedList<SegmentData>> map = new HashMap<>();
        for (SegmentData segmentData : getSegments()) {
            int sliceNumber = segmentData.getSliceNumber();
            // A slice is added at its first eligible segment, and later segments of the same slice
            // find the key already present.
            if (!map.containsKey(sliceNumber) && segmentData.canCheckIn()) {
                map.put(sliceNumber, new LinkedList<SegmentData>());
            }
        }
        return map.size();
    }


    /**
     * Counts travelers whose status is ELIGIBLE in the check-in info of the segment picked by
     * getNextRelevantSegment. The count is 0 when there is no such segment, no check-in info or no
     * traveler list.
     */
    public int getCountOfCheckInEligibleTravelers() {
        int count = 0;
        if (getNextRelevantSegment() != null && getNextRelevantSegment().getCheckInInfo() != null) {
            CheckInInfo checkInInfo = getNextRelevantSegment().getCheckInInfo();
            if (checkInInfo.getCheckInTravelers() != null) {
                for (TravelerData travelerData : checkInInfo.getCheckInTravelers()) {
                    if (travelerData.getCheckInStatus() == CheckInStatus.ELIGIBLE) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Uses only the first segment's traveler data. A traveler qualifies when an entry with the
     * same reservation traveler id has SSR info marking them eligible to hold a lap infant. The
     * result keeps the order of the travelers list.
     */
    public List<TravelerData> getInfantInLapEligibleTravelers() {
        ArrayList<TravelerData> infantInLapEligbleTravelers = new ArrayList<>();
        List<SegmentTravelerData> segmentTravelerDatas = new ArrayList<>();
        if (segments != null) {
            // Copying the first segment's list lets matched entries be removed here without
            // changing the segment itself.
            segmentTravelerDatas = new ArrayList<>(segments.get(0).getSegmentTravelerDataList());
        }
        for (TravelerData traveler : travelers) {
            String travelerID = traveler.getTravelerID();
            for (SegmentTravelerData data : segmentTravelerDatas) {
                SSRInfo ssrInfo = data.getSsrInfo();
                if (travelerID.equals(data.getReservationTravelerId()) && ssrInfo != null) {
                    boolean isEligibleInfant = ssrInfo.getEligibleToHoldLapInfant();
                    if (isEligibleInfant) {
                        infantInLapEligbleTravelers.add(traveler);
                        // A matched entry is removed so it cannot qualify a second traveler. The
                        // break that follows ends the for-each loop before its iterator is used
                        // again, which would otherwise throw ConcurrentModificationException.
                        segmentTravelerDatas.remove(data);
                        break;
                    }
                }
            }
        }
        return infantInLapEligbleTravelers;
    }

    /**
     * Walks the segments in flight id order and moves past a selected segment only once it has
     * arrived. When the selected segment is the last of its flight, it is still kept if the next
     * one departs more than four hours from now and the selected one landed less than two hours
     * ago. Example: A arrived one hour ago and B departs in six hours, so A is returned. If B
     * departs in three hours, B becomes selected. With no segments, null is returned.
     */
    @Nullable
    public SegmentData getNextRelevantSegment() {
        SegmentData selectedSegment = null;
        // Segments belonging to a reaccommodation option are left out, and the rest are sorted by
        // flight id, so "next" follows flight id order rather than list order.
        List<SegmentData> relevantSegments = getSegmentsWithoutReaccomOption();
        int totalSegmentCount = relevantSegments.size();
        for (SegmentData segmentData : relevantSegments) {
            // Non-operating segments are skipped unless they are the only segment, so a single
            // non-operating segment can still be returned.
            if ((segmentData.isNonOperating() && totalSegmentCount > 1)
                    || segmentData.equals(selectedSegment)) {
                continue;
            }
            // On the first usable segment, the selected and current segments are the same object.
            // After the checks below, the selection is simply re-assigned to itself.
            if (selectedSegment == null) {
                selectedSegment = segmentData;
            }

            AADateTime arrivalDate = selectedSegment.getBestArrivalDate();
            DateTime now = AADateTimeUtils.now();
            boolean isPastDate = selectedSegment.getTimeIntervalUntilArrival().isBefore(now);
            // The local flag holds the negation of isLastSegmentOfFlight, so the block below runs
            // when isLastSegmentOfFlight is true.
            boolean isLastSegmentOfSlice = !selectedSegment.isLastSegmentOfFlight();
            // The walk stops at the selected segment when its arrival date is unknown or its
            // arrival time is not yet before now.
            if (arrivalDate == null || !isPastDate) {
                break;
            }

            if (!isLastSegmentOfSlice) {
                if (!selectedSegment.isActualDepartTime() || !selectedSegment.isActualArriveTime()) {
                    DebugLog.d(TAG, "no actual time");
                }

                AADateTime departureDate = segmentData.getBestDepartureDate();
                boolean allowNewSegment = true;
                // Without a departure date for the next segment, the walk cannot compare times and
                // stays on the selected segment.
                if (departureDate == null) {
                    allowNewSegment = false;
                } else {
                    // Example: with a departure in six hours, four hours earlier is two hours from
                    // now, which is after now, so the first condition holds.
                    DateTime fourHrsBeforeTakeOffTime = departureDate.getDateTime().minusHours(4);
                    boolean isAfter4HrsBeforeTakeOff = fourHrsBeforeTakeOffTime.isAfter(now);

                    DateTime twoHrsAfterLandingTime = arrivalDate.getDateTime().plusHours(2);
                    boolean isBeforeTwoHrsAfterLanding = twoHrsAfterLandingTime.isAfter(now);

                    if (isAfter4HrsBeforeTakeOff && isBeforeTwoHrsAfterLanding) {
                        allowNewSegment = false;
                    }
                }

                if (!allowNewSegment) {
                    return selectedSegment;
                }
            }

            // Reached when the selected segment has arrived and either is not the last of its
            // flight or the time rules allow moving on.
            selectedSegment = segmentData;
        }

        return selectedSegment;
    }

    @Nullable
    public SegmentData getNextValidCheckinEligibleSegment() {
        // Uses getSegments order, not flight id order, and returns the first segment that is a
        // valid ticket, operating and open for check-in, or null.
        for (SegmentData segment : getSegments()) {
            if (segment.isValidTicket() && !segment.isNonOperating() && segment.canCheckIn()) {
                return segment;
            }
        }
        return null;
    }

    public List<TravelerData> getNonInfantTravelers() {
        List<TravelerData> resultList = new ArrayList<>();
        // Keeps travelers for which getIsInfant is false, in list order.
        for (TravelerData traveler : travelers) {
            if (!traveler.getIsInfant()) {
                resultList.add(traveler);
            }
        }
        return resultList;
    }

    public TravelerData getRequesterTraveler() {
        if (travelers != null) {
            // For SHARES reservations the first traveler is returned without comparing ids.
            // Otherwise the traveler whose id equals requesterId is returned, or null when none
            // matches or the list is null.
            if (isSharesPnr()) {
                return travelers.get(0);
            } else {
                for (TravelerData traveler : travelers) {
                    if (traveler.getTravelerID() != null && traveler.getTravelerID().equals(requesterId)) {
                        return traveler;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the index for segment within flight
     */
    public int getSegmentIndex(SegmentData segmentData) {
        // Matching uses equals against the positions of getSegments. A null argument or a segment
        // that is not found gives -1.
        for (int i = 0; i < getSegments().size(); i++) {
            SegmentData sd = getSegments().get(i);
            if (segmentData != null && segmentData.equals(sd)) {
                return i;
            }
        }

        return -1;
    }

    public List<SegmentData> getSegmentsWithoutReaccomOption() {
        List<SegmentData> result;
        // Filtering happens only when a reaccommodation option with at least one segment exists. A
        // segment is dropped when matchesSegment is true for any of the option's segments.
        if (segments != null && hasReaccomOption()) {
            result = new LinkedList<>();
            List<Segment> reaccomSegments = getReaccomOption().getSegments();

            for (SegmentData segmentData : segments) {
                boolean isPartOfReaccomOption = false;

                for (Segment reaccomSegment : reaccomSegments) {
                    if (segmentData.matchesSegment(reaccomSegment)) {
                        isPartOfReaccomOption = true;
                        break;
                    }
                }

                if (!isPartOfReaccomOption) {
                    result.add(segmentData);
                }
            }
        } else {
            result = getSegments();
        }
        // Both branches return a new list sorted by flight id, never the segments field itself.
        return getSortedSegments(result);
    }

    /**
     * Returns the shares record locator, or null if there is none. An empty value is cleared to null.
     *
     * @return the shares record locator, if any.
     */
    public @Nullable
    String getSharesRecordLocator() {
        // The getter writes to the field, so once it has been read, writeToParcel and update also
        // see null in place of an empty value.
        if (Objects.isNullOrEmpty(sharesRecordLocator)) {
            sharesRecordLocator = null;
            return null;
        } else {
            return sharesRecordLocator;
        }
    }

    /**
     * @return true if a shares record locator is present, false if not.
     */
    public boolean hasSharesRecordLocator() {
        return (getSharesRecordLocator() != null);
    }

    /**
     * Groups segments by slice number, keeping getSegments order inside each group. Example:
     * segments in slices 1, 1, 2 give {1: [first, second], 2: [third]}. HashMap gives no key
     * order, and getSlices sorts the keys.
     */
    public Map<Integer, List<SegmentData>> getSliceSegmentMap() {
        Map<Integer, List<SegmentData>> map = new HashMap<>();
        for (SegmentData segmentData : getSegments()) {
            int sliceNumber = segmentData.getSliceNumber();
            if (!map.containsKey(sliceNumber)) {
                map.put(sliceNumber, new LinkedList<SegmentData>());
            }
            map.get(sliceNumber).add(segmentData);
        }
        return map;
    }

    public List<Slice> getSlices() {
        Map<Integer, List<SegmentData>> map = getSliceSegmentMap();
        // Slice numbers are sorted ascending, so slices come out in slice number order whatever
        // the map's iteration order.
        List<Integer> keys = new LinkedList<>(map.keySet());
        Collections.sort(keys);

        List<Slice> result = new ArrayList<>();
        for (int key : keys) {
            result.add(new Slice(map.get(key)));
        }

        return result;
    }

    /**
     * Starts from the first traveler's id and appends, using Objects.join with "-", each traveler
     * id that differs from the string built so far. The first traveler matches the start value and
     * is skipped. Example: ids "1", "2", "3" give "1-2-3". Because the comparison is against the
     * whole joined string, a repeated later id is appended again. Null or empty travelers give "".
     */
    public String getTravelersIdJoinedByDelimiter() {
        String result = "";
        if (getTravelers() != null && getTravelers().size() > 0) {
            result = getTravelers().get(0).getTravelerID();
        }

        if (getTravelers() != null) {
            for (TravelerData travelerData : getTravelers()) {
                if (!result.equals(travelerData.getTravelerID())) {
                    result = Objects.join("-", result, travelerData.getTravelerID());
                }
            }
        }

        return result;
    }

    /**
     * True when, among non-cancelled segments, at least one departed before now and at least one
     * arrives after now. A single segment in the air satisfies both. Example: one leg departed
     * yesterday and another arrives tomorrow gives true.
     */
    public boolean hasActiveTrip() {
        boolean hasFlownSegment = false;
        boolean hasUpComingSegment = false;
        DateTime today = AADateTimeUtils.now();

        for (SegmentData segment : getSegments()) {
            if (!segment.getCancelled()) {
                if (today.isAfter(segment.getBestDepartureDate().getDateTime())) {
                    hasFlownSegment = true;
                }
                if (today.isBefore(segment.getBestArrivalDate().getDateTime())) {
                    hasUpComingSegment = true;
                }
            }
        }

        return hasFlownSegment && hasUpComingSegment;
    }

    /**
     * Returns the index of the most relevant segment
     */
    public int indexOfNextRelevantSegment() {
        // The index is looked up in the unsorted segments field, although the segment was chosen
        // from a flight-id-sorted copy. When no segment is chosen, indexOf(null) gives -1.
        if (segments == null) {
            return -1;
        } else {
            return segments.indexOf(getNextRelevantSegment());
        }
    }

    public boolean hasIROPIndicator() {
        // False for a null list and for an empty one.
        return mDisruptedFlights != null && mDisruptedFlights.size() > 0;
    }

    /**
     * Returns if the trip has a segment within a timeFrame
     */
    public boolean hasSegmentWithDepartureWithin(long timeFrameInMillis) {
        // Uses the same rule as getSegmentIndexWithDepartureWithin: not arrived, and departing
        // strictly within the window from now.
        return getSegmentIndexWithDepartureWithin(timeFrameInMillis) != -1;
    }

    public boolean hasStoredValue() {
        return hasStoredValue;
    }

    /**
     * TODO: investigate if there's a simpler way to check if there's a reaccom option
     *
     * @return true if there is a reaccom option, false otherwise
     */
    @Deprecated
    public boolean hasReaccomOption() {
        // True only when an option is set and it has at least one segment. An option with an empty
        // segment list counts as none.
        if (getReaccomOption() != null && !getReaccomOption().getSegments().isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean hasTravelAlert() {
        return travelAlert;
    }

    public boolean isBasicEconomyPnr() {
        return isBasicEconomyPnr;
    }

    public boolean isCorporateBooking() {
        return isCorporateBooking;
    }

    public boolean isEligibleForDR() {
        return eligibleForDR;
    }

    public boolean isEligibleForNativeSeat() {
        return eligibleForNativeSeat;
    }

    public boolean isInternational() {
        return international;
    }

    public boolean isManageUpgrades() {
        return manageUpgrades;
    }

    /**
     * True when an upgrade on some segment of this reservation must still be bought.
     */
    public boolean requireUpgradePurchase() {
        // Reads the field directly. Null segments, or no segment flagged as requiring an upgrade
        // purchase, give false.
        if (segments != null) {
            for (SegmentData segment : segments) {
                if (segment.isRequireUpgradePurchase()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRenamable() {
        return renamable;
    }

    public boolean isReservationLocked() {
        return reservationLocked;
    }

    public boolean isSharesPnr() {
        // Comparing with the constant first makes a null source give false.
        return ReservationSource.SHARES == reservationSource;
    }

    public boolean isShowReaccommContactInfoScreen() {
        return mShowReaccommContactInfoScreen;
    }

    public void setBEInfo(BEInfo beInfo) {
        this.beInfo = beInfo;
    }

    public void setBasicEconomyPnr(boolean isBasicEconomyPnr) {
        this.isBasicEconomyPnr = isBasicEconomyPnr;
    }

    public void setCorporateBooking(boolean corporateBooking) {
        this.isCorporateBooking = corporateBooking;
    }

    public void setCreationTime(DateTime creationTime) {
        // The DateTime is wrapped in an AADateTime, the type that getCreationTime returns and the
        // parcel carries.
        this.creationTime = new AADateTime(creationTime);
    }

    public void setDisruptedFlights(List<IROPIndicator> disruptedFlights) {
        mDisruptedFlights = disruptedFlights;
    }

    public void setEligibleForDR(boolean eligibleForDR) {
        this.eligibleForDR = eligibleForDR;
    }

    public void setEligibleForNativeSeat(boolean eligibleForNativeSeat) {
        this.eligibleForNativeSeat = eligibleForNativeSeat;
    }

    public void setEligibleForNativeSeatDetailed(String eligibleForNativeSeatDetailed) {
        this.eligibleForNativeSeatDetailed = eligibleForNativeSeatDetailed;
    }

    public void setEligibleForNativeSeatMessage(String eligibleForNativeSeatMessage) {
        this.eligibleForNativeSeatMessage = eligibleForNativeSeatMessage;
    }

    public void setHasStoredValue(boolean value) {
        hasStoredValue = value;
    }

    public void setInfoMessage(String message) {
        this.infoMessage = message;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setLastTravelDate(AADateTime date) {
        lastTravelDate = date;
    }

    public void setManageUpgrades(boolean manageUpgrades) {
        this.manageUpgrades = manageUpgrades;
    }

    public BigDecimal getUpgradeUnitAmount() {
        return upgradeUnitAmount;
    }

    public void setUpgradeUnitAmount(BigDecimal upgradeUnitAmount) {
        // Null becomes ZERO, keeping the field non-null.
        this.upgradeUnitAmount = upgradeUnitAmount != null ? upgradeUnitAmount : BigDecimal.ZERO;
    }

    public BigDecimal getUpgradeUnitTotal() {
        return upgradeUnitTotal;
    }

    public void setUpgradeUnitTotal(BigDecimal upgradeUnitTotal) {
        // Null becomes ZERO, the same rule as the unit amount.
        this.upgradeUnitTotal = upgradeUnitTotal != null ? upgradeUnitTotal : BigDecimal.ZERO;
    }

    public int getUpgradePurchaseLimit() {
        return upgradePurchaseLimit;
    }

    public void setUpgradePurchaseLimit(int upgradePurchaseLimit) {
        this.upgradePurchaseLimit = upgradePurchaseLimit;
    }

    public int getTotalUpgradesRequired() {
        return totalUpgradesRequired;
    }

    public void setTotalUpgradesRequired(int totalUpgradesRequired) {
        this.totalUpgradesRequired = totalUpgradesRequired;
    }

    /**
     * The 500-mile upgrades the travelers of this reservation hold, summed over the travelers.
     */
    public int getTotalUpgradesBalance() {
        // Sums getUpgradesBalance over all travelers as an int. Example: balances 3 and 2 give 5.
        // Null travelers give 0.
        int balance = 0;
        if (travelers != null) {
            for (TravelerData traveler : travelers) {
                balance += traveler.getUpgradesBalance();
            }
        }
        return balance;
    }

    public int getTotalUpgradesToBuy() {
        return totalUpgradesToBuy;
    }

    public void setTotalUpgradesToBuy(int totalUpgradesToBuy) {
        this.totalUpgradesToBuy = totalUpgradesToBuy;
    }

    public void setOnHoldExpiresDate(AADateTime onHoldExpiresDate) {
        mOnHoldExpiresDate = onHoldExpiresDate;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPosCountryCode(String posCountryCode) {
        this.posCountryCode = posCountryCode;
    }

    public void setPresentationError(String error) {
        this.presentationError = error;
    }

    public void setPromptForNativeSeatAtCheckin(Boolean promptForNativeSeatAtCheckin) {
        this.promptForNativeSeatAtCheckin = promptForNativeSeatAtCheckin;
    }

    public void setReaccomOption(ReaccomOption reaccomOption) {
        mReaccomOption = reaccomOption;
    }

    public void setRenamable(boolean renamable) {
        this.renamable = renamable;
    }

    public void setRequestedTravelerId(String id) {
        this.requestedTravelerId = id;
    }

    public void setRequesterId(String requesterId) {
        this.requesterId = requesterId;
    }

    public void setReservationLocked(boolean reservationLocked) {
        this.reservationLocked = reservationLocked;
    }

    public void setReservationSource(ReservationSource reservationSource) {
        this.reservationSource = reservationSource;
    }

    public void setReservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public void setScheduleChangeInfo(ScheduleChangeInfo info) {
        this.scheduleChangeInfo = info;
    }

    public boolean getSdfcDeepLink() {
        return mSdfcDeepLink;
    }

    public void setSdfcDeepLink(boolean sdfcDeepLink) {
        this.mSdfcDeepLink = sdfcDeepLink;
    }

    public void setSegments(List<SegmentData> segments) {
        this.segments = segments;
    }

    public void setSharesRecordLocator(@Nullable String reavailabilityRecordLocator) {
        // Stored as given, including an empty string. Clearing an empty string to null happens
        // only when getSharesRecordLocator reads it.
        this.sharesRecordLocator = reavailabilityRecordLocator;
    }

    public void setShowSeatsBeforeCheckin(boolean shouldAttemptToShowSeats) {
        this.attemptToShowSeatsBeforeCheckin = shouldAttemptToShowSeats;
    }

    public void setShowReaccommContactInfoScreen(boolean showInfoScreen) {
        mShowReaccommContactInfoScreen = showInfoScreen;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTravelAlert(boolean travelAlert) {
        this.travelAlert = travelAlert;
    }

    public void setTravelHubInfo(TravelHubInfo travelHubInfo) {
        this.travelHubInfo = travelHubInfo;
    }

    public void setTravelers(List<TravelerData> travelers) {
        this.travelers = travelers;
    }

    public boolean shouldAttemptToShowSeatsBeforeCheckin() {
        return attemptToShowSeatsBeforeCheckin;
    }

    public boolean isEligibleForNotificationRegistration() {
        return eligibleForNotificationRegistration;
    }

    public BEInfo getBEInfo() {
        return beInfo;
    }

    public List<CheckInInfo> getCheckInData() {
        return checkInData;
    }

    public AADateTime getCreationTime() {
        return creationTime;
    }

    public List<IROPIndicator> getDisruptedFlights() {
        return mDisruptedFlights;
    }

    public String getEligibleForNativeSeatDetailed() {
        return eligibleForNativeSeatDetailed;
    }

    public String getEligibleForNativeSeatMessage() {
        return eligibleForNativeSeatMessage;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public AADateTime getLastTravelDate() {
        return lastTravelDate;
    }

    public AADateTime getOnHoldExpiresDate() {
        return mOnHoldExpiresDate;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPosCountryCode() {
        return posCountryCode;
    }

    public String getPresentationError() {
        return presentationError;
    }

    public Boolean getPromptForNativeSeatAtCheckin() {
        return promptForNativeSeatAtCheckin;
    }

    /**
     * Returns the reaccommodation option, if any.
     */
    @Deprecated
    public ReaccomOption getReaccomOption() {
        return mReaccomOption;
    }

    public String getRequestedTravelerId() {
        return requestedTravelerId;
    }

    public String getRequesterId() {
        return requesterId;
    }

    public ReservationSource getReservationSource() {
        return reservationSource;
    }

    @Nullable
    public String getReservationStatus() {
        return reservationStatus;
    }

    public ScheduleChangeInfo getScheduleChangeInfo() {
        return scheduleChangeInfo;
    }

    public AADateTime getScheduleChangeTime() {
        return scheduleChangeTime;
    }

    @NonNull
    public List<SegmentData> getSegments() {
        // Returns an immutable empty list when segments are unset, so callers can iterate without
        // a null check but cannot add to the result.
        return segments == null ? Collections.<SegmentData>emptyList() : segments;
    }

    public List<SegmentData> getStandbySegments() {
        return standbySegments;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTitle() {
        return title;
    }

    public TravelHubInfo getTravelHubInfo() {
        return travelHubInfo;
    }

    public List<TravelerData> getTravelers() {
        return travelers;
    }

    public void setLastTravelDate(DateTime date) {
        // Overload that wraps a DateTime in an AADateTime. The other overload stores the
        // AADateTime as given.
        this.lastTravelDate = new AADateTime(date);
    }

    public void setStandbySegments(List<SegmentData> segments) {
        standbySegments = segments;
        // Links only when check-in data is already set, so setCheckInData must run first. Unlike
        // setCheckInData, a standby segment with no match keeps whatever check-in info it already
        // had.
        if (checkInData != null && segments != null) {
            // associate checkin info with standby segments
            for (SegmentData segment : segments) {
                for (CheckInInfo checkInInfo : checkInData) {
                    // The first matching CheckInInfo wins, and later matches for the same segment
                    // are ignored.
                    if (segment.matches(checkInInfo)) {
                        segment.setCheckInInfo(checkInInfo);
                        break;
                    }
                }
            }
        }
    }

    public void setCheckInData(List<CheckInInfo> checkInData) {
        // Links only the segments present now. Segments set afterwards through setSegments are not
        // linked, and standby segments are not touched here.
        this.checkInData = checkInData;
        if (segments != null) {
            for (SegmentData segment : segments) {
                if (checkInData != null) {
                    // Clearing before the search means a segment with no match ends with null and
                    // never keeps info from an earlier list.
                    segment.setCheckInInfo(null);
                    for (CheckInInfo checkInInfo : checkInData) {
                        if (segment.matches(checkInInfo)) {
                            segment.setCheckInInfo(checkInInfo);
                            break;
                        }
                    }
                } else {
                    segment.setCheckInInfo(null);
                }
            }
        }
    }

    /**
     * Returns the travelerData for travId.  Returns null if not found in the collection of travelers.
     */
    public TravelerData travelerDataForTravId(String travId) {
        // A null or empty id, or a null traveler list, gives null without searching. Otherwise the
        // first traveler whose id equals travId is returned.
        if (this.travelers != null && !Objects.isNullOrEmpty(travId)) {
            for (TravelerData travelerData : this.travelers) {
                if (travId.equals(travelerData.getTravelerID())) {
                    return travelerData;
                }
            }
        }
        return null;
    }

    public void update(FlightData newFlightData) {
        // Compares pnr and requesterId using Objects.equal, and returns unchanged when either
        // differs.
        if (!Objects.equal(this.pnr, newFlightData.pnr) || !Objects.equal(this.requesterId, newFlightData.requesterId)) {
            // only data for the same reservation and requester is taken over
            return;
        }

        // The fields are copied by reference, so lists such as segments and travelers become
        // shared with newFlightData. This instance keeps its own reservationSource, beInfo, stored
        // value and travel alert flags, seat prompt flags, schedule change data, creationTime and
        // deep-link flag.
        this.title = newFlightData.title;
        this.pnr = newFlightData.pnr;
        this.sharesRecordLocator = newFlightData.sharesRecordLocator;
        this.reservationStatus = newFlightData.reservationStatus;
        this.infoMessage = newFlightData.infoMessage;
        this.presentationError = newFlightData.presentationError;
        this.requesterId = newFlightData.requesterId;
        this.requestedTravelerId = newFlightData.requestedTravelerId;
        this.renamable = newFlightData.renamable;
        this.ticketType = newFlightData.ticketType;
        this.segments = newFlightData.segments;
        this.travelers = newFlightData.travelers;
        this.alerts = newFlightData.alerts;
        // Assigned directly instead of through setCheckInData. The copied segments are
        // newFlightData's own objects and keep whatever check-in links they already had.
        this.checkInData = newFlightData.checkInData;
        this.standbySegments = newFlightData.standbySegments;
        this.international = newFlightData.international;
        this.reservationLocked = newFlightData.reservationLocked;
        this.eligibleForNativeSeat = newFlightData.eligibleForNativeSeat;
        this.eligibleForNativeSeatDetailed = newFlightData.eligibleForNativeSeatDetailed;
        this.eligibleForNativeSeatMessage = newFlightData.eligibleForNativeSeatMessage;
        this.mReaccomOption = newFlightData.mReaccomOption;
        this.manageUpgrades = newFlightData.manageUpgrades;
        this.upgradeUnitAmount = newFlightData.upgradeUnitAmount;
        this.upgradeUnitTotal = newFlightData.upgradeUnitTotal;
        this.upgradePurchaseLimit = newFlightData.upgradePurchaseLimit;
        this.totalUpgradesRequired = newFlightData.totalUpgradesRequired;
        this.totalUpgradesToBuy = newFlightData.totalUpgradesToBuy;
        this.eligibleForNotificationRegistration = newFlightData.eligibleForNotificationRegistration;
        this.lastTravelDate = newFlightData.lastTravelDate;
        this.mShowReaccommContactInfoScreen = newFlightData.mShowReaccommContactInfoScreen;
        this.mDisruptedFlights = newFlightData.mDisruptedFlights;
        this.eligibleForDR = newFlightData.eligibleForDR;
        this.mOnHoldExpiresDate = newFlightData.mOnHoldExpiresDate;
        this.posCountryCode = newFlightData.posCountryCode;
        this.isBasicEconomyPnr = newFlightData.isBasicEconomyPnr;
        this.isCorporateBooking = newFlightData.isCorporateBooking;
        this.travelHubInfo = newFlightData.travelHubInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads values in this exact sequence. A field added, removed or
        // moved here has to change at the same position there, or every later value is read into
        // the wrong field.
        dest.writeString(title);
        dest.writeString(pnr);
        dest.writeString(sharesRecordLocator);
        dest.writeParcelable(reservationSource, flags);
        dest.writeString(reservationStatus);
        dest.writeString(infoMessage);
        dest.writeString(presentationError);
        dest.writeString(requesterId);
        dest.writeInt(renamable ? 1 : 0);
        dest.writeString(ticketType);
        // Lists are written as Parcelable arrays. A null list is written as a null array and comes
        // back as a null field.
        dest.writeParcelableArray(segments == null ? null : segments.toArray(new Parcelable[segments.size()]), flags);
        dest.writeParcelableArray(travelers == null ? null : travelers.toArray(new Parcelable[travelers.size()]), flags);
        dest.writeParcelableArray(checkInData == null ? null : checkInData.toArray(new Parcelable[checkInData.size()]),
                flags
        );
        dest.writeParcelableArray(standbySegments == null ? null :
                standbySegments.toArray(new Parcelable[standbySegments.size()]), flags);
        dest.writeParcelableArray(alerts == null ? null : alerts.toArray(new Parcelable[alerts.size()]), flags);
        dest.writeInt(international ? 1 : 0);
        dest.writeInt(reservationLocked ? 1 : 0);
        AAParcelUtils.writeBoolean(eligibleForNativeSeat, dest);
        dest.writeString(eligibleForNativeSeatDetailed);
        dest.writeString(eligibleForNativeSeatMessage);
        AAParcelUtils.writeBoolean(promptForNativeSeatAtCheckin, dest);
        dest.writeParcelable(mReaccomOption, 0);
        // Written as one byte, which the constructor reads with readByte.
        dest.writeByte((byte) (manageUpgrades ? 1 : 0));
        AAParcelUtils.writeBoolean(eligibleForNotificationRegistration, dest);
        dest.writeParcelable(lastTravelDate, 0);
        AAParcelUtils.writeBoolean(mShowReaccommContactInfoScreen, dest);
        dest.writeParcelableArray(
                mDisruptedFlights != null ? mDisruptedFlights.toArray(new Parcelable[mDisruptedFlights.size()]) : null,
                flags
        );
        AAParcelUtils.writeBoolean(eligibleForDR, dest);
        dest.writeParcelable(beInfo, flags);
        dest.writeParcelable(travelHubInfo, flags);
        dest.writeParcelable(scheduleChangeInfo, flags);
        dest.writeInt(mSdfcDeepLink ? 1 : 0);
        dest.writeParcelable(mOnHoldExpiresDate, 0);
        dest.writeParcelable(scheduleChangeTime, 0);
        dest.writeParcelable(creationTime, 0);
        dest.writeString(posCountryCode);
        dest.writeInt(isBasicEconomyPnr ? 1 : 0);
        AAParcelUtils.writeBoolean(isCorporateBooking, dest);
        dest.writeString(requestedTravelerId);
        // BigDecimal has no Parcel method of its own, so it is written as a Serializable.
        dest.writeSerializable(upgradeUnitAmount);
        dest.writeSerializable(upgradeUnitTotal);
        dest.writeInt(upgradePurchaseLimit);
        dest.writeInt(totalUpgradesRequired);
        dest.writeInt(totalUpgradesToBuy);
    }

    /**
     * Overload for an already parsed JSON object, delegating to the same bridge.
     */
    public static FlightData parse(JSONObject jsonData) throws JSONException, AAError.ErrorMessageException {
        return BusinessUtils.get().getCoreBusinessBridge().parseFlightData(jsonData);
    }

    /**
     * Android uses this creator to rebuild FlightData instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<FlightData> CREATOR = new Parcelable.Creator<FlightData>() {
        @Override
        public FlightData createFromParcel(Parcel in) {
            return new FlightData(in);
        }

        @Override
        public FlightData[] newArray(int size) {
            return new FlightData[size];
        }
    };

    protected FlightData(Parcel in) {
        title = in.readString();
        pnr = in.readString();
        sharesRecordLocator = in.readString();
        // Each nested type is read with its own class's loader so that the Parcel can instantiate
        // it.
        reservationSource = in.readParcelable(ReservationSource.class.getClassLoader());
        reservationStatus = in.readString();
        infoMessage = in.readString();
        presentationError = in.readString();
        requesterId = in.readString();
        renamable = in.readInt() != 0;
        ticketType = in.readString();

        Parcelable[] segmentsArray = in.readParcelableArray(SegmentData.class.getClassLoader());
        // A list is built only when its array was written. A null array leaves the field null, as
        // it was before writing.
        if (segmentsArray != null) {
            segments = new ArrayList<>();
            for (Parcelable parcel : segmentsArray) {
                segments.add((SegmentData) parcel);
            }
        }

        Parcelable[] travelerDataArray = in.readParcelableArray(TravelerData.class.getClassLoader());
        if (travelerDataArray != null) {
            travelers = new ArrayList<>();
            for (Parcelable parcel : travelerDataArray) {
                travelers.add((TravelerData) parcel);
            }
        }

        Parcelable[] checkInInfoArray = in.readParcelableArray(CheckInInfo.class.getClassLoader());
        if (checkInInfoArray != null) {
            checkInData = new ArrayList<>();
            for (Parcelable parcel : checkInInfoArray) {
                checkInData.add((CheckInInfo) parcel);
            }
        }

        Parcelable[] standbySegmentsArray = in.readParcelableArray(SegmentData.class.getClassLoader());
        if (standbySegmentsArray != null) {
            standbySegments = new ArrayList<>();
            for (Parcelable parcel : standbySegmentsArray) {
                standbySegments.add((SegmentData) parcel);
            }
        }

        Parcelable[] alertsArray = in.readParcelableArray(Alert.class.getClassLoader());
        if (alertsArray != null) {
            alerts = new ArrayList<>();
            for (Parcelable parcel : alertsArray) {
                alerts.add((Alert) parcel);
            }
        }

        international = in.readInt() != 0;
        reservationLocked = in.readInt() != 0;
        eligibleForNativeSeat = AAParcelUtils.readBoolean(in);
        eligibleForNativeSeatDetailed = in.readString();
        eligibleForNativeSeatMessage = in.readString();
        promptForNativeSeatAtCheckin = AAParcelUtils.readBoolean(in);
        mReaccomOption = in.readParcelable(ReaccomOption.class.getClassLoader());
        // Only a byte equal to 1 gives true.
        manageUpgrades = in.readByte() == 1;
        eligibleForNotificationRegistration = AAParcelUtils.readBoolean(in);
        lastTravelDate = in.readParcelable(AADateTime.class.getClassLoader());
        mShowReaccommContactInfoScreen = AAParcelUtils.readBoolean(in);

        Parcelable[] disruptedFlightsArray = in.readParcelableArray(IROPIndicator.class.getClassLoader());
        if (disruptedFlightsArray != null) {
            mDisruptedFlights = new ArrayList<>();
            for (Parcelable parcel : disruptedFlightsArray) {
                mDisruptedFlights.add((IROPIndicator) parcel);
            }
        }
        eligibleForDR = AAParcelUtils.readBoolean(in);
        beInfo = in.readParcelable(BEInfo.class.getClassLoader());
        travelHubInfo = in.readParcelable(TravelHubInfo.class.getClassLoader());
        scheduleChangeInfo = in.readParcelable(ScheduleChangeInfo.class.getClassLoader());
        mSdfcDeepLink = in.readInt() != 0;
        mOnHoldExpiresDate = in.readParcelable(AADateTime.class.getClassLoader());
        scheduleChangeTime = in.readParcelable(AADateTime.class.getClassLoader());
        creationTime = in.readParcelable(AADateTime.class.getClassLoader());
        posCountryCode = in.readString();
        isBasicEconomyPnr = in.readByte() == 1;
        isCorporateBooking = AAParcelUtils.readBoolean(in);
        requestedTravelerId = in.readString();
        // A null value becomes ZERO, keeping the rule that the unit amounts are never null.
        BigDecimal unitAmount = (BigDecimal) in.readSerializable();
        upgradeUnitAmount = unitAmount != null ? unitAmount : BigDecimal.ZERO;
        BigDecimal unitTotal = (BigDecimal) in.readSerializable();
        upgradeUnitTotal = unitTotal != null ? unitTotal : BigDecimal.ZERO;
        // These three counts are the last values written, so they are read last.
        upgradePurchaseLimit = in.readInt();
        totalUpgradesRequired = in.readInt();
        totalUpgradesToBuy = in.readInt();
    }

    /**
     * Returns the same fixed key string on every call.
     */
    public static final String getExtraKey() {
        return "com.aa.android.flight_data";
    }
}
