/*
 * Shows a confirmation bottom sheet with a title, body and two buttons, filled from a parcelable
 * Data, and hands each button press to a suspending Listener. newInstance stores the Data in the
 * arguments. onCreateView binds the views, and onViewCreated reads the Data back, applies text and
 * colours and wires both buttons. Each click starts a coroutine in lifecycleScope that calls the
 * listener. If the call returns, the dialog is dismissed; if it throws, an error message shows and
 * the buttons are restored. The two job fields are shared state: they block repeat taps, decide
 * whether onResume resets loading, and are cancelled in onSaveInstanceState.
 */
package com.dradalin.chatsdk.fragments

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.databinding.AsappBottomSheetConfirmationDialogBinding
import com.dradalin.chatsdk.exceptions.WebSocketDisconnectedException
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.getContrastBackgroundColor
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHeaderColor
import com.dradalin.chatsdk.views.cui.ASAPPButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import java.util.concurrent.CancellationException

internal class BottomSheetConfirmationDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: AsappBottomSheetConfirmationDialogBinding
    private lateinit var confirmButton: ASAPPButton
    private lateinit var cancelButton: ASAPPButton
    private lateinit var confirmProgressBar: ProgressBar
    private lateinit var cancelProgressBar: ProgressBar

    /**
     * Holds the coroutine running the confirm callback. While it is active, further confirm taps
     * are ignored; cancelJob does the same for cancel.
     */
    private var confirmJob: Job? = null
    private var cancelJob: Job? = null

    /**
     * Must be assigned by the host before any button is pressed. It is not kept in the arguments
     * bundle, so a recreated fragment needs it assigned again.
     */
    lateinit var listener: Listener

    companion object {
        private const val TAG = "BottomSheetConfirmationDialogFragment"
        private const val EXTRA_DATA = "data"

        /**
         * The Data goes into the arguments so it survives fragment recreation. onViewCreated reads
         * it back with !!, so a fragment built without this factory fails there.
         */
        fun newInstance(data: Data): BottomSheetConfirmationDialogFragment {
            return BottomSheetConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DATA, data)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AsappBottomSheetConfirmationDialogBinding.inflate(inflater, container, false)
        // Both containers include the same layout, so each findViewById is scoped to its own
        // container root to get separate button and progress-bar views.
        confirmButton = binding.confirmButtonContainer.root.findViewById(R.id.button)
        cancelButton = binding.cancelButtonContainer.root.findViewById(R.id.button)
        confirmProgressBar = binding.confirmButtonContainer.root.findViewById(R.id.progressBar)
        cancelProgressBar = binding.cancelButtonContainer.root.findViewById(R.id.progressBar)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restores the buttons only when neither job is active (a null job counts as inactive).
        // For example, resuming while a confirm call is still running keeps its loading state.
        if (confirmJob?.isActive != true && cancelJob?.isActive != true) {
            resetProgressBarsAndDisplayButtons()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Cancelling here stops a pending dismiss() from running after the state has been saved.
        // The click handlers rethrow the cancellation, so no error is shown.
        confirmJob?.cancel(CancellationException("$TAG being dismissed"))
        cancelJob?.cancel(CancellationException("$TAG being dismissed"))
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ASAPPUtil.isLandscape(context)) {
            handleLandscapeBottomSheetBehavior(view)
        }
        val data = requireArguments().getParcelable<Data>(EXTRA_DATA)!!
        binding.title.text = data.title
        binding.bodyText.text = data.body
        confirmButton.text = data.confirmButtonTitle
        cancelButton.text = data.cancelButtonTitle
        // The error line starts hidden; only displayError makes it visible.
        binding.errorText.visibility = View.GONE

        val context = requireContext()
        binding.dialogBackground.setBackgroundColor(context.getContrastBackgroundColor())
        binding.title.setTextColor(context.getTextHeaderColor())
        binding.bodyText.setTextColor(context.getTextBodyColor())
        binding.errorText.setTextColor(context.getErrorColor())

        confirmButton.onViewStyleUpdated()
        // Confirm is styled as the primary button. The button receives its container, its progress
        // bar and a callback that runs handleConfirmButtonClick with this Data.
        confirmButton.init(
            ComponentStyleProperty.ButtonType.PRIMARY,
            null,
            binding.confirmButtonContainer.root,
            confirmProgressBar,
            { handleConfirmButtonClick(data) }
        )
        cancelButton.onViewStyleUpdated()
        // Cancel gets the secondary style and its own container, progress bar and callback.
        cancelButton.init(
            ComponentStyleProperty.ButtonType.SECONDARY,
            null,
            binding.cancelButtonContainer.root,
            cancelProgressBar,
            { handleCancelButtonClick(data) }
        )

        // Gives each progress bar the loading string so accessibility services can announce it.
        AccessibilityUtil.makeViewAccessible(confirmProgressBar, getString(R.string.asapp_loading))
        AccessibilityUtil.makeViewAccessible(cancelProgressBar, getString(R.string.asapp_loading))
    }

    /**
     * In landscape, once laid out the bottom sheet is fully expanded and the dialog
     * is dismissed when the sheet is dragged down to the collapsed state.
     */
    private fun handleLandscapeBottomSheetBehavior(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first layout pass, so expanding the sheet and adding the
                // callback happen only once.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Looks up the sheet container inside the Material BottomSheetDialog by its
                // design_bottom_sheet id to reach its behavior.
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Show the bottom sheet fully expanded.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // No peek height, so the collapsed state shows nothing.
                behavior.peekHeight = 0
                // Dismiss the dialog once the sheet is dragged down to the collapsed state.
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // With a peek height of 0, the collapsed state leaves nothing visible, so
                        // it is treated as a request to close.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // no-op
                    }
                })
            }
        })
    }

    private fun handleCancelButtonClick(data: Data) {
        ASAPPLog.d(TAG, "(handleCancelButtonClick) cancelJob.isActive=${cancelJob?.isActive}")
        // Ignores taps while a cancel call is in flight. A finished or failed job allows a retry.
        // Confirm and cancel are tracked separately, so both can run at once.
        if (cancelJob?.isActive == true) return
        hideError()
        cancelButton.setIsLoading(true)
        // Launches with the scope's own context, so the job ends when the fragment's lifecycle is
        // destroyed.
        cancelJob = lifecycleScope.launch(lifecycleScope.coroutineContext) {
            try {
                listener.onCancelClick(data.cancelButtonTitle)
                // Dismisses only after the listener returns normally.
                dismiss()
            } catch (ex: Throwable) {
                // Cancellation is rethrown so that stopping the job (from onSaveInstanceState or
                // lifecycle end) is not reported as a failure.
                if (ex is CancellationException) throw ex
                ASAPPLog.d(TAG, "(handleCancelButtonClick) failed=$ex")
                displayError(ex)
                // Clears the loading state on both buttons, including the other one if it was also
                // running.
                resetProgressBarsAndDisplayButtons()
            }
        }
    }

    private fun handleConfirmButtonClick(data: Data) {
        ASAPPLog.d(TAG, "(handleConfirmButtonClick) confirmJob.isActive=${confirmJob?.isActive}")
        if (confirmJob?.isActive == true) return
        hideError()
        confirmButton.setIsLoading(true)
        // Mirrors the cancel path, tracking its own job.
        confirmJob = lifecycleScope.launch(lifecycleScope.coroutineContext) {
            try {
                listener.onConfirmClick(data.confirmButtonTitle)
                dismiss()
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                ASAPPLog.d(TAG, "(handleConfirmButtonClick) failed=$ex")
                displayError(ex)
                resetProgressBarsAndDisplayButtons()
            }
        }
    }

    private fun resetProgressBarsAndDisplayButtons() {
        confirmButton.setIsLoading(false)
        cancelButton.setIsLoading(false)
    }

    private fun hideError() {
        binding.errorText.visibility = View.GONE
    }

    private fun displayError(ex: Throwable) {
        // A disconnected WebSocket maps to the connection-error text; any other failure maps to
        // the API-error text.
        val errorMessageRes = when (ex) {
            is WebSocketDisconnectedException -> R.string.asapp_confirmation_modal_connection_error
            else -> R.string.asapp_confirmation_modal_api_error
        }
        binding.errorText.setText(errorMessageRes)
        binding.errorText.visibility = View.VISIBLE
    }

    /**
     * Returning normally from either method dismisses the dialog. Throwing keeps it open with an
     * error. The argument is the pressed button's title.
     */
    interface Listener {
        suspend fun onConfirmClick(buttonText: String)
        suspend fun onCancelClick(buttonText: String)
    }

    /**
     * Parcelized so it can be stored in the fragment arguments. The title may be null; the other
     * fields are required.
     */
    @Parcelize
    class Data(
        val title: String?,
        val body: String,
        val confirmButtonTitle: String,
        val cancelButtonTitle: String,
    ) : Parcelable {
        companion object {
            /**
             * Resolves all four texts from string resources with the given context, so the title
             * built here is never null.
             */
            fun newInstanceFromStringResources(
                context: Context,
                @StringRes titleStringRes: Int,
                @StringRes bodyStringRes: Int,
                @StringRes confirmButtonTitleStringRes: Int,
                @StringRes cancelButtonTitleStringRes: Int
            ): Data {
                return Data(
                    title = context.getString(titleStringRes),
                    body = context.getString(bodyStringRes),
                    confirmButtonTitle = context.getString(confirmButtonTitleStringRes),
                    cancelButtonTitle = context.getString(cancelButtonTitleStringRes)
                )
            }
        }
    }
}
