package aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor;

import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;

import org.json.JSONObject;

/**
 * One batch of a split metadata request and, once it arrived, its response.
 */
public class BatchRequestDetail {

    private final MetadataBaseRequest request;
    private volatile JSONObject response;

    public BatchRequestDetail(MetadataBaseRequest request) {
        this.request = request;
    }

    public MetadataBaseRequest getRequest() {
        return request;
    }

    public String getBatchRequestId() {
        return request.getBatchRequestId();
    }

    /**
     * Null while the batch is pending.
     */
    public JSONObject getResponse() {
        return response;
    }

    void setResponse(JSONObject response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "BatchRequestDetail{" + getBatchRequestId() + ", done=" + (response != null) + "}";
    }
}
