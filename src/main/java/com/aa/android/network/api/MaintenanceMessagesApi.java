/*
 * Fetches maintenance messages through the cached callable base under a fixed cache key. call
 * reads the raw response so it can take the message id from the headers before converting the
 * body. It then attaches that id to the result and clears the needs-sync flag.
 */
package com.aa.android.network.api;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.messages.MaintenanceMessages;
import com.aa.android.network.api.callable.CachedRetrofitCallable;
import com.aa.android.network.api.callable.RequestType;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.converter.AAConverter;

import retrofit.client.Response;
import retrofit.http.GET;

public class MaintenanceMessagesApi extends CachedRetrofitCallable<MaintenanceMessages, MaintenanceMessagesApi.Service> {

    private static final String TAG = MaintenanceMessagesApi.class.getSimpleName();
    public static final String CACHE_KEY = "AA:CACHE:MAINTENANCE_MESSAGES";

    interface Service {
        @GET("/maintenanceMessages")
        Response get();
    }

    /**
     * Private constructor; instances come from create, with the request type fixed to CACHED and
     * only the return type chosen by the caller.
     */
    private MaintenanceMessagesApi(ReturnType returnType) {
        super(MaintenanceMessages.class, Service.class, RequestType.CACHED, returnType);
    }

    public static MaintenanceMessagesApi create(ReturnType returnType) {
        return new MaintenanceMessagesApi(returnType);
    }

    @Override
    protected long getDefaultCacheDuration() {
        return 0;
    }

    @Override
    protected Object getCacheKey() {
        // One constant key, so every instance uses the same cache entry.
        return CACHE_KEY;
    }

    @Override
    protected MaintenanceMessages call(Service service) throws Exception {
        // Returning a raw Response rather than the model keeps the headers, which the message-id
        // lookup needs.
        Response response = service.get();
        String messageId = MaintenanceMessages.getMessageId(response.getHeaders());
        // The body is converted by hand because the service method returns the raw response.
        MaintenanceMessages maintenanceMessages = (MaintenanceMessages) AAConverter.getInstance().fromBody(response.getBody(), MaintenanceMessages.class);
        maintenanceMessages.setMessageId(messageId);
        DebugLog.d(TAG, "received messages: %s", maintenanceMessages);

        //now set messages need #sync flag to false. we just synced.
        MaintenanceMessages.setMessagesNeedSync(false);
        return maintenanceMessages;
    }
}
