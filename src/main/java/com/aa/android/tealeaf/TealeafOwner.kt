/*
 * Tealeaf owner types extend this, so each is also an AndroidX LifecycleOwner.
 */
package com.aa.android.tealeaf

import androidx.lifecycle.LifecycleOwner

interface TealeafOwner : LifecycleOwner
