package com.aa.android.model.enums;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The runtime permissions the app asks for, with the name shown to the user when one is denied.
 */
public enum AppPermission {
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "Location"),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, "Location"),
    CAMERA(Manifest.permission.CAMERA, "Camera"),
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS", "Notifications"),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, "Storage"),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage");

    private final String manifestPermission;
    private final String friendlyName;

    AppPermission(String manifestPermission, String friendlyName) {
        this.manifestPermission = manifestPermission;
        this.friendlyName = friendlyName;
    }

    public String getManifestPermission() {
        return manifestPermission;
    }

    /**
     * The user-facing name of a manifest permission string; an unknown permission gives its last
     * name segment (e.g. "BODY_SENSORS").
     */
    @NonNull
    public static String fromManifestPermissionString(@Nullable String permission) {
        if (permission == null) {
            return "";
        }
        for (AppPermission appPermission : values()) {
            if (appPermission.manifestPermission.equals(permission)) {
                return appPermission.friendlyName;
            }
        }
        int dot = permission.lastIndexOf('.');
        return dot >= 0 ? permission.substring(dot + 1) : permission;
    }

    @NonNull
    @Override
    public String toString() {
        return friendlyName;
    }
}
