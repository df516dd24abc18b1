/*
 * Builds request URLs and bodies for a JSON web service, starts one background request task per
 * call, and turns JSON replies into app model objects. Each public request method composes a path
 * and parameters and picks a dedicated error listener. It then calls sendGet, sendPost, fetchGet
 * or one of the authenticated variants, and all of these end in executeRequest, which hands the
 * request to a ServiceRequestTask along with the CacheStore and the ServiceCallback. The parsing
 * helpers read org.json objects, and they route every time field through parseDateTime or
 * parseDateTimeWithZone. Some helpers also read the current user from AAUser. The asset readers
 * load canned JSON and PNG files, and fetchDummyData and fetchDummyBitmap start tasks for that
 * kind of data.
 */
package com.aa.android.webservices;

import android.annotation.SuppressLint;
import android.content.Context;

import com.aa.android.ApiConfig;
import com.aa.android.R;
import com.aa.android.StringUtils;
import com.aa.android.model.util.CheckInResponseList;
import com.aa.android.model.util.SegmentList;
import com.aa.android.network.CacheStore;
import com.aa.android.network.model.AAMessage;
import com.aa.android.network.model.user.AAUser;
import com.aa.android.network.model.user.AAdvantageData.EliteStatus;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.JsonHelper;
import com.aa.android.util.Logger;
import com.aa.android.util.analytics.AnalyticsTracker;
import com.aa.android.webservices.offers.OffersFulfillmentRequest;
import com.aa.android.webservices.reservation.FlightData;
import com.aa.android.webservices.reservation.FlightStatus;
import com.aa.android.webservices.reservation.PriorLegFlightInfo;
import com.aa.android.webservices.reservation.SegmentData;
import com.aa.android.webservices.reservation.TravelerData;
import com.aa.android.webservices.seats.ChangeSeatLinkInfo;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SimpleDateFormat instances here are built without an explicit Locale, so they use the device
 * default; this annotation silences the lint warning about that.
 */
@SuppressLint("DefaultLocale")
public class AAWebServiceClient {
    /**
     * Log tag passed to every Logger call in this class.
     */
    static final String TAG = AAWebServiceClient.class.getSimpleName();

    /**
     * Evaluated once when the class is initialized, so it keeps whatever base URL ApiConfig
     * returned at that moment, even if the base URL changes later.
     */
    public static final String reservationListUrl = ApiConfig.getBaseUrl() + "reservationlist";
    /**
     * Matches only "yyyy-MM-dd HH:mm:ss" with a single space as separator, so callers must first
     * replace 'T' and strip fractional seconds. Group 1 is the year and group 6 is the seconds.
     */
    public static final Pattern dateTimePattern = Pattern.compile("([0-9]{4})-([0-9]{2})-([0-9]{2}) ([0-9]{2}):([0-9]{2}):([0-9]{2})");

    /**
     * Returns null for null or empty text, and also when both parse attempts fail. Text that
     * matches the pattern is read as local wall-clock time in the device's default zone. Text that
     * doesn't match is retried as UTC through SimpleDateFormat.
     */
    public static Date parseDateTime(String dateTimeText) {
        if (!StringUtils.isEmpty(dateTimeText)) {
            // Turns the ISO-style 'T' separator into the space that dateTimePattern expects. Every
            // 'T' in the text is replaced, not only the first.
            String dateStr = dateTimeText.replace('T', ' ');
            int dotIndex = dateStr.indexOf('.');

            // chop off ms if necessary
            if (dotIndex >= 0) {
                // Everything from the first '.' is removed, including any zone suffix after the
                // fraction. So "...:ss.SSSZ" and "...:ss.SSS-05:00" both shrink to "...:ss", and
                // the zone information is lost before the local-time parse.
                dateStr = dateStr.substring(0, dotIndex);
            }

            Matcher matcher = dateTimePattern.matcher(dateStr);

            Calendar cal = Calendar.getInstance();

            if (matcher.matches()) {
                String year = matcher.group(1);
                String month = matcher.group(2);
                String day = matcher.group(3);
                String hour = matcher.group(4);
                String minute = matcher.group(5);
                String second = matcher.group(6);

                // Calendar months are zero-based, so a month group of "03" becomes 2.
                cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hour),
                        Integer.parseInt(minute), Integer.parseInt(second));
                // Without this step, two parses of the same text would differ by the milliseconds
                // of the moment they ran.
                cal.set(Calendar.MILLISECOND, 0);

                return cal.getTime();
            } else {
                Logger.debug(TAG, "Pattern not matched for date: " + dateStr);
                // The fallback appends " +0000", so here the text is read as UTC, unlike the
                // matched branch above, which uses local time.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ");

                try {
                    return dateFormat.parse(dateStr + " +0000");
                } catch (ParseException e) {
                    // After a parse failure the method logs and falls through to return null.
                    Logger.error(TAG, "Couldn't parse date from Northwind: " + dateTimeText, e);
                }
            }
        }
        return null;
    }

    /**
     * Unlike parseDateTime, this keeps the zone. It needs a fractional part: text without a '.'
     * returns null at once. Trace for "yyyy-MM-ddTHH:mm:ss.SSSZ": the dot is at index 19, step one
     * gives "...:ss Z", and step two turns it into "...:ss +0000", which the RFC 822 pattern then
     * parses.
     */
    public static Date parseDateTimeWithZone(String dateTimeText) {
        if (!StringUtils.isEmpty(dateTimeText)) {
            String dateStr = dateTimeText.replace('T', ' ');
            int dotIndex = dateStr.indexOf('.');

            if (dotIndex >= 0) {
                // dotIndex + 4 skips the dot and exactly three fraction digits, and a space takes
                // their place before whatever zone text follows.
                dateStr = dateStr.substring(0, dotIndex) + " " + dateStr.substring(dotIndex + 4);
            } else {
                // Without a '.' the method returns null without trying any parse.
                return null;
            }

            int indexZed = dateStr.indexOf("Z");
            if (indexZed >= 0) {
                // A 'Z' designator becomes the numeric "+0000" that the ZZZZZ pattern can read.
                dateStr = dateStr.substring(0, indexZed) + "+0000" + dateStr.substring(indexZed + 1);
            } else {
                // dotIndex still refers to the pre-edit string, and in the edited string that
                // offset lands on the colon of a "±hh:mm" offset. Example: "...:ss.SSS-05:00"
                // becomes "...:ss -05:00" in step one, and this line drops index 23 to give
                // "...:ss -0500".
                dateStr = dateStr.substring(0, dotIndex + 4) + dateStr.substring(dotIndex + 4 + 1);
            }

            // The ZZZZZ letters parse an RFC 822 numeric offset such as "-0500" after the space.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ");

            try {
                return dateFormat.parse(dateStr);
            } catch (ParseException e) {
                // A parse failure is logged and the method returns null.
                Logger.error(TAG, "Couldn't parse date from Northwind (with timezone): " + dateTimeText, e);
            }
        }
        return null;
    }

    /**
     * Null in gives null out, while an empty array gives an empty list. Elements keep their order,
     * and getString throws JSONException for an element it can't read.
     */
    public static List<String> toStringList(JSONArray array) throws JSONException {
        List<String> list = null;
        if (array != null) {
            list = new ArrayList<>(array.length());

            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }

    /**
     * Splits raw server error text into a title and a body. It falls back to the localized generic
     * error strings when the text is null, empty, or has neither a comma nor ": ".
     */
    static ServiceErrorInfo parseErrorMessage(Context ctx, String error, boolean showViewErrorCaption) {
        // parse out the error message.
        String title;
        String body;

        if (error != null) {
            boolean trimmedAgain;
            // Repeats until no trailing ';' is left. Example: "Error: bad ; ;" goes through
            // "Error: bad ; " and "Error: bad " and ends as "Error: bad".
            do {
                trimmedAgain = false;
                error = error.trim();   // chop off leading and trailing spaces
                if (error.endsWith(";")) {
                    error = error.substring(0, error.length() - 1);   // trim ending ;
                    trimmedAgain = true;
                }
            } while (trimmedAgain);
        }

        // This covers null input and text that was nothing but spaces and semicolons.
        if (StringUtils.isEmpty(error)) {
            title = ctx.getResources().getString(R.string.error);
            body = ctx.getResources().getString(R.string.error_server);
        } else {
            // prettify, get rid of html char escape codes from string
            boolean hasChar;
            // Removes each "&#...;" escape in turn, always searching from the start of the updated
            // string.
            do {
                hasChar = false;
                int charStart = error.indexOf("&#");
                if (charStart != -1) {
                    int charEnd = error.indexOf(";", charStart);
                    if (charEnd != -1) {
                        // Each "&#...;" escape is removed, not decoded: "Don&#39;t" becomes
                        // "Dont". An "&#" with no ';' after it stays and stops the loop.
                        error = error.substring(0, charStart) + error.substring(charEnd + 1);
                        hasChar = true;
                    }
                }
            } while (hasChar);

            // Only the first comma splits the text, so later commas stay inside the body.
            int commaIndex = error.indexOf(',');
            if (commaIndex == -1) {
                /*
                 * If we don't have a comma, then try to see if we have a colon and make the part after the colon the body, and the part before the colon
                 * the title.
                 */
                int colonIndex = error.indexOf(": ");
                if (colonIndex != -1) {
                    title = error.substring(0, colonIndex);
                    body = error.substring(colonIndex + 1).trim();
                } else {
                    // Text with neither a comma nor ": " is thrown away, and the generic strings
                    // are shown instead.
                    title = ctx.getResources().getString(R.string.error);
                    body = ctx.getResources().getString(R.string.error_server);
                }
            } else {
                title = error.substring(0, commaIndex).trim();
                body = error.substring(commaIndex + 1).trim();

                int colonIndex = title.indexOf(": ");
                if (colonIndex != -1) {
                    // colonIndex + 2 skips ": ", so "Error: Flight" becomes the error_w_colon
                    // string followed by "Flight".
                    title = ctx.getString(R.string.error_w_colon) + title.substring(colonIndex + 2);    // replace the part before the colon with the error caption
                }
            }
        }

        return new ServiceErrorInfo(title, body);
    }

    /**
     * presentationErrors wins over fieldErrors, and fieldErrors is read only when
     * presentationErrors is missing or empty. Returns null when neither has text. optString yields
     * "" for a missing key.
     */
    public static ServiceErrorInfo parseErrorFromJson(Context ctx, JSONObject jobj) {
        String presentationErrors = jobj.optString("presentationErrors");

        ServiceErrorInfo errorInfo = null;
        if (!StringUtils.isEmpty(presentationErrors)) {
            errorInfo = parseErrorMessage(ctx, presentationErrors, true);
        } else {
            String fieldErrors = jobj.optString("fieldErrors");
            if (!StringUtils.isEmpty(fieldErrors)) {
                errorInfo = parseErrorMessage(ctx, fieldErrors, true);
            }
        }

        return errorInfo;
    }

    /**
     * Returns normally when the reply carries no error text. Otherwise it stops the caller with a
     * WebServiceException that holds the parsed title and body.
     */
    public static void throwIfError(Context ctx, JSONObject jobj) throws WebServiceException {
        ServiceErrorInfo errorInfo = parseErrorFromJson(ctx, jobj);

        if (errorInfo != null) {
            throw new WebServiceException(errorInfo);
        }
    }

    /**
     * urlStr is used as given, with no base-URL prefix, so callers pass a full URL, as getMessages
     * does.
     */
    private static <T> void sendGet(CacheStore cacheStore, Class<T> type, Context ctx, String urlStr, ServiceCallback<T> callback,
                                    ErrorListener<T> errorListener) {
        executeRequest(cacheStore, type, ctx, "GET", urlStr, null, false, callback, errorListener);
    }

    /**
     * actionUrl is relative: the base URL is prefixed. The request is sent without user
     * authentication.
     */
    private static <T> void sendPost(CacheStore cacheStore, Class<T> type, Context ctx, String actionUrl, String params,
                                     ServiceCallback<T> callback, ErrorListener<T> errorListener) {
        executeRequest(cacheStore, type, ctx, "POST", ApiConfig.getBaseUrl() + actionUrl, params, false, callback, errorListener);
    }

    /**
     * Relative path with the base URL prefixed, unauthenticated. Query parameters must already be
     * in urlStr.
     */
    public static <T> void fetchGet(CacheStore cacheStore, Class<T> type, Context ctx, String urlStr, ServiceCallback<T> callback,
                                    ErrorListener<T> errorListener) {
        executeRequest(cacheStore, type, ctx, "GET", ApiConfig.getBaseUrl() + urlStr, null, false, callback, errorListener);
    }

    /**
     * Same as fetchGet, except that true is passed as authenticateUser to the task.
     */
    public static <T> void fetchGetAuthenticated(CacheStore cacheStore, Class<T> type, Context ctx, String urlStr, ServiceCallback<T> callback,
                                                 ErrorListener<T> errorListener) {
        executeRequest(cacheStore, type, ctx, "GET", ApiConfig.getBaseUrl() + urlStr, null, true, callback, errorListener);
    }

    /**
     * Authenticated POST: params is sent as the request body and the base URL is prefixed to
     * urlStr.
     */
    public static <T> void fetchPostAuthenticated(CacheStore cacheStore, Class<T> type, Context ctx, String urlStr, String params,
                                                  ServiceCallback<T> callback, ErrorListener<T> errorListener) {
        executeRequest(cacheStore, type, ctx, "POST", ApiConfig.getBaseUrl() + urlStr, params, true, callback, errorListener);
    }

    private static <T> void executeRequest(CacheStore cacheStore, Class<T> inflatedClass, Context ctx, String httpMethod, String path,
                                           String params, boolean authenticateUser, ServiceCallback<T> callback, ErrorListener<T> errorListener) {
        // A new task is built for each request. The CacheStore and callback go to execute, and
        // everything else goes to the constructor. inflatedClass is the reply type T that the task
        // produces for the callback.
        new ServiceRequestTask<T>(inflatedClass, ctx, httpMethod, path, params, authenticateUser, errorListener).execute(cacheStore, callback);
    }

    public static void logout(CacheStore cacheStore, Context ctx, ServiceCallback<Void> callback) {
        // The local user is logged out before the request is sent, so local state is cleared
        // whether or not the server call succeeds.
        AAUser.getCurrentUser().logOut();
        // Posts an empty body to "logout", and failures go to LogoutErrorListener.
        sendPost(cacheStore, Void.class, ctx, "logout", "", callback, new LogoutErrorListener());
    }

    /**
     * Flattens the reply into one CheckInResponseData per reservation, per passenger, per flight
     * check-in, in array order. Missing "passengerCompleteCheckins" or "passengerCheckins" arrays
     * throw JSONException. A selectee, or any check-in error, aborts the whole parse with a
     * WebServiceException, and nothing built so far is returned.
     */
    public static CheckInResponseList parseCheckInResponses(JSONArray results, boolean isMobile) throws WebServiceException, JSONException {
        CheckInResponseList checkInResponseList = new CheckInResponseList();

        /*
         * Process the check-in results of all the reservations
         */
        for (int r = 0; r < results.length(); r++) {
            // Each result is one reservation, and its pnr is copied into every entry built from
            // it.
            JSONObject jStartCheckInObj = results.getJSONObject(r);
            String pnr = JsonHelper.getString(jStartCheckInObj, "pnr");
            JSONArray jCompleteCheckins = jStartCheckInObj.getJSONArray("passengerCompleteCheckins");

            for (int i = 0; i < jCompleteCheckins.length(); i++) {
                JSONObject jCheckin = jCompleteCheckins.getJSONObject(i);

                // The short-circuit means "selectee" is read only when isMobile is false. In that
                // case the key is required, and the first selectee found stops everything, using
                // their name and selecteeMessage.
                if (!isMobile && jCheckin.getBoolean("selectee")) {
                    // one of the travelers is a selectee
                    String line1 = CommonUtils.formatName(jCheckin.optString("firstName"), jCheckin.optString("lastName"));
                    String selecteeMessage = jCheckin.getString("selecteeMessage");
                    throw new WebServiceException(line1, selecteeMessage);
                }

                // These passenger-level fields are read once and copied into each leg entry below.
                String firstName = JsonHelper.getString(jCheckin, "firstName");
                String lastName = JsonHelper.getString(jCheckin, "lastName");
                String travelerId = JsonHelper.getString(jCheckin, "pnrTravelerId");
                String loyaltyId = JsonHelper.getString(jCheckin, "loyaltyNumber");
                JSONArray jCheckins = jCheckin.getJSONArray("passengerCheckins");
                for (int j = 0; j < jCheckins.length(); j++) {
                    CheckInResponseData crd = new CheckInResponseData();
                    crd.firstName = firstName;
                    crd.lastName = lastName;
                    crd.pnr = pnr;
                    crd.travelerId = travelerId;
                    crd.loyaltyNumber = loyaltyId;

                    JSONObject jCheckInObj = jCheckins.getJSONObject(j);

                    // A single leg with checkinError text makes throwCheckInErrors report on every
                    // passenger of this reservation, not just this one.
                    if (!StringUtils.isEmpty(JsonHelper.getString(jCheckInObj, "checkinError"))) {
                        throwCheckInErrors(jCompleteCheckins);
                    }

                    crd.boardingPassBarcodeUrl = JsonHelper.getString(jCheckInObj, "boardingPassUrl", null);
                    crd.bpMsg = JsonHelper.getString(jCheckInObj, "boardingPassMsg", null);
                    crd.seatNum = JsonHelper.getString(jCheckInObj, "seatNumber");
                    crd.groupNumber = JsonHelper.getString(jCheckInObj, "groupNumber");
                    crd.priorityAccess = jCheckInObj.optBoolean("priorityAccess");
                    crd.isExitRow = jCheckInObj.optBoolean("exitRowSeat");

                    crd.gate = JsonHelper.getString(jCheckInObj, "departureGate");
                    crd.flight = JsonHelper.getString(jCheckInObj, "flightNumber");

                    crd.departAirportCode = JsonHelper.getString(jCheckInObj, "origin");
                    crd.departCity = JsonHelper.getString(jCheckInObj, "originCity");
                    crd.arriveAirportCode = JsonHelper.getString(jCheckInObj, "destination");
                    crd.arriveCity = JsonHelper.getString(jCheckInObj, "destinationCity");

                    crd.line1 = JsonHelper.getString(jCheckInObj, "line1");
                    crd.line2 = JsonHelper.getString(jCheckInObj, "line2");
                    crd.line3 = JsonHelper.getString(jCheckInObj, "line3");


                    crd.tsaKnownPax = jCheckInObj.optBoolean("tsaKnownPax");
                    crd.airPass = jCheckInObj.optBoolean("airPass");

                    crd.departureTerminal = JsonHelper.getString(jCheckInObj, "departureTerminal");
                    crd.hasDrink = jCheckInObj.optBoolean("drinkIndicator");

                    crd.flightStatus = JsonHelper.getString(jCheckInObj, "flightStatus");
                    crd.wifiAvailable = jCheckInObj.optBoolean("wifiCarrier");

                    crd.duration = JsonHelper.getString(jCheckInObj, "duration");
                    crd.flightKey = JsonHelper.getString(jCheckInObj, "flightKey", null);
                    crd.serialNumber = JsonHelper.getString(jCheckInObj, "serialNumber", null);

                    JSONObject jCarrierObj = jCheckInObj.optJSONObject("carrier");

                    if (jCarrierObj != null) {
                        crd.carrierCode = JsonHelper.getString(jCarrierObj, "code");
                    }

                    // isNull is true for both a missing key and JSON null. Even when the key is
                    // present, parseDateTime can still return null for unreadable text.
                    if (!jCheckInObj.isNull("boardingTime")) {
                        crd.boardingTime = parseDateTime(jCheckInObj.getString("boardingTime"));
                    }

                    // Keeps the parsed Date and also two display strings, such as a
                    // weekday-month-day-year form and an "h:mma" time form.
                    if (!jCheckInObj.isNull("departTime")) {
                        String departTimeStr = jCheckInObj.getString("departTime");
                        Date departTime = parseDateTime(departTimeStr);
                        crd.rawDepartDate = departTime;
                        crd.departDate = CommonUtils.formatDate(departTime, "EEE, MMM d, yyyy");
                        crd.departTime = CommonUtils.formatDate(departTime, "h:mma");
                    }

                    checkInResponseList.add(crd);
                }

            }
        }
        return checkInResponseList;
    }

    /**
     * Groups offers by product type. Each element of the array becomes one EligibleOffer, and its
     * nested paxItems and items are flattened into OfferForItem entries, each stamped with the
     * given pnr. Offers of the same type are collected into one list in array order.
     */
    private static Map<EligibleOffer.OfferProductType, List<EligibleOffer>> parseEligibleOffers(JSONArray eligibleOffersArray, String pnr)
            throws EOFException, JsonMappingException, JSONException {
        Map<EligibleOffer.OfferProductType, List<EligibleOffer>> mapOfEligibleOffers = new HashMap<EligibleOffer.OfferProductType, List<EligibleOffer>>();
        // One Jackson mapper per call, used only to turn JSON array text into String[].
        ObjectMapper mapper = new ObjectMapper();
        for (int p = 0; p < eligibleOffersArray.length(); p++) {
            EligibleOffer eligibleOffer = new EligibleOffer();
            List<EligibleOffer.OfferForItem> offerForItems = new ArrayList<EligibleOffer.OfferForItem>();

            JSONObject jsonObjectFirstArray = eligibleOffersArray.getJSONObject(p);

            String productTypeFirstArray = jsonObjectFirstArray.getString("productType");


            eligibleOffer.setOfferProductType(productTypeFirstArray);
            List<EligibleOffer> eligibleOffersList = mapOfEligibleOffers.get(eligibleOffer.getOfferProductType());
            if (eligibleOffersList == null) {
                eligibleOffersList = new ArrayList<EligibleOffer>();
            }
            eligibleOffer.setDetailText(jsonObjectFirstArray.getString("detailText"));

            JSONArray featuresArray = jsonObjectFirstArray.getJSONArray("featuresList");

            // featuresList is serialized to text and re-read by Jackson. Arrays.asList returns a
            // fixed-size list backed by that array.
            eligibleOffer.setFeatures(Arrays.asList(mapper.<String[]>readValue(featuresArray.toString(), String[].class)));


            eligibleOffer.setFeaturesDescriptionHTML(jsonObjectFirstArray.getString("featuresText"));

            eligibleOffer.setOfferTitle(jsonObjectFirstArray.getString("title"));

            JSONArray paxItemsArray = jsonObjectFirstArray.getJSONArray("paxItems");

            for (int i = 0; i < paxItemsArray.length(); i++) {

                JSONObject jsonObjectSecond = paxItemsArray.getJSONObject(i);

                JSONArray jsonObjectSecondItems = jsonObjectSecond.getJSONArray("items");

                // Every item in this paxItem group receives the same paxIds list instance.
                List<String> paxIds = Arrays.asList(mapper.<String[]>readValue(jsonObjectSecond.getJSONArray("paxIds").toString(), String[].class));

                for (int j = 0; j < jsonObjectSecondItems.length(); j++) {

                    JSONObject jsonObjectFinal = jsonObjectSecondItems.getJSONObject(j);

                    EligibleOffer.OfferForItem offerForItem = new EligibleOffer.OfferForItem(productTypeFirstArray,
                            eligibleOffer.getDetailText(),
                            jsonObjectFinal.getString("itemId"),
                            jsonObjectFinal.getString("refunds"),
                            jsonObjectFinal.getString("taxes"),
                            jsonObjectFinal.getString("displayPrice"),
                            jsonObjectFinal.getString("displayText"),
                            jsonObjectFinal.getString("price"),
                            jsonObjectFinal.getString("cabin"),
                            jsonObjectFinal.getString("origin"),
                            jsonObjectFinal.getString("originCity"),
                            jsonObjectFinal.getString("destination"),
                            jsonObjectFinal.getString("destinationCity"),
                            pnr);

                    offerForItem.setPaxIds(paxIds);

                    offerForItems.add(offerForItem);
                }
            }

            eligibleOffer.setOfferForItems(offerForItems);

            eligibleOffersList.add(eligibleOffer);

            mapOfEligibleOffers.put(eligibleOffer.getOfferProductType(), eligibleOffersList);
        }

        return mapOfEligibleOffers;
    }

    /**
     * Builds two '^'-separated strings in parallel, names and errors, with one slot per leg, then
     * always throws them as a WebServiceException. Example: two passengers with one leg each,
     * where only the second has error "E", gives errors "^E" and names "^" followed by that name.
     */
    private static void throwCheckInErrors(JSONArray jStartCheckinArray) throws WebServiceException, JSONException {

        String fullNames = "";
        String errors = "";

        // Each element is one passenger. The name comes from this passenger-level object, so a
        // passenger with two failing legs appears twice.
        for (int i = 0; i < jStartCheckinArray.length(); i++) {
            JSONObject jStartCheckinObj = jStartCheckinArray.getJSONObject(i);
            JSONArray jCheckinArray = jStartCheckinObj.getJSONArray("passengerCheckins");

            for (int j = 0; j < jCheckinArray.length(); j++) {
                JSONObject jCheckinObj = jCheckinArray.getJSONObject(j);
                String checkinError = jCheckinObj.optString("checkinError");

                if (!StringUtils.isEmpty(checkinError)) {
                    errors += checkinError;
                    fullNames += CommonUtils.formatName(jStartCheckinObj.optString("firstName"), jStartCheckinObj.optString("lastName"));
                }

                // The separator follows every leg except the very last one overall, even legs
                // without errors, so slot positions in names and errors stay aligned.
                if (j + 1 < jCheckinArray.length() || i + 1 < jStartCheckinArray.length()) {
                    errors += "^";
                    fullNames += "^";
                }
            }
        }

        throw new WebServiceException(fullNames, errors);
    }

    /**
     * Fills se from one segment object. flightNumber, originCity and originAirportCode are
     * required, and getString throws if any is missing. All other keys are optional and guarded by
     * isNull. flightData may be null. The order matters: departDate must be parsed before the
     * boarding-time default, the drink flight dates and the final time defaults.
     */
    public static void populateSegmentData(FlightData flightData, SegmentData se, JSONObject jSegData) throws JSONException {

        se.setFlight(jSegData.getString("flightNumber"));

        if (!jSegData.isNull("flightId")) {
            se.setFlightId(jSegData.getInt("flightId"));
        }

        se.setOriginCity(jSegData.getString("originCity"));
        se.setOriginAirportCode(jSegData.getString("originAirportCode"));

        if (!jSegData.isNull("operatingCarrierCode")) {
            se.setOperatorCode(jSegData.getString("operatingCarrierCode"));
        }
        if (!jSegData.isNull("operatingCarrierName")) {
            se.setOperatorName(jSegData.getString("operatingCarrierName"));
        }

        if (!jSegData.isNull("marketingCarrierCode")) {
            se.setMarketingCarrierCode(jSegData.getString("marketingCarrierCode"));
        }
        if (!jSegData.isNull("marketingCarrierName")) {
            se.setMarketingCarrierName(jSegData.getString("marketingCarrierName"));
        }

        // operated by the operating carrier, falling back to the marketing carrier
        if (!jSegData.isNull("operatingCarrierName")) {
            // Operating and marketing names are still stored separately above, so either one stays
            // available.
            se.setOperatedBy(jSegData.getString("operatingCarrierName"));
        } else if (!jSegData.isNull("marketingCarrierName")) {
            se.setOperatedBy(jSegData.getString("marketingCarrierName"));
        }

        if (!jSegData.isNull("destinationCity")) {
            se.setDestinationCity(jSegData.getString("destinationCity"));
        }
        if (!jSegData.isNull("destinationAirportCode")) {
            se.setDestinationAirportCode(jSegData.getString("destinationAirportCode"));
        }
        if (!jSegData.isNull("departDate")) {
            String depDate = jSegData.getString("departDate");

            se.setRawDepartScheduledTime(parseDateTime(depDate));
            // The estimated string starts as the scheduled time. The flightStatus block further
            // down overwrites it when an actual or estimated time is given.
            se.setScheduledDepartTimeAsString(CommonUtils.toTimeDisplay(depDate).getDisplayText());
            se.setEstimatedDepartTimeAsString(CommonUtils.toTimeDisplay(depDate).getDisplayText());
            se.setRawScheduledDepartDateAAFormat(depDate);

            // parseDateTimeWithZone returns null when the text has no fractional seconds, so this
            // value can be null even though the local-time value above was set.
            se.setRawDepartScheduledTimeWithTimezone(parseDateTimeWithZone(depDate));
        }
        if (!jSegData.isNull("arrivalDate")) {
            String arrDate = jSegData.getString("arrivalDate");

            se.setRawArriveScheduledTime(parseDateTime(arrDate));

            se.setRawArriveScheduledTimeWithTimezone(parseDateTimeWithZone(arrDate));

            se.setScheduledArrivalTimeAsString(CommonUtils.toTimeDisplay(arrDate).getDisplayText());
            se.setEstimatedArrivalTimeAsString(CommonUtils.toTimeDisplay(arrDate).getDisplayText());
        }

        // The fallback subtracts 30 * 60 * 1000 = 1,800,000 ms from the scheduled departure. It
        // applies only when departDate produced a Date; otherwise the boarding time stays unset.
        if (!jSegData.isNull("boardingTime")) {
            String boardingTime = jSegData.getString("boardingTime");
            se.setRawBoardingTime(parseDateTime(boardingTime));
        } else if (se.getRawDepartScheduledTime() != null) {
            // default to boarding time 30 min before depart time
            se.setRawBoardingTime(new Date(se.getRawDepartScheduledTime().getTime() - 30 * 60 * 1000));
        }

        if (!jSegData.isNull("scheduleChange")) {
            se.setSchedChangeMsg(jSegData.getString("scheduleChange"));
        }

        if (!jSegData.isNull("wifiCarrier")) {
            se.setWifiAvailable(jSegData.getBoolean("wifiCarrier"));
        }

        if (!jSegData.isNull("upgradeEligibility")) {
            se.setUpgradeElibgibility(jSegData.getBoolean("upgradeEligibility"));
        }

        if (!jSegData.isNull("showUpgradeStandbyList")) {
            se.setShowUpgradeStandbyList(jSegData.getBoolean("showUpgradeStandbyList"));
        }

        if (!jSegData.isNull("creditsRequired")) {
            se.setCreditsRequired(jSegData.getInt("creditsRequired"));
        }

        if (!jSegData.isNull("changeSeatLinkInfo")) {
            se.setChangeSeatLinkInfo(ChangeSeatLinkInfo.parse(jSegData.getJSONObject("changeSeatLinkInfo")));
        }

        if (!jSegData.isNull("priorLegFlightInfo")) {
            se.setPriorLegFlightInfo(PriorLegFlightInfo.parse(jSegData.getJSONObject("priorLegFlightInfo")));
        }

        if (!jSegData.isNull("upgradeStatus")) {
            se.setUpgradeStatus(jSegData.getString("upgradeStatus"));
        }

        if (!jSegData.isNull("upgradeType")) {
            se.setUpgradeType(jSegData.getString("upgradeType"));
        }

        if (!jSegData.isNull("refreshTime")) {
            se.setRefreshTime(jSegData.getInt("refreshTime"));
        }

        // A seat given in the first traveler below overrides this value, because it is set later.
        if (!jSegData.isNull("seatNo")) {
            se.setSeat(jSegData.getString("seatNo"));
        }

        if (!jSegData.isNull("updateRequired")) {
            se.setUpdateRequired(jSegData.getBoolean("updateRequired"));
        }

        // A missing or null allowFSN counts as true.
        if (!jSegData.isNull("allowFSN")) {
            se.setAllowFSN(jSegData.getBoolean("allowFSN"));
        } else {
            se.setAllowFSN(true);
        }

        // Only the first traveler is read, so travelerIds holds at most one id. An empty array
        // still sets an empty list.
        if (!jSegData.isNull("travelers")) {
            JSONArray jTravelers = jSegData.getJSONArray("travelers");
            List<String> travelerIds = new ArrayList<String>(jTravelers.length());
            if (jTravelers.length() > 0) {
                JSONObject jTraveler = jTravelers.getJSONObject(0);
                if (!jTraveler.isNull("reservationTravelerID")) {
                    travelerIds.add(jTraveler.getString("reservationTravelerID"));
                }

                // "seat" is preferred, and "seatNumber" is used only when "seat" is missing or
                // null.
                if (!jTraveler.isNull("seat")) {
                    se.setSeat(jTraveler.getString("seat"));
                } else if (!jTraveler.isNull("seatNumber")) {
                    se.setSeat(jTraveler.getString("seatNumber"));
                }

                if (!jTraveler.isNull("exitRowChallengeQuestionRequired")) {
                    se.setExitRowMsg(jTraveler.getBoolean("exitRowChallengeQuestionRequired"));
                }
            }
            se.setTravelerIds(travelerIds);
        }

        // populate drink data
        if (!jSegData.isNull("drinks")) {
            List<DrinkData> drinkList;
            JSONArray drinkArray = jSegData.getJSONArray("drinks");
            DrinkData dd;
            drinkList = new ArrayList<>();

            // Entries whose drinkIndicator is false are skipped. getBoolean makes that key
            // required for every entry.
            for (int jDrink = 0; jDrink < drinkArray.length(); jDrink++) {
                dd = new DrinkData();
                JSONObject jDrinkObj = drinkArray.getJSONObject(jDrink);
                if (jDrinkObj.getBoolean("drinkIndicator")) {
                    dd.setSlice(jDrinkObj.getString("slice"));
                    dd.setIndicator(jDrinkObj.getBoolean("drinkIndicator"));
                    String expirationDate = jDrinkObj.getString("expirationDate");
                    // Also rejects the literal text "null", not just empty text, before parsing
                    // the expiration date.
                    if (expirationDate != null && expirationDate.length() > 0 && !expirationDate.equals("null")) {
                        dd.setExpirationDate(parseDateTime(expirationDate));
                    }
                    dd.setTravelerId(jDrinkObj.getString("travelerId"));
                    dd.setFlightDate(se.getRawDepartScheduledTime());
                    dd.setFlightNumber(se.getFlight());

                    // store drink infos
                    String requesterId = flightData == null ? "" : flightData.getRequesterId();
                    // When flightData is null or has no requester id, the drink's own traveler id
                    // is used. That makes trackDrinkCoupons treat such a drink as the requester's.
                    if (StringUtils.isEmpty(requesterId)) {
                        requesterId = dd.getTravelerId();
                    }

                    dd.setRequesterId(requesterId);

                    // Names come from the matching flightData traveler when one exists; otherwise
                    // the current user's names are used.
                    TravelerData traveler = flightData == null ? null : CommonUtils.findTraveler(flightData.getTravelers(), dd.getTravelerId());
                    if (traveler != null) {
                        dd.setFirstName(traveler.getFirstName());
                        dd.setLastName(traveler.getLastName());
                    } else {
                        dd.setLastName(AAUser.getCurrentUser().getLastName());
                        dd.setFirstName(AAUser.getCurrentUser().getFirstName());
                    }

                    drinkList.add(dd);
                }
            }
            // An empty drink list is not stored, so se keeps whatever drink list it already had.
            if (drinkList.size() > 0) {
                se.setDrinkList(drinkList);
            }
        }

        // populate flight status details
        if (!jSegData.isNull("flightStatus")) {
            // Within each end, actualTime wins over estimatedTime, and the actual flag records
            // which one was used.
            JSONObject jStatusObj = jSegData.getJSONObject("flightStatus");

            if (!jStatusObj.isNull("originInfo")) {
                JSONObject jOrigObj = jStatusObj.getJSONObject("originInfo");

                if (!jOrigObj.isNull("gate")) {
                    se.setDepartGate(jOrigObj.getString("gate"));
                }
                if (!jOrigObj.isNull("terminal")) {
                    se.setDepartTerminal(jOrigObj.getString("terminal"));
                }

                if (!jOrigObj.isNull("flightStatus")) {
                    String status = jOrigObj.getString("flightStatus");
                    se.setRawDepartStatus(status);
                    se.setDepartStatus(SegmentData.stringToFlightStatus(status));
                }

                if (!jOrigObj.isNull("actualTime")) {
                    String actualDepartTime = jOrigObj.getString("actualTime");
                    se.setRawDepartTime(parseDateTime(actualDepartTime));
                    se.setRawDepartTimeWithTimezone(parseDateTimeWithZone(actualDepartTime));
                    se.setEstimatedDepartTimeAsString(CommonUtils.toTimeDisplay(actualDepartTime).getDisplayText());
                    se.setActualDepartTime(true);
                } else if (!jOrigObj.isNull("estimatedTime")) {
                    String estimatedDepartTime = jOrigObj.getString("estimatedTime");
                    se.setRawDepartTime(parseDateTime(estimatedDepartTime));
                    se.setRawDepartTimeWithTimezone(parseDateTimeWithZone(estimatedDepartTime));
                    se.setEstimatedDepartTimeAsString(CommonUtils.toTimeDisplay(estimatedDepartTime).getDisplayText());
                    se.setActualDepartTime(false);
                }
            }

            // Falls back to the scheduled departure when flightStatus gave neither an actual nor
            // an estimated time, and marks it as such.
            if (se.getRawDepartTime() == null) {
                // default raw depart time to scheduled depart time
                se.setRawDepartTime(se.getRawDepartScheduledTime());
                se.setRawDepartTimeWithTimezone(se.getRawDepartScheduledTimeWithTimezone());
                se.setNoActualOrEstDepartTime(true);
            }

            if (!jStatusObj.isNull("destinationInfo")) {
                JSONObject jDestObj = jStatusObj.getJSONObject("destinationInfo");

                if (!jDestObj.isNull("gate")) {
                    se.setArriveGate(jDestObj.getString("gate"));
                }
                if (!jDestObj.isNull("terminal")) {
                    se.setArriveTerminal(jDestObj.getString("terminal"));
                }
                if (!jDestObj.isNull("baggageClaimArea")) {
                    se.setBaggageClaim(jDestObj.getString("baggageClaimArea"));
                }

                if (!jDestObj.isNull("flightStatus")) {
                    String status = jDestObj.getString("flightStatus");
                    se.setRawArriveStatus(status);
                    se.setArriveStatus(SegmentData.stringToFlightStatus(status));
                }

                if (!jDestObj.isNull("actualTime")) {
                    String actualArriveTime = jDestObj.getString("actualTime");
                    se.setRawArriveTime(parseDateTime(actualArriveTime));
                    se.setRawArriveTimeWithTimezone(parseDateTimeWithZone(actualArriveTime));
                    se.setEstimatedArrivalTimeAsString(CommonUtils.toTimeDisplay(actualArriveTime).getDisplayText());
                    se.setActualArriveTime(true);
                } else if (!jDestObj.isNull("estimatedTime")) {
                    String estimatedArriveTime = jDestObj.getString("estimatedTime");
                    se.setRawArriveTime(parseDateTime(estimatedArriveTime));
                    se.setRawArriveTimeWithTimezone(parseDateTimeWithZone(estimatedArriveTime));
                    se.setEstimatedArrivalTimeAsString(CommonUtils.toTimeDisplay(estimatedArriveTime).getDisplayText());
                    se.setActualArriveTime(false);
                }
            }

            // overall flight status
            String overallStatus = jStatusObj.optString("flightStatus");
            // The overall status runs last and so overrides the per-end statuses. "DELAYED
            // DEPARTURE" changes only the departure side and "DELAYED ARRIVAL" only the arrival
            // side; any other text is mapped and applied to both.
            if (!StringUtils.isEmpty(overallStatus)) {
                if (overallStatus.equals("DELAYED DEPARTURE")) {
                    se.setRawDepartStatus(overallStatus);
                    se.setDepartStatus(FlightStatus.DELAYED);
                } else if (overallStatus.equals("DELAYED ARRIVAL")) {
                    se.setRawArriveStatus(overallStatus);
                    se.setArriveStatus(FlightStatus.DELAYED);
                } else {
                    FlightStatus fs = SegmentData.stringToFlightStatus(overallStatus);
                    se.setArriveStatus(fs);
                    se.setDepartStatus(fs);
                    se.setRawArriveStatus(overallStatus);
                    se.setRawDepartStatus(overallStatus);
                }
            }
        }

        // This covers segments with no flightStatus object. When that block ran, this only repeats
        // if the scheduled departure was null as well.
        if (se.getRawDepartTime() == null) {
            // default raw depart time to scheduled depart time
            se.setRawDepartTime(se.getRawDepartScheduledTime());
            se.setRawDepartTimeWithTimezone(se.getRawDepartScheduledTimeWithTimezone());
            se.setNoActualOrEstDepartTime(true);
        }

        // Arrival has no default inside the flightStatus block, so this is the only place it falls
        // back to the scheduled arrival.
        if (se.getRawArriveTime() == null) {
            // default raw arrive time to scheduled arrive time
            se.setRawArriveTime(se.getRawArriveScheduledTime());
            se.setRawArriveTimeWithTimezone(se.getRawArriveScheduledTimeWithTimezone());
            se.setNoActualOrEstArriveTime(true);
        }
    }

    /**
     * Sends one analytics event for each drink that belongs to its requester, has an expiration
     * date, and expires strictly after the current time. A drink expiring at this exact
     * millisecond is left out.
     */
    public static void trackDrinkCoupons(Context ctx, List<SegmentData> segs) {
        if (segs != null) {
            Date curDate = Calendar.getInstance().getTime();
            List<DrinkData> drinkList;
            for (SegmentData seg : segs) {
                drinkList = seg.getDrinkList();
                if (drinkList != null) {
                    for (DrinkData drink : drinkList) {
                        if (drink.getTravelerId().equals(drink.getRequesterId()) && drink.getExpirationDate() != null && curDate.getTime() < drink
                                .getExpirationDate().getTime()) {
                            // The event name is "drinkcoupon_", then the slice with '-' and spaces
                            // removed, then the flight date as yyyy-MM-dd, then first and last
                            // name joined. Example: slice "A-1 B" contributes "A1B".
                            String name = "drinkcoupon_" + drink.getSlice().replace("-", "").replace(" ", "") + "_" + CommonUtils
                                    .formatDateForKey(drink.getFlightDate(), "yyyy-MM-dd") + "_" + drink.getFirstName() + drink.getLastName();
                            AnalyticsTracker.track(ctx, name, drink);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies traveler names onto drinks by matching travelerId. If several travelers share an id,
     * the last one wins. Drinks with no match keep the names set in populateSegmentData.
     */
    public static void applyTravelerNames(List<TravelerData> travelers, List<SegmentData> segs) {
        if (travelers != null && segs != null) {
            for (SegmentData seg : segs) {
                if (seg != null && seg.getDrinkList() != null) {
                    List<DrinkData> drinkList = seg.getDrinkList();
                    for (DrinkData drink : drinkList) {
                        for (TravelerData traveler : travelers) {
                            if (drink.getTravelerId().equals(traveler.getTravelerID())) {
                                drink.setFirstName(traveler.getFirstName());
                                drink.setLastName(traveler.getLastName());
                            }
                        }
                    }
                }
            }
        }
    }

    public static void sendOffersFulfillment(CacheStore cacheStore, Context ctx, OffersFulfillmentRequest payload,
                                             ServiceCallback<AAMessage> callback) {
        // The body is the text form of the request's JSON payload.
        sendPost(cacheStore, AAMessage.class, ctx, "offersFulfillment", payload.getPayload().toString(), callback,
                new OffersFulfillmentErrorListener());
    }

    /**
     * Posts the map as a form body, with values URL-encoded and keys appended as they are. The
     * order follows the map's keySet iteration. At least one entry is required: with none,
     * substring(1) on "" throws.
     */
    public static void enroll(CacheStore cacheStore, Context ctx, Map<String, String> params, ServiceCallback<Void> callback) {
        String paramsStr = "";
        for (String key : params.keySet()) {
            paramsStr += "&" + key + "=" + CommonUtils.urlEncode(params.get(key));
        }
        // substring(1) drops the leading '&' that the loop put in front of the first pair. The
        // error listener also receives the params and the password value.
        sendPost(cacheStore, Void.class, ctx, "enroll", paramsStr.substring(1), callback, new EnrollErrorListener(ctx.getApplicationContext(), params,
                params
                        .get("password")));
    }

    public static void getFsn(CacheStore cacheStore, Context ctx, FSNData fsnData, ServiceCallback<String> callback) {
        // The application context, not the caller's, goes to both the request and the error
        // listener.
        sendPost(cacheStore, String.class, ctx.getApplicationContext(), "fsn", fsnData.getWebserviceDataStr(), callback, new FsnErrorListener(ctx
                .getApplicationContext()));
    }

    public static void checkIn(CacheStore cacheStore, Context ctx, CheckInData cid, ServiceCallback<CheckInResponseList> callback) {
        // Names and the record locator are URL-encoded into the query string. travelerIds is added
        // only when it is non-null.
        String params = "checkin?firstName=" + CommonUtils.urlEncode(cid.getFirstName()) + "&lastName=" + CommonUtils.urlEncode(cid.getLastName()) +
                "&recordLocator=" + CommonUtils.urlEncode(cid.getPnr());
        if (cid.getTravelerIds() != null) {
            params += "&travelerIds=" + CommonUtils.urlEncode(cid.getTravelerIds());
        }
        fetchGet(cacheStore, CheckInResponseList.class, ctx.getApplicationContext(), params, callback, new CheckInErrorListener(ctx.getApplicationContext()));
    }

    public static void getFlightSchedules(CacheStore cacheStore, Context ctx, String origin, String destination, int departureMonth, int departureDay,
                                          String departureTime, boolean isOnTime, ServiceCallback<SegmentList> callback) {
        // departureTime is appended without URL-encoding, so it must already be URL-safe; origin
        // and destination are encoded.
        final StringBuilder builder = new StringBuilder().append("flightSchedules?origin=").append(CommonUtils.urlEncode(origin))
                .append("&destination=").append(CommonUtils.urlEncode(destination)).append("&departureDay=").append(departureDay).append
                        ("&departureMonth=")
                .append(departureMonth).append("&departuretime=").append(departureTime).append("&searchType=");
        // isOnTime selects between the "flightStatus" and "schedule" search types.
        builder.append(isOnTime ? "flightStatus" : "schedule");
        fetchGet(cacheStore, SegmentList.class, ctx.getApplicationContext(), builder.toString(), callback,
                new FlightSchedulesErrorListener(ctx.getApplicationContext()));
    }

    /** @param callback will be returned a SegmentList */
    public static void getFlightStatus(CacheStore cacheStore, Context ctx, String flightNumber, int departureMonth, int departureDay,
                                       ServiceCallback<SegmentList> callback) {
        // Month and day are appended as plain integers, and only the flight number is URL-encoded.
        fetchGet(cacheStore, SegmentList.class, ctx, "flightstatus?departureMonth=" + departureMonth + "&departureDay=" + departureDay +
                "&flightNumber=" + CommonUtils.urlEncode(flightNumber), callback, new FlightStatusErrorListener(ctx.getApplicationContext()));
    }

    public static void renameReservation(CacheStore cacheStore, Context ctx, String reservationName, String recordLocator, String reservationStatus,
                                         ServiceCallback<Boolean> callback) {
        // Authenticated POST whose form body carries the encoded name, record locator and status.
        fetchPostAuthenticated(cacheStore, Boolean.class, ctx, "rename", "reservationName=" + CommonUtils.urlEncode(reservationName) +
                "&recordLocator=" + CommonUtils.urlEncode(recordLocator) + "&reservationStatus=" + CommonUtils.urlEncode(reservationStatus), callback,
                new RenameErrorListener(ctx.getApplicationContext()));
    }

    public static void getContactInfo(CacheStore cacheStore, Context ctx, EliteStatus eliteStatus, ServiceCallback<ContactInfoData> callback) {
        // A null status is treated as NONE, which maps to "regular" below, like every status not
        // listed.
        if (eliteStatus == null) {
            eliteStatus = EliteStatus.NONE;
        }

        String tierLevel;
        switch (eliteStatus) {
            case GOLD:
                tierLevel = "gold";
                break;

            case PLATINUM:
                tierLevel = "platinum";
                break;

            case EXECUTIVE_PLATINUM:
                tierLevel = "executiveplatinum";
                break;

            default:
                tierLevel = "regular";
                break;
        }

        // The error listener receives the normalized status, never null.
        fetchGet(cacheStore, ContactInfoData.class, ctx.getApplicationContext(), "contactinfo?tierLevel=" + tierLevel, callback, new
                ContactInfoErrorListener(ctx.getApplicationContext(), eliteStatus));
    }

    public static void getMessages(CacheStore cacheStore, Context ctx, String queryParameters, ServiceCallback<MessageData> callback) {
        // A full URL is built here because sendGet adds no base URL.
        String url = ApiConfig.getBaseUrl() + "messages?deviceType=ANDROID";

        String tierLevelCode = AAUser.getCurrentUser().getTierLevelCode();
        // tierLevel is added only when the user has a non-empty code, and it is appended without
        // encoding.
        if (tierLevelCode != null && tierLevelCode.length() > 0) {
            url += "&tierLevel=" + tierLevelCode;
        }

        if (queryParameters != null && queryParameters.length() > 0) {
            // queryParameters is appended raw after '&', so callers supply already-encoded
            // "key=value" pairs.
            url += "&" + queryParameters;
        }

        sendGet(cacheStore, MessageData.class, ctx.getApplicationContext(), url, callback, new MessagesErrorListener(ctx.getApplicationContext()));
    }

    public static void updateReservation(CacheStore cacheStore, Context ctx, PassportUpdater passportUpdater, ServiceCallback<Void> callback) {
        // The body is whatever passportUpdater.toRequest() returns.
        sendPost(cacheStore, Void.class, ctx, "updateres", passportUpdater.toRequest(), callback, new UpdateReservationErrorListener
                (passportUpdater, ctx.getApplicationContext()));
    }

    public static void updateReservationByString(CacheStore cacheStore, Context ctx, String reservationName, String reservationId,
                                                 ServiceCallback<Void> callback) {
        // reservationId is posted as the whole body. reservationName only reaches the error
        // listener.
        sendPost(cacheStore, Void.class, ctx, "updateres", reservationId, callback, new UpdateReservationByStringErrorListener(reservationName, ctx
                .getApplicationContext
                        ()));
    }

    /**
     * Null in gives null out. Otherwise the result has the same length and order as the input.
     * msgType is required, since getString throws when it is missing.
     */
    static MobileMessage[] parseMobileMessages(JSONArray jMessages) throws JSONException {
        MobileMessage[] mList = null;

        if (jMessages != null) {
            mList = new MobileMessage[jMessages.length()];
            for (int i = 0; i < jMessages.length(); i++) {
                MobileMessage m = new MobileMessage();
                JSONObject jMessage = jMessages.getJSONObject(i);
                if (!jMessage.isNull("msgOccurrence")) {
                    m.setMsgOccurence(jMessage.getInt("msgOccurrence"));
                }
                if (!jMessage.isNull("msgPriority")) {
                    m.setMsgPrioity(jMessage.getInt("msgPriority"));
                }
                if (!jMessage.isNull("msgKey")) {
                    m.setMsgKey(jMessage.getInt("msgKey"));
                }
                String msgType = jMessage.getString("msgType");


                if (msgType != null) {
                    m.setMsgType(msgType);

                    // The type is read back after setMsgType converts it, and msgDialog is kept
                    // only for the URL, PROMO, TEXT and MAINT types.
                    if (m.getMsgType() == MessageType.URL || m.getMsgType() == MessageType.PROMO || m.getMsgType() == MessageType.TEXT || m.getMsgType() ==
                            MessageType.MAINT) {
                        if (!jMessage.isNull("msgDialog")) {
                            m.setMsgDialog(jMessage.getString("msgDialog"));
                        }
                    }
                }

                if (!jMessage.isNull("message")) {
                    m.setMessage(jMessage.getString("message"));
                }

                mList[i] = m;
            }
        }
        return mList;
    }

    /**
     * Loads dummy data identified by a name and ids in a background task.
     */
    public static <T> void fetchDummyData(Context ctx, String name, Object[] ids, ServiceCallback<T> listener, ErrorListener<T> errorListener) {
        // Fails fast on a null listener before any task is created.
        CommonUtils.checkNotNull(listener, "Listener cannot be null when getting dummy request");
        new DummyDataTask<T>(ctx, name, ids, errorListener, listener).execute();
    }

    /**
     * Calls the listener with an array of bytes corresponding to a bitmap.
     */
    public static void fetchDummyBitmap(Context ctx, String urlOrPath, ServiceCallback<byte[]> listener) {
        // Fails fast on a null listener before any task is created.
        CommonUtils.checkNotNull(listener, "Listener cannot be null when getting dummy bitmap");
        new DummyBitmapTask(ctx, urlOrPath, listener).execute();
    }

    public static byte[] readAssetImage(Context ctx, String path) throws IOException {
        // The check is case-sensitive: "logo" becomes "logo.png", while "logo.PNG" becomes
        // "logo.PNG.png".
        if (!path.endsWith(".png")) {
            path += ".png";
        }
        return CommonUtils.readBytes(ctx.getAssets().open(path));
    }

    /**
     * Reads a dummy json asset whose file name is the service name followed by each id,
     * separated by underscores, e.g. reservations_1234_5678.json
     */
    public static String readAssetJson(Context ctx, String serviceName, Object[] ids) throws IOException {
        // Null ids give just "serviceName.json". Each id is appended through its string form, so a
        // null id adds "null".
        InputStream in = null;


        StringBuilder assetNameBuilder = new StringBuilder(serviceName);

        if (ids != null) {
            for (Object id : ids) {
                assetNameBuilder.append("_").append(id);
            }
        }
        assetNameBuilder.append(".json");


        Logger.debug(TAG, "Attempting to get dummy json from path: %s", assetNameBuilder);

        // A missing asset makes open throw IOException to the caller. The finally block closes the
        // stream even when reading fails.
        try {
            in = ctx.getAssets().open(assetNameBuilder.toString());
            return CommonUtils.readString(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
