/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.iam.InAppMessageManager;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.push.NamedUser;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final UAirship INSTANCE = new UAirship();
    private static volatile boolean flying;

    private final PushManager pushManager = new PushManager();
    private final Analytics analytics = new Analytics();
    private final NamedUser namedUser = new NamedUser();
    private final InAppMessageManager inAppMessagingManager = new InAppMessageManager();
    private final AirshipChannel channel = new AirshipChannel();

    public static UAirship shared() { return INSTANCE; }

    /** True once takeOff has run. */
    public static boolean isFlying() { return flying; }

    /** As the SDK does when it takes off: its inbox, once loaded, tells its listeners (on the main thread). */
    public static void takeOff(Application application) {
        flying = true;
        new Handler(Looper.getMainLooper()).post(MessageCenter.shared().getInbox()::notifyUpdated);
    }

    public PushManager getPushManager() { return pushManager; }
    public Analytics getAnalytics() { return analytics; }
    public NamedUser getNamedUser() { return namedUser; }
    public InAppMessageManager getInAppMessagingManager() { return inAppMessagingManager; }
    public AirshipChannel getChannel() { return channel; }
}
