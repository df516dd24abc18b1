package torvolix;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;

/**
 * Receives data layer changes and messages; returns true for what it handled.
 */
public interface WearHandler {
    boolean handleDataEvent(Context context, GoogleApiClient client, SharedDataEvent event);

    boolean handleMessageEvent(Context context, GoogleApiClient client, MessageEvent event);
}
