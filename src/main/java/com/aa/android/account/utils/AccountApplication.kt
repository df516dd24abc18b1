/*
 * Requires its implementer to hand out an AccountComponent through getAccountComponent.
 */
package com.aa.android.account.utils

import com.aa.android.account.di.AccountComponent

interface AccountApplication {
    fun getAccountComponent(): AccountComponent
}
