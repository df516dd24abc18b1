/*
 * Media listing response that adds fuzzy-search data to the items and paging that MediaResponse
 * already holds. The constructor calls the superclass, then again stores the items and parses
 * "pagination" into its own fields, which the overriding getters return. The "fuzzy" array is kept
 * only as its JSON text.
 */
package aero.panasonic.inflight.services.metadata.v2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaItemsResponse extends MediaResponse {
    public static final String FIELD_FUZZY_SEARCH = "fuzzy";
    private JSONObject jsonObject;

    private ArrayList mediaItems;
    private FuzzySearchResponse fuzzySearchResponse;
    private PagingResponse pagingResponse;

    /**
     * A JSONException from a "pagination" value that is not an object ends the try before "fuzzy"
     * is read, so both stay null.
     */
    MediaItemsResponse(JSONObject object, ArrayList mediaItems) {
        super(object, mediaItems);
        try {
            this.jsonObject = object;
            this.mediaItems = mediaItems;
            if (object.has(FIELD_PAGINATION)) {
                pagingResponse = new PagingResponse(object.getJSONObject(FIELD_PAGINATION));
            }

            if (object.has(FIELD_FUZZY_SEARCH)) {
                // Throws, and leaves fuzzySearchResponse null, when "fuzzy" exists but is not an
                // array.
                fuzzySearchResponse = new FuzzySearchResponse(object.getJSONArray(FIELD_FUZZY_SEARCH));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    @Override
    public final PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public final FuzzySearchResponse getFuzzySearchResponse() {
        return fuzzySearchResponse;
    }

    @Override
    public final String toString() {
        return "MediaItems: " + mediaItems +
                ", FuzzySearchResponse: " + fuzzySearchResponse +
                ", Paging: " + pagingResponse;
    }

    /**
     * Wraps the fuzzy array. getFuzzySearchResponse returns the array's JSON text, for example
     * ["helo"].
     */
    public class FuzzySearchResponse {
        private MediaItemsResponse owner;

        private String fuzzyText;

        FuzzySearchResponse(JSONArray fuzzyTextJson) {
            owner = MediaItemsResponse.this;
            fuzzyText = fuzzyTextJson.toString();
        }

        public String getFuzzySearchResponse() {
            return fuzzyText;
        }

        public String toString() {
            return "Fuzzy Search: [ " + fuzzyText + " ]";
        }
    }
}
