/*
 * Routes an activity result to a static handler chosen by the integer variant fixed at
 * construction. Variant 0 goes to BridgedWebViewActivity, 1 to ASAPPChatActivity, 2 to
 * BaseASAPPActivity, and any other value to PermissionsActivity. Both the held activity and the
 * result are cast to the types that handler expects, so the activity passed in must match its
 * variant.
 */
package com.aa.android.booking.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.dradalin.chatsdk.activities.ASAPPChatActivity;
import com.dradalin.chatsdk.activities.BaseASAPPActivity;
import com.urbanairship.permission.PermissionsActivity;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int variant;
    public final AppCompatActivity activity;

    public ActivityResultDispatcher(AppCompatActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.variant) {
            case 0:
                BridgedWebViewActivity.onFileChooserResult((BridgedWebViewActivity) this.activity, (ActivityResult) result);
                return;
            case 1:
                ASAPPChatActivity.k((ASAPPChatActivity) this.activity, (ActivityResult) result);
                return;
            case 2:
                BaseASAPPActivity.h((BaseASAPPActivity) this.activity, (ActivityResult) result);
                return;
            // Unlike the other cases, this one casts the result to Boolean rather than
            // ActivityResult, so this variant must be registered for a contract that yields a
            // Boolean.
            default:
                PermissionsActivity.i((PermissionsActivity) this.activity, (Boolean) result);
                return;
        }
    }
}
