/*
 * A Parcelable playlist entry, built from JSON by fromJson or restored from a Parcel. uri and src
 * are required, and uri alone decides equality and hash. The drm and params JSON objects are
 * turned into plain maps, lists and values, which writeMap in writeToParcel can write. meta is set
 * only through fromJson or a Parcel.
 */
package aero.cloudstore.ife.app.playerlib.api;

import aero.cloudstore.ife.app.playerlib.common.LibUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AVItem implements Parcelable {

    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";

    private final String src;
    private final String uri;
    private Map<String, Object> drm;
    private String type;
    private boolean controls;
    private Map<String, Object> params;
    private AVMeta meta;

    /**
     * "uri" and "src" are required: if either is missing, getString throws JSONException, and an
     * empty value makes the constructor throw IllegalArgumentException. When absent, controls
     * defaults to true and type to "video", while drm, params and meta stay null.
     */
    public static AVItem fromJson(JSONObject itemObj) throws JSONException {
        AVItem item = new AVItem(itemObj.getString("uri"), itemObj.getString("src"));
        item.controls = itemObj.optBoolean("controls", true);
        item.drm = unwrap(itemObj.optJSONObject("drm"));
        item.params = unwrap(itemObj.optJSONObject("params"));
        item.type = itemObj.optString("type", TYPE_VIDEO);
        item.meta = AVMeta.fromJson(itemObj.optJSONObject("meta"));

        return item;
    }

    /**
     * Nested objects become Maps, arrays become Lists and JSONObject.NULL becomes null; strings,
     * numbers and booleans pass through as they are. Example: {"a":[1,{"b":null}]} becomes a map
     * whose key a holds a list of 1 and a map with b mapped to null.
     */
    private static Object unwrapJSONValue(Object val) {
        Object value = val;
        if (value instanceof JSONObject) {
            value = unwrap((JSONObject)value);
        } else if (value instanceof JSONArray) {
            value = unwrap((JSONArray)value);
        } else if (JSONObject.NULL.equals(value)) {
            value = null;
        }
        return value;
    }

    private static Map<String,Object> unwrap(JSONObject json) {
        // JSONObject.NULL.equals also matches a plain null, so a missing object from optJSONObject
        // comes back as null instead of throwing.
        if (JSONObject.NULL.equals(json)) { return null; }

        Map<String,Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            map.put(key, unwrapJSONValue(json.opt(key)));
        }
        return map;
    }

    private static List<Object> unwrap(JSONArray json) {
        if (JSONObject.NULL.equals(json)) { return null; }

        List<Object> list = new LinkedList<>();
        for(int i = 0; i < json.length(); i++) {
            list.add(unwrapJSONValue(json.opt(i)));
        }
        return list;
    }

    /**
     * Built this way, the other fields keep Java defaults: controls is false and type is null.
     * fromJson's defaults are true and "video".
     */
    public AVItem(String uri, String src) {

        if (LibUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("AVItem.uri cannot be empty");
        }
        if (LibUtils.isEmpty(src)) {
            throw new IllegalArgumentException("AVItem.src cannot be empty");
        }
        this.uri = uri;
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Both a null map and an empty map count as non-DRM.
     */
    public boolean isDrmItem() {
        return drm != null && !drm.isEmpty();
    }

    public void setDrm(Map<String, Object> drm) {
        this.drm = drm;
    }

    public Map<String, Object> getDrm() {
        return drm;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isControls() {
        return controls;
    }

    public void setControls(boolean controls) {
        this.controls = controls;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public AVMeta getMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return "AVItem{" +
                "src=" + src +
                ", uri='" + uri + '\'' +
                ", drm=" + drm +
                ", type='" + type + '\'' +
                ", controls=" + controls +
                ", params=" + params +
                '}';
    }

    /**
     * Only uri is compared, so two items with the same uri but a different src or drm are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AVItem)) return false;

        AVItem item = (AVItem) o;

        return uri.equals(item.uri);

    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: src, uri, drm, type,
     * controls as 1 or 0, params, meta. Changing one side means changing the other. This path
     * skips the empty checks.
     */
    private AVItem(Parcel in) {
        src = in.readString();
        uri = in.readString();

        drm = in.readHashMap(AVItem.class.getClassLoader());

        type = in.readString();
        controls = in.readInt() != 0;
        params = in.readHashMap(AVItem.class.getClassLoader());
        meta = in.readParcelable(AVItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(src);
        dest.writeString(uri);
        dest.writeMap(drm);
        dest.writeString(type);
        dest.writeInt(controls ? 1 : 0);
        dest.writeMap(params);
        dest.writeParcelable(meta, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AVItem> CREATOR = new Creator<AVItem>() {
        @Override
        public AVItem createFromParcel(Parcel in) {
            return new AVItem(in);
        }

        @Override
        public AVItem[] newArray(int size) {
            return new AVItem[size];
        }
    };
}
