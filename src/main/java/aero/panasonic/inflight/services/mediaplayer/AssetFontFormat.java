/*
 * Holds a skin text format whose color is kept as a string and parsed only when it is read.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.graphics.Color;

/**
 * A text format of a skin: font name, size and color ("#RRGGBB").
 */
class AssetFontFormat extends BaseAsset {

    private String font;
    private int fontSize;
    private String color = "#000000";

    public void setFont(String font) {
        this.font = font;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Parsed on every call, so a malformed string set earlier throws IllegalArgumentException here
     * rather than in setColor.
     */
    public int getColor() {
        return Color.parseColor(color);
    }

    public void setColor(String color) {
        this.color = color;
    }
}
