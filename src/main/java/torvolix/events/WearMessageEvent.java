package torvolix.events;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

import java.util.List;

/**
 * An event that encapsulates, parses, and sends messages.
 * Events that want to use this should do <code>implements WearMessageEvent&lt;MyParams&gt;
 * </code>
 *
 * @param <P> The params object type for this event
 */
public interface WearMessageEvent<P extends WearMessageEvent.Params> extends WearEvent {

    /**
     * Whether or not thos event should be able to handle a specific event includes path and data.
     * <p/>
     * <b>Default is to see if the event's path is supported:</b>
     * The only time you should need to override this is if you then need to parse messages to
     * narrow down which subset are discarded.
     *
     * @param event The full message event to test
     * @return True if this event can handle the data event. False otherwise.
     */
    boolean canHandleEvent(MessageEvent event);

    /**
     * Parses the full message event.
     *
     * @param event The full message event to parse, already validated as being appropriate.
     * @return The params object with data that was parsed from the event.
     */
    P parse(MessageEvent event);

    /**
     * Send message params.
     *
     * @param context The context to use to connect to wear nodes.
     * @param params  The params to send.
     */
    void send(Context context, P params);

    /**
     * Send message params to the specified target.
     *
     * @param context        The context to use to connect to wear nodes.
     * @param targetNodeId   The id of the target node to send it to.
     * @param params         The params to send.
     */
    void send(Context context, String targetNodeId, P params);


    /**
     * Send message params to the specified target.
     *
     * @param apiClient the api client to use for the request.  It is expected that the api client
     *                  is connected properly.
     */
    PendingResult<MessageApi.SendMessageResult> send(GoogleApiClient apiClient,
                                                     String targetNodeId,
                                                     P params);

    /**
     * Send message params to all available nodes.  Remember, that these are the connected nodes
     * known by the {@link torvolix.cache.NodeCache}.
     *
     * @param apiClient the api client to use for the request.  It is expected that the api client
     *                  is connected properly.
     */
    @NonNull
    List<PendingResult<MessageApi.SendMessageResult>> send(GoogleApiClient apiClient, P params);


    /**
     * The parameters expected in a message event.
     */
    interface Params {

        /**
         * Gets the path that this event expects.
         *
         * @return The path that this event is associated with.
         */
        String getPath();

        /**
         * Gets the raw data for the event.
         *
         * @return The raw bytes that will need to converted to something workable at the other
         * end of things.  The idea is that this can just get passed to the {@link
         * com.google.android.gms.wearable.MessageApi#sendMessage(GoogleApiClient, String, String,
         * byte[])}
         * API to send to the requesting node.
         */
        byte[] getData();

    }
}
