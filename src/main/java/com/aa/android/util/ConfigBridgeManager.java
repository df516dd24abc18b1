/*
 * Implements the bridge by delegating to the static MobileLinksApi and StringsApi entry points.
 * The callable methods build a new request bound to the AALibUtils context on each call, and the
 * caller runs it.
 */
package com.aa.android.util;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.network.api.appconfig.MobileLinksApi;
import com.aa.android.network.api.appconfig.StringsApi;
import com.aa.android.network.api.callable.StoreCallable;

public class ConfigBridgeManager implements ConfigBridgeInterface {
    @Override
    public MobileLinks getMobileLinksFromMemCache() {
        return MobileLinksApi.getFromMemCache();
    }

    @Override
    public AppStrings getStringsFromMemCache() {
        return StringsApi.getFromMemCache();
    }

    @Override
    public StoreCallable getMobileLinksApiCallable() {
        return MobileLinksApi.create().withStore(AALibUtils.get().getContext());
    }

    @Override
    public StoreCallable getStringsApiCallable() {
        return StringsApi.create().withStore(AALibUtils.get().getContext());
    }
}
