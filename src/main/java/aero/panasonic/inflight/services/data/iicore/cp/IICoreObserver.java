/*
 * Registers itself for IICoreQuery.CONTENT_URI and every URI below it as soon as it is
 * constructed, forwards each change that carries a URI to the listener, and stays registered until
 * onDestroy is called.
 */
package aero.panasonic.inflight.services.data.iicore.cp;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the IICore content provider and hands each changed URI to the listener.
 */
public class IICoreObserver extends ContentObserver {

    private Context context;
    private IICoreListener listener;

    public IICoreObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
        // True for descendants, so a change to any child URI is reported.
        context.getContentResolver().registerContentObserver(IICoreQuery.CONTENT_URI, true, this);
    }

    public void setListener(IICoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Read once into a local, so onDestroy clearing the field between the check and the call
        // cannot cause a call on null.
        IICoreListener current = listener;
        if (current != null && uri != null) {
            current.onChange(uri);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        // Passes null, which the overload drops, so a change without a URI never reaches the
        // listener.
        onChange(selfChange, null);
    }

    public void onDestroy() {
        listener = null;
        // The null check makes a second onDestroy do nothing.
        if (context != null) {
            context.getContentResolver().unregisterContentObserver(this);
            context = null;
        }
    }
}
