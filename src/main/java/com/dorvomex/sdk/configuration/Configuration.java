/*
 * Holds the SDK's settings as mutable fields with defaults: SDK page and asset URLs, account id,
 * device language, key credentials, a 24-hour clock flag, a check-in, free-form extras and
 * level-of-detail thresholds for point POIs. DorvoMex either builds an instance with one of the
 * constructors or lets Gson fill one from config.json. In the Gson case the field names act as the
 * JSON keys, and Gson's use of the no-argument constructor means absent keys keep the defaults
 * below. Getters return the stored objects themselves, not copies.
 */
package com.dorvomex.sdk.configuration;

import com.dorvomex.sdk.maps.model.POICheckin;

import java.util.HashMap;
import java.util.Locale;

/**
 * Settings read across the SDK. DorvoMex replaces Configuration.shared with a new instance during
 * initialization, so any reference held to an earlier instance stops reflecting the active
 * settings.
 */
public class Configuration {
    /**
     * Public and assignable, so a caller can set values on the default instance before
     * DorvoMex.initialize. DorvoMex carries over only a changed assetsBase and the accountId from
     * that instance when it loads config.json.
     */
    public static Configuration shared = new Configuration();

    private String sdkUrl = "file:///android_asset/dorvomex/js-sdk/android-sdk.html";
    private String assetsBase = "https://assets.dorvomex.com/accounts/";
    private String accountId = null;
    private String formatVersion = "v4";
    private String sdk = "android";
    private Boolean preparingAssets = false;
    /**
     * getPositioningSupported hands out this same array, so writing into the returned array
     * changes this configuration.
     */
    private String[] positioningSupported = new String[]{"Beacons"};
    private boolean useMapWidgets = false;
    /**
     * Read once when the instance is built, so a locale change later is not seen by an existing
     * instance.
     */
    private String language = Locale.getDefault().getLanguage();
    /**
     * Initial capacity 10 only; getExtra returns this live map, so entries a caller adds become
     * part of this configuration.
     */
    private HashMap<String, Object> extra = new HashMap<String, Object>(10);

    private String keyId;
    private String key;
    private String grabCustomerId = null;
    private Object grabStyles = null;
    private boolean hours24format;
    private POICheckin checkin;

    public Configuration() {
    }

    /**
     * Every other field keeps its default. DorvoMex uses this when config.json is missing or fails
     * to parse and an account id was passed.
     */
    public Configuration(String accountId) {
        this.accountId = accountId;
    }

    /**
     * These initializers run before either constructor's body despite their position, so both
     * constructors, and Gson through the no-argument one, start from these values.
     */
    private long pointPOIsLevelOfDetail_hideForRadiusGreaterThan = 50;
    private long pointPOIsLevelOfDetail_resize_fromRadius = 50;
    private double pointPOIsLevelOfDetail_resize_fromScale = 1.0;
    private long pointPOIsLevelOfDetail_resize_toRadius = 10;
    private double pointPOIsLevelOfDetail_resize_toScale = 0.5;

    public long getPointPOIsLevelOfDetail_hideForRadiusGreaterThan() {
        return pointPOIsLevelOfDetail_hideForRadiusGreaterThan;
    }

    public void setPointPOIsLevelOfDetail_hideForRadiusGreaterThan(long pointPOIsLevelOfDetail_hideForRadiusGreaterThan) {

        this.pointPOIsLevelOfDetail_hideForRadiusGreaterThan = pointPOIsLevelOfDetail_hideForRadiusGreaterThan;
    }

    public long getPointPOIsLevelOfDetail_resize_fromRadius() {
        return pointPOIsLevelOfDetail_resize_fromRadius;
    }

    public void setPointPOIsLevelOfDetail_resize_fromRadius(long pointPOIsLevelOfDetail_resize_fromRadius) {

        this.pointPOIsLevelOfDetail_resize_fromRadius = pointPOIsLevelOfDetail_resize_fromRadius;
    }

    public double getPointPOIsLevelOfDetail_resize_fromScale() {
        return pointPOIsLevelOfDetail_resize_fromScale;
    }

    public void setPointPOIsLevelOfDetail_resize_fromScale(double pointPOIsLevelOfDetail_resize_fromScale) {

        this.pointPOIsLevelOfDetail_resize_fromScale = pointPOIsLevelOfDetail_resize_fromScale;
    }

    public long getPointPOIsLevelOfDetail_resize_toRadius() {
        return pointPOIsLevelOfDetail_resize_toRadius;
    }

    public void setPointPOIsLevelOfDetail_resize_toRadius(long pointPOIsLevelOfDetail_resize_toRadius) {

        this.pointPOIsLevelOfDetail_resize_toRadius = pointPOIsLevelOfDetail_resize_toRadius;
    }

    public double getPointPOIsLevelOfDetail_resize_toScale() {
        return pointPOIsLevelOfDetail_resize_toScale;
    }

    public void setPointPOIsLevelOfDetail_resize_toScale(double pointPOIsLevelOfDetail_resize_toScale) {
        this.pointPOIsLevelOfDetail_resize_toScale = pointPOIsLevelOfDetail_resize_toScale;
    }

    /**
     * DorvoMex sets this from the device's 24-hour setting only when config.json was read and has
     * no hours24format key. Otherwise it keeps the JSON value or stays false.
     */
    public void setHours24format(boolean hours24format) {
        this.hours24format = hours24format;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAssetsBase() {
        return assetsBase;
    }

    public void setAssetsBase(String assetsBase) {
        this.assetsBase = assetsBase;
    }

    public String getFormatVersion() {
        return formatVersion;
    }

    public String getSdkUrl() {
        return sdkUrl;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns the boxed field as stored rather than a primitive.
     */
    public Boolean isPreparingAssets() {
        return preparingAssets;
    }

    public String[] getPositioningSupported() {
        return positioningSupported;
    }

    public HashMap<String, Object> getExtra() {
        return extra;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getGrabCustomerId() {
        return grabCustomerId;
    }

    public void setGrabCustomerId(String grabCustomerId) {
        this.grabCustomerId = grabCustomerId;
    }

    public Object getGrabStyles() {
        return grabStyles;
    }

    public void setGrabStyles(Object grabStyles) {
        this.grabStyles = grabStyles;
    }

    /**
     * Null unless setPOICheckin was called or config.json supplied a checkin key; neither
     * constructor sets it.
     */
    public POICheckin getPOICheckin() {
        return checkin;
    }

    public void setPOICheckin(POICheckin checkin){
        this.checkin = checkin;
    }

}
