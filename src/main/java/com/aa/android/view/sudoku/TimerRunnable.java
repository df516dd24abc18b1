package com.aa.android.view.sudoku;

/**
 * One timer tick: shows the elapsed time and posts the next tick.
 */
class TimerRunnable implements Runnable {

	private final SudokuGameActivity activity;

	TimerRunnable(SudokuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshTimer();
		activity.scheduleTimer();
	}
}
