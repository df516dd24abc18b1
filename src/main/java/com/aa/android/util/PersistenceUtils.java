package com.aa.android.util;

import com.aa.android.aabase.listener.CrashReporterListener;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.listeners.AppDatabaseHelperInterface;

import java.util.Map;

/**
 * What the persistence code (database helper, caches) is given at start-up: where to report
 * database errors, the app's database tables, and the cache sizes per cached class.
 */
public final class PersistenceUtils {

    private static final PersistenceUtils INSTANCE = new PersistenceUtils();

    private CrashReporterListener crashReporterListener;
    private Map<Class<?>, Integer> aaLruCacheConfigurations;

    private PersistenceUtils() {
    }

    public static PersistenceUtils get() {
        return INSTANCE;
    }

    public CrashReporterListener getCrashReporterListener() {
        return crashReporterListener;
    }

    public void setCrashReporterListener(CrashReporterListener crashReporterListener) {
        this.crashReporterListener = crashReporterListener;
    }

    /** Hands the app's tables and upgrade steps to the shared database helper. */
    public void setAppDatabaseHelper(AppDatabaseHelperInterface appDatabaseHelper) {
        AADatabaseHelper.setAppDatabaseHelper(appDatabaseHelper);
    }

    public Map<Class<?>, Integer> getAALruCacheConfigurations() {
        return aaLruCacheConfigurations;
    }

    /** Maximum number of cached entries per cached class. */
    public void setAALruCacheConfigurations(Map<Class<?>, Integer> configurations) {
        this.aaLruCacheConfigurations = configurations;
    }
}
