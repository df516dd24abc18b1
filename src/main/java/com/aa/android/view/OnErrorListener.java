/*
 * Callback contract for reporting an error with title and message, or a login error with a handler
 * to run.
 */
package com.aa.android.view;

public interface OnErrorListener {
	public void handleError(String title, String msg);
	public void handleLoginError(Runnable handler);
}
