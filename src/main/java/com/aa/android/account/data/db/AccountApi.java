/*
 * Database-package implementation of the account contract; its getAccount returns null.
 */
package com.aa.android.account.data.db;

import com.aa.android.model.account.Account;

public class AccountApi implements com.aa.android.account.api.AccountApi {
    @Override
    public Account getAccount() {
        return null;
    }
}
