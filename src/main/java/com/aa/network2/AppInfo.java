package com.aa.network2;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * What the network layer needs to know about the running app: the values sent in request headers
 * (device id, user agent, version name), where the HTTP cache lives, and the kind of build.
 */
public final class AppInfo {
    @NonNull
    private final String deviceId;
    @NonNull
    private final String userAgent;
    @NonNull
    private final String appVersionName;
    @NonNull
    private final File cacheDirectory;
    private final boolean releaseBuild;
    private final boolean uiTestBuild;

    public AppInfo(@NonNull String deviceId,
                   @NonNull String userAgent,
                   @NonNull String appVersionName,
                   @NonNull File cacheDirectory,
                   boolean releaseBuild,
                   boolean uiTestBuild) {
        this.deviceId = deviceId;
        this.userAgent = userAgent;
        this.appVersionName = appVersionName;
        this.cacheDirectory = cacheDirectory;
        this.releaseBuild = releaseBuild;
        this.uiTestBuild = uiTestBuild;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    @NonNull
    public String getUserAgent() {
        return userAgent;
    }

    @NonNull
    public String getAppVersionName() {
        return appVersionName;
    }

    @NonNull
    public File getCacheDirectory() {
        return cacheDirectory;
    }

    public boolean isReleaseBuild() {
        return releaseBuild;
    }

    /**
     * UI test builds talk to the mock server instead of the configured hosts.
     */
    public boolean isUiTestBuild() {
        return uiTestBuild;
    }
}
