package com.aa.android.database;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * This class provides a main function in order to generate the OrmLite config file for the database.
 */
public class AADatabaseConfigUtil extends OrmLiteConfigUtil {

	private static final Class<?>[] classes;

	static {
		// The helper must be registered first because it is what fills the supported class list;
		// without it the array below would be empty and the generated config would define no
		// tables.
		AADatabaseHelper.setAppDatabaseHelper(AppDatabaseHelper.get());
		classes = new Class[AADatabaseHelper.getSupportedClasses().size()];
		AADatabaseHelper.getSupportedClasses().toArray(classes);
		if (classes.length == 0) {
			System.err.println("No supported classes returned by AADatabaseHelper");
		}
	}

	/**
	 * Uses the Classes from AADatabaseHelper and builds the config file defining
	 * the classes and supported database interactions for existing models.
	 *
	 * @throws Exception if the raw directory cannot be found or the config file cannot be written
	 */
	public static void main(String[] args) throws Exception {
		// The path is relative to the working directory, so this must be run from a module that
		// sits beside persistence.
		File dir = findRawDir(new File("../persistence/src/main"));
		if (dir == null) {
			throw new FileNotFoundException("Could not find raw directory which is typically in the res directory");
		}
		File configFile = new File(dir, "ormlite_config.txt");
		writeConfigFile(configFile, classes);
	}
}
