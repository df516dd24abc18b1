/*
 * Loads the config list through AppConfigApi backed by a store: get accepts a cached result that
 * is still within its expiry, while refresh always asks the server. Both methods unwrap the
 * CallableResult the same way: they return its data on success, rethrow its exception on failure,
 * or return null if it failed without an exception. This repository never supplies a decommission
 * message.
 */
package com.aa.android.appconfig.repository;

import android.content.Context;

import androidx.annotation.Nullable;

import com.aa.android.model.appconfig.AppConfigList;
import com.aa.android.model.appconfig.DecommissionMessage;
import com.aa.android.network.api.appconfig.AppConfigApi;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.ReturnType;

import javax.inject.Singleton;

// Calls the legacy AppConfig API through its store-backed cache
@Singleton
public final class AppConfigRepositoryLegacy implements AppConfigRepository
{
    /**
     * The context is only passed on to the store used by the API calls.
     */
    private final Context context;
    private final String appVersion;

    public AppConfigRepositoryLegacy(Context context, String appVersion) {
        this.context = context;
        this.appVersion = appVersion;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public AppConfigList get() throws Exception {
        CallableResult<AppConfigList> result = AppConfigApi.create()
                .withStore(context, ReturnType.FROM_CACHE_WITHIN_EXPIRY).executeSync();
        if (result.isSuccess()) {
            return result.getData();
        } else if (result.getException() != null) {
            throw result.getException();
        }
        // This is reached only when the call neither succeeded nor carried an exception.
        return null;
    }

    @Override
    public AppConfigList refresh() throws Exception {
        CallableResult<AppConfigList> result = AppConfigApi.create()
                .withStore(context, ReturnType.FROM_SERVER).executeSync();
        if (result.isSuccess()) {
            return result.getData();
        } else if (result.getException() != null) {
            throw result.getException();
        }
        return null;
    }

    @Override
    public @Nullable DecommissionMessage getDecommissionMessage() {
        // Always null, so callers never receive a decommission message from this repository.
        return null;
    }
}
