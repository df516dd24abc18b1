/*
 * Contract PresenceMonitor uses to hand each changed PresenceState to registered listeners.
 */
package com.aa.android.relevancy;

import androidx.annotation.NonNull;

import com.brilarel.android.util.ThreadListener;

public interface PresenceMonitorListener extends ThreadListener {
	void onPresenceChanged(@NonNull PresenceState newState);
}
