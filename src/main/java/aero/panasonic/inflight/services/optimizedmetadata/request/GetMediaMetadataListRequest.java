/*
 * Builds the server request path for a media metadata list query. The constructor stores a request
 * parcelable and a ground-mode flag. On each call, getRequestPath decodes a fixed base path and
 * appends query parameters taken from the parcelable's filter. Ground-only grd_ parameters are
 * added only when the ground flag is set. Sending the request and dispatching its response are
 * handled by MetadataBaseRequest.
 */
package aero.panasonic.inflight.services.optimizedmetadata.request;

import guard.cipher.block.CharBlockCipher;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

/**
 * Media Metadata List request
 */
public class GetMediaMetadataListRequest extends MetadataBaseRequest {
    //region Fields
    private static final String TAG = GetMediaMetadataListRequest.class.getSimpleName();
    //endregion

    //region Private members
    private MetadataRequestParcelable requestParcelable;
    //endregion

    //region Constructor
    public GetMediaMetadataListRequest(MetadataRequestParcelable parcelable, boolean isGroundMode) {

        // assign the parcelable and ground mode to member so that this is accessible in request
        // path builder.
        requestParcelable = parcelable;
        // The flag goes into the inherited mGroundMode, which getRequestPath reads to decide
        // whether the grd_ parameters are appended.
        this.mGroundMode = isGroundMode;
    }

    /**
     * Returns Metadata Request Parcelable.
     *
     * @return {@link MetadataRequestParcelable}
     */
    public MetadataRequestParcelable getMetadataRequestParcelable() {
        // The stored reference is returned as is, so changes made through it affect the next path
        // this request builds.
        return requestParcelable;
    }

    /**
     * Updates the Metadata Request Parcelable.
     *
     * @param requestParcelable {@link MetadataRequestParcelable}
     */
    public void setMetadataRequestParcelable(MetadataRequestParcelable requestParcelable) {
        // The path is rebuilt from this parcelable on every getRequestPath call, so replacing it
        // here changes what any later build produces.
        this.requestParcelable = requestParcelable;
    }
    //endregion

    //region JsonRequest Implementation.
    @Override
    public int getMethod() {
        // Returns the constant 0 for every instance of this class, whatever the filter holds.
        return 0;
    }

    /**
     * The result is the decoded base path followed by an optional query string, for example base +
     * "?lang=en&seat_class=Y" when only those two filter fields are set.
     */
    @Override
    protected String getRequestPath() {

        // build the API request path
        StringBuilder requestBuilder = new StringBuilder(decodeString(new int[]{-1234565410, 549525808, -809113231,
                -1714190873, 1306939409, 391836358, 901852179, -404234509, -826881007, 2108322671, -561663127,
                1890092895, -1609049356, 342795993, -1305986806, -561129177, 1112554717, 1458306440, 1837596195,
                191358907, 228772173, -748618504, -1661758747, -296978710, 1187891419, 255463013}, 50).intern());

        // Append the Filter string by checking the various parameters available in the filter
        // parcelable object and construct the filter string.
        StringBuilder filterString = new StringBuilder();
        // With no parcelable or no filter, filterString stays empty and the bare base path is
        // returned.
        if (requestParcelable != null && requestParcelable.getMetadataFilterParcelable() != null) {
            MetadataFilterParcelable filterParcelable = requestParcelable.getMetadataFilterParcelable();
            if (filterParcelable.getMediaUri() != null && !filterParcelable.getMediaUri().isEmpty()) {
                // The separator depends on filterString's current length, so the first parameter
                // appended gets '?' and every later one gets '&', whichever fields happen to be
                // present.
                filterString.append(filterString.length() == 0 ? "?" : "&");
                // joinList turns the list into one comma-separated value, so ["m1","m2"] becomes
                // mid_list=m1,m2.
                filterString.append("mid_list=").append(joinList(filterParcelable.getMediaUriList()));
            }
            if (filterParcelable.getParentMediaUri() != null && !filterParcelable.getParentMediaUri().isEmpty()) {
                filterString.append(filterString.length() == 0 ? "?" : "&");
                filterString.append("parent_mid_list=").append(joinList(filterParcelable.getParentMediaUriList()));
            }
            if (filterParcelable.getLang() != null && !filterParcelable.getLang().isEmpty()) {
                filterString.append(filterString.length() == 0 ? "?" : "&");
                filterString.append("lang=").append(filterParcelable.getLang());
            }
            if (filterParcelable.getRequestedFields() != null && !filterParcelable.getRequestedFields().isEmpty()) {
                filterString.append(filterString.length() == 0 ? "?" : "&");
                filterString.append("requested_fields=").append(filterParcelable.getRequestedFields());
            }
            if (filterParcelable.getSeatClass() != null && !filterParcelable.getSeatClass().isEmpty()) {
                filterString.append(filterString.length() == 0 ? "?" : "&");
                filterString.append("seat_class=").append(filterParcelable.getSeatClass());
            }
            if (filterParcelable.getFrequentFlierTier() != null && !filterParcelable.getFrequentFlierTier().isEmpty()) {
                filterString.append(filterString.length() == 0 ? "?" : "&");
                filterString.append("frequent_flyer_tier=").append(filterParcelable.getFrequentFlierTier());
            }

            // Add the Ground Specific values.
            if (mGroundMode) {
                // The ground parameters come after the common ones, so they start with '&' unless
                // none of the common fields was set.
                MetadataFilterParcelable groundFilterParcelable = filterParcelable;
                if (groundFilterParcelable.getGrdFlightNumber() != null && !groundFilterParcelable.getGrdFlightNumber().isEmpty()) {
                    filterString.append(filterString.length() == 0 ? "?" : "&");
                    filterString.append("grd_flight_number=").append(groundFilterParcelable.getGrdFlightNumber());
                }
                if (groundFilterParcelable.getGrdOrigin() != null && !groundFilterParcelable.getGrdOrigin().isEmpty()) {
                    filterString.append(filterString.length() == 0 ? "?" : "&");
                    filterString.append("grd_origin=").append(groundFilterParcelable.getGrdOrigin());
                }
                if (groundFilterParcelable.getGrdDestination() != null && !groundFilterParcelable.getGrdDestination().isEmpty()) {
                    filterString.append(filterString.length() == 0 ? "?" : "&");
                    filterString.append("grd_destination=").append(groundFilterParcelable.getGrdDestination());
                }
                if (groundFilterParcelable.getGrdTravelDate() != null && !groundFilterParcelable.getGrdTravelDate().isEmpty()) {
                    // Char literals here give the same '?' or '&' choice as the string form used
                    // by the other parameters.
                    filterString.append(filterString.length() == 0 ? '?' : '&').append("grd_travel_date=").append(groundFilterParcelable.getGrdTravelDate());
                }
                if (groundFilterParcelable.getGrdTailNumber() != null && !groundFilterParcelable.getGrdTailNumber().isEmpty()) {
                    filterString.append(filterString.length() == 0 ? "?" : "&");
                    filterString.append("grd_tail_number=").append(groundFilterParcelable.getGrdTailNumber());
                }
                if (groundFilterParcelable.getGrdAircraftType() != null && !groundFilterParcelable.getGrdAircraftType().isEmpty()) {
                    filterString.append(filterString.length() == 0 ? "?" : "&");
                    filterString.append("grd_aircraft_type=").append(groundFilterParcelable.getGrdAircraftType());
                }
            }

        }

        // Appending an empty builder leaves the base path unchanged.
        requestBuilder.append(filterString);
        Log.v(TAG, "The Request URL is: " + requestBuilder);
        return requestBuilder.toString();
    }
    //endregion

    //region String decoding
    // Decodes an encoded string literal, two chars per int, four chars per cipher block.
    private static String decodeString(int[] fieldVal, int maxValueSize) {
        // One four-char block, reused on every pass of the loop.
        char[] valueArr = new char[4];
        // Each int yields two chars, so the 26 ints passed by getRequestPath fill a 52-char
        // buffer.
        char[] resultArr = new char[fieldVal.length << 1];
        // The cipher works on a copy, so the shared static keys array is unchanged by whatever
        // process does to its key argument.
        int[] privateKey = keys.clone();

        int inc = 0;
        // Each pass consumes two ints, so fieldVal must have an even length, or reading
        // fieldVal[inc + 1] throws ArrayIndexOutOfBoundsException.
        while (inc < fieldVal.length) {
            // The high 16 bits of each int become the first char of its pair and the low 16 bits
            // the second.
            valueArr[0] = (char) (fieldVal[inc] >> 16);
            valueArr[1] = (char) fieldVal[inc];
            valueArr[2] = (char) (fieldVal[inc + 1] >> 16);
            valueArr[3] = (char) fieldVal[inc + 1];
            // The four chars are transformed in place, and the result is read straight back out of
            // valueArr.
            CharBlockCipher.process(valueArr, privateKey, false);
            // Output position is inc * 2 because each input int yields two chars.
            resultArr[inc << 1] = valueArr[0];
            resultArr[(inc << 1) + 1] = valueArr[1];
            resultArr[(inc << 1) + 2] = valueArr[2];
            resultArr[(inc << 1) + 3] = valueArr[3];
            inc += 2;
        }

        // Only the first maxValueSize chars are kept, so a call passing 50 for 52 decoded chars
        // drops the last two. A size above fieldVal.length * 2 throws.
        return new String(resultArr, 0, maxValueSize);
    }
    /**
     * Shared by all calls to decodeString, and only ever read through a clone.
     */
    private static int[] keys = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    //endregion
}
