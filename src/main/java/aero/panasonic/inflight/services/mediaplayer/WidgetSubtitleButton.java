/*
 * Clickable subtitle button holding a language-names asset, a title and an off label. Each setter
 * skips null, so a value stays until a non-null one replaces it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

class WidgetSubtitleButton extends WidgetClickable {
    private static final String TAG = WidgetSubtitleButton.class.getSimpleName();
    private AssetLanguageNames mAssetLanguageNames;
    private String mTitle;
    private String offLabel;

    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.SUBTITLE_BUTTON;
    }

    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }

    public WidgetSubtitleButton(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    protected AssetLanguageNames getLanguageNamesAsset() {
        return this.mAssetLanguageNames;
    }

    /**
     * A null argument keeps the previously set asset and logs nothing.
     */
    protected void setLanguageNamesAsset(AssetLanguageNames mAssetLanguageNames) {
        if (mAssetLanguageNames != null) {
            Log.v(TAG, "Language asset: " + (mAssetLanguageNames != null ? mAssetLanguageNames.toString() : "language name is null"));
            this.mAssetLanguageNames = mAssetLanguageNames;
        }

    }

    protected String getTitle() {
        return this.mTitle;
    }

    /**
     * Empty strings are stored; only null is skipped.
     */
    protected void setTitle(String title) {
        if (title != null) {
            Log.v(TAG, "Language asset Title : " + (title != null ? title: ""));
            this.mTitle = title;
        }
    }

    public String getOffLabel() {
        return offLabel;
    }

    /**
     * Like the other setters here, null leaves the current label unchanged.
     */
    public void setOffLabel(String offLabel) {
        if (offLabel != null) {
            Log.v(TAG, "Language asset offLabel : " + offLabel);
            this.offLabel = offLabel;
        }
    }
}
