/*
 * Watches for content changes, rereads the music stream volume and reports it to the skin view,
 * and also serves reads and writes of that volume for the sound indicator. The AudioManager is
 * fetched once in the constructor and reused by every call.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

class VolumeContentObserver extends ContentObserver {

    private static String TAG = "VolumeContentObserver";
    private Context mContext;
    private AudioManager audio;
    private NativeSkinView skinViewListener;

    private int previousVolume;
    private int currentVolume;

    // Constructor
    public VolumeContentObserver(Context context, Handler handler, NativeSkinView skinViewListener) {
        super(handler);
        mContext = context;
        this.skinViewListener = skinViewListener;
        audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The starting volume is read here so currentVolume holds a value before the first change
        // notification.
        currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        previousVolume = -1;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Each notification reads the volume again rather than relying on selfChange, so the skin
        // view gets the level as it is now.
        currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        skinViewListener.sendVolumeChangeEvent(currentVolume);
    }

    /**
     * @return Current Volume Level
     */
    int getVolume() {
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }


    /** @return Max. Volume Level */
   double getMaxVolume(){
        Log.v(TAG, "getMaxVolume() called:");
        int maxVol = 1;   // Fallback that keeps callers from dividing by zero
        try {
            if(audio!=null)
            {
                maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                Log.v(TAG, "Getting Max Volume " +maxVol);
                return maxVol;
            }
        }catch (Exception e) {
            Log.e(TAG,"Error while getting Volume " + e.getMessage());
        }
        return maxVol;
    }

    public boolean setVolume(int setVol)  {
        try {
            if(audio!=null)
            {
                int scaledVol = setVol;
                // Requests above the stream maximum are clamped: asking for 20 with a maximum of
                // 15 sets 15. Flags 0 changes the level without showing the system volume UI.
                if(setVol>getMaxVolume()){
                    // check for max volume
                    scaledVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, scaledVol,
                        0);
                Log.v(TAG, "setVolume() called: Volume Level after scaling " +setVol);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG,"Error while getting Volume " +e.getMessage());
        }

        // False means the AudioManager was missing or the call threw; true only says
        // setStreamVolume returned.
        return false;
    }
}
