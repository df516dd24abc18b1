/*
 * Builds the query URL sent to the media manager service for one playback job. The constructor
 * stores the job's request type, URI lists, registered instances, pay-per-view token, category and
 * soundtrack, and also writes the device's MAC address and the https scheme into static fields
 * that every instance shares. getMMReqURL builds the URL only from stored fields, while
 * formMMReqURL takes the type, instances and URI lists as arguments and reads the rest from the
 * fields. Before building, both refresh the three capability strings from a DRMFactory for the
 * start and lookup types. The request type then picks one of three query shapes: start, lookup or
 * stop.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class MediaManagerRequestData {
    /**
     * Static, so all instances share one value; each constructor overwrites it with the current
     * MAC address, and every URL built afterwards, from any instance, uses that latest value.
     */
    private static String DeviceID = "";
    private static final String MM_TAG_BW_CODE = "bandwidth_allocation_code";
    private static final String MM_TAG_LOOKUP_CODE = "lookup_code";
    private static final String MM_TAG_PPV_TOKEN = "ppv_token";
    private static final String MM_TAG_SOUNDTRACK_CODE = "soundtrack_lang";
    private static final String MM_TAG_CATEGORY_IDs = "cids";
    public static final String MM_TAG_REGISTERED_INSTANCES = "registered_instances";
    /**
     * Query key used only by stop requests, where its value is taken from the URI type list.
     */
    private static final String MM_TAG_DEREGISTERED_INSTANCES = "deregister_instance";
    private static final String MM_TAG_OUTPUT_URL = "media_url";
    private static final String MM_TAG_LOCATIONS = "locations";
    public static final String MM_TAG_MEDIA_URIS = "media_uris";
    public static final String MM_TAG_MEDIA_TYPES = "media_types";
    private static final String MM_TAG_MEDIA_URI = "media_uri";
    private static final String MM_TAG_PARENT_MEDIA_URIS = "parent_uri";
    private static final String MM_TAG_CLIENT_CAPABILITY = "client_capability";
    private static final String MM_TAG_DCAP = "dcap";
    private static final String MM_TAG_NDCAP = "ndcap";
    private static final String MM_TAG_DEVICE_ID = "device_id";
    /**
     * Null until the first constructor runs, which sets it to the https prefix that opens every
     * URL.
     */
    private static String SCHEME = null;
    /**
     * Each of these fragments starts the query string, so every parameter appended after them is
     * joined with an ampersand.
     */
    private static String MM_URL_MEDIA_MANAGER_START_MSG = "?fn=start";
    private static String MM_URL_MEDIA_MANAGER_STOP_MSG = "?fn=stop";
    private static String MM_URL_MEDIA_MANAGER_LOOKUP_MSG = "?fn=lookup";

    private static final String MM_TAG_BT = "bt";

    String mMMReqURL;
    /**
     * Created once per instance and asked for fresh capability strings each time a start or lookup
     * URL is built.
     */
    private DRMFactory drmObj = null;
    /**
     * These three hold the last capability strings read from drmObj; they keep their initial
     * values until a URL is built for type 1, 3, 4 or 5.
     */
    private String mCapability = null;
    private String mPPVToken = null;
    private String mSoundtrackCode = "";
    private String mCategoryId = "";
    private String mDrmCapability = "";
    private String mNonDrmCapability = "";

    /**
     * Kept with the request, but neither URL builder puts it into the query.
     */
    int mJobID;
    /**
     * Picks the query shape in getMMReqURL, and in both builders decides whether the capability
     * strings are refreshed first.
     */
    int mReqType;
    /**
     * Each list arrives as one string and becomes a single query value; for a stop request
     * mReqURITypeList supplies the deregister_instance value.
     */
    String mReqURIList;
    String mReqURITypeList;
    String mRegisteredInstances;

    /**
     * Stores the arguments without checking them, so null values reach the builders as they are.
     * It also refreshes the shared DeviceID and sets SCHEME, which changes URLs built later by
     * other instances too.
     */
    MediaManagerRequestData(int aJobID, int aReqType, String aReqURIList, String aReqURITypeList,
            String aRegisteredInstances, String aPPVToken, String aCategoryId, String aSoundTrackCode) {
        this.mJobID = aJobID;
        this.mReqType = aReqType;
        this.mReqURIList = aReqURIList;
        this.mReqURITypeList = aReqURITypeList;
        this.mRegisteredInstances = aRegisteredInstances;
        drmObj = new DRMFactory();
        DeviceID = DeviceInfo.getMACAddress();
        this.mPPVToken = aPPVToken;
        this.mCategoryId = aCategoryId;
        this.mSoundtrackCode = aSoundTrackCode;
        SCHEME = "https://";
    }

    String getMMReqURL() {
        // Path of the versioned media manager endpoint; each case prepends the scheme.
        String url = HostNameManager.getAirServerHostName() + "/inflight/services/mm/v3";
        StringBuilder sb = new StringBuilder();
        // Only types 1, 3, 4 and 5 re-read the capability strings here. For any other type the URL
        // uses whatever the fields already hold, which is null or an earlier result.
        if (this.mReqType == 1 || this.mReqType == 4 || this.mReqType == 3 || this.mReqType == 5) {
            this.mCapability = drmObj.getCapability();
            this.mDrmCapability = drmObj.getDrmCapability();
            this.mNonDrmCapability = drmObj.getNonDrmCapability();
        }
        // request types 1 and 3 start, 4 and 5 look up, 2 stops
        switch (this.mReqType) {
            // Start requests carry registered_instances and put device_id right after the category
            // ids; the lookup shape below has no registered_instances and puts device_id after the
            // capabilities.
            case 1:
            case 3:
                sb.append(SCHEME);
                sb.append(url);
                sb.append(MM_URL_MEDIA_MANAGER_START_MSG);
                sb.append("&");
                sb.append(MM_TAG_PPV_TOKEN);
                sb.append("=");
                // Encoding turns characters such as & or = inside a value into percent escapes, so
                // they cannot split the query into extra parameters.
                sb.append(encodeParamInURL(this.mPPVToken));
                sb.append("&");
                sb.append(MM_TAG_SOUNDTRACK_CODE);
                sb.append("=");
                sb.append(this.mSoundtrackCode);
                sb.append("&");
                sb.append(MM_TAG_CATEGORY_IDs);
                sb.append("=");
                sb.append(encodeParamInURL(this.mCategoryId));
                sb.append("&");
                sb.append(MM_TAG_DEVICE_ID);
                sb.append("=");
                sb.append(encodeParamInURL(DeviceID));
                sb.append("&");
                sb.append(MM_TAG_CLIENT_CAPABILITY);
                sb.append("=");
                sb.append(encodeParamInURL(this.mCapability));
                sb.append("&");
                sb.append(MM_TAG_DCAP);
                sb.append("=");
                sb.append(encodeParamInURL(this.mDrmCapability));
                sb.append("&");
                sb.append(MM_TAG_NDCAP);
                sb.append("=");
                sb.append(encodeParamInURL(this.mNonDrmCapability));
                sb.append("&");
                sb.append(MM_TAG_REGISTERED_INSTANCES);
                sb.append("=");
                sb.append(encodeParamInURL(this.mRegisteredInstances));
                sb.append("&");
                sb.append(MM_TAG_MEDIA_URIS);
                sb.append("=");
                sb.append(encodeParamInURL(this.mReqURIList));
                sb.append("&");
                sb.append(MM_TAG_MEDIA_TYPES);
                sb.append("=");
                sb.append(encodeParamInURL(this.mReqURITypeList));
                break;
            case 4:
            case 5:
                sb.append(SCHEME);
                sb.append(url);
                sb.append(MM_URL_MEDIA_MANAGER_LOOKUP_MSG);
                sb.append("&");
                sb.append(MM_TAG_PPV_TOKEN);
                sb.append("=");
                sb.append(encodeParamInURL(this.mPPVToken));
                sb.append("&");
                sb.append(MM_TAG_SOUNDTRACK_CODE);
                sb.append("=");
                sb.append(this.mSoundtrackCode);
                sb.append("&");
                sb.append(MM_TAG_CATEGORY_IDs);
                sb.append("=");
                sb.append(encodeParamInURL(this.mCategoryId));
                sb.append("&");
                sb.append(MM_TAG_CLIENT_CAPABILITY);
                sb.append("=");
                sb.append(encodeParamInURL(this.mCapability));
                sb.append("&");
                sb.append(MM_TAG_DCAP);
                sb.append("=");
                sb.append(encodeParamInURL(this.mDrmCapability));
                sb.append("&");
                sb.append(MM_TAG_NDCAP);
                sb.append("=");
                sb.append(encodeParamInURL(this.mNonDrmCapability));
                sb.append("&");
                sb.append(MM_TAG_DEVICE_ID);
                sb.append("=");
                sb.append(encodeParamInURL(DeviceID));
                sb.append("&");
                sb.append(MM_TAG_MEDIA_URIS);
                sb.append("=");
                sb.append(encodeParamInURL(this.mReqURIList));
                sb.append("&");
                sb.append(MM_TAG_MEDIA_TYPES);
                sb.append("=");
                sb.append(encodeParamInURL(this.mReqURITypeList));
                break;
            // Stop sends no token, capabilities or media lists: only the device id, the instances
            // to deregister and the registered instances.
            case 2:
                sb.append(SCHEME);
                sb.append(url);
                sb.append(MM_URL_MEDIA_MANAGER_STOP_MSG);
                sb.append("&");
                sb.append(MM_TAG_DEVICE_ID);
                sb.append("=");
                sb.append(DeviceID);
                sb.append("&");
                sb.append(MM_TAG_DEREGISTERED_INSTANCES);
                sb.append("=");
                sb.append(mReqURITypeList);
                sb.append("&");
                sb.append(MM_TAG_REGISTERED_INSTANCES);
                sb.append("=");
                sb.append(mRegisteredInstances);
                break;
        }
        return sb.toString();
    }

    /**
     * Builds the same kinds of URL as getMMReqURL, but the type, registered instances, URI list
     * and type list come from the arguments. This lets one instance build URLs for other lists or
     * another request shape. Token, soundtrack, category, device id and capabilities still come
     * from the stored and shared fields.
     */
    String formMMReqURL(int aReqType, String aRegInst, String aURIList, String aURITypeList) {
        String url = HostNameManager.getAirServerHostName() + "/inflight/services/mm/v3";
        if (mReqType == 1 || mReqType == 3
            || mReqType == 4 || mReqType == 5) {
            this.mCapability = drmObj.getCapability();
            this.mDrmCapability = drmObj.getDrmCapability();
            this.mNonDrmCapability = drmObj.getNonDrmCapability();
        }
        StringBuilder sb = new StringBuilder();
        // request types 1 and 3 start, 4 and 5 look up, 2 stops
        switch (aReqType) {
            // Keys and their order in each case match getMMReqURL; only the source of the instance
            // and list values differs.
            case 1:
            case 3:
                sb.append(SCHEME);
                sb.append(url);
                sb.append(MM_URL_MEDIA_MANAGER_START_MSG);
                sb.append("&");
                sb.append(MM_TAG_PPV_TOKEN);
                sb.append("=");
                sb.append(this.mPPVToken);
                sb.append("&");
                sb.append(MM_TAG_SOUNDTRACK_CODE);
                sb.append("=");
                sb.append(this.mSoundtrackCode);
                sb.append("&");
                sb.append(MM_TAG_CATEGORY_IDs);
                sb.append("=");
                sb.append(this.mCategoryId);
                sb.append("&");
                sb.append(MM_TAG_DEVICE_ID);
                sb.append("=");
                sb.append(DeviceID);
                sb.append("&");
                sb.append(MM_TAG_CLIENT_CAPABILITY);
                sb.append("=");
                sb.append(mCapability);
                sb.append("&");
                sb.append(MM_TAG_DCAP);
                sb.append("=");
                sb.append(mDrmCapability);
                sb.append("&");
                sb.append(MM_TAG_NDCAP);
                sb.append("=");
                sb.append(mNonDrmCapability);
                sb.append("&");
                sb.append(MM_TAG_REGISTERED_INSTANCES);
                sb.append("=");
                sb.append(aRegInst);
                sb.append("&");
                sb.append(MM_TAG_MEDIA_URIS);
                sb.append("=");
                sb.append(aURIList);
                sb.append("&");
                sb.append(MM_TAG_MEDIA_TYPES);
                sb.append("=");
                sb.append(aURITypeList);
                break;
            case 4:
            case 5:
                sb.append(SCHEME);
                sb.append(url);
                sb.append(MM_URL_MEDIA_MANAGER_LOOKUP_MSG);
                sb.append("&");
                sb.append(MM_TAG_PPV_TOKEN);
                sb.append("=");
                sb.append(mPPVToken);
                sb.append("&");
                sb.append(MM_TAG_SOUNDTRACK_CODE);
                sb.append("=");
                sb.append(mSoundtrackCode);
                sb.append("&");
                sb.append(MM_TAG_CATEGORY_IDs);
                sb.append("=");
                sb.append(mCategoryId);
                sb.append("&");
                sb.append(MM_TAG_CLIENT_CAPABILITY);
                sb.append("=");
                sb.append(mCapability);
                sb.append("&");
                sb.append(MM_TAG_DCAP);
                sb.append("=");
                sb.append(mDrmCapability);
                sb.append("&");
                sb.append(MM_TAG_NDCAP);
                sb.append("=");
                sb.append(mNonDrmCapability);
                sb.append("&");
                sb.append(MM_TAG_DEVICE_ID);
                sb.append("=");
                sb.append(DeviceID);
                sb.append("&");
                sb.append(MM_TAG_MEDIA_URIS);
                sb.append("=");
                sb.append(aURIList);
                sb.append("&");
                sb.append(MM_TAG_MEDIA_TYPES);
                sb.append("=");
                sb.append(aURITypeList);

                break;
            case 2:
                sb.append(SCHEME);
                sb.append(url);
                sb.append(MM_URL_MEDIA_MANAGER_STOP_MSG);
                sb.append("&");
                sb.append(MM_TAG_DEVICE_ID);
                sb.append("=");
                sb.append(DeviceID);
                sb.append("&");
                sb.append(MM_TAG_DEREGISTERED_INSTANCES);
                sb.append("=");
                sb.append(aURITypeList);
                sb.append("&");
                sb.append(MM_TAG_REGISTERED_INSTANCES);
                sb.append("=");
                sb.append(aRegInst);
                break;
        }
        return sb.toString();
    }

    /**
     * Returns param encoded as UTF-8 form data; for example "a b&c" becomes "a+b%26c". A null
     * param is passed back unchanged.
     */
    private String encodeParamInURL(String param) {
        if (param != null) {
            try {
                return URLEncoder.encode(param, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this path is not expected to run; if
                // it did, the exception is logged and the raw param is returned below.
                Log.exception(e);
            }
        }
        return param;
    }
}
