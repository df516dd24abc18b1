package com.dradalin.chatsdk.utils

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK runs on, injected so tests can replace them.
 */
class DispatcherProvider(
    val io: CoroutineDispatcher,
    val default: CoroutineDispatcher,
    val main: CoroutineDispatcher,
)
