/*
 * Builds the GET request URL for one slice of a batched media metadata list request. The
 * constructor keeps the parcelable and this batch's media ids. getRequestPath joins a decoded base
 * path with a query string made from this batch's ids and parent ids, and from the filter's
 * language, requested fields, seat class and frequent flyer tier. decryptString rebuilds that base
 * path from packed int arrays using stringKey.
 */
package aero.panasonic.inflight.services.optimizedmetadata.request;

import obfuscation.strings.cipher.StringCipher;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.List;

/**
 * Extends GetMediaMetadataListRequest, keeping its handling but overriding the request path and
 * the HTTP method.
 */
public class GetBatchedMediaMetadataListRequest extends GetMediaMetadataListRequest {
    /**
     * Class Constructor.
     *
     * @param metadataRequestParcelable passed to ifedataservice.
     * @param useExternalCallBack       true if the callback needs to be called by the caller.
     *                                  false if the callback needs to be called by this API
     * @param mediaURIList              media ids of this batch.
     */
    public GetBatchedMediaMetadataListRequest(MetadataRequestParcelable metadataRequestParcelable,
                                              boolean useExternalCallBack,
                                              List<String> mediaURIList) {
        // The superclass constructor runs first; only after it returns are this batch's parcelable
        // and id slice stored.
        super(metadataRequestParcelable, useExternalCallBack);
        this.metadataRequestParcelable = metadataRequestParcelable;
        this.mediaUriList = mediaURIList;
    }
    /**
     * The 18-int key shared by every decryptString call; it is cloned before each use.
     */
    private static int[] stringKey = new int[]{-730389292, -755017850, -1235583152, -1032344671, 27020020,
            363557505, -1161847296, 539318625, -310670012, -1813045257, -75145854, -547404226, -1957460600,
            887025712, -393242888, -939612183, -280757833, -110900638};
    private static final String TAG = GetBatchedMediaMetadataListRequest.class.getSimpleName();
    private MetadataRequestParcelable metadataRequestParcelable;
    private List<String> mediaUriList;

    @Override
    protected String getRequestPath() {
        final StringBuilder url = new StringBuilder();

        // The base path is decoded from 26 ints, which give 52 chars, and trimmed to 50. intern
        // returns the pooled copy of that string.
        url.append(decryptString(new int[]{-787601264, 1675178234, 146923641, 1529377618, 433192918, 633472598,
                2002630501, 1154963676, -1103686078, -2501581, 87175270, -636765866, -586274667, -1750065230,
                598008758, 301938782, -781352378, -1647678374, -1059569272, -402434821, -965352934, 169048577,
                -1263237647, 1263811977, 585621738, -2112942974}, 50).intern());
        final StringBuilder query = new StringBuilder();

        if(metadataRequestParcelable!=null && metadataRequestParcelable.getMetadataFilterParcelable()!=null){
            MetadataFilterParcelable metadataFilterParcelable = metadataRequestParcelable.getMetadataFilterParcelable();

            if(metadataFilterParcelable.getMediaUri()!=null && !metadataFilterParcelable.getMediaUri().isEmpty()) {
                // The first parameter written gets '?' and every later one '&'. If no filter value
                // is set, the URL is just the base path.
                query.append(query.length() == 0 ? "?" : "&");
                query.append("mid_list=");
                // Joins only this batch's slice of ids, not the full list in the filter.
                query.append(joinList(mediaUriList));
            }

            if(metadataFilterParcelable.getParentMediaUri()!=null && !metadataFilterParcelable.getParentMediaUri().isEmpty()) {
                query.append(query.length() == 0 ? "?" : "&");
                query.append("parent_mid_list=");
                // Uses the parent id slice that the controller passed to setParentMediaUriList.
                query.append(joinList(parentMediaUriList));
            }

            if(metadataFilterParcelable.getLang()!=null && !metadataFilterParcelable.getLang().isEmpty()){
                query.append(query.length() == 0 ? "?" : "&");
                query.append("lang=");
                query.append(metadataFilterParcelable.getLang());
            }

            if(metadataFilterParcelable.getRequestedFields() != null && !metadataFilterParcelable.getRequestedFields().isEmpty()){
                query.append(query.length() == 0 ? "?" : "&");
                query.append("requested_fields=");
                query.append(metadataFilterParcelable.getRequestedFields());
            }

            if(metadataFilterParcelable.getSeatClass() != null && !metadataFilterParcelable.getSeatClass().isEmpty()){
                query.append(query.length() == 0 ? "?" : "&");
                query.append("seat_class=");
                query.append(metadataFilterParcelable.getSeatClass());
            }

            if (metadataFilterParcelable.getFrequentFlierTier() != null && !metadataFilterParcelable.getFrequentFlierTier().isEmpty()) {
                query.append(query.length() == 0 ? "?" : "&");
                query.append("frequent_flyer_tier=");
                query.append(metadataFilterParcelable.getFrequentFlierTier());
            }
        }

        url.append(query);
        Log.v(TAG, "The Request URL is: " + url);
        return url.toString();
    }

    /**
     * This method gets the type of the request sent.
     *
     * @return type of the request with integer value.
     */
    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    // Decodes an obfuscated string constant, two chars per int, four chars per cipher block.
    private static String decryptString(int[] data, int length) {
        // Holds one cipher block of four chars, which is refilled on every step.
        char[] block = new char[4];
        // Two chars come from each int, so the data length must be even, because every step also
        // reads data[i + 1].
        char[] chars = new char[data.length << 1];
        // Cloning means the shared static array itself is never handed to decryptBlock.
        int[] key = stringKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            // The high half becomes the first char and the low half the second; for example,
            // 0x12345678 splits into 0x1234 and 0x5678.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            StringCipher.decryptBlock(block, key, false);
            int offset = i << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        // Only the first length chars are kept, so length may not exceed twice data.length.
        return new String(chars, 0, length);
    }
}
