/*
 * Publishes the current epoch milliseconds every interval while observed, driven by a five-minute
 * CountDownTimer that restarts itself when it finishes; losing active observers cancels it.
 */
package com.aa.android.aabase.util.livedata

import android.os.CountDownTimer

import androidx.lifecycle.LiveData

import org.joda.time.DateTime

/**
 * A LiveData that provides incremental time changes based on the interval parameter.
 */
class CurrentTimeLiveData(interval: Long) : LiveData<Long>() {

  private val countDownTimer = object : CountDownTimer(300000L, interval) {
    override fun onFinish() {
      // Restarting keeps ticks flowing past the timer's five-minute limit.
      recreateTimer()
    }

    override fun onTick(millisUntilFinished: Long) {
      value = DateTime.now().millis
    }
  }

  override fun onInactive() {
    super.onInactive()
    // Stops ticking while no observer is active.
    countDownTimer.cancel()
  }

  override fun onActive() {
    super.onActive()
    countDownTimer.start()
  }

  fun recreateTimer() {
    countDownTimer.cancel()
    countDownTimer.start()
  }
}
