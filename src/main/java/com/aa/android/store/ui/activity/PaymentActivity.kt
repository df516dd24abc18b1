/*
 * An activity whose creation only runs the base Activity setup and adds nothing more.
 */
package com.aa.android.store.ui.activity

import android.app.Activity
import android.os.Bundle

class PaymentActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
