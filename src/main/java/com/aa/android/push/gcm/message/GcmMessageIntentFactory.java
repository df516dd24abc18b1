package com.aa.android.push.gcm.message;

import android.app.PendingIntent;
import android.content.Context;

import com.aa.android.model.database.Reservation;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.database.model.PushRegistration;

import java.util.LinkedList;

/**
 * Picks the PendingIntent opened when a push notification is tapped. Matchers are tried in order
 * (flight card, home, then default), and get returns the first non-null result, or null if every
 * matcher declines.
 */
public class GcmMessageIntentFactory {

    private final Context context;
    private LinkedList<GcmMessageIntentMatcher> intentMatcher;

    public GcmMessageIntentFactory(Context context){
        this.context = context;
        this.intentMatcher = new LinkedList<>();
        this.intentMatcher.add(new GcmMessageIntentFlightcard());
        this.intentMatcher.add(new GcmMessageIntentHome());

        //must add default to the end
        this.intentMatcher.add(new GcmMessageIntentDefault());
    }

    public PendingIntent get(PushRegistration registration, Reservation reservation, GcmMessage gcmMessage){
        PendingIntent intent = null;

        for (GcmMessageIntentMatcher intentMatcher : intentMatcher) {
            intent = intentMatcher.getIntent(context, registration, reservation, gcmMessage);
            if(intent != null){
                break;
            }
        }


        return intent;
    }

}
