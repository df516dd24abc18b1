package com.aa.android;

import androidx.annotation.NonNull;

/**
 * The base URL ("https://hostname") of the app's web services that screens put in front of the
 * paths of the pages they open.
 */
public interface HostProvider {
    @NonNull
    String getHost();
}
