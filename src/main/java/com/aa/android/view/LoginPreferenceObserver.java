/*
 * Passes each LiveData change to one of three static handlers, chosen by the integer selector
 * fixed at construction, so one Observer class can serve several subscriptions. Both target and
 * the changed value are cast to the types that the chosen branch expects, so a mismatch throws
 * ClassCastException.
 */
package com.aa.android.view;

import androidx.lifecycle.Observer;

import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions;

public final class LoginPreferenceObserver implements Observer {
    /**
     * Selector 0 forwards guest preference options and selector 1 forwards a reset-password
     * result, both to the login activity held in target. Any other value treats target as the
     * nested preference handler.
     */
    public final int selector;
    public final Object target;

    public LoginPreferenceObserver(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                AAdvantageAccountLoginActivity.forwardGuestPreferenceOptions((AAdvantageAccountLoginActivity) this.target, (PreferenceCenterOptions) obj);
                return;
            case 1:
                AAdvantageAccountLoginActivity.handleInitResetPasswordResult((AAdvantageAccountLoginActivity) this.target, (Boolean) obj);
                return;
            default:
                AAdvantageAccountLoginActivity.LoginPreferenceHandler.applyLoginPreferenceOptions((AAdvantageAccountLoginActivity.LoginPreferenceHandler) this.target, (PreferenceCenterOptions) obj);
                return;
        }
    }
}
