/*
 * A caller builds the sheet with newInstance, which stores the model in the fragment arguments.
 * onCreateView hands that model to a view model scoped to this fragment. That view model's content
 * list and image URL LiveData then fill the list adapter and the icon. The layout binding receives
 * both the view model and the fragment itself, so the layout can reach onButtonOneClicked and
 * onButtonTwoClicked. Button actions are set on the fragment's fields, not passed through the
 * arguments.
 */
package com.aa.android.widget.fullscreenlist.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.ui.general.databinding.FullScreenListModalLayoutBinding
import com.aa.android.widget.fullscreenlist.model.FullScreenListModel
import com.aa.android.widget.fullscreenlist.viewmodel.FullScreenListFragmentViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a header, an image, a list of lines and one or two buttons, opened fully
 * expanded. A button dismisses the sheet and runs the action handed to [updateWithButtonActions].
 */
class FullScreenListFragment : BottomSheetDialogFragment() {

    /**
     * Run after the matching button has dismissed the sheet; while null, that button only
     * dismisses.
     */
    var buttonOneAction: (() -> Unit)? = null
    var buttonTwoAction: (() -> Unit)? = null

    private lateinit var binding: FullScreenListModalLayoutBinding
    private lateinit var viewModel: FullScreenListFragmentViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is set once the dialog shows. skipCollapsed makes a downward drag hide the
        // sheet instead of stopping at the peek height.
        dialog.setOnShowListener {
            with((dialog as BottomSheetDialog).behavior) {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(FullScreenListFragmentViewModel::class.java)
        // Without arguments, the view model is updated with null.
        viewModel.updateWithModel(arguments?.getParcelable(MODEL_KEY))

        binding = FullScreenListModalLayoutBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner

        // The adapter starts empty; the content list observer below replaces its items on every
        // change, turning a null list into an empty one.
        val adapter = FullScreenListAdapter(emptyList())
        binding.fullScreenList.adapter = adapter
        binding.fullScreenList.layoutManager = LinearLayoutManager(requireContext())
        viewModel.contentList.observe(viewLifecycleOwner) { adapter.updateList(it ?: emptyList()) }
        // A null or empty URL leaves the icon as the layout set it.
        viewModel.imageUrl.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty()) {
                Glide.with(binding.fullScreenIcon.context).load(url).fitCenter().into(binding.fullScreenIcon)
            }
        }
        return binding.root
    }

    fun onButtonOneClicked() {
        // Dismissal is requested before the action runs, so the action runs while the sheet is
        // already closing.
        dismiss()
        buttonOneAction?.invoke()
    }

    fun onButtonTwoClicked() {
        dismiss()
        buttonTwoAction?.invoke()
    }

    /** Position 0 is the first button and 1 the second; others are ignored. */
    fun updateWithButtonActions(buttonPosition: Int, action: () -> Unit) {
        when (buttonPosition) {
            0 -> buttonOneAction = action
            1 -> buttonTwoAction = action
        }
    }

    companion object {
        /**
         * Arguments key written by newInstance and read back in onCreateView.
         */
        const val MODEL_KEY = "fullScreenListModel"

        @JvmStatic
        fun newInstance(model: FullScreenListModel): FullScreenListFragment =
            FullScreenListFragment().apply {
                arguments = Bundle().apply { putParcelable(MODEL_KEY, model) }
            }
    }
}
