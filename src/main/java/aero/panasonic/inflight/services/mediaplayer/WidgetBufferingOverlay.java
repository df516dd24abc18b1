/*
 * A widget of type BUFFERING_OVERLAY that adds fade steps and an index to the base properties.
 * Both are kept as the raw strings given to the setters, with no parsing, so they are null until
 * set and unchecked in form.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

class WidgetBufferingOverlay extends Widget{
    private String fadeSteps;
    private String index;

    public WidgetBufferingOverlay(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    public String getFadeSteps() {
        return fadeSteps;
    }

    public void setFadeSteps(String fadeSteps) {
        this.fadeSteps = fadeSteps;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Prints only the id, unlike the base toString, which also lists children.
        return "WidgetBufferingOverlay: " + this.getId();
    }

    @Override
    public WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.BUFFERING_OVERLAY;
    }

    @Override
    public WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET;
    }
}
