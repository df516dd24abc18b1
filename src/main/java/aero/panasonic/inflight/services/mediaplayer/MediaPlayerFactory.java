/*
 * Chooses which player wrapper to create: on a seatback device the XP wrapper, otherwise by
 * capability string, where "wv" gives the Exo wrapper and any other value the NS wrapper. Static
 * fields keep the last context and the active player types.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.Context;

class MediaPlayerFactory {

	private static final String TAG = "MediaPlayerFactory";

    private static Context mContext = null;

    private static int mActivePlayer = MediaPlayerBase.NEXSTREAMING_PLAYER;

    private static int mActiveTVPlayer = MediaPlayerBase.NEXSTREAMING_TV_PLAYER;

    /**
     * No built-in factories to register.
     */
    void registerBuiltinFactories() {
    }

    /**
     * Synchronized on the class, so concurrent calls do not interleave their writes to mContext.
     */
    static synchronized MediaPlayerBase createPlayer(Context context, int aPlaybackType, String aPlayerCapablities) {
        MediaPlayerFactory.mContext = context;
        Log.v(TAG, "createPlayer():  " + aPlayerCapablities);

        if(ServiceUtil.isOnSeatback()) {
            Log.v(TAG, "running on seatback");
            return new MediaPlayerXPWrapper(MediaPlayerFactory.mContext);
        }
        Log.v(TAG, "not running on seatback. Capability? " + aPlayerCapablities);

        // When not on a seatback, aPlayerCapablities must not be null, because a switch on a null
        // String throws NullPointerException.
        switch(aPlayerCapablities) {
            case "wv":
                return new ExoWrapper(context);
            case "bt":
            default:
                return new MediaPlayerNSWrapper(context);
        }
    }

    /**
     * Get the player type used for the given media player type.
     * @param currPlayerType  int , mediaPlayer type.
     * @return int
     */
    int getPlayerType(int currPlayerType) {
        // Only the TV type maps to XPLAYER; any other value, including unknown ones, gets the
        // NexStreaming constant.
        if (currPlayerType == MediaPlayerType.TV.getMediaPlayerType()) {
            return MediaPlayerBase.XPLAYER;
        }
        return MediaPlayerBase.NEXSTREAMING_PLAYER;
    }

    /**
     * Both active-player fields are static, so a change made through one factory instance is seen
     * by all.
     */
    void setActivePlayer(int aCurrPlayerType, int aActivePlayerType) {
        if (aCurrPlayerType == MediaPlayerType.TV.getMediaPlayerType()) {
            mActiveTVPlayer = aActivePlayerType;
        }
        else {
            mActivePlayer = aActivePlayerType;
        }
    }
}
