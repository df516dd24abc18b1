package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.R;
import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVMeta;
import aero.cloudstore.ife.app.playerlib.common.HttpClient;
import aero.cloudstore.ife.app.playerlib.common.LibUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class DefaultAVItemDescriptor implements AVItemDescriptor {
    /**
     * Activity opened when the notification is tapped; when it is null, getNotification passes no
     * content intent.
     */
    protected final Class<? extends Activity> contentActivity;

    /**
     * Static, so a thumbnail downloaded for one descriptor is served to every other descriptor in
     * the process.
     */
    private static final ThumbnailCache iconCache = new ThumbnailCache();

    public DefaultAVItemDescriptor(Class<? extends Activity> contentActivity) {
        this.contentActivity = contentActivity;
    }

    @Override
    public NotificationParams getNotification(Context context, AVItem avItem) {
        PendingIntent pendingIntent = null;

        if (contentActivity != null) {
            Intent resultIntent = new Intent(context.getApplicationContext(), contentActivity);
            // CLEAR_TOP with SINGLE_TOP brings an existing instance of the activity forward and
            // clears activities above it, instead of stacking a new copy.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The fixed request code gives every notification from this class the same
            // PendingIntent; FLAG_UPDATE_CURRENT updates it in place.
            pendingIntent = PendingIntent.getActivity(
                    context, 1314, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return new NotificationParams(
                R.drawable.exo_controls_play,
                getTitle(context, avItem),
                getText(context, avItem),
                pendingIntent,
                getNotificationImage(context, avItem));
    }

    /**
     * Returns null when the metadata, its image or the image src is missing or empty, so callers
     * need only one emptiness check.
     */
    protected String getImageSrc(AVItem avItem) {
        String iconUrl = null;
        if (avItem.getMeta() != null) {
            if (avItem.getMeta().getImage() != null) {
                if (!LibUtils.isEmpty(avItem.getMeta().getImage().getSrc())) {
                    iconUrl = avItem.getMeta().getImage().getSrc();
                }
            }
        }
        return iconUrl;
    }

    @Override
    public PlayerItemParams getPlayerItem(Context context, AVItem avItem) {
        return new PlayerItemParams(getTitle(context, avItem), getText(context, avItem), getPlayerItemImage(context, avItem));
    }

    protected Promise<Bitmap, Exception, Void> getPlayerItemImage(Context context, AVItem avItem) {
        Promise<Bitmap, Exception, Void> promise;
        String imageSrc = getImageSrc(avItem);

        // An already-resolved promise with a null bitmap, so whoever consumes the image must
        // accept null.
        if (LibUtils.isEmpty(imageSrc)) {
            promise = new DeferredObject<Bitmap, Exception, Void>().resolve(null);
        } else {
            promise = HttpClient.getInstance(context).requestImage(imageSrc);
        }
        return promise;
    }

    protected String getTitle(Context context, AVItem avItem) {
        // The URI is only the starting value: if a title map exists but has neither "def" nor
        // "en", the result is null. For example, {"en":"Song"} gives "Song", {"fr":"Chanson"}
        // gives null, and no map gives the URI.
        String title = avItem.getUri();
        AVMeta meta = avItem.getMeta();
        if (meta != null) {
            if (meta.getTitle() != null) {
                title = meta.getTitle().get("def");

                if (title == null) {
                    title = meta.getTitle().get("en");
                }
            }

        }
        return title;
    }

    /**
     * Null when there is no metadata or no artist.
     */
    protected String getText(Context context, AVItem avItem) {
        String artist = null;
        AVMeta meta = avItem.getMeta();
        if (meta != null) {
            artist = meta.getArtist();
        }
        return artist;
    }

    /**
     * Same as getPlayerItemImage except that a download goes through the thumbnail cache and is
     * scaled.
     */
    protected Promise<Bitmap, Exception, Void> getNotificationImage(Context context, AVItem avItem) {
        Promise<Bitmap, Exception, Void> promise;
        String imageSrc = getImageSrc(avItem);

        if (LibUtils.isEmpty(imageSrc)) {
            promise = new DeferredObject<Bitmap, Exception, Void>().resolve(null);
        } else {
            promise = iconCache.get(context, imageSrc);
        }
        return promise;
    }

    private static class ThumbnailCache {
        /**
         * Target length in pixels of the thumbnail's longer side.
         */
        private final int maxSize;
        /**
         * The raw LruCache uses the default size of one per entry, so at most 5 thumbnails are
         * held and the least recently used one is evicted first.
         */
        private LruCache<String, Bitmap> cache;

        private ThumbnailCache() {
            maxSize = 512;
            cache = new LruCache(5);
        }

        public Promise<Bitmap, Exception, Void> get(Context context, final String uri) {
            // The key is the full image URL string, so the same image at two URLs is stored twice.
            Bitmap bitmap = cache.get(uri);
            if (bitmap != null) {
                return new DeferredObject<Bitmap, Exception, Void>().resolve(bitmap);
            } else {
                // On a miss, the image is downloaded, scaled and stored, and the thumbnail
                // resolves the promise; two misses for the same URL at once each download it.
                return HttpClient.getInstance(context).requestImage(uri).then(new DonePipe<Bitmap, Bitmap, Exception, Void>() {
                    @Override
                    public Promise<Bitmap, Exception, Void> pipeDone(Bitmap bitmap) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        // scale the longer side down to maxSize, keeping the aspect ratio
                        int scaledWidth;
                        int scaledHeight;
                        // Landscape 1024x768 gives 512x384 (512*768/1024); portrait 600x1200 gives
                        // 256x512; a square image takes the else branch and becomes 512x512.
                        // Integer division truncates, and smaller images are enlarged too, so
                        // 100x50 becomes 512x256.
                        if (width > height) {
                            scaledWidth = maxSize;
                            scaledHeight = scaledWidth * height / width;
                        } else {
                            scaledHeight = maxSize;
                            scaledWidth = scaledHeight * width / height;
                        }

                        // A filter value of false uses nearest-neighbour sampling rather than
                        // bilinear filtering.
                        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
                        // Only the scaled copy is kept in the cache; the downloaded bitmap is not.
                        cache.put(uri, thumbnail);
                        return new DeferredObject<Bitmap, Exception, Void>().resolve(thumbnail);
                    }
                });
            }
        }
    }
}
