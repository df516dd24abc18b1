package com.aa.android.network.api.push;

/**
 * Supplies the display name that status message formatting uses for each API.
 */
public interface ApiBase {

    String getApiFriendlyName();

}
