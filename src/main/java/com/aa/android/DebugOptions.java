package com.aa.android;

/**
 * These are compile-time constants, so classes reading them must be recompiled after any change.
 */
public class DebugOptions {
	public static final boolean DEBUG_LOG = false;

	/**
	 * Toggle whether or not to include details about HTTP requests/responses in
	 * the log.
	 */
	public static final boolean HTTP_LOG = false;

	public static final boolean USE_QA_SERVER = false;

	public static final boolean USE_DUMMY_DATA = false;

	public static final boolean ALLOW_FLIGHT_CARD_AUTO_REFRESH = false;

	public static final boolean AUTO_RELOGIN_IMPLEMENTED_ON_SERVER = false;

	public static final long APP_EXPIRATION = 0;

	public static final boolean SHOW_FEEDBACK_FORM = true;

}
