/*
 * Declares an unregister call that reuses AccountRegisterRequest as its input and yields an
 * AccountUnregisterResponse.
 */
package com.aa.android.notifications.api;

import com.aa.android.notifications.api.model.AccountRegisterRequest;
import com.aa.android.notifications.api.model.AccountUnregisterResponse;

public interface AccountUnregisterApi extends ApiBase {
  AccountUnregisterResponse unregister(AccountRegisterRequest arr);
}
