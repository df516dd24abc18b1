/*
 * Wraps Firebase Messaging push-token access and limits how often the Google Play Services error
 * dialog appears. Token fetches come in two overloads: one gives results on the main thread, the
 * other runs the listeners on an executor the caller supplies. Deleting the token makes the next
 * fetch produce a new one. init() passes an ErrorOptions to the parent helper through
 * setErrorOptions. The dialog limit rests on one timestamp in private shared preferences, which
 * shouldShowErrorDialog both reads and writes.
 */
package com.aa.android.notifications

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import torvolix.util.GooglePlayServicesHelper
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 *
 * Helper class giving us support for FCM and easy access to push tokens
 *
 */
object FCMHelper : GooglePlayServicesHelper() {

    private const val TAG = "FCMHelper"

    private const val KEY_GOOGLE_PLAY_FAILED_LAST_NOTIFICATION = "key_last_notification"
    /**
     * Three days, which is 259,200,000 ms: the shortest gap between two Google Play error dialogs.
     */
    private val TIME_BETWEEN_GOOGLE_PLAY_FAILED_NOTIFICATIONS = TimeUnit.DAYS.toMillis(3)

    @JvmStatic
    @MainThread
    fun getPushRegistrationToken(
        onSuccessListener: OnSuccessListener<String?>,
        onFailureListener: OnFailureListener
    ) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(onSuccessListener)
            .addOnFailureListener(onFailureListener)
    }

    fun showErrorToast(context: Context) {
        //only display a toast if the current thread has a looper
        Looper.myLooper()?.let {
            // Toast.makeText throws on a thread with no Looper, so on such a thread the warning is
            // dropped and no error is raised.
            Toast.makeText(context, context.getString(R.string.push_google_play_warning), Toast.LENGTH_LONG).show()
        }
    }

    @WorkerThread
    fun getPushRegistrationToken(
        @WorkerThread executor: Executor,
        onSuccessListener: OnSuccessListener<String?>,
        onFailureListener: OnFailureListener
    ) {
        // Here the listeners run on the executor and not on the main thread, so they may block or
        // do I/O.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(executor, onSuccessListener)
            .addOnFailureListener(executor, onFailureListener)
    }

    private fun getPushPreferences(context: Context): SharedPreferences {
        // This file holds only the timestamp of the last error dialog, under
        // KEY_GOOGLE_PLAY_FAILED_LAST_NOTIFICATION.
        return context.getSharedPreferences("com.aa.android.GooglePlayServicesHelper", Context.MODE_PRIVATE)
    }

    /**
     * Deletes the current FCM push token so a fresh one can be fetched.
     */
    @JvmStatic
    @WorkerThread
    fun refreshPushRegistrationToken() {
        FirebaseMessaging.getInstance().deleteToken()
    }

    fun init() {
        setErrorOptions(ErrorOptions())
    }

    private class ErrorOptions : GooglePlayServicesHelper.ErrorOptions {

        //Limits how often the Google Play Services error dialog is shown.
        override fun shouldShowErrorDialog(context: Context?): Boolean {
            var show = false

            context?.let {
                val prefs = getPushPreferences(it)
                val currentTimestamp = System.currentTimeMillis()

                // -1 means no dialog has been recorded yet.
                val lastDateTime = prefs.getLong(KEY_GOOGLE_PLAY_FAILED_LAST_NOTIFICATION, -1)

                // abs also reopens the dialog when the clock has moved back by more than three
                // days. The comparison is strict: a gap of exactly three days does not show the
                // dialog.
                if (lastDateTime == -1L || abs((currentTimestamp - lastDateTime)) > TIME_BETWEEN_GOOGLE_PLAY_FAILED_NOTIFICATIONS) {
                    //Pop up dialog
                    show = true
                }

                if (show) {
                    //Store when the dialog was shown, back-dated the first time
                    val saveCurrentTimeStamp =
                        if (lastDateTime == -1L) currentTimestamp - TIME_BETWEEN_GOOGLE_PLAY_FAILED_NOTIFICATIONS else currentTimestamp
                    prefs.edit().putLong(KEY_GOOGLE_PLAY_FAILED_LAST_NOTIFICATION, saveCurrentTimeStamp).apply()
                }
            }

            // A null context always gives false and writes nothing.
            return show
        }
    }
}
