/*
 * Packs three zero-argument lookups into one Function0 type: the id fixed at construction picks
 * which call invoke makes on the stored target.
 */
package com.aa.android.util;

import com.aa.android.lfbu.LfbuViewModel;
import com.urbanairship.ApplicationMetrics;
import com.urbanairship.push.PushManager;

import kotlin.jvm.functions.Function0;

// Shared Function0 whose behaviour is selected by switchId
public final class SwitchedFunction0 implements Function0 {
    public final int switchId;
    public final Object target;

    public SwitchedFunction0(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Id 0 passes the target to BindingUtility.fromLfbuViewModel, 1 boxes the push opt-in
        // flag, and any other id, negatives included, reads the app version; a target of the wrong
        // type throws ClassCastException.
        switch (this.switchId) {
            case 0:
                return BindingUtility.fromLfbuViewModel((LfbuViewModel) this.target);
            case 1:
                return Boolean.valueOf(((PushManager) this.target).areNotificationsOptedIn());
            default:
                return ((ApplicationMetrics) this.target).getCurrentAppVersion();
        }
    }
}
