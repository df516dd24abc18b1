/*
 * Sends the batches of a split metadata list request through the request queue of
 * METADATA_V1_SERVICE. batchRequest first registers the master in the shared
 * MediaMetadataListBatchManager under its request id, then submits each batch's StringRequest
 * tagged with that id; onStop empties that manager.
 */
package aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Sends the batches of a split metadata list request. The batch that answers last makes the
 * master deliver the merged answer (see MetadataBaseRequest).
 */
public final class MediaMetadataListBatchProcessor {

    private static final String TAG = MediaMetadataListBatchProcessor.class.getSimpleName();
    private static MediaMetadataListBatchProcessor instance;

    private final RequestQueue requestQueue;
    private final MediaMetadataListBatchManager batchManager = MediaMetadataListBatchManager.getInstance();

    private MediaMetadataListBatchProcessor(Context context) {
        requestQueue = RequestQueue.getInstance(context, InFlightServices.METADATA_V1_SERVICE);
    }

    /**
     * Created on the first call under the class lock; the context of that first call picks the
     * queue, and later contexts are ignored.
     */
    public static synchronized MediaMetadataListBatchProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new MediaMetadataListBatchProcessor(context);
        }
        return instance;
    }

    /**
     * Registers master as the receiver of the merged answer and sends each of its batches.
     */
    public void batchRequest(MetadataBaseRequest master) {
        Map<String, BatchRequestDetail> batches = master.getBatchRequestList();
        // A null or empty batch map registers nothing and sends nothing.
        if (batches == null || batches.isEmpty()) {
            Log.w(TAG, "batchRequest() without batches: " + master.getRequestId());
            return;
        }
        // Registered before the first submit, so the master is already in the manager by the time
        // any batch is queued.
        batchManager.putBatchRequestMaster(master.getRequestId(), master);
        for (BatchRequestDetail detail : batches.values()) {
            StringRequest request = detail.getRequest().getRequest();
            // Every batch carries the master's request id as its tag, so the whole group shares
            // one tag in the queue.
            request.setTag(master.getRequestId());
            JsonRequest.printRequest(request);
            requestQueue.submitRequest(request);
        }
    }

    public void onStop() {
        // Clears the state of all requests held by the singleton manager; the queue itself is not
        // touched.
        batchManager.clear();
    }
}
