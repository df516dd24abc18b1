/*
 * Wraps a Vibrator to play one-shot vibrations, taking a duration in milliseconds and an amplitude
 * that defaults to the system default.
 */
package com.aa.android.util

import android.os.VibrationEffect
import android.os.Vibrator

class AAVibrationUtils(vibrator: Vibrator) {
    private var mVibrator: Vibrator? = null

    init {
        mVibrator = vibrator
    }

    @JvmOverloads
    fun vibrate(duration: Long, amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE) {
        if (mVibrator != null) {
            mVibrator?.vibrate(VibrationEffect.createOneShot(duration, amplitude))
        }
    }
}
