/*
 * Holds a partial wake lock while media plays, which keeps the CPU running. It releases the lock
 * either at once or five seconds after playback stops, unless playback resumed in the meantime.
 */
package aero.cloudstore.ife.app.playerlib.playlist.service;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

public class KeepAwake {
    private PowerManager.WakeLock wakeLock;
    /**
     * A no-argument Handler uses the looper of the thread that builds this object, so delayed
     * releases run on that thread.
     */
    private final Handler handler = new Handler();
    private boolean wakeOn;
    private final Runnable wakeOffAction = new Runnable() {
        @Override
        public void run() {
            // Checked at run time, so a call to on during the delay cancels the release.
            if(!wakeOn){
                if(wakeLock.isHeld()){
                    wakeLock.release();
                }
            }
        }
    };

    public KeepAwake(Context context){
        this.wakeLock = ((PowerManager) context.getSystemService (Context.POWER_SERVICE)).
                newWakeLock (PowerManager.PARTIAL_WAKE_LOCK, "IFE");
    }

    public void on(){
        this.wakeOn = true;
        // Skipped if the lock is already held, so repeated play events acquire it only once.
        if(!wakeLock.isHeld()){
            wakeLock.acquire();
        }
    }

    public void off(boolean delayed){
        this.wakeOn = false;
        if(delayed) {
            handler.postDelayed(this.wakeOffAction, 5000);
        }else{
           this.wakeOffAction.run();
        }
    }
}
