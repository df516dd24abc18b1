/*
 * A ConstraintLayout that shows one product message. It inflates its layout through data binding,
 * and update then fills in the product name, an optional description, a status icon and the name's
 * color from a MessageStatus. update can be called again at any time, and each call sets the name,
 * the description visibility, the icon and the color anew.
 */
package com.aa.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.aa.android.ui.general.R
import com.aa.android.ui.general.databinding.ProductMessageViewBinding
import com.aa.android.widget.multimessage.model.MessageStatus

class ProductMessageView : ConstraintLayout {

    lateinit var mBinding: ProductMessageViewBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
            init(context)
        }

    private fun init(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.product_message_view, this, true)
    }

    fun update(state: MessageStatus, title: String, description: String, numberOfProducts: Int) {
        // A count above 1 is appended to the title, so "Bags" with 3 gives "Bags (3)". A count of
        // 0 or 1 shows the title alone.
        mBinding.productName.text = if (numberOfProducts > 1) "$title ($numberOfProducts)" else title

        // An empty description hides the line with GONE, which also frees its space. The earlier
        // text is left in place and is not cleared.
        if (description.isEmpty()) {
            mBinding.productInformation.visibility = View.GONE
        } else {
            mBinding.productInformation.text = description
            mBinding.productInformation.visibility = View.VISIBLE
        }

        mBinding.productStatusImage.setImageResource(state.imageSrc)
        // state.textColor is a color resource id, resolved against this view's context.
        // state.imageSrc is likewise a drawable resource id.
        mBinding.productName.setTextColor(ContextCompat.getColor(context, state.textColor))
    }
}
