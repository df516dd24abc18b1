/*
 * Lists the request types of the in-flight data services as 111 constants, ordinals 0 through 110,
 * covering metadata, flight data, pairing, parental control, shopping and crew catalogs,
 * advertising, pay-per-view, crew orders, EPG, connectivity and passenger data. Inserting,
 * removing or reordering a constant shifts the ordinal of every constant after it, and so changes
 * which parameters those requests are sent with; new types go after REQUEST_PASSENGER_DATA.
 */
package aero.panasonic.inflight.services.utils;

/**
 * Types of the requests sent to the in-flight data services.
 * <p>
 * ServerRequestGenerator selects query and POST parameters by the ordinal of a type, so the
 * position of each constant is part of the request contract: the numbers in the comments are
 * those ordinals. The UNUSED_n constants only hold positions that no request of this SDK uses.
 */
public enum RequestType {
    /**
     * values()[n] gives the type with ordinal n for any n from 0 to 110.
     */
    REQUEST_CATEGORY,                                   // 0
    REQUEST_CATEGORY_MEDIA,                             // 1
    REQUEST_MEDIA_METADATA,                             // 2
    REQUEST_MEDIA_AGGREGATE,                            // 3
    REQUEST_MEDIA_METADATA_LIST,                        // 4
    REQUEST_MEDIA_META_IMAGE,                           // 5
    REQUEST_MEDIA_SEARCH_BY_FIELD,                      // 6
    REQUEST_MEDIA_SEARCH,                               // 7
    /**
     * Holds ordinal 8 so that REQUEST_GROUP_CATEGORY_MEDIA stays at 9; without it every type from
     * 9 on would move down by one.
     */
    UNUSED_8,                                           // 8
    REQUEST_GROUP_CATEGORY_MEDIA,                       // 9
    REQUEST_FLIGHT_DATA,                                // 10
    REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION,            // 11
    REQUEST_FLIGHT_MAP_IMAGE,                           // 12
    REQUEST_INITIATE_PAIRING,                           // 13
    REQUEST_INITIATE_PAIRING_WITH_PASSCODE,             // 14
    REQUEST_PED_PAIR_STATUS,                            // 15
    REQUEST_SWITCH_PAIR_MODE,                           // 16
    REQUEST_UNPAIR,                                     // 17
    REQUEST_REMOTE_MESSAGE_ASYNC,                       // 18
    REQUEST_REMOTE_MESSAGE_SYNC,                        // 19
    REQUEST_GET_SEATSERVICE_CAPABILITY,                 // 20
    REQUEST_AIRPORT_INFO_BY_ICAOS,                      // 21
    REQUEST_AVAILABLE_SYSTEM_SERVICES,                  // 22
    REQUEST_SEAT_SERVICES_LIST,                         // 23
    REQUEST_PARENTAL_CONTROL_SET_RATING,                // 24
    REQUEST_PARENTAL_CONTROL_RESET_RATING,              // 25
    REQUEST_PARENTAL_CONTROL_GET_RATINGS,               // 26
    REQUEST_PARENTAL_CONTROL_GET_RATING,                // 27
    REQUEST_SHOPPING_CATALOGS,                          // 28
    REQUEST_SHOPPING_CATALOG_CATEGORIES,                // 29
    REQUEST_SHOPPING_CATEGORY_ITEMS,                    // 30
    REQUEST_SHOPPING_CATEGORY_IMAGE,                    // 31
    REQUEST_SHOPPING_CATALOG_SEARCH,                    // 32
    /**
     * Shopping (28 to 32) and hospitality (33 to 37) list the same five kinds in the same order,
     * so a hospitality ordinal is the matching shopping ordinal plus 5, for example 31 + 5 = 36
     * for the category image.
     */
    REQUEST_HOSPITALITY_CATALOGS,                       // 33
    REQUEST_HOSPITALITY_CATALOG_CATEGORIES,             // 34
    REQUEST_HOSPITALITY_CATEGORY_ITEMS,                 // 35
    REQUEST_HOSPITALITY_CATEGORY_IMAGE,                 // 36
    REQUEST_HOSPITALITY_CATALOG_SEARCH,                 // 37
    REQUEST_CREW_CATALOG_ITEM,                          // 38
    REQUEST_CREW_CATALOG_ITEM_LIST,                     // 39
    REQUEST_CREW_CATALOG_ENABLED_ITEM_LIST,             // 40
    REQUEST_CREW_CATALOG_ENABLED_CATALOGS,              // 41
    REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT,         // 42
    REQUEST_CREW_PUSH_INVENTORY,                        // 43
    REQUEST_CREW_INVENTORY_SYNC_TOKEN,                  // 44
    REQUEST_CREW_SESSION,                               // 45
    REQUEST_COMPONENT_UPLOAD,                           // 46
    REQUEST_AVAILABLE_SERVICE_DISCOVERY,                // 47
    REQUEST_ANALYTICS,                                  // 48
    REQUEST_LTN_PROVIDER,                               // 49
    REQUEST_LTN_CATEGORIES,                             // 50
    REQUEST_LTN_ARTICLE,                                // 51
    REQUEST_LTN_CURRENT_WEATHER,                        // 52
    REQUEST_LTN_FORECAST_WEATHER,                       // 53
    REQUEST_LTN_IMAGE,                                  // 54
    REQUEST_EXTV_METADATA_COMMISSIONING_STATUS,         // 55
    REQUEST_EXTV_METADATA_STATION_STATUS,               // 56
    REQUEST_EXTV_METADATA_AVAILABLE_STATIONS,           // 57
    REQUEST_EXTV_METADATA_POSTER_IMAGE,                 // 58
    REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE,               // 59
    REQUEST_ADVERTISING_BANNER,                         // 60
    REQUEST_ADVERTISING_INTERSTITIAL,                   // 61
    REQUEST_ADVERTISING_VIDEO,                          // 62
    REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED,        // 63
    REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED,         // 64
    REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION,      // 65
    REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM,               // 66
    REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION,      // 67
    REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION,   // 68
    REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION,     // 69
    REQUEST_CONNECTING_GATE_INFO,                       // 70
    REQUEST_CREW_ORDER_GET_ORDER,                       // 71
    REQUEST_CREW_ORDER_TO_CART,                         // 72
    REQUEST_CREW_ORDER_PROCESS_ORDER,                   // 73
    REQUEST_CREW_ORDER_REVERT_ORDER,                    // 74
    REQUEST_CREW_ORDER_COMPLETE_ORDER,                  // 75
    REQUEST_CREW_ORDER_FORCE_COMPLETE_ORDER,            // 76
    REQUEST_CREW_ORDER_FULFILL_ORDER,                   // 77
    REQUEST_CREW_ORDER_REFUND_ORDER,                    // 78
    REQUEST_CREW_ORDER_CANCEL_ORDER,                    // 79
    REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG,          // 80
    REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG,         // 81
    REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS,          // 82
    REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING,         // 83
    REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING,        // 84
    REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS,         // 85
    /**
     * Thirteen placeholders take ordinals 86 through 98: 86 plus 13 is 99, the ordinal of
     * REQUEST_EPG_GET_CHANNELS.
     */
    UNUSED_86,
    UNUSED_87,
    UNUSED_88,
    UNUSED_89,
    UNUSED_90,
    UNUSED_91,
    UNUSED_92,
    UNUSED_93,
    UNUSED_94,
    UNUSED_95,
    UNUSED_96,
    UNUSED_97,
    UNUSED_98,
    /**
     * Dropping any one placeholder above would put this type at 98 and move every later type, up
     * to REQUEST_PASSENGER_DATA, down by one.
     */
    REQUEST_EPG_GET_CHANNELS,                           // 99
    REQUEST_EPG_GET_PROGRAMS,                           // 100
    REQUEST_EPG_GET_CATEGORIES,                         // 101
    REQUEST_EPG_SEARCH_PROGRAMS,                        // 102
    REQUEST_EPG_GET_IMAGES,                             // 103
    REQUEST_ROUTES_INFO,                                // 104
    REQUEST_EXCONNECT_CHECK_CAPTCHA_REQUIREMENT,        // 105
    REQUEST_EXCONNECT_STATUS,                           // 106
    REQUEST_EXCONNECT_WISP,                             // 107
    REQUEST_EXCONNECT_ENABLE_DEVICE_FOR_WHITELIST,      // 108
    /**
     * A second media image type at 109, apart from REQUEST_MEDIA_META_IMAGE at 5; the two have
     * distinct ordinals and so select their own parameters.
     */
    REQUEST_MEDIA_META_IMAGE_V2,                        // 109
    /**
     * The last constant, at ordinal 110, so values().length is 111; a type added after it takes
     * 111 and leaves all existing ordinals unchanged.
     */
    REQUEST_PASSENGER_DATA                              // 110
}
