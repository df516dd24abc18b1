/*
 * Turns a radio row becoming checked into a storedPaymentSelected call with that row's tag, so
 * implementers supply only that method and onClick.
 */
package com.aa.android.store.ui

import android.view.View
import com.aa.android.widget.RadioRelativeLayout

interface PaymentListListener : View.OnClickListener, RadioRelativeLayout.OnCheckedChangeListener {

    /**
     * Handles store payment change selected
     */
    fun storedPaymentSelected(tag: String)

    override fun onCheckedChanged(buttonView: RadioRelativeLayout, isChecked: Boolean) {
        // A null tag is ignored, but a tag that is not a String throws ClassCastException here.
        val tag = buttonView.tag as String?
        if (isChecked && tag != null) {
            storedPaymentSelected(tag)
        }
    }


}
