/*
 * Plays one video whose JSON app data arrives through the launching intent, showing a spinner
 * whenever playback waits. onCreate reads the app data and then builds the player, which
 * setupPlayer attaches to the frame with its listeners. When the player reports it is prepared, a
 * caption-aware media controller is created and playback starts. The activity implements
 * MediaPlayerControl, so the controller drives mMediaPlayer through the null-guarded methods
 * below. Status-bar fullscreen is toggled together with the controller and re-enabled after the
 * same timeout.
 */
package com.aa.android.gogo.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.gogo.controls.ClosedCaptionMediaController;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.videoplayers.R;
import com.gogoair.gogovisionsdk.constants.GVErrorCode;
import com.gogoair.gogovisionsdk.logging.a_2;
import com.gogoair.gogovisionsdk.player.b;
import com.gogoair.gogovisionsdk.player.c;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlayerActivity is the activity that plays a video in the Gogo video player and displays a progress spinner until the video has
 * started playing
 */
public class PlayerActivity extends AmericanActivity implements MediaController.MediaPlayerControl {
    private static final String TAG = "PlayerActivity";
    /**
     * Milliseconds; used both as the controller's display time and as the delay before fullscreen
     * returns, so both disappear together.
     */
    private static final int SHOW_CONTROLS_FOR_TIME = 5000;
    /**
     * Null until setupPlayer stores a player and again after destroyPlayer, which is why every
     * MediaPlayerControl method checks it.
     */
    private b mMediaPlayer;
    private ProgressBar mProgressBar;
    private FrameLayout mPlayerFrame;
    /**
     * Video size reported by onVideoSizeChanged; while either is zero, setPlayerViewSize gives the
     * view the whole frame.
     */
    private long mMovieWidth = 0;
    private long mMovieHeight = 0;
    /**
     * Created only in onPrepared, so touches before preparation return without toggling anything.
     */
    private ClosedCaptionMediaController mMediaController;
    /**
     * Position in the caption dialog list, where 0 is "none" and position i stands for entry i - 1
     * of K().
     */
    private int mSelectedClosedCaptionsIndex = 0;
    /**
     * Still URL-encoded JSON text; null means no app data, and setupPlayer then ends the activity.
     */
    private String mAppData = null;
    /**
     * Accumulated system UI flags; only the fullscreen bit is ever set or cleared here.
     */
    private int mStatusBarVisibility;
    private final Handler mHideActionBarHandler = new Handler();
    private final Runnable mHideActionBarRunnable = new Runnable() {
        @Override
        public void run() {
            hideActionBar();
        }
    };
    /**
     * Only paired with GVErrorCode.DRM_LIC_FAIL does this extra value select the expired-video
     * dialog instead of the generic one.
     */
    private static final int GOGO_VIDEO_EXPIRED_ERROR_CODE = 3303;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gogo_player);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);

        a_2.enableDebugLogging(true);

        Map<String, Object> amrTags = new HashMap<>();
        amrTags.put("amr.content_viewer_name", "gogo");
        AAnalytics.trackState(AALibUtils.get().getContext(), "Content Viewer", amrTags);

        // Must run before setupPlayer, which reads only mAppData.
        parseAppData();
        setupPlayer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        // mAppData is parsed anew from the new intent, its URI query value or else its "app-data"
        // extra, and an unchanged value keeps the running player.
        String previousAppData = mAppData;
        parseAppData();
        // A new intent with no app data, or the same app data, leaves the running player
        // untouched.
        if (mAppData != null && !mAppData.equals(previousAppData)) {
            //Recreate player, clean up first if it should be necessary
            mProgressBar.setVisibility(View.VISIBLE);
            destroyPlayer();
            setupPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause the player when this activity is no longer in the foreground
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The frame is not yet re-measured when the configuration change arrives, so resizing
        // waits for the next layout pass. The listener removes itself so it runs once per change.
        mPlayerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PlayerActivity.this.mPlayerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                PlayerActivity.this.setPlayerViewSize(mMovieWidth, mMovieHeight);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPlayer();
    }

    /**
     * The view is detached before release; nulling the field makes a second call do nothing.
     */
    private void destroyPlayer() {
        if (mMediaPlayer != null) {
            mPlayerFrame.removeAllViews();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setupPlayer() {
        // Create Player
        if (mAppData != null) {
            try {
                // The value is URL-decoded, then parsed and re-serialized, so only text that
                // parses as a JSON object is passed to c.a. For example, %7B%22k%22%3A1%7D becomes
                // {"k":1}.
                String rawString = URLDecoder.decode(mAppData, "UTF-8");
                JSONObject jsonObject = new JSONObject(rawString);
                String jsonString = jsonObject.toString();
                mMediaPlayer = c.a(this, jsonString);

            } catch (JSONException e) {
                DebugLog.d("JSONException Exception happened", e.getMessage());
            } catch (UnsupportedEncodingException e) {
                DebugLog.d("UnsupportedEncodingException Exception happened", e.getMessage());
            }
        }

        // Reached with null for missing app data, a decoding or JSON failure, or a null result
        // from c.a; the activity then closes.
        if (mMediaPlayer == null) {
            Toast.makeText(this, "Could not initialize Gogo player", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Add player as a child of the frame
        mPlayerFrame = (FrameLayout) findViewById(R.id.playerFrame);
        mPlayerFrame.addView(mMediaPlayer.getView());

        // Set touch listener to show/hide MediaController
        mPlayerFrame.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Calls performClick for accessibility; returning false leaves the event
                // unconsumed.
                v.performClick();
                if (mMediaController == null) {
                    return false;
                }
                if (mMediaController.isShowing()) {
                    mMediaController.hide();
                    hideActionBar();
                } else {
                    mMediaController.show(SHOW_CONTROLS_FOR_TIME);
                    showActionBar();
                }
                return false;
            }
        });

        // Add a MediaController to the player
        mMediaPlayer.a(new b.f() {
            @Override
            public void onPrepared(b player) {
                DebugLog.d(TAG, "Inside onPrepared...");
                // Hide the mPlayerFrame action bar
                hideActionBar();
                // A fresh controller is built on each preparation, replacing any earlier one.
                mMediaController = new ClosedCaptionMediaController(PlayerActivity.this);
                mMediaController.setClosedCaptionButtonListener(new ClosedCaptionMediaController.ClosedCaptionButtonListener() {
                    @Override
                    public void onClosedCaptionButtonPressed() {
                        // "None" goes first and the caption names follow in K() order, so dialog
                        // position i above 0 matches K() entry i - 1.
                        ArrayList<String> ccSelections = new ArrayList<>();
                        ccSelections.add(getString(R.string.none));
                        ccSelections.addAll(Arrays.asList(getCCsAsArray()));
                        if (!isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this);
                            builder.setTitle(R.string.select_language);
                            builder.setSingleChoiceItems(
                                    ccSelections.toArray(new String[ccSelections.size() - 1]), mSelectedClosedCaptionsIndex, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Example: with the list [None, English, Spanish],
                                            // choosing position 2 picks K().get(1). The index
                                            // moves only when a(captions) returns true, so a
                                            // rejected choice keeps the old highlight.
                                            if (which == 0) {
                                                mMediaPlayer.d(false);
                                                mSelectedClosedCaptionsIndex = 0;
                                            }
                                            else {
                                                mMediaPlayer.d(true);
                                                com.gogoair.gogovisionsdk.player.captions.a_2 captions = mMediaPlayer.K().get(which - 1);
                                                if (mMediaPlayer.a(captions)) {
                                                    mSelectedClosedCaptionsIndex = which;
                                                }
                                            }

                                            dialog.cancel();
                                        }
                                    }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder
                                    .show();
                        } else {
                            DebugLog.d(TAG, "Could not show select language dialog on media controller because activity is finishing.");
                        }

                    }
                });
                mMediaController.setAnchorView(mPlayerFrame);
                // The controller calls back into this activity's MediaPlayerControl methods, which
                // forward to mMediaPlayer.
                mMediaController.setMediaPlayer(PlayerActivity.this);
                mMediaController.setEnabled(true);
                mMediaController.show(SHOW_CONTROLS_FOR_TIME);
                showActionBar();
                mMediaPlayer.start();
                DebugLog.i(TAG, "Starting movie...");
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // Store the dimensions of the video in order to lay it out
        mMediaPlayer.a(new b.i() {

            @Override
            public void onVideoSizeChanged(b player, int width, int height) {
                // The dimensions are stored so that onConfigurationChanged can lay out the view
                // again later.
                mMovieWidth = width;
                mMovieHeight = height;
                setPlayerViewSize(mMovieWidth, mMovieHeight);
            }
        });

        mMediaPlayer.a(new b.c() {
            @Override
            public boolean onError(b player, GVErrorCode what, int extra) {
                mProgressBar.setVisibility(View.GONE);
                String title;
                String message;
                // Either dialog finishes the activity when its button is clicked, and returning
                // true reports the error as handled.
                if (what == GVErrorCode.DRM_LIC_FAIL && extra == GOGO_VIDEO_EXPIRED_ERROR_CODE) {
                    title = getString(R.string.gogo_expired_error_title);
                    message = getString(R.string.gogo_expired_error_message);
                } else {
                    title = getString(R.string.gogo_generic_error_title);
                    message = getString(R.string.gogo_generic_error_message);
                }

                getDialogs().show(title, message, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PlayerActivity.this.finish();
                    }
                });
                return true;
            }
        });

        // Add Buffering listeners
        mMediaPlayer.a(new b.a_2() {
            @Override
            public void onBufferingComplete(b player) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBufferEmpty(b player) {
                // The spinner shows while the buffer is empty or being prepared, and hides when
                // buffering completes.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBufferPrepared(b player) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });

        mMediaPlayer.a(new b.h() {
            @Override
            public void onSeekComplete(b player) {
                mProgressBar.setVisibility(View.GONE);
            }
        });

        mMediaPlayer.a(new b.d() {
            @Override
            public void onLicenseAvailable(String s, Date date, Date date2) {
                DebugLog.d(TAG, "Inside onLicenseAvailable...");
            }
        });

        mMediaPlayer.a(new b.e() {
            @Override
            public void onPlayStart() {
                mProgressBar.setVisibility(View.GONE);
            }
        });

        mMediaPlayer.a(new b.h() {
            @Override
            public void onSeekComplete(b player) {
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // Runs only after every listener above has been passed to the player.
        mMediaPlayer.prepare();
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(pos);
        }
        // The spinner shows even without a player, and onSeekComplete hides it again.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public int getBufferPercentage() {
        // A constant 0, whether or not a player exists.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Fits the video inside the frame with its aspect ratio kept and centers it. Cross-multiplying
     * long values compares the ratios without floating point and avoids int overflow. Example: a
     * 1080x1920 frame and a 1280x720 video give 1280*1920 = 2457600 > 1080*720 = 777600, so h =
     * 1080*720/1280 = 607 and the view becomes 1080x607. Equal ratios, or a zero video size, keep
     * the full frame size.
     */
    private void setPlayerViewSize(long videoWidth, long videoHeight) {
        // The size Point.x is the width and Point.y is the height.
        Point size = new Point();
        // Measured sizes are zero before the frame's first layout, which would size the view to
        // zero.
        size.y = mPlayerFrame.getMeasuredHeight();
        size.x = mPlayerFrame.getMeasuredWidth();
        long w = size.x;
        long h = size.y;

        if (mMediaPlayer == null || mMediaPlayer.getView() == null) {
            return;
        }

        //Scale the player to the maximum size which fits the current holder (activity_gogo_player)
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * h > w * videoHeight) {
                h = w * videoHeight / videoWidth;
            } else if (videoWidth * h < w * videoHeight) {
                w = videoWidth * h / videoHeight;
            }
        }

        FrameLayout.LayoutParams media_Params = new FrameLayout.LayoutParams((int) w, (int) h, Gravity.CENTER);
        mMediaPlayer.getView().setLayoutParams(media_Params);

    }

    private String[] getCCsAsArray() {
        List<String> ccList = new ArrayList<>();
        // Names in K() order, the same order the caption dialog maps back through K().get(which -
        // 1).
        for (com.gogoair.gogovisionsdk.player.captions.a_2 captions : mMediaPlayer.K()) {
            ccList.add(captions.getName());
        }
        return ccList.toArray(new String[ccList.size()]);
    }

    /**
     * There is not a prescribed query parameter name that must be present in the uri, passed to the activity, for the app data.
     * This function simply uses the value of the first parameter of the encoded query as the app data. If the query gives none,
     * the "app-data" extra of the intent is used instead.
     */
    private void parseAppData() {
        Intent intent = getIntent();
        // Cleared first, so a value from a previous intent is never carried over.
        mAppData = null;

        Uri uri = intent.getData();
        if (uri != null && uri.getEncodedQuery() != null) {
            String output = uri.getEncodedQuery();
            String pointer1 = "=";
            // The value is the first parameter's. "x=abc" and "x=abc&y=1" give "abc". "x=" splits
            // to one part and sets nothing.
            String[] parts = output.split(pointer1);
            if (parts.length > 1) {
                mAppData = parts[1].split("&")[0];
            }
        } else {
            DebugLog.d(TAG, "uri, or its encoded query, is null");
        }

        // The extra is used only as a fallback when the query set no value.
        if (mAppData == null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mAppData = extras.getString("app-data");
            }
        }
    }

    private void hideActionBar() {
        //Enters full screen mode
        if (mPlayerFrame != null) {
            // OR adds fullscreen while keeping any other flags already held.
            mStatusBarVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            mPlayerFrame.setSystemUiVisibility(mStatusBarVisibility);
        }
    }

    private void showActionBar() {
        // Show action bar when showing media controller
        if (mPlayerFrame != null) {
            // Clears only the fullscreen bit; the other flags stay as they were.
            mStatusBarVisibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            mPlayerFrame.setSystemUiVisibility(mStatusBarVisibility);
            // Each call replaces any pending hide with one after SHOW_CONTROLS_FOR_TIME, matching
            // the controller's display time.
            mHideActionBarHandler.removeCallbacks(mHideActionBarRunnable);
            mHideActionBarHandler.postDelayed(mHideActionBarRunnable, SHOW_CONTROLS_FOR_TIME);
        }
    }
}
