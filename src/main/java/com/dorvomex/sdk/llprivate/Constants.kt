/*
 * Collects the string keys, identifiers, timings, thresholds, sentinels and lookup tables that the
 * rest of the package reads, so that one name stands for each literal. The `const val` entries are
 * compile-time constants: the compiler copies their values into every call site. The plain `val`
 * lists, maps, regexes and the empty `NavPath` are built once, in file order, when the file's
 * generated class first loads, and every caller then shares that same object. Apart from
 * `lngMin()` the file has no logic of its own; what each value means comes from the code that
 * reads it.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLSegment

/**
 * Same string as DORVOMEX below; the two names are separate constants and can be changed
 * independently.
 */
const val llt = "dorvomex"

const val KEY_PROPERTIES = "properties"
const val KEY_GEO_JSON = "geoJson"

const val URL_HTTP_PREFIX = "http://"
const val URL_HTTPS_PREFIX = "https://"
/**
 * Percent-encoded form of a space character in a URL.
 */
const val URL_SPACE_CHAR = "%20"

/**
 * Delays in milliseconds, typed Long so they can be passed straight to Long-based delay and
 * debounce APIs.
 */
const val UPDATE_SEARCH_BOTTOM_SPACER_DELAY_MILLISECONDS = 500L
const val INITIALIZE_PEEK_HEIGHT_AFTER_CHILD_HEIGHT_KNOWN_DELAY_MILLISECONDS = 50L
const val DEBOUNCE_SEARCH_ANALYTICS_EVENT_TIME_MILLIS = 1000L
const val DEBOUNCE_MAP_IMPRESSION_ANALYTICS_EVENT_TIME_MILLIS = 2000L
/**
 * Positive infinity as a maximum distance: any finite distance compared with `<=` against it
 * passes, so this bound never rejects a node.
 */
const val MAXIMUM_ALLOWED_DISTANCE_FROM_NAV_NODE_TO_NAVIGATION_POINT_IN_METERS = Double.POSITIVE_INFINITY
/**
 * Movement under 2.0 meters is below this minimum.
 */
const val MINIMUM_DISTANCE_FOR_LOGGING_ANALYTICS_EVENT_FOR_USER_POSITION_CHANGE_IN_METERS = 2.0

const val LAYER_LL_CUSTOM_MARKERS = "llCustomMarkersLayer"

const val SOURCE_LL_CUSTOM_MARKERS = "llCustomMarkersSource"
const val MAPBOX_CUSTOM_MARKER_IMAGE_ID_PREFIX = "llMapboxCustomMarkersImageID-"

const val KEY_IMAGE_URLS = "imageURLs"
const val KEY_IMAGES = "images"
const val KEY_MAP_LABEL = "mapLabel"
const val KEY_ISTEMPORARILYCLOSED = "isTemporarilyClosed"
const val KEY_ISOPEN = "isOpen"
const val KEY_DESCRIPTION = "description"
const val KEY_LINKS = "links"
const val KEY_ID = "id"
const val KEY_POI_ID = "poiId"
const val KEY_LATITUDE = "latitude"
const val KEY_LONGITUDE = "longitude"
const val KEY_LAT = "lat"
const val KEY_LNG = "lng"

/**
 * 0.95 of this maximum zoom is 19.0.
 */
const val LL_MAXIMUM_ZOOM = 20.0

const val MAX_ZOOM_THRESHOLD_RATIO = .95

const val DORVOMEX = "dorvomex"

const val LL_ASSET_FORMAT_VERSION = "v5"

/**
 * A string template built from another const, so it is still a compile-time constant and evaluates
 * to "v5.json".
 */
const val LL_VENUES_LIST_FILE_NAME = "$LL_ASSET_FORMAT_VERSION.json"
const val LL_ACCOUNTS = "accounts"

/**
 * Prefix text for section category ids; a full id is this prefix followed by the rest of the id.
 */
const val POI_CATEGORY_SECTION_PREFIX = "section."

const val KEY_ZOOM_LEVEL = "zoomLevel"
const val KEY_ZOOM_RADIUS = "zoomRadius"
const val KEY_LEVEL_ID = "levelID"
const val KEY_AMENITIES = "amenities"
const val KEY_HOURS = "hours"
const val KEY_QUEUETIME = "queueTime"
const val KEY_ISQUEUETIMEDEFAULT = "isQueueTimeDefault"
const val KEY_SHORT_ACCOUNT_ID = "shortAccountId"
const val KEY_TIMESTAMP = "timestamp"

/**
 * Worked example: a 300 meter walk at this speed takes 300 / 60 = 5 minutes.
 */
const val DEFAULT_WALKING_SPEED_M_PER_MIN = 60 // meters per minute corresponding to 3.6 km per hour

/**
 * Number of meters per degree of separation; for example, 0.001 degrees times 111139 gives about
 * 111.1 meters.
 */
const val CONVERSION_FACTOR_DEGREES_SEPARATION_TO_METERS = 111139

/**
 * Twice ALPHA_ALMOST_TRANSPARENT near the end of the file (0.1f against 0.05f).
 */
const val ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT = 0.1f

const val NAV_EDGE_TYPE_SHUTTLE = "shuttle"
const val VALUE_POINT = "point"

const val KEY_FONT_SIZE = "fontSize"
const val KEY_FONT_WEIGHT = "fontWeight"
const val KEY_TEXT_COLOR = "textColor"
const val KEY_HEIGHT = "height"
const val KEY_WIDTH = "width"

const val KEY_OPERATION_HOURS = "operationHours"
const val QUEUE_TYPE_ID_SECURITY_LANE = "SecurityLane"

const val VENUE_CATEGORY_CASINO = "casino"

/**
 * Float approximation of 1/3; Float keeps only about seven significant digits, so the extra digits
 * in the literal are dropped.
 */
const val ONE_THIRD = 0.333333333333f
/**
 * The sum is worked out at compile time and equals 1.25f.
 */
const val FIVE_FOURTHS = 0.25f + 1f

const val KEY_CUSTOM_BADGE = "customBadge"
const val KEY_POIS = "pois"

const val KEY_TEXT = "text"
const val KEY_SELECTED = "selected"

const val KEY_QUERY = "query"

const val KEY_BACKGROUND_COLOR = "background-color"

const val KEY_FILL_COLOR = "fillColor"
const val KEY_FILL_COLOR_OPACITY = "fillColorOpacity"

const val KEY_TYPE = "type"

const val KEY_FROM_POSITION = "fromPosition"

const val KEY_ENTITIES = "entities"

const val KEY_SOURCES = "sources"
const val KEY_SPRITE = "sprite"
const val KEY_STYLE = "style"
const val KEY_PAINT = "paint"
const val KEY_FEATURES = "features"
const val KEY_FILES = "files"
const val KEY_COLORS = "colors"
const val VALUE_ANALYTICS_EVENT_TYPE_SEARCH = "search"
const val KEY_USER_POSITION = "userPosition"
const val KEY_IS_USER_POSITION = "isUserPosition"
const val KEY_H1_Medium = "H1_Medium"
const val KEY_H1_Regular = "H1_Regular"
const val KEY_H2_Bold = "H2_Bold"
const val KEY_H2_Light = "H2_Light"
const val KEY_H2_Medium = "H2_Medium"
const val KEY_H2_Regular = "H2_Regular"
const val KEY_H3_Bold = "H3_Bold"
const val KEY_H3_Medium = "H3_Medium"
const val KEY_H3_Regular = "H3_Regular"
const val KEY_H4_Medium = "H4_Medium"
const val KEY_H4_Regular = "H4_Regular"
const val KEY_H5_Medium = "H5_Medium"
const val KEY_H5_Regular = "H5_Regular"
const val KEY_H6_Medium = "H6_Medium"
const val KEY_H6_Regular = "H6_Regular"
const val KEY_URL = "url"
const val KEY_LOCALE = "locale"
const val KEY_ASSET_VERSION = "assetVersion"
const val KEY_UI_LOCALE = "uiLocale"
const val KEY_VENUEDATA = "venueData"
const val KEY_IS_USER_SEARCHABLE = "isUserSearchable"
const val KEY_IS_NAVIGABLE = "isNavigable"
const val KEY_IS_DISPLAYED = "isDisplayed"
const val KEY_SHOULD_DISPLAY = "shouldDisplay"
const val KEY_DISPLAY_TAGS = "displayTags"
const val KEY_HIDDEN_TAGS = "hiddenTags"
const val KEY_DISPLAY_TEXT = "displayText"
const val NAV_CATEGORY_PRIMARY = "nav.primary"
const val NAV_CATEGORY_TRAIN = "nav.train"
const val NAV_CATEGORY_ALTERNATIVE = "nav.alternative"
const val NAV_CATEGORY_TRANSIT = "nav.transit"
const val NAV_CATEGORY_SECURE = "nav.secure"
const val BADGE_WAYFINDING_PREFIX = "wayfinding."
const val BADGE_WAYFINDING_END = "wayfinding.end"
const val BADGE_WAYFINDING_START = "wayfinding.start"
const val BADGE_SECURITY = "security"
const val LAYER_ID_BACKGROUND = "background"
const val LAYER_ID_P2_POI = "p2 - poi"

const val LL_FONT_WEIGHT_BOLD = "bold"
const val LL_FONT_WEIGHT_NORMAL = "normal"

const val KEY_NAME = "name"
const val KEY_KIOSK_LOCATION = "kioskLocation"
const val KEY_FLOOR_ID = "floorId"
const val KEY_METADATA = "metadata"
const val KEY_USER_POSITION_SOURCE = "userPositionSource"
const val VALUE_BASEMAP_VENUE = "basemap.venue"
const val KEY_ICON = "icon"
const val KEY_TEXT_FONT = "text-font"
const val ABOUT_COLON = "about:"
const val SOURCE_COMPOSITE = "composite"
const val KEY_SOURCE = "source"
const val KEY_SOURCE_LAYER = "source-layer"

const val LL_ANDROID = "Android"
const val KEY_QUEUE_TYPE = "queueType"
const val KEY_QUEUE = "queue"

const val KEY_LABEL = "label"

const val KEY_STRUCTURE_ID = "structureId"
const val KEY_STRUCTURES = "structures"

/**
 * A plain Int, unlike the Long millisecond delays above, so callers that need a Long must convert
 * it.
 */
const val EXIT_FADE_DURATION = 400

const val KEY_IS_QUEUE_TIME_DYNAMIC = "isQueueTimeDynamic"
const val KEY_IS_AFTER_SECURITY = "isAfterSecurity"
const val KEY_BUILDING_ID = "buildingID"
const val SPRITE_SHEET_FILES_BASE_NAME = "spritesheet"
const val SPRITE_SHEET_FILE_SUFFIX = "@2x"
const val PNG_EXT = ".png"
/**
 * Same value as PNG_EXT.
 */
const val PNG_SUFFIX = ".png"
/**
 * The braces are literal text placeholders in the Mapbox glyphs URL template, which the map
 * library fills in per font stack and character range; Kotlin does not interpolate them.
 */
const val GLYPHS_FILES_BASE_NAME = "{fontstack}/{range}.pbf"
const val FONT_GLYPH_NOTO_SANS_REGULAR = "Noto Sans Regular"
const val FONT_GLYPH_NOTO_SANS_BOLD = "Noto Sans Bold"

const val KEY_DYNAMIC_LABEL = "dynamicLabel"
const val KEY_LAYOUT = "layout"
const val KEY_HALO_COLOR = "haloColor"

const val KEY_AIRPORT_CODE = "airportCode"
const val CATEGORY_DYNAMIC_LABEL = "dynamicLabel"
const val CATEGORY_AIRPORT = "airport"
const val CATEGORY_SMARTCAMPUS = "smartcampus"
const val KEY_AI_LAYER = "aiLayer"
const val AI_LAYER_POI = "poi"
const val VALUE_PIN_GRAB_ORDERING = "pin.grabordering"
const val KEY_CATEGORY = "category"
const val ID_QUEUE_SUBTYPE_CLEAR = "clear"
const val ID_QUEUE_SUBTYPE_TSAPRE = "tsapre"
const val ID_QUEUE_SUBTYPE_GENERAL = "general"
const val KEY_HOST_APP_VERSION = "hostAppVersion"
const val KEY_HOST_APP_ID = "hostAppId"
const val KEY_HOST_APP_PROPERTIES = "hostAppProperties"
const val KEY_ADDITIONAL_ATTRIBUTES = "additionalAttributes"
const val KEY_BROWSER_NAME = "browserName"
const val KEY_BROWSER_VERSION = "browserVersion"
const val KEY_PRODUCT_VERSION = "productVersion"
const val KEY_KIOSK_NAME = "kioskName"
const val KEY_EXTERNAL_IDS = "externalIds"
const val KEY_DEVICE_OS_NAME = "deviceOSName"
const val KEY_DEVICE_OS_VERSION = "deviceOSVersion"
const val KEY_TYPE_SEARCH_RESULT_POI = "SearchResultPOI"
const val KEY_TYPE_SEARCH_SUGGESTION = "SearchSuggestion"
const val KEY_DETAILS = "details"
const val KEY_ACTION_VALUE = "actionValue"
const val KEY_ACTION_TYPE = "actionType"
const val KEY_LAT_LNG = "latLng"
/**
 * Each padding is written as a base value times two: top 180, bottom 380, left and right 100 each.
 */
const val MAPBOX_BOUNDING_BOX_PADDING_TOP = 90*2
const val MAPBOX_BOUNDING_BOX_PADDING_BOTTOM = 190*2
const val MAPBOX_BOUNDING_BOX_PADDING_LEFT = 50*2
const val MAPBOX_BOUNDING_BOX_PADDING_RIGHT = 50*2
const val KEY_FONTS = "fonts"
const val KEY_OPENCLOSED = "openClosed"
const val KEY_NEARBY_LANDMARK = "nearbyLandmark"
const val KEY_SUBID = "subid"
const val KEY_VENUE_ID = "venueId"
/**
 * Sentinel values chosen to be unlikely as real data, so comparing a field against them tells an
 * unset value apart from a real one; the color is a "#rrggbb" string.
 */
const val COLOR_NOT_SET = "#ff00ff"
const val FLOAT_NOT_SET = -11.123457f
const val DOUBLE_NOT_SET = -22.123456789
const val INT_NOT_SET = -123456789
const val HASH_CHAR = "#"
/**
 * Single-character JSON tokens, for assembling or checking JSON text by hand.
 */
const val JSON_ARR_OPEN = "["
const val JSON_ARR_CLOSE = "]"
const val JSON_OBJ_OPEN = "{"
const val JSON_OBJ_CLOSE = "}"
const val JSON_DQ = "\""
const val JSON_COMMA = ","
const val JSON_COLON = ":"
const val JSON_EXT = ".json"
const val JSON_KEY_TYPE = "type"
const val JSON_KEY_VALUE = "value"
/**
 * Raw string, so no backslash escaping is needed. Both groups are greedy, so for "a:b:c" group 1
 * is "a:b" and group 2 is "c". A string with no character before or after its colon, such as ":b",
 * does not match.
 */
const val CATEGORY_SEARCH_TERM_REGEX_PATTERN = """(.+):(.+)"""
const val KEY_THEME = "theme"
const val VALUE_ANALYTICS_EVENT_TYPE_MAP_IMPRESSION = "mapImpression"
const val KEY__EVENT_TYPE = "_eventType"
const val VALUE_ANALYTICS_EVENT_TYPE_ENTITY_VIEW = "entityView"
const val KEY_ENTITY_ID = "entityId"
const val KEY__EVENT_ID = "_eventId"
const val KEY__EVENT_VERSION = "_eventVersion"
const val VALUE_ANALYTICS_EVENT_VERSION_1 = "1"
const val VALUE_ANALYTICS_EVENT_TYPE_DIRECTIONS = "directions"
const val VALUE_ANALYTICS_EVENT_TYPE_USER_POSITION = "userPosition"
const val VALUE_ANALYTICS_EVENT_TYPE_VENUE_LOAD = "venueLoad"
const val VALUE_ANALYTICS_EVENT_TYPE_APP_AND_USER_PROPERTIES = "appAndUserProperties"
const val KEY_DEVICE_TIME_ZONE = "deviceTimezone"
const val KEY_PRODUCT_NAME = "productName"
const val KEY_INSTALL_ID = "installId"
const val KEY_REFERRER_INSTALL_ID = "referrerInstallId"
const val KEY_INITIATION = "initiation"
const val KEY_URL_REFERRER = "urlReferrer"
const val VALUE_ANALYTICS_INITIATION_PROG = "prog"
const val VALUE_ANALYTICS_INITIATION_USER = "user"
const val VALUE_ANALYTICS_EVENT_TYPE_EXTERNAL_ACTION = "externalAction"
const val KEY_ACCESSIBLE_ROUTE = "accessibleRoute"
const val KEY_DATA = "data"
const val KEY_PRIMARY_QUEUE_ID = "primaryQueueId"
const val KEY_ENABLEGRAB = "enableGrab"
const val KEY_IS_GRAB_ENABLED = "isGrabEnabled"
const val KEY_SUBTYPES = "subtypes"
const val KEY_REFERRER = "referrer"
const val VALUE_ANALYTICS_REFERRER_MAP = "map"
const val VALUE_ANALYTICS_REFERRER_ENTITY_VIEW = "entityView"
const val VALUE_ANALYTICS_REFERRER_SEARCH_INPUT = "searchInput"
const val VALUE_ANALYTICS_REFERRER_SEARCH_RESULT_LIST = "searchResultList"
const val KEY_NORMAL_COLOR = "normalColor"
const val GRAB_ORDERING_PNG = "ll_places_icon_grabordering.png"
const val GRAB_ORDERING_CUSTOM_ACTION_NORMAL_COLOR_STRING = "71983E"

/**
 * Limits on analytics user properties: at most 10 entries, and 128 for the length of each.
 */
const val ANALYTICS_USER_PROPERTIES_MAX_COUNT = 10
const val ANALYTICS_USER_PROPERTY_MAX_LENGTH = 128

const val KEY_VALUE = "value"

/**
 * A large transit time that can be assigned to a closed edge so that a shortest-path search
 * prefers any open route.
 */
const val HIGH_TRANSIT_TIME_FOR_CLOSED_NAV_EDGES = 999.0
const val KEY_LAYERS = "layers"

const val KEY_SPRITESHEET = "spritesheet"
/**
 * Progress fractions from 0.0 to 1.0. Level change passes 0.5 when feature collections load.
 * Initialization passes 0.1912 and then 0.5798 before finishing at 1.0, so each sequence only
 * increases.
 */
const val LEVEL_CHANGE_FRACTION_START = 0.0
const val LEVEL_CHANGE_FRACTION_LOAD_FEATURE_COLLECTIONS = 0.5
const val LEVEL_CHANGE_FRACTION_RENDER_DONE = 1.0
const val INITIALIZATION_FRACTION_START = 0.0
const val INITIALIZATION_FRACTION_VENUE_COMPONENTS_EXTRACTED = 0.1912
const val INITIALIZATION_FRACTION_MAPBOX_BASEMAP_AND_STYLING_LOADED = 0.5798
const val INITIALIZATION_FRACTION_RENDER_DONE = 1.0

const val CURRENT_LOCATION_RADIUS = 5

const val RESOURCE_STRING = "string"
const val RESOURCE_DRAWABLE = "drawable"
const val VALUE_ANALYTICS_REFERRER_CUSTOM_ACTIONS = "customActions"
const val SOURCE_LL_BACKGROUND_SOURCE = "llBackgroundSource"
const val SOURCE_LL_ORDINAL_SOURCE = "llOrdinalSource"
const val SOURCE_LL_NAV_SOURCE = "llNavSource"
const val KEY_Y = "y"
const val KEY_X = "x"
const val KEY_POSITION = "position"
const val KEY_RADIUS = "radius"
const val KEY_DEFAULT = "default"
const val VALUE_ANALYTICS_USER_POSITION_SOURCE_UNKNOWN = "Unknown"
const val KEY_TO_POSITION = "toPosition"
const val SOURCE_LL_BUILDING_LABELS_SOURCE = "llBuildingLabelsSource"
const val KEY_VENUE_VERSION = "venueVersion"
const val KEY_SIM_POSITION = "simPosition"
const val KEY_BUILDING_ID_TO_SHOW = "buildingIdToShow"
const val KEY_VISIBLE_ENTITIES = "visibleEntities"
const val KEY_DYNAMIC_DATA = "dynamicData"
const val KEY_BEACON_REGIONS = "beaconRegions"
const val KEY_KEYWORDS = "keywords"
const val KEY_EDGES = "edges"
const val KEY_NAV = "nav"
const val KEY_QUEUE_SUBTYPE = "queueSubtype"
/**
 * The key string is "routedThroughQueues"; lookups use this value whatever the constant's name
 * says.
 */
const val KEY_ROUTED_THROUGH_SECURITIES = "routedThroughQueues"
const val BEARER_PREFIX = "bearer"
const val KEY_POSITIONING_SUPPORTED = "positioningSupported"
const val KEY_LIST_KEY_ANDROID_VENUE_FILES = "android-venue-files"
const val KEY_LIST_KEY_THEME = "theme"
const val KEY_BASEMAP_VENUE = "basemap.venue"
const val KEY_LIST_KEY_STYLE = "style"
const val LAYER_ID_POLYGONS = "polygons"
/**
 * Prefixes of file-list keys, each followed by further text; the abbreviated keys below are the
 * same words without the trailing "-" and, for pois, without "-3.0-".
 */
const val KEY_LIST_KEY_POIS_PREFIX = "pois-3.0-"

const val KEY_LIST_KEY_VENUEDATA_PREFIX = "venueData-"
const val KEY_LIST_KEY_NAV_PREFIX = "nav-"
const val PROPERTY_ACCESSOR = "."
const val KEY_NODES = "nodes"
const val KEY_LIST_ABBREVIATED_KEY_VENUEDATA = "venueData"
const val KEY_LIST_ABBREVIATED_KEY_POIS = "pois"
const val KEY_LIST_ABBREVIATED_KEY_NAV = "nav"
const val KEY_SEARCH_METHOD = "searchMethod"
const val VALUE_ANALYTICS_SEARCH_METHOD_KEYWORD = "keyword"
const val VALUE_ANALYTICS_SEARCH_METHOD_TAG = "tag"
const val VALUE_ANALYTICS_SEARCH_METHOD_CUSTOM_ACTION = "customAction"
const val VALUE_ANALYTICS_SEARCH_METHOD_TYPING = "typing"
/**
 * Latitude is bounded by plus or minus 90 degrees, longitude by plus or minus 180.
 */
const val LAT_MAX = 90.0
const val LNG_MAX = 180.0
const val LAT_MIN = -90.0
/**
 * A function rather than a const, so callers write lngMin(); it returns -180.0 on each call.
 */
fun lngMin() = -LNG_MAX
const val ASSET_PROTOCOL = "asset://"
const val FILE_PROTOCOL = "file://"
const val KEY_GLYPHS = "glyphs"
const val KEY_LEVELS = "levels"
const val KEY_ORDINAL = "ordinal"
const val VALUE_GEO_JSON_ID = "geoJsonId"
const val KEY_UUID = "uuid"
const val KEY_QUEUE_TYPES = "queueTypes"

/**
 * Same 1000 ms as DEBOUNCE_SEARCH_ANALYTICS_EVENT_TIME_MILLIS, but a separate constant.
 */
const val DEBOUNCE_SEARCH_TIME_MILLIS: Long = 1000

const val DEFAULT_LL_LOCATION_FOR_POSITION_RADIUS = 0
/**
 * 15000 ms is a polling interval of 15 seconds.
 */
const val DYNAMIC_POIS_SYNCHRONIZER_POLLING_FREQUENCY_MILLIS: Long = 15000
const val KEY_CUSTOM_MARKER_IMAGE = "custom-marker-image"
const val KEY_CUSTOM_MARKER_ID = "custom-marker-id"
const val VALUE_MISSING_POIS = "MISSING_POIS_FILE"

const val FINITE_ANIMATIONS_REPEAT_COUNT = 3
const val SHOW_HIDE_TOOLTIP_ANIMATION_DURATION_MILLISECONDS = 5000L
/**
 * Suffixes appended to a structure id; SUBID_SUFFIX appends the single letter "a".
 */
const val STRUCTURE_ID_SUFFIX_GLOBAL = "-global"
const val STRUCTURE_ID_SUFFIX_DEFAULT = "-default"
const val KEY_DEFAULT_STRUCTURE_ID = "defaultStructureId"
const val KEY_DEFAULT_LEVEL_ID = "defaultLevelId"
const val SUBID_SUFFIX = "a"
const val KEY_HAS_DYNAMIC_POIS = "hasDynamicPOIs"
const val KEY_HAS_DYNAMIC_SECURITY_WAIT_TIME_POIS = "hasDynamicSecurityWaitTimePOIs"
const val KEY_VENUE_FORMAT = "venueFormat"
const val KEY_REMOTE = "remote"
const val KEY_EXPIRATION = "expiration"

const val KEY_SELECTION = "selection"
const val KEY_NOT_SELECTED = "notSelected"
const val KEY_SELECTED_TEXT_COLOR = "selectedTextColor"
const val KEY_ORDINAL_ID = "ordinalId"
const val KEY_BOUNDS_POLYGON = "boundsPolygon"
const val KEY_VENUE_CENTER = "venueCenter"
const val KEY_VENUE_RADIUS = "venueRadius"
const val KEY_BEHAVIOR = "behavior"
const val KEY_DARK_FILL_COLOR = "darkFillColor"
const val KEY_DARK_FILL_COLOR_OPACITY = "darkFillColorOpacity"
const val KEY_DARK_HALO_COLOR = "darkHaloColor"
const val KEY_DARK_STROKE_COLOR = "darkStrokeColor"
const val KEY_DARK_TEXT_COLOR = "darkTextColor"
const val KEY_DARK_SELECTED_TEXT_COLOR = "darkSelectedTextColor"
const val KEY_STROKE_COLOR = "strokeColor"
const val KEY_PREFIX_DARK = "dark"
/**
 * The two lists line up by index. Each dark key is KEY_PREFIX_DARK followed by the light key with
 * its first letter in upper case, for example "fillColor" at index 0 and "darkFillColor" at index
 * 0.
 */
val THEME_ATTRIBUTES = listOf(KEY_FILL_COLOR, KEY_FILL_COLOR_OPACITY, KEY_HALO_COLOR, KEY_STROKE_COLOR, KEY_TEXT_COLOR, KEY_SELECTED_TEXT_COLOR)
val THEME_DARK_ATTRIBUTES = listOf(KEY_DARK_FILL_COLOR, KEY_DARK_FILL_COLOR_OPACITY, KEY_DARK_HALO_COLOR, KEY_DARK_STROKE_COLOR, KEY_DARK_TEXT_COLOR, KEY_DARK_SELECTED_TEXT_COLOR)
const val KEY_CENTER = "center"
const val KEY_SELECTOR_ORDER = "selectorOrder"

/**
 * Matches one or more digits inside square brackets and captures the digits: in "x[123]" group 1
 * is "123". The closing bracket is literal because it is not inside a character class.
 */
val HIDDEN_POI_ID_QUERY_REGEX = """\[(\d+)]""".toRegex()

const val KEY_SHOW_WINDOW = "showWindow"
const val KEY_PITCH = "pitch"
const val KEY_HEADING = "heading"
const val LL_MAPVIEW = "llMapView"

/**
 * A very small negative offset (-0.00002), visible only inside this module.
 */
internal const val OFFSET_FOR_CENTERING_ABOVE_POI_WINDOW_IN_METERS = -2e-05

const val QUEUE_TYPE_ID_IMMIGRATION_LANE = "ImmigrationLane"
/**
 * Only these two queue type ids are listed; any other queue type string is not in this list.
 */
val SUPPORTED_QUEUE_TYPES = listOf(QUEUE_TYPE_ID_SECURITY_LANE, QUEUE_TYPE_ID_IMMIGRATION_LANE)

const val SOURCE_ID_BACKGROUND = "background"
const val SOURCE_ID_NAV_LINE_ANIMATION = "nav - line animation"
const val SOURCE_ID_BUILDING_LABELS = "building labels"
/**
 * Refers to SOURCE_LL_ANIMATED_NAV_SOURCE, which is declared on the next line. That works only
 * because it is a const and so is inlined; a non-const val declared later would not yet be set
 * when this list is built.
 */
val SOURCES_LL = listOf(SOURCE_LL_NAV_SOURCE, SOURCE_LL_BUILDING_LABELS_SOURCE, SOURCE_LL_ANIMATED_NAV_SOURCE, SOURCE_LL_ORDINAL_SOURCE, SOURCE_LL_BACKGROUND_SOURCE)
const val SOURCE_LL_ANIMATED_NAV_SOURCE = "llAnimatedNavSource"

/**
 * Each pattern is looser than the one before it: "a-nav-b" matches all three, "a-b-c" matches the
 * last two, and "a-b" matches only the background pattern. Any code that tests them one after
 * another must test the nav pattern first.
 */
val SOURCE_LEGACY_LAYER_NAV_REGEX = """.*-nav-.*""".toRegex()
val SOURCE_LEGACY_LAYER_ORDINAL_REGEX = """.*-.*-.*""".toRegex()
val SOURCE_LEGACY_LAYER_BACKGROUND_REGEX = """.*-.*""".toRegex()
/**
 * SOURCE_ID_BACKGROUND, LAYER_ID_BACKGROUND and VAL_BACKGROUND all hold the same string
 * "background".
 */
val SOURCE_IDS_TO_IGNORE = listOf(SOURCE_ID_BACKGROUND)

/**
 * One shared NavPath made from an empty list, created once when the file loads.
 */
val EMPTY_NAV_PATH = NavPath(listOf())

/**
 * Shared empty defaults; emptyMap and listOf() results cannot be changed through the read-only Map
 * and List types.
 */
val EMPTY_LLLOCATION_TO_NAV_PATH = emptyMap<LLLocation, NavPath>()
val EMPTY_SEGMENT_LIST = listOf<LLSegment>()
const val STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS = 50L
const val UNITS_SP = "sp"
const val VALUE_PRODUCT_NAME = "LocusMaps Android SDK"

const val KEYWORD_LAST_FLIGHT = "lastflight"

const val KEYBOARD_DISPLAY_RATIO = 0.45

// Fuzzy search scores range from 0 to 100
const val FUZZY_SEARCH_CUTOFF = 89
const val FUZZY_SEARCH_MAX = 100
/**
 * Equals 90, one point above the general cutoff of 89 on the 0 to 100 score scale.
 */
const val FUZZY_SEARCH_EXACT_MATCH_EXPANSION_CUTOFF = FUZZY_SEARCH_CUTOFF + 1

/**
 * Splitting "a,b" on this delimiter gives "a" and "b".
 */
const val CUSTOM_ACTION_VALUE_DELIMITER = ","

const val KEY_ACTION_TYPES = "actionTypes"
const val KEY_PHONE = "phone"

/**
 * Kept as a String, not an Int, so it can be compared or stored as text.
 */
const val SHARED_PREFERENCES_VERSION = "2"

const val KEY_DYNAMIC_LABEL_BUILDING = "building"

const val KEY_CAPACITY = "capacity"

/**
 * Only the "clear" and "tsapre" subtypes have icons here. A lookup for "general"
 * (ID_QUEUE_SUBTYPE_GENERAL) returns null, in both the normal map and the dark-mode map.
 */
val SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP = mapOf(
    Pair(ID_QUEUE_SUBTYPE_CLEAR, R.drawable.ll_poi_icon_security_lane_clear),
    Pair(ID_QUEUE_SUBTYPE_TSAPRE, R.drawable.ll_poi_icon_security_lane_tsapre)
)

val SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP_DARK_MODE = mapOf(
    Pair(ID_QUEUE_SUBTYPE_CLEAR, R.drawable.ll_poi_icon_security_lane_clear_dark_mode),
    Pair(ID_QUEUE_SUBTYPE_TSAPRE, R.drawable.ll_poi_icon_security_lane_tsapre_dark_mode)
)

internal const val UTC_CODE = "UTC"

/**
 * Index 0 is Sunday, index 6 is Saturday.
 */
val WEEKDAY_2_LETTER_ABBREVIATIONS = listOf("su", "mo", "tu", "we", "th", "fr", "sa")

/**
 * Each key is found with first(), which returns the same string as its literal. If a literal here
 * were missing from the list, first() would throw NoSuchElementException while the file's class
 * loads, and every constant in this file would become unusable.
 */
val WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER = mapOf(
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "su" }, "Sun"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "mo" }, "Mon"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "tu" }, "Tue"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "we" }, "Wed"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "th" }, "Thu"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "fr" }, "Fri"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "sa" }, "Sat")
)

internal const val VAL_BACKGROUND = "background"

/**
 * The string prefix ends with an underscore but the drawable prefix does not, so a separator has
 * to be added when a name is appended to the drawable prefix.
 */
internal const val AMENITY_STRING_PREFIX = "ll_poi_amenity_"
internal const val AMENITY_DRAWABLE_PREFIX = "ll_poi_icon_amenity"

/**
 * An empty state set matches every state. A StateListDrawable uses the first entry that matches,
 * so the pressed entry has to be added before this one or it will never be shown.
 */
internal val STATE_LIST_DRAWABLE_NORMAL = intArrayOf()
internal val STATE_LIST_DRAWABLE_PRESSED = intArrayOf(android.R.attr.state_pressed)

/**
 * Prefix text that ends with a colon; the rest of the custom badge value follows it.
 */
const val CUSTOM_BADGE_PREFIX = "llcustom:"

/**
 * Maps accented and special characters to base characters: 'é' to 'e', 'Ł' to 'L', the
 * superscripts '¹', '²', '³' to digits, 'ª' and 'º' to 'A' and 'O', and '§' to 'S'. Case is kept
 * for letters. A character that is not a key gives null from get, so callers have to choose a
 * fallback.
 */
val MAP_OF_CHARACTERS_WITH_DIACRITICAL_MARKS_TO_BASE_CHARACTERS = mapOf(
    // uppercase letters and special characters
    Pair('À', 'A'),
    Pair('Á', 'A'),
    Pair('Â', 'A'),
    Pair('Ã', 'A'),
    Pair('Ä', 'A'),
    Pair('Ą', 'A'),
    Pair('È', 'E'),
    Pair('É', 'E'),
    Pair('Ê', 'E'),
    Pair('Ë', 'E'),
    Pair('Ę', 'E'),
    Pair('Í', 'I'),
    Pair('Ì', 'I'),
    Pair('Î', 'I'),
    Pair('Ï', 'I'),
    Pair('Ù', 'U'),
    Pair('Ú', 'U'),
    Pair('Û', 'U'),
    Pair('Ü', 'U'),
    Pair('Ò', 'O'),
    Pair('Ó', 'O'),
    Pair('Ô', 'O'),
    Pair('Õ', 'O'),
    Pair('Ö', 'O'),
    Pair('Ñ', 'N'),
    Pair('Ç', 'C'),
    Pair('Ć', 'C'),
    Pair('Ł', 'L'),
    Pair('Ń', 'N'),
    Pair('Ś', 'S'),
    Pair('Ź', 'Z'),
    Pair('Ż', 'Z'),
    Pair('ª', 'A'),
    Pair('º', 'O'),
    Pair('§', 'S'),
    Pair('³', '3'),
    Pair('²', '2'),
    Pair('¹', '1'),
    // lowercase letters
    Pair('à', 'a'),
    Pair('á', 'a'),
    Pair('â', 'a'),
    Pair('ã', 'a'),
    Pair('ä', 'a'),
    Pair('ą', 'a'),
    Pair('è', 'e'),
    Pair('é', 'e'),
    Pair('ê', 'e'),
    Pair('ë', 'e'),
    Pair('ę', 'e'),
    Pair('í', 'i'),
    Pair('ì', 'i'),
    Pair('î', 'i'),
    Pair('ï', 'i'),
    Pair('ù', 'u'),
    Pair('ú', 'u'),
    Pair('û', 'u'),
    Pair('ü', 'u'),
    Pair('ò', 'o'),
    Pair('ó', 'o'),
    Pair('ô', 'o'),
    Pair('õ', 'o'),
    Pair('ö', 'o'),
    Pair('ñ', 'n'),
    Pair('ç', 'c'),
    Pair('ć', 'c'),
    Pair('ł', 'l'),
    Pair('ń', 'n'),
    Pair('ś', 's'),
    Pair('ź', 'z'),
    Pair('ż', 'z')
)

const val KEY_BADGE = "badge"

/**
 * Single-letter key strings; each value is the lower-case letter in the constant's name.
 */
const val KEY_D = "d"
const val KEY_E = "e"
const val KEY_H = "h"
const val KEY_I = "i"
const val KEY_L = "l"
const val KEY_O = "o"
const val KEY_P = "p"
const val KEY_S = "s"
const val KEY_T = "t"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_WEBSITE = "website"
const val VALUE_ANALYTICS_REFERRER_DIRECTIONS_BUTTON = "directionsButton"
const val VALUE_ANALYTICS_EXTERNAL_ACTION_SHOP = "shop"
const val VALUE_ANALYTICS_EXTERNAL_ACTION_MENU = "menu"
const val VALUE_ANALYTICS_EXTERNAL_ACTION_PHONE = "phone"
const val VALUE_ANALYTICS_EXTERNAL_ACTION_GRAB = "grab"

/**
 * Fixed text to put at the start of log lines from the shortest-path calculation.
 */
const val NAVIGATION_DIJKSTRAS_ALGORITHM_LOG_PREFIX = "Navigation path calculation: Dijkstra's Algorithm for finding shortest path"

/**
 * Theme color keys whose values match the text after "KEY_" exactly.
 */
const val KEY_globalBackground = "globalBackground"
const val KEY_globalOverlay = "globalOverlay"
const val KEY_globalPrimary = "globalPrimary"
const val KEY_globalPrimaryButton = "globalPrimaryButton"
const val KEY_globalPrimaryButtonHover = "globalPrimaryButtonHover"
const val KEY_globalPrimaryButtonText = "globalPrimaryButtonText"
const val KEY_globalPrimaryText = "globalPrimaryText"
const val KEY_globalSecondary = "globalSecondary"
const val KEY_globalSecondaryButton = "globalSecondaryButton"
const val KEY_globalSecondaryButtonHover = "globalSecondaryButtonHover"
const val KEY_globalSecondaryButtonText = "globalSecondaryButtonText"
const val KEY_globalSecondaryText = "globalSecondaryText"
const val KEY_mapNavBackground = "mapNavBackground"
const val KEY_mapNavSearchResults = "mapNavSearchResults"
const val KEY_mapNavSearchResultsText = "mapNavSearchResultsText"
const val KEY_mapNavText = "mapNavText"
const val KEY_myLocationPrimaryButton = "myLocationPrimaryButton"
const val KEY_myLocationPrimaryButtonHover = "myLocationPrimaryButtonHover"
const val KEY_statusClosedDepartedArrivedOccupiedBackground = "statusClosedDepartedArrivedOccupiedBackground"
const val KEY_statusClosedDepartedArrivedOccupiedText = "statusClosedDepartedArrivedOccupiedText"
const val KEY_statusOnTimeAndOpenBackground = "statusOnTimeAndOpenBackground"
const val KEY_statusOnTimeAndOpenText = "statusOnTimeAndOpenText"
const val KEY_statusSuccessBackground = "statusSuccessBackground"
const val KEY_statusWaitTimeBackground = "statusWaitTimeBackground"
const val KEY_statusWaitTimeText = "statusWaitTimeText"
const val KEY_widgetBackground = "widgetBackground"
const val KEY_widgetIcons = "widgetIcons"
const val KEY_widgetText = "widgetText"

/**
 * Pairs LAYER_ID_POLYGONS with a second layer id that contains spaces, so both ids have to be
 * matched exactly.
 */
val POLYGON_LAYER_IDS = listOf(LAYER_ID_POLYGONS, "polygons - counters")

const val KEY_PLACES = "places"

/**
 * Half of ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT (0.05f against 0.1f).
 */
const val ALPHA_ALMOST_TRANSPARENT = 0.05f
