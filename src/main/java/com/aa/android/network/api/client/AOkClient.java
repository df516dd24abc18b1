/*
 * Wraps the shared OkHttpClient as a retrofit client whose execute forwards each response's
 * headers to MaintenanceMessages before returning it. debugExecute instead times a call and hands
 * the outcome to logSuccess or logFailure. Both store it in the static lastSuccess or lastFailure
 * field and pass a RequestResponse to the MWS logger through log. getLastFailureDebugString reads
 * lastFailure back as text.
 */
package com.aa.android.network.api.client;

import com.aa.android.model.messages.MaintenanceMessages;
import com.aa.android.model.util.RequestResponse;
import com.aa.android.network.util.RequestData;
import com.aa.android.network.util.ResponseData;
import com.aa.android.tools.util.logging.AALoggingTask;
import com.aa.android.util.DebugLog;
import com.aa.android.util.ToolsUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class AOkClient extends OkClient {

    private static final String TAG = "MWS";
    /**
     * These are static, so every instance shares them, and each holds only the most recent result.
     */
    public static ResponseData lastSuccess;
    public static ResponseData lastFailure;
    AALoggingTask mLog;

    /**
     * Package-private: AAHttpClient.getOkClient creates the instance it keeps around the shared
     * OkHttpClient.
     */
    AOkClient(OkHttpClient client) {
        super(client);
    }

    @Override
    public Response execute(Request request) throws IOException {
        Response response = super.execute(request);
        // Every response passes its headers to MaintenanceMessages before retrofit sees it.
        MaintenanceMessages.handleResponseHeaders(response.getHeaders());
        return response;
    }

    @SuppressWarnings("unused")
    private Response debugExecute(Request request) throws IOException {
        // The call goes out with wrapper.request, not the original request, and
        // wrapper.requestData is what gets logged.
        RequestData.Wrapper wrapper = RequestData.create(request);
        long start = System.currentTimeMillis();
        try {
            Response response = super.execute(wrapper.request);
            // Wall-clock milliseconds from before the call until super.execute returns.
            long elapsedTime = System.currentTimeMillis() - start;
            return logSuccess(wrapper.requestData, response, elapsedTime);
        } catch (IOException e) {
            long elapsedTime = System.currentTimeMillis() - start;
            logFailure(wrapper.requestData, e, elapsedTime);
            // The same exception is rethrown after recording, so callers still see the failure.
            throw e;
        }
    }

    /**
     * Returns the wrapper's response in place of the original. If recording fails, the original
     * response is returned unchanged.
     */
    private Response logSuccess(RequestData requestData, Response response, long elapsedTime) {
        try {
            // If create throws, neither lastSuccess nor the log is updated.
            ResponseData.Wrapper wrapper = ResponseData.create(requestData.getUrl(), response, elapsedTime);
            lastSuccess = wrapper.responseData;
            log(requestData, wrapper.responseData);
            return wrapper.response;
        } catch (IOException e) {
            DebugLog.e(TAG, "error recording response", e);
        }
        return response;
    }

    private void logFailure(RequestData requestData, IOException e, long elapsedTime) {
        ResponseData responseData = ResponseData.createFailure(requestData.getUrl(), e, elapsedTime);
        DebugLog.e(TAG, "Failed=" + requestData.getMethod() + ":" + requestData.getUrl());
        DebugLog.e(TAG, "time/errormsg=" + responseData.getElapsedTime() + "/"
                + responseData.getException());
        lastFailure = responseData;
        log(requestData, responseData);
    }

    private void log(RequestData requestData, ResponseData responseData) {
        // The logger is looked up again on every call and kept in mLog.
        mLog = ToolsUtils.get().getLoggingController().getLogger(TAG);
        // Each entry pairs the request data with either its success or its failure data.
        mLog.mwsInfo(new RequestResponse(requestData, responseData));
    }


    /**
     * Returns null until a failure has been recorded.
     */
    public static String getLastFailureDebugString() {
        // With 250 ms elapsed this reads "Fail (250 ms):" followed by the URL, a colon and the
        // exception.
        return lastFailure == null ?
                null :
                "Fail (" + lastFailure.getElapsedTime() + " ms):"
                        + lastFailure.getUrl() + ":" + lastFailure.getException();
    }

}
