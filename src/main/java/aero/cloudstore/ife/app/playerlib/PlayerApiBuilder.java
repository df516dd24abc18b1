/*
 * Assembles an AVPlaylistController for an Activity. The builder holds a Factory, which is a
 * DefaultFactory keyed by the activity's class name unless withFactory replaces it. build() binds
 * that factory through an AVPlaylistControllerClient, then resolves the returned promise with the
 * client. DefaultFactory makes one player and shares it between a DefaultAVPlaylistController and
 * a PlayerConfigurer; it adds a config loader only when an endpoint was set. Call
 * withConfigEndpoint and withFactory before build, and note that the order between them matters.
 */
package aero.cloudstore.ife.app.playerlib;

import aero.cloudstore.ife.app.playerlib.api.AVConfigLoader;
import aero.cloudstore.ife.app.playerlib.api.AVPlayer;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistController;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistLoader;
import aero.cloudstore.ife.app.playerlib.common.DefaultConfigLoader;
import aero.cloudstore.ife.app.playerlib.player.ActivityOwnedHandler;
import aero.cloudstore.ife.app.playerlib.player.PlayerConfigurer;
import aero.cloudstore.ife.app.playerlib.player.lanvotro.LanvotroPlayer;
import aero.cloudstore.ife.app.playerlib.playlist.DefaultAVItemDescriptor;
import aero.cloudstore.ife.app.playerlib.playlist.DefaultAVPlaylistController;
import aero.cloudstore.ife.app.playerlib.playlist.HttpPlaylistLoader;
import aero.cloudstore.ife.app.playerlib.playlist.service.AVPlaylistControllerClient;

import android.app.Activity;
import android.content.Context;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@SuppressWarnings("unused")
public class PlayerApiBuilder {

    private final Activity activity;
    /**
     * Starts as a DefaultFactory; withFactory can swap in any other implementation.
     */
    private AVPlaylistController.Factory factory;

    public PlayerApiBuilder(Activity activity) {
        this.activity = activity;
        this.factory = new DefaultFactory(activity.getClass().getName());
    }

    /**
     * Works only while factory is still a DefaultFactory: after withFactory with another type this
     * cast throws ClassCastException. A later withFactory call drops the endpoint set here.
     */
    public PlayerApiBuilder withConfigEndpoint(String configEndpoint) {
        ((DefaultFactory)factory).withConfigEndpointUrl(configEndpoint);
        return this;
    }

    public PlayerApiBuilder withFactory(AVPlaylistController.Factory factory) {
        this.factory = factory;
        return this;
    }

    /**
     * Each call makes a new client bound to the current factory. If bind fails, the pipe is
     * skipped and the returned promise rejects with that failure. On success the promise resolves
     * with the client itself as the controller.
     */
    public Promise<AVPlaylistController, Exception, Void> build() {
        final AVPlaylistControllerClient client = new AVPlaylistControllerClient(activity);
        client.setItemDescriptor(new DefaultAVItemDescriptor(activity.getClass()));
        return client
                .bind(factory)
                .then(new DonePipe<Void, AVPlaylistController, Exception, Void>() {
                    @Override
                    public Promise<AVPlaylistController, Exception, Void> pipeDone(Void result) {
                        // The activity is handed over only after binding, when the client can
                        // expose the player, and only to players that implement
                        // ActivityOwnedHandler.
                        if (client.getPlayer() instanceof ActivityOwnedHandler) {
                            ((ActivityOwnedHandler)client.getPlayer()).setActivity(activity);
                        }

                        // This deferred is already resolved, so the chained promise completes with
                        // the client at once.
                        return new DeferredObject<AVPlaylistController, Exception, Void>().resolve(client);
                    }
                });
    }

    /**
     * Builds an HTTP playlist loader, the Lanvotro player and, only when an endpoint is set, a
     * config loader; subclasses can override the protected getters.
     */
    public static class DefaultFactory implements AVPlaylistController.Factory {

        private final String clientContextName;
        protected String configEndpointUrl;

        public DefaultFactory(String clientContextName) {
            this.clientContextName = clientContextName;
        }

        @Override
        public String getUid() {
            // Joins the context name and endpoint with a pipe. Example: an activity class a.Main
            // with no endpoint gives "a.Main|null". Setting an endpoint later changes the uid.
            return clientContextName + "|" + configEndpointUrl;
        }

        protected AVPlaylistLoader getPlaylistLoader(Context context) {
            return new HttpPlaylistLoader(context);
        }

        protected AVConfigLoader getConfigLoader(Context context) {
            // Without an endpoint this returns null, and PlayerConfigurer in create receives that
            // null loader.
            return configEndpointUrl != null ? new DefaultConfigLoader(context, configEndpointUrl) : null;
        }

        protected AVPlayer getPlayer(Context context) {
            return LanvotroPlayer.FACTORY.create(context, null);
        }

        public DefaultFactory withConfigEndpointUrl(String configEndpointUrl) {
            this.configEndpointUrl = configEndpointUrl;
            return this;
        }

        @Override
        public AVPlaylistController create(Context context) {
            // A single player instance is built here and passed to both the controller and the
            // configurer.
            AVPlayer player = getPlayer(context);
            return new DefaultAVPlaylistController(player, getPlaylistLoader(context), new PlayerConfigurer(player, getConfigLoader(context)));
        }
    }
}
