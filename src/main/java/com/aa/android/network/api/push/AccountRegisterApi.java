/*
 * Declares the registration of a member account for push notifications, taking a registration
 * request and returning its response.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.push.model.AccountRegisterRequest;
import com.aa.android.network.api.push.model.AccountRegistrationResponse;

public interface AccountRegisterApi extends ApiBase {

    AccountRegistrationResponse register(AccountRegisterRequest accountRegisterRequest);

}
