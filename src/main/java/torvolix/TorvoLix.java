/*
 * A static handler list shared by the whole process is replaced by init and walked by both
 * dispatch methods, which return whether any handler claimed the event. Before init runs, or after
 * init with no handlers, both dispatch methods return false.
 */
package torvolix;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the app's data layer handlers. Each incoming change or message goes to the handlers
 * in registration order until one handles it.
 */
public final class TorvoLix {
    /**
     * The copy-on-write list lets a dispatch loop iterate a snapshot while init rewrites the list
     * on another thread; a dispatch that runs between clear and addAll sees no handlers.
     */
    private static final List<WearHandler> handlers = new CopyOnWriteArrayList<>();

    private TorvoLix() {
    }

    public static void init(WearHandler... wearHandlers) {
        // Each call drops every earlier handler instead of adding to them.
        handlers.clear();
        handlers.addAll(Arrays.asList(wearHandlers));
    }

    public static boolean dispatchDataEvent(Context context, GoogleApiClient client, SharedDataEvent event) {
        for (WearHandler handler : handlers) {
            if (handler.handleDataEvent(context, client, event)) {
                return true;
            }
        }
        return false;
    }

    public static boolean dispatchMessageEvent(Context context, GoogleApiClient client, MessageEvent event) {
        for (WearHandler handler : handlers) {
            if (handler.handleMessageEvent(context, client, event)) {
                return true;
            }
        }
        return false;
    }
}
