package torvolix.services;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import torvolix.SharedData;

/**
 * Stores and removes shared data in the wear data layer, from which it syncs to the connected
 * devices. Calls return at once; the data layer completes them in the background.
 */
public final class WearDataService {
    private WearDataService() {
    }

    public static void put(Context context, SharedData data) {
        PutDataRequest request = PutDataRequest.create(data.getPath()).setData(data.toBytes()).setUrgent();
        Wearable.getDataClient(context).putDataItem(request);
    }

    public static void delete(Context context, Uri uri) {
        Wearable.getDataClient(context).deleteDataItems(uri);
    }
}
