package com.aa.android.model.appconfig;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.resources.Resource;
import com.aa.android.model.resources.ResourceSetName;
import com.aa.android.model.resources.ResourceSetsImageCache;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.util.SizingImageFinder;
import com.aa.android.util.cache.ResourceSetCacheManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resource set config parsed from JSON, plus the on-disk image cache it fills. Only the JSON
 * fields are parceled. The cache, scroll bar size and context are transient and are rebuilt from
 * the application context whenever an instance is constructed, including from a Parcel.
 */
@SuppressWarnings({ "ConstantConditions" })
public final class ResourceSets implements Parcelable, SizingImageFinder {
    private static final String TAG = ResourceSets.class.getSimpleName();
    @NonNull
    private final ResourceSetName mResourceSetName;
    @NonNull
    private final String mUrl;
    @Nullable
    private final String mSpriteUrl;
    @NonNull
    private final String mSizingImageKey;
    private final double mImageScale;
    private final int mMinimumDisplayWidth;

    private final int mDefaultVMargin;

    private final int mDefaultHMargin;

    @NonNull
    private final Date mLastUpdateTime;
    @NonNull
    private final List<Resource> mResources;
    // Assigned in initWithContext, which every constructor calls, so it is set once construction
    // finishes.
    @NonNull
    private transient ResourceSetsImageCache mImageCache;
    private transient float mScrollBarSize;

    @Nullable
    private transient Context mContext;

    @Override
    @NonNull
    public String toString() {
        return "ResourceSets{" +
                "mResourceSetName=" + mResourceSetName +
                ", mUrl='" + mUrl + '\'' +
                ", mSpriteUrl='" + mSpriteUrl + '\'' +
                ", mSizingImageKey='" + mSizingImageKey + '\'' +
                ", mImageScale=" + mImageScale +
                ", mDefaultHMargin=" + mDefaultHMargin +
                ", mDefaultVMargin=" + mDefaultVMargin +
                ", mMinimumDisplayWidth=" + mMinimumDisplayWidth +
                ", mLastUpdateTime=" + mLastUpdateTime +
                ", mResources=" + mResources +
                ", mImageCache=" + mImageCache +
                ", mScrollBarSize=" + mScrollBarSize +
                '}';
    }

    public static final Parcelable.Creator<ResourceSets> CREATOR = new Parcelable.Creator<ResourceSets>() {
        @Override
        public ResourceSets createFromParcel(Parcel source) {
            return new ResourceSets(source);
        }

        @Override
        public ResourceSets[] newArray(int size) {
            return new ResourceSets[size];
        }
    };

    // Expects an outer "resourceSets" object that holds its own "resourceSets" and "resources"
    // objects. The name of the first set selects both the set's fields and its resource array. An
    // error payload throws before any field is read, and absent numeric fields become 0.
    public static ResourceSets parse(@NonNull String json) throws JSONException, AAError.ErrorMessageException {
        Context context = AALibUtils.get().getContext();
        JSONObject root = new JSONObject(json).getJSONObject("resourceSets");

        // Check for errors
        AAError.ErrorMessageException.throwErrorIfPresent(context, root);

        JSONObject resourceSetsJSON = root.optJSONObject("resourceSets");
        JSONObject resourcesJSON = root.optJSONObject("resources");

        Iterator<String> itr_keys_resourceSetsJSON = resourceSetsJSON.keys();
        String resourceSet_serverName;
        // Only the first key returned is used; any further sets are ignored.
        if(itr_keys_resourceSetsJSON.hasNext()) {
            resourceSet_serverName = itr_keys_resourceSetsJSON.next();
        } else {
            // A set object with no keys can't name a resource set, so it is reported as malformed
            // JSON.
            throw new JSONException("no keys for resourceSetsJSON: " + resourceSetsJSON);
        }

        List<Resource> resources = Resource.parseResources(resourcesJSON.optJSONArray(resourceSet_serverName));

        JSONObject jsonObject = (JSONObject) resourceSetsJSON.get(resourceSet_serverName);
        String url = jsonObject.optString("url");
        String spriteUrl = jsonObject.optString("spriteUrl");
        String sizingImageKey = jsonObject.optString("sizingImageKey");
        // The explicit default of 0 replaces optDouble's NaN when "imageScale" is absent.
        double imageScale = jsonObject.optDouble("imageScale", 0);
        int minimumDisplayWidth = jsonObject.optInt("minimumDisplayWidth");

        // Minimum height. Unused. Mentioned for completeness.
        int minimumDisplayHeight = jsonObject.optInt("minimumDisplayHeight");
        int defaultVMargin = jsonObject.optInt("defaultVMargin");
        int defaultHMargin = jsonObject.optInt("defaultHMargin");
        String lastUpdateTimeStr = jsonObject.optString("lastUpdateTime");

        DateTime lastUpdateDateTime = AADateTimeUtils.parseDateFromAA(lastUpdateTimeStr);
        // An unparseable time string yields null here; the constructor then uses the epoch.
        Date lastUpdateTime = (lastUpdateDateTime == null ? null : lastUpdateDateTime.toDate());

        return new ResourceSets(context,
                ResourceSetName.fromServerName(resourceSet_serverName),
                url,
                spriteUrl,
                sizingImageKey,
                imageScale,
                minimumDisplayWidth,
                minimumDisplayHeight,
                defaultHMargin,
                defaultVMargin,
                lastUpdateTime,
                resources);
    }

    /**
     * Creates an empty / default resource sets object using the application context.
     */
    private ResourceSets() {
        // Placeholder values: PHONE2X, empty strings, zero sizes, no resources, and the current
        // time as the update time.
        this(AALibUtils.get().getContext(),
                ResourceSetName.PHONE2X,
                "",
                "",
                "",
                0,
                0,
                0,
                0,
                0,
                new Date(),
                new ArrayList<Resource>());
    }

    /**
     * Resource sets built from values already parsed elsewhere, on the application context.
     */
    public ResourceSets(ResourceSetName resourceSetName,
                        String url,
                        String spriteUrl,
                        String sizingImageKey,
                        double imageScale,
                        int minimumDisplayWidth,
                        int minimumDisplayHeight,
                        int defaultHMargin,
                        int defaultVMargin,
                        Date lastUpdateTime,
                        List<Resource> resources) {
        this(AALibUtils.get().getContext(), resourceSetName, url, spriteUrl, sizingImageKey, imageScale,
                minimumDisplayWidth, minimumDisplayHeight, defaultHMargin, defaultVMargin, lastUpdateTime, resources);
    }

    private ResourceSets(@NonNull Context context,
                         @NonNull ResourceSetName resourceSetName,
                         @NonNull String url,
                         @Nullable String spriteUrl,
                         @NonNull String sizingImageKey,
                         double imageScale,
                         int minimumDisplayWidth,
                         int minimumDisplayHeight,
                         int defaultHMargin,
                         int defaultVMargin,
                         @NonNull Date lastUpdateTime,
                         @NonNull List<Resource> resources) {
        mResourceSetName = resourceSetName;
        mUrl = url;
        mSpriteUrl = spriteUrl;
        mSizingImageKey = sizingImageKey;
        mImageScale = imageScale;
        mMinimumDisplayWidth = minimumDisplayWidth;
        mDefaultHMargin = defaultHMargin;
        mDefaultVMargin = defaultVMargin;
        // A missing time counts as the epoch, so it is never newer than the cached time.
        mLastUpdateTime = lastUpdateTime != null ? lastUpdateTime : new Date(0);
        mResources = resources;

        // Only the application context is kept, so this object never holds on to an Activity.
        initWithContext(context.getApplicationContext());
    }

    private void initWithContext(@NonNull Context applicationContext) {
        mContext = applicationContext;
        mImageCache = ResourceSetCacheManager.openAircraftResourceSetImageCache(applicationContext);
        Resources.Theme theme = applicationContext.getTheme();
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, theme references are followed to the final dimension.
        // getDimension converts to pixels, e.g. 10dp at density 2.0 gives 20px. A theme without
        // the attribute gives 0.
        if (theme.resolveAttribute(android.R.attr.scrollbarSize, typedValue, true)) {
            mScrollBarSize = typedValue.getDimension(applicationContext.getResources().getDisplayMetrics());
        } else {
            mScrollBarSize = 0;
        }
    }

    @Nullable
    public Context getContext() {
        return mContext;
    }

    public void clearImagesFromMemory() {
        DebugLog.d(TAG, "Clearing fleet resource images from memory!!");
        mImageCache.clearMemCache();
    }

    /**
     * Downloads the image sprite and caches its images if the cache is outdated or incomplete.
     * <p>
     * Must not be called on the main UI thread.
     */
    public boolean checkDownloadImageSprite() {
        // Make sure this is being called on the correct thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new AssertionError("can't be called on the main thread");
        }

        // The checks run in order and stop at the first hit: a newer server time, then a different
        // cached set name, then any resource name missing from the cache.
        boolean downloadAircraftResources = false;

        // after() is strict, so equal times count as up to date.
        Date lastServicepopupte = mLastUpdateTime;
        Date lastLocalUpdatedTime = mImageCache.getLastUpdatedTime();

        DebugLog.d(TAG, " lastserverUpdateTime: %s\n" +
                " lastLocalUpdateTime:   %s", lastServicepopupte, lastLocalUpdatedTime);

        // Before we download the image (which could be a lot of data) make sure we haven't already
        if (lastServicepopupte.after(lastLocalUpdatedTime)) {
            downloadAircraftResources = true;
            DebugLog.d(TAG, "The servertime: %s IS after the local time: %s",
                    lastServicepopupte, lastLocalUpdatedTime);
        } else {
            DebugLog.d(TAG, "The servertime: %s is NOT after the local time: %s",
                    lastServicepopupte, lastLocalUpdatedTime);

            // Check if the resource set name is the same. If it's not then we need to redownload
            if (mImageCache.getResourceSetName() != mResourceSetName) {
                downloadAircraftResources = true;
                DebugLog.d(TAG, "ResourceSetName we have: %s is DIFFERENT from what we need: %s",
                        mImageCache.getResourceSetName().name(), mResourceSetName.name());
            } else {
                DebugLog.d(TAG, "ResourceSetName we have: %s is the SAME as what we need: %s",
                        mImageCache.getResourceSetName().name(), mResourceSetName.name());
                downloadAircraftResources = false;

                // maybe an image is missing from the cache? Because the resource set names are the same, let's go through all the image names and make sure they're in the cache
                for (Resource image : mResources) {
                    if (!mImageCache.containsKey(image.getName())) {
                        downloadAircraftResources = true;

                        DebugLog.i(TAG, "image cache file is missing for key: %s", image.getName());
                        // One missing piece is enough, because the whole sprite is fetched and
                        // recut.
                        break;
                    }
                }

                if (!downloadAircraftResources) DebugLog.d(TAG, "We already have the updated image sprite in the cache *8P)");
            }
        }

        // If nothing needs to be downloaded, we're done
        if (!downloadAircraftResources) {
            // True means the cache is usable, either already or after this download. False only
            // when the download failed or returned no bitmap.
            return true;
        }
        DebugLog.d(TAG, "We need to download the image sprite");

        // The old images might be stale. Clear them
        mImageCache.clearCaches();

        // Download from a server and synchronously wait until it's complete
        CallableResult<Bitmap> callableResult = ImageApi.create(mResourceSetName.serverName()).executeSync();

        // The caches were already cleared. On failure the cache stays empty and the saved time and
        // name stay unchanged, so the next call sees missing keys and tries again.
        if (callableResult.isSuccess() && (callableResult.getData() != null)) {
            // Images are downloaded and can be used
            cutUpAndSaveImageSprite(callableResult.getData());

            // Save the lastUpdatedTime
            mImageCache.setLastUpdatedTime(mLastUpdateTime);

            // Save the Resource set Name
            mImageCache.setResourceSetName(mResourceSetName);
        } else {
            // Images are not downloaded and cannot be used
            return false;
        }
        return true;
    }

    /**
     * Cuts up a downloaded image sprite and saves the pieces in the on disk cache
     *
     * @param data - sprite bitmap containing all resource images
     */
    public void cutUpAndSaveImageSprite(@NonNull Bitmap data) {
        // Each resource's rect is cropped out of the sprite; createBitmap throws
        // IllegalArgumentException if the rect extends past the sprite. A failed put skips only
        // that piece, and the next check then finds its key missing.
        int spriteWidth = data.getWidth();
        int spriteHeight = data.getHeight();
        DebugLog.v(TAG, "Sprite Bitmap width: " + spriteWidth + " height: " + spriteHeight);
        for (Resource aircraftResource : mResources) {
            int width = aircraftResource.getWidth();
            int height = aircraftResource.getHeight();

            DebugLog.v(TAG, "Splitting aircraft resource image with name: "+aircraftResource.getName() + " x: "+aircraftResource.getX() + " y: "+aircraftResource.getY()+" height: "+height + " width: " + width);

            Rect rect = aircraftResource.getRect();

            // Create a cropped down bitmap of only the image
            Bitmap newBitmap = Bitmap.createBitmap(data, rect.left, rect.top, rect.width(), rect.height());

            // Save the cropped bitmap to the cache
            try {
                mImageCache.put(aircraftResource.getName(), newBitmap);
            } catch (IOException e) {
                DebugLog.e(TAG, "Error setting image in cache for key: " + aircraftResource.getName(), e);
            }
        }
    }

    @NonNull
    public ResourceSetName getResourceSetName() {
        return mResourceSetName;
    }

    @NonNull
    public String getUrl() {
        return mUrl;
    }

    @Nullable
    public String getSpriteUrl() {
        return mSpriteUrl;
    }

    public double getImageScale() {
        return mImageScale;
    }

    @NonNull
    public String getSizingImageKey() {
        return mSizingImageKey;
    }

    public int getDefaultVMargin() {
        return mDefaultVMargin;
    }

    public int getDefaultHMargin() {
        return mDefaultHMargin;
    }

    public int getMinimumDisplayWidth() {
        return mMinimumDisplayWidth;
    }

    @NonNull
    public Date getLastUpdateTime() {
        return mLastUpdateTime;
    }

    @NonNull
    public List<Resource> getResources() {
        return mResources;
    }

    @NonNull
    public ResourceSetsImageCache getImageCache() {
        return mImageCache;
    }

    public float getScrollBarSize() {
        return mScrollBarSize;
    }

    /**
     * Looks up a cached image, first with the image set prefix and then by the bare key.
     *
     * @param imageSet image set. added to the beginning of the key
     * @param key key of the image
     * @return cached image, or null if none is found
     */
    @Override
    @Nullable
    public Bitmap getImageForKey(@Nullable String imageSet, @Nullable String key) {
        if (mImageCache != null) {
            String nonNullImageset = imageSet;

            // A null or empty set means no prefix, so the lookup uses the key alone.
            if (Objects.isNullOrEmpty(imageSet)) nonNullImageset = "";

            Bitmap bitmap = mImageCache.get(nonNullImageset + key);

            // Falls back to the bare key for images stored without the set prefix.
            if (bitmap == null) {
                // fail safe
                bitmap = mImageCache.get(key);
            }
            return bitmap;
        } else {
            DebugLog.e(TAG, "image cache is null. no bitmap found for key: %s", key);
            return null;
        }
    }

    /**
     * Returns the color of the resource named by image set and key, or 0 if none matches.
     */
    @ColorInt
    public int getImageColorForKey(@Nullable String imageSet, @Nullable String key) {
        String nonNullImageset = imageSet;

        if (Objects.isNullOrEmpty(imageSet)) nonNullImageset = "";

        String fullKey = nonNullImageset + key;

        // let's be trivial and just loop through to find image by name
        for (Resource resource : mResources) {
            // Linear scan that returns the first name match. Unlike getImageForKey, there is no
            // retry with the bare key.
            if (fullKey.equals(resource.getName())) {
                return resource.getColor();
            }
        }
        // 0 is fully transparent black, which can't be told apart from a resource whose color
        // really is 0.
        return 0;
    }

    /**
     * Returns the image used for sizing.
     *
     * @param imageSet imageset to append to front of sizing key
     * @return the sizing image, or null if none is found
     */
    @Override
    @Nullable
    public Bitmap getSizingImage(@Nullable String imageSet) {
        // Uses the same prefix-then-bare-key lookup as getImageForKey.
        Bitmap result = getImageForKey(imageSet, mSizingImageKey);

        if (result == null) {
            DebugLog.e(TAG, "sizing image is null");
        }

        return result;
    }

    // The read order must match writeToParcel field for field. The context comes from the
    // application, not from the Parcel.
    public ResourceSets(Parcel in) {
        mResourceSetName = ResourceSetName.fromServerName(in.readString());
        mUrl = in.readString();
        mSpriteUrl = in.readString();
        mSizingImageKey = in.readString();
        mImageScale = in.readDouble();
        mDefaultHMargin = in.readInt();
        mDefaultVMargin = in.readInt();
        mMinimumDisplayWidth = in.readInt();
        // The time travels as epoch milliseconds.
        mLastUpdateTime = new Date(in.readLong());
        mResources = new ArrayList<>();
        in.readTypedList(mResources, Resource.CREATOR);
        initWithContext(AALibUtils.get().getContext());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The set name is written via toString and read back through fromServerName.
        dest.writeString(mResourceSetName.toString());
        dest.writeString(mUrl);
        dest.writeString(mSpriteUrl);
        dest.writeString(mSizingImageKey);
        dest.writeDouble(mImageScale);
        dest.writeInt(mDefaultHMargin);
        dest.writeInt(mDefaultVMargin);
        dest.writeInt(mMinimumDisplayWidth);
        dest.writeLong(mLastUpdateTime.getTime());
        dest.writeTypedList(mResources);
    }

    // Key under which an instance is stored as an Intent extra.
    @NonNull
    public static final String getExtraKey() {
        return "com.aa.android.resource_sets";
    }
}
