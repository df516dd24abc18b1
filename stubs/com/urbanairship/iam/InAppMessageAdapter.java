/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.iam;

import android.content.Context;
import com.urbanairship.iam.assets.Assets;

public interface InAppMessageAdapter {
    int OK = 0;
    int RETRY = 1;
    int CANCEL = 2;

    int onPrepare(Context context, Assets assets);

    boolean isReady(Context context);

    void onDisplay(Context context, DisplayHandler displayHandler);

    void onFinish(Context context);
}
