/*
 * ORMLite persister that stores DateWrapper fields as ISO 8601 text in a string column. Writes go
 * through javaToSqlArg, which formats the wrapper. Reads fetch the raw column string in
 * resultToSqlArg and parse it back in sqlArgToJava, and resultStringToJava reuses that same parse.
 */
package com.aa.android.database;

import com.aa.android.model.DateWrapper;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.field.types.DateStringType;
import com.j256.ormlite.misc.SqlExceptionUtil;
import com.j256.ormlite.support.DatabaseResults;

import java.lang.reflect.Field;
import java.sql.SQLException;

/**
 * A type that handles the annoyingly repetitive string date-time conversions.
 */
public class DateWrapperType extends BaseDataType {

	/**
	 * Shared instance handed out by getSingleton; the public constructor still allows separate
	 * instances.
	 */
	private static final DateWrapperType INSTANCE = new DateWrapperType();

	public DateWrapperType() {
		super(SqlType.STRING, new Class[0]);
	}

	public static DateWrapperType getSingleton() {
		return INSTANCE;
	}

	@Override
	public Object parseDefaultString(FieldType fieldType, String defaultStr)
			throws SQLException {
		try {
			// Parsing and then re-formatting checks that the default is valid ISO 8601 and returns
			// it as a string, the same form javaToSqlArg writes.
			return DateWrapper.fromISO8601(defaultStr).toISO8601();
		} catch (UnsupportedOperationException | IllegalArgumentException e) {
			throw SqlExceptionUtil.create("Problems with field " + fieldType + " parsing default date-string '"
					+ defaultStr + "' using 'ISO8601'", e);
		}
	}

	@Override
	public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
		return results.getString(columnPos);
	}

	public int getDefaultWidth() {
		return DateStringType.DEFAULT_WIDTH;
	}

	public Object resultStringToJava(FieldType fieldType, String stringValue, int columnPos) throws SQLException {
		return sqlArgToJava(fieldType, stringValue, columnPos);
	}

	public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
		DateWrapper wrapper = (DateWrapper) javaObject;
		return wrapper.toISO8601();
	}

	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
		return DateWrapper.fromISO8601((String) sqlArg);
	}

	public Class<?> getPrimaryClass() {
		return byte[].class;
	}

	public boolean isValidForVersion() {
		return true;
	}

	@Override
	public boolean isValidForField(Field field) {
		// Only fields declared exactly as DateWrapper qualify; equals rejects subclasses and all
		// other types.
		Class<?> fieldClass = field.getType();
		return DateWrapper.class.equals(fieldClass);
	}
}
