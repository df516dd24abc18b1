/*
 * Lets a view model start a login from either login details or a user, passing both with the
 * caller's listener to the same LoginApi call.
 */
package com.aa.android.travelinfo.viewmodel;

import androidx.lifecycle.ViewModel;

import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.LoginApi;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.listeners.RxRequestListener;

public class TerminalMapViewModel extends ViewModel {

    public void login(UserLoginInfo userLoginInfo, RxRequestListener requestListener) {
        LoginApi.login(userLoginInfo, requestListener);
    }

    /**
     * Builds a new UserLoginInfo from the user, so this overload ends in the same LoginApi.login
     * call as the other.
     */
    public void login(AAUser user, RxRequestListener rxRequestListener) {
        LoginApi.login(new UserLoginInfo(user), rxRequestListener);
    }
}
