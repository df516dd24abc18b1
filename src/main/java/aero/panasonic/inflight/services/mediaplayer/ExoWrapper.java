package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.View;

import com.google.android.exoplayer2.Timeline;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * ExoWrapper class
 * This class implements ExoPlayerClientEventListener and MediaPlayerBase and acts a wrapper for ExoPlayer.
 */
class ExoWrapper extends MediaPlayerBase implements IExoPlayerClientEventListener {

    // ---------------------------------------------------------------------------------------------------------------------------------
    // Member Definitions
    // ---------------------------------------------------------------------------------------------------------------------------------
    private static final String TAG = "ExoWrapper";
    /**
     * The retry delay in milliseconds, as used by postDelayed: 5000 is 5 seconds.
     */
    private static final int STALLED_RETRY_TIME = 5000;

    private ExoPlayerStateInfo mPlayerStateinfo;
    private ExoPlayerHandlerThread mPlayerHandler;
    private ClientEventPostThread mPosterHandler;
    /**
     * A single Runnable instance is kept so that removeCallbacks can cancel exactly the retry
     * posted earlier.
     */
    private final Runnable retryHandler = new Runnable() {
        @Override
        public void run() {
            doRetryPlayBack();
        }
    };
    private Handler mMainHandler;
    private ConcurrentLinkedQueue mImplicitOperationQueue;
    private Context mContext;
    private ExoPlayerAdapter mPlayerAdapter;
    private ExoPlayerEventListener mExoPlayerEventListener;
    /**
     * Both flags must be true while PREPARING before PREPARED is reported. They are cleared by
     * clearPlayerState and _processStop, and set by onTracksReceived and _isSeekable.
     */
    private boolean mTrackReceived = false;
    private boolean mSeekableReceived = true;

    // Bundle property names
    final static String S_mediaUri = "MEDIA_URI";
    final static String S_leftVolume = "LEFT_VOLUME";
    final static String S_rightVolume = "RIGHT_VOLUME";
    final static String S_seekPos = "SEEK_POS";
    final static String S_wakeMode = "WAKE_MODE";
    final static String S_audioCode = "AUDIO_CODE";
    final static String S_textCode = "TEXT_CODE";

    // Retries playback from the last stalled position
    protected void doRetryPlayBack() {
        // The retry can fire after the adapter is gone; in that case it does nothing.
        if (mPlayerAdapter == null) return;
        Log.v(TAG, "Calling prepare with :" + mPlayerStateinfo.getLastStalledPosition());
        // seekTo runs before prepare, so SEEK_TO is queued ahead of PREPARE and the state becomes
        // SEEKING before the prepare is handled.
        seekTo((int) mPlayerStateinfo.getLastStalledPosition());
        prepare();
    }

    // Media player flow state: User defined for now.
    protected static enum PLAYER_FLOW_STATE {
        IDLE,
        ERROR,
        STALLING,
        STALLED,
        PAUSED,
        RESUME,
        PLAYING,
        PREPARING,
        PREPARED,
        STOPPING,
        PLAYBACK_COMPLETED,
        SEEKING,
        STOPPED,
        /**
         * IMPLICIT_PAUSE marks a pause the wrapper made itself for a pending operation. It blocks
         * a play request while the view change is in progress.
         */
        IMPLICIT_PAUSE,
        INITIALIZED,
        INITIALIZATION_PROGRESS,
    }

    /**
     * Clean up operations in timeupdate thread.
     */
    protected void timeUpdatthreadCleanup() {
        // Both handler references are nulled here. No method that sends to the player thread or
        // posts client events may run afterwards.
        mPosterHandler.stopSelf();
        mPosterHandler = null;
        mPlayerHandler.cleanup();
        mPlayerHandler.quit();
        mPlayerHandler = null;
    }

    /**
     * Gets the player state
     * @return ExoPlayerStateInfo object
     */
    ExoPlayerStateInfo getPlayerStateInfo() {
        return mPlayerStateinfo;
    }

    /**
     * Constructor
     * @param context Context
     */
    ExoWrapper(Context context) {
        Log.v(TAG, "new ExoWrapper constructor called");

        mContext = context;

        //implicit pause queue
        mImplicitOperationQueue = new ConcurrentLinkedQueue();

        // Initialize some of the internal data members
        mPlayerStateinfo = new ExoPlayerStateInfo();
        mPlayerStateinfo.clearState();

        mPosterHandler = new ClientEventPostThread(this);
        mPosterHandler.start();

        mMainHandler = new Handler(Looper.getMainLooper());

        // The adapter does not exist yet. It is created later by _createPlayer, which is why the
        // handlers below check mPlayerAdapter for null.
        if (mPlayerHandler == null) {
            mPlayerHandler = new ExoPlayerHandlerThread(this);
        }

        if (!mPlayerHandler.isAlive()) {
            mPlayerHandler.start();
        }

        // Send request to creat player to the player thread.
        Bundle b = new Bundle();
        // Player creation is requested through the same request channel as every other command, so
        // it is handled before any command sent later.
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.INITALIZE_PLAYER.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Gets  the player handler thread
     * @return ExoPlayerHandlerThread object
     */
    ExoPlayerHandlerThread getPlayerHandler() {
        return mPlayerHandler;
    }

    /**
     * Creates ExoPlayer Component.
     */
    protected void _createPlayer() {
        Log.v(TAG, "CreatePlayer called");

        //Set the player state
        mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.INITIALIZATION_PROGRESS);

        //Instantiate the event listener & player adapter
        mExoPlayerEventListener = new ExoPlayerEventListener();
        // The listener is pointed at this wrapper before initializePlayer, so callbacks raised
        // during initialization already reach this wrapper.
        mPlayerAdapter = new ExoPlayerAdapter(mContext, mExoPlayerEventListener);

        // Set the ExoPlayerWrapper handle
        mExoPlayerEventListener.setClientEventListener(this);

        // Initialize player and set handles to ExoPlayer Class
        mPlayerAdapter.initializePlayer();
    }

    /**
     * Releases the Exoplayer component.
     */
    private void _releasePlayer(boolean flag) {
        // The adapter is released before the threads are torn down, while its release can still
        // run on a live player thread.
        mPlayerAdapter.release();

        timeUpdatthreadCleanup();

        mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.IDLE);
    }

    /**
     * Clears player state
     */
    void clearPlayerState() {
        mPlayerStateinfo.getCurrentTrackInfo().clearState();
        mSeekableReceived = false;
        mTrackReceived = false;
    }

    /**
     * Handles prepare operation received from player thread
     * @param msg Message having prepare specific data as Bundle.
     */
    void _processPrepare(Message msg) {
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING) {
            mMainHandler.removeCallbacks(retryHandler, null);
        }

        Log.v(TAG, "Player state in prepare is: " + mPlayerStateinfo.getmPlayerState());
        // A prepare that arrives during active playback is deferred. It is queued and a pause is
        // issued, and the paused READY callback calls prepare again.
        if (mPlayerStateinfo.isInActiveState()) {
            Log.v(TAG, "Player is in Active state. Call an implicit Pause");
            mImplicitOperationQueue.add(ExoPlayerHandlerThread.MessageType.PREPARE);
            pause();
        } else {
            // A second prepare while one is still in progress is dropped.
            if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.PREPARING) {
                Log.d(TAG, "Prepare : Open in progress ..");
                return;
            }

            //Process prepare request.
            String uri = mPlayerStateinfo.getMediaUri();
            // A URI without a scheme separator is ignored: the state stays unchanged and no event
            // is posted. The media URI must already be set, because indexOf is called on it
            // directly.
            if (uri.indexOf("://") >= 0) {
                //Set player state to preparing
                mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.PREPARING);

                try {
                    // Call prepare on ExoPlayer
                    Log.v(TAG, "ExoPlayer prepareA" + uri);
                    // Both readiness flags are reset before preparing, so PREPARED is reported
                    // only after fresh track and seekability results for this source.
                    clearPlayerState();
                    mPlayerAdapter.prepare();
                } catch (IllegalArgumentException ex) {
                    mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.ERROR);
                    mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.ERROR_UNKNOWN);
                }
            }
        }
    }

    /**
     * Handles set DataSource operation received from player thread
     * @param msg Message having data source specific data as Bundle.
     */
    void _processDataSource(Message msg) {
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING) {
            mMainHandler.removeCallbacks(retryHandler, null);
        }

        // Handle setting data source.
        Bundle data = msg.getData();

        String uri = data.getString("mediaUri");
        String licenceUrl = data.getString("licenceUrl");

        Log.v(TAG, "MediaUri in setDataSource: " + uri);
        Log.v(TAG, "licenceUrl in setDataSource: " + licenceUrl);

        mPlayerStateinfo.setLicenceUrl(licenceUrl);
        mPlayerStateinfo.setMediaUri(uri);

        // Before the adapter exists, only the state keeps the URI and licence URL.
        if (mPlayerAdapter != null) {
            mPlayerAdapter.setDataSource(uri, licenceUrl);
        }
    }

    /**
     * Handles stop operation received from player thread
     * @param msg Message having stop specific data as Bundle.
     */
    void _processStop(Message msg) {
        Log.v(TAG, "Stop : Media Play Back stopped");

        if (mPlayerAdapter == null) return;

        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING) {
            mMainHandler.removeCallbacks(retryHandler, null);
        }

        // Moving PREPARING to PREPARED first means a stop during preparation ends up in STOPPING
        // below, like any other stop.
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.PREPARING)
            //allow ongoing open/prepare call to succeed
            mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.PREPARED);
        // STALLING and ERROR keep their state, so the IDLE callback that follows does not post
        // STOP for them.
        if (!((mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING) ||
            (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.ERROR))) {
            //Set player state to stopping
            mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.STOPPING);
        }
        if (mPlayerAdapter != null) {
            Log.v(TAG, "XPlayer stopped");
            mTrackReceived = false;
            mSeekableReceived = false;
            mPlayerAdapter.stop();
            mPlayerAdapter.reset();
        }
    }

    /**
     * Handles start operation received from player thread
     * @param msg Message having start specific data as Bundle.
     */
    void _processStart(Message msg) {
        Log.v(TAG,"_processStart");

        if (mPlayerAdapter == null) return;

        Log.v(TAG, "isinPlaybackState: " + mPlayerStateinfo.isInPlaybackState());
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING) {
            mMainHandler.removeCallbacks(retryHandler, null);
        }

        // Start is applied only in a playback state. Otherwise the request is dropped without an
        // event.
        if (mPlayerStateinfo.isInPlaybackState() && mPlayerAdapter != null) {
            Log.v(TAG, "Starting the player");
            // Start ExoPlayer component
            mPlayerAdapter.start();
            //Set player state to playing
            mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.PLAYING);
        }
    }

    /**
     * Handles pause operation received from player thread
     * @param msg Message having pause specific data as Bundle.
     */
    void _processPause(Message msg) {
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING) {
            mMainHandler.removeCallbacks(retryHandler, null);
        }

        // Pause is sent to the adapter only while actually playing, so pausing an already paused
        // player does nothing.
        if (mPlayerStateinfo.isInPlaybackState() && mPlayerAdapter != null && mPlayerStateinfo.isIsPlaying()) {
            Log.v(TAG, "XPlayer paused");
            // Pause the ExoPlayer component.
            mPlayerAdapter.pause();
        }
    }

    /**
     * Handles seekto operation received from player thread
     * @param msg Message having seekto specific data as Bundle.
     */
    void _processSeekTo(Message msg) {
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING) {
            mMainHandler.removeCallbacks(retryHandler, null);
        }

        // The seek position arrives in seconds and the adapter takes milliseconds. Example: 90
        // becomes 90000.
        int posmsec = msg.getData().getInt(S_seekPos) * 1000;
        Log.v(TAG, "Seek called with: " + posmsec);
        if (mPlayerStateinfo.isInPlaybackState() && mPlayerAdapter != null){
            mPlayerAdapter.seekTo(posmsec);
        }
    }

    /**
     * Handles setDisplay operation received from player thread
     * @param msg Message having setDisplay specific data as Bundle.
     */
    void _setDisplay(Message msg) {
        Log.v(TAG, "Calling Player SetDisplay: " + mPlayerAdapter);
        if (mPlayerAdapter != null) {
            mPlayerAdapter.setDisplay(mPlayerStateinfo.getAnchorView());
        }
    }

    /**
     * Handles setWakemode operation received from player thread
     * @param msg Message having setWakemode specific data as Bundle.
     */
    void _setWakemode(Message msg) {
        Bundle data = msg.getData();
        int mode = data.getInt(S_wakeMode);
        if (mPlayerAdapter != null) {
            mPlayerAdapter.setWakeMode(mContext, mode);
        }
    }

    /**
     * Handles setVolume operation received from player thread
     * @param msg Message having setVolume specific data as Bundle.
     */
    void _setVolume(Message msg) {
        Bundle data = msg.getData();
        float vLeft = data.getFloat(S_leftVolume);
        float vRight = data.getFloat(S_rightVolume);
        if (mPlayerAdapter != null) {
            mPlayerAdapter.setVolume(vLeft, vRight);
        }
    }

    /**
     * Handles release operation received from player thread
     * @param msg Message having release specific data as Bundle.
     */
    void _release(Message msg) {
        if (mPlayerAdapter != null) {
            mPlayerAdapter.release();
        }
    }

    /**
     * Handles reset operation received from player thread
     * @param msg Message having reset specific data as Bundle.
     */
    void _reset(Message msg) {
        if (mPlayerAdapter != null) {
            mPlayerAdapter.reset();
        }
    }

    /**
     * Handles requestFullscreen operation received from player thread
     * @param msg Message having requestFullscreen specific data as Bundle.
     */
    void _requestFullScreen(Message msg) {
        if (mPlayerAdapter != null) {
            mPlayerAdapter.requestFullScreen();
        }
    }

    /**
     * Handles cancelFullscreen operation received from player thread
     * @param msg Message having cancelFullscreen specific data as Bundle.
     */
    void _cancelFullScreen(Message msg) {
        if (mPlayerAdapter != null) {
            mPlayerAdapter.cancelFullScreen();
        }
    }

    /**
     * Handles getCurrentPosition operation received from player thread
     * @param msg Message having getCurrentPosition specific data as Bundle.
     */
    void _getCurrentPosition(Message msg) {
        if (mPlayerAdapter != null) {
            //Get the curren position from player adapter.
            mPlayerStateinfo.setElapsedDuration(mPlayerAdapter.getCurrentPosition());
            // Post current event to callback.
            mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.TIME_UPDATE);
        }
    }

    /**
     * Handles getBufferedDuration operation received from player thread
     * @param msg Message having getBufferedDuration specific data as Bundle.
     */
    void _getBufferedDuration(Message msg) {
        if (mPlayerAdapter != null) {
            //Get the currently buffered duration
            mPlayerStateinfo.setBufferedDuration(mPlayerAdapter.getBufferedDuration());
        }
    }

    void _getmBufferedPercent(Message msg) {
        if (mPlayerAdapter != null) {
            //Get the currently buffered percentage.
            mPlayerStateinfo.setBufferedPercent(mPlayerAdapter.getBufferedPercent());
        }
        // Post current event to callback.
        mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.GET_BUFFER_PERCENT);
    }

    /**
     * Handles setAudioStream operation received from player thread
     * @param msg Message having setAudioStream specific data as Bundle.
     */
    void _setAudioStream(Message msg) {

        if (mPlayerAdapter == null) return;

        String audioCode = msg.getData().getString(S_audioCode);
        mPlayerAdapter.setAudioStream(audioCode);
    }

    /**
     * Handles setTextStream operation received from player thread
     * @param msg Message having setTextStream specific data as Bundle.
     */
    void _setTextStream(Message msg) {

        if (mPlayerAdapter == null) return;

        String textCode = msg.getData().getString(S_textCode);

        Log.v(TAG, "Subtitle code to set: " + textCode);

        mPlayerAdapter.setTextStream(textCode);
    }

    /**
     * Handles isSeekable operation received from player thread
     */
    void _isSeekable() {

        if (mPlayerAdapter == null) return;

        Log.v(TAG, "Is seekable in player to be called");
        if (mPlayerStateinfo != null) {
            boolean state = mPlayerAdapter.isSeekable();
            Log.v(TAG, "Setting seek state to: " + state);
            // The flag is set before the PREPARING check below, so this call alone can complete
            // the pair.
            mSeekableReceived = true;
            mPlayerStateinfo.setIsSeekable(state);
            mPlayerStateinfo.setContentDuration(mPlayerAdapter.getDuration());

            //validate receiving PREPARED event after prepare Async
            if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.PREPARING) {
                // This is the same gate as in onTracksReceived. Whichever of the two results
                // arrives second moves the state to PREPARED and posts the event.
                if (mSeekableReceived && mTrackReceived) {
                    Log.v(TAG, "Send Prepared state");
                    Log.v(TAG, "This is the first time after prepare, call prepared");

                    //Set player state to prepared
                    mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.PREPARED);

                    //Send prepared event
                    mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.PREPARE);
                }
            }
        }
    }

    void closePlayer() {
        //Release previous player instance at this point
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.CLOSE_PLAYER.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    private void isCurrentWindowSeekable() {
        Log.v(TAG, "Requesting seekability");
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.IS_SEEKABLE.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Prepares the player for playback, asynchronously.
     */
    @Override
    void prepare() {
        Log.v(TAG, "prepare() called");

        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.PREPARE.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Stops playback.
     */
    @Override
    void stop() {
        Log.v(TAG, "stop() called");

        // Time updates are halted on the caller's thread at once, before the player thread
        // processes the stop.
        mPosterHandler.stopSelf();

        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.STOP.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Gets the duration of the file.
     * @return the duration in seconds, or -1 if the player is not in playback state.
     */
    @Override
    int getDuration() {
        if (mPlayerStateinfo.isInPlaybackState()) {
            // Content duration is in milliseconds, and the int cast is applied before the
            // division. Example: 125500 becomes 125.
            return (int)mPlayerStateinfo.getContentDuration()/1000;
        }
        return -1;
    }

    /**
     * Gets the current playback position.
     * @return the current position in seconds, or -1 if the player is not in playback state.
     */
    @Override
    int getCurrentPosition() {
        if (mPlayerStateinfo.isInPlaybackState()) {
            // Elapsed time is in milliseconds and is truncated to whole seconds. Example: 73999
            // becomes 73.
            return (int)(mPlayerStateinfo.getElapsedDuration()/1000);
        }
        return -1;
    }

    /**
     * Checks whether the MediaPlayer is looping or non-looping.
     * @return true if the MediaPlayer is currently looping, false otherwise.
     */
    @Override
    boolean isLooping() {
        return mPlayerStateinfo.isIsLooping();
    }

    /**
     * Sets the player to be looping or non-looping.
     * @param looping true if the MediaPlayer is to be looping for the next start(), false to set as non-looping.
     */
    @Override
    void setLooping(boolean looping) {
        mPlayerStateinfo.setIsLooping(looping);
    }

    /**
     * Checks whether the MediaPlayer is playing.
     * @return true if currently playing, false otherwise
     */
    @Override
    boolean isPlaying() {
        return mPlayerStateinfo.isIsPlaying();
    }

    /**
     * Pauses playback.
     */
    @Override
    void pause() {
        // Time updates are halted immediately, before the player thread processes the pause. This
        // method is also used for the implicit pauses in _processPrepare and setDisplay.
        mPosterHandler.stopSelf();

        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.PAUSE.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Starts playback.
     */
    @Override
    void start() {
        Log.v(TAG, "Start called in ExoWrapper");

        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.START.ordinal());

        Log.v(TAG, "Send start message to thread");
        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Seeks to specified time position.
     * @param msec the offset from the start to seek to (In seconds in SDK)
     */
    @Override
    void seekTo(int msec) {
        Log.v(TAG, "SEek called with msec: " + msec);
        Log.v(TAG, "SEek called when player state: " + mPlayerStateinfo.getmPlayerState());

        Bundle b = new Bundle();
        b.putInt(S_seekPos, msec);
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.SEEK_TO.ordinal());

        // A seek right after preparation also starts playback. The START request is sent before
        // the SEEK_TO request below.
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.PREPARED) {
            Log.v(TAG, "Happend during activation stage: Move to setPlay when ready");
            start();
        }

        //Set player state to seeking
        mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.SEEKING);

        // The state is set to SEEKING before the request is queued, so onSeekProcessed can tell
        // that a seek from this wrapper completed.
        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Not supported: use setDataSource(String uri, String licenceUrl) instead.
     * @param uri the path of the file, or the http/rtsp URL of the stream you want to play
     * @throws UnsupportedOperationException always
     */
    @Override
    void setDataSource(String uri) {
        // This always throws; a licence URL must be supplied through the two-argument overload.
        throw new UnsupportedOperationException("");
    }

    /**
     * Sets the data source (file-path or http/rtsp URL) to use.
     * @param uri the path of the file, or the http/rtsp URL of the stream you want to play
     * @param licenceUrl licence URL
     */
    @Override
    void setDataSource(String uri,String licenceUrl) {
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.SET_DATA_SOURCE.ordinal());
        Message m = new Message();

        // The URI is stored on the caller's thread right away, so the state reflects it before the
        // player thread handles the request.
        mPlayerStateinfo.setMediaUri(uri);
        mPlayerStateinfo.setLicenceUrl(licenceUrl);

        Log.v(TAG, "setData source received is: " + uri);
        Log.v(TAG, "setData source licence received is: " + licenceUrl);


        b.putString("mediaUri", uri);
        b.putString("licenceUrl", licenceUrl);
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Sets the view to be used for video display.
     * If the player is playing, it is paused first and the view is applied afterwards.
     * @param view the android.view.View to use for video display
     */
    @Override
    void setDisplay(View view) {

        // The playing check and the queueing are done together under this object's lock. A
        // concurrent setDisplay cannot read the same playing flag and queue a second implicit
        // pause.
        synchronized (this) {
            if (mPlayerStateinfo.isIsPlaying()) {
                Log.v(TAG, "Player is active.First call Pause");

                mPlayerStateinfo.setAnchorView(view);
                // The view is stored first. The second setDisplay call, made when the paused READY
                // arrives, reads it back from the state.
                mImplicitOperationQueue.add(ExoPlayerHandlerThread.MessageType.SET_DISPLAY);
                pause();
            } else {
                mPlayerStateinfo.setAnchorView(view);
                Bundle b = new Bundle();
                b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.SET_DISPLAY.ordinal());

                Message m = new Message();
                m.setData(b);
                mPlayerHandler.sendRequest(m);
            }
        }
    }

    /**
     * Sends a set surface request to the player thread; the surface itself is not passed on.
     * @param surface the surface to use for video display
     */
    @Override
    void setSurface(Surface surface) {
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.SET_SURFACE.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Sets the audio stream type for this MediaPlayer. Not used by this player.
     * @param streamType the audio stream type
     */
    @Override
    void setAudioStreamType(int streamType) {
    }

    /**
     * Sets the action when the media is paused or stopped.
     * @param context the Context to use
     * @param mode the power/wake mode to set
     */
    @Override
    void setWakeMode(Context context, int mode) {
        Bundle b = new Bundle();
        b.putInt(S_wakeMode, mode);
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.SET_WAKEMODE.ordinal());

        Message msg = new Message();
        msg.setData(b);
        mPlayerHandler.sendRequest(msg);
    }

    /**
     * Use for setting volume for the media player(ranges [0, 1])
     * Dynamical change of volumes possible using this method.
     * @param leftVolume left volume scalar
     * @param rightVolume right volume scalar
     */
    @Override
    void setVolume(float leftVolume, float rightVolume) {
        Bundle b = new Bundle();
        b.putFloat(S_leftVolume, leftVolume);
        b.putFloat(S_rightVolume, rightVolume);
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.SET_VOLUME.ordinal());

        Message msg = new Message();
        msg.setData(b);
        mPlayerHandler.sendRequest(msg);
    }

    /**
     * Releases resources associated with this MediaPlayer object.
     */
    @Override
    void release() {
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.RELEASE.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Resets the MediaPlayer to its uninitialized state. After calling this method, you will have to initialize it
     * again by setting the data source and calling prepare().
     */
    @Override
    void reset() {
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.RESET.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Toggles between fullscreen and non-fullscreen.
     */
    @Override
    void toggleFullScreen() {
        // The fullscreen flag is flipped before the request is handled, so isFullScreen reports
        // the requested mode, not a confirmed one.
        if (!mPlayerStateinfo.getFullscreen()) {
            mPlayerStateinfo.setFullscreen(true);
            Bundle b = new Bundle();
            b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.REQUEST_FULLSCREEN.ordinal());

            Message m = new Message();
            m.setData(b);
            mPlayerHandler.sendRequest(m);
        } else {
            mPlayerStateinfo.setFullscreen(false);
            Bundle b = new Bundle();
            b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.CANCEL_FULLSCREEN.ordinal());

            Message m = new Message();
            m.setData(b);
            mPlayerHandler.sendRequest(m);
        }
    }

    /**
     * Request to set fullscreen mode on Exo player.
     * @return return true if fullscreen request sent.
     */
    @Override
    boolean requestFullScreen() {
        // When fullscreen is already set, nothing is sent and false is returned.
        if (!mPlayerStateinfo.getFullscreen()) {
            mPlayerStateinfo.setFullscreen(true);
            Bundle b = new Bundle();
            b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.REQUEST_FULLSCREEN.ordinal());

            Message m = new Message();
            m.setData(b);
            mPlayerHandler.sendRequest(m);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Request to cancel fullscreen mode on Exo player.
     * @return true if non-fullscreen request sent.
     */
    @Override
    boolean cancelFullScreen() {
        if (mPlayerStateinfo.getFullscreen()) {
            mPlayerStateinfo.setFullscreen(false);
            Bundle b = new Bundle();
            b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.CANCEL_FULLSCREEN.ordinal());

            Message m = new Message();
            m.setData(b);
            mPlayerHandler.sendRequest(m);
            return true;
        }
        return false;
    }

    /**
     * Is the fullscreen flag enabled in player
     * @return true if the fullscreen flag is ON else false
     */
    @Override
    boolean isFullScreen() {
        return mPlayerStateinfo.getFullscreen();
    }

    /**
     * Sets the audio track code for playback.
     * @param audioCode audio track code
     */
    @Override
    void setAudioStream(String audioCode) {
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.SET_AUDIO_STREAM.ordinal());
        b.putString(S_audioCode, audioCode);

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Sets the text track code for playback.
     * @param textCode text track code
     */
    @Override
    void setTextStream(String textCode) {
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.SET_TEXT_STREAM.ordinal());
        b.putString(S_textCode, textCode);

        Message msg = new Message();
        msg.setData(b);
        mPlayerHandler.sendRequest(msg);

    }

    /**
     * Gets the audio code for playback.
     */
    @Override
    String getSoundTrack() {
        return mPlayerStateinfo.getAudioCode();
    }

    /**
     * Gets the text track code for playback.
     */
    @Override
    String getSubtitle() {
        return mPlayerStateinfo.getSubtitleCode();
    }

    /**
     * Sets the media playback listener that receives the client events.
     * @param listener object for extending the interfaces for IMediaPlayBackEventListener
     */
    @Override
    void setMediaPlayBackListener(IMediaPlayBackEventListener listener) {
        mPosterHandler.setMedisPlaybackListener(listener);
    }


    @Override
    int getVideoHeight() {
        return 0;
    }

    @Override
    int getVideoWidth() {
        return 0;
    }

    /**
     * prepare() already queues its work to the player thread, so this does nothing.
     */
    @Override
    void prepareAsync() {
    }

    /**
     * Gets the buffered duration stored in the player state.
     * @return duration of buffered media
     */

    @Override
    long getBufferedDuration() {
        return mPlayerStateinfo.getBufferedDuration();
    }

    /**
     * Gets the map of subtitles
     * @return subtitle map received from the service.
     */
    @Override
    Map<String, String> getSubtitleAll() {
        Log.v(TAG, "Return subtitles all: "+ mPlayerStateinfo.getCurrentTrackInfo().getSubtitleMap());
        return mPlayerStateinfo.getCurrentTrackInfo().getSubtitleMap();
    }

    /**
     * Gets the map of soundTracks
     * @return sound track map received from the service.
     */
    @Override
    Map<String, String> getSoundTrackAll() {
        Log.v(TAG, "Return soundtracks all: " + mPlayerStateinfo.getCurrentTrackInfo().getSoundtrackMap());
        return mPlayerStateinfo.getCurrentTrackInfo().getSoundtrackMap();
    }

    /**
     * Gets the seekability stored in the player state
     * @return true if seek supported false if not.
     */
    @Override
    boolean isSeekable() {
        Log.v(TAG, "Seekable : " + mPlayerStateinfo.isSeekable());
        return mPlayerStateinfo.isSeekable();
    }
    /**-----------------------------------------------------------------------------------------------------------------------------------------------------------
     Utility methods and callbacks from IExoPlayerClientEventListener to configure playback.
     -----------------------------------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * Requests the buffered duration from the player thread.
     */
    void getPlayerBufferedDuration() {
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.GET_BUFFER_DURATION.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Requests the buffered percentage from the player thread.
     */
    void getPlayerBufferedPercent() {
        Bundle b = new Bundle();
        b.putInt("MESSAGE_TYPE", ExoPlayerHandlerThread.MessageType.GET_BUFFER_PERCENT.ordinal());

        Message m = new Message();
        m.setData(b);
        mPlayerHandler.sendRequest(m);
    }

    /**
     * Checks if the SDK is a valid one.
     * @return always 1 (valid).
     */
    @Override
    int validSDKLicense() {
        // Always returns 1, whatever the license.
        return 1;
    }

    /**
     * The playback states are the ExoPlayer constants 1 to 4 (IDLE, BUFFERING, READY, ENDED).
     * Other values are ignored.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.v(TAG,"Player state: " + playbackState );

        switch (playbackState) {
            // STATE_IDLE
            case 1: {
                Log.v(TAG, "Player state: STATE_IDLE" + playWhenReady);
                mPlayerStateinfo.setIsPlaying(false);

                if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING) {
                    // A source error leaves the player in STALLING, and its IDLE transition
                    // schedules doRetryPlayBack on the main looper after STALLED_RETRY_TIME. Every
                    // request handler below cancels this pending retry, so a client command issued
                    // during the wait takes precedence over the automatic retry.
                    mMainHandler.postDelayed(retryHandler, STALLED_RETRY_TIME);
                    // Stored in seconds because getCurrentPosition divides milliseconds by 1000,
                    // which matches the unit seekTo expects. Example: 73400 ms elapsed is stored
                    // as 73.
                    mPlayerStateinfo.setLastStalledPosition(getCurrentPosition());
                    Log.v(TAG, "State is stalled. Call retry: " + getCurrentPosition());
                } else if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STOPPING) {
                    Log.v(TAG, "State changed to IDLE due to Stop API");
                    // Only a stop requested through _processStop reports STOP to the client here.
                    // STALLING is handled above, and any other state reaching IDLE posts no event.
                    mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.STOP);
                }
                break;
            }

            // STATE_BUFFERING: the player has to wait until it gets enough data to be buffered.
            case 2: {
                Log.v(TAG, "Player state: STATE_BUFFERING" + playWhenReady);
                if (mPosterHandler != null) {
                    mPosterHandler.stopSelf();
                }
                // Time updates are halted while buffering, and a buffer-progress request is queued
                // to the player thread.
                getPlayerBufferedPercent();
                break;
            }

            // STATE_READY
            case 3: {
                Log.v(TAG, "Player state: STATE_READY" + playWhenReady);
                Log.v(TAG, "Player state: " + mPlayerStateinfo.getmPlayerState());
                // isPlaying must be updated before the branches below run. The setDisplay call
                // made for an implicit pause depends on it being false so that it takes the direct
                // path instead of queueing again.
                mPlayerStateinfo.setIsPlaying(playWhenReady);

                // playReady true: happens during start|| implicit pause after SET_DISPLAY
                // playReady false: explicit call for pause when playback is in progress|| happens during every activation || prepare.
                if(playWhenReady) {
                    Log.v(TAG, "Post started");
                    mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.PLAYING);
                    mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.START);

                    // post scheduled player current position to callback
                    if (mPosterHandler != null) {
                        mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.CURRENT_POSITION);
                    }
                }
                else{
                    // if there is no implicit pause request in queue to served.
                    if(mImplicitOperationQueue.peek() == null) {
                        Log.v(TAG, "Send paused event");
                        // Set the player state to paused.
                        mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.PAUSED);
                        mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.PAUSE);
                    }
                    else {
                        // The queue holds the operation that caused this wrapper's own pause. Its
                        // head decides what to resume, and the client gets no PAUSE event for it.
                        Log.v(TAG, "Paused due to implicit pause");
                        // setDisplay call decided to change the view
                        if (mImplicitOperationQueue.peek() == ExoPlayerHandlerThread.MessageType.SET_DISPLAY) {
                            // The entry is removed before setDisplay is called again, so a later
                            // paused READY is reported as a normal pause. IMPLICIT_PAUSE then
                            // tells onExoPlayerViewChanged to restart playback once the new view
                            // is in place.
                            Log.v(TAG, "Call SET_DISPLAY");
                            // clear the setDisplay request before serving the same.
                            mImplicitOperationQueue.remove();
                            // blocking a play button call when handling a setDisplay at pause state [ui flip for play button]
                            mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.IMPLICIT_PAUSE);
                            // call the implicit pause state changes from here as, the below callback change is to initiate the change of view.
                            setDisplay(mPlayerStateinfo.getAnchorView());
                        }
                        // prepare call was queued
                        else if (mImplicitOperationQueue.peek() == ExoPlayerHandlerThread.MessageType.PREPARE) {
                            // The prepare that was deferred in _processPrepare is re-sent now that
                            // playback is paused. It goes back to the player thread through
                            // prepare().
                            Log.v(TAG, "Call PREPARE");
                            // clear the prepare request before serving the same.
                            mImplicitOperationQueue.remove();
                            mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.IMPLICIT_PAUSE);
                            prepare();
                        }
                    }
                }
                break;
            }

            // STATE_ENDED: the player has consumed all the content.
            case 4: {
                Log.v(TAG,"Player state: STATE_ENDED" + playWhenReady);

                if (mPosterHandler != null) {
                    mPosterHandler.stopSelf();
                }

                // Completion is posted before stop() is queued, so the client sees
                // PLAYBACK_COMPLETED ahead of the STOP that the following IDLE transition
                // produces.
                mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.PLAYBACK_COMPLETED);
                mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.PLAYBACK_COMPLETED);
                stop();
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public void onPositionDiscontinued() {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.v(TAG, "onLoadingChanged received:");
        Log.v(TAG, "Player state is: " + mPlayerStateinfo.getmPlayerState());
    }

    @Override
    public void onElapsedTimeChanged(int elapsedTime) {
        // post scheduled player current position to callback
        mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.CURRENT_POSITION);
    }

    @Override
    public void onPlayerError(int type, String error) {
        Log.v(TAG, "Error received is: " + error);
        Log.v(TAG, "Error received is: " + type);

        if (mPosterHandler != null) {
            mPosterHandler.stopSelf();
        }

        // Error type 0: source error
        if (type == 0) {
            // Only the first source error moves the player into STALLING and reports SERVER_DIED.
            // Repeated source errors while stalled are not reported again. Retrying is driven by
            // the next IDLE transition.
            if (!(mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.STALLING)) {
                Log.v(TAG, "Player error: " + type);
                Log.v(TAG, "Player error: " + error);

                //Stop the time update thread to idle.
                mPosterHandler.stopSelf();

                //Set the player into stalling state.
                mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.STALLING);

                mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.SERVER_DIED);
            }
        } else {
            // Other error types post IO_ERROR and leave the flow state unchanged.
            mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.IO_ERROR);
        }
    }

    @Override
    public void onSeekProcessed() {
        Log.v(TAG, "Player state is: " + mPlayerStateinfo.getmPlayerState());
        // SEEK_TO is posted only while the state is still SEEKING. A seek completion after the
        // state has moved on, for example to PLAYING, is not reported.
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.SEEKING) {
            mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.SEEK_TO);
        }
    }

    @Override
    public void onTracksReceived(ExoPlayerTrackInfo eti) {
        //Check track availabilty and assign the track related data
        Log.v(TAG, "TrackInfo received: "+ eti.getSoundtrackMap());
        Log.v(TAG, "TrackInfo received: "+ eti.getSubtitleMap());

        mPlayerStateinfo.getCurrentTrackInfo().setSoundtrackMap(eti.getSoundtrackMap());
        mPlayerStateinfo.getCurrentTrackInfo().setSubtitleMap(eti.getSubtitleMap());

        Log.v(TAG, "Current video index: " + mPlayerStateinfo.getCurrentTrackInfo().getCurrentVideoIndex());

        // Each index is compared with a stored index. On a change, current moves into
        // previous and the received value becomes current. Example: previous 0, current 1,
        // received 2 gives previous 1, current 2.
        if (mPlayerStateinfo.getCurrentTrackInfo().getCurrentVideoIndex() != eti.getCurrentVideoIndex()) {
            //Store current video index in previous video index
            mPlayerStateinfo.getCurrentTrackInfo().setPrevVideoIndex(mPlayerStateinfo.getCurrentTrackInfo().getCurrentVideoIndex());
            //Set current video index with the value received.
            mPlayerStateinfo.getCurrentTrackInfo().setCurrentVideoIndex(eti.getCurrentVideoIndex());
        }

        // The audio code is updated and the client notified only when the sound-track index
        // changes. The subtitle block below follows the same rule.
        if (mPlayerStateinfo.getCurrentTrackInfo().getCurrentSoundTrackIndex() != eti.getCurrentSoundTrackIndex()) {
            //Store current sound track index in previous track index
            mPlayerStateinfo.getCurrentTrackInfo().setPrevSoundTrackIndex(mPlayerStateinfo.getCurrentTrackInfo().getCurrentSoundTrackIndex());
            //Set current sountrack index with recieved value
            mPlayerStateinfo.getCurrentTrackInfo().setCurrentSoundTrackIndex(eti.getCurrentSoundTrackIndex());

            mPlayerStateinfo.setAudioCode(eti.getSoundtrackCode());
            //Send callback for audio stream change
            mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.SET_AUDIO_STREAM);
        }

        Log.v(TAG, "Prev subtitle index: " + mPlayerStateinfo.getCurrentTrackInfo().getPrevSubtitleIndex());
        Log.v(TAG, "Recv current subtitle index: " + eti.getCurrentSubtitleIndex());

        if (mPlayerStateinfo.getCurrentTrackInfo().getCurrentSubtitleIndex() != eti.getCurrentSubtitleIndex()) {
            //Store current subtitle index in previous subttile index
            mPlayerStateinfo.getCurrentTrackInfo().setPrevSubtitleIndex(mPlayerStateinfo.getCurrentTrackInfo().getCurrentSubtitleIndex());
            //Set current subtitle index with the received value
            mPlayerStateinfo.getCurrentTrackInfo().setCurrentSubtitleIndex(eti.getCurrentSubtitleIndex());

            mPlayerStateinfo.setSubtitleCode(eti.getSubtitleCode());
            //Send subtitle code change notification to callback
            mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.SET_TEXT_STREAM);
        }

        // The video index is also taken when no current video index is recorded yet, which is
        // marked by -1.
        if ((mPlayerStateinfo.getCurrentTrackInfo().getCurrentVideoIndex() == -1) || (mPlayerStateinfo.getCurrentTrackInfo().getCurrentVideoIndex() != eti.getCurrentVideoIndex())) {
            Log.v(TAG, "Video index changed: " + eti.getCurrentVideoIndex());
            //Store current video index in previous video index
            mPlayerStateinfo.getCurrentTrackInfo().setPrevVideoIndex(mPlayerStateinfo.getCurrentTrackInfo().getCurrentVideoIndex());
            //Set current video index with the value received.
            mPlayerStateinfo.getCurrentTrackInfo().setCurrentVideoIndex(eti.getCurrentVideoIndex());
        }

        // This is set only after the maps and indices are stored, so the PREPARED check below sees
        // complete track data.
        mTrackReceived = true;

        //validate receiving PREPARED event after prepare Async
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.PREPARING) {
            // PREPARED is reported once, when the later of the two results arrives: the track info
            // here or the seekability in _isSeekable. The state then leaves PREPARING, so later
            // track updates do not report it again.
            if (mSeekableReceived && mTrackReceived) {
                Log.v(TAG, "Send Prepared state");
                Log.v(TAG, "This is the first time after prepare, call prepared");

                //Set player state to prepared
                mPlayerStateinfo.setPlayerState(PLAYER_FLOW_STATE.PREPARED);

                //Send prepared event
                mPosterHandler.postToHandler(ExoPlayerHandlerThread.MessageType.PREPARE);
            }
        }
    }

    @Override
    public void onPrepared() {
        //NA for Exoplayer
    }

    // Requests the seekability of the current window when the timeline changes
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Each timeline change triggers a fresh IS_SEEKABLE request. The reply also refreshes the
        // content duration.
        isCurrentWindowSeekable();
    }

    // Gets the ExoplayerAdapter instance
    @Override
    public ExoPlayerAdapter getPlayer()
    {
        return mPlayerAdapter;
    }

    @Override
    public void onExoPlayerViewChanged() {
        Log.v(TAG, "ExoPlayerView changed");
        // Playback restarts only after a pause this wrapper made itself for a view change. A pause
        // requested by the client is never undone here.
        if (mPlayerStateinfo.getmPlayerState() == PLAYER_FLOW_STATE.IMPLICIT_PAUSE) {
            start();
        }
    }
}
