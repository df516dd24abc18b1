/*
 * Gives each repository an IO-dispatched coroutine scope whose supervisor job lets one failed
 * child fail alone, with the error logged rather than rethrown.
 */
package com.aa.android.repository

import android.util.Log

import com.aa.android.androidutils.TAG

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BaseRepository {
	/**
	 * Logs uncaught coroutine failures at debug level.
	 */
	protected val coExceptionHandler: CoroutineExceptionHandler =
		CoroutineExceptionHandler { coroutineContext, throwable ->
			Log.d(TAG, "Caught $throwable with coroutineContext: $coroutineContext")
		}

	protected val coIOScope: CoroutineScope =
		CoroutineScope(CoroutineName(TAG) + SupervisorJob() + Dispatchers.IO + coExceptionHandler)
}
