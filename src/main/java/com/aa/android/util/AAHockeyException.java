package com.aa.android.util;

/**
 * Checked exception that carries a message and an optional cause.
 */
public class AAHockeyException extends Exception {

	/**
	 * Fixed so a serialized form of this exception stays readable across builds.
	 */
	private static final long serialVersionUID = 4559294936481388414L;

	/**
	 * Constructor with a message
	 *
	 * @param message
	 *            The message to pass to {@link #getMessage()}
	 */
	public AAHockeyException(String message) {
		super(message);
	}

	/**
	 * Constructor with a message and a cause
	 *
	 * @param message
	 *            The message to pass to {@link #getMessage()}
	 * @param cause
	 *            The underlying cause
	 */
	public AAHockeyException(String message, Throwable cause) {
		super(message, cause);
	}



}
