/*
 * This service performs a saved-credential login, then loads account data and, on success,
 * broadcasts a forced update to Widget. It can be triggered either by a start request or by a
 * bound client calling login on the binder; both go through autoLogin. Each outcome, whether
 * success or failure, ends in stop(). stop() first notifies the callback a client may have
 * registered through the binder, then stops the service.
 */
package com.aa.android.widget;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.AAWebServiceClient.ErrorType;
import com.aa.android.webservices.AAWebServiceClient.ResponseListener;
import com.aa.android.webservices.AAdvantageData;

public class AutoLoginService extends Service {
  private static final String TAG = "Widget";
  /**
   * One binder instance is handed to every client that binds.
   */
  private final IBinder binder = new AutoLoginBinder();
  /**
   * Set only through the binder; a later setCallback replaces an earlier one. Null when no client
   * has registered, in which case stop() skips the notification.
   */
  private ICallback mCallback;

  public class AutoLoginBinder extends Binder {
    public AutoLoginService getService() {
      return AutoLoginService.this;
    }

    public void setCallback(ICallback callback) {
      mCallback = callback;
    }

    public void login() {
      autoLogin();
    }
  }

  public void onStart(Intent intent, int startId) {
    autoLogin();
  }

  private void autoLogin() {
    Log.v(TAG, "autoLogin");

    AAWebServiceClient.requestAutoLogin(getApplicationContext(), new ResponseListener<Boolean>() {
      public void onSuccess(Boolean loginSuccessful) {
        // A refused login goes straight to stop() without fetching data.
        if (loginSuccessful.booleanValue())
          getAAData(null);
        else {
          AAWebServiceClient.clearLoginData(getApplicationContext());
          stop();
        }
      }

      public void onError(ErrorType errorType, String title, String message) {
        // After a network failure where auto-login is still possible, only the account data is
        // cleared, so the stored login stays for a later try. Any other error clears the login
        // data instead.
        if (errorType == ErrorType.NO_NETWORK && AAWebServiceClient.canAutoLogin()) {
          AAWebServiceClient.clearAAData(getApplicationContext());
        } else {
          AAWebServiceClient.clearLoginData(getApplicationContext());
        }

        Widget.updateWithMessage(AutoLoginService.this, "Please log in and select \"Keep me logged in\" to view your next flight");
        // Shows the web service's own error text to the user.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        stop();
      }
    });
  }

  /**
   * The spinner may be null, as in the only call shown; it is dismissed only when one is passed.
   */
  private void getAAData(final ProgressDialog spinner) {
    Log.v(TAG, "autoLogin getAAData");
    AAWebServiceClient.requestAAData(this, new ResponseListener<AAdvantageData>() {
      public void onSuccess(AAdvantageData aaData) {
        if (aaData != null) {
          Intent widgetIntent = new Intent(getApplicationContext(), Widget.class);
          // The broadcast names Widget explicitly by class and carries this action.
          widgetIntent.setAction("com.aa.android.widget.FORCE_WIDGET_UPDATE");
          sendBroadcast(widgetIntent);
        } else {
          Toast.makeText(getApplicationContext(), "AA AppWidget: AA Data is null", Toast.LENGTH_LONG).show();
          Widget.updateWithMessage(AutoLoginService.this, "Please log in and select \"Keep me logged in\" to view your next flight");
        }

        if (spinner != null)
          spinner.dismiss();
        stop();
      }

      public void onError(ErrorType errorType, String title, String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        Widget.updateWithMessage(AutoLoginService.this, "Please log in and select \"Keep me logged in\" to view your next flight");

        if (spinner != null)
          spinner.dismiss();
        stop();
      }
    });
  }

  /**
   * This is the single exit for every path: the registered client hears the result before the
   * service stops.
   */
  private void stop() {
    if (mCallback != null)
      mCallback.callback();
    stopSelf();
  }

  public IBinder onBind(Intent intent) {
    return binder;
  }

}
