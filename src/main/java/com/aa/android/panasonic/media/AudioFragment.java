/*
 * Creates the audio media fragment and links it to the now-playing notification. A local broadcast
 * receiver, registered from onCreate to onDestroy, turns notification requests into play, pause,
 * next and previous calls on this fragment's player. When the player reports PLAYING, the
 * notification is enabled for that player.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.BackgroundAodIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.panasonic.event.MediaEvent;

/**
 * Audio player screen. Audio goes on in the background: once it plays, the now-playing
 * notification is shown, and the requests of the notification's buttons (relayed by
 * MediaReceiver) are carried out on this fragment's player.
 */
public class AudioFragment extends MediaFragment<AudioContainer> {
    private static final String TAG = "AudioFragment";

    /**
     * Held in a final field so the same receiver instance is registered in onCreate and
     * unregistered in onDestroy; a new instance could not be unregistered.
     */
    private final BroadcastReceiver requestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            handleRequest(intent);
        }
    };

    public AudioFragment() {
        super(AAMediaPlayerType.Audio);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole (retained) life, which is the player's life.
        LocalBroadcastManager.getInstance(requireContext().getApplicationContext())
                .registerReceiver(requestReceiver, MediaReceiver.requestFilter());
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same application-context manager used for registering, before
        // super.onDestroy runs.
        LocalBroadcastManager.getInstance(requireContext().getApplicationContext())
                .unregisterReceiver(requestReceiver);
        super.onDestroy();
    }

    @Override
    protected void onViewCreated(AudioContainer viewBinding, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroyView(AudioContainer viewBinding) {

    }

    @Override
    protected void onMediaEvent(
            @NonNull final PlayerInfo<AudioContainer> playerInfo,
            @NonNull final MediaPlayerV1 player,
            @NonNull final MediaEvent event) throws Exception {
        // The base handling runs first. Only a PLAYING event then enables the notification, so
        // other events leave it untouched here.
        super.onMediaEvent(playerInfo, player, event);
        if (event.type() == MediaPlayerV1Events.PLAYING) {
            source().nowPlaying().enableNotification(player);
        }
    }

    /**
     * Requests for another player id are ignored; before the player exists nothing happens.
     */
    private void handleRequest(final Intent intent) {
        final Bundle arguments = getArguments();
        // The fragment's service id comes from its arguments. With no arguments or no id, every
        // request is dropped. A request whose SERVICE_INSTANCE_ID differs, such as one from
        // another player's notification, is ignored.
        final String serviceId = arguments != null ? arguments.getString(ARG_SERVICE_ID) : null;
        if (serviceId == null || !serviceId.equals(intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName()))) {
            return;
        }
        final MediaPlayerV1 player = player();
        if (player == null) {
            return;
        }
        try {
            // valueOf throws if EVENT_NAME is missing or is not a constant name. The catch hands
            // that error, and any error from the player calls, to handleError instead of letting
            // the receiver fail.
            final BackgroundAodIntentExtras request =
                    BackgroundAodIntentExtras.valueOf(intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName()));
            DebugLog.d(TAG, "request: %s", request);
            switch (request) {
                case REQUEST_PLAY:
                    player.play();
                    break;
                case REQUEST_PAUSE:
                    player.pause();
                    break;
                case REQUEST_PLAYLIST_PLAY_NEXT:
                    player.playlistPlayNext();
                    break;
                case REQUEST_PLAYLIST_PLAY_PREVIOUS:
                    player.playlistPlayPrevious();
                    break;
                // Other request kinds are accepted but do nothing.
                default:
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }
}
