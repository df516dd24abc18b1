/*
 * A LinearLayout that inflates the flight status layout into itself and shows a
 * FlightStatusInfoModel through data binding. The binding is created in init, so it already exists
 * when setData is called. setData binds the model, sizes the flight number text for the model's
 * view type and turns child views on or off according to whether the flight is cancelled.
 */
package com.aa.android.flightinfo.flightStatus

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.aa.android.flightinfo.R
import com.aa.android.flightinfo.databinding.FlightStatusInfoBinding
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.util.ViewUtils

class FlightStatusInfo @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    var binding: FlightStatusInfoBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.flight_status_info, this, true
        )
        // Tags the operated-by label under R.id.espresso so it can be found by that tag.
        binding.operatedByLabel.setTag(R.id.espresso, "operated_by_label")
    }

    private fun updateViewProperties(types: FlightStatusInfoTypes) {
        // FLIGHT_CARD and HOME use the medium size, FLIGHT_SCHEDULE uses the small one, and any
        // other type falls back to medium.
        val flightViewDimension = when (types) {
            FlightStatusInfoTypes.FLIGHT_CARD, FlightStatusInfoTypes.HOME -> resources.getDimension(R.dimen.flight_card_med)
            FlightStatusInfoTypes.FLIGHT_SCHEDULE -> resources.getDimension(R.dimen.flight_card_small)
            else -> resources.getDimension(R.dimen.flight_card_med)
        }
        // Pixels, matching getDimension, which already returns pixels.
        binding.flightNumberLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, flightViewDimension)
    }

    fun setData(flightStatusInfoModel: FlightStatusInfoModel) {
        binding.model = flightStatusInfoModel
        // A null view type leaves the current text size unchanged.
        flightStatusInfoModel.viewType?.let { updateViewProperties(it) }

        // Children are enabled for every status except CANCELLED, so binding a new model to a
        // reused view can reverse an earlier disable.
        ViewUtils.setChildrenEnabled(
            this,
            flightStatusInfoModel.flightStatus != FlightStatus.CANCELLED
        )
    }
}
