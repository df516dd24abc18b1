/*
 * Fills the screen with one tappable text row per entry in
 * ReadyToTravelHubManager.travellerStatusMap. The rows are rebuilt each time the screen resumes. A
 * tap starts the traveller-requirements action with the traveller id and request code 994 in the
 * extras. onActivityResult watches for that code with RESULT_OK and passes the returned data on as
 * this activity's own result.
 */
package com.aa.android.readytotravelhub.view

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.aa.android.R
import com.aa.android.databinding.ActivityReadyToTravelHubPassengersStatusBinding
import com.aa.android.nav.NavUtils
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.ui.american.view.AmericanActivity

/**
 * The list of travellers of the ready-to-travel hub with their document status; tapping one opens
 * that traveller's requirements. A traveller's completed requirements end this screen with the
 * same result, so the hub can refresh.
 */
class ReadyToTravelHubPassengersStatusActivity : AmericanActivity() {

    private lateinit var binding: ActivityReadyToTravelHubPassengersStatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ready_to_travel_hub_passengers_status)
    }

    override fun onResume() {
        super.onResume()
        // Building the rows in onResume rather than onCreate means that coming back from the
        // requirements screen redraws each row with the traveller's current status text.
        showTravellers()
    }

    private fun showTravellers() {
        // The layout's root is cast to LinearLayout and rows are added straight to it, so a root
        // of any other type throws ClassCastException here.
        val list = binding.root as LinearLayout
        // Without this clear, every resume would append another copy of each traveller's row.
        list.removeAllViews()
        ReadyToTravelHubManager.travellerStatusMap.values.forEach { traveller ->
            val row = TextView(this)
            // Null name parts are dropped before joining. A traveller with only the first name
            // "Ann" shows "Ann" with no trailing space, and both parts null gives an empty first
            // line.
            val name = listOfNotNull(traveller.firstName, traveller.lastName).joinToString(" ")
            row.text = "$name\n${traveller.getPassengerStatusText()}"
            row.setPadding(48, 32, 48, 32)
            row.setOnClickListener {
                val extras = Bundle()
                extras.putString("com.aa.android.extra.traveler.id", traveller.id)
                extras.putInt("com.aa.android.request_code", REQUEST_TRAVELLER_REQUIREMENTS)
                NavUtils.startActivity("com.aa.android.action.traveller_requirements", extras)
            }
            list.addView(row)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled requirements screen or another request code leaves this activity's result as
        // it was.
        if (requestCode == REQUEST_TRAVELLER_REQUIREMENTS && resultCode == RESULT_OK) {
            // setResult does not finish the screen. The requirements screen's data intent is
            // handed on unchanged when the user leaves this screen.
            setResult(RESULT_OK, data)
        }
    }

    companion object {
        private const val REQUEST_TRAVELLER_REQUIREMENTS = 994
    }
}
