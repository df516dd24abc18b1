/*
 * Base screen for account pages that fetches the member's account data and passes it to the
 * subclass's setup. onCreate caches the current user's data in mData. When the user is logged out,
 * onResume either finishes or calls setup(null). When logged in, it calls setup with the data
 * already held on the user, then starts a refresh. AADataListener stores a successful result and
 * calls setup again, shows a dialog on failure, and retries the refresh after a login prompt.
 */
package com.aa.android.view;

import android.os.Bundle;

import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.api.AccountApi;
import com.aa.android.network.api.callable.ReturnType;

public abstract class AAdvantageAccountActivity extends AActivity {

    /**
     * Defaults to true; subclasses change it through setFinishOnLoggedOut.
     */
    protected boolean finishOnLoggedOut = true;
    /**
     * Decides in doRefresh whether the request reads from the server or from the cache within its
     * expiry.
     */
    protected boolean alwaysRetrieveFromServer = true;
    protected AAdvantageData mData;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = getCurrentUser().getAAData();
    }

    @Override
    public void onResume() {
        super.onResume();

        AAUser aaUser = getCurrentUser();

        if (!aaUser.isLoggedIn()) {

            if (shouldFinishOnLoggedOut()) {
                finish();
            } else {
                setup(null);
            }

        } else {
            // Fills the screen from the user's current data first, so it shows something before
            // the request completes; on success setup runs again with the fetched data.
            setup(aaUser.getAAData());
            doRefresh();
        }
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected final void doRefresh() {
        refresh(alwaysRetrieveFromServer);
    }

    protected void refresh(final boolean refreshFromServer) {
        AccountApi.create(AAUser.getCurrentUser(), refreshFromServer ? ReturnType.FROM_SERVER : ReturnType.FROM_CACHE_WITHIN_EXPIRY).execute(mSpicy, new AADataListener());
    }

    protected void setFinishOnLoggedOut(boolean b) {
        finishOnLoggedOut = b;
    }

    protected boolean shouldFinishOnLoggedOut() {
        return finishOnLoggedOut;
    }

    protected abstract void setup(AAdvantageData aaDatata);

    protected class AADataListener extends DefaultRequestListener<AAdvantageData> {

        @Override
        protected void onAARequestSuccess(final AAdvantageData aaData) {
            mData = aaData;
            setup(aaData);
        }

        @Override
        protected void onAARequestFailure(final AAError error) {
            showDialog(error.getTitle(), error.getMessage());
        }

        @Override
        protected void onLoginRequired(final AAError error) {
            showLoginDialog(new Runnable() {
                @Override
                public void run() {
                    // Once the login dialog completes, the same refresh is requested again.
                    doRefresh();
                }
            });
        }
    }
}
