package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google Pay (play-services-wallet) result helper, which no served package
 * provides. No payment sheet exists, so the activity gets RESULT_CANCELED for the request code:
 * the purchase is not paid.
 */
public final class AutoResolveHelper {

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            // the activity is gone: nothing to tell
        }
    }

    /**
     * Null: the stand-in never puts a status in a result intent.
     */
    public static Status getStatusFromIntent(Intent data) {
        return null;
    }
}
