/*
 * Callback contract for a data request: success carries a status event with typed data; otherwise
 * an error or a login requirement is reported.
 */
package com.aa.android.reservation.listeners;

import com.aa.android.model.AAError;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.model.reservation.StatusEvent;

public interface DataListener<T> {
	void onDataSuccess(StatusEvent eventType, T data);
	void onError(AAError error);
	void onLoginRequired();
	AASpicyManager getSpicyManager();
}
