package com.aa.android.widget.textview

import androidx.appcompat.widget.AppCompatTextView

/**
 * This label as a [com.aa.android.util.CanError] (error appearance and icon, see [TextViewCanError]).
 */
fun AppCompatTextView.asCanError(): TextViewCanError = TextViewCanError(this)
