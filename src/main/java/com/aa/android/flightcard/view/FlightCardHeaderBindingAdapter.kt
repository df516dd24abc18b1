/*
 * Data-binding adapters that style the flight card header: one tints an ImageView, and two apply a
 * text appearance to a text view.
 */
package com.aa.android.flightcard.view

import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter

@BindingAdapter("bind:cityToArrowTintColor")
fun setCityToArrowTintColor(view: ImageView, colorRes: Int?) {
    // A null binding value leaves the existing tint unchanged, and SRC_IN paints the color only
    // where the image is opaque.
    colorRes?.let {
        view.setColorFilter(colorRes, PorterDuff.Mode.SRC_IN)
    }
}

@BindingAdapter("bind:airportCodeStyle")
fun setAirportCodeStyle(view: AppCompatTextView, styleRes: Int?) {
    styleRes?.let {
        view.setTextAppearance(styleRes)
    }
}

@BindingAdapter("bind:departDateStyle")
fun setDepartDateTextStyle(view: AppCompatTextView, styleRes: Int?) {
    styleRes?.let {
        view.setTextAppearance(styleRes)
    }
}
