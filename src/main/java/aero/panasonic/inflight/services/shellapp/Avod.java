/*
 * Connects a web page's media player commands to MediaPlayerV1 instances, keyed by a player id
 * string, and reports player and system events back through IJsCallbacks as JSON. load stores the
 * player's details and starts service initialization, either at once or after SkinManager prepares
 * a custom skin and calls onSkinReady. onInitServiceComplete then runs on the webview handler and
 * either creates and loads a new player or reconfigures an existing one. Two local broadcast
 * receivers turn media player and system events into onDispatchEvent calls, and some events also
 * drive screen orientation and full-screen broadcasts. Flags held in fields carry work across
 * these callbacks: a seek that failed, a viewport set before its player existed, and a load that
 * arrived while a remove was still in progress.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerFullScreenType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1CustomAttrib;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1ErrorCodes;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.SortedMediaMetaData;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static aero.panasonic.inflight.services.InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT;
import static aero.panasonic.inflight.services.InFlightIntentActions.ACTION_SYSTEM_EVENT;
import static aero.panasonic.inflight.services.InFlightIntentExtras.CURRENT_INDEX;
import static aero.panasonic.inflight.services.InFlightIntentExtras.CURRENT_TIME;
import static aero.panasonic.inflight.services.InFlightIntentExtras.DECOMPRESSION_STATE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.DISPLAY_STATE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.DURATION;
import static aero.panasonic.inflight.services.InFlightIntentExtras.ERROR_WARNING_CODE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.EVENT_DATA;
import static aero.panasonic.inflight.services.InFlightIntentExtras.EVENT_DATA_MEDIA_SOUNDTRACK;
import static aero.panasonic.inflight.services.InFlightIntentExtras.EVENT_DATA_MEDIA_SUBTITLE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.EVENT_DATA_SHELLAPP_MEDIA_DISPLAY_STATE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.EVENT_NAME;
import static aero.panasonic.inflight.services.InFlightIntentExtras.LOCAL_NETWORK_AVAILABILITY_STATE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.PA_STATE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.PLAYLIST;
import static aero.panasonic.inflight.services.InFlightIntentExtras.REPEAT_MODE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.SEEK_RANGE_INFO;
import static aero.panasonic.inflight.services.InFlightIntentExtras.SERVICE_INSTANCE_ID;
import static aero.panasonic.inflight.services.InFlightIntentExtras.SHUFFLE_MODE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.STATE;
import static aero.panasonic.inflight.services.InFlightIntentExtras.WEIGHT_ON_WHEELS_STATE;
import static aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events.ENDED;
import static aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events.FULL_SCREEN_CHANGE;
import static aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events.PLAYLIST_CHANGE;
import static aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events.REMOVE;
import static aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events.TIME_UPDATE;
import static aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events.VOLUME_CHANGE;

/**
 * Plays three roles: IInFlightCallback receives the service init results, IAvod carries the page's
 * commands, and SkinListener receives skin-ready callbacks. Every command method looks its player
 * up by id. When the id is unknown or the call fails, the method logs the problem instead of
 * throwing.
 */
class Avod implements IInFlightCallback, IAvod, SkinManager.SkinListener {
    private static final String LOGTAG = Avod.class.getSimpleName();
    private CustomSkinView mCustomWidgetView;
    /**
     * Receiver for media player events. It is built in the constructor and in reset but registered
     * only by load. It is unregistered when the last player is removed, when remove fails, and in
     * destroy and reset.
     */
    private BroadcastReceiver mLocalBroadcastReceiver = null;
    /**
     * Receiver for system events; unlike the media receiver it is registered as soon as it is
     * built.
     */
    private BroadcastReceiver mLocalSystemEventsBroadcastReceiver = null;

    private View mMediaView;
    /**
     * Last values read from a player. The getters return them unchanged when the player is missing
     * or the call throws, so a failed read yields the previous result, which may come from another
     * player.
     */
    private String[] mPlayListArray = null;
    private int mCurrentIndex = -1;
    private long mCurrentTime = 0;
    private long mDuration = 0;
    /**
     * Starts at -1, which getVolume and getMaxVolume return if no parent activity has been
     * available yet.
     */
    private double mVolumeLevel = -1;
    /**
     * Guards against registering the media receiver twice. load sets it to true, and it goes back
     * to false whenever the receiver is unregistered or cleared.
     */
    private boolean mBroadcastRegistered = false;
    private String mDisplayState;
    private String mSkinFile;
    /**
     * True from the moment remove() asks a player to go away until that player's REMOVE event
     * arrives; a load in that window is deferred.
     */
    private boolean mIsRemove;
    /**
     * Set together with mPendingLoadPlayerId when a load is deferred. The REMOVE handler then
     * reads the details for that id from mMediaPlayerDetailsMapper and runs the load.
     */
    private boolean mIsNewLoadAfterRemove;
    private String mPendingLoadPlayerId;
    /**
     * Key under which a player's arguments bundle holds its player id; onInitServiceComplete uses
     * it to match a new player with its stored details.
     */
    private static final String FRAGMENT_INDEX = "fragmentID";
    // fixed and absolute media view
    private View mFixedParentView;
    private View mAbsoluteParentView;
    /**
     * Last viewport array passed to updateViewport while its player existed.
     */
    private int[] mViewport;
    private Activity mActivityContext;
    /**
     * Set by setVideoFullScreenMode. Only FULL_SCREEN_LANDSCAPE lets changeOrientation and
     * revertOrientation change the activity orientation.
     */
    private VideoFullScreenOrientationMode mVideoPlaybackOrientationMode;

    private IJsCallbacks mCallbackListener;

    /**
     * All four maps are keyed by player id. Players enter mMediaPlayerMapper only in
     * initiatePlayer and leave it on REMOVE, destroy or reset. The media receiver drops events for
     * ids that are not in it.
     */
    private ConcurrentHashMap<String, MediaPlayerV1> mMediaPlayerMapper;
    /**
     * Details are stored on every load, including deferred ones, and are not removed by REMOVE,
     * destroy or reset.
     */
    private ConcurrentHashMap<String, MediaPlayerAttrDetails> mMediaPlayerDetailsMapper;
    /**
     * Subtitle and soundtrack lists per player, filled from LOADED_META_DATA and returned by
     * getSubtitleList and getSoundtrackList.
     */
    private ConcurrentHashMap<String, Map<String, String>> mSubtitleMapper;
    private ConcurrentHashMap<String, Map<String, String>> mSoundtrackMapper;

    /**
     * The player delivered by the latest onInitServiceComplete. initiatePlayer and loadMedia act
     * on this field rather than on a map lookup, so they depend on being called from that same
     * callback.
     */
    private MediaPlayerV1 mMediaPlayerV1;

    /**
     * Details from the most recent load call; cleared by clearReferences.
     */
    private MediaPlayerAttrDetails playerDetails;

    /**
     * Event data bundle, overwritten by every received event that reads one. Both receivers write
     * to it.
     */
    private Bundle data;

    private InFlight mInFlight;

    private SkinManager mSkinManager;
    private boolean isCustomSkinActive;
    /**
     * Holds a seek that failed with an IllegalStateException. The PLAYING handler replays it when
     * the same player id starts playing. Only one pending seek is held at a time.
     */
    private boolean mIsSeekPending;
    private String mPendingSeekPlayerId;
    private int mPendingSeekTime;

    private HashMap<String, String> mPayload;
    /**
     * Cleared by each load that is not deferred and set by any player's READY event; remove reads
     * it only for logging.
     */
    private boolean isPlayerReady;

    /**
     * Viewport and position saved by updateViewport while the player did not exist yet. The READY
     * handler replays them for updateViewportPlayerId. The scale starts at -1 and is passed on as
     * is when replayed.
     */
    private ViewportPosition mSavedViewportPosition = ViewportPosition.ABSOLUTE;
    private int[] mSavedViewport;
    private int mSavedViewportScale = -1;
    private boolean isUpdateViewportPending;
    private String updateViewportPlayerId;
    /**
     * Holds ORIENTATION_PORTRAIT once changeOrientation has forced landscape; revertOrientation
     * restores portrait only when this is set.
     */
    private int mPrevOrientationMode;

    /**
     * Handler passed in by the caller of load. Init completion work and deferred loads are posted
     * to it, and onInitServiceComplete does nothing while it is null.
     */
    private Handler mWebviewHandler = null;

    /**
     * Where mMediaView is currently attached. It starts as ABSOLUTE without the view being moved,
     * so a first request for ABSOLUTE leaves the view wherever the layout put it.
     */
    private ViewportPosition mCurrentViewportPosition = ViewportPosition.ABSOLUTE;
    /**
     * Main-thread handler used to move views and build skin views, because Android views may only
     * be changed on the thread that created them.
     */
    private Handler mUIThreadHandler;

    /**
     * Stores the three views, the callback and the activity, creates empty maps, then sets up the
     * receivers. mediaView is the view that setViewportPosition moves between fixedMediaViewLayout
     * and absoluteMediaViewLayout.
     */
    public Avod(final ViewGroup fixedMediaViewLayout,
                final ViewGroup absoluteMediaViewLayout, final ViewGroup mediaView,
                IJsCallbacks callbackListener, final Activity activity) {
        Log.d(LOGTAG, " Creating AVOD");

        mMediaView = mediaView;
        mFixedParentView = fixedMediaViewLayout;
        mAbsoluteParentView = absoluteMediaViewLayout;
        mCallbackListener = callbackListener;
        mActivityContext = activity;
        mMediaPlayerMapper = new ConcurrentHashMap<String, MediaPlayerV1>();
        mMediaPlayerDetailsMapper = new ConcurrentHashMap<String, MediaPlayerAttrDetails>();
        mSubtitleMapper = new ConcurrentHashMap<String, Map<String, String>>();
        mSoundtrackMapper = new ConcurrentHashMap<String, Map<String, String>>();
        mPayload = new HashMap<>();
        mInFlight = new InFlight();

        mSkinManager = new SkinManager(mActivityContext);
        mUIThreadHandler = new Handler(Looper.getMainLooper());
        // Only builds the media receiver. Registration waits for the first load, so no media
        // events are received before a player is requested.
        registerBroadcastReciever();
        // Builds and registers the system receiver at once, so system events reach the page even
        // while no player is loaded.
        registerSystemEventsBroadcastReciever();
    }

    /**
     * Each handled system event carries an int STATE in its data bundle. That value becomes a
     * boolean, where 0 gives false and any other value gives true (state 2, for example, becomes
     * true). The JSON goes through the two-argument onDispatchEvent, which carries no player id.
     */
    private void registerSystemEventsBroadcastReciever() {
        mLocalSystemEventsBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String eventName = intent.getStringExtra(EVENT_NAME.getKeyName());
                String intentId = intent.getStringExtra(SERVICE_INSTANCE_ID.getKeyName());
                // Stored in the shared field, so a media event arriving later replaces it.
                data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                Log.i(LOGTAG, "System Event in ShellApp Received " + eventName);
                Log.i(LOGTAG, "System Intent Id in ShellApp Received " + intentId);

                if (eventName.equalsIgnoreCase(SystemV1Events.PA.toString())) {
                    JSONObject paStateData = new JSONObject();
                    int state = data.getInt(STATE.getKeyName());
                    try {
                        paStateData.put(PA_STATE.getKeyName(), state == 0 ? false : true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mCallbackListener.onDispatchEvent(eventName, paStateData);
                } else if (eventName.equalsIgnoreCase(SystemV1Events.DECOMPRESSION.toString())) {
                    int state = data.getInt(STATE.getKeyName());
                    JSONObject decompressionStateData = new JSONObject();
                    try {
                        decompressionStateData.put(DECOMPRESSION_STATE.getKeyName(), state == 0 ? false : true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mCallbackListener.onDispatchEvent(eventName, decompressionStateData);
                } else if (eventName.equalsIgnoreCase(SystemV1Events.LOCAL_NETWORK_AVAILABILITY.toString())) {
                    int state = data.getInt(STATE.getKeyName());
                    JSONObject localNetworkAvailabilityData = new JSONObject();
                    try {
                        localNetworkAvailabilityData.put(LOCAL_NETWORK_AVAILABILITY_STATE.getKeyName(), state == 0 ? false : true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mCallbackListener.onDispatchEvent(eventName, localNetworkAvailabilityData);
                } else if (eventName.equalsIgnoreCase(SystemV1Events.WEIGHT_ON_WHEELS.toString())) {
                    int state = data.getInt(STATE.getKeyName());
                    JSONObject weightOnWheelsData = new JSONObject();
                    try {
                        weightOnWheelsData.put(WEIGHT_ON_WHEELS_STATE.getKeyName(), state == 0 ? false : true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mCallbackListener.onDispatchEvent(eventName, weightOnWheelsData);

                } else if (eventName.equalsIgnoreCase(SystemV1Events.NO_OP.toString())) {

                }

            }
        };

        // LocalBroadcastManager delivers only broadcasts sent within this process; the filter
        // limits them to the system event action.
        LocalBroadcastManager.getInstance(mActivityContext).registerReceiver(mLocalSystemEventsBroadcastReceiver,
                new IntentFilter(ACTION_SYSTEM_EVENT.getIntentAction()));
    }

    /**
     * Builds the media event receiver. It forwards each event to the page with the player id taken
     * from SERVICE_INSTANCE_ID, adding JSON data for events that carry values. For some events it
     * also handles orientation, pending work and bookkeeping.
     */
    private void registerBroadcastReciever() {
        mLocalBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String eventName = intent.getStringExtra(EVENT_NAME.getKeyName());
                String intentId = intent.getStringExtra(SERVICE_INSTANCE_ID.getKeyName());
                Log.i(LOGTAG, "SDK Event in ShellApp Received " + eventName);
                Log.i(LOGTAG, "SDK Intent Id in ShellApp Received " + intentId);
                // Events whose id is not in mMediaPlayerMapper are dropped. A player is added only
                // after initialize returns in initiatePlayer, so its events before that point
                // never reach the page.
                if (mMediaPlayerMapper.keySet().contains(intentId)) {
                    if (eventName.equals(MediaPlayerV1Events.PAUSE.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);
                    } else if (eventName.equals(MediaPlayerV1Events.PLAYING.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);
                        // Replays a seek that failed earlier with IllegalStateException, but only
                        // for the player it was meant for. The flag is cleared before the call, so
                        // a second failure can queue the seek again.
                        if (mIsSeekPending) {
                            if (intentId.equalsIgnoreCase(mPendingSeekPlayerId)) {
                                mIsSeekPending = false;
                                Log.v(LOGTAG, "Calling pending seek() api. Playerid: " + mPendingSeekPlayerId + ", seekTime: "
                                        + mPendingSeekTime);
                                seek(mPendingSeekPlayerId, mPendingSeekTime);
                            }
                        }

                    } else if (eventName.equals(MediaPlayerV1Events.SEEKING.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.SEEKED.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.SEEK_COMPLETE.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.STALLED.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.DURATION_CHANGE.toString())) {
                        // Duration is read as a long from the event bundle and sent under the same
                        // DURATION key name.
                        data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        JSONObject durationData = new JSONObject();
                        try {
                            durationData.put(DURATION.getKeyName(), data.getLong(DURATION.getKeyName()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mCallbackListener.onDispatchEvent(intentId, eventName, durationData);

                    } else if (eventName.equals(TIME_UPDATE.toString())) {
                        data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        JSONObject currentTimeData = new JSONObject();
                        try {
                            currentTimeData.put(CURRENT_TIME.getKeyName(), data.getLong(CURRENT_TIME.getKeyName()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mCallbackListener.onDispatchEvent(intentId, eventName, currentTimeData);

                    } else if (eventName.equals(PLAYLIST_CHANGE.toString())) {
                        data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        // The playlist arrives as an ArrayList of URI strings. It is copied into
                        // an array and then into a JSONArray under PLAYLIST; for example, two URIs
                        // give a two-element JSON array.
                        ArrayList<String> maPlayListArray = data.getStringArrayList(PLAYLIST.getKeyName());
                        String[] playListArray = new String[maPlayListArray.size()];
                        for (int i = 0; i < maPlayListArray.size(); i++) {
                            playListArray[i] = maPlayListArray.get(i);

                        }

                        Log.v(LOGTAG, "PlaylistInfo size: " + playListArray.length);
                        JSONArray playlistArray = new JSONArray();
                        for (String playlist : playListArray) {
                            playlistArray.put(playlist);
                        }
                        JSONObject playListData = new JSONObject();
                        try {
                            playListData.put(PLAYLIST.getKeyName(), playlistArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName, playListData);

                    } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_END.toString())) {
                        // For vod and tv players, the end of the playlist restores the orientation
                        // and announces the normal display state before the page is told. aod and
                        // radio players only get the event.
                        MediaPlayerAttrDetails dete = mMediaPlayerDetailsMapper.get(intentId);


                        if (dete.getMediaPlayerType().equalsIgnoreCase("vod") || dete.getMediaPlayerType().equalsIgnoreCase("tv")) {
                            revertOrientation(intentId);
                            sendFullScreenSwitchEvent(false);
                        }

                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.READY.toString())) {
                        // Set by any player's READY; the flag is shared by all players, not kept
                        // per player.
                        isPlayerReady = true;

                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                        // Replays a viewport that updateViewport saved while this player did not
                        // exist. The flag is cleared first. Because the player now exists, the
                        // replayed updateViewport applies the viewport instead of saving it again.
                        if (isUpdateViewportPending) {
                            if (updateViewportPlayerId.equalsIgnoreCase(intentId)) {
                                if (mSavedViewport != null) {
                                    isUpdateViewportPending = false;
                                    // The saved enum position is turned back into the string form
                                    // that updateViewport expects.
                                    updateViewport(intentId, mSavedViewport,
                                            ViewportPosition.getViewportPosition(mSavedViewportPosition),
                                            mSavedViewportScale);

                                }
                            }
                        }

                    } else if (eventName.equals(MediaPlayerV1Events.STOP.toString())) {
                        // Same vod and tv handling as PLAYLIST_END: the orientation is restored
                        // and the normal state broadcast before the event is forwarded.
                        MediaPlayerAttrDetails dete = mMediaPlayerDetailsMapper.get(intentId);

                        if (dete.getMediaPlayerType().equalsIgnoreCase("vod") || dete.getMediaPlayerType().equalsIgnoreCase("tv")) {
                            revertOrientation(intentId);
                            sendFullScreenSwitchEvent(false);
                        }

                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE.toString())) {
                        // The index arrives as an int and is boxed only for the log line; it is
                        // sent under CURRENT_INDEX.
                        Integer curIndex = 0;
                        data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        curIndex = data.getInt(CURRENT_INDEX.getKeyName());
                        Log.v(LOGTAG, "Current index:" + curIndex.toString());

                        JSONObject currentIndexData = new JSONObject();
                        try {
                            currentIndexData.put(CURRENT_INDEX.getKeyName(),  curIndex);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName, currentIndexData);

                    } else if (eventName.equals(MediaPlayerV1Events.ERROR.toString())) {
                        // The error code is forwarded under ERROR_WARNING_CODE. Unlike STOP, vod
                        // and tv players only get the normal display state broadcast here; the
                        // orientation stays as it is.
                        Bundle errorBundle = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        int errorCode = errorBundle.getInt(ERROR_WARNING_CODE.getKeyName());

                        Log.v(LOGTAG, MediaPlayerV1ErrorCodes.getDescription(errorCode) + errorCode);

                        JSONObject currentIndexData = new JSONObject();
                        try {
                            currentIndexData.put(ERROR_WARNING_CODE.getKeyName(),  errorCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName, currentIndexData);

                        if ((mMediaPlayerDetailsMapper.get(intentId)).getMediaPlayerType().equalsIgnoreCase("vod")
                                || (mMediaPlayerDetailsMapper.get(intentId)).getMediaPlayerType().equalsIgnoreCase("tv")) {
                            sendFullScreenSwitchEvent(false);
                        }

                    } else if (eventName.equals(MediaPlayerV1Events.WARNING.toString())) {
                        // Warnings are forwarded with their code the same way as errors, but they
                        // change no display state.
                        Bundle warningBundle = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        int errorCode = warningBundle.getInt(ERROR_WARNING_CODE.getKeyName());
                        Log.v(LOGTAG, MediaPlayerV1ErrorCodes.getDescription(errorCode) + errorCode);

                        JSONObject warningData = new JSONObject();
                        try {
                            warningData.put(ERROR_WARNING_CODE.getKeyName(),  errorCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName, warningData);

                    } else if (eventName.equals(MediaPlayerV1Events.LOAD_START.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.LOADED_DATA.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.LOADED_META_DATA.toString())) {
                        // The page is notified first. The subtitle and soundtrack lists are then
                        // taken from the parcelable under "internal1" and cached for this player.
                        // A list that is null leaves the earlier cached one in place.
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);


                        Bundle metaDataBundle = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        if (metaDataBundle != null) {
                            SortedMediaMetaData metaData = (SortedMediaMetaData) metaDataBundle.getParcelable("internal1");

                            if (metaData != null) {

                                // The LinkedHashMap keeps the languages in the order the metadata
                                // returns them.
                                LinkedHashMap<String, String> metaDataSub = (LinkedHashMap<String, String>) metaData
                                        .getMetaDataSubtitle();
                                if (metaDataSub != null)
                                    mSubtitleMapper.put(intentId, metaDataSub);


                                LinkedHashMap<String, String> metaDataSoundTrack = (LinkedHashMap<String, String>) metaData
                                        .getMetaDataSoundTrack();
                                if (metaDataSoundTrack != null)
                                    mSoundtrackMapper.put(intentId, metaDataSoundTrack);

                            }
                        }

                    } else if (eventName.equals(MediaPlayerV1Events.CAN_PLAY.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.PLAY.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.WAITING.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.BUFFERING.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(MediaPlayerV1Events.EMPTIED.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                    } else if (eventName.equals(FULL_SCREEN_CHANGE.toString())) {

                        // The display state string from the event decides what happens.
                        // FULL_SCREEN forces landscape where configured and broadcasts full
                        // screen; NORMAL only broadcasts the normal state. The orientation is
                        // restored later by STOP, PLAYLIST_END or REMOVE. Only vod and tv players
                        // are affected, but every player's event is forwarded with the raw state.
                        Bundle bundle = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        Log.i(LOGTAG, "Player id and player type: " + intentId + " , "
                                + mMediaPlayerDetailsMapper.get(intentId).getMediaPlayerType());

                        // handle orientation here
                        String mDisplayStateType = bundle.getString(DISPLAY_STATE.getKeyName());
                        if (mDisplayStateType.equalsIgnoreCase(MediaPlayerFullScreenType.FULL_SCREEN.getScreenType())) {

                            if ((mMediaPlayerDetailsMapper.get(intentId)).getMediaPlayerType().equalsIgnoreCase("vod")
                                    || (mMediaPlayerDetailsMapper.get(intentId)).getMediaPlayerType()
                                    .equalsIgnoreCase("tv")) {
                                Log.i(LOGTAG, "change oreination after requestFullScreen()");

                                changeOrientation(intentId);
                                sendFullScreenSwitchEvent(true);
                            }

                        } else if (mDisplayStateType
                                .equalsIgnoreCase(MediaPlayerFullScreenType.NORMAL.getScreenType())) {
                            if ((mMediaPlayerDetailsMapper.get(intentId)).getMediaPlayerType().equalsIgnoreCase("vod")
                                    || (mMediaPlayerDetailsMapper.get(intentId)).getMediaPlayerType()
                                    .equalsIgnoreCase("tv")) {
                                sendFullScreenSwitchEvent(false);
                            }
                        }

                        JSONObject displayStateData = new JSONObject();
                        try {
                            displayStateData.put(DISPLAY_STATE.getKeyName(), mDisplayStateType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName, displayStateData);

                    } else if (eventName.equals(REMOVE.toString())) {

                        // Order matters here. The page is told of the removal, the orientation and
                        // skin view are reset, the player leaves the map, and the receiver is
                        // unregistered if it was the last player. Only then does a deferred load
                        // run, which registers the receiver again if needed.
                        Log.v(LOGTAG, "MediaPlayerV1Events.REMOVE");
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);

                        if ((mMediaPlayerDetailsMapper.get(intentId)).getMediaPlayerType().equalsIgnoreCase("vod")
                                || (mMediaPlayerDetailsMapper.get(intentId)).getMediaPlayerType()
                                .equalsIgnoreCase("tv")) {
                            revertOrientation(intentId);
                            sendFullScreenSwitchEvent(false);
                        }
                        if (mCustomWidgetView != null) {
                            mCustomWidgetView.unInitialize();
                        }

                        // Removing the entry before the emptiness check lets the last removal
                        // unregister the receiver. Later events for this id are dropped by the map
                        // check.
                        mMediaPlayerMapper.remove(intentId);

                        if (mMediaPlayerMapper.isEmpty()) {
                            Log.d(LOGTAG, "Unregistering listener ");
                            LocalBroadcastManager.getInstance(mActivityContext)
                                    .unregisterReceiver(mLocalBroadcastReceiver);
                            mBroadcastRegistered = false;
                        }

                        // The remove-in-progress flag is cleared before the deferred load runs;
                        // otherwise load would defer itself again.
                        mIsRemove = false;
                        if (mIsNewLoadAfterRemove) {

                            Log.d(LOGTAG, "Executing load after REMOVE event: " + mPendingLoadPlayerId);
                            mIsNewLoadAfterRemove = false;
                            // A deferred load runs only if its details are still in the map;
                            // otherwise the flag is already cleared and the request is dropped.
                            if (mMediaPlayerDetailsMapper.get(mPendingLoadPlayerId) != null) {
                                final MediaPlayerAttrDetails playerDetail = mMediaPlayerDetailsMapper
                                        .get(mPendingLoadPlayerId);
                                // Posting runs the load on the thread of the handler that the
                                // earlier load stored. With no handler, the load runs directly on
                                // the receiver's thread.
                                if (mWebviewHandler != null) {
                                    mWebviewHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            load(playerDetail, mWebviewHandler);
                                        }
                                    });
                                } else {
                                    load(playerDetail, mWebviewHandler);
                                }

                                // Reset to an empty string rather than null.
                                mPendingLoadPlayerId = "";

                            }

                        }

                    } else if (eventName.equals(VOLUME_CHANGE.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);
                    } else if (eventName.equals(ENDED.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);
                    } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE.toString())) {
                        // Repeat mode is an int in the event and is forwarded unchanged.
                        data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        int repeatMode = data.getInt(REPEAT_MODE.getKeyName());
                        JSONObject repeatModeData = new JSONObject();
                        try {
                            repeatModeData.put(REPEAT_MODE.getKeyName(), repeatMode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName,repeatModeData);
                    } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_SHUFFLE_MODE_CHANGE.toString())) {
                        // Shuffle mode is a boolean in the event and is forwarded unchanged.
                        data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        boolean shuffleMode = data.getBoolean(SHUFFLE_MODE.getKeyName());
                        JSONObject shuffleModeData = new JSONObject();
                        try {
                            shuffleModeData.put(SHUFFLE_MODE.getKeyName(), shuffleMode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mCallbackListener.onDispatchEvent(intentId, eventName, shuffleModeData);

                    } else if (eventName.equals(MediaPlayerV1Events.SUBTITLE_CHANGE.toString())) {
                        data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        // Subtitle and soundtrack events carry the new track name as a string,
                        // each under its own key.
                        String subtitleName = data.getString(EVENT_DATA_MEDIA_SUBTITLE.getKeyName());
                        JSONObject subtitleData = new JSONObject();
                        try {
                            subtitleData.put(EVENT_DATA_MEDIA_SUBTITLE.getKeyName(), subtitleName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName, subtitleData);
                    } else if (eventName.equals(MediaPlayerV1Events.SOUNDTRACK_CHANGE.toString())) {
                        data = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        String soundTrackName = data.getString(EVENT_DATA_MEDIA_SOUNDTRACK.getKeyName());
                        JSONObject soundTrackData = new JSONObject();
                        try {
                            soundTrackData.put(EVENT_DATA_MEDIA_SOUNDTRACK.getKeyName(), soundTrackName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName, soundTrackData);
                    } else if (eventName.equals(MediaPlayerV1Events.CAN_SEEK.toString())) {
                        mCallbackListener.onDispatchEvent(intentId, eventName, null);
                    } else if (eventName.equals(MediaPlayerV1Events.SEEK_DELAY_CHANGE.toString())) {
                        // The delay is read as a long under SEEK_RANGE_INFO and forwarded under
                        // the literal key "delay".
                        Bundle seekDelayBundle = intent.getBundleExtra(EVENT_DATA.getKeyName());
                        long delay = seekDelayBundle.getLong(SEEK_RANGE_INFO.getKeyName());

                        Log.v(LOGTAG, "delay: " + delay);
                        JSONObject delayData = new JSONObject();
                        try {
                            delayData.put("delay", delay);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackListener.onDispatchEvent(intentId, eventName, delayData);

                    }

                }

            }
        };
    }

    /**
     * Method to destroy Avod and remove all MediaPlayer elements from the page.
     */
    @Override
    public void destroy() {
        // The steps run in order inside one try: shut down the skin view, remove the players,
        // unregister the receivers, clear references. An exception outside the per-player catch is
        // logged and skips every step after it.
        Log.i(LOGTAG, "destroy: Broadcast Reciever registered?  " + mBroadcastRegistered);
        try {
            if (mCustomWidgetView != null) {
                mCustomWidgetView.unInitialize();
            }

            // Each player is removed through the concurrent map's iterator, which allows removal
            // while iterating. A player whose remove() throws is still dropped from the map, so
            // the loop always finishes.
            for (Iterator<Map.Entry<String, MediaPlayerV1>> it = mMediaPlayerMapper.entrySet().iterator(); it
                    .hasNext(); ) {
                Map.Entry<String, MediaPlayerV1> entry = it.next();
                try {
                    entry.getValue().remove();

                } catch (Exception e) {
                    Log.e(LOGTAG, "Removing player :" + entry.getKey() + ", error: " + e.getMessage());

                }
                it.remove();
            }

            // The media receiver is unregistered only if load registered it. The system receiver
            // below is unregistered whenever it exists, because the constructor always registers
            // it.
            if (mActivityContext != null && mLocalBroadcastReceiver != null && mBroadcastRegistered) {
                Log.d(LOGTAG, "Unregister the listener in destroy()");
                LocalBroadcastManager.getInstance(mActivityContext).unregisterReceiver(mLocalBroadcastReceiver);
                mBroadcastRegistered = false;
            }
			/* Unregister System events BroadcastReceiver */
            if (mActivityContext != null && mLocalSystemEventsBroadcastReceiver != null) {
                Log.d(LOGTAG, "Unregister the System events listener in destroy()");
                LocalBroadcastManager.getInstance(mActivityContext)
                        .unregisterReceiver(mLocalSystemEventsBroadcastReceiver);
            }
            // Afterwards both receiver fields are null, so a later load skips registration until
            // reset builds new receivers. Pending posts on the webview handler are dropped as
            // well.
            clearReferences();
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while destroying Avod. " + e.getMessage());
        }

    }

    /**
     * Method to load a media player.
     *
     * @param extra   : player details
     * @param handler : webview handler
     */
    @Override
    public synchronized void load(MediaPlayerAttrDetails extra, Handler handler) {
        // Synchronized with onSkinReady and onInitServiceComplete, so this method's field writes
        // do not interleave with their scheduling; the posted work itself runs outside the lock.
        // The handler is stored before the remove check, so onInitServiceComplete, which does
        // nothing without it, can post work even for a deferred load.
        mWebviewHandler = handler;
        if (playerDetails != null)
            playerDetails = null;

        playerDetails = extra;
        // Details are stored by id before anything else. A deferred load can then be run later
        // from the map, and a reused player gets the latest details.
        mMediaPlayerDetailsMapper.put(playerDetails.getPlayerId(), playerDetails);



        // A remove() is still waiting for its REMOVE event, so this load is parked. If another
        // load arrives first, only the latest id is kept.
        if (mIsRemove) {
            Log.d(LOGTAG, "Load came before REMOVE event. postponding load:");
            mIsNewLoadAfterRemove = true;
            mPendingLoadPlayerId = playerDetails.getPlayerId();
        } else {
            isPlayerReady = false;
            mIsNewLoadAfterRemove = false;

            // Registers the media receiver on the first load after construction, after the last
            // player is removed, or after reset. It is skipped while already registered, and after
            // destroy has nulled the receiver.
            if (mBroadcastRegistered == false && mLocalBroadcastReceiver != null) {
                Log.d(LOGTAG, "Registering Broadcast receivers: " + mBroadcastRegistered);
                mBroadcastRegistered = true;

                LocalBroadcastManager.getInstance(mActivityContext).registerReceiver(mLocalBroadcastReceiver,
                        new IntentFilter(ACTION_MEDIAPLAYER_EVENT.getIntentAction()));

            }

            // Any skin view from an earlier player is shut down before a new one is built.
            if (mCustomWidgetView != null) {
                mCustomWidgetView.unInitialize();
            }
            // A skin JSON that is null, empty or the text "null" means no custom skin, and service
            // init starts at once with this player id. Otherwise SkinManager gets the JSON with a
            // last argument of 0. onSkinReady treats that same value as a first load and answers
            // by starting service init.
            if (playerDetails.getJsonString() == null || playerDetails.getJsonString().isEmpty()
                    || playerDetails.getJsonString().equalsIgnoreCase("null")) {
                isCustomSkinActive = false;
                playerDetails.setCustomSkinState(false);
                if (ShellAppV1.getParentActivity() != null) {
                    // Uses the shell's parent activity, not the constructor's activity. When that
                    // activity is gone, the load ends here with only a log line.
                    MediaPlayerV1.initService(ShellAppV1.getParentActivity(), playerDetails.getPlayerId(),this, null);
                }else{
                    Log.e(LOGTAG,"Activity has been destroyed");
                }
            } else {
                isCustomSkinActive = true;
                playerDetails.setCustomSkinState(true);
                Log.i(LOGTAG, "View not available in cache");

                mSkinManager.setSkin(playerDetails.getPlayerId(),playerDetails.getJsonString(),this,0);
            }
        }

    }

    /**
     * Does its work on the main thread. Any earlier skin view is shut down and replaced by a new
     * one bound to this player id. isLoad 0 registers the view's listener and starts service init;
     * isLoad 1 attaches the view to the existing player and calls configureGui. Any other value
     * builds the view and does nothing more, and nothing happens at all if the parent activity is
     * gone when the runnable runs.
     */
    @Override
    public synchronized void onSkinReady(final String fragmentId, final int isLoad) {
        if (mUIThreadHandler != null) {
            mUIThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ShellAppV1.getParentActivity() != null) {
                        Log.i(LOGTAG, "creating CustomSkinView.");

                        if(mCustomWidgetView!=null){
                            Log.v(LOGTAG, "onSkinReady: Calling unInitialize: "+isLoad);
                            if (mCustomWidgetView != null) {
                                mCustomWidgetView.unInitialize();
                            }
                            mCustomWidgetView=null;
                        }

                        mCustomWidgetView = new CustomSkinView(ShellAppV1.getParentActivity());

                        mCustomWidgetView.initializeReferences(Avod.this, mSkinManager, mCallbackListener, fragmentId);
                        mCustomWidgetView.initializeViews();
                        mCustomWidgetView.createCustomWidgetsView();

                        if (isLoad == 0) {
                            mCustomWidgetView.registerListener();
                            if (ShellAppV1.getParentActivity() != null) {
                                MediaPlayerV1.initService(ShellAppV1.getParentActivity(), fragmentId, Avod.this, null);
                            }
                        } else if (isLoad == 1) {
                            // When no player is mapped to this id yet, the new view is left
                            // without a listener and without a player.
                            MediaPlayerV1 player = getRequestedMediaPlayer(fragmentId);
                            Log.i(LOGTAG, "ConfigureGui called on onSkinReady: " + player);
                            if (player != null) {
                                mCustomWidgetView.registerListener();
                                mCustomWidgetView.setMediaPlayer(player);
                            }
                            if (player != null)
                                player.configureGui(mCustomWidgetView);

                        }

                    }
                }
            });
        }
    }

    /**
     * Handles only MediaPlayerV1 results, and only when a webview handler is known; the work is
     * posted to that handler. The player id comes from the player's arguments bundle. If no player
     * is mapped to that id, a new one is initialized and loaded. Otherwise the existing one gets
     * the current skin view, the viewport from the details and a fresh media load.
     */
    @Override
    public synchronized void onInitServiceComplete(final Object object, final String serviceName) {
        Log.i(LOGTAG, "Callback received for: " + serviceName);
        Log.i(LOGTAG, "Callback received for: " + object);

        if( mWebviewHandler == null){
            return;
        }
        
        mWebviewHandler.post(new Runnable() {
            @Override
            public void run() {

                if (serviceName.equals(InFlightServices.MEDIA_PLAYER_V1_SERVICE.getServiceName())) {
                    Log.i(LOGTAG, "Initialize MediaPlayerV1: ");

                    // Replaces the current player field before the id is checked, so loadMedia and
                    // initiatePlayer act on this object.
                    mMediaPlayerV1 = (MediaPlayerV1) object;


                    MediaPlayerAttrDetails playerDetails = null;

                    Bundle bundle = mMediaPlayerV1.getArguments();
                    String fragmentId = bundle.getString(FRAGMENT_INDEX);

                    Log.v(LOGTAG, "Fragment Id from Media playerV1: " + fragmentId);
                    // A null or empty id leaves playerDetails null, and the result is then
                    // ignored.
                    if (fragmentId != null && !(fragmentId.isEmpty()))
                        playerDetails = mMediaPlayerDetailsMapper.get(bundle.getString(FRAGMENT_INDEX));

                    if (playerDetails != null) {
                        Log.v(LOGTAG, "Fragment Id from Media playerV1: " + playerDetails.getPlayerId());
                        Log.v(LOGTAG, "MediaUri's: " + playerDetails.getMediaURIs().toString());
                        Log.v(LOGTAG, "Viewport: " + playerDetails.getViewport().toString());
                        Log.v(LOGTAG, "PlayerType: " + playerDetails.getMediaPlayerType());
                        Log.v(LOGTAG, "Autoplay: " + playerDetails.isAutoPlay());
                        Log.v(LOGTAG, "PPVtoken: " + playerDetails.getPpvToken());
                        Log.v(LOGTAG, "Json skin: " + playerDetails.getJsonString());
                        Log.v(LOGTAG, "Soundtrack: " + playerDetails.getSoundtrack());
                        Log.v(LOGTAG, "Subtitle: " + playerDetails.getSubtitle());
                        Log.v(LOGTAG, "Bookmark: " + playerDetails.getBookmark());
                        Log.v(LOGTAG, "Has Custom Skin? : " + playerDetails.getCustomSkinState());
                        Log.v(LOGTAG, "Has CategoryIds? : " + playerDetails.getCategoryIds());
                        Log.v(LOGTAG, "Viewport Position? : " + playerDetails.getViewportPosition());

                        // The skin view is attached only when these details asked for a custom
                        // skin.
                        if (mCustomWidgetView != null) {
                            if (playerDetails.getCustomSkinState()) {
                                mCustomWidgetView.setMediaPlayer(mMediaPlayerV1);
                            }
                        }

                        // New player: move the media view to the requested parent, then initialize
                        // it, map it and load it.
                        if (getRequestedMediaPlayer(fragmentId) == null) {
                            setViewportPosition(playerDetails.getViewportPosition());
                            initiatePlayer(playerDetails);
                        } else {
                            try {

                                if (mMediaPlayerV1 != null) {
                                    Log.i(LOGTAG, "ConfigureGui skinView for existing player: " + mCustomWidgetView);
                                    // Reuse path: the player keeps its map entry and receives a
                                    // new skin view, a viewport and media from the latest details.
                                    mMediaPlayerV1.configureGui(mCustomWidgetView);
                                    Log.i(LOGTAG, "UpdateViewport for existing player: "
                                            + getViewport(playerDetails));
                                    mMediaPlayerV1.setViewPort(getViewport(playerDetails));

                                    loadMedia(playerDetails);
                                }
                            } catch (Exception e) {
                                Log.e(LOGTAG, "Error while loading existing player:" + e.getMessage());
                                Log.exception(e);
                            }
                        }
                    }

                }

            }

        });

    }

    /**
     * Only logs the failure. No flags are reset, so deferred state such as a saved viewport stays
     * until a player with that id is loaded.
     */
    @Override
    public void onInitServiceFailed(String serviceName, InFlight.Error error) {
        Log.e(LOGTAG, "Service " + serviceName + " failed to initialize");
    }

    /**
     * Turns the details' viewport into a Rect of device-dependent pixels through
     * Utils.convertSizeToDeviceDependent. Android's Rect takes left, top, right and bottom, so the
     * four values are edges, not sizes. A null array, or one longer than four, gives an empty Rect
     * with 0 in every field.
     */
    private Rect getViewport(MediaPlayerAttrDetails playerDetails) {
        Rect newViewport = new Rect();
        if (playerDetails.getViewport() != null) {
            for (int port : playerDetails.getViewport()) {
                Log.i(LOGTAG, "viewport : " + port);
            }
            if (!(playerDetails.getViewport().length > 4)) {
                newViewport = new Rect(Utils.convertSizeToDeviceDependent(playerDetails.getViewport()[0], mActivityContext), Utils
                        .convertSizeToDeviceDependent(playerDetails.getViewport()[1], mActivityContext), Utils
                        .convertSizeToDeviceDependent(playerDetails.getViewport()[2], mActivityContext), Utils
                        .convertSizeToDeviceDependent(playerDetails.getViewport()[3],mActivityContext));

            } else {
                Log.e(LOGTAG, "viewport is not a valid argument");
            }
        } else {
            Log.e(LOGTAG, "viewport is null");
        }

        return newViewport;
    }

    /**
     * Initializes the current player with the type, viewport and media view, maps it under the
     * player id, and loads its media. An exception from initialize is logged and leaves the player
     * out of the map, so its events are dropped and commands find no player.
     */
    private void initiatePlayer(MediaPlayerAttrDetails playerDetails) {
        try {

            MediaPlayerType type = getMediaPlayerType(playerDetails.getMediaPlayerType());
            Log.i(LOGTAG, "MediaPlayerType : " + type);
            Rect viewport = getViewport(playerDetails);

            // A custom skin view is passed only when one exists and these details asked for one;
            // otherwise the player gets null.
            if (mCustomWidgetView != null)

            {
                if (playerDetails.getCustomSkinState()) {
                    mMediaPlayerV1.initialize(type, viewport, mCustomWidgetView, mMediaView);
                } else {
                    mMediaPlayerV1.initialize(type, viewport, null, mMediaView);
                }

            } else {
                mMediaPlayerV1.initialize(type, viewport, null, mMediaView);

            }
            // Added only after initialize returns, which is the point from which the event
            // receiver forwards this id.
            mMediaPlayerMapper.put(playerDetails.getPlayerId(), mMediaPlayerV1);
            Log.v(LOGTAG, "Player added in map are : ");
            for (String key : mMediaPlayerMapper.keySet()) {
                Log.v(LOGTAG, "player ID : " + key + " and Player: " + mMediaPlayerMapper.get(key));

            }

            loadMedia(playerDetails);

        } catch (Exception e) {
            Log.e(LOGTAG, "Error:" + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Builds the playlist and attributes for the current player. URIs and category ids are paired
     * in order into MediaItemBase items, but only when both lists exist and have equal size; three
     * URIs and three ids, for example, give three items. Three URIs with two ids, or two empty
     * lists, fall back to loading the plain URI list.
     */
    private void loadMedia(MediaPlayerAttrDetails playerDetails) {
        Log.v(LOGTAG, "loadMedia : " + playerDetails.getPlayerId());
        try {
            List<MediaItemBase> mediaListItems = new ArrayList<MediaItemBase>();
            if (playerDetails.getCategoryIds() != null && playerDetails.getMediaURIs() != null
                    && playerDetails.getMediaURIs().size() == playerDetails.getCategoryIds().size()) {
                Iterator<String> mediaUriIterator = playerDetails.getMediaURIs().iterator();
                Iterator<String> categoryIdsIterator = playerDetails.getCategoryIds().iterator();
                if (mediaUriIterator != null && categoryIdsIterator != null) {
                    while (mediaUriIterator.hasNext() && categoryIdsIterator.hasNext()) {
                        MediaItemBase mediaItemBase = new MediaItemBase(mediaUriIterator.next(),
                                categoryIdsIterator.next());
                        mediaListItems.add(mediaItemBase);
                    }
                }

            }

            // Autoplay, tracks, bookmark and the PPV token in param1 all come from the details.
            // System event handling is always switched on for the player.
            MediaPlayerV1CustomAttrib objCustomAttrib = new MediaPlayerV1CustomAttrib();
            objCustomAttrib.mAutoPlay = playerDetails.isAutoPlay();
            objCustomAttrib.mSoundTrack = playerDetails.getSoundtrack();
            objCustomAttrib.mSubtitle = playerDetails.getSubtitle();
            objCustomAttrib.param1 = playerDetails.getPpvToken();
            objCustomAttrib.handleSystemEvents = true;
            objCustomAttrib.mBookmark = playerDetails.getBookmark();
            // Uses the field set by onInitServiceComplete; with no player yet, nothing is loaded.
            if (mMediaPlayerV1 != null) {
                if (mediaListItems.size() > 0)
                    mMediaPlayerV1.loadMedia(mediaListItems, objCustomAttrib);
                else
                    mMediaPlayerV1.loadMedia(playerDetails.getMediaURIs(), objCustomAttrib);
            }

        } catch (Exception e) {
            Log.e(LOGTAG, "Error:" + e.getMessage());
            Log.exception(e);

        }
    }

    /**
     * Matches the type name without regard to case, so "VOD" gives VOD. Any other name logs a
     * warning and returns null, which initiatePlayer passes on to initialize.
     */
    private MediaPlayerType getMediaPlayerType(String requestedMediaType) {
        MediaPlayerType mediaType = null;

        if (requestedMediaType.equalsIgnoreCase("aod")) {
            mediaType = MediaPlayerType.AOD;
        } else if (requestedMediaType.equalsIgnoreCase("vod")) {
            mediaType = MediaPlayerType.VOD;
        } else if (requestedMediaType.equalsIgnoreCase("tv")) {
            mediaType = MediaPlayerType.TV;
        } else if (requestedMediaType.equalsIgnoreCase("radio")) {
            mediaType = MediaPlayerType.RADIO;
        } else {
            Log.w(LOGTAG, "Media Type not found");
        }

        return mediaType;
    }

    /**
     * Method to Play media.
     */
    @Override
    public void play(String playerId) {
        // Forwards the call to the player mapped to this id. As in the other commands below, an
        // unknown id only logs an error, and any exception from the player is logged and
        // swallowed, so the page gets no failure signal.
        Log.i(LOGTAG, "play() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.play();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in play()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in Play()" + e.getMessage());

        }
    }

    /**
     * Method to Pause media.
     */
    @Override
    public void pause(String playerId) {
        Log.i(LOGTAG, "pause() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in pause()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in Pause() " + e.getMessage());

        }

    }

    /**
     * Method to remove element from page.
     */
    @Override
    public void remove(String playerId) {
        // Marks a remove in progress before calling the player, so a load arriving before the
        // REMOVE event is deferred. The map entry and receiver are cleaned up by the REMOVE
        // handler, not here. If the player throws, the flag is cleared, the skin view is shut down
        // and the media receiver is unregistered, while the player's map entry stays.
        Log.i(LOGTAG, "remove() called: Is player ready: ? " + isPlayerReady);
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);

            if (mediaPlayer != null) {
                mIsRemove = true;
                mediaPlayer.remove();

            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in remove()");
            }
        } catch (Exception e) {
            mIsRemove = false;
            if (mCustomWidgetView != null) {
                mCustomWidgetView.unInitialize();
            }

            if (mBroadcastRegistered && mLocalBroadcastReceiver != null) {
                Log.d(LOGTAG, "Unregistering AVOD listener");
                LocalBroadcastManager.getInstance(mActivityContext).unregisterReceiver(mLocalBroadcastReceiver);
                mBroadcastRegistered = false;
            }
            Log.w(LOGTAG, "Error in remove()" + e.getMessage());

        }

    }

    /**
     * Method to hide video view and custom skin .
     */
    @Override
    public void hide(String playerId) {
        Log.i(LOGTAG, "hide() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                // The player stays mapped while hidden, so its events keep being forwarded.
                mediaPlayer.hide();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in hide()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in hide()" + e.getMessage());

        }

    }

    /**
     * Method to show video view and custom skin .
     */
    @Override
    public void show(String playerId) {
        Log.i(LOGTAG, "show() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.show();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in show()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in show() " + e.getMessage());

        }

    }

    /**
     * Method to stop media.
     */
    @Override
    public void stop(String playerId) {
        Log.i(LOGTAG, "stop() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in stop()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in stop() " + e.getMessage());

        }

    }

    /**
     * Method to update viewport and viewport position.
     *
     * @param id       : player id
     * @param viewport : AVOD screen dimensions
     * @param position : viewport position
     * @param scale    : viewport scale
     * @returns false
     */

    @Override
    public boolean updateViewport(String id, int[] viewport, String position, int scale) {
        // If the player exists, the new viewport and position are written into its details, and
        // the media view is moved if the position changed. A four-element viewport is then
        // converted and applied; any other length is only logged. If the player does not exist
        // yet, the id, viewport and position are saved and replayed on that player's READY event.
        // Returns false in every case.
        Log.i(LOGTAG, "updateViewport() called: ");

        MediaPlayerV1 player = getRequestedMediaPlayer(id);
        MediaPlayerAttrDetails playerDetails = mMediaPlayerDetailsMapper.get(id);

        if (player != null) {
            isUpdateViewportPending = false;

            if (playerDetails != null) {
                // Written into the details so that a later reuse in onInitServiceComplete applies
                // the same viewport.
                playerDetails.setViewport(viewport);
                playerDetails.setViewportPosition(position);
            }
            setViewportPosition(playerDetails.getViewportPosition());
            mViewport = viewport;
            if (mViewport != null) {

                if (mViewport.length == 4) {
                    Log.d(LOGTAG, "viewport in update viewport: ");

                    for (int port : mViewport) {
                        Log.d(LOGTAG, "viewport : " + port);

                    }

                    // Each value goes through Utils.convertSizeToDeviceDependent and becomes left,
                    // top, right and bottom of the Rect, as in getViewport.
                    Rect newviewport = new Rect(Utils.convertSizeToDeviceDependent(mViewport[0], mActivityContext),
                            Utils.convertSizeToDeviceDependent(mViewport[1], mActivityContext),
                            Utils.convertSizeToDeviceDependent(mViewport[2], mActivityContext),
                            Utils.convertSizeToDeviceDependent(mViewport[3], mActivityContext));

                    player.setViewPort(newviewport);

                    Log.v(LOGTAG, "viewport after scaling: " + newviewport.left + " , top:  " + newviewport.top + ", right "
                            + newviewport.right + ", bottom " + newviewport.bottom);

                } else {
                    Log.e(LOGTAG, "viewport is not a valid argument");
                }
            } else {
                Log.e(LOGTAG, "viewport is null");
            }

        } else {
            Log.e(LOGTAG, "MediaPlayer " + id + " is null in updateViewport(). Save the coordinates");
            // Only one saved viewport is kept. A second call for any missing player replaces it,
            // including its player id.
            isUpdateViewportPending = true;
            this.updateViewportPlayerId = id;
            mSavedViewport = viewport;
            mSavedViewportPosition = ViewportPosition.getViewportPosition(position);

        }

        return false;

    }

    /**
     * Moves mMediaView only when the position differs from the current one. FIXED attaches it to
     * the fixed parent. Any other value, null included, attaches it to the absolute parent and is
     * stored as the new current position.
     */
    private void setViewportPosition(final ViewportPosition position) {
        Log.v(LOGTAG, "setViewportPosition: " + position + ", Current viewport position: "
                + mCurrentViewportPosition);

        if (position != mCurrentViewportPosition) {
            mCurrentViewportPosition = position;
            if (position == ViewportPosition.FIXED) {
                fixMediaView();
            } else {
                absoluteMediaView();
            }
        }
    }

    private void absoluteMediaView() {
        if (mUIThreadHandler != null) {
            // Runs at once when already on the main thread and is posted there otherwise; with no
            // handler, nothing moves.
            if (isOnUiThread()) {
                _absoluteMediaView();
            } else {
                mUIThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _absoluteMediaView();
                    }
                });
            }
        }
    }

    private void _absoluteMediaView() {
        if (mMediaView != null && mAbsoluteParentView != null) {
            // The view is detached from its current parent first, because Android's addView throws
            // an IllegalStateException for a view that already has a parent.
            if (mMediaView.getParent() != null) {
                ((ViewGroup) mMediaView.getParent()).removeView(mMediaView);
            }

            ((ViewGroup) mAbsoluteParentView).addView(mMediaView);
        }
    }

    private void fixMediaView() {
        if (mUIThreadHandler != null) {
            if (isOnUiThread()) {
                // Same thread rule as absoluteMediaView: run at once on the main thread, otherwise
                // post.
                _fixMediaView();
            } else {
                mUIThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _fixMediaView();

                    }
                });
            }
        }
    }

    private void _fixMediaView() {
        if (mMediaView != null && mFixedParentView != null) {
            if (mMediaView.getParent() != null) {
                ((ViewGroup) mMediaView.getParent()).removeView(mMediaView);
            }

            ((ViewGroup) mFixedParentView).addView(mMediaView);
        }
    }

    /**
     * Method to configure skin for player.
     *
     * @param playerId      :
     * @param JsonStringUrl : Skin URL
     * @returns true
     */
    @Override
    public boolean configureGUI(String playerId, String JsonStringUrl) {
        // Records the skin for a player that already exists and asks SkinManager for it with a
        // last argument of 1. onSkinReady answers that value by attaching a new skin view to the
        // existing player. mSkinFile changes only for a usable string, but the details and
        // SkinManager get the argument as given. Returns true even when no player exists and
        // nothing is done.
        Log.i(LOGTAG, "configureGUI() called");
        boolean retValue = true;
        if (JsonStringUrl != null && !JsonStringUrl.isEmpty() && !JsonStringUrl.equalsIgnoreCase("null")) {
            mSkinFile = JsonStringUrl;
        }
        Log.v(LOGTAG, "Skinfile: " + mSkinFile);
        MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
        MediaPlayerAttrDetails playerDetails = mMediaPlayerDetailsMapper.get(playerId);

        if (mediaPlayer != null) {
            if (playerDetails != null) {
                playerDetails.setJsonString(JsonStringUrl);
            }
            Log.v(LOGTAG, "configureGUI() calling setSkin. MediaPLayerV1 : " + mediaPlayer);

            mSkinManager.setSkin(playerId, JsonStringUrl, this, 1);

        }

        return retValue;
    }

    /**
     * Method to get Playlist mediaURI's of the player.
     *
     * @returns PlayListinfo
     */


    @Override
    public String[] playlistGetInfo(String playerId) {
        // Calls the player's playlistGetInfo twice: once to check for null and once to copy. When
        // the player is missing or returns null, the array from an earlier call is returned, which
        // may belong to another player. Before any successful call, the result is null.
        Log.i(LOGTAG, "playlist get info() called: ");

        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null && mediaPlayer.playlistGetInfo() != null) {
                ArrayList<String> playlistInfo = mediaPlayer.playlistGetInfo();
                mPlayListArray = new String[playlistInfo.size()];
                for (int i = 0; i < playlistInfo.size(); i++) {
                    mPlayListArray[i] = playlistInfo.get(i);
                }
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistGetInfo()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error while getting PlayList " + e.getMessage());

        }

        return mPlayListArray;
    }

    /**
     * Method to get Playlist current item index.
     *
     * @returns CurrentIndex
     */
    @Override
    public int playlistGetCurrentItemIndex(String playerId) {
        // Returns -1 until a player has answered once; after that, a failed read returns the last
        // index read.
        Log.i(LOGTAG, "playlistGetCurrentItemIndex() called: ");

        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mCurrentIndex = mediaPlayer.playlistGetCurrentItemIndex();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistGetCurrentItemIndex()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while getting the playlist current Item index " + e.getMessage());
        }

        return mCurrentIndex;
    }

    /**
     * Method to add items to Playlist
     *
     * @param playerId :
     * @param Uri      : Array of Media URI's
     * @param index    : insert position, negative to append
     */
    @Override
    public void playlistAddItemByMediaURI(String playerId, String[] Uri, int index) {
        // Copies the URI array into a list. A negative index such as -1 uses the overload without
        // an index; 0 or more is passed on as the insert position. A null array throws inside the
        // try and is only logged.
        Log.i(LOGTAG, "playlistAddItemByMediaURI() called: ");
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                ArrayList<String> mediaList = new ArrayList<String>();
                for (String uri : Uri) {
                    mediaList.add(uri);
                }

                if (index < 0) {

                    mediaPlayer.playlistAddItemByMediaURI(mediaList);
                } else {
                    mediaPlayer.playlistAddItemByMediaURI(mediaList, index);

                }
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistAddItemByMediaURI()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while adding an item in playlist using mediaUri " + e.getMessage());

        }

    }

    /**
     * Method to remove item from Playlist
     *
     * @param playerId :
     * @param Uri      : mediaURI
     */
    @Override
    public void playlistRemoveItemByMediaURI(String playerId, String Uri) {
        Log.i(LOGTAG, "playlistRemoveItemByMediaURI() called: ");

        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                // The URI is passed on as given; matching it against the playlist is left to the
                // player.
                mediaPlayer.playlistRemoveItemByMediaURI(Uri);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistRemoveItemByMediaURI()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while removing an item from the playlist using mediaUri " + e.getMessage());

        }

    }

    /**
     * Method to remove item from Playlist using Playlist index
     *
     * @param playerId :
     * @param index    : playlist index
     */
    @Override
    public void playlistRemoveItemByIndex(String playerId, int index) {
        Log.i(LOGTAG, "playlistRemoveItemByIndex() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.playlistRemoveItemByIndex(index);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistRemoveItemByIndex()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while removing an item from the playlist using index " + e.getMessage());

        }

    }

    /**
     * Method to play an item of the Playlist using its playlist index
     *
     * @param playerId :
     * @param index    : playlist index
     */
    @Override
    public void playlistPlayItemByIndex(String playerId, int index) {
        Log.i(LOGTAG, "playlistPlayItemByIndex() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.playlistPlayItemByIndex(index);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistPlayItemByIndex()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while playing an item in the playlist using index " + e.getMessage());

        }
    }

    /**
     * Method to play an item of the Playlist using its mediaUri
     *
     * @param playerId :
     * @param Uri      : media URI
     */
    @Override
    public void playlistPlayItemByMediaURI(String playerId, String Uri) {
        Log.i(LOGTAG, "playlistPlayItemByMediaURI() called: mediaUri" + Uri);
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.playlistPlayItemByMediaURI(Uri);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistPlayItemByMediaURI()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while playing an item from the playlist using mediaUri " + e.getMessage());

        }

    }

    /**
     * Method to play the previous item of the Playlist
     *
     * @param playerId :
     */
    @Override
    public void playlistPlayPrevious(String playerId) {
        Log.i(LOGTAG, "playlistPlayPrevious() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.playlistPlayPrevious();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistPlayPrevious()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while playing previous item in the playlist " + e.getMessage());

        }

    }

    /**
     * Method to play the next item of the Playlist
     *
     * @param playerId :
     */
    @Override
    public void playlistPlayNext(String playerId) {
        Log.i(LOGTAG, "playlistPlayNext() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.playlistPlayNext();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistPlayNext()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while playing next item in the playlist " + e.getMessage());

        }
    }

    /**
     * Method to get the system volume scaled to the max volume.
     *
     * @returns mVolumeLevel : System Volume
     */
    @Override
    public double getVolume(String playerId) {

        // Reads the music stream volume and divides it by the stream's maximum, giving 0 to 1 for
        // in-range values; 6 of 15, for example, gives 0.4. playerId is not used, because the
        // volume applies to the whole device. With no parent activity, the last stored level is
        // returned, which is -1 at first.
        try {
            if (ShellAppV1.getParentActivity() != null) {
                int streamVolume = 0;
                AudioManager audio = (AudioManager) ShellAppV1.getParentActivity()
                        .getSystemService(Context.AUDIO_SERVICE);
                streamVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                Log.v(LOGTAG, "getVolume() called: " + streamVolume);

                // scaleVolumetoDouble calls getMaxVolume, which also writes mVolumeLevel; this
                // assignment then overwrites that with the scaled value.
                mVolumeLevel = scaleVolumetoDouble(streamVolume);

                Log.v(LOGTAG, "getVolume() called: Volume level after scaling " + mVolumeLevel);
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while getting Volume " + e.getMessage());
        }
        return mVolumeLevel;

    }

    /**
     * Method to set the system volume to the scaled level.
     *
     * @returns true on success
     */
    @Override
    public boolean setVolume(String playerId, double level) {
        // Multiplies the 0 to 1 level by the stream maximum and truncates, so 0.5 with a maximum
        // of 15 gives 7. Results above the maximum are capped at it. Flags 0 sets the volume
        // without showing the system volume UI. Returns true only when a parent activity was
        // present and no exception occurred.
        try {
            int audioLevel = scaleVolumetoInt(level);

            if (ShellAppV1.getParentActivity() != null) {

                AudioManager audio = (AudioManager) ShellAppV1.getParentActivity()
                        .getSystemService(Context.AUDIO_SERVICE);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC,
                        (audioLevel > audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
                                ? audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                                : audioLevel, 0);
                Log.i(LOGTAG, "setVolume() called: Volume Level after scaling " + audioLevel);
                return true;
            }

        } catch (Exception e) {
            Log.e(LOGTAG, "Error while getting Volume " + e.getMessage());
        }

        return false;
    }

    /**
     * Method to get Current Time
     *
     * @returns mCurrentTime
     */

    @Override
    public long getCurrentTime(String playerId) {
        // Returns the player's position. When this player is missing or fails, it returns the last
        // position read from any player, or 0 before the first read.
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mCurrentTime = mediaPlayer.getCurrentTime();
                Log.v(LOGTAG, "mCurrentTime in current Time " + mCurrentTime);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in getCurrentTime()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while playing an item in the playlist using index " + e.getMessage());

        }
        return mCurrentTime;
    }

    /**
     * Method to get Duration of a media
     *
     * @returns mDuration
     */
    @Override
    public long getDuration(String playerId) {

        // Same caching as getCurrentTime: a missing or failing player yields the last duration
        // read, or 0 before the first read.
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mDuration = mediaPlayer.getDuration();
                Log.v(LOGTAG, "duration in getDuration() " + mDuration);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in getDuration()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while playing an item in the playlist using index " + e.getMessage());

        }
        return mDuration;
    }

    /**
     * Method to Seek Media
     *
     * @param playerId :
     * @param time     : seek time
     */
    @Override
    public void seek(String playerId, int time) {
        // The time goes to the player unchanged; what happens on failure depends on the exception
        // type, handled in the catch block.
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                Log.v(LOGTAG, "Final time to seek:" + time);
                mediaPlayer.seek(time);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in seek()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in seek(): " + e.getMessage());
            // Only an IllegalStateException, or a failure whose message is exactly
            // "IllegalStateException" (in any case), queues the seek for the next PLAYING event.
            // Any other error is logged and the seek is
            // dropped. Only one pending seek is held, so a later failure replaces an earlier one.
            if (e instanceof IllegalStateException || "IllegalStateException".equalsIgnoreCase(e.getMessage())) {
                mIsSeekPending = true;
                mPendingSeekPlayerId = playerId;
                mPendingSeekTime = time;
            }

        }

    }

    /**
     * Method to get the current display State
     *
     * @param playerId :
     * @returns DisplayState : "absolute" when in full screen, otherwise the lower-cased display state
     */
    @Override
    public String getDisplayState(String playerId) {

        // Returns the last computed state when the player is missing or fails, and null before the
        // first success. A state reported in upper case comes back in lower case.
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                String displayType = mediaPlayer.getDisplayState();
                if (displayType.equalsIgnoreCase(MediaPlayerFullScreenType.FULL_SCREEN.getScreenType())) {
                    mDisplayState = "ABSOLUTE";
                } else {
                    mDisplayState = displayType;
                }
                mDisplayState = mDisplayState.toLowerCase();
                Log.v(LOGTAG, "getDisplayState() called:" + mDisplayState);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in getDisplayState()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in getDisplayState()" + e.getMessage());

        }

        return mDisplayState;
    }

    /**
     * Method to set the fullscreen mode
     *
     * @param playerId :
     * @returns boolean : success or failure
     */
    @Override
    public boolean requestFullScreen(String playerId) {
        // Returns true once the player has accepted the call. The orientation change and the
        // full-screen broadcast come later, when the FULL_SCREEN_CHANGE event with the full-screen
        // state arrives.
        boolean returnValue = false;
        Log.v(LOGTAG, "requestFullScreen() called:");

        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                Log.i(LOGTAG, "change oreination after requestFullScreen()");
                mediaPlayer.requestFullScreen();
                returnValue = true;

                Log.i(LOGTAG, "requestFullScreen() in AVOD completes.");

            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in requestFullScreen()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in requestFullScreen()" + e.getMessage());

        }

        return returnValue;
    }

    /**
     * Method to reset the fullscreen mode
     *
     * @param playerId :
     * @returns boolean : success or failure
     */
    @Override
    public boolean cancelFullScreen(String playerId) {
        // Also called by revertOrientation before the orientation is restored. Returns false for
        // an unknown id or when the player throws.
        boolean returnValue = false;
        Log.v(LOGTAG, "cancelFullScreen() called:");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.cancelFullScreen();
                returnValue = true;
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in cancelFullScreen()");
            }
        } catch (Exception e) {
            Log.w(LOGTAG, "Error in cancelFullScreen()" + e.getMessage());

        }

        return returnValue;
    }

    /**
     * Returns an empty string when the player is missing or the call fails, otherwise whatever
     * code the player reports.
     */
    @Override
    public String getSoundTrack(String playerId) {
        String soundtrack = "";
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                soundtrack = mediaPlayer.getSoundTrack();
                Log.v(LOGTAG, "getSoundTrack() called: language code returned: " + soundtrack);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in getSoundTrack()");

            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while getting Soundtrack. " + e.getMessage());
        }

        return soundtrack;
    }

    /**
     * The code is passed to the player without any check; the page hears of the change through
     * SOUNDTRACK_CHANGE.
     */
    @Override
    public void setSoundTrack(String playerId, String iSO639) {
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                Log.v(LOGTAG, "setSoundTrack() called with language code: " + iSO639);
                mediaPlayer.setSoundTrack(iSO639);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in setSoundTrack()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while setting Soundtrack. " + e.getMessage());
        }

    }

    @Override
    public String getSubtitle(String playerId) {
        String subtitle = "";
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                subtitle = mediaPlayer.getSubtitle();
                Log.v(LOGTAG, "getSubtitle() called: subtitle code returned: " + subtitle);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in getSubtitle()");

            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while getting Subtitle. " + e.getMessage());
        }

        return subtitle;
    }

    /**
     * Same pass-through as setSoundTrack; the change reaches the page as SUBTITLE_CHANGE.
     */
    @Override
    public void setSubtitle(String playerId, String iSO639) {
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                Log.v(LOGTAG, "setSubtitle() called with subtitle code: " + iSO639);
                mediaPlayer.setSubtitle(iSO639);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in setSubtitle()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while setting Subtitle. " + e.getMessage());
        }

    }

    /**
     * The mode arrives as a string and is parsed as an int. A non-numeric value such as "all"
     * throws NumberFormatException, which is caught and logged, and the player's mode stays
     * unchanged.
     */
    @Override
    public void playlistSetRepeatMode(String playerId, String repeatMode) {
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                Log.v(LOGTAG, "playlistSetRepeatMode() called with repeat mode: " + repeatMode);
                mediaPlayer.playlistSetRepeatMode(Integer.parseInt(repeatMode));
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistSetRepeatMode()");

            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while setting repeat mode. " + e.getMessage());
        }

    }

    /**
     * Returns 0 when the player is missing or the call fails.
     */
    @Override
    public int playlistGetRepeatMode(String playerId) {
        int repeatMode = 0;
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                repeatMode = mediaPlayer.playlistGetRepeatMode();
                Log.v(LOGTAG, "playlistGetRepeatMode() called: repeat mode: " + repeatMode);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistSetRepeatMode()");

            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while setting repeat mode. " + e.getMessage());
        }

        return repeatMode;
    }

    @Override
    public void playlistSetShuffleMode(String playerId, boolean shuffleMode) {
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                Log.v(LOGTAG, "playlistSetShuffleMode() called with shuffle mode: " + shuffleMode);
                mediaPlayer.playlistSetShuffleMode(shuffleMode);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistSetShuffleMode()");

            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while setting shuffle mode. " + e.getMessage());
        }

    }

    /**
     * Returns false when the player is missing or the call fails, so that result looks the same as
     * shuffle being off.
     */
    @Override
    public boolean playlistGetShuffleMode(String playerId) {
        boolean shuffleMode = false;
        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                shuffleMode = mediaPlayer.playlistGetShuffleMode();
                Log.v(LOGTAG, "playlistGetShuffleMode() called: shuffle mode: " + shuffleMode);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistGetShuffleMode()");

            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while setting repeat mode. " + e.getMessage());
        }

        return shuffleMode;
    }

    /**
     * Returns a new bookmark created by the player, or null when the player is missing or the call
     * fails.
     */
    @Override
    public MediaPlayerV1.Bookmark getBookmark(String playerId) {
        MediaPlayerV1.Bookmark oBookmark = null;

        try {
            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                Log.v(LOGTAG, "getBookmark: " + playerId);
                return mediaPlayer.createBookmark();
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in getBookmark()");

            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while getting bookmark. " + e.getMessage());
        }

        return oBookmark;
    }

    @Override
    public void playlistPlayItemByBookmark(String playerId, MediaPlayerV1.Bookmark bookmark) {
        Log.i(LOGTAG, "playlistPlayItemByBookmark() called: ");
        try {

            MediaPlayerV1 mediaPlayer = getRequestedMediaPlayer(playerId);
            if (mediaPlayer != null) {
                mediaPlayer.playlistPlayItemByBookmark(bookmark);
            } else {
                Log.e(LOGTAG, "MediaPlayer " + playerId + " is null in playlistPlayItemByBookmark()");
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while playing an item in the playlist using bookmark " + e.getMessage());

        }

    }

    /**
     * Method to reset Avod object.
     */
    @Override
    public void reset() {

        // Removes every player, unregisters both receivers, clears references and builds new
        // receivers. Only the system receiver is registered again; the media receiver waits for
        // the next load. Details, track lists, the pending seek, the saved viewport and the remove
        // flags are left as they are.
        Log.v(LOGTAG, "reset() called:");
        if (mCustomWidgetView != null) {
            mCustomWidgetView.unInitialize();
        }

        for (Iterator<Map.Entry<String, MediaPlayerV1>> it = mMediaPlayerMapper.entrySet().iterator(); it
                .hasNext(); ) {
            Map.Entry<String, MediaPlayerV1> entry = it.next();
            try {
                entry.getValue().remove();
            } catch (Exception e) {
                Log.e(LOGTAG, "Removing player :" + entry.getKey());

            }
            it.remove();
        }

        Log.d(LOGTAG, "Unregistering receiver during reset.");
        LocalBroadcastManager.getInstance(mActivityContext).unregisterReceiver(mLocalBroadcastReceiver);
        if (mLocalSystemEventsBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mActivityContext).unregisterReceiver(mLocalSystemEventsBroadcastReceiver);
        }
        mBroadcastRegistered = false;

        clearReferences();
        registerBroadcastReciever();
        registerSystemEventsBroadcastReciever();

    }

    /**
     * Drops the receivers, the cached viewport and playlist, the last details and the webview
     * handler. removeCallbacksAndMessages(null) removes every pending post on that handler, such
     * as a deferred load or an init completion that has not run yet.
     */
    private void clearReferences() {
        mLocalBroadcastReceiver = null;
        mLocalSystemEventsBroadcastReceiver = null;

        mViewport = null;
        mPlayListArray = null;
        mBroadcastRegistered = false;

        playerDetails = null;
        if (mWebviewHandler != null) {
            mWebviewHandler.removeCallbacksAndMessages(null);
        }
        mWebviewHandler = null;
    }

    /**
     * Returns the player mapped to the id, or null. A null id throws NullPointerException because
     * ConcurrentHashMap rejects null keys; callers that wrap the lookup in a try block only log
     * it.
     */
    private MediaPlayerV1 getRequestedMediaPlayer(String playerId) {
        Log.v(LOGTAG, "Getting requested media player from map. ");
        Log.v(LOGTAG, "Player id: " + playerId + " and player : " + mMediaPlayerMapper.get(playerId));

        if (mMediaPlayerMapper.containsKey(playerId)) {
            return mMediaPlayerMapper.get(playerId);
        }

        return null;

    }

    /**
     * Filled by LOADED_META_DATA; returns null until that event has brought a subtitle list for
     * this id.
     */
    public Map<String, String> getSubtitleList(String playerId) {
        Log.v(LOGTAG, "Getting requested subtitleList for player: " + playerId + " from map. ");
        if (mSubtitleMapper.containsKey(playerId)) {
            return mSubtitleMapper.get(playerId);
        }
        return null;

    }

    /**
     * Soundtrack counterpart of getSubtitleList, filled by the same LOADED_META_DATA event.
     */
    public Map<String, String> getSoundtrackList(String playerId) {
        Log.v(LOGTAG, "Getting requested soundtrack for player: " + playerId + " from map. ");
        if (mSoundtrackMapper.containsKey(playerId)) {
            return mSoundtrackMapper.get(playerId);
        }
        return null;

    }

    /**
     * Method to dismiss popup on orientation changes.
     */
    @Override
    public void orientationChange() {
        // Only closes the skin view's popups, and only while the parent activity exists and is not
        // finishing.
        Log.v(LOGTAG, "orientationChange()");
        if (mCustomWidgetView != null && ShellAppV1.getParentActivity() != null && !ShellAppV1.getParentActivity().isFinishing()) {
            mCustomWidgetView.cleanPopup();
        }
    }

    /**
     * Method to get max volume from system.
     *
     * @return max stream volume
     */
    @Override
    public double getMaxVolume() {
        // Returns the music stream maximum and also stores it in mVolumeLevel, the field getVolume
        // returns. Without a parent activity it returns whatever that field holds, such as the
        // last scaled volume.
        Log.v(LOGTAG, "getMaxVolume() called:");
        try {
            if (ShellAppV1.getParentActivity() != null) {
                int maxLevel = 0;
                AudioManager audio = (AudioManager) ShellAppV1.getParentActivity()
                        .getSystemService(Context.AUDIO_SERVICE);
                maxLevel = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                Log.e(LOGTAG, "Getting Max Volume " + maxLevel);
                mVolumeLevel = maxLevel;
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while getting Volume " + e.getMessage());

        }
        return mVolumeLevel;
    }

    /**
     * Level times maximum, truncated toward zero by the int cast; 0.99 with a maximum of 15 gives
     * 14.
     */
    private int scaleVolumetoInt(double level) {
        // scaling
        return (int) (level * getMaxVolume());
    }

    /**
     * The division is done in double because getMaxVolume returns a double, so 7 over 15 gives
     * about 0.467 rather than the 0 of an integer division.
     */
    private double scaleVolumetoDouble(int level) {
        // scaling
        return (double) (level / getMaxVolume());
    }

    /**
     * Sends VOLUME_CHANGE to the page for every mapped player, with no data; the new level is only
     * logged.
     */
    public void sendVolumeChangeEvent(int volumelevel) {
        Log.i(LOGTAG, "Event recieved: VOLUME_CHANGE, newLevel: " + volumelevel);
        for (String key : mMediaPlayerMapper.keySet()) {
            mCallbackListener.onDispatchEvent(key, VOLUME_CHANGE.name(), null);
        }
    }

    @Override
    public void setVideoFullScreenMode(VideoFullScreenOrientationMode orientationMode) {
        // Only stored here; it takes effect at the next full-screen change or orientation revert.
        mVideoPlaybackOrientationMode = orientationMode;

        Log.v(LOGTAG, " setVideoPlaybackOrientationMode called: orientationMode : " + orientationMode);

    }

    /**
     * Forces landscape only when the activity is in portrait and the mode is
     * FULL_SCREEN_LANDSCAPE, recording portrait so that revertOrientation can undo it. In every
     * other case nothing changes, mPrevOrientationMode included. playerId is not used.
     */
    private void changeOrientation(String playerId) {

        Log.v(LOGTAG, "ChangeOrientation called: " + mVideoPlaybackOrientationMode);

        if (mActivityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && mVideoPlaybackOrientationMode == VideoFullScreenOrientationMode.FULL_SCREEN_LANDSCAPE) {
            Log.v(LOGTAG, "ChangeOrientation called ..1: ");
            mPrevOrientationMode = Configuration.ORIENTATION_PORTRAIT;
            mActivityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * Acts only after changeOrientation has recorded portrait and while the mode is still
     * FULL_SCREEN_LANDSCAPE. mPrevOrientationMode is not reset, so every later STOP, PLAYLIST_END
     * or REMOVE for a vod or tv player repeats this.
     */
    private void revertOrientation(String playerId) {
        Log.v(LOGTAG, "RevertOrientation called: ");

        if (mPrevOrientationMode == Configuration.ORIENTATION_PORTRAIT
                && mVideoPlaybackOrientationMode == VideoFullScreenOrientationMode.FULL_SCREEN_LANDSCAPE) {
            cancelFullScreen(playerId);

            // Portrait is requested first so the activity leaves the forced landscape. The sensor
            // request that follows releases the lock, so rotation follows the device again.
            mActivityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mActivityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

    }

    /**
     * Broadcasts the media display state when switching between normal and
     * full screen.
     */
    private void sendFullScreenSwitchEvent(boolean fullScreen) {
        // The state string goes under EVENT_DATA_SHELLAPP_MEDIA_DISPLAY_STATE and is sent through
        // ShellAppBroadcast as MEDIA_DISPLAY_STATE_CHANGE. This broadcast is separate from the
        // per-player FULL_SCREEN_CHANGE event the page receives.
        Bundle bundle = new Bundle();

        if (fullScreen) {
            bundle.putString(EVENT_DATA_SHELLAPP_MEDIA_DISPLAY_STATE.getKeyName(),
                    MediaPlayerFullScreenType.FULL_SCREEN.getScreenType());
        } else {
            bundle.putString(EVENT_DATA_SHELLAPP_MEDIA_DISPLAY_STATE.getKeyName(),
                    MediaPlayerFullScreenType.NORMAL.getScreenType());
        }

        ShellAppBroadcast.sendShellAppEventUpdate(ShellAppV1Events.MEDIA_DISPLAY_STATE_CHANGE.name(), bundle,
                mActivityContext);

    }

    /**
     * True only when the current thread is the main looper's thread. It is false when there is no
     * handler, though both callers check for the handler first.
     */
    private boolean isOnUiThread() {
        if (mUIThreadHandler != null) {

            if (Thread.currentThread() == mUIThreadHandler.getLooper().getThread()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * pauseVODPlayer and the three overrides below accept their calls and change nothing.
     */
    @Override
    public void pauseVODPlayer() {


    }

    @Override
    public void hideNativeControls(String param1String) {

    }

    @Override
    public void showNativeControls(String param1String) {

    }

    @Override
    public void scaleMediaView(float scale) {

    }

    /**
     * Where the media view is attached, together with the lower-case string forms used by the page
     * and by the saved viewport.
     */
    public enum ViewportPosition {
        ABSOLUTE, FIXED;


        /**
         * Matches "fixed" without regard to case. Any other string, such as "Absolute" or "top",
         * gives ABSOLUTE, and a null string throws NullPointerException.
         */
        public static ViewportPosition getViewportPosition(String position) {
            if (position.equalsIgnoreCase("fixed")) {
                return FIXED;

            } else {
                return ABSOLUTE;
            }
        }

        /**
         * Reverse mapping: ABSOLUTE gives "absolute", and anything else, null included, gives
         * "fixed". So "FIXED" becomes FIXED and then "fixed".
         */
        public static String getViewportPosition(ViewportPosition position) {
            if (position == ABSOLUTE) {
                return "absolute";

            } else {
                return "fixed";
            }
        }
    }
}
