/*
 * Gives access to the mobile links and app strings configuration, both as values held in memory
 * and as StoreCallable requests that load them.
 */
package com.aa.android.util;

import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.network.api.callable.StoreCallable;

public interface ConfigBridgeInterface {
    MobileLinks getMobileLinksFromMemCache();
    AppStrings getStringsFromMemCache();
    StoreCallable getMobileLinksApiCallable();
    StoreCallable getStringsApiCallable();
}
