/*
 * Plays a video through the player SDK object created from an app-data string taken from the
 * launching intent, and acts as the MediaPlayerControl behind a ClosedCaptionMediaController.
 * onCreate and onNewIntent call parseAppData and then setupPlayer, which adds the player's view to
 * the frame and registers callbacks. The prepared callback creates the controller, so touches do
 * nothing until then. Video size and configuration changes resize the player view to fit the frame
 * at the video's aspect ratio, buffering and seek callbacks toggle the progress bar, and errors
 * show a dialog that finishes the activity.
 */
package com.aa.android.view.gogo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;

import com.aa.android.R;
import com.aa.android.gogo.controls.ClosedCaptionMediaController;
import com.aa.android.util.DebugLog;
import com.aa.android.view.AActivity;
import com.gogoair.gogovisionsdk.constants.GVErrorCode;
import com.gogoair.gogovisionsdk.player.b;
import com.gogoair.gogovisionsdk.player.c;
import com.gogoair.gogovisionsdk.player.captions.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerActivity extends AActivity implements MediaController.MediaPlayerControl
{
    private final static String TAG = PlayerActivity.class.getSimpleName();

    /**
     * Milliseconds the controller stays visible after being shown.
     */
    private static final int SHOW_CONTROLS_FOR_TIME = 5000;
    /**
     * Compared with the error callback's extra value to choose the expired-video message.
     */
    private static final int GOGO_VIDEO_EXPIRED_ERROR_CODE = 3303;

    private ClosedCaptionMediaController mMediaController;
    private b mMediaPlayer;
    private FrameLayout mPlayerFrame;
    private ProgressBar mProgressBar;

    /**
     * Last video size from the size callback, 0 until one arrives; kept so that a configuration
     * change can resize again.
     */
    private long mMovieWidth = 0;
    private long mMovieHeight = 0;

    /**
     * 0 means the None entry of the caption dialog; a value n above 0 is the dialog row of track
     * n-1 in the player's track list.
     */
    private int mSelectedClosedCaptionsIndex = 0;

    /**
     * Value parsed from the intent and passed to the player factory call in setupPlayer.
     */
    private String mAppData = null;

    /**
     * Bit flags passed to setSystemUiVisibility; only the fullscreen flag is changed.
     */
    private int mStatusBarVisibility;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gogo_player);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        parseAppData();
        setupPlayer();
    }

    @Override
    protected boolean canRefresh(){
    	return false;
    }
    
    
    @Override
    protected void onNewIntent(Intent intent){
    	setIntent(intent);
    	// Keep the previous value so that an intent carrying the same app data leaves the current
    	// player running.
    	String oldAppData = mAppData;
    	parseAppData();
    	// The player is rebuilt only when mAppData differs in content from before.
    	if(!TextUtils.equals(mAppData, oldAppData)){
    		destroyPlayer();
    		setupPlayer();
    	}
    }
    

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Does what pause() does, but only while isPlaying() would return true.
        if(mMediaPlayer != null && mMediaPlayer.c()){
            mMediaPlayer.f();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
    	super.onConfigurationChanged(newConfig);
    	
    	// Measured sizes are stale right after the change, so resizing waits for the next layout
    	// pass, and the listener removes itself so that it runs once.
    	mPlayerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout(){
			    // removeOnGlobalLayoutListener exists from Jelly Bean on; older releases only have
			    // the deprecated removeGlobalOnLayoutListener.
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			    	mPlayerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			    } else {
			    	mPlayerFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			    }				    	
			    
			    setPlayerViewSize(mMovieWidth, mMovieHeight);
			}
    	});
    }
    
    @Override
    public void onDestroy(){
        super.onDestroy();
        destroyPlayer();
    }

    private void destroyPlayer(){
        // Does nothing when no player exists, so onNewIntent and onDestroy can both call it.
        if(mMediaPlayer != null){
            // The player's view is removed from the frame before the next setupPlayer adds a new
            // one.
            mPlayerFrame.removeAllViews();
            mMediaPlayer.e();
            mMediaPlayer = null;
        }
    }

    private void setupPlayer(){
        // The player is built from mAppData, so parseAppData must run first.
        mMediaPlayer = c.a(this, mAppData);

        mPlayerFrame = (FrameLayout) findViewById(R.id.playerFrame);    // The player view frame
        mPlayerFrame.addView(mMediaPlayer.h());  // The player view

        // OnTouch listener to toggle the controls
        mPlayerFrame.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                // Returning false leaves the touch unconsumed; a tap before the prepared callback
                // finds no controller and does nothing.
                v.performClick();
                if(mMediaController != null){
                    // Each tap toggles: a visible controller is hidden along with the action bar,
                    // and a hidden one is shown for 5000 ms along with it.
                    if(mMediaController.isShowing()){
                        mMediaController.hide();
                        hideActionBar();
                    }else{
                        mMediaController.show(SHOW_CONTROLS_FOR_TIME);
                        showActionBar();
                    }
                }
                return false;
            }
        });

        // Runs once the player is prepared: builds the controller, shows it with the action bar,
        // and hides the progress bar.
        mMediaPlayer.a(new b.f(){
            @Override
            public void onPrepared(b player){
                hideActionBar();
                mMediaController = new ClosedCaptionMediaController(PlayerActivity.this);

                mMediaController.setClosedCaptionButtonListener(new ClosedCaptionMediaController.ClosedCaptionButtonListener(){

                    @Override
                    public void onClosedCaptionButtonPressed(){

                        // Dialog rows are None followed by one name per caption track, so a row r
                        // above 0 maps to track r - 1.
                        List<String> items = new ArrayList<>();
                        items.add(getString(R.string.none));
                        items.addAll(Arrays.asList(getCCsAsArray()));

                        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this);
                        builder.setTitle(R.string.select_language);
                        builder.setSingleChoiceItems(items.toArray(new String[items.size() - 1]),
                                mSelectedClosedCaptionsIndex,
                                new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        // On None the player is called with false and the index is
                                        // reset; otherwise the chosen track is passed on and
                                        // remembered only if that call returns true.
                                        if(which == 0){
                                            mMediaPlayer.a(false);
                                            mSelectedClosedCaptionsIndex = 0;
                                        }else{
                                            mMediaPlayer.a(true);
                                            a_2 track = (a_2) mMediaPlayer.i().get(which - 1);
                                            if(mMediaPlayer.a(track)){
                                                mSelectedClosedCaptionsIndex = which;
                                            }
                                        }
                                        dialog.cancel();
                                    }
                                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }
                });
                mMediaController.setAnchorView(mPlayerFrame);
                mMediaController.setMediaPlayer(PlayerActivity.this);   // Get player statuses
                mMediaController.setEnabled(true);
                mMediaController.show(SHOW_CONTROLS_FOR_TIME);
                showActionBar();
                mMediaPlayer.g(); // Starting movie...

                DebugLog.i(TAG, "Starting movie...");

                ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar);
                pb.setVisibility(View.GONE);
            }
        });

        // Media player could have various width/height combinations on the same video stream.
        // width/height of the player view needs to be re-adjusted accordingly
        mMediaPlayer.a(new b.h(){
            @Override
            public void onVideoSizeChanged(b player, int width, int height){
                // Stored before resizing so that onConfigurationChanged can reuse the latest size.
                mMovieWidth = width;
                mMovieHeight = height;
                setPlayerViewSize(mMovieWidth, mMovieHeight);
            }
        });

        // Returning true marks the error as handled; the dialog is built on the UI thread,
        // whichever thread delivers the callback.
        mMediaPlayer.a(new b.c(){
            @Override
            public boolean onError(b player, final int what, final int extra){

                runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        String title;
                        String message;
                        // Only a DRM_LIC_FAIL code together with an extra equal to
                        // GOGO_VIDEO_EXPIRED_ERROR_CODE gives the expired-video text; every other
                        // pair gets the generic text.
                        if(what == GVErrorCode.DRM_LIC_FAIL.getValue() && extra == GOGO_VIDEO_EXPIRED_ERROR_CODE){
                            title = getString(R.string.gogo_expired_error_title);
                            message = getString(R.string.gogo_expired_error_message);
                        }else{
                            title = getString(R.string.gogo_generic_error_title);
                            message = getString(R.string.gogo_generic_error_message);
                        }
                        // Both codes are appended; for example, what 1 and extra 3303 add the line
                        // "Error what = 1 extra = 3303".
                        message += String.format("\nError what = %d extra = %d", what, extra);

                        AlertDialog errorDialog = new AlertDialog.Builder(PlayerActivity.this).create();
                        errorDialog.setTitle(title);
                        errorDialog.setMessage(message);
                        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btn_ok), new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                // OK closes the whole player screen.
                                PlayerActivity.this.finish();
                            }
                        });

                        if(!errorDialog.isShowing()){
                            errorDialog.show();
                        }
                    }
                });
                return true;
            }
        });

        // Buffering shows the progress bar until buffering completes; seekTo and onSeekComplete
        // pair the same way.
        mMediaPlayer.a(new b.a(){
            @Override
            public void onBufferingComplete(b player){
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBufferEmpty(b player){
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });

        mMediaPlayer.a(new b.g(){
            @Override
            public void onSeekComplete(b player){
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // Called last, after every listener is registered.
        mMediaPlayer.d();
    }

    // Implementation of Android MediaController.MediaPlayerControl methods starts here
    @Override
    public void start(){
        if(mMediaPlayer != null){
            mMediaPlayer.g();
        }
    }

    @Override
    public void pause(){
        if(mMediaPlayer != null){
            mMediaPlayer.f();
        }
    }

    @Override
    public int getDuration(){
        // Both this and getCurrentPosition return 0 when there is no player.
        return (mMediaPlayer != null) ? mMediaPlayer.b() : 0;
    }

    @Override
    public int getCurrentPosition(){
        return mMediaPlayer != null ? mMediaPlayer.a() : 0;
    }

    @Override
    public void seekTo(int milliseconds){
        if(mMediaPlayer != null){
            mMediaPlayer.a(milliseconds);
        }
        // Shown even without a player; onSeekComplete or onBufferingComplete hides it again.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isPlaying(){
        return (mMediaPlayer != null) ? mMediaPlayer.c() : false;
    }

    @Override
    public int getBufferPercentage(){
        // A constant 0 is reported to the controller for buffer progress.
        return 0;
    }

    @Override
    public boolean canPause(){
        return true;
    }

    @Override
    public boolean canSeekBackward(){
        return true;
    }

    @Override
    public boolean canSeekForward(){
        return true;
    }

    @Override
    public int getAudioSessionId(){
        return 0;
    }
    // Implementation of Android MediaController.MediaPlayerControl methods ends here

    /**
     * Sets the layout parameter of the player view so it gets re-scaled to fit the frame
     * while keeping the video's aspect ratio
     *
     * @param videoWidth  width of the video
     * @param videoHeight height of the video
     */
    private void setPlayerViewSize(long videoWidth, long videoHeight){
        Point frameSize; // Width/Height of the frame containing the player view
        long playerWidth, playerHeight;

        frameSize = new Point();

        // Measured sizes are 0 until the frame has been laid out.
        frameSize.y = mPlayerFrame.getMeasuredHeight();
        frameSize.x = mPlayerFrame.getMeasuredWidth();

        if(mMediaPlayer != null && mMediaPlayer.h() != null){
            playerWidth = frameSize.x;
            playerHeight = frameSize.y;

            // For example, a 1000x1000 frame and a 1920x1080 video give 1920000 > 1080000, so the
            // height becomes 1000*1080/1920 = 562 with integer division; a 1920x1080 frame and a
            // 640x480 video give 691200 < 921600, so the width becomes 1080*640/480 = 1440. Equal
            // ratios or a zero video size keep the full frame.
            if(videoWidth > 0 && videoHeight > 0){
                if(videoWidth * playerHeight > playerWidth * videoHeight){
                    // too tall, decrease player height
                    playerHeight = playerWidth * videoHeight / videoWidth;
                }else if(videoWidth * playerHeight < playerWidth * videoHeight){
                    // too wide, decrease player width
                    playerWidth = playerHeight * videoWidth / videoHeight;
                }
            }

            // Gravity.CENTER centers the shrunk view, leaving equal bars on the two sides that
            // were cut.
            mMediaPlayer.h().setLayoutParams(new FrameLayout.LayoutParams((int) playerWidth, (int) playerHeight, Gravity.CENTER));
        }
    }

    private String[] getCCsAsArray(){
        List<String> list = new ArrayList<>();
        // Names are taken in track-list order, matching the dialog's row numbering.
        for(a_2 track : mMediaPlayer.i())
            list.add(track.c());
        return list.toArray(new String[list.size()]);
    }

    /**
     * Takes the value of the first parameter of the encoded query, so "id=abc&x=y" gives
     * "abc". If mAppData is still null, the "app-data" extra is used.
     */
    private void parseAppData(){
        // Reset first so that a new intent without app data doesn't keep the old value.
        mAppData = null;
        Uri data = getIntent().getData();
        if(data != null){
            String query = data.getEncodedQuery();
            if(query != null){
                // For the query "a=b", keys[1] is "b"; for "a" or "a=" the split leaves one
                // element, since split drops trailing empty strings, so mAppData stays null and
                // the "app-data" extra is used.
                String[] keys = query.split("=");

                if(keys.length > 1){    // Query string contains key
                    mAppData = keys[1].split("&")[0]; // Save the value of the first query parameter to player app data
                }
            }
        }else{
            DebugLog.d("", "getData is null");
        }

        // The extra is read only when the URI gave no value.
        if(mAppData == null){
            Bundle extras = getIntent().getExtras();
            if(extras != null)
                mAppData = extras.getString("app-data");
        }
    }

    private void hideActionBar(){
        if(mPlayerFrame != null){
            // Setting the fullscreen flag hides the status bar.
            mStatusBarVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            mPlayerFrame.setSystemUiVisibility(mStatusBarVisibility);
        }
    }

    private void showActionBar(){
        if(mPlayerFrame != null){
            mStatusBarVisibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            mPlayerFrame.setSystemUiVisibility(mStatusBarVisibility);

            // Each call posts its own hide 5000 ms later, matching SHOW_CONTROLS_FOR_TIME.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run(){
                    hideActionBar();
                }
            }, 5000);
        }
    }
}
