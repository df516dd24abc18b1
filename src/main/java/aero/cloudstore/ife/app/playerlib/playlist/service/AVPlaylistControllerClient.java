/*
 * Gives a client the AVPlaylistController interface while the real controller and player live
 * inside AVPlaylistService, so playback can continue outside the client. bind starts and binds the
 * service, and in onServiceConnected it fetches the controller from the binder and wires it to the
 * client's own listener sets; the returned promise resolves only then. Playlist calls go through
 * ensureConnected and are forwarded to that controller. getPlayer hands out a local delegate that
 * forwards to the service's player. Listeners are held by the client, not the service, so they
 * survive unbind and a later bind; unbind, stop and onDestroy drop the connection.
 */
package aero.cloudstore.ife.app.playerlib.playlist.service;

import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlayer;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerState;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistController;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistControllerListener;
import aero.cloudstore.ife.app.playerlib.player.ActivityOwnedHandler;
import aero.cloudstore.ife.app.playerlib.player.CompoundPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.player.WeakAVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.playlist.AVItemDescriptor;
import aero.cloudstore.ife.app.playerlib.playlist.CompoundPlaylistEventListener;
import aero.cloudstore.ife.app.playerlib.playlist.WeakAVPlaylistEventListener;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AVPlaylistControllerClient implements AVPlaylistController {
    public static final String UNSUPPORTED_ACTION = "this operation is not supported since this player runs as a service";
    private final Context clientContext;
    /**
     * Set together with target when the service connects and cleared in unbind; stop uses it to
     * reach the service directly.
     */
    private AVPlaylistService.Binder targetBinder;
    private AVPlaylistController target;
    /**
     * Client-owned listener sets: the service side only ever sees one wrapper around each, so
     * listeners added before binding or between binds are kept.
     */
    private final CompoundPlaylistEventListener playlistDelegateListeners = new CompoundPlaylistEventListener();
    private final CompoundPlayerEventListener playerDelegateListeners = new CompoundPlayerEventListener();
    private final AVPlayer playerDelegate = new AVDelegatePlayer();
    private ServiceConnection serviceConn;
    /**
     * The exact wrapper instances registered on the service, kept so unbind can remove the same
     * objects.
     */
    private AVPlaylistControllerListener boundPlaylistListener;
    private AVPlayerEventListener boundPlayerListener;
    /**
     * Passed to the service on connect, before the controller is requested; while null, the
     * service keeps the descriptor it already has.
     */
    private AVItemDescriptor itemDescriptor;

    private final static Logger logger = LoggerFactory.getLogger(AVPlaylistControllerClient.class);

    public AVPlaylistControllerClient(Context clientContext) {
        this.clientContext = clientContext;
        // Registers the notification channel up front so the service can post its foreground
        // notification to it.
        new NotificationChannelBuilder().build(clientContext);
    }

    public void setItemDescriptor(AVItemDescriptor itemDescriptor) {
        this.itemDescriptor = itemDescriptor;
    }

    public Promise<Void, Exception, Void> bind(AVPlaylistController.Factory playlistControllerFactory) {
        // A second bind while connected throws; after unbind or stop, target is null and bind may
        // be called again.
        if (target != null) {
            throw new IllegalStateException("playlist client already bound");
        }
        final DeferredObject<Void, Exception, Void> result = new DeferredObject<>();
        final Intent intent = new Intent(clientContext, AVPlaylistService.class);
        // Starting as well as binding keeps the service running after this client unbinds.
        clientContext.startService(intent);
        serviceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                targetBinder = (AVPlaylistService.Binder)service;
                if(itemDescriptor!=null){
                    // Set before getPlaylistController so notifications built for the controller's
                    // items use this descriptor.
                    targetBinder.setItemDescriptor(itemDescriptor);
                }
                // The service reuses its existing controller when the factory uid matches the one
                // that created it; otherwise it destroys that controller and creates a new one.
                target = targetBinder.getPlaylistController(playlistControllerFactory);
                target.addListener(boundPlaylistListener = new WeakAVPlaylistEventListener(playlistDelegateListeners));
                target.getPlayer().addListener(boundPlayerListener = new WeakAVPlayerEventListener(playerDelegateListeners));
                // Resolved from the connection callback; callers must wait for it, because
                // playlist methods throw in ensureConnected until target is set.
                result.resolve(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logger.warn("onServiceDisconnected {}",name);
                // Clears the connection and listeners so later calls fail in ensureConnected
                // rather than reaching a service that is gone.
                unbind();
            }
        };
        clientContext.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);
        return result;
    }


    /**
     * Can be called repeatedly: each step checks or nulls its field, so a second call does
     * nothing.
     */
    public void unbind(){
        if(serviceConn != null){
            clientContext.unbindService(serviceConn);
            serviceConn = null;
        }
        if(target != null){
            target.removeListener(boundPlaylistListener);
            target.getPlayer().removeListener(boundPlayerListener);
        }
        target = null;
        targetBinder = null;
    }

    private void ensureConnected() {
        if(target == null){
            throw new IllegalStateException("playlist client disconnected");
        }
    }

    @Override
    public AVPlayer getPlayer() {
        ensureConnected();
        // Returns the local delegate rather than the service's player, so listeners added to it
        // stay in playerDelegateListeners across rebinds.
        return playerDelegate;
    }

    @Override
    public void play(Uri uri) {
        ensureConnected();
        target.play(uri);
    }

    @Override
    public void play(int currentIndex) {
        ensureConnected();
        target.play(currentIndex);
    }

    @Override
    public void next() {
        ensureConnected();
        target.next();
    }

    @Override
    public void prev() {
        ensureConnected();
        target.prev();
    }

    @Override
    public void stop() {
        ensureConnected();
        // Pauses playback and removes the service's notification, then drops the connection; bind
        // must be called again before further use.
        targetBinder.stop();
        unbind();
    }

    @Override
    public void addListener(AVPlaylistControllerListener listener) {
        playlistDelegateListeners.addListener(listener);
    }

    @Override
    public void removeListener(AVPlaylistControllerListener listener) {
        playlistDelegateListeners.removeListener(listener);
    }

    @Override
    public void onDestroy() {
        unbind();
    }

    /**
     * Playback calls read target at call time, so they reach whichever controller the latest bind
     * obtained; listener calls stay local.
     */
    private class AVDelegatePlayer implements AVPlayer,ActivityOwnedHandler{
        @Override
        public void initialize(JSONObject config) {
            target.getPlayer().initialize(config);
        }

        @Override
        public void play(AVItem item) {
            target.getPlayer().play(item);
        }

        @Override
        public void pause() {
            target.getPlayer().pause();
        }

        @Override
        public void resume() {
            target.getPlayer().resume();
        }

        @Override
        public void pauseOrResume() {
            target.getPlayer().pauseOrResume();
        }

        @Override
        public void addListener(AVPlayerEventListener listener) {
            playerDelegateListeners.addListener(listener);
        }

        @Override
        public void removeListener(AVPlayerEventListener listener) {
            playerDelegateListeners.removeListener(listener);
        }

        @Override
        public View getView() {
            return target.getPlayer().getView();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            target.getPlayer().onVisibilityChanged(visible);
        }

        /**
         * App lifecycle hooks are not forwarded because the player's lifecycle belongs to the
         * service.
         */
        @Override
        public void onAppResume(AVPlayerState playerState) {
            throw new UnsupportedOperationException(UNSUPPORTED_ACTION);
        }

        @Override
        public AVPlayerState onAppPause() {
            throw new UnsupportedOperationException(UNSUPPORTED_ACTION);
        }

        @Override
        public void onAppStop() {
            throw new UnsupportedOperationException(UNSUPPORTED_ACTION);
        }

        @Override
        public void setActivity(Activity activity) {
            // Only forwarded when the underlying player accepts an activity; otherwise the call
            // does nothing.
            if(target.getPlayer() instanceof ActivityOwnedHandler){
                ((ActivityOwnedHandler)target.getPlayer()).setActivity(activity);
            }
        }
    }
}
