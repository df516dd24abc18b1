/*
 * Live data holding the current user's account, reloaded each time it becomes active. onActive
 * calls getData, which reads the account on a background handler and hands it back through a
 * main-thread post to postValue.
 */
package com.aa.android.account.view.lifecycle;

import androidx.lifecycle.LiveData;

import com.aa.android.model.account.Account;
import com.aa.android.model.user.AAUser;
import com.aa.android.util.AAExecutors;

public class LiveDataAccount extends LiveData<Account> {

    private void getData() {
        AAExecutors.newBackgroundHandler().post(new Runnable() {

            @Override
            public void run() {
                try {
                    final Account account = AAUser.getCurrentUser().getAAData();
                    AAExecutors.postMainThread(new Runnable() {

                        @Override
                        public void run() {
                            LiveDataAccount.this.postValue(account);
                        }
                    });
                } catch (Exception e) {
                    // no account available, leave the value unchanged
                }
            }
        });
    }

    /**
     * Runs on every move to the active state, so each return of an observer triggers a fresh read.
     */
    @Override
    protected void onActive() {
        getData();
    }
}
