package com.aa.android.authenticationui.util;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.authenticationui.R;
import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.LoginApi;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.widget.DialogProvider;

public class AuthenticationUIUtil {

	/**
	 * Attempt to relogin the current user with the given password.  On a successful login execute 'runnableAfterLogin' on the UI thread.
	 *
	 * If re-authentication fails, a call is made to DialogProvider.showLoginDialog method to present possible reauthentication prompt dialog.
	 *
	 * @param activity Activity to attempt login for.
	 * @param password password used for the login attempt.
	 * @param runnableAfterLogin runnable to execute on UI thread after the login completes.  This is only on the login is successful.
	 * @param dialog A dialog provider which reauthenticate should use to reset the login state.
	 */
	public static void relogin(final FragmentActivity activity, final String password, final Runnable runnableAfterLogin, final DialogProvider dialog)
	{
		final ProgressDialog spinner = dialog.getSpinner(R.string.aadvantage_logging_in);
		// The spinner is shown only while the activity is live, but dismiss() is still called in
		// both callbacks.
		if (!activity.isFinishing()) {
			spinner.setCancelable(false);
			spinner.show();
		}

		final AAUser user = AAUser.getCurrentUser();

		// Stored identifiers and the auto-login flag come from the current user; only the password
		// comes from the caller.
		LoginApi.login(new UserLoginInfo(user.getLoginId(), user.getAANumber(), user.getLastName(), password, user.canAutoLogin()), new RxRequestListener<AAUser>(){

			@Override
			public void onSuccess(final AAUser result) {
				spinner.dismiss();

				// A success callback can still carry a user who is not logged in; that case is
				// handled as a login failure.
				if (result.isLoggedIn()) {
					//login successful, perform the action the user wanted to perform (like checking a pnr)
					AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_loginSuccessful);

					if(runnableAfterLogin != null) {
						// runOnUiThread runs the action at once if already on the UI thread,
						// otherwise posts it.
						activity.runOnUiThread(runnableAfterLogin);
					}
				}
				else {
					String message = result.getErrorMessage() != null ? result.getErrorMessage().getMessage()
							: AALibUtils.get().getContext().getString(R.string.unknown_login_error_message);
					Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
					// The same runnable goes to the login dialog so it can still run after a later
					// successful login.
					dialog.showLoginDialog(runnableAfterLogin);
				}
			}

			@Override
			public void onAARequestFailure(final AAError e) {
				spinner.dismiss();

				Toast.makeText(activity, e.getMessage(),
						Toast.LENGTH_LONG).show();
				// A request failure shows an error dialog but does not reopen the login dialog.
				dialog.show(e.getTitle(), e.getMessage());
			}
		});
	}
}
