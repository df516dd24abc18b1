/*
 * Clickable soundtrack button that holds a language-names asset and a title for the player's
 * soundtrack selection control. It reports its widget type and clickable base type.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

class WidgetSoundtrackButton extends WidgetClickable {
    private static final String TAG = WidgetSoundtrackButton.class.getSimpleName();
    private AssetLanguageNames mAssetLanguageNames;
    private String mTitle;

    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.SOUNDTRACK_BUTTON;
    }

    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }

    public WidgetSoundtrackButton(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    protected AssetLanguageNames getLanguageNamesAsset() {
        return this.mAssetLanguageNames;
    }

    protected void setLanguageNamesAsset(AssetLanguageNames mAssetLanguageNames) {
        this.mAssetLanguageNames = mAssetLanguageNames;
    }

    protected String getTitle() {
        return this.mTitle;
    }

    /**
     * A null title is ignored, so the last non-null title stays. An empty string is stored as
     * given.
     */
    protected void setTitle(String title) {
        if (title != null) {
            Log.v(TAG, "Language asset Title : " + (title != null ? title: ""));
            this.mTitle = title;
        }
    }
}
