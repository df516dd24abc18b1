/*
 * Plays a video from a browsable app link in a player that is built asynchronously from a remote
 * configuration endpoint. Until the builder's promise resolves, playlistController is null, so
 * every lifecycle callback checks it and incoming links wait in the activity's intent. Once the
 * promise resolves, the player view is added to the root layout, the waiting link is played and
 * the activity subscribes to player events. Those events toggle the close button, and playback
 * errors become a dialog that ends the activity.
 */
package com.aa.android.videoplayers;

import aero.cloudstore.ife.app.playerlib.PlayerApiBuilder;
import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlaybackState;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistController;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.jdeferred.DoneCallback;

public class ValnoViaPlayerActivity extends AppCompatActivity implements AVPlayerEventListener {

    /**
     * Null until the builder's done callback assigns it.
     */
    private AVPlaylistController playlistController;
    /**
     * Hidden from the play event until the ended event, so it can be tapped only before playback
     * starts or after it ends.
     */
    private ImageView mCloseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_via_sat_player);

        final ViewGroup rootView = findViewById(R.id.root_layout);

        mCloseButton=findViewById(R.id.close_btn);

        // The build is asynchronous, so onCreate runs on and returns before onDone assigns the
        // controller; code later in onCreate cannot use playlistController.
        new PlayerApiBuilder(ValnoViaPlayerActivity.this)
                .withConfigEndpoint(getString(R.string.aal_app_config_uri))
                .build()
                .done(new DoneCallback<AVPlaylistController>() {
                    @Override
                    public void onDone(AVPlaylistController result) {
                        playlistController = result;
                        rootView.addView(playlistController.getPlayer().getView());

                        // The launch link, or a newer one that arrived meanwhile, is handled here
                        // rather than straight away, because play() needs the controller.
                        handleAppLink(getIntent());
                        // Registering here covers the first start, because onStart ran before the
                        // controller existed and its add was skipped.
                        playlistController.getPlayer().addListener(ValnoViaPlayerActivity.this);
                    }
                });
        // Tells the app, once per creation, which media player was opened; the broadcast is sent
        // whether or not the player build succeeds.
        Intent analyticsIntent = new Intent();
        analyticsIntent.setAction("com.aa.android.PLAYER_ANALYTICS_INTENT");
        analyticsIntent.putExtra("MEDIA_PLAYER_NAME", "valnovia");
        sendBroadcast(analyticsIntent);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Plays only intents that carry CATEGORY_BROWSABLE; an intent with no categories at all
     * returns early because getCategories() is then null. It needs a non-null playlistController,
     * which onDone has just assigned and onNewIntent checks.
     */
    private void handleAppLink(Intent intent) {
        if ((intent == null) || (intent.getCategories() == null)) {
            return;
        }

        if (intent.getCategories().contains(Intent.CATEGORY_BROWSABLE)) {
            Uri uri = intent.getData();
            playlistController.play(uri);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-adds the listener that onStop removed, so events flow again after returning from the
        // background; it is skipped while the build is still pending.
        if (playlistController != null && playlistController.getPlayer() != null) {
            playlistController.getPlayer().addListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the listener so the player's events stop reaching this activity while it is
        // stopped.
        if (playlistController != null && playlistController.getPlayer() != null) {
            playlistController.getPlayer().removeListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (playlistController != null) {
            // Lets the controller release its resources when the activity is destroyed; there is
            // nothing to release if the build never finished.
            playlistController.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playlistController != null) {
            // Tells the player it is on screen; onPause sends the matching false.
            playlistController.getPlayer().onVisibilityChanged(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playlistController != null) {
            playlistController.getPlayer().onVisibilityChanged(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link that arrives before the controller exists is played by onDone, which reads it
        // from getIntent().
        setIntent(intent);
        if (playlistController != null) {
            handleAppLink(intent);
        }
    }

    @Override
    public void onEvent(AVItem avItem, AVPlayerEvent avPlayerEvent, AVPlaybackState avPlaybackState) {
        // Only the play and ended events change the UI; every other event falls through the switch
        // and is ignored.
        switch (avPlayerEvent) {
            case EVENT_PLAY:
                mCloseButton.setVisibility(View.GONE);
                break;
            case EVENT_ENDED:
                mCloseButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onError(AVItem avItem, Throwable throwable, AVPlaybackState avPlaybackState) {
        // Every playback error shows the same fixed message, and its only button finishes the
        // activity, so playback is not retried here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.error_message)
                .setTitle(R.string.error_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.create().show();
    }
}
