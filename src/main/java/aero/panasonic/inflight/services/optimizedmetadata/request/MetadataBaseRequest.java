/*
 * Abstract base for metadata JSON requests that routes each server reply either to one listener or
 * into a shared batch. The constructor installs a response listener. For a plain request, that
 * listener passes the JSON or a DataError ordinal to the MetadataReceivedListener. For a batch
 * request, it records the reply, or an error JSON built from the status code, in the
 * MediaMetadataListBatchManager singleton under requestId and batchRequestId. Once the manager
 * reports nothing pending and a master request is registered, each stored sub-response is pushed
 * to the BatchResponseMapper singleton, which then processes them with the master. Subclasses
 * supply the method and path. setRequestId must come before setBatchRequestList, because the list
 * is registered under the current id.
 */
package aero.panasonic.inflight.services.optimizedmetadata.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.BatchRequestDetail;
import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.MediaMetadataListBatchManager;
import aero.panasonic.inflight.services.optimizedmetadata.batchresponseprocessor.BatchResponseMapper;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all the Metadata request.
 */
public abstract class MetadataBaseRequest extends JsonRequest {

    //region Private Members
    private static final String TAG = "MetadataBaseRequest";

    /**
     * Key shared by all parts of one batch in both singletons, and the id reported to the
     * listener.
     */
    private String requestId;
    /**
     * Selects which branch of the response listener runs, batch aggregation or direct delivery.
     */
    private boolean batchRequest;
    protected MetadataReceivedListener metadataReceivedListener;
    protected List<String> parentMediaUriList;
    private JSONObject batchResponse;
    /**
     * Identifies this sub-request's slot within the batch stored under requestId.
     */
    private String batchRequestId;
    private int batchRequestCount;
    /**
     * Maps batchRequestId to media id through addPendingBatchRequest. It is raw-typed, so
     * getPendingBatchRequest returns it without a checked cast.
     */
    private ConcurrentHashMap pendingBatchRequest;
    private Map<String, BatchRequestDetail> batchRequestList;
    private MediaMetadataListBatchManager batchManager;
    /**
     * Holds the string form of the last sub-response pushed to the mapper.
     */
    private String notifiedResponse = "";
    private BatchResponseMapper batchResponseMapper;
    private final JsonRequestListener responseListener;
    //endregion

    //region Constructor
    public MetadataBaseRequest() {
        // Both callbacks run the same aggregation, so a failed sub-request still counts toward
        // completing its batch instead of leaving it pending.
        responseListener = new JsonRequestListener() {
            @Override
            public void onDataReceived(Bundle extras, JSONObject response) {
                Log.v(TAG, "onDataReceived: is batch request: " + batchRequest);
                if (batchRequest) {
                    // The reply is stored before the pending check, so this sub-request's own
                    // arrival counts toward clearing the batch.
                    batchManager.setBatchResponse(requestId, batchRequestId, response);
                    // Aggregation runs only on a callback where the manager reports no pending
                    // sub-requests for requestId and a master request is registered. Earlier
                    // arrivals just store their part.
                    if (!batchManager.hasPendingBatchRequest(requestId) && batchManager.getBatchRequestMaster(requestId) != null) {
                        MetadataBaseRequest masterBatchRequest = batchManager.getBatchRequestMaster(requestId);
                        if (masterBatchRequest != null) {
                            // Walks every sub-request detail that the manager holds for this
                            // requestId.
                            Map<String, BatchRequestDetail> batchRequestList = batchManager.get(requestId);
                            Iterator<Map.Entry<String, BatchRequestDetail>> it = batchRequestList.entrySet().iterator();

                            while (it.hasNext()) {
                                Map.Entry<String, BatchRequestDetail> entry = it.next();
                                if (entry != null && entry.getValue() != null) {
                                    BatchRequestDetail batchRequest = entry.getValue();
                                    if (batchRequest != null) {
                                        try {
                                            Log.v(TAG, "notifyResponseParser: " + batchRequest.getBatchRequestId());
                                            // Each sub-response is serialized and added to the
                                            // mapper under the same requestId. An OutOfMemoryError
                                            // on one entry is logged, that entry is skipped, and
                                            // the loop goes on.
                                            notifiedResponse = batchRequest.getResponse().toString();
                                            batchResponseMapper.put(requestId, notifiedResponse);
                                        } catch (OutOfMemoryError e) {
                                            Log.e(TAG, "OOM encountered: " + requestId);
                                        }
                                    }
                                }
                            }
                            // The mapper is asked to process only after every entry has been
                            // added.
                            batchResponseMapper.processBatchResponse(requestId, masterBatchRequest);
                        }
                    }
                } else {
                    // A non-batch reply is dropped if no listener is set, for example after
                    // onStop.
                    if (metadataReceivedListener != null) {
                        metadataReceivedListener.onMetadataReceived(requestId, response);
                    }
                }
            }

            @Override
            public void onError(int statusCode) {
                if (batchRequest) {
                    // The error takes the form {"error":{"code":n}} so it can be stored and
                    // aggregated like a normal reply.
                    JSONObject errorJSON = errorJson(statusCode);
                    batchManager.setBatchResponse(requestId, batchRequestId, errorJSON);
                    if (!batchManager.hasPendingBatchRequest(requestId) && batchManager.getBatchRequestMaster(requestId) != null) {
                        MetadataBaseRequest masterBatchRequest = batchManager.getBatchRequestMaster(requestId);
                        if (masterBatchRequest != null) {
                            Map<String, BatchRequestDetail> batchRequestList = batchManager.get(requestId);
                            Iterator<Map.Entry<String, BatchRequestDetail>> it = batchRequestList.entrySet().iterator();

                            while (it.hasNext()) {
                                Map.Entry<String, BatchRequestDetail> entry = it.next();
                                if (entry != null && entry.getValue() != null) {
                                    BatchRequestDetail batchRequest = entry.getValue();
                                    if (batchRequest != null) {
                                        try {
                                            Log.v(TAG, "notifyResponseParser: " + batchRequest.getBatchRequestId());
                                            notifiedResponse = batchRequest.getResponse().toString();
                                            batchResponseMapper.put(requestId, notifiedResponse);
                                        } catch (OutOfMemoryError e) {
                                            Log.e(TAG, "OOM encountered: " + requestId);
                                        }
                                    }
                                }
                            }
                            batchResponseMapper.processBatchResponse(requestId, masterBatchRequest);
                        }
                    }
                } else {
                    if (metadataReceivedListener != null) {
                        // The listener receives the DataError ordinal, not the HTTP status.
                        metadataReceivedListener.onError(requestId, toDataErrorOrdinal(statusCode));
                    }
                }
            }
        };
        // Registers the batch-aware listener and enables response caching for every request built
        // on this class.
        setListener(responseListener);
        setShouldCache(true);
        setGroundMode(mGroundMode);
        parentMediaUriList = new ArrayList<>();
        batchResponse = new JSONObject();
        pendingBatchRequest = new ConcurrentHashMap();
        // Both helpers are process-wide singletons, so batch state is shared among all request
        // instances.
        batchManager = MediaMetadataListBatchManager.getInstance();
        batchResponseMapper = BatchResponseMapper.getInstance();
    }

    /**
     * Returns the error json.
     *
     * @param statusCode {@link Integer}
     * @return {@link JSONObject}
     */
    private static JSONObject errorJson(int statusCode) {
        // For example, status 404 gives {"error":{"code":<ordinal of
        // DATA_ERROR_SERVICE_NOT_FOUND>}}. If a JSONException occurs, it is logged and the object
        // is returned with whatever was put before the failure.
        JSONObject json = new JSONObject();
        try {
            JSONObject errorJson = new JSONObject();
            int dataError = toDataErrorOrdinal(statusCode);
            errorJson.put("code", dataError);
            json.put("error", errorJson);
        } catch (JSONException e) {
            Log.exception(e);
        }
        return json;
    }
    //endregion

    //region Override Methods
    public void onStop() {
        Log.v(TAG, "onStop()");
        // Once the listener is cleared, later non-batch results are dropped. Batch replies are
        // still stored in the manager.
        metadataReceivedListener = null;
    }

    @Override
    protected void finalize() throws Throwable {
        // Clears the listener when the object is collected, before the superclass finalizer runs.
        onStop();
        super.finalize();
    }

    @Override
    public abstract int getMethod();

    @Override
    protected abstract String getRequestPath();
    //endregion

    //region Metadata Result Listener
    public MetadataBaseRequest setMetadataReceivedListener(MetadataReceivedListener metadataReceivedListener) {
        // Returns this, so the call can be chained after construction.
        this.metadataReceivedListener = metadataReceivedListener;
        return this;
    }
    //endregion

    //region Getter Setter
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getBatchRequestId() {
        return batchRequestId;
    }

    public void setBatchRequestId(String value) {
        this.batchRequestId = value;
    }

    public void setBatchRequestList(Map<String, BatchRequestDetail> batchRequestList) {
        // Registers the list under the current requestId, so setRequestId must already have been
        // called for the batch to be found on completion.
        this.batchRequestList = batchRequestList;
        // register the batch request list with the batch manager.
        batchManager.put(requestId, batchRequestList);
    }

    public Map<String, BatchRequestDetail> getBatchRequestList() {
        return batchRequestList;
    }

    public boolean isBatchRequest() {
        return batchRequest;
    }

    public void setParentMediaUriList(List<String> parentMediaUriList) {
        this.parentMediaUriList = parentMediaUriList;
    }

    public List<String> getParentMediaUriList() {
        return parentMediaUriList;
    }

    public void setBatchRequest(boolean batchRequest) {
        this.batchRequest = batchRequest;
    }

    public int getBatchRequestCount() {
        return batchRequestCount;
    }

    public void setBatchRequestCount(int batchRequestCount) {
        this.batchRequestCount = batchRequestCount;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getPendingBatchRequest() {
        return pendingBatchRequest;
    }

    public void addPendingBatchRequest(String batchRequestId, String mediaId) {
        // ConcurrentHashMap rejects null keys and values, so a null batchRequestId or mediaId
        // throws NullPointerException.
        this.pendingBatchRequest.put(batchRequestId, mediaId);
    }

    public JSONObject getBatchResponse() {
        return batchResponse;
    }

    public void setBatchResponse(JSONObject batchResponse) {
        this.batchResponse = batchResponse;
    }

    private static int toDataErrorOrdinal(int err) {
        // HTTP status is mapped to a DataError ordinal. For example, 403 and 405 both give
        // ACCESS_FORBIDDEN, and 500 or any unlisted code such as 502 gives SERVER_ERROR.
        switch (err) {
            case 400:
                return DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.ordinal();
            case 401:
                return DataError.DATA_ERROR_MISSING_INVALID_TOKEN.ordinal();
            case 403:
            case 405:
                return DataError.DATA_ERROR_ACCESS_FORBIDDEN.ordinal();
            case 404:
                return DataError.DATA_ERROR_SERVICE_NOT_FOUND.ordinal();
            case 500:
            default:
                return DataError.DATA_ERROR_SERVER_ERROR.ordinal();
        }
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append(TAG)
            .append(": [ RequestId: ")
            .append(requestId)
            .append(", is Ground mode: ")
            .append(mGroundMode)
            .append(", BatchRequestId: ")
            .append(batchRequestId)
            .append(", isBatchRequest: ")
            .append(batchRequest)
            .append(", Batch Request List: ")
            .append(batchRequestList)
            .append(", response: ")
            .append(batchResponse)
            .toString();
    }
    //endregion

    public interface MetadataReceivedListener extends RequestListener {
        /**
         * Receives the raw response JSON for a non-batch request, keyed by its requestId.
         */
        void onMetadataReceived(String requestId, JSONObject resultJson);

        /**
         * The error is a DataError ordinal produced by toDataErrorOrdinal.
         */
        void onError(String requestId, int error);
    }

    //region Join List Helper
    static String joinList(List<String> list) {
        // Items are joined with commas. For example, ["a","b"] builds "a,b," and the trailing
        // comma is then removed to give "a,b". A null or empty list gives "".
        StringBuilder joinedList = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            for (String item : list) {
                joinedList.append(item).append(",");
            }
        }
        String returnList = joinedList.toString();
        // The trailing comma is cut only when the text is longer than one char.
        if (returnList.length() > 1 && returnList.endsWith(",")) {
            return returnList.substring(0, returnList.length() - 1);
        } else {
            return returnList;
        }
    }
    //endregion
}
