/*
 * Shows a full-screen info model in a bottom sheet dialog that opens fully expanded and cannot be
 * dragged, hidden or collapsed, and binds its header image, texts and content list through
 * FullScreenInfoViewModel. newInstance puts the model in the arguments bundle, onCreateView hands
 * it to the view model, and the data-bound layout observes the view model's LiveData. The caller
 * sets button callbacks through updateWithButtonActions, and each one runs after the sheet is
 * dismissed. While the sheet is resumed, the host activity is locked to portrait, and the earlier
 * orientation is put back on pause.
 */
package com.aa.android.ui.american.serveractions.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.ui.american.R
import com.aa.android.ui.american.databinding.FragmentFullScreenInfoBinding
import com.aa.android.ui.american.serveractions.model.FullScreenInfoModel
import com.aa.android.ui.american.serveractions.viewmodel.FullScreenInfoViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

class FullScreenInfoFragment : BottomSheetDialogFragment() {

    var buttonOneAction: (() -> Unit)? = null
    var buttonTwoAction: (() -> Unit)? = null

    private lateinit var binding: FragmentFullScreenInfoBinding
    private lateinit var viewModel: FullScreenInfoViewModel
    /**
     * Holds the orientation the activity had requested before onResume forced portrait. It starts
     * as unspecified, so a pause that comes before any resume restores that value.
     */
    private var previousOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is set up once the dialog is shown. With peekHeight 0 and skipCollapsed,
        // the sheet has no collapsed position to settle into.
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            with(bottomSheetDialog.behavior) {
                isHideable = false
                isCancelable = false
                isDraggable = false
                skipCollapsed = true
                peekHeight = 0
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating through a clone wrapped in the activity's theme makes the layout resolve
        // attributes from that theme.
        val contextThemeWrapper = ContextThemeWrapper(activity, activity?.theme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        viewModel = ViewModelProvider(this).get(FullScreenInfoViewModel::class.java)

        viewModel.let {
            // requireArguments throws if no bundle was set. A bundle without the model leaves the
            // view model empty, so no bound value ever emits.
            requireArguments().getParcelable<FullScreenInfoModel?>(MODEL_KEY)?.let { model ->
                it.updateWithModel(model)
            }
        }

        val layoutId = R.layout.fragment_full_screen_info

        binding = DataBindingUtil.inflate(localInflater, layoutId, container, false)
        binding.viewModel = viewModel
        binding.fragment = this
        // Bound LiveData follow the view's lifecycle, so they stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = binding.contentContainer
        recyclerView.adapter = FullScreenInfoContentAdapter(viewLifecycleOwner)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        viewModel.imageUrl.observe(viewLifecycleOwner) { imageUrl ->
            imageUrl?.let {
                // The colour filter is cleared only when a real URL arrives. A null or empty image
                // maps to null upstream, so the header keeps its default look.
                binding.headerImage.colorFilter = null

                Glide.with(binding.headerImage.context)
                    .load(it)
                    .fitCenter()
                    .into(binding.headerImage)
            }
        }
        // Expand the sheet again whenever a new model is posted
        viewModel.model.observe(viewLifecycleOwner) {
            // The cast relies on super.onCreateDialog returning a BottomSheetDialog.
            val bottomSheetDialog = dialog as BottomSheetDialog
            with(bottomSheetDialog.behavior) {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // The activity's own orientation is restored while the sheet is not in the foreground. onResume locks it again.
        activity?.requestedOrientation = previousOrientation

    }

    override fun onResume() {
        super.onResume()

        // The orientation is read on every resume. For example, an activity that requested
        // landscape shows this sheet in portrait and goes back to landscape on pause.
        previousOrientation = activity?.requestedOrientation ?: android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activity?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    }

    fun onButtonOneClicked() {
        // The sheet is dismissed before the callback runs. A null action only dismisses.
        dismiss()
        buttonOneAction?.invoke()
    }

    fun onButtonTwoClicked() {
        dismiss()
        buttonTwoAction?.invoke()
    }

    /**
     * Position 0 sets button one and 1 sets button two, the same buttonPosition values the view
     * model reads text from. Any other position is ignored.
     */
    fun updateWithButtonActions(buttonPosition: Int, action: (() -> Unit)) =
        when (buttonPosition) {
            0 -> buttonOneAction = action
            1 -> buttonTwoAction = action
            else -> {}
        }

    companion object {
        const val MODEL_KEY = "fullScreenListModel"

        @JvmStatic
        fun newInstance(model: FullScreenInfoModel): FullScreenInfoFragment =
            FullScreenInfoFragment().apply {
                val bundle = Bundle()
                // MODEL_KEY is the key that onCreateView reads the model back from.
                bundle.putParcelable(MODEL_KEY, model)
                arguments = bundle
            }
    }
}
