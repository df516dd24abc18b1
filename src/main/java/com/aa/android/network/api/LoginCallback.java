/*
 * Completion callback for a login attempt: success carries nothing, while failure carries the
 * attempt status.
 */
package com.aa.android.network.api;

import com.aa.android.network.domain.LoginAttemptStatus;

public interface LoginCallback {
	void success();
	void failure(LoginAttemptStatus status);
}
