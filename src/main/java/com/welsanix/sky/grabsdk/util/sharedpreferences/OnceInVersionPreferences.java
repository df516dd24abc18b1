/*
 * Stores one-shot flags in SharedPreferences, each tagged with the version string from
 * currentVersion(), so a flag counts as set only while its stored string matches that version.
 * setFlagForCurrentVersion writes the version under a prefixed key, flagExistsForCurrentVersion
 * reads the value and compares it, and removeFlagForCurrentVersion deletes the key. Instances come
 * from wrapPreferences, which holds the preferences weakly; once they are collected, the writers
 * do nothing and the check returns false.
 */
package com.welsanix.sky.grabsdk.util.sharedpreferences;

import android.content.SharedPreferences;

import com.welsanix.sky.grabsdk.SharedPreferencesKeys;
import com.welsanix.sky.grabsdk.StringHelpers;

import java.lang.ref.WeakReference;

/**
 * Version-based preferences.
 *
 * Handles per-version, application-wide, one-shot flags across updates.
 */

public class OnceInVersionPreferences {

    public WeakReference<SharedPreferences> preferences;

    public static OnceInVersionPreferences wrapPreferences(SharedPreferences preferences) {
        OnceInVersionPreferences onceInVersionPreferences = new OnceInVersionPreferences();
        onceInVersionPreferences.preferences = new WeakReference<>(preferences);

        return onceInVersionPreferences;
    }

    public boolean flagExistsForCurrentVersion(String flagName) {
        if (preferences.get() == null) {
            return false;
        }

        String key = getKey(flagName);
        String versionString = preferences.get().getString(key, "");

        if( StringHelpers.isNullOrEmpty(versionString) )
            return false;

        // A flag written under another version string, for example "1.1.36", fails this comparison
        // and reads as unset.
        return versionString.equalsIgnoreCase(currentVersion());
    }

    public void removeFlagForCurrentVersion(String flagName) {
        if (preferences.get() == null) {
            return;
        }

        SharedPreferences.Editor editor = preferences.get().edit();
        editor.remove(getKey(flagName));
        editor.apply();
    }

    public void setFlagForCurrentVersion(String flagName) {
        if (preferences.get() == null) {
            return;
        }

        SharedPreferences.Editor editor = preferences.get().edit();
        SharedPreferencesKeys.putString(editor, getKey(flagName), currentVersion());
        editor.apply();
    }    

    private String getKey( final String flagName )
    {
        // For flagName "intro" the key is "OnceInVersionPreferences.intro".
        return String.format("OnceInVersionPreferences.%s",flagName);
    }

    private String currentVersion() { return "1.1.37"; }

}
