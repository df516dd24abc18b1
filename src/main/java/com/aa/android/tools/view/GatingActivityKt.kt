/*
 * Provides shared helpers for the gating screens: a log tag, the preferences file name for toggle
 * overrides, a ViewModel lookup, data-binding inflation, and an Application property that wraps
 * the private overrides preferences in PrefHelper. The JvmName makes these static members of
 * GatingActivityKt for Java callers.
 */
@file:JvmName("GatingActivityKt")

package com.aa.android.tools.view

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.aa.android.aabase.util.PrefHelper

private val GatingTag = "Gating"
val gatingTag
    get() = GatingTag


const val ToggleOverridesFile = "aa.toggles.overrides"


private inline fun <reified V : ViewModel> FragmentActivity.getViewModel(): V {
    return ViewModelProviders.of(this).get(V::class.java)
}


val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)


/**
 * attachToParent defaults to false, so the group supplies layout params without the view being
 * added to it; the binding type V is inferred at the call site.
 */
fun <V : ViewDataBinding> ViewGroup.inflate(@LayoutRes layoutId: Int, attachToParent: Boolean = false): V {
    return DataBindingUtil.inflate(layoutInflater, layoutId, this, attachToParent)
}


/**
 * Each access builds a new PrefHelper over the same private preferences file.
 */
val Application.toggleOverrides: PrefHelper
    get() = PrefHelper.from(getSharedPreferences(ToggleOverridesFile, Context.MODE_PRIVATE))
