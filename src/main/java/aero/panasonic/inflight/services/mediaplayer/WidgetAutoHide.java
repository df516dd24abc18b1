/*
 * A widget of type AUTOHIDE that carries its own delay string. getAutohideDelay and
 * setAutohideDelay store it in fadeSteps, a field separate from the fadeout value that the base
 * class's getWidgetAutohideDelay returns, so each pair reads only what it set.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

class WidgetAutoHide extends Widget {

    private String fadeSteps;

    public WidgetAutoHide(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    public String getAutohideDelay() {
        return fadeSteps;
    }

    public void setAutohideDelay(String autohideDelay) {
        this.fadeSteps = autohideDelay;
    }

    @Override
    public String toString() {
        return "WidgetAutoHide: " + this.getId();
    }

    @Override
    public WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.AUTOHIDE;
    }

    @Override
    public WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET;
    }
}
