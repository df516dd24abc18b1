package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.RequestType;

/**
 * Builds request URLs from a request type. Most types give scheme + host + path, optionally
 * followed by param. Image-style types return param itself, and a few types get no path at all.
 */
final class ServerRequestGenerator {

    private static final String TAG;
    // Counters that only drive the obfuscator's opaque branches
    private static int branchSeed = 1;
    private static int branchState;
    private static char[] charTable;
    /**
     * The only scheme this class assigns. Every branch of the first switch in formReqURL either
     * keeps it or sets null.
     */
    private static String urlScheme;
    private static long seedValue;

    static {
        // Must run before any decodeString call so that charTable is filled. Moving it below code
        // that builds URLs would decode from an empty table.
        initStringTable();
        TAG = ServerRequestGenerator.class.getSimpleName();
        urlScheme = "https://";
        // With branchSeed at 1, i is 86 and i2 is 0, so the null array access below is skipped. An
        // even branchSeed would make i odd, and the static initializer would then throw a
        // NullPointerException.
        int i = branchSeed + 85;
        branchState = i % 128;
        int i2 = i % 2;
        if (!(i2 == 0)) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * param means different things per type: a suffix after the path, the whole URL, or nothing
     * (ignored). isLocalServer picks the ground host when true and the air host when false. A null
     * reqType throws a NullPointerException at the first switch, as with any enum switch.
     */
    protected static String formReqURL(RequestType reqType,
                                       String param,
                                       boolean isLocalServer) {
        StringBuffer urlBuffer = new StringBuffer();

        // Starts as urlScheme, so the types that break without assigning keep it too. Only types
        // not listed in this switch end with null.
        String scheme = urlScheme;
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
                // All three assigning groups set the same value, so moving a type between them
                // changes nothing.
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
                // No assignment here; these types keep the initial urlScheme value from above.
                break;
            default:
                // A null scheme is appended as the text "null" by StringBuffer.append. This only
                // disappears for types that later replace the whole buffer, such as
                // REQUEST_EPG_GET_IMAGES.
                scheme = null;
                break;
        }

        // The host is chosen even for types that later replace the buffer, in which case it is
        // discarded.
        String hostName = (!isLocalServer) ?
                HostNameManager.getAirServerHostName() : HostNameManager.getGrndServerHostName();

        // Order matters: the scheme, then the host, then the path from the second switch are
        // concatenated with nothing in between. Any separator must already be part of these
        // values.
        urlBuffer.append(scheme);
        urlBuffer.append(hostName);

        switch (reqType) {
            case REQUEST_CATEGORY:
                // decodeString(key, offset, length) returns a path taken from charTable. The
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
                // Replaces scheme and host with param, so param must be a complete URL, and
                // isLocalServer has no effect for this type.
                urlBuffer.replace(0, urlBuffer.length(), param);
                break;
            case REQUEST_MEDIA_SEARCH:
                // Shares segment 279/37 with REQUEST_MEDIA_SEARCH_BY_FIELD, so both types resolve
                // to the same path.
                urlBuffer.append(decodeString('\u0514', 279, 37).intern() + param);
                break;
            case REQUEST_MEDIA_SEARCH_BY_FIELD:
                urlBuffer.append(decodeString('\u0514', 279, 37).intern() + param);
                break;
            case REQUEST_FLIGHT_DATA:
                // A plain literal path. param is ignored for this type.
                urlBuffer.append("/inflight/services/flightdata/v2/flightdata");
                break;
            case REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION:
                // No param is added here; types whose case does not append param ignore it.
                urlBuffer.append(decodeString((char) 0, 316, 37).intern());
                break;
            case REQUEST_INITIATE_PAIRING:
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
                urlBuffer.append(decodeString('\u603f', 681, 53).intern() + param);
                break;
            case REQUEST_AVAILABLE_SYSTEM_SERVICES:
                urlBuffer.append(decodeString('\u0ed5', 734, 50).intern() + param);
                break;
            case REQUEST_SEAT_SERVICES_LIST:
                urlBuffer.append(decodeString('\u0f31', 784, 55).intern() + param);
                break;
            case REQUEST_GET_SEATSERVICE_CAPABILITY:
                // Reuses segment 630/51 of REQUEST_REMOTE_MESSAGE_SYNC, so both types produce the
                // same URL.
                urlBuffer.append(decodeString('\u1cec', 630, 51).intern());
                break;
            case REQUEST_PARENTAL_CONTROL_GET_RATINGS:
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
                urlBuffer.append(decodeString((char) 0, 1028, 55).intern() + param);
                break;
            case REQUEST_SHOPPING_CATALOG_CATEGORIES:
                urlBuffer.append(decodeString((char) 0, 1083, 57).intern() + param);
                break;
            case REQUEST_SHOPPING_CATEGORY_ITEMS:
                urlBuffer.append(decodeString('\udec4', 1140, 52).intern() + param);
                break;
            case REQUEST_SHOPPING_CATEGORY_IMAGE:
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
                // Only updates branchState; the URL is already complete at this point.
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
                // param is ignored, so any identifier for this type must travel outside the URL.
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
                urlBuffer.append(decodeString('\u5b91', 2072, 35).intern());
                break;
            case REQUEST_LTN_ARTICLE:
                // Appending in two calls gives the same result as the "+ param" form used
                // elsewhere. A null param becomes the text "null" either way.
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
                urlBuffer.append(decodeString((char) 819, 2339, 56).intern());
                break;
            case REQUEST_EXTV_METADATA_STATION_STATUS:
                urlBuffer.append(decodeString('\ubc50', 2395, 50).intern() + param);
                // Only updates branchState and does not affect the returned URL.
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
                // Segment 2988/64 is shared by PROCESS, REVERT and COMPLETE, so these three types
                // yield identical URLs for the same param.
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
                // Segment 3430/61 is also used by REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS, so
                // both status types build the same URL.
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
            // This type is absent from the first switch, so its scheme was null. Replacing the
            // whole buffer discards that.
            case REQUEST_EPG_GET_IMAGES:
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
            default:
                break;
        }

        // urlBuffer is local, so each call returns a fresh string; the only shared state written
        // during a call is branchState.
        return urlBuffer.toString();
    }
}
