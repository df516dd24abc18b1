/*
 * Clickable combined audio-and-subtitle button. It holds a language-names asset, a title with a
 * default, a close-on-select flag parsed from text, and the header and off-label strings for the
 * two sections. Setters store values that the view code reads later through the getters.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

class WidgetSoundtrackSubtitleButton extends WidgetClickable {
    private static final String TAG = WidgetSoundtrackSubtitleButton.class.getSimpleName();
    private AssetLanguageNames mAssetLanguageNames;
    private String mTitle;
    private boolean mCloseOnSelect;
    private String audioHeaderTitle;
    private String subtitleHeaderTitle;
    private String offLabel;

    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.SOUNDTRACK_SUBTITLE_BUTTON;
    }

    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }

    public WidgetSoundtrackSubtitleButton(Context context, ImageLoader imageLoader) {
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
     * Null or empty input becomes the fixed default "Audio & Subtitles", so getTitle never returns
     * null after this call.
     */
    protected void setTitle(String title) {

        this.mTitle = (title == null || title.isEmpty() ? "Audio & Subtitles" : title);
        Log.v(TAG, "Language asset Title : " + this.mTitle);
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case. Null, "yes" or "1" all give
     * false.
     */
    protected void setCloseOnSelect(String closeOnSelect) {
        try {
            this.mCloseOnSelect = Boolean.parseBoolean(closeOnSelect);
        } catch (Exception e) {
            this.mCloseOnSelect = false;
        }
    }

    protected boolean isCloseOnSelect() {
        return this.mCloseOnSelect;
    }

    /**
     * Stored as given, null included. WidgetSubtitleButton's off-label setter ignores null
     * instead.
     */
    public void setAudioHeaderTitle(String audioHeaderTitle) {
        this.audioHeaderTitle = audioHeaderTitle;
    }

    public String getAudioHeaderTitle() {
        return audioHeaderTitle;
    }

    public void setSubtitleHeaderTitle(String subtitleHeaderTitle) {
        this.subtitleHeaderTitle = subtitleHeaderTitle;
    }

    public String getSubtitleHeaderTitle() {
        return subtitleHeaderTitle;
    }

    public void setOffLabel(String offLabel) {
        this.offLabel = offLabel;
    }

    public String getOffLabel() {
        return offLabel;
    }

}
