package aero.panasonic.inflight.services.data.iicore.cp;

import android.net.Uri;

/**
 * Called with the URI of an IICore value or event that changed.
 */
public interface IICoreListener {

    void onChange(Uri uri);
}
