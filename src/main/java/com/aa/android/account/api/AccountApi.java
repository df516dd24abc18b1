/*
 * Contract for any source that supplies an Account.
 */
package com.aa.android.account.api;

import com.aa.android.model.account.Account;

public interface AccountApi {
    Account getAccount();
}
