/*
 * Contract for an object that must be handed the Activity it works with, through a single setter.
 */
package aero.cloudstore.ife.app.playerlib.player;

import android.app.Activity;

public interface ActivityOwnedHandler {
    void setActivity(Activity activity);
}
