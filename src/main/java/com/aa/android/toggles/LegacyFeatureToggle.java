package com.aa.android.toggles;

/**
 * A toggle known by its key, the form {@link FeatureToggleManagerKt} checks.
 */
public interface LegacyFeatureToggle {
    String getKey();
}
