/*
 * Unwraps changed notification data items and hands each non-null SharedNotification to a
 * subclass's handleNotification, deleting the data item once the subclass reports it handled.
 */
package com.aa.android.wear.handlers;

import android.content.Context;

import androidx.annotation.NonNull;

import torvolix.SharedDataEvent;
import torvolix.SimpleWearHandler;
import torvolix.services.WearDataService;
import com.aa.android.wear.events.WearEvents;
import com.aa.android.wear.model.SharedNotification;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;

public abstract class BaseNotificationHandler extends SimpleWearHandler {

	@Override
	public final boolean handleDataEvent(Context context, GoogleApiClient client, SharedDataEvent event) {
		if (WearEvents.Data.Notification.canHandleEvent(event)) {
			// Only TYPE_CHANGED events are acted on; deletions of the item fall through and return
			// false.
			if (event.getType() == DataEvent.TYPE_CHANGED) {
				final SharedNotification notification = event.getSharedData();

				if (notification != null) {
					final boolean handled = handleNotification(context, client, notification);
					// An unhandled notification keeps its data item, so it stays in the data
					// layer.
					if (handled) {
						WearDataService.delete(context, event.getUri());
					}
					return handled;
				}
			}
		}

		return false;
	}

	protected abstract boolean handleNotification(Context context, GoogleApiClient client, @NonNull SharedNotification notification);
}
