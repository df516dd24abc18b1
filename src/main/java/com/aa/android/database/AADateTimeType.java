/*
 * Maps AADateTime fields to a string column stored as ISO 8601 text, and is registered as a data
 * persister by the helper's constructor. Writes go through javaToSqlArg; reads come back through
 * resultToSqlArg and then sqlArgToJava.
 */
package com.aa.android.database;

import com.aa.android.aabase.model.AADateTime;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.field.types.DateStringType;
import com.j256.ormlite.misc.SqlExceptionUtil;
import com.j256.ormlite.support.DatabaseResults;

import java.lang.reflect.Field;
import java.sql.SQLException;

public class AADateTimeType extends BaseDataType {
	private static final AADateTimeType INSTANCE = new AADateTimeType();

	public AADateTimeType() {
		super(SqlType.STRING, new Class<?>[0]);
	}

	public static AADateTimeType getSingleton() {
		return INSTANCE;
	}

	public int getDefaultWidth() {
		return DateStringType.DEFAULT_WIDTH;
	}

	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
		return AADateTime.fromISO8601((String) sqlArg);
	}

	public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
		return results.getString(columnPos);
	}

	public Class<?> getPrimaryClass() {
		return byte[].class;
	}

	/**
	 * The check is exact class equality, so a field declared as a subclass of AADateTime is not
	 * accepted.
	 */
	public boolean isValidForField(Field field) {
		return AADateTime.class.equals(field.getType());
	}

	public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
		return ((AADateTime) javaObject).toISO8601();
	}

	public Object parseDefaultString(FieldType fieldType, String defaultStr) throws SQLException {

		try {
			// Parsing and reformatting makes a malformed default fail as an SQLException when the
			// field is set up rather than on a later read; the default kept is the reformatted
			// string.
			return AADateTime.fromISO8601(defaultStr).toISO8601();
		} catch (UnsupportedOperationException | IllegalArgumentException e) {
			throw SqlExceptionUtil.create("Problems with field " + fieldType + " parsing default date-string '"
					+ defaultStr + "' using 'ISO8601'", e);
		}
	}

	/**
	 * The stored column value is already the ISO 8601 string, so this reuses sqlArgToJava.
	 */
	public Object resultStringToJava(FieldType fieldType, String stringValue, int columnPos) throws SQLException {
		return sqlArgToJava(fieldType, stringValue, columnPos);
	}

	public boolean isValidForVersion() {
		return true;
	}
}
