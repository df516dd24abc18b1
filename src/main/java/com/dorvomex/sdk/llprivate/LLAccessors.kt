/*
 * Shortcuts to the SDK's singletons and view model state, plus log helpers that tag every message
 * with TAG.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.MutableLiveData
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLDependencyInjector

internal const val TAG = "dorvomex"

fun llConfig(): LLConfiguration = LLConfiguration.singleton

fun llPublicDI(): LLDependencyInjector = LLDependencyInjector.singleton

internal fun llPrivateDI(): LLPrivateDependencyInjector = LLPrivateDependencyInjector.singleton

/**
 * The current state; throws NullPointerException before initLLViewModelState has set it.
 */
fun MutableLiveData<LLState>.requireStateValue(): LLState = value!!

fun LLViewModel.requireStateValue(): LLState = llState.requireStateValue()

@JvmName("requireStateValueOf")
fun requireStateValue(llViewModel: LLViewModel): LLState = llViewModel.requireStateValue()

fun requireState(llViewModel: LLViewModel): LLState = llViewModel.requireStateValue()

/**
 * Inlined, so no function object is created, but the message is still built on every call.
 */
internal inline fun logDebug(message: () -> String) {
    android.util.Log.d(TAG, message())
}

internal inline fun logInfo(message: () -> String) {
    android.util.Log.i(TAG, message())
}
