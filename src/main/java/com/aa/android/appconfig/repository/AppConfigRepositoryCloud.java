/*
 * Fetches the config list from the service through Retrofit on every get and refresh, and keeps
 * the decommission message from the latest response in a static one-entry memory store that all
 * instances share. After a non-null response, getFromService stores that response's message
 * stamped with this instance's app version, or removes the stored one when the response has none.
 * getDecommissionMessage returns the stored message only while its version matches and evicts it
 * otherwise. Memory-store failures are logged and swallowed, so they never change what a fetch
 * returns.
 */
package com.aa.android.appconfig.repository;

import android.content.Context;

import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.appconfig.network.api.AppConfig;
import com.aa.android.model.appconfig.AppConfigList;
import com.aa.android.model.appconfig.DecommissionMessage;
import com.aa.android.network.di.DaggerRetrofitRestAdapterComponent;
import com.aa.android.network.di.RetrofitRestAdapterModule;
import com.aa.android.network.store.Entry;
import com.aa.android.network.store.MemStore;
import com.aa.android.network.store.Metadata;
import com.aa.android.network.store.query.KeyQuery;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Singleton
public final class AppConfigRepositoryCloud implements AppConfigRepository {
    private static final String TAG = AppConfigRepositoryCloud.class.getSimpleName();
    private static final String KEY_NAME = "com.aa.android.decommissionmessage";
    /**
     * The one fixed key means the store holds at most one decommission message at a time.
     */
    private static final KeyQuery KEY = new KeyQuery(KEY_NAME);

    private final RestAdapter restAdapter;
    private final String appVersion;

    public AppConfigRepositoryCloud(Context context, String appVersion) {
        // The adapter is built once per instance, and each fetch creates a fresh endpoint proxy
        // from it.
        this.restAdapter = DaggerRetrofitRestAdapterComponent.builder()
                        .retrofitRestAdapterModule(new RetrofitRestAdapterModule(context))
                        .build()
                        .getRestAdapter();
        this.appVersion = appVersion;
        DebugLog.d(TAG, "Constructor");
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public AppConfigList get() {
        // There is no cache for the config list itself, so get and refresh both go to the network.
        return getFromService();
    }

    @Override
    public AppConfigList refresh() {
        return getFromService();
    }

    @Override
    public @Nullable DecommissionMessage getDecommissionMessage() {
        try {
            Entry<DecommissionMessage> entry = sMemStore.fetch(KEY);
            DecommissionMessage decommissionMessage = entry != null ? entry.getData() : null;
            if (decommissionMessage != null) {
                // A message saved with another app version is dropped, so a stale message is not
                // shown after the version changes; a null stored version throws here and ends in
                // the catch, which returns null.
                if (decommissionMessage.getAppVersion().equals(appVersion)) {
                    DebugLog.d(TAG, "Has DecommissionMessage");
                    return decommissionMessage;
                } else {
                    sMemStore.remove(KEY);
                }
            }
        } catch (Exception ex) {
            // Any store failure is treated the same as having no message.
            DebugLog.d(TAG, "Fetching DecommissionMessage from mem store failed");
        }
        return null;
    }

    private AppConfigList getFromService() {
        RestAdapter adapter = restAdapter;
        AppConfig.Api api = adapter.create(AppConfig.Api.class);
        // Exceptions from the network call are not caught here and reach the caller of get or
        // refresh.
        AppConfigList appConfigList = api.get(appVersion);
        // A null response leaves any previously stored message in place.
        if (appConfigList != null) {
            saveDeleteDecommission(appConfigList.getDecommissionMessage());
        }
        return appConfigList;
    }

    private void saveDeleteDecommission(DecommissionMessage decommissionMessage) {
        try {
            if (decommissionMessage == null) {
                sMemStore.remove(KEY);
                DebugLog.d(TAG, "Deleted DecomissionMessage");
            } else {
                // The version stamp is written onto the response's own message object, and it is
                // what getDecommissionMessage later compares against.
                decommissionMessage.setAppVersion(appVersion);
                sMemStore.save(KEY,
                        new Entry<>(new Metadata(System.currentTimeMillis(), null),
                                decommissionMessage));
                DebugLog.d(TAG, "Saved DecomissionMessage");
            }
        } catch (Exception ex) {
            DebugLog.d(TAG, "Saving DecommissionMessage to mem store failed.");
        }
    }

    /**
     * One slot is enough because only the single key is ever stored.
     */
    private static final int MEM_CACHE_SIZE = 1;

    /**
     * Static, so a message saved by one instance is visible to every other instance in the
     * process.
     */
    private final static MemStore<DecommissionMessage> sMemStore =
            new MemStore<>(DecommissionMessage.class, MEM_CACHE_SIZE);
}
