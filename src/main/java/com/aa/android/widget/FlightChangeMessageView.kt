/*
 * Inflates the flight change row's layout into itself through data binding. update fills the row
 * from a FlightChangeData and overwrites every bound field on each call.
 */
package com.aa.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.aa.android.model.reservation.FlightChangeData
import com.aa.android.ui.general.R
import com.aa.android.ui.general.databinding.FlightChangeMessageViewBinding

/**
 * A message row about a changed flight: the product title, the new flight's airports and times,
 * and whether the change is confirmed or on standby.
 */
class FlightChangeMessageView : ConstraintLayout {

    /**
     * Set by init from every constructor, so it is ready before update can be called.
     */
    lateinit var mBinding: FlightChangeMessageViewBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // Passing attachToRoot true adds the inflated layout as this view's child, and the
        // returned binding gives typed access to its views.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.flight_change_message_view, this, true)
    }

    fun update(title: String, data: FlightChangeData) {
        mBinding.productTitle.text = title
        mBinding.originAirportCode.text = data.originAirportCode
        mBinding.destinationAirportCode.text = data.destinationAirportCode
        mBinding.departTime.text = data.departureTime
        mBinding.arrivalTime.text = data.arrivalTime
        // A same-day standby change shows the standby status string; every other change shows the
        // confirmed one.
        mBinding.status.setText(
            if (data.isSameDayStandby) R.string.flight_change_status_standby else R.string.flight_change_status_confirmed
        )
    }
}
