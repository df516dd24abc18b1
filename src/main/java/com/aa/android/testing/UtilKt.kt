/*
 * Helpers that locate a module directory from the working directory and create Mockito mocks
 * lazily.
 */
@file:JvmName("UtilKt")

package com.aa.android.testing

import java.io.File
import kotlin.Lazy
import org.mockito.Mockito

fun String.getModuleDir(): File {
    val module = File(this)
    val parent = File(".").absoluteFile.parentFile  // current working directory
    // Example: from working directory /repo, "app/core" has name "core", which differs from
    // "repo", so the result is /repo/app/core.
    return if (module.name == parent.name) {
        parent
    } else {
        File(parent, module.path)
    }
}

inline fun <reified T> mock(noinline init: (T) -> Unit): Lazy<T> {
    return lazy {
        // init runs once, on the first access of the Lazy.
        Mockito.mock(T::class.java).apply { init(this) }
    }
}
