/*
 * An ImageButton that toggles mute on the music stream when clicked and shows the sound indicator
 * image matching the current volume. The observer comes only from the two-argument constructor,
 * and the widget and image loading settings come from either setSoundIndicatorWidget overload;
 * both must be in place before clicks, setSoundIndicatorAsset or getAssetBitMapFile do anything.
 * Each path reads the volume from the observer and passes it to updateAsset, which picks the
 * widget's asset for that volume percentage and starts loading its image.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

class SoundIndicatorView extends ImageButton {

    private WidgetSoundIndicator mSoundWidget;
    private static String TAG = "SoundIndicatorView";
    private VolumeContentObserver mVolumeContentObserver;
    /**
     * Volume saved at the last mute click and restored by the next unmute; it starts at 0, so
     * unmuting before any mute sets the volume to 0.
     */
    private int mVolume = 0;
    private ImageLoader mImageLoader;
    private ImageLoader.ImageListener mImageListener;
    private String mBaseUrl;

    public SoundIndicatorView(Context context, VolumeContentObserver volContentObserver) {
        super(context);
        mVolumeContentObserver = volContentObserver;
    }

    public SoundIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundIndicatorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the image loader, listener and base URL used for URL assets, then installs the mute
     * toggle; the overload below installs the same toggle but leaves these fields as they were,
     * and updateAsset skips URL assets while the loader is null.
     */
    public void setSoundIndicatorWidget(WidgetSoundIndicator widget, ImageLoader mImageLoader, ImageLoader.ImageListener imageListener, String mBaseUrl) {
        mSoundWidget = widget;
        this.mImageLoader = mImageLoader;
        this.mImageListener = imageListener;
        this.mBaseUrl = mBaseUrl;

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, " ClickListener called inside SoundIndicatorView.");
                if (null == mVolumeContentObserver) {
                    Log.w(TAG, "VolumeContentObserver is not initialized. " );
                    return;
                }
                // A positive volume means sound is on: remember it, set the stream to 0 and show
                // the muted asset; otherwise restore the saved level and show its asset.
                if (mVolumeContentObserver.getVolume() > 0) {
                    Log.d(TAG, "Toggling mute volume : ");
                    mVolume = mVolumeContentObserver.getVolume();
                    mVolumeContentObserver.setVolume(0);
                    updateAsset(0.0);
                } else {
                    Log.v(TAG, "Toggling volume : " + mVolume);
                    mVolumeContentObserver.setVolume(mVolume);
                    updateAsset(mVolume);
                }
            }
        });
    }

    void setSoundIndicatorWidget(WidgetSoundIndicator widget) {
        mSoundWidget = widget;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, " ClickListener called inside SoundIndicatorView.");
                if (null == mVolumeContentObserver) {
                    Log.w(TAG, "VolumeContentObserver is not initialized. " );
                    return;
                }
                if (mVolumeContentObserver.getVolume() > 0) {
                    Log.d(TAG, "Toggling mute volume : ");
                    mVolume = mVolumeContentObserver.getVolume();
                    mVolumeContentObserver.setVolume(0);
                    updateAsset(0.0);
                } else {
                    Log.v(TAG, "Toggling volume : " + mVolume);
                    mVolumeContentObserver.setVolume(mVolume);
                    updateAsset(mVolume);
                }
            }
        });
    }

    protected void setSoundIndicatorAsset() {
        if (null != mVolumeContentObserver && null != mSoundWidget) {
            double volume = mVolumeContentObserver.getVolume();
            Log.d(TAG, "Inside setSoundIndicatorAsset(): "+volume);
            updateAsset(volume);
        } else {
            Log.w(TAG, "VolumeContentObserver is not initialized. " );
        }
    }

    public BaseAsset getAssetBitMapFile(){
        if (null == mVolumeContentObserver || null == mSoundWidget) {
            Log.w(TAG, "VolumeContentObserver is not initialized. " );
            return null;
        }
        double volume = mVolumeContentObserver.getVolume();
        Log.v(TAG, "Volume level in getAssetBitMapFile: " + volume);
        return updateAsset(volume);
    }

    /**
     * Paths without "http" in them are treated as relative and prefixed with mBaseUrl, which must
     * then be non-null.
     */
    private String getImageUrlScheme(String url) {
        if (!url.contains("http") && !url.contains("https")) {
            return mBaseUrl.concat(url);
        }
        return url;
    }

    private BaseAsset updateAsset(double volume) {
        // The volume becomes a whole percentage of the stream maximum, truncated: volume 7 of max
        // 15 gives 46.67, passed as 46.
        BaseAsset asset = mSoundWidget.getAssetForVolumePercentage((int)((volume / mVolumeContentObserver.getMaxVolume()) * 100));
        if (asset instanceof AssetBitmapFile) {
            Log.v(TAG, "updateAsset: AssetBitmapFile: "+volume);
            if(null != mImageLoader) {
                mImageLoader.get(getImageUrlScheme(((AssetBitmapFile) asset).getUrl()), mImageListener);
            }
        } else if (asset instanceof AssetBitmapBase64File) {
            Log.v(TAG, "updateAsset: AssetBitmapBase64File: "+volume);
            // Base64 assets need no loader: the widget is given the asset and then sets its
            // drawable on this view.
            mSoundWidget.getImageResources((AssetBitmapBase64File) asset, -1);
            mSoundWidget.setImageDrawable(this);
        }
        return asset;
    }
}
