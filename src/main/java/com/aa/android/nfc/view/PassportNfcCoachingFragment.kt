/*
 * Coaching screen fragment that inflates the passport NFC layout with data binding and binds the
 * viewModel it inherits.
 */
package com.aa.android.nfc.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.aa.android.international.R
import com.aa.android.international.databinding.PassportNfcCoachLayoutBinding
import com.aa.android.ui.american.coaching.CoachScreenFragment

class PassportNfcCoachingFragment : CoachScreenFragment() {
    lateinit var binding: PassportNfcCoachLayoutBinding

    override fun loadLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Passing false for attachToParent returns the view unattached, leaving the fragment
        // framework to add it to the container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.passport_nfc_coach_layout,
            container,
            false
        )
        binding.viewModel = viewModel
        // Lets LiveData-backed expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }
}
