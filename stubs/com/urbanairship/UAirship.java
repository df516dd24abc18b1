/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.iam.InAppMessageManager;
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

    /** True once takeOff has run; the stand-in is never taken off by the app, so this stays false. */
    public static boolean isFlying() { return flying; }

    public static void takeOff() { flying = true; }

    public PushManager getPushManager() { return pushManager; }
    public Analytics getAnalytics() { return analytics; }
    public NamedUser getNamedUser() { return namedUser; }
    public InAppMessageManager getInAppMessagingManager() { return inAppMessagingManager; }
    public AirshipChannel getChannel() { return channel; }
}
