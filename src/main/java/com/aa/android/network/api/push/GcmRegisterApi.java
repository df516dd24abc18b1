/*
 * Obtains a Google Cloud Messaging registration id for this device, announces it on the default
 * EventBus and returns it as the request's String result. register and create only build an
 * instance and hand it to the BaseRestCallable machinery with the given manager and listener;
 * callNetwork does the actual work.
 */
package com.aa.android.network.api.push;

import android.content.Context;

import com.aa.android.Objects;
import com.aa.android.eventbus.Events;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.BaseRestCallable;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

@Deprecated
public class GcmRegisterApi extends BaseRestCallable<String> {
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String DEMO_SENDER_ID = "YOUR_DEMO_GCM_SENDER_ID";

    private final Context context;

    private GcmRegisterApi(final Context context) {
        super(String.class);
        // Keeping the application context instead of the caller's means a pending request never
        // holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static void register(final AASpicyManager aaSpicyManager, final Context context, final RequestListener<String> listener) {
        create(context).execute(aaSpicyManager, listener);
    }

    public static GcmRegisterApi create(final Context context) {
        return new GcmRegisterApi(context);
    }

    @Override
    public String callNetwork() throws Exception {
        GoogleCloudMessaging googleCloudMessaging = GoogleCloudMessaging.getInstance(this.context);

        final String registrationId;

        // GoogleCloudMessaging.register blocks on the network, so callNetwork must not run on the
        // main thread.
        registrationId = googleCloudMessaging.register(SENDER_ID);

        // A null or empty id fails the request with this exception, so no event is posted and
        // nothing is returned.
        if(Objects.isNullOrEmpty(registrationId)) {
            throw new GooglePlayRegistrationException();
        }
        Events.GcmRegisterPushEvent gcmRegisterPushEvent = new Events.GcmRegisterPushEvent(registrationId);
        EventBus.getDefault().post(gcmRegisterPushEvent);

        return registrationId;
    }

    public static final class GooglePlayRegistrationException extends Exception {
        public GooglePlayRegistrationException() {
            super("Failure getting registrationId");
        }
    }
}
