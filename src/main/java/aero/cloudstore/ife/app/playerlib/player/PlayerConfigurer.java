/*
 * Hands out an AVPlayer only after it has been initialized from loaded configuration. Without a
 * loader, the player counts as configured from the start and preparePlayer resolves at once.
 * Otherwise, the loader's JSON is read for its "player" object and passed to player.initialize.
 * The configured flag is then set, so later calls skip loading.
 */
package aero.cloudstore.ife.app.playerlib.player;

import aero.cloudstore.ife.app.playerlib.api.AVConfigLoader;
import aero.cloudstore.ife.app.playerlib.api.AVErrorCode;
import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.api.AVPlayer;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONObject;

public class PlayerConfigurer {
    private final AVConfigLoader configLoader;
    private final AVPlayer player;
    private boolean configured;

    public PlayerConfigurer(AVPlayer player, AVConfigLoader configLoader) {
        this.configLoader = configLoader;
        this.player = player;
        this.configured = configLoader == null;
    }

    public Promise<AVPlayer, AVException, Void> preparePlayer() {
        final DeferredObject<AVPlayer, AVException, Void> result = new DeferredObject<>();
        if (configured) {
            result.resolve(player);
        } else {
            // Each call made before a load has succeeded starts its own load, and a failed load
            // leaves configured false, so the next call tries again.
            configLoader.load().then(
                    new DoneCallback<JSONObject>() {
                        @Override
                        public void onDone(JSONObject response) {
                            try {
                                JSONObject playerConfig = response.getJSONObject("player");
                                player.initialize(playerConfig);
                                configured = true;
                                result.resolve(player);
                            } catch (Exception e) {
                                result.reject(new AVException(AVErrorCode.API_PLAYER_CONFIGURATION_ERROR, e));
                            }
                        }
                    },
                    new FailCallback<AVException>() {
                        @Override
                        public void onFail(AVException error) {
                            result.reject(error);
                        }
                    }
            );
        }
        return result.promise();
    }
}
