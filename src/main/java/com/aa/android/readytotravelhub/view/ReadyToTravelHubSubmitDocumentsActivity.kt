/*
 * Shows the ServerActionContentModel items from content in a vertical RecyclerView inside a
 * data-bound layout.
 */
package com.aa.android.readytotravelhub.view

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.aa.android.R
import com.aa.android.databinding.ActivityReadyToTravelHubSubmitDocumentsBinding
import com.aa.android.ui.american.serveractions.model.ServerActionContentModel
import com.aa.android.ui.american.view.AmericanActivity

class ReadyToTravelHubSubmitDocumentsActivity : AmericanActivity() {
    private lateinit var binding: ActivityReadyToTravelHubSubmitDocumentsBinding
    var content = ArrayList<ServerActionContentModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ready_to_travel_hub_submit_documents)
        // Inflates with no parent and without attaching, then the next setContentView installs
        // binding.root as the screen.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_ready_to_travel_hub_submit_documents, null, false)
        // Lets LiveData used in the layout's binding expressions update while this activity is
        // active.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // The adapter gets the list content holds at this point, which starts empty unless filled
        // before onCreate.
        binding.recyclerView.adapter = ValidationStatusAdapter(content)
        // LinearLayoutManager defaults to a vertical orientation.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
    }
}
