package com.aa.android.model.resources;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable description of one image in a resource set: name, file path, an optional color,
 * last-update time and its bounds within the set.
 */
public class Resource implements Parcelable {

    private static final String TAG = Resource.class.getSimpleName();

    private final String mPath;

    private final String mName;

    @ColorInt
    private final int mColor;

    private final Date mLastUpdated;

    private final Rect mRect;

    /**
     * Returns one Resource per object element, in array order; other elements are logged and
     * skipped. An empty array gives an empty list.
     */
    public static final List<Resource> parseResources(JSONArray fleetResources) throws JSONException {

        List<Resource> resources = new ArrayList<Resource>();

        for (int i = 0; i < fleetResources.length(); i++) {
            // optJSONObject returns null instead of throwing when the element is missing or is not
            // an object.
            JSONObject jsonObject = fleetResources.optJSONObject(i);

            if (jsonObject == null) {
                DebugLog.e(TAG, "Resource is null at %d index in resource array: %s", i, fleetResources);
                continue;
            }

            resources.add(Resource.parse(jsonObject));
        }

        return resources;
    }

    /**
     * Every field is optional. No color object gives 0, a missing name or path gives null, and
     * missing bounds give 0.
     */
    private final static Resource parse(JSONObject jsonObject) {

        int color = 0;

        JSONObject colorObj = jsonObject.optJSONObject("color");

        if (colorObj != null) {
            int red = colorObj.optInt("red");
            int green = colorObj.optInt("green");
            int blue = colorObj.optInt("blue");

            DebugLog.d(TAG, "Color: %d, %d %d", red, green, blue);

            // Color.rgb always sets alpha to 255, so a parsed color is opaque. Missing components
            // read as 0 through optInt.
            color = Color.rgb(red, green, blue);
        }

        String name = jsonObject.optString("name", null);
        String path = jsonObject.optString("path", null);

        DateTime dateTime = AADateTimeUtils.parseDateFromAA(jsonObject.optString("lastUpdated"));

        // lastUpdated stays null when the date helper returns null.
        Date lastUpdated = dateTime == null ? null : dateTime.toDate();

        int x = jsonObject.optInt("x", 0);
        int y = jsonObject.optInt("y", 0);
        int height = jsonObject.optInt("height", 0);
        int width = jsonObject.optInt("width", 0);

        return new Resource(name, path, color, lastUpdated, x, y, width, height);
    }


    private Resource() {
        // Defaults are empty strings, zero color and bounds, and the current time.
        this("", "", 0, new Date(), 0, 0, 0, 0);
    }

    public Resource(String name, String path, @ColorInt int color, Date lastUpdated, int x, int y, int width, int height) {
        super();

        mName = name;
        mPath = path;
        mColor = color;
        mLastUpdated = lastUpdated;
        // Bounds are kept as a Rect, with right = x + width and bottom = y + height. For example,
        // x=10 and width=30 give left 10 and right 40, and getWidth() returns 30 again.
        mRect = new Rect(x, y, x + width, y + height);

    }

    /**
     * The name of the resource
     *
     * @return
     */
    public String getName() {
        return mName;
    }

    /**
     * The path (filename) of the resource
     *
     * @return
     */
    public String getPath() {
        return mPath;
    }

    public Date getLastUpdated() {
        return mLastUpdated;
    }

    public Rect getRect() {
        return mRect;
    }

    /**
     * X-coordinate of this resource from within the resource set
     *
     * @return
     */
    public int getX() {
        return mRect.left;
    }

    /**
     * Y-coordinate of this resource from within the resource set
     *
     * @return
     */
    public int getY() {
        return mRect.top;
    }

    /**
     * Get the height of this resource from within the resource set
     *
     * @return
     */
    public int getHeight() {
        return mRect.height();
    }

    /**
     * Get the width of this resource from within this resource set
     *
     * @return
     */
    public int getWidth() {
        return mRect.width();
    }

    /**
     * Get the color of the resource
     *
     * @return
     */
    @ColorInt public int getColor() {
        return mColor;
    }

    @Override
    public String toString() {
        return "FleetResource [mPath=" + mPath + ", mName=" + mName + ", mLastUpdated=" + mLastUpdated + ", mRect="
                + mRect + "]";
    }

    /**
     * Reads fields in the same order writeToParcel writes them: path, name, color, time as epoch
     * millis, then rect. Changing one side without the other misreads every later field.
     */
    public Resource(Parcel in) {
        mPath = in.readString();
        mName = in.readString();
        mColor = in.readInt();
        long lastUpdated = in.readLong();
        mLastUpdated = lastUpdated == Long.MIN_VALUE ? null : new Date(lastUpdated);
        mRect = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mName);
        dest.writeInt(mColor);
        // The Date is flattened to milliseconds since the epoch and rebuilt with new Date on read;
        // a null Date is written as Long.MIN_VALUE and read back as null.
        dest.writeLong(mLastUpdated == null ? Long.MIN_VALUE : mLastUpdated.getTime());
        dest.writeParcelable(mRect, 0);
    }

    public static final Creator<Resource> CREATOR = new Creator<Resource>() {

        @Override
        public Resource createFromParcel(Parcel source) {
            return new Resource(source);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }

    };


}
