package com.aa.android.model.reservation;

/**
 * Which screen a boarding pass request opens: the download progress screen (first load, or a
 * restarted download) or the boarding passes themselves.
 */
public enum BoardingPassScreenState {
    SHOW_PROGRESS_SCREEN_INITIAL_LOAD,
    SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD,
    SHOW_BOARDING_PASS_SCREEN
}
