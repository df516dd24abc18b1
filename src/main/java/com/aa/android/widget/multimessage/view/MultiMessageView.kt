/*
 * A ConstraintLayout that inflates multi_message_view into itself and shows a MultiMessageModel
 * through a MultiMessageViewModel. setViewModel must be called before update, because update
 * forwards to the binding's view model and does nothing while it is null.
 */
package com.aa.android.widget.multimessage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.aa.android.ui.general.R
import com.aa.android.ui.general.databinding.MultiMessageViewBinding
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.viewmodel.MultiMessageViewModel

class MultiMessageView : ConstraintLayout {

    lateinit var mBinding: MultiMessageViewBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view. Every
        // constructor calls this, so mBinding is set before any other method can use it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.multi_message_view, this, true)
    }

    fun setViewModel(viewModel: MultiMessageViewModel, lifeCycleOwner: LifecycleOwner) {
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = lifeCycleOwner
    }

    fun update(model: MultiMessageModel) {
        mBinding.viewModel?.update(model)
    }
}
