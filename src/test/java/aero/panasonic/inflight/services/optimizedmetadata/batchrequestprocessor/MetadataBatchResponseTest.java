/*
 * Splits a metadata list request into three batch parts and registers the master with the
 * MediaMetadataListBatchManager singleton under the same id the parts carry. The parts are then
 * answered out of order, one with an HTTP error, and the test counts what reaches the master's
 * listener. A second test feeds Volley ServerErrors of chosen statuses into a plain request and
 * reads the DataError ordinal its listener gets. Capture records every callback, so a test can
 * tell one answer from several.
 */
package aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import aero.panasonic.inflight.services.optimizedmetadata.request.GetBatchedMediaMetadataListRequest;
import aero.panasonic.inflight.services.optimizedmetadata.request.GetMediaMetadataListRequest;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.service.DataError;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Responses of metadata list requests: a split request answers its listener once, after the last
 * batch, with the batches merged; a plain request turns an HTTP status into a DataError id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataBatchResponseTest {

    /**
     * Keeps the last result and error and counts calls across all three callbacks, so a second
     * answer or an extra error shows as a count above one.
     */
    private static final class Capture implements MetadataBaseRequest.MetadataReceivedListener {
        JSONObject result;
        Integer error;
        int calls;

        @Override
        public void onMetadataReceived(String requestId, JSONObject resultJson) {
            result = resultJson;
            calls++;
        }

        @Override
        public void onError(String requestId, int error) {
            this.error = error;
            calls++;
        }

        @Override
        public void onError(int errorCode) {
            calls++;
        }
    }

    /**
     * Builds Volley's NetworkResponse with the given status, an empty body, not-modified set to
     * false, zero network time and no headers.
     */
    private static ServerError httpError(int status) {
        return new ServerError(new NetworkResponse(status, new byte[0], false, 0, Collections.emptyList()));
    }

    /**
     * Each part holds one media uri, the master's request id, its own batch id and the batch flag.
     */
    private static GetBatchedMediaMetadataListRequest part(String requestId, String batchId, String mediaUri) {
        GetBatchedMediaMetadataListRequest part = new GetBatchedMediaMetadataListRequest(null, false, Collections.singletonList(mediaUri));
        part.setRequestId(requestId);
        part.setBatchRequestId(batchId);
        part.setBatchRequest(true);
        return part;
    }

    @Test
    public void masterAnswersOnceAfterTheLastBatchWithFailedBatchesLeftOut() throws Exception {
        GetMediaMetadataListRequest master = new GetMediaMetadataListRequest(null, false);
        master.setRequestId("list-1");
        GetBatchedMediaMetadataListRequest first = part("list-1", "batch-1", "m1");
        GetBatchedMediaMetadataListRequest second = part("list-1", "batch-2", "m2");
        GetBatchedMediaMetadataListRequest third = part("list-1", "batch-3", "m3");
        // A LinkedHashMap keeps the batches in the order 1, 2, 3, which is the order the merged
        // media list follows below.
        Map<String, BatchRequestDetail> batches = new LinkedHashMap<>();
        batches.put("batch-1", new BatchRequestDetail(first));
        batches.put("batch-2", new BatchRequestDetail(second));
        batches.put("batch-3", new BatchRequestDetail(third));
        master.setBatchRequestList(batches);
        MediaMetadataListBatchManager.getInstance().putBatchRequestMaster("list-1", master);
        Capture capture = new Capture();
        master.setMetadataReceivedListener(capture);

        third.deliverResponse(new JSONObject("{\"media\":[{\"mid\":\"m3\"}]}"));
        first.getRequest().deliverError(httpError(404));
        // Batch 2 is still open, so neither the answer of batch 3 nor the 404 of batch 1 reaches
        // the listener yet.
        assertEquals(0, capture.calls);

        second.deliverResponse(new JSONObject("{\"media\":[{\"mid\":\"m2\"}]}"));

        assertEquals(1, capture.calls);
        // m1 of the failed batch 1 is left out, leaving two entries, and m2 comes before m3 even
        // though batch 3 answered first.
        assertEquals(2, capture.result.getJSONArray("media").length());
        assertEquals("m2", capture.result.getJSONArray("media").getJSONObject(0).getString("mid"));
        assertEquals("m3", capture.result.getJSONArray("media").getJSONObject(1).getString("mid"));
    }

    @Test
    public void plainRequestReportsHttpStatusAsDataError() {
        // Each pair is an HTTP status and the DataError ordinal the listener should get; for
        // example, 405 gives the ordinal of DATA_ERROR_ACCESS_FORBIDDEN.
        for (int[] statusAndError : Arrays.asList(
                new int[]{400, DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.ordinal()},
                new int[]{401, DataError.DATA_ERROR_MISSING_INVALID_TOKEN.ordinal()},
                new int[]{405, DataError.DATA_ERROR_ACCESS_FORBIDDEN.ordinal()},
                new int[]{404, DataError.DATA_ERROR_SERVICE_NOT_FOUND.ordinal()},
                new int[]{502, DataError.DATA_ERROR_SERVER_ERROR.ordinal()})) {
            // A new request and a new Capture for each status keep one case's error from carrying
            // into the next.
            GetMediaMetadataListRequest request = new GetMediaMetadataListRequest(null, false);
            request.setRequestId("single");
            Capture capture = new Capture();
            request.setMetadataReceivedListener(capture);

            request.getRequest().deliverError(httpError(statusAndError[0]));

            // An error never fills the result, and the listener receives the error as an int
            // ordinal.
            assertNull(capture.result);
            assertEquals(Integer.valueOf(statusAndError[1]), capture.error);
        }
    }
}
