/*
 * Collects the raw text responses of a split request per request id and merges them into one
 * answer. put appends each text in the order it is called. processBatchResponse takes the whole
 * list out, drops the request from MediaMetadataListBatchManager, merges the texts and passes the
 * result to the master's setBatchResponse and deliverResponse.
 */
package aero.panasonic.inflight.services.optimizedmetadata.batchresponseprocessor;

import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.MediaMetadataListBatchManager;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges the responses of the batches of one request into one answer for the master request:
 * arrays under the same key are joined in batch order, other values come from the first batch
 * that has them. Batches that failed ({"error":...}) are left out unless all failed, in which case
 * the first error is the answer.
 */
public final class BatchResponseMapper {

    private static final String TAG = BatchResponseMapper.class.getSimpleName();
    private static final BatchResponseMapper INSTANCE = new BatchResponseMapper();

    private final Map<String, List<String>> responses = new ConcurrentHashMap<>();

    private BatchResponseMapper() {
    }

    public static BatchResponseMapper getInstance() {
        return INSTANCE;
    }

    public void put(String requestId, String response) {
        // computeIfAbsent on the concurrent map is atomic, so two first puts for one id share one
        // list; the ArrayList itself is guarded by its own lock.
        List<String> list = responses.computeIfAbsent(requestId, k -> new ArrayList<>());
        synchronized (list) {
            list.add(response);
        }
    }

    public void processBatchResponse(String requestId, MetadataBaseRequest master) {
        // Taking the list out first means a later put for the same id starts a new list instead of
        // joining this answer.
        List<String> list = responses.remove(requestId);
        MediaMetadataListBatchManager.getInstance().remove(requestId);
        // With nothing put for this id, nothing is delivered to the master, though the manager
        // entry is already gone.
        if (list == null) {
            return;
        }
        try {
            JSONObject merged = merge(list);
            master.setBatchResponse(merged);
            master.deliverResponse(merged);
        } catch (JSONException e) {
            Log.e(TAG, "processBatchResponse() " + requestId + ": " + e.getMessage());
            // A malformed text ends up here; the master still gets an answer, {"error": message},
            // with a null message written as "null".
            master.deliverResponse(new JSONObject(
                    java.util.Collections.singletonMap("error", String.valueOf(e.getMessage()))));
        }
    }

    /**
     * The first response without an error becomes the base and is changed in place. A base of
     * {"media":[1,2],"total":2} merged with {"media":[3],"total":1} gives
     * {"media":[1,2,3],"total":2}: both media values are arrays and are joined, while total is
     * already present and keeps 2.
     */
    static JSONObject merge(List<String> batchResponses) throws JSONException {
        JSONObject merged = null;
        JSONObject firstError = null;
        for (String text : batchResponses) {
            JSONObject response = new JSONObject(text);
            if (response.has("error")) {
                if (firstError == null) {
                    firstError = response;
                }
                continue;
            }
            if (merged == null) {
                merged = response;
                continue;
            }
            Iterator<String> keys = response.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = response.get(key);
                Object current = merged.opt(key);
                // If only one side is an array, the base value stays.
                if (current instanceof JSONArray && value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int i = 0; i < array.length(); i++) {
                        ((JSONArray) current).put(array.get(i));
                    }
                } else if (current == null) {
                    merged.put(key, value);
                }
            }
        }
        if (merged != null) {
            return merged;
        }
        // If every response is an error, the first error is returned; an empty list gives an empty
        // object.
        return firstError != null ? firstError : new JSONObject();
    }
}
