/*
 * Builds the parts of the HTTPS requests the service sends, chosen by RequestType. formReqURL
 * joins a scheme, the air or ground host from HostNameManager and a per-type path, where the path
 * comes from decodeString reading charTable with seedValue. formQueryParam turns a request
 * Parcelable into a "?k=v&k=v" string, and for metadata filter types it passes the same builder on
 * to appendFilterParams for the grd_* pairs. The two formPostParam overloads fill a HashMap of
 * POST fields instead. URL and query come back as separate strings. The static block must run
 * initialize() before any path is decoded.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.crew.services.cmifileupload.FileUpload;
import aero.panasonic.inflight.crew.services.cmifileupload.FileUploadJson;
import aero.panasonic.inflight.services.ifedataservice.aidl.AdvertisingRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AirportInfoRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogManagementRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ComponentFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ConnectingGateRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewOrderRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewSessionFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.EPGFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ExConnectRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ParentalControlRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.PassengerDataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.RoutesFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.Utils;

import android.os.Parcelable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Package-private and final. Every member except superHashCode is static, so callers use the class
 * without creating an instance. All methods share the static counter fields rather than any
 * per-request state.
 */
final class ServerRequestGenerator {

    /**
     * Tag passed to every Log.v and Log.e call below. It is assigned in the static block after
     * initialize(), so it holds the simple class name "ServerRequestGenerator".
     */
    private static final String TAG;
    // Counters that only drive the obfuscator's opaque branches
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * Source characters for decodeString, where each URL path is one run of chars starting at a
     * given offset. It is assigned only by initialize(), so every decoded path depends on what
     * that method stores here.
     */
    private static char[] charTable;
    /**
     * Prefix formReqURL writes before the host. It is set once in the static block and only read
     * after that, so each scheme case copies the same value.
     */
    private static String urlScheme;
    /**
     * Multiplied by each character's index inside decodeString and XORed into that character. It
     * is set only by initialize().
     */
    private static long seedValue;

    static {
        // initialize() has to come first because it fills charTable and seedValue. decodeString
        // reads both each time formReqURL builds a path, so a path decoded before this call would
        // use unset values.
        initialize();
        TAG = ServerRequestGenerator.class.getSimpleName();
        // Every scheme case in formReqURL ends with this value, so changing it here changes the
        // prefix of every built URL. The exception is a type whose param replaces the whole
        // buffer.
        urlScheme = "https://";
        int i = branchSeed + 85;
        branchState = i % 128;
        int i2 = i % 2;
        if (!(i2 == 0)) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds the URL for one request in two passes over reqType: first the scheme, then the path.
     * Scheme and host always go in first. The second switch then either appends a decoded path
     * (with or without param) or throws scheme and host away by replacing the buffer with param.
     * Example: a ground-server request sets isLocalServer true, so the host comes from
     * getGrndServerHostName(), and a type such as REQUEST_CATEGORY gives scheme + host + path +
     * param.
     */
    protected static String formReqURL(RequestType reqType,
                                       String param,
                                       boolean isLocalServer) {
        StringBuffer urlBuffer = new StringBuffer();

        // scheme starts out as urlScheme, so the cases that only break keep it. Only the default
        // branch changes it to something else.
        String scheme = urlScheme;
        // Every named case ends with scheme equal to urlScheme, either by assigning it or by
        // keeping the starting value. The three groups that assign are interchangeable as written.
        // Only a type missing from every list reaches default.
        switch (reqType) {
            case REQUEST_INITIATE_PAIRING:
            case REQUEST_INITIATE_PAIRING_WITH_PASSCODE:
            case REQUEST_UNPAIR:
            case REQUEST_PED_PAIR_STATUS:
            case REQUEST_SWITCH_PAIR_MODE:
            case REQUEST_REMOTE_MESSAGE_ASYNC:
            case REQUEST_REMOTE_MESSAGE_SYNC:
            case REQUEST_GET_SEATSERVICE_CAPABILITY:
            case REQUEST_PARENTAL_CONTROL_GET_RATINGS:
            case REQUEST_PARENTAL_CONTROL_GET_RATING:
            case REQUEST_PARENTAL_CONTROL_RESET_RATING:
            case REQUEST_PARENTAL_CONTROL_SET_RATING:
            case REQUEST_SHOPPING_CATALOGS:
            case REQUEST_SHOPPING_CATALOG_CATEGORIES:
            case REQUEST_SHOPPING_CATEGORY_ITEMS:
            case REQUEST_SHOPPING_CATEGORY_IMAGE:
            case REQUEST_SHOPPING_CATALOG_SEARCH:
            case REQUEST_HOSPITALITY_CATALOGS:
            case REQUEST_HOSPITALITY_CATALOG_CATEGORIES:
            case REQUEST_HOSPITALITY_CATEGORY_ITEMS:
            case REQUEST_HOSPITALITY_CATEGORY_IMAGE:
            case REQUEST_HOSPITALITY_CATALOG_SEARCH:
            case REQUEST_CREW_SESSION:
            case REQUEST_CREW_CATALOG_ITEM_LIST:
            case REQUEST_CREW_CATALOG_ENABLED_ITEM_LIST:
            case REQUEST_CREW_CATALOG_ENABLED_CATALOGS:
            case REQUEST_CREW_CATALOG_ITEM:
            case REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT:
            case REQUEST_CREW_INVENTORY_SYNC_TOKEN:
            case REQUEST_CREW_PUSH_INVENTORY:
            case REQUEST_COMPONENT_UPLOAD:
            case REQUEST_AVAILABLE_SERVICE_DISCOVERY:
            case REQUEST_ANALYTICS:
            case REQUEST_LTN_ARTICLE:
            case REQUEST_LTN_CATEGORIES:
            case REQUEST_LTN_CURRENT_WEATHER:
            case REQUEST_LTN_FORECAST_WEATHER:
            case REQUEST_LTN_IMAGE:
            case REQUEST_LTN_PROVIDER:
            case REQUEST_EXTV_METADATA_COMMISSIONING_STATUS:
            case REQUEST_EXTV_METADATA_STATION_STATUS:
            case REQUEST_EXTV_METADATA_AVAILABLE_STATIONS:
            case REQUEST_EXTV_METADATA_POSTER_IMAGE:
            case REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE:
            case REQUEST_ADVERTISING_BANNER:
            case REQUEST_ADVERTISING_INTERSTITIAL:
            case REQUEST_ADVERTISING_VIDEO:
            case REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED:
            case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED:
            case REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM:
            case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION:
            case REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION:
            case REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION:
            case REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION:
            case REQUEST_CONNECTING_GATE_INFO:
            case REQUEST_EXCONNECT_CHECK_CAPTCHA_REQUIREMENT:
            case REQUEST_EXCONNECT_STATUS:
            case REQUEST_EXCONNECT_WISP:
            case REQUEST_EXCONNECT_ENABLE_DEVICE_FOR_WHITELIST:
                scheme = urlScheme;
                break;
            case REQUEST_CREW_ORDER_GET_ORDER:
            case REQUEST_CREW_ORDER_TO_CART:
            case REQUEST_CREW_ORDER_PROCESS_ORDER:
            case REQUEST_CREW_ORDER_REVERT_ORDER:
            case REQUEST_CREW_ORDER_COMPLETE_ORDER:
            case REQUEST_CREW_ORDER_FORCE_COMPLETE_ORDER:
            case REQUEST_CREW_ORDER_FULFILL_ORDER:
            case REQUEST_CREW_ORDER_CANCEL_ORDER:
            case REQUEST_CREW_ORDER_REFUND_ORDER:
                scheme = urlScheme;
                break;
            case REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG:
            case REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG:
            case REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS:
            case REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING:
            case REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING:
            case REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS:
            case REQUEST_EPG_GET_CHANNELS:
            case REQUEST_EPG_GET_PROGRAMS:
            case REQUEST_EPG_GET_CATEGORIES:
            case REQUEST_EPG_SEARCH_PROGRAMS:
            case REQUEST_ROUTES_INFO:
            case REQUEST_PASSENGER_DATA:
                scheme = urlScheme;
                break;
            // These media, flight and system types break without assigning anything. They keep the
            // urlScheme value set just above the switch.
            case REQUEST_MEDIA_META_IMAGE:
            case REQUEST_MEDIA_META_IMAGE_V2:
            case REQUEST_MEDIA_SEARCH:
            case REQUEST_MEDIA_METADATA:
            case REQUEST_MEDIA_METADATA_LIST:
            case REQUEST_MEDIA_SEARCH_BY_FIELD:
            case REQUEST_CATEGORY:
            case REQUEST_CATEGORY_MEDIA:
            case REQUEST_GROUP_CATEGORY_MEDIA:
            case REQUEST_MEDIA_AGGREGATE:
            case REQUEST_FLIGHT_DATA:
            case REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION:
            case REQUEST_FLIGHT_MAP_IMAGE:
            case REQUEST_AIRPORT_INFO_BY_ICAOS:
            case REQUEST_AVAILABLE_SYSTEM_SERVICES:
            case REQUEST_SEAT_SERVICES_LIST:
                break;
            default:
                // With scheme null, StringBuffer.append(String) writes the four characters "null",
                // so an unlisted type would start with "null" followed by the host.
                // REQUEST_EPG_GET_IMAGES is unlisted here, but its case in the second switch
                // replaces the whole buffer with param, which drops that prefix.
                scheme = null;
                break;
        }

        // false selects the air server host and true the ground server host. Scheme and host are
        // joined with nothing between them, and the path follows the host directly. Any slash
        // therefore has to come from the host string or from the decoded path.
        String hostName = (!isLocalServer) ?
                HostNameManager.getAirServerHostName() : HostNameManager.getGrndServerHostName();

        urlBuffer.append(scheme);
        urlBuffer.append(hostName);

        // Three shapes occur below. Some cases append a decoded path and then param, as the tail
        // of the URL. Some append the decoded path alone, ignoring param. The rest replace the
        // buffer with param, which must then already be a complete URL.
        switch (reqType) {
            case REQUEST_CATEGORY:
                // decodeString(mask, offset, length) returns a path taken from charTable. The
                // segments tile the table end to end: 0+41=41 is the next offset, 41+45=86 the one
                // after, and 86+56=142 the next. A new path must start at the previous end,
                // 4008+37=4045. intern() returns the canonical instance of the decoded string.
                urlBuffer.append(decodeString((char) 0, 0, 41).intern() + param);
                break;
            case REQUEST_CATEGORY_MEDIA:
                urlBuffer.append(decodeString('\u9633', 41, 45).intern() + param);
                break;
            case REQUEST_GROUP_CATEGORY_MEDIA:
                urlBuffer.append(decodeString((char) 0, 86, 56).intern() + param);
                break;
            case REQUEST_MEDIA_AGGREGATE:
                urlBuffer.append(decodeString('\u98a3', 142, 42).intern() + param);
                break;
            case REQUEST_MEDIA_METADATA:
                urlBuffer.append(decodeString('\uc878', 184, 45).intern() + param);
                break;
            case REQUEST_MEDIA_METADATA_LIST:
                urlBuffer.append(decodeString((char) 0, 229, 50).intern() + param);
                break;
            case REQUEST_MEDIA_META_IMAGE:
                // param is taken as a complete URL. replace(0, length, param) drops the scheme and
                // host, so the returned string is exactly param. Every later case using replace
                // works the same way.
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_MEDIA_SEARCH:
                urlBuffer.append(decodeString('\u0514', 279, 37).intern() + param);
                break;
            case REQUEST_MEDIA_SEARCH_BY_FIELD:
                // Both search types decode the same run (offset 279, 37 chars), so they reach one
                // path, and only param tells them apart in the URL.
                urlBuffer.append(decodeString('\u0514', 279, 37).intern() + param);
                break;
            case REQUEST_FLIGHT_DATA:
                // The only path stored as a literal string rather than decoded from charTable.
                // param is not appended, so anything passed for this type is ignored here.
                urlBuffer.append("/inflight/services/flightdata/v2/flightdata");
                break;
            case REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION:
                // Path only. param is ignored for this type, as it is for the pairing and
                // remote-message types that follow.
                urlBuffer.append(decodeString((char) 0, 316, 37).intern());
                break;
            case REQUEST_INITIATE_PAIRING:
                // The pairing cases take no param. Whatever data they need travels in the POST
                // fields that formPostParam builds, not in this URL.
                urlBuffer.append(decodeString((char) 0, 353, 47).intern());
                break;
            case REQUEST_INITIATE_PAIRING_WITH_PASSCODE:
                urlBuffer.append(decodeString('\ub62f', 400, 42).intern());
                break;
            case REQUEST_UNPAIR:
                urlBuffer.append(decodeString('\u70d5', 442, 44).intern());
                break;
            case REQUEST_PED_PAIR_STATUS:
                urlBuffer.append(decodeString((char) 0, 486, 48).intern());
                break;
            case REQUEST_SWITCH_PAIR_MODE:
                urlBuffer.append(decodeString((char) 0, 534, 50).intern());
                break;
            case REQUEST_REMOTE_MESSAGE_ASYNC:
                urlBuffer.append(decodeString('\ub330', 584, 46).intern());
                break;
            case REQUEST_REMOTE_MESSAGE_SYNC:
                urlBuffer.append(decodeString('\u1cec', 630, 51).intern());
                break;
            case REQUEST_FLIGHT_MAP_IMAGE:
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_AIRPORT_INFO_BY_ICAOS:
                // The ICAO, system-services and seat-services cases append param directly after
                // the decoded path. Any '?' or separator therefore has to be inside param or at
                // the end of the path.
                urlBuffer.append(decodeString('\u603f', 681, 53).intern() + param);
                break;
            case REQUEST_AVAILABLE_SYSTEM_SERVICES:
                urlBuffer.append(decodeString('\u0ed5', 734, 50).intern() + param);
                break;
            case REQUEST_SEAT_SERVICES_LIST:
                urlBuffer.append(decodeString('\u0f31', 784, 55).intern() + param);
                break;
            case REQUEST_GET_SEATSERVICE_CAPABILITY:
                // Decodes the same run as REQUEST_REMOTE_MESSAGE_SYNC (offset 630, 51 chars), so
                // the two types share one URL.
                urlBuffer.append(decodeString('\u1cec', 630, 51).intern());
                break;
            case REQUEST_PARENTAL_CONTROL_GET_RATINGS:
                // The four parental-control cases append the path alone. Their passcode and rating
                // data are not part of the URL.
                urlBuffer.append(decodeString('\uf646', 839, 46).intern());
                break;
            case REQUEST_PARENTAL_CONTROL_GET_RATING:
                urlBuffer.append(decodeString('\ud225', 885, 45).intern());
                break;
            case REQUEST_PARENTAL_CONTROL_RESET_RATING:
                urlBuffer.append(decodeString('\ufea0', 930, 52).intern());
                break;
            case REQUEST_PARENTAL_CONTROL_SET_RATING:
                urlBuffer.append(decodeString((char) 0, 982, 46).intern());
                break;
            case REQUEST_SHOPPING_CATALOGS:
                // The shopping and hospitality cases mirror each other. Catalogs, categories,
                // items and search get path + param, while the category image replaces the buffer
                // with param.
                urlBuffer.append(decodeString((char) 0, 1028, 55).intern() + param);
                break;
            case REQUEST_SHOPPING_CATALOG_CATEGORIES:
                urlBuffer.append(decodeString((char) 0, 1083, 57).intern() + param);
                break;
            case REQUEST_SHOPPING_CATEGORY_ITEMS:
                urlBuffer.append(decodeString('\udec4', 1140, 52).intern() + param);
                break;
            case REQUEST_SHOPPING_CATEGORY_IMAGE:
                // The image types receive the image's full URL in param. The host chosen above has
                // no effect on them.
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_SHOPPING_CATALOG_SEARCH:
                urlBuffer.append(decodeString('\u1d7c', 1192, 53).intern() + param);
                break;
            case REQUEST_HOSPITALITY_CATALOGS:
                urlBuffer.append(decodeString((char) 0, 1245, 58).intern() + param);
                break;
            case REQUEST_HOSPITALITY_CATALOG_CATEGORIES:
                urlBuffer.append(decodeString('\u7eee', 1303, 60).intern() + param);
                int i6 = branchSeed + 115;
                branchState = i6 % 128;
                int i7 = i6 % 2;
                break;
            case REQUEST_HOSPITALITY_CATEGORY_ITEMS:
                urlBuffer.append(decodeString('\u7278', 1363, 55).intern() + param);
                break;
            case REQUEST_HOSPITALITY_CATEGORY_IMAGE:
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_HOSPITALITY_CATALOG_SEARCH:
                urlBuffer.append(decodeString((char) 0, 1418, 56).intern() + param);
                break;
            case REQUEST_CREW_SESSION:
                // The crew session and crew catalog cases append param after the path. The
                // exceptions are count adjustment and push inventory, which send the path alone.
                urlBuffer.append(decodeString((char) 0, 1474, 34).intern() + param);
                break;
            case REQUEST_CREW_CATALOG_ITEM_LIST:
                urlBuffer.append(decodeString((char) 0, 1508, 63).intern() + param);
                break;
            case REQUEST_CREW_CATALOG_ENABLED_ITEM_LIST:
                urlBuffer.append(decodeString('\u60c0', 1571, 67).intern() + param);
                break;
            case REQUEST_CREW_CATALOG_ENABLED_CATALOGS:
                urlBuffer.append(decodeString('\u6351', 1638, 70).intern() + param);
                break;
            case REQUEST_CREW_CATALOG_ITEM:
                urlBuffer.append(decodeString((char) 56287, 1708, 58).intern() + param);
                break;
            case REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT:
                // Path only. param is not appended for this type, although its neighbours append
                // it.
                urlBuffer.append(decodeString((char) 0, 1766, 74).intern());
                break;
            case REQUEST_CREW_INVENTORY_SYNC_TOKEN:
                urlBuffer.append(decodeString('\ue237', 1840, 68).intern() + param);
                break;
            case REQUEST_CREW_PUSH_INVENTORY:
                urlBuffer.append(decodeString((char) 0, 1908, 68).intern());
                break;
            case REQUEST_COMPONENT_UPLOAD:
                urlBuffer.append(decodeString((char) 0, 1976, 48).intern());
                break;
            case REQUEST_AVAILABLE_SERVICE_DISCOVERY:
                urlBuffer.append(decodeString((char) 0, 2024, 48).intern());
                break;
            case REQUEST_ANALYTICS:
                // Path only for analytics, so any analytics data has to reach the server some
                // other way than this URL.
                urlBuffer.append(decodeString('\u5b91', 2072, 35).intern());
                break;
            case REQUEST_LTN_ARTICLE:
                // From here many cases append param in a second call rather than by concatenation.
                // The resulting text is the same either way.
                urlBuffer.append(decodeString((char) 0, 2107, 42).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_LTN_CATEGORIES:
                urlBuffer.append(decodeString((char) 6556, 2149, 45).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_LTN_CURRENT_WEATHER:
                urlBuffer.append(decodeString((char) 0, 2194, 50).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_LTN_FORECAST_WEATHER:
                urlBuffer.append(decodeString((char) 25676, 2244, 51).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_LTN_IMAGE:
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_LTN_PROVIDER:
                urlBuffer.append(decodeString((char) 7523, 2295, 44).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EXTV_METADATA_COMMISSIONING_STATUS:
                // The EXTV commissioning-status and available-stations cases take no param.
                // Station status appends it, and the poster and synopsis images replace the buffer
                // with it.
                urlBuffer.append(decodeString((char) 819, 2339, 56).intern());
                break;
            case REQUEST_EXTV_METADATA_STATION_STATUS:
                urlBuffer.append(decodeString('\ubc50', 2395, 50).intern() + param);
                int i23 = branchSeed + 109;
                branchState = i23 % 128;
                int i24 = i23 % 2;
                break;
            case REQUEST_EXTV_METADATA_AVAILABLE_STATIONS:
                urlBuffer.append(decodeString((char) 11685, 2445, 44).intern());
                break;
            case REQUEST_EXTV_METADATA_POSTER_IMAGE:
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE:
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_ADVERTISING_BANNER:
                // All three advertising types append param after their path, so a query built by
                // formQueryParam can be passed in as param and end up after the path.
                urlBuffer.append(decodeString((char) 0, 2489, 38).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_ADVERTISING_INTERSTITIAL:
                urlBuffer.append(decodeString((char) 46362, 2527, 44).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_ADVERTISING_VIDEO:
                urlBuffer.append(decodeString((char) 0, 2571, 37).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED:
                // Only five pay-per-view types have a case here. The start and cancel
                // payment-transaction types get a scheme above but fall to default below.
                urlBuffer.append(decodeString((char) 0, 2608, 52).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED:
                urlBuffer.append(decodeString((char) 0, 2660, 51).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM:
                urlBuffer.append(decodeString('\ua7f8', 2711, 34).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION:
                urlBuffer.append(decodeString((char) 8631, 2745, 39).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION:
                urlBuffer.append(decodeString((char) 19447, 2784, 34).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CONNECTING_GATE_INFO:
                urlBuffer.append(decodeString((char) 0, 2818, 58).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_GET_ORDER:
                urlBuffer.append(decodeString('\u663e', 2876, 55).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_TO_CART:
                urlBuffer.append(decodeString((char) 16816, 2931, 57).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_PROCESS_ORDER:
                // Process, revert and complete decode the same run (offset 2988, 64 chars), so all
                // three send to one path. Nothing in this method tells them apart.
                urlBuffer.append(decodeString('\ubd5c', 2988, 64).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_REVERT_ORDER:
                urlBuffer.append(decodeString('\ubd5c', 2988, 64).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_COMPLETE_ORDER:
                urlBuffer.append(decodeString('\ubd5c', 2988, 64).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_FORCE_COMPLETE_ORDER:
                urlBuffer.append(decodeString((char) 16496, 3052, 65).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_FULFILL_ORDER:
                urlBuffer.append(decodeString((char) 0, 3117, 58).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_CANCEL_ORDER:
                urlBuffer.append(decodeString((char) 19505, 3175, 57).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CREW_ORDER_REFUND_ORDER:
                urlBuffer.append(decodeString((char) 0, 3232, 57).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG:
                urlBuffer.append(decodeString((char) 63495, 3289, 70).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG:
                urlBuffer.append(decodeString('\u9c5f', 3359, 71).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS:
                // Catalog status shares its run (offset 3430, 61 chars) with ordering status
                // further down, so both produce the same URL for the same param.
                urlBuffer.append(decodeString((char) 0, 3430, 61).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING:
                urlBuffer.append(decodeString((char) 0, 3491, 70).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING:
                urlBuffer.append(decodeString((char) 45451, 3561, 71).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS:
                // Same run as REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS. See that case.
                urlBuffer.append(decodeString((char) 0, 3430, 61).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EPG_GET_CHANNELS:
                urlBuffer.append(decodeString((char) 59054, 3632, 35).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EPG_GET_PROGRAMS:
                urlBuffer.append(decodeString((char) 3274, 3667, 35).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EPG_GET_CATEGORIES:
                urlBuffer.append(decodeString((char) 0, 3702, 37).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EPG_SEARCH_PROGRAMS:
                urlBuffer.append(decodeString((char) 0, 3739, 33).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EPG_GET_IMAGES:
                // This type fell to default in the scheme switch. The replacement here removes the
                // "null" prefix that default left in the buffer.
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_ROUTES_INFO:
                urlBuffer.append(decodeString((char) 19884, 3772, 46).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EXCONNECT_CHECK_CAPTCHA_REQUIREMENT:
                urlBuffer.append(decodeString((char) 9369, 3818, 57).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EXCONNECT_STATUS:
                urlBuffer.append(decodeString((char) 0, 3875, 38).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EXCONNECT_WISP:
                urlBuffer.append(decodeString((char) 0, 3913, 36).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_EXCONNECT_ENABLE_DEVICE_FOR_WHITELIST:
                urlBuffer.append(decodeString((char) 0, 3949, 59).intern());
                urlBuffer.append(param);
                break;
            case REQUEST_PASSENGER_DATA:
                urlBuffer.append(decodeString((char) 14408, 4008, 37).intern() + param);
                break;
            case REQUEST_MEDIA_META_IMAGE_V2:
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            // Types with no case here return only scheme and host, and param is dropped.
            // REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION and
            // REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION are two such types, and both do get
            // the https scheme above.
            default:
                break;
        }

        // The result is scheme + host + path (+ param), or param alone for the replacement cases.
        return urlBuffer.toString();
    }

    // Step counters shared with the other members of this class.
    private static int flowState = 1;
    private static int flowStep;

    /**
     * '?' opens the query and '&' joins each later pair. Each case picks one by checking whether
     * strBuilder is still empty.
     */
    private static final String REQUEST_SEPARATOR = "?";
    private static final String PARAMETER_SEPARATOR = "&";
    private static final String EQUAL = "=";
    private static final String SEAT_CLASS_ATTR = "seat_class";
    private static final String ROOT_TYPE_ATTR = "root_type";
    private static final String LANG_ATTR = "lang";
    private static final String FREQUENT_FLYER_TIER_ATTRIB = "frequent_flyer_tier";
    private static final String CATEGORY_ID_ATTRIB = "category_id";
    /**
     * Ordinal 4 of formQueryParam sends getMediaUri() under this key rather than under media_uri.
     */
    private static final String MID_LIST_ATTRIB = "mid_list";
    /**
     * Ordinal 9 uses this plural key for getCategoryId(), while ordinal 1 sends the same getter
     * under the singular category_id.
     */
    private static final String CATEGORY_IDS_ATTRIB = "category_ids";
    private static final String MEDIA_URI_ATTRIB = "media_uri";
    private static final String PAGE_SIZE_ATTRIB = "pageSize";
    private static final String OFFSET_ATTRIB = "offset";
    private static final String EXACT_MATCH_ATTRIB = "exact_match";
    private static final String MATCH_TYPE_ATTRIB = "match_type";
    private static final String MEDIA_TYPE_ATTRIB = "mediatype";
    private static final String SEARCH_TEXT_ATTRIB = "text";
    private static final String SUBTITLE_LANG_ATTRIB = "subtitle_lang";
    private static final String SOUNDTRACK_LANG_ATTRIB = "soundtrack_lang";
    private static final String ACTOR_ATTRIB = "actor";
    private static final String GENRE_ATTRIB = "genre";
    private static final String RATING_ATTRIB = "rating";
    private static final String CAST_ATTRIB = "cast";
    private static final String TITLE_ATTRIB = "title";
    private static final String DIRECTOR_ATTRIB = "director";
    private static final String YEAR_ATTRIB = "year";
    private static final String REQUESTED_FIELDS_ATTRIB = "requested_fields";
    private static final String ID_ATTRIB = "id";
    private static final String ICAO_CODES_ATTRIB = "icao_codes";
    private static final String PROVIDER_ID_ATTRIB = "provider_id";
    /**
     * Same text as ID_ATTRIB. The LTN article case uses this constant and the EXTV station case
     * uses ID_ATTRIB, but both write "id".
     */
    private static final String ARTICLE_ID_ATTRIB = "id";
    private static final String SKU_ATTRIB = "sku";
    private static final String PRICE_LOW_ATTRIB = "price_low";
    private static final String PRICE_HIGH_ATTRIB = "price_high";
    private static final String CURRENCY_ATTRIB = "currency";
    private static final String CATALOG_ID_ATTRIB = "catalog_id";
    private static final String ITEM_IDS_ATTRIB = "item_ids";
    /**
     * The catalog list cases send the seat class under class. The crew catalog and catalog
     * management cases send it under seat_class.
     */
    private static final String CLASS_ATTRIB = "class";
    private static final String ICAO_CODE_ATTRIB = "icao_code";
    private static final String URL_ATTRIB = "url";
    private static final String START_DATE_TIME = "start_date_time";
    private static final String START_OFFSET = "start_offset";
    private static final String END_DATE_TIME = "end_date_time";
    /**
     * Filled from getRangeDuration() in both EPG cases, and only when that value is positive.
     */
    private static final String END_DATA_LIMIT = "end_data_limit";
    private static final String PROGRAM_TITLE = "program_title";
    private static final String CHANNEL_TITLE = "channel_title";
    private static final String CHANNEL_CALL_SIGN = "channel_call_sign";
    private static final String DEPARTURE_IATA_CODE = "departure_iata_code";
    private static final String ARRIVAL_IATA_CODE = "arrival_iata_code";
    private static final String CHANNEL_URIS = "channel_uris";
    private static final String FLIGHT_NUMBER = "flight_number";
    /**
     * Key for the fixed group list that ordinal 110 writes whenever a passenger-data request is
     * given.
     */
    private static final String FIELDS_INCLUDED = "groups";
    private static final String SEAT_ATTRIB = "seat";
    private static final String FORM_ID_ATTRIB = "form_id";
    private static final String CATEGORY = "category";
    private static final String STATUS = "status";
    private static final String SORT_ORDER = "sort_order";
    private static final String SORT_FIELD = "sort_field";

    /**
     * The advertising cases send the language under language_id, not under the lang key the other
     * cases use.
     */
    private static final String LANGUAGE_ID = "language_id";
    private static final String ZONE_PATH = "zone_path";
    private static final String ZONE_WIDTH = "zone_width";
    private static final String ZONE_HEIGHT = "zone_height";

    /**
     * Builds the query string for one request. The switch runs on reqType.ordinal(), so each case
     * number follows the RequestType declaration order, and inserting or moving an enum constant
     * shifts which branch a type reaches. The result is "" when no field qualifies. It is usually
     * "?k=v&k=v", but a few cases return a bare URL or a value with no key.
     */
    protected static String formQueryParam(RequestType reqType, Parcelable obj, boolean isFilter) {
        final CatalogFilterParcelable catalogFilter;
        final LtnRequestParcelable ltnRequest;
        final ExConnectRequestParcelable exConnectRequest;
        final AdvertisingRequestParcelable advertisingRequestParcelable;
        final PassengerDataRequestParcelable passengerDataRequestParcelable;
        CatalogManagementRequestParcelable catalogMgnrRequestParcelable = null;
        ExtvMetadataRequestParcelable extvMediaInfoRequestParcelable;

        // instanceof is false for null, so each of these locals is null both for a null obj and
        // for an obj of another type. Cases that use them without a null check need obj to be
        // exactly that type.
        if (obj instanceof CatalogFilterParcelable) {
            catalogFilter = (CatalogFilterParcelable) obj;
        } else {
            catalogFilter = null;
        }

        if (obj instanceof LtnRequestParcelable) {
            ltnRequest = (LtnRequestParcelable) obj;
        } else {
            ltnRequest = null;
        }

        if (obj instanceof ExConnectRequestParcelable) {
            exConnectRequest = (ExConnectRequestParcelable) obj;
        } else {
            exConnectRequest = null;
        }

        if (obj instanceof AdvertisingRequestParcelable) {
            advertisingRequestParcelable = (AdvertisingRequestParcelable) obj;
        } else {
            advertisingRequestParcelable = null;
        }

        passengerDataRequestParcelable = (obj instanceof PassengerDataRequestParcelable)?
                (PassengerDataRequestParcelable)obj : null;

        // strBuilder starts empty, and every pair checks its length to choose '?' or '&'. The
        // first pair written gets '?' whichever field it is, and an absent field never leaves a
        // stray separator.
        StringBuilder strBuilder = new StringBuilder();

        // Cases are RequestType ordinals.
        switch (reqType.ordinal()){
            // The metadata cases cast obj without instanceof. A null obj skips all fields, but an
            // obj of another type throws ClassCastException. Example: seat class "Y", lang "en"
            // and every other field empty give "?seat_class=Y&lang=en".
            case 0:
                MetadataFilterParcelable filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null) {
                    if (filterObj.getSeatClass() != null && !filterObj.getSeatClass().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SEAT_CLASS_ATTR).append(EQUAL).append(filterObj.getSeatClass());
                    }
                    if (filterObj.getRootCategory() != null && !filterObj.getRootCategory().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(ROOT_TYPE_ATTR).append(EQUAL).append(filterObj.getRootCategory());
                    }
                    if (filterObj.getLang() != null && !filterObj.getLang().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(LANG_ATTR).append(EQUAL).append(filterObj.getLang());
                    }
                    if (filterObj.getFrequentFlierTier() != null && !filterObj.getFrequentFlierTier().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(FREQUENT_FLYER_TIER_ATTRIB).append(EQUAL).append(filterObj.getFrequentFlierTier());
                    }
                    if (filterObj.getFormat() != null && !filterObj.getFormat().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append("format").append(EQUAL).append(filterObj.getFormat());
                    }
                }
                break;
            case 1:
                filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null){
                    if(filterObj.getSeatClass() != null && !filterObj.getSeatClass().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SEAT_CLASS_ATTR).append(EQUAL).append(filterObj.getSeatClass());
                    }
                    if(filterObj.getCategoryId() != null && !filterObj.getCategoryId().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(CATEGORY_ID_ATTRIB).append(EQUAL).append(filterObj.getCategoryId());
                    }
                    if(filterObj.getLang() != null && !filterObj.getLang().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(LANG_ATTR).append(EQUAL).append(filterObj.getLang());
                    }
                    if (filterObj.getFrequentFlierTier() != null && !filterObj.getFrequentFlierTier().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(FREQUENT_FLYER_TIER_ATTRIB).append(EQUAL).append(filterObj.getFrequentFlierTier());
                    }
                    if (filterObj.getRequestedFields() != null && !filterObj.getRequestedFields().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(REQUESTED_FIELDS_ATTRIB).append(EQUAL).append(filterObj.getRequestedFields());
                    }
                }
                break;
            // Like ordinal 1, except the category id goes out as category_ids and the two paging
            // pairs follow the named fields.
            case 9:
                filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null) {
                    if (filterObj.getSeatClass() != null && !filterObj.getSeatClass().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SEAT_CLASS_ATTR).append(EQUAL).append(filterObj.getSeatClass());
                    }
                    if (filterObj.getCategoryId() != null && !filterObj.getCategoryId().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(CATEGORY_IDS_ATTRIB).append(EQUAL).append(filterObj.getCategoryId());
                    }
                    if (filterObj.getLang() != null && !filterObj.getLang().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            int step = flowStep + 125;
                            flowState = step % 128;
                            if (step % 2 == 0) {
                                int unreachable = 15 / 0;
                            }
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(LANG_ATTR).append(EQUAL).append(filterObj.getLang());
                    }
                    if (filterObj.getFrequentFlierTier() != null && !filterObj.getFrequentFlierTier().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(FREQUENT_FLYER_TIER_ATTRIB).append(EQUAL).append(filterObj.getFrequentFlierTier());
                    }
                    if (filterObj.getRequestedFields() != null && !filterObj.getRequestedFields().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(REQUESTED_FIELDS_ATTRIB).append(EQUAL).append(filterObj.getRequestedFields());
                    }

                    // offset and pageSize are sent when zero or more, so 0 is written out, and
                    // only a negative value leaves the pair off. Example: seat class "Y", offset
                    // 20 and pageSize 10 give "?seat_class=Y&offset=20&pageSize=10".
                    int offset = filterObj.getStartOffset();

                    if (offset >= 0) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(OFFSET_ATTRIB).append(EQUAL).append(offset);
                    }

                    int pageSize = filterObj.getPageSize();

                    if(pageSize >= 0){
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }

                        strBuilder.append(PAGE_SIZE_ATTRIB).append(EQUAL).append(pageSize);
                    }
                }
                break;
            // Ordinals 2, 3 and 4 lead with the media id, then lang, requested_fields and
            // seat_class. Ordinals 3 and 4 also add frequent_flyer_tier, and 4 sends the id under
            // mid_list.
            case 2:
                filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null) {
                    if (filterObj.getMediaUri() != null && !filterObj.getMediaUri().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(MEDIA_URI_ATTRIB).append(EQUAL).append(filterObj.getMediaUri());
                    }
                    if (filterObj.getLang() != null && !filterObj.getLang().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(LANG_ATTR).append(EQUAL).append(filterObj.getLang());
                    }
                    if (filterObj.getRequestedFields() != null && !filterObj.getRequestedFields().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(REQUESTED_FIELDS_ATTRIB).append(EQUAL).append(filterObj.getRequestedFields());
                    }
                    if (filterObj.getSeatClass() != null && !filterObj.getSeatClass().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SEAT_CLASS_ATTR).append(EQUAL).append(filterObj.getSeatClass());
                    }
                }
                break;
            case 3:
                filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null){
                    int step = flowState + 113;
                    flowStep = step % 128;
                    if(filterObj.getMediaUri() != null && !filterObj.getMediaUri().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(MEDIA_URI_ATTRIB).append(EQUAL).append(filterObj.getMediaUri());
                    }
                    if(filterObj.getLang() != null && !filterObj.getLang().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(LANG_ATTR).append(EQUAL).append(filterObj.getLang());
                    }
                    if (filterObj.getRequestedFields() != null && !filterObj.getRequestedFields().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(REQUESTED_FIELDS_ATTRIB).append(EQUAL).append(filterObj.getRequestedFields());
                    }
                    if(filterObj.getSeatClass() != null && !filterObj.getSeatClass().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SEAT_CLASS_ATTR).append(EQUAL).append(filterObj.getSeatClass());
                    }
                    if (filterObj.getFrequentFlierTier() != null && !filterObj.getFrequentFlierTier().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(FREQUENT_FLYER_TIER_ATTRIB).append(EQUAL).append(filterObj.getFrequentFlierTier());
                    }
                }
                break;
            case 4:
                filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null){
                    if(filterObj.getMediaUri() != null && !filterObj.getMediaUri().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(MID_LIST_ATTRIB).append(EQUAL).append(filterObj.getMediaUri());
                    }
                    if(filterObj.getLang() != null && !filterObj.getLang().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(LANG_ATTR).append(EQUAL).append(filterObj.getLang());
                    }
                    if (filterObj.getRequestedFields() != null && !filterObj.getRequestedFields().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(REQUESTED_FIELDS_ATTRIB).append(EQUAL).append(filterObj.getRequestedFields());
                    }
                    if(filterObj.getSeatClass() != null && !filterObj.getSeatClass().isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SEAT_CLASS_ATTR).append(EQUAL).append(filterObj.getSeatClass());
                    }
                    if (filterObj.getFrequentFlierTier() != null && !filterObj.getFrequentFlierTier().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(FREQUENT_FLYER_TIER_ATTRIB).append(EQUAL).append(filterObj.getFrequentFlierTier());
                    }
                }
                break;
            // No '?' or key is added, so the returned text is getMediaUri() as it is. A null
            // filter leaves the result empty.
            case 5:
            case 109:
                // The media URI itself forms the query part.
                filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null){
                    strBuilder.append(filterObj.getMediaUri());
                }
                break;
            // Ordinal 7 sends the free-text search. text goes through urlEncode, while seat class,
            // languages and media type go in raw. getExactMatch() and getMatchType() use -1 for
            // unset, so a value of 0 is still written.
            case 7:
                filterObj = (MetadataFilterParcelable) obj;
                if (filterObj != null) {
                    int step = flowState + 123;
                    flowStep = step % 128;
                    String parameter;
                    parameter = filterObj.getSeatClass();
                    if (parameter != null && !parameter.isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SEAT_CLASS_ATTR).append(EQUAL).append(parameter);
                    }
                    parameter = filterObj.getLang();
                    if (parameter != null && !parameter.isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(LANG_ATTR).append(EQUAL).append(parameter);
                    }
                    if (filterObj.getFrequentFlierTier() != null && !filterObj.getFrequentFlierTier().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(FREQUENT_FLYER_TIER_ATTRIB).append(EQUAL).append(filterObj.getFrequentFlierTier());
                    }
                    int intParam = filterObj.getExactMatch();
                    if (intParam != -1) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(EXACT_MATCH_ATTRIB).append(EQUAL).append(intParam);
                    }
                    parameter = filterObj.getSearchText();
                    if (parameter != null && !parameter.isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        // urlEncode form-encodes the text, so a space becomes '+' and '&' becomes
                        // "%26". Without it, an '&' in the search text would split the query into
                        // two pairs.
                        strBuilder.append(SEARCH_TEXT_ATTRIB).append(EQUAL).append(urlEncode(parameter));
                    }
                    parameter = filterObj.getMediaType();
                    if (parameter != null && !parameter.isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(MEDIA_TYPE_ATTRIB).append(EQUAL).append(parameter);
                    }
                    intParam = filterObj.getMatchType();
                    if (intParam != -1) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(MATCH_TYPE_ATTRIB).append(EQUAL).append(intParam);
                    }
                    intParam = filterObj.getStartOffset();
                    if (intParam >= 0) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(OFFSET_ATTRIB).append(EQUAL).append(intParam);
                    }
                    intParam = filterObj.getPageSize();
                    if (intParam >= 0) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(PAGE_SIZE_ATTRIB).append(EQUAL).append(intParam);
                    }
                    parameter = filterObj.getSubtitleLanguage();
                    if (parameter != null && !parameter.isEmpty()) {
                        if (strBuilder.length() == 0) {
                            step = flowState + 79;
                            flowStep = step % 128;
                            if (step % 2 != 0) {
                                ((ServerRequestGenerator) null).superHashCode();
                            }
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SUBTITLE_LANG_ATTRIB).append(EQUAL).append(parameter);
                    }
                    parameter = filterObj.getSoundtrackLanguage();
                    if (parameter != null && !parameter.isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SOUNDTRACK_LANG_ATTRIB).append(EQUAL).append(parameter);
                    }
                }
                break;
            // Ordinal 6 searches by field. cast, title, genre, actor, director, year and rating
            // pass through urlEncode. Seat class, tier, lang, media type and the two track
            // languages are appended raw.
            case 6:
                filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null){
                    int step = flowStep + 45;
                    flowState = step % 128;
                    String param;
                    int paramInt;
                    param = filterObj.getSeatClass();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SEAT_CLASS_ATTR).append(EQUAL).append(param);
                    }
                    if (filterObj.getFrequentFlierTier() != null && !filterObj.getFrequentFlierTier().isEmpty()) {
                        if (strBuilder.length() == 0) {
                            strBuilder.append(REQUEST_SEPARATOR);
                        } else {
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(FREQUENT_FLYER_TIER_ATTRIB).append(EQUAL).append(filterObj.getFrequentFlierTier());
                    }
                    param = filterObj.getLang();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(LANG_ATTR).append(EQUAL).append(param);
                    }
                    paramInt = filterObj.getExactMatch();
                    if(paramInt != -1){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(EXACT_MATCH_ATTRIB).append(EQUAL).append(paramInt);
                    }
                    param = filterObj.getMediaType();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }

                        strBuilder.append(MEDIA_TYPE_ATTRIB).append(EQUAL).append(param);
                    }

                    // Example: a cast of "A & B" is written as cast=A+%26+B, so the '&' stays
                    // inside the value instead of starting a new pair.
                    param = filterObj.getCast();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(CAST_ATTRIB).append(EQUAL).append(urlEncode(param));
                    }
                    param = filterObj.getTitle();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(TITLE_ATTRIB).append(EQUAL).append(urlEncode(param));
                    }
                    param = filterObj.getGenre();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(GENRE_ATTRIB).append(EQUAL).append(urlEncode(param));
                    }
                    param = filterObj.getActor();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(ACTOR_ATTRIB).append(EQUAL).append(urlEncode(param));
                    }
                    param = filterObj.getDirector();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(DIRECTOR_ATTRIB).append(EQUAL).append(urlEncode(param));
                    }
                    param = filterObj.getYear();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(YEAR_ATTRIB).append(EQUAL).append(urlEncode(param));
                    }
                    param = filterObj.getRating();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(RATING_ATTRIB).append(EQUAL).append(urlEncode(param));
                    }
                    // match_type, offset and pageSize follow the same rules as in ordinal 7. -1
                    // skips match_type, and a negative value skips offset or pageSize.
                    paramInt = filterObj.getMatchType();
                    if(paramInt != -1){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(MATCH_TYPE_ATTRIB).append(EQUAL).append(paramInt);
                    }

                    paramInt = filterObj.getStartOffset();

                    if(paramInt >= 0){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(OFFSET_ATTRIB).append(EQUAL).append(paramInt);
                    }

                    paramInt = filterObj.getPageSize();

                    if(paramInt >= 0){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }

                        strBuilder.append(PAGE_SIZE_ATTRIB).append(EQUAL).append(paramInt);
                    }

                    param = filterObj.getSubtitleLanguage();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SUBTITLE_LANG_ATTRIB).append(EQUAL).append(param);
                    }
                    param = filterObj.getSoundtrackLanguage();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        strBuilder.append(SOUNDTRACK_LANG_ATTRIB).append(EQUAL).append(param);
                    }

                }
                break;
            // '?' is written before the ICAO check, so an empty or null code still returns "?" on
            // its own. The code string goes in unencoded, exactly as getIcaoCode() returns it.
            case 21: {
                AirportInfoRequestParcelable airportInfoReq = (AirportInfoRequestParcelable)obj;
                if(airportInfoReq != null){
                    strBuilder.append(REQUEST_SEPARATOR);
                    String param = airportInfoReq.getIcaoCode();
                    if(param != null && !param.isEmpty()){
                        strBuilder.append(ICAO_CODES_ATTRIB).append(EQUAL).append(param);
                    }
                }
                break;
            }
            // From here the catalog cases call catalogFilter without a null check. obj must be a
            // CatalogFilterParcelable, and getters compared with equals("") must not return null,
            // or the call throws NullPointerException. The seat class goes out as class.
            case 28:
            case 33: {
                String seatClass = catalogFilter.getSeatClass();
                if (!seatClass.equals("")) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(CLASS_ATTRIB + EQUAL + seatClass);
                }
                String language = catalogFilter.getLanguage();
                if (!language.equals("")) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(LANG_ATTR + EQUAL + language);
                }
                break;
            }
            case 29:
            case 34: {
                String catalogId = catalogFilter.getCatalogId();
                if (!catalogId.equals("")) {
                    int step = flowStep + 3;
                    flowState = step % 128;
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(CATALOG_ID_ATTRIB + EQUAL + catalogId);
                }
                String language = catalogFilter.getLanguage();
                if (!language.equals("")) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(LANG_ATTR + EQUAL + language);
                }
                break;
            }
            case 30:
            case 35: {
                String categoryId = catalogFilter.getCategoryId();
                if (!categoryId.equals("")) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(CATEGORY_ID_ATTRIB + EQUAL + categoryId);
                }
                // The ids are joined with commas into one value, so ["7", "9", "12"] gives
                // item_ids=7,9,12. An empty list adds nothing, but the list itself must not be
                // null.
                List<String> items = catalogFilter.getItemIds();
                if (items.size() > 0) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR);
                    String itemIds = items.get(0);
                    for (int i = 1; i < items.size(); i++)
                    {
                        itemIds += "," + items.get(i);
                    }
                    strBuilder.append(ITEM_IDS_ATTRIB + EQUAL + itemIds);
                }
                String language = catalogFilter.getLanguage();
                if (!language.equals("")) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(LANG_ATTR + EQUAL + language);
                }
                break;
            }
            // The image URL is returned on its own, with no separator. A null URL leaves the
            // result empty.
            case 31:
            case 36: {
                String imgUrl = catalogFilter.getImageUrl();
                if (imgUrl != null) {
                    strBuilder.append(imgUrl);
                }
                break;
            }
            // Search pairs, in this order: title (unencoded), text, lang, currency and the two
            // price bounds. Unlike the other catalog cases, every string here is null-checked
            // before use.
            case 32:
            case 37: {
                String title = catalogFilter.getTitle();
                if (title != null && !title.isEmpty()) {
                    if (strBuilder.length() == 0) {
                        int step = flowState + 103;
                        flowStep = step % 128;
                        strBuilder.append(REQUEST_SEPARATOR);
                    } else {
                        strBuilder.append(PARAMETER_SEPARATOR);
                    }
                    strBuilder.append(TITLE_ATTRIB + EQUAL + title);
                }
                String text = catalogFilter.getText();
                if (text != null && !text.isEmpty()) {
                    // In the catalog search, title is appended without encoding, while text goes
                    // through urlEncode as in the metadata search cases.
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(SEARCH_TEXT_ATTRIB + EQUAL + urlEncode(text));
                }
                String language = catalogFilter.getLanguage();
                if (language != null && !language.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(LANG_ATTR + EQUAL + language);
                }
                String currency = catalogFilter.getCurrency();
                if (currency != null && !currency.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(CURRENCY_ATTRIB + EQUAL + currency);
                }
                // Integer.MIN_VALUE marks an unset price, so any other value, including 0 and
                // negatives, is sent. A low price of 500 writes price_low=500.
                int priceLow = catalogFilter.getLowPrice();
                if (priceLow > Integer.MIN_VALUE) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(PRICE_LOW_ATTRIB + EQUAL + priceLow);
                }
                int priceHigh = catalogFilter.getHighPrice();
                if (priceHigh > Integer.MIN_VALUE) {
                    if (strBuilder.length() == 0) {
                        int step = flowStep + 101;
                        flowState = step % 128;
                        if (step % 2 == 0) {
                            int unreachable = 81 / 0;
                        }
                        strBuilder.append(REQUEST_SEPARATOR);
                    } else {
                        strBuilder.append(PARAMETER_SEPARATOR);
                    }
                    strBuilder.append(PRICE_HIGH_ATTRIB + EQUAL + priceHigh);
                }
                break;
            }
            // Language only. getLanguage() must not return null, since isEmpty() is called on it
            // directly.
            case 39: {
                String language = catalogFilter.getLanguage();
                if (!language.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(LANG_ATTR).append(EQUAL).append(language);
                }
                break;
            }
            // The seat class is logged before it is used. An empty value leaves the query empty,
            // but a null one throws at isEmpty().
            case 40: {
                String seatClass = catalogFilter.getSeatClass();
                Log.v(TAG, "REQUEST_CREW_CATALOG_ENABLED_ITEM_LIST: " + seatClass);
                if (!seatClass.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(SEAT_CLASS_ATTR).append(EQUAL).append(seatClass);
                }
                break;
            }
            case 41: {
                String seatClass = catalogFilter.getSeatClass();
                Log.v(TAG, "REQUEST_CREW_CATALOG_ENABLED_CATALOGS: "+ seatClass);
                if (!seatClass.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(SEAT_CLASS_ATTR).append(EQUAL).append(seatClass);
                }
                break;
            }
            // sku, title and language are all read first, and each must be non-null. title is not
            // encoded in this case.
            case 38: {
                String sku = catalogFilter.getSku();
                String title = catalogFilter.getTitle();
                String language = catalogFilter.getLanguage();
                if (!sku.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(SKU_ATTRIB).append(EQUAL).append(sku);
                }
                if (!title.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(TITLE_ATTRIB).append(EQUAL).append(title);
                }
                if (!language.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(LANG_ATTR).append(EQUAL).append(language);
                }
                break;
            }
            // These LTN cases need obj to be an LtnRequestParcelable. Each writes one "?key=value"
            // pair with no empty check on the value.
            case 51:
                strBuilder.append("?").append(ARTICLE_ID_ATTRIB).append(EQUAL).append(ltnRequest.getArticleId());
                break;
            case 50:
                strBuilder.append("?").append(PROVIDER_ID_ATTRIB).append(EQUAL).append(ltnRequest.getProviderId());
                break;
            case 53:
                strBuilder.append("?").append(ICAO_CODE_ATTRIB).append(EQUAL).append(ltnRequest.getIcaoCode());
                break;
            // Returns getUrl() alone, with no separator or key.
            case 54:
                strBuilder.append(ltnRequest.getUrl());
                break;
            // The EXTV image cases log the URL and then return it alone. A null or empty URL gives
            // an empty result.
            case 58:
                extvMediaInfoRequestParcelable = (ExtvMetadataRequestParcelable)obj;
                if(extvMediaInfoRequestParcelable != null){
                    String url = extvMediaInfoRequestParcelable.getImageUrl();
                    Log.v(TAG, "Poster url: " + url);
                    if(url != null && !url.isEmpty()) {
                        strBuilder.append(url);
                    }
                }
                break;
            case 59:
                extvMediaInfoRequestParcelable = (ExtvMetadataRequestParcelable)obj;
                if(extvMediaInfoRequestParcelable != null){
                    extvMediaInfoRequestParcelable.getStationId();
                    String url = extvMediaInfoRequestParcelable.getImageUrl();
                    if(url != null && !url.isEmpty()){
                        strBuilder.append(url);
                    }
                }
                break;
            // Ordinals 60 and 61 write zone_path, then zone_width and zone_height only for a
            // positive width, then language_id. TextUtils.isEmpty is true for null and for "", so
            // either skips the language. Example: path "home", width 320, height 50 and no
            // language give "?zone_path=home&zone_width=320&zone_height=50".
            case 60:
            case 61:
                if (advertisingRequestParcelable != null) {
                    String adParam1 = advertisingRequestParcelable.getPath();
                    if (adParam1 != null && !adParam1.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0
                                ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(ZONE_PATH)
                                .append(EQUAL).append(adParam1);
                    }
                    int adWidth = advertisingRequestParcelable.getWidth();
                    if (adWidth > 0) {
                        strBuilder.append(strBuilder.length() == 0
                                ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(ZONE_WIDTH)
                                .append(EQUAL).append(adWidth);
                    }
                    int adHeight = advertisingRequestParcelable.getHeight();
                    // The height is sent only together with a width.
                    if (adWidth > 0) {
                        // adHeight itself is never checked, so a width of 300 with a height of 0
                        // still writes zone_height=0.
                        strBuilder.append(strBuilder.length() == 0
                                ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(ZONE_HEIGHT)
                                .append(EQUAL).append(adHeight);
                    }
                    String adLangId = advertisingRequestParcelable.getLanguageCode();
                    if (!TextUtils.isEmpty(adLangId)) {
                        strBuilder.append(strBuilder.length() == 0
                                ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(LANGUAGE_ID)
                                .append(EQUAL).append(adLangId);
                    }
                }
                break;
            // Ordinal 62 sends only zone_path and language_id. The zone size is never read here.
            case 62:
                if (advertisingRequestParcelable != null) {
                    String adParam1 = advertisingRequestParcelable.getPath();
                    if (adParam1 != null && !adParam1.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0
                                ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(ZONE_PATH)
                                .append(EQUAL).append(adParam1);
                    }
                    String adLangId = advertisingRequestParcelable.getLanguageCode();
                    if (!TextUtils.isEmpty(adLangId)) {
                        strBuilder.append(strBuilder.length() == 0
                                ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(LANGUAGE_ID)
                                .append(EQUAL).append(adLangId);
                    }

                }
                break;
            // Null getters are turned into "", so each pair is written only for a non-empty value.
            // The order is lang, sort_order, sort_field.
            case 70:
                final ConnectingGateRequestParcelable connectingGateRequestParcel = (ConnectingGateRequestParcelable) obj;
                if (connectingGateRequestParcel != null) {
                    String connecParam = connectingGateRequestParcel.getLanguage() != null?
                            connectingGateRequestParcel.getLanguage() : "";
                    if (!connecParam.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(LANG_ATTR).
                                append(EQUAL).append(connecParam);
                    }
                    connecParam = connectingGateRequestParcel.getSortOrder() != null?
                            connectingGateRequestParcel.getSortOrder() : "";
                    if (!connecParam.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(SORT_ORDER).
                                append(EQUAL).append(connecParam);
                    }
                    connecParam = connectingGateRequestParcel.getSortField() != null?
                            connectingGateRequestParcel.getSortField() : "";

                    if (!connecParam.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(SORT_FIELD).
                                append(EQUAL).append(connecParam);
                    }
            }
            break;
            // Crew order query: lang, order_id, status and seat, each skipped when null or empty.
            case 71:
                final CrewOrderRequestParcelable crewOrderRequestParcelable = (CrewOrderRequestParcelable) obj;
                if (crewOrderRequestParcelable != null) {
                    String orderPram = crewOrderRequestParcelable.getLanguage() != null?
                            crewOrderRequestParcelable.getLanguage() : "";
                    if (!orderPram.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(LANG_ATTR).
                                append(EQUAL).append(orderPram);
                    }
                    orderPram = crewOrderRequestParcelable.getOrderId() != null?
                            crewOrderRequestParcelable.getOrderId() : "";
                    if (!orderPram.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append("order_id").
                                append(EQUAL).append(orderPram);
                    }
                    orderPram = crewOrderRequestParcelable.getOrderStatus() != null?
                            crewOrderRequestParcelable.getOrderStatus() : "";
                    if (!orderPram.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(STATUS).
                                append(EQUAL).append(orderPram);
                    }
                    // A null seat becomes "", so the single isEmpty test below covers both the
                    // null and the empty case.
                    if (crewOrderRequestParcelable.getSeat() != null) {
                        int step = flowStep + 121;
                        flowState = step % 128;
                        orderPram = crewOrderRequestParcelable.getSeat();
                    } else {
                        orderPram = "";
                    }
                    if (!orderPram.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(SEAT_ATTRIB)
                                .append(EQUAL).append(orderPram);
                   }
                }
                break;
            // EPG program query. Offset and range duration are clamped to 0 and sent only when
            // positive, unlike the metadata cases, where 0 is sent. text is not URL-encoded here.
            case 102:
                final EPGFilterParcelable epgProgramFilter = (EPGFilterParcelable) obj;

                if(epgProgramFilter != null) {
                    String stringParameter;
                    int intParameter;
                    stringParameter = epgProgramFilter.getStartDateTime() != null ? epgProgramFilter.getStartDateTime() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(START_DATE_TIME + EQUAL + stringParameter);
                    }
                    // Example: a getStartOffset() of -5 or 0 becomes 0 and is left off, while 30
                    // writes start_offset=30.
                    intParameter = epgProgramFilter.getStartOffset() > 0 ? epgProgramFilter.getStartOffset() : 0;
                    if (intParameter > 0) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(START_OFFSET + EQUAL + intParameter);
                    }
                    stringParameter = epgProgramFilter.getEndDateTime() != null ? epgProgramFilter.getEndDateTime() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(END_DATE_TIME + EQUAL + stringParameter);
                    }
                    intParameter = epgProgramFilter.getRangeDuration() > 0 ? epgProgramFilter.getRangeDuration() : 0;
                    if (intParameter > 0) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(END_DATA_LIMIT + EQUAL + intParameter);
                    }
                    stringParameter = epgProgramFilter.getProgramTitle() != null ? epgProgramFilter.getProgramTitle() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(PROGRAM_TITLE + EQUAL + stringParameter);
                    }
                    stringParameter = epgProgramFilter.getChannelCallSign() != null ? epgProgramFilter.getChannelCallSign() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(CHANNEL_CALL_SIGN + EQUAL + stringParameter);
                    }
                    stringParameter = epgProgramFilter.getChannelTitle() != null ? epgProgramFilter.getChannelTitle() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(CHANNEL_TITLE + EQUAL + stringParameter);
                    }
                    stringParameter = epgProgramFilter.getCategory() != null ? epgProgramFilter.getCategory() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(CATEGORY + EQUAL + stringParameter);
                    }
                    stringParameter = epgProgramFilter.getSearchText() != null ? epgProgramFilter.getSearchText() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(SEARCH_TEXT_ATTRIB + EQUAL + stringParameter);
                    }
                    stringParameter = epgProgramFilter.getRequestedFields() != null ? epgProgramFilter.getRequestedFields() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(REQUESTED_FIELDS_ATTRIB + EQUAL + stringParameter);
                    }
                }
                break;
            // The builder is still empty here, so the image URLs get a leading '?' but no key, and
            // the result is "?" followed by the URLs.
            case 103:
                final EPGFilterParcelable epgposterFilterObject = (EPGFilterParcelable) obj;

                if(epgposterFilterObject != null) {
                    String url = epgposterFilterObject.getImageUrls();

                    Log.v(TAG, "Poster url: " + url);
                    if (url != null && !url.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(url);
                    }
                }
                break;
            case 104:
                // Routes query: lang, flight_number, departure_iata_code and arrival_iata_code,
                // with null treated as empty. Example: flight "123" from "LHR" with no language
                // gives "?flight_number=123&departure_iata_code=LHR".
                final RoutesFilterParcelable routesFilterParcelable = (RoutesFilterParcelable)obj;
                if (routesFilterParcelable != null) {
                    String param = routesFilterParcelable.getLanguage()!= null? routesFilterParcelable.getLanguage() : "";
                    if (!param.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(LANG_ATTR).append(EQUAL).append(param);
                    }
                    param = routesFilterParcelable.getFlightNumber() != null? routesFilterParcelable.getFlightNumber() : "";
                    if (!param.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(FLIGHT_NUMBER).append(EQUAL).append(param);
                    }
                    param = routesFilterParcelable.getDepartureIata() != null? routesFilterParcelable.getDepartureIata() : "";
                    if (!param.isEmpty()) {
                        int step = flowStep + 7;
                        flowState = step % 128;
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(DEPARTURE_IATA_CODE).append(EQUAL).append(param);
                    }
                    param = routesFilterParcelable.getArrivalIata() != null? routesFilterParcelable.getArrivalIata() : "";
                    if (!param.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(ARRIVAL_IATA_CODE).append(EQUAL).append(param);
                    }
                }
                break;
            // exConnectRequest must be non-null here. The target URL is percent-encoded as a
            // whole, so its own '?', '&' and '=' stay inside the url value. If encoding throws,
            // "?url=" has already been written and is returned with no value.
            case 105:
                try {
                    strBuilder.append(REQUEST_SEPARATOR);
                    strBuilder.append(URL_ATTRIB).append(EQUAL);
                    strBuilder.append(URLEncoder.encode(exConnectRequest.getUrl(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            // Returns "?lang=" plus the language, or "" when the language is null or empty.
            // exConnectRequest must be non-null.
            case 107:
                if (!TextUtils.isEmpty(exConnectRequest.getLanguage())) {
                    strBuilder.append(REQUEST_SEPARATOR);
                    strBuilder.append(LANG_ATTR).append(EQUAL);
                    strBuilder.append(exConnectRequest.getLanguage());
                }
                break;
            // Writes a fixed list of groups whenever a passenger-data object is given. None of
            // that object's fields are read.
            case 110:
                if(passengerDataRequestParcelable != null){
                    strBuilder.append(REQUEST_SEPARATOR);
                    strBuilder.append(FIELDS_INCLUDED).append(EQUAL);
                    strBuilder.append("pii,demographic,contact_info,travel_info,frequent_flyer");
                }
                break;
            // '?' is always written for a non-null object. A negative station id leaves just "?",
            // while 0 or more gives "?id=" followed by the number.
            case 56:
                extvMediaInfoRequestParcelable = (ExtvMetadataRequestParcelable)obj;
                if(extvMediaInfoRequestParcelable != null){
                    strBuilder.append("?");
                    int intVal = extvMediaInfoRequestParcelable.getStationId();
                    if(intVal >= 0){
                        strBuilder.append(ID_ATTRIB+EQUAL).append(intVal);
                    }
                }
                break;
            // Writes only form_id, and skips it when the form id is null or empty.
            case 67:
                PayPerViewRequestParcelable payPerViewRequestParcelable = (PayPerViewRequestParcelable)obj;
                if(payPerViewRequestParcelable != null){
                    String pPinCode = payPerViewRequestParcelable.getFormId() != null?
                            payPerViewRequestParcelable.getFormId() : "";
                    if (!pPinCode.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(FORM_ID_ATTRIB)
                                .append(EQUAL).append(pPinCode);
                    }
            }
            break;
            // Here the cast is guarded by instanceof, so any other type, or null, leaves the
            // result empty instead of throwing.
            case 82:
            case 85:
                if (obj instanceof CatalogManagementRequestParcelable) {
                    catalogMgnrRequestParcelable = (CatalogManagementRequestParcelable) obj;
                }
                if (catalogMgnrRequestParcelable != null) {
                    if (catalogMgnrRequestParcelable.getSeatClass() != null
                            && !catalogMgnrRequestParcelable.getSeatClass().equals("")) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(SEAT_CLASS_ATTR).append(EQUAL).append(catalogMgnrRequestParcelable.getSeatClass());
                    }
                    if (catalogMgnrRequestParcelable.getLanguage() != null
                            && !catalogMgnrRequestParcelable.getLanguage().equals("")) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(LANG_ATTR).append(EQUAL).append(catalogMgnrRequestParcelable.getLanguage());
                    }
                }
                break;
            // EPG channel query. It uses the same date, offset and range rules as ordinal 102 and
            // adds channel_uris, category and requested_fields.
            case 100:
                final EPGFilterParcelable epgFilterParcelable = (EPGFilterParcelable) obj;

                if(epgFilterParcelable != null) {
                    String stringParameter;
                    int intParameter;
                    stringParameter = epgFilterParcelable.getStartDateTime() != null ? epgFilterParcelable.getStartDateTime() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(START_DATE_TIME + EQUAL + stringParameter);
                    }
                    intParameter = epgFilterParcelable.getStartOffset() > 0 ? epgFilterParcelable.getStartOffset() : 0;
                    if (intParameter > 0) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(START_OFFSET + EQUAL + intParameter);
                    }
                    stringParameter = epgFilterParcelable.getEndDateTime() !=null ? epgFilterParcelable.getEndDateTime() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(END_DATE_TIME + EQUAL + stringParameter);
                    }
                    intParameter = epgFilterParcelable.getRangeDuration() > 0 ? epgFilterParcelable.getRangeDuration() : 0;
                    if (intParameter > 0) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(END_DATA_LIMIT + EQUAL + intParameter);
                    }
                    stringParameter = epgFilterParcelable.getChannelUris() != null ? epgFilterParcelable.getChannelUris() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(CHANNEL_URIS + EQUAL + stringParameter);
                    }
                    stringParameter = epgFilterParcelable.getCategory() != null ? epgFilterParcelable.getCategory() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(CATEGORY + EQUAL + stringParameter);
                    }
                    stringParameter = epgFilterParcelable.getRequestedFields() != null ? epgFilterParcelable.getRequestedFields() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(REQUESTED_FIELDS_ATTRIB + EQUAL + stringParameter);
                    }
                }
                break;
            default:
                break;
        }

        // If this is a filter request
        if(isFilter){
            // The grd_* pairs go after whatever the first switch built, in the same builder, so
            // the '?' or '&' choice carries on. Ordinal 8 has no case above, so its builder is
            // empty on entry and its first grd pair gets '?'.
            switch (reqType.ordinal()){
                case 8:
                case 0:
                case 1:
                case 9:
                case 2:
                case 3:
                case 4:
                case 7:
                case 6:
                    // appendFilterParams casts obj without a null check, so these ordinals need a
                    // non-null MetadataFilterParcelable whenever isFilter is true.
                    return appendFilterParams(strBuilder, obj);
                default:
                    break;
            }
        }

        // Returns "" when no case applied or when no field had a value.
        return strBuilder.toString();
    }

    // Counters stepped on every pass to drive the parity checks below
    private static int branchCounter = 1;

    /**
     * Appends all the provided filter parameters, only if their is a value present.
     *
     * <p>Example:</p>
     * <p>if <code>MetadataFilterParcelable.grd_aircraft_type</code> is available as filter
     * parameters, then returned query string will be:
     * <code>&grd_aircraft_type=grd_aircraft_type-value</code>
     *
     * @param builder            The URL Builder
     * @param metadataFilterData The filter meta-data
     * @return The query string
     */
    private static String appendFilterParams(StringBuilder builder, Parcelable metadataFilterData) {
        int entryCounter = branchState + 111;
        branchCounter = entryCounter % 128;
        int entryParity = entryCounter % 2;
        // The argument is cast without instanceof or a null check. A null or other-type argument
        // throws before anything is appended.
        MetadataFilterParcelable filterParcelable = (MetadataFilterParcelable) metadataFilterData;

        // Create query params
        String paramName;
        String paramValue;

        // grd_flight_number
        if (filterParcelable.getGrdFlightNumber() != null && !filterParcelable.getGrdFlightNumber().isEmpty()) {
            // Each grd field is sent only when non-null and non-empty, in a fixed order: flight
            // number, origin, destination, travel date, tail number, aircraft type.
            paramName = "grd_flight_number";
            paramValue = filterParcelable.getGrdFlightNumber();
            // Each pair starts with '?' while the builder is still empty and with '&' otherwise.
            // Values go in as given, without passing through urlEncode.
            builder
                    .append(builder.length() == 0 ? '?' : '&')
                    .append(paramName)
                    .append('=')
                    .append(paramValue);
        }

        // grd_origin
        if (filterParcelable.getGrdOrigin() != null && !filterParcelable.getGrdOrigin().isEmpty()) {
            // Example: with the builder holding "?seat_class=Y", origin "LAX" adds
            // "&grd_origin=LAX". On an empty builder it would add "?grd_origin=LAX".
            paramName = "grd_origin";
            paramValue = filterParcelable.getGrdOrigin();
            builder
                    .append(builder.length() == 0 ? '?' : '&')
                    .append(paramName)
                    .append('=')
                    .append(paramValue);
            int originCounter = branchCounter + 27;
            branchState = originCounter % 128;
            if (originCounter % 2 != 0) {
                int trap = 59 / 0;
            }
        }

        // grd_destination
        if (filterParcelable.getGrdDestination() != null) {
            int destinationCounter = branchState + 19;
            branchCounter = destinationCounter % 128;
            boolean destinationEmpty;
            if (destinationCounter % 2 == 0) {
                destinationEmpty = filterParcelable.getGrdDestination().isEmpty();
                int length = ((Object[]) null).length;
            } else {
                destinationEmpty = filterParcelable.getGrdDestination().isEmpty();
            }
            // Destination is tested for null and for emptiness in two steps, which gives the same
            // rule as the single combined test the other grd fields use.
            if (!destinationEmpty) {
                int appendCounter = branchCounter + 93;
                branchState = appendCounter % 128;
                int appendParity = appendCounter % 2;
                paramName = "grd_destination";
                paramValue = filterParcelable.getGrdDestination();
                builder
                        .append(builder.length() == 0 ? '?' : '&')
                        .append(paramName)
                        .append('=')
                        .append(paramValue);
            }
        }

        // grd_travel_date
        if (filterParcelable.getGrdTravelDate() != null && !filterParcelable.getGrdTravelDate().isEmpty()) {
            int travelDateCounter = branchCounter + 105;
            branchState = travelDateCounter % 128;
            int travelDateParity = travelDateCounter % 2;
            paramName = "grd_travel_date";
            paramValue = filterParcelable.getGrdTravelDate();
            builder
                    .append(builder.length() == 0 ? '?' : '&')
                    .append(paramName)
                    .append('=')
                    .append(paramValue);
        }

        // grd_tail_number
        if (filterParcelable.getGrdTailNumber() != null && !filterParcelable.getGrdTailNumber().isEmpty()) {
            int tailNumberCounter = branchCounter + 67;
            branchState = tailNumberCounter % 128;
            int tailNumberParity = tailNumberCounter % 2;
            paramName = "grd_tail_number";
            paramValue = filterParcelable.getGrdTailNumber();
            builder
                    .append(builder.length() == 0 ? '?' : '&')
                    .append(paramName)
                    .append('=')
                    .append(paramValue);
        }

        // grd_aircraft_type
        if (filterParcelable.getGrdAircraftType() != null) {
            int aircraftCounter = branchState + 49;
            branchCounter = aircraftCounter % 128;
            int aircraftParity = aircraftCounter % 2;
            // Aircraft type uses the same two-step null-then-empty test as destination before it
            // is appended.
            if (!filterParcelable.getGrdAircraftType().isEmpty()) {
                int appendCounter = branchCounter + 93;
                branchState = appendCounter % 128;
                int appendParity = appendCounter % 2;
                paramName = "grd_aircraft_type";
                paramValue = filterParcelable.getGrdAircraftType();
                builder
                        .append(builder.length() == 0 ? '?' : '&')
                        .append(paramName)
                        .append('=')
                        .append(paramValue);
            }
        }

        // Returns the whole builder text, including the pairs formQueryParam wrote before this
        // call.
        return builder.toString();
    }

    /**
     * URL-encodes the value as UTF-8, returning it unchanged if the encoding is unavailable.
     */
    private static String urlEncode(String value) {
        int entryCounter = branchCounter + 59;
        branchState = entryCounter % 128;
        int entryParity = entryCounter % 2;
        String encoded;
        try {
            // URLEncoder applies form encoding. Letters, digits and ". - * _" stay as they are, a
            // space becomes '+', and every other character becomes %XX for each UTF-8 byte, so "é"
            // turns into "%C3%A9". Every caller in this class checks the value for null and
            // emptiness first.
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error occured while genrating utf-8 encoding for: ".concat(String.valueOf(value)));
            e.printStackTrace();
            // Falls back to the raw value, so callers always get a string, though an unencoded
            // one.
            return value;
        }
        int exitCounter = branchCounter + 59;
        branchState = exitCounter % 128;
        int exitParity = exitCounter % 2;
        return encoded;
    }


    /**
     * This method forms parameters as expected in the POST data.
     *
     * @param requestType type of request.
     * @param specificRequestObject request object carrying the request's data.
     * @return hashmap of request parameters.
     */
    protected static Map<String, String> formPostParam(RequestType requestType,
                                                       Parcelable specificRequestObject) {
        // HashMap keeps no insertion order, so the order of the puts below says nothing about the
        // order in which the fields are later read out. A key put twice keeps only its last value.
        Map<String, String> params = new HashMap<>();
        // Cases are RequestType ordinals, as in formQueryParam, so they shift if the enum is
        // reordered. A type with no case returns an empty map.
        switch (requestType.ordinal()) {
            case 13:
                if(specificRequestObject != null) {
                    SeatPairingRequestParcelable request =
                            (SeatPairingRequestParcelable) specificRequestObject;

                    // seat_number is sent whenever it is non-null, even when empty. device_name
                    // and device_message also need a non-empty value.
                    String seatNumber = request.getSeatNumber();
                    if(seatNumber != null) {
                        params.put("seat_number", seatNumber);
                    }

                    String deviceName = request.getDeviceName();
                    if(deviceName != null && !deviceName.isEmpty()) {
                        params.put("device_name", deviceName);
                    }

                    String deviceMessage = request.getMessageToDisplay();
                    if(deviceMessage != null) {
                        int step = flowStep + 5;
                        flowState = step % 128;
                        if (!deviceMessage.isEmpty()) {
                            params.put("device_message", deviceMessage);
                        }
                    }

                    // Capabilities are joined with commas and no trailing comma. The loop adds ','
                    // after every index except size - 1, so ["x", "y", "z"] gives "x,y,z".
                    List<String> pairingCapability = request.getPairingCapability();
                    if (pairingCapability != null && !pairingCapability.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < pairingCapability.size(); j++) {
                            sb.append(pairingCapability.get(j));
                            if (j != (pairingCapability.size() - 1)) {
                                sb.append(',');
                            }
                        }

                        params.put("pairing_capabilities", sb.toString());
                    }
                }
                break;

            case 15:
                // nothing to do here!
                break;

            // The cast has no null check, so this case needs a SeatPairingRequestParcelable.
            // auth_token is always put: the URL-encoded token when one is present, otherwise an
            // empty string.
            case 17:
                {
                    String authToken = ((SeatPairingRequestParcelable)specificRequestObject).getAuthToken();
                    if (authToken != null && !authToken.isEmpty()) {
                        int step = flowStep + 115;
                        flowState = step % 128;
                        params.put("auth_token", urlEncode(authToken));
                    }
                    else {
                        params.put("auth_token", "");
                    }
                }
                break;
            // Also cast without a null check. pair_mode is left out when it is null or empty.
            case 16:
                {
                    SeatPairingRequestParcelable getPairModeObj =
                            (SeatPairingRequestParcelable) specificRequestObject;
                    String pairMode = getPairModeObj.getPairMode();
                    if (pairMode != null && !pairMode.isEmpty()){
                        params.put("pair_mode", pairMode);
                    }
                }
                break;

            // Only the passcode is URL-encoded in this case. Seat number, device name and message
            // go in as given, each only when non-empty.
            case 14:
                if(specificRequestObject != null) {
                    SeatPairingRequestParcelable getSeatPairAuthCodeObj =
                            (SeatPairingRequestParcelable) specificRequestObject;

                    String seatNumber = getSeatPairAuthCodeObj.getSeatNumber();
                    if (seatNumber != null && !seatNumber.isEmpty()) {
                        params.put("seat_number", seatNumber);
                    }

                    String passcode = getSeatPairAuthCodeObj.getPasscode();
                    if (passcode != null && !passcode.isEmpty()) {
                        // field should be properly encoded before being sent to IFEDS.
                        String verifyPairingEncodedPasscode = urlEncode(passcode);
                        params.put("passcode", verifyPairingEncodedPasscode);
                    }

                    String deviceName = getSeatPairAuthCodeObj.getDeviceName();
                    if (deviceName != null && !deviceName.isEmpty()) {
                        params.put("device_name", deviceName);
                    }

                    String deviceMessage = getSeatPairAuthCodeObj.getMessageToDisplay();
                    if (deviceMessage != null && !deviceMessage.isEmpty()) {
                        params.put("device_message", deviceMessage);
                    }
                }
                break;

            // The three pay-per-view cases share key names. media_uri is filled from getMediaId(),
            // and payment_token and ppv_token appear only when non-empty.
            case 63:
                {
                    PayPerViewRequestParcelable payPerViewRequestObject =
                            (PayPerViewRequestParcelable)specificRequestObject;

                    if(payPerViewRequestObject != null) {
                        String mediaId = payPerViewRequestObject.getMediaId();
                        if (mediaId != null && !mediaId.isEmpty()) {
                            params.put("media_uri", mediaId);
                        }
                        String paymentToken = payPerViewRequestObject.getPaymentToken();
                        if (paymentToken != null && !paymentToken.isEmpty()) {
                            params.put("payment_token", paymentToken);
                        }
                    }
                }
                break;

            case 64:
                {
                    PayPerViewRequestParcelable payPerViewRequestObj =
                            (PayPerViewRequestParcelable)specificRequestObject;
                    if(payPerViewRequestObj != null) {
                        String mediaId = payPerViewRequestObj.getMediaId();
                        if (mediaId != null && !mediaId.isEmpty()) {
                            params.put("media_uri", mediaId);
                        }
                        String ppvToken = payPerViewRequestObj.getPpvToken();
                        if (ppvToken != null && !ppvToken.isEmpty()) {
                            params.put("ppv_token", ppvToken);
                        }
                    }
                }
                break;

            case 68:
                {
                    PayPerViewRequestParcelable ppvRequest =
                            (PayPerViewRequestParcelable)specificRequestObject;
                    if(ppvRequest != null) {
                        String mediaId = ppvRequest.getMediaId();
                        if (mediaId != null && !mediaId.isEmpty()) {
                            params.put("media_uri", mediaId);
                        }
                        String paymentToken = ppvRequest.getPaymentToken();
                        if (paymentToken != null && !paymentToken.isEmpty()) {
                            params.put("payment_token", paymentToken);
                        }
                        String ppvToken = ppvRequest.getPpvToken();
                        if (ppvToken != null && !ppvToken.isEmpty()) {
                            params.put("ppv_token", ppvToken);
                        }
                    }
                }
                break;

            // No null check on the cast. The passcode is sent only as the value
            // Utils.computeSHA256 returns, under crew_passcode. If that throws
            // NoSuchAlgorithmException the key is left out and the map stays empty.
            case 25:
                {
                    ParentalControlRequestParcelable parConObj =
                            (ParentalControlRequestParcelable) specificRequestObject;
                    String passcode = parConObj.getPasscode();
                    String newPasscode = "";
                    if (passcode != null && !passcode.isEmpty()) {
                        // hashing sha256 passcode
                        try {
                            newPasscode = Utils.computeSHA256(passcode);
                            params.put("crew_passcode", newPasscode);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // Here the hashed passcode goes under passcode, and rating is put whenever a passcode
            // is present, even if hashing failed. A null rating is sent as "". With no passcode
            // the map stays empty, so a rating is never sent on its own.
            case 24:
                {
                    ParentalControlRequestParcelable crwParControlObj =
                            (ParentalControlRequestParcelable)specificRequestObject;
                    String passcode = crwParControlObj.getPasscode();
                    final String parControlRating = crwParControlObj.getParentalControlRating();
                    String newPasscode = "";
                    String rating = (parControlRating == null ? "" : parControlRating);
                    if (passcode != null && !passcode.isEmpty()) {
                        int step = flowStep + 21;
                        flowState = step % 128;
                        // hashing sha256 passcode
                        try {
                            newPasscode = Utils.computeSHA256(passcode);
                            params.put("passcode", newPasscode);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        params.put("rating", rating);
                    }
                }

                break;

            // The key names include a trailing '=' as written. "_u1=" holds the user name as
            // given, and "_u2=" holds the value Utils.computeMD5 returns for the password. Both
            // getters must return non-null, since isEmpty() is called on them directly.
            case 45:
                {
                    CrewSessionFilterParcelable crewSessionObj = (CrewSessionFilterParcelable) specificRequestObject;

                    if (crewSessionObj != null) {
                        Log.v(TAG, crewSessionObj.toString());

                        String userName = crewSessionObj.getUserName();
                        String password = crewSessionObj.getPassword();

                        if (!userName.isEmpty()) {
                            params.put("_u1=", userName);
                        }
                        if (!password.isEmpty()) {
                            try {
                                params.put("_u2=", Utils.computeMD5(password));
                            }catch (NoSuchAlgorithmException e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

                break;

            // Puts one key, params, holding the text getJsonArrayOfInventoryPush() returns, and
            // only when the sku-to-quantity map is non-null and non-empty. The map is logged
            // either way.
            case 43:
                {
                    CatalogFilterParcelable catalogInventoryPushObj = (CatalogFilterParcelable) specificRequestObject;
                    if(catalogInventoryPushObj != null) {
                        Map<String, Integer> skuWithQuantity = catalogInventoryPushObj.getSkuWithQuantity();
                        if(skuWithQuantity != null && !skuWithQuantity.isEmpty()) {
                            params.put("params", catalogInventoryPushObj.getJsonArrayOfInventoryPush());
                        }
                        Log.v(TAG, "REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT" + params);
                    }
                }
                break;

            // The keys "sku=" and "lang=" carry a trailing '=' while adjustment does not.
            // Integer.MIN_VALUE marks no adjustment, and any other value, such as -3, is sent as
            // its decimal text. sku and language must be non-null.
            case 42:
                {
                    CatalogFilterParcelable catalogItemCountAdjustmentObj = (CatalogFilterParcelable) specificRequestObject;

                    if(catalogItemCountAdjustmentObj != null) {
                        String sku = catalogItemCountAdjustmentObj.getSku();
                        int countAdjustment = catalogItemCountAdjustmentObj.getAdjustment();
                        String language = catalogItemCountAdjustmentObj.getLanguage();

                        if (!sku.isEmpty()) {
                            params.put("sku=", sku);
                        }

                        if (countAdjustment != Integer.MIN_VALUE) {
                            params.put("adjustment", Integer.toString(countAdjustment));
                        }

                        if (!language.isEmpty()) {
                            params.put("lang=", language);
                        }

                        Log.v(TAG, "REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT" + params);
                    }
                }
                break;

            // Analytics fields: strings are skipped when null or empty, timestamp when 0, state
            // when negative, and screen duration only when exactly -1.
            case 48:
                if(specificRequestObject != null) {
                    AnalyticsFilterParcelable obj =
                            (AnalyticsFilterParcelable) specificRequestObject;

                    String type = obj.getType();
                    int timestamp = obj.getTime();
                    String param1 = obj.getPara1();
                    String param2 = obj.getPara2();
                    String requestedScreen = obj.getRequestedScreen();
                    String destinationScreen = obj.getDestinationScreen();
                    String screenContent = obj.getScreenContent();
                    String screenCategory = obj.getScreenCategory();
                    String screenLanguageCode = obj.getScreenLanguageCode();

                    int screenDuration = obj.getRequestScreenDuration();

                    int state = obj.getState();

                    if (type != null && !type.isEmpty()) {
                        params.put("type", type);
                    }

                    if (timestamp != 0) {
                        params.put("timestamp", Integer.toString(timestamp));
                    }

                    if (param1 != null && !param1.isEmpty()) {
                        params.put("param1", param1);
                    }

                    if (param2 != null && !param2.isEmpty()) {
                        params.put("param2", param2);
                    }

                    if (state >= 0) {
                        params.put("state", String.valueOf(state));
                    }

                    if (requestedScreen != null && !requestedScreen.isEmpty()) {
                        params.put("requestedScreen", requestedScreen);
                    }

                    if (destinationScreen != null && !destinationScreen.isEmpty()) {
                        params.put("destinationScreen", destinationScreen);
                    }

                    if (screenContent != null && !screenContent.isEmpty()) {
                        params.put("screenContent", screenContent);
                    }

                    if (screenCategory != null && !screenCategory.isEmpty()) {
                        params.put("screenCategory", screenCategory);
                    }

                    if (screenLanguageCode != null && !screenLanguageCode.isEmpty()) {
                        params.put("screenLanguageCode", screenLanguageCode);
                    }

                    // Integer division by 1000, so 2500 becomes "2" and 999 becomes "0". A
                    // negative value other than -1, such as -2500, is still sent, here as "-2".
                    if (screenDuration != -1) {
                        params.put("current_screen_duration", Integer.toString((screenDuration / 1000)));
                    }
                }
                break;

            // files holds the JSON array text from getJsonArrayOfFileUploads, or null when the
            // upload list is null or empty. HashMap accepts a null value, so the key is present
            // even then.
            case 46:
                if(specificRequestObject != null) {
                    ComponentFilterParcelable uploadComponent = (ComponentFilterParcelable) specificRequestObject;

                    params.put("files", getJsonArrayOfFileUploads(uploadComponent.getFileUploads()));
                }
                break;

            // The crew order cases each put order_id, status and comment only when non-null and
            // non-empty. They differ in which of these they read and in the extra keys they add.
            case 72:
                {
                    CrewOrderRequestParcelable rejectOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(rejectOrderRequest != null){
                        String orderId = rejectOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }
                        String orderStatus = rejectOrderRequest.getOrderStatus();
                        if (orderStatus != null && !orderStatus.isEmpty()){
                            int step = flowState + 15;
                            flowStep = step % 128;
                            if (step % 2 == 0) {
                                params.put("status", orderStatus);
                            } else {
                                params.put("status", orderStatus);
                                ((ServerRequestGenerator) null).superHashCode();
                            }
                        }
                        String comment = rejectOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            case 73:
                {
                    CrewOrderRequestParcelable deliveryOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(deliveryOrderRequest != null){
                        String orderId = deliveryOrderRequest.getOrderId();
                        if(orderId != null && !orderId.isEmpty()){
                            int step = flowState + 47;
                            flowStep = step % 128;
                            if (step % 2 != 0) {
                                params.put("order_id", orderId);
                                ((ServerRequestGenerator) null).superHashCode();
                            } else {
                                params.put("order_id", orderId);
                            }
                        }

                        String orderStatus = deliveryOrderRequest.getOrderStatus();
                        if (orderStatus != null){
                            int step = flowState + 39;
                            flowStep = step % 128;
                            if (!orderStatus.isEmpty()) {
                                int nextStep = flowState + 3;
                                flowStep = nextStep % 128;
                                params.put("status", orderStatus);
                            }
                        }

                        String comment = deliveryOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            case 74:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        int step = flowState + 93;
                        flowStep = step % 128;
                        String orderId;
                        if (step % 2 != 0) {
                            orderId = crewOrderRequest.getOrderId();
                            int failure = 9 / 0;
                        } else {
                            orderId = crewOrderRequest.getOrderId();
                        }
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }

                        String orderStatus = crewOrderRequest.getOrderStatus();
                        if (orderStatus != null && !orderStatus.isEmpty()){
                            params.put("status", orderStatus);
                        }
                        String comment = crewOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            // order_id and comment only; this case reads no status.
            case 75:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }

                        String comment = crewOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            // Adds items to the order id and comment, with the same null-and-empty rule for each.
            case 76:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }

                        String comment = crewOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }

                        String items = crewOrderRequest.getItems();
                        if(items != null && !items.isEmpty()){
                            params.put("items", items);
                        }
                    }
                }
                break;

            case 77:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null){
                            int step = flowStep + 57;
                            flowState = step % 128;
                            if (step % 2 == 0) {
                                boolean empty = orderId.isEmpty();
                                ((ServerRequestGenerator) null).superHashCode();
                                if (!empty) {
                                    params.put("order_id", orderId);
                                }
                            } else if (!orderId.isEmpty()) {
                                params.put("order_id", orderId);
                            }
                        }

                        String comment = crewOrderRequest.getComment();
                        if(comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            // The comment getter feeds the key reason here, and crew_id, amount and items are
            // added, each only when non-empty.
            case 78:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }

                        String reason = crewOrderRequest.getComment();
                        if (reason != null && !reason.isEmpty()){
                            int step = flowState + 7;
                            flowStep = step % 128;
                            params.put("reason", reason);
                        }

                        String crewId = crewOrderRequest.getCrewId();
                        if(crewId != null && !crewId.isEmpty()){
                            params.put("crew_id", crewId);
                        }

                        String amount = crewOrderRequest.getAmount();
                        if(amount != null && !amount.isEmpty()){
                            params.put("amount", amount);
                        }

                        String items = crewOrderRequest.getItems();
                        if(items != null && !items.isEmpty()){
                            params.put("items", items);
                        }
                    }
                }
                break;

            case 79:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }
                        String orderStatus = crewOrderRequest.getOrderStatus();
                        if (orderStatus != null && !orderStatus.isEmpty()){
                            params.put("status", orderStatus);
                        }
                        String comment = crewOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            // The instanceof guard makes any other type, or null, return an empty map instead of
            // throwing.
            case 80:
            case 81:
            case 83:
            case 84:
                {
                    CatalogManagementRequestParcelable catalogRequest = null;
                    if (specificRequestObject instanceof CatalogManagementRequestParcelable) {
                        catalogRequest = (CatalogManagementRequestParcelable) specificRequestObject;
                    }
                    if (catalogRequest != null && catalogRequest.getSeatIdPairs() != null) {
                        List<CatalogManagementRequestParcelable.SeatIdPair> seatIdPairs = catalogRequest.getSeatIdPairs();
                        new JSONArray();
                        if (seatIdPairs.size() > 0) {
                            // each seat/id pair is sent as a JSON key with an empty value
                            for (CatalogManagementRequestParcelable.SeatIdPair pair : seatIdPairs) {
                                // Pairs whose JSON text is identical collapse into one key, since
                                // HashMap keys are unique.
                                params.put(pair.toJson().toString(), "");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Never null. The map is empty when the type has no case or when no field qualified.
        return params;
    }

    private static int flowCounter = 1;
    private static int flowIndex;

    /**
     * Turns the upload list into JSON array text, one element per FileUpload in list order, each
     * built by the FileUploadJson instance. A null or empty list returns null rather than "[]".
     */
    private static String getJsonArrayOfFileUploads(List<FileUpload> list) {
        if ((list != null ? 1 : 0) == 1) {
            int i = flowIndex + 21;
            flowCounter = i % 128;
            int i1 = i % 2;
            if (list.size() > 0) {
                JSONArray uploadsJson = new JSONArray();
                int i2 = flowIndex + 19;
                flowCounter = i2 % 128;
                int i3 = i2 % 2;
                for (FileUpload upload : list) {
                    uploadsJson.put(FileUploadJson.getInstance().getFileUploadJson(upload));
                }
                Log.v(TAG, "getJsonArrayOfFileUploads() " + uploadsJson.toString());
                String json = uploadsJson.toString();
                int i4 = flowCounter + 11;
                flowIndex = i4 % 128;
                if ((i4 % 2 != 0 ? 27 : 70) != 27) {
                    return json;
                }
                int length = ((Object[]) null).length;
                return json;
            }
        }
        return null;
    }

    /**
     * Builds the fields for a payload upload. Both arguments must be non-null, or an empty map
     * comes back. The token is URL-encoded and the payload is put as given. payload_checksum
     * carries the decimal text of the long that Utils.computeCRC32Cksum returns for the payload.
     */
    protected static Map<String, String> formPostParam(String payload, String authToken) {
        Map<String, String> params = new HashMap<>();
        // (authToken != null ? 0 : 1) != 1 holds exactly when authToken is non-null, so the block
        // runs only when both arguments are present.
        if (payload != null && (authToken != null ? 0 : 1) != 1) {
            int i = flowCounter + 13;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                params.put("auth_token", urlEncode(authToken));
                params.put("payload", payload);
                params.put("payload_checksum", Long.toString(Utils.computeCRC32Cksum(payload)));
                ((ServerRequestGenerator) null).superHashCode();
            } else {
                params.put("auth_token", urlEncode(authToken));
                params.put("payload", payload);
                // The checksum is computed from the same string that is stored under payload.
                // Because only text is stored, the checksum and the payload in the map always
                // match each other.
                params.put("payload_checksum", Long.toString(Utils.computeCRC32Cksum(payload)));
            }
        }
        int i = flowCounter + 73;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 16 : 72) != 72) {
            int length = ((Object[]) null).length;
            return params;
        }
        return params;
    }

    // Builds a string from the shared character table, mixed with the key and the given char.
    private static String decodeString(char mask, int offset, int length) {
        int i3 = flowCounter + 41;
        flowIndex = i3 % 128;
        int i6 = i3 % 2;
        // The result always has exactly length chars.
        char[] chars = new char[length];
        int index = 0;
        // Each pass fills one slot while index < length. In the assignment, index * seedValue
        // binds tighter than '^', so each char is the table char XOR that product XOR mask,
        // computed in long and cut to its low 16 bits by the casts. At index 0 the product is 0,
        // so the first char depends only on the table entry and mask.
        while ((index < length ? 55 : 32) != 32) {
            int i5 = flowCounter + 15;
            flowIndex = i5 % 128;
            if ((i5 % 2 != 0 ? 52 : 91) != 91) {
                chars[index] = (char) (int) (charTable[offset ^ index] / (index ^ seedValue) ^ mask);
                index += 116;
                continue;
            }
            // Reads charTable from offset onward, so offset + length must not exceed the table
            // length or the read throws ArrayIndexOutOfBoundsException.
            chars[index] = (char) (int) (charTable[offset + index] ^ index * seedValue ^ mask);
            index++;
        }
        return new String(chars);
    }

    //====================================================================
    // private method
    //====================================================================
    //--------------------------------------------------------------------
    // global method
    //--------------------------------------------------------------------
    /**
     * 初期化.
     */
    static void initialize() {
        // Sets the multiplier and the table that decodeString reads. The static block calls this
        // before formReqURL can run. A later call replaces both values, and every path decoded
        // afterwards uses the new ones.
        seedValue = 2_901_517_088_068_808_146L;
        charTable = new char[0];
    }

    /**
     * 親クラスのハッシュコードを返す.
     */
    private int superHashCode() {
        // The class extends nothing, so super.hashCode() is Object's identity hash for this
        // instance.
        return super.hashCode();
    }
}
