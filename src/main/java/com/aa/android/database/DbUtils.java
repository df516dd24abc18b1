/*
 * Runs caller-supplied work against an ORMLite Dao for an entity class and turns every Exception
 * into a logged crash report plus a fallback value, so callers never see an Exception. The
 * one-argument workOnDb overloads get an AADatabaseHelper, pass it to the overload that takes a
 * helper, then release it; the query methods and the long, int and boolean wrappers build on
 * those. When the reported exception is matched as an SQLite can't-open or corrupt error, a
 * database file is deleted so it can be recreated.
 */
package com.aa.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.listener.CrashReporterListener;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.PersistenceUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public final class DbUtils {

    private static final String TAG = "DbUtils";

    // Don't create Utils instances, everything is static.
    private DbUtils() { }

    /**
     * Passes the Dao's own QueryBuilder to queryHelper and runs the PreparedQuery it returns; any
     * failure, including one thrown by buildQuery, yields an empty list.
     */
    public static <T> List<T> query(Class<T> entityClass, final QueryHelper<T> queryHelper) {
        return DbUtils.workOnDb(entityClass, new DaoListHelper<T, T>() {
            @Override
            public List<T> doWorkOnDao(Dao<T, ?> dao) throws Exception {
                return dao.query(queryHelper.buildQuery(dao.queryBuilder()));
            }
        });
    }

    public static <T> List<T> queryForAll(Class<T> entityClass) {
        return DbUtils.workOnDb(entityClass, new DaoListHelper<T, T>() {
            @Override
            public List<T> doWorkOnDao(Dao<T, ?> dao) throws SQLException {
                return dao.queryForAll();
            }
        });
    }

    /**
     * Returns null both when no row matches and when the work fails.
     */
    public static <T> T queryForFirst(Class<T> entityClass, final QueryHelper<T> queryHelper) {
        return DbUtils.workOnDb(entityClass, new DaoHelper<T, T>() {
            @Override
            public T doWorkOnDao(Dao<T, ?> dao) throws Exception {
                return dao.queryForFirst(queryHelper.buildQuery(dao.queryBuilder()));
            }
        });
    }

    /**
     * Maps a null result to 0, so a failed count and a real count of zero look the same; for
     * example a thrown SQLException gives 0.
     */
    public static <T> long longWorkOnDb(Class<T> entityClass, DaoHelper<T, Long> helper) {
        Long result = workOnDb(entityClass, helper);
        return (result == null) ? 0 : result;
    }

    public static <T> int integerWorkOnDb(Class<T> entityClass, DaoHelper<T, Integer> helper) {
        Integer result = workOnDb(entityClass, helper);
        return (result == null) ? 0 : result;
    }

    /**
     * A null result, from a failure or from a helper returning null, reads as false.
     */
    public static <T> boolean booleanWorkOnDb(Class<T> entityClass, DaoHelper<T, Boolean> helper) {
        Boolean result = workOnDb(entityClass, helper);
        return result != null && result;
    }

    /**
     * The can't-open and corrupt types are checked before the general SQLiteException because both
     * are subclasses of it; in the other order the delete branch would never be reached.
     */
    private static void sendExceptionToCrashReporter(Throwable t) {
        if (t == null) {
            return;
        }

        CrashReporterListener crashReporterListener = PersistenceUtils.get().getCrashReporterListener();

        Throwable orig = crashReporterListener.findFirstOfType(t, SQLiteCantOpenDatabaseException.class, SQLiteDatabaseCorruptException.class);
        final String customMessage;
        if (orig != null) {
            customMessage = "deleting database!";
            DebugLog.e(TAG, customMessage, orig);
            Context context = AALibUtils.get().getContext();
            context.deleteDatabase("AA_Core_Data"); // force db re-creation
            // customMessage is only logged above; the report carries this separate text.
            sendExceptionToCrashReporter(t, orig, "Deleting the database to attempt to recreate");
        } else {
            orig = crashReporterListener.findOfType(t, SQLiteException.class);
            if (orig != null) {
                customMessage = "SQliteException. We might have to recreate the db for all of these, or at least filter depending on the specific issue";
                sendExceptionToCrashReporter(t, orig, customMessage);
            } else {
                // No SQLite type was matched, so t is passed as both the original and the handled
                // throwable, with an empty custom message.
                sendExceptionToCrashReporter(t, t, "");
            }
        }
    }

    /**
     * The inner overload catches every Exception, so releaseHelper is reached even when the work
     * fails, pairing this getHelper with one release.
     */
    public static <T, R> R workOnDb(Class<T> entityClass, DaoHelper<T, R> helper) {
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
        R result = workOnDb(dbHelper, entityClass, helper);
        AADatabaseHelper.releaseHelper();
        return result;
    }

    /**
     * Uses the given helper without getting or releasing it, so the caller owns its lifecycle;
     * returns null on any Exception.
     */
    public static <T, R> R workOnDb(AADatabaseHelper dbHelper, Class<T> entityClass, DaoHelper<T, R> helper) {
        R result = null;
        try {
            Dao<T, ?> dao = dbHelper.getDao(entityClass);
            result = helper.doWorkOnDao(dao);
        } catch (Exception e) {
            DbUtils.sendExceptionToCrashReporter(e);
        }

        return result;
    }

    public static <T, R> List<R> workOnDb(Class<T> entityClass, DaoListHelper<T, R> helper) {
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
        List<R> result = workOnDb(dbHelper, entityClass, helper);
        AADatabaseHelper.releaseHelper();
        return result;
    }

    private static void sendExceptionToCrashReporter(Throwable orig, Throwable handled, String customMessage) {
        if (orig == null) {
            return;
        }

        // Type names the matched throwable, so for a matched SQLiteException the text reads "Type:
        // android.database.sqlite.SQLiteException, customMessage: ..." while report still receives
        // orig itself.
        final Class<?> exceptionType = handled == null ? orig.getClass() : handled.getClass();

        DebugLog.w(TAG, "Error with database. Error was caught", orig);

        String message = "Error with database. Exception was handled (not a crash). Type: " + exceptionType.getName()
                + ", customMessage: " + customMessage;

        PersistenceUtils.get().getCrashReporterListener().report(orig, message, "Error with database. Error was caught");
    }

    public static <T, R> List<R> workOnDb(AADatabaseHelper dbHelper, Class<T> entityClass, DaoListHelper<T, R> helper) {
        // Starts as the immutable Collections.emptyList(), which is what a failure returns, so
        // callers must not add to the result; a helper that returns null still passes null
        // through.
        List<R> result = Collections.emptyList();
        try {
            Dao<T, ?> dao = dbHelper.getDao(entityClass);
            result = helper.doWorkOnDao(dao);
        } catch (Exception e) {
            DbUtils.sendExceptionToCrashReporter(e);
        }

        return result;
    }

    public interface QueryHelper<T> {
        PreparedQuery<T> buildQuery(QueryBuilder<T, ?> qb) throws Exception;
    }

    public interface DaoHelper<T, R> {
        R doWorkOnDao(Dao<T, ?> dao) throws Exception;
    }

    public interface DaoListHelper<T, R> {
        List<R> doWorkOnDao(Dao<T, ?> dao) throws Exception;
    }
}
