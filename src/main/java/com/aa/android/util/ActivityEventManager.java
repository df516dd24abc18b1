package com.aa.android.util;

/**
 * Singleton event manager for activities.
 * 
 */
public class ActivityEventManager extends BaseEventManager {

	private static final String TAG = "ActivityEventManager";

	/**
	 * Created eagerly when the class loads, so get() always returns the same non-null object.
	 */
	private static final ActivityEventManager INSTANCE;

	static {
		INSTANCE = new ActivityEventManager();
	}
	
	private ActivityEventManager() {
		super();
	}

	/**
	 * Gets the only instance that exists of this class
	 * 
	 * @return the event manager
	 */
	public static synchronized ActivityEventManager get() {
		return INSTANCE;
	}
}
