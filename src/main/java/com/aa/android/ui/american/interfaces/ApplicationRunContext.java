package com.aa.android.ui.american.interfaces;

/**
 * Tells whether the running Application is the full phone app (true) or another host of the same
 * code (for example a test application), so that work meant only for the real app can be skipped.
 */
public interface ApplicationRunContext {

    boolean isMainApplication();
}
