package torvolix;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.Closeable;
import java.io.IOException;

import torvolix.util.Callback;
import torvolix.util.ImageUtils;

/**
 * Reading shared data from the data layer, and helpers for values sent over it.
 */
public final class WearUtils {
    private WearUtils() {
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Reads the object stored at path, from any node; blocks, so not for the main thread. Null
     * when nothing is stored there. The client must be connected.
     */
    public static <T extends SharedData> T getData(GoogleApiClient client, String path) {
        DataItemBuffer items = Wearable.DataApi.getDataItems(client, dataUri(path)).await();
        try {
            return firstData(items);
        } finally {
            items.release();
        }
    }

    /**
     * Like {@link #getData(GoogleApiClient, String)}, with the result handed to callback.
     */
    public static <T extends SharedData> void getDataAsync(GoogleApiClient client, String path, final Callback<T> callback) {
        Wearable.DataApi.getDataItems(client, dataUri(path)).setResultCallback(new ResultCallback<DataItemBuffer>() {
            @Override
            public void onResult(DataItemBuffer items) {
                T data;
                try {
                    data = firstData(items);
                } finally {
                    items.release();
                }
                callback.onResult(data);
            }
        });
    }

    /**
     * The bitmap as base64 PNG text; null for null.
     */
    public static String BitMapToString(Bitmap bitmap) {
        byte[] bytes = ImageUtils.toBytes(bitmap, Bitmap.CompressFormat.PNG, 100);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Reverse of {@link #BitMapToString(Bitmap)}; null for null or invalid text.
     */
    public static Bitmap StringToBitMap(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return ImageUtils.toBitmap(Base64.decode(encoded, Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Closes the stream; a failure to close is ignored. Null is allowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do: the stream is no longer used
        }
    }

    static Uri dataUri(String path) {
        return new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME).path(path).build();
    }

    private static <T extends SharedData> T firstData(DataItemBuffer items) {
        if (!items.getStatus().isSuccess() || items.getCount() == 0) {
            return null;
        }
        return SharedData.fromBytes(items.get(0).getData(), WearUtils.class.getClassLoader());
    }
}
