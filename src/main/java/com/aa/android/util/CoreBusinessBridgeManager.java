/*
 * Turns a reservation JSON response into a FlightData model holding the reservation flags, its
 * travelers, its regular and standby segments, per-flight check-in details and upgrade, disruption
 * and hold data. parseFlightData drives the other parsers in a fixed order: travelers first, then
 * segments, then check-in info, then standby segments. That order matters because segment drinks
 * and check-in entries look travelers up by ID in the list already stored on the FlightData.
 * Besides building the model, parsing has side effects: unexpired drink coupons are written to
 * CachedData, the result is handed to BusinessUtils, and a one-time check-in eligibility analytics
 * event per record locator is posted to the main thread.
 */
package com.aa.android.util;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AAJsonUtils;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.StringTimestamp;
import com.aa.android.authentication.UserManager;
import com.aa.android.bridge.R;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.model.AAError;
import com.aa.android.model.flightcard.ChangeTripInfo;
import com.aa.android.model.flightcard.ManageTripLinkInfo;
import com.aa.android.model.international.PassportData;
import com.aa.android.model.mapper.ImportantInformationEnumMap;
import com.aa.android.model.messages.BaseMwsMessage;
import com.aa.android.model.reaccom.IROPIndicator;
import com.aa.android.model.reaccom.ReaccomOption;
import com.aa.android.model.reaccom.ReaccomStatus;
import com.aa.android.model.reservation.BEInfo;
import com.aa.android.model.reservation.CabinClassInfo;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.DrinkData;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.ImportantInformation;
import com.aa.android.model.reservation.PriorLegFlightInfo;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.reservation.ScheduleChangeInfo;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.SegmentList;
import com.aa.android.model.reservation.SegmentTravelerData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.reservation.UpgradeInfo;
import com.aa.android.model.seats.ChangeSeatLinkInfo;
import com.aa.android.model.user.User;
import com.aa.android.util.cache.CachedData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * Holds no per-instance state beyond the log tag, so each method can be called on its own. The
 * shared state it reads or writes lives in BusinessUtils, CachedData and UserManager.
 * parseFlightData is the entry point that combines the other parsers.
 */
public class CoreBusinessBridgeManager implements CoreBusinessBridgeInterface {
    private static final String TAG = "CoreBusinessBridgeManager";

    @Override
    public FlightData parseFlightData(String jsonString) throws JSONException, AAError.ErrorMessageException {
        // The payload must wrap the reservation under a top-level "reservation" key. The
        // JSONObject constructor throws JSONException on malformed text, and getJSONObject throws
        // when that key is missing or is not an object.
        JSONObject jsonObj = new JSONObject(jsonString);
        return parseFlightData(jsonObj.getJSONObject("reservation"));
    }

    @Override
    public FlightData parseFlightData(JSONObject reservation) throws JSONException, AAError.ErrorMessageException {
        // The context is fetched once and reused for the error check, segment parsing, BE info
        // parsing and coupon caching below.
        Context context =AALibUtils.get().getContext();
        // Runs before any field is read, so a response carrying an error leaves through the
        // exception before a FlightData is filled.
        AAError.throwErrorIfPresent(context, reservation);
        FlightData flightData = new FlightData();

        // Optional fields follow one pattern. A missing key or a JSON null leaves the FlightData
        // default in place, while a present value of the wrong type makes getBoolean or getString
        // throw JSONException.
        if (!reservation.isNull("international")) {
            flightData.setInternational(reservation.getBoolean("international"));
        }

        // The requester ID is null when absent. populateSegFromData later copies it onto each
        // drink coupon, falling back to the coupon's own traveler ID when it is empty.
        flightData.setRequesterId(AAJsonUtils.optString(reservation, "requesterId", null));

        if (!reservation.isNull("reservationLocked")) {
            flightData.setReservationLocked(reservation.getBoolean("reservationLocked"));
        }

        if (!reservation.isNull("attemptToShowSeatsBeforeCheckin")) {
            flightData.setShowSeatsBeforeCheckin(reservation.getBoolean("attemptToShowSeatsBeforeCheckin"));
        }

        if (!reservation.isNull("infoMessages")) {
            flightData.setInfoMessage(reservation.getString("infoMessages"));
        }
        if (!reservation.isNull("presentationErrors")) {
            flightData.setPresentationError(reservation.getString("presentationErrors"));
        }
        // A missing or null name becomes an empty title instead of null.
        flightData.setTitle(com.aa.android.aabase.Objects.nullToEmpty(reservation.optString("reservationName")));
        // recordLocator is mandatory, and getString throws when it is missing. The check-in
        // analytics below reads the same key again with optString.
        flightData.setPnr(reservation.getString("recordLocator"));

        String sharesRecordLocator = AAJsonUtils.optString(reservation, "sharesRecordLocator", null);
        flightData.setSharesRecordLocator(sharesRecordLocator);
        DebugLog.d(TAG, "sharesRecordLocator: %s", sharesRecordLocator);

        if (!reservation.isNull("renamable")) {
            flightData.setRenamable(reservation.getBoolean("renamable"));
        }

        if (!reservation.isNull("ticketType")) {
            flightData.setTicketType(reservation.getString("ticketType"));
        }

        // reservationStatus is mandatory as well. reservationSource is optional, and a missing key
        // passes an empty string to ReservationSource.fromString.
        flightData.setReservationStatus(reservation.getString("reservationStatus"));
        flightData.setReservationSource(ReservationSource.fromString(reservation.optString("reservationSource")));

        if (!reservation.isNull("eligibleForNativeSeat")) {
            flightData.setEligibleForNativeSeat(reservation.getBoolean("eligibleForNativeSeat"));
        }

        if (!reservation.isNull("eligibleForNativeSeatDetailed")) {
            flightData.setEligibleForNativeSeatDetailed(reservation.getString("eligibleForNativeSeatDetailed"));
        }

        if (!reservation.isNull("eligibleForNativeSeatMessage")) {
            flightData.setEligibleForNativeSeatMessage(reservation.getString("eligibleForNativeSeatMessage"));
        }

        DebugLog.d(TAG, "nativeSeatInfo:");
        DebugLog.d(TAG, "eligibleForNativeSeat: %s, eligibleForNativeSeatMessage: %s, eligibleForNativeSeatDetailed: %s",
                flightData.isEligibleForNativeSeat()?"yes":"no",
                flightData.getEligibleForNativeSeatMessage(),
                flightData.getEligibleForNativeSeatDetailed());

        // Parse Travelers
        List<TravelerData> travelers = parseTravelersFromReservation(reservation);
        // Travelers must be stored before segments are parsed. populateSegFromData looks up each
        // drink's traveler in flightData.getTravelers() to copy the name, and without this step it
        // would fall back to the signed-in user's name.
        flightData.setTravelers(travelers);

        // Regular flights use the sliced layout: not grouped and not standby. Each entry of
        // "flights" is therefore an array of segment objects, and its index becomes the slice
        // number.
        SegmentList segments = parseSegmentsFromReservation(context, flightData, reservation, false, false);
        flightData.setSegments(segments);
        // The stored traveler list is passed in so that each check-in traveler can be matched by
        // reservation traveler ID. A traveler that does not match is created fresh with only its
        // ID.
        List<CheckInInfo> checkInData = parseCheckInInfoFromReservation(reservation, flightData.getTravelers());
        flightData.setCheckInData(checkInData);

        // get stand by flights
        segments = parseSegmentsFromReservation(context, flightData, reservation, false, true);
        flightData.setStandbySegments(segments);

        // parse BE info
        BEInfo beInfo = BEInfo.parseFromReservation(reservation, context);
        flightData.setBEInfo(beInfo);
        // Both flags read false when the key is missing or not a boolean.
        flightData.setBasicEconomyPnr(reservation.optBoolean("basicEconomyPNR"));
        flightData.setCorporateBooking(reservation.optBoolean("corporateBooking"));
        // A missing "scheduleChangeInfo" object gives a null ScheduleChangeInfo, not an empty one.
        flightData.setScheduleChangeInfo(parseScheduleChangeInfo(reservation.optJSONObject("scheduleChangeInfo")));
        if (!reservation.isNull("sdfcDeepLink")) {
            flightData.setSdfcDeepLink(reservation.getBoolean("sdfcDeepLink"));
        }
        if (!reservation.isNull("posCountryCode")) {
            flightData.setPosCountryCode(reservation.getString("posCountryCode"));
        }

        // Drinks are meshed with travelers before the coupons are saved, so saveDrinkCoupons sees
        // the segment drink lists in their final form.
        SegmentData.meshTravelersToSegmentDrinks(flightData.getTravelers(), flightData.getSegments());
        // Only coupons whose traveler ID equals their requester ID and that have not yet expired
        // are cached; the rest are skipped.
        saveDrinkCoupons(context, flightData.getSegments());

        // BusinessUtils receives the object at this point, before the upgrade, travel date,
        // reaccom, disruption and hold fields below are set. Moving this call changes which fields
        // are filled when it runs.
        BusinessUtils.get().updateFlightData(flightData);

        if (!reservation.isNull("manageUpgrades")) {
            flightData.setManageUpgrades(reservation.getBoolean("manageUpgrades"));
        }

        // A blank value keeps the default of zero, as AAdvantageData does for the same price.
        JSONObject upgradeUnitPriceInfo = reservation.optJSONObject("upgradeUnitPriceInfo");
        if (upgradeUnitPriceInfo != null) {
            // Amounts are built with BigDecimal from their string form, so "12.50" keeps a scale
            // of 2. An empty string is skipped, but any non-numeric text throws
            // NumberFormatException, which is not a JSONException.
            if (!upgradeUnitPriceInfo.isNull("amount") && upgradeUnitPriceInfo.getString("amount").length() > 0) {
                flightData.setUpgradeUnitAmount(new BigDecimal(upgradeUnitPriceInfo.getString("amount")));
            }
            if (!upgradeUnitPriceInfo.isNull("total") && upgradeUnitPriceInfo.getString("total").length() > 0) {
                flightData.setUpgradeUnitTotal(new BigDecimal(upgradeUnitPriceInfo.getString("total")));
            }
        }
        // Counts are parsed with Integer.parseInt, so "3" gives 3 and an empty string leaves the
        // default. Text such as "3.0" or " 3" throws NumberFormatException.
        if (!reservation.isNull("totalUpgradesRequired") && reservation.getString("totalUpgradesRequired").length() > 0) {
            flightData.setTotalUpgradesRequired(Integer.parseInt(reservation.getString("totalUpgradesRequired")));
        }
        if (!reservation.isNull("upgradePurchaseLimit") && reservation.getString("upgradePurchaseLimit").length() > 0) {
            flightData.setUpgradePurchaseLimit(Integer.parseInt(reservation.getString("upgradePurchaseLimit")));
        }

        // lastTravelDate and creationTime use the same parseDateFromAA parser as the segment
        // times.
        if (!reservation.isNull("lastTravelDate")) {
            String date = reservation.getString("lastTravelDate");
            flightData.setLastTravelDate(AADateTimeUtils.parseDateFromAA(date));
        }

        if (!reservation.isNull("reaccomOption")) {
            String reaccomOption = reservation.getString("reaccomOption");
            // The raw string is mapped through ReaccomOption.Companion.parse, so unknown values
            // follow whatever that parser returns.
            flightData.setReaccomOption(ReaccomOption.Companion.parse(reaccomOption));
        }

        // "disruptedFlights" is an array of arrays, flattened in order. For example, [[a, b], [c]]
        // gives three indicators a, b, c. An empty outer array leaves the disrupted flights unset,
        // and an outer element that is not an array makes getJSONArray throw.
        if (!reservation.isNull("disruptedFlights")) {
            JSONArray disruptionInfo = reservation.optJSONArray("disruptedFlights");
            if (disruptionInfo != null && disruptionInfo.length() > 0) {
                List<IROPIndicator> iropIndicators = new ArrayList<IROPIndicator>();
                for (int i = 0; i < disruptionInfo.length(); i++) {
                    JSONArray array = disruptionInfo.getJSONArray(i);
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject jsonObject = array.getJSONObject(j);
                        // Each object is re-serialized to text because IROPIndicator.parse takes a
                        // JSON string.
                        IROPIndicator iropIndicator = IROPIndicator.parse(jsonObject.toString());
                        // The status is set after parsing, so every disrupted flight ends up
                        // marked DELAYED_AND_REACCOMED whatever its JSON said.
                        iropIndicator.setReaccomStatus(ReaccomStatus.DELAYED_AND_REACCOMED);
                        iropIndicators.add(iropIndicator);
                    }
                }
                flightData.setDisruptedFlights(iropIndicators);
            }
        }

        if (!reservation.isNull("eligibleForDR")) {
            flightData.setEligibleForDR(reservation.getBoolean("eligibleForDR"));
        }

        if (!reservation.isNull("travelAlert")) {
            flightData.setTravelAlert(reservation.getBoolean("travelAlert"));
        }

        if (!reservation.isNull("showReaccomContactInfoScreen")) {
            flightData.setShowReaccommContactInfoScreen(reservation.getBoolean("showReaccomContactInfoScreen"));
        }

        if (!reservation.isNull("creationTime")) {
            String creationTime = reservation.getString("creationTime");
            flightData.setCreationTime(AADateTimeUtils.parseDateFromAA(creationTime));
        }

        if(!reservation.isNull("holdReservationExpireDate")) {
            // The hold expiry is read as ISO 8601 through AADateTime, unlike the other reservation
            // dates, which go through parseDateFromAA.
            flightData.setOnHoldExpiresDate(AADateTime.fromISO8601(reservation.getString("holdReservationExpireDate")));
        }

        if(!reservation.isNull("hasStoredValue")) {
            flightData.setHasStoredValue(reservation.getBoolean("hasStoredValue"));
        }

        // BusinessUtils receives a new one-element list holding only this reservation, after every
        // field has been filled.
        List<FlightData> allData = new ArrayList<>();
        allData.add(flightData);
        BusinessUtils.get().setFlightDataList(allData);

        return flightData;
    }

    @Override
    public int getImportInformationImageId(ImportantInformation importantInformation) {
        // The image resource ID comes entirely from ImportantInformationEnumMap; nothing is
        // computed here.
        return ImportantInformationEnumMap.Companion.getImage(importantInformation);
    }

    @Override
    public SegmentList parseSegmentsFromReservation(Context context,
                                                    FlightData flightData,
                                                    JSONObject reservation,
                                                    boolean isGrouped,
                                                    boolean isStandby)
            throws AAError.ErrorMessageException, JSONException {
        // The error check is repeated here because this method is public and can be called without
        // going through parseFlightData.
        AAError.throwErrorIfPresent(context, reservation);
        SegmentList segmentList = null;
        // A null reservation, or a missing flights array, returns null rather than an empty list,
        // so callers must check for null.
        if (null != reservation) {
            JSONArray flightsJson = null;
            // Only the array key differs between standby and regular flights; isGrouped plays no
            // part in choosing it.
            if (isStandby) {
                flightsJson = reservation.optJSONArray("standByFlights");
            } else {
                flightsJson = reservation.optJSONArray("flights");
            }

            if (flightsJson != null) {
                SegmentData segData = null;
                // Grouped and standby flights come as a flat array of segments
                if (isGrouped || isStandby) {
                    segmentList = new SegmentList();
                    JSONObject flightsObj;
                    for (int i = 0; i < flightsJson.length(); i++) {
                        flightsObj = flightsJson.getJSONObject(i);
                        segData = new SegmentData();
                        // Flat layouts have no slice structure, so every segment gets slice 0 and
                        // none is flagged as the last segment of its flight.
                        segData.setSliceNumber(0);
                        populateSegFromData(flightData, segData, flightsObj);
                        // In the flat layout a segment without a destination airport code is
                        // dropped. The sliced branch below keeps such segments.
                        if (null != segData.getDestinationAirportCode()) {
                            segmentList.add(segData);

                        }
                    }
                } else {
                    // In the sliced layout, [[A, B], [C]] gives A and B in slice 0, with B flagged
                    // last, then C in slice 1, also flagged last. All of them go into one list.
                    segmentList = new SegmentList();
                    JSONArray data;
                    JSONObject flightsObj;
                    for (int i = 0; i < flightsJson.length(); i++) {

                        data = flightsJson.getJSONArray(i);
                        // Reset for each slice, so an empty inner array flags nothing instead of
                        // flagging the previous slice's last segment a second time.
                        segData = null;
                        for (int j = 0; j < data.length(); j++) {
                            flightsObj = data.getJSONObject(j);

                            segData = new SegmentData();
                            segData.setSliceNumber(i);
                            populateSegFromData(flightData, segData, flightsObj);
                            segmentList.add(segData);
                        }

                        // segData holds the final segment of this slice at this point, which is
                        // the one flagged as the end of the flight.
                        if (segData != null) {
                            segData.setLastSegmentOfFlight(true);
                        }
                    }
                }
            }
        }
        return segmentList;
    }

    @Override
    public List<TravelerData> parseTravelersFromReservation(JSONObject reservationJson)
            throws JSONException {
        List<TravelerData> travelers;
        // A null reservation or a missing "airTravelers" array returns null, not an empty list.
        if (reservationJson == null) {
            return null;
        }
        JSONArray travelerJsonArray = reservationJson.optJSONArray("airTravelers");
        if (travelerJsonArray == null) {
            return null;
        }
        JSONObject travelerJson;
        // The list is sized to the JSON array because exactly one TravelerData is added per array
        // element.
        travelers = new ArrayList<TravelerData>(travelerJsonArray.length());
        TravelerData traveler;
        for (int j = 0; j < travelerJsonArray.length(); j++) {
            travelerJson = travelerJsonArray.getJSONObject(j);
            traveler = new TravelerData();
            // firstName, lastName, reservationTravelerID, primary, needResidentCard and verifyDocs
            // are all mandatory, and a missing one throws JSONException for the whole reservation.
            traveler.setFirstName(travelerJson.getString("firstName"));
            traveler.setLastName(travelerJson.getString("lastName"));
            // Both key spellings are accepted. When both are present, the capitalised one wins
            // because it is applied second.
            if (travelerJson.has("aadvantageNumber")) {
                traveler.setAdvantageNumber(travelerJson.getString("aadvantageNumber"));
            }
            if (travelerJson.has("AAdvantageNumber")) {
                traveler.setAdvantageNumber(travelerJson.getString("AAdvantageNumber"));
            }
            traveler.setTravelerID(travelerJson.getString("reservationTravelerID"));
            traveler.setPrimary(travelerJson.getBoolean("primary"));
            traveler.setNeedResidentCard(travelerJson.getBoolean("needResidentCard"));
            traveler.setVerifyDocs(travelerJson.getBoolean("verifyDocs"));

            // A null or empty balance leaves the default value. Non-numeric text throws
            // NumberFormatException.
            if (!travelerJson.isNull("upgradesBalance")) {
                if (travelerJson.getString("upgradesBalance").length() > 0) {
                    traveler.setUpgradesBalance(Integer.parseInt(travelerJson.getString("upgradesBalance")));
                }
            }

            if (!travelerJson.isNull("passengerDocuments")) {
                JSONObject passDocsJson = travelerJson.getJSONObject("passengerDocuments");
                // The passport record is keyed by the traveler ID and names set just above, so
                // those setters must keep running first.
                PassportData passData = new PassportData(
                        traveler.getID(),
                        traveler.getFirstName(),
                        traveler.getLastName());
                if (!passDocsJson.isNull("emergencyContact")) {
                    JSONObject contactObj = passDocsJson.getJSONObject("emergencyContact");
                    // contactDeclined is mandatory once emergencyContact is present. Name, country
                    // code and phone are read only when the contact was not declined, and the name
                    // is trimmed.
                    passData.setSubmittingContactDeclined(contactObj.getBoolean("contactDeclined"));
                    if (!passData.isSubmittingContactDeclined()) {
                        String contactName = contactObj.getString("contactName");
                        if (null != contactName) {
                            passData.setEmergencyContactName(contactName.trim());
                        }
                        passData.setEmergencyContactCountryCode(contactObj.getString("countryCode"));
                        passData.setEmergencyContactPhoneNumber(contactObj.getString("phoneNumber"));
                    }
                }
                // Every resident-card field is read with getString, so each key must be present
                // whenever residentCardDoc is. An empty expiration date becomes null instead of
                // being parsed.
                if (!passDocsJson.isNull("residentCardDoc")) {
                    JSONObject resCardObj = passDocsJson.getJSONObject("residentCardDoc");
                    passData.setResidentFirstName(resCardObj.getString("firstName"));
                    passData.setResidentMiddleName(resCardObj.getString("middleName"));
                    passData.setResidentLastName(resCardObj.getString("lastName"));
                    passData.setResidentIssuingCountryCode(resCardObj.getString("issuingCountry"));
                    // Non-empty dates are parsed with the DATE_JUST pattern; the final true
                    // argument is passed straight through to parseDate.
                    passData.setResidentExpireDate(com.aa.android.aabase.Objects.isNullOrEmpty(resCardObj.getString("expirationDate")) ? null : AADateTimeUtils.parseDate(AADateTimeUtils.DATE_JUST, resCardObj.getString("expirationDate"), true));
                    passData.setResidentDocumentNumber(resCardObj.getString("documentNumber"));
                }
                if (!passDocsJson.isNull("passportDoc")) {
                    JSONObject passJson = passDocsJson.getJSONObject("passportDoc");

                    // Passport names, gender, country and number are optional and null when
                    // absent. dateOfBirth, expirationDate and passportExpired are read with
                    // getString or getBoolean and must be present.
                    passData.setPassportFirstName(AAJsonUtils.optString(passJson, "firstName", null));
                    passData.setPassportMiddleName(AAJsonUtils.optString(passJson, "middleName", null));
                    passData.setPassportLastName(AAJsonUtils.optString(passJson, "lastName", null));
                    passData.setPassportGender(AAJsonUtils.optString(passJson, "gender", null));
                    passData.setPassportDateOfBirth(com.aa.android.aabase.Objects.isNullOrEmpty(passJson.getString("dateOfBirth")) ? null : AADateTimeUtils.parseDate(AADateTimeUtils.DATE_JUST, passJson.getString("dateOfBirth"), true));
                    passData.setPassportIssuingCountryCode(AAJsonUtils.optString(passJson, "issuingCountry", null));
                    passData.setPassportDocumentNumber(AAJsonUtils.optString(passJson, "documentNumber", null));
                    passData.setPassportExpirationDate(com.aa.android.aabase.Objects.isNullOrEmpty(passJson.getString("expirationDate")) ? null : AADateTimeUtils.parseDate(AADateTimeUtils.DATE_JUST, passJson.getString("expirationDate"), true));
                    passData.setIsPassportExpired(passJson.getBoolean("passportExpired"));

                    // The resident card is parsed earlier, so this fallback fills the resident
                    // issuing country only when the card was absent or left it empty. The
                    // passport's issuing country is copied into it.
                    if (com.aa.android.aabase.Objects.isNullOrEmpty(passData.getResidentIssuingCountryCode())) {
                        passData.setResidentIssuingCountryCode(passData.getPassportIssuingCountryCode());
                    }

                }
                if (!passDocsJson.isNull("addressDoc")) {
                    JSONObject addJson = passDocsJson.getJSONObject("addressDoc");
                    // City, state, zip code and line one are all mandatory once addressDoc is
                    // present.
                    passData.setCity(addJson.getString("city"));
                    passData.setProvince(addJson.getString("state")); // state is used for province
                    passData.setZipCode(addJson.getString("zipCode"));
                    passData.setAddressLine1(addJson.getString("lineOne"));
                }
                // countryOfResidency is mandatory whenever passengerDocuments is present, even if
                // every document inside it is null.
                traveler.setCountryOfResidenceCountryCode(passDocsJson.getString("countryOfResidency"));
                traveler.setPassportData(passData);
            }
            travelers.add(traveler);
        }
        return travelers;
    }

    /**
     * Static helper that works only on drinks already attached to the segments. A null segment
     * list or a segment with no drink list is skipped quietly.
     */
    protected static void saveDrinkCoupons(Context context, List<SegmentData> segments) {
        if (segments == null) {
            return;
        }
        // The current time is taken once, so every coupon in the reservation is compared against
        // the same instant.
        Date now = Calendar.getInstance().getTime();
        for (SegmentData segment : segments) {
            List<DrinkData> drinks = segment.getDrinkList();
            if (drinks == null) {
                continue;
            }
            for (DrinkData drink : drinks) {
                // getTravelerId must not be null here. Drinks built by populateSegFromData always
                // carry a requester ID, because an empty requester falls back to the drink's own
                // traveler ID.
                if (!(drink.getTravelerId().equals(drink.getRequesterId()))) {
                    continue; // only want to save coupons for the requester
                }
                if (drink.getExpirationDate() == null) {
                    continue;
                }
                // Expiry equal to the current instant already counts as expired, so a coupon is
                // saved only while its expiry is strictly in the future.
                if (now.getTime() >= drink.getExpirationDate().getTime()) {
                    continue;
                }
                // The cache key is "drinkcoupon_", then the slice with hyphens and spaces removed
                // ("X - Y" becomes "XY"), then "_" and the flight date as yyyy-MM-dd, then "_" and
                // the first and last names joined with no separator.
                StringBuilder sb = new StringBuilder();
                sb.append("drinkcoupon").append("_");
                sb.append(drink.getSlice().replace("-", "").replace(" ", ""));
                sb.append("_");
                sb.append(AADateTimeUtils.formatDate(drink.getFlightDate(), "yyyy-MM-dd"));
                sb.append("_");
                sb.append(drink.getFirstName())
                        .append(drink.getLastName());
                CachedData.saveDrink(context, sb.toString(), drink);
            }
        }
    }

    @Override
    public ScheduleChangeInfo parseScheduleChangeInfo(JSONObject jsonObject) throws JSONException {
        // A null input returns null. A present object missing its keys gives an empty timestamp
        // and remark and an OSI index of 0, from the optString and optInt defaults.
        ScheduleChangeInfo gsonObj = null;
        if(jsonObject != null ) {
            gsonObj = new ScheduleChangeInfo();
            gsonObj.setTimeStamp(jsonObject.optString("timeStamp"));
            gsonObj.setOsiIndex(jsonObject.optInt("osiIndex"));
            gsonObj.setRemarkText(jsonObject.optString("remarkText"));
        }
        return gsonObj;
    }

    @Override
    public void populateSegFromData(FlightData flightData, SegmentData segData, JSONObject flightsObj) throws JSONException {
        // flightNumber and originAirportCode are the only mandatory segment keys; every other key
        // is guarded by isNull or has a default.
        segData.setFlight(flightsObj.getString("flightNumber"));

        if (!flightsObj.isNull("flightId")) {
            segData.setFlightId(flightsObj.getInt("flightId"));
        }

        if (!flightsObj.isNull("originCity")) {
            segData.setOriginCity(flightsObj.getString("originCity"));
        }

        segData.setOriginAirportCode(flightsObj.getString("originAirportCode"));

        if (!flightsObj.isNull("originCountryCode")) {
            segData.setOriginCountryCode(flightsObj.getString("originCountryCode"));
        }

        if (!flightsObj.isNull("operatingCarrierCode")) {
            segData.setOperatorCode(flightsObj.getString("operatingCarrierCode"));
        }

        if (!flightsObj.isNull("operatingCarrierName")) {
            segData.setOperatorName(flightsObj.getString("operatingCarrierName"));
        }

        if (!flightsObj.isNull("marketingCarrierCode")) {
            segData.setMarketingCarrierCode(flightsObj.getString("marketingCarrierCode"));
        }

        if (!flightsObj.isNull("marketingCarrierName")) {
            segData.setMarketingCarrierName(flightsObj.getString("marketingCarrierName"));
        }

        if (!flightsObj.isNull("miles")) {
            segData.setMiles(flightsObj.getInt("miles"));
        }

        // operatedBy prefers the operating carrier name and falls back to the marketing carrier
        // name. If neither is present, it stays unset.
        if (!flightsObj.isNull("operatingCarrierName")) {
            segData.setOperatedBy(flightsObj.getString("operatingCarrierName"));
        } else if (!flightsObj.isNull("marketingCarrierName")) {
            segData.setOperatedBy(flightsObj.getString("marketingCarrierName"));
        }

        if (!flightsObj.isNull("destinationCity")) {
            segData.setDestinationCity(flightsObj.getString("destinationCity"));
        }

        // The destination code is optional here, but parseSegmentsFromReservation drops
        // flat-layout segments that lack it.
        if (!flightsObj.isNull("destinationAirportCode")) {
            segData.setDestinationAirportCode(flightsObj.getString("destinationAirportCode"));
        }

        if (!flightsObj.isNull("destinationCountryCode")) {
            segData.setDestinationCountryCode(flightsObj.getString("destinationCountryCode"));
        }

        // The scheduled departure also seeds the estimated departure string. The flightStatus
        // block below overwrites that string when an actual or estimated time is present. Drink
        // coupons read this raw time later, so it must be parsed before the drinks.
        if (!flightsObj.isNull("departDate")) {
            String departDateStr = flightsObj.getString("departDate");
            DateTime departDate = AADateTimeUtils.parseDateFromAA(departDateStr);
            segData.setRawDepartScheduledTime(departDate);
            segData.setScheduledDepartTimeAsString(departDateStr);
            segData.setEstimatedDepartTimeAsString(departDateStr);
            segData.setRawScheduledDepartDateAAFormat(departDateStr);
        }

        if (!flightsObj.isNull("arrivalDate")) {
            String arrivalDateStr = flightsObj.getString("arrivalDate");
            DateTime arrivalDate = AADateTimeUtils.parseDateFromAA(arrivalDateStr);
            segData.setRawArriveScheduledTime(arrivalDate);
            segData.setScheduledArrivalTimeAsString(arrivalDateStr);
            segData.setEstimatedArrivalTimeAsString(arrivalDateStr);
        }

        // When no boarding time is sent, the raw boarding time stays unset and only an info log is
        // written.
        if(!flightsObj.isNull("boardingTime")){
            String boardString = flightsObj.getString("boardingTime");
            segData.setRawBoardingTime(AADateTimeUtils.parseDateFromAA(boardString));
        }else{
            DebugLog.i(TAG,"No boarding time received");
        }

        if (!flightsObj.isNull("scheduleChange")) {
            String scheduledChange = flightsObj.getString("scheduleChange");
            segData.setSchedChangeMsg(scheduledChange);
        }
        if (!flightsObj.isNull("wifiCarrier")) {
            segData.setWifiAvailable(flightsObj.getBoolean("wifiCarrier"));
        }
        if (!flightsObj.isNull("upgradeEligibility")) {
            segData.setUpgradeEligibility(flightsObj.getBoolean("upgradeEligibility"));
        }

        if (!flightsObj.isNull("showUpgradeStandbyList")) {
            segData.setShowUpgradeStandbyList(flightsObj.getBoolean("showUpgradeStandbyList"));
        }

        if (!flightsObj.isNull("containsStandbyFlight")) {
            segData.setContainsStandbyFlight(flightsObj.getBoolean("containsStandbyFlight"));
        }

        if (!flightsObj.isNull("seatButtonEnabled")) {
            segData.setSeatButtonEnabled(flightsObj.getBoolean("seatButtonEnabled"));
        }

        if (!flightsObj.isNull("changeSeatLinkInfo")) {
            JSONObject changeSeatLinkInfoJson = flightsObj.getJSONObject("changeSeatLinkInfo");
            segData.setChangeSeatLinkInfo(ChangeSeatLinkInfo.parse(changeSeatLinkInfoJson));
        }

        if (!flightsObj.isNull("manageTripLinkInfo")) {
            JSONObject manageTripLinkInfoJson = flightsObj.getJSONObject("manageTripLinkInfo");
            segData.setManageTripLinkInfo(ManageTripLinkInfo.parse(manageTripLinkInfoJson));
        }

        if (!flightsObj.isNull("changeReservationInfo")) {
            JSONObject changeTripInfoJson = flightsObj.getJSONObject("changeReservationInfo");
            segData.setChangeTripInfo(ChangeTripInfo.parse(changeTripInfoJson));
        }


        if (!flightsObj.isNull("priorLegFlightInfo")) {
            JSONObject priorLegFlightInfoObj = flightsObj.getJSONObject("priorLegFlightInfo");
            segData.setPriorLegFlightInfo(parsePriorLegFlightInfo(priorLegFlightInfoObj));
        }

        if (!flightsObj.isNull("aircraftType")) {
            segData.setAircraftType(flightsObj.getString("aircraftType"));
        }
        if (!flightsObj.isNull("refreshTime")) {
            segData.setRefreshTime(flightsObj.getInt("refreshTime"));
        }
        // The top-level seat is only a first value. The first segment traveler's "seat" or
        // "seatNumber" below replaces it when present.
        if (!flightsObj.isNull("seatNo")) {
            segData.setSeat(flightsObj.getString("seatNo"));
        }
        if (!flightsObj.isNull("updateRequired")) {
            segData.setUpdateRequired(flightsObj.getBoolean("updateRequired"));
        }

        if (!flightsObj.isNull("upgradeInfo")) {
            UpgradeInfo upgradeInfo = UpgradeInfo.parse(flightsObj.getJSONObject("upgradeInfo").toString());
            segData.setUpgradeInfo(upgradeInfo);
        }

        // Unlike the other optional flags, allowFSN defaults to true when the key is missing or
        // null.
        if (!flightsObj.isNull("allowFSN")) {
            segData.setAllowFSN(flightsObj.getBoolean("allowFSN"));
        } else {
            segData.setAllowFSN(true);
        }

        if (!flightsObj.isNull("oaSegment")) {
            segData.setOaSegment(flightsObj.getBoolean("oaSegment"));
        }

        // travelerIds collects only travelers that carry a reservationTravelerID, while
        // segmentTravelerDataList gets one entry per array element. The two lists can therefore
        // differ in length.
        if (!flightsObj.isNull("travelers")) {
            JSONArray travelers = flightsObj.getJSONArray("travelers");
            List<String> travelerIds = new ArrayList<String>(travelers.length());
            List<SegmentTravelerData> segmentTravelerDataList = new ArrayList<SegmentTravelerData>();
            SegmentTravelerData segmentTravelerData;

            DebugLog.d(TAG, "travelers json not null");
            // An empty travelers array still sets both lists, as empty lists rather than null.
            if(travelers.length() > 0){
                JSONObject traveler;
                for (int i = 0; i < travelers.length(); i++) {
                    traveler = travelers.getJSONObject(i);
                    segmentTravelerData = new SegmentTravelerData();
                    if (!traveler.isNull("reservationTravelerID")) {
                        DebugLog.d(TAG, "reservationTravelerID json not null");
                        String reservationTravelerID = traveler.getString("reservationTravelerID");
                        travelerIds.add(reservationTravelerID);
                        segmentTravelerData.setReservationTravelerId(reservationTravelerID);
                    }
                    if (!traveler.isNull("seatNumber")) {
                        DebugLog.d(TAG, "seatNumber json not null");
                        segmentTravelerData.setSeatNumber(traveler.getString("seatNumber"));
                    }
                    if (!traveler.isNull("specialAssistanceSSRs")) {
                        segmentTravelerData.setSpecialAssistanceSSRs(AAJsonUtils.parseStringList(traveler.getJSONArray("specialAssistanceSSRs")));
                    }
                    segmentTravelerDataList.add(segmentTravelerData);

                    // The segment's own seat and exit row flag come from the first traveler
                    if(i == 0) {
                        // "seat" is preferred over "seatNumber", and both are read from the first
                        // traveler only.
                        if (!traveler.isNull("seat")) {
                            segData.setSeat(traveler.getString("seat"));
                        }else if(!traveler.isNull("seatNumber")){
                            segData.setSeat(traveler.getString("seatNumber"));
                        }
                        if (!traveler.isNull("exitRowChallengeQuestionRequired")) {
                            segData.setExitRowMsg(traveler.getBoolean("exitRowChallengeQuestionRequired"));
                        }
                    }
                }
            }
            segData.setTravelerIds(travelerIds);
            segData.setSegmentTravelerDataList(segmentTravelerDataList);
        }
        if (!flightsObj.isNull("drinks")) {
            JSONArray drinks = flightsObj.getJSONArray("drinks");
            List<DrinkData> drinkList = new ArrayList<DrinkData>();
            int length = drinks.length();
            for (int i = 0; i < length; i++) {
                DrinkData drinkData = new DrinkData();
                JSONObject drinkObj = drinks.getJSONObject(i);
                // drinkIndicator is mandatory for every entry. Entries with false are skipped
                // entirely, so they never reach the coupon cache.
                if (drinkObj.getBoolean("drinkIndicator")) {
                    drinkData.setSlice(drinkObj.getString("slice"));
                    drinkData.setIndicator(drinkObj.getBoolean("drinkIndicator"));

                    String expiration = drinkObj.getString("expirationDate");
                    // An empty string and the literal text "null" are both treated as no expiry.
                    // saveDrinkCoupons then skips such a coupon.
                    if (null != expiration && expiration.length() > 0 && !expiration.equals("null")) {
                        DateTime expirationDate = AADateTimeUtils.parseDateFromAA(expiration);
                        drinkData.setExpirationDate(expirationDate);
                    }
                    drinkData.setTravelerId(drinkObj.getString("travelerId"));
                    // The flight date is the scheduled departure parsed above, and it is null when
                    // the segment had no departDate.
                    drinkData.setFlightDate(segData.getRawDepartScheduledTime());
                    drinkData.setFlightNumber(segData.getFlight());

                    // The requester ID comes from the reservation when one is set. When it is null
                    // or empty, or when flightData is null, it becomes the drink's own traveler
                    // ID, so that drink counts as the requester's own.
                    String requesterId = flightData == null? "" : flightData.getRequesterId();
                    if (com.aa.android.aabase.Objects.isNullOrEmpty(requesterId)) {
                        requesterId = drinkData.getTravelerId();
                    }
                    drinkData.setRequesterId(requesterId);

                    // Names come from the reservation traveler with the same ID. Failing that,
                    // they come from the signed-in user, and they stay unset when no user is
                    // signed in.
                    TravelerData traveler = flightData == null? null : TravelerData.getTraveler(flightData.getTravelers(), drinkData.getTravelerId());
                    if (traveler != null) {
                        drinkData.setFirstName(traveler.getFirstName());
                        drinkData.setLastName(traveler.getLastName());
                    } else {
                        User user = UserManager.INSTANCE.getCurrentUser();
                        if (user != null) {
                            drinkData.setLastName(user.getLastName());
                            drinkData.setFirstName(user.getFirstName());
                        }
                    }
                    drinkList.add(drinkData);
                }

            }
            // The drink list is attached only when at least one indicator was true, so
            // getDrinkList stays null otherwise.
            if (drinkList.size() > 0) {
                segData.setDrinkList(drinkList);
            }
        }
        // Departure and arrival details come from "originInfo" and "destinationInfo", each of
        // which may be absent. The overall "flightStatus" string below can then replace the
        // per-side statuses.
        if (!flightsObj.isNull("flightStatus")) {
            JSONObject statusJson = flightsObj.getJSONObject("flightStatus");
            JSONObject flightStatusJson;
            DateTime flightDateTime;
            String time;

            if (!statusJson.isNull("originInfo")) {
                flightStatusJson = statusJson.getJSONObject("originInfo");
                if (!flightStatusJson.isNull("gate")) {
                    segData.setDepartGate(flightStatusJson.getString("gate"));
                }
                if (!flightStatusJson.isNull("terminal")) {
                    segData.setDepartTerminal(flightStatusJson.getString("terminal"));
                }
                if (!flightStatusJson.isNull("flightStatus")) {
                    String flightStatus = flightStatusJson.getString("flightStatus");
                    segData.setRawDepartStatus(flightStatus);
                    segData.setDepartStatus(FlightStatus.fromString(flightStatus));
                }

                // A non-blank actual time wins and is marked as actual. A blank or whitespace-only
                // actual time falls through to the estimated time, which is also stored in its own
                // estimated field.
                if (!flightStatusJson.isNull("actualTime") && !(flightStatusJson.getString("actualTime").trim().equals(""))) {
                    time = flightStatusJson.getString("actualTime");
                    flightDateTime = AADateTimeUtils.parseDateFromAA(time);
                    segData.setRawDepartTime(flightDateTime);
                    segData.setEstimatedDepartTimeAsString(time);
                    segData.setActualDepartTime(true);
                } else if (!flightStatusJson.isNull("estimatedTime")) {
                    time = flightStatusJson.getString("estimatedTime");
                    flightDateTime = AADateTimeUtils.parseDateFromAA(time);
                    segData.setRawDepartTime(flightDateTime);
                    segData.setEstimatedDepartTimeAsString(time);
                    segData.setRawDepartEstimatedTime(AADateTimeUtils.parseDateFromAA(time));
                    segData.setActualDepartTime(false);
                }
            }
            // When neither an actual nor an estimated time was found, the display time falls back
            // to the scheduled departure and is flagged as having no actual or estimated time.
            if (segData.getRawDepartTime() == null) {
                segData.setRawDepartTime(segData.getRawDepartScheduledTime());
                segData.setNoActualOrEstDepartTime(true);
            }

            if (!statusJson.isNull("destinationInfo")) {
                flightStatusJson = statusJson.getJSONObject("destinationInfo");
                if (!flightStatusJson.isNull("gate")) {
                    segData.setArriveGate(flightStatusJson.getString("gate"));
                }
                if (!flightStatusJson.isNull("terminal")) {
                    segData.setArriveTerminal(flightStatusJson.getString("terminal"));
                }
                if (!flightStatusJson.isNull("baggageClaimArea")) {
                    segData.setBaggageClaim(flightStatusJson.getString("baggageClaimArea"));
                }
                if (!flightStatusJson.isNull("flightStatus")) {
                    String flightStatus = flightStatusJson.getString("flightStatus");
                    segData.setRawArriveStatus(flightStatus);
                    segData.setArriveStatus(FlightStatus.fromString(flightStatus));
                }

                // Arrival follows the same rule as departure: a non-blank actual time first, then
                // an estimated time, with the scheduled fallback applied after this block.
                if (!flightStatusJson.isNull("actualTime") && !(flightStatusJson.getString("actualTime").trim().equals(""))) {
                    time = flightStatusJson.getString("actualTime");
                    flightDateTime = AADateTimeUtils.parseDateFromAA(time);
                    segData.setRawArriveTime(flightDateTime);
                    segData.setEstimatedArrivalTimeAsString(time);
                    segData.setActualArriveTime(true);
                } else if (!flightStatusJson.isNull("estimatedTime")) {
                    time = flightStatusJson.getString("estimatedTime");
                    flightDateTime = AADateTimeUtils.parseDateFromAA(time);
                    segData.setRawArriveTime(flightDateTime);
                    segData.setEstimatedArrivalTimeAsString(time);
                    segData.setRawArriveEstimatedTime(AADateTimeUtils.parseDateFromAA(time));
                    segData.setActualArriveTime(false);
                }
            }

            // A missing overall status yields an empty string, which leaves the per-side statuses
            // parsed above untouched.
            String flightStatus = statusJson.optString("flightStatus");
            String flightStatusPrimary = AAJsonUtils.optString(statusJson, "flifoFlightStatusPrimary", "");
            // isNoneBlank with a single argument means not blank. The primary text is set only
            // when it has content, but the primary colour is always set, as null when it is
            // absent.
            if (StringUtils.isNoneBlank(flightStatusPrimary)) {
                segData.setFlightStatusPrimary(flightStatusPrimary);
            }
            segData.setFlightStatusPrimaryColor(AAJsonUtils.optString(statusJson, "flifoFlightStatusPrimaryColor", null));
            String flightStatusSecondary = AAJsonUtils.optString(statusJson, "flifoFlightStatusSecondary", "");
            String flightStatusSecondaryColor = AAJsonUtils.optString(statusJson, "flifoFlightStatusSecondaryColor", null);
            // The secondary colour is stored only together with non-blank secondary text.
            if (StringUtils.isNoneBlank(flightStatusSecondary)) {
                segData.setFlightStatusSecondary(flightStatusSecondary);
                segData.setFlightStatusSecondaryColor(flightStatusSecondaryColor);
            }
            // "DELAYED DEPARTURE" marks only the departure as DELAYED, and "DELAYED ARRIVAL" marks
            // only the arrival. Any other non-empty value, such as "CANCELLED", sets both sides to
            // the same status.
            if (!com.aa.android.aabase.Objects.isNullOrEmpty(flightStatus)) {
                if ("DELAYED DEPARTURE".equals(flightStatus)) {
                    segData.setRawDepartStatus(flightStatus);
                    segData.setDepartStatus(FlightStatus.DELAYED);
                } else if ("DELAYED ARRIVAL".equals(flightStatus)) {
                    segData.setRawArriveStatus(flightStatus);
                    segData.setArriveStatus(FlightStatus.DELAYED);
                } else {
                    // This branch replaces the statuses that originInfo and destinationInfo set
                    // above, on both the parsed and the raw fields.
                    FlightStatus fs = FlightStatus.fromString(flightStatus);
                    segData.setArriveStatus(fs);
                    segData.setDepartStatus(fs);
                    segData.setRawArriveStatus(flightStatus);
                    segData.setRawDepartStatus(flightStatus);
                }
            }
        }

        // Covers segments without a flightStatus block. Segments already handled inside that block
        // have a departure time by now, so this check changes nothing for them.
        if (segData.getRawDepartTime() == null) {
            segData.setRawDepartTime(segData.getRawDepartScheduledTime());
            segData.setNoActualOrEstDepartTime(true);
        }

        // Arrival has only this fallback. Without an actual or estimated arrival, the scheduled
        // arrival is used and flagged.
        if (segData.getRawArriveTime() == null) {
            segData.setRawArriveTime(segData.getRawArriveScheduledTime());
            segData.setNoActualOrEstArriveTime(true);
        }

        if (!flightsObj.isNull("manageUpgrades")) {
            segData.setManageUpgrades(flightsObj.getBoolean("manageUpgrades"));
        }
        if (!flightsObj.isNull("travelAlertCities")) {
            JSONArray alertCities = flightsObj.getJSONArray("travelAlertCities");
            segData.setTravelAlertCities(AAJsonUtils.parseStringList(alertCities));
        }

        if (!flightsObj.isNull("flightKey")) {
            segData.setFlightKey(flightsObj.getString("flightKey"));
        }

        // The cabin class is parsed by CabinClassInfo.parse, not by parseCabinClassInfo further
        // down.
        if (!flightsObj.isNull("cabinClass")) {
            JSONObject cabinClassObject = flightsObj.getJSONObject("cabinClass");
            if (cabinClassObject != null) {
                segData.setCabinClass(CabinClassInfo.parse(cabinClassObject));
            }
        }

        if (!flightsObj.isNull("validTicket")) {
            segData.setValidTicket(flightsObj.getBoolean("validTicket"));
        }
    }

    @Override
    public PriorLegFlightInfo parsePriorLegFlightInfo(JSONObject priorLegFlightInfoJson) throws JSONException {
        // Times are optional and skipped when null or empty. The airport codes, gates, terminals,
        // flight number, carrier code and flight status are read with getString, so a missing one
        // throws JSONException.
        PriorLegFlightInfo priorLegFlightInfo = new PriorLegFlightInfo();
        StringTimestamp schedTimestamp;

        if (!priorLegFlightInfoJson.isNull("arrivalActualTime")) {
            String arrivalActualTimeStr = priorLegFlightInfoJson.getString("arrivalActualTime");
            if (!com.aa.android.aabase.Objects.isNullOrEmpty(arrivalActualTimeStr)) {
                // The actual-time flags are set only when a non-empty actual time was supplied, so
                // a false flag means the JSON gave none.
                priorLegFlightInfo.setHasActualArrivalTime(true);
                priorLegFlightInfo.setRawArrivalActualTime(new AADateTime(AADateTimeUtils.parseDateFromAA(arrivalActualTimeStr)));
                // The display string is the hours and minutes of the parsed time. It stays unset
                // when toTimestamp returns null.
                schedTimestamp = AADateTimeUtils.toTimestamp(priorLegFlightInfo.getRawArrivalActualDateTime());
                if(schedTimestamp != null)
                    priorLegFlightInfo.setArrivalActualTimeAsString(schedTimestamp.getHoursMinutes());

            }
        }
        priorLegFlightInfo.setArrivalAirportCode(priorLegFlightInfoJson.getString("arrivalAirportCode"));

        if (!priorLegFlightInfoJson.isNull("arrivalEstimatedTime")) {
            String arrivalEstimatedTimeStr = priorLegFlightInfoJson.getString("arrivalEstimatedTime");
            if (!com.aa.android.aabase.Objects.isNullOrEmpty(arrivalEstimatedTimeStr)) {
                priorLegFlightInfo.setRawArrivalEstimatedTime(new AADateTime(AADateTimeUtils.parseDateFromAA(arrivalEstimatedTimeStr)));
                schedTimestamp = AADateTimeUtils.toTimestamp(priorLegFlightInfo.getRawArrivalEstimatedDateTime());
                if(schedTimestamp != null)
                    priorLegFlightInfo.setArrivalEstimatedTimeAsString(schedTimestamp.getHoursMinutes());
            }
        }

        priorLegFlightInfo.setArrivalGate(priorLegFlightInfoJson.getString("arrivalGate"));

        if (!priorLegFlightInfoJson.isNull("arrivalScheduledTime")) {
            String arrivalScheduledTime = priorLegFlightInfoJson.getString("arrivalScheduledTime");
            if (!com.aa.android.aabase.Objects.isNullOrEmpty(arrivalScheduledTime)) {

                priorLegFlightInfo.setRawArrivalScheduledTime(new AADateTime(AADateTimeUtils.parseDateFromAA(arrivalScheduledTime)));
                schedTimestamp = AADateTimeUtils.toTimestamp(priorLegFlightInfo.getRawArrivalScheduledDateTime());
                if( schedTimestamp != null)
                    priorLegFlightInfo.setArrivalScheduledTimeAsString(schedTimestamp.getHoursMinutes());

            }
        }
        priorLegFlightInfo.setArrivalTerminal(priorLegFlightInfoJson.getString("arrivalTerminal"));

        if (!priorLegFlightInfoJson.isNull("departureActualTime")) {
            String departureActualTime = priorLegFlightInfoJson.getString("departureActualTime");
            if (!com.aa.android.aabase.Objects.isNullOrEmpty(departureActualTime)) {
                priorLegFlightInfo.setHasActualDepartureTime(true);
                priorLegFlightInfo.setRawDepartureActualTime(new AADateTime(AADateTimeUtils.parseDateFromAA(departureActualTime)));
                schedTimestamp = AADateTimeUtils.toTimestamp(priorLegFlightInfo.getRawDepartureActualDateTime());
                if (schedTimestamp != null) {
                    priorLegFlightInfo.setDepartureActualTimeAsString(schedTimestamp.getHoursMinutes());
                }
            }
        }
        priorLegFlightInfo.setDepartureAirportCode(priorLegFlightInfoJson.getString("departureAirportCode"));

        if (!priorLegFlightInfoJson.isNull("departureEstimatedTime")) {
            String departureEstimatedTime = priorLegFlightInfoJson.getString("departureEstimatedTime");
            if (!com.aa.android.aabase.Objects.isNullOrEmpty(departureEstimatedTime)) {
                priorLegFlightInfo.setRawDepartureEstimatedTime(new AADateTime(AADateTimeUtils.parseDateFromAA(departureEstimatedTime)));
                schedTimestamp = AADateTimeUtils.toTimestamp(priorLegFlightInfo.getRawDepartureEstimatedDateTime());
                if (schedTimestamp != null) {
                    priorLegFlightInfo.setDepartureEstimatedTimeAsString(schedTimestamp.getHoursMinutes());
                }
            }
        }
        priorLegFlightInfo.setDepartureGate(priorLegFlightInfoJson.getString("departureGate"));

        if (!priorLegFlightInfoJson.isNull("departureScheduledTime")) {
            String departureScheduledTime = priorLegFlightInfoJson.getString("departureScheduledTime");
            if (!com.aa.android.aabase.Objects.isNullOrEmpty(departureScheduledTime)) {
                priorLegFlightInfo.setRawDepartureScheduledTime(new AADateTime(AADateTimeUtils.parseDateFromAA(departureScheduledTime)));
                schedTimestamp = AADateTimeUtils.toTimestamp(priorLegFlightInfo.getRawDepartScheduledTime());
                if(schedTimestamp != null)
                    priorLegFlightInfo.setDepartureScheduledTimeAsString(schedTimestamp.getHoursMinutes());

            }
        }


        // The primary status is always stored, as an empty string when absent, and its colour as
        // null. The secondary pair is stored only when its text is non-blank.
        String flifoFlightStatusPrimary = AAJsonUtils.optString(priorLegFlightInfoJson, "flifoFlightStatusPrimary", "");
        String flifoFlightStatusPrimaryColor = AAJsonUtils.optString(priorLegFlightInfoJson, "flifoFlightStatusPrimaryColor", null);
        priorLegFlightInfo.setFlifoFlightPrimaryStatus(flifoFlightStatusPrimary);
        priorLegFlightInfo.setFlifoFlightStatusPrimaryColor(flifoFlightStatusPrimaryColor);

        String flifoFlightStatusSecondary = AAJsonUtils.optString(priorLegFlightInfoJson, "flifoFlightStatusSecondary", "");
        String flifoFlightStatusSecondaryColor = AAJsonUtils.optString(priorLegFlightInfoJson, "flifoFlightStatusSecondaryColor", null);
        if (StringUtils.isNoneBlank(flifoFlightStatusSecondary)) {
            priorLegFlightInfo.setFlifoFlightStatusSecondary(flifoFlightStatusSecondary);
            priorLegFlightInfo.setFlifoFlightStatusSecondaryColor(flifoFlightStatusSecondaryColor);
        }
        priorLegFlightInfo.setDepartureTerminal(priorLegFlightInfoJson.getString("departureTerminal"));
        priorLegFlightInfo.setFlightNumber(priorLegFlightInfoJson.getString("flightNumber"));
        priorLegFlightInfo.setOperatingCarrierCode(priorLegFlightInfoJson.getString("operatingCarrierCode"));
        // An absent flightStatus key throws here rather than mapping to a default status.
        priorLegFlightInfo.setFlightStatus(FlightStatus.fromString(priorLegFlightInfoJson.getString("flightStatus")));

        return priorLegFlightInfo;
    }

    @Override
    public List<CheckInInfo> parseCheckInInfoFromReservation(JSONObject reservation, List<TravelerData> travelers) throws JSONException {
        // A missing reservation, "checkinInfo" object or "checkinFlights" array returns null
        // rather than an empty list.
        if (reservation == null) {
            return null;
        }

        JSONObject checkInfoData = reservation.optJSONObject("checkinInfo");
        if (checkInfoData == null) {
            return null;
        }

        JSONArray checkinFlightArr = checkInfoData.optJSONArray("checkinFlights");
        if (checkinFlightArr == null) {
            return null;
        }

        List<CheckInInfo> checkInfos = new ArrayList<CheckInInfo>(checkinFlightArr.length());
        JSONArray array;
        JSONObject checkInData;
        CheckInInfo checkInInfo;
        JSONArray checkinTravelArr;
        List<TravelerData> checkinTravelers;
        JSONObject checkinTrav;
        TravelerData travelerData;
        int checkinEligCount = 0;

        for (int i = 0; i < checkinFlightArr.length(); i++) {
            // "checkinFlights" is an array of arrays. Any element that is not an array is skipped,
            // and each object inside an inner array becomes one CheckInInfo.
            array = checkinFlightArr.optJSONArray(i);
            if(array == null)
                continue;
            for (int j = 0; j < array.length(); j++) {
                checkInData = array.getJSONObject(j);
                checkInInfo = new CheckInInfo();
                // oaflight reads false when it is missing.
                checkInInfo.setOAFlight(checkInData.optBoolean("oaflight"));
                boolean checkInEligible = false;
                JSONObject boardPass = checkInData.optJSONObject("boardingPass");
                // Boarding-pass fields are filled only when a boardingPass object is present; its
                // missing text keys become empty strings.
                if(!JSONObject.NULL.equals(boardPass) && boardPass != null) {

                    DebugLog.d(TAG, "boardingPass info: %s", boardPass);
                    String url = boardPass.optString("url");
                    if(!com.aa.android.aabase.Objects.isNullOrEmpty(url)) {
                        BusinessUtils.idFromBoardingPassUrl(url);
                    }
                    checkInInfo.setBoardingPassInfoUrl(url);
                    checkInInfo.setBoardingPassMessage(boardPass.optString("text"));
                    checkInInfo.setBoardingPassMessageTitle(boardPass.optString("title"));
                    String iconType = boardPass.optString("iconType");
                    checkInInfo.setButtonIcon(MwsIconType.fromString(iconType));
                    DebugLog.d(TAG,"iconType: %s", iconType);
                    checkInInfo.setErrorType(boardPass.optString("errType"));
                }
                // An absent key hands optString's empty string to Gson. Gson is created fresh for
                // each flight.
                checkInInfo.setAlternateCheckinInfo(new Gson().fromJson(checkInData.optString("alternateCheckinInfo"), BaseMwsMessage.class));
                // flightId is mandatory for every check-in flight.
                checkInInfo.setFlightId(checkInData.getInt("flightId"));
                checkInInfo.setOriginCode(checkInData.optString("originCode"));
                checkInInfo.setDestCode(checkInData.optString("destinationCode"));


                if (!checkInData.isNull("checkinEligibility")) {
                    JSONObject checkinEligObj = checkInData.getJSONObject("checkinEligibility");
                    CheckInStatus checkInStatus = CheckInInfo.statusForString(checkinEligObj.getString("status"));
                    checkInInfo.setCheckInStatus(checkInStatus);
                    checkInInfo.setCheckInEligMsg(checkinEligObj.getString("description"));
                    // A flight counts as eligible only when its own status maps to ELIGIBLE;
                    // traveler statuses do not affect this flag.
                    checkInEligible = checkInStatus == CheckInStatus.ELIGIBLE? true: checkInEligible;
                }

                checkinTravelArr = checkInData.optJSONArray("checkinTravelers");
                if (checkinTravelArr != null) {
                    checkinTravelers = new ArrayList<TravelerData>(checkinTravelArr.length());
                    for (int l = 0; l < checkinTravelArr.length(); l++) {
                        checkinTrav = checkinTravelArr.getJSONObject(l);
                        // travelerID and seatNumber are mandatory for each check-in traveler.
                        String reservationTravelerID = checkinTrav.getString("travelerID");
                        String seatNumber = checkinTrav.getString("seatNumber");
                        // Matching uses the traveler list from parseTravelersFromReservation. An
                        // unmatched ID gets a new TravelerData with only the ID set, so its names
                        // log as null.
                        travelerData = TravelerData.getTraveler(travelers, reservationTravelerID);

                        if (travelerData == null) {
                            DebugLog.d(TAG, "Traveler: " + reservationTravelerID + " not found. Creating one from scratch");
                            travelerData = new TravelerData();
                            travelerData.setTravelerID(reservationTravelerID);
                        }

                        if (!checkinTrav.isNull("checkinEligibility")) {
                            JSONObject checkinEligTraveler = checkinTrav.getJSONObject("checkinEligibility");
                            travelerData.setCheckInStatus(CheckInInfo.statusForString(checkinEligTraveler.getString("status")));
                            travelerData.setCheckInDesc(checkinEligTraveler.getString("description"));
                            DebugLog.d(TAG, "Setting traveler: " + travelerData.getFirstName() + " " + travelerData.getLastName() + ": " + travelerData.getCheckInStatus());
                        }
                        travelerData.setSeat(seatNumber);
                        // Missing opt-in and opt-out arrays are passed as null to
                        // jsonArrayToStringList.
                        travelerData.setOptInMsgs(AAJsonUtils.jsonArrayToStringList(checkinTrav.optJSONArray("optinMessages")));
                        travelerData.setOptOutMsgs(AAJsonUtils.jsonArrayToStringList(checkinTrav.optJSONArray("optOutMessages")));

                        JSONObject baggageInfo = checkinTrav.optJSONObject("baggageInfo");
                        if (!JSONObject.NULL.equals(baggageInfo)) {
                            travelerData.setBagTags(AAJsonUtils.jsonArrayToStringList(baggageInfo.optJSONArray("bagTags")));
                        }
                        checkinTravelers.add(travelerData);
                    }
                    checkInInfo.setCheckInTravelers(checkinTravelers);
                }

                checkInInfo.setOAFlight(checkInData.optBoolean("oaflight"));
                if(!checkInData.isNull("nonOperatingSegment")) {
                    checkInInfo.setNonOperating(checkInData.getBoolean("nonOperatingSegment"));
                }

                JSONObject error = checkInData.optJSONObject("errorMessage");
                if( error != null) {
                    // Once errorMessage is present, both key and title are mandatory.
                    String errorKey = error.getString("key");
                    String errorTitle = error.getString("title");
                    checkInInfo.setErrorMessageKey(errorKey);
                    checkInInfo.setErrorMessageTitle(errorTitle);
                }

                checkInfos.add(checkInInfo);
                // Counts eligible flights, not travelers. For example, three flights of which one
                // is ELIGIBLE give a count of 1, which is enough to fire the event.
                checkinEligCount = checkInEligible ? checkinEligCount + 1 : checkinEligCount;
            }
        }

        // The event is sent at most once per record locator, guarded by the flag kept in
        // CachedData.
        if(checkinEligCount > 0) {
            final String pnr = reservation.optString("recordLocator");
            if (!CachedData.isAnalyticsPnrEligibilitySent(AALibUtils.get().getContext(), pnr)) {

                // The payload is "event48:", then the record locator, then ":" and the upper-cased
                // device ID. It is built before posting, so the runnable uses these captured
                // values.
                final String contextData = "event48:" + pnr + ":" + AASysUtils.getDeviceId(AALibUtils.get().getContext()).toUpperCase();
                // Tracking runs on the main thread through the main handler. The sent flag is
                // saved inside the same runnable, after the event is tracked.
                AAExecutors.MAIN_HANDLER.post(() -> {
                    HashMap<String, String> contextDataMap = new HashMap<>();

                    contextDataMap.put("&&events", contextData);
                    EventUtils.trackEvent(new Event.Log(LogType.PNR_CHECKIN_ELIGIBILITY, contextDataMap));
                    CachedData.saveAnalyticsPnrEligibilitySent(pnr);
                });
            }
        }
        return checkInfos;
    }

    @Override
    public CabinClassInfo parseCabin(JSONObject cabin) throws JSONException{
        CabinClassInfo cci = new CabinClassInfo();
        // Reads only the "cabin" key, and uses it as the name.
        cci.setName(cabin.getString("cabin"));
        return cci;
    }

    @Override
    public CabinClassInfo parseCabinClassInfo(JSONObject cabinObj) throws JSONException {

        CabinClassInfo cabinClassInfo = new CabinClassInfo();

        // Every key is mandatory. cabin, numberOfSeatsAuthorizedToSell and numberOfSeatsBooked
        // must be integers.
        cabinClassInfo.setCabin(cabinObj.getInt("cabin"));
        cabinClassInfo.setName(cabinObj.getString("name"));
        cabinClassInfo.setCabinOriginalName(cabinObj.getString("cabinOriginalName"));
        // When the name is "Premium_Coach", both the name and the original name are replaced by
        // the localized premium economy string, overwriting the cabinOriginalName just read.
        if(Objects.equals(cabinClassInfo.getName(), "Premium_Coach")){
            String name = AALibUtils.get().getString(R.string.premium_economy);
            cabinClassInfo.setName(name);
            cabinClassInfo.setCabinOriginalName(name);
        }
        cabinClassInfo.setCode(cabinObj.getString("code"));
        cabinClassInfo.setNumberOfSeatsAuthorizedToSell(cabinObj.getInt("numberOfSeatsAuthorizedToSell"));
        cabinClassInfo.setNumberOfSeatsBooked(cabinObj.getInt("numberOfSeatsBooked"));

        return cabinClassInfo;
    }

    /**
     * Signs the member out of the app's user store as well, so no screen keeps showing the old
     * member after AAUser was logged out.
     */
    @Override
    public void logOut() {
        // Only the current user held by UserManager is cleared; this class holds no user state of
        // its own.
        UserManager.INSTANCE.setCurrentUser(null);
    }
}
