/*
 * Declares one registration call that takes an AccountRegisterRequest and yields an
 * AccountRegisterResponse, plus the ApiBase members.
 */
package com.aa.android.notifications.api;

import com.aa.android.notifications.api.model.AccountRegisterRequest;
import com.aa.android.notifications.api.model.AccountRegisterResponse;

public interface AccountRegisterApi extends ApiBase {
  AccountRegisterResponse register(AccountRegisterRequest arr);
}
