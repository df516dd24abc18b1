/*
 * Holds one image's URL, optional pixel size and type, built either directly or from a JSON
 * object. Width and height are boxed so an absent or unparseable value stays null instead of 0.
 */
package aero.panasonic.inflight.services.image.v2;

import org.json.JSONObject;

/**
 * An image of a media: its URL, its size in pixels when known, and its type (1 synopsis, 2
 * poster).
 */
public class ImageInfo {

    private final String url;
    private final Integer width;
    private final Integer height;
    private int type;

    public ImageInfo(String url, Integer width, Integer height, int type) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    /**
     * From {"url": "...", "width": 300, "height": 450}; an absent size stays null.
     */
    public ImageInfo(JSONObject json) {
        // The type starts at 0 when built from JSON and stays 0 until setType assigns one.
        this(json.optString("url", null), optInteger(json, "width"), optInteger(json, "height"), 0);
    }

    /**
     * Accepts a JSON number, truncated by intValue (300.7 gives 300), or a numeric string after
     * trimming (" 450 " gives 450). Anything else, including "abc" or a missing key, gives null.
     */
    private static Integer optInteger(JSONObject json, String name) {
        Object value = json.opt(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ImageInfo{url='" + url + "', width=" + width + ", height=" + height + ", type=" + type + "}";
    }
}
