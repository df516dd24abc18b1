/*
 * Models one slice of a journey: an ordered list of flight segments plus cabin, duration text,
 * alternate-slice keys, important information, reaccommodation notifications and same-day offer
 * data (item ids, categories and prices keyed by price group). Instances come from parseSlice for
 * reservation JSON, where each leg becomes its own segment, from parseOfferSlices for same-day
 * change offers, or from the list and single-segment constructors, and can be split into operating
 * and non-operating slices. Origin, destination, connection and computed-duration values read the
 * first and last segments, so they need at least one segment. Slices cross Android components as
 * Parcels, and the Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.reaccom.ReaccomNotification;
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.Duration;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Slice implements Parcelable {

    /**
     * JSON key that storeSegments reads the marketing carrier code from; optString yields an empty
     * string when a segment lacks it.
     */
    public static final String CARRIER_CODE = "carrierCode";
    /**
     * Duration text copied as-is from the slice summary; unrelated to the spans computed by
     * buildAndFormatDuration and buildAndFormatEstimatedDuration.
     */
    private String duration;
    private List<SegmentData> segments;
    private String cabin;
    /**
     * Set only through parseSlice's arguments or the setter, and carried through the Parcel round
     * trip.
     */
    private int alternateSliceIndex;
    private String alternateSliceDateKey;
    private List<ImportantInformation> importantInformations;
    private List<DynamicImportantInformation> dynamicImportantInformations;
    private List<ReaccomNotification> reaccomNotifications;
    private String generalStatus;
    /**
     * Has no default, so it stays null until setItemIdList, parseOfferSlices or the Parcel
     * constructor assigns it; getItemId needs it non-null.
     */
    private List<String> mItemIdList;
    /**
     * Starts as an empty map so the Parcel constructor can put entries straight into it; the
     * setter may replace it with null, which writeToParcel writes as zero entries.
     */
    private Map<String, SDFCOfferPrice> mPriceGroupIdOfferPriceMap = new HashMap<>();
    private List<String> mOfferCategoryList;

	/**
	 * reaccomNotifications, mItemIdList and mOfferCategoryList stay null here; only the segment
	 * and information lists start empty.
	 */
	public Slice() {
		segments = new ArrayList<>();
        importantInformations = new ArrayList<>();
        dynamicImportantInformations = new ArrayList<>();
	}

	/**
	 * The list is created lazily because setSegments or the Parcel constructor can leave it null.
	 */
	public void addSegment(SegmentData segmentData) {

		if (segments == null) {
			segments = new ArrayList<>();
		}
		segments.add(segmentData);
	}

	/**
	 * Span from the first segment's scheduled departure to the last segment's scheduled arrival,
	 * so layovers between segments count toward it.
	 */
	private Duration buildDuration() {
		return new Duration(getFirstSegment().getRawDepartScheduledTime().getDateTime(),
                getLastSegment().getRawArriveScheduledTime().getDateTime());
	}

	/**
	 * Same span as buildDuration but between the dates the segments report through
	 * getBestDepartureDate and getBestArrivalDate.
	 */
	private Duration buildEstimatedDuration() {
		return new Duration(getFirstSegment().getBestDepartureDate().getDateTime(),
                getLastSegment().getBestArrivalDate().getDateTime());
	}

    /**
     * Stops are counted as segments minus one: with segments A to B and B to C the result is "1
     * stop (B)", the first segment's destination; four segments give "3 stops"; one segment, or an
     * empty list, gives "Nonstop".
     */
    public String getConnections() {
        if (segments.size() == 2) {
            return String.format("1 stop (%s)", getFirstSegment().getDestinationAirportCode());
        } else if (segments.size() > 2) {
            return String.format("%d stops", segments.size() - 1);
        } else {
            return "Nonstop";
        }
    }

    @Nullable
	public SegmentData getFirstImpactedSegment() {
		for (SegmentData segment : segments) {
			if (segment.isNonOperating()) { return segment; }
		}
		return null;
	}

    /**
     * The parameter shadows the segments field. Each item is upper-cased before the contains check
     * but the argument is not, so callers pass upper-case text to match regardless of case; an
     * empty string means no item matched, and mItemIdList must be set first.
     */
    public String getItemId(String segments) {
        for (String item: mItemIdList) {
            if (item.toUpperCase().contains(segments)) {
                return item;
            }
        }
        return "";
    }

	public SegmentData getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    /**
     * The first segment in order with a non-empty marketing carrier code decides the result; null
     * when none has one.
     */
    @Nullable
    public String getMarketingCarrierCode() {
        for (SegmentData segmentData : getSegments()) {
            if (!Objects.isNullOrEmpty(segmentData.getMarketingCarrierCode())) {
                return segmentData.getMarketingCarrierCode();
            }
        }
        return null;
    }

    /**
     * Same first-non-empty scan as getMarketingCarrierCode, over operator names.
     */
    public String getOperatingCarrierName() {
        for (SegmentData segmentData : getSegments()) {
            if (!Objects.isNullOrEmpty(segmentData.getOperatorName())) {
                return segmentData.getOperatorName();
            }
        }
        return null;
    }

    /**
     * Same first-non-empty scan, over operator codes.
     */
    @Nullable
    public String getOperatorCode() {
        for (SegmentData segmentData : getSegments()) {
            if (!Objects.isNullOrEmpty(segmentData.getOperatorCode())) {
                return segmentData.getOperatorCode();
            }
        }
        return null;
    }

	/**
	 * Same as storeImportantInformation but using the dynamic alerts.
	 * The format in that object is like.
	 * "importantInformation"{
     *     "infoToDisplayList":[
     *          {"value":"...","alert":"..."}
     *      ]
	 */
	public void storeDynamicImportantInformation(JSONObject importantInformationJSONObject) throws JSONException {
        // The whole block is skipped when the key is absent or null; once present,
        // infoToDisplayList and each entry's alert and value are required, and a missing one
        // throws JSONException. The parsed list replaces the current one rather than appending to
        // it.
        if (!importantInformationJSONObject.isNull("importantInformation")) {
            JSONObject o = importantInformationJSONObject.getJSONObject("importantInformation");
            JSONArray infoToDisplay = o.getJSONArray("infoToDisplayList");
            List<DynamicImportantInformation> infoArray = new ArrayList<>();

            for (int i = 0; i < infoToDisplay.length(); i++) {
                JSONObject importantInformation = infoToDisplay.getJSONObject(i);
                String alert =  importantInformation.getString("alert");
                String value = importantInformation.getString("value");
                DynamicImportantInformation importantInformationString = new DynamicImportantInformation(alert, value);
                infoArray.add(importantInformationString);
            }
            setDynamicImportantInformations(infoArray);
        }
	}

	/**
	 * Parse the JSON for notifications that should be displayed to the user.
	 */
	public void storeNotifications(JSONObject flightReservationsObject) throws JSONException {
        // Absent or null notification leaves reaccomNotifications unchanged; each string in
        // notificationsToDisplay is mapped through ReaccomNotification.getFromKey and the result
        // replaces the whole list.
        if (!flightReservationsObject.isNull("notification")) {
            JSONObject o = flightReservationsObject.getJSONObject("notification");
            JSONArray notificationsToDisplay = o.getJSONArray("notificationsToDisplay");
            List<ReaccomNotification> accomNotifications = new ArrayList<>();

            for (int i = 0; i < notificationsToDisplay.length(); i++) {
                String note = notificationsToDisplay.getString(i);
                accomNotifications.add(ReaccomNotification.getFromKey(note));
            }
            setReaccomNotifications(accomNotifications);
        }
	}

    /**
     * Returns a Slice with only the nonOperating segments contained in the original Slice.
     * @return A slice with the nonOperating segments.
     */
    public Slice toNonOperatingSlice() {
        // The list constructor copies these segments, so the new slice carries only segments;
        // cabin, duration, offers and the rest stay at their defaults.
        LinkedList<SegmentData> mList = new LinkedList<>();
        for (SegmentData segment : getSegments()) {
            if (segment.isNonOperating()) {
                mList.add(segment);
            }
        }
        return new Slice(mList);
    }

    /**
     * Returns a Slice with only the operating segments contained in the original Slice.
     * @return A slice with the operating segments.
     */
    public Slice toOperatingOnlySlice() {
        // Same construction as toNonOperatingSlice with the filter inverted, so the two results
        // together hold every segment exactly once.
        LinkedList<SegmentData> i = new LinkedList<>();
        for (SegmentData segment : getSegments()) {
            if (!segment.isNonOperating()) {
                i.add(segment);
            }
        }
        return new Slice(i);
    }

    @Override
    public String toString() {
        // Only segments, duration and cabin appear in the text; the other fields are left out.
        final StringBuilder sb = new StringBuilder("Slice{");
        sb.append("segments=").append(segments);
        sb.append(", duration='").append(duration).append('\'');
        sb.append(", cabin='").append(cabin).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Writes each entry as a key string followed by its Parcelable; writeToParcel writes the entry
     * count first, and the Parcel constructor reads back that many key/value pairs in the same
     * pattern.
     */
    private void writePriceGroupIdOfferPriceMap(Parcel dest) {
        for (Map.Entry<String, SDFCOfferPrice> entry : mPriceGroupIdOfferPriceMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), 0);
        }
    }

    /**
     * Reads in the order writeToParcel writes; changing either side alone misaligns every later
     * field. generalStatus and mOfferCategoryList are not parceled, so they come back null.
     */
    protected Slice(Parcel in) {
        duration = in.readString();
        cabin = in.readString();
        alternateSliceIndex = in.readInt();
        alternateSliceDateKey = in.readString();
        // A null array written for an information or notification list is restored as an empty
        // list rather than null.
        Parcelable[] importantInfo = in.readParcelableArray(ImportantInformation.class.getClassLoader());
        importantInformations = new ArrayList<>();
        if (importantInfo != null) {
           for (Parcelable p: importantInfo){
                importantInformations.add((ImportantInformation) p);
            }
        }

        Parcelable[] dynamicImportantInfo = in.readParcelableArray(DynamicImportantInformation.class.getClassLoader());
        dynamicImportantInformations = new ArrayList<>();
        if(dynamicImportantInfo != null){
            for (Parcelable p: dynamicImportantInfo){
                dynamicImportantInformations.add((DynamicImportantInformation) p);
            }
        }

        Parcelable[] accomNotes = in.readParcelableArray(ReaccomNotification.class.getClassLoader());
        reaccomNotifications = new ArrayList<>();
        if (accomNotes != null) {
            for (Parcelable note: accomNotes) {
                reaccomNotifications.add((ReaccomNotification) note);
            }
        }

        // Unlike the other lists, segments stays null when a null array was written; addSegment
        // recreates it on demand.
        Parcelable[] segmentsArray = in.readParcelableArray(SegmentData.class.getClassLoader());

        if (segmentsArray != null) {
            segments = new ArrayList<>();
            for (Parcelable p: segmentsArray){
                segments.add((SegmentData) p);
            }
        }
        mItemIdList = new ArrayList<>();
        in.readList(mItemIdList, String.class.getClassLoader());

        // The field initializer has already created the map, so these puts land in a fresh empty
        // map; a count of zero leaves it empty.
        int offerMapSize = in.readInt();
        for (int i = 0; i < offerMapSize; i++) {
            String key = in.readString();
            SDFCOfferPrice offerPrice = in.readParcelable(SDFCOfferPrice.class.getClassLoader());
            mPriceGroupIdOfferPriceMap.put(key, offerPrice);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(duration);
        dest.writeString(cabin);
        dest.writeInt(alternateSliceIndex);
        dest.writeString(alternateSliceDateKey);
        // Each list is written as a Parcelable array, with null written for a null list; the
        // Parcel constructor reads these four arrays back in this same order.
        dest.writeParcelableArray(importantInformations == null ? null : importantInformations.toArray(new Parcelable[importantInformations.size()]), flags);
        dest.writeParcelableArray(dynamicImportantInformations == null ? null : dynamicImportantInformations.toArray(new Parcelable[dynamicImportantInformations.size()]), flags);
        dest.writeParcelableArray(reaccomNotifications == null ? null : reaccomNotifications.toArray(new Parcelable[reaccomNotifications.size()]), flags);
        dest.writeParcelableArray(segments == null ? null : segments.toArray(new Parcelable[segments.size()]), flags);
        dest.writeList(mItemIdList);
        // A null map is written as count zero, so it reads back as an empty map instead of null.
        if (mPriceGroupIdOfferPriceMap != null) {
            dest.writeInt(mPriceGroupIdOfferPriceMap.size());
            writePriceGroupIdOfferPriceMap(dest);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Required by Parcelable; both methods delegate to the Parcel constructor and a plain array
     * allocation.
     */
    public static final Creator<Slice> CREATOR = new Creator<Slice>() {
        @Override
        public Slice createFromParcel(Parcel in) {
            return new Slice(in);
        }

        @Override
        public Slice[] newArray(int size) {
            return new Slice[size];
        }
    };

    /**
     * A slice of a same-day flight change offer: its item ids, offer categories, the offer prices
     * of its price groups (taken from the offer-wide price list) and one segment per flight.
     */
    public static Slice parseOfferSlices(List<OfferPrice> offerPrices, JSONObject offerSlice) throws JSONException {
        // Missing itemIds, offerCategory or priceGroupIds arrays become empty lists. Only offer
        // prices whose group id is listed are kept: with priceGroupIds ["G1"] and prices for G1
        // and G2, the map holds just G1, and a repeated group id keeps the later price. Amounts
        // are stored with toPlainString, so they never use exponent notation.
        Slice slice = new Slice();
        slice.setItemIdList(toStringList(offerSlice.optJSONArray("itemIds")));
        slice.setOfferCategoryList(toStringList(offerSlice.optJSONArray("offerCategory")));
        List<String> priceGroupIds = toStringList(offerSlice.optJSONArray("priceGroupIds"));
        Map<String, SDFCOfferPrice> priceMap = new HashMap<>();
        if (offerPrices != null) {
            for (OfferPrice price : offerPrices) {
                if (priceGroupIds.contains(price.getPriceGroupId())) {
                    priceMap.put(price.getPriceGroupId(), new SDFCOfferPrice(price.getPriceGroupId(),
                            price.getPriceType().name(), price.getTotal().toPlainString(), price.getAmount().toPlainString(),
                            price.getCurrency(), price.getDisplayPrice().toPlainString(), price.getTax().toPlainString(),
                            price.getRefunds().toPlainString()));
                }
            }
        }
        slice.setPriceGroupIdOfferPriceMap(priceMap);
        List<SegmentData> segments = new ArrayList<>();
        // Without a flights array the slice gets an empty segment list, and the first/last segment
        // accessors then throw.
        JSONArray flights = offerSlice.optJSONArray("flights");
        if (flights != null) {
            for (int i = 0; i < flights.length(); i++) {
                segments.add(parseOfferFlight(flights.getJSONObject(i)));
            }
        }
        slice.setSegments(segments);
        return slice;
    }

    /**
     * flightNumber, departDate, arrivalDate, originAirportCode and destinationAirportCode are
     * required and throw JSONException when missing; other fields fall back to null strings,
     * duration 0, wifi false and flightId -1. An offer flight has one time per end, so the
     * scheduled, raw and estimated fields all receive that same parsed instant.
     */
    private static SegmentData parseOfferFlight(JSONObject flight) throws JSONException {
        SegmentData segment = new SegmentData();
        segment.setFlight(flight.getString("flightNumber"));
        segment.setOperatorCode(flight.optString("operatingCarrierCode", null));
        // OffsetDateTime.parse expects ISO-8601 text with a zone offset and throws
        // DateTimeParseException otherwise.
        AADateTime departDate = new AADateTime(OffsetDateTime.parse(flight.getString("departDate")));
        segment.setRawDepartScheduledTime(departDate);
        segment.setRawDepartTime(departDate);
        segment.setScheduledDepartTimeAsString(departDate.toString());
        segment.setEstimatedDepartTimeAsString(departDate.toString());
        segment.setRawScheduledDepartDateAAFormat(departDate.toString());
        AADateTime arrivalDate = new AADateTime(OffsetDateTime.parse(flight.getString("arrivalDate")));
        segment.setRawArriveScheduledTime(arrivalDate);
        segment.setRawArriveTime(arrivalDate);
        segment.setScheduledArrivalTimeAsString(arrivalDate.toString());
        segment.setEstimatedArrivalTimeAsString(arrivalDate.toString());
        segment.setOriginAirportCode(flight.getString("originAirportCode"));
        segment.setDestinationAirportCode(flight.getString("destinationAirportCode"));
        segment.setOperatorName(flight.optString("operatingCarrierName", null));
        segment.setDuration(flight.optInt("duration"));
        // The flight's cabin goes into the segment's cabin class name; the slice's own cabin field
        // is not set for offers.
        CabinClassInfo cabinClassInfo = new CabinClassInfo();
        cabinClassInfo.setName(flight.optString("cabin", null));
        segment.setCabinClass(cabinClassInfo);
        segment.setWifiAvailable(flight.optBoolean("wifiCarrier"));
        segment.setFlightId(flight.optInt("flightId", -1));
        return segment;
    }

    /**
     * A null array gives an empty list, so callers never get null from here.
     */
    private static List<String> toStringList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }

    /**
     * The summary object is required and a missing one throws JSONException. Cabin, duration,
     * segments and information are read independently, so their order does not matter.
     */
    public static Slice parseSlice(JSONObject slice, int altIndex, String dateKey) throws JSONException {
        Slice result = new Slice();
        result.setAlternateSliceIndex(altIndex);
        result.setAlternateSliceDateKey(dateKey);

        JSONObject sliceSummary = slice.getJSONObject("summary");
        storeCabin(result, sliceSummary);
        storeFlightDuration(sliceSummary, result);
        storeSegments(slice, result);
        storeImportantInformation(slice, result);

        // status is optional; generalStatus stays null when it is absent.
        if(slice.has("summary") && slice.getJSONObject("summary").has("status")) {
            result.setGeneralStatus(slice.getJSONObject("summary").getString("status"));
        }

        return result;
    }

    private static void storeCabin(Slice result, JSONObject sliceSummary) throws JSONException {

        // Cabin stays null when the summary omits it or holds JSON null.
        if (!sliceSummary.isNull("cabin")) {
            result.setCabin(sliceSummary.getString("cabin"));
        }
    }

    private static void storeImportantInformation(JSONObject slice, Slice result) throws JSONException {
        // Uses infoToDisplay, a list of plain strings, unlike the dynamic variant's
        // infoToDisplayList of alert/value objects; each string is mapped through
        // ImportantInformation.fromValue.
        if(!slice.isNull("importantInformation")) {
            JSONObject o = slice.getJSONObject("importantInformation");
            List<ImportantInformation> infoArray = new ArrayList<>();
            JSONArray infoToDisplay =  o.getJSONArray("infoToDisplay");
            for(int i = 0; i < infoToDisplay.length(); i++ ) {
                String importantInformation = infoToDisplay.getString(i);
                infoArray.add(ImportantInformation.fromValue(importantInformation));
            }
            result.setImportantInformations(infoArray);
        }
    }

	private static void storeLeg(Slice result, String marketingCarrierCode, String flightNumber,
			JSONArray legArray) throws JSONException {

        // Every leg becomes its own segment sharing the parent segment's carrier code and flight
        // number, so one flight number with two legs adds two segments and getConnections reports
        // "1 stop".
        for (int i = 0; i < legArray.length(); i++) {

            JSONObject leg = legArray.getJSONObject(i);
            SegmentData segment = SegmentData.parseFromLeg(marketingCarrierCode, flightNumber, leg);

            result.addSegment(segment);
        }
	}

    private static void storeSegments(JSONObject json, Slice result) throws JSONException {

        // A missing or null segments array leaves the slice with no segments; inside each segment,
        // flightNumber and legs are required while the carrier code is optional.
        if (!json.isNull("segments")) {
            JSONArray segments = json.getJSONArray("segments");
            for (int i = 0; i < segments.length(); i++) {

                JSONObject segment = segments.getJSONObject(i);

                String flightNumber = segment.getString("flightNumber");
				String carrierCode = segment.optString(CARRIER_CODE);
				JSONArray legArray = segment.getJSONArray("legs");

                storeLeg(result, carrierCode, flightNumber, legArray);
            }
        }
    }

	private static void storeFlightDuration(JSONObject sliceSummary, Slice slice) {
		// optString gives an empty string when the summary has no duration.
		slice.setDuration(sliceSummary.optString("duration"));
	}

    public String buildAndFormatDuration() {
        // Needs at least one segment and non-null scheduled times; the span is formatted with the
        // shared period formatter from AATextUtils.
        return AATextUtils.getPeriodFormatter().print(buildDuration().toPeriod());
    }

    public String buildAndFormatEstimatedDuration() {
        return AATextUtils.getPeriodFormatter().print(buildEstimatedDuration().toPeriod());
    }

    public String getAlternateSliceDateKey() {
        return alternateSliceDateKey;
    }

    public int getAlternateSliceIndex() {
        return alternateSliceIndex;
    }

    public String getCabin() {
        return cabin;
    }

    public String getDestinationAirportCode() {
        return getLastSegment().getDestinationAirportCode();
    }

    public String getDestinationCity() {
        return getLastSegment().getDestinationCity();
    }

    public String getDuration() {
        return duration;
    }

    public List<DynamicImportantInformation> getDynamicImportantInformations() {
        return dynamicImportantInformations;
    }

    /**
     * Throws IndexOutOfBoundsException when the slice has no segments; getLastSegment behaves the
     * same.
     */
    public SegmentData getFirstSegment() {
        return segments.get(0);
    }

    public String getGeneralStatus() {
        return generalStatus;
    }

    public List<ImportantInformation> getImportantInformations() {
        return importantInformations;
    }

    public List<String> getOfferCategoryList() {
        return mOfferCategoryList;
    }

    public String getOriginAirportCode() {
        return getFirstSegment().getOriginAirportCode();
    }

    public String getOriginCity() {
        return getFirstSegment().getOriginCity();
    }

    /**
     * Returns the live map, so caller changes alter this slice and what writeToParcel sends; the
     * list getters behave the same way.
     */
    public Map<String, SDFCOfferPrice> getPriceGroupIdOfferPriceMap() {
        return mPriceGroupIdOfferPriceMap;
    }

    public List<ReaccomNotification> getReaccomNotifications() {
        return reaccomNotifications;
    }

    public int getSegmentCount() {
        return segments.size();
    }

    public List<SegmentData> getSegments() {
        return segments;
    }

    public void setAlternateSliceDateKey(String alternateSliceDateKey) {
        this.alternateSliceDateKey = alternateSliceDateKey;
    }

    public void setAlternateSliceIndex(int alternateSliceIndex) {
        this.alternateSliceIndex = alternateSliceIndex;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Private because only storeDynamicImportantInformation replaces this list.
     */
    private void setDynamicImportantInformations(
            List<DynamicImportantInformation> dynamicImportantInformations) {
        this.dynamicImportantInformations = dynamicImportantInformations;
    }

    public void setGeneralStatus(String generalStatus) {
        this.generalStatus = generalStatus;
    }

    public void setImportantInformations(List<ImportantInformation> importantInformations) {
        this.importantInformations = importantInformations;
    }

    public void setItemIdList(List<String> itemIdList) {
        mItemIdList = itemIdList;
    }

    private void setReaccomNotifications(List<ReaccomNotification> reaccomNotifications) {
        this.reaccomNotifications = reaccomNotifications;
    }

    public void setOfferCategoryList(List<String> offerCategoryList) {
        mOfferCategoryList = offerCategoryList;
    }

    /**
     * Accepts null; writeToParcel then writes zero entries.
     */
    public void setPriceGroupIdOfferPriceMap(Map<String, SDFCOfferPrice> priceGroupIdOfferPriceMap) {
        mPriceGroupIdOfferPriceMap = priceGroupIdOfferPriceMap;
    }

    /**
     * Keeps the caller's list reference without copying, unlike the list constructor.
     */
    public void setSegments(List<SegmentData> segments) {
        this.segments = segments;
    }

    public Slice(List<SegmentData> segments) {
        // The argument is copied into a new ArrayList, so a null list throws NullPointerException
        // and later changes to the caller's list do not reach this slice.
        this.segments = new ArrayList<>(segments);
        importantInformations = new ArrayList<>();
        dynamicImportantInformations = new ArrayList<>();
    }

    public Slice(SegmentData segment) {
        this.segments = new ArrayList<>();
        this.segments.add(segment);
        importantInformations = new ArrayList<>();
        dynamicImportantInformations = new ArrayList<>();
    }
}
