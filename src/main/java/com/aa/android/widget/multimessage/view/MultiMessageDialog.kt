/*
 * Shows a full-screen, transparent dialog fragment that renders a MultiMessageModel, built through
 * the nested Builder or the createAndShowDialog shortcut. onCreateView inflates the binding and
 * takes two fragment-scoped view models. It passes the model to both the dialog view model and the
 * embedded productChangeView, and it wires buttons that dismiss the dialog before running the
 * model's actions. The builder is copied into the dialog view model so that a recreated fragment,
 * built without one, can still find its model. onCreate and onStop report paired visible and
 * dismissed app-action events.
 */
package com.aa.android.widget.multimessage.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.util.AADrawUtils
import com.aa.android.event.AppActionType
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.ui.general.R
import com.aa.android.ui.general.databinding.MultiMessageDialogBinding
import com.aa.android.widget.multimessage.model.MessageStatus
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.viewmodel.MultiMessageDialogViewModel
import com.aa.android.widget.multimessage.viewmodel.MultiMessageViewModel

class MultiMessageDialog @JvmOverloads constructor(val builder: Builder? = null) :
    DialogFragment() {

    lateinit var mBinding: MultiMessageDialogBinding

    companion object {
        @JvmStatic
        fun createAndShowDialog(
            fragmentTransaction: FragmentTransaction,
            model: MultiMessageModel,
            dialogTagName: String
        ) {
            // build() returns null only when no model is set, and model is non-null here, so the
            // safe call just guards that case.
            Builder().withProductChangeConfirmModel(model).build()?.show(fragmentTransaction, dialogTagName)
        }
    }

    private fun setUpLargeDialogMargin() {
        // 30 dp is converted for the screen density, for example to 90 px at density 3.0, and
        // applied only to the left and right.
        val largeMargin = AADrawUtils.convertDpToPixel(30f, context).toInt()
        mBinding.multiMessageLayout.setPadding(largeMargin, 0, largeMargin, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventUtils.trackEvent(
            Event.AppAction(
                appActionType = AppActionType.UNINTERUPTABLE_UI_VISIBLE
            )
        )
        // setStyle has to run before the dialog is created in onCreateDialog, or the theme is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Formatted_Modal_Dialog_FullScreenTransparentTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(null)
        // The open animation is set only on first creation, not when the dialog is restored from
        // saved state.
        if (savedInstanceState == null) {
            val window = dialog.window
            window?.setWindowAnimations(android.R.style.Animation_Dialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.multi_message_dialog, container, false)

        val mViewModel = ViewModelProvider(this).get(MultiMessageViewModel::class.java)
        val dialogViewModel = ViewModelProvider(this).get(
            MultiMessageDialogViewModel::class.java
        )

        mBinding.lifecycleOwner = this
        mBinding.viewmodel = dialogViewModel
        mBinding.productChangeView.setViewModel(mViewModel, this)

        // If neither a builder nor a model is available, nothing is filled in and no click
        // listeners are set here.
        getBuilder(dialogViewModel)?.multiMessageModel?.let { defaultViewModel ->
            mBinding.submitButton.setOnClickListener {
                dialog?.dismiss()
                defaultViewModel.callToActionButtonAction.defaultAction?.invoke()
            }

            // The secondary listener is attached only when a secondary action exists; like submit,
            // it dismisses first and then invokes the action.
            defaultViewModel.callToActionButtonAction.secondaryAction?.let {
                mBinding.secondaryButton.setOnClickListener {
                    dialog?.dismiss()
                    defaultViewModel.callToActionButtonAction.secondaryAction?.invoke()
                }
            }

            dialogViewModel.update(defaultViewModel)
            mBinding.productChangeView.update(defaultViewModel)

            // Only a NormalHeader title gets the wider side padding; other header types keep the
            // layout's default.
            if (defaultViewModel.titleDetail is MessageStatus.NormalHeader) {
                setUpLargeDialogMargin()
            }
        }
        return mBinding.root
    }

    override fun onStop() {
        // This runs whenever the fragment stops, which includes the app going to the background,
        // not only dismissal.
        EventUtils.trackEvent(
            Event.AppAction(
                appActionType = AppActionType.UNINTERUPTABLE_UI_DISMISSED
            )
        )
        super.onStop()
    }

    /**
     * Returns null when neither the constructor nor an earlier call supplied a builder.
     */
    private fun getBuilder(dialogViewModel: MultiMessageDialogViewModel): Builder? {
        // Stores the passed builder in the view model; without one, the stored builder is used
        builder?.let {
            dialogViewModel.mBuilder.value = builder
        }
        return builder ?: dialogViewModel.mBuilder.value
    }

    class Builder {
        var multiMessageModel: MultiMessageModel? = null

        fun build(): MultiMessageDialog? {
            if (multiMessageModel != null) {
                return MultiMessageDialog(this)
            }

            return null
        }

        fun withProductChangeConfirmModel(model: MultiMessageModel): Builder {
            this.multiMessageModel = model
            return this
        }
    }
}
