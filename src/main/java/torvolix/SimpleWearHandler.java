package torvolix;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;

/**
 * A {@link WearHandler} that handles nothing until a subclass overrides what it cares about.
 */
public abstract class SimpleWearHandler implements WearHandler {
    @Override
    public boolean handleDataEvent(Context context, GoogleApiClient client, SharedDataEvent event) {
        return false;
    }

    @Override
    public boolean handleMessageEvent(Context context, GoogleApiClient client, MessageEvent event) {
        return false;
    }
}
