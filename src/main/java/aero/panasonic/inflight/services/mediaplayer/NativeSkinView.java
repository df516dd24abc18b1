/*
 * Builds and drives the on-screen controls of a media player. NativeSkinView gets its root layout
 * from SkinManager, attaches that layout to itself, and wires click, seek-bar and volume listeners
 * to MediaPlayerV1 calls. MyBroadcastReceiver keeps the widgets in step with player and system
 * broadcasts for the matching player id. Most widget updates are posted to a main-looper Handler,
 * while MessageHandler runs two timers: a SHOW_PROGRESS message that repeats every second while
 * the controls are showing and nothing is being dragged, and a FADE_OUT message that hides the
 * controls after the autohide delay. Callers set the player with setMediaPlayer, start event
 * delivery with registerListener, and release receivers, observers and pending messages with
 * unInitialize or removeMediaControlWidget.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.streamingutils.ImageFactory;
import aero.panasonic.inflight.services.systemevents.SystemV1;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.SortedMediaMetaData;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The NativeSkinView class implements the GUI of the MediaPlayer. It creates the
 * control widgets of the player, attaches the skin to this view and keeps the
 * widgets in sync with the player events.
 *
 * <p>This class is also responsible to autohide the GUI after the time-out.
 * Timeout can be set by the APP.
 */
class NativeSkinView extends FrameLayout implements IInFlightCallback {

    private static final String TAG = "NativeSkinView";
    private static final String MEDIA_CONTROL_ARROW_IMAGE = "ic_media_arrow_down.png";
    /**
     * Matches a parenthesised token made of three letters (or commas), an underscore and any
     * printable characters; getIsoName returns the first such match with its parentheses.
     */
    private static final String REGEX = "\\([a-z,A-Z]{3}_\\p{Print}*\\)";
    private static final Pattern PATTERN = Pattern.compile(REGEX);

    /**
     * Sub-title button instance.
     */
    private ImageButton mSubtitle;

    /**
     * Created in initializeViews without a click listener and handed out through
     * getHyperLinkButton.
     */
    private ImageButton mHyperlinkButton;
    /**
     * SoundTrack button instance.
     */
    private ImageButton mSoundTrack;

    /** Sound Track & Subtitle button instance. */
    private ImageButton mSoundTrackSubtitle;

    /**
     * View instance to be used for Popup Overlay.
     */
    private View mAutohideView;

    /**
     * View instance to be used for Overlay on Buffering.
     */
    private View mBufferingOverlayView;

    /** Play button. */
    private ImageButton mPlayButton;

    /** Pause button. */
    private ImageButton mPauseButton;

    /** Next button. */
    private ImageButton mNextButton;

    /** Prev button. */
    private ImageButton mPrevButton;

    /** Stop button. */
    private ImageButton mStopButton;

    /**
     * Rewind and fast-forward buttons are read only by setEnabled and disableUnsupportedButtons,
     * each behind a null check. The two fullscreen buttons swap visibility with each other.
     */
    private ImageButton mRewButton;
    private ImageButton mFfwdButton;
    private ImageButton mFullscreenEntryButton;
    private ImageButton mFullscreenExitButton;

    /** Overlay button over the player screen. */
    private ImageButton mPlayOverlayButton;

    /**
     * Supplies the root skin layout in createNativeWidgetsView and the player whose activity
     * becomes mActivityContext.
     */
    private SkinManager mSkinManager;

    /**
     * Playback seek bar. Its max tracks mDuration, its progress tracks the player's current time,
     * and releasing a drag seeks the player to the dropped position.
     */
    private SeekBar mProgress;

    /** TextView instance to show current time. */
    private TextView mCurrentTime;

    /** TextView instance to show remaining time. */
    private TextView mRemainingTime;

    /** TextView instance to show end time. */
    private TextView mEndTime;
    private TextView mSeparator;

    /**
     * True from the start of a user drag on mProgress until a SEEKING broadcast arrives. While it
     * is true, setProgress leaves the bar alone and the SHOW_PROGRESS loop stops rescheduling
     * itself.
     */
    private boolean mDragging;

    /**
     * Last duration read from the player. It is used as the seek bar maximum and as the base for
     * the remaining-time label, which shows mDuration minus the position.
     */
    private long mDuration;

    /**
     *  Volume Seekbar to change the Sound volume of the Media Player.
     */
    private SeekBar mVolumeBar;

    /**
     * if dragging the Volume Seekbar is in process.
     */
    private boolean mVolumeBarDragging;

    /**
     * The message codes SHOW_PROGRESS (2), FADE_OUT (1) and DISMISS_POPUP (3) share one Handler,
     * so their values must stay distinct.
     */
    private static final int SHOW_PROGRESS = 2;
    /**
     * Last non-negative timeout given to showAutohide or showOverlay. The skip-ad click and a
     * FULL_SCREEN_CHANGE outside PA reuse it when they reshow the controls.
     */
    private int mShowTimeout;

    /**
     *  Instance of ImageButton to show different sound volume indications.
    */
    private ImageButton mVolumeIndicatorButton;

    /**
     * View instance for the custom UI.
     */
    private View mRoot;

    /**
     * View instance for the PA overlay.
     */
    private View mPAOverlayView;

    /**
     * Last PA state from a PA broadcast. The value 1 is treated as active: the PA overlay is shown
     * and the controls are kept up without a fade.
     */
    private int mPAstate;

    /**
     * True if the NativeSkin is shown in full screen.
     */
    private boolean isFullscreen;

    /**
     * View instance for the custom UI to be shown on play.
     */
    private View mPlayOverlayView;

    /**
     * Overlay ImageView to show buffering overlay.
     */
    private ImageView mBufferingOverlayButton;

    /** True while the player is buffering. */
    private boolean isBuffering;

    /** Used to skip advertisements.*/
    private ViewGroup mSkipAdButton;

    /**
     * Anchor view instance of this NativeSkin.
     */
    private ViewGroup mAnchor;

    /**
     * A non-null value means registerListener has already created and registered the receiver;
     * unInitialize and removeMediaControlWidget set it back to null.
     */
    private BroadcastReceiver mLocalBroadcastReceiver = null;
    /**
     * MessageHandler instance that runs the FADE_OUT and SHOW_PROGRESS timers; it is recreated on
     * each initializeReferences call.
     */
    private Handler mHandler = null;
    /**
     * Bound to the main looper, so every runnable posted here touches views on the UI thread
     * whatever thread posted it.
     */
    private Handler mUpdateWidgetHandler;

    private static final int FADE_OUT = 1;
    private static final int DISMISS_POPUP = 3;

    /**
     * Instance of MediaPlayerV1 of this NativeSkin.
     */
    private MediaPlayerV1 mPlayer;
    /**
     * Timeouts in milliseconds; -1 means not set. The autohide value decides what showAutohide
     * schedules, and either one being positive makes addAnchorView use the autohide path.
     */
    private int mAutohideTimeout = -1;
    private int mOveralyTimeout = -1;
    private boolean mIsInitialized = false;

    /**
     * Capability flags read by disableUnsupportedButtons. A false value disables the matching
     * button each time the controls become visible or setEnabled runs.
     */
    private boolean canPause = true;
    private boolean canSeekBackward = true;
    private boolean canSeekForward = true;

    /**
     * Playlist size and current index, refreshed on PLAYLIST_CHANGE and PLAYLIST_INDEX_CHANGE. At
     * their initial -1 values updatePrevNext disables both buttons, because -1 < -2 is false and
     * -1 > 0 is false.
     */
    private int mPlayListCount = -1;
    private int mCurrentIndex = -1;

    /**
     *  Shows if the GUI is shown or not.
     */
    private boolean mShowing;
    /**
     * Set when both LocalBroadcastManager registrations succeed; cleared by the two teardown
     * paths.
     */
    private boolean mReceiversRegistered = false;

    /**
     * Arreay of Subtitles list.
     */
    private HashMap<String,String> subtitleList;

    /** true if seeking operation is in progress.*/
    private boolean mIsSeeking;

    /**
     * Seek range from SEEK_RANGE_CHANGE. While it is still -1, isSeekingAllowed returns false, so
     * the skip-ad button cannot appear through that check.
     */
    private long mSeekRange = -1;

    /** Sound Indicator is the view which shows the sound on/off icon.
     * When the player available sound indicator is added into the parent view
    */
    private SoundIndicatorView soundIndicator;

    /** volumeContentObserver has been added to listen to any system Volume change and
     * update the Sound Indicator View accordingly.
    */
    private VolumeContentObserver volumeContentObserver;

    /**
     * Popups for the separate subtitle and soundtrack lists and for the combined list. Which ones
     * initializeViews builds depends on mSupportCombinedSoundtrackSubtitle at construction time.
     */
    private PopupRadioGroup mPopupRadioGroupSubtitle;

    private PopupRadioGroup mPopupRadioGroupSoundTrack;
    private PopupRadioGroup mPopupRadioGroupSoundTrackSubtitle;

    private SortedMediaMetaData mMetadata;

    private HashMap<String, String> soundtrackList;

    /**
     * An empty title makes the popup constructors fall back to a default label.
     */
    private String mSubtitleListTitle = "";
    private String mSoundTrackListTitle = "";

    /**
     * msystemV1 stays null until onInitServiceComplete delivers the SystemV1 service; the PA
     * overlay and event subscription need it.
     */
    private InFlight mInflight;
    private SystemV1 msystemV1;

    // Playerid
    private String mPlayerId;
    /**
     * Loads the arrow image into the three popup header arrows.
     */
    private ImageFactory mImageFactory;
    private ImageView imageViewSubtitleArrow;
    private ImageView imageViewSoundTrackArrow;
    /**
     * Stored as a side effect of getSoundIndicatorView.
     */
    private WidgetSoundIndicator mSoundWidget;
    /**
     * Current time from the last TIME_UPDATE, kept even while the view is hidden so
     * isSeekingAllowed can compare it against mSeekRange.
     */
    private long time;
    /**
     * When true, the next STOP broadcast hides the player instead of refreshing the controls, and
     * the flag is then cleared.
     */
    private boolean isHide;
    private View mParentView;

    /**
     * Chooses between one combined soundtrack-and-subtitle button and two separate buttons; the
     * update* methods make the unused button(s) invisible and disabled.
     */
    private boolean mSupportCombinedSoundtrackSubtitle;

    /**
     * The player's mSelf, taken in the constructor. SystemV1.initService and the popup groups use
     * it; when it is null the SystemV1 service is never requested.
     */
    private Context mActivityContext;

    /**
     * Application context, used to create the widgets and to reach LocalBroadcastManager and the
     * ContentResolver.
     */
    private Context mContext;

    private ImageView imageViewSubtitleSoundTrackArrow;

    /**
     * Decides the tap behaviour of touchlistener: false makes each tap call show(0), true makes
     * each tap toggle between hide and show.
     */
    private boolean isFadeEnabeled;

    private String mSoundtrackSubtitleListTitle = "";

    /**
     * Set only in registerVolumeObserver, so the teardown methods that unregister through it
     * expect registerListener to have run first.
     */
    private ContentResolver mContentResolver;

    /**
     * Subtitle OFF label for subtitle menu.
     */
    private String mSubtitleOffLabel = "off";

    /**
     * On touch of Video Player, this listener can be used to show the GUI.
     */
    OnTouchListener touchlistener = new OnTouchListener() {

        // Only ACTION_DOWN acts. Returning true for every action consumes the whole gesture, so
        // the view keeps receiving its later events.
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.v(TAG, "onTouch: setControlWidgetsView called : "+mShowing+": viewId:"+view.getId());
                if (!isFadeEnabeled) {
                    show(0);
                }else {
                    // mShowing is flipped right away even though hide and show work through posted
                    // runnables, so a quick second tap sees the new state and toggles back.
                    if(mShowing) {
                        hide(); /*Hiding the custom view onTouch*/
                        mShowing = false;
                    }
                    else if(!mShowing){
                        show(mAutohideTimeout); /*Showing the custom view onTouch*/
                        mShowing = true;
                    }
                }
            }
            return true;
        }
    };

    /**
     * Creates the skin for the player of the given {@link SkinManager}.
     * @param context The context of this NativeSkin.
     * @param sManager Instance of SkinManager.
     * @param playerId Player Id of this NativeSkin.
     */
    public NativeSkinView(Context context, SkinManager sManager, String playerId) {

        // Chains to the FrameLayout constructor first. Everything else runs only if SkinManager
        // already holds a player; without one, every widget and handler field stays null.
        this(context, (AttributeSet)null);

        MediaPlayerV1 player = sManager.getPlayer();
        if (player != null) {

            Log.v(TAG, "NativeSkinView()");
            // Must be set before initializeReferences, which passes it to SystemV1.initService,
            // and before initializeViews, which hands it to the popups.
            mActivityContext = sManager.getPlayer().mSelf;
            mContext = context.getApplicationContext();

            // Created before initializeViews because that method loads the arrow bitmaps through
            // it. initializeReferences must also run first, since initializeViews posts to
            // mUpdateWidgetHandler.
            mImageFactory=new ImageFactory(context);

            // Initialize references
            initializeReferences(sManager, playerId);

            // Initialize custom views for nativeskin.
            initializeViews();

            // Create GUI for the first time.
            createNativeWidgetsView();
        }
    }

    /**
     *  Skin view contructor.
     * @param context Skin view context.
     */
    public NativeSkinView(Context context, AttributeSet attrs, int defStyle) {
        // Plain FrameLayout setup only. A view built through these constructors has no skin,
        // handlers or widgets until the SkinManager constructor's steps run.
        super(context, attrs, defStyle);
    }

    /**
     * Skin view contructor
     * @param mContext Skin view context
     */
    public NativeSkinView(Context mContext, AttributeSet attrs) {

        this(mContext, attrs, 0);
    }

    /** Get iso code */
    protected static String getIsoName(String language) {
        // A null input returns null. Without a match the whole string comes back unchanged:
        // "Deutsch (deu_DE)" gives "(deu_DE)", while "English" gives "English".
        if (language == null) {
            return null;
        }
        Matcher m = PATTERN.matcher(language);
        if (m.find()) {
            Log.v(TAG, "getIsoName() :" + m.group());
            return m.group();
        } else {
            Log.v(TAG, "getIsoName()...1 :" + language);
            return language;
        }
    }

    protected void initializeReferences(SkinManager sManager, String playerId) {

        // Stores the skin manager and player id. The receiver later compares the id against each
        // broadcast's service instance id.
        this.mSkinManager= sManager;
        this.mPlayerId = playerId;

        // Initialize the anchor view.
        mAnchor = (FrameLayout) this;

        // An existing main-looper handler is kept, so runnables already queued on it survive a
        // second call.
        if (mUpdateWidgetHandler == null) {
            mUpdateWidgetHandler = new Handler(Looper.getMainLooper());
        }
        // MessageHandler calls Handler's no-argument constructor, so it binds to the looper of the
        // calling thread; this must run on a thread that has a looper, normally the UI thread.
        mHandler = new MessageHandler(NativeSkinView.this, mUpdateWidgetHandler);

        // Initialize InFlight
        mInflight = new InFlight();

        // Initialize Systemv1 service to listen the Decompression events.
        if (mActivityContext != null) {
            // The service arrives later through onInitServiceComplete. If it has not arrived when
            // createNativeWidgetsView runs, that method skips the DECOMPRESSION and PA
            // subscription.
            SystemV1.initService(mActivityContext, mPlayerId, this, null);
        } else {
            Log.e(TAG, "Activity has been destroyed ");
        }

        Log.v(TAG, "Before setting touch listener in Custom Widgets: " + touchlistener);

        // Taps on the whole view go to touchlistener. Touches on transparent parts of the skin
        // fall through to it from the listener set in createNativeWidgetsView.
        this.setOnTouchListener(touchlistener);

        Log.v(TAG, "mAnchor in custom widgets contructor: " + mAnchor);
        Log.v(TAG, "mUpdateWidgetHandler in custom widgets constructor: " + mUpdateWidgetHandler);
    }

    /**
     * Register broadcast for listening to Player events.
     */
    protected void registerListener() {

        // The receiver is created and registered only once. Both intent filters, one for player
        // events and one for system events such as PA, feed the same receiver.
        if (mLocalBroadcastReceiver == null) {
            // Broadcast reciever.
            mLocalBroadcastReceiver = new MyBroadcastReceiver();

            if (!mReceiversRegistered) {
                // Register receiver to listen to the Player events.
                Log.v(TAG, "Registering reciever. " + mLocalBroadcastReceiver);
                // Registration goes through the application context, so it survives activity
                // changes until unInitialize or removeMediaControlWidget unregisters it.
                LocalBroadcastManager.getInstance(mContext).registerReceiver(mLocalBroadcastReceiver, new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
                LocalBroadcastManager.getInstance(mContext).registerReceiver(mLocalBroadcastReceiver, new IntentFilter(InFlightIntentActions.ACTION_SYSTEM_EVENT.getIntentAction()));
                mReceiversRegistered = true;
            }
        }

        // register Volume Observer to listen any local volume change.
        registerVolumeObserver();
    }

    /**
     * View creation.
     */
    protected void initializeViews() {

        // Builds bare widgets with the application context and attaches their listeners. Nothing
        // is added to a layout here; the getters hand the widgets out to whoever builds the skin.
        Log.v(TAG, "InItialize in Custom mwidgets: ");
        // Background Play Pause Button
        mPlayButton = new ImageButton(mContext);
        // Play and pause share doPauseResume, which chooses by the player's paused state rather
        // than by which button was pressed.
        mPlayButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                doPauseResume();
                show(mAutohideTimeout);
            }
        });

        // Background Play Pause Button
        mPauseButton = new ImageButton(mContext);
        mPauseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                doPauseResume();
                show(mAutohideTimeout);
            }
        });

        // Play Previous button
        mPrevButton= new ImageButton(mContext);
        mPrevButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A failing previous-item call is logged, and updateControls still runs
                // afterwards.
                try {

                    if (mPlayer != null) {

                        mPlayer.playlistPlayPrevious();
                    }
                } catch (Exception e) {

                    Log.exception(e);
                }

                updateControls();
            }
        });


        // Play Next button
        mNextButton = new ImageButton(mContext);
        mNextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Unlike the previous button, updateControls is inside the try, so it is skipped
                // when playlistPlayNext throws.
                try {

                    if (mPlayer != null) {

                        mPlayer.playlistPlayNext();
                    }

                    updateControls();
                } catch (Exception e) {
                    Log.e(TAG, "Play exception");
                }
            }
        });

        // Going to full screen.
        mFullscreenEntryButton = new ImageButton(mContext);
        mFullscreenEntryButton.setVisibility(View.VISIBLE);
        // The button pair is swapped locally right away; isFullscreen itself is only updated when
        // the FULL_SCREEN_CHANGE broadcast arrives.
        mFullscreenEntryButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if(mPlayer == null) {
                    return;
                }

                mPlayer.requestFullScreen();
                mFullscreenEntryButton.setVisibility(View.GONE);
                mFullscreenExitButton.setVisibility(View.VISIBLE);
            }
        });

        // Exiting from full sreenn.
        mFullscreenExitButton = new ImageButton(mContext);
        mFullscreenExitButton.setVisibility(View.GONE);
        mFullscreenExitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if(mPlayer == null) {
                    return;
                }

                mPlayer.cancelFullScreen();
                mFullscreenEntryButton.setVisibility(View.VISIBLE);
                mFullscreenExitButton.setVisibility(View.GONE);
            }
        });

        // A RelativeLayout, so the skin can put its own content inside it. It starts GONE and is
        // shown by LOADED_META_DATA, CAN_SEEK or the end of PA.
        mSkipAdButton = new RelativeLayout(mContext);
        mSkipAdButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAd();
                // Reshows with mShowTimeout, the last timeout given to showAutohide or
                // showOverlay, rather than the configured autohide delay.
                show(mShowTimeout);
            }
        });
        mSkipAdButton.setVisibility(View.GONE);

        mVolumeIndicatorButton = new ImageButton(mContext);
        mPlayOverlayButton = new ImageButton(mContext);
        mPlayOverlayButton.setVisibility(View.GONE);
        // Toggles playback but, unlike the play and pause buttons, does not reshow the controls.
        mPlayOverlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });


        mBufferingOverlayButton = new ImageView(mContext);
        mBufferingOverlayButton.setVisibility(View.GONE);
        mHyperlinkButton = new ImageButton(mContext);

        // Register Volume observer.
        volumeContentObserver = new VolumeContentObserver(mContext,new Handler(), this);
        // Create and add SoundIndicatorView object to the contorlWidgets view
        soundIndicator = new SoundIndicatorView(mContext,volumeContentObserver);

        mProgress= new SeekBar(mContext);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

                // Without a player the drop is ignored, and the bar keeps the dragged value until
                // the next refresh.
                if (mPlayer == null) {
                    return;
                }

                // Read on the binder thread of the callback, then seek and labels run on the main
                // handler. Example: duration 3600, drop at 1200 gives current "20:00" and
                // remaining "40:00" before the player reports back.
                final int newposition = bar.getProgress();

                Log.v(TAG, "mDragging : " + mDragging);

                mUpdateWidgetHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            mPlayer.seek(newposition);
                        } catch (Exception e) {
                            Log.exception(e);
                        }

                        if (mCurrentTime != null) {
                            mCurrentTime.setText(stringForTime(newposition));
                        }

                        if (mRemainingTime != null) {
                            mRemainingTime.setText(stringForTime((int) (mDuration - newposition)));
                        }
                    }
                });

                // mDragging stays true here; it is cleared only by the SEEKING broadcast, and
                // until then setProgress ignores player times.
                showAutohide(mAutohideTimeout);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

                // Removing SHOW_PROGRESS freezes the bar under the finger, and removing FADE_OUT
                // keeps the controls from hiding during the drag.
                mDragging = true;
                Log.v(TAG, "mDragging : " + mDragging);

                if (mHandler != null) {

                    mHandler.removeMessages(SHOW_PROGRESS);
                    mHandler.removeMessages(FADE_OUT);
                }
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {

                Log.v(TAG, "onProgressChanged : " + progress);
            }
        });


        mVolumeBar= new SeekBar(mContext);
        // Max and initial progress both come from the volume observer; the progress is posted so
        // it is applied on the main thread.
        mVolumeBar.setMax((int) volumeContentObserver.getMaxVolume());

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                mVolumeBar.setProgress(volumeContentObserver.getVolume());
            }
        });

        mVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

                // Only the progress loop is stopped; a pending FADE_OUT may still hide the
                // controls during a volume drag.
                mVolumeBarDragging = true;

                if (mHandler != null) {

                    mHandler.removeMessages(SHOW_PROGRESS);
                }
            }

            @Override
            public void onProgressChanged(final SeekBar seekBar, int volume, boolean fromuser) {

                // SeekBar also calls this for programmatic changes, and fromuser is not checked,
                // so each setProgress from a volume event writes that volume back through the
                // observer.
                if (mPlayer == null) {
                    return;
                }

                mVolumeBarDragging = false;

                mUpdateWidgetHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        // Reads the bar when the runnable runs rather than the callback's value,
                        // so the latest position wins if several changes queue up.
                        int newposition = seekBar.getProgress();

                        Log.v(TAG, "NativeSkinView Setting volume to :" + newposition);

                        volumeContentObserver.setVolume(newposition);

                        if (soundIndicator != null) {

                            soundIndicator.setSoundIndicatorAsset();
                        }
                    }
                });

                showAutohide(mAutohideTimeout);
            }
        });

        // Stop Button.
        mStopButton = new ImageButton(mContext);
        mStopButton.setVisibility(View.VISIBLE);
        mStopButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doStop();
                show(mAutohideTimeout);

            }
        });

        // Starts INVISIBLE, which keeps its layout space, until metadata offers more than one
        // subtitle; the soundtrack and combined buttons below follow the same rule.
        mSubtitle = new ImageButton(mContext);
        mSubtitle.setVisibility(View.INVISIBLE);
        mSubtitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showSubtitle();

                show(mAutohideTimeout);
            }
        });

        mSoundTrack = new ImageButton(mContext);
        mSoundTrack.setVisibility(View.INVISIBLE);
        mSoundTrack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showSoundTrack();
                show(mAutohideTimeout);
            }
        });
        mSoundTrackSubtitle = new ImageButton(mContext);
        mSoundTrackSubtitle.setVisibility(View.INVISIBLE);
        mSoundTrackSubtitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showSoundTrackSubtitle();
                show(mAutohideTimeout);
            }
        });

        mEndTime = new TextView(mContext);
        mCurrentTime = new TextView(mContext);
        mRemainingTime = new TextView(mContext);

        // One builder shared by the formatter. stringForTime empties it before each format, so the
        // returned string holds only the latest time.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        imageViewSubtitleArrow = new ImageView(mContext);
        imageViewSoundTrackArrow = new ImageView(mContext);
        imageViewSubtitleSoundTrackArrow = new ImageView(mContext);

        mImageFactory.loadBitmap(MEDIA_CONTROL_ARROW_IMAGE, imageViewSubtitleArrow, Integer.MAX_VALUE, true);
        mImageFactory.loadBitmap(MEDIA_CONTROL_ARROW_IMAGE, imageViewSoundTrackArrow, Integer.MAX_VALUE, true);
        mImageFactory.loadBitmap(MEDIA_CONTROL_ARROW_IMAGE, imageViewSubtitleSoundTrackArrow, Integer.MAX_VALUE, true);

        // At construction the titles are still empty, so the default labels are used. Popups for
        // the other mode are created lazily by the show* methods if the flag changes later.
        if (!mSupportCombinedSoundtrackSubtitle) {

            mPopupRadioGroupSubtitle =
                    new PopupRadioGroup(mContext,
                            mActivityContext,
                            mSubtitleListTitle.isEmpty() ? "Subtitles"
                                    : mSubtitleListTitle, imageViewSubtitleArrow);
            mPopupRadioGroupSoundTrack =
                    new PopupRadioGroup(mContext,
                            mActivityContext,
                            mSoundTrackListTitle.isEmpty() ? "Soundtracks"
                                    : mSoundTrackListTitle, imageViewSoundTrackArrow);
        } else {

            mPopupRadioGroupSoundTrackSubtitle =
                    new PopupRadioGroup(mContext,
                            mActivityContext,
                            mSoundtrackSubtitleListTitle.isEmpty() ? "Audio & Subtitles"
                                    : mSoundtrackSubtitleListTitle, imageViewSubtitleSoundTrackArrow);
        }
    }

    /**
     * Register ContentObserver for Audio settings.
     */
    private void registerVolumeObserver(){

        // notifyForDescendants is true, so a change to any Settings.System entry reaches the
        // volume observer.
        mContentResolver=mContext.getContentResolver();
        if(mContentResolver!=null){
            mContentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeContentObserver);
        }
    }

    /**
     * Update play overlay on/off.
     */
    private void updatePlayOverlay() {

        // Shows the play overlay exactly while the player is paused; the paused state is read when
        // the posted runnable runs, not when this is called.
        if(mRoot == null || mPlayOverlayButton == null || mPlayer == null) {
            return;
        }

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                if (mPlayer.paused()) {

                    mPlayOverlayButton.setVisibility(View.VISIBLE);
                } else {

                    mPlayOverlayButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Update Buffering overlay.
     */
    private void updateBufferingOverlay() {

        // Visibility follows isBuffering, which WAITING sets and CAN_PLAY clears.
        if(mRoot == null || mBufferingOverlayButton == null || mPlayer == null) {
            return;
        }

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                if (isBuffering) {
                    mBufferingOverlayButton.setVisibility(View.VISIBLE);
                } else {
                    mBufferingOverlayButton.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Update Pause play button.
     */
    private void updatePausePlay() {

        // Exactly one of play and pause is visible: play while paused, pause while playing.
        if (mRoot == null || mPauseButton == null || mPlayer == null || mPlayButton == null) {
            return;
        }

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                if (mPlayer.paused()) {

                  mPlayButton.setVisibility(View.VISIBLE);
                  mPauseButton.setVisibility(View.GONE);

                } else {

                    mPlayButton.setVisibility(View.GONE);
                    mPauseButton.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Shows exit while the player reports fullscreen and entry otherwise, matching what the click
     * listeners do locally.
     */
    private void updateFullScreen() {

        if (mRoot == null || mPlayer == null || mFullscreenExitButton == null) {
            return;
        }

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                if (mPlayer.isFullScreen()) {

                    mFullscreenExitButton.setVisibility(View.VISIBLE);
                    mFullscreenEntryButton.setVisibility(View.GONE);

                }else {

                    mFullscreenEntryButton.setVisibility(View.VISIBLE);
                    mFullscreenExitButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Update Video Screen Overlay.
     * @param state PA state received in OnPA() API of Systemv1.
     */
    private void updatePaOverlay(final int state){

        // Needs the SystemV1 service as well as a PA overlay view, so PA broadcasts arriving
        // before the service is ready leave the overlay untouched.
        if (mRoot == null || mPAOverlayView == null || msystemV1 == null) {

            return;
        }

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                Log.v(TAG,
                      "isPaOverlayShown: " + isPaOverlayShown() +
                      ", pa state: " + state +
                      "Play is shown? " +String.valueOf(mPlayOverlayView));

                // Both branches check the current overlay visibility, so repeated broadcasts with
                // the same state change nothing.
                if (state != 1 && isPaOverlayShown()) {

                    // Hide the PA overlay.
                    mPAOverlayView.setVisibility(View.GONE);

                    // Ending PA makes these views VISIBLE whatever their state was before PA
                    // started.
                    if (mAutohideView != null) {

                        mAutohideView.setVisibility(View.VISIBLE);
                    }

                    if (mPlayOverlayView != null) {

                        mPlayOverlayView.setVisibility(View.VISIBLE);
                    }

                    if (mBufferingOverlayView != null) {

                        mBufferingOverlayView.setVisibility(View.VISIBLE);
                    }

                    // The skip-ad button returns only if the current item is a seekable
                    // advertisement whose seek range has been passed.
                    if (mSkipAdButton != null && isSkippingAdAllowed()) {

                        mSkipAdButton.setVisibility(View.VISIBLE);
                    }

                } else if (state == 1 && !isPaOverlayShown()) {

                    // Show PA Overlay.
                    // Hide the GUI and the popups before showing PA.

                    if (mAutohideView != null) {

                        mAutohideView.setVisibility(View.GONE);
                    }

                    // The controls and every popup are cleared away so nothing sits above the PA
                    // overlay.
                    if (mPopupRadioGroupSoundTrack != null) {

                        mPopupRadioGroupSoundTrack.dismiss();
                    }

                    if (mPopupRadioGroupSubtitle != null) {

                        mPopupRadioGroupSubtitle.dismiss();
                    }

                    if (mPopupRadioGroupSoundTrackSubtitle != null) {

                        mPopupRadioGroupSoundTrackSubtitle.dismiss();
                    }

                    // The play and buffering overlays and the skip-ad button are then hidden under
                    // the PA overlay.
                    mPAOverlayView.setVisibility(View.VISIBLE);

                    if (mPlayOverlayView != null) {

                        mPlayOverlayView.setVisibility(View.GONE);
                    }

                    if (mBufferingOverlayView != null) {

                        mBufferingOverlayView.setVisibility(View.GONE);
                    }

                    if (mSkipAdButton != null) {

                        mSkipAdButton.setVisibility(View.GONE);
                    }

                    // Keeps the controls up for the whole PA: the progress loop restarts and any
                    // pending FADE_OUT is dropped.
                    showForever();
                }
            }
        });
    }

    /**
     * Check PA overlay is visible or not.
     * @return true, if visible.
     */
    private boolean isPaOverlayShown() {

        // False when no PA overlay view has been set.
        return mPAOverlayView != null &&
               mPAOverlayView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns play button instance.
     * @return play button instance.
     */
    protected ImageButton getPlayButton() {

        return mPlayButton;
    }

    protected ImageButton getPauseButton() {

        return mPauseButton;
    }

    /**
     * Returns Previous button instance.
     * @return Previous button instance.
     */
    protected ImageButton getPreviousButton() {

        return mPrevButton;
    }

    /**
     * Returns Next button instance.
     * @return Next button instance.
     */
    protected ImageButton getNextButton() {

        return mNextButton;
    }

    /**
     * Returns Stop button instance.
     * @return Stop button instance.
     */
    protected ImageButton getStopButton() {

        return mStopButton;
    }

    /**
     * Returns Full Screen entry button instance.
     * @return Full Screen entry button instance.
     */
    protected ImageButton getFullScreenEntryButton() {

        return mFullscreenEntryButton;
    }

    /**
     * Returns Full Screen Exit button instance.
     * @return Full Screen Exit button instance.
     */
    protected ImageButton getFullScreenExitButton() {

        return mFullscreenExitButton;
    }

    /**
     * Returns Volume Indicator instance.
     * @return Volume Indicator instance.
     */
    protected ImageButton getVolumeIndicator() {

        return mVolumeIndicatorButton;
    }

    /**
     * Returns Volume seekbar instance.
     * @return Volume seekbar instance.
     */
    protected ProgressBar getVolumeBar() {

        return mVolumeBar;
    }

    /**
     * Returns progress bar instance.
     * @return progress bar instance.
     */
    protected ProgressBar getProgressBar() {

        return mProgress;
    }

    /**
     * Returns current time TextView instance.
     * @return current time TextView instance.
     */
    protected TextView getCurrentTimeLabel() {

        return mCurrentTime;
    }

    /**
     * Retruns Reamining Time TextView instance.
     * @return Reamining Time TextView instance.
     */
    protected View getRemainingTimeLabel() {

        return mRemainingTime;
    }

    /**
     * Returns Duration Time TextView instance.
     * @return Duration Time TextView instance.
     */
    protected TextView getDurationTimeLable() {

        return mEndTime;
    }

    /**
     * Returns ImageButton instance.
     * @return ImageButton instance.
     */
    protected ImageButton getHyperLinkButton() {

        return mHyperlinkButton;
    }

    /**
     *@return ImageButton instance ofr Play overlay button.
     */
    protected ImageView getPlayOverlayButton() {

        return mPlayOverlayButton;
    }

    /**
     * Returns Buffering overlay button. It will return ImageVIew instance.
     * @return Buffering overlay button.
     */
    protected ImageView getBufferingOveralyButton() {

        return mBufferingOverlayButton;
    }

    /**
     * Returns View instance of PA overlay.
     * @return View instance of PA overlay.
     */
    protected View getPAOveralyView() {

        return mPAOverlayView;
    }

    /**
     * Returns View instance of Sound Indicator.
     * @return View instance of Sound Indicator.
     */
    protected SoundIndicatorView getSoundIndicatorView(WidgetSoundIndicator soundIndicatorView) {

        // The passed widget is only stored; the returned value is the indicator built in
        // initializeViews.
        mSoundWidget = soundIndicatorView;

        return soundIndicator;
    }

    /**
     * Returns Subtitle button instance.
     * @return Subtitle button instance.
     */
    protected ImageButton getSubtitleButton() {

        return mSubtitle;
    }

    /**
     * Returns SoundTrack button instance.
     * @return SoundTrack button instance.
     */
    protected ImageButton getSoundTrackButton() {

        return mSoundTrack;
    }

    protected ImageButton getSoundTrackSubtitleButton() {

        return mSoundTrackSubtitle;
    }

    protected ViewGroup getSkipAdButton() {
        return mSkipAdButton;
    }

    /**
     * Determine whether seeking is allowed.
     * @return <code>true</code> if seeking is allowed,
     * <code>false</code> otherwise.
     */
    private boolean isSeekingAllowed() {

        Log.v(TAG, "mSeekRange: " + mSeekRange + ", is enabled: " + mProgress.isEnabled());
        Log.v(TAG, "time: " + time + ", is enabled: " + mProgress.isEnabled());

        // True only when a seek range is known and the current time is past it. With range 30:
        // time 31 gives true, time 30 gives false; range -1 always gives false.
        boolean result = mSeekRange != -1 && time > mSeekRange;
        Log.v(TAG, "isSeekingAllowed(): " + result + ", is enabled: " + mProgress.isEnabled());

        return result;
    }

    /**
     * Determine whether skipping the ad is allowed.
     * @return True, if skipping ad is allowed.
     */
    private boolean isSkippingAdAllowed() {

        // All four must hold: a player exists, the media is seekable, the item is an
        // advertisement, and the seek range has been passed.
        boolean result = mPlayer != null
                && mPlayer.isMediaSeekable() && mPlayer.isAdvertisement() && isSeekingAllowed();
        Log.v(TAG, "isSkippingAdAllowed(): " + result);

        return result;
    }

    /**
     * Shows the GUI.
     * @param timeout Timeout; 0 or less keeps the GUI shown while the PA overlay is visible.
     */
    public void show(final int timeout) {

        // Runs on the main handler: it makes the root and this view visible, then picks a hide
        // mode.
        Log.v(TAG, "show()");
        Log.d(TAG, "mRoot is :" + mRoot);
        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                if (mRoot != null) {

                    if (mRoot.getVisibility() == View.GONE) {

                        mRoot.setVisibility(View.VISIBLE);
                    }

                    if (NativeSkinView.this.getVisibility() == View.GONE) {

                        NativeSkinView.this.setVisibility(View.VISIBLE);
                    }

                    Log.d(TAG, "Show in sec :" + timeout);

                    // Only a non-positive timeout during PA keeps the controls forever. Every
                    // other case uses mAutohideTimeout, so a positive timeout argument is not
                    // itself used as the delay.
                    if(timeout <= 0 && isPaOverlayShown()){
                        isFadeEnabeled = false;
                        showForever();
                    } else {
                        isFadeEnabeled = true;
                        showAutohide(mAutohideTimeout);
                    }

                } else {

                    Log.d(TAG, "mRoot is null");
                }
            }
        });
    }

    /**
     * Shows GUI at anchor view.
     */
    private void showForever() {

        Log.v(TAG, "showForever() called" + mHandler + ", Skin:" + this);
        // disableUnsupportedButtons runs only on the hidden-to-shown transition.
        if (!mShowing) {

            disableUnsupportedButtons();
            mShowing = true;
        }

        if (mHandler != null) {

            Log.v(TAG, "showForever() called....1" + mHandler + ", Skin:" + this);
            // Starts the one-second progress loop and drops any pending fade, so the controls stay
            // until something hides them.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            Log.v(TAG, "showForever() called...2" + mHandler + ", Skin:" + this);
            mHandler.removeMessages(FADE_OUT, null);

        }
    }

    /**
     * Shows GUI for a given time at anchor view.
     * @param timeout Time in milliseconds after which GUI will be hidden.
     */
    private void showAutohide(int timeout) {

        Log.v(TAG, "showAutohide() called" + timeout);
        // Negative timeouts do not overwrite mShowTimeout. Example: setAutohideDelay(5) makes this
        // 5000, so FADE_OUT is sent 5000 ms after the latest call.
        if (timeout >= 0) {
            mShowTimeout = timeout;
        }

        if (!mShowing) {

            disableUnsupportedButtons();
            mShowing = true;
        }

        updateControls();
        if (mHandler != null) {

            mHandler.sendEmptyMessage(SHOW_PROGRESS);

            Message msg = mHandler.obtainMessage(FADE_OUT);
            // A positive timeout replaces any pending FADE_OUT, so each call restarts the
            // countdown instead of stacking fades.
            if (timeout > 0) {

                Log.v(TAG, "showAutohide() removeMessages: FADE_OUT");

                mHandler.removeMessages(FADE_OUT);
                mHandler.sendMessageDelayed(msg, timeout);

            } else if (timeout == -1) {

                // An unset timeout of -1 schedules no fade, only an immediate extra progress
                // refresh; a timeout of 0 schedules neither.
                Log.v(TAG, "showAutohide() removeMessages: SHOW_PROGRESS");
                msg = mHandler.obtainMessage(SHOW_PROGRESS);
                mHandler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    /**
     * Show Overlay.
     * @param timeout Time to wait to hide Overlay.
     */
    public void showOverlay(int timeout) {

        Log.v(TAG, "showOverlay: timeout: " + timeout);
        // Like showAutohide, but also refreshes the play and buffering overlays.
        if (timeout >= 0) {
            mShowTimeout = timeout;
        }

        if (!mShowing) {

            disableUnsupportedButtons();
            mShowing = true;
        }

        updateControls();
        updatePlayOverlay();
        updateBufferingOverlay();

        if (mHandler != null) {

            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            Message msg = mHandler.obtainMessage(FADE_OUT);

            // Any nonzero timeout schedules FADE_OUT. Handler treats a negative delay as zero, so
            // -1 hides the controls almost at once, unlike in showAutohide.
            if (timeout != 0) {

                Log.v(TAG, "showOverlay: removeMessages: 1");
                mHandler.removeMessages(FADE_OUT, null);
                mHandler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    /**
     * Hide GUI.
     */
    public void hide() {

        // Posted to the main handler. It hides the root, stops the progress loop and dismisses
        // every popup.
        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                try {

                    // mShowing becomes false only when a root exists, so with no root the flag is
                    // left as it was.
                    if (mRoot != null) {

                        mRoot.setVisibility(View.GONE);

                        if (mHandler != null) {

                            mHandler.removeMessages(SHOW_PROGRESS);
                        }

                        mShowing = false;
                    }

                    if (mPopupRadioGroupSoundTrack != null) {

                        mPopupRadioGroupSoundTrack.dismiss();
                    }

                    if (mPopupRadioGroupSubtitle != null) {

                        mPopupRadioGroupSubtitle.dismiss();
                    }

                    if (mPopupRadioGroupSoundTrackSubtitle != null) {

                        mPopupRadioGroupSoundTrackSubtitle.dismiss();
                    }
                } catch (IllegalArgumentException ex) {
                    // An IllegalArgumentException from any of these steps is logged, and the
                    // remaining dismissals are skipped.
                    Log.w(TAG,"already removed");
                }
            }
        });
    }

    /**
     * Remove MediaControl UI.
     */
    public void removeMediaControlWidget() {

        // Expects registerListener to have run: the receiver is unregistered without a null check,
        // and mContentResolver is set only by registerVolumeObserver.
        hide();
        Log.d(TAG, "Unregistering listener while removeMediaControlWidget() " + mLocalBroadcastReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLocalBroadcastReceiver);
        mLocalBroadcastReceiver = null;

        if (volumeContentObserver != null) {
            mContentResolver.unregisterContentObserver(volumeContentObserver);
            volumeContentObserver = null;
        }

        mReceiversRegistered = false;
        mIsInitialized = false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {

        // Returning false lets the trackball event carry on to other handlers after the controls
        // are shown.
        show(mAutohideTimeout);
        return false;
    }

    /**
     * Update status of Ptevious and Next button.
     */
    protected void updatePrevNext() {

        if (mPlayer == null) {
            return;
        }

        if (mNextButton == null || mPrevButton == null) {

            return;
        }

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                // Next is enabled unless the index is the last one, and previous unless it is the
                // first. Example: count 3, index 0 enables only next; index 2 enables only
                // previous.
                if (mCurrentIndex < mPlayListCount - 1) {

                    mNextButton.setEnabled(true);
                    mNextButton.setClickable(true);

                } else {
                    mNextButton.setEnabled(false);
                    mNextButton.setClickable(false);
                }

                if (mCurrentIndex > 0) {
                    mPrevButton.setEnabled(true);
                    mPrevButton.setClickable(true);
                } else {
                    mPrevButton.setEnabled(false);
                    mPrevButton.setClickable(false);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Every path returns true and super is never called, so this view consumes all key events,
        // including those meant for its children.
        if (mPlayer == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Acting only on the first ACTION_DOWN keeps a held key, or its ACTION_UP, from toggling
        // more than once.
        final boolean uniqueDown = event.getRepeatCount() == 0 &&
                                   event.getAction() == KeyEvent.ACTION_DOWN;

        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
            keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
            keyCode == KeyEvent.KEYCODE_SPACE) {

            if (uniqueDown) {

                doPauseResume();
                show(mAutohideTimeout);

                // Moves focus to the pause button after a play/pause key.
                if (mPauseButton != null)
                    mPauseButton.requestFocus();
            }

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {

            if (uniqueDown) {

                try {

                    mPlayer.play();
                } catch (Exception e) {

                    Log.exception(e);
                }

                updatePausePlay();
                updatePlayOverlay();
                show(mAutohideTimeout);
            }

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {

            if (uniqueDown) {

                try {

                    mPlayer.pause();
                } catch (Exception e) {

                    Log.exception(e);
                }

                updatePausePlay();
                updatePlayOverlay();
                show(mAutohideTimeout);
            }

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {

            if (uniqueDown) {

                try {

                    mPlayer.stop();
                } catch (Exception e) {

                    Log.exception(e);
                }

                updatePausePlay();
                updatePlayOverlay();
                show(mAutohideTimeout);
            }

            return true;

        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
               || keyCode == KeyEvent.KEYCODE_VOLUME_UP
               || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {

            // Volume keys, and back and menu below, are consumed without reshowing the controls.
            return true;

        }else  if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {

            return true;
        }

        // Any other key only reshows the controls.
        show(mAutohideTimeout);

        return true;
    }

    /**
     * Skip ad.
     */
    private void skipAd() {

        // Failures in skipping are logged; the visibility of the skip-ad button is handled by the
        // broadcasts.
        if (mPlayer == null) {

            return;
        }

        try {
            mPlayer.skipAdvertisement();
        } catch (Exception e) {

            Log.exception(e);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

        // Overrides without calling super, so the view's own enabled state is unchanged; only the
        // listed child widgets follow the argument.
        if (mPauseButton != null) {

            mPauseButton.setEnabled(enabled);
        }

        if (mFfwdButton != null) {

            mFfwdButton.setEnabled(enabled);
        }

        if (mRewButton != null) {

            mRewButton.setEnabled(enabled);
        }

        if (mNextButton != null) {

            mNextButton.setEnabled(enabled);
        }

        if (mPrevButton != null) {
            mPrevButton.setEnabled(enabled);
        }

        if (mProgress != null) {

            mProgress.setEnabled(enabled);
        }

        // Reapplied last, so setEnabled(true) cannot re-enable a button the capability flags
        // disallow.
        disableUnsupportedButtons();
    }

    /**
     * Disable unsupported button.
     */
    private void disableUnsupportedButtons() {

        // Only turns buttons off, never on; an IncompatibleClassChangeError leaves them as they
        // are.
        if (mPlayer == null) {
            return;
        }
        try {

            if (mPauseButton != null && !canPause) {

                mPauseButton.setEnabled(false);
            }

            if (mRewButton != null && !canSeekBackward) {

                mRewButton.setEnabled(false);
            }

            if (mFfwdButton != null && !canSeekForward) {

                mFfwdButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // Ignored; the buttons are left as they are.
        }
    }

    /**
     * Creates GUI and adds the same to the anchor view.
     * @return View instance of GUI.
     */
    public View createNativeWidgetsView() {

        // The skin receives this view, so it can reach the widgets through the getters. The root
        // is then attached by the posted addAnchorView.
        mRoot = mSkinManager.getPlayerSkin(mContext, this);

        Log.v(TAG, "createNativeWidgetsView called: " + mRoot);

        addAnchorView();

        if (mRoot instanceof ViewGroup) {
            ViewGroup mParent = (ViewGroup) mRoot;
            // The listener goes on the root's first child, so transparent areas of the skin do not
            // swallow taps meant for the player surface.
            if (mParent.getChildAt(0) != null) {

                mParent.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        int X = (int) event.getX();
                        int Y = (int) event.getY();
                        // Enabling the drawing cache renders the view to a bitmap. It is copied
                        // before the cache is disabled, because disabling releases the cached
                        // bitmap.
                        view.setDrawingCacheEnabled(true);
                        Bitmap bmp = view.getDrawingCache();
                        Bitmap eyeBitmap = null;
                        if (bmp != null) {
                            eyeBitmap = Bitmap.createBitmap(bmp);
                        }
                        view.setDrawingCacheEnabled(false);

                        if (eyeBitmap == null) {
                            return false;
                        }

                        // Only touches on non-transparent pixels of the skin keep it shown.
                        if (X >= 0 && X < eyeBitmap.getWidth() && Y >= 0 && Y < eyeBitmap.getHeight()) {

                            // A pixel value of 0 is fully transparent black. Such touches return
                            // false and fall through to touchlistener; any other pixel cancels the
                            // pending fade and reshows the controls.
                            int touchColor = eyeBitmap.getPixel(X, Y);
                            if (touchColor != 0) {

                                if (NativeSkinView.this.mHandler != null) {

                                    NativeSkinView.this.mHandler.removeMessages(FADE_OUT);
                                }

                                NativeSkinView.this.mShowing = true;

                                show(mAutohideTimeout);
                                return true;
                            }
                        }

                        return false;
                    }
                });

            }
        }

        // Subscribes to DECOMPRESSION and PA only if the SystemV1 service has already arrived.
        if (msystemV1 != null) {
            ArrayList<SystemV1Events> eventList = new ArrayList<>();
            eventList.add(SystemV1Events.DECOMPRESSION);
            eventList.add(SystemV1Events.PA);

            // Subscribing the Events
            msystemV1.subscribe(eventList);
        }

        return mRoot;
    }

    /**
     * Add anchor view to the View instance of GUI.
     */
    private void addAnchorView() {

        // Posted so the layout change happens on the main thread, after the views from
        // initializeViews exist.
        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                Log.v(TAG, "addAnchorView() : run()");
                // The root fills the anchor in both directions, with bottom gravity.
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT);

                frameParams.gravity = Gravity.BOTTOM;

                if (mRoot != null) {

                    // The root is detached from any previous parent first, because addView throws
                    // if the child already has a parent.
                    if (mRoot.getParent() != null) {

                        Log.v(TAG, "addAnchorView called. Removing mRoot from parent: ");
                        ((ViewGroup)mRoot.getParent()).removeView(mRoot);
                    }

                    if (mAnchor != null) {

                        Log.v(TAG, "addAnchorView called. Adding mRoot to parent: ");
                        mAnchor.addView(mRoot, frameParams);
                    }

                    // With either timeout configured the controls start in autohide mode;
                    // otherwise show(0) keeps them up while PA is shown and else falls back to
                    // autohide.
                    if(mAutohideTimeout > 0 || mOveralyTimeout > 0) {
                        show(mAutohideTimeout);

                    } else  {
                        show(0);
                    }
                } else {

                    Log.d(TAG, "addAnchorView called. mRoot is null");
                }
            }
        });
    }

    /**
     * Helper method to change Native GUI view.
     * User can override the GUI of Video Player by adding custom UI.
     * @param mRoot custom UI instance.
     */
    protected void addConfigureGuiWidget(View mRoot) {
        Log.v(TAG, "addConfigureGuiWidget called. Adding new mRoot to parent: ");
        // The new root replaces the reference used by every update method, then is attached
        // through the same path as the skin root.
        this.mRoot = mRoot;
        addAnchorView();
    }

    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * Set progress of seekbar and progress letter.
     * @param time current running time of player.
     * @return always 0.
     */
    private long setProgress(int time) {

        // Always returns 0. It does nothing while there is no player or the user is dragging the
        // seek bar.
        if (mPlayer == null || mDragging) {
            return 0;
        }

        long progress ;

        // Labels and bar are refreshed only while the controls are showing.
        if (mShowing) {

            mDuration = mPlayer.getDuration();

            if (mProgress != null) {

                // A zero duration leaves the previous max in place.
                if (mDuration != 0) {

                    mProgress.setMax((int) mDuration);
                }
            }

            if (mProgress != null && mDuration > 0) {

                // While a seek is in flight the bar keeps its own value; otherwise the player time
                // is used, with negatives clamped to 0.
                if (!mIsSeeking) {

                    progress = time >= 0 ? time : 0;
                } else {

                    progress = mProgress.getProgress();
                }

                Log.d(TAG, "time : " + time + " Progress : " + progress + " getMaxProgress: " + mProgress.getMax() + " isSeeking: " + mIsSeeking + " mRoot " + mRoot);
                mProgress.removeCallbacks(null);
                final long finalPos = progress;

                // The bar update is posted to the bar's own queue, while the labels below are set
                // directly on the calling thread.
                mProgress.post(new Runnable() {

                    @Override
                    public void run() {

                        mProgress.setProgress((int) finalPos);
                    }
                });
            } else {

                progress = 0;
            }

            if (mEndTime != null) {

                mEndTime.setText(stringForTime((int) mDuration)) ;
            }

            if (mCurrentTime != null) {

                mCurrentTime.setText(stringForTime((int) progress));
            }

            if (mRemainingTime != null) {

                mRemainingTime.setText(stringForTime((int) (mDuration - progress)));
            }
        }

        return 0;
    }

    /**
     * Returns the time in h:mm:ss format.
     * @param timeInSeconds time to convert, taken as seconds.
     * @return the time in h:mm:ss
     */
    private String stringForTime(int timeInSeconds) {

        // Shows hours only when there is at least one: 3725 gives "1:02:05", 475 gives "07:55", 59
        // gives "00:59".
        int totalSeconds = timeInSeconds;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The shared builder is emptied first, otherwise format would append to the previous
        // result.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Update all the control widget of player.
     */
    private void updateControls() {

        // Most of these post their work to the main handler, but the three subtitle and soundtrack
        // updates change their buttons at once on the calling thread.
        updatePausePlay();
        updateStop();
        updateFullScreen();
        updateSeekBar();
        updatePrevNext();
        updateSubtitle();
        updateSoundtrack();
        updateSoundtrackSubtitle();
        updatePlayOverlay();
        updateBufferingOverlay();
    }

    /**
     * Update Stop Button.
     */
    private void updateStop() {

        // The stop button is enabled whenever a root and a player exist; nothing shown here
        // disables it.
        if (mRoot == null || mStopButton == null || mPlayer == null) {
            return;
        }

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                mStopButton.setEnabled(true);
            }
        });
    }

    /**
     * Update SeekBar.
     */
    private void updateSeekBar() {

        // Makes the bar visible for seekable media. The position is refreshed here only while
        // paused, because during playback TIME_UPDATE broadcasts keep it current.
        Log.v(TAG, "updateSeekBar: IsSeeking : "+mIsSeeking + " mRoot: " + mRoot);

        if (mRoot == null || mProgress == null) {
            return;
        }

        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                if (mPlayer != null && mPlayer.isMediaSeekable()) {

                    mProgress.setVisibility(View.VISIBLE);
                    if(mPlayer != null && mPlayer.paused()) {
                        setProgress((int) (mPlayer.getCurrentTime()));

                    }
                }
            }
        });
    }

    /**
     * Set Text for the combined Soundtrack and Subtitle list.
     * @param soundtrackSubtitleListTitle Soundtrack Subtitle list title.
     * The UI will show the list as specified in this parameter.
     */
    public void setSoundtrackSubtitleListTitle(String soundtrackSubtitleListTitle) {
        // Read when the combined popup is created; a title set after that is not applied to an
        // existing popup.
        mSoundtrackSubtitleListTitle = soundtrackSubtitleListTitle;
    }

    /**
     * Return SubtitleList to show.
     * @return Received SubtitleList.
     */
    private HashMap<String,String> getSubtitleList() {

        Log.v(TAG, "Subtitle List from skin: " + subtitleList);

        // For a non-empty map, an "Off" entry under the null key is put into the stored map
        // itself. Repeated calls overwrite the same key, so there is at most one such entry; a
        // null or empty map is returned as is.
        if (subtitleList != null && subtitleList.size() > 0) {

            subtitleList.put(null, "Off");
        }
        return subtitleList;
    }

    /**
     * Helper method to set Received SubtitleList.
     * @param subtitleList received List.
     */
    protected void setSubtitleList(HashMap<String,String> subtitleList) {
        // Replaced again whenever an update* method reloads the lists from metadata.
        Log.v(TAG, "Subtitle List: " + subtitleList);
        this.subtitleList = subtitleList;

    }

    /**
     * Return SoundtrackList to show.
     * @return Received SoundtrackList.
     */
    private HashMap<String,String> getSoundtrackList() {
        // Returned without an off entry, unlike the subtitle list.
        return soundtrackList;
    }

    /**
     * Helper method to set Received SoundtrackList.
     * @param soundtrackList received List.
     */
    protected void setSoundtrackList(HashMap<String,String> soundtrackList) {
        Log.v(TAG, "Soundtrack List: " + soundtrackList);
        this.soundtrackList = soundtrackList;
    }

    /**
     * Set Text for Subtitle list.
     * @param mSubtitleListTitle Subtitle title.
     * The UI will show the list as specified in this parameter.
     */
    public void setSubtitleListTitle(String mSubtitleListTitle) {
        this.mSubtitleListTitle = mSubtitleListTitle;
    }

    /**
     * Set Text for Soundtrack list
     * @param mSoundTrackListTitle Soundtrack title.
     * The UI will show the list as specified in this parameter.
     */
    public void setSoundtrackListTitle(String mSoundTrackListTitle) {
        this.mSoundTrackListTitle = mSoundTrackListTitle;
    }

    /**
     * Get Subtitle off label.
     *
     * @return Subtitle OFF label.
     */
    public String getSubtitleOffLabel() {

        return mSubtitleOffLabel;
    }

    /**
     * Set Subtitle OFF label.
     *
     * @param mSubtitleOffLabel Subtitle OFF label which needs to be displayed
     *            in subtitle list in the media control.
     */
    public void setSubtitleOffLabel(String mSubtitleOffLabel) {

        this.mSubtitleOffLabel = mSubtitleOffLabel;
    }

    /**
     * Start and Pause.
     */
    private void doPauseResume() {

        // Pauses when playing and plays when paused; exceptions from either call are logged, and
        // the UI follows the later broadcasts.
        if (mPlayer == null) {
            return;
        }

        if (!mPlayer.paused()) {
            try {

                mPlayer.pause();
            } catch (Exception e) {

                Log.exception(e);
            }
        } else {
            try {

                mPlayer.play();
            } catch (Exception e) {

                Log.exception(e);
            }
        }
    }

    /**
     * Stop.
     */
    private void doStop() {

        // Errors are logged; the controls refresh when the STOP broadcast arrives.
        if (mPlayer == null) {
            return;
        }
        try {

            mPlayer.stop();
        } catch (Exception e) {

            Log.exception(e);
        }

    }

    /**
     * Launches Subtitle list.
     */
    private void showSubtitle() {

        // Reloads the list and button state from metadata before building the popup.
        updateSubtitle();

        if (mAnchor!=null && mSubtitle != null && mMetadata != null) {

            Log.v(TAG, "mPopupRadioGroupSubtitle == null ? " + (mPopupRadioGroupSubtitle == null));

            // Created here when initializeViews built only the combined popup.
            if(mPopupRadioGroupSubtitle == null) {

                mPopupRadioGroupSubtitle = new PopupRadioGroup(
                            mContext,
                            mActivityContext,
                            mSubtitleListTitle.isEmpty() ?
                            "Subtitles" :
                            mSubtitleListTitle, imageViewSubtitleArrow);
            }


            // Cleared first so each opening lists only the current tracks.
            mPopupRadioGroupSubtitle.clear();


            // The current selection comes from the player, and the off label names the extra
            // null-key entry. Choosing an item sets the subtitle and closes the popup.
            mPopupRadioGroupSubtitle.addRadioItems(
                    getSubtitleList(),
                    mMetadata.getMetaDataSubtitle(),
                    mPlayer.getSubtitle(),
                    getSubtitleOffLabel(),
                    "",
                    new PopupRadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckChanged(String selectedKey) {

                    Log.v(TAG, "onCheckChanged() " + selectedKey);

                   mPlayer.setSubtitle(selectedKey);
                   mPopupRadioGroupSubtitle.dismiss();
                }
            });

            // The title is set after showing, so a title given after construction replaces the
            // default label.
            mPopupRadioGroupSubtitle.showBesidesAnchor(mSubtitle,mRoot,isFullscreen);
            mPopupRadioGroupSubtitle.setTitle(mSubtitleListTitle);
        }
    }

    /**
     * Launches SoundTrack list.
     */
    private void showSoundTrack() {

        updateSoundtrack();

        if (mAnchor != null && mSoundTrack != null && mMetadata != null) {

            Log.v(TAG, "mPopupRadioGroupSoundTrack == null ? " + (mPopupRadioGroupSoundTrack == null));

            if(mPopupRadioGroupSoundTrack == null) {

                mPopupRadioGroupSoundTrack = new PopupRadioGroup(
                            mContext,
                            mActivityContext,
                            mSoundTrackListTitle.isEmpty() ?
                            "Soundtracks" :
                            mSoundTrackListTitle, imageViewSoundTrackArrow);
            }

            mPopupRadioGroupSoundTrack.clear();

            // No off label is passed, so the soundtrack list has no extra entry; choosing an item
            // sets the track and closes the popup.
            mPopupRadioGroupSoundTrack.addRadioItems(
                    getSoundtrackList(),
                    mMetadata.getMetaDataSoundTrack(),
                    mPlayer.getSoundTrack(),
                    null,
                    "",
                    new PopupRadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckChanged(String selectedKey) {

                    Log.e(TAG, "onCheckChanged() " + selectedKey);
                    mPlayer.setSoundTrack(selectedKey);
                    mPopupRadioGroupSoundTrack.dismiss();
                }
            });

            mPopupRadioGroupSoundTrack.showBesidesAnchor(mSoundTrack,mRoot,isFullscreen);
            mPopupRadioGroupSoundTrack.setTitle(mSoundTrackListTitle);
        }
    }

    /**
     * Launches Combined SoundTrack and Subtitle.
     */
    private void showSoundTrackSubtitle() {

        // Builds one popup with two sections, soundtracks then subtitles, each headed by its list
        // title.
        updateSoundtrackSubtitle();

        if (mAnchor != null && mSoundTrackSubtitle != null && mMetadata != null) {

            Log.v(TAG, "mPopupRadioGroupSoundTrackSubtitle == null ? " + (mPopupRadioGroupSoundTrackSubtitle == null));

            if(mPopupRadioGroupSoundTrackSubtitle == null) {

                mPopupRadioGroupSoundTrackSubtitle = new PopupRadioGroup(
                            mContext,
                            mActivityContext,
                            mSoundtrackSubtitleListTitle.isEmpty() ?
                            "Audio & Subtitles" :
                            mSoundtrackSubtitleListTitle,
                            imageViewSubtitleSoundTrackArrow);
            }

            mPopupRadioGroupSoundTrackSubtitle.clear();

            // Neither listener dismisses the popup, so both a soundtrack and a subtitle can be
            // picked in one opening.
            mPopupRadioGroupSoundTrackSubtitle.addRadioItems(
                    getSoundtrackList(),
                    mMetadata.getMetaDataSoundTrack(),
                    mPlayer.getSoundTrack(),
                    null,
                    mSoundTrackListTitle,
                    new PopupRadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckChanged(String selectedKey) {

                    Log.e(TAG, "onCheckChanged() " + selectedKey);
                    mPlayer.setSoundTrack(selectedKey);
                }
            });

            mPopupRadioGroupSoundTrackSubtitle.addRadioItems(
                    getSubtitleList(),
                    mMetadata.getMetaDataSubtitle(),
                    mPlayer.getSubtitle(),
                    getSubtitleOffLabel(),
                    mSubtitleListTitle,
                    new PopupRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckChanged(String selectedKey) {

                    Log.e(TAG, "onCheckChanged() " + selectedKey);

                   mPlayer.setSubtitle(selectedKey);
                }
            });

            mPopupRadioGroupSoundTrackSubtitle.showBesidesAnchor(mSoundTrackSubtitle,mRoot,isFullscreen);
        }
    }

    /**
     * Sets the autohide delay.
     * @param delay_sec Delay in seconds.
     */
    public void setAutohideDelay(int delay_sec) {

        // Seconds become milliseconds, so 5 gives 5000, and taps switch to toggling the controls.
        isFadeEnabeled = true;
        mAutohideTimeout = delay_sec*1000;
    }

    /**
     * Sets the overlay timeout.
     * @param delay_sec Timeout in seconds.
     */
    public void setOverlayTimeout(int delay_sec) {

        isFadeEnabeled = true;
        // Same unit change as the autohide delay; the value only decides the show path in
        // addAnchorView.
        mOveralyTimeout = delay_sec*1000;
    }

    /**
     *  UnIntialize widget.
     */
    protected void unInitialize(){

        // Tears down in order: receiver, pending messages, volume observer, SystemV1
        // subscriptions, root reference, then popups.
        Log.d(TAG, "Unregistering Listener in Custom widgets: " + this);
        if (mLocalBroadcastReceiver != null) {

            try {

                // Unregister the Player event receiver.
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLocalBroadcastReceiver);
                mReceiversRegistered = false;

            } catch (Exception e) {

                Log.exception(e);
            }
        }

        mLocalBroadcastReceiver = null;
        if (mHandler != null) {

            // Clears every pending message and posted runnable on both handlers, including queued
            // widget updates. The specific removals that follow are already covered by the last
            // call.
            mHandler.removeCallbacksAndMessages(null);
            mUpdateWidgetHandler.removeMessages(SHOW_PROGRESS);
            mUpdateWidgetHandler.removeMessages(DISMISS_POPUP);
            mUpdateWidgetHandler.removeCallbacksAndMessages(null);
        }

        // Expects registerVolumeObserver to have run, since mContentResolver is set only there.
        if (volumeContentObserver != null) {

            mContentResolver.unregisterContentObserver(volumeContentObserver);
            volumeContentObserver = null;
        }

        mReceiversRegistered = false;
        mIsInitialized = false;

        // unsubscribe the PA events
        if (msystemV1 != null) {

            // Unsubscribes the same two events that createNativeWidgetsView subscribed to.
            ArrayList<SystemV1Events> eventList = new ArrayList<>();
            eventList.add(SystemV1Events.DECOMPRESSION);
            eventList.add(SystemV1Events.PA);

            // Unsubscribing the Events
            Log.v(TAG, "Unsubscribing the events");
            msystemV1.unSubscribe(eventList);
        }

        // Dropping the service makes updatePaOverlay return early until a new service arrives.
        msystemV1 = null;

        // UnInitlaize the Views.
        mRoot = null;
        // Runs after mRoot is cleared; the dismissals are queued on the activity's UI thread.
        cleanPopup();
    }

    /**
     * Dismiss popup.
     */
    public void cleanPopup() {

        // This needs the player and its mSelf; without them the popups are left showing. The two
        // separate popups and the combined one are dismissed.
        if (mPlayer != null && mPlayer.mSelf != null) {

            // Only popups that are currently showing are dismissed.
            mPlayer.mSelf.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    //cleanup Sound and Subtitle popup
                    if (mPopupRadioGroupSubtitle != null &&
                            mPopupRadioGroupSubtitle.isShowing()) {

                        mPopupRadioGroupSubtitle.dismiss();
                    }

                    if (mPopupRadioGroupSoundTrack != null &&
                            mPopupRadioGroupSoundTrack.isShowing()) {

                        mPopupRadioGroupSoundTrack.dismiss();
                    }

                    if (mPopupRadioGroupSoundTrackSubtitle != null &&
                            mPopupRadioGroupSoundTrackSubtitle.isShowing()) {

                        mPopupRadioGroupSoundTrackSubtitle.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Updates Soundtrack and Subtitle button.
     */
    public void updateSoundtrackSubtitle(){

        if (mMetadata != null && mSoundTrackSubtitle != null) {

            // Both maps are reloaded from metadata, replacing anything given to setSoundtrackList
            // or setSubtitleList.
            soundtrackList = (HashMap<String, String>) mMetadata.getMetaDataSoundTrack();
            subtitleList = (HashMap<String, String>) mMetadata.getMetaDataSubtitle();

            if (mSupportCombinedSoundtrackSubtitle) {

                // In combined mode the button appears when either list offers a choice. Example:
                // one soundtrack and two subtitles shows it; one of each hides it.
                if (soundtrackList != null && soundtrackList.size() > 1 ||
                        subtitleList != null && subtitleList.size() > 1) {

                    mSoundTrackSubtitle.setVisibility(View.VISIBLE);
                    mSoundTrackSubtitle.setEnabled(true);

                } else {

                    mSoundTrackSubtitle.setVisibility(View.INVISIBLE);
                    mSoundTrackSubtitle.setEnabled(false);
                }

            } else {

                // In separate mode the combined button is always hidden and disabled.
                mSoundTrackSubtitle.setVisibility(View.INVISIBLE);
                mSoundTrackSubtitle.setEnabled(false);
            }
        }

        Log.v(TAG, "Soundtrack Subtitle button state: " + mSoundTrackSubtitle.isEnabled() + ", soundtrack list: " + soundtrackList);
        Log.v(TAG, "Soundtrack Subtitle button state: " + mSoundTrackSubtitle.isEnabled() + ", subtitle list: " + subtitleList);
    }

    /**
     * Update Soundtrack button.
     */
    public void updateSoundtrack() {

        if (mMetadata != null && mSoundTrack != null) {

            // Visible and enabled only in separate mode with more than one soundtrack; a single
            // track leaves nothing to choose.
            soundtrackList = (HashMap<String, String>) mMetadata.getMetaDataSoundTrack();

            if (!mSupportCombinedSoundtrackSubtitle) {
                if (soundtrackList != null && soundtrackList.size() > 1) {

                    mSoundTrack.setVisibility(View.VISIBLE);
                    mSoundTrack.setEnabled(true);
                } else {

                    mSoundTrack.setVisibility(View.INVISIBLE);
                    mSoundTrack.setEnabled(false);
                }
            } else {

                mSoundTrack.setVisibility(View.INVISIBLE);
                mSoundTrack.setEnabled(false);
            }

            Log.v(TAG, "Soundtrack button state: " + mSoundTrack.isEnabled() + ", soundtrack list: " + soundtrackList);
        }
    }

    /**
     * Update Subtitle button.
     */
    public void updateSubtitle() {

        if (mMetadata != null && mSubtitle != null) {

            // Same rule as the soundtrack button, applied to the subtitle map.
            subtitleList = (HashMap<String, String>) mMetadata.getMetaDataSubtitle();
            if (!mSupportCombinedSoundtrackSubtitle) {

                if (subtitleList != null && subtitleList.size() > 1) {

                    mSubtitle.setVisibility(View.VISIBLE);
                    mSubtitle.setEnabled(true);

                } else {

                    mSubtitle.setVisibility(View.INVISIBLE);
                    mSubtitle.setEnabled(false);
                }

            } else {

                mSubtitle.setVisibility(View.INVISIBLE);
                mSubtitle.setEnabled(false);
            }

            Log.v(TAG, "Subtitle button state: " + mSubtitle.isEnabled() + ", subtitle list: " + subtitleList);
        }
    }

    /**
     * Set any MediaPlayer as a parameter to GUI.
     * @param player Instance of a MediaPlayer.
     */
    public void setMediaPlayer(MediaPlayerV1 player) {
        Log.v(TAG, "setMediaPlayer for customView " + player);
        this.mPlayer = player;
        // With a null player the controls are not refreshed, and most update methods return early
        // until a player is set.
        if(mPlayer != null) {
            updateControls();
        }
    }

    /**
     * Callback method from VolumeContentobserver. This triggers onchange observer.
     * @param currentVolume volume to be set.
     */
    protected void sendVolumeChangeEvent(final int currentVolume) {

        // Setting the bar's progress triggers its onProgressChanged, which posts the same volume
        // back to the observer and refreshes the sound indicator.
        mUpdateWidgetHandler.post(new Runnable() {

            @Override
            public void run() {

                Log.i(TAG,"Event recieved VOLUME_CHANGE, volume level: " + currentVolume);
                mVolumeBar.setProgress(currentVolume);
            }
            });
    }

    /**
     * Disables fading and shows the GUI.
     * @param delay_sec Timeout passed to {@link #show(int)}.
     */
    public void setWidgetAutohideDelay(int delay_sec) {

        // show's posted runnable sets isFadeEnabeled again, to true unless PA is shown with a
        // non-positive timeout, so the false set here lasts only until that runnable runs.
        isFadeEnabeled = false;
        show( delay_sec );
    }

    @Override
    public void onInitServiceComplete(Object service, String serviceName) {
        // Only the SystemV1 service is kept; any other service delivered here is ignored.
        if (serviceName.equals(InFlightServices.SYSTEM_V1_SERVICE.getServiceName())) {
            msystemV1 = (SystemV1) service;
        }
    }

    @Override
    public void onInitServiceFailed(String serviceName, InFlight.Error error) {
        Log.e(TAG, "service " + serviceName + "failed to initialize. ");
    }

    /**
     *  Set PA overlay view.
     * @param paOverlayView PA Overlay view.
     */
    public void setPAOverlayView(View paOverlayView) {

        this.mPAOverlayView = paOverlayView;
    }

    /**
     *  Set auto hide view.
     * @param autoHideView Auto hide view.
     */
    public void setAutohideView(View autoHideView) {

        this.mAutohideView = autoHideView;
    }

    public void setBufferingOverlayView(View bufferingOverlayView) {

        this.mBufferingOverlayView = bufferingOverlayView;
    }

    public void setPlayOverlayView(View playOverlayView) {

        this.mPlayOverlayView = playOverlayView;
    }


    /**
     *  Set combined Soundtrack and Subtitle flag to true or false,
     * @param value True, of combined Soundtrack and Subtitle is to be
     * enabled.
     */
    public void setCombinedSoundtrackSubtitle(boolean value) {

        this.mSupportCombinedSoundtrackSubtitle = value;
    }


    /**
     * It is implementation of Broadcast Receiver to get events from the Player.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Events for other player instances are ignored; the id match is case-insensitive.
            final String event = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
            String playerId = intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName());

            if (playerId.equalsIgnoreCase(mPlayerId)) {

                Log.i(TAG,"Event received " + event + " PlayerId  : " + playerId + " Custom View: " + this);

                //Play pause
                if (event.equals(MediaPlayerV1Events.PAUSE.toString()) ||
                    event.equals(MediaPlayerV1Events.PLAYING.toString())) {

                    // Play and pause states drive both the button pair and the play overlay.
                    updatePausePlay();
                    updatePlayOverlay();

                }else if (event.equals(MediaPlayerV1Events.DURATION_CHANGE.toString())) {

                    if (mPlayer != null) {

                        mDuration = mPlayer.getDuration();
                    }

                    // The bar max is reset even without a player, using the last known duration.
                    mProgress.setMax((int) mDuration);

                }else if (event.equals(MediaPlayerV1Events.TIME_UPDATE.toString())) {


                    Bundle eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                    // The time is stored even when the view is hidden, because isSeekingAllowed
                    // reads it.
                    time = eventData.getLong(InFlightIntentExtras.CURRENT_TIME.getKeyName(), 0);

                    Log.v(TAG, "TIME_UPDATE: " + time);

                    if (NativeSkinView.this.getVisibility() == View.VISIBLE) {

                        updatePausePlay();
                        updatePlayOverlay();
                        // Any TIME_UPDATE ends the seeking state, so the bar follows the player
                        // time again.
                        mIsSeeking = false;

                        setProgress((int) time);
                    }

                } else if (event.equals(MediaPlayerV1Events.PLAYLIST_CHANGE.toString())) {

                    if (mPlayer!= null && mPlayer.playlistGetInfo() != null) {

                        // Count and index are refreshed before updatePrevNext posts its check, and
                        // the position resets to zero for the new list.
                        mPlayListCount = mPlayer.playlistGetInfo().size();
                        mCurrentIndex = mPlayer.playlistGetCurrentItemIndex();
                        updatePrevNext();

                        updatePausePlay();
                        updatePlayOverlay();
                        setProgress(0);
                    }

                } else if (event.equals(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE.toString())) {

                    // Same refresh for a change of item within the playlist.
                    if(mPlayer!=null && mPlayer.playlistGetInfo()!=null){

                        mPlayListCount= mPlayer.playlistGetInfo().size();
                        mCurrentIndex = mPlayer.playlistGetCurrentItemIndex();
                        updatePrevNext();

                        setProgress(0);

                        updatePausePlay();
                        updatePlayOverlay();
                    }

                } else if (event.equals(MediaPlayerV1Events.SEEKING.toString())) {

                    // The player has taken over the seek, so the drag freeze ends here rather than
                    // in onStopTrackingTouch.
                    mIsSeeking = true;
                    mDragging = false;

                } else if (event.equals(MediaPlayerV1Events.SEEK_COMPLETE.toString())) {

                    updatePausePlay();
                    updatePlayOverlay();
                    mIsSeeking = false;

                } else if (event.equals(MediaPlayerV1Events.CAN_PLAY.toString())) {

                    // Set directly, without posting, so this expects the broadcast on the main
                    // thread.
                    mBufferingOverlayButton.setVisibility(View.GONE);
                    isBuffering = false;

                } else if (event.equals(MediaPlayerV1Events.FULL_SCREEN_CHANGE.toString())) {

                    // During PA, show(0) keeps the controls up; otherwise they reshow with the
                    // last show timeout.
                    if(mPAstate == 1) {
                        show( 0 );
                    } else {
                        show(mShowTimeout);
                    }
                    Log.v(TAG, "isFullscreen = " + (MediaPlayerFullScreenType.FULL_SCREEN.getScreenType().equals(mPlayer.getDisplayState())));
                    isFullscreen = MediaPlayerFullScreenType.FULL_SCREEN.getScreenType().equals(mPlayer.getDisplayState());


                } else if (event.equals(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE.toString())){

                    updatePrevNext();

                } else if(event.equals(MediaPlayerV1Events.STOP.toString())) {

                    // isHide turns this STOP into hiding the player and clears the flag; otherwise
                    // the controls reset to position zero.
                    if(isHide){

                        if (mPlayer != null) {

                            mPlayer.hide();
                        }

                        isHide=false;
                    }else{

                        updatePausePlay();
                        updatePlayOverlay();
                        setProgress(0);
                    }
                } else if (event.equals(MediaPlayerV1Events.STALLED.toString()) ||
                           event.equals(MediaPlayerV1Events.READY.toString()) ||
                           event.equals(MediaPlayerV1Events.ERROR.toString()) ||
                           event.equals(MediaPlayerV1Events.WARNING.toString())) {

                    // Nothing to do here.
                } else if (event.equals(MediaPlayerV1Events.LOAD_START.toString())) {

                    mSkipAdButton.setVisibility(View.GONE);
                } else if (event.equals(MediaPlayerV1Events.LOADED_DATA.toString())) {

                    // Nothing to do here.
                } else if (event.equals(MediaPlayerV1Events.LOADED_META_DATA.toString())) {

                    Bundle bundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());

                    if (bundle != null) {

                        // The metadata parcel is read under the "internal1" key, and only the
                        // buttons for the active mode are refreshed.
                        mMetadata = (SortedMediaMetaData) bundle.getParcelable("internal1");
                        if(mMetadata != null) {

                            Log.v(TAG, "Metadata: " + mMetadata);
                            if(!mSupportCombinedSoundtrackSubtitle) {

                                updateSubtitle();
                                updateSoundtrack();
                            }else {

                                updateSoundtrackSubtitle();
                            }
                        }
                    }

                    Log.v(TAG, "LOADED_METADATA: " + mPlayer.isAdvertisement());

                    // Re-evaluated for every loaded item, so the button disappears when the new
                    // item is not a skippable advertisement.
                    if(isSkippingAdAllowed()) {

                        if(mSkipAdButton != null) {

                            mSkipAdButton.setVisibility(View.VISIBLE);
                        }
                    } else {

                        if (mSkipAdButton != null) {

                            mSkipAdButton.setVisibility(View.GONE);
                        }
                    }

                    // Seekable media shows the bar, end time and current time, and other media
                    // hides them; the remaining-time label is not touched.
                    if(mPlayer != null && mPlayer.isMediaSeekable()) {

                        if(mProgress != null) {

                            mProgress.setVisibility(View.VISIBLE);
                        }

                        if(mEndTime != null) {

                            mEndTime.setVisibility(View.VISIBLE);
                        }

                        if(mCurrentTime != null) {

                            mCurrentTime.setVisibility(View.VISIBLE);
                        }
                    }else {

                        if(mProgress != null) {

                            mProgress.setVisibility(View.GONE);
                        }

                        if(mEndTime != null) {

                            mEndTime.setVisibility(View.GONE);
                        }

                        if(mCurrentTime != null) {

                            mCurrentTime.setVisibility(View.GONE);
                        }
                    }
                } else if (event.equals(MediaPlayerV1Events.PLAY.toString())) {

                    // Nothing to do here.
                } else if (event.equals(MediaPlayerV1Events.WAITING.toString())) {

                    // The buffering overlay is set here directly, and isBuffering is kept in step
                    // for later updateBufferingOverlay calls.
                    mBufferingOverlayButton.setVisibility(View.VISIBLE);
                    isBuffering = true;
                } else if (event.equals(MediaPlayerV1Events.BUFFERING.toString()) ||
                           event.equals(MediaPlayerV1Events.EMPTIED.toString())) {

                    // Nothing to do here.
                } else if (event.equals(MediaPlayerV1Events.VOLUME_CHANGE.toString())) {

                    Bundle eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                    // The level defaults to 0 when absent. Setting the bar also triggers
                    // onProgressChanged, which writes the level to the observer.
                    final int volumeLevel = eventData.getInt(InFlightIntentExtras.VOLUME_LEVEL.getKeyName(), 0);
                    Log.i(TAG,"Event recieved " + event + ", volume level: " + volumeLevel);

                    mUpdateWidgetHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            mVolumeBar.setProgress(volumeLevel);
                        }
                    });

                } else if (event.equals(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE.toString())) {

                    // Nothing to do here.
                } else if (event.equals(MediaPlayerV1Events.SEEK_RANGE_CHANGE.toString())) {

                    Bundle eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                    // A missing value gives 0, so isSeekingAllowed then only needs the current
                    // time to be above 0.
                    mSeekRange = eventData.getLong(InFlightIntentExtras.SEEK_RANGE_INFO.getKeyName(), 0);

                }else if (event.equals(MediaPlayerV1Events.CAN_SEEK.toString())) {

                    if (mPlayer != null && mPlayer.isMediaSeekable()) {

                        // For seekable advertisements the skip button is shown and the seek bar
                        // disabled; for normal seekable content the reverse.
                        if (mPlayer.isAdvertisement()) {

                            if(mSkipAdButton != null) {

                                mSkipAdButton.setVisibility(View.VISIBLE);
                            }
                            mProgress.setEnabled(false);
                        } else {
                            if(mSkipAdButton != null) {

                                mSkipAdButton.setVisibility(View.GONE);
                            }
                            mProgress.setEnabled(true);
                            mProgress.setVisibility(View.VISIBLE);
                        }
                    }

                }else if (event.equals(MediaPlayerV1Events.SUBTITLE_CHANGE.toString()) ||
                          event.equals(MediaPlayerV1Events.SOUNDTRACK_CHANGE.toString())) {

                    // Nothing to do here.

                }else if (event.equals(MediaPlayerV1Events.ENDED.toString())) {

                    // The skip-ad button is hidden at the end of each item and at the end of the
                    // playlist.
                    if(mSkipAdButton != null) {

                        mSkipAdButton.setVisibility(View.GONE);
                    }
                } else if (event.equals(MediaPlayerV1Events.PLAYLIST_END.toString())) {

                    if (mSkipAdButton != null) {

                        mSkipAdButton.setVisibility(View.GONE);
                    }

                } else if (event.equals(SystemV1Events.getSystemV1EventName(SystemV1Events.PA))) {

                    Bundle eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                    // The PA state is stored first, so a later FULL_SCREEN_CHANGE can tell whether
                    // PA is active.
                    mPAstate = eventData.getInt(InFlightIntentExtras.STATE.getKeyName());
                    Log.d(TAG, "PA_STATE ");
                    Log.d(TAG,"getState(): " + mPAstate);

                    // The overlay update happens only when the app has supplied a PA overlay view;
                    // the show call below runs either way.
                    if (mPAOverlayView != null) {

                        updatePaOverlay(mPAstate);
                    }
                    // Active PA keeps the controls up with show(0); any other state returns to
                    // autohide.
                    if (mPAstate == 1) {
                        Log.i(TAG, "Calling show() from PA");
                        show(0);
                    }else {
                        show(mAutohideTimeout);
                    }
                }
            }
        }
    }

    /**
     * The class MessageHandler handles various messages for Native SKin.
     */
    private static class MessageHandler extends Handler {

        /**
         * A weak reference, so pending delayed messages do not keep a discarded view alive.
         */
        private final WeakReference<NativeSkinView> mView;
        private final Handler mMainHandler;

        /**
         * Instantiates a new message handler.
         *
         * @param view the skin view handled by this handler
         * @param mainHandler handler of the main thread
         */
        MessageHandler(NativeSkinView view, Handler mainHandler) {

            // mainHandler is the main-looper handler; progress and popup work is posted to it.
            mView = new WeakReference<>(view);
            mMainHandler = mainHandler;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(Message msg) {

            // Without a live view or a player every message is dropped, so timers do nothing
            // before setMediaPlayer.
            NativeSkinView view = mView.get();
            if (view == null || view.mPlayer == null) {
                return;
            }

            switch (msg.what) {

            // hide clears mShowing only when a root exists, so it is also cleared here.
            case FADE_OUT:
                Log.d(TAG, "Inside HandleMessage() FADE_OUT:, view: " + view + "Player: " + view.mPlayer);
                view.hide();
                view.mShowing = false;
                break;

            case SHOW_PROGRESS:

                Log.d(TAG, "Inside HandleMessage() SHOW_PROGRESS:, view: " + view + "Player: " + view.mPlayer);
                // Refreshes with the bar's own current value, so the labels follow the bar; the
                // real position arrives through TIME_UPDATE.
                mMainHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (view != null && view.mProgress != null) {
                            view.setProgress(view.mProgress.getProgress());
                        }
                    }
                });

                // The loop ends while dragging or hidden, and otherwise reschedules itself every
                // 1000 ms.
                if (view == null || view.mDragging || !view.mShowing) {

                    return;
                }

                msg = obtainMessage(SHOW_PROGRESS);
                sendMessageDelayed(msg, 1000);

                break;

            case DISMISS_POPUP:

                // Dismisses the two separate popups on the main handler; the combined popup is not
                // touched.
                mMainHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (view != null) {

                            view.mPopupRadioGroupSoundTrack.dismiss();
                            view.mPopupRadioGroupSubtitle.dismiss();
                        }
                    }
                });

                break;
            default:
                break;
            }
        }
    }
}
