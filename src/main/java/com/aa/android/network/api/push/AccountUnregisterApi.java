/*
 * Declares removal of a device from push notification registration, reusing the registration
 * request type as its input.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.push.model.AccountRegisterRequest;
import com.aa.android.network.api.push.model.AccountUnregisterResponse;

public interface AccountUnregisterApi extends ApiBase {

    AccountUnregisterResponse unregister(AccountRegisterRequest request);

}
