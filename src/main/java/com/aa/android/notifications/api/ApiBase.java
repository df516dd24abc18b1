/*
 * Declares one method returning a readable name for an API implementation.
 */
package com.aa.android.notifications.api;

public interface ApiBase {

    String getApiFriendlyName();

}
