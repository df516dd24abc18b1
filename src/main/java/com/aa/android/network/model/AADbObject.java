/*
 * Base for ORMLite records. Each inherited BaseDaoEnabled operation is wrapped the same way: it
 * takes the shared AADatabaseHelper with getInstance, attaches a Dao for getHandledClass when none
 * is present, runs the inherited call, and calls release in a finally block. Each getInstance in
 * these methods is therefore matched by a release, even when the call throws. The silent variants
 * and the static queries catch SQLException instead. They log it, send a HandledException through
 * ACRA, and return a neutral value: zero, an empty list or an all-false status. Subclasses supply
 * the handled class, id accessors, the canSave gate and a per-object assertEquals.
 */
package com.aa.android.network.model;

import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.util.HandledException;
import com.aa.android.util.Logger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.misc.BaseDaoEnabled;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.acra.ACRA;
import org.acra.ErrorReporter;

public abstract class AADbObject
	extends BaseDaoEnabled
	implements AASpicyObject
	{
	
	private static final String TAG = 
		AADbObject.class.getSimpleName();
	
	private static final String ERROR_MESSAGE = "Error_Message";
	
	/**
	 * The class createDaoIfNeeded asks the helper for a Dao; it has to be one the helper can build
	 * a Dao for.
	 */
	public abstract Class getHandledClass();
	
	public abstract void setId(int id);
	public abstract int getId();
	
	/**
	 * Gate for save: when false, save returns a (false, false, 0) status without touching the
	 * database.
	 */
	public abstract boolean canSave();
	
	public abstract void assertEquals(AADbObject test1);
	
	@Override
	public int updateId(Object id) throws SQLException {
		// The cast makes Java choose the more specific updateId(Integer) overload, which wraps the
		// helper; without it this method would call itself. A non-Integer id throws
		// ClassCastException.
		return updateId((Integer) id);
	}
	
	@Override
	public void onLoadFromCache() {
		Logger.d(TAG, "onLoadFromCache: %s", this);
	}
	
	@Override
	public Dao getDao() {
		// Drops a Dao whose connection source has closed, so createDaoIfNeeded fetches a fresh one
		// instead of reusing a closed connection.
		if(dao != null && !dao.getConnectionSource().isOpen()) {
			dao = null;
		}
		return dao;
	}
	
	public CreateOrUpdateStatus save() 
		throws SQLException {
		CreateOrUpdateStatus status = 
			new CreateOrUpdateStatus(false, false, 0);
		
		if(canSave()) {

			AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
			
			try {						
				// createOrUpdate inserts or updates the row depending on whether a row with this
				// id already exists.
				Dao<AADbObject, Integer> dao = (Dao<AADbObject, Integer>)
						createDaoIfNeeded(dbHelper);
				status = dao.createOrUpdate(this);
			} finally {
				AADatabaseHelper.release();
			}
		}
		
		return status;
	}
	
	@Override
	public Integer extractId() 
		throws SQLException {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		Integer id = Integer.valueOf(0);
		
		try {						
			// Attaching the Dao must come before the inherited call, because BaseDaoEnabled works
			// through the attached Dao.
			createDaoIfNeeded(dbHelper);
			id = (Integer) super.extractId();
		} finally {
			AADatabaseHelper.release();
		}
		
		return id;
	}
	
	@Override
	public String objectToString() {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		String objectString = "";
		
		try {						
			createDaoIfNeeded(dbHelper);
			// A SQLException here is only logged, and the method returns "".
			objectString = super.objectToString();
		} catch(SQLException ex) {
			Logger.w(TAG, "Error getting object to string: %s", this);
		} finally {
			AADatabaseHelper.release();
		}
		
		return objectString;
	}
	
	@Override
	public int delete() 
		throws SQLException {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		int numDeleted = 0;
		
		try {						
			createDaoIfNeeded(dbHelper);
			numDeleted = super.delete();
		} finally {
			AADatabaseHelper.release();
		}
		
		return numDeleted;
	}

	public int updateId(Integer id) 
		throws SQLException {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		int num = 0;
		
		try {						
			createDaoIfNeeded(dbHelper);
			num = super.updateId(id);
		} finally {
			AADatabaseHelper.release();
		}
		
		return num;
	}
	
	@Override
	public int update() 
		throws SQLException {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		int num = 0;
		
		try {						
			createDaoIfNeeded(dbHelper);
			num = super.update();
		} finally {
			AADatabaseHelper.release();
		}
		
		return num;
	}
	
	@Override
	public int refresh() 
		throws SQLException {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		int num = 0;
		
		try {						
			createDaoIfNeeded(dbHelper);
			num = super.refresh();
		} finally {
			AADatabaseHelper.release();
		}
		
		return num;
	}
	
	@Override
	public int create() 
		throws SQLException {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		int num = 0;
		
		try {						
			createDaoIfNeeded(dbHelper);
			num = super.create();
		} finally {
			AADatabaseHelper.release();
		}
		
		return num;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	
	
	/**
	 * Saves to db without throwing a SQLException. Instead, exceptions
	 * are swallowed and reported through ACRA.
	 * 
	 * @return CreateOrUpdateStatus boolean status
	 */
	public CreateOrUpdateStatus saveSilently() {
		CreateOrUpdateStatus status;
		
		try {						
			status = save();
		} catch (SQLException ex) {
			final String msg = "Error saving object to database. Error was caught: " + this;
			Logger.error(TAG, msg, ex);
			
			HandledException ex2 = new HandledException(
					"Error saving object to database. Exception was " +
					"handled (not a crash), but this should happen often. " +
					"Something to keep an eye on", ex);
			
			// Report non-fatal exception through ACRA
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.a(ERROR_MESSAGE, msg);
			errorReporter.handleSilentException(ex2);
			
			// This is the same status save returns when canSave is false, so callers cannot tell a
			// failed save from a skipped one.
			status = new CreateOrUpdateStatus(false, false, 0);
		}
		
		return status;
	}
	
	/**
	 * Reads every row of getHandledClass; the instance only selects the Dao.
	 */
	public List queryForAll() {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		List<AADbObject> result = null;
		
		try {						
			Dao<AADbObject, Integer> dao = (Dao<AADbObject, Integer>)
					createDaoIfNeeded(dbHelper);
			// On SQLException the error is logged and reported through ACRA, and an empty list
			// is returned.
			result = dao.queryForAll();
		} catch (SQLException e) {
			final String msg = "Error querying all objects from database for class: " + getHandledClass();
			Logger.error(TAG, msg, e);
			
			HandledException ex2 = new HandledException(
					"Error querying all objects from the db. Exception " +
					"handled (not a crash), but this shouldn't happen often.", e);
			
			// Report non-fatal exception through ACRA
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.a(ERROR_MESSAGE, msg);
			errorReporter.handleSilentException(ex2);
		} finally {
			AADatabaseHelper.release();
		}
		
		// Collections.emptyList is immutable, so adding to the failure result throws
		// UnsupportedOperationException, unlike the new ArrayList from queryForFieldValues.
		return (result != null) ? result : Collections.<AADbObject>emptyList();
	}
	
	/**
	 * Deletes from db without throwing a SQLException. Instead, exceptions
	 * are swallowed and reported through ACRA.
	 * 
	 * @return deleted status
	 */
	public int deleteSilently() {
		int status;
		
		try {						
			status = delete();
		} catch (SQLException ex) {
			final String msg = "Error deleting object from database. Error was caught: " + this;
			Logger.error(TAG, msg, ex);
			
			HandledException ex2 = new HandledException(
					"Error deleting object from database. Exception was " +
					"handled (not a crash), but this should happen often. " +
					"Something to keep an eye on", ex);
			
			// Report non-fatal exception through ACRA
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.a(ERROR_MESSAGE, msg);
			errorReporter.handleSilentException(ex2);
			
			// Zero, the same value as a delete that matched no rows.
			status = 0;
		}
		
		return status;
	}
	
	/**
	 * Refreshes from db without throwing a SQLException. Instead, exceptions
	 * are swallowed and reported through ACRA. Also, this method will *not* 
	 * cause a refresh of objects with id's of {@code 0}.
	 * 
	 * @return refreshed status
	 */
	public int refreshSilently() {
		int status = 0;
		// Zero is returned both when the refresh is skipped and when it fails.
		if(getId() != 0) {
			try {						
				status = refresh();
			} catch (SQLException ex) {
				final String msg = "Error refreshing object from database. Error was caught: " + this;
				Logger.error(TAG, msg, ex);
				
				HandledException ex2 = new HandledException(
						"Error refreshing object from database. Exception was " +
						"handled (not a crash), but this should happen often. " +
						"Something to keep an eye on", ex);
				
				// Report non-fatal exception through ACRA
				ErrorReporter errorReporter = ACRA.getErrorReporter();
				errorReporter.a(ERROR_MESSAGE, msg);
				errorReporter.handleSilentException(ex2);
			}
		}
		return status;
	}
	
	public static <DATA extends AADbObject> DATA queryForFirstEq(
			final Class<DATA> dbObjectClass,
			final String columnName, final Object value) {
		List<DATA> results = queryForFieldValues(dbObjectClass, columnName, value);
		// Takes the first row in the order the Dao returns them, with no sorting; a null value or
		// no match gives null.
		return (results != null && results.size() > 0)
				? results.get(0) : null;
	}
	
	public static <DATA extends AADbObject> List<DATA> queryForFieldValues(
			final Class<DATA> dbObjectClass,
			final String columnName, final Object value) {
		List<DATA> results;
		// A null value is never sent to the database; it yields a new, empty, modifiable list.
		if (value != null) {
			Map<String, Object> queriesMap = new HashMap<>(1);
			queriesMap.put(columnName, value);
			results = queryForFieldValues(dbObjectClass, queriesMap);
		} else {
			results = new ArrayList<DATA>();
		}
		return results;
	}
	
	public static <DATA extends AADbObject> List<DATA> queryForFieldValues(
			final Class<DATA> dbObjectClass, final Map<String, Object> queriesMap) {
		AADatabaseHelper dbHelper = AADatabaseHelper.getInstance();
		List<DATA> retObjs = null;
		
		try {
			Dao<DATA, Integer> dao = 
					dbHelper.getDao(dbObjectClass);
			// A row must match every column/value entry in the map.
			retObjs = dao.queryForFieldValuesArgs(queriesMap);
		} catch (SQLException ex) {
			final String message = 
					"Exception getting objects from db for class: " 
					+ dbObjectClass + ". "
					+ "Exception handled silently. Returned " 
					+ "empty list of objects.";
			// The exception itself is not logged here; it travels only inside the HandledException
			// sent through ACRA.
			Logger.e(TAG, message);
				
			HandledException ex2 = new HandledException(
					"Error getting objects from the db. Exception " +
					"handled (not a crash), but this shouldn't happen often. " +
					"If so, could be a db config problem.", ex);
			
			// Report non-fatal exception through ACRA
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.a(ERROR_MESSAGE, message);
			errorReporter.handleSilentException(ex2);
		} finally {
			AADatabaseHelper.release();
		}
		
		return ((retObjs != null) ? retObjs : new ArrayList<DATA>());
	}
	
	@SuppressWarnings("unchecked")
	protected Dao createDaoIfNeeded(AADatabaseHelper dbHelper) 
		throws SQLException {
		// Reuses the attached Dao unless getDao dropped it because its connection closed; a newly
		// fetched Dao is stored with setDao for later calls.
		Dao<AADbObject, Integer> dao = getDao();
		if(dao == null) {
			dao = dbHelper.getDao(getHandledClass());
			setDao(dao);
		}
		return dao;
	}

	/**
	 * @return Comma delimited list string
	 */
	private static String listToString(final List<?> list) {
		// For a list of "a" and "b" this gives "[a,b]"; an empty list gives "[]".
		return listToString(list, ",");
	}
	
	private static String listToString(final List<?> list, final String delim) {
		StringBuilder sb = new StringBuilder("[");
		boolean first = true;
		for(Object ob : list) {
			// The first flag puts the delimiter only between items, never before the first.
			if(!first) {
				sb.append(delim);
			}
			first = false;
			sb.append(ob);
		}
		return sb.append("]").toString();
	}
	
	public static <V extends AADbObject> void assertEquals(Collection<V> list1, Collection<V> list2) {
        // Sizes are compared first, so the index loop below cannot run past the end of either
        // list.
        Assert.assertEquals("size must be same", list1.size(), list2.size());

        int size = list1.size();
       
        Logger.d(TAG, "Collection size: %d", size);
        
        Comparator<AADbObject> c = new Comparator<AADbObject> () {

            @Override
            public int compare(AADbObject s1, AADbObject s2) {
                return s1.getId() - s2.getId();
            }
        };
        
        // Sorting copies leaves the callers' collections untouched, and ordering by id makes the
        // comparison independent of input order. Collections.sort is stable, so equal ids keep
        // their input order.
        List<V> propertiesList1 = new ArrayList<>(list1);
        Collections.sort(propertiesList1, (Comparator<? super V>) c);
        
        List<V> propertiesList2 = new ArrayList<>(list2);
        Collections.sort(propertiesList2, (Comparator<? super V>) c);

      for (int i = 0; i < size; i++) {
        	propertiesList1.get(i).assertEquals(propertiesList2.get(i));
        }
	}
		
	}
