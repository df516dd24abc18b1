/*
 * Defines a string key constant, grouped in a nested Extra class.
 */
package com.aa.android.notifications.data;

public class Constants {

	public static class Extra {
		public static final String PUSH_MESSAGE = "com.aa.android.push_message";
	}
}
