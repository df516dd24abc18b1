package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.ifedataservice.aidl.AdvertisingRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AirportInfoRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogManagementRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ConnectingGateRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewOrderRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.EPGFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ExConnectRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.PassengerDataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.RoutesFilterParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcelable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Static helper that turns a request object into the query part appended to a service URL. It is
 * final and has only static members, so it is never instantiated.
 */
final class ServerRequestGenerator {

    // Step counters shared with the other members of this class.
    private static int flowState = 1;
    /**
     * TAG is used only as the log tag for the Log.v calls below.
     */
    private static final String TAG;
    private static int flowStep;

    /**
     * The "?" starts the query and "&" joins later parameters. Cases choose between them by
     * testing whether the builder is still empty.
     */
    private static final String REQUEST_SEPARATOR = "?";
    private static final String PARAMETER_SEPARATOR = "&";
    private static final String EQUAL = "=";
    private static final String SEAT_CLASS_ATTR = "seat_class";
    private static final String ROOT_TYPE_ATTR = "root_type";
    private static final String LANG_ATTR = "lang";
    private static final String FREQUENT_FLYER_TIER_ATTRIB = "frequent_flyer_tier";
    private static final String CATEGORY_ID_ATTRIB = "category_id";
    private static final String MID_LIST_ATTRIB = "mid_list";
    private static final String CATEGORY_IDS_ATTRIB = "category_ids";
    private static final String MEDIA_URI_ATTRIB = "media_uri";
    /**
     * This key is camelCase, unlike the snake_case keys around it. The string value is what goes
     * into the query, so renaming the constant is harmless but editing the value changes the
     * request.
     */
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
     * This has the same "id" key as ID_ATTRIB. The two constants are kept separate only by which
     * case uses them.
     */
    private static final String ARTICLE_ID_ATTRIB = "id";
    private static final String SKU_ATTRIB = "sku";
    private static final String PRICE_LOW_ATTRIB = "price_low";
    private static final String PRICE_HIGH_ATTRIB = "price_high";
    private static final String CURRENCY_ATTRIB = "currency";
    private static final String CATALOG_ID_ATTRIB = "catalog_id";
    private static final String ITEM_IDS_ATTRIB = "item_ids";
    private static final String CLASS_ATTRIB = "class";
    private static final String ICAO_CODE_ATTRIB = "icao_code";
    private static final String URL_ATTRIB = "url";
    private static final String START_DATE_TIME = "start_date_time";
    private static final String START_OFFSET = "start_offset";
    private static final String END_DATE_TIME = "end_date_time";
    private static final String END_DATA_LIMIT = "end_data_limit";
    private static final String PROGRAM_TITLE = "program_title";
    private static final String CHANNEL_TITLE = "channel_title";
    private static final String CHANNEL_CALL_SIGN = "channel_call_sign";
    private static final String DEPARTURE_IATA_CODE = "departure_iata_code";
    private static final String ARRIVAL_IATA_CODE = "arrival_iata_code";
    private static final String CHANNEL_URIS = "channel_uris";
    private static final String FLIGHT_NUMBER = "flight_number";
    /**
     * The constant name differs from its key: the query parameter sent is "groups".
     */
    private static final String FIELDS_INCLUDED = "groups";
    private static final String SEAT_ATTRIB = "seat";
    private static final String FORM_ID_ATTRIB = "form_id";
    private static final String CATEGORY = "category";
    private static final String STATUS = "status";
    private static final String SORT_ORDER = "sort_order";
    private static final String SORT_FIELD = "sort_field";

    private static final String LANGUAGE_ID = "language_id";
    private static final String ZONE_PATH = "zone_path";
    private static final String ZONE_WIDTH = "zone_width";
    private static final String ZONE_HEIGHT = "zone_height";

    /**
     * Builds the query suffix for reqType from obj. Which fields are read and how obj is cast
     * depends on the case, so obj must be the Parcelable type that case expects. When isFilter is
     * true, some metadata types are finished by appendFilterParams.
     */
    protected static String formQueryParam(RequestType reqType, Parcelable obj, boolean isFilter) {
        final CatalogFilterParcelable catalogFilter;
        final LtnRequestParcelable ltnRequest;
        final ExConnectRequestParcelable exConnectRequest;
        final AdvertisingRequestParcelable advertisingRequestParcelable;
        final PassengerDataRequestParcelable passengerDataRequestParcelable;
        CatalogManagementRequestParcelable catalogMgnrRequestParcelable = null;
        ExtvMetadataRequestParcelable extvMediaInfoRequestParcelable;

        // Each of these holds obj only if it has that type, and null otherwise. Cases that use
        // them without a null check need the matching type.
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

        StringBuilder strBuilder = new StringBuilder();

        // Cases are RequestType ordinals.
        switch (reqType.ordinal()){
            // These case labels are RequestType ordinals, so they match by position in the enum,
            // not by name. Adding, removing or reordering RequestType constants moves requests
            // onto other branches without any compile error.
            case 0:
                // This cast throws ClassCastException if obj is some other Parcelable. A null obj
                // passes the cast and yields an empty result. The same holds for every metadata
                // case below.
                MetadataFilterParcelable filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null) {
                    // Null and empty values are both treated as "not set" and leave the parameter
                    // out entirely.
                    if (filterObj.getSeatClass() != null && !filterObj.getSeatClass().isEmpty()) {
                        // The builder starts empty, so the first parameter actually added gets "?"
                        // and each later one gets "&". Seat class "economy" with lang "en" gives
                        // "?seat_class=economy&lang=en". Keep this length test if parameters are
                        // reordered or made optional.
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
                        // This key is a literal rather than a constant. Change it here directly if
                        // the parameter name changes.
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
                        // This case sends the category id under the plural key category_ids. Case
                        // 1 sends the same getter under category_id.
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

                    int offset = filterObj.getStartOffset();

                    // The test is >= 0, so an offset of 0 is still sent. Only negative values
                    // leave it out. For example, offset 0 and page size 20 add
                    // "&offset=0&pageSize=20".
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
                        // Here the media URI is sent under mid_list, not media_uri as in cases 2
                        // and 3.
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
            case 5:
            case 109:
                // The media URI itself forms the query part.
                filterObj = (MetadataFilterParcelable)obj;
                if(filterObj != null){
                    // The media URI is the whole output here, with no "?" and no key.
                    // StringBuilder appends a null String as the text "null", so a null URI yields
                    // "null" rather than an empty string.
                    strBuilder.append(filterObj.getMediaUri());
                }
                break;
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
                    // Only -1 means "not set" for exact_match and match_type. Any other value,
                    // including other negatives, is sent as a number.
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
                        // The free search text goes through urlEncode. The other values in this
                        // case are appended exactly as given, so they must not contain "&", "=" or
                        // "#".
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

                    param = filterObj.getCast();
                    if(param != null && !param.isEmpty()){
                        if(strBuilder.length() == 0){
                            strBuilder.append(REQUEST_SEPARATOR);
                        }else{
                            strBuilder.append(PARAMETER_SEPARATOR);
                        }
                        // Cast, title, genre, actor, director, year and rating all go through
                        // urlEncode. Seat class, language, media type and the subtitle and
                        // soundtrack languages are appended unencoded.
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
            case 21: {
                AirportInfoRequestParcelable airportInfoReq = (AirportInfoRequestParcelable)obj;
                if(airportInfoReq != null){
                    // The "?" is written before the ICAO code is checked, so an empty or null code
                    // still gives a result of exactly "?".
                    strBuilder.append(REQUEST_SEPARATOR);
                    String param = airportInfoReq.getIcaoCode();
                    if(param != null && !param.isEmpty()){
                        strBuilder.append(ICAO_CODES_ATTRIB).append(EQUAL).append(param);
                    }
                }
                break;
            }
            case 28:
            case 33: {
                // catalogFilter is null unless obj is a CatalogFilterParcelable, and the catalog
                // cases dereference it with no check. The caller must pass that type, with
                // non-null seat class and language here, or a NullPointerException is thrown.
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
                List<String> items = catalogFilter.getItemIds();
                if (items.size() > 0) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR);
                    // The item ids are joined with commas and no spaces: ["a", "b", "c"] becomes
                    // "item_ids=a,b,c". An empty list adds nothing, but a null list throws.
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
            case 31:
            case 36: {
                String imgUrl = catalogFilter.getImageUrl();
                if (imgUrl != null) {
                    // The image URL is appended as given, with no separator or key. An empty URL
                    // leaves the result empty.
                    strBuilder.append(imgUrl);
                }
                break;
            }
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
                    // In the catalog search, title and text are appended without encoding, unlike
                    // the metadata search cases.
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(SEARCH_TEXT_ATTRIB + EQUAL + text);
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
                int priceLow = catalogFilter.getLowPrice();
                // Integer.MIN_VALUE marks an unset price. Every other value is sent, so 0 goes out
                // as "price_low=0" and negative prices are passed through.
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
            case 39: {
                String language = catalogFilter.getLanguage();
                // getLanguage must not return null here, since isEmpty is called on it directly.
                if (!language.isEmpty()) {
                    strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                            append(LANG_ATTR).append(EQUAL).append(language);
                }
                break;
            }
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
            case 38: {
                String sku = catalogFilter.getSku();
                String title = catalogFilter.getTitle();
                String language = catalogFilter.getLanguage();
                // sku, title and language are all dereferenced without null checks. They are added
                // in the order sku, title, lang.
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
            case 51:
                // ltnRequest is null unless obj is an LtnRequestParcelable, and cases 50, 51, 53
                // and 54 use it directly. These cases always emit the leading "?". A null getter
                // result is written as the text "null", because StringBuilder appends null that
                // way.
                strBuilder.append("?").append(ARTICLE_ID_ATTRIB).append(EQUAL).append(ltnRequest.getArticleId());
                break;
            case 50:
                strBuilder.append("?").append(PROVIDER_ID_ATTRIB).append(EQUAL).append(ltnRequest.getProviderId());
                break;
            case 53:
                strBuilder.append("?").append(ICAO_CODE_ATTRIB).append(EQUAL).append(ltnRequest.getIcaoCode());
                break;
            case 54:
                strBuilder.append(ltnRequest.getUrl());
                break;
            case 58:
                extvMediaInfoRequestParcelable = (ExtvMetadataRequestParcelable)obj;
                if(extvMediaInfoRequestParcelable != null){
                    String url = extvMediaInfoRequestParcelable.getImageUrl();
                    Log.v(TAG, "Poster url: " + url);
                    if(url != null && !url.isEmpty()) {
                        // The poster URL is the whole output, with no "?" prefix, unlike case 103.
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
                        // The height goes out whenever the width is positive, even if it is zero
                        // or negative. Width 300 with height 0 gives
                        // "?zone_width=300&zone_height=0".
                        strBuilder.append(strBuilder.length() == 0
                                ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(ZONE_HEIGHT)
                                .append(EQUAL).append(adHeight);
                    }
                    String adLangId = advertisingRequestParcelable.getLanguageCode();
                    // TextUtils.isEmpty covers both null and "", so no separate null check is
                    // needed.
                    if (!TextUtils.isEmpty(adLangId)) {
                        strBuilder.append(strBuilder.length() == 0
                                ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(LANGUAGE_ID)
                                .append(EQUAL).append(adLangId);
                    }
                }
                break;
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
            case 70:
                final ConnectingGateRequestParcelable connectingGateRequestParcel = (ConnectingGateRequestParcelable) obj;
                if (connectingGateRequestParcel != null) {
                    // Null getters are mapped to "" so one isEmpty test covers both null and
                    // empty.
                    String connecParam = connectingGateRequestParcel.getLanguage() != null?
                            connectingGateRequestParcel.getLanguage() : "";
                    if (!connecParam.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(LANG_ATTR).
                                append(EQUAL).append(connecParam).append('&');
                    }
                    connecParam = connectingGateRequestParcel.getSortOrder() != null?
                            connectingGateRequestParcel.getSortOrder() : "";
                    if (!connecParam.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(SORT_ORDER).
                                append(EQUAL).append(connecParam).append('&');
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
                    // The order id key is a literal, not one of the constants above.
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
                    // A null seat becomes "" and is then left out like an empty one.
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
            case 102:
                final EPGFilterParcelable epgProgramFilter = (EPGFilterParcelable) obj;

                if(epgProgramFilter != null) {
                    String stringParameter;
                    int intParameter;
                    // Null strings become "" so the isEmpty test also covers unset fields.
                    stringParameter = epgProgramFilter.getStartDateTime() != null ? epgProgramFilter.getStartDateTime() : "";
                    if (!stringParameter.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).
                                append(START_DATE_TIME + EQUAL + stringParameter);
                    }
                    // Zero and negative offsets are both clamped to 0 and then omitted. Only
                    // strictly positive values reach the query, unlike the metadata cases, which
                    // also send 0.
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
                    // The same positive-only rule applies to the range duration. It is sent under
                    // the end_data_limit key.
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
            case 103:
                final EPGFilterParcelable epgposterFilterObject = (EPGFilterParcelable) obj;

                if(epgposterFilterObject != null) {
                    String url = epgposterFilterObject.getImageUrls();

                    Log.v(TAG, "Poster url: " + url);
                    if (url != null && !url.isEmpty()) {
                        // Nothing has been appended yet, so the URL always follows a "?" with no
                        // key. A URL "x.jpg" yields "?x.jpg".
                        strBuilder.append(strBuilder.length() == 0 ? REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(url);
                    }
                }
                break;
            case 104:
                final RoutesFilterParcelable routesFilterParcelable = (RoutesFilterParcelable)obj;
                if (routesFilterParcelable != null) {
                    // Each routes field is mapped from null to "" and sent only when non-empty, in
                    // the order lang, flight_number, departure, arrival.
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
            case 105:
                try {
                    strBuilder.append(REQUEST_SEPARATOR);
                    strBuilder.append(URL_ATTRIB).append(EQUAL);
                    strBuilder.append(URLEncoder.encode(exConnectRequest.getUrl(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 107:
                // TextUtils.isEmpty treats null and "" alike, so an unset language gives an empty
                // result rather than a bare "?".
                if (!TextUtils.isEmpty(exConnectRequest.getLanguage())) {
                    strBuilder.append(REQUEST_SEPARATOR);
                    strBuilder.append(LANG_ATTR).append(EQUAL);
                    strBuilder.append(exConnectRequest.getLanguage());
                }
                break;
            case 110:
                if(passengerDataRequestParcelable != null){
                    strBuilder.append(REQUEST_SEPARATOR);
                    strBuilder.append(FIELDS_INCLUDED).append(EQUAL);
                    // The groups list is fixed text. Nothing from the passenger request object is
                    // read; the object only has to be a PassengerDataRequestParcelable and
                    // non-null.
                    strBuilder.append("pii,demographic,contact_info,travel_info,frequent_flyer");
                }
                break;
            case 56:
                extvMediaInfoRequestParcelable = (ExtvMetadataRequestParcelable)obj;
                if(extvMediaInfoRequestParcelable != null){
                    // The "?" comes first, so a negative station id leaves the result as just "?".
                    // Id 0 is sent as "?id=0".
                    strBuilder.append("?");
                    int intVal = extvMediaInfoRequestParcelable.getStationId();
                    if(intVal >= 0){
                        strBuilder.append(ID_ATTRIB+EQUAL).append(intVal);
                    }
                }
                break;
            case 67:
                PayPerViewRequestParcelable payPerViewRequestParcelable = (PayPerViewRequestParcelable)obj;
                if(payPerViewRequestParcelable != null){
                    // A null form id becomes "" and is left out.
                    String pPinCode = payPerViewRequestParcelable.getFormId() != null?
                            payPerViewRequestParcelable.getFormId() : "";
                    if (!pPinCode.isEmpty()) {
                        strBuilder.append(strBuilder.length() == 0 ?
                                REQUEST_SEPARATOR : PARAMETER_SEPARATOR).append(FORM_ID_ATTRIB)
                                .append(EQUAL).append(pPinCode);
                    }
            }
            break;
            case 82:
            case 85:
                // Unlike the catalog cases above, this case checks the type itself. Any other obj
                // leaves the result empty instead of throwing.
                if (obj instanceof CatalogManagementRequestParcelable) {
                    catalogMgnrRequestParcelable = (CatalogManagementRequestParcelable) obj;
                }
                if (catalogMgnrRequestParcelable != null) {
                    // Both null and "" count as unset for the seat class and the language.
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
                    // The channel list is passed through as one value. Any commas or other
                    // separators it contains are sent unchanged.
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
            // Request types without a case here produce an empty string, unless the filter step
            // below applies.
            default:
                break;
        }

        // If this is a filter request
        if(isFilter){
            // This second switch also keys on ordinals. Ordinal 8 appears only here, so for it the
            // builder reaches appendFilterParams still empty. Ordinals 5, 109 and every
            // non-metadata type skip this step even when isFilter is true.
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
                    // The caller then gets whatever appendFilterParams returns, not
                    // strBuilder.toString(). That method receives the builder with the parameters
                    // already added above, so it must not assume the builder is empty.
                    return appendFilterParams(strBuilder, obj);
                default:
                    break;
            }
        }

        // The result is either "" or starts with "?". A few cases instead return a raw URI or URL
        // with no "?".
        return strBuilder.toString();
    }
}
