/*
 * Supplies a flight-change message by building a new FlightChangeMessageView from the stored title
 * and data on each getView call.
 */
package com.aa.android.widget.multimessage

import android.content.Context
import android.view.View
import com.aa.android.model.reservation.FlightChangeData
import com.aa.android.widget.FlightChangeMessageView

class FlightChangeMessageProvider(val title: String, val data: FlightChangeData) : MessageProvider {
    override fun getView(context: Context): View {
        val view = FlightChangeMessageView(context)
        // Each call fills a freshly created view, so no view is shared between callers.
        view.update(title, data)
        return view
    }
}
