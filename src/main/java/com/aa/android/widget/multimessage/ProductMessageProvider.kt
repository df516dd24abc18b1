/*
 * Supplies a product message by building a new ProductMessageView from the stored status, title,
 * description and count on each getView call.
 */
package com.aa.android.widget.multimessage

import android.content.Context
import android.view.View
import com.aa.android.widget.ProductMessageView
import com.aa.android.widget.multimessage.model.MessageStatus

/**
 * count is 0 when the caller omits it.
 */
class ProductMessageProvider(val title: String, val description: String, val state : MessageStatus, val count : Int = 0) : MessageProvider {
    override fun getView(context: Context): View {
        val view = ProductMessageView(context)
        // update takes the status first, unlike the constructor's parameter order.
        view.update(state, title, description, count)
        return view
    }
}
