/*
 * Base response holding the media items of a metadata request together with the optional paging
 * data. The constructor stores the given list and, when a "pagination" object is present, copies
 * its four counters into a PagingResponse. Without that key, getPagingResponse returns null.
 */
package aero.panasonic.inflight.services.metadata.v2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaResponse {
    public static final String FIELD_PAGINATION = "pagination";

    private JSONObject jsonObject;
    private ArrayList<MediaItem> mediaItems;
    private PagingResponse pagingResponse;

    /**
     * A "pagination" value that is not a JSON object makes getJSONObject throw. The exception is
     * printed and pagingResponse stays null, while the items are already stored.
     */
    MediaResponse(JSONObject object, ArrayList<MediaItem> mediaItems) {
        try {
            this.jsonObject = object;
            this.mediaItems = mediaItems;
            if (object.has(FIELD_PAGINATION)) {
                pagingResponse = new PagingResponse(object.getJSONObject(FIELD_PAGINATION));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public String toString() {
        return "MediaItems: " + mediaItems +
                ", Paging: " + pagingResponse;
    }

    /**
     * Inner class, so each instance belongs to a MediaResponse and can be created only through
     * one, including subclasses such as MediaItemsResponse.
     */
    public class PagingResponse {
        private MediaResponse owner;
        private int offset;
        private int pageSize;
        private int count;
        private int totalCount;

        public int getOffset() {
            return this.offset;
        }

        public int getPageSize() {
            return this.pageSize;
        }

        public int getCount() {
            return this.count;
        }

        public int getTotalCount() {
            return this.totalCount;
        }

        PagingResponse(JSONObject pagingJsonObject) {

            this.owner = MediaResponse.this;

            // Each counter is 0 when its key is missing. For example,
            // {"offset":20,"pageSize":10,"count":10,"totalCount":57} describes the third page of
            // ten, with 57 items in total.
            this.offset = pagingJsonObject.optInt("offset");
            this.pageSize = pagingJsonObject.optInt("pageSize");
            this.count = pagingJsonObject.optInt("count");
            this.totalCount = pagingJsonObject.optInt("totalCount");
        }

        public String toString() {
            return "Paging info: [ Offset: " + offset + ", PageSize:  "
                    + pageSize + ", Count: " + count + ", Total count: " + totalCount + " ]";
        }

    }
}
