/*
 * Shows a full-screen dialog that, on first creation, hands its arguments to
 * CancelTripConfirmationViewModel and starts the reservation fetch that ends in the cancel
 * request. The layout is bound to that view model's live data. newInstance packs the trip identity
 * and the optional refund details into the arguments bundle, under the same keys that parseExtras
 * reads back. The two link buttons read the button list from the latest cancel response, then
 * either start a native screen or open a web page. Closing the dialog tells the hosting activity,
 * if that activity implements ConfirmationDialogListener.
 */
package com.aa.android.managetrip.cancel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.managetrip.R
import com.aa.android.managetrip.databinding.DialogCancelTripConfirmationBinding
import com.aa.android.nav.NavUtils
import com.aa.android.webview.WebViewActivity
import com.aa.data2.entity.manage.cancel.ButtonContent
import javax.inject.Inject

class CancelTripConfirmationDialog : DialogFragment(), Injectable {

    /**
     * The injector must set this before onCreateView runs, because the view model lookup below
     * reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CancelTripConfirmationViewModel
    private lateinit var binding: DialogCancelTripConfirmationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and with attachToRoot false; the dialog window becomes the
        // container once the view is returned.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_cancel_trip_confirmation, null, false)

        // Scoped to this fragment's view model store, so a recreated fragment gets the same
        // instance back, with its fields and started requests intact.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CancelTripConfirmationViewModel::class.java)
        // A view model kept across a configuration change already has its extras and started its
        // fetch then, so only a new one fetches and the trip is cancelled once.
        val isNewViewModel = viewModel.recordLocator == null

        // Runs for a kept view model too; the arguments are unchanged, so this only writes the
        // same values again.
        arguments?.let {
            viewModel.parseExtras(it)
        }

        if (isNewViewModel) {
            viewModel.fetchData()
        }

        binding.viewModel = viewModel
        // Lets the layout observe the view model's LiveData fields and stop observing when this
        // fragment's lifecycle ends.
        binding.lifecycleOwner = this

        binding.link1.setOnClickListener { onFirstLinkClick(this) }
        binding.link2.setOnClickListener { onSecondLinkClick(this) }
        binding.doneButton.setOnClickListener { dismissDialog(this) }

        return binding.root
    }

    /**
     * Runs on every dismissal, including a tap on the done button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity is ConfirmationDialogListener) {
            (activity as ConfirmationDialogListener).onDialogClose()
        }
    }

    /**
     * The window exists only once the dialog is started; stretching it to MATCH_PARENT both ways
     * makes the dialog fill the screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val window = dialog.window
            window?.setLayout(width, height)
        }
    }

    private fun showContactPage(uri: String) {
        startActivity(
            WebViewActivity.IntentBuilder(activity)
                .setURI(uri)
                .build()
        )
    }

    /**
     * Only the action "ContactAmerican" is handled; any other value does nothing.
     */
    private fun showNativeFlow(action: String) {
        when (action) {
            "ContactAmerican" -> NavUtils.startActivity("com.aa.android.action.contact_aa", null)
        }
    }

    /**
     * Null until a successful cancel response has been posted, so a tap before then finds no
     * routing and does nothing.
     */
    private val links: List<ButtonContent>?
        get() = viewModel.cancelTripDetails.value?.modalContent?.buttons

    companion object {
        fun newInstance(
            recordLocator: String,
            firstName: String,
            lastName: String,
            pnrType: String,
            refundEligible: Boolean?,
            refundMessage: String?
        ): CancelTripConfirmationDialog {
            val cancelTripConfirmationDialog = CancelTripConfirmationDialog()
            val args = Bundle()
            args.putString("com.aa.android.recordLocator", recordLocator)
            args.putString("com.aa.android.firstName", firstName)
            args.putString("com.aa.android.lastName", lastName)
            args.putString("com.aa.android.pnr_type", pnrType)
            // The flag is stored only when it is non-null, so parseExtras can keep an unknown
            // eligibility as null rather than false.
            refundEligible?.apply {
                args.putBoolean("com.aa.android.refund_eligible", this)
            }
            refundMessage?.apply {
                args.putString("com.aa.android.refund_message", this)
            }
            cancelTripConfirmationDialog.arguments = args
            return cancelTripConfirmationDialog
        }

        @JvmStatic
        private fun onFirstLinkClick(dialog: CancelTripConfirmationDialog, view: View? = null) {
            val links = dialog.links
            // Native routing wins over the URL; when both are null the tap does nothing.
            val nativeRouting = links?.get(0)?.nativeRouting
            val url = links?.get(0)?.url

            if (nativeRouting != null) {
                dialog.showNativeFlow(nativeRouting)
            } else if (url != null) {
                dialog.showContactPage(url)
            }
        }

        @JvmStatic
        private fun onSecondLinkClick(dialog: CancelTripConfirmationDialog, view: View? = null) {
            val links = dialog.links
            // Falls back to the first button when there is only one
            val index = if (links.orEmpty().size > 1) 1 else 0
            val nativeRouting = links!![index].nativeRouting
            val url = links[index].url

            if (nativeRouting != null) {
                dialog.showNativeFlow(nativeRouting)
            } else if (url != null) {
                dialog.showContactPage(url)
            }
        }

        @JvmStatic
        private fun dismissDialog(dialog: CancelTripConfirmationDialog, view: View? = null) {
            dialog.dismiss()
        }
    }
}
