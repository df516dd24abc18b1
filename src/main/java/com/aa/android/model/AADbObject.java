package com.aa.android.model;

import com.aa.android.aabase.listener.CrashReporterListener;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.util.PersistenceUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.octo.android.robospice.persistence.CacheManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the objects stored in the app's ORMLite database. Each database operation takes the
 * shared {@link AADatabaseHelper}, makes sure the object has its Dao, and gives the helper back in
 * finally. The "silent" forms report failures to the crash reporter instead of throwing.
 *
 * @param <T> the stored class itself
 */
public abstract class AADbObject<T> extends BaseDaoEnabled<T, Integer> implements AASpicyObject<T> {

    private static final String TAG = AADbObject.class.getSimpleName();

    public abstract Class<T> getHandledClass();

    public abstract void setId(int id);

    public abstract int getId();

    /** False for an object that must not be written (e.g. one missing its key fields). */
    public abstract boolean canSave();

    /** Fails (as a test assertion) when the other object differs from this one. */
    public abstract void assertEquals(T other);

    /** A description for logs. */
    public abstract String toDebugString();

    /** The object itself: a stored row needs no work after it is read from the cache. */
    @Override
    @SuppressWarnings("unchecked")
    public T onLoadFromCache(CacheManager cacheManager) {
        DebugLog.d(TAG, "onLoadFromCache: %s", this);
        return (T) this;
    }

    @Override
    public Dao<T, Integer> getDao() {
        Dao<T, Integer> dao = super.getDao();
        if (dao != null && !dao.getConnectionSource().isOpen(dao.getTableName())) {
            setDao(null);
            dao = null;
        }
        return dao;
    }

    public CreateOrUpdateStatus save() throws SQLException {
        CreateOrUpdateStatus status = new CreateOrUpdateStatus(false, false, 0);
        if (canSave()) {
            AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
            try {
                status = createDaoIfNeeded(dbHelper).createOrUpdate(self());
            } finally {
                AADatabaseHelper.releaseHelper();
            }
        }
        return status;
    }

    @Override
    public int create() throws SQLException {
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
        try {
            createDaoIfNeeded(dbHelper);
            return super.create();
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    @Override
    public int update() throws SQLException {
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
        try {
            createDaoIfNeeded(dbHelper);
            return super.update();
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    @Override
    public int refresh() throws SQLException {
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
        try {
            createDaoIfNeeded(dbHelper);
            return super.refresh();
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    @Override
    public int delete() throws SQLException {
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
        try {
            createDaoIfNeeded(dbHelper);
            return super.delete();
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    /** Saves without throwing; a failure is reported and gives a (false, false, 0) status. */
    public CreateOrUpdateStatus saveSilently() {
        try {
            return save();
        } catch (SQLException ex) {
            report(ex, "Error saving object to database. Error was caught: " + this);
            return new CreateOrUpdateStatus(false, false, 0);
        }
    }

    /** Deletes without throwing; a failure is reported and gives 0. */
    public int deleteSilently() {
        try {
            return delete();
        } catch (SQLException ex) {
            report(ex, "Error deleting object from database. Error was caught: " + this);
            return 0;
        }
    }

    /** Refreshes without throwing; an object with id 0 (never stored) is not refreshed. */
    public int refreshSilently() {
        if (getId() == 0) {
            return 0;
        }
        try {
            return refresh();
        } catch (SQLException ex) {
            report(ex, "Error refreshing object from database. Error was caught: " + this);
            return 0;
        }
    }

    /** All stored objects of this object's class; empty when the query fails. */
    public List<T> queryForAll() {
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
        try {
            return createDaoIfNeeded(dbHelper).queryForAll();
        } catch (SQLException ex) {
            report(ex, "Error querying all objects of " + getHandledClass());
            return Collections.emptyList();
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    /** The first stored object whose column equals the value; null when none (or value is null). */
    public static <DATA extends AADbObject<DATA>> DATA queryForFirstEq(Class<DATA> dbObjectClass, String columnName, Object value) {
        List<DATA> results = queryForFieldValues(dbObjectClass, columnName, value);
        return results.isEmpty() ? null : results.get(0);
    }

    public static <DATA extends AADbObject<DATA>> List<DATA> queryForFieldValues(Class<DATA> dbObjectClass, String columnName, Object value) {
        if (value == null) {
            return new ArrayList<>();
        }
        Map<String, Object> queriesMap = new HashMap<>(1);
        queriesMap.put(columnName, value);
        return queryForFieldValues(dbObjectClass, queriesMap);
    }

    /** Stored objects matching all column values; empty when the query fails. */
    public static <DATA extends AADbObject<DATA>> List<DATA> queryForFieldValues(Class<DATA> dbObjectClass, Map<String, Object> queriesMap) {
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();
        try {
            Dao<DATA, Integer> dao = dbHelper.getDao(dbObjectClass);
            return dao.queryForFieldValuesArgs(queriesMap);
        } catch (SQLException ex) {
            report(ex, "Exception getting objects from db for class: " + dbObjectClass
                    + ". Exception handled silently. Returned empty list of objects.");
            return new ArrayList<>();
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    protected Dao<T, Integer> createDaoIfNeeded(AADatabaseHelper dbHelper) throws SQLException {
        Dao<T, Integer> dao = getDao();
        if (dao == null) {
            dao = dbHelper.getDao(getHandledClass());
            setDao(dao);
        }
        return dao;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    private static void report(SQLException ex, String message) {
        DebugLog.e(TAG, message, ex);
        CrashReporterListener reporter = PersistenceUtils.get().getCrashReporterListener();
        if (reporter != null) {
            reporter.report(ex, TAG, message);
        }
    }

    /**
     * Fails (as a test assertion) when the two collections differ in size or an element differs
     * from the element at the same position in the other (compared by its assertEquals).
     */
    public static <DATA extends AADbObject<DATA>> void assertEquals(Collection<DATA> actual, Collection<DATA> expected) {
        if (actual == null || expected == null) {
            com.aa.android.aabase.Objects.assertEquals(actual, expected);
            return;
        }
        com.aa.android.aabase.Objects.assertEquals(actual.size(), expected.size());
        Iterator<DATA> expectedItems = expected.iterator();
        for (DATA item : actual) {
            item.assertEquals(expectedItems.next());
        }
    }
}
