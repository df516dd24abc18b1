package torvolix.services;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;
import java.util.List;

import torvolix.SharedDataEvent;
import torvolix.TorvoLix;

/**
 * Hands the data-layer changes and messages that reach the app to the handlers registered with
 * {@link TorvoLix}. The app declares it in its manifest for the data-layer events it wants.
 */
public class WearListenerService extends WearableListenerService {
    private GoogleApiClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        client = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        client.connect();
    }

    @Override
    public void onDestroy() {
        client.disconnect();
        super.onDestroy();
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // The events are copied first: the buffer is released when this method returns.
        List<SharedDataEvent> events = new ArrayList<>();
        for (DataEvent event : dataEvents) {
            events.add(new SharedDataEvent(event));
        }
        for (SharedDataEvent event : events) {
            TorvoLix.dispatchDataEvent(this, client, event);
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        TorvoLix.dispatchMessageEvent(this, client, messageEvent);
    }
}
