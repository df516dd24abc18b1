package com.aa.android.view.widget;

import android.os.Handler;

/**
 * Class to assist in auto refresh behavior
 */
public class AutoRefreshManager {
	// How long should we wait inbetween refreshes
	private final long autoRefreshDelay;
	
	// Listener to notify
	private final AutoRefreshListener listener;
	
	// Whether auto refresh is running
	private boolean running;

	// When the last refresh happened
	private long lastRefreshTime;
	
	// Handler we use to schedule an update
	private final Handler handler = new Handler();
	
	// Runnable we use to schedule an update
	private final Runnable runnable = new Runnable() {
		@Override
		public void run() {
			check(false);
		}
	};
	
	/**
	 * Constructor that takes in a listener object and a refresh delay
	 * @param listener Listener to notify
	 * @param autoRefreshDelay How long to wait inbetween refreshes
	 */
	public AutoRefreshManager(final AutoRefreshListener listener, final long autoRefreshDelay) {
		lastRefreshTime = 0;
		
		this.listener = listener;
		this.autoRefreshDelay = autoRefreshDelay;
		
		running = false;
	}
	
	/**
	 * Start an auto refresh
	 */
	public void start() {
		if (!running) {
			running = true;
	
			check(false);
		}
	}
	
	/**
	 * Stop an auto refresh
	 */
	public void stop() {
		if (running) {
			running = false;

			handler.removeCallbacks(runnable);
		}
	}
	
	/**
	 * Check to see if the manager is running
	 * @return True if running, false otherwise
	 */
	public boolean isRunning() {
		return running;
	}
	
	/**
	 * Call this method to cause an update to happen the next time
	 * the schedule update is called.
	 */
	public void primeUpdate() {
		lastRefreshTime = System.currentTimeMillis() - autoRefreshDelay - 1;
	}
	
	/**
	 * Tell the manager that the user requested a refresh
	 * @param minTimeBetweenRefreshes To prevent unnecessary calls, there is a
	 *        minimum time between refreshes
	 * @return True if a refresh was attempted, false otherwise
	 */
	public boolean userRefresh(final long minTimeBetweenRefreshes) {
		final long currTime = System.currentTimeMillis();
		
		if (currTime < lastRefreshTime + minTimeBetweenRefreshes) {
			return false;
		}

		if (running) {
			handler.removeCallbacks(runnable);

			lastRefreshTime = 0;

			check(true);
		} else {
			lastRefreshTime = currTime;
			
			listener.autoRefresh(true);
		}

		return true;
	}
	
	private void check(boolean isUserRequested) {
		if (running) {
			boolean doRefresh = false;
			
			final long currTime = System.currentTimeMillis();
			
			if (currTime >= lastRefreshTime + autoRefreshDelay) {
				doRefresh = true;
			}
			
			if (doRefresh) {
				lastRefreshTime = System.currentTimeMillis();

				listener.autoRefresh(isUserRequested);
			}
			
			handler.postDelayed(runnable, autoRefreshDelay / 10);
		}
	}
	
	/**
	 * Listener object that handles calls to refresh
	 */
	public interface AutoRefreshListener {
		/**
		 * Called to signal that a refresh should happen
		 * @param isUserRequested Whether or not this is user requested or automated
		 */
		public void autoRefresh(boolean isUserRequested);
	}
}
