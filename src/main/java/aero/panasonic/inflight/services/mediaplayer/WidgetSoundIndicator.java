/*
 * Picks which of an ordered list of level images stands for a volume percentage, and wires the
 * sound indicator view to those images. It loads them by URL through an image listener, or hands
 * base64 images straight to the view. The level list must be set before the view properties are
 * applied.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

class WidgetSoundIndicator extends WidgetClickable {
    private static String TAG = WidgetSoundIndicator.class.getSimpleName();
    /**
     * Ordered from quietest to loudest; index 0 is the first slot in the percentage mapping.
     */
    private ArrayList<BaseAsset> levels;


    public WidgetSoundIndicator(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
        mContext = context;
        mImageLoader = imageLoader;
    }

    public void setLevels(ArrayList<BaseAsset> levels) {
        this.levels = levels;
    }

    public ArrayList<BaseAsset> getLevels() {
        return this.levels;
    }

    /**
     * Splits 0–100 into size equal steps and returns the first level whose lower edge is at or
     * above the volume. With 4 levels the step is 25: 0 gives index 0, 10 gives index 1, 60 gives
     * index 3, and 90 passes every edge and falls back to the last level. Returns null when the
     * list is null or empty.
     */
    public BaseAsset getAssetForVolumePercentage(int volume) {

        Log.v(TAG, "Getting asset for the volume level: " + volume);
        if (this.levels != null && this.levels.size() > 0) {
            float levelDif = 100.0F / this.levels.size();
            for (int i = 0; i < this.levels.size(); i++) {
                Log.v(TAG, "Getting asset for the volume level: " + levelDif + ", i: " + i);

                if ((float) volume <= ((float) i * levelDif)) {
                    return this.levels.get(i);
                }
            }
            return this.levels.get(this.levels.size() - 1);

        }
        return null;
    }

    protected View setViewProperties(View view) {

        super.setViewProperties(view);

        // Needs more than one level, and the first level's class picks the loading path. The view
        // must be a SoundIndicatorView or the cast fails. With one level or another asset class,
        // only the superclass properties apply.
        if (this.levels != null && this.levels.size() > 1 && (this.levels.get(0) instanceof AssetBitmapFile)) {
            InFlightImageListener listener = new InFlightImageListener(mContext);
            listener.init(view, this);

            SoundIndicatorView sndIndicatorView = ((SoundIndicatorView) view);
            sndIndicatorView.setSoundIndicatorWidget(this, mImageLoader, listener, mBaseUrl);

            // The view already holds the listener, so the fetched image result is routed back
            // through it to this widget and view.
            getImageResources(getImageUrlScheme(((AssetBitmapFile) sndIndicatorView.getAssetBitMapFile()).getUrl()), listener);
        } else if (this.levels != null && this.levels.size() > 1 && (this.levels.get(0) instanceof AssetBitmapBase64File)) {
            SoundIndicatorView sndIndicatorView = ((SoundIndicatorView) view);
            sndIndicatorView.setSoundIndicatorWidget(this);
            sndIndicatorView.setSoundIndicatorAsset();
        }

        return view;
    }

    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.SOUND_INDICATOR;
    }

    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }


}
