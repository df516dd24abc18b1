package aero.panasonic.inflight.services.mediaplayer;

import android.graphics.Color;

/**
 * A plain color of a skin ("#RRGGBB" with an alpha of 0 to 1), with its corner radii and size.
 */
class AssetColor extends BaseAsset {

    private String color = "#000000";
    private float alpha = 1;
    private int topLeftBorder;
    private int topRightBorder;
    private int bottomRightBorder;
    private int bottomLeftBorder;
    private int width;
    private int height;

    /**
     * The color with its alpha applied, as an ARGB int.
     */
    public int getColor() {
        return getColor(alpha);
    }

    /**
     * The color with the given alpha (0 to 1) instead of its own.
     */
    public int getColor(float alpha) {
        int rgb = Color.parseColor(color);
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getTopLeftBorder() {
        return topLeftBorder;
    }

    public void setTopLeftBorder(int topLeftBorder) {
        this.topLeftBorder = topLeftBorder;
    }

    public void setTopRightBorder(int topRightBorder) {
        this.topRightBorder = topRightBorder;
    }

    public void setBottomRightBorder(int bottomRightBorder) {
        this.bottomRightBorder = bottomRightBorder;
    }

    public void setBottomLeftBorder(int bottomLeftBorder) {
        this.bottomLeftBorder = bottomLeftBorder;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
