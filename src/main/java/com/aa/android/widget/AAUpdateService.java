/*
 * When started, this service checks that the user is logged in and has "Keep me logged in"
 * enabled. If both hold, it asks the web service for the next reservation and pushes either the
 * flights or a message to Widget. Otherwise it shows a login prompt, or hands off to
 * AutoLoginService when an automatic login is possible. Every path ends in stopSelf, but in the
 * logged-in case that happens only inside the asynchronous listener.
 */
package com.aa.android.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.AAWebServiceClient.ErrorType;
import com.aa.android.webservices.AAWebServiceClient.ResponseListener;
import com.aa.android.webservices.FlightData;

import java.util.List;

public class AAUpdateService extends Service {
  private static final String TAG = "Widget";

  public void onStart(Intent intent, int startId) {
    if (AAWebServiceClient.isLoggedIn() && Widget.isStayLoggedInEnabled(this)) {
      AAWebServiceClient.requestNextReservation(this, new ResponseListener<List<FlightData>>() {
        public void onSuccess(List<FlightData> flights) {
          // A null list and an empty list both get the no-flights message.
          if (flights != null && flights.size() > 0) {
            Log.d(TAG, "Updating for " + flights);
            Widget.updateWithFlight(AAUpdateService.this, flights);
          } else {
            Log.d(TAG, "Updating for no upcoming flights");
            Widget.updateWithMessage(AAUpdateService.this, "You have no upcoming flights");
          }
          // Stopping here, and not right after the request, keeps the service alive while the
          // reply is pending.
          stopSelf();
        }

        public void onError(ErrorType errorType, String title, String message) {
          switch (errorType) {
            case LOGIN_LOCKEDOUT:
              Widget.updateWithMessage(AAUpdateService.this, "AAdvantage Account locked.");
              break;

            // These two cases fall through together and leave the widget's current content
            // unchanged.
            case LOGIN_REQUIRED:
            case NO_NETWORK:
              // leave the widget showing what it already shows
              break;

            default:
              Widget.updateWithMessage(AAUpdateService.this, "Error retrieving flights.  Please tap to launch app.");
          }

          Log.d(TAG, "error return from webservice:" + title + ", " + message);
          stopSelf();
        }
      });
    } else { // not logged in, or "Keep me logged in" is off
      Log.d(TAG, "update service started while logged out");
      // This branch is reached when either earlier condition failed, so logged-in status is
      // checked again. For example, a logged-in user with the setting off gets the prompt below,
      // not an auto-login.
      if (!AAWebServiceClient.isLoggedIn() && AAWebServiceClient.canAutoLogin() && Widget.isStayLoggedInEnabled(this)) {
        Widget.updateWithMessage(this, "Logging in...");
        // AutoLoginService takes over from here and triggers its own widget refresh when it
        // finishes.
        startService(new Intent(this, AutoLoginService.class));
      } else {
        Widget.updateWithMessage(this, "Please log in and select \"Keep me logged in\" to view your next flight");
      }

      // Runs right away because no request is pending on this path; the started login service runs
      // on its own.
      stopSelf();
    }
  }

  /**
   * Returning null means clients cannot bind to this service.
   */
  public IBinder onBind(Intent intent) {
    Log.v(TAG, "UpdateService- onBind");
    return null;
  }

}
