/*
 * Process-wide store, shared through one instance, for split metadata list requests, keyed by the
 * master request id in two concurrent maps: one for the batch details and one for the master
 * request. setBatchResponse writes a batch's response into its BatchRequestDetail.
 * hasPendingBatchRequest reports whether any detail still lacks a response. remove drops both
 * entries once the answer is handed over.
 */
package aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor;

import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Keeps, per request id, the batches of a split request, their responses and the master request
 * that receives the merged answer.
 */
public final class MediaMetadataListBatchManager {

    private static final MediaMetadataListBatchManager INSTANCE = new MediaMetadataListBatchManager();

    /**
     * The inner map is keyed by batch request id; it is the caller's own map, stored by reference,
     * so the caller's later changes to it show here.
     */
    private final Map<String, Map<String, BatchRequestDetail>> batches = new ConcurrentHashMap<>();
    private final Map<String, MetadataBaseRequest> masters = new ConcurrentHashMap<>();

    private MediaMetadataListBatchManager() {
    }

    public static MediaMetadataListBatchManager getInstance() {
        return INSTANCE;
    }

    public void put(String requestId, Map<String, BatchRequestDetail> batchRequestList) {
        batches.put(requestId, batchRequestList);
    }

    public Map<String, BatchRequestDetail> get(String requestId) {
        return batches.get(requestId);
    }

    void putBatchRequestMaster(String requestId, MetadataBaseRequest master) {
        masters.put(requestId, master);
    }

    public MetadataBaseRequest getBatchRequestMaster(String requestId) {
        return masters.get(requestId);
    }

    public void setBatchResponse(String requestId, String batchRequestId, JSONObject response) {
        Map<String, BatchRequestDetail> list = batches.get(requestId);
        // An unknown request id or batch id is ignored, and a null response leaves the batch
        // pending.
        BatchRequestDetail detail = list != null ? list.get(batchRequestId) : null;
        if (detail != null) {
            detail.setResponse(response);
        }
    }

    /**
     * True while a batch of the request has no response yet.
     */
    public boolean hasPendingBatchRequest(String requestId) {
        Map<String, BatchRequestDetail> list = batches.get(requestId);
        // Unknown or already removed ids report false, and so does an empty batch map; with three
        // batches of which two have answered this returns true, and after the third it returns
        // false.
        if (list == null) {
            return false;
        }
        for (BatchRequestDetail detail : list.values()) {
            if (detail.getResponse() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forgets the request once its merged answer is delivered.
     */
    public void remove(String requestId) {
        batches.remove(requestId);
        masters.remove(requestId);
    }

    /**
     * Drops every request at once, including those whose batches are still out, so later
     * setBatchResponse calls for them are ignored.
     */
    void clear() {
        batches.clear();
        masters.clear();
    }
}
