/*
 * Holds a skin image carried inline as base64 text, with the rectangle (left, top, width, height)
 * to cut from it and a name taken from BaseAsset. Fields are only stored and read back; nothing
 * here decodes the data or checks the clip.
 */
package aero.panasonic.inflight.services.mediaplayer;

/**
 * A skin image given inline as base64 data; a clip (left, top, width, height) cuts a part of it.
 */
class AssetBitmapBase64File extends BaseAsset {

    /**
     * Kept as text exactly as set; no check is made that it is valid base64.
     */
    private String base64Data;
    /**
     * All four clip values start at 0 until set, and none is checked against the others or against
     * the image size.
     */
    private int clipLeft;
    private int clipTop;
    private int clipWidth;
    private int clipHeight;

    public String getBase64Data() {
        return base64Data;
    }

    public void setBase64Data(String base64Data) {
        this.base64Data = base64Data;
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
