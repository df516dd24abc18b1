/*
 * A LinearLayout that puts the gray horizontal line separator layout inside itself through data
 * binding, so the same divider can be declared in XML or built in code.
 */
package com.aa.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.aa.android.ui.general.R
import com.aa.android.ui.general.databinding.GrayHorizontalLineSeparatorBinding

class HorizontalBar : LinearLayout {
    lateinit var mBinding: GrayHorizontalLineSeparatorBinding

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

    /**
     * Every constructor calls this. Passing attachToRoot true makes the inflated layout a child of
     * this view, and mBinding keeps the binding for later access.
     */
    private fun init(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.gray_horizontal_line_separator, this, true)
    }
}
