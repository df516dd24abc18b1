package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.api.AVPlaylistController;

import android.app.Activity;
import android.content.Intent;

import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;

public class AppLinkHandler {
    private final Promise<AVPlaylistController, Exception, Void> playlistHandler;
    private Intent newIntent;

    public AppLinkHandler(final Activity activity, Promise<AVPlaylistController, Exception, Void> playlistHandler) {
        this.playlistHandler = playlistHandler;
        this.playlistHandler.done(new DoneCallback<AVPlaylistController>() {
            @Override
            public void onDone(AVPlaylistController controller) {
                // If onNewIntent ran before the controller was ready, its own callback handles
                // that newer intent, so the launch intent is skipped here rather than played first
                // and then overridden.
                if (newIntent == null) {
                    handle(controller, activity.getIntent());
                }
            }
        });
    }

    public void onNewIntent(final Intent intent) {
        // Set before registering the callback so that a constructor callback still pending sees it
        // and does not replay the launch intent.
        this.newIntent = intent;
        playlistHandler.done(new DoneCallback<AVPlaylistController>() {
            @Override
            public void onDone(AVPlaylistController controller) {
                handle(controller, intent);
            }
        });
    }

    private void handle(AVPlaylistController controller, Intent intent) {
        // Intents without categories, or without the browsable category, are ignored.
        if (intent != null && intent.getCategories() != null && intent.getCategories().contains(Intent.CATEGORY_BROWSABLE)) {
            controller.play(intent.getData());
        }
    }
}
