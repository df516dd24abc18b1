/*
 * Fetches the metadata of one media URI from the shared MediaMetadataListController and turns its
 * asynchronous listener into a blocking call. A latch waits up to thirty seconds for either a
 * result or an error. findMedia then picks the matching object out of the JSON answer, and that
 * object is wrapped in a MediaItem. initService checks compatibility first and hands the instance
 * to the callback.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.optimizedmetadata.controller.MediaMetadataListController;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Utils;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Metadata service of the in-flight entertainment system: the description of media by media
 * URI, from the onboard metadata service.
 */
public class Metadata {

    /**
     * Upper bound of the wait; when it expires the request is stopped and an IOException is
     * thrown.
     */
    private static final long TIMEOUT_SECONDS = 30;

    private final Context context;

    private Metadata(Context context) {
        // The application context is preferred so this object does not hold on to an activity; the
        // given context is the fallback when it is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Creates the service and hands it to the callback, or reports why it cannot be used. Without
     * inFlight the compatibility is not checked.
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inFlight) {
        if (inFlight != null && !inFlight.checkCompatibility(context, context.getPackageName(), Utils.getSdkVersionName(), callback)) {
            return;
        }
        callback.onInitServiceComplete(new Metadata(context), InFlightServices.METADATA_V1_SERVICE.getServiceName());
    }

    /**
     * The metadata of mediaUri, with texts in language lang (or the first language given when
     * null). Blocks until the service answers, so it must not run on the main thread.
     */
    public MediaItem getMediaMetadataByMediaUri(String mediaUri, String lang) throws IOException {
        // Rejected on the main thread because the await below can block for up to thirty seconds.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("getMediaMetadataByMediaUri must not be called on the main thread");
        }
        MetadataFilterParcelable filter = new MetadataFilterParcelable();
        filter.setMediaUri(mediaUri);
        // The URI is given both alone and as a one-element list.
        filter.setMediaUriList(Collections.singletonList(mediaUri));
        filter.setLang(lang);
        MetadataRequestParcelable request = new MetadataRequestParcelable();
        request.setMetadataFilterParcelable(filter);

        // A count of one, so whichever callback arrives first releases the waiting thread.
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<JSONObject> result = new AtomicReference<>();
        final AtomicReference<DataError> failure = new AtomicReference<>();
        MetadataBaseRequest sent = MediaMetadataListController.getInstance(context).processRequest(0, request, false);
        sent.setMetadataReceivedListener(new MetadataBaseRequest.MetadataReceivedListener() {
            @Override
            public void onMetadataReceived(String requestId, JSONObject resultJson) {
                result.set(resultJson);
                done.countDown();
            }

            @Override
            public void onError(String requestId, int error) {
                // The error id is mapped to a DataError, which goes into the exception message.
                failure.set(DataError.getDataErrorById(error));
                done.countDown();
            }

            @Override
            public void onError(int errorCode) {
                // This callback carries only a code, and it is always reported as a server error.
                failure.set(DataError.DATA_ERROR_SERVER_ERROR);
                done.countDown();
            }
        });
        try {
            // A false return means the timeout passed before any callback arrived.
            if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                sent.onStop();
                throw new IOException("no metadata for " + mediaUri + " within " + TIMEOUT_SECONDS + " s");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can still see the interruption.
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        }
        // Checked before the result, so a reported error wins over any data.
        if (failure.get() != null) {
            throw new IOException("metadata of " + mediaUri + " failed: " + failure.get());
        }
        // The result may be null or hold no matching entry; both end in the IOException below.
        JSONObject item = findMedia(result.get(), mediaUri);
        if (item == null) {
            throw new IOException("no metadata for " + mediaUri);
        }
        return new MediaItem(item, lang);
    }

    /**
     * The entry of mediaUri in a list answer ({"media":[{...}, ...]}, any list of objects), or the
     * answer itself when it describes one media.
     */
    static JSONObject findMedia(JSONObject response, String mediaUri) {
        // Null input, or an answer carrying an "error" key, yields null.
        if (response == null || response.has("error")) {
            return null;
        }
        // Scans each top-level key whose value is an array and skips the other values; the first
        // object whose media URI or MID equals mediaUri wins. For {"media":[{uri a},{uri b}]} and
        // mediaUri b, the second object is returned.
        JSONArray names = response.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            JSONArray list = response.optJSONArray(names.optString(i));
            if (list == null) {
                continue;
            }
            for (int j = 0; j < list.length(); j++) {
                JSONObject media = list.optJSONObject(j);
                if (media != null && (mediaUri.equals(media.optString(MediaItem.FIELD_MEDIA_URI))
                        || mediaUri.equals(media.optString(MediaItem.FIELD_MID)))) {
                    return media;
                }
            }
        }
        // Fallback when no list holds it: the answer itself describes the requested media.
        if (mediaUri.equals(response.optString(MediaItem.FIELD_MEDIA_URI)) || mediaUri.equals(response.optString(MediaItem.FIELD_MID))) {
            return response;
        }
        return null;
    }
}
