package torvolix;

import android.net.Uri;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataItem;

/**
 * A change of a data layer item, kept after the platform's event buffer is released: whether it
 * changed or was deleted, its uri and its stored object.
 */
public class SharedDataEvent {
    private final int type;
    private final Uri uri;
    private final byte[] data;

    public SharedDataEvent(DataEvent event) {
        DataItem item = event.getDataItem();
        this.type = event.getType();
        this.uri = item.getUri();
        this.data = item.getData();
    }

    /**
     * {@link DataEvent#TYPE_CHANGED} or {@link DataEvent#TYPE_DELETED}.
     */
    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return uri.getPath();
    }

    public <T extends SharedData> T getSharedData() {
        return getSharedData(SharedDataEvent.class.getClassLoader());
    }

    /**
     * The stored object; null for a deleted item.
     */
    public <T extends SharedData> T getSharedData(ClassLoader classLoader) {
        return SharedData.fromBytes(data, classLoader);
    }
}
