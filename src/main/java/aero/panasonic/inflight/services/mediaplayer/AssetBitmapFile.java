/*
 * Holds a skin image referenced by URL, with a clip rectangle (left, top, width, height) and a
 * name from BaseAsset; each field is set and read back unchanged, with no loading, parsing or
 * range checks here.
 */
package aero.panasonic.inflight.services.mediaplayer;

/**
 * A skin image loaded from a URL; a clip (left, top, width, height) cuts a part of it.
 */
class AssetBitmapFile extends BaseAsset {

    /**
     * Stored as given; nothing here checks that it is a well-formed URL or fetches it.
     */
    private String url;
    /**
     * The clip values start at 0 and are not checked against each other or against the image.
     */
    private int clipLeft;
    private int clipTop;
    private int clipWidth;
    private int clipHeight;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getClipLeft() {
        return clipLeft;
    }

    public void setClipLeft(int clipLeft) {
        this.clipLeft = clipLeft;
    }

    public int getClipTop() {
        return clipTop;
    }

    public void setClipTop(int clipTop) {
        this.clipTop = clipTop;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public void setClipWidth(int clipWidth) {
        this.clipWidth = clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public void setClipHeight(int clipHeight) {
        this.clipHeight = clipHeight;
    }
}
