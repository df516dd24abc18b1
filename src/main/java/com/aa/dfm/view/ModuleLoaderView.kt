/*
 * An empty ConstraintLayout subclass whose JvmOverloads constructor lets it be built from code or
 * inflated from XML.
 */
package com.aa.dfm.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ModuleLoaderView @JvmOverloads
constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) :
        ConstraintLayout(context, attrs, defStyleAttr){
}
