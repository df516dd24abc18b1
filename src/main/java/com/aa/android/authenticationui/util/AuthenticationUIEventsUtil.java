/*
 * Singleton that handles intents by their action: for the logout action it logs the current user
 * out, removes the reacomm fragment if present, tracks a logout analytics action and starts the
 * reload-home activity. handleIntent returns whether the action was handled, and any other action
 * is left untouched.
 */
package com.aa.android.authenticationui.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.authenticationui.R;
import com.aa.android.model.user.AAUser;
import com.aa.android.util.EventsUtils;

import java.lang.ref.WeakReference;

public class AuthenticationUIEventsUtil {
    private static final AuthenticationUIEventsUtil INSTANCE = new AuthenticationUIEventsUtil();

    private AuthenticationUIEventsUtil() {
        // Non Instantiable
    }

    /**
     * getting instance. Always use this method.
     * @return Instance of AuthenticationUIEventsUtil
     */
    public static synchronized AuthenticationUIEventsUtil get() {
        return INSTANCE;
    }

    public boolean handleIntent(Intent intent, WeakReference<Activity> activityRef) {
        String action = intent.getAction();
        // A null action gives false, because equals is called on the constant string.
        return handleEventIntent(action, activityRef);
    }

    private boolean handleEventIntent(String action, WeakReference<Activity> activityRef) {
        if("com.aa.android.event.logout".equals(action)){
            AAUser.getCurrentUser().logOut();
            // activityRef.get() is dereferenced with no null check, so the activity must still be
            // alive when a logout intent arrives.
            Fragment reacommFragment = activityRef.get().getFragmentManager().findFragmentByTag("com.aa.android.fragment.reacomm");
            if(reacommFragment != null) {
                FragmentManager reacommFragmentFragmentManager = activityRef.get()
                        .getFragmentManager();
                reacommFragmentFragmentManager.beginTransaction().remove(reacommFragment).commit();
                // Runs the removal at once instead of leaving it queued, so the fragment is gone
                // before home is reloaded.
                reacommFragmentFragmentManager.executePendingTransactions();
            }
            AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_logoutSuccess);
            EventsUtils.get().startActivity("com.aa.android.action.reload_home", null);
            return true;
        }
        // Every action other than logout is reported as unhandled, which lets callers try other
        // handlers.
        return false;

    }
}
